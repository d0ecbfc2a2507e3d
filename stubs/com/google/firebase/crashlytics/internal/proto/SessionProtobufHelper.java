// Stand-in for Firebase Crashlytics' internal SessionProtobufHelper (no session files are written) (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.proto;

import java.io.IOException;

public final class SessionProtobufHelper {
    public static void writeSessionApp(CodedOutputStream out, String appIdentifier, String versionCode, String versionName, String installUuid, int deliveryMechanism, String unityVersion) throws IOException {
    }

    public static void writeSessionDevice(CodedOutputStream out, int architecture, String model, int cores, long totalRam, long diskSpace, boolean isEmulator, int state, String manufacturer, String product) throws IOException {
    }

    public static void writeSessionOS(CodedOutputStream out, String release, String codename, boolean isRooted) throws IOException {
    }

    public static void writeSessionUser(CodedOutputStream out, String id, String name, String email) throws IOException {
    }
}
