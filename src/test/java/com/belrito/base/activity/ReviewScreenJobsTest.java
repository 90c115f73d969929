/*
 * Walks from the app's start to a product page and on to its review list or review form, then
 * checks the list's order and paging, a vote, and a submitted review against the backend. openList
 * and openForm both go through ProductDetailJobsTest.fromStart, so each test runs a whole start of
 * its own. rows() gives the list's RecyclerView a fixed size and lays it out, because view holders
 * exist only for laid-out positions. Only the write test posts, and it posts to the tote, so the
 * shirt keeps its seeded twelve reviews in any test order. Native graphics mode gives the
 * picture's compress and the screenshot real pixels.
 */
package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.dialogTexts;
import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.theme8.activity.ProductDetailJobsTest;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;


import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The review screens reached from the app's start through a product's page: the list with its sort and paging, votes, and the write form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewScreenJobsTest {
    /** Written to by one test only, so the shirt's reviews stay as seeded. */
    private static final String TOTE = "gid://shopify/Product/103";

    @BeforeClass
    public static void server() throws Exception {
        // Started before any test, so every start here reaches a backend.
        BehindTheCheck.server();
    }

    /** From the app's start to the product's page, then a tap on its review summary: the review list. */
    private static CommonReviewListActivity openList(String collection, String name) throws Exception {
        Theme8ProductDetailActivity page = ProductDetailJobsTest.fromStart(collection, name);
        View summary = page.findViewById(R.id.topRatingBarLinearLayoutRB);
        // The summary row turns visible later than the page opens, so the test waits for it before
        // tapping.
        await(() -> summary.getVisibility() == View.VISIBLE);
        summary.performClick();
        // next() gives the activity that the tap started.
        CommonReviewListActivity list = (CommonReviewListActivity) BehindTheCheck.next();
        // The list's own spinner going away means its first page has arrived.
        await(() -> list.progressBar.getVisibility() != View.VISIBLE);
        return list;
    }

    /** From the app's start to the product's page, then a tap on its "write a review" row: the form. */
    private static CommonCreateReviewListActivity openForm(String collection, String name) throws Exception {
        Theme8ProductDetailActivity page = ProductDetailJobsTest.fromStart(collection, name);
        // The row beside the summary, the one that opens the form rather than the list.
        page.findViewById(R.id.ratingBarLinearLayoutRB).performClick();
        return (CommonCreateReviewListActivity) BehindTheCheck.next();
    }

    private static RecyclerView rows(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.reviewRecycler);
        // Measures at 1080 px wide and at most 1600 tall, then lays out at the measured height;
        // without a layout, findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void reviewListShowsTheNewestFirstAndPagesOnAtTheEnd() throws Exception {
        CommonReviewListActivity list = openList("Women", "Linen Shirt");
        BehindTheCheck.screenshot(list.getWindow().getDecorView(), "CommonReviewListActivity");
        // 12 is the total the backend reports, while the first page holds only 10 of them.
        assertEquals("(12)", String.valueOf(((TextView) list.findViewById(R.id.reviewSummaryCount)).getText()));
        assertEquals(12, list.totalReviews);
        assertEquals(10, list.adapter.reviews.size());
        RecyclerView rows = rows(list);
        // Position 0 is the newest review, since the list puts the newest first.
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Light and airy", text(newest, R.id.reviewTitle));
        assertEquals("Lea V.", text(newest, R.id.reviewAuthor));

        // Scrolling to index 9, the last loaded row, and laying out again binds it, which loads
        // the next page; the wait ends when the remaining two arrive, 10 + 2 = 12.
        rows.scrollToPosition(9);
        rows(list);
        await(() -> list.adapter.reviews.size() == 12);
        // Index 11 is the oldest of the twelve.
        assertEquals("Cool in the heat", list.adapter.reviews.get(11).getTitle());
    }

    @Test
    public void notHelpfulVoteCountsOnTheRow() throws Exception {
        CommonReviewListActivity list = openList("Women", "Linen Shirt");
        View row = rows(list).findViewHolderForAdapterPosition(0).itemView;
        // The dislike button's text is its current count.
        long before = Long.parseLong(text(row, R.id.reviewDislikeButton));
        row.findViewById(R.id.reviewDislikeButton).performClick();
        // Once a vote is cast, the like button is disabled on that row, so the review takes one
        // vote.
        assertTrue(!row.findViewById(R.id.reviewLikeButton).isEnabled());
        // The new count arrives from the backend; the row is laid out again before reading so its
        // text reflects the rebound data.
        await(() -> list.adapter.reviews.get(0).getNotHelpfulCount() == before + 1);
        assertEquals(String.valueOf(before + 1), text(rows(list).findViewHolderForAdapterPosition(0).itemView, R.id.reviewDislikeButton));
    }

    /** The page's "write a review" row opens the form; a picked picture is shown and sent with the stars and text. */
    @Test
    public void writeReviewWithStarsTextAndAPicture() throws Exception {
        CommonCreateReviewListActivity screen = openForm("Accessories", "Canvas Tote");
        assertEquals(TOTE, screen.getIntent().getStringExtra("productId"));

        // The add image button starts a GET_CONTENT picker.
        screen.findViewById(R.id.reviewAddImageButton).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker is outside the app: its result delivered as the system would.
        Uri picture = Uri.parse("content://media/picked/1");
        // 4x4 PNG bytes registered under the picked uri, so the form can open and decode the
        // picture through the content resolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The picked picture now sits in the form's image list.
        assertEquals(1, screen.imageAdapter.getItemCount());

        screen.nameInput.setText("Ines");
        screen.emailInput.setText("ines@belrito.example");
        screen.titleInput.setText("Breathes well");
        screen.commentInput.setText("Cool on the hottest days.");
        // Five stars; the test below shows that sending with no stars is refused.
        screen.ratingBar.setRating(5f);
        screen.findViewById(R.id.reviewSendButton).performClick();
        // The latest dialog after the tap is the waiting one; once it closes with no newer dialog
        // shown, the send raised no error, and a failure prints the dialog texts.
        Dialog waiting = ShadowDialog.getLatestDialog();
        await(() -> !waiting.isShowing());
        assertTrue(dialogTexts().toString(), ShadowDialog.getLatestDialog() != waiting);

        // A fresh start reads the tote's reviews again: exactly one, the review just sent.
        CommonReviewListActivity again = openList("Accessories", "Canvas Tote");
        assertEquals(1, again.totalReviews);
        assertEquals("Breathes well", again.adapter.reviews.get(0).getTitle());
    }

    @Test
    public void anEmptyStarRatingIsRefusedWithItsMessage() throws Exception {
        CommonCreateReviewListActivity screen = openForm("Women", "Linen Shirt");
        screen.nameInput.setText("Ines");
        screen.emailInput.setText("ines@belrito.example");
        screen.titleInput.setText("Breathes well");
        screen.commentInput.setText("Cool on the hottest days.");
        screen.findViewById(R.id.reviewSendButton).performClick();
        // Drains the main looper so the refusal dialog is showing before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains(screen.getString(R.string.write_review_alert_message_empty_star)));
        // A refused form stays open.
        assertTrue(!screen.isFinishing());
    }
}
