/*
 * Stores and reads string values by key in one private preferences file.
 */
package com.games.ea.Utils;

import android.content.Context;

/**
 * The app's saved values (token, phone, InvitationCode, isFirstIn ...), all in one preferences file.
 */
public class MySharedPreferences {
    private static final String NAME = "ea_config";

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background; a read straight after already sees the new value
        // from memory.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * null when the key was never saved.
     */
    public static String getValueByKey(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
