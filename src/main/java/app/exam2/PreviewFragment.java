/*
 * Shows one stored exam result: its photo in a MeasurementsView, its name and date, a list of its
 * measurements, and delete and share buttons. examResult must be set before the view is created,
 * since onViewCreated reads it straight away. Sharing goes through imageTarget, which exports a
 * PDF with the loaded photo, or without it when loading fails, and then closes the progress.
 * requireMeasurement decides whether a tapped measurement may start: it either switches the parent
 * ExamMakerFragment to its pin view for that step or toasts the first prerequisite still missing.
 */
package app.exam2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ExamResult;
import app.jallato.PdfReportExporter;
import app.exam.ExamMeasurement;
import app.examlist.MeasurementAdapter;
import app.listeners.ButtonClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.BaseToolbarActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.extensions.MeasurementsView;

import java.text.SimpleDateFormat;

public class PreviewFragment extends BaseExamFragment {

    public static final int DEFAULT_CODE = 0;
    /**
     * Day, abbreviated month name, four-digit year and 24-hour time, using the device's default
     * locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm");

    /**
     * Must be non-null before onViewCreated, which dereferences it directly; also read by
     * imageTarget and the dialog listeners that hold this fragment.
     */
    public ExamResult examResult;
    public RecyclerView itemsRecyclerView;

