/*
 * Child fragment of an ExamMakerFragment that lets the user take or pick the exam photo and
 * records it in the parent's ExamResult. onViewCreated builds the ImagePicker and wires the
 * gallery and camera buttons to listener objects. After a permission request returns,
 * onRequestPermissionsResult starts the matching chooser, camera, video, document or gallery
 * intent through the picker's launcher for the parent fragment. The result comes back to
 * onActivityResult, which hands it to the picker and, for the first picked file, stores its URI,
 * saves the exam and moves the parent on. Every path casts getParentFragment() to
 * ExamMakerFragment, so the fragment must be hosted there.
 */
package app.exam2;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import callbacks.PickerCallback;
import androidx.core.content.ContextCompat;
import imagepicker.ImagePicker;
import imagepicker.PickedFile;
import imagepicker.PickerFiles;
import imagepicker.PickerIntents;
import app.listeners.ButtonClickListener;
import app.listeners.ClickDispatcher;
import pl.aprilapps.easyphotopicker.ChooserType;
import app.model.ExamResult;

public class PhotoChooserFragment extends Fragment {

    public ImagePicker imagePicker;
    /**
     * Holds the media-image read and camera permission names, set once in the static block below.
     */
    public static String[] PERMISSIONS;

    static {
        PhotoChooserFragment.PERMISSIONS = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    }

