/*
 * Debug logging that one static switch, on by default, can silence for the whole app.
 */
package com.prisatix.android;

import android.util.Log;

public class Logging {
    public static void setLogging(boolean doLog) {
        s_doLog = doLog;
    }

    public static void log(String tag, String message) {
        if (s_doLog) Log.d(tag, message);
    }

    protected static boolean s_doLog = true;
}
