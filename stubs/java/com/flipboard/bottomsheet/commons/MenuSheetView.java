package com.flipboard.bottomsheet.commons;

// Stand-in for the flipboard bottomsheet-commons class of this name (not served by any registry):
// only the members this app calls. A title over one clickable row per visible item of a menu
// resource; a row click hands its MenuItem to the listener.

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class MenuSheetView extends LinearLayout {

    public enum MenuType {
        LIST
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final PopupMenu popupMenu;
    private final OnMenuItemClickListener listener;
    private final TextView titleView;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        this.listener = listener;
        popupMenu = new PopupMenu(context, this);
        titleView = row(Color.DKGRAY);
        addView(titleView);
        setTitle(title);
    }

    public void inflateMenu(int menuRes) {
        popupMenu.inflate(menuRes);
        updateMenu();
    }

    public Menu getMenu() {
        return popupMenu.getMenu();
    }

    /** Rebuilds the rows from the menu, so changes to its items show. */
    public void updateMenu() {
        removeViews(1, getChildCount() - 1);
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = row(Color.BLACK);
            row.setText(item.getTitle());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setOnClickListener(v -> listener.onMenuItemClick(item));
            addView(row);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    private TextView row(int textColor) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView row = new TextView(getContext());
        row.setTextColor(textColor);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        return row;
    }
}
