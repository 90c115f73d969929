package com.belrito.theme8.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ProductDetails;
import app.model.Session;
import app.model.ShopItem;
import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The theme's product lists (Theme8CategoryFragment, Theme8ItemListAdapter) as the app hosts them, over the seed store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @Before
    public void storedSettings() {
        ProductDetails settings = new ProductDetails();
        settings.setProductId("theme");
        BelritoApplication.instance.setThemeName("theme8");
        Session account = new Session();
        account.key = "account";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
    }

    /** Runs the main looper until the list's progress bar is gone. */
    private static void awaitLoaded(View progressBar) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (ShopItem item : ((Theme8ItemListAdapter) list.getAdapter()).items) {
            names.add(item.name);
        }
        return names;
    }

    /** "See all products" opens the category screen with no category: the store's products, first page. */
    @Test
    public void allProductsList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class);
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        awaitLoaded(activity.findViewById(R.id.progressBar));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = names(list);
        assertEquals(20, names.size());
        assertEquals("Linen Shirt", names.get(0));
        BehindTheCheck.screenshot(activity.getWindow().getDecorView(), "ProductList");
    }
}
