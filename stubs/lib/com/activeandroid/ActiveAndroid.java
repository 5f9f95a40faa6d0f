package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small working stand-in for the ActiveAndroid ORM (not served by Maven Central). initialize()
 * opens the app's SQLite database; the table of a model class is created on its first query (see
 * query.Select).
 */
public final class ActiveAndroid {

    private static final String DATABASE_NAME = "Application.db";
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (database == null)
            database = context.getApplicationContext().openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
