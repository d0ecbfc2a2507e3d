/*
 * Renders an exam result as a single-page PDF. The chart bitmap goes at the top, each
 * measurement's points are drawn over it as colored lines, and below come a title with the exam
 * date and one colored legend row per measurement showing its value in mm or N/A. The file is
 * written to app storage and offered through a share chooser using a FileProvider URI. Both loops
 * walk the measurements map's key set, so the order of lines and legend rows follows that map's
 * iteration order.
 */
package app.jallato;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.exam.ExamMeasurement;

import measurement.MeasurementPoint;

import app.model.ExamResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PdfReportExporter {
    /**
     * A null chartBitmap leaves the photo out. It draws one page as wide as the chart, saves
     * it under a random UUID name in the app files directory and opens a share chooser.
     */
    public static void exportToPdf(ExamResult examResult, Context context, Bitmap chartBitmap) {
        int h;
        // Starts with a slash because it is appended directly to the files directory string when
        // the File is built.
        String path = "/" + UUID.randomUUID() + ".pdf";

        Uri uri = null;

        // The placeholder is a blank 1200 by 1 bitmap, so the page is still 1200 wide and the text
        // starts near the top. From here on, chartBitmap is non-null.
        if (chartBitmap == null) chartBitmap = Bitmap.createBitmap(1200, 1, Bitmap.Config.ARGB_8888);
        if (chartBitmap != null) {
            int w = chartBitmap.getWidth();
            // Each measurement row has height 55px
            h = chartBitmap.getHeight() + 120 + 55 * examResult.measurements.size();


            PdfDocument document = new PdfDocument();
            Paint paint = new Paint();

            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(w, h, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();

            // The chart is drawn first, so the lines and text paint over it.
            canvas.drawBitmap(chartBitmap, 0, 0, paint);

            // Additional margins
            int yText = chartBitmap.getHeight() + 10;
            // Title text size; legend rows use a smaller size of 45.
            int fontSize = 60;
            int xText = 40;
            // The title baseline sits 65 below yText, leaving room above it for the 60-size text.
            int yTextDate = yText + 65;
            paint.setTextSize(fontSize);
            paint.setColor(Color.BLACK);


            // Rendering measurements lines
            for (ExamMeasurement measurement : examResult.measurements.keySet()) {
                Paint strokePaint = new Paint();
                strokePaint.setAntiAlias(true);
                strokePaint.setColor(context.getResources().getColor(measurement.getColorId()));

                strokePaint.setStrokeWidth(4);

                // Points are copied into a new list, so appending below does not change the points
                // stored in the exam result.
                List<MeasurementPoint> points = new ArrayList<>(examResult.measurements.get(measurement).getPoints());

                // Completing a single point with the last point
                MeasurementPoint lastPoint = examResult.lastPoint();
                // A lone point is paired with the exam's last point to form a segment. When
                // lastPoint is null, the measurement draws nothing.
                if (points.size() == 1 && lastPoint != null) {
                    points.add(lastPoint);
                }
                if (points.size() >= 2) {
                    // Two points make one segment, and four points make two separate segments (0
                    // to 1 and 2 to 3). Three points, or more than four, draw nothing.
                    if (points.size() == 2) {
                        canvas.drawLine(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y, strokePaint);
                    } else if (points.size() == 4) {
                        canvas.drawLine(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y, strokePaint);
                        canvas.drawLine(points.get(2).x, points.get(2).y, points.get(3).x, points.get(3).y, strokePaint);
                    } else {
                        continue;
                    }
                }
            }

            // Rendering report name and date
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm");
            // SimpleDateFormat uses the default locale, so the month abbreviation follows the
            // device language.
            canvas.drawText(examResult.examName + ", " + dateFormat.format(examResult.examDate), xText, yTextDate, paint);
            yText = yTextDate + 15; // Additional margin from date to measurements info


            // Rendering measurements legend
            for (ExamMeasurement measurement : examResult.measurements.keySet()) {
                // Each row advances 55 before drawing, matching the 55 per measurement reserved in
                // h.
                yText = yText + 55;

                // "#.0" always shows one decimal and drops a leading zero: 12.34 prints as "12.3",
                // and 0.5 prints as ".5".
                DecimalFormat decimalFormat = new DecimalFormat("#.0");

                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setColor(context.getResources().getColor(measurement.getColorId()));
                textPaint.setTextSize(45);

                String text;

                if (examResult.measurements.get(measurement).isMeasured() || examResult.canCalculate(measurement)) {
                    float d;
                    // Branches on how many points the measurement's definition uses, not on how
                    // many points were recorded.
                    switch (measurement.getPointList().size()) {
                        case 0:
                            // Special case operating with edgings
                            d = examResult.getValueWithoutPoints(measurement);

                            // An edging diameter is forced to 0, and so shown as N/A, when that
                            // side has no edging.
                            if (measurement == ExamMeasurement.MIN_LEFT_DIAMETER_EDGING && !examResult.hasLeftEdging()) {
                                d = 0;
                            } else if (measurement == ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING && !examResult.hasRightEdging()) {
                                d = 0;
                            }
                            break;
                        case 1:
                            // Single point diameters
                            d = examResult.getValueForOnePoint(measurement);
                            break;
                        case 2:
                            // Double(two) points line diameters
                            d = examResult.getValueForTwoPoints(measurement);
                            break;
                        default:
                            d = 0;
                            break;
                    }

                    // Any value that is not above zero shows N/A, including a forced 0, the
                    // default case and NaN.
                    if (d > 0) {
                        text = context.getString(measurement.getResourceId()) + " = " + decimalFormat.format(d) + " mm";
                    } else {
                        text = context.getString(measurement.getResourceId()) + " = N/A";
                    }
                } else {
                    text = context.getString(measurement.getResourceId()) + " = N/A";
                }

                canvas.drawText(text, xText, (float) yText, textPaint);
            }

            // The page must be finished before the document is written.
            document.finishPage(page);

            File myFile = new File(context.getFilesDir() + path);
            // The stream closes on both paths. On an IOException the document is closed too, and
            // no share is started.
            try (FileOutputStream out = new FileOutputStream(myFile)) {
                document.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
                // A file that could not be written whole is not shared.
                document.close();
                return;
            }
            document.close();
            // The authority must match a FileProvider declared by the app, and its paths must
            // cover the files directory, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, "com.js.mini.eyeexamapp.provider", myFile);
            if (uri != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.setType("application/pdf");
                // A null chooser title lets the system supply its default heading.
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                context.startActivity(shareIntent);
            }
        }
    }
}
