package com.belrito.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message dialog: an icon, a title, a message, and a confirm and a cancel button that
 * stay hidden until a caller labels, wires and shows them (a button given a text shows at once).
 * Each button dismisses the dialog unless the caller sets its own listener.
 */
public class BelritoAlertDialogBuilder {
    public final AlertDialog dialog;
    private final Button confirmButton;
    private final Button cancelButton;
    /** The row holding the two buttons. */
    public final LinearLayout buttonContainer;

    /**
     * @param iconResId drawable shown above the title; 0 or less for none
     * @param color     colour of the title and the confirm button; -1 keeps the defaults
     */
    public BelritoAlertDialogBuilder(Context context, String title, String message, String confirmText,
                                     String cancelText, int iconResId, int color) {
        int padding = AppUtils.dpToPx(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        if (iconResId > 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            int size = AppUtils.dpToPx(context, 48);
            content.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setPadding(0, padding / 2, 0, padding / 2);
        content.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);

        confirmButton = createButton(context, confirmText);
        cancelButton = createButton(context, cancelText);
        buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        buttonContainer.addView(confirmButton);
        buttonContainer.addView(cancelButton);
        content.addView(buttonContainer);
        if (color != -1) {
            titleView.setTextColor(color);
            confirmButton.setBackgroundColor(color);
        }

        dialog = new AlertDialog.Builder(context).setView(content).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        }
        View.OnClickListener dismiss = v -> dialog.dismiss();
        confirmButton.setOnClickListener(dismiss);
        cancelButton.setOnClickListener(dismiss);
    }

    private static Button createButton(Context context, String text) {
        Button button = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = AppUtils.dpToPx(context, 10);
        button.setLayoutParams(params);
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
        }
        return button;
    }

    public void show() {
        dialog.show();
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
