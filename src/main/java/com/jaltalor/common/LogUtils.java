/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.jaltalor.common;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "jaltalor";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
