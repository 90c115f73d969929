/*
 * Refreshes the tabbed main screen's currency label after a currency change and then closes a
 * dialog, in two stages chosen by the action code. Action 0 only schedules a copy of itself with
 * action 1 half a second later. Action 1 does the work: it reads the account's multi-currency
 * flag, then either formats and wires the label or hides it, broadcasts a cart refresh and
 * dismisses the dialog.
 */
package app.theme8.listener;

import com.belrito.R;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;

import com.belrito.BelritoApplication;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;

import app.checkout.RealmQueries;
import app.event.CartRefreshEvent;
import app.model.Currency;
import app.model.MenuItem;
import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

public final class CurrencyDialogRunnable implements Runnable {
    /**
     * 0 schedules the delayed second stage; any other value runs the label update and dismissal
     * right away.
     */
    public final int action;
    public final AlertDialog dialog;
    public final Theme8MainTabbarActivity activity;

    public CurrencyDialogRunnable(Theme8MainTabbarActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                Theme8MainTabbarActivity activity = this.activity;
                AlertDialog dialog = this.dialog;
                Objects.requireNonNull(activity);
                // new Handler() binds to the looper of the thread running this code, so that
                // thread must have a Looper, and the second stage later runs on the same thread.
                new Handler().postDelayed(new CurrencyDialogRunnable(activity, dialog, 1), 500L);
                break;
            default:
                activity = this.activity;
                dialog = this.dialog;
                BelritoTextView currencyView = (BelritoTextView)activity.findViewById(R.id.currencyTv);
                List<Currency> currencies;
                Realm realm = Realm.getDefaultInstance();
                boolean multiCurrencyEnabled;
                // The Realm is opened only to read the flag, and the finally block closes it even
                // if the account lookup throws.
                try {
                    multiCurrencyEnabled = RealmQueries.getAccount(realm).isMultiCurrencyEnabled();
                } finally {
                    realm.close();
                }
                // The label is shown only when multi-currency is on and there are at least two
                // currencies to choose from; a null list, or one with zero or one entries, hides
                // it instead.
                if (multiCurrencyEnabled
                        && (currencies = BelritoApplication.instance.currencyList) != null && currencies.size() > 1) {
                    currencyView.setTextColor(Color.parseColor(((MenuItem)activity.menuItems.get(0)).getTextColor()));
                    currencyView.setCustomFont(activity.getContext(), AppUtils.getTypeface(activity.getContext(), FontType.DEFAULT.toString()));
                    // The text is built as country name, comma, selected currency code, a bar,
                    // then the change prompt; for example, a device in France with EUR selected
                    // yields the country name, ", EUR | " and the prompt string.
                    currencyView.setText(AppUtils.getCountryName(AppUtils.getCountryCode(activity.getContext())) + ", "
                            + BelritoApplication.instance.getSelectedCurrency().code + " | "
                            + activity.getString(R.string.multi_currency_text_change));
                    currencyView.setOnClickListener(new CurrencyChooserClickListener(activity));
                } else if (currencyView != null) {
                    currencyView.setVisibility(8);
                }

                // The cart refresh is posted whether the label was shown or hidden, and the dialog
                // is closed only after that.
                EventBus.getDefault().post(new CartRefreshEvent());
                dialog.dismiss();
        }

    }
}
