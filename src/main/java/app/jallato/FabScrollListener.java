package app.jallato;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener {

    public final ExtendedFloatingActionButton fab;

    public FabScrollListener(ExtendedFloatingActionButton extendedFloatingActionButton) {
        fab = extendedFloatingActionButton;
    }

    /**
     * An offset of 0 means no content is scrolled above the top edge.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs the button's motion once the list is idle at the top
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fab.isExtended() && recyclerView.computeVerticalScrollOffset() == 0) {
            fab.extend();
        }
    }

    /**
     * Only a nonzero vertical delta (dy) counts, so horizontal-only scrolling leaves the button
     * alone.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs the other motion while the list scrolls vertically
        if (dy != 0 && fab.isExtended()) {
            fab.shrink();
        }
    }
}
