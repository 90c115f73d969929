/*
 * Runs the theme's main screen: a drawer with the side menu, a toolbar whose title, back and menu
 * buttons change as pages are pushed and popped, and a fast-action strip for social links and the
 * language and currency switch. onCreate opens a Realm that the whole activity queries, wires
 * views and listeners, builds the menu with setupMenu, and then posts an ActivityActionTask 100 ms
 * later. Menu taps and EventBus events are routed into handleMenuItem, which opens the page
 * through openMenuItem and sets the menu highlight and the toolbar title. PageOpenEvent and
 * TitleChangedEvent push the current title onto titleStack, and onBackPressed pops it, so every
 * push needs a matching back press. Results from the language and currency screen return through
 * onActivityResult, which either restarts the app or refreshes the currency rate.
 */
package com.belrito.theme8.activity;

import com.belrito.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.callback.ActivityActionTask;
import app.callback.AppInitializer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ui.s_2;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.model.FontType;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.util.Analytics;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;
import com.belrito.base.view.BelritoTextView;

import app.checkout.AlertDialogBuilder;
import app.checkout.BooleanCallback;
import app.checkout.RealmQueries;


import app.theme8.listener.DialogDismissRunnable;
import app.theme8.listener.ItemClickListener;
import app.theme8.listener.ToolbarClickListener;

import handlers.CartClickListener;
import handlers.MenuClickListener;

import app.callbacks.DrawerScaleListener;
import app.callbacks.ImageLoader;

import app.model.AppConfig;
import app.model.ContactItem;
import app.model.KeyValue;
import app.model.LocaleItem;
import app.model.MenuItem;


import adapter.MenuAdapter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q0.e_2;

import s.h_2;

import params.ParamsBuilder;

import app.event.CartRefreshEvent;
import events.MenuRefreshEvent;
import events.MenuResetEvent;
import events.MenuSelectedEvent;
import events.OpenUrlEvent;
import events.PageOpenEvent;
import events.TitleChangedEvent;

import navigation.OpenBasketEvent;
import navigation.OpenCartEvent;
import navigation.OpenCmsEvent;
import navigation.OpenDrawerEvent;

