/*
 * Applies a grid size change to the pin view when the dialog's apply button is pressed. It reads
 * the stored size at press time and compares it with the size captured when the dialog was built.
 */
package app.exam2;

import android.content.DialogInterface;

import com.js.mini.ExamApp;

/**
 * Apply handler of the grid size dialog. gridSize is the stored size captured when the dialog was
 * built.
 */
public final class GridSizeApplyListener implements DialogInterface.OnClickListener {
    public final ExamMakerFragment fragment;
    public final int gridSize;

    public GridSizeApplyListener(ExamMakerFragment fragment, int gridSize) {
        this.fragment = fragment;
        this.gridSize = gridSize;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // The size is read now, so any value stored while the dialog was open counts. Example:
        // captured 4 and stored 6 sets 6, invalidates the view so it redraws, and refreshes the
        // grid icon; stored 4 does nothing.
        int selectedGridSize = ExamApp.instance.getGridSize();
        // The pin view is redrawn only when the stored size now differs from the one captured at
        // build time.
        if (selectedGridSize != gridSize) {
            PinFragment pinFragment = fragment.pinFragment;
            pinFragment.pinView.setGridSize(selectedGridSize);
            pinFragment.pinView.invalidate();
            fragment.updateGridIcon();
        }
    }
}
