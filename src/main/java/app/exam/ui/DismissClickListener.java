/*
 * Dialog click handlers chosen by kind and shared through static instances, so callers reuse them
 * instead of building new ones. Kind 0 does nothing, kind 1 stores a grid size chosen from a list,
 * and every other kind dismisses the dialog.
 */
package app.exam.ui;

import android.content.DialogInterface;

import com.js.mini.ExamApp;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public static final DismissClickListener zeroAction = new DismissClickListener(0);
    public static final DismissClickListener gridSizeAction = new DismissClickListener(1);
    public static final DismissClickListener dismissTwoAction = new DismissClickListener(2);
    public static final DismissClickListener dismissThreeAction = new DismissClickListener(3);
    public static final DismissClickListener dismissFourAction = new DismissClickListener(4);
    public static final DismissClickListener dismissFiveAction = new DismissClickListener(5);
    public static final DismissClickListener dismissSixAction = new DismissClickListener(6);

    public DismissClickListener(int argument) {
        this.kind = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                break;
            case 1:
                int value;
                // which is taken as the position of the chosen item: 1 stores 3, 2 stores 4, 3
                // stores 6, and 0 or any other position stores 0.
                if (which == 1) {
                    value = 3;
                } else if (which == 2) {
                    value = 4;
                } else if (which == 3) {
                    value = 6;
                } else {
                    value = 0;
                }

                // The stored value is written with apply, and this branch does not close the
                // dialog.
                ExamApp.instance.preferences.edit().putInt("grid_size", value).apply();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
