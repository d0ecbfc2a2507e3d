package imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callbacks.PickerCallback;
import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Picks photos from the camera, the gallery or documents through the fragment's activity results,
 * copies picked content into the files folder and hands the files to a PickerCallback.
 */
public class ImagePicker {
    public static final int REQ_GALLERY = 34961;
    public static final int REQ_DOCUMENTS = 34962;
    public static final int REQ_CHOOSER = 34963;
    public static final int REQ_CAMERA_IMAGE = 34964;
    public static final int REQ_CAMERA_VIDEO = 34965;
    private static final String PREFS = "image_picker";
    private static final String KEY_URI = "last_camera_uri";
    private static final String KEY_FILE = "last_camera_file";

    public final Context context;
    public final String chooserTitle;
    public final String folderName;
    public final boolean allowMultiple;
    public final ChooserType chooserType;
    public final boolean copyToGallery;
    public PickedFile lastCameraFile;

    public ImagePicker(Context context, String chooserTitle, String folderName, boolean allowMultiple,
                       ChooserType chooserType, boolean copyToGallery, Object options, Object unused) {
        this.context = context;
        this.chooserTitle = chooserTitle;
        this.folderName = folderName;
        this.allowMultiple = allowMultiple;
        this.chooserType = chooserType;
        this.copyToGallery = copyToGallery;
        restoreCameraFile();
    }

    public Launcher launcherFor(Fragment fragment) {
        return fragment == null ? null : new Launcher(fragment);
    }

    /** Forgets the camera file of an earlier flow. */
    public void cleanup() {
        lastCameraFile = null;
        prefs().edit().clear().apply();
    }

    /** Keeps the camera target across a process restart while the camera app runs. */
    public void saveCameraFile() {
        if (lastCameraFile != null) {
            prefs().edit().putString(KEY_URI, lastCameraFile.uri.toString())
                    .putString(KEY_FILE, lastCameraFile.file.getAbsolutePath()).apply();
        }
    }

    private void restoreCameraFile() {
        String uri = prefs().getString(KEY_URI, null);
        String file = prefs().getString(KEY_FILE, null);
        if (uri != null && file != null) {
            lastCameraFile = new PickedFile(Uri.parse(uri), new File(file));
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void openCamera(Fragment fragment) {
        cleanup();
        Launcher launcher = launcherFor(fragment);
        if (launcher == null) {
            return;
        }
        try {
            lastCameraFile = PickerFiles.INSTANCE.createCameraImageFile(context);
            saveCameraFile();
            Intent intent = PickerIntents.createCameraIntent(launcher.getContext(), lastCameraFile.uri);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Log.e("ImagePicker", "No app capable of handling camera intent");
                cleanup();
                return;
            }
            launcher.startForResult(intent, REQ_CAMERA_IMAGE);
        } catch (IOException e) {
            e.printStackTrace();
            cleanup();
        }
    }

    public void openGallery(Fragment fragment) {
        cleanup();
        Launcher launcher = launcherFor(fragment);
        if (launcher != null) {
            launcher.startForResult(PickerIntents.createGalleryIntent(allowMultiple), REQ_GALLERY);
        }
    }

    public void openDocuments(Fragment fragment) {
        cleanup();
        Launcher launcher = launcherFor(fragment);
        if (launcher != null) {
            launcher.startForResult(PickerIntents.createDocumentsIntent(), REQ_DOCUMENTS);
        }
    }

    /**
     * Hands the files of a finished picker request to the callback; other request codes are
     * ignored. A camera capture, or a chooser returned without data, yields the camera file.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, PickerCallback callback) {
        if (requestCode < REQ_GALLERY || requestCode > REQ_CAMERA_VIDEO) {
            return;
        }
        MediaSource source = requestCode == REQ_GALLERY ? MediaSource.GALLERY
                : requestCode == REQ_DOCUMENTS ? MediaSource.DOCUMENTS
                : requestCode == REQ_CHOOSER ? MediaSource.CHOOSER
                : requestCode == REQ_CAMERA_IMAGE ? MediaSource.CAMERA_IMAGE : MediaSource.CAMERA_VIDEO;
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source);
            return;
        }
        try {
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            List<PickedFile> files = new ArrayList<>();
            if (uris.isEmpty() || requestCode == REQ_CAMERA_IMAGE || requestCode == REQ_CAMERA_VIDEO) {
                if (lastCameraFile == null) {
                    throw new IOException("No camera file");
                }
                files.add(lastCameraFile);
                source = requestCode == REQ_CAMERA_VIDEO ? MediaSource.CAMERA_VIDEO : MediaSource.CAMERA_IMAGE;
            } else {
                for (Uri uri : uris) {
                    files.add(PickerFiles.INSTANCE.copyToLocal(activity, uri));
                }
            }
            lastCameraFile = null;
            prefs().edit().clear().apply();
            callback.onMediaFilesPicked(files.toArray(new PickedFile[0]), source);
        } catch (IOException e) {
            callback.onImagePickerError(e, source);
        }
    }

    /** Collects the picker settings before an ImagePicker is made. */
    public static class Builder {
        public final Context context;
        public String chooserTitle = "";
        public boolean allowMultiple;
        public ChooserType chooserType = ChooserType.CAMERA_AND_GALLERY;
        public String folderName = "";
        public boolean copyToGallery;
        public Object options;

        public Builder(Context context) {
            this.context = context;
        }
    }

    /** Starts picker intents from a fragment, so the results come back to it. */
    public static class Launcher {
        public final Fragment fragment;

        public Launcher(Fragment fragment) {
            this.fragment = fragment;
        }

        public Context getContext() {
            return fragment.requireContext();
        }

        public void startForResult(Intent intent, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
