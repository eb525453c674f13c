/*
 * Writes each message to Android's log under the one tag fixed at construction; the two-argument
 * error also logs the throwable's stack trace.
 */
package com.sdk.utils.log;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with a fixed tag.
 */
public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    public void error(Throwable t, String msg) {
        Log.e(tag, msg, t);
    }
}
