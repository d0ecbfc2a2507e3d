/*
 * Flips the persisted collapsed-list preference when its menu item is tapped, redraws the exam
 * list and swaps the item's icon.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;


public final class ToggleListLayoutListener implements MenuItem.OnMenuItemClickListener {
    public final ExamsListActivity activity;

    public ToggleListLayoutListener(ExamsListActivity aThis) {
        activity = aThis;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ExamsListActivity activity = this.activity;
        try {
            // The new value comes from the current preference and is written back at once, so
            // repeated taps alternate between true and false.
            boolean newPref = !ExamApp.instance.isListCollapsed();
            ExamApp.instance.preferences.edit().putBoolean("is_list_collapsed", newPref).apply();
            RecyclerView.Adapter adapter = activity.examsFragment.examRecyclerView.getAdapter();
            if (adapter != null) {
                // refresh the list with the new layout
                adapter.notifyDataSetChanged();
            }
            // A collapsed list gets the expanded-cards icon and an expanded list gets the
            // condensed-list icon.
            if (newPref) {
                activity.expandCollapseMenuItem.setIcon(R.drawable.ic_switch_expanded_cards);
            } else {
                activity.expandCollapseMenuItem.setIcon(R.drawable.ic_switch_condensed_list);
            }
        } catch (Exception e) {
            // not ok
        }
        // Returns true even if a step above threw, so the tap always counts as handled.
        return true;
    }
}
