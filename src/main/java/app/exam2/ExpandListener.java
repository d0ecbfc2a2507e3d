/*
 * Routes clicks on the exam maker screen by an integer action to behaviors on the shared
 * ExamMakerFragment. These include toggling the instruction details and their arrow icon, opening
 * a fixed web link with ACTION_VIEW, switching fullscreen, offering to delete a pin or start over,
 * and stepping backward or forward between points. Both fullscreen directions post DelayedTask
 * action 0 after 200 ms, which animates the pin view's scale after the layout change. The dialogs
 * are built here, but their confirm actions belong to DialogActionListener and
 * ConfirmClickListener.
 */
package app.exam2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.exam.ExamMeasurement;
import app.exam.ui.DismissClickListener;

import com.js.mini.eyeexamapp.R;

import androidx.appcompat.app.AlertDialog;

public final class ExpandListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 4 are handled explicitly and any other value advances to
     * the next point.
     */
    public final int action;
    public final ExamMakerFragment fragment;

    public ExpandListener(ExamMakerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        ExamMakerFragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                Resources resources;
                int iconId;
                // The current visibility decides the direction: visible details collapse and get
                // the expand-more icon, while hidden ones expand and get expand-less.
                if (fragment.instructionDetails.getVisibility() == View.VISIBLE) {
                    fragment.instructionDetails.setVisibility(View.GONE);
                    resources = fragment.instructionDetails.getContext().getResources();
                    iconId = R.drawable.ic_expand_more;
                } else {
                    fragment.instructionDetails.setVisibility(View.VISIBLE);
                    resources = fragment.instructionDetails.getContext().getResources();
                    iconId = R.drawable.ic_expand_less;
                }
                Resources.Theme theme = fragment.app.getTheme();
                Drawable drawable = resources.getDrawable(iconId, theme);
                // Only the right compound drawable is set; the three nulls clear the left, top and
                // bottom positions.
                fragment.instructionLabel.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                break;
            }
            case 1: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://youtu.be/P84tQmMyHl0"));

                // Catching ActivityNotFoundException keeps the click from crashing when no
                // installed app handles the intent; the user gets no feedback in that case.
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open the link
                }
                break;
            }
            case 2:
                // A GONE name container means fullscreen is active, so this branch leaves it: the
                // container and content come back and the button shows the enter-fullscreen icon.
                if (fragment.measurementNameContainer.getVisibility() == View.GONE) {
                    fragment.measurementNameContainer.setVisibility(View.VISIBLE);
                    fragment.listener.showContent();
                    fragment.fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
                    (new Handler()).postDelayed(new DelayedTask(fragment, 0), 200L);
                } else {
                    fragment.measurementNameContainer.setVisibility(View.GONE);
                    fragment.listener.hideContent();
                    // 200 ms after entering fullscreen, DelayedTask kind 0 runs.
                    fragment.fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
                    (new Handler()).postDelayed(new DelayedTask(fragment, 0), 200L);
                }
                break;
            case 3:
                // Only the first mandatory distance step offers pin deletion; every other step
                // asks whether to start over, with that step's own resource as the dialog title.
                if (fragment.currentStep == ExamMeasurement.MANDATORY_DISTANCE_1) {
                    AlertDialog.Builder deleteDialog = new AlertDialog.Builder(fragment.getActivity());
                    deleteDialog.setTitle(R.string.delete_pin_title);
                    deleteDialog.setMessage(R.string.delete_pin_content);
                    deleteDialog.setPositiveButton(R.string.delete, new DialogActionListener(fragment));
                    deleteDialog.setNegativeButton(R.string.cancel, DismissListener.DISMISS_PRIMARY);
                    deleteDialog.create();
                    deleteDialog.show();
                } else {
                    AlertDialog.Builder startOverDialog = new AlertDialog.Builder(fragment.getActivity());
                    startOverDialog.setTitle(fragment.currentStep.getResourceId());
                    startOverDialog.setMessage(R.string.start_over_dialog_content);
                    startOverDialog.setPositiveButton(R.string.start_over, new ConfirmClickListener(fragment));
                    startOverDialog.setNegativeButton(R.string.cancel, DismissClickListener.dismissTwoAction);
                    startOverDialog.create();
                    startOverDialog.show();
                }
                break;
            case 4:
                fragment.goToPreviousPoint();
                break;
            default:
                fragment.goToNextPoint();
        }
    }
}
