/*
 * Builds one pager page per media item of the product and loads a picture into each page: the
 * preview image for videos and the media URL for everything else. Each video page takes its player
 * from players by position; the player is created on first use and kept, so a page rebuilt after
 * scrolling reuses it. Image pages open the photo screen for a result, passing the product id and
 * the position. players and pageViews are parallel lists sized to the media count at construction,
 * and every index lookup depends on that size.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belrito.R;
import com.belrito.base.model.Media;
import com.belrito.base.util.AppUtils;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.model.ShopItem;
import events.VideoFullscreenEvent;
import image.ImageLoader;
import io.realm.RealmList;

/**
 * The product page's media pager: images (a tap opens them full screen) and videos (a tap plays,
 * the corner button plays full screen).
 */
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    /** Request code of the photo screen; it answers with the page it ended on. */
    private static final int MEDIA_REQUEST_CODE = 1;

    public final Activity activity;
    public final ShopItem product;
    /**
     * Read from the product once, at construction; giving it more items later leaves players and
     * pageViews at the old size.
     */
    public RealmList<Media> mediaList;
    /** The player of each page, by position; null for image pages. */
    public List<w_2> players = new ArrayList<>();
    /** The view of each page, by position, while it is shown. */
    public List<View> pageViews = new ArrayList<>();

    public ProductDetailImagePagerAdapter(Activity activity, ShopItem product) {
        this.activity = activity;
        this.product = product;
        this.mediaList = product.ta();
        // getCount reads mediaList, so mediaList must be set before the lists are padded.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // Pads both lists with nulls so that set(position, …) in instantiateItem works for
            // every page.
            players.add(null);
            pageViews.add(null);
        }
    }

    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = mediaList.get(position);
        View page = LayoutInflater.from(activity).inflate(R.layout.item_product_detail_media, container, false);
        ImageView image = page.findViewById(R.id.product_image);
        // A video page still shows its preview picture above the player until play is pressed; a
        // null URL leaves the image empty.
        String imageUrl = "Video".equals(media.mediaContentType) ? media.previewImageUrl : media.url;
        if (imageUrl != null) {
            ImageLoader.with(activity).load(imageUrl).into(image);
        }
        if ("Video".equals(media.mediaContentType)) {
            PlayerView playerView = page.findViewById(R.id.video_player);
            View playButton = page.findViewById(R.id.play_button);
            View fullscreenButton = page.findViewById(R.id.fullscreen_button);
            w_2 player = players.get(position);
            // One player per position, kept after its page is destroyed, so a video page that is
            // shown again gets the same player back.
            if (player == null) {
                player = new w_2();
                players.set(position, player);
            }
            // A final copy for the lambdas below.
            final w_2 pagePlayer = player;
            playerView.setPlayer(pagePlayer);
            playerView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            fullscreenButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(view -> {
                // Hiding the picture and the play button uncovers the player view that lies
                // beneath them.
                image.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pagePlayer.u(true);
            });
            fullscreenButton.setOnClickListener(view -> {
                pagePlayer.u(false);
                // The media and a value read from this player are posted on the default EventBus;
                // subscribers to VideoFullscreenEvent handle the rest.
                EventBus.getDefault().post(new VideoFullscreenEvent(media, pagePlayer.S()));
            });
        } else {
            page.setOnClickListener(view -> {
                // The activity class is looked up by key; the extras tell the photo screen which
                // product and which media position to open.
                Intent intent = new Intent(activity, AppUtils.getActivityClass("showPhoto", false));
                intent.putExtra("productId", product.getIdIfValid());
                intent.putExtra("position", position);
                intent.putExtra("from", "productDetail");
                activity.startActivityForResult(intent, MEDIA_REQUEST_CODE);
            });
        }
        pageViews.set(position, page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is cleared only if it still holds this page, so a newer page already stored at
        // that position is kept; the player is not touched.
        if (position < pageViews.size() && pageViews.get(position) == object) {
            pageViews.set(position, null);
        }
    }

    /** Stops every video where it is. */
    public void pausePlayers() {
        // Also reaches players whose pages were destroyed, because entries are never removed from
        // the list.
        for (w_2 player : players) {
            if (player != null) {
                player.u(false);
            }
        }
    }
}
