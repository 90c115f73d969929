/*
 * Keeps the product detail media pager in step with the selected page. It shows the page indicator
 * when the product has two or more media items, and resets every media player that is not on the
 * selected page. It hides the indicator again when the selected page's play button is gone.
 */
package app.theme8.listener;

import com.belrito.R;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.w_2;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;


/**
 * Page change listener class for product detail page media view pager.
 */

public class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Theme8ProductDetailActivity activity;

    public MediaPageChangeListener(Theme8ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.product.getMedia() != null && activity.product.getMedia().size() >= 2) {
            activity.pagerIndicator.setVisibility(View.VISIBLE);
        }
        if (!activity.imagePagerAdapter.players.isEmpty()) {
            // Stop and rewind every player except the one on the selected page.
            for (w_2 player : activity.imagePagerAdapter.players) {
                // Players are matched to pages by index, so get(position) needs the players list
                // to be at least as long as the selected index; null entries are skipped.
                if (player != null && player != activity.imagePagerAdapter.players.get(position)) {
                    player.Y(0L);
                    player.u(false);
                }
            }
            // This hide check runs only when at least one player exists; if the selected page has
            // no stored view, the indicator keeps the visibility set above.
            if (activity.imagePagerAdapter.pageViews.get(position) != null &&
                    activity.imagePagerAdapter.pageViews.get(position).findViewById(R.id.play_button).getVisibility() == View.GONE) {
                activity.pagerIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
