/*
 * Checks the back-stack rule of BelritoBaseActivity.replaceFragment on a bare activity whose only
 * content is one container.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BelritoApplication.class)
public class BelritoBaseActivityTest {

    /**
     * The homes' back handling counts the back stack: a menu or tab page (no tag) is the root and
     * clears it, a page opened from a page (tagged) is pushed onto it.
     */
    @Test
    public void rootPagesClearTheBackStackAndTaggedPagesPush() {
        BelritoBaseActivity activity = Robolectric.buildActivity(BelritoBaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container is created by hand with R.id.container, so that replaceFragment has a view
        // to place pages in.
        container.setId(R.id.container);
        activity.setContentView(container);

        activity.replaceFragment(R.id.container, activity, new BaseFragment(), null, (short) 0);
        activity.replaceFragment(R.id.container, activity, new BaseFragment(), "showcase", (short) 0);
        activity.replaceFragment(R.id.container, activity, new BaseFragment(), "product", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two tagged pages, "showcase" and "product", are on the stack. The untagged
        // first page added none.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.replaceFragment(R.id.container, activity, new BaseFragment(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // An untagged page clears every entry, bringing the count back to 0.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
