// Stand-in for Braze's logger (marketing SDK, not rebuilt).
package com.braze.support;

import android.util.Log;

public final class BrazeLogger {
    public static String getBrazeLogTag(Class<?> type) {
        return "Braze " + type.getSimpleName();
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
