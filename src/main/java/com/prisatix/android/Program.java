/*
 * Application object that stores the app's label and opens one private preferences file when the
 * process starts. The static getters and setters then read and write that file from anywhere. They
 * need onCreate to have run first, because until then both fields are null.
 */
package com.prisatix.android;

import android.app.Application;
import android.content.SharedPreferences;

public class Program extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        s_appName = getString(getApplicationInfo().labelRes);
        s_preferences = getSharedPreferences("Program", MODE_PRIVATE);
    }

    public static String getAppName() {
        return s_appName;
    }

    public static String getStringPreference(String key, String defaultValue) {
        return s_preferences.getString(key, defaultValue);
    }

    public static int getIntPreference(String key, int defaultValue) {
        return s_preferences.getInt(key, defaultValue);
    }

    public static void setStringPreference(String key, String value) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        s_preferences.edit().putString(key, value).apply();
    }

    public static void setIntPreference(String key, int value) {
        s_preferences.edit().putInt(key, value).apply();
    }

    protected static String s_appName = null;
    protected static SharedPreferences s_preferences = null;
}
