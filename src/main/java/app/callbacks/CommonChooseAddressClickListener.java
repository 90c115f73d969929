/*
 * Click handler for the address chooser with two behaviours fixed by mode: 0 moves to the "review"
 * step, and any other value switches to pickup. It mirrors AddressModeClickListener, which
 * switches back to shipping; both write the shared addressMode field and swap which panel and tab
 * are active.
 */
package app.callbacks;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import java.util.Objects;

public final class CommonChooseAddressClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonChooseAdressActivity activity;

    public CommonChooseAddressClickListener(CommonChooseAdressActivity commonChooseAdressActivity, int mode) {
        this.mode = mode;
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                commonChooseAdressActivity.openStep("review");
                return;
            }
            default: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                Objects.requireNonNull(commonChooseAdressActivity);
                // 1 marks pickup; AddressModeClickListener writes 0 for shipping.
                BelritoApplication.instance.addressMode = 1;
                // Hides the address form (8 is GONE) and shows the pickup list (0 is VISIBLE),
                // then swaps the tab highlight to match.
                commonChooseAdressActivity.scrollView.setVisibility(8);
                commonChooseAdressActivity.pickUpListRootLy.setVisibility(0);
                commonChooseAdressActivity.selectSection(commonChooseAdressActivity.sectionPickupIv, commonChooseAdressActivity.sectionPickupTv);
                commonChooseAdressActivity.deselectSection(commonChooseAdressActivity.sectionShippingIv, commonChooseAdressActivity.sectionShippingTv);
                return;
            }
        }
    }
}
