/*
 * Extends the zoomable image view to draw pin markers, the lines between them and a white grid
 * over the image. setPins or setPin replaces the pin list, reloads the scaled pin bitmap and grid
 * size, and redraws. pendingPin, when set, is appended if only one pin is shown. onDraw maps each
 * pin from image to view coordinates and draws the lines first, then the pin bitmaps over them,
 * then the grid across the whole view.
 */
package com.js.mini.eyeexamapp.extensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

import measurement.MeasurementPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class PinView extends SubsamplingScaleImageView {

    /**
     * Shared by lines, pins and grid; onDraw changes its colour, width and style as it goes, so
     * the last settings carry into the next frame.
     */
    public final Paint paint = new Paint();
    public final PointF tmpPoint = new PointF();
    /**
     * Scaled to screen density in loadPinBitmap and drawn with its bottom centre on each pin's
     * point.
     */
    public Bitmap pinBitmap;

    /**
     * Number of cells per side, so the grid has gridSize - 1 lines each way.
     */
    public int gridSize;
    public List<MeasurementPoint> pins = new ArrayList<>();
    public MeasurementPoint pendingPin;

    public PinView(Context context, AttributeSet attr) {
        super(context, attr);
        loadPinBitmap();
    }

    public final void loadPinBitmap() {
        float density = getResources().getDisplayMetrics().densityDpi;
        pinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pin_ready_blue);
        // The scale factor is densityDpi over 420. On a 560 dpi screen a 60 px wide bitmap becomes
        // 60 × 560 / 420 = 80 px, and the int cast truncates any fraction.
        float w = (density / DisplayMetrics.DENSITY_420) * pinBitmap.getWidth();
        float h = (density / DisplayMetrics.DENSITY_420) * pinBitmap.getHeight();
        pinBitmap = Bitmap.createScaledBitmap(pinBitmap, (int) w, (int) h, true);
        // The grid size is read again from the app on each load, replacing any value given to
        // setGridSize.
        gridSize = ExamApp.instance.getGridSize();
    }

    public void setPins(List<MeasurementPoint> pins) {
        this.pins = pins;
        loadPinBitmap();
        invalidate();
    }

    /**
     * singletonList cannot grow, so onDraw copies it before adding pendingPin.
     */
    public void setPin(MeasurementPoint point) {
        setPins(Collections.singletonList(point));
    }

    /**
     * Takes effect on the next redraw, since no invalidate is called here.
     */
    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    /**
     * Use super for pure zooming and panning, and use this view only for pins
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady()) {
            return;
        }
        paint.setAntiAlias(true);

        // Lines join the pins: two pins make one line, four pins make two lines
        if (pins.size() == 1 && pendingPin != null) {
            pins = new ArrayList<>(pins);
            pins.add(pendingPin);
        }
        if (pins.size() >= 2) {
            if (pins != null && pins.size() == 2) {
                sourceToViewCoord(pins.get(0), tmpPoint);
                // Subtracting half the width and the full height, then adding them back below,
                // puts the line ends exactly on the mapped points. With a width of 81 both steps
                // use 81 / 2 = 40, so they cancel.
                float startX = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float startY = tmpPoint.y - (pinBitmap.getHeight());
                sourceToViewCoord(pins.get(1), tmpPoint);
                float endX = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float endY = tmpPoint.y - (pinBitmap.getHeight());
                paint.setColor(getResources().getColor(android.R.color.holo_green_dark));
                paint.setStrokeWidth(8);
                float startXW = startX + pinBitmap.getWidth() / 2;
                float startYW = startY + pinBitmap.getHeight();
                float endXW = endX + pinBitmap.getWidth() / 2;
                float endYW = endY + pinBitmap.getHeight();
                canvas.drawLine(startXW, startYW, endXW, endYW, paint);
            } else if (pins != null && pins.size() == 3) {
                sourceToViewCoord(pins.get(0), tmpPoint);
                float x = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float y = tmpPoint.y - (pinBitmap.getHeight());
                sourceToViewCoord(pins.get(1), tmpPoint);
                float x1 = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float y1 = tmpPoint.y - (pinBitmap.getHeight());

                paint.setColor(getResources().getColor(android.R.color.holo_green_dark));
                paint.setStrokeWidth(8);

                float startXW = x + pinBitmap.getWidth() / 2;
                float startYW = y + pinBitmap.getHeight();
                float endXW = x1 + pinBitmap.getWidth() / 2;
                float endYW = y1 + pinBitmap.getHeight();
                canvas.drawLine(startXW, startYW, endXW, endYW, paint);

                sourceToViewCoord(pins.get(2), tmpPoint);
                float startX = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float startY = tmpPoint.y - (pinBitmap.getHeight());
                canvas.drawBitmap(pinBitmap, startX, startY, paint);
            } else if (pins != null && pins.size() == 4) {
                sourceToViewCoord(pins.get(0), tmpPoint);
                float x = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float y = tmpPoint.y - (pinBitmap.getHeight());
                sourceToViewCoord(pins.get(1), tmpPoint);
                float x1 = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float y1 = tmpPoint.y - (pinBitmap.getHeight());
                paint.setColor(getResources().getColor(android.R.color.holo_green_dark));

                paint.setStrokeWidth(8);
                float startXW = x + pinBitmap.getWidth() / 2;
                float startYW = y + pinBitmap.getHeight();
                float endXW = x1 + pinBitmap.getWidth() / 2;
                float endYW = y1 + pinBitmap.getHeight();
                canvas.drawLine(startXW, startYW, endXW, endYW, paint);
                sourceToViewCoord(pins.get(2), tmpPoint);
                float startX = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float startY = tmpPoint.y - (pinBitmap.getHeight());
                sourceToViewCoord(pins.get(3), tmpPoint);
                float endX = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float endY = tmpPoint.y - (pinBitmap.getHeight());
                startXW = startX + pinBitmap.getWidth() / 2;
                startYW = startY + pinBitmap.getHeight();
                endXW = endX + pinBitmap.getWidth() / 2;
                endYW = endY + pinBitmap.getHeight();
                canvas.drawLine(startXW, startYW, endXW, endYW, paint);
            }
        }
        // Pins are drawn after the lines so they sit on top; pins with hidden set are skipped, but
        // their lines were already drawn.
        if (pinBitmap != null) {
            for (int i = 0; i < pins.size(); i++) {
                if (pins.get(i).hidden) continue;
                sourceToViewCoord(pins.get(i), tmpPoint);
                float vX = tmpPoint.x - (pinBitmap.getWidth() / 2);
                float vY = tmpPoint.y - (pinBitmap.getHeight());
                canvas.drawBitmap(pinBitmap, vX, vY, paint);
            }
        }
        int width = getWidth();
        int height = getHeight();
        paint.setAntiAlias(true);
        // The STROKE style stays set on the shared paint for later frames.
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Lines run from gridSize - 1 down to 1, so with gridSize 3 on a 900 px wide view the
        // vertical lines fall at 600 and 300. A gridSize of 1 or less draws no grid.
        for (int i = gridSize - 1; i > 0; i--) {
            canvas.drawLine((width / (float) gridSize) * i, 0, (width / (float) gridSize) * i, height, paint);
            canvas.drawLine(0, (height / (float) gridSize) * i, width, (height / (float) gridSize) * i, paint);
        }
    }
}
