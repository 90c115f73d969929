package app.notification;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.BranchRunnable;
import app.checkout.BooleanCallback;
import app.checkout.BooleanCallback2;
import app.holders.CategoryIdHolder;
import com.belrito.base.adapter.NotificationAdapter;
import com.belrito.base.util.AppUtils;

/**
 * Answer of the load started by a notification tap: a product (dialog first) opens its detail
 * screen, a collection (adapter first) opens through BranchRunnable kind 5. Both run on the main
 * thread and close the loading dialog.
 */
public class NotificationLoadCallback implements BooleanCallback2, BooleanCallback {
    public final AlertDialog dialog;
    public final NotificationAdapter adapter;
    public final CategoryIdHolder<String> id;

    public NotificationLoadCallback(AlertDialog dialog, NotificationAdapter adapter, CategoryIdHolder<String> productId) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.id = productId;
    }

    public NotificationLoadCallback(NotificationAdapter adapter, CategoryIdHolder<String> categoryId, AlertDialog dialog) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.id = categoryId;
    }

    /** The product was loaded (or not). */
    @Override
    public void onResult(boolean found) {
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog.dismiss();
            if (found) {
                String[] ids = {id.value};
                Intent intent = new Intent(adapter.context, AppUtils.getActivityClass("productDetail", true));
                intent.putExtra("productId", ids[0]);
                intent.putExtra("productIdList", ids);
                adapter.context.startActivity(intent);
            }
        });
    }

    /** The collection was loaded (or not). */
    @Override
    public void onResult2(boolean found) {
        new Handler(Looper.getMainLooper()).post(new BranchRunnable(found, adapter, id, dialog));
    }
}
