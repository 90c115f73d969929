package app.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.util.ProductCache;

/**
 * Opens a WhatsApp chat with the contact badge's number. callback may be null; it runs before the
 * chat opens.
 */
public final class WhatsAppClickListener implements View.OnClickListener {
    public final ContactItem item;
    public final Badge contact;
    public final Runnable callback;
    public final Context context;

    public WhatsAppClickListener(ContactItem item, Badge contact, Runnable callback, Context context) {
        this.item = item;
        this.contact = contact;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(contact.getUrl())) {
            return;
        }
        if (callback != null) {
            callback.run();
        }
        ProductCache.getInstance().recordClick(contact.getRank(), contact.getName(), contact.getUrl());
        // Without WhatsApp installed the click does nothing.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=" + contact.getUrl())));
        } catch (Exception ignored) {
        }
    }
}
