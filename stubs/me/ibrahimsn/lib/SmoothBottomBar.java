// Stand-in for SmoothBottomBar (JitPack only, not served): a row of the items of the menu given as app:menu; tapping one tells the listener.
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import bottombar.ItemSelectedListener;

public class SmoothBottomBar extends LinearLayout {
    private ItemSelectedListener listener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuRes = 0;
        // Only the layout's own attributes are scanned by name, so a menu given through a style or
        // theme is not found, unlike the library's styled-attribute lookup.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuRes != 0) {
            PopupMenu popup = new PopupMenu(context, this);
            popup.getMenuInflater().inflate(menuRes, popup.getMenu());
            Menu menu = popup.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                addItem(menu.getItem(i), i);
            }
        }
        setItemActiveIndex(0);
    }

    private void addItem(MenuItem item, int index) {
        TextView view = new TextView(getContext());
        view.setText(item.getTitle());
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        // The listener is told even when the tapped item is already active; the library reports a
        // tap on the active item as a reselection instead.
        view.setOnClickListener(v -> {
            setItemActiveIndex(index);
            if (listener != null) {
                listener.onItemSelected(index);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks an item as the active one; the listener is not told. */
    public void setItemActiveIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setSelected(i == index);
            view.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
