/*
 * Static wrappers over android.util.Log that write every message under the one tag TAG. Warnings
 * carry only the throwable, and e(Throwable) uses the throwable's string form as its message.
 */
package com.sysaren.linkme.immutable.log;

import android.util.Log;

/**
 * The app's log, written to Android's log under one tag.
 */
public final class Lg {

    public static final String TAG = "linkme";

    private Lg() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(Throwable e) {
        Log.w(TAG, e);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
