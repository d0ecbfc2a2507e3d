package imagepicker;

import android.net.Uri;

import java.io.File;

/**
 * A picked or captured file: its content uri and the local copy.
 */
public class PickedFile {
    public final Uri uri;
    public final File file;

    public PickedFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }
}
