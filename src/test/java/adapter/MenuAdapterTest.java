/*
 * Robolectric test of MenuAdapter's expandable group rows, run inside the application class. It
 * builds one group with two category children. It checks that the child container shows only while
 * the group's key is in expandedKeys and that selectedSubKey highlights the matching child. It
 * also checks that tapping a child posts an OpenUrlEvent on the default EventBus, which the test
 * receives through its own subscriber method.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuItem;
import events.OpenUrlEvent;
import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
@Config(application = BelritoApplication.class)
public class MenuAdapterTest {
    /**
     * Set by the subscriber; stays null unless an event arrives while the test is registered.
     */
    private MenuItem opened;

    @Subscribe
    public void onEvent(OpenUrlEvent event) {
        opened = event.menuItem;
    }

    /**
     * The id doubles as the title.
     */
    private static MenuItem menuItem(String id, String type, String parentId) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.title = id;
        item.type = type;
        item.parentId = parentId;
        return item;
    }

    /**
     * A group row shows its children only while its id is expanded; the child keyed parent id +
     * id stays highlighted across redraws, and a child tap asks the home to open that child.
     */
    @Test
    public void expandedGroupShowsChildrenWithTheSelectedOneHighlighted() {
        MenuItem group = menuItem("12", "GROUP", null);
        MenuItem dresses = menuItem("7", "CATEGORY", "12");
        group.children = new RealmList<>(menuItem("5", "CATEGORY", "12"), dresses);
        List<Object> items = new ArrayList<>();
        items.add(group);
        MenuAdapter adapter = new MenuAdapter(BelritoApplication.instance, items);
        // "127" is the parent id "12" joined with the child id "7", so the second child, not the
        // first, should be highlighted.
        adapter.selectedSubKey = "127";
        FrameLayout parent = new FrameLayout(BelritoApplication.instance);

        LinearLayout children = adapter.getView(0, null, parent).findViewById(R.id.subMenuLy);
        assertEquals(View.GONE, children.getVisibility());

        // Expansion is keyed by the group's own id.
        adapter.expandedKeys.add("12");
        View row = adapter.getView(0, null, parent);
        children = row.findViewById(R.id.subMenuLy);
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals(2, children.getChildCount());
        assertFalse(row.findViewById(R.id.menuTitleTv).isSelected());
        assertFalse(children.getChildAt(0).isSelected());
        assertTrue(children.getChildAt(1).isSelected());

        // The test is registered only around the click and unregistered in finally, so a failing
        // click leaves no subscriber on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            children.getChildAt(1).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // This check after unregistering works because EventBus's default posting mode delivers
        // the event on the same thread during performClick.
        assertSame(dresses, opened);

        adapter.expandedKeys.remove("12");
        // Passing the earlier row as convertView checks that a recycled row drops the children it
        // had, leaving zero child views once collapsed.
        children = adapter.getView(0, row, parent).findViewById(R.id.subMenuLy);
        assertEquals(View.GONE, children.getVisibility());
        assertEquals(0, children.getChildCount());
    }
}
