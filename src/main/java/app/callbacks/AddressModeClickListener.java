/*
 * Click handler for the address chooser whose behaviour is fixed by mode when it is built: 0 acts
 * as a back press, and any other value switches the screen to shipping. The switch writes
 * addressMode on the shared application instance, so any code that reads that field sees the
 * change.
 */
package app.callbacks;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import java.util.Objects;

public final class AddressModeClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonChooseAdressActivity activity;

    public AddressModeClickListener(CommonChooseAdressActivity commonChooseAdressActivity, int mode) {
        this.mode = mode;
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every mode other than 0 takes the shipping branch, so 1 and 5 behave the same way.
        switch (this.mode) {
            case 0: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                commonChooseAdressActivity.onBackPressed();
                return;
            }
            default: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                Objects.requireNonNull(commonChooseAdressActivity);
                // 0 marks shipping; CommonChooseAddressClickListener writes 1 for pickup.
                BelritoApplication.instance.addressMode = 0;
                // Shows the address form (0 is VISIBLE) and hides the pickup list (8 is GONE),
                // then highlights the shipping tab and clears the pickup tab to match.
                commonChooseAdressActivity.scrollView.setVisibility(0);
                commonChooseAdressActivity.pickUpListRootLy.setVisibility(8);
                commonChooseAdressActivity.selectSection(commonChooseAdressActivity.sectionShippingIv, commonChooseAdressActivity.sectionShippingTv);
                commonChooseAdressActivity.deselectSection(commonChooseAdressActivity.sectionPickupIv, commonChooseAdressActivity.sectionPickupTv);
                return;
            }
        }
    }
}
