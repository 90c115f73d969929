package scroll;

import com.belrito.theme8.activity.Theme8ProductDetailActivity;

/** Turns the product page's media pager to the position the media screen came back at. */
public final class ScrollRunnable implements Runnable {
    public final Theme8ProductDetailActivity activity;
    public final int position;

    public ScrollRunnable(Theme8ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.imagePager.setCurrentItem(position, false);
    }
}
