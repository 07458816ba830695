package com.dalmerex.example.liaodongxueyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached user fields, kept in the same "config" SharedPreferences that SplashActivity and
 * LoginActivity use.
 */
public class CatcheUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Returns the cached value of key, or "" when it was never set. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }
}
