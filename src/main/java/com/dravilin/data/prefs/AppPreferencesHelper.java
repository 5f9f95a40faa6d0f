/*
 * Wraps two private SharedPreferences files behind PreferencesHelper: user_pref, used by the plain
 * string, boolean and int accessors, remove, clear and the user-details store, and app_pref, used
 * only by the AppPref accessors. Each write opens a fresh editor and ends in apply(), so the
 * change is visible to later reads at once while the disk write happens in the background.
 */
package com.dravilin.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravilin.model.User;

/**
 * PreferencesHelper over SharedPreferences. The user's values live in one file that clear() wipes
 * on logout; the app's own values (setAppPref, setBooleanAppPref) live in another that stays.
 */
public class AppPreferencesHelper implements PreferencesHelper {

    private final SharedPreferences userPrefs;
    private final SharedPreferences appPrefs;

    public AppPreferencesHelper(Context context) {
        userPrefs = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        appPrefs = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
    }

    /**
     * Stores the values the user object holds; a value it lacks keeps what was stored.
     */
    @Override
    public void storeUserDetailsToPreference(User user) {
        // All seven keys share one editor and one apply(), so they are applied together as one
        // batch.
        SharedPreferences.Editor editor = userPrefs.edit();
        putIfSet(editor, "user_id", user.getUserID());
        putIfSet(editor, "username", user.getName());
        putIfSet(editor, "useremail", user.getEmail());
        putIfSet(editor, "mobile", user.getContactNumber());
        putIfSet(editor, "password", user.getPassword());
        putIfSet(editor, "userprofileurl", user.getProfileUrl());
        // Stored as a string, so read it with get(); getBoolean on this key would throw
        // ClassCastException.
        putIfSet(editor, "isUserVerified", user.getIsUserVerified());
        editor.apply();
    }

    /**
     * Only null is skipped; an empty string is still written and overwrites the old value.
     */
    private static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
        if (value != null)
            editor.putString(key, value);
    }

    @Override
    public void setAppPref(String key, String value) {
        // A null value here removes the key, as putString(key, null) does in SharedPreferences.
        appPrefs.edit().putString(key, value).apply();
    }

    @Override
    public String getAppPref(String key, String defaultValue) {
        return appPrefs.getString(key, defaultValue);
    }

    @Override
    public void setBooleanAppPref(String key, boolean value) {
        appPrefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBooleanAppPref(String key, boolean defaultValue) {
        return appPrefs.getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        userPrefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return userPrefs.getBoolean(key, defaultValue);
    }

    @Override
    public void set(String key, String value) {
        userPrefs.edit().putString(key, value).apply();
    }

    @Override
    public String get(String key, String defaultValue) {
        return userPrefs.getString(key, defaultValue);
    }

    @Override
    public void setint(String key, int value) {
        userPrefs.edit().putInt(key, value).apply();
    }

    @Override
    public int getint(String key, int defaultValue) {
        return userPrefs.getInt(key, defaultValue);
    }

    @Override
    public void clear() {
        // Wipes every key in user_pref, including ones written through set, setBoolean and setint,
        // not only the user details.
        userPrefs.edit().clear().apply();
    }

    @Override
    public void remove(String key) {
        userPrefs.edit().remove(key).apply();
    }
}
