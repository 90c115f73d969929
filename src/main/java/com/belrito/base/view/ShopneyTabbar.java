package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.model.KeyValue;
import app.model.MenuItem;

/**
 * The bottom tab bar: one tab per menu item, the tab whose handle is selectedHandle highlighted.
 * The menu's MORE_TAB item is the tab at moreMenuIndex, selected by the handle "moreMenuId"; a
 * logged-in customer's "LOGOUT_MENU" entry is a tab too. A tap hands the tab's index in the menu to
 * the listener.
 */
public class ShopneyTabbar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private static final String MORE_MENU_HANDLE = "moreMenuId";

    public static int moreMenuIndex = -1;

    public OnTabSelectedListener listener;
    public String selectedHandle;
    private final List<String> handles = new ArrayList<>();
    private final List<BelritoTextView> tabs = new ArrayList<>();

    public ShopneyTabbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ShopneyTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab for each entry of the menu: a MenuItem, or the "LOGOUT_MENU" entry under its title. */
    public void setAdapter(List<?> menuItems) {
        removeAllViews();
        handles.clear();
        tabs.clear();
        moreMenuIndex = -1;
        if (menuItems == null) {
            return;
        }
        for (Object entry : menuItems) {
            final int index = handles.size();
            BelritoTextView tab = new BelritoTextView(getContext());
            if (entry instanceof MenuItem) {
                MenuItem item = (MenuItem) entry;
                if ("MORE_TAB".equals(item.getType())) {
                    moreMenuIndex = index;
                }
                tab.setText(item.getTitle());
                handles.add(item.getHandle());
            } else if (entry instanceof KeyValue && "LOGOUT_MENU".equals(((KeyValue) entry).key)) {
                tab.setText(((KeyValue) entry).value);
                handles.add(null);
            } else {
                continue;
            }
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        updateSelection();
    }

    /** Highlights the tab of selectedHandle (the More tab for "moreMenuId"); none for an unknown handle. */
    public void updateSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = selectedHandle != null
                    && (selectedHandle.equals(handles.get(i))
                    || (MORE_MENU_HANDLE.equals(selectedHandle) && i == moreMenuIndex));
            tabs.get(i).setSelected(selected);
            tabs.get(i).setAlpha(selected ? 1f : 0.5f);
        }
    }
}
