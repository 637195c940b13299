/*
 * Writes debug-level log lines and falls back to the tag "xlty" when none is given.
 */
package com.qualanex.xlty.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Debug log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TextUtils.isEmpty(tag) ? "xlty" : tag, String.valueOf(msg));
    }
}
