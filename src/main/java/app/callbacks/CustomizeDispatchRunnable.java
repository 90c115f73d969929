/*
 * A runnable with two modes that share generic fields. Mode 0 is built from the product detail
 * activity and closes its progress dialog. On success it adds every returned cart item to the
 * local cart, posts BasketUpdatedEvent and replaces the screen with the basket; on failure it
 * retries through addItemsToCart. Mode 1 is built from a shared AtomicInteger, counts finished
 * tasks and calls the BooleanCallback2 once the count reaches the total.
 */
package app.callbacks;

import android.content.Intent;

import app.checkout.BooleanCallback2;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import events.BasketUpdatedEvent;

public final class CustomizeDispatchRunnable implements Runnable {
    /**
     * Target, payload and count mean different things per mode: activity, item list and quantity
     * for mode 0; counter, callback and total for mode 1.
     */
    public final Object target;
    public final boolean flag;
    public final Object payload;
    public final int count;
    public final int mode;

    public CustomizeDispatchRunnable(CustomizeProductDetailActivity activity, boolean success, ArrayList items, int quantity) {
        this.mode = 0;
        this.target = activity;
        this.flag = success;
        this.payload = items;
        this.count = quantity;
    }

    public CustomizeDispatchRunnable(AtomicInteger counter, boolean success, int total, BooleanCallback2 callback) {
        this.mode = 1;
        this.target = counter;
        this.flag = success;
        this.count = total;
        this.payload = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CustomizeProductDetailActivity activity = (CustomizeProductDetailActivity) this.target;
                boolean success = this.flag;
                ArrayList items = (ArrayList) this.payload;
                int quantity = this.count;
                activity.progressDialog.dismiss();
                if (success) {
                    // Each item's string id is converted to a variant id before addToCart, and
                    // each item keeps its own quantity rather than the shared count.
                    for (CustomizeProductDetailActivity.CartItem item : (ArrayList<CustomizeProductDetailActivity.CartItem>) items) {
                        BelritoApplication.instance.addToCart(AppUtils.toVariantId(CustomizeProductDetailActivity.CartItem.getId(item)), item.getQuantity());
                    }
                    EventBus.getDefault().post(new BasketUpdatedEvent());
                    // The basket activity class is resolved by name, and this screen then finishes
                    // so that back navigation does not return to it.
                    Class<?> basketClass = AppUtils.getActivityClass("basket", false);
                    activity.startActivity(new Intent(activity, basketClass));
                    activity.finish();
                } else {
                    activity.addItemsToCart(items, quantity);
                }
                return;
            }
            case 1: {
                AtomicInteger counter = (AtomicInteger) this.target;
                boolean success = this.flag;
                int total = this.count;
                BooleanCallback2 callback = (BooleanCallback2) this.payload;
                counter.getAndIncrement();
                // The callback fires once every pending task has reported back.
                if (success) {
                    // With a total of 3, the first two reports raise the counter to 1 and 2 and do
                    // nothing, and the third reaches 3 and fires. The cart refresh depends only on
                    // whether that last report succeeded, and the callback receives true either
                    // way.
                    if (counter.get() == total) {
                        BelritoApplication.instance.refreshCart();
                        callback.onResult(true);
                    }
                } else if (counter.get() == total) {
                    callback.onResult(true);
                }
            }
        }
        return;
    }
}