@ActivityFunction
public class Theme8MainActivity extends ThemeBaseActivity {
    public ListView menuList;
    public FrameLayout menuButton;
    /**
     * Set from the last PageOpenEvent; when true, going back to the root page leaves the toolbar
     * title showing instead of swapping it for the company icon.
     */
    public boolean detailMode;
    public LinearLayout fastActionLayout;
    public ImageView companyImage;
    public ImageView companyIcon;
    public FrameLayout chatButton;
    public DrawerLayout drawerLayout;
    public static final int DEFAULT_POSITION = 0;
    public FrameLayout backButton;
    public FrameLayout cartButton;
    /**
     * Holds the drawer rows in items and the highlight state: selectedKey for a top-level entry,
     * selectedSubKey for a child entry (parentId followed by id), and expandedKeys for open
     * groups.
     */
    public MenuAdapter menuAdapter;
    /**
     * Opened in onCreate and closed in onDestroy; every query in this class goes through it, so it
     * must not be used after onDestroy.
     */
    private Realm realm;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the language and currency selection screen
        if (requestCode == CommonChooseLanguageAndCurrencyActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A non-empty language code or selected store counts as a full reset. A store
                // switch also drops cached and session data first. Both cases restart the app, so
                // nothing after this branch runs for them.
                if (data != null
                        && (!TextUtils.isEmpty(data.getStringExtra("languageCode"))
                        || !TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore")))) {
                    if (!TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore"))) {
                        AppUtils.clearCachedData();
                        RealmQueries.clearSessionData(realm, getActivityContext(), false, false);
                    }
                    AppUtils.restartApp(this);
                } else {
                    // Otherwise the drawer closes and only a currency change does anything
                    // further. With neither currency extra present, closing the drawer is the
                    // whole effect.
                    closeDrawerIfOpen();
                    // The AppUtils multi-currency path clears the selected currency and the cart,
                    // then restarts, so the app comes back with no chosen currency and an empty
                    // cart. When both flags are set and a currencyCode extra exists, this branch
                    // wins over the one below.
                    if (AppUtils.isMultiCurrencyEnabled()
                            && data != null
                            && data.getSerializableExtra("currencyCode") != null) {
                        BelritoApplication.instance.setSelectedCurrency(null);
                        //relaunch if currency is changed
                        AppUtils.clearCart();
                        AppUtils.restartApp(this);
                    } else if (AppConfig.isMultiCurrencyEnabled()
                            && data != null && !TextUtils.isEmpty(data.getStringExtra("shopneyMCSelectedCurrencyCode"))) {
                        final AlertDialog alertDialog = AppUtils.createLoadingDialog(this);
                        alertDialog.show();
                        AppInitializer.fetchCurrencyRate(new CurrencyCallback(Theme8MainActivity.this) {
                            @Override
                            public void onResult2(boolean error) {
                                runOnUiThread(new DialogDismissRunnable(this, alertDialog, 0));
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press, so no fragment is popped while the drawer is
        // showing.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The back stack count picks the case. With 3 entries, the pop leaves 2, so a pushed
            // page is still showing and the back button stays. With exactly 1, the pop returns to
            // the root page and the menu button comes back. With 0, AppUtils.handleExit decides
            // what happens.
            int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
            if (fragmentCount > 1) {
                super.onBackPressed();
                menuButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                // Restore the previous title
                if (titleStack.size() > 0) {
                    toolbarTitle
                            .setText(titleStack.get(titleStack.size() - 1));
                    titleStack.remove(titleStack.size() - 1);
                }
            } else if (fragmentCount == 1) {
                super.onBackPressed();
                menuButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                // At the root page, the company icon replaces the title unless the last opened
                // page asked for detail mode.
                if (!detailMode) {
                    toolbarTitle.setVisibility(View.GONE);
                    companyIcon.setVisibility(View.VISIBLE);
                }

                // Restore the previous title
                if (titleStack.size() > 0) {
                    toolbarTitle.setText(titleStack.get(titleStack.size() - 1));
                    titleStack.remove(titleStack.size() - 1);
                }
            } else {
                AppUtils.handleExit(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before any query below; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_main_theme8);

        new AlertDialogBuilder(this).show();

        menuList = (ListView) findViewById(R.id.listview);
        menuButton = (FrameLayout) findViewById(R.id.menu_button);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The default scrim and drawer shadow are turned off. An overlay view, starting GONE and
        // filling the coordinator, is added and handed with the coordinator to
        // DrawerScaleListener, which then receives every drawer movement.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinaterLy);
        drawerLayout.setDrawerElevation(0f);
        final View overlayView = new View(getActivityContext());
        overlayView.setVisibility(View.GONE);

        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(layoutParams);

        overlayView.setBackground(getResources().getDrawable(R.drawable.change_drawable_bg));
        coordinatorLayout.addView(overlayView);

        final DrawerScaleListener drawerListener = new DrawerScaleListener(this, coordinatorLayout, overlayView);

        drawerLayout.addDrawerListener(drawerListener);

        fastActionLayout = (LinearLayout) findViewById(R.id.fastActionLayout);
        BelritoTextView titleView = (BelritoTextView) findViewById(R.id.titleTv);
        // toolbarTitle is the inherited field that every title change in this class writes to, so
        // it must be set before any event or back press arrives.
        toolbarTitle = titleView;
        titleView.applyFont(Theme8MainActivity.this,
                AppUtils.getFont(Theme8MainActivity.this, FontType.MEDIUM.toString()));
        companyImage = (ImageView) findViewById(R.id.company_image);
        companyIcon = (ImageView) findViewById(R.id.compIv);
        backButton = (FrameLayout) findViewById(R.id.backBtn);

        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        chatButton = (FrameLayout) findViewById(R.id.chat_button);
        // The chat button appears only when the stored account has messaging enabled. It shares
        // ToolbarClickListener with the back button, which is built with 0 instead of 1.
        if (RealmQueries.getAccount(realm).isMessagingEnabled()) {
            chatButton.setVisibility(View.VISIBLE);
        } else {
            chatButton.setVisibility(View.GONE);
        }

        cartButton = (FrameLayout) findViewById(R.id.cart_button);

        cartButton.setOnClickListener(new CartClickListener(this));

        chatButton.setOnClickListener(new ToolbarClickListener(Theme8MainActivity.this, 1));

        menuList.setOnItemClickListener(new ItemClickListener(this));

        // Created here, before any PageOpenEvent or TitleChangedEvent can push onto it.
        titleStack = new ArrayList<>();

        AppUtils.initLanguage(this);

        // menuItems is read right after this call, and onResume and MenuRefreshEvent rebuild the
        // menu through the same method with null.
        setupMenu(new androidx.appcompat.widget.a_2(this));

        // The fast-action strip is built only for a non-empty menu, because the first menu entry's
        // text color tints it.
        if (menuItems != null && !menuItems.isEmpty()) {

            final View fastActionView = LayoutInflater.from(Theme8MainActivity.this).
                    inflate(R.layout.layout_fast_action_theme8, fastActionLayout, false);
            final View separtor = fastActionView.findViewById(R.id.seperatorV);
            final BelritoTextView primarySocialTv = (BelritoTextView) fastActionView.findViewById(R.id.primarySocialTv);
            final BelritoTextView secondarySocialTv = (BelritoTextView) fastActionView.findViewById(R.id.secondarySocialTv);
            final ViewGroup parentLayout = (ViewGroup) fastActionView.findViewById(R.id.fastActionParentLy);
            final ImageView line = (ImageView) fastActionView.findViewById(R.id.line);

            if (!TextUtils.isEmpty(((MenuItem) menuItems
                    .get(0)).getTextColor())) {
                // Color.parseColor throws IllegalArgumentException on an unparsable string, so the
                // first entry's color must be a valid form such as "#FF0000".
                line.setColorFilter(Color.parseColor(((MenuItem) menuItems
                        .get(0)).getTextColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                separtor.setBackgroundColor(Color.parseColor(((MenuItem) menuItems
                        .get(0)).getTextColor()));

            }

            primarySocialTv.applyFont(Theme8MainActivity.this,
                    AppUtils.getFont(Theme8MainActivity.this, FontType.MEDIUM.toString()));
            secondarySocialTv.applyFont(Theme8MainActivity.this,
                    AppUtils.getFont(Theme8MainActivity.this, FontType.MEDIUM.toString()));

            Realm r = realm;
            // checkIfValid throws if the Realm is closed or used from another thread. The first
            // ContactItem row then supplies both social accounts.
            r.checkIfValid();
            ContactItem c = new RealmQuery<>(r, ContactItem.class).findFirst();
            if (c != null) {
                c.bindViews(Theme8MainActivity.this, primarySocialTv,
                        secondarySocialTv, ((MenuItem) menuItems
                                .get(0)).getTextColor());
                c.bindClickListener(Theme8MainActivity.this, primarySocialTv,
                        c.getPrimarySocialAccount(), null, null, null);
                c.bindClickListener(Theme8MainActivity.this, secondarySocialTv,
                        c.getSecondarySocialAccount(), null, null, null);

                // The divider line is shown only when both accounts exist. For example, with just
                // a primary account the line hides but the row stays.
                if (c.getSecondarySocialAccount() == null
                        || c.getPrimarySocialAccount() == null) {
                    line.setVisibility(View.GONE);
                }
            } else {
                line.setVisibility(View.GONE);
            }

            // The whole social row hides when there is no contact or when neither account is set.
            if (c == null ||
                    ((c.getPrimarySocialAccount() == null)
                            && (c.getSecondarySocialAccount() == null))) {
                parentLayout.setVisibility(View.GONE);
            }
            // The strip is attached only when it has something to show: any currency flag,
            // language selection, multi-store, or at least one social account. Otherwise only the
            // separator is hidden, the strip is never added, and updateCurrencyText is not called
            // here.
            if (!AppConfig.isMultiCurrencyEnabled()
                    && !(AppUtils.isMultiCurrencyEnabled())
                    && !AppUtils.isLanguageSelectionEnabled()
                    && !BelritoApplication.instance.multiStoreEnabled
                    && (c == null ||
                    ((c.getPrimarySocialAccount() == null)
                            && (c.getSecondarySocialAccount() == null)))
            ) {
                separtor.setVisibility(View.GONE);
            }else
            {
                fastActionLayout.addView(fastActionView);
                updateCurrencyText();
            }

        }

        // extras is inherited. "review" opens the order page with from passed as a parameter and
        // titles it from the menu. "order" acts like a tap on the first menu row.
        if (extras != null) {
            String from = extras.getString("from");
            if (from != null) {
                if (from.equals("review")) {
                    ParamsBuilder params = ParamsBuilder.create();
                    ((ArrayMap) params.values).put("from", from);
                    replaceFragment(R.id.container, Theme8MainActivity.this, AppUtils
                            .createFragment("order", false, Theme8MainActivity.this, params.build()), null, (short) 0);
                    // The first valid MY_ORDER entry supplies the title. If there is none, the
                    // toolbar keeps its current state. getType must be non-null for each MenuItem.
                    for (Object item : menuItems) {
                        if (item instanceof MenuItem) {
                            if (((MenuItem) item).getType().equals
                                    ("MY_ORDER") && RealmObject.isValid(((MenuItem) item))
                            ) {
                                toolbarTitle.setVisibility(View.VISIBLE);
                                companyIcon.setVisibility(View.GONE);
                                toolbarTitle
                                        .setText(((MenuItem) item).getTitle());
                                break;
                            }
                        }
                    }
                } else if (from.equals("order")) {
                    // performItemClick calls the click listener directly with row 0's view and id,
                    // so the adapter must have at least one row.
                    menuList.performItemClick(menuList.getAdapter().getView(0, null, null), 0, menuList.getAdapter().getItemId(0));
                }
            }
        }
        ImageView companyScreenIcon = companyImage;
        ListView menuList = this.menuList;

        //load merchant logo
        if (!TextUtils.isEmpty(RealmQueries.getAccount(realm).getLogoUrl())) {
            s.d_2 b = h_2.i(getActivityContext())
                    .k(RealmQueries
                            .getAccount(realm).getLogoUrl());
            b.a(e_2.b);
            b.C = DiskCacheStrategy.ALL;
            b.e(companyScreenIcon);

        } else {
            s.l_2 b
                    = h_2.i(getActivityContext());
            ImageLoader.loadImage(R.drawable.logo_placeholder, b, companyScreenIcon);
        }

        companyScreenIcon.setOnClickListener(new s_2(menuList));
        menuButton.setOnClickListener(new MenuClickListener(this));

        setupToolbar();

        // Posted on this thread's looper so the task runs after onCreate has returned rather than
        // inside it.
        new Handler(Looper.myLooper()).postDelayed(new ActivityActionTask(this),100);
    }

    @Override
    public void onDestroy() {
        // Pairs with getDefaultInstance in onCreate; sessionCache is emptied along with it.
        realm.close();
        BelritoApplication.instance.sessionCache.clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectedEvent megaMenuSelectedEvent) {
        // A null id, or an id with no stored menu entry, is ignored. Otherwise the entry is looked
        // up a second time and handled as if tapped.
        if (megaMenuSelectedEvent.menuId != null
                && RealmQueries.getMenuEntryById(realm, megaMenuSelectedEvent.menuId) != null) {
            handleMenuItem(RealmQueries.getMenuEntryById(realm, megaMenuSelectedEvent.menuId));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is rebuilt only when menuChanged is set. The flag is then cleared so later
        // resumes skip the rebuild. An empty rebuilt menu leaves the adapter on its old rows.
        if (BelritoApplication.instance.menuChanged) {
            setupMenu(null);
            if (menuItems != null && !menuItems.isEmpty()) {
                menuAdapter.items = menuItems;
                menuAdapter.notifyDataSetChanged();
            }
            BelritoApplication.instance.menuChanged = false;
        }
    }

    /**
     * method used to close drawer if it is open
     */
    public void closeDrawerIfOpen() {
        // isDrawerVisible is true even while the drawer is only partly slid out, so a drawer in
        // mid-swipe is closed too. The null check covers calls made before onCreate assigns the
        // field.
        if (drawerLayout != null
                && drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * method to handle click on Menu item
     *
     * @param position refers to selected Menu item position
     */
    public void onMenuItemSelected(int position) {
        // menuItems mixes MenuItem rows with KeyValue rows. A MenuItem deleted from Realm fails
        // isValid and is ignored, and among KeyValue rows only LOGOUT_MENU does anything.
        if (menuItems.get(position) instanceof MenuItem) {
            if (RealmObject.isValid((MenuItem) menuItems.get(position))) {
                //Handled onclick for select MenuItem
                handleMenuItem((MenuItem) menuItems
                        .get(position));
                menuList.smoothScrollToPosition(position);
            }
        } else if (menuItems.get(position) instanceof KeyValue && ((KeyValue) menuItems.get(position)).key
                .equals("LOGOUT_MENU")) {
            openMenuItem(menuItems.get(position), null, false, null);
        }
    }

    /**
     * method to handle click on menu item
     *
     * @param menuItem selected menu item
     */
    public final void handleMenuItem(MenuItem menuItem) {
        // Only entries with a title are recorded in ProductCache.
        if (!TextUtils.isEmpty(menuItem.getTitle())) {
            ProductCache.getInstance().addMenuItem(menuItem);
        }

        String type = menuItem.getType();
        // Every type except a GROUP with a null parentId closes the drawer and opens its page
        // here. The branches below only adjust the highlight, the title or the group expansion.
        if (!type.equals("GROUP")
                || (type.equals("GROUP") && menuItem.getParentId() != null))
        {
            //close drawer view
            closeDrawerIfOpen();

            //open the page of the menu item
            openMenuItem(menuItem, null, false, null);
        }

        //do actions for menu's
        if (type.equals("SHOWCASE")
                || type.equals("URL") || type.equals("LOYALTY")) {
            // Exactly one key stays set, with the other cleared. A top-level entry stores its id
            // in selectedKey. A child with parent "5" and id "12" stores "512" in selectedSubKey.
            if (TextUtils.isEmpty(menuItem.getParentId())) {
                //highlight the menu item
                menuAdapter.selectedKey = menuItem.getId();
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = "";
                menuAdapter.notifyDataSetChanged();
            } else {
                menuAdapter.selectedKey = "";
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = menuItem.getParentId() + menuItem.getId();
                menuAdapter.notifyDataSetChanged();
            }
            toolbarTitle.setVisibility(View.GONE);
            companyIcon.setVisibility(View.VISIBLE);
        } else if (!type.equals("BASKET") && !type.equals("SEARCH")
                && !type.equals("MY_ORDER") && !type.equals("MY_ACCOUNT")
                && (!type.equals("GROUP") || (menuItem.getParentId() != null
                && type.equals("GROUP")))
                && !type.equals("SHOPNEY_MESSAGE")
        ) {
            //set title and highlight the menu item
            if (TextUtils.isEmpty(menuItem.getParentId())) {
                menuAdapter.selectedKey = menuItem.getId();
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = "";
                menuAdapter.notifyDataSetChanged();
            } else {
                menuAdapter.selectedKey = "";
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = menuItem.getParentId() + menuItem.getId();
                menuAdapter.notifyDataSetChanged();
            }
            toolbarTitle.setVisibility(View.VISIBLE);
            companyIcon.setVisibility(View.GONE);
            toolbarTitle.setText(menuItem.getTitle());
        } else if (type.equals("MY_ACCOUNT") && BelritoApplication.instance.loggedIn) {
            if (TextUtils.isEmpty(menuItem.getParentId())) {
                //set title and highlight the menu item
                menuAdapter.selectedKey = menuItem.getId();
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = "";
                menuAdapter.notifyDataSetChanged();
            } else {
                menuAdapter.selectedKey = "";
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = menuItem.getParentId() + menuItem.getId();
                menuAdapter.notifyDataSetChanged();
            }
            toolbarTitle.setVisibility(View.VISIBLE);
            companyIcon.setVisibility(View.GONE);
            toolbarTitle
                    .setText(menuItem.getTitle());
        } else if (type.equals("MY_ORDER") && BelritoApplication.instance.loggedIn) {
            if (TextUtils.isEmpty(menuItem.getParentId())) {
                //set title and highlight the menu item
                menuAdapter.selectedKey = menuItem.getId();
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = "";
                menuAdapter.notifyDataSetChanged();
            } else {
                menuAdapter.selectedKey = "";
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = menuItem.getParentId() + menuItem.getId();
                menuAdapter.notifyDataSetChanged();
            }
            toolbarTitle.setVisibility(View.VISIBLE);
            companyIcon.setVisibility(View.GONE);
            toolbarTitle
                    .setText(menuItem.getTitle());
        } else if (type.equals("GROUP")) {
            //expand or collapse group item
            if (TextUtils.isEmpty(menuItem.getParentId())) {
                // Each tap flips the group: the first adds its id to expandedKeys, the next
                // removes it.
                if (!menuAdapter.expandedKeys.contains(menuItem
                        .getId()))
                    menuAdapter.expandedKeys.add(menuItem
                            .getId());
                else
                    menuAdapter.expandedKeys.remove(menuItem
                            .getId());
                menuAdapter.notifyDataSetChanged();
            } else {
                //handle onclick for sub group
                //set title and highlight the menu item
                toolbarTitle.setText(menuItem.getTitle());
                toolbarTitle.setVisibility(View.VISIBLE);
                companyIcon.setVisibility(View.GONE);
                closeDrawerIfOpen();
                menuAdapter.selectedKey = "";
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedSubKey = menuItem.getParentId() + menuItem.getId();
                menuAdapter.notifyDataSetChanged();
                //open the page of the menu item
                openMenuItem(menuItem, null, false, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDrawerEvent openDrawerEvent) {
        // Opening the drawer this way also logs the MENU analytics event.
        drawerLayout.openDrawer(GravityCompat.START);
        //Custom event analytics
        Analytics.getInstance().logEvent(this, Analytics.Event.MENU.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenUrlEvent openUrlEvent) {
        // The child highlight is set first. handleMenuItem then rewrites the keys for URL-type
        // entries, so a top-level one ends with its own id in selectedKey.
        menuAdapter.selectedKey = "";
        menuAdapter.notifyDataSetChanged();
        menuAdapter.selectedSubKey = openUrlEvent.menuItem.getParentId() + openUrlEvent.menuItem.getId();
        menuAdapter.notifyDataSetChanged();
        handleMenuItem(openUrlEvent.menuItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageOpenEvent pageOpenEvent) {
        backButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        // The current title is pushed before it is replaced, so the matching back press restores
        // it. The back button's listener is attached here with 0.
        titleStack.add(toolbarTitle
                .getText().toString());
        toolbarTitle.setText(pageOpenEvent.title);
        detailMode = pageOpenEvent.detailMode;
        toolbarTitle.setVisibility(View.VISIBLE);
        companyIcon.setVisibility(View.GONE);
        backButton.setOnClickListener(new ToolbarClickListener(Theme8MainActivity.this, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleChangedEvent titleChangeEvent) {
        // This pushes too, so each back press undoes one change. For example, "Home", then a page
        // "Shoes", then a title change to "Red": one back press shows "Shoes" and leaves only
        // "Home" on the stack.
        titleStack.add(toolbarTitle
                .getText().toString());
        toolbarTitle.setText(titleChangeEvent.title);
        toolbarTitle.setVisibility(View.VISIBLE);
        companyIcon.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent cartRefreshEvent) {
        // performItemClick runs the row-0 click synchronously, so the zero duration is in effect
        // only for that click and later transitions use 320 again.
        ThemeBaseActivity.transitionDuration = 0;
        menuList.performItemClick(menuList.getAdapter().getView(0, null, null), 0, menuList.getAdapter().getItemId(0));
        ThemeBaseActivity.transitionDuration = 320;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuRefreshEvent event) {
        setupMenu(null);
        // Unlike onResume, there is no empty check: the adapter takes whatever setupMenu produced.
        menuAdapter.items = menuItems;
        menuAdapter.notifyDataSetChanged();
        BelritoApplication.instance.menuChanged = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenBasketEvent openBasketEvent) {
        closeDrawerIfOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenCartEvent openCartEvent) {
        // callOnClick runs the CartClickListener set in onCreate without a touch event.
        cartButton.callOnClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenCmsEvent openCmsEvent) {
        Objects.requireNonNull(openCmsEvent);
        // The event carries no page; like the other navigation events it closes the drawer.
        closeDrawerIfOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuResetEvent event) {
        // The reset is reposted as a MenuRefreshEvent, so the rebuild is done in a single handler
        // on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MenuRefreshEvent());
    }

    public final void updateCurrencyText() {
        BelritoTextView currencyTv = (BelritoTextView) findViewById(R.id.currencyTv);
        // Lowercasing with a fixed English locale keeps code comparisons independent of the device
        // locale, where for example Turkish would map "I" to a dotless "ı".
        Locale locale = new Locale("en");

        // The label shows when any of these five flags is set; otherwise it is hidden.
        if ((AppConfig.isShopifyLocaleEnabled()
                || AppConfig.isTranslationEnabled()
                || AppConfig.isMultiCurrencyEnabled()
                || AppUtils.isMultiCurrencyEnabled()
                || BelritoApplication.instance.multiStoreEnabled)
        ) {
            String currency = "";
            if (BelritoApplication.instance.getSelectedCurrency() != null) {
                currency = BelritoApplication.instance.getSelectedCurrency().code;
            }
            // The app-level selected currency is used unless the AppConfig flag is on and the
            // AppUtils flag is off. In that case AppConfig's code is used, for example "EUR" even
            // when no app-level currency was chosen.
            if (AppUtils.isMultiCurrencyEnabled()
                    || !AppConfig.isMultiCurrencyEnabled()) {
                //do nothing
            } else {
                currency = AppConfig.getSelectedCurrencyCode();
            }
            // Needs a non-empty menu whose first entry has a valid color string, or parseColor
            // throws.
            currencyTv.setTextColor(Color.parseColor(
                    ((MenuItem) menuItems
                            .get(0)).getTextColor()));
            currencyTv
                    .applyFont(Theme8MainActivity.this,
                            AppUtils.getFont(Theme8MainActivity.this, FontType.DEFAULT.toString()));
            String currencyText;
            //find actual language from app config for showing text
            if (AppConfig.isTranslationEnabled()
                    || AppConfig.isShopifyLocaleEnabled()) {
                //find matching language for selected locale code
                String languageDesc = "";
                // No break, so if several locales match the current language, the last one's name
                // wins.
                for (LocaleItem item : AppConfig.getLocales()) {
                    if (item.getCode().toLowerCase(locale)
                            .equals(AppUtils.getLocale().getLanguage().toLowerCase(locale))) {
                        languageDesc = item.getName();
                    }
                }
                // Fallback reads the "defaultLocale" preference split on "-". For example "fr-CA"
                // gives Locale("fr","CA"), which displays as "French" on an English device. Fewer
                // than two parts leaves languageDesc empty.
                if (TextUtils.isEmpty(languageDesc) && AppConfig.isTranslationEnabled()) {
                    //fallback if matching language not found
                    Locale defaultLocale = null;
                    if (BelritoApplication.instance
                            .preferences.getString("defaultLocale", "").split("-").length >= 2) {
                        defaultLocale = new Locale(BelritoApplication.instance
                                .preferences.getString("defaultLocale", "")
                                .split("-")[0],
                                BelritoApplication.instance.preferences
                                        .getString("defaultLocale", "")
                                        .split("-")[1]);
                    }

                    if (defaultLocale != null) {
                        languageDesc = defaultLocale.getDisplayLanguage();
                    }
                }
                // For example "French, EUR | " followed by the multi_currency_text_change string.
                // The currency part is empty when none was chosen.
                currencyText = AppUtils.capitalize(languageDesc) + ", " + currency +
                        " | " + Theme8MainActivity.this.getString(R.string.multi_currency_text_change);
            } else {
                currencyText = AppUtils.getLanguageName(AppUtils.getLanguageCode()) + ", " + currency +
                        " | " + Theme8MainActivity.this.getString(R.string.multi_currency_text_change);
            }
            currencyTv.setText
                    (currencyText);

            // The chooser is started for a result with REQUEST_CODE, which onActivityResult
            // matches to apply the change.
            currencyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent a = new Intent(Theme8MainActivity.this, CommonChooseLanguageAndCurrencyActivity.class);
                    // Start chooseCurrencyAndLanguage activity for Result
                    Theme8MainActivity.this.startActivityForResult(a, CommonChooseLanguageAndCurrencyActivity.REQUEST_CODE);
                }
            });
        } else {
            currencyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the menu's first entry, as a tap on its row does, unless a page already fills the
     * container (the "review" launch opened the orders page), then the launch's push or link
     * target over it. onCreate runs it shortly after it finishes; an empty menu opens nothing.
     */
    public void refreshContent() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null
                && menuList.getAdapter() != null && !menuList.getAdapter().isEmpty()) {
            menuList.performItemClick(menuList.getAdapter().getView(0, null, null), 0, menuList.getAdapter().getItemId(0));
        }
        openLaunchTarget(this, extras);
    }

    /**
     * Callback of the currency rate fetch started by a Shopney MC currency change; the runnable that
     * dismisses its loading dialog reaches the activity through it.
     */
    public abstract static class CurrencyCallback implements BooleanCallback {
        /**
         * Lets the callback subclass created in onActivityResult reach the activity that started
         * the fetch.
         */
        public final Theme8MainActivity activity;

        public CurrencyCallback(Theme8MainActivity activity) {
            this.activity = activity;
        }
    }
}
