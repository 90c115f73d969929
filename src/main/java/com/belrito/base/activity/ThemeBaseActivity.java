package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.AllCollectionType1Fragment;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.fragment.AllCollectionType3Fragment;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import app.model.KeyValue;
import app.model.MenuItem;
import events.MenuRefreshEvent;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home screen with a drawer menu: the menu entries, the toolbar title and its history,
 * and opening the page of a menu entry in the page container.
 */
public class ThemeBaseActivity extends BelritoBaseActivity {
    /** Request code of the login screen opened for a menu entry that needs a customer. */
    public static final int REQUEST_CODE = 1001;
    /** Index of the home's selected tab. */
    public static int currentTab;
    /** Milliseconds a menu page waits for the drawer to close before it opens; 0 opens it at once. */
    public static int transitionDuration = 320;

    /** The menu: MenuItem entries, then a KeyValue "LOGOUT_MENU" entry for a logged-in customer. */
    public List<Object> menuItems;
    /** Titles to restore on back, the latest last. */
    public ArrayList<String> titleStack;
    public BelritoTextView toolbarTitle;
    /** The launch extras. */
    public Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
    }

    public Context getActivityContext() {
        return getContext();
    }

    /** Loads the menu entries again; then runs onLoaded (null for none). */
    public void setupMenu(Runnable onLoaded) {
        menuItems = loadMenu(getContext());
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /** Colours the toolbar and its title in the theme's colours. */
    public void setupToolbar() {
        applyToolbarColors(this);
    }

    /** Applies the theme's colours again, after the theme changed. */
    public void applyTheme() {
        setupToolbar();
    }

    /**
     * Opens the page of a menu entry (a MenuItem or the "LOGOUT_MENU" entry) in the container.
     * arguments go to the page with the entry's own; a pushed page goes onto the back stack, a
     * root page replaces it.
     */
    public void openMenuItem(Object item, Bundle arguments, boolean pushed, Short animationId) {
        openMenuPage(this, item, arguments, pushed, animationId, transitionDuration);
    }

    /**
     * Opens the target a push or link handed on to the home (AppInitializer.openStartScreen): a product's page with
     * its variant (loaded first when not stored), a collection's list, a link's page, or the basket for the
     * abandoned-cart notification; nothing without a target.
     */
    public static void openLaunchTarget(android.app.Activity activity, Bundle extras) {
        if (extras == null) {
            return;
        }
        String productId = TextUtils.isEmpty(extras.getString("shopifyProductId")) ? extras.getString("productId")
                : extras.getString("shopifyProductId");
        if (!TextUtils.isEmpty(productId)) {
            String id = AppUtils.toGid(productId);
            Intent page = new Intent(activity, AppUtils.getActivityClass("productDetail", true)).putExtra("productId", id)
                    .putExtra("productIdList", new String[]{id}).putExtra("shopifyVariantId", extras.getString("shopifyVariantId"));
            boolean stored;
            try (Realm realm = Realm.getDefaultInstance()) {
                stored = app.checkout.RealmQueries.getProductById(realm, id) != null;
            }
            if (stored) {
                activity.startActivity(page);
            } else {
                app.callback.ProductLoader.loadProduct(new r9.e_2(id), found -> {
                    if (found) {
                        activity.runOnUiThread(() -> activity.startActivity(page));
                    }
                });
            }
        } else if (!TextUtils.isEmpty(extras.getString("categoryId"))) {
            app.checkout.DeepLinkNavigator.NavLauncher.openCategory(activity, AppUtils.toHandle(extras.getString("categoryId")));
        } else if (!TextUtils.isEmpty(extras.getString("launchUrl"))) {
            AppUtils.openAction(activity, extras.getString("launchUrl"), null, null, null, null, "launchUrl");
        } else if (extras.getBoolean("abandonCart")) {
            AppUtils.openNextScreen(activity);
        }
    }

    /** The menu entries stored with the initial data, top level only, in their order. */
    static List<Object> loadMenu(Context context) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<MenuItem> query = new RealmQuery<>(realm, MenuItem.class);
        query.sort("sequence", Sort.ASCENDING);
        query.isNotNull("type");
        query.isNull("parentId");
        List<Object> items = new ArrayList<>(query.findAll());
        if (BelritoApplication.instance.loggedIn) {
            KeyValue logout = new KeyValue();
            logout.key = "LOGOUT_MENU";
            logout.value = context.getString(R.string.menu_title_logout);
            items.add(logout);
        }
        return items;
    }

    static void applyToolbarColors(BelritoBaseActivity activity) {
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(AppUtils.getThemeColor());
        }
        View title = activity.findViewById(R.id.titleTv);
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(AppUtils.getThemeTextColor());
        }
    }

    /**
     * The page of a menu entry, by type: product lists, showcases, links, pages, blog, notifications,
     * groups and the customer's orders and account as pages; the basket, search and a product as
     * screens. Orders and account need a logged-in customer, else the login screen opens. The
     * logout entry logs the customer out and opens the first entry. A page opens delayMillis later.
     */
    static void openMenuPage(BelritoBaseActivity activity, Object item, Bundle arguments, boolean pushed,
                             Short animationId, int delayMillis) {
        if (item instanceof KeyValue) {
            if ("LOGOUT_MENU".equals(((KeyValue) item).key)) {
                AppUtils.logoutCustomer();
                // The homes rebuild their menus at once, without the entry.
                EventBus.getDefault().post(new MenuRefreshEvent());
                List<Object> menu = loadMenu(activity);
                if (!menu.isEmpty()) {
                    openMenuPage(activity, menu.get(0), null, false, animationId, delayMillis);
                }
            }
            return;
        }
        if (!(item instanceof MenuItem)) {
            return;
        }
        MenuItem menuItem = (MenuItem) item;
        String type = menuItem.getType();
        Bundle pageArguments = new Bundle();
        pageArguments.putString("from", type);
        pageArguments.putString("menuId", menuItem.getId());
        pageArguments.putString("menuName", menuItem.getTitle());
        if (!TextUtils.isEmpty(menuItem.link)) {
            pageArguments.putString("categoryId", menuItem.link);
            pageArguments.putString("showcaseId", menuItem.link);
            pageArguments.putString("link", menuItem.link);
        }
        if (arguments != null) {
            pageArguments.putAll(arguments);
        }

        String page = null;
        boolean themePage = false;
        switch (type) {
            case "CATEGORY":
            case "ALL_PRODUCT":
            case "RECENTLY_VIEWED":
            case "FAVORITES":
                page = "category";
                themePage = true;
                break;
            case "SHOWCASE":
                // A showcase that groups others pages through them (GroupShowcaseFragment).
                try (Realm realm = Realm.getDefaultInstance()) {
                    app.model.ProductCollection showcase = app.checkout.RealmQueries.getShowcaseById(realm, menuItem.link);
                    page = showcase != null && showcase.getGroupShowcaseList() != null
                            && !showcase.getGroupShowcaseList().isEmpty() ? "groupShowcase" : "showcase";
                }
                break;
            case "URL":
                page = "url";
                break;
            case "PAGE":
            case "ABOUT":
                // A page is known by its handle (the entry's link when it names none).
                pageArguments.putString("link", menuItem.getLinkHandle());
                page = "page";
                break;
            case "BLOG":
                page = "blog";
                break;
            case "NOTIFICATION":
                page = "notification";
                break;
            case "GROUP":
                page = "groupMenu";
                break;
            case "MORE_TAB":
                page = "moreMenu";
                break;
            case "ALL_COLLECTION":
                page = "allCollection";
                break;
            case "MY_ORDER":
                page = "order";
                break;
            case "MY_ACCOUNT":
                page = "profile";
                break;
            case "BASKET":
                startScreen(activity, AppUtils.getActivityClass("basket", false), pageArguments);
                return;
            case "SEARCH":
                startScreen(activity, AppUtils.getActivityClass("searchFilter", false), pageArguments);
                return;
            case "PRODUCT":
                pageArguments.putString("productId", menuItem.link);
                startScreen(activity, AppUtils.getActivityClass("productDetail", true), pageArguments);
                return;
            default:
                return;
        }
        if (("order".equals(page) || "profile".equals(page)) && !BelritoApplication.instance.loggedIn) {
            Class loginScreen = AppUtils.getActivityClass("login", false);
            if (loginScreen != null) {
                Intent intent = new Intent(activity, loginScreen);
                intent.putExtra("from", page);
                intent.putExtra("menuId", menuItem.getMenuId());
                activity.startActivityForResult(intent, REQUEST_CODE);
            }
            return;
        }
        final Fragment fragment = "allCollection".equals(page) ? allCollectionPage(menuItem.layout, pageArguments)
                : "groupShowcase".equals(page) ? new com.belrito.base.fragment.GroupShowcaseFragment()
                : AppUtils.createFragment(page, themePage, activity, pageArguments);
        if ("groupShowcase".equals(page)) {
            fragment.setArguments(pageArguments);
        }
        if (fragment == null) {
            return;
        }
        final String tag = pushed ? type : null;
        final BelritoBaseActivity host = activity;
        Runnable open = () -> host.replaceFragment(R.id.container, host, fragment, tag, animationId);
        if (delayMillis > 0) {
            activity.getHandler().postDelayed(open, delayMillis);
        } else {
            open.run();
        }
    }

    /** The all-collections page in the menu entry's layout ("TYPE1" when none is stored). */
    private static Fragment allCollectionPage(String layout, Bundle arguments) {
        Fragment page;
        if ("TYPE2".equals(layout)) {
            page = new AllCollectionType2Fragment();
        } else if ("TYPE3".equals(layout)) {
            page = new AllCollectionType3Fragment();
        } else if ("TYPE4".equals(layout)) {
            page = new AllCollectionType4Fragment();
        } else {
            page = new AllCollectionType1Fragment();
        }
        page.setArguments(arguments);
        return page;
    }

    private static void startScreen(BelritoBaseActivity activity, Class screen, Bundle extras) {
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen).putExtras(extras));
        }
    }
}
