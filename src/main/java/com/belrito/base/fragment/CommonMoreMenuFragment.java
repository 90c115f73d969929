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

    /** The Realm the shown entries are read from; open while this page's view exists. */
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        MenuItem more = new RealmQuery<>(realm, MenuItem.class)
                .equalTo("type", "MORE_TAB").findFirst();
        return CommonGroupMenuFragment.entryList(inflater, more);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
