/*
 * Drives the step-by-step placing of pins on an exam photo. A view model supplies the shared exam,
 * and a one-shot observer sends the user to a photo chooser, an eye-size form, a pin view or a
 * preview, each swapped into the same child container. While pins are being placed, currentStep,
 * examData and maxIndexReached are shared state that the navigation, progress, label and button
 * methods all read. refreshUi and refreshPointState redraw these views together after each change.
 * Moving between steps goes through the sorted measurement keys and asks before overwriting a step
 * that is already filled, and the exam is stamped and saved whenever the fragment pauses.
 */
package app.exam2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;
import com.skydoves.progressview.ProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.exam.ExamMeasurement;
import app.exam.ExamPoint;
import app.exam.ui.ActionClickListener;
import o.MultiTypeCallback;
import androidx.core.content.ContextCompat;
import measurement.MeasurementEntry;
import measurement.MeasurementPoint;
import app.model.ExamResult;
import app.viewmodel.ExamViewModel;

public class ExamMakerFragment extends BaseExamFragment {

    public static final int INITIAL_STATE = 0;
    public ExamViewModel examViewModel;
    public ExamPoint currentPoint;
    /**
     * Exam id passed to getSharedExam in onViewCreated, so it must be set before the view is
     * created; -1 is the value when nothing has set it.
     */
    public int examId = -1;
    public PhotoChooserFragment photoChooserFragment;

    public ImageView confirmButton;
    public ImageView deleteButton;
    public ImageView fullscreenButton;
    public ImageView gridButton;
    public PinFragment pinFragment;
    public ExamResult examData;
    /**
     * The step being edited; onViewCreated resets it to this first distance, and the vertex
     * subclass then moves it to VERTEX.
     */
    public ExamMeasurement currentStep = ExamMeasurement.MANDATORY_DISTANCE_1;
    public LiveData<ExamResult> examLiveData;
    public TextView progressLabel;
    /**
     * Sends the first non-null exam to a child view and then unregisters itself, so later changes
     * to the same LiveData don't run this routing again or replace the child. A null exam ends the
     * activity instead.
     */
    public final Observer<ExamResult> examObserver = new Observer<ExamResult>() {
        @Override
        public void onChanged(ExamResult value) {
            examData = value;
            if (examData == null) {
                Toast.makeText(getActivity(), getString(R.string.cannot_load_your_exam), Toast.LENGTH_LONG).show();
                Bundle bundle = new Bundle();
                try {
                    analytics.logEvent("cant_load_exam", bundle);
                } catch (Exception e) {
                    // analytics failures are ignored
                }
                // On this path the observer is not removed; the host activity is finished instead.
                getActivity().finish();
            } else {
                if (ExamMakerFragment.this instanceof ExamVertexFragment) {
                    // The vertex step needs an entry in the map before its pins can be read or
                    // added, so an empty one is created on first load.
                    if (examData.measurements.get(ExamMeasurement.VERTEX) == null) {
                        examData.measurements.put(ExamMeasurement.VERTEX, new MeasurementEntry(ExamMeasurement.VERTEX));
                    }
                    // With no vertex photo, the chooser takes the container and the pin controls
                    // are hidden; otherwise the pin view is shown.
                    if (isImageMissing(ExamMakerFragment.this)) {
                        hideMeasurementName();
                        hideBottomContainer();
                        hideProgress();
                        hideIndicators();
                        photoChooserFragment = new PhotoChooserFragment();
                        replaceFragment(R.id.exam_maker_pinview_container, photoChooserFragment);
                    } else {
                        showPinFragment();
                    }
                    // Progress is hidden in both vertex branches, since the vertex is not one of
                    // the counted steps.
                    hideProgress();
                } else {
                    // For other screens the order is: no photo opens the chooser, a photo with no
                    // measurements chosen yet opens the eye-size form, and anything else shows the
                    // preview of the existing exam.
                    if (isImageMissing(ExamMakerFragment.this)) {
                        hideMeasurementName();
                        hideBottomContainer();
                        hideProgress();
                        hideIndicators();
                        photoChooserFragment = new PhotoChooserFragment();
                        replaceFragment(R.id.exam_maker_pinview_container, photoChooserFragment);
                    } else if (examData.measurements.isEmpty() && !(ExamMakerFragment.this instanceof ExamVertexFragment)) {
                        hideMeasurementName();
                        hideBottomContainer();
                        hideProgress();
                        hideIndicators();
                        EyeSizeFragment fragment = new EyeSizeFragment();
                        replaceFragment(R.id.exam_maker_pinview_container, fragment);
                    } else {
                        showDoneView();
                    }
                }
                examLiveData.removeObserver(this);
            }
        }
    };
    public ProgressView doneProgress;

