package app.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.util.ProductCache;

/**
 * Opens a contact badge's link. Action 0 (Instagram) prefers the Instagram app and falls back to
 * any viewer; action 1 (URL) opens the link in any viewer. Empty links do nothing.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int action;
    public final Badge contact;
    public final Context context;

    public LinkClickListener(Badge contact, Context context, int action) {
        this.action = action;
        this.contact = contact;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(contact.getUrl())) {
            return;
        }
        ProductCache.getInstance().recordClick(contact.getRank(), contact.getName(), contact.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getUrl()));
        if (action == 0) {
            Intent appIntent = new Intent(intent).setPackage("com.instagram.android");
            if (appIntent.resolveActivity(context.getPackageManager()) != null) {
                intent = appIntent;
            }
        }
        // No app for the link: the click does nothing.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
