package listeners;

import android.view.View;

import app.checkout.SortStateListener;

import com.belrito.theme8.fragment.Theme8CategoryFragment;

/** Blocks the quick sort options while a sorted page loads and frees them when it has arrived. */
public class SortStateListenerImpl implements SortStateListener {
    public final Theme8CategoryFragment fragment;

    public SortStateListenerImpl(Theme8CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortStateChanged(boolean loaded) {
        for (View option : fragment.quickSortView.optionViews) {
            option.setEnabled(loaded);
        }
    }
}
