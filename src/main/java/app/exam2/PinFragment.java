/*
 * Child fragment of an ExamMakerFragment that shows the exam photo in a zoomable PinView and lets
 * the user drag a pointer image over it to place a point. onViewCreated finds the views, sets the
 * action bar text and loads the photo URI from the parent's ExamResult through Picasso into
 * imageTarget. Once the bitmap arrives, it is set on the PinView and the current step's pins are
 * drawn. The touch listener moves the pointer by layout margins. On release it converts the
 * pointer tip to image coordinates in pinPoint and updates the parent's confirm button and
 * progress.
 */
package app.exam2;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.extensions.PinView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import o.MultiTypeCallback;
import app.exam.ExamMeasurement;
import measurement.MeasurementEntry;
import measurement.MeasurementPoint;
import app.model.ExamResult;

public class PinFragment extends Fragment {

    public FrameLayout container;
    public ImageView pointer;
    public PinView pinView;
    public MeasurementPoint pinPoint;
    /**
     * Only checked for null here; when set, it must be a MultiTypeCallback whose target is the
     * ExamMakerFragment, because the release handler casts it that way.
     */
    public PinFragment.PinListener listener;
    /**
     * Distance from the touch point to the pointer's top-left margin, recorded on ACTION_DOWN so
     * the pointer keeps its grab offset while dragging.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Kept in a field because Picasso holds targets only weakly, so a local target could be
     * collected before the image arrives; load failures are ignored and leave the PinView empty.
     */
    public Target imageTarget = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
            PinFragment.this.pinView.setImage(ImageSource.bitmap(bitmap));
            PinFragment.this.refreshPins();
        }

        @Override
        public void onPrepareLoad(final Drawable drawable) {
        }

        @Override
        public void onBitmapFailed(final Exception ex, final Drawable drawable) {
        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            final int rawX = (int)motionEvent.getRawX();
            final int rawY = (int)motionEvent.getRawY();
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    // Example: a press at raw x 300 with leftMargin 100 gives offsetX 200; moving
                    // to raw x 350 sets leftMargin 150, accepted only if 150 plus the pointer
                    // width fits in the container width.
                    final int left = rawX - PinFragment.this.offsetX;
                    // Only the right and bottom edges are bounded; a move that would push past
                    // either one is dropped whole and the pointer stays put.
                    if (view.getWidth() + left <= PinFragment.this.container.getWidth()) {
                        final int top = rawY - PinFragment.this.offsetY;
                        if (view.getHeight() + top <= PinFragment.this.container.getHeight()) {
                            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                            layoutParams.leftMargin = rawX - PinFragment.this.offsetX;
                            layoutParams.topMargin = rawY - PinFragment.this.offsetY;
                            layoutParams.rightMargin = 0;
                            layoutParams.bottomMargin = 0;
                            view.setLayoutParams(layoutParams);
                            break;
                        }
                        break;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // The pin sits at the bottom-centre of the pointer image. A 40x60 pointer at
                    // (100, 200) marks view point (120, 260), which viewToSourceCoord maps to
                    // bitmap coordinates.
                    final int halfWidth = PinFragment.this.pointer.getWidth() / 2;
                    final int height = PinFragment.this.pointer.getHeight();
                    final PointF pointF = new PointF(PinFragment.this.pointer.getX() + halfWidth, PinFragment.this.pointer.getY() + height);
                    PinFragment.this.pinPoint = new MeasurementPoint(PinFragment.this.pinView.viewToSourceCoord(pointF).x, PinFragment.this.pinView.viewToSourceCoord(pointF).y);
                    if (PinFragment.this.listener != null) {
                        final ExamMakerFragment examMakerFragment = (ExamMakerFragment)((MultiTypeCallback)PinFragment.this.listener).target;
                        if (examMakerFragment.confirmButton != null && examMakerFragment.doneProgress != null) {
                            final int pointCount = examMakerFragment.currentStep.getPointList().size();
                            final int pinCount = examMakerFragment.examData.pointsOf(examMakerFragment.currentStep).size();
                            // A step needing two points with one already stored shows full
                            // progress and the done-all icon; any other count resets progress to
                            // zero and shows the single done icon.
                            if (pointCount == 2 && pinCount == 1) {
                                examMakerFragment.doneProgress.setProgress(1.0f);
                                examMakerFragment.confirmButton.setImageResource(R.drawable.ic_done_all);
                            }
                            else {
                                examMakerFragment.doneProgress.setProgress(0.0f);
                                examMakerFragment.confirmButton.setImageResource(R.drawable.ic_done);
                            }
                        }
                        // The done controls are made visible after every release, whatever the
                        // counts.
                        final View doneContainer = examMakerFragment.doneContainer;
                        if (doneContainer != null) {
                            doneContainer.setVisibility(View.VISIBLE);
                            break;
                        }
                        break;
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)view.getLayoutParams();
                    PinFragment.this.offsetX = rawX - layoutParams2.leftMargin;
                    PinFragment.this.offsetY = rawY - layoutParams2.topMargin;
                    break;
                }
            }
            // Returning true consumes every event, so the pointer keeps receiving move and up
            // events after the down.
            PinFragment.this.container.invalidate();
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, final Bundle bundle) {
        this.container = (FrameLayout)this.getView().findViewById(R.id.ingvw);
        this.pointer = (ImageView)this.getView().findViewById(R.id.movablePointer);
        this.pointer.setOnTouchListener(this.touchListener);
        this.pinView = (PinView)this.getView().findViewById(R.id.fra_pin_pinview);
        if (this.getExamData() != null) {
            ((AppCompatActivity)this.getActivity()).getSupportActionBar().setTitle(this.getExamData().examName);
        }
        Picasso picasso;
        Uri imageUri;
        // The vertex screen shows the vertex photo with centre-inside minimum scaling; other
        // parents show the main exam photo. Without exam data the method returns before any load
        // starts.
        if (this.getParentFragment() instanceof ExamVertexFragment) {
            ((AppCompatActivity)this.getActivity()).getSupportActionBar().setSubtitle(this.getString(R.string.vertex_distance));
            this.pinView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            if (this.getExamData() == null) {
                return;
            }
            picasso = Picasso.get();
            imageUri = this.getExamData().examVertexImageUri;
        }
        else {
            ((AppCompatActivity)this.getActivity()).getSupportActionBar().setSubtitle(this.getString(R.string.details));
            if (this.getExamData() == null) {
                return;
            }
            picasso = Picasso.get();
            imageUri = this.getExamData().examImageUri;
        }
        picasso.load(imageUri).into(this.imageTarget);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated without a parent view group, so the XML root's layout params are not resolved
        // against a container.
        return layoutInflater.inflate(R.layout.fra_pin, null);
    }

    public void refreshPins() {
        // Draws the pins stored for the current step. For the two pupil-centre-bridge steps, the
        // last stored point also becomes pendingPin; for every other step, pendingPin is cleared.
        final List<MeasurementPoint> pins = this.getExamData().pointsOf(this.getCurrentStep());
        this.pinView.setPins(pins);
        if (this.getCurrentStep() == ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE || this.getCurrentStep() == ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE) {
            this.pinView.pendingPin = this.getExamData().lastPoint();
            return;
        }
        this.pinView.pendingPin = null;
    }

    public void hidePointer() {
        final ImageView pointer = this.pointer;
        if (pointer != null) {
            pointer.setVisibility(View.GONE);
        }
    }

    /**
     * Records a new MeasurementEntry for the current step in the parent's measurements, then
     * redraws the pins at once.
     */
    public void addPin() {
        this.getExamData().measurements.put(this.getCurrentStep(), new MeasurementEntry(this.getCurrentStep()));
        this.refreshPins();
    }

    /**
     * Both getters cast the parent, so this fragment must be hosted by an ExamMakerFragment.
     */
    public ExamMeasurement getCurrentStep() {
        return ((ExamMakerFragment)this.getParentFragment()).currentStep;
    }

    public ExamResult getExamData() {
        return ((ExamMakerFragment)this.getParentFragment()).examData;
    }

    public interface PinListener
    {
    }
}
