/*
 * Runs the tab-bar main screen for one theme. On creation it opens a Realm instance, loads the
 * menu entries, opens the first one, wires the toolbar buttons and tab bar, and can layer an order
 * page on top for a "review" launch. Navigation reaches navigateToMenuItem through openMenuItem or
 * a MenuSelectedEvent; it picks a fragment or hands off to openSpecialMenu, then sets the tab
 * selection, back button and title-or-logo display by menu type. Page and title events push the
 * old title onto titleHistory, and onBackPressed pops it. EventBus handlers on the main thread
 * chain MenuResetEvent to MenuRefreshEvent to CartRefreshEvent, which reopens the first entry.
 */
package com.belrito.theme8.activity;

import com.belrito.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.callback.AppInitializer;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseTabbarActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.fragment.CommonGroupMenuFragment;
import com.belrito.base.fragment.CommonMoreMenuFragment;
import com.belrito.base.model.FontType;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;
import com.belrito.base.view.ShopneyTabbar;

import app.callbacks2.ActionClickListener;
import app.callbacks2.GenericCallback;
import app.checkout.AlertDialogBuilder;
import app.checkout.ClickListener;
import app.checkout.RealmQueries;


import io.realm.RealmObject;
import io.realm.Realm;

import java.util.ArrayList;


import font.FontHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import chat.ChatClickListener;

import app.model.KeyValue;
import app.model.MenuItem;
import app.model.AppConfig;

import org.greenrobot.eventbus.EventBus;

import params.ParamsBuilder;

import app.event.CartRefreshEvent;
import events.MenuRefreshEvent;
import events.MenuResetEvent;
import events.MenuSelectedEvent;
import events.PageOpenEvent;
import events.TitleChangedEvent;

import cart.CartClickEvent;

@ActivityFunction
public class Theme8MainTabbarActivity extends BaseTabbarActivity {
    /**
     * Index of the menu entry opened at start and again on every CartRefreshEvent.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shown or hidden by setBackButtonVisible, onBackPressed and PageOpenEvent; clicks go to a
     * ClickListener built with this activity.
     */
    public FrameLayout backButtonLayout;
    public FrameLayout chatButtonLayout;
    /**
     * A CartClickEvent fires this view's click, so the cart is reached the same way as a tap.
     */
    public FrameLayout cartButtonLayout;
    public ShopneyTabbar tabbar;

