/*
 * Stand-in for the image-loading library (not part of the app): the one loader behind every renamed
 * image-loading class. A URL is fetched over HTTP on a background thread and decoded with BitmapFactory;
 * the result is set on the view (or handed to the target) on the main thread, or the error drawable is
 * shown. A resource id is set at once. The last request for a view wins. With a cache strategy set, decoded
 * bitmaps are kept in memory by URL.
 */
package s;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageFetcher {

    /** Turns the fetched bytes into a bitmap (BitmapFactory unless a request sets its own). */
    public interface Decoder {
        Bitmap decode(InputStream in) throws IOException;
    }

    /** Receives the bitmap on the main thread. */
    public interface Target {
        void onBitmap(Bitmap bitmap);
    }

    private static final Decoder DEFAULT_DECODER = BitmapFactory::decodeStream;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-fetch");
        t.setDaemon(true);
        return t;
    });
    private static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageFetcher() {
    }

    /** Loads a URL (String) or a drawable resource id (Integer) into the view. Call on the main thread. */
    public static void into(Object model, int placeholderResId, int errorResId, DiskCacheStrategy strategy,
                            ImageView view) {
        if (view == null) {
            return;
        }
        Object token = new Object();
        synchronized (CURRENT) {
            CURRENT.put(view, token);
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        if (!(model instanceof String) || ((String) model).isEmpty()) {
            showError(view, errorResId, placeholderResId);
            return;
        }
        String url = (String) model;
        Bitmap cached = strategy != null ? CACHE.get(url) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        } else {
            view.setImageDrawable(null);
        }
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            Bitmap bitmap = fetch(url, DEFAULT_DECODER, strategy);
            main.post(() -> {
                synchronized (CURRENT) {
                    if (CURRENT.get(view) != token) {
                        return;
                    }
                    CURRENT.remove(view);
                }
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    showError(view, errorResId, placeholderResId);
                }
            });
        });
    }

    /** Fetches and decodes the model, then hands the bitmap to the target on the main thread; failures are dropped. */
    public static void into(android.content.Context context, Object model, DiskCacheStrategy strategy, Decoder decoder,
                            Target target) {
        Handler main = new Handler(Looper.getMainLooper());
        Decoder d = decoder != null ? decoder : DEFAULT_DECODER;
        POOL.execute(() -> {
            Bitmap bitmap;
            if (model instanceof Integer) {
                bitmap = context == null ? null : BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            } else if (model instanceof String && !((String) model).isEmpty()) {
                bitmap = fetch((String) model, d, strategy);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                main.post(() -> target.onBitmap(bitmap));
            }
        });
    }

    /** Fetches a URL into the memory cache so that a later load finds it. */
    public static void preload(Object model) {
        if (model instanceof String && !((String) model).isEmpty()) {
            String url = (String) model;
            POOL.execute(() -> fetch(url, DEFAULT_DECODER, DiskCacheStrategy.ALL));
        }
    }

    private static void showError(ImageView view, int errorResId, int placeholderResId) {
        int res = errorResId != 0 ? errorResId : placeholderResId;
        if (res != 0) {
            view.setImageResource(res);
        } else {
            view.setImageDrawable(null);
        }
    }

    private static Bitmap fetch(String url, Decoder decoder, DiskCacheStrategy strategy) {
        if (strategy != null) {
            Bitmap cached = CACHE.get(url);
            if (cached != null) {
                return cached;
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = decoder.decode(in);
            }
            if (bitmap != null && strategy != null) {
                CACHE.put(url, bitmap);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
