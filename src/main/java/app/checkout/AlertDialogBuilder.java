package app.checkout;

import com.belrito.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.Locale;

/**
 * The app's dialog helper: builds a {@link BelritoAlertDialogBuilder} on a screen's context,
 * shows it and wires its buttons. A button's task runs about 500 ms after the dialog is
 * dismissed (see {@link DelayedDismissListener}); a null task only dismisses.
 */
public class AlertDialogBuilder {
    /** Request code of the notification permission asked from {@link #show()}. */
    private static final int NOTIFICATION_PERMISSION_REQUEST = 204;

    public final Context context;
    /** The dialog last shown; callers that build their own dialog set it here. */
    public BelritoAlertDialogBuilder dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * On Android 13 and later, once per install until accepted: explains the notification
     * permission and asks for it when the user confirms. Does nothing when the permission is
     * already granted or the context is no activity.
     */
    public void show() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || !(context instanceof Activity)
                || !BelritoApplication.instance.preferences.getBoolean("notificationPermission", true)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Activity activity = (Activity) context;
        showWithCancel(null, context.getString(R.string.notification_permission_message),
                context.getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()),
                new DelayedDismissListener(this, () -> ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST), 3),
                context.getString(R.string.button_title_cancel).toUpperCase(Locale.getDefault()),
                new DismissClickListener(this, 0));
    }

    /** A message with one button, which runs onClick (may be null). */
    public void showMessage(String message, String buttonTitle, Runnable onClick, boolean cancelable) {
        showIconAlert(0, null, message, buttonTitle, onClick, cancelable);
    }

    /** A titled message with one button, which runs onClick (may be null). */
    public void showMessage(String title, String message, String buttonTitle, Runnable onClick, boolean cancelable) {
        showIconAlert(0, title, message, buttonTitle, onClick, cancelable);
    }

    /**
     * An icon (0 for none), a title and a message with one button, which runs onClick (may be
     * null). A null button title shows OK.
     */
    public void showIconAlert(int icon, String title, String message, String buttonTitle, Runnable onClick, boolean cancelable) {
        dialog = new BelritoAlertDialogBuilder(context, title, message, null, null, icon, -1);
        dialog.dialog.setCancelable(cancelable);
        dialog.show();
        styleDialog(dialog, context);
        Button confirm = dialog.getConfirmButton();
        confirm.setText(buttonTitle != null ? buttonTitle
                : context.getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()));
        styleConfirmButton(context, confirm);
        confirm.setOnClickListener(new DelayedDismissListener(this, onClick, 2));
        confirm.setVisibility(View.VISIBLE);
    }

    /** A question with a confirm button, which runs onConfirm, and a cancel button. */
    public void showConfirmation(String title, String message, Runnable onConfirm, String confirmTitle, String cancelTitle) {
        showWithCancel(title, message, confirmTitle, new DelayedDismissListener(this, onConfirm, 0),
                cancelTitle, new DialogCancelClickListener(this, 0));
    }

    private void showWithCancel(String title, String message, String confirmTitle, View.OnClickListener onConfirm,
                                String cancelTitle, View.OnClickListener onCancel) {
        dialog = new BelritoAlertDialogBuilder(context, title, message, null, null, 0, -1);
        dialog.show();
        styleDialog(dialog, context);
        Button confirm = dialog.getConfirmButton();
        confirm.setText(confirmTitle);
        styleConfirmButton(context, confirm);
        confirm.setOnClickListener(onConfirm);
        confirm.setVisibility(View.VISIBLE);
        Button cancel = dialog.getCancelButton();
        cancel.setText(cancelTitle);
        styleCancelButton(context, cancel);
        cancel.setOnClickListener(onCancel);
        cancel.setVisibility(View.VISIBLE);
    }

    /** The no-connection message (or the given one) with a retry button, which runs onRetry. */
    public void showRetryDialog(Runnable onRetry, boolean cancelable, String message) {
        showIconAlert(0, null,
                message != null ? message : context.getString(R.string.application_alert_message_no_internet_content),
                context.getString(R.string.button_title_retry).toUpperCase(Locale.getDefault()), onRetry, cancelable);
    }

    /** The thank-you message with an OK button, which runs onOk. */
    public void showWithAction(Runnable onOk) {
        showIconAlert(R.drawable.order_success_icon,
                context.getString(R.string.application_alert_message_thank_you).toUpperCase(Locale.getDefault()), null,
                null, onOk, false);
    }

    /** Sizes a shown dialog to most of the screen's width; call it after show(). */
    public static void styleDialog(BelritoAlertDialogBuilder builder, Context context) {
        Window window = builder.dialog.getWindow();
        if (window != null) {
            window.setLayout(AppUtils.getScreenWidth(context) * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The confirm button in the theme's button colour and medium font. */
    public static void styleConfirmButton(Context context, Button button) {
        AppUtils.setButtonBackground(button, AppUtils.getButtonColor());
        button.setTextColor(AppUtils.getThemeTextColor());
        button.setTypeface(AppUtils.getTypeface(context, FontType.MEDIUM.toString()));
    }

    /** The cancel button as text in the theme's button colour, without a fill. */
    public static void styleCancelButton(Context context, Button button) {
        button.setBackgroundColor(Color.TRANSPARENT);
        AppUtils.setButtonColor(button, AppUtils.getButtonColor());
        button.setTypeface(AppUtils.getTypeface(context, FontType.MEDIUM.toString()));
    }
}
