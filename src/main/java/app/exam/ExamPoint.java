/*
 * Names the points a user marks during an exam, each tied to a string resource for its label.
 * ExamMeasurement groups these points into the distances it measures.
 */
package app.exam;

import com.js.mini.eyeexamapp.R;

public enum ExamPoint {

    /**
     * The first argument runs from 1 to 17 but is not stored; the ordinal, from 0 to 16, is what
     * identifies a point.
     */
    POINT_LEFT_LENS_MOST_LEFT(1, R.string.left_lens_most_left),
    POINT_LEFT_LENS_MOST_RIGHT(2, R.string.left_lens_most_right),
    POINT_LEFT_LENS_MOST_BOTTOM(3, R.string.left_lens_most_bottom),
    POINT_LEFT_LENS_MOST_TOP(4, R.string.left_lens_most_top),
    POINT_LEFT_LENS_DIAGONAL_TOP_RIGHT(5, R.string.left_lens_diagonal_top_right),
    POINT_LEFT_LENS_DIAGONAL_BOTTOM_LEFT(6, R.string.left_lens_diagonal_bottom_left),

    POINT_RIGHT_LENS_MOST_LEFT(7, R.string.right_lens_most_left),
    POINT_RIGHT_LENS_MOST_RIGHT(8, R.string.right_lens_most_right),
    POINT_RIGHT_LENS_MOST_BOTTOM(9, R.string.right_lens_most_bottom),

    POINT_PUPIL_LEFT(10, R.string.pupil_left),
    POINT_PUPIL_RIGHT(11, R.string.pupil_right),


    POINT_BRIDGE_MOST_LEFT(12, R.string.bridge_most_left),
    POINT_BRIDGE_MOST_RIGHT(13, R.string.bridge_most_right),


    /**
     * This point and the next pass the same string id, so they show the same label.
     */
    POINT_VERTEX_A_PLASTIC_CARD_START(14,R.string.vertex_card_a),
    POINT_VERTEX_A_PLASTIC_CARD_END(15,R.string.vertex_card_a),
    POINT_VERTEX_B_START(16,R.string.vertex_point_a),
    POINT_VERTEX_B_END(17,R.string.vertex_point_b);

    private int mStringId;


    /**
     * Only the string id is kept; the numeric argument i is dropped.
     */
    ExamPoint(int i ,int id) {
        mStringId = id;
    }
    public int getStringId() {
        return mStringId;
    }
}
