/*
 * Writes the session's user record. It holds only the user id from the shared UserMetadata, and
 * the other two user fields are written as null.
 */
package app.crashreport;

import com.google.firebase.crashlytics.internal.common.UserMetadata;
import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;
import com.google.firebase.crashlytics.internal.proto.SessionProtobufHelper;

import java.io.IOException;

public class SessionUserWriter implements CrashReportController2.SessionPayloadWriter {
    public final UserMetadata userMetadata;

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        UserMetadata metadata = this.userMetadata;
        // The id is read at write time, so a change made to the metadata after construction still
        // appears in the record.
        String uid = metadata.getUserId();

        SessionProtobufHelper.writeSessionUser(
                codedOutputStream,
                uid,
                null,
                null);
    }

    public SessionUserWriter(CrashReportController2 controller, UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }
}
