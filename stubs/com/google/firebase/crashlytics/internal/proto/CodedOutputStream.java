// Stand-in for Firebase Crashlytics' internal CodedOutputStream (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.proto;

public final class CodedOutputStream {
}
