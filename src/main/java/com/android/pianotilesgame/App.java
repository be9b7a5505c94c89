/*
 * Keeps one private SharedPreferences file, named after the package, in a static field and gives
 * every screen static int and string reads and writes on it.
 */
package com.android.pianotilesgame;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application: holds the one SharedPreferences that scores, stars and favorites are kept in.
 */
public class App extends Application {
    /**
     * Null until onCreate runs, so the static accessors must only be called after the application
     * has been created.
     */
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    public static int getPrefInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putPrefInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static String getPrefString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putPrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
