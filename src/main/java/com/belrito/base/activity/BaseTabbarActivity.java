package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home screen with a tab bar: the menu entries shown as tabs, the toolbar title and
 * its history, and opening the page of a menu entry in the page container.
 */
public class BaseTabbarActivity extends BelritoBaseActivity {
    /** The menu: MenuItem entries, then a KeyValue "LOGOUT_MENU" entry for a logged-in customer. */
    public List<Object> menuItems;
    /** Titles to restore on back, the latest last. */
    public ArrayList<String> titleHistory;
    public BelritoTextView titleTv;
    public ImageView compImageView;
    /** Set while the tab root shows the logo instead of a title. */
    public boolean titleHidden;
    /** The launch extras. */
    public Bundle intentExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentExtras = getIntent().getExtras();
    }

    public Context getThemeContext() {
        return getContext();
    }

    /** Loads the menu entries again; then runs onLoaded (null for none). */
    public void loadMenuItems(Runnable onLoaded) {
        menuItems = ThemeBaseActivity.loadMenu(getContext());
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /** The tab bar shows only when there are tabs to switch between. */
    public void setupTabs() {
        View tabBar = findViewById(R.id.tabBar);
        if (tabBar != null) {
            tabBar.setVisibility(menuItems != null && menuItems.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** Colours the toolbar and its title in the theme's colours. */
    public void setupToolbar() {
        ThemeBaseActivity.applyToolbarColors(this);
    }

    public void showFragment(int containerId, Activity activity, Fragment fragment, String tag, Short animationId) {
        replaceFragment(containerId, activity, fragment, tag, animationId);
    }

    /**
     * Opens the page of a menu entry (a MenuItem or the "LOGOUT_MENU" entry) in the container.
     * arguments go to the page with the entry's own; a page opened without selecting its tab goes
     * onto the back stack, a tab's page replaces it.
     */
    public void openSpecialMenu(Object item, Bundle arguments, boolean disableTabbarSelection, Short animationId) {
        ThemeBaseActivity.openMenuPage(this, item, arguments, disableTabbarSelection, animationId);
    }
}
