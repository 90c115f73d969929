package listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.theme8.fragment.Theme8CategoryFragment;

/**
 * Clicks on the product list's bars: kind 0 closes the sort list, kind 1 opens the search, inside
 * the category through the search provider when filtering is on.
 */
public class ViewClickListener implements View.OnClickListener {
    public final Theme8CategoryFragment fragment;
    public final int kind;

    public ViewClickListener(Theme8CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            fragment.hideSortList();
            return;
        }
        Intent intent;
        if (fragment.isFilterActive()) {
            intent = new Intent(fragment.currentContext(), IntegrationSearchFilterActivity.class);
            intent.putExtra("categoryId", fragment.categoryId);
        } else {
            intent = new Intent(fragment.currentContext(), CommonSearchFilterActivity.class);
            intent.putExtra("cornerType", "TYPE1");
            intent.putExtra("from", fragment.from);
        }
        fragment.currentContext().startActivity(intent);
    }
}
