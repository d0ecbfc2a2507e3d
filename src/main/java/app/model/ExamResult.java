/*
 * Holds one exam's data and derives its measured values. Pins placed on the photo are kept per
 * measurement, and values entered by hand are kept per measurement. Most getters prefer a hand
 * value, then fall back to pins converted to mm with the pinned lens width as the scale. One-pin
 * measurements run to the midpoint of the two bridge pins, and two-pin ones run between their
 * pins. The edging diameters are computed from lens width, bridge, lens diagonal and a pupil to
 * bridge value, and any value that cannot be worked out is returned as 0.
 */
package app.model;

import android.net.Uri;

import java.util.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exam.ExamMeasurement;
import measurement.MeasurementEntry;
import measurement.MeasurementPoint;

/**
 * One exam, stored as a row of entity_result.
 */
public class ExamResult {
    public int id;
    /**
     * These Integer fields may be null, unlike the int fields.
     */
    public Integer inclinationAngle;
    public Integer pantoscopicTilt;
    public Integer textResultTypeA;
    public Integer textResultTypeB;
    public Integer textResultTypeC;
    public Integer textResultTypeD;
    public String examName;
    /**
     * The lens width in mm is the scale of every pin-based value; 0 or less turns those values
     * into 0.
     */
    public int examLensWidth;
    /** A new exam is dated when it is made: the exam list prints every exam's date. */
    public Date examDate = new Date();
    public Uri examImageUri;
    public Uri examVertexImageUri;
    /** Pins of each measurement, stored in exam_distances. */
    public Map<ExamMeasurement, MeasurementEntry> measurements = new HashMap<>();
    /** Values entered by hand, in mm, stored in exam_manual_distances. */
    public Map<ExamMeasurement, Double> examManualDistances = new HashMap<>();
    /** The notes form, stored in additional_manual_data. */
    public ExamOptions additionalManualData = new ExamOptions();

    /** True when a value was entered by hand for the measurement. */
    public boolean hasMeasurement(ExamMeasurement measurement) {
        // Only the key counts, so a hand value of 0 is still an entered value.
        return examManualDistances.containsKey(measurement);
    }

    // --- EDITOR ---

    /** The pins placed for the measurement; empty when it is not a step of the exam. */
    public List<MeasurementPoint> pointsOf(ExamMeasurement measurement) {
        MeasurementEntry entry = measurements.get(measurement);
        // The empty list for a missing entry is a fresh one that the map does not hold, so adding
        // to it stores nothing; use addPin instead.
        return entry == null ? new ArrayList<MeasurementPoint>() : entry.getPoints();
    }

    /** Adds a pin to the measurement's entry, creating the entry when it is missing. */
    public void addPin(ExamMeasurement measurement, MeasurementPoint point) {
        MeasurementEntry entry = measurements.get(measurement);
        if (entry == null) {
            entry = new MeasurementEntry(measurement);
            // Once measurements is a LinkedHashMap, a new key is appended after the others.
            measurements.put(measurement, entry);
        }
        entry.getPoints().add(point);
    }

    /** True once every point of the measurement has a pin. */
    public boolean isMeasurementComplete(ExamMeasurement measurement) {
        MeasurementEntry entry = measurements.get(measurement);
        // Values entered by hand are ignored here, unlike in isMeasured.
        return entry != null && entry.isMeasured();
    }

    /** True when the measurement holds any pin. */
    public boolean isFilled(ExamMeasurement measurement) {
        // One pin is enough, even when the measurement needs more.
        return !pointsOf(measurement).isEmpty();
    }

    // --- RESULTS ---

    /** Long edge of a standard plastic card (ISO/IEC 7810 ID-1), the scale of the vertex photo, in mm. */
    public static final float PLASTIC_CARD_LENGTH = 85.6f;

    /**
     * Replaces the measurement map with the given measurements, in that order. Pins already placed
     * for a listed measurement, and the vertex pins, are kept.
     */
    public void setMeasurements(List<ExamMeasurement> list) {
        // Example: entries {A with 2 pins, VERTEX with 4 pins} and list [B, A] become {B empty, A
        // with its 2 pins, VERTEX with its 4}. Any other old entry is dropped with its pins, while
        // examManualDistances is left as it was. A measurement listed twice keeps its first
        // position.
        Map<ExamMeasurement, MeasurementEntry> entries = new LinkedHashMap<>();
        for (ExamMeasurement m : list) {
            MeasurementEntry entry = measurements.get(m);
            entries.put(m, entry != null ? entry : new MeasurementEntry(m));
        }
        MeasurementEntry vertex = measurements.get(ExamMeasurement.VERTEX);
        // VERTEX goes last unless the list placed it, so a reorder never loses vertex pins.
        if (vertex != null && !entries.containsKey(ExamMeasurement.VERTEX)) {
            entries.put(ExamMeasurement.VERTEX, vertex);
        }
        measurements = entries;
    }

