/*
 * Writes the session's device record into a protobuf stream. Architecture, core count, total RAM,
 * disk space, the emulator flag and state are captured at construction. The model, manufacturer
 * and product strings are read from android.os.Build when writeTo runs.
 */
package app.crashreport;

import android.os.Build;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;
import com.google.firebase.crashlytics.internal.proto.SessionProtobufHelper;

import java.io.IOException;

public class SessionDeviceWriter implements CrashReportController2.SessionPayloadWriter {
    public final int architecture;
    public final int cores;
    public final long totalRam;
    public final long diskSpace;
    public final boolean isEmulator;
    public final int state;

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Argument order follows the helper's parameters, with the Build strings placed between
        // the captured values as shown.
        SessionProtobufHelper.writeSessionDevice(
                codedOutputStream,
                this.architecture,
                Build.MODEL,
                this.cores,
                this.totalRam,
                this.diskSpace,
                this.isEmulator,
                this.state,
                Build.MANUFACTURER,
                Build.PRODUCT);
    }

    public SessionDeviceWriter(CrashReportController2 controller, int architecture, String model, int cores, long totalRam, long diskSpace, boolean isEmulator, int state, String manufacturer, String product) {
        this.architecture = architecture;
        this.cores = cores;
        this.totalRam = totalRam;
        this.diskSpace = diskSpace;
        this.isEmulator = isEmulator;
        this.state = state;
    }
}
