/*
 * Imitates MMKV by keeping each store id in a private SharedPreferences file; every encode returns
 * true without checking the write, whereas real MMKV's encode reports whether it succeeded.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV, whose native library can't load here: the members this app calls, each store
 * id kept in the app's SharedPreferences of that name.
 */
public final class MMKV {
    private static Context context;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    public static String initialize(Context appContext) {
        context = appContext.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * The mode is accepted for the callers' sake; SharedPreferences serve one process.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return new MMKV(mmapID);
    }

    // Looked up on each call, so the store follows the context that initialize was last given.
    private SharedPreferences prefs() {
        return context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key) {
        return prefs().getInt(key, 0);
    }

    public String decodeString(String key) {
        return prefs().getString(key, null);
    }

    public boolean encode(String key, long value) {
        prefs().edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return true;
    }
}
