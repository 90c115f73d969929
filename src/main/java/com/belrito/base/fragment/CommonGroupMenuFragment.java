package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuItem;
import events.MenuSelectedEvent;
import io.realm.Realm;
import io.realm.RealmQuery;
import org.greenrobot.eventbus.EventBus;

/**
 * The page of a menu group on the tab home: the group's entries in a list; a tap asks the home to
 * open that entry (MenuSelectedEvent).
 */
public class CommonGroupMenuFragment extends BaseFragment {
    /** The container the home shows this page in. */
    public static final int containerIndex = R.id.container;

    /** Handle of the group whose entries are listed; null to take the "menuId" argument. */
    public String groupId;

    /** The Realm instance the listed entries are read from; closed with the view. */
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab home names the group by handle; a page opened from a menu entry gets its id.
        realm = Realm.getDefaultInstance();
        MenuItem group = groupId != null
                ? new RealmQuery<>(realm, MenuItem.class)
                        .equalTo("type", "GROUP").equalTo("id", groupId).findFirst()
                : new RealmQuery<>(realm, MenuItem.class)
                        .equalTo("id", getArguments() == null ? null : getArguments().getString("menuId")).findFirst();
        return entryList(inflater, group);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /** A list of the entry's children (none for a null entry). */
    static ListView entryList(LayoutInflater inflater, MenuItem entry) {
        final List<MenuItem> children = new ArrayList<>();
        if (entry != null && entry.getChildren() != null) {
            children.addAll(entry.getChildren());
        }
        List<String> titles = new ArrayList<>();
        for (MenuItem child : children) {
            titles.add(child.getTitle());
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) ->
                EventBus.getDefault().post(new MenuSelectedEvent(children.get(position).getId())));
        return list;
    }
}
