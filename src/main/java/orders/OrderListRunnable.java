package orders;

import app.dispatch3.DispatchRunnable;
import com.belrito.base.fragment.CommonOrderFragment;

/**
 * The order page's answer on the UI thread: an order connection fills the list (DispatchRunnable
 * kind 27), an error array shows the error (kind 28).
 */
public final class OrderListRunnable implements Runnable {
    public final Runnable task;

    public OrderListRunnable(CommonOrderFragment fragment, com.shopify.buy3.b_2.d8_2 orders) {
        this.task = new DispatchRunnable(fragment, orders);
    }

    public OrderListRunnable(CommonOrderFragment fragment, Object[] error) {
        this.task = new DispatchRunnable(fragment, error);
    }

    @Override
    public void run() {
        task.run();
    }
}
