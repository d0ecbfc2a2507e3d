/*
 * Extends the zoomable image view to draw the lines of every measurement stored in an ExamResult
 * over the image. setDbResult stores the exam and requests a redraw. onDraw then walks the
 * measurement map and maps each point from image to view coordinates, so the lines follow zoom and
 * pan.
 */
package com.js.mini.eyeexamapp.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.model.ExamResult;
import measurement.MeasurementPoint;
import app.exam.ExamMeasurement;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class MeasurementsView extends SubsamplingScaleImageView {

    public ExamResult dbResult;

    public MeasurementsView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * invalidate makes the next draw use the new exam; passing null clears the overlay.
     */
    public void setDbResult(ExamResult exam) {
        dbResult = exam;
        invalidate();
    }

    /**
     * Draws the points of each measurement as lines over the image.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the image is loaded and scaled, since point mapping needs the
        // current scale.
        if (!isReady() || dbResult == null)
            return;

        for (ExamMeasurement key : dbResult.measurements.keySet()) {
            if (dbResult == null)
                continue;
            // Each measurement gets its own paint, 4 px wide, in the colour resource from its key.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getContext().getResources().getColor(key.getColorId()));
            paint.setStrokeWidth(4);
            ArrayList<MeasurementPoint> points = new ArrayList<>(dbResult.measurements.get(key).getPoints());
            // lastPoint is read for every measurement but used only when that measurement has
            // exactly one point.
            MeasurementPoint pending = dbResult.lastPoint();
            // A measurement with one point is joined to the point it ends at, the bridge centre,
            // on a copy of the list, so the exam's own points stay as they are.
            if (points.size() == 1 && pending != null) {
                points.add(pending);
            }

            PointF tmpPoint = new PointF();
            // Two points make one line, four points make two lines
            if (points.size() >= 2) {
                if (points.size() == 2) {
                    // tmpPoint is reused, so each coordinate is copied out before the next
                    // conversion overwrites it.
                    sourceToViewCoord(points.get(0), tmpPoint);
                    float startX = tmpPoint.x;
                    float startY = tmpPoint.y;
                    sourceToViewCoord(points.get(1), tmpPoint);
                    float endX = tmpPoint.x;
                    float endY = tmpPoint.y;
                    canvas.drawLine(startX, startY, endX, endY, paint);
                }
                else if (points.size() == 4) {
                    sourceToViewCoord(points.get(0), tmpPoint);
                    float x = tmpPoint.x;
                    float y = tmpPoint.y;
                    sourceToViewCoord(points.get(1), tmpPoint);
                    canvas.drawLine(x, y, tmpPoint.x, tmpPoint.y, paint);
                    sourceToViewCoord(points.get(2), tmpPoint);
                    float startX = tmpPoint.x;
                    float startY = tmpPoint.y;
                    sourceToViewCoord(points.get(3), tmpPoint);
                    float endX = tmpPoint.x;
                    float endY = tmpPoint.y;
                    canvas.drawLine(startX, startY, endX, endY, paint);
                }
            }
        }
    }
}
