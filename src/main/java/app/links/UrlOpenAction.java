package app.links;

import android.content.Intent;
import android.net.Uri;

import com.belrito.BelritoApplication;

/**
 * Opens a URL outside the app, in whatever app the system picks for it (the update dialog's button
 * opens the store page this way). kind names the caller's use; 1 is the update link.
 */
public final class UrlOpenAction implements Runnable {
    public final String url;
    public final int kind;

    public UrlOpenAction(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BelritoApplication.instance.startActivity(intent);
    }
}
