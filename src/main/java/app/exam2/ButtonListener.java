/*
 * Handles clicks for several buttons on the exam maker screen through one listener, where the
 * integer action picks the behavior: showing the current point dialog, committing the placed pin,
 * choosing a grid size, revealing the pointer, or advancing to the next point. Each branch reads
 * and changes state kept on the shared ExamMakerFragment and its PinFragment, such as currentStep,
 * currentPoint and pinPoint. After a pin click, the fragment's step, label and navigation views
 * are refreshed. A DelayedTask is then posted to reset the pin view's zoom once the measurement is
 * complete.
 */
package app.exam2;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.exam.ExamMeasurement;
import app.exam.ExamPoint;
import app.exam.ui.CurrentPointDialog;
import app.exam.ui.DismissClickListener;
import measurement.MeasurementPoint;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

public final class ButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 3 have their own cases and any other value
     * advances to the next point.
     */
    public final int action;
    public final ExamMakerFragment fragment;

    public ButtonListener(ExamMakerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        int action = this.action;
        ExamMakerFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                ExamPoint currentPoint = fragment.currentPoint;
                // The dialog is shown only while the current measurement still needs points; once
                // it is complete the click does nothing.
                if (!fragment.examData.isMeasurementComplete(fragment.currentStep)) {
                    CurrentPointDialog pointDialog = new CurrentPointDialog();
                    pointDialog.point = currentPoint;
                    pointDialog.show(fragment.getActivity().getSupportFragmentManager(), CurrentPointDialog.class.getSimpleName());
                }
                break;
            }
            case 1: {
                PinFragment pinFragment = fragment.pinFragment;
                ExamMeasurement requestedMeasurement = fragment.currentStep;
                ExamPoint currentPoint = fragment.currentPoint;
                // A complete measurement refuses new pins with a toast, and the pending pinPoint
                // is left untouched in that case.
                if (pinFragment.getExamData().isMeasurementComplete(requestedMeasurement)) {
                    Toast.makeText(pinFragment.getActivity(), R.string.all_pins_are_set, Toast.LENGTH_LONG).show();
                } else {
                    MeasurementPoint pinPoint = pinFragment.pinPoint;
                    if (pinPoint != null) {
                        // The pending pin is tagged with the exam point it answers before it is
                        // stored, and pinPoint is cleared afterwards so the same pin cannot be
                        // added twice by a second click.
                        pinPoint.examPoint = currentPoint;
                        pinFragment.getExamData().addPin(requestedMeasurement, pinFragment.pinPoint);
                        pinFragment.refreshPins();
                        pinFragment.pinPoint = null;
                    } else {
                        Toast.makeText(pinFragment.getActivity(), R.string.set_requested_point, Toast.LENGTH_LONG).show();
                    }
                }

                PinFragment pointerFragment = fragment.pinFragment;
                // Whatever happened above, the pointer's margins are zeroed and it is hidden,
                // which moves it back to the layout's origin.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pointerFragment.pointer.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                pointerFragment.pointer.setLayoutParams(layoutParams);
                pointerFragment.hidePointer();
                fragment.updateStepState();
                fragment.updateMeasurementLabel();
                fragment.updateNavigationButtons();
                View doneContainer = fragment.doneContainer;
                if (doneContainer != null) {
                    doneContainer.setVisibility(View.GONE);
                }

                // Checked again after addPin, so the pin just added can complete the measurement;
                // then DelayedTask action 1 resets scale and center after 1 ms, otherwise the
                // pointer is shown again for the next pin.
                if (fragment.examData.isMeasurementComplete(fragment.currentStep)) {
                    fragment.pinFragment.hidePointer();
                    (new Handler()).postDelayed(new DelayedTask(fragment, 1), 1L);
                } else {
                    ImageView pointer = fragment.pinFragment.pointer;
                    if (pointer != null) {
                        pointer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                String title = fragment.getString(R.string.select_grid_size);
                builder.setTitle(title);
                CharSequence[] gridSizes = new CharSequence[]{fragment.getString(R.string.no_grid), fragment.getString(R.string.grid_3x3), fragment.getString(R.string.grid_4x4), fragment.getString(R.string.grid_6x6)};
                // For example, a stored size of 4 preselects index 2, the 4x4 entry; any size
                // other than 3, 4 or 6 falls back to index 0, no grid.
                int gridSize = ExamApp.instance.getGridSize();
                // index of the current grid size in the list above
                int selectedIndex;
                if (gridSize == 3) {
                    selectedIndex = 1;
                } else if (gridSize == 4) {
                    selectedIndex = 2;
                } else if (gridSize == 6) {
                    selectedIndex = 3;
                } else {
                    selectedIndex = 0;
                }

                DismissClickListener itemListener = DismissClickListener.gridSizeAction;
                builder.setSingleChoiceItems(gridSizes, selectedIndex, itemListener);
                // Both button listeners receive the grid size that was current when the dialog
                // opened.
                builder.setPositiveButton(R.string.apply, new GridSizeApplyListener(fragment, gridSize));
                builder.setNegativeButton(R.string.cancel, new GridSizeRestoreListener(gridSize));
                builder.create();
                builder.show();
                break;
            }
            case 3: {
                ImageView pointer = fragment.pinFragment.pointer;
                if (pointer != null) {
                    pointer.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                // Any action value outside 0 to 3 moves on to the next point.
                fragment.goToNextPoint();
        }
    }
}
