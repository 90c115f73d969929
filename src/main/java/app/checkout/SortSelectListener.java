package app.checkout;

import app.model.SortOption;

/** Told which sort option was picked in the sort list. */
public interface SortSelectListener {
    void onSelect(SortOption item);
}
