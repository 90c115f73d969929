/*
 * Builds a StarRatingDrawable under an AppCompat light theme and checks its three layers,
 * background, secondaryProgress and progress. Each layer must have loaded a drawable and must
 * carry the star count of 5 that was set once on the whole drawable.
 */
package app.ui.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rating stars: three layers built from the rating-bar library's star drawables, one star count. */
@RunWith(RobolectricTestRunner.class)
public class StarRatingDrawableTest {
    @Test
    public void layersLoadAndShareTheStarCount() {
        // The star drawables are loaded through this themed context.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        StarRatingDrawable stars = new StarRatingDrawable(context, false);
        stars.setStarCount(5);
        // These platform layer ids are the ones a ProgressBar looks up in its progress drawable.
        for (int id : new int[]{android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress}) {
            TintedWrapperDrawable layer = stars.getStarLayer(id);
            assertNotNull(layer.drawable);
            // One setStarCount call on the whole drawable must reach every layer's repeatCount.
            assertEquals(5, layer.repeatCount);
        }
    }
}
