/*
 * Turns overflow menu choices into the row actions of ExamItemClickListener for the same adapter
 * and position.
 */
package app.examlist;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.js.mini.eyeexamapp.R;

public final class ExamMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ExamsAdapter adapter;
    public final int position;

    public ExamMenuItemListener(ExamsAdapter examsAdapter, int i) {
        this.adapter = examsAdapter;
        this.position = i;
    }

    /**
     * Share and delete run the actions of the row's share and delete buttons.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // menu_share maps to kind 1 (share) and menu_delete to kind 2 (delete); any other item
        // gives -1.
        int kind = item.getItemId() == R.id.menu_share ? 1 : item.getItemId() == R.id.menu_delete ? 2 : -1;
        // A null view is passed, which that onClick never reads.
        if (kind > 0) new ExamItemClickListener(adapter, position, kind).onClick(null);
        // Returning false for other items lets other handlers process them.
        return kind > 0;
    }
}
