/*
 * Tables are created here on the first query of a model, whereas ActiveAndroid creates them when
 * the database is set up; this Select supports only from and orderBy.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ActiveAndroid stand-in (library not served). execute() creates the model's table if
 * it does not exist (the id column plus one column per @Column field), runs SELECT * FROM the table
 * in the given order and fills a new instance per row from the @Column fields.
 */
public class Select {

    private Class<? extends Model> type;
    private String orderBy;

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public Select orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        Table table = type.getAnnotation(Table.class);
        List<Field> fields = new ArrayList<>();
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.name()
                + " (" + table.id() + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : type.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                field.setAccessible(true);
                fields.add(field);
                create.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
            }
        }
        create.append(')');
        SQLiteDatabase database = ActiveAndroid.getDatabase();
        database.execSQL(create.toString());

        List<T> rows = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM " + table.name()
                + (orderBy == null ? "" : " ORDER BY " + orderBy), null);
        try {
            while (cursor.moveToNext()) {
                // The row id column is never read into the instance, since this stub's Model holds
                // no id, unlike ActiveAndroid's Model, whose getId returns it.
                T row = (T) type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    if (index >= 0 && !cursor.isNull(index))
                        field.set(row, read(cursor, index, field.getType()));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class)
            return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class)
            return "REAL";
        // Booleans fall through to TEXT here, while ActiveAndroid stores them as INTEGER.
        return "TEXT";
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class)
            return cursor.getInt(index);
        if (type == long.class || type == Long.class)
            return cursor.getLong(index);
        if (type == double.class || type == Double.class)
            return cursor.getDouble(index);
        if (type == float.class || type == Float.class)
            return cursor.getFloat(index);
        return cursor.getString(index);
    }
}
