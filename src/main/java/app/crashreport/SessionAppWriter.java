/*
 * Writes the session's app record into a protobuf stream. The constructor captures the identifier,
 * version code and name, install UUID and delivery mechanism. writeTo passes them, with the
 * controller's unity version, to SessionProtobufHelper.
 */
package app.crashreport;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;
import com.google.firebase.crashlytics.internal.proto.SessionProtobufHelper;

import java.io.IOException;

public class SessionAppWriter implements CrashReportController2.SessionPayloadWriter {
    public final CrashReportController2 controller;
    public final String appIdentifier;
    public final String versionCode;
    public final String versionName;
    public final String installUuid;
    public final int deliveryMechanism;

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The unity version is read from the controller each time writeTo runs, not when the
        // writer is built. The arguments follow the helper's parameter order, and only the
        // delivery mechanism is an int.
        SessionProtobufHelper.writeSessionApp(
                codedOutputStream,
                this.appIdentifier,
                this.versionCode,
                this.versionName,
                this.installUuid,
                this.deliveryMechanism,
                this.controller.unityVersion);
    }

    public SessionAppWriter(CrashReportController2 controller, String appIdentifier, String versionCode, String versionName, String installUuid, int deliveryMechanism) {
        this.controller = controller;
        this.appIdentifier = appIdentifier;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installUuid = installUuid;
        this.deliveryMechanism = deliveryMechanism;
    }
}
