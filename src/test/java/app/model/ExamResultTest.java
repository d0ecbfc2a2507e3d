/*
 * Checks how ExamResult turns pinned points and hand-entered values into millimetres. The helpers
 * build an exam with a 50 mm lens width and a chosen measurement list, then add pins in x, y
 * pairs. Pixel lengths become millimetres through the scale set by the MANDATORY_DISTANCE_1 pins,
 * and a value in examManualDistances takes precedence over one worked out from pins in every case
 * shown.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import app.exam.ExamMeasurement;
import measurement.MeasurementPoint;

/** The result rules; values worked out by hand at 0.25 mm a pixel (lens width 50 mm pinned over 200 px). */
public class ExamResultTest {

    /**
     * The 50 mm lens width is the length the MANDATORY_DISTANCE_1 pins stand for, which fixes the
     * scale for every pinned value.
     */
    static ExamResult exam(ExamMeasurement... chosen) {
        ExamResult exam = new ExamResult();
        exam.examLensWidth = 50;
        exam.setMeasurements(Arrays.asList(chosen));
        return exam;
    }

    /**
     * Reads xy as x, y pairs and adds one pin per pair, so the array length must be even; an odd
     * length throws on the last pair.
     */
    static void pin(ExamResult exam, ExamMeasurement m, float... xy) {
        for (int i = 0; i < xy.length; i += 2) exam.addPin(m, new MeasurementPoint(xy[i], xy[i + 1]));
    }

    @Test
    public void twoPointValue() {
        ExamResult exam = exam(ExamMeasurement.MANDATORY_DISTANCE_1, ExamMeasurement.PUPIL_DISTANCE, ExamMeasurement.LENS_HEIGHT);
        assertEquals(50f, exam.getValueForTwoPoints(ExamMeasurement.MANDATORY_DISTANCE_1), 0f); // the lens width itself
        pin(exam, ExamMeasurement.PUPIL_DISTANCE, 0, 0, 240, 0);
        assertEquals(0f, exam.getValueForTwoPoints(ExamMeasurement.PUPIL_DISTANCE), 0f); // no scale pinned
        pin(exam, ExamMeasurement.MANDATORY_DISTANCE_1, 100, 100, 300, 100);
        // The 200 px between the scale pins stand for 50 mm, 0.25 mm a pixel, so the 240 px pupil
        // pins give 240 x 0.25 = 60 mm.
        assertEquals(60f, exam.getValueForTwoPoints(ExamMeasurement.PUPIL_DISTANCE), 1e-4f);
        pin(exam, ExamMeasurement.LENS_HEIGHT, 0, 0);
        assertEquals(0f, exam.getValueForTwoPoints(ExamMeasurement.LENS_HEIGHT), 0f); // one pin of two
        exam.examManualDistances.put(ExamMeasurement.PUPIL_DISTANCE, 61.5);
        assertEquals(61.5f, exam.getValueForTwoPoints(ExamMeasurement.PUPIL_DISTANCE), 0f); // the hand value wins
    }

