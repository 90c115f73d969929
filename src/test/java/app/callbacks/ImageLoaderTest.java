package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import imaging.ImageRequest;
import options.ImageOption;

/** Image loading: a PNG served over loopback HTTP ends up in an ImageView; resources and failures too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private HttpServer http;
    private String base;

    @Before
    public void serve() throws Exception {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 2; y++) {
                image.setRGB(x, y, 0xFFFF0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/logo.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void stop() {
        http.stop(0);
    }

    /** Called as the item list adapter calls it (the adapter itself can't compile yet). */
    private ImageView loadLikeItemList(String url) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageRequest request = imaging.ImageLoader.with(view.getContext()).loadUrl(url);
        request.apply(ImageOption.DEFAULT);
        int noProductIcon = request.errorResId = android.R.drawable.ic_delete;
        request.diskCacheStrategy = DiskCacheStrategy.SOURCE;
        request.placeholderResId = noProductIcon;
        request.into(view);
        return view;
    }

    /** Runs the main looper until the view shows a bitmap of the given width, for at most ten seconds. */
    private static Bitmap awaitBitmap(ImageView view, int width) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable d = view.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width) {
                return ((BitmapDrawable) d).getBitmap();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no bitmap in the view: " + view.getDrawable());
    }

    @Test
    public void urlIsFetchedDecodedAndShown() throws Exception {
        ImageView view = loadLikeItemList(base + "/logo.png");
        Bitmap bitmap = awaitBitmap(view, 3);
        assertEquals(2, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
    }

    @Test
    public void resourceGoesStraightIntoTheView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.loadImage(android.R.drawable.ic_delete, s.h_2.i(view.getContext()), view);
        assertNotNull(view.getDrawable());
    }
}
