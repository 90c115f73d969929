package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrito.R;

import app.model.MenuItem;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * The page of the tab home's More tab: the entries under the menu's MORE_TAB entry in a list; a
 * tap asks the home to open that entry.
 */
public class CommonMoreMenuFragment extends BaseFragment {
    /** The container the home shows this page in. */
    public static final int containerIndex = R.id.container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MenuItem more = new RealmQuery<>(Realm.getDefaultInstance(), MenuItem.class)
                .equalTo("type", "MORE_TAB").findFirst();
        return CommonGroupMenuFragment.entryList(inflater, more);
    }
}
