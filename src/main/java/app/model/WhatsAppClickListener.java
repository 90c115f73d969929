package app.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.util.ProductCache;

/**
 * Opens a WhatsApp chat with the shop's number (the contact entry's url); runs the callback first
 * when one is given.
 */
public final class WhatsAppClickListener implements View.OnClickListener {
    public final ContactItem item;
    public final Badge badge;
    public final Runnable callback;
    public final Context context;

    public WhatsAppClickListener(ContactItem item, Badge badge, Runnable callback, Context context) {
        this.item = item;
        this.badge = badge;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String number = badge.getUrl();
        if (TextUtils.isEmpty(number)) {
            return;
        }
        if (callback != null) {
            callback.run();
        }
        ProductCache.getInstance().recordClick(badge.getRank(), badge.getName(), number);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=" + number.replaceAll("[^0-9+]", "")));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
