package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.checkout.AlertDialogBuilder;
import app.model.Badge;
import app.model.ContactItem;
import com.belrito.base.util.ProductCache;

/**
 * R8 lambda (the app's own code, placed here by R8): kind 0 is the call dialog's confirm button (records the click,
 * closes the dialog and dials the number), kind 1 opens a messenger contact's link.
 */
public final class u_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object extra;

    public u_2(AlertDialogBuilder dialog, Integer rank, String phoneNumber) {
        this.kind = 0;
        this.owner = dialog;
        this.value = rank;
        this.extra = phoneNumber;
    }

    public u_2(ContactItem item, Badge badge, Context context) {
        this.kind = 1;
        this.owner = context;
        this.value = badge;
        this.extra = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            AlertDialogBuilder dialog = (AlertDialogBuilder) owner;
            String phoneNumber = (String) extra;
            ProductCache.getInstance().recordClick((Integer) value, "CALL", phoneNumber);
            dialog.dialog.dialog.dismiss();
            dialog.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            return;
        }
        Badge badge = (Badge) value;
        Context context = (Context) owner;
        ProductCache.getInstance().recordClick(badge.getRank(), badge.getName(), badge.getUrl());
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(badge.getUrl())));
    }
}
