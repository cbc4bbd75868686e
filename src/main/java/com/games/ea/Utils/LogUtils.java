/*
 * Thin wrappers over Android logging: debug always uses the fixed tag, while info takes one from
 * the caller.
 */
package com.games.ea.Utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
