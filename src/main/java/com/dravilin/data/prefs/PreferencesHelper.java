/*
 * Declares key-value preference access in two parallel families of setters and getters for string,
 * boolean and int values. Each getter takes a caller-supplied default. Alongside these are saving
 * a whole User, removing one key and clearing everything.
 */
package com.dravilin.data.prefs;

import com.dravilin.model.User;

public interface PreferencesHelper {

    void storeUserDetailsToPreference(User user);

    void setAppPref(String key, String value);

    String getAppPref(String key, String defaultValue);

    void setBooleanAppPref(String key, boolean value);

    boolean getBooleanAppPref(String key, boolean defaultValue);

    void setBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void set(String key, String value);

    String get(String key, String defaultValue);

    void setint(String key, int defaultValue);

    int getint(String key, int defaultValue);

    void clear();

    void remove(String key);

}
