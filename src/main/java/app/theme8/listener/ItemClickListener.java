/*
 * Forwards a tap on a row of the main screen's menu list to the activity, and passes only the
 * tapped row's position as the menu index.
 */
package app.theme8.listener;

import android.view.View;
import android.widget.AdapterView;

import com.belrito.theme8.activity.Theme8MainActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Theme8MainActivity activity;

    public ItemClickListener(Theme8MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Theme8MainActivity host = this.activity;
        host.onMenuItemSelected(position);
    }
}