    /** True when every pin of the measurement is placed, or a value was entered by hand. */
    public boolean isMeasured(ExamMeasurement m) {
        MeasurementEntry entry = measurements.get(m);
        // The entry must exist: a hand value for a measurement that is not a step of the exam
        // still gives false.
        return entry != null && (entry.isMeasured() || hasMeasurement(m));
    }

    /** True when the measurement has a value without its own pins: one entered by hand, or the lens width. */
    public boolean hasFallback(ExamMeasurement m) {
        if (m == ExamMeasurement.MANDATORY_DISTANCE_1) {
            // For this measurement the lens width counts whether or not a hand value was entered.
            return examLensWidth > 0;
        }
        return hasMeasurement(m);
    }

    /** True when a value can be given from other data than the measurement's own pins. */
    public boolean canCalculate(ExamMeasurement m) {
        if (hasFallback(m)) {
            return true;
        }
        if (m == ExamMeasurement.MIN_LEFT_DIAMETER_EDGING) {
            return hasLeftEdging();
        }
        if (m == ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING) {
            return hasRightEdging();
        }
        return false;
    }

    /**
     * True when another chosen measurement is calculated from this one: the lens width is the scale
     * of every value, the bridge centre is the end of both pupil to bridge values, and the edging
     * diameters need the bridge, the lens diagonal and the pupil to bridge value of their side.
     */
    public boolean isMandatory(ExamMeasurement m) {
        // These test whether a measurement is chosen, not whether it is measured.
        boolean left = measurements.containsKey(ExamMeasurement.MIN_LEFT_DIAMETER_EDGING);
        boolean right = measurements.containsKey(ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING);
        switch (m) {
            case MANDATORY_DISTANCE_1:
                return true;
            case MANDATORY_DISTANCE_2:
                // Example: choosing only MIN_LEFT_DIAMETER_EDGING makes MANDATORY_DISTANCE_2,
                // LENS_DIAGONAL and LEFT_PUPIL_CENTER_BRIDGE mandatory, but not
                // RIGHT_PUPIL_CENTER_BRIDGE.
                return left || right
                        || measurements.containsKey(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE)
                        || measurements.containsKey(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE);
            case LENS_DIAGONAL:
                return left || right;
            case LEFT_PUPIL_CENTER_BRIDGE:
                return left;
            case RIGHT_PUPIL_CENTER_BRIDGE:
                return right;
            default:
                return false;
        }
    }

    /** The left edging diameter can be calculated: bridge, lens diagonal and left pupil to bridge have values. */
    public boolean hasLeftEdging() {
        return hasEdgingData(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE);
    }

    /** The right edging diameter can be calculated: bridge, lens diagonal and right pupil to bridge have values. */
    public boolean hasRightEdging() {
        return hasEdgingData(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE);
    }

    private boolean hasEdgingData(ExamMeasurement pupilToBridge) {
        // Each part may come from pins or from a hand value; any part at 0, such as a pin distance
        // with no scale, makes the result false.
        return getValueForTwoPoints(ExamMeasurement.MANDATORY_DISTANCE_2) > 0
                && getValueForTwoPoints(ExamMeasurement.LENS_DIAGONAL) > 0
                && getValueForOnePoint(pupilToBridge) > 0;
    }

    /**
     * Value in mm of a measurement without pins, the minimal lens diameter for edging: the lens
     * diagonal plus twice the decentration, the decentration being half the frame's centre
     * distance (lens width plus bridge) less the pupil to bridge centre value of that side.
     */
    public float getValueWithoutPoints(ExamMeasurement m) {
        // A hand value for the diameter itself wins over the formula.
        if (hasMeasurement(m)) {
            return examManualDistances.get(m).floatValue();
        }
        ExamMeasurement pupilToBridge;
        if (m == ExamMeasurement.MIN_LEFT_DIAMETER_EDGING) {
            pupilToBridge = ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE;
        } else if (m == ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING) {
            pupilToBridge = ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE;
        } else {
            return 0;
        }
        if (!hasEdgingData(pupilToBridge)) {
            return 0;
        }
        // Example: lens width 50 and bridge 18 give halfFrame 34. A pupil to bridge value of 31
        // gives decentration 3, and diagonal 52 gives 52 + 2 × 3 = 58. Because of Math.abs, a
        // pupil value of 37 also gives 58.
        float halfFrame = (getValueForTwoPoints(ExamMeasurement.MANDATORY_DISTANCE_1)
                + getValueForTwoPoints(ExamMeasurement.MANDATORY_DISTANCE_2)) / 2;
        float decentration = Math.abs(halfFrame - getValueForOnePoint(pupilToBridge));
        return getValueForTwoPoints(ExamMeasurement.LENS_DIAGONAL) + 2 * decentration;
    }