    /** The database instance this screen's menu entries are read from, open until it is destroyed. */
    private Realm realm;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the language and currency chooser is handled; any other
        // result goes to super alone.
        if (requestCode == CommonChooseLanguageAndCurrencyActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The branches are tried in order, so a result carrying both a languageCode and a
            // currencyCode restarts through this first branch without clearing the currency.
            if (data != null && (!TextUtils.isEmpty(data.getStringExtra("languageCode"))
                    || !TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore")))) {
                // A store switch clears the cached data and session data before the restart; a
                // language-only change restarts with them kept.
                if (!TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore"))) {
                    AppUtils.clearCachedData();
                    RealmQueries.clearSessionData(realm, getThemeContext(), false, false);
                }
                AppUtils.restartApp(this);
            } else if (AppUtils.hasCurrency() && data != null && data.getSerializableExtra("currencyCode") != null) {
                BelritoApplication.instance.initializeCurrency(null);
                AppUtils.clearCurrency();
                AppUtils.restartApp(this);
            } else if (AppConfig.isMultiCurrencyEnabled() && data != null && !TextUtils.isEmpty(data.getStringExtra("shopneyMCSelectedCurrencyCode"))) {
                AlertDialog loaderDialog = AppUtils.createLoadingDialog(this);
                loaderDialog.show();
                AppInitializer.fetchCurrencyRate(new GenericCallback(this, loaderDialog));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back stack size picks one of three outcomes: pop and stay deep, pop back to the root
        // page, or exit.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // With two or more entries, a page remains underneath after the pop, so the back button
        // stays visible and the last saved title is restored.
        if (count > 1) {
            super.onBackPressed();
            backButtonLayout.setVisibility(View.VISIBLE);
            if(titleHistory.size()>0) {
                titleTv.setText(titleHistory.get(titleHistory.size() - 1));
                titleHistory.remove(titleHistory.size() - 1);
            }
        } else if (count == 1) {
            super.onBackPressed();
            backButtonLayout.setVisibility(View.GONE);
            if(!titleHidden) {
                titleTv.setVisibility(View.GONE);
                compImageView.setVisibility(View.VISIBLE);
            }
            // The title text is still popped here even when the title view has just been hidden.
            if(titleHistory.size()>0) {
                titleTv.setText(titleHistory.get(titleHistory.size() - 1));
                titleHistory.remove(titleHistory.size() - 1);
            }
        } else {
            // With an empty back stack, leaving the app is left to AppUtils.handleExit.
            AppUtils.handleExit(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before RealmQueries.getAccount below and before any menu lookup in the event
        // handlers; closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // Cleared here because the menu is loaded below, so onResume does not reload it at once.
        BelritoApplication.instance.menuChanged = false;
        setContentView(R.layout.activity_main_tabbar_theme8);
        new AlertDialogBuilder(getThemeContext()).show();
        // The shared current-tab index starts at the first tab for each new instance.
        ThemeBaseActivity.currentTab = 0;
        //load the custom tabBar
        this.tabbar = findViewById(R.id.tabBar);
        this.titleTv = findViewById(R.id.titleTv);

        // The title uses the medium font at the 0.075f scale.
        FontHelper.applyFont(FontType.MEDIUM, getThemeContext(), this.titleTv, getThemeContext(), 0.075f);
        ImageView companyImageView = findViewById(R.id.company_image);
        this.compImageView = findViewById(R.id.compIv);

        (findViewById(R.id.menu_button)).setVisibility(View.GONE);
        this.backButtonLayout = (findViewById(R.id.backBtn));
        this.backButtonLayout.setOnClickListener(new ClickListener(this));
        RelativeLayout toolbarLayout = findViewById(R.id.toolbar);
        this.chatButtonLayout = (findViewById(R.id.chat_button));
        // The chat button appears only when the stored account has messaging enabled.
        if (RealmQueries.getAccount(realm).isMessagingEnabled()) {
            this.chatButtonLayout.setVisibility(View.VISIBLE);
        } else {
            this.chatButtonLayout.setVisibility(View.GONE);
        }
        this.cartButtonLayout = (findViewById(R.id.cart_button));
        this.cartButtonLayout.setOnClickListener(new ActionClickListener(this));
        this.chatButtonLayout.setOnClickListener(new ChatClickListener(this));

        // Created before any navigation or event can push onto the title history.
        this.titleHistory = new ArrayList<>();
        AppUtils.initLanguage(getThemeContext());
        loadMenuItems(null);

        // openMenuItem reads menuItems.get(index) without a bounds check, so a null or empty menu
        // skips it.
        if (this.menuItems != null && !this.menuItems.isEmpty()) {
            openMenuItem(DEFAULT_VALUE, null, false, null);
        }
        setupTabs();

        // A launch from "review" shows the order page over the default tab. It takes the title
        // from the first MY_ORDER item that passes the RealmObject.isValid check, then shows the back button.
        if(this.intentExtras != null){
            String from = this.intentExtras.getString("from");
            if (from != null && from.equals("review")) {
                int containerIndexHere = R.id.container;
                ParamsBuilder Builder=ParamsBuilder.create();
                ((ArrayMap) Builder.values).put("from",from);
                Fragment MyOrdersMenuFragment=AppUtils.createFragment("order",false,this,Builder.build());

                // The order fragment goes into the same container as the tabs, tagged "orderMenu",
                // with animation id 0.
                showFragment(containerIndexHere, this, MyOrdersMenuFragment, "orderMenu", (short) 0);
                // If no valid MY_ORDER entry exists, the title stays as the default item set it.
                for (Object item : this.menuItems) {
                    if (item instanceof MenuItem && ((MenuItem)item).getType().equals("MY_ORDER") && RealmObject.isValid(((MenuItem)item))) {
                            titleTv.setVisibility(View.VISIBLE);
                            compImageView.setVisibility(View.GONE);
                            titleTv.setText(((MenuItem)item).getTitle());
                        break;
                    }
                }
                // The back button is shown even when no MY_ORDER title was found.
                setBackButtonVisible(true);
            }
        }

        setupToolbar();
        tabbar.setAdapter(this.menuItems);
        tabbar.listener = new com.appsflyer.internal.a_2(this);
        // Runs last, after the menu, tabs and toolbar are ready, with the same intent extras.
        ThemeBaseActivity.openLaunchTarget(this, this.intentExtras);
    }

    @Override
    public void onDestroy() {
        // The Realm opened in onCreate is closed before the session cache is cleared and super
        // runs.
        realm.close();
        BelritoApplication.instance.sessionCache.clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectedEvent event) {
        // A null menuId is ignored, and so is an id with no matching entry.
        if (event.menuId != null) {
            MenuItem menuEntry = RealmQueries.getMenuEntryById(realm, event.menuId);
            if(menuEntry!=null) {
                navigateToMenuItem(menuEntry, false, null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // menuChanged is set outside this class; the reload waits until the tab bar exists, and
        // the flag is cleared only after the refresh is posted.
        if (BelritoApplication.instance.menuChanged && this.tabbar != null) {
            loadMenuItems(null);
            this.tabbar.setAdapter(this.menuItems);
            EventBus.getDefault().post(new CartRefreshEvent());
            BelritoApplication.instance.menuChanged = false;
        }
    }

    public void openMenuItem(int index, @Nullable Integer childMenuIndex, boolean disableTabbarSelection, @Nullable Short animationID) {
        // The caller must pass a valid index. MenuItem entries whose Realm object is no longer
        // valid are skipped without any action.
        if (this.menuItems.get(index) instanceof MenuItem && RealmObject.isValid(((MenuItem) this.menuItems.get(index)))) {
            // The child is used only if the list is long enough: with 3 children, childMenuIndex 2
            // opens the third child, while 3 falls back to the parent entry.
            if (childMenuIndex != null && ((MenuItem) this.menuItems.get(index)).getChildren() != null &&
                    ((MenuItem) this.menuItems.get(index)).getChildren().size() > childMenuIndex) {
                navigateToMenuItem((MenuItem) ((MenuItem) this.menuItems.get(index)).getChildren().get(childMenuIndex), disableTabbarSelection, animationID);
            } else {
                navigateToMenuItem((MenuItem) this.menuItems.get(index), disableTabbarSelection, animationID);
            }

        } else if (this.menuItems.get(index) instanceof KeyValue && ((KeyValue) this.menuItems.get(index)).key.equals("LOGOUT_MENU")) {
            openSpecialMenu(this.menuItems.get(index), null, disableTabbarSelection, null);
        }
    }

    public final void navigateToMenuItem(MenuItem menuItem, boolean disableTabbarSelection, @Nullable Short animationID) {
        // Only entries that have a title are added to ProductCache.
        if(!TextUtils.isEmpty(menuItem.getTitle())) {
            ProductCache.getInstance().addMenuItem((MenuItem) menuItem);
        }
        String type = menuItem.getType();
        // MORE_TAB shows the More menu fragment, selects the "moreMenuId" tab, shows the logo and
        // sets titleHidden.
        if (type.equals("MORE_TAB")) {
            // Setup the fragment for the More tab
            setBackButtonVisible(false);
            int containerIndex = CommonMoreMenuFragment.containerIndex;
            Bundle extras = new Bundle();
            CommonMoreMenuFragment moreMenuFragment = new CommonMoreMenuFragment();
            moreMenuFragment.setArguments(extras);
            showFragment(R.id.container, this, moreMenuFragment, null, animationID);
            int moreMenuIndex = ShopneyTabbar.moreMenuIndex;
            this.tabbar.selectedHandle = "moreMenuId";
            this.tabbar.updateSelection();
            titleTv.setVisibility(View.GONE);
            compImageView.setVisibility(View.VISIBLE);
            titleHidden = true;
        } else if (!type.equals("GROUP")) {
            openSpecialMenu(menuItem, null, disableTabbarSelection, animationID);
        }
        if (type.equals("SHOWCASE") || type.equals("URL") || type.equals("LOYALTY")) {
            // An empty linkHandle marks a tab-level entry: the back button follows
            // disableTabbarSelection, and the tab is selected by handle unless selection is
            // disabled. A non-empty linkHandle clears the tab selection with an empty handle.
            if (TextUtils.isEmpty(menuItem.getLinkHandle())) {
                setBackButtonVisible(disableTabbarSelection);
                if (!disableTabbarSelection) {
                    this.tabbar.selectedHandle = menuItem.getHandle();
                    this.tabbar.updateSelection();
                }
            } else {
                // Clear the tab selection
                this.tabbar.selectedHandle = "";
                this.tabbar.updateSelection();
            }
            titleTv.setVisibility(View.GONE);
            compImageView.setVisibility(View.VISIBLE);
            titleHidden = false;
        } else if (type.equals("BASKET") || type.equals("MY_ORDER") || type.equals("MY_ACCOUNT") || type.equals("GROUP") || type.equals("SHOPNEY_MESSAGE") || type.equals("SEARCH")) {
            if (type.equals("MY_ACCOUNT") && BelritoApplication.instance.loggedIn) {
                if (TextUtils.isEmpty(menuItem.getLinkHandle())) {
                    setBackButtonVisible(disableTabbarSelection);
                    if (!disableTabbarSelection) {
                        this.tabbar.selectedHandle = menuItem.getHandle();
                        this.tabbar.updateSelection();
                    }
                } else {
                    this.tabbar.selectedHandle = "";
                    this.tabbar.updateSelection();
                }
                titleTv.setVisibility(View.VISIBLE);
                compImageView.setVisibility(View.GONE);
                titleTv.setText(menuItem.getTitle());
            } else if (type.equals("MY_ORDER") && BelritoApplication.instance.loggedIn) {
                if (TextUtils.isEmpty(menuItem.getLinkHandle())) {
                    setBackButtonVisible(disableTabbarSelection);
                    if (!disableTabbarSelection) {
                        this.tabbar.selectedHandle = menuItem.getHandle();
                        this.tabbar.updateSelection();
                    }
                } else {
                    this.tabbar.selectedHandle = "";
                    this.tabbar.updateSelection();
                }
                titleTv.setVisibility(View.VISIBLE);
                compImageView.setVisibility(View.GONE);
                titleTv.setText(menuItem.getTitle());
            } else if (type.equals("GROUP")) {
                String groupId = menuItem.getHandle();
                int containerIndex = CommonGroupMenuFragment.containerIndex;
                Bundle extras = new Bundle();
                CommonGroupMenuFragment groupMenuFragment = new CommonGroupMenuFragment();
                groupMenuFragment.groupId = groupId;
                groupMenuFragment.setArguments(extras);
                this.tabbar.selectedHandle = menuItem.getHandle();
                this.tabbar.updateSelection();
                titleTv.setVisibility(View.VISIBLE);
                compImageView.setVisibility(View.GONE);
                titleTv.setText(menuItem.getTitle());
                showFragment(R.id.container, this, groupMenuFragment, null, null);
            }
        } else {
            if (TextUtils.isEmpty(menuItem.getLinkHandle())) {
                setBackButtonVisible(disableTabbarSelection);
                if (!disableTabbarSelection) {
                    this.tabbar.selectedHandle = menuItem.getHandle();
                    this.tabbar.updateSelection();
                }
            } else {
                setBackButtonVisible(disableTabbarSelection);
            }
            // MORE_TAB also reaches this final branch, which may override the back button and its
            // "moreMenuId" selection; this check keeps its logo in place of a title.
            if (!type.equals("MORE_TAB")) {
                titleTv.setVisibility(View.VISIBLE);
                compImageView.setVisibility(View.GONE);
                titleTv.setText(menuItem.getTitle());
            }
        }
    }

    /**
     * Despite the parameter name, true shows the back button and false hides it.
     */
    public final void setBackButtonVisible(boolean disableTabbarSelection) {
        if (disableTabbarSelection) {
            this.backButtonLayout.setVisibility(View.VISIBLE);
        } else {
            this.backButtonLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageOpenEvent event) {
        // The current title is pushed so a later back press can restore it, and detailMode decides
        // whether a pop to the root keeps the title.
        this.backButtonLayout.setVisibility(View.VISIBLE);
        titleHistory.add(this.titleTv.getText().toString());
        this.titleTv.setText(event.title);
        titleHidden = event.detailMode;
        this.titleTv.setVisibility(View.VISIBLE);
        compImageView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleChangedEvent event) {
        // This pushes the title like PageOpenEvent but leaves the back button alone; each push is
        // undone by one back press.
        titleHistory.add(this.titleTv.getText().toString());
        this.titleTv.setText(event.title);
        this.titleTv.setVisibility(View.VISIBLE);
        compImageView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent event) {
        // Reopens the first menu item when the menu holds at least one item.
        if (this.menuItems != null && !this.menuItems.isEmpty()) {
            // The first entry reopens with tab selection on, so its tab is highlighted again.
            openMenuItem(DEFAULT_VALUE, null, false, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuRefreshEvent event) {
        // This is the onResume reload without the menuChanged check; the flag is cleared before
        // the refresh is posted.
        loadMenuItems(null);
        this.tabbar.setAdapter(this.menuItems);
        BelritoApplication.instance.menuChanged = false;
        EventBus.getDefault().post(new CartRefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartClickEvent event) {
        cartButtonLayout.callOnClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuResetEvent event) {
        // A reset becomes a refresh, which in turn posts CartRefreshEvent, so a reset ends with
        // the menu reloaded and the first entry reopened.
        EventBus.getDefault().post(new MenuRefreshEvent());
    }
}
