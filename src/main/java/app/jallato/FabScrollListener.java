package app.jallato;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener {

    public final ExtendedFloatingActionButton fab;

    public FabScrollListener(ExtendedFloatingActionButton extendedFloatingActionButton) {
        fab = extendedFloatingActionButton;
    }

    /**
     * State 0 is RecyclerView.SCROLL_STATE_IDLE. An offset of 0 means no content is scrolled above
     * the top edge.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // Runs the button's motion once the list is idle at the top
        if (i == 0 && !fab.isExtended() && recyclerView.computeVerticalScrollOffset() == 0) {
            fab.extend();
        }
    }

    /**
     * Only a nonzero vertical delta (i2) counts, so horizontal-only scrolling leaves the button
     * alone.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // Runs the other motion while the list scrolls vertically
        if (i2 != 0 && fab.isExtended()) {
            fab.shrink();
        }
    }
}
