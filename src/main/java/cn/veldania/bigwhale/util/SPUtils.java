/*
 * Wraps one private preferences file behind a single shared instance; each call fetches the file
 * from MyApp's context, so nothing is cached here. Writes go through apply, and reads fall back to
 * "", 0 or false when a key is unset.
 */
package cn.veldania.bigwhale.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.veldania.bigwhale.app.MyApp;

/**
 * The app's SharedPreferences, read from the current application context on every call.
 */
public class SPUtils {

    private static final String FILE_NAME = "bigwhale";
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MyApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * "" when unset.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
