package com.belrito.base.activity;

import static com.belrito.BehindTheCheck.dialogTexts;
import static com.belrito.BehindTheCheck.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppConfig;
import app.model.Attribute;
import app.model.Label2;
import app.model.NumericPair;
import app.model.ProductDetails;
import app.model.Session;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The review screens of the seed's linen shirt: the list with its sort and paging, votes, and the write form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewScreenJobsTest {
    private static final String SHIRT = "gid://shopify/Product/101";
    /** Written to by one test only, so the shirt's reviews stay as seeded. */
    private static final String TOTE = "gid://shopify/Product/103";

    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    /**
     * Stores the settings the screens read and the shirt, signs in to the backend and keeps the sort
     * options, as the start chain leaves them.
     */
    @Before
    public void started() throws Exception {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        Session account = new Session();
        account.key = "account";
        AppConfig review = new AppConfig();
        review.key = "review";
        review.value = "review";
        Attribute limit = new Attribute();
        limit.setKey("imageUploadLimit");
        limit.setValue("2");
        review.items = new RealmList<>(limit);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.copyToRealmOrUpdate(review);
        realm.commitTransaction();
        com.belrito.BehindTheCheck.loadProducts("linen-shirt", "canvas-tote");
        com.belrito.BehindTheCheck.signIn();
        BelritoApplication app = BelritoApplication.instance;
        app.reviewSortOptions = new ArrayList<>();
        app.reviewSortOptions.add(new Label2("MOST_RECENT"));
    }

    /** Opens the list with the extras the product page's review summary gives it. */
    private static CommonReviewListActivity openList(String productId) throws Exception {
        NumericPair summary = new NumericPair();
        summary.timestamp = 12L;
        summary.weight = 4.1f;
        Intent intent = new Intent().putExtra("rating_summary", summary).putExtra("productId", productId);
        CommonReviewListActivity list = Robolectric.buildActivity(CommonReviewListActivity.class, intent).setup().get();
        await(() -> list.progressBar.getVisibility() != View.VISIBLE);
        return list;
    }

    private static RecyclerView rows(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.reviewRecycler);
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
        CommonReviewListActivity list = openList(SHIRT);
        BehindTheCheck.screenshot(list.getWindow().getDecorView(), "CommonReviewListActivity");
        assertEquals("(12)", String.valueOf(((TextView) list.findViewById(R.id.reviewSummaryCount)).getText()));
        assertEquals(12, list.totalReviews);
        assertEquals(10, list.adapter.reviews.size());
        RecyclerView rows = rows(list);
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Light and airy", text(newest, R.id.reviewTitle));
        assertEquals("Lea V.", text(newest, R.id.reviewAuthor));

        rows.scrollToPosition(9);
        rows(list);
        await(() -> list.adapter.reviews.size() == 12);
        assertEquals("Cool in the heat", list.adapter.reviews.get(11).getTitle());
    }

    @Test
    public void notHelpfulVoteCountsOnTheRow() throws Exception {
        CommonReviewListActivity list = openList(SHIRT);
        View row = rows(list).findViewHolderForAdapterPosition(0).itemView;
        long before = Long.parseLong(text(row, R.id.reviewDislikeButton));
        row.findViewById(R.id.reviewDislikeButton).performClick();
        assertTrue(!row.findViewById(R.id.reviewLikeButton).isEnabled());
        await(() -> list.adapter.reviews.get(0).getNotHelpfulCount() == before + 1);
        assertEquals(String.valueOf(before + 1), text(rows(list).findViewHolderForAdapterPosition(0).itemView, R.id.reviewDislikeButton));
    }

    /** The list's action button opens the form; a picked picture is shown and sent with the stars and text. */
    @Test
    public void writeReviewWithStarsTextAndAPicture() throws Exception {
        CommonReviewListActivity list = openList(TOTE);
        assertEquals(0, list.adapter.reviews.size());
        list.findViewById(R.id.reviewActionButton).performClick();
        Intent form = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonCreateReviewListActivity.class.getName(), form.getComponent().getClassName());
        CommonCreateReviewListActivity screen = Robolectric.buildActivity(CommonCreateReviewListActivity.class, form).setup().get();

        screen.findViewById(R.id.reviewAddImageButton).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(1, screen.imageAdapter.getItemCount());

        screen.nameInput.setText("Ines");
        screen.emailInput.setText("ines@belrito.example");
        screen.titleInput.setText("Breathes well");
        screen.commentInput.setText("Cool on the hottest days.");
        screen.ratingBar.setRating(5f);
        screen.findViewById(R.id.reviewSendButton).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        await(() -> !waiting.isShowing());
        assertTrue(dialogTexts().toString(), ShadowDialog.getLatestDialog() != waiting);

        CommonReviewListActivity again = openList(TOTE);
        assertEquals(1, again.totalReviews);
        assertEquals("Breathes well", again.adapter.reviews.get(0).getTitle());
    }

    @Test
    public void anEmptyStarRatingIsRefusedWithItsMessage() throws Exception {
        Intent form = new Intent().putExtra("productId", SHIRT);
        CommonCreateReviewListActivity screen = Robolectric.buildActivity(CommonCreateReviewListActivity.class, form).setup().get();
        screen.nameInput.setText("Ines");
        screen.emailInput.setText("ines@belrito.example");
        screen.titleInput.setText("Breathes well");
        screen.commentInput.setText("Cool on the hottest days.");
        screen.findViewById(R.id.reviewSendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains(screen.getString(R.string.write_review_alert_message_empty_star)));
        assertTrue(!screen.isFinishing());
    }
}
