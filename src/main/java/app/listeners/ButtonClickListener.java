package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;

import activityutil.ActivityHelper;
import app.jallato.AppUtils;
import app.exam2.ConfirmClickListener;
import app.exam2.DismissListener;
import app.exam2.ExamMakerFragment;
import app.exam2.ExamSummaryFragment;
import app.exam2.GuidelinesFragment;
import app.exam2.PhotoChooserFragment;
import contextutil.ContextHelper;

/**
 * The constructor fixes action, and onClick casts target by it, so each action number stays paired
 * with one target type.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ButtonClickListener(ExamSummaryFragment fragment) {
        action = 3;
        target = fragment;
    }
    public ButtonClickListener(PhotoChooserFragment fragment) {
        action = 2;
        target = fragment;
    }
    public ButtonClickListener(GuidelinesFragment clickListener) {
        action = 1;
        target = clickListener;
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
                activity.onActionButtonClicked();
                return;
            }
            case 1: {
                GuidelinesFragment clickListener = (GuidelinesFragment) target;
                AppUtils.sendSupportEmail(clickListener.g());
                return;
            }
            case 2: {
                PhotoChooserFragment viewHolder = (PhotoChooserFragment)target;
                // From TIRAMISU on, READ_MEDIA_IMAGES is checked; earlier versions check
                // WRITE_EXTERNAL_STORAGE. Both paths request with code 7502 and return without
                // opening the gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextHelper.checkSelfPermission(viewHolder.g0(), Manifest.permission.READ_MEDIA_IMAGES)  != PackageManager.PERMISSION_GRANTED) {
                        // Requests the whole PERMISSIONS array, while only READ_MEDIA_IMAGES was
                        // checked.
                        ActivityHelper.requestPermissions(viewHolder.g0(), PhotoChooserFragment.PERMISSIONS, 7502);
                        return;
                    }
                } else {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (!viewHolder.hasPermissions(permissions)) {
                        ActivityHelper.requestPermissions(((ExamMakerFragment)viewHolder.z).g(), permissions, 7502);
                        return;
                    }
                }

                // Reached only when the version-specific permission is already granted.
                viewHolder.imagePicker.openGallery(viewHolder);
                return;
            }
            case 3: {
                ExamSummaryFragment clickListener = (ExamSummaryFragment) target;
                // Deletion happens only through this dialog: ConfirmClickListener runs on the
                // delete button, cancel uses DISMISS_TERTIARY.
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(clickListener.g());
                builder.e(R.string.delete_exam);
                builder.b(R.string.delete_exam_dialog_confirmation);
                builder.d(R.string.delete, new ConfirmClickListener(clickListener));
                builder.c(R.string.cancel, DismissListener.DISMISS_TERTIARY);
                builder.a();
                builder.f(); return;
            }
        }
    }
}
