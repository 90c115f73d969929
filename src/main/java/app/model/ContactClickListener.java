package app.model;

import com.belrito.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import app.checkout.AlertDialogBuilder;
import app.checkout.DismissClickListener;


import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.util.ProductCache;

public final class ContactClickListener implements View.OnClickListener {
    public final int action;
    public final Badge contact;
    public final Context context;
    public final Runnable callback;

    /**
     * This constructor always sets action to 1.
     */
    public ContactClickListener(Badge contact, Context context, Runnable callback) {
        this.action = 1;
        this.contact = contact;
        this.context = context;
        this.callback = callback;
    }

    /**
     * callback may be null. Every branch checks it before running it.
     */
    public ContactClickListener(Badge contact, Runnable callback, Context context, int action) {
        this.action = action;
        this.contact = contact;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Every case except default returns here when the badge URL is empty, so no click is
        // recorded and the callback does not run.
        switch(this.action) {
            case 0:
                Badge contact = this.contact;
                Runnable runnable = this.callback;
                if (TextUtils.isEmpty(contact.getUrl())) {
                    return;
                }

                // The callback runs before the URL is validated, so it fires even when nothing
                // ends up being opened.
                if (runnable != null) {
                    runnable.run();
                }

                // A URL that fails Patterns.WEB_URL becomes "". That blocks startActivity below,
                // but the click is still recorded with "".
                String url = Patterns.WEB_URL.matcher(contact.getUrl()).matches() ? contact.getUrl() : "";
                Uri uri = Uri.parse(url);
                Intent facebookIntent = null;

                // getApplicationInfo throws when the package is not installed. The catch keeps the
                // plain web URI in that case.
                try {
                    ApplicationInfo e = this.context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    if (e.enabled && !TextUtils.isEmpty(url)) {
                        facebookIntent = (new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=" + url))).resolveActivity(this.context.getPackageManager()) == null ? null : new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=" + url));
                        if (facebookIntent != null) {
                            uri = Uri.parse("fb://facewebmodal/f?href=" + url);
                        }
                    }
                } catch (Exception ignored) {
                }

                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ProductCache.getInstance().recordClick(contact.getRank(), contact.getName(), url);
                if (!TextUtils.isEmpty(url) && AppUtils.isValidUrl(contact.getUrl())) {
                    this.context.startActivity(intent);
                }

                return;
            case 1:
                contact = this.contact;
                Context contex = this.context;
                runnable = this.callback;
                if (TextUtils.isEmpty(contact.getUrl())) {
                    return;
                }

                // Here the click is recorded before anything opens, and the callback runs after
                // startActivity, the reverse of case 0.
                ProductCache.getInstance().recordClick(contact.getRank(), contact.getName(), contact.getUrl());
                uri = Uri.parse(contact.getUrl());

                try {
                    ApplicationInfo e = contex.getPackageManager().getApplicationInfo("com.twitter.android", 0);
                    if (e.enabled && !TextUtils.isEmpty(uri.toString())) {
                        intent = (new Intent("android.intent.action.VIEW", Uri.parse(contact.getUrl()))).resolveActivity(contex.getPackageManager()) == null ? null : new Intent("android.intent.action.VIEW", Uri.parse(contact.getUrl()));
                        if (intent != null) {
                            uri = Uri.parse(contact.getUrl());
                        }
                    }
                } catch (Exception ignored) {
                }

                intent = new Intent("android.intent.action.VIEW", uri);
                if (!TextUtils.isEmpty(contact.getUrl()) && AppUtils.isValidUrl(contact.getUrl())) {
                    contex.startActivity(intent);
                }

                if (runnable != null) {
                    runnable.run();
                }

                return;
            case 2:
                contact = this.contact;
                runnable = this.callback;
                if (TextUtils.isEmpty(contact.getUrl())) {
                    return;
                }

                if (runnable != null) {
                    runnable.run();
                }

                // The URL is used as both location and query. For example, "Main St 5" gives
                // "geo:Main St 5?z=10&q=Main St 5", with z=10 as the zoom level.
                uri = Uri.parse("geo:" + contact.getUrl() + "?z=10&q=" + contact.getUrl());
                intent = new Intent("android.intent.action.VIEW", uri);
                ProductCache.getInstance().recordClick(contact.getRank(), contact.getName(), contact.getUrl());

                // startActivity throws when no app handles geo:. The exception is swallowed, so
                // the click then does nothing visible.
                try {
                    this.context.startActivity(intent);
                } catch (Exception ignored) {
                }

                return;
            case 3:
                contact = this.contact;
                runnable = this.callback;
                if (TextUtils.isEmpty(contact.getUrl())) {
                    return;
                }

                if (runnable != null) {
                    runnable.run();
                }

                CharSequence[] cs = new CharSequence[]{this.context.getString(R.string.quick_action_button_title_call).toUpperCase(), this.context.getString(R.string.application_alert_message_no_internet_content).replace("£#$", contact.getUrl())};
                int tint = this.context.getResources().getColor(R.color.alert_question);
                AlertDialogBuilder callDialog = new AlertDialogBuilder(this.context);
                Integer rank = contact.getRank();
                String phoneNumber = contact.getUrl();
                // The message replaces the £#$ token with the phone number. Nothing is dialled in
                // this branch; only the dialog is shown.
                callDialog.dialog = new BelritoAlertDialogBuilder(callDialog.context,
                        BelritoApplication.instance.getResources().getString(R.string.quick_action_button_title_call).toUpperCase(),
                        BelritoApplication.instance.getResources().getString(R.string.quick_action_alert_message_call).replace("£#$", phoneNumber),
                        null, null, R.drawable.call_icon, -1);
                callDialog.dialog.show();
                AlertDialogBuilder.styleDialog(callDialog.dialog, callDialog.context);
                callDialog.dialog.getConfirmButton().setText(BelritoApplication.instance.getResources().getString(R.string.quick_action_button_title_call).toUpperCase());
                AlertDialogBuilder.styleConfirmButton(callDialog.context, callDialog.dialog.getConfirmButton());
                callDialog.dialog.getConfirmButton().setVisibility(View.VISIBLE);
                callDialog.dialog.getConfirmButton().setOnClickListener(new com.google.android.exoplayer2.ui.u_2(callDialog, rank, phoneNumber));
                callDialog.dialog.getCancelButton().setVisibility(View.VISIBLE);
                callDialog.dialog.getCancelButton().setText(BelritoApplication.instance.getResources().getString(R.string.button_title_cancel).toUpperCase());
                AlertDialogBuilder.styleCancelButton(callDialog.context, callDialog.dialog.getCancelButton());
                callDialog.dialog.getCancelButton().setOnClickListener(new DismissClickListener(callDialog, 1));
                return;
            case 4:
                contact = this.contact;
                runnable = this.callback;
                if (TextUtils.isEmpty(contact.getUrl())) {
                    return;
                }

                if (runnable != null) {
                    runnable.run();
                }

                // The badge URL is passed as the single EXTRA_EMAIL recipient.
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/html");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{contact.getUrl()});
                ProductCache.getInstance().recordClick(contact.getRank(), contact.getName(), contact.getUrl());
                // The chooser lets the user pick the mail app. Its title is the fixed string
                // "Email".
                this.context.startActivity(Intent.createChooser(intent, "Email"));
                return;
            default:
                // There is no empty-URL check here. This branch also serves action 5 from
                // ContactItem.
                Context context = this.context;
                contact = this.contact;
                runnable = this.callback;
                ProductCache.getInstance().recordClick(contact.getRank(), contact.getName(), contact.getUrl());
                if (runnable != null) {
                    runnable.run();
                }

                AppUtils.openFeedback(context);
                return;
        }

    }
}
