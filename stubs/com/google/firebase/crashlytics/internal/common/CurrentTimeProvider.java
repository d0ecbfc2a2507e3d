// Stand-in for Crashlytics' clock interface (not served): only the type is used.
package com.google.firebase.crashlytics.internal.common;

public interface CurrentTimeProvider {
}