    /**
     * Each request code starts its flow only when the first result is granted; a denied or
     * empty result does nothing. Only grantResults[0] is checked.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        try {
            switch (requestCode) {
                // Chooser flow: clears the picker, creates a new camera image file and saves it in
                // the picker. It then launches a chooser intent with REQ_CHOOSER, built from the
                // picker's title, chooser type, that file's URI and the multiple-selection flag.
                case 7459: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        final ImagePicker imagePicker = this.imagePicker;
                        final ExamMakerFragment examMaker = (ExamMakerFragment) this.getParentFragment();
                        imagePicker.cleanup();
                        final ImagePicker.Launcher launcher = imagePicker.launcherFor(examMaker);
                        // When the parent yields no launcher, nothing is started and the
                        // permission result has no visible effect.
                        if (launcher != null) {
                            try {
                                // Keeps the IOException handler below valid for the compiler.
                                if (false) {
                                    throw (IOException) null;
                                }
                                imagePicker.lastCameraFile = PickerFiles.INSTANCE.createCameraImageFile(imagePicker.context);
                                imagePicker.saveCameraFile();
                                launcher.startForResult(PickerIntents.createChooserIntent(launcher.getContext(), imagePicker.chooserTitle, imagePicker.chooserType, imagePicker.lastCameraFile.uri, imagePicker.allowMultiple), ImagePicker.REQ_CHOOSER);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                // If the camera file cannot be created, the attempt is abandoned
                                // and the picker is cleaned up again, so no chooser opens.
                                imagePicker.cleanup();
                            }
                        }
                        break;
                    }
                    break;
                }
                case 7500: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The camera flow is handed entirely to the picker's openCamera with the
                        // parent fragment.
                        this.imagePicker.openCamera((ExamMakerFragment) this.getParentFragment());
                        break;
                    }
                    break;
                }
                // Video flow: makes a temp .mp4 file in the cache subfolder "EasyImage" and
                // exposes it through FileProvider under PickerFiles.AUTHORITY. It stores that file
                // as lastCameraFile, then launches ACTION_VIDEO_CAPTURE with REQ_CAMERA_VIDEO.
                case 7501: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        final ImagePicker imagePicker = this.imagePicker;
                        final ExamMakerFragment examMaker = (ExamMakerFragment) this.getParentFragment();
                        imagePicker.cleanup();
                        final ImagePicker.Launcher launcher = imagePicker.launcherFor(examMaker);
                        if (launcher != null) {
                            final Context pickerContext = imagePicker.context;
                            final File file = new File(pickerContext.getCacheDir(), "EasyImage");
                            if (!file.exists()) {
                                // If the folder still cannot be made, createTempFile throws an
                                // IOException, which leaves through the outer catch and rethrow.
                                file.mkdirs();
                            }
                            // createTempFile adds its own generated part after this prefix, so a
                            // prefix of "ei_12345" yields a name like ei_12345<generated>.mp4.
                            final StringBuilder fileName = new StringBuilder("ei_").append(System.currentTimeMillis());
                            final File videoFile = File.createTempFile(fileName.toString(), ".mp4", file);
                            final Context applicationContext = pickerContext.getApplicationContext();
                            final Uri videoUri = FileProvider.getUriForFile(pickerContext, imagepicker.PickerFiles.AUTHORITY, videoFile);
                            imagePicker.lastCameraFile = new PickedFile(videoUri, videoFile);
                            imagePicker.saveCameraFile();
                            final Context launcherContext = launcher.getContext();
                            final PickedFile cameraFile = imagePicker.lastCameraFile;
                            final Uri fileUri = cameraFile.uri;
                            final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // A failure while granting URI access is only printed; the capture is
                            // still attempted afterwards.
                            try {
                                // The recorder writes into videoFile.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                // Read and write are granted to every app that could handle the intent.
                                final List<ResolveInfo> queryIntentActivities = launcherContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                for (final ResolveInfo resolveInfo : queryIntentActivities) {
                                    launcherContext.grantUriPermission(resolveInfo.activityInfo.packageName, fileUri,
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            // Capture starts only when some activity resolves the intent;
                            // otherwise the error is logged and the picker is cleaned up.
                            final ComponentName resolveActivity = intent.resolveActivity(imagePicker.context.getPackageManager());
                            Intent startedIntent = null;
                            if (resolveActivity != null) {
                                launcher.startForResult(intent, ImagePicker.REQ_CAMERA_VIDEO);
                                startedIntent = intent;
                            }
                            if (startedIntent == null) {
                                Log.e("EasyImage", "No app capable of handling camera intent");
                                imagePicker.cleanup();
                                break;
                            }
                            break;
                        }
                        break;
                    }
                    break;
                }
                case 7502: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Document picking is handed entirely to the picker's openDocuments with
                        // the parent fragment.
                        this.imagePicker.openDocuments((ExamMakerFragment) this.getParentFragment());
                        break;
                    }
                    break;
                }
                case 7503: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        final ImagePicker imagePicker = this.imagePicker;
                        final ExamMakerFragment examMaker = (ExamMakerFragment) this.getParentFragment();
                        imagePicker.cleanup();
                        final ImagePicker.Launcher launcher = imagePicker.launcherFor(examMaker);
                        if (launcher != null) {
                            final boolean allowMultiple = imagePicker.allowMultiple;
                            final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
                            galleryIntent.setType("image/*");
                            launcher.startForResult(galleryIntent, ImagePicker.REQ_GALLERY);
                            break;
                        }
                        break;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the checked IOException from createTempFile, reaches the
            // caller unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Gives the activity result to the picker together with a callback for the picked
            // files; if handleActivityResult throws, the user sees the cannot_proceed_photo toast
            // instead.
            this.imagePicker.handleActivityResult(requestCode, resultCode, data, getActivity(), new PickerCallback(3) {
                @Override
                public void onMediaFilesPicked(final PickedFile[] array, final pl.aprilapps.easyphotopicker.MediaSource source) {
                    for (int length = array.length, index = 0; index < length; ++index) {
                        final PickedFile file = array[index];
                    }
                    final PhotoChooserFragment photoChooserFragment = PhotoChooserFragment.this;
                    final String[] perms = PhotoChooserFragment.PERMISSIONS;
                    // Only the first picked file is used, even when several come back; an empty
                    // array changes nothing.
                    if (array.length > 0) {
                        final Uri fromFile = Uri.fromFile(array[0].file);
                        // The parent's type decides which slot is filled: the vertex photo for an
                        // ExamVertexFragment, the main exam photo otherwise.
                        if (photoChooserFragment.getParentFragment() instanceof ExamVertexFragment) {
                            photoChooserFragment.getExamState().examVertexImageUri = fromFile;
                        } else {
                            photoChooserFragment.getExamState().examImageUri = fromFile;
                        }
                        // The whole ExamResult is persisted through the app-wide repository right
                        // after its URI changes.
                        ExamApp.instance.repository.save(photoChooserFragment.getExamState());
                        final ExamMakerFragment examMakerFragment = (ExamMakerFragment) photoChooserFragment.getParentFragment();
                        // With no measurements recorded and a parent that is not the vertex
                        // screen, the step UI is hidden and EyeSizeFragment fills the pin-view
                        // container. Otherwise the parent shows its pin fragment.
                        if (examMakerFragment.examData.measurements.isEmpty() && !(examMakerFragment instanceof ExamVertexFragment)) {
                            examMakerFragment.hideMeasurementName();
                            examMakerFragment.hideBottomContainer();
                            examMakerFragment.hideProgress();
                            examMakerFragment.hideIndicators();
                            examMakerFragment.replaceFragment(R.id.exam_maker_pinview_container, new EyeSizeFragment());
                        } else {
                            examMakerFragment.showPinFragment();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText((Context) this.getActivity(), (CharSequence) this.getString(R.string.cannot_proceed_photo), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        // Inflated without a parent view group, so the XML root's layout params are not resolved
        // against a container.
        return layoutInflater.inflate(R.layout.fra_picture_chooser, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle("");
        final ImagePicker.Builder imagePickerFragmentBinding = new ImagePicker.Builder(getActivity());
        imagePickerFragmentBinding.chooserTitle = "Pick photo";
        imagePickerFragmentBinding.allowMultiple = false;
        ChooserType chooserType = ChooserType.CAMERA_AND_GALLERY;
        imagePickerFragmentBinding.chooserType = chooserType;
        imagePickerFragmentBinding.folderName = "eye_exam_app";
        imagePickerFragmentBinding.copyToGallery = false;
        imagePickerFragmentBinding.allowMultiple = true;
        // The constructor receives the builder's context, title, chooser type and options, with
        // the folder name and two flags passed as literals.
        this.imagePicker = new ImagePicker(imagePickerFragmentBinding.context, imagePickerFragmentBinding.chooserTitle, "eye_exam_app", false, imagePickerFragmentBinding.chooserType, true, imagePickerFragmentBinding.options, null);
        // The gallery and camera buttons get separate listener objects, each holding this
        // fragment.
        view.findViewById(R.id.gallery).setOnClickListener(new ButtonClickListener(this));
        view.findViewById(R.id.camera).setOnClickListener(new ClickDispatcher(this));
    }


    /**
     * Returns false at the first permission not granted to the parent's activity and true when all
     * are granted; an empty array gives true.
     */
    public final boolean hasPermissions(final String[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            if (ContextCompat.checkSelfPermission(((ExamMakerFragment)this.getParentFragment()).getActivity(), array[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the same ExamResult object the parent holds, so changes made through it are seen by
     * the parent and by PinFragment.
     */
    public ExamResult getExamState() {
        return ((ExamMakerFragment)this.getParentFragment()).examData;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
