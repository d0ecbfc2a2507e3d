/*
 * Lists the measurements of an eye exam, each with a position, a string resource, a colour
 * resource and the exam points it uses. Stepping methods move through the constants by index,
 * which matches declaration order from 0 to 11, so values()[index] is the constant itself. Two
 * step styles exist: incrementMeasurement and decrementMeasurement, and the clamping next and
 * prev.
 */
package app.exam;

import com.js.mini.eyeexamapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ExamMeasurement {

    /**
     * Arrays.asList lists are fixed-size, singletonList is immutable, and the two diameter entries
     * use empty ArrayLists, so what a caller may do with getPointList differs by constant.
     */
    MANDATORY_DISTANCE_1(0, R.string.mandatory_distance, R.color.mandatory_distance_1, Arrays.asList(
            ExamPoint.POINT_LEFT_LENS_MOST_LEFT, ExamPoint.POINT_LEFT_LENS_MOST_RIGHT)),
    MANDATORY_DISTANCE_2(1, R.string.mandatory_distance_2, R.color.mandatory_distance_2, Arrays.asList(
            ExamPoint.POINT_BRIDGE_MOST_LEFT, ExamPoint.POINT_BRIDGE_MOST_RIGHT)),
    PUPIL_DISTANCE(2, R.string.distance_pupil, R.color.pupil_distance, Arrays.asList(
            ExamPoint.POINT_PUPIL_LEFT, ExamPoint.POINT_PUPIL_RIGHT)),
    LENS_HEIGHT(3, R.string.distance_lens, R.color.lens_height, Arrays.asList(
            ExamPoint.POINT_LEFT_LENS_MOST_TOP, ExamPoint.POINT_LEFT_LENS_MOST_BOTTOM)),
    LEFT_PUPIL_DOWN_LENS(4, R.string.distance_left_pupil_down_lens, R.color.left_pupil_down_lens, Arrays.asList(
            ExamPoint.POINT_PUPIL_LEFT, ExamPoint.POINT_LEFT_LENS_MOST_BOTTOM)),
    RIGHT_PUPIL_DOWN_LENS(5, R.string.distance_right_pupil_down_lens, R.color.right_pupil_down_lens, Arrays.asList(
            ExamPoint.POINT_PUPIL_RIGHT, ExamPoint.POINT_RIGHT_LENS_MOST_BOTTOM)),
    LEFT_PUPIL_CENTER_BRIDGE(6, R.string.left_pupil_to_center_bridge, R.color.left_pupil_center_bridge, Collections.singletonList(
            ExamPoint.POINT_PUPIL_LEFT)),
    RIGHT_PUPIL_CENTER_BRIDGE(7, R.string.right_pupil_center_of_bridge, R.color.right_pupil_center_bridge, Collections.singletonList(
            ExamPoint.POINT_PUPIL_RIGHT)),
    LENS_DIAGONAL(8, R.string.lens_diagonal, R.color.lens_diagonal, Arrays.asList(ExamPoint.POINT_LEFT_LENS_DIAGONAL_TOP_RIGHT, ExamPoint.POINT_LEFT_LENS_DIAGONAL_BOTTOM_LEFT)),

    /**
     * No points, so isValidExamPoint is false for every point here.
     */
    MIN_LEFT_DIAMETER_EDGING(9, R.string.minimal_left_diameter_for_edging, R.color.min_left_diameter_edging, new ArrayList<>()),
    MIN_RIGHT_DIAMETER_EDGING(10, R.string.minimal_right_diameter_for_edging, R.color.min_right_diameter_edging, new ArrayList<>()),

    VERTEX(11, R.string.vertex_distance, R.color.vertex, Arrays.asList(
            ExamPoint.POINT_VERTEX_A_PLASTIC_CARD_START,
            ExamPoint.POINT_VERTEX_A_PLASTIC_CARD_END,
            ExamPoint.POINT_VERTEX_B_START,
            ExamPoint.POINT_VERTEX_B_END
    ));

    private final int index;
    private int mResourceId;
    private int mColorId;
    private List<ExamPoint> pointList;

    ExamMeasurement(int i, int id, int color, List<ExamPoint> list) {
        index = i;
        mResourceId = id;
        mColorId = color;
        pointList = list;
    }

    public int getColorId() {
        return mColorId;
    }

    public int getIndex() {
        return index;
    }

    public List<ExamPoint> getPointList() {
        // Returns the stored list itself, not a copy.
        return pointList;
    }

    public int getResourceId() {
        return mResourceId;
    }

    private boolean isValidExamPoint(ExamPoint point) {
        // True only when the point is one of this measurement's points.
        return pointList.contains(point);
    }

    public static ExamMeasurement incrementMeasurement(ExamMeasurement current) {
        // At the last constant, VERTEX (index 11), this returns RIGHT_PUPIL_CENTER_BRIDGE (index
        // 7) rather than wrapping to index 0.
        if (current.index == values().length - 1) {
            return RIGHT_PUPIL_CENTER_BRIDGE;
        }
        return ExamMeasurement.values()[current.index + 1];
    }

    public static ExamMeasurement decrementMeasurement(ExamMeasurement current) {
        // At index 0 it returns MANDATORY_DISTANCE_1, which is the current constant itself.
        if (current.index == 0) {
            return MANDATORY_DISTANCE_1;
        }
        return ExamMeasurement.values()[current.index - 1];
    }

    public ExamMeasurement next() {
        // Clamps at the end: VERTEX.next() is VERTEX, while MIN_RIGHT_DIAMETER_EDGING.next() is
        // VERTEX.
        if (this == values()[values().length - 1]) {
            return this;
        }
        return values()[index+1];
    }

    public ExamMeasurement prev() {
        // Clamps at the start, so MANDATORY_DISTANCE_1.prev() returns itself.
        if (this == values()[0]) {
            return this;
        }
        return values()[index-1];
    }
}
