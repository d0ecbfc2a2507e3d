package app.examlist;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class ExamMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ExamsAdapter adapter;
    public final int position;

    public ExamMenuItemListener(ExamsAdapter examsAdapter, int i) {
        this.adapter = examsAdapter;
        this.position = i;
    }

    /**
     * Returns false for every item, so no click is reported as handled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
