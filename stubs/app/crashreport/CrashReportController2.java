// Stand-in for Firebase Crashlytics' internal CrashlyticsController (not served): only the members this project calls.
package app.crashreport;

import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

import java.io.IOException;

public class CrashReportController2 {
    public final CrashlyticsBackgroundWorker backgroundWorker;

    public String unityVersion;

    public CrashReportController2(CrashlyticsBackgroundWorker backgroundWorker) {
        this.backgroundWorker = backgroundWorker;
    }

    public interface SessionPayloadWriter {
        void writeTo(CodedOutputStream codedOutputStream) throws IOException;
    }
}
