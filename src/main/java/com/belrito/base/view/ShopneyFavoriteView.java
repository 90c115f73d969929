package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The favourite toggle: a Lottie animation (favorite.json) whose last frame is "favourite" and
 * first frame "not favourite". setFavorite shows a state without animating; refreshState flips it
 * after the product's flag was flipped, animating into "favourite".
 */
public class ShopneyFavoriteView extends LottieAnimationView {
    private boolean favorite;

    public ShopneyFavoriteView(Context context) {
        super(context);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        cancelAnimation();
        setProgress(favorite ? 1f : 0f);
    }

    public void refreshState() {
        favorite = !favorite;
        cancelAnimation();
        if (favorite) {
            setProgress(0f);
            playAnimation();
        } else {
            setProgress(0f);
        }
    }
}