    @Test
    public void onePointValueAndEdgingDiameter() {
        ExamResult exam = exam(ExamMeasurement.MANDATORY_DISTANCE_1, ExamMeasurement.MANDATORY_DISTANCE_2,
                ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE, ExamMeasurement.LENS_DIAGONAL,
                ExamMeasurement.MIN_LEFT_DIAMETER_EDGING, ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING);
        pin(exam, ExamMeasurement.MANDATORY_DISTANCE_1, 100, 100, 300, 100);
        pin(exam, ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE, 200, 100);
        assertNull(exam.lastPoint());
        assertEquals(0f, exam.getValueForOnePoint(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE), 0f); // no bridge centre
        assertEquals(0f, exam.getValueWithoutPoints(ExamMeasurement.MIN_LEFT_DIAMETER_EDGING), 0f); // data missing
        assertFalse(exam.hasLeftEdging());

        pin(exam, ExamMeasurement.MANDATORY_DISTANCE_2, 300, 100, 380, 100); // 20 mm, centre (340,100)
        // The diagonal pins differ by 160 px and 120 px, a 200 px hypotenuse.
        pin(exam, ExamMeasurement.LENS_DIAGONAL, 300, 50, 140, 170); // 200 px = 50 mm
        // The bridge centre is the midpoint (340,100) of the MANDATORY_DISTANCE_2 pins, 140 px
        // from the pin at (200,100), and 140 x 0.25 = 35 mm.
        assertEquals(35f, exam.getValueForOnePoint(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE), 1e-4f); // 140 px
        // Pinning the second mandatory distance and the diagonal turns left edging on, while
        // nothing on the right side has been pinned.
        assertTrue(exam.hasLeftEdging());
        assertFalse(exam.hasRightEdging());
        // 50 + 2 * |(50 + 20) / 2 - 35| = 50
        assertEquals(50f, exam.getValueWithoutPoints(ExamMeasurement.MIN_LEFT_DIAMETER_EDGING), 1e-4f);
        exam.examManualDistances.put(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE, 32.0);
        assertEquals(32f, exam.getValueForOnePoint(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE), 0f);
        // The hand value 32 replaces the pinned 35, so the formula gives 50 + 2 x |35 - 32| = 56.
        assertEquals(56f, exam.getValueWithoutPoints(ExamMeasurement.MIN_LEFT_DIAMETER_EDGING), 1e-4f); // 50 + 2 * 3
        assertEquals(0f, exam.getValueWithoutPoints(ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING), 0f);
        assertEquals(0f, exam.getValueWithoutPoints(ExamMeasurement.PUPIL_DISTANCE), 0f); // not a diameter
        exam.examManualDistances.put(ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING, 58.0);
        // A hand value for right edging is returned even though none of the right-side pins it
        // would otherwise be computed from exist.
        assertEquals(58f, exam.getValueWithoutPoints(ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING), 0f);
    }

    @Test
    public void vertexFromThePlasticCardScale() {
        ExamResult exam = exam(ExamMeasurement.MANDATORY_DISTANCE_1);
        assertEquals(0f, exam.getVertex(), 0f);
        // The first pair spans 856 px for the 85.6 mm card, 0.1 mm a pixel, so the second pair's
        // 120 px gives 12 mm; no lens-width pins are needed for the vertex.
        pin(exam, ExamMeasurement.VERTEX, 0, 0, 856, 0, 10, 10, 10, 130); // card 856 px = 85.6 mm
        assertEquals(12f, exam.getVertex(), 1e-4f);
        exam.examManualDistances.put(ExamMeasurement.VERTEX, 13.0);
        assertEquals(13f, exam.getVertex(), 0f);
    }

    @Test
    public void mandatoryMeasurementsFollowTheChosenOnes() {
        // Only the first mandatory distance is required when no bridge-centre or edging
        // measurement is chosen.
        ExamResult plain = exam(ExamMeasurement.MANDATORY_DISTANCE_1, ExamMeasurement.MANDATORY_DISTANCE_2, ExamMeasurement.PUPIL_DISTANCE);
        assertTrue(plain.isMandatory(ExamMeasurement.MANDATORY_DISTANCE_1));
        assertFalse(plain.isMandatory(ExamMeasurement.MANDATORY_DISTANCE_2));
        assertFalse(plain.isMandatory(ExamMeasurement.PUPIL_DISTANCE));

        ExamResult bridge = exam(ExamMeasurement.MANDATORY_DISTANCE_1, ExamMeasurement.MANDATORY_DISTANCE_2, ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE);
        // Choosing a bridge-centre measurement makes the second mandatory distance required, but
        // not the diagonal.
        assertTrue(bridge.isMandatory(ExamMeasurement.MANDATORY_DISTANCE_2));
        assertFalse(bridge.isMandatory(ExamMeasurement.LENS_DIAGONAL));

        ExamResult edging = exam(ExamMeasurement.MANDATORY_DISTANCE_1, ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING);
        // An edging diameter requires the second mandatory distance, the diagonal and the bridge
        // centre of its own side only.
        assertTrue(edging.isMandatory(ExamMeasurement.MANDATORY_DISTANCE_2));
        assertTrue(edging.isMandatory(ExamMeasurement.LENS_DIAGONAL));
        assertTrue(edging.isMandatory(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE));
        assertFalse(edging.isMandatory(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE));
    }
}
