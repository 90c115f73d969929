package listeners;

import android.view.View;

import app.checkout.SortSelectListener;
import app.checkout.SortStateListener;
import app.model.SortOption;

import com.belrito.base.adapter.CommonSortListAdapter;
import com.belrito.theme8.fragment.Theme8CategoryFragment;

/**
 * Blocks the quick sort options while a sorted page loads and frees them when it has arrived; a
 * tapped option is picked as in the sort list.
 */
public class SortStateListenerImpl implements SortStateListener, SortSelectListener {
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

    @Override
    public void onSelect(SortOption item) {
        CommonSortListAdapter sortList = (CommonSortListAdapter) fragment.sortAdapter;
        sortList.selected = item;
        sortList.notifyDataSetChanged();
        sortList.listener.onSelect(item);
    }
}
