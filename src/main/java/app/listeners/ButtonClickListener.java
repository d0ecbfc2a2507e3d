/*
 * One click handler serves four screens and picks its work by which constructor built it: renaming
 * an exam, emailing support, opening the photo gallery behind a permission check, or confirming an
 * exam deletion. Each constructor fixes an action code together with the matching target, and
 * onClick casts the target back according to that code.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;

import androidx.core.app.ActivityCompat;
import app.jallato.AppUtils;
import app.exam2.ConfirmClickListener;
import app.exam2.DismissListener;
import app.exam2.PreviewFragment;
import app.exam2.GuidelinesFragment;
import app.exam2.PhotoChooserFragment;
import androidx.core.content.ContextCompat;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors (0 rename, 1 support email, 2 gallery, 3 delete), so the cast
     * in each onClick branch always matches the type of target.
     */
    public final int action;
    public final Object target;

    public ButtonClickListener(PreviewFragment fragment) {
        action = 3;
        target = fragment;
    }
    public ButtonClickListener(PhotoChooserFragment fragment) {
        action = 2;
        target = fragment;
    }
    public ButtonClickListener(GuidelinesFragment fragment) {
        action = 1;
        target = fragment;
    }
    public ButtonClickListener(ExamDetailActivity activity) {
        action = 0;
        target = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                ExamDetailActivity activity = (ExamDetailActivity) target;
                activity.renameExam();
                return;
            }
            case 1: {
                GuidelinesFragment fragment = (GuidelinesFragment) target;
                AppUtils.sendSupportEmail(fragment.getActivity());
                return;
            }
            case 2: {
                PhotoChooserFragment fragment = (PhotoChooserFragment)target;
                // On Android 13 and later the image-read permission is checked against the
                // fragment's activity. Earlier versions check storage write access through the
                // fragment and request it through the parent fragment's activity, so there the
                // fragment must sit inside a parent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)  != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(fragment.requireActivity(), PhotoChooserFragment.PERMISSIONS, 7502);
                        return;
                    }
                } else {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (!fragment.hasPermissions(permissions)) {
                        ActivityCompat.requestPermissions(fragment.getParentFragment().getActivity(), permissions, 7502);
                        return;
                    }
                }

                // Reached only when the permission for this Android version is already granted; a
                // permission request ends the click without opening the gallery.
                fragment.imagePicker.openGallery(fragment);
                return;
            }
            case 3: {
                PreviewFragment fragment = (PreviewFragment) target;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity());
                builder.setTitle(R.string.delete_exam);
                builder.setMessage(R.string.delete_exam_dialog_confirmation);
                // Only the positive button's listener receives the fragment, so any deletion work
                // goes through it.
                builder.setPositiveButton(R.string.delete, new ConfirmClickListener(fragment));
                builder.setNegativeButton(R.string.cancel, DismissListener.DISMISS_TERTIARY);
                builder.create();
                builder.show(); return;
            }
        }
    }
}
