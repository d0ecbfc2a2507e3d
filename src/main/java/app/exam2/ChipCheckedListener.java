/*
 * Copies the chip chosen in a single-selection chip group into the exam's manual data. The id
 * given at construction picks the group. 0 means the colour mode group and sets colorMode. Any
 * other value means the frame type group and sets frameType. A cleared selection sets the matching
 * field to null.
 */
package app.exam2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.js.mini.eyeexamapp.R;

import app.model.ColorMode;
import app.model.ExamResult;
import app.model.FrameType;

public final class ChipCheckedListener implements ChipGroup.OnCheckedChangeListener {
    public final ExamResult exam;

    /**
     * Only 0 is told apart from every other value.
     */
    public final int id;

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        switch (id) {
            case 0:
                Chip c = group.findViewById(checkedId);
                // When the selection is cleared, checkedId is View.NO_ID, findViewById returns
                // null for it, and the else branch clears colorMode.
                boolean isChecked = c != null && c.isChecked();
                if (isChecked) {
                    // A checked chip whose id is not listed here leaves colorMode unchanged.
                    switch (checkedId) {
                        case R.id.chip_monochrome:
                            exam.additionalManualData.colorMode = ColorMode.MONOCHROME;
                            break;
                        case R.id.chip_gradient:
                            exam.additionalManualData.colorMode = ColorMode.GRADIENT;
                            break;
                    }
                } else {

                    exam.additionalManualData.colorMode = null;
                }
                break;
            default:
                c = group.findViewById(checkedId);
                isChecked = c != null && c.isChecked();
                if (isChecked) {
                    // Same rule as above: an unlisted checked chip keeps the previous frameType,
                    // while no checked chip sets it to null.
                    switch (checkedId) {
                        case R.id.chip_whole_frame:
                            exam.additionalManualData.frameType = FrameType.WHOLE_FRAME;
                            break;
                        case R.id.chip_glazant:
                            exam.additionalManualData.frameType = FrameType.GLAZANT;
                            break;
                        case R.id.chip_glazant_with_caps:
                            exam.additionalManualData.frameType = FrameType.GLAZANT_WITH_CAPS;
                            break;
                        case R.id.chip_cord:
                            exam.additionalManualData.frameType = FrameType.CORD;
                            break;
                    }
                } else {
                    exam.additionalManualData.frameType = null;
                }
                break;
        }
    }

    public ChipCheckedListener(ExamResult exam, int id) {
        this.id = id;
        this.exam = exam;
    }
}
