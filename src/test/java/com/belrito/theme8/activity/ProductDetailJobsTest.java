package com.belrito.theme8.activity;

import static com.belrito.BehindTheCheck.await;
import static com.belrito.BehindTheCheck.loadProducts;
import static com.belrito.BehindTheCheck.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppConfig;
import app.model.Attribute;
import app.model.DetailTabConfig;
import app.model.DetailTabSettings;
import app.model.PageService;
import app.model.PageServiceValue;
import app.model.PageServicesConfig;
import app.model.ProductDetailConfig;
import app.model.ProductPricing;
import com.belrito.base.model.Media;
import events.VideoFullscreenEvent;
import io.realm.RealmList;
import org.greenrobot.eventbus.EventBus;
import app.checkout.RealmQueries;
import app.model.ProductDetails;
import app.model.Session;
import app.model.ShopItem;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;

import io.realm.Realm;

import java.time.Duration;
import java.util.function.BiConsumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The product page's jobs on the seed store, opened as the lists open it (extra "productId"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailJobsTest {
    private static final String SHIRT = "gid://shopify/Product/101";

    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** Stores a config entry of the store's integrations (group key, name value, settings). */
    private static void config(String key, String value, String... settings) {
        AppConfig entry = new AppConfig();
        entry.key = key;
        entry.value = value;
        entry.items = new RealmList<>();
        for (int i = 0; i < settings.length; i += 2) {
            Attribute setting = new Attribute();
            setting.setKey(settings[i]);
            setting.setValue(settings[i + 1]);
            entry.items.add(setting);
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(entry);
        realm.commitTransaction();
    }

    /** Stores the theme settings and account the page reads, shaped by setup. */
    private static void store(BiConsumer<ProductDetails, Session> setup) {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        settings.setCategory("BLOCK");
        Session account = new Session();
        account.key = "account";
        if (setup != null) {
            setup.accept(settings, account);
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        // The start chain keeps the theme's name, which picks the theme's screens.
        BelritoApplication.instance.setThemeName("theme8");
    }

    /** Stores the settings, loads the product and opens its page. */
    private static Theme8ProductDetailActivity open(String handle, BiConsumer<ProductDetails, Session> setup) throws Exception {
        return open(handle, setup, null);
    }

    /** As above, with the stored product changed by edit before the page opens. */
    private static Theme8ProductDetailActivity open(String handle, BiConsumer<ProductDetails, Session> setup,
                                                    java.util.function.Consumer<ShopItem> edit) throws Exception {
        store(setup);
        loadProducts(handle);
        Realm realm = Realm.getDefaultInstance();
        ShopItem item = RealmQueries.getProductByHandle(realm, handle);
        if (edit != null) {
            realm.beginTransaction();
            edit.accept(item);
            realm.copyToRealmOrUpdate(item);
            realm.commitTransaction();
        }
        Intent intent = new Intent().putExtra("productId", item.id);
        Theme8ProductDetailActivity page = Robolectric.buildActivity(Theme8ProductDetailActivity.class, intent).setup().get();
        // The block selector's rows are filled 200 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page;
    }

    private static String text(Theme8ProductDetailActivity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    private static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, height);
    }

    /** Taps the option labelled value in the block selector. */
    private static void choose(Theme8ProductDetailActivity page, String value) {
        RecyclerView options = page.findViewById(R.id.variantInfoRv);
        layOut(options, 200);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            if (value.contentEquals(option.getText())) {
                option.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + value);
    }

    @Test
    @Config(qualifiers = "w360dp-h1100dp")
    public void openShowsComparePriceStockAndMediaPager() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        BehindTheCheck.screenshot(page.getWindow().getDecorView(), "Theme8ProductDetailActivity");
        assertEquals("Linen Shirt", text(page, R.id.product_name));
        TextView compareAt = page.findViewById(R.id.price);
        assertEquals(View.VISIBLE, compareAt.getVisibility());
        assertTrue(compareAt.getText().toString(), compareAt.getText().toString().contains("49.90"));
        assertTrue((compareAt.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(2, page.imagePager.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.pagerIndicator.getVisibility());
        assertEquals(page.getString(R.string.product_detail_button_add_to_cart), text(page, R.id.addtoCart));
    }

    @Test
    @Config(qualifiers = "w360dp-h1100dp")
    public void choosingASoldOutVariantMovesPriceStockAndImage() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        choose(page, "M");
        assertEquals(1, page.imagePager.getCurrentItem());
        assertEquals(page.getString(R.string.product_detail_text_stock_quantity, 7), page.getVariantQuantityText().getText().toString());
        choose(page, "L");
        BehindTheCheck.screenshot(page.getWindow().getDecorView(), "VariantChoice");
        assertEquals("gid://shopify/ProductVariant/10103", page.selectedVariant.getId());
        assertTrue(text(page, R.id.salePrice), text(page, R.id.salePrice).contains("42.90"));
        assertEquals(page.getString(R.string.product_list_text_sold_out), text(page, R.id.addtoCart));
        assertEquals(page.getString(R.string.product_detail_text_stock_quantity, 0), page.getVariantQuantityText().getText().toString());
        assertEquals(0, page.imagePager.getCurrentItem());
        // Tapping the chosen option again clears the choice.
        choose(page, "L");
        assertEquals(null, page.selectedVariant);
    }

    @Test
    public void quantityPlusAndMinusSetTheAmountAddedToCart() throws Exception {
        Theme8ProductDetailActivity page = open("canvas-tote", null);
        page.findViewById(R.id.minus).performClick();
        assertEquals("1", text(page, R.id.amount));
        page.findViewById(R.id.plus).performClick();
        page.findViewById(R.id.plus).performClick();
        page.findViewById(R.id.minus).performClick();
        assertEquals("2", text(page, R.id.amount));
        page.findViewById(R.id.addtoCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getCartItems().get("gid://shopify/ProductVariant/10301"));
    }

    @Test
    public void feedbackSendsAGuestToLoginFirst() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", (settings, account) -> account.setFeedbackEnabled(true));
        assertEquals(View.VISIBLE, page.findViewById(R.id.feedback_ly).getVisibility());
        page.findViewById(R.id.feedback).performClick();
        Intent login = next();
        assertEquals("com.belrito.base.activity.CommonLoginActivity", login.getComponent().getClassName());
        assertEquals("productDetail", login.getStringExtra("type"));
        BelritoApplication.instance.loggedIn = true;
        page.findViewById(R.id.feedback).performClick();
        Intent message = next();
        assertEquals("com.belrito.base.activity.chat.MessageScreenActivity", message.getComponent().getClassName());
        assertEquals("feedback", message.getStringExtra("type"));
        assertEquals(SHIRT, message.getStringExtra("productId"));
    }

    @Test
    public void shareLoadsTheImageThenSendsNameAndLink() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        page.findViewById(R.id.share).performClick();
        // With a thumbnail the image share path loads it first, then shares.
        await(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = next();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Linen Shirt\nhttps://shop.example.com/products/linen-shirt", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scrollingFadesTheToolbarInAndBackLeaves() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        assertEquals(0f, page.toolbarAlphaView.getAlpha(), 0.001f);
        page.detailScroll.scrollTo(0, 1000);
        // The window tells its scroll listeners on its next drawing pass, which the test host leaves out.
        java.lang.reflect.Method drawn = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        drawn.setAccessible(true);
        drawn.invoke(page.detailScroll.getViewTreeObserver());
        assertTrue(page.detailScroll.getScrollY() > 0);
        assertEquals(page.detailScroll.getScrollY() / 2000f, page.toolbarAlphaView.getAlpha(), 0.001f);
        page.findViewById(R.id.backBtn).performClick();
        assertTrue(page.isFinishing());
    }

    private static String rowTitle(RecyclerView list, int position, int id) {
        layOut(list, 800);
        return String.valueOf(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText());
    }

    @Test
    public void recommendationsListTheRelatedProductsAndOpenThem() throws Exception {
        BiConsumer<ProductDetails, Session> recommending = (settings, account) -> settings.setRecommendationsEnabled(true);
        store(recommending);
        loadProducts("oxford-shirt", "summer-dress");
        Theme8ProductDetailActivity page = open("linen-shirt", recommending);
        await(() -> page.recommendedAdapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, page.recommendedProductsRecycler.getVisibility());
        assertEquals("Oxford Shirt", rowTitle(page.recommendedProductsRecycler, 0, R.id.itemTitleTv));
        assertEquals("Summer Dress", rowTitle(page.recommendedProductsRecycler, 1, R.id.itemTitleTv));
        page.recommendedProductsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = next();
        assertEquals(Theme8ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/102", opened.getStringExtra("productId"));
    }

    @Test
    public void recentlyViewedStripListsTheOtherRecentProducts() throws Exception {
        BiConsumer<ProductDetails, Session> recent = (settings, account) -> account.setRecentlyViewedEnabled(true);
        store(recent);
        loadProducts("canvas-tote");
        BelritoApplication.instance.recentProductIds = new java.util.ArrayList<>(java.util.Arrays.asList(
                "gid://shopify/Product/103", SHIRT));
        Theme8ProductDetailActivity page = open("linen-shirt", recent);
        assertEquals(View.VISIBLE, page.findViewById(R.id.recentlyViewedLy).getVisibility());
        RecyclerView strip = page.findViewById(R.id.recentlyViewedRecycler);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("Canvas Tote", rowTitle(strip, 0, R.id.itemTitleTv));
    }

    @Test
    public void instalmentFollowsTheChosenVariantsPrice() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", (settings, account) -> {
            ProductPricing pricing = new ProductPricing();
            pricing.setVisible(true);
            pricing.setDescription("Pay in");
            Attribute instalments = new Attribute();
            instalments.setKey("instalment");
            instalments.setValue("3");
            pricing.setAttributes(new RealmList<>(instalments));
            account.setOwner(pricing);
        });
        assertEquals(View.VISIBLE, page.instalmentLayout.getVisibility());
        assertTrue(page.instalmentTitle.getText().toString(), page.instalmentTitle.getText().toString().matches("Pay in 3 x .*13[.,]30.*"));
        choose(page, "L");
        assertTrue(page.instalmentTitle.getText().toString(), page.instalmentTitle.getText().toString().matches("Pay in 3 x .*14[.,]30.*"));
    }

    @Test
    public void infoTabOpensItsTextOnItsOwnPage() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", (settings, account) -> {
            ProductDetailConfig tabs = new ProductDetailConfig();
            tabs.setTabSettings(new DetailTabSettings());
            DetailTabConfig care = new DetailTabConfig();
            care.title = "Care";
            care.description = "<p>Wash at 30</p>";
            tabs.setTabs(new RealmList<>(care));
            settings.setProductDetailConfig(tabs);
        });
        android.view.ViewGroup tabs = page.productInfoTabs;
        assertEquals(2, tabs.getChildCount());
        TextView careTitle = tabs.getChildAt(1).findViewById(R.id.tabTitleTv);
        assertEquals("Care", careTitle.getText().toString());
        tabs.getChildAt(1).performClick();
        Intent opened = next();
        assertEquals("com.belrito.base.activity.DetailTabDescriptionActivity", opened.getComponent().getClassName());
        assertEquals("Care", opened.getStringExtra("title"));
        assertEquals("<p>Wash at 30</p>", opened.getStringExtra("description"));
    }

    @Test
    public void pageServicesLoadTheirPagesAndShowTaggedOnesAsTabs() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", (settings, account) -> {
            ProductDetailConfig tabs = new ProductDetailConfig();
            DetailTabSettings tabSettings = new DetailTabSettings();
            tabSettings.setTagTabsEnabled(true);
            tabs.setTabSettings(tabSettings);
            tabs.setTabs(new RealmList<>());
            settings.setProductDetailConfig(tabs);
            settings.setPageServicesEnabled(true);
            PageServiceValue about = new PageServiceValue();
            about.setPageId(901L);
            PageService service = new PageService();
            service.setType("PAGEID");
            service.setValue(about);
            PageServicesConfig services = new PageServicesConfig();
            services.setServices(new RealmList<>(service));
            settings.setPageServices(services);
        }, product -> product.tags.add("__tab1:about"));
        await(() -> page.productInfoTabs.getChildCount() == 2);
        assertNotNull(RealmQueries.getLinkById("gid://shopify/Page/901"));
        TextView aboutTitle = page.productInfoTabs.getChildAt(1).findViewById(R.id.tabTitleTv);
        assertEquals("About us", aboutTitle.getText().toString());
    }

    @Test
    public void sizeChartFromTheStoreConfigOpensTheSizeGuide() throws Exception {
        config("sizechart", "sizechart", "sizeCharts",
                "[{\"title\":\"Shirt sizes\",\"imageUrl\":\"" + BehindTheCheck.server().baseUrl() + "/img/linen-shirt-1.jpg\",\"rules\":[],\"matchType\":\"ALL\"}]");
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.sizeChartLy).getVisibility());
        assertEquals("Shirt sizes", text(page, R.id.sizeChartTv));
        page.findViewById(R.id.sizeChartLy).performClick();
        Intent opened = next();
        assertEquals("com.belrito.base.activity.SizeGuideActivity", opened.getComponent().getClassName());
        translation.TranslationRecord chart = (translation.TranslationRecord) opened.getSerializableExtra("sizeChart");
        assertEquals("Shirt sizes", chart.title);
    }

    @Test
    public void remoteSizeChartIsShownOnceTheServiceHasOne() throws Exception {
        config("sizechart", "sizechart", "sizeCharts", "[{\"title\":\"Size guide\",\"rules\":[],\"matchType\":\"ALL\"}]");
        config("kiwi", "kiwi");
        app.model.Config shop = new app.model.Config();
        shop.shopId = "belrito.example";
        shop.shopUrl = "belrito.example";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(shop);
        realm.commitTransaction();
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        await(() -> page.findViewById(R.id.sizeChartLy).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.sizeChartLy).performClick();
        translation.TranslationRecord chart = (translation.TranslationRecord) next().getSerializableExtra("sizeChart");
        assertTrue(chart.getUrl(), chart.getUrl().startsWith(BehindTheCheck.server().baseUrl() + "/size?"));
        assertTrue(chart.getUrl(), chart.getUrl().contains("tags=summer%2Clinen%2Cmen"));
    }

    @Test
    public void customizeOpensTheCustomizerForTheChosenVariant() throws Exception {
        config("zakeke", "zakeke", "customizerUrl", BehindTheCheck.server().baseUrl() + "/customizer");
        Theme8ProductDetailActivity page = open("linen-shirt", null,
                product -> product.htmlDescription = "<div class=\"zakeke-product-tag\"></div>");
        assertEquals(View.VISIBLE, page.customizeLayout.getVisibility());
        page.customizeLayout.performClick();
        assertEquals(null, next());
        choose(page, "M");
        page.customizeLayout.performClick();
        Intent opened = next();
        assertEquals("com.belrito.base.activity.CustomizeProductDetailActivity", opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("productId"));
        assertEquals("10102", opened.getStringExtra("chooseVariant"));
    }

    @Test
    public void reviewSummaryIsShownAndWriteReviewOpensTheForm() throws Exception {
        signIn();
        config("review", "review");
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        await(() -> page.findViewById(R.id.topRatingBarLinearLayoutRB).getVisibility() == View.VISIBLE);
        assertEquals("(12)", text(page, R.id.top_comment_number));
        page.findViewById(R.id.ratingBarLinearLayoutRB).performClick();
        Intent opened = next();
        assertEquals("com.belrito.base.activity.CommonCreateReviewListActivity", opened.getComponent().getClassName());
        assertEquals(SHIRT, opened.getStringExtra("productId"));
    }

    @Test
    public void fullscreenVideoStartsWhereThePageWasAndHandsItsPositionBack() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        Media video = new Media();
        video.mediaContentType = "Video";
        EventBus.getDefault().post(new VideoFullscreenEvent(video, 5000L));
        Intent opened = next();
        assertEquals("com.belrito.base.activity.VideoFullscreenActivity", opened.getComponent().getClassName());
        com.belrito.base.activity.VideoFullscreenActivity fullscreen =
                Robolectric.buildActivity(com.belrito.base.activity.VideoFullscreenActivity.class, opened).setup().get();
        assertEquals(5000L, fullscreen.player().S());
        fullscreen.onBackPressed();
        assertTrue(fullscreen.isFinishing());
        assertEquals(5000L, shadowOf(fullscreen).getResultIntent().getLongExtra("media_position", 0L));
    }

    @Test
    public void tappingAnImageOpensItFullSizeAndThePagerFollowsBack() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", null);
        layOut(page.imagePager, 1350);
        page.imagePager.getChildAt(0).performClick();
        Intent zoom = next();
        assertEquals("com.belrito.base.activity.CommonShowPhotoActivity", zoom.getComponent().getClassName());
        assertEquals(0, zoom.getIntExtra("position", -1));
        com.belrito.base.activity.CommonShowPhotoActivity photo =
                Robolectric.buildActivity(com.belrito.base.activity.CommonShowPhotoActivity.class, zoom).setup().get();
        androidx.viewpager.widget.ViewPager photos = photo.findViewById(R.id.photo_pager);
        assertEquals(2, photos.getAdapter().getCount());
        photos.setCurrentItem(1);
        photo.findViewById(R.id.backIv).performClick();
        shadowOf(page).receiveResult(zoom, android.app.Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, page.imagePager.getCurrentItem());
    }

    @Test
    public void shareWithoutAPictureSendsNameAndLinkAsText() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt", null, product -> product.thumbnailImageUrl = null);
        page.findViewById(R.id.share).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Linen Shirt\nhttps://shop.example.com/products/linen-shirt", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
