/*
 * Binds each drawer entry to a row and rebuilds the row's child list on every bind, so a recycled
 * row carries nothing over. selectedKey, selectedSubKey, expandedKeys and items are read only when
 * a row binds. After changing them, the caller must have the list rebind, for example through
 * notifyDataSetChanged, before the change shows. Colours come from bindColor.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.KeyValue;
import app.model.MenuItem;
import events.OpenUrlEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * The drawer's menu: one row per entry (a MenuItem, or the KeyValue logout entry), so a row's
 * position is the entry's index. A top-level group whose id is in expandedKeys shows its children
 * under its title. The row whose id is selectedKey, or the child whose parent id followed by its
 * id is selectedSubKey, is highlighted in the theme colour. A child tap posts OpenUrlEvent.
 */
public class MenuAdapter extends BaseAdapter {
    public final Context context;
    public List<Object> items;
    public String selectedKey = "";
    /**
     * The parent id and child id are joined with no separator, so a parent "a1" and child "2"
     * match "a12". A null parent id adds the text "null".
     */
    public String selectedSubKey = "";
    /**
     * contains is used for lookup, so adding a group id twice has the same effect as adding it
     * once.
     */
    public final ArrayList<String> expandedKeys = new ArrayList<>();

    public MenuAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives an empty drawer and does not fail.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_menu_theme8, parent, false);
        TextView titleTv = row.findViewById(R.id.menuTitleTv);
        LinearLayout subMenuLy = row.findViewById(R.id.subMenuLy);
        // convertView may be a recycled row that held another group's children. Without this
        // clearing, the old children would stay and new ones would pile up under them.
        subMenuLy.removeAllViews();
        subMenuLy.setVisibility(View.GONE);

        Object entry = items.get(position);
        // The KeyValue entry returns early with its sub-list hidden, and it is never highlighted.
        if (entry instanceof KeyValue) {
            titleTv.setText(((KeyValue) entry).value);
            bindColor(titleTv, null, false);
            return row;
        }
        MenuItem item = (MenuItem) entry;
        titleTv.setText(item.getTitle());
        // An item with a null id is never selected.
        bindColor(titleTv, item.getTextColor(), item.getId() != null && item.getId().equals(selectedKey));
        // An expanded group with null children stays collapsed instead of failing.
        if ("GROUP".equals(item.getType()) && expandedKeys.contains(item.getId()) && item.getChildren() != null) {
            subMenuLy.setVisibility(View.VISIBLE);
            for (final MenuItem child : item.getChildren()) {
                TextView childTv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_sub_menu_theme8, subMenuLy, false);
                childTv.setText(child.getTitle());
                bindColor(childTv, child.getTextColor(), (child.getParentId() + child.getId()).equals(selectedSubKey));
                // child is final and captured per iteration, so each tap posts the child its view
                // was built for.
                childTv.setOnClickListener(v -> EventBus.getDefault().post(new OpenUrlEvent(child)));
                subMenuLy.addView(childTv);
            }
        }
        return row;
    }

    /**
     * Selection wins over the entry's own colour. A non-empty textColor must be a form
     * Color.parseColor accepts, such as "#FF0000", or it throws IllegalArgumentException. A null
     * or empty textColor falls back to black.
     */
    private static void bindColor(TextView view, String textColor, boolean selected) {
        view.setSelected(selected);
        if (selected) {
            view.setTextColor(AppUtils.getThemeColor());
        } else if (!TextUtils.isEmpty(textColor)) {
            view.setTextColor(Color.parseColor(textColor));
        } else {
            view.setTextColor(Color.BLACK);
        }
    }
}
