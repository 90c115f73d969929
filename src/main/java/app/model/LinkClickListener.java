package app.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;

/**
 * Opens a contact entry's link: kind 0 the shop's Instagram page (in the Instagram app when it can
 * open it), kind 1 a web link.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final Badge badge;
    public final Context context;
    public final int kind;

    public LinkClickListener(Badge badge, Context context, int kind) {
        this.badge = badge;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String url = badge.getUrl();
        if (TextUtils.isEmpty(url) || !AppUtils.isValidUrl(url)) {
            return;
        }
        ProductCache.getInstance().recordClick(badge.getRank(), badge.getName(), url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (kind == 0) {
            Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.instagram.android");
            if (app.resolveActivity(context.getPackageManager()) != null) {
                intent = app;
            }
        }
        context.startActivity(intent);
    }
}
