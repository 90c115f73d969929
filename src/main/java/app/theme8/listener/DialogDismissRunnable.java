/*
 * Updates the main screen's currency text after a delay and then closes a dialog, in two stages
 * chosen by the action code. Action 0 schedules a copy with action 1 after 500 ms. Action 1 asks
 * the callback's activity to redraw its currency text, posts a cart refresh and dismisses the
 * dialog.
 */
package app.theme8.listener;

import android.app.AlertDialog;
import android.os.Handler;

import com.belrito.theme8.activity.Theme8MainActivity;

import app.event.CartRefreshEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public final class DialogDismissRunnable implements Runnable {
    public final int action;
    public final AlertDialog dialog;

    public final Theme8MainActivity.CurrencyCallback host;

    public DialogDismissRunnable(Theme8MainActivity.CurrencyCallback host, AlertDialog dialog, int action) {
        this.action = action;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                Theme8MainActivity.CurrencyCallback host = this.host;
                AlertDialog d = this.dialog;
                Objects.requireNonNull(host);
                // The Handler is bound to the calling thread's looper, so the second stage runs on
                // that same thread 500 ms later.
                new Handler().postDelayed(new DialogDismissRunnable(host, d, 1), 500L);
                break;
            default:
                host = this.host;
                d = this.dialog;
                Theme8MainActivity activity = host.activity;
                activity.updateCurrencyText();
                EventBus.getDefault().post(new CartRefreshEvent());
                d.dismiss();
        }

    }
}
