/*
 * Hosts the favourite view in a bare activity with its animation loaded, sets it to favourite,
 * then calls refreshState twice. The first call drops progress straight to 0 without animating,
 * and the second starts the animation.
 */
package com.belrito.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopneyFavoriteViewTest {

    /** Each tap flips the shown state: out of "favourite" at once, into it with the animation. */
    @Test
    public void refreshStateFlipsTheShownState() {
        // setup() runs the activity through create, start and resume before the view is attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShopneyFavoriteView view = new ShopneyFavoriteView(activity);
        activity.setContentView(view);
        // Loading synchronously puts the composition in place before any progress is read, so no
        // waiting is needed.
        view.setComposition(LottieCompositionFactory.fromAssetSync(activity, "favorite.json").getValue());

        view.setFavorite(true);
        // A 0.05 tolerance allows for a progress value near, not exactly at, the end.
        assertEquals(1f, view.getProgress(), 0.05f);

        view.refreshState();
        assertFalse(view.isAnimating());
        assertEquals(0f, view.getProgress(), 0f);

        view.refreshState();
        // Only the start of the animation is checked, not its end progress.
        assertTrue(view.isAnimating());
    }
}
