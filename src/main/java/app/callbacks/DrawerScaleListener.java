/*
 * Shrinks and shifts the main content as the navigation drawer slides, and fades a scrim over it
 * in step.
 */
package app.callbacks;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrito.base.activity.BelritoBaseActivity;

public class DrawerScaleListener
        extends DrawerLayout.SimpleDrawerListener {
    public final CoordinatorLayout contentLayout;
    public final View scrimView;

    public DrawerScaleListener(BelritoBaseActivity activity, CoordinatorLayout contentLayout, View scrimView) {
        this.contentLayout = contentLayout;
        this.scrimView = scrimView;
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
        // At slideOffset 1 the content scales to 0.7 and the scrim alpha is 0.3; at 0 it stays
        // full size and the scrim is hidden.
        float shrink = 0.3F * slideOffset;
        float scale = 1.0F - shrink;
        this.contentLayout.setScaleX(scale);
        this.contentLayout.setScaleY(scale);
        if (scale < 1.0F) {
            scrimView.setAlpha(shrink);
            scrimView.setVisibility(View.VISIBLE);
        } else {
            scrimView.setVisibility(View.GONE);
        }

        // keep the shrunken content next to the opening drawer
        float translation = drawerView.getWidth() * slideOffset - contentLayout.getWidth() * shrink / 2.0F;
        // Example: with a drawer 300 wide, content 1000 wide and offset 1, the translation is 300
        // minus 1000*0.3/2, which is 150, because scaling about the centre already pulls the left
        // edge in by 150.
        this.contentLayout.setTranslationX(translation);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
