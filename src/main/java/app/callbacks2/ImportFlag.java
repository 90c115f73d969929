package app.callbacks2;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * UI-thread end of the shipping fragment's countries query (kind 1): the country picker offers only
 * the countries the shop ships to ("US,CA"), and the wait ends.
 */
public final class ImportFlag implements Runnable {
    public final CommonShippingFragment fragment;
    public final String countries;
    public final int kind;

    public ImportFlag(CommonShippingFragment fragment, String countries, int kind) {
        this.fragment = fragment;
        this.countries = countries;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.countryPicker.setCustomMasterCountries(countries);
        if (fragment.getActivity() instanceof CommonCheckoutActivity) {
            ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
        }
    }
}
