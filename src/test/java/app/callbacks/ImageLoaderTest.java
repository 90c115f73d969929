/*
 * Checks that the theme8 item list shows a stored product's picture fetched through the server,
 * and that a drawable resource is set on a view directly. Unlike the storefront tests in
 * app.callback, each test here starts its own server and points storefront.url at it. The
 * property's earlier value is put back afterwards. The picture test first stores the product
 * through AppInitializer, then binds it in a Theme8ItemListAdapter holder and polls the main
 * looper until the image view shows the fetched bitmap. Native graphics mode gives decoded bitmaps
 * real pixels that can be read.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.callback.AppInitializer;
import app.checkout.RealmQueries;
import app.model.ShopItem;
import io.realm.Realm;
import standin.StandInServer;

/** Image loading: the item list shows a stored product's picture, fetched from the stand-in's image host; resources too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelritoApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private StandInServer server;
    private String storefrontUrl;

    @Before
    public void serve() throws Exception {
        server = StandInServer.start();
        // setProperty returns the previous value; it is kept so stop can restore it, or clear the
        // property if there was none.
        storefrontUrl = System.setProperty("storefront.url", server.baseUrl());
        com.belrito.BehindTheCheck.storeSettings(null);
        BelritoApplication.instance.setThemeName("theme8");
    }

    @After
    public void stop() {
        server.stop();
        if (storefrontUrl == null) {
            System.clearProperty("storefront.url");
        } else {
            System.setProperty("storefront.url", storefrontUrl);
        }
    }

    @Test
    public void itemListShowsTheProductImage() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        AppInitializer.loadProductByRef(new r9.e_2("gid://shopify/Product/101"), done::set);
        // This is the same 30-second looper wait as StorefrontCalls.await, written out because
        // await is package-private to app.callback. Unlike await, it does not assert that an
        // answer came.
        long until = System.currentTimeMillis() + 30_000;
        while (done.get() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ArrayList<ShopItem> items = new ArrayList<>();
        items.add(RealmQueries.getProductById(Realm.getDefaultInstance(), "gid://shopify/Product/101"));
        Theme8ItemListAdapter adapter = new Theme8ItemListAdapter(BelritoApplication.instance, items, "list");
        // View type 0 and position 0 bind the single stored product.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(BelritoApplication.instance), 0);
        adapter.onBindViewHolder(holder, 0);

        // Polls for 10 seconds. A drawable counts only when it is a BitmapDrawable 8 pixels wide,
        // so any other drawable shown meanwhile is passed over.
        until = System.currentTimeMillis() + 10_000;
        Drawable shown = null;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = ((Theme8ItemListAdapter.ItemListHolder) holder).imageView.getDrawable();
            if (shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 8) {
                Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
                // The expected pixel is opaque, with its RGB taken from the low 24 bits of the
                // hash of "linen-shirt-1.jpg". That ties the shown bitmap to that file.
                assertEquals(0xFF000000 | ("linen-shirt-1.jpg".hashCode() & 0xFFFFFF), bitmap.getPixel(4, 4));
                return;
            }
            Thread.sleep(20);
        }
        // Reached only if the wait runs out; the last drawable seen goes into the message.
        throw new AssertionError("no picture in the item's image view: " + shown);
    }

    @Test
    public void resourceGoesStraightIntoTheView() {
        ImageView view = new ImageView(BelritoApplication.instance);
        // The resource is loaded with s.h_2.i of the view's context and is expected on the view at
        // once, without idling the looper.
        ImageLoader.loadImage(android.R.drawable.ic_delete, s.h_2.i(view.getContext()), view);
        assertNotNull(view.getDrawable());
    }
}
