/*
 * A row of three equal-width, single-line chips that turn taps into sort choices. The constructor
 * builds the chips and wires each click to a fixed index into sortList. setSortList and
 * setQuickSortListener supply the list and the receiver, in either order, because the click
 * handler reads both fields only when a tap happens.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.checkout.SortSelectListener;
import app.model.SortOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Three quick sort chips in a row. The list screen fills their texts from its sort list (options
 * 0, 3 and 1), keeps the highlighted one in selectedView and its listener in quickSortListener;
 * a tapped chip hands its option to that listener when it takes a sort choice.
 */
public class ShopneyQuickSortView extends FrameLayout {
    public List<?> sortList = new ArrayList<>();
    public final BelritoTextView firstOptionText;
    public final BelritoTextView secondOptionText;
    public final BelritoTextView thirdOptionText;
    public final View firstOptionView;
    public final View secondOptionView;
    public final View thirdOptionView;
    public final List<View> optionViews;
    public View selectedView;
    public Object quickSortListener;

    public ShopneyQuickSortView(Context context) {
        this(context, null);
    }

    public ShopneyQuickSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        firstOptionText = option(row);
        secondOptionText = option(row);
        thirdOptionText = option(row);
        firstOptionView = firstOptionText;
        secondOptionView = secondOptionText;
        thirdOptionView = thirdOptionText;
        // Arrays.asList gives a fixed-size list, so optionViews holds exactly these three chips in
        // row order.
        optionViews = Arrays.asList(firstOptionView, secondOptionView, thirdOptionView);
        // Chip i selects sortList entry options[i]: the first chip maps to index 0, the second to
        // 3 and the third to 1.
        int[] options = {0, 3, 1};
        for (int i = 0; i < 3; i++) {
            int option = options[i];
            optionViews.get(i).setOnClickListener(v -> {
                // A tap does nothing unless the listener is a SortSelectListener and the list has
                // the chip's index, and the entry found there must be a SortOption. For example,
                // with a two-entry list only the second chip (index 3) is ignored.
                if (quickSortListener instanceof SortSelectListener && sortList.size() > option) {
                    ((SortSelectListener) quickSortListener).onSelect((SortOption) sortList.get(option));
                }
            });
        }
    }

    private static BelritoTextView option(LinearLayout row) {
        BelritoTextView text = new BelritoTextView(row.getContext());
        text.setId(View.generateViewId());
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        // Width 0 with weight 1 splits the row's width equally among the three chips.
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return text;
    }

    public void setSortList(List<?> sortList) {
        // Keeps the caller's list without copying it, so later edits to that list change which
        // taps fire.
        this.sortList = sortList;
    }

    public void setQuickSortListener(Object listener) {
        this.quickSortListener = listener;
    }
}
