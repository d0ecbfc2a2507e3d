/*
 * Puts the dialog's grid size preference back to a value chosen when the listener is built,
 * whatever value the dialog stored meanwhile.
 */
package app.exam2;

import android.content.DialogInterface;

import com.js.mini.ExamApp;

/**
 * Stores a grid size fixed at construction when the dialog button is pressed. The button index
 * passed to onClick is ignored.
 */
public final class GridSizeRestoreListener implements DialogInterface.OnClickListener {

    /**
     * Captured once; later preference changes do not alter what this listener writes.
     */
    public final int gridSize;

    public GridSizeRestoreListener(int gridSize) {
        this.gridSize = gridSize;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // apply() writes the preference to disk in the background, but reads in this process see
        // the new value at once.
        ExamApp.instance.preferences.edit().putInt("grid_size", gridSize).apply();
    }
}
