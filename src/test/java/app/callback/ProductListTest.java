package app.callback;

import static com.belrito.theme8.fragment.ListJobsTest.awaitLoaded;
import static com.belrito.theme8.fragment.ListJobsTest.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The theme's product list (Theme8CategoryFragment) hosted as the app hosts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    @BeforeClass
    public static void server() throws Exception {
        StorefrontCalls.start();
    }

    @Before
    public void storedSettings() {
        com.belrito.BelritoApplication.instance.setThemeName("theme8");
        com.belrito.BehindTheCheck.storeSettings(null);
    }

    @Test
    public void collectionListShowsItsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class)
                .putExtra("categoryId", "gid://shopify/Collection/11");
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Oxford Shirt", "Linen Shirt"), names(list));
        assertEquals(View.GONE, activity.findViewById(R.id.noProductLayout).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class)
                .putExtra("categoryId", "gid://shopify/Collection/14");
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        View progressBar = activity.findViewById(R.id.progressBar);
        awaitLoaded(progressBar);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());
        for (int i = 0; i < 20 && progressBar.getVisibility() != View.VISIBLE; i++) {
            list.scrollBy(0, 5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitLoaded(progressBar);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(24, new java.util.HashSet<>(names(list)).size());
    }

    @Test
    public void searchWithNoResultShowsTheEmptyState() throws Exception {
        CommonSearchFilterActivity activity = Robolectric.buildActivity(CommonSearchFilterActivity.class).setup().get();
        SearchView searchView = activity.findViewById(R.id.searchView);
        searchView.setQuery("no-such-thing", true);
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noProductLayout).getVisibility());
        assertEquals(activity.getString(R.string.empty_page_title_search_no_result).toUpperCase(),
                ((TextView) activity.findViewById(R.id.noProductTv)).getText().toString());
    }
}
