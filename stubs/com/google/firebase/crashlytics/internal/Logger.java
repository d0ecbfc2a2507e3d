// Stand-in for Firebase Crashlytics' internal Logger (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void d(String text) {
        // Logs unconditionally, unlike Crashlytics, which first checks Log.isLoggable.
        Log.d(tag, text);
    }

    public void d(String text, Throwable throwable) {
        Log.d(tag, text, throwable);
    }
}