    public View measurementNameContainer;
    public View bottomButtonContainer;
    public View progressContainer;
    public ImageView addButton;

    public ImageView leftArrow;
    public ImageView rightArrow;
    public ProgressView progressView;
    public TextView instructionLabel;
    /** The how-to text under the measurement name, toggled by tapping the name. */
    public View instructionDetails;

    public TextView currentMeasurementLabel;
    public Chip stepsChip;
    public Chip tutorialChip;
    public View leftIndicator;
    public View rightIndicator;
    public View doneContainer;
    /**
     * One decimal place with no forced leading zero; with the default half-even rounding, 63.46
     * becomes 63.5 and 0.5 becomes .5.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.0");
    /**
     * Highest step index visited so far, raised in updateProgress; only the step at this index
     * gets the highlighted next arrow.
     */
    public int maxIndexReached = 0;
    public ExamMakerListener listener;

    /**
     * A null exam counts as missing. The vertex fragment checks the vertex photo URI and every
     * other fragment checks the main exam photo URI; a URI whose text is empty also counts as
     * missing.
     */
    public static boolean isImageMissing(ExamMakerFragment fragment) {
        if (fragment instanceof ExamVertexFragment) {
            return fragment.examData == null || fragment.examData.examVertexImageUri == null || TextUtils.isEmpty(fragment.examData.examVertexImageUri.toString());
        }
        return fragment.examData == null || fragment.examData.examImageUri == null || TextUtils.isEmpty(fragment.examData.examImageUri.toString());
    }

    /**
     * Precondition: every point of the current step is placed, otherwise only a toast is shown.
     * The next step is the first key in comparator order, with VERTEX left out, whose index is
     * larger than the current one; if no key is larger, nextPoint stays the current step. A filled
     * target goes through the overwrite dialog instead of being entered directly.
     */
    public void goToNextPoint() {
        if (!examData.isMeasurementComplete(currentStep)) {
            Toast.makeText(getActivity(), "Please confirm all points", Toast.LENGTH_LONG).show();
        } else {
            ExamMeasurement nextPoint = currentStep;
            int index = nextPoint.getIndex();
            // the vertex is not part of the regular step sequence
            Set<ExamMeasurement> keys = new java.util.HashSet<>(examData.measurements.keySet());
            keys.remove(ExamMeasurement.VERTEX);
            ArrayList<ExamMeasurement> measurements = new ArrayList<>(keys);
            Collections.sort(measurements, examData.new MeasurementComparator());
            for (int i = 0; i < measurements.size(); i++) {
                if (measurements.get(i).getIndex() == index) {
                    measurements.set(i, null);
                    break;
                }
            }
            measurements.removeAll(Collections.singleton(null));
            // Example: keys sorted as indices 0, 2 and 5 with a current index of 2 leave 0 and 5
            // after the removal, so the step with index 5 is chosen.
            for (ExamMeasurement measurement : measurements) {
                if (measurement.getIndex() > index) {
                    nextPoint = measurement;
                    break;
                }
            }
            if (examData.isFilled(nextPoint)) {
                showOverwriteDialog(nextPoint, false);
            } else {
                currentStep = nextPoint;
                // true makes refreshPointState copy points shared with other steps into the newly
                // entered step.
                refreshPointState(true);
            }
        }
    }

