/*
 * Dialog button listener that dismisses the dialog it belongs to, offered as four shared instances
 * that differ only in kind.
 */
package app.exam2;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener DISMISS_BASIC = new DismissListener(0);
    public static final DismissListener DISMISS_PRIMARY = new DismissListener(1);
    public static final DismissListener DISMISS_SECONDARY = new DismissListener(2);
    public static final DismissListener DISMISS_TERTIARY = new DismissListener(3);
    /**
     * Every kind value, including values above 3, reaches a branch that only calls dismiss, so
     * kind does not change the behavior.
     */
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
