/*
 * Dialog button handler whose action is fixed by the constructor that built it: re-enable a
 * back-press callback, add a pin and refresh steps on an exam maker, or delete a preview's exam
 * result and close its activity. The mode field records that choice, and target holds the object
 * that onClick casts back to the matching type.
 */
package app.exam2;

import android.content.DialogInterface;

import com.js.mini.ExamApp;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int mode;

    // mode #2
    public ConfirmClickListener(PreviewFragment target) {
        this.mode = 2;
        this.target = target;
    }

    // mode #1
    public ConfirmClickListener(ExamMakerFragment target) {
        this.mode = 1;
        this.target = target;
    }

    // mode #0
    public ConfirmClickListener(androidx.activity.OnBackPressedCallback target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The which argument is ignored, so every button this listener is attached to runs the
        // same action.
        switch (mode) {
            case 0: {
                androidx.activity.OnBackPressedCallback callback = (androidx.activity.OnBackPressedCallback) target;
                callback.setEnabled(true);
                dialog.dismiss();
                break;
            }
            case 1: {
                ExamMakerFragment $this$showPinSetConfirmation = (ExamMakerFragment) target;
                // Unlike the other two modes, this one does not call dismiss on the dialog itself.
                $this$showPinSetConfirmation.pinFragment.addPin();
                $this$showPinSetConfirmation.updateStepState();
                break;
            }
            case 2: {
                PreviewFragment $this$showDeleteConfirmation = (PreviewFragment) target;
                ExamApp.instance.repository.delete($this$showDeleteConfirmation.examResult);
                dialog.dismiss();
                // The delete is issued before the activity finishes; getActivity() must still
                // return the host here.
                $this$showDeleteConfirmation.getActivity().finish();
                break;
            }

            default: break;
        }
    }
}
