package app.checkout;

/**
 * Told when a sorted load starts (false) and when its result has arrived (true), so the quick sort
 * options can be blocked in between.
 */
public interface SortStateListener {
    void onSortStateChanged(boolean loaded);
}
