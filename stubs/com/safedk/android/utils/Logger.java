/*
 * Stand-in for SafeDK's runtime logger (com.safedk.android.utils.Logger), which no registry
 * serves. It writes to android.util.Log.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
