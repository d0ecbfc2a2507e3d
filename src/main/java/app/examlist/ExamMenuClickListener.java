/*
 * Shows the row's overflow popup, anchored to the holder's more button and filled from
 * list_options_menu. Item taps go to an ExamMenuItemListener for the same adapter and position.
 */
package app.examlist;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.js.mini.eyeexamapp.R;

import java.util.Objects;

public final class ExamMenuClickListener implements View.OnClickListener {
    public final ExamsAdapter adapter;
    public final ExamsAdapter.ExamViewHolder holder;
    public final int position;

    public ExamMenuClickListener(ExamsAdapter examsAdapter, ExamsAdapter.ExamViewHolder examViewHolder, int i) {
        this.adapter = examsAdapter;
        this.holder = examViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExamsAdapter examsAdapter = this.adapter;
        ExamsAdapter.ExamViewHolder examViewHolder = this.holder;
        int i = this.position;
        // This fails fast with NullPointerException if the adapter is null.
        Objects.requireNonNull(examsAdapter);
        PopupMenu popupMenu = new PopupMenu(examViewHolder.itemView.getContext(), examViewHolder.moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.list_options_menu, popupMenu.getMenu());
        // The position is passed on so the menu's share and delete act on the same row as its
        // buttons.
        popupMenu.setOnMenuItemClickListener(new ExamMenuItemListener(examsAdapter, i));
        // throws IllegalStateException when the popup has no anchor
        popupMenu.show();
    }
}
