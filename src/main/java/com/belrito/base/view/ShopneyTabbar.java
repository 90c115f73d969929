package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuItem;

/**
 * The bottom tab bar: one tab per menu item, the tab whose handle is selectedHandle highlighted.
 * The menu's MORE_TAB item is the tab at moreMenuIndex, selected by the handle "moreMenuId".
 * A tap hands the tab's menu item to the listener.
 */
public class ShopneyTabbar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(MenuItem item);
    }

    private static final String MORE_MENU_HANDLE = "moreMenuId";

    public static int moreMenuIndex = -1;

    public OnTabSelectedListener listener;
    public String selectedHandle;
    private final List<MenuItem> items = new ArrayList<>();
    private final List<BelritoTextView> tabs = new ArrayList<>();

    public ShopneyTabbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ShopneyTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab for each MenuItem of the list (other entries are skipped). */
    public void setAdapter(List<?> menuItems) {
        removeAllViews();
        items.clear();
        tabs.clear();
        moreMenuIndex = -1;
        if (menuItems == null) {
            return;
        }
        for (Object entry : menuItems) {
            if (!(entry instanceof MenuItem)) {
                continue;
            }
            final MenuItem item = (MenuItem) entry;
            if ("MORE_TAB".equals(item.getType())) {
                moreMenuIndex = items.size();
            }
            BelritoTextView tab = new BelritoTextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabSelected(item);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            items.add(item);
            tabs.add(tab);
        }
        updateSelection();
    }

    /** Highlights the tab of selectedHandle (the More tab for "moreMenuId"); none for an unknown handle. */
    public void updateSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = selectedHandle != null
                    && (selectedHandle.equals(items.get(i).getHandle())
                    || (MORE_MENU_HANDLE.equals(selectedHandle) && i == moreMenuIndex));
            tabs.get(i).setSelected(selected);
            tabs.get(i).setAlpha(selected ? 1f : 0.5f);
        }
    }
}
