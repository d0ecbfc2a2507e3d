/*
 * Builds an alert dialog with a single close button that shows a picture of where the point in the
 * point field lies. The picture is chosen by a switch over the ExamPoint value, so point has to be
 * set before the dialog is created; switching on a null enum throws a NullPointerException. The
 * title is fixed text, not a string resource.
 */
package app.exam.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.js.mini.eyeexamapp.R;

import app.exam.ExamPoint;

public class CurrentPointDialog extends DialogFragment {

    /**
     * Read only in onCreateDialog. It is a plain field, not a fragment argument, so it must be
     * assigned on the instance before the dialog is shown.
     */
    public ExamPoint point;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Pin prompt");

        // Inflated with no parent because the builder, not a container, attaches the view to the
        // dialog.
        View customView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_current_point, null);

        ImageView image = customView.findViewById(R.id.dialog_current_point_image);

        // Left-lens points have six pictures, right-lens points three, then one for each pupil and
        // each bridge side. The two vertex A points use the plastic card pictures and the two
        // vertex B points use the vertex_a and vertex_b pictures. A constant with no case leaves
        // the image as the layout inflated it.
        switch (point) {
            case POINT_LEFT_LENS_MOST_LEFT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_left_frame_most_left));
                break;
            case POINT_LEFT_LENS_MOST_RIGHT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_left_frame_most_right));
                break;
            case POINT_LEFT_LENS_MOST_BOTTOM:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_left_frame_most_bottom));
                break;
            case POINT_LEFT_LENS_MOST_TOP:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_left_frame_most_top));
                break;
            case POINT_LEFT_LENS_DIAGONAL_TOP_RIGHT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_left_frame_diagonal_top_right));
                break;
            case POINT_LEFT_LENS_DIAGONAL_BOTTOM_LEFT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_left_frame_diagonal_bottom_left));
                break;
            case POINT_RIGHT_LENS_MOST_LEFT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_right_frame_most_left));
                break;
            case POINT_RIGHT_LENS_MOST_RIGHT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_right_frame_most_right));
                break;
            case POINT_RIGHT_LENS_MOST_BOTTOM:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_right_frame_most_bottom));
                break;
            case POINT_PUPIL_LEFT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_left_pupil));
                break;
            case POINT_PUPIL_RIGHT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_right_pupil));
                break;
            case POINT_BRIDGE_MOST_LEFT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_bridge_most_left));
                break;
            case POINT_BRIDGE_MOST_RIGHT:
                image.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_glasses_bridge_most_right));
                break;
            case POINT_VERTEX_A_PLASTIC_CARD_START:
                image.setImageDrawable(getResources().getDrawable(R.drawable.plastic_card_a));
                break;
            case POINT_VERTEX_A_PLASTIC_CARD_END:
                image.setImageDrawable(getResources().getDrawable(R.drawable.plastic_card_b));
                break;
            case POINT_VERTEX_B_START:
                image.setImageDrawable(getResources().getDrawable(R.drawable.vertex_a));
                break;
            case POINT_VERTEX_B_END:
                image.setImageDrawable(getResources().getDrawable(R.drawable.vertex_b));
                break;
        }

        builder.setView(customView);

        // The button only dismisses the fragment and reports no choice back.
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CurrentPointDialog.this.dismiss();
            }
        });

        return builder.create();
    }

}
