/*
 * Feeds the exam list RecyclerView from two lists: allExams keeps every exam it was given, and
 * exams holds the visible subset that NameFilter rebuilds. All binding and row clicks read exams.
 * Each bind attaches position-based listeners and, unless the app's collapsed-list setting hides
 * them, shows a preview image and a summary. The summary joins the measurement texts with commas:
 * mandatory ones first, then optional ones, each group sorted by OrdinalComparator.
 */
package app.examlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.extensions.MeasurementsView;

import app.jallato.OrdinalComparator;
import app.exam.ExamMeasurement;
import measurement.MeasurementEntry;
import app.model.ExamResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This Adapter populates recycler view with exams.
 */
public class ExamsAdapter extends RecyclerView.Adapter {

    /**
     * This is a copy of the constructor's list, or null when null was given; NameFilter clears and
     * refills it in place.
     */
    public final List<ExamResult> exams;

    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm");
    public ExamsListActivity.ActionCallback callback;
    /**
     * The pattern always prints one decimal and no forced leading zero, so 12.34 becomes "12.3",
     * 50 becomes "50.0" and 0.5 becomes ".5".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.0");

    public static class ExamViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView dateView;
        public MeasurementsView examImage;

        public TextView descriptionView;

        public ImageView moreButton;
        public ImageView shareButton;
        public ImageView deleteButton;

        public ExamViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_exam_name);
            dateView = itemView.findViewById(R.id.item_exam_date);
            moreButton = itemView.findViewById(R.id.action_more);
            deleteButton = itemView.findViewById(R.id.action_delete);
            shareButton = itemView.findViewById(R.id.action_share);
            examImage = itemView.findViewById(R.id.item_exam_image);
            // The preview is a static thumbnail: zoom, pan and quick-scale are off, and the image
            // fills the view with center crop.
            examImage.setZoomEnabled(false);
            examImage.setPanEnabled(false);
            examImage.setQuickScaleEnabled(false);
            examImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            descriptionView = itemView.findViewById(R.id.item_exam_description);
        }
    }

    /** Every exam the adapter was given; the name filter shows a part of them in exams. */
    public final List<ExamResult> allExams = new ArrayList<>();
    public final NameFilter nameFilter = new NameFilter();

    public ExamsAdapter(List<ExamResult> exams) {
        // Copying keeps filter changes out of the caller's list. With null input, getItemCount
        // returns 0 and filter does nothing.
        this.exams = exams == null ? null : new ArrayList<>(exams);
        if (exams != null) allExams.addAll(exams);
    }

    public NameFilter getNameFilter() {
        return nameFilter;
    }

