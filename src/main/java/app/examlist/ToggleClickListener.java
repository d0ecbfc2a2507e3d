/*
 * Flips one of the adapter's two section-expansion flags and refreshes the adapter: kind 0 toggles
 * the measured section, and any other kind toggles the not-measured section.
 */
package app.examlist;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final MeasurementAdapter owner;

    public ToggleClickListener(MeasurementAdapter measurementAdapter, int i) {
        this.kind = i;
        this.owner = measurementAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The flag is flipped before refresh so the rebuild sees the new state.
                this.owner.measuredExpanded = !this.owner.measuredExpanded;
                this.owner.refresh();
                return;
            default:
                // Every non-zero kind lands here, so the kind passed in only needs to tell 0 apart
                // from any other value.
                this.owner.notMeasuredExpanded = !this.owner.notMeasuredExpanded;
                this.owner.refresh();
                return;
        }
    }

}