    /**
     * Walks the sorted keys from the end and takes the last one whose index is below the current
     * one, so with keys sorted as 0, 2, 5 and current 5 it lands on 2. Unlike goToNextPoint,
     * VERTEX is not filtered out of the keys here. With no lower key the step stays the same, and
     * a filled target again asks before overwriting.
     */
    public final void goToPreviousPoint() {
        ExamMeasurement previousPoint = currentStep;
        int index = previousPoint.getIndex();
        ArrayList<ExamMeasurement> measurements = new ArrayList<>(examData.measurements.keySet());
        Collections.sort(measurements, examData.new MeasurementComparator());
        for (int i = measurements.size() - 1; i >= 0; i--) {
            if (measurements.get(i).getIndex() < index) {
                previousPoint = measurements.get(i);
                break;
            }
        }
        if (examData.isFilled(previousPoint)) {
            showOverwriteDialog(previousPoint, true);
        } else {
            currentStep = previousPoint;
            // false skips copying pins and only redraws.
            refreshPointState(false);
        }
    }

    /**
     * When refreshAll is set, each point the current step needs but lacks is looked up among the
     * pins of all measurements and, if found, added to this step with addPin, so a point placed
     * once carries over to other steps. Precondition: examData holds an entry for currentStep and
     * pinFragment exists. It then redraws the label, step state, pins, progress and buttons.
     */
    public final void refreshPointState(boolean refreshAll) {
        if (refreshAll) {
            List<ExamPoint> allPoints = currentStep.getPointList();
            for (int i = 0; i < allPoints.size(); i++) {
                ExamPoint point = allPoints.get(i);
                List<MeasurementPoint> existingPoints = examData.measurements.get(currentStep).getPoints();
                HashMap<ExamPoint, MeasurementPoint> examPoints = new HashMap<ExamPoint, MeasurementPoint>();
                for (int j = 0; j < existingPoints.size(); j++) {
                    examPoints.put(existingPoints.get(j).examPoint, existingPoints.get(j));
                }
                MeasurementPoint existingPoint = examPoints.get(point);
                if (existingPoint == null) {
                    // reuse a point already placed in any other measurement
                    HashMap<ExamPoint, MeasurementPoint> allExamPoints = new HashMap<ExamPoint, MeasurementPoint>();
                    ArrayList<MeasurementEntry> entries = new ArrayList<>(examData.measurements.values());
                    for (int j = 0; j < entries.size(); j++) {
                        for (int k = 0; k < entries.get(j).getPoints().size(); k++) {
                            // If several measurements hold the same exam point, the one visited
                            // last in values() order takes the map slot.
                            allExamPoints.put(entries.get(j).getPoints().get(k).examPoint,
                                    entries.get(j).getPoints().get(k));
                        }
                    }
                    existingPoint = allExamPoints.get(point);
                    if (existingPoint != null) {
                        examData.addPin(currentStep, existingPoint);
                    }
                }
            }
        }
        refreshUi();
        pinFragment.refreshPins();
        updateProgress();
        updateNavigationButtons();
    }

