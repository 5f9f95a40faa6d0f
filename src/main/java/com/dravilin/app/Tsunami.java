/*
 * Application subclass whose onCreate builds the process-wide DataManager from the database,
 * preferences and API helpers, then initialises ActiveAndroid. Static fields make both the
 * DataManager and the app context reachable without a Context.
 */
package com.dravilin.app;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.dravilin.data.AppDataManager;
import com.dravilin.data.DataManager;
import com.dravilin.data.db.AppDbHelper;
import com.dravilin.data.network.AppApiHelper;
import com.dravilin.data.prefs.AppPreferencesHelper;

/**
 * The application: holds the app context and the one DataManager of the process.
 */
public class Tsunami extends Application {

    public static Context appContext;
    private static DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, so holding it in a static field does not keep an activity
        // alive.
        appContext = getApplicationContext();
        dataManager = new AppDataManager(appContext, new AppDbHelper(),
                new AppPreferencesHelper(appContext), new AppApiHelper());
        ActiveAndroid.initialize(this);
    }

    public static DataManager getDataManager() {
        return dataManager;
    }
}
