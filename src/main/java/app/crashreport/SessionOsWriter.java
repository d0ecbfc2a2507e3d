/*
 * Writes the session's OS record. The release and codename come from Build.VERSION at write time,
 * and the rooted flag comes from the constructor.
 */
package app.crashreport;

import android.os.Build;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;
import com.google.firebase.crashlytics.internal.proto.SessionProtobufHelper;

import java.io.IOException;

public class SessionOsWriter implements CrashReportController2.SessionPayloadWriter {
    public final boolean isRooted;

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        SessionProtobufHelper.writeSessionOS(
                codedOutputStream,
                Build.VERSION.RELEASE,
                Build.VERSION.CODENAME,
                this.isRooted);
    }

    public SessionOsWriter(CrashReportController2 controller, String release, String codename, boolean isRooted) {
        this.isRooted = isRooted;
    }
}