    /**
     * Swaps the child in the given container, tagged with the fragment's simple class name;
     * commit() only schedules the transaction, so the new child is not attached yet when this
     * returns.
     */
    public void replaceFragment(int id, Fragment fragment) {
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(id, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public final void updateGridIcon() {
        // A grid size of 0 means the grid is off.
        if (ExamApp.instance.getGridSize() == 0) {
            gridButton.setImageResource(R.drawable.ic_grid_off);
        } else {
            gridButton.setImageResource(R.drawable.ic_grid);
        }
    }

    /**
     * Builds the prompt, the point name and the word image, bolds the name and draws the help icon
     * over the last five characters, which are the word image. Precondition: currentPoint is set.
     */
    public final void setInstructionText() {
        String mainString = getString(R.string.please_define_point);
        String name = getString(currentPoint.getStringId());
        SpannableString content = new SpannableString(mainString + " " + name + " image");
        Drawable d = ContextCompat.getDrawable(requireContext(), R.drawable.ic_help);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        // indexOf finds the first match, so if the prompt text itself contains the name, that
        // earlier spot is the one bolded.
        content.setSpan(boldSpan, content.toString().indexOf(name), content.toString().indexOf(name) + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(span, content.length() - 5, content.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        instructionLabel.setText(content);

    }

    /**
     * distance is the step the user tried to move to; Continue passes it and the direction to
     * RemovePinListener, and Cancel just closes the dialog.
     */
    public final void showOverwriteDialog(ExamMeasurement distance, final boolean isPreviousDistance) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle(distance.getResourceId());

        String message = getString(R.string.measure_overwrite_warning,
                getString(distance.getResourceId()));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.label_continue, new RemovePinListener(this, distance, isPreviousDistance));
        builder.setNegativeButton(R.string.cancel, DismissListener.DISMISS_BASIC);
        builder.create();
        builder.show();
    }

    public void showPinFragment() {
        measurementNameContainer.setVisibility(View.VISIBLE);
        bottomButtonContainer.setVisibility(View.VISIBLE);
        // The vertex screen has no step progress.
        progressContainer.setVisibility(this instanceof ExamVertexFragment ? View.GONE : View.VISIBLE);

        fullscreenButton.setVisibility(View.VISIBLE);
        gridButton.setVisibility(View.VISIBLE);
        leftIndicator.setVisibility(View.VISIBLE);
        rightIndicator.setVisibility(View.VISIBLE);
        stepsChip.setVisibility(View.VISIBLE);

        // When the preference is off, the chip keeps its current visibility, which onViewCreated
        // already set to gone.
        if (ExamApp.instance.preferences.getBoolean("is_tutorial_button_visible", true))
            tutorialChip.setVisibility(View.VISIBLE);
        // pinFragment is assigned before refreshUi so that updateStepState can call into it, even
        // though the child transaction has not run yet.
        MultiTypeCallback callback = new MultiTypeCallback(ExamMakerFragment.this);
        pinFragment = new PinFragment();
        pinFragment.listener = callback;
        replaceFragment(R.id.exam_maker_pinview_container, pinFragment);

        refreshUi();
    }

    /**
     * Hides all pin controls and hands the preview the same exam object that this fragment holds.
     */
    public void showDoneView() {
        hideMeasurementName();
        hideBottomContainer();
        hideProgress();
        hideIndicators();
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.examResult = examData;
        replaceFragment(R.id.exam_maker_pinview_container, previewFragment);

    }

    /**
     * Each control is null-checked, so the method still works when a layout lacks one. Delete is
     * active only when the current step has pins.
     */
    public final void updateNavigationButtons() {
        if (deleteButton != null) {
            if (examData.pointsOf(currentStep).size() == 0) {
                deleteButton.setImageResource(R.drawable.ic_start_over_disabled);
                deleteButton.setOnClickListener(null);
            } else {
                deleteButton.setImageResource(R.drawable.ic_start_over);
                deleteButton.setOnClickListener(new ExpandListener(this, 3));
            }
        }

        // The right arrow has three states. Example: a step needing 2 points with 2 placed, not
        // last among pinSteps and at maxIndexReached, is highlighted; the same step revisited
        // after going further shows the plain arrow; with 1 of 2 placed, or as the last pin step,
        // it is disabled.
        if (rightArrow != null) {
            int totalPointsNeeded = currentStep.getPointList().size();
            int pinCount = examData.pointsOf(currentStep).size();
            // The last step is the last chosen step that takes pins.
            List<ExamMeasurement> steps = pinSteps();
            // A step not in pinSteps gives -1, which counts as last only when pinSteps is empty.
            boolean isLastImagePoint = steps.indexOf(currentStep) == steps.size() - 1;
            boolean disableRight = totalPointsNeeded > pinCount || isLastImagePoint;
            boolean hilightRight = totalPointsNeeded == pinCount && !isLastImagePoint && maxIndexReached == currentStep.getIndex();
            if (hilightRight) {
                rightArrow.setImageResource(R.drawable.ic_next_hilighted);
                rightArrow.setOnClickListener(new ButtonListener(this, 4));
            } else if (disableRight) {
                rightArrow.setImageResource(R.drawable.ic_next_disabled);
                rightArrow.setOnClickListener(null);
            } else {
                rightArrow.setImageResource(R.drawable.ic_next);
                rightArrow.setOnClickListener(new ExpandListener(this, 5));
            }
        }

        if (leftArrow != null) {
            // The left arrow is disabled only at index 0.
            if (currentStep.getIndex() == 0) {
                leftArrow.setImageResource(R.drawable.ic_backwards_disabled);
                leftArrow.setOnClickListener(null);
            } else {
                leftArrow.setImageResource(R.drawable.ic_backwards);
                leftArrow.setOnClickListener(new ExpandListener(this, 4));
            }
        }

        if (addButton != null) {
            // Adding is disabled once every point of the step has a pin.
            if (currentStep.getPointList().size() == examData.pointsOf(currentStep).size()) {
                addButton.setImageResource(R.drawable.ic_add_pin_disabled);
                addButton.setOnClickListener(null);
            } else {
                addButton.setImageResource(R.drawable.ic_add_pin);
                addButton.setOnClickListener(new ButtonListener(this, 3));
            }
        }
    }

    /**
     * Raises maxIndexReached to the current index, then shows the step's 1-based place among
     * pinSteps. Example: pin steps A, B and C with B current give 2 / 3; a step outside the list
     * gives 0 out of the count.
     */
    public final void updateProgress() {
        if (progressView != null && progressLabel != null) {
            int index = currentStep.getIndex();
            if (index > maxIndexReached) {
                maxIndexReached = index;
            }
            // The step's place among the chosen steps that take pins, out of their number.
            List<ExamMeasurement> steps = pinSteps();
            progressView.setMax(steps.size());
            progressView.setProgress(steps.indexOf(currentStep) + 1);
            // Both values are rounded so the label shows whole numbers.
            progressLabel.setText(String.format("%s / %s",
                    Math.round(progressView.getProgress()), Math.round(progressView.getMax())));
        }
    }

    /** The chosen steps that take pins, in stepping order; the vertex is not a step here. */
    private List<ExamMeasurement> pinSteps() {
        List<ExamMeasurement> steps = new ArrayList<>();
        for (ExamMeasurement m : examData.measurements.keySet()) {
            if (m != ExamMeasurement.VERTEX && !m.getPointList().isEmpty()) steps.add(m);
        }
        Collections.sort(steps, examData.new MeasurementComparator());
        return steps;
    }

    @Override
    public void onPause() {

        // Each pause stamps the exam with the current time and saves it through the repository, so
        // leaving the screen keeps the latest pins; nothing is saved before the exam has loaded.
        if (examData != null) {
            examData.examDate = new Date();
            examViewModel.repository.save(examData);
        }

        // marks the lifecycle call as handled
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View J = view;
        // Scoped to the activity, so the fragments of the same activity share one ExamViewModel
        // and its exam.
        examViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity())
                .get(ExamViewModel.class);
        progressView = J.findViewById(R.id.progress);
        progressLabel = J.findViewById(R.id.progress_label);
        progressContainer = J.findViewById(R.id.progress_container);
        bottomButtonContainer = J.findViewById(R.id.exam_maker_bottom_bt_container);
        measurementNameContainer = J.findViewById(R.id.exam_maker_measurement_name_container);

        currentMeasurementLabel = J.findViewById(R.id.label_current_measurement);
        currentMeasurementLabel.setOnClickListener(new ExpandListener(this, 0));
        instructionDetails = J.findViewById(R.id.instruction_details);

        instructionLabel = J.findViewById(R.id.fra_exam_lbl_1);
        instructionLabel.setOnClickListener(new ButtonListener(this, 0));

        stepsChip = J.findViewById(R.id.steps_chip);

        tutorialChip = J.findViewById(R.id.view_tutorial_chip);

        tutorialChip.setOnClickListener(new ExpandListener(this, 1));

        tutorialChip.setOnCloseIconClickListener(TutorialHideListener.INSTANCE);

        // Same preference as in showPinFragment, visible by default.
        if (ExamApp.instance.preferences.getBoolean("is_tutorial_button_visible", true)) {
            tutorialChip.setVisibility(View.VISIBLE);
        } else {
            tutorialChip.setVisibility(View.GONE);
        }

        leftArrow = J.findViewById(R.id.exam_maker_left_arrow);
        rightArrow = J.findViewById(R.id.exam_maker_right_arrow);
        deleteButton = J.findViewById(R.id.exam_maker_btn_delete_pin);
        addButton = J.findViewById(R.id.exam_maker_btn_add_pin);
        confirmButton = J.findViewById(R.id.exam_maker_btn_confirm_pin);
        doneContainer = J.findViewById(R.id.done_container);

        doneProgress = J.findViewById(R.id.done_progress);

        confirmButton.setOnClickListener(new ButtonListener(this, 1));

        leftIndicator = J.findViewById(R.id.indicator_left);
        rightIndicator = J.findViewById(R.id.indicator_right);
        fullscreenButton = J.findViewById(R.id.button_fullscreen);
        fullscreenButton.setOnClickListener(new ExpandListener(this, 2));
        gridButton = J.findViewById(R.id.button_grid);
        gridButton.setOnClickListener(new ButtonListener(this, 2));
        updateGridIcon();

        // Reset before observing; the vertex subclass replaces it after this method returns.
        currentStep = ExamMeasurement.MANDATORY_DISTANCE_1;
        examLiveData = examViewModel.getSharedExam(examId);
        // Bound to the view lifecycle, so the observer is delivered values only once that
        // lifecycle is started and detaches along with the view.
        examLiveData.observe(getViewLifecycleOwner(), examObserver);

        // Only non-vertex screens take over the back button.
        if (!(ExamMakerFragment.this instanceof ExamVertexFragment)) {

            OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
            // Enabled from the start and removed together with the view lifecycle.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // back from the visible pin view goes to the done view
                    if (pinFragment != null && pinFragment.isAdded() && !pinFragment.isHidden() && pinFragment.getView() != null
                            && pinFragment.getView().getWindowToken() != null
                            && pinFragment.getView().getVisibility() == View.VISIBLE) {
                        showDoneView();

                    } else {
                        // In any other state, back asks before leaving; the exit button gets both
                        // this fragment and the callback.
                        androidx.appcompat.app.AlertDialog.Builder prompt = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                        prompt.setTitle(R.string.exit_dialog_title);
                        prompt.setMessage(R.string.exit_dialog_content);
                        prompt.setPositiveButton(R.string.exit, new ActionClickListener(ExamMakerFragment.this, this));
                        prompt.setNegativeButton(R.string.cancel, new ConfirmClickListener(this));
                        prompt.create();
                        prompt.show();
                    }
                }
            };
            dispatcher.addCallback(getViewLifecycleOwner(), callback);

        }
    }

    /**
     * The first distance shows only its name. Other steps append a value chosen by how many points
     * they take: 0, 1 or 2 use the matching examData getter, 4 shows the lens width with two
     * decimals, and any other count shows only the name. Example: a two-point step worth 63.46
     * reads as its name, a new line and (63.5 mm).
     */
    public final void updateMeasurementLabel() {
        currentMeasurementLabel.setText(currentStep.getResourceId());
        if (currentStep != ExamMeasurement.MANDATORY_DISTANCE_1) {
            double distance = 0;
            switch (currentStep.getPointList().size()) {
                case 1:
                    distance = examData.getValueForOnePoint(currentStep);
                    break;
                case 0:
                    distance = examData.getValueWithoutPoints(currentStep);
                    break;
                case 2:
                    distance = examData.getValueForTwoPoints(currentStep);
                    break;
                // Lens width is shown only when it is positive; distance stays 0 in this branch,
                // so the text below is skipped.
                case 4:
                    float size = examData.examLensWidth;
                    if (size > 0) {
                        currentMeasurementLabel.setText(
                                getString(currentStep.getResourceId()) + String.format("\n(%.2f %s)", size, getString(R.string.mm)));
                    }
                    break;
            }
            if (distance > 0)
                currentMeasurementLabel.setText(getString(currentStep.getResourceId()) +
                        "\n("
                        + decimalFormat.format(distance) + " mm)");
        }
    }

    /**
     * A step with no points hides the chip and the pointer and returns early, skipping progress
     * and buttons here. Otherwise the pointer shows until the step is complete, currentPoint
     * becomes the first point not yet placed (or the first point when all are placed), and the
     * instruction and chip are redrawn.
     */
    public final void updateStepState() {
        if (currentStep.getPointList().size() == 0) {
            stepsChip.setVisibility(View.GONE);
            pinFragment.hidePointer();
            return;
        } else {

            if (examData.isMeasurementComplete(currentStep))
                pinFragment.hidePointer();
            else if (pinFragment.pointer != null)
                pinFragment.pointer.setVisibility(View.VISIBLE);

            stepsChip.setVisibility(View.VISIBLE);
            currentPoint = currentStep.getPointList().get(0);

            if (!examData.isMeasurementComplete(currentStep)) {
                // the first point of this step that is not placed yet
                MeasurementEntry entry = examData.measurements.get(currentStep);
                ExamPoint missingPoint = null;
                for (ExamPoint point : currentStep.getPointList()) {
                    boolean placed = false;
                    for (MeasurementPoint placedPoint : entry.getPoints()) {
                        // Points are matched by reference.
                        if (placedPoint.examPoint == point) {
                            placed = true;
                            break;
                        }
                    }
                    if (!placed) {
                        missingPoint = point;
                        break;
                    }
                }
                if (missingPoint != null) {
                    currentPoint = missingPoint;
                }
            }

            // The instruction is built even when the step is complete; the text below then
            // replaces it.
            setInstructionText();
            int totalPointsNeeded = currentStep.getPointList().size();
            int pinCount = examData.pointsOf(currentStep).size();
            if (totalPointsNeeded == pinCount)
                instructionLabel.setText(getString(R.string.all_points_completed));
            else
                setInstructionText();
            // Green when every point is placed, the step color otherwise.
            stepsChip.setChipBackgroundColor(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                            pinCount == totalPointsNeeded ? android.R.color.holo_green_dark : R.color.left_pupil_center_bridge)));
            // Counts are passed as strings, e.g. 1 and 3 when one of three points is placed.
            stepsChip.setText(String.format(getString(R.string.number_points_completed), pinCount + "", totalPointsNeeded + ""));
        }
        updateProgress();
        updateNavigationButtons();
    }

    public final void hideBottomContainer() {
        bottomButtonContainer.setVisibility(View.GONE);
    }

    public final void hideIndicators() {
        fullscreenButton.setVisibility(View.GONE);
        gridButton.setVisibility(View.GONE);
        leftIndicator.setVisibility(View.GONE);
        rightIndicator.setVisibility(View.GONE);
        stepsChip.setVisibility(View.GONE);
        tutorialChip.setVisibility(View.GONE);
    }

    public final void hideProgress() {
        progressContainer.setVisibility(View.GONE);
    }

    public final void hideMeasurementName() {
        measurementNameContainer.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_exam_maker, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Precondition: photoChooserFragment was created by the exam observer; there is no null
        // check here.
        photoChooserFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * updateStepState already calls updateNavigationButtons on its normal path, so this final call
     * covers its early return for steps without points.
     */
    public void refreshUi() {
        updateMeasurementLabel();
        updateStepState();
        updateNavigationButtons();
    }

    /**
     * Pickers started for the photo chooser launch from this fragment, so their results arrive
     * here and go on to the chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoChooserFragment != null) {
            photoChooserFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hosts must implement only the two fullscreen hooks; cancel and finish default to doing
     * nothing.
     */
    public interface ExamMakerListener {
        default void onCancel() {
        }

        default void onFinish() {
        }

        /** Shows the host's bars again after fullscreen. */
        void showContent();

        /** Hides the host's bars for fullscreen. */
        void hideContent();
    }
}
