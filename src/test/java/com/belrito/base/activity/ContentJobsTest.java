/*
 * Robolectric tests that start the app at its home through BehindTheCheck, then reach each content
 * screen the way a user would: a drawer entry, the chat button or a product row. Each test checks
 * what the screen shows and which activity it starts next. Started activities are read in two
 * ways: BehindTheCheck.next for screens the test moves through, and the application shadow's queue
 * for launches from a web link or a notification row. openChat, layOut and openProduct hold the
 * steps the tests share.
 */
package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belrito.theme8.fragment.ListJobsTest.awaitLoaded;
import static com.belrito.theme8.fragment.ListJobsTest.names;
import static com.belrito.theme8.fragment.ListJobsTest.tapDrawer;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;


import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.chat.ChatMessageHolder;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.adapter.NotificationAdapter;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;
import com.belrito.theme8.fragment.Theme8CategoryFragment;

import app.checkout.RealmQueries;
import app.model.MenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The content jobs behind the start's check: notifications, web pages and their links, chat. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // BehindTheCheck.home needs this server, so it is started once before any test in the
        // class runs.
        BehindTheCheck.server();
    }

    /** Taps the home toolbar's chat button and gives the messages screen the app opens. */
    private static MessageScreenActivity openChat(Activity home) throws Exception {
        home.findViewById(R.id.chat_button).performClick();
        // The cast fails the test if the chat button started any screen other than the messages
        // screen.
        return (MessageScreenActivity) BehindTheCheck.next();
    }

    private static void layOut(View view) {
        // An exact 1080 by 1920 pass lets the RecyclerView bind holders for the rows that fit.
        // Without it, findViewHolderForAdapterPosition returns null for rows that were never laid
        // out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void notificationsListTheSeedAndATapOpensTheProduct() throws Exception {
        Activity home = BehindTheCheck.home(false);
        CommonNotificationFragment page = tapDrawer(home, "Notifications");
        // The fragment sets its adapter only once the notifications are read, so the test polls
        // for it.
        await(() -> page.adapter != null);
        NotificationAdapter adapter = page.adapter;
        assertEquals(3, adapter.getItemCount());
        layOut(page.notificationRecycler);
        List<String> titles = new ArrayList<>();
        NotificationAdapter.NotificationHolder product = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            NotificationAdapter.NotificationHolder row =
                    (NotificationAdapter.NotificationHolder) page.notificationRecycler.findViewHolderForAdapterPosition(i);
            titles.add(row.titleText.getText().toString());
            // The "Back in stock" row is kept for the tap below; if no row has that title, product
            // stays null and the body check throws.
            if ("Back in stock".equals(row.titleText.getText().toString())) {
                product = row;
            }
        }
        assertEquals(List.of("Free shipping", "Back in stock", "Summer sale"), titles);
        BehindTheCheck.screenshot(home.getWindow().getDecorView(), "CommonNotificationFragment");
        assertEquals("The Canvas Tote is available again.", product.bodyText.getText().toString());
        // Clearing the queue makes the next started activity read below come from the row tap, not
        // from screens the start opened.
        shadowOf(BelritoApplication.instance).clearNextStartedActivities();
        product.itemView.performClick();
        // A one-slot array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(BelritoApplication.instance).getNextStartedActivity()) != null);
        assertEquals("gid://shopify/Product/103", next[0].getStringExtra("productId"));
        assertTrue(next[0].getComponent().getClassName().endsWith("ProductDetailActivity"));
    }

    @Test
    public void aUrlPageLoadsItsAddressAndAStoreLinkInItOpensTheProduct() throws Exception {
        Activity home = BehindTheCheck.home(false);
        CommonUrlFragment page = tapDrawer(home, "Help centre");
        assertEquals("https://help.belrito.example", shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(BelritoApplication.instance).clearNextStartedActivities();
        // A true result means the client handled the store link itself instead of letting the web
        // view load it.
        boolean handled = page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView,
                AccountJobsTest.link("https://belrito.example/products/canvas-tote"));
        assertTrue(handled);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(BelritoApplication.instance).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName().endsWith("ProductDetailActivity"));
        assertEquals("gid://shopify/Product/103", next[0].getStringExtra("productId"));
    }

    @Test
    public void aChatWithoutAnEmailStaysEmpty() throws Exception {
        Activity home = BehindTheCheck.home(false);
        MessageScreenActivity chat = openChat(home);
        // A GONE progress bar marks the end of loading, so a count of zero means no messages came,
        // not that none have come yet.
        await(() -> chat.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, chat.messageAdapter.getItemCount());
    }

    @Test
    public void aLinkToAnUnknownProductLoadsInThePage() throws Exception {
        Activity home = BehindTheCheck.home(false);
        CommonUrlFragment page = tapDrawer(home, "Help centre");
        shadowOf(BelritoApplication.instance).clearNextStartedActivities();
        // For a product the store does not know, the client does not start the product page; the
        // link loads in the same web view.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView,
                AccountJobsTest.link("https://belrito.example/products/no-such-thing"));
        String url = "https://belrito.example/products/no-such-thing";
        // The load follows the unknown-product answer, so the test polls for the URL instead of
        // checking it right away.
        await(() -> url.equals(shadowOf(page.webView).getLastLoadedUrl()));
        assertEquals(null, shadowOf(BelritoApplication.instance).getNextStartedActivity());
        // visitedUrls must also record the address the page loaded for the unknown link.
        assertTrue(page.visitedUrls.contains(url));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    public void chatOpensTheSessionAndSendsAMessage() throws Exception {
        Activity home = BehindTheCheck.home(false);
        // A visitor's chat is keyed by the e-mail the app's e-mail prompt stores (EmailSaveClickListener), which
        // no screen of the start opens: that one stored setting is given.
        BelritoApplication.instance.preferences.edit().putString("email", "visitor@example.com").commit();
        MessageScreenActivity chat = openChat(home);
        // The greeting arrives asynchronously; a count above zero means it has been added.
        await(() -> chat.messageAdapter.getItemCount() > 0);
        layOut(chat.recyclerView);
        assertEquals("Hello! How can we help you today?", ((ChatMessageHolder) chat.recyclerView
                .findViewHolderForAdapterPosition(0)).messageText.getText().toString());
        chat.messageInput.setText("Do you ship to Norway?");
        chat.findViewById(R.id.sendButton).performClick();
        // The sent message is a new row, so the list is laid out again before its holder is read.
        layOut(chat.recyclerView);
        // The message just sent is expected in the last row, at index item count minus one.
        int last = chat.messageAdapter.getItemCount() - 1;
        assertEquals("Do you ship to Norway?", ((ChatMessageHolder) chat.recyclerView
                .findViewHolderForAdapterPosition(last)).messageText.getText().toString());
        assertEquals("", chat.messageInput.getText().toString());
        chat.recyclerView.requestLayout();
        // Running the queued layout and idling the looper lets the screenshot show the list after
        // the send.
        shadowOf(Looper.getMainLooper()).idle();
        BehindTheCheck.screenshot(chat.getWindow().getDecorView(), "MessageScreenActivity");
    }

    /** With the shop's Weglot integration listed, a German device gets the drawer menus translated by the start, and a list's products. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "de")
    public void menusAndProductsAreTranslatedWhenTheTranslationIntegrationIsOn() throws Exception {
        // The stand-in serves the store as one that switched Weglot on.
        Activity home = BehindTheCheck.home("standin.integrations", "weglot");
        ListView list = home.findViewById(R.id.listview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The drawer adapter may hold items other than menu entries; only MenuItem titles are
            // compared.
            if (item instanceof MenuItem) {
                titles.add(((MenuItem) item).getTitle());
            }
        }
        // The collected titles are the failure message, so a missing translation shows what the
        // drawer listed instead.
        assertTrue(titles.toString(), titles.contains("Startseite"));
        assertTrue(titles.toString(), titles.contains("Damen"));
        // the products of a list come translated too
        Theme8CategoryFragment women = tapDrawer(home, "Damen");
        awaitLoaded(women.progressBar);
        // Product names arrive after the list loads, so the test polls until the translated name
        // appears.
        await(() -> names(women.recyclerView).contains("Leinenhemd"));
    }

    /**
     * The product page's instalment line (ClickHandler kind 1) opens the offer's link: the page slides in, then
     * shares its address.
     */
    @Test
    public void aShowcaseLinkSlidesInAndSharesItsAddress() throws Exception {
        // The seed's instalment offer links its page.
        String url = "https://belrito.example/pages/instalments";
        Activity home = BehindTheCheck.home(false);
        Theme8ProductDetailActivity product = openProduct(home, "Women", "Linen Shirt");
        assertEquals(View.VISIBLE, product.instalmentLayout.getVisibility());
        product.instalmentLayout.performClick();
        CommonShowcaseUrlActivity page = (CommonShowcaseUrlActivity) BehindTheCheck.next();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // Two seconds of looper time let the slide-in finish; after that the overlay is hidden and
        // transitionRunning is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, page.overlayView.getVisibility());
        assertEquals(false, page.transitionRunning);
        page.findViewById(R.id.showcaseShareButton).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The share goes through a chooser whose EXTRA_INTENT holds the send intent that carries
        // the page address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the drawer's collection entry, then the product row of that name, and gives the page the app opens. */
    private static Theme8ProductDetailActivity openProduct(Activity home, String collection, String name) throws Exception {
        Theme8CategoryFragment list = tapDrawer(home, collection);
        // The helper waits for the list's progress bar to finish and lays the list out, so the
        // named row has a holder to click.
        awaitLoaded(list.progressBar);
        layOut(list.recyclerView);
        List<String> names = names(list.recyclerView);
        // The failure message lists the names found when the product is missing from the
        // collection.
        assertTrue(names.toString(), names.contains(name));
        list.recyclerView.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
        return (Theme8ProductDetailActivity) BehindTheCheck.next();
    }
}
