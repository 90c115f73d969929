package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;

import app.checkout.AlertDialogBuilder;
import app.model.Badge;
import app.model.ContactItem;

/**
 * R8-merged click lambdas of the contact entries (the app's own code, placed here by R8). Kind 0: the
 * Messenger entry opens the shop's Messenger link. Kind 1: the call dialog's confirm button dials the
 * shop's number.
 */
public final class u_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    private u_2(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public u_2(ContactItem item, Badge badge, Context context) {
        this(0, item, badge, context);
    }

    public u_2(AlertDialogBuilder callDialog, Integer rank, String phoneNumber) {
        this(1, callDialog, rank, phoneNumber);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Badge badge = (Badge) first;
                Context context = (Context) second;
                if (TextUtils.isEmpty(badge.getUrl())) {
                    return;
                }
                ProductCache.getInstance().recordClick(badge.getRank(), badge.getName(), badge.getUrl());
                if (AppUtils.isValidUrl(badge.getUrl())) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(badge.getUrl())));
                }
                return;
            }
            case 1:
            default: {
                AlertDialogBuilder callDialog = (AlertDialogBuilder) target;
                Integer rank = (Integer) first;
                String phoneNumber = (String) second;
                callDialog.dialog.dismiss();
                ProductCache.getInstance().recordClick(rank, "PHONE", phoneNumber);
                callDialog.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            }
        }
    }
}
