/*
 * Subclasses must implement onMediaFilesPicked. The error handler defaults to printing the stack
 * trace and cancellation defaults to doing nothing, so overriding either is optional.
 */
package callbacks;

import imagepicker.PickedFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Receives the files an ImagePicker flow returns.
 */
public abstract class PickerCallback {
    public final int kind;

    public PickerCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onMediaFilesPicked(PickedFile[] files, MediaSource source);

    public void onImagePickerError(Throwable error, MediaSource source) {
        error.printStackTrace();
    }

    public void onCanceled(MediaSource source) {
    }
}