    /** Search from the toolbar: shows the exams whose name contains the text, ignoring case. */
    public class NameFilter {
        public void filter(String name) {
            if (exams == null) return;
            // A null query counts as empty and shows every exam.
            String text = name == null ? "" : name.toLowerCase();
            exams.clear();
            for (ExamResult exam : allExams) {
                // With query "ann", an exam named "Joanne" stays and one with a null name is
                // dropped; an empty query keeps all exams, null names included.
                if (text.isEmpty() || (exam.examName != null && exam.examName.toLowerCase().contains(text))) {
                    exams.add(exam);
                }
            }
            // Rebinding every row also gives each row listener its new position.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam, parent, false);
        return new ExamViewHolder(itemView);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ExamViewHolder holder = (ExamViewHolder) viewHolder;
        // The row tap uses kind 0 (open), the share button kind 1, the delete button kind 2, and
        // the image kind 3.
        holder.itemView.setOnClickListener(new ExamItemClickListener(this, position, 0));
        holder.nameView.setText(exams.get(position).examName);
        holder.dateView.setText(dateFormat.format(this.exams.get(position).examDate));
        holder.shareButton.setOnClickListener(new ExamItemClickListener(this, position, 1));
        holder.deleteButton.setOnClickListener(new ExamItemClickListener(this, position, 2));
        holder.moreButton.setOnClickListener(new ExamMenuClickListener(this, holder, position));

        // In collapsed mode, the image and description are hidden, but the description text is
        // still built below.
        if (ExamApp.instance.isListCollapsed()) {
            holder.examImage.setVisibility(View.GONE);
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            Uri imagePath = exams.get(position).examImageUri;
            // An image is shown only when the Uri has a non-empty path; otherwise the appbar
            // drawable is the placeholder.
            if(imagePath != null && !imagePath.getPath().isEmpty()){
                holder.examImage.setImage(ImageSource.uri(imagePath));
                holder.examImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                // The exam is passed to the view only when a real exam image is shown, not the
                // placeholder.
                holder.examImage.setDbResult(exams.get(position));
            }else{
                holder.examImage.setImage(ImageSource.resource(R.drawable.appbar));
            }
            holder.examImage.setVisibility(View.VISIBLE);
            holder.descriptionView.setVisibility(View.VISIBLE);
        }

        holder.examImage.setOnClickListener(new ExamItemClickListener(this, position, 3));

        TextView descriptionView = holder.descriptionView;
        ExamResult exam = exams.get(position);
        Context context = holder.itemView.getContext();
        StringBuilder builder = new StringBuilder();

        // The mandatory group always takes both MANDATORY_DISTANCE entries plus any other
        // measurement the exam marks as mandatory. VERTEX is excluded from both groups, so it
        // never appears in the summary.
        ArrayList<MeasurementEntry> orderedMandatory = new ArrayList<>();
        List<MeasurementEntry> measurementList = new ArrayList<>(exam.measurements.values());
        for (int i =0; i < measurementList.size(); i++) {
            ExamMeasurement m = measurementList.get(i).measurement;
            if (m == ExamMeasurement.MANDATORY_DISTANCE_1 ||
                    m == ExamMeasurement.MANDATORY_DISTANCE_2 ||
                    (exam.isMandatory(m) && m != ExamMeasurement.VERTEX)) {
                orderedMandatory.add(measurementList.get(i));
            }
        }
        Collections.sort(orderedMandatory, new OrdinalComparator());

        ArrayList<MeasurementEntry> orderedOptional = new ArrayList<>();
        for (int i =0; i < measurementList.size(); i++) {
            ExamMeasurement m = measurementList.get(i).measurement;
            // The optional group is the remainder: not a mandatory distance, not VERTEX and not
            // mandatory for this exam.
            if (m != ExamMeasurement.MANDATORY_DISTANCE_1 &&
                    m != ExamMeasurement.MANDATORY_DISTANCE_2 &&
                    m != ExamMeasurement.VERTEX &&
                    !exam.isMandatory(m)) {
                orderedOptional.add(measurementList.get(i));
            }
        }
        Collections.sort(orderedOptional, new OrdinalComparator());

        // The mandatory group is listed first, and optional entries follow in their own sorted
        // order.
        orderedMandatory.addAll(orderedOptional);

        for (int i=0; i < orderedMandatory.size(); i++) {
            ExamMeasurement measurement = orderedMandatory.get(i).measurement;
            String textToAppend;
            if (exam.measurements.get(measurement).isMeasured()) {
                // The number of points the measurement defines picks how its value is computed: 0,
                // 1 or 2 points use the matching getter. With more than 2, the value stays 0 and
                // prints as "?".
                int pointListSize = measurement.getPointList().size();
                float radius = 0f;
                if (pointListSize == 0) {
                    radius = exam.getValueWithoutPoints(measurement);
                    // A minimum edging diameter counts as unknown when the exam has no edging on
                    // that side.
                    if ((measurement == ExamMeasurement.MIN_LEFT_DIAMETER_EDGING && !exam.hasLeftEdging()) ||
                            (measurement == ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING && !exam.hasRightEdging())) {
                        radius = 0f;
                    }
                } else if (pointListSize == 1) {
                    radius = exam.getValueForOnePoint(measurement);
                } else if (pointListSize == 2) {
                    radius = exam.getValueForTwoPoints(measurement);
                }

                // Only a positive value is printed, as in "name = 12.3 mm"; zero or a negative
                // value prints "name = ?".
                if(radius > 0){
                    textToAppend = context.getString(measurement.getResourceId()) + " = " + decimalFormat.format(radius) + " mm";
                }else{
                    textToAppend = context.getString(measurement.getResourceId()) + " = ?";
                }
            } else {
                // An unmeasured MANDATORY_DISTANCE_1 falls back to the exam's lens width, so a
                // width of 50 prints "50.0 mm".
                if (measurement == ExamMeasurement.MANDATORY_DISTANCE_1) {
                    textToAppend = context.getString(measurement.getResourceId()) + " = " + decimalFormat.format(exam.examLensWidth) + " mm";
                } else {
                    textToAppend = context.getString(measurement.getResourceId()) + " = ?";
                }
            }
            builder.append(textToAppend);
            // The comma goes only between entries, so a single entry has no trailing separator.
            if(i < orderedMandatory.size()-1){
                builder.append(", ");
            }

        }
        descriptionView.setText(builder.toString());
    }

    @Override
    public int getItemCount() {
        if(exams == null) return 0;
        return exams.size();
    }
}
