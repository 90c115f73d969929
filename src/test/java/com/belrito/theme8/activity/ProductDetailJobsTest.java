/*
 * Exercises the product detail page under Robolectric with native graphics, each test starting
 * from the drawer home, opening a collection's product list and tapping a row. Checks cover price,
 * variant choice, cart quantity, sharing, the login hand-off, tabs, size charts, the customizer,
 * reviews, video and photo views. collection, tap and fromStart form the navigation chain and are
 * visible to other tests for reuse. layOut gives a view a 1080-pixel-wide layout pass so
 * RecyclerViews bind their rows, and choose taps a variant option by its label. Results that
 * arrive asynchronously are waited for with await polling or by advancing the main looper.
 */
package com.belrito.theme8.activity;

import static com.belrito.BehindTheCheck.await;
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

import com.belrito.base.model.Media;
import events.VideoFullscreenEvent;
import org.greenrobot.eventbus.EventBus;
import app.checkout.RealmQueries;
import app.model.ShopItem;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;

import io.realm.Realm;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The product page's jobs on the seed store, each from the app's start: the drawer home, a collection's list, a row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailJobsTest {
    /**
     * The shirt's product id, compared with the productId extra handed to the login, message and
     * review screens.
     */
    private static final String SHIRT = "gid://shopify/Product/101";

    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /** Changes the stored product with this handle (the list stored it). */
    private static void product(String handle, java.util.function.Consumer<ShopItem> edit) {
        // Runs the edit on the managed ShopItem inside one write transaction on the default Realm,
        // so the change is stored; the product must already be stored, which is why the caller
        // loads a collection first.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        edit.accept(RealmQueries.getProductByHandle(realm, handle));
        realm.commitTransaction();
    }

    /** The drawer home the app's start opens. */
    private static Theme8MainActivity start() throws Exception {
        return (Theme8MainActivity) BehindTheCheck.home(false);
    }

    /**
     * The loaded product list of a collection, reached from the home: a drawer entry's own list, or the tile of that
     * title on the drawer's "All collections" page.
     */
    static RecyclerView collection(Theme8MainActivity home, String title) throws Exception {
        android.widget.ListView drawer = home.findViewById(R.id.listview);
        java.util.List<String> entries = HomeJobsTest.titles(drawer);
        // A title that is a drawer entry is tapped directly; any other title taps the "All
        // collections" entry and is then looked up among that page's tiles.
        int row = entries.contains(title) ? entries.indexOf(title) : entries.indexOf("All collections");
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, drawer.getAdapter().getItemId(row));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.fragment.app.Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // A drawer entry shows a category fragment, whose own list is returned once its progress
        // bar reports loaded; any other page is taken as the collections page.
        if (page instanceof com.belrito.theme8.fragment.Theme8CategoryFragment) {
            com.belrito.theme8.fragment.Theme8CategoryFragment list = (com.belrito.theme8.fragment.Theme8CategoryFragment) page;
            com.belrito.theme8.fragment.ListJobsTest.awaitLoaded(list.progressBar);
            return list.recyclerView;
        }
        RecyclerView tiles = page.getView().findViewById(R.id.collectionRv);
        // One-element array so the lambda below can set the found tile, since a captured local
        // must be effectively final.
        View[] tile = new View[1];
        // the tiles are filled as the storefront answers
        await(() -> {
            // Each poll lays the list out again so tiles bound since the last try become children;
            // only laid-out children are searched, so a tile below 1920 pixels is not found.
            layOut(tiles, 1920);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (title.contentEquals(((TextView) tiles.getChildAt(i).findViewById(R.id.collectionTitleTv)).getText())) {
                    tile[0] = tiles.getChildAt(i);
                }
            }
            return tile[0] != null;
        });
        // Tapping a tile starts a separate list activity, so the list is found there by view id
        // rather than through a fragment field.
        tile[0].performClick();
        android.app.Activity list = BehindTheCheck.next();
        com.belrito.theme8.fragment.ListJobsTest.awaitLoaded(list.findViewById(R.id.progressBar));
        return list.findViewById(R.id.recyclerView);
    }

    /** Taps the row of the product named so and gives the page the app opens. */
    static Theme8ProductDetailActivity tap(RecyclerView list, String name) throws Exception {
        // Laying out first makes the adapter bind rows, so findViewHolderForAdapterPosition below
        // has a holder for the tapped row.
        layOut(list, 1920);
        java.util.List<String> names = com.belrito.theme8.fragment.ListJobsTest.names(list);
        // Fails with the listed names as its message when the product is absent, instead of
        // tapping row -1.
        assertTrue(names.toString(), names.contains(name));
        list.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
        Theme8ProductDetailActivity page = (Theme8ProductDetailActivity) BehindTheCheck.next();
        // The block selector's rows are filled 200 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page;
    }

    /** The app from its start to the page of the product named so, in the collection of that title. */
    public static Theme8ProductDetailActivity fromStart(String collection, String name) throws Exception {
        // Chains start, collection and tap, so each call begins from a fresh home.
        return tap(collection(start(), collection), name);
    }

    private static String text(Theme8ProductDetailActivity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    /**
     * Pops the next started activity intent from the application's shadow, null when none was
     * started; used where a test only inspects the intent, such as the share chooser, or checks
     * that nothing started.
     */
    private static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Measures at exactly 1080 pixels wide and at most height tall, then lays out to that box;
     * without a layout pass a RecyclerView under the test host attaches no children.
     */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, height);
    }

    /** Taps the option labelled value in the block selector. */
    public static void choose(Theme8ProductDetailActivity page, String value) {
        RecyclerView options = page.findViewById(R.id.variantInfoRv);
        // Options outside the 200-pixel layout are not children and end in the AssertionError
        // below.
        layOut(options, 200);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Each child is cast to TextView, so the selector's rows must be plain text views.
            TextView option = (TextView) options.getChildAt(i);
            if (value.contentEquals(option.getText())) {
                option.performClick();
                // Idling runs what the click posts, so callers can read the updated price, stock
                // and pager right after.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + value);
    }

    @Test
    @Config(qualifiers = "w360dp-h1100dp")
    public void openShowsComparePriceStockAndMediaPager() throws Exception {
        // The tall 1100dp screen lets the whole page fit in the screenshot taken below.
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        BehindTheCheck.screenshot(page.getWindow().getDecorView(), "Theme8ProductDetailActivity");
        assertEquals("Linen Shirt", text(page, R.id.product_name));
        // The price view holds the compare-at price, expected visible and struck through, while
        // the sale price is read from salePrice.
        TextView compareAt = page.findViewById(R.id.price);
        assertEquals(View.VISIBLE, compareAt.getVisibility());
        assertTrue(compareAt.getText().toString(), compareAt.getText().toString().contains("49.90"));
        assertTrue((compareAt.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The seed shirt has two images, and the pager indicator is expected visible with them.
        assertEquals(2, page.imagePager.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.pagerIndicator.getVisibility());
        assertEquals(page.getString(R.string.product_detail_button_add_to_cart), text(page, R.id.addtoCart));
    }

    @Test
    @Config(qualifiers = "w360dp-h1100dp")
    public void choosingASoldOutVariantMovesPriceStockAndImage() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        // Choosing M moves the pager to the second image and shows a stock of 7; choosing L then
        // checks the sold-out variant, with stock 0, a sold-out cart button and the pager back on
        // the first image.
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
        Theme8ProductDetailActivity page = fromStart("Accessories", "Canvas Tote");
        // Minus at the starting amount leaves 1, so the amount does not drop below one; plus,
        // plus, minus then gives 1 + 1 + 1 - 1 = 2.
        page.findViewById(R.id.minus).performClick();
        assertEquals("1", text(page, R.id.amount));
        page.findViewById(R.id.plus).performClick();
        page.findViewById(R.id.plus).performClick();
        page.findViewById(R.id.minus).performClick();
        assertEquals("2", text(page, R.id.amount));
        page.findViewById(R.id.addtoCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cart maps variant id to quantity, here the tote's variant with the chosen 2.
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getCartItems().get("gid://shopify/ProductVariant/10301"));
    }

    @Test
    public void feedbackSendsAGuestToLoginFirst() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        assertEquals(View.VISIBLE, page.findViewById(R.id.feedback_ly).getVisibility());
        // A guest's tap opens the login screen with type productDetail; after logging in it
        // forwards to the product's messages, and a second tap goes straight to messages with type
        // feedback.
        page.findViewById(R.id.feedback).performClick();
        android.app.Activity login = BehindTheCheck.next();
        assertEquals("com.belrito.base.activity.CommonLoginActivity", login.getClass().getName());
        assertEquals("productDetail", login.getIntent().getStringExtra("type"));
        // The seed customer logs in; the login screen hands on to the product's messages.
        ((TextView) login.findViewById(R.id.emailField)).setText("anna@example.com");
        ((TextView) login.findViewById(R.id.passwordField)).setText("linen-2026");
        login.findViewById(R.id.loginButton).performClick();
        android.app.Activity afterLogin = BehindTheCheck.next();
        assertEquals("com.belrito.base.activity.chat.MessageScreenActivity", afterLogin.getClass().getName());
        assertEquals(SHIRT, afterLogin.getIntent().getStringExtra("productId"));
        page.findViewById(R.id.feedback).performClick();
        android.app.Activity message = BehindTheCheck.next();
        assertEquals("com.belrito.base.activity.chat.MessageScreenActivity", message.getClass().getName());
        assertEquals("feedback", message.getIntent().getStringExtra("type"));
        assertEquals(SHIRT, message.getIntent().getStringExtra("productId"));
    }

    @Test
    public void shareLoadsTheImageThenSendsNameAndLink() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        page.findViewById(R.id.share).performClick();
        // With a thumbnail the image share path loads it first, then shares (the system's chooser).
        await(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = next();
        // The chooser intent wraps the actual share intent under EXTRA_INTENT, whose text is the
        // product name, a newline, then the product link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Linen Shirt\nhttps://shop.example.com/products/linen-shirt", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scrollingFadesTheToolbarInAndBackLeaves() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        // The toolbar overlay starts fully transparent at the top of the page.
        assertEquals(0f, page.toolbarAlphaView.getAlpha(), 0.001f);
        page.detailScroll.scrollTo(0, 1000);
        // The window tells its scroll listeners on its next drawing pass, which the test host leaves out.
        java.lang.reflect.Method drawn = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        drawn.setAccessible(true);
        drawn.invoke(page.detailScroll.getViewTreeObserver());
        assertTrue(page.detailScroll.getScrollY() > 0);
        // Alpha is the scroll offset over 2000, so a 1000-pixel scroll would give 0.5; the
        // expectation uses the actual scrollY because ScrollView clamps scrollTo to its content.
        assertEquals(page.detailScroll.getScrollY() / 2000f, page.toolbarAlphaView.getAlpha(), 0.001f);
        page.findViewById(R.id.backBtn).performClick();
        // Back finishes the page.
        assertTrue(page.isFinishing());
    }

    private static String rowTitle(RecyclerView list, int position, int id) {
        // Lays the list out at 800 pixels so the row at position has a view holder, then reads the
        // text of the view with that id in it.
        layOut(list, 800);
        return String.valueOf(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText());
    }

    @Test
    public void recommendationsListTheRelatedProductsAndOpenThem() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        // Recommendations arrive asynchronously, so the test waits until the adapter holds both
        // related products before reading rows.
        await(() -> page.recommendedAdapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, page.recommendedProductsRecycler.getVisibility());
        assertEquals("Oxford Shirt", rowTitle(page.recommendedProductsRecycler, 0, R.id.itemTitleTv));
        assertEquals("Summer Dress", rowTitle(page.recommendedProductsRecycler, 1, R.id.itemTitleTv));
        page.recommendedProductsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a recommendation opens another product detail page carrying the related
        // product's id.
        Theme8ProductDetailActivity opened = (Theme8ProductDetailActivity) BehindTheCheck.next();
        assertEquals("gid://shopify/Product/102", opened.getIntent().getStringExtra("productId"));
        assertEquals("Oxford Shirt", text(opened, R.id.product_name));
    }

    /** Two products visited from a list: the second page's strip shows the first, the drawer's list both, in visit order. */
    @Test
    public void visitedProductsAreRecentlyViewed() throws Exception {
        Theme8MainActivity home = start();
        RecyclerView list = collection(home, "Women");
        // The first page is finished before the second is opened from the same list, so the second
        // page's strip holds only the first product, while the drawer's Recently viewed page lists
        // both in visit order.
        tap(list, "Linen Shirt").finish();
        Theme8ProductDetailActivity page = tap(list, "Oxford Shirt");
        assertEquals(View.VISIBLE, page.findViewById(R.id.recentlyViewedLy).getVisibility());
        RecyclerView strip = page.findViewById(R.id.recentlyViewedRecycler);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("Linen Shirt", rowTitle(strip, 0, R.id.itemTitleTv));
        page.finish();
        com.belrito.theme8.fragment.Theme8CategoryFragment recent = com.belrito.theme8.fragment.ListJobsTest.tapDrawer(home, "Recently viewed");
        assertEquals(java.util.Arrays.asList("Linen Shirt", "Oxford Shirt"), com.belrito.theme8.fragment.ListJobsTest.names(recent.recyclerView));
    }

    @Test
    public void instalmentFollowsTheChosenVariantsPrice() throws Exception {
        Theme8MainActivity home = start();
        Theme8ProductDetailActivity page = tap(collection(home, "Women"), "Linen Shirt");
        assertEquals(View.VISIBLE, page.instalmentLayout.getVisibility());
        // Three instalments of 13.30 make the default price 39.90, and after choosing L three of
        // 14.30 make 42.90, the sale price seen for L above; either decimal separator is accepted
        // so the locale's format does not matter.
        assertTrue(page.instalmentTitle.getText().toString(), page.instalmentTitle.getText().toString().matches("Pay in 3 x .*13[.,]30.*"));
        choose(page, "L");
        assertTrue(page.instalmentTitle.getText().toString(), page.instalmentTitle.getText().toString().matches("Pay in 3 x .*14[.,]30.*"));
    }

    @Test
    public void theSeedsTabsShowAndOpenTheirTextOnTheirOwnPage() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        android.view.ViewGroup tabs = page.productInfoTabs;
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tabTitleTv)).getText().toString());
        }
        // The seed's tabs come in this order; the Care tab passes its HTML body as description,
        // and the Shipping tab passes a link with type url.
        assertEquals(java.util.Arrays.asList("Description", "Care", "Shipping"), titles);
        tabs.getChildAt(1).performClick();
        android.app.Activity opened = BehindTheCheck.next();
        assertEquals("com.belrito.base.activity.DetailTabDescriptionActivity", opened.getClass().getName());
        assertEquals("Care", opened.getIntent().getStringExtra("title"));
        assertEquals("<p>Wash at 30, dry flat.</p>", opened.getIntent().getStringExtra("description"));
        tabs.getChildAt(2).performClick();
        android.app.Activity shipping = BehindTheCheck.next();
        assertEquals("https://help.belrito.example/shipping", shipping.getIntent().getStringExtra("description"));
        assertEquals("url", shipping.getIntent().getStringExtra("type"));
    }

    @Test
    public void pageServicesLoadTheirPagesAndShowTaggedOnesAsTabs() throws Exception {
        // The seed's page service loads the About page; the beanie's tag shows it after the seed's tabs.
        Theme8ProductDetailActivity page = fromStart("Accessories", "Wool Beanie");
        // The fourth tab appears only after the page service loads its page, which the test then
        // finds stored under that page id.
        await(() -> page.productInfoTabs.getChildCount() == 4);
        assertNotNull(RealmQueries.getLinkById("gid://shopify/Page/901"));
        TextView aboutTitle = page.productInfoTabs.getChildAt(3).findViewById(R.id.tabTitleTv);
        assertEquals("About us", aboutTitle.getText().toString());
    }

    @Test
    public void sizeChartFromTheStoreConfigOpensTheSizeGuide() throws Exception {
        // The seed's integrations hold no size chart: the stand-in serves the store with one.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.integrations", "sizechart");
        Theme8ProductDetailActivity page = tap(collection(home, "Women"), "Linen Shirt");
        assertEquals(View.VISIBLE, page.findViewById(R.id.sizeChartLy).getVisibility());
        assertEquals("Shirt sizes", text(page, R.id.sizeChartTv));
        page.findViewById(R.id.sizeChartLy).performClick();
        android.app.Activity opened = BehindTheCheck.next();
        assertEquals("com.belrito.base.activity.SizeGuideActivity", opened.getClass().getName());
        // The size guide receives the chart record as a serializable extra, whose title matches
        // the label shown on the product page.
        translation.TranslationRecord chart = (translation.TranslationRecord) opened.getIntent().getSerializableExtra("sizeChart");
        assertEquals("Shirt sizes", chart.title);
    }

    @Test
    public void remoteSizeChartIsShownOnceTheServiceHasOne() throws Exception {
        // The stand-in serves the store with a size chart and the remote size service.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.integrations", "sizechart,kiwi");
        Theme8ProductDetailActivity page = tap(collection(home, "Women"), "Linen Shirt");
        // With the remote size service the chart row shows only after the service answers, so the
        // test polls for it; the chart URL points at the test server's size path and carries the
        // product tags joined by an encoded comma.
        await(() -> page.findViewById(R.id.sizeChartLy).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.sizeChartLy).performClick();
        translation.TranslationRecord chart = (translation.TranslationRecord) BehindTheCheck.next().getIntent().getSerializableExtra("sizeChart");
        assertTrue(chart.getUrl(), chart.getUrl().startsWith(BehindTheCheck.server().baseUrl() + "/size?"));
        assertTrue(chart.getUrl(), chart.getUrl().contains("tags=summer%2Clinen%2Cmen"));
    }

    @Test
    public void customizeOpensTheCustomizerForTheChosenVariant() throws Exception {
        // The seed's shirt is marked customizable; the stand-in serves the store with the customizer on.
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.integrations", "zakeke");
        Theme8ProductDetailActivity page = tap(collection(home, "Women"), "Linen Shirt");
        assertEquals(View.VISIBLE, page.customizeLayout.getVisibility());
        page.customizeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no variant chosen the tap starts nothing; after choosing M the customizer opens
        // with only the trailing numbers of the product and variant ids.
        assertEquals(null, next());
        choose(page, "M");
        page.customizeLayout.performClick();
        android.app.Activity opened = BehindTheCheck.next();
        assertEquals("com.belrito.base.activity.CustomizeProductDetailActivity", opened.getClass().getName());
        assertEquals("101", opened.getIntent().getStringExtra("productId"));
        assertEquals("10102", opened.getIntent().getStringExtra("chooseVariant"));
    }

    @Test
    public void customizeStaysHiddenWithoutTheCustomizer() throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) BehindTheCheck.home("standin.integrations", "sizechart");
        Theme8ProductDetailActivity page = tap(collection(home, "Women"), "Linen Shirt");
        // Without the customizer integration the row stays gone, even after a variant is chosen.
        assertEquals(View.GONE, page.customizeLayout.getVisibility());
        choose(page, "M");
        assertEquals(View.GONE, page.customizeLayout.getVisibility());
    }

    @Test
    public void reviewSummaryIsShownAndWriteReviewOpensTheForm() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        // The rating summary shows once review data arrives, with the review count in parentheses.
        await(() -> page.findViewById(R.id.topRatingBarLinearLayoutRB).getVisibility() == View.VISIBLE);
        assertEquals("(12)", text(page, R.id.top_comment_number));
        page.findViewById(R.id.ratingBarLinearLayoutRB).performClick();
        android.app.Activity opened = BehindTheCheck.next();
        assertEquals("com.belrito.base.activity.CommonCreateReviewListActivity", opened.getClass().getName());
        assertEquals(SHIRT, opened.getIntent().getStringExtra("productId"));
    }

    /** The catalogue has no video: the pager's fullscreen event is posted as the video page posts it. */
    @Test
    public void fullscreenVideoStartsWhereThePageWasAndHandsItsPositionBack() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        Media video = new Media();
        video.mediaContentType = "Video";
        // The event carries a 5000 ms position and is expected to start the fullscreen activity by
        // itself.
        EventBus.getDefault().post(new VideoFullscreenEvent(video, 5000L));
        com.belrito.base.activity.VideoFullscreenActivity fullscreen =
                (com.belrito.base.activity.VideoFullscreenActivity) BehindTheCheck.next();
        assertEquals(5000L, fullscreen.player().S());
        // Going back finishes the fullscreen page and returns the same 5000 position under
        // media_position.
        fullscreen.onBackPressed();
        assertTrue(fullscreen.isFinishing());
        assertEquals(5000L, shadowOf(fullscreen).getResultIntent().getLongExtra("media_position", 0L));
    }

    @Test
    public void tappingAnImageOpensItFullSizeAndThePagerFollowsBack() throws Exception {
        Theme8ProductDetailActivity page = fromStart("Women", "Linen Shirt");
        // A 1350-pixel layout lets the pager attach its first page as a child so it can be tapped.
        layOut(page.imagePager, 1350);
        page.imagePager.getChildAt(0).performClick();
        com.belrito.base.activity.CommonShowPhotoActivity photo = (com.belrito.base.activity.CommonShowPhotoActivity) BehindTheCheck.next();
        Intent zoom = photo.getIntent();
        assertEquals(0, zoom.getIntExtra("position", -1));
        androidx.viewpager.widget.ViewPager photos = photo.findViewById(R.id.photo_pager);
        assertEquals(2, photos.getAdapter().getCount());
        photos.setCurrentItem(1);
        photo.findViewById(R.id.backIv).performClick();
        // The test host does not pass results between activities by itself, so the photo page's
        // result is delivered to the product page against the intent that started it.
        shadowOf(page).receiveResult(zoom, android.app.Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        // A short idle lets the page act on the result and move its pager to the photo position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, page.imagePager.getCurrentItem());
    }

    @Test
    public void shareWithoutAPictureSendsNameAndLinkAsText() throws Exception {
        Theme8MainActivity home = start();
        RecyclerView list = collection(home, "Women");
        // Every seed product has a picture; the stored shirt's taken away.
        product("linen-shirt", product -> product.thumbnailImageUrl = null);
        Theme8ProductDetailActivity page = tap(list, "Linen Shirt");
        page.findViewById(R.id.share).performClick();
        // Without a thumbnail no image is loaded first, so the chooser is started at once,
        // wrapping a text/plain share.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Linen Shirt\nhttps://shop.example.com/products/linen-shirt", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