    /**
     * Kept in a field because Picasso holds targets only weakly; a target held nowhere else could
     * be collected before a callback arrives.
     */
    public com.squareup.picasso.Target imageTarget = new com.squareup.picasso.Target() {
        @Override
        public void onPrepareLoad(Drawable errorDrawable) {}

        @Override
        public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
            // The progress is closed only after exportToPdf returns, so it stays visible for the
            // export.
            PdfReportExporter.exportToPdf(examResult, getContext(), bitmap);
            dismissProgress();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable d1) {
            // A failed photo load still produces a PDF, passing a null bitmap, and the user is
            // told the photo could not be loaded.
            PdfReportExporter.exportToPdf(examResult, getContext(), null);
            Toast.makeText(getActivity(), getString(R.string.cannot_load_examp_photo), Toast.LENGTH_LONG).show();
            dismissProgress();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root layout params are not resolved
        // against a parent.
        return inflater.inflate(R.layout.fra_preview, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        ((BaseToolbarActivity) getActivity()).toolbar.setTitle(examResult.examName);
        ((BaseToolbarActivity) getActivity()).toolbar.setSubtitle(getString(R.string.preview));

        // Posted so it runs after the first layout pass; read immediately, getMeasuredHeight would
        // still be 0 and the card would get zero height.
        view.post(new Runnable() {
            @Override public void run() {
                View cardView = view.findViewById(R.id.fra_preview_cardview);
                // The card takes half the fragment's height, e.g. a 1600 px tall view gives an 800
                // px card.
                cardView.getLayoutParams().height = view.getMeasuredHeight() / 2;
                cardView.requestLayout();
            }
        });

        MeasurementsView imageView = (MeasurementsView) view.findViewById(R.id.image);
        // The photo is used only when the URI exists and has a non-empty path; otherwise a bundled
        // drawable is shown and no result is attached to the view.
        if (examResult.examImageUri != null && examResult.examImageUri.getPath() != null && !examResult.examImageUri.getPath().isEmpty()) {
            imageView.setImage(ImageSource.uri(examResult.examImageUri));
            // Rotates the image according to the photo's EXIF orientation tag.
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            imageView.setDbResult(examResult);
        } else {
            imageView.setImage(ImageSource.resource(2131230999));
        }
        // Center-crop as the minimum scale means the image can never be zoomed out past filling
        // the view.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);

        TextView examNameView = (TextView) view.findViewById(R.id.item_exam_name);
        examNameView.setText(examResult.examName);

        TextView examDateView = (TextView) view.findViewById(R.id.item_exam_date);
        examDateView.setText(dateFormat.format(examResult.examDate));

        view.findViewById(R.id.action_delete).setOnClickListener(new ButtonClickListener(PreviewFragment.this));

        view.findViewById(R.id.action_share).setOnClickListener(new ClickDispatcher(PreviewFragment.this));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        itemsRecyclerView = (RecyclerView) view.findViewById(R.id.items_rv);
        // Tells the list that adapter changes never change its own size, so it can skip a full
        // relayout on each change.
        itemsRecyclerView.setHasFixedSize(true);
        itemsRecyclerView.setLayoutManager(layoutManager);

        // Must run after itemsRecyclerView is assigned above, because setupAdapter sets the
        // adapter on it.
        setupAdapter();
    }

    /**
     * Builds a new adapter from the current examResult on each call and links it back here through
     * a MeasurementListener; calling it again replaces the list with the result's present state.
     */
    public final void setupAdapter() {
        MeasurementAdapter adapter = new MeasurementAdapter(examResult, getContext());
        adapter.listener = new MeasurementListener(this);
        itemsRecyclerView.setAdapter(adapter);
    }

    /**
     * A measurement counts as done when its entry in examResult.measurements reports isMeasured or
     * hasMeasurement reports it. MANDATORY_DISTANCE_1 may always start; every other step needs it
     * first, and the edging and pupil-bridge steps need more. Each measurements.get call expects
     * the map to hold an entry for that key.
     */
    public final void requireMeasurement(final ExamMeasurement step) {

        boolean needPin = false;

        if (step == ExamMeasurement.MANDATORY_DISTANCE_1) {
            needPin = true;
        } else if (examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_1) || examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_1).isMeasured()) {
            switch (step) {
                case MIN_RIGHT_DIAMETER_EDGING: {
                    // Right edging needs MANDATORY_DISTANCE_2, RIGHT_PUPIL_CENTER_BRIDGE and
                    // LENS_DIAGONAL all done; the left case below mirrors this with
                    // LEFT_PUPIL_CENTER_BRIDGE.
                    needPin = (examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_2).isMeasured() || examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_2)) &&
                            (examResult.measurements.get(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE).isMeasured() || examResult.hasMeasurement(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE)) &&
                            (examResult.measurements.get(ExamMeasurement.LENS_DIAGONAL).isMeasured() || examResult.hasMeasurement(ExamMeasurement.LENS_DIAGONAL));
                    break;
                }
                case MIN_LEFT_DIAMETER_EDGING: {
                    needPin = (examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_2).isMeasured() || examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_2)) &&
                            (examResult.measurements.get(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE).isMeasured() || examResult.hasMeasurement(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE)) &&
                            (examResult.measurements.get(ExamMeasurement.LENS_DIAGONAL).isMeasured() || examResult.hasMeasurement(ExamMeasurement.LENS_DIAGONAL));
                    break;
                }
                case RIGHT_PUPIL_CENTER_BRIDGE:
                case LEFT_PUPIL_CENTER_BRIDGE: {
                    // Either pupil-bridge step needs only MANDATORY_DISTANCE_2 on top of the first
                    // distance.
                    needPin = (examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_2).isMeasured() || examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_2));
                    break;
                }
                default: {
                    needPin = true;
                    break;
                }
            }
        }

        if (needPin) {
            ((ExamMakerFragment) getParentFragment()).showPinFragment();
            ((ExamMakerFragment) getParentFragment()).currentStep = step;
            new Handler().postDelayed(new DelayedTask(((ExamMakerFragment) getParentFragment()), 2), 1);
        } else {
            Context ctx = getContext();
            int resId = 0;

            // Names the first missing prerequisite, checked in the same order as above; e.g. right
            // edging with both distances done but RIGHT_PUPIL_CENTER_BRIDGE not done names the
            // bridge measurement.
            switch (step) {
                case MIN_RIGHT_DIAMETER_EDGING: {
                    if (!examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_1).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_1))
                        resId = ExamMeasurement.MANDATORY_DISTANCE_1.getResourceId();
                    else if (!examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_2).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_2))
                        resId = ExamMeasurement.MANDATORY_DISTANCE_2.getResourceId();
                    else if (!examResult.measurements.get(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE))
                        resId = ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE.getResourceId();
                    else if (!examResult.measurements.get(ExamMeasurement.LENS_DIAGONAL).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.LENS_DIAGONAL))
                        resId = ExamMeasurement.LENS_DIAGONAL.getResourceId();
                    break;
                }

                case MIN_LEFT_DIAMETER_EDGING: {
                    if (!examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_1).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_1))
                        resId = ExamMeasurement.MANDATORY_DISTANCE_1.getResourceId();
                    else if (!examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_2).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_2))
                        resId = ExamMeasurement.MANDATORY_DISTANCE_2.getResourceId();
                    else if (!examResult.measurements.get(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE))
                        resId = ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE.getResourceId();
                    else if (!examResult.measurements.get(ExamMeasurement.LENS_DIAGONAL).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.LENS_DIAGONAL))
                        resId = ExamMeasurement.LENS_DIAGONAL.getResourceId();
                    break;
                }

                case RIGHT_PUPIL_CENTER_BRIDGE:
                case LEFT_PUPIL_CENTER_BRIDGE: {
                    if (!examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_1).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_1))
                        resId = ExamMeasurement.MANDATORY_DISTANCE_1.getResourceId();
                    else if (!examResult.measurements.get(ExamMeasurement.MANDATORY_DISTANCE_2).isMeasured() &&
                            !examResult.hasMeasurement(ExamMeasurement.MANDATORY_DISTANCE_2))
                        resId = ExamMeasurement.MANDATORY_DISTANCE_2.getResourceId();
                    break;
                }

                // Reached only when MANDATORY_DISTANCE_1 itself is not done, since any other step
                // with it done takes the pin path, so that is the one named.
                default: {
                    resId = ExamMeasurement.MANDATORY_DISTANCE_1.getResourceId();
                    break;
                }
            }

            // When no missing measurement was found, the same message is shown without a
            // measurement name.
            if (resId != 0) {
                Toast.makeText(ctx, String.format(getString(R.string.mandatory_measurement_should_be_finished_first), getString(resId)), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ctx, String.format(getString(R.string.mandatory_measurement_should_be_finished_first), ""), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface PreviewCallback { }
    public interface AdapterCallback { }

    /** The adapter's link back to the preview that shows it. */
    public static class MeasurementListener implements AdapterCallback {
        public final PreviewFragment fragment;

        public MeasurementListener(PreviewFragment fragment) {
            this.fragment = fragment;
        }
    }

}
