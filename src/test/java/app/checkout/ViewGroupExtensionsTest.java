/*
 * Checks that inflateLayout, called from Java through the Kotlin file class ViewGroupExtensionsKt,
 * attaches the inflated view to the parent only when its last argument is true.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's smoke test: Kotlin code of the first commit inflating a layout under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ViewGroupExtensionsTest {
    @Test
    public void inflateLayoutAttachesOnlyWhenAsked() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With false the parent stays empty and the call returns the layout's own root, which is a
        // TextView for simple_list_item_1.
        View detached = ViewGroupExtensionsKt.inflateLayout(parent, android.R.layout.simple_list_item_1, false);
        assertEquals(0, parent.getChildCount());
        assertEquals(TextView.class, detached.getClass());
        // With true the test expects the parent itself back, with exactly one child added.
        View root = ViewGroupExtensionsKt.inflateLayout(parent, android.R.layout.simple_list_item_1, true);
        assertSame(parent, root);
        assertEquals(1, parent.getChildCount());
    }
}