    /** Value in mm of a one-pin measurement: from its pin to the bridge centre. */
    public float getValueForOnePoint(ExamMeasurement m) {
        if (hasMeasurement(m)) {
            return examManualDistances.get(m).floatValue();
        }
        // Only the first pin is used when more are placed.
        List<MeasurementPoint> points = pinsOf(m, 1);
        // The centre comes from the bridge pins only, so a bridge entered by hand gives no centre
        // and the value is 0.
        MeasurementPoint centre = lastPoint();
        if (points == null || centre == null) {
            return 0;
        }
        return toMm(distance(points.get(0), centre));
    }

    /** Value in mm of a two-pin measurement: the distance between its pins. */
    public float getValueForTwoPoints(ExamMeasurement m) {
        if (m == ExamMeasurement.MANDATORY_DISTANCE_1) {
            // The lens width is returned before any hand value for this measurement is looked at.
            return examLensWidth;
        }
        if (hasMeasurement(m)) {
            return examManualDistances.get(m).floatValue();
        }
        List<MeasurementPoint> points = pinsOf(m, 2);
        if (points == null) {
            return 0;
        }
        // Example: pins (0, 0) and (30, 40) are 50 px apart; with lens pins 100 px apart and
        // examLensWidth 50, toMm gives 25 mm.
        return toMm(distance(points.get(0), points.get(1)));
    }

    /**
     * Vertex distance in mm from the vertex photo, whose scale is the plastic card edge (first two
     * pins); the last two pins span the vertex distance. 0 when not measured.
     */
    public float getVertex() {
        if (hasMeasurement(ExamMeasurement.VERTEX)) {
            return examManualDistances.get(ExamMeasurement.VERTEX).floatValue();
        }
        List<MeasurementPoint> points = pinsOf(ExamMeasurement.VERTEX, 4);
        if (points == null) {
            return 0;
        }
        // The vertex photo has its own scale, so this works without the lens width.
        float card = distance(points.get(0), points.get(1));
        if (card <= 0) {
            return 0;
        }
        // Example: card pins 428 px apart give 85.6 / 428 = 0.2 mm per px, so vertex pins 60 px
        // apart give 12 mm.
        return distance(points.get(2), points.get(3)) * PLASTIC_CARD_LENGTH / card;
    }

    /** The exam can be shared as a report: it has a photo and its lens width is pinned. */
    public boolean isShareable() {
        // An image Uri equal to Uri.EMPTY counts as no photo; examLensWidth itself is not checked.
        return examImageUri != null && !Uri.EMPTY.equals(examImageUri)
                && pinsOf(ExamMeasurement.MANDATORY_DISTANCE_1, 2) != null;
    }

    /**
     * The point a one-pin measurement ends at: the centre of the bridge, between the two bridge
     * pins. Null while the bridge is not pinned.
     */
    public MeasurementPoint lastPoint() {
        List<MeasurementPoint> bridge = pinsOf(ExamMeasurement.MANDATORY_DISTANCE_2, 2);
        if (bridge == null) {
            return null;
        }
        // Example: bridge pins (100, 200) and (140, 210) give (120, 205); a new point is built on
        // each call.
        return new MeasurementPoint((bridge.get(0).x + bridge.get(1).x) / 2, (bridge.get(0).y + bridge.get(1).y) / 2);
    }

    /** The measurement's pins when at least count are placed, else null. */
    private List<MeasurementPoint> pinsOf(ExamMeasurement m, int count) {
        MeasurementEntry entry = measurements.get(m);
        // Callers read only the first count pins, so any extra pins are ignored.
        if (entry == null || entry.getPoints().size() < count) {
            return null;
        }
        return entry.getPoints();
    }

    /** Pixels to mm, with the pinned lens width (MANDATORY_DISTANCE_1) as the scale; 0 without it. */
    private float toMm(float pixels) {
        List<MeasurementPoint> lens = pinsOf(ExamMeasurement.MANDATORY_DISTANCE_1, 2);
        // Both the pinned lens width and a positive examLensWidth are needed; if either is missing
        // the result is 0.
        if (lens == null || examLensWidth <= 0) {
            return 0;
        }
        float lensPixels = distance(lens.get(0), lens.get(1));
        // Coincident lens pins would divide by zero, so they give 0 instead.
        if (lensPixels <= 0) {
            return 0;
        }
        return pixels * examLensWidth / lensPixels;
    }

    private static float distance(MeasurementPoint a, MeasurementPoint b) {
        // Math.hypot gives the straight-line distance without overflow in the squares.
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Orders measurements by their step index. */
    public class MeasurementComparator implements Comparator<ExamMeasurement> {
        @Override
        public int compare(ExamMeasurement left, ExamMeasurement right) {
            // Sorts by ascending index: indices 2 and 5 give -3, so the first one sorts earlier.
            return left.getIndex() - right.getIndex();
        }
    }
}
