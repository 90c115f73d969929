package com.belrito.base.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;

import app.callback.CustomerRequests;
import app.callbacks.AddressClickListener;
import app.callbacks.AddressLoadTask;
import app.callbacks.AddressNavigationTask;
import app.callbacks.AddressScreenTask;
import app.callbacks.AddressViewUpdater;
import app.callbacks.ChooseAddressCallback;
import app.checkout.RealmQueries;
import app.dispatch2.SwitchCallback;
import app.events.CheckoutStepEvent;
import app.model.Customer;
import com.belrito.BelritoApplication;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Address step of the native checkout and the account's address book ("from" = MY_ACCOUNT or
 * review): the customer's saved addresses, and for a shipping address with local pickup enabled a
 * second section listing the pickup locations. The screen itself is built by AddressScreenTask.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {

    public static int REQUEST_CODE = 700;

    public LinearLayout pickupAndShippingSectionRootLy, pickUpListRootLy, sectionShippingLy, sectionPickUpLy, addNewLy, tabBar;
    public RecyclerView pickUpListRv, addressRecycler;
    public ImageView sectionShippingIv, sectionPickupIv, shippingLogo, backIv;
    public BelritoTextView sectionShippingTv, sectionPickupTv, addAddressTv, titleTv, shippingTv, paymentTv, reviewTv;
    public BelritoButton nextBtn;
    public NestedScrollView scrollView;
    public ShopneyProgressBar progressBar;
    public RelativeLayout paymentLayout;
    public WebView webView;

    public String from;
    public String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AddressScreenTask(this, 1).run();
    }

    /** Reads the signed-in customer's token, which the address queries and mutations send. */
    public void initScreen() {
        Realm realm = Realm.getDefaultInstance();
        Customer customer = RealmQueries.getCustomer(realm);
        accessToken = customer != null ? customer.getAccessToken() : null;
        realm.close();
    }

    /** No screen opens the chooser for a billing address: it always chooses the shipping address. */
    public boolean isShippingAddress() {
        return true;
    }

    /** Loads the customer's addresses; SwitchCallback binds them through AddressLoadTask. */
    public void loadAddresses() {
        progressBar.setVisibility(View.VISIBLE);
        CustomerRequests.loadAddresses(accessToken, new SwitchCallback(this));
    }

    public void refreshAddresses() {
        loadAddresses();
    }

    /** The address list could not be loaded: shows the error and unlocks the screen. */
    public void onAddressesUnavailable() {
        runOnUiThread(new AddressLoadTask(this, new Object[0], 0));
    }

    public void selectSection(ImageView icon, BelritoTextView text) {
        icon.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(AppUtils.getThemeColor());
    }

    public void deselectSection(ImageView icon, BelritoTextView text) {
        int color = getResources().getColor(R.color.color_69);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        text.setTextColor(color);
    }

    /** Goes back to the given checkout step. */
    public void openStep(String step) {
        EventBus.getDefault().post(new CheckoutStepEvent(step));
        finish();
    }

    /** The web checkout left the address step (local pickup): continue as with a chosen address. */
    public void handleCheckoutStep(String addressText) {
        proceedWithAddress(addressText);
    }

    public boolean hasPendingCheckout() {
        return BelritoApplication.instance.checkoutUpdateRequired;
    }

    /** The checkout carries the chosen address: opens the next checkout screen. */
    public void proceedWithAddress(String addressText) {
        runOnUiThread(new AddressNavigationTask(this, 1));
    }

    /**
     * The customer's saved addresses, each with edit and delete actions.
     */
    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

        public final CommonChooseAdressActivity activity = CommonChooseAdressActivity.this;
        private final ArrayList<com.shopify.buy3.b_2.g6_2> items;

        public AddressAdapter(ArrayList<com.shopify.buy3.b_2.g6_2> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AddressHolder(LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
            com.shopify.buy3.b_2.g6_2 address = items.get(position);
            holder.nameTv.setText(address.v());
            ArrayList<String> lines = new ArrayList<>();
            for (String part : new String[]{address.q(), address.n(), address.o(), address.y(), address.p(), address.x(), address.r(), address.w()}) {
                if (!TextUtils.isEmpty(part)) {
                    lines.add(part);
                }
            }
            holder.addressTv.setText(TextUtils.join("\n", lines));
            holder.editIv.setOnClickListener(new AddressClickListener(this, address, 0));
            holder.deleteIv.setOnClickListener(new AddressClickListener(this, address, 1));
            // In the checkout, tapping an address makes it the checkout's shipping address
            // (ChooseAddressCallback), after which the next checkout screen opens.
            if (!"MY_ACCOUNT".equals(activity.from) && !"review".equals(activity.from)) {
                holder.itemView.setOnClickListener(v -> {
                    new AddressViewUpdater(activity, 0).run();
                    new ChooseAddressCallback(activity, holder.addressTv.getText().toString(), 0).onResult(true, new Object[]{address});
                });
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class AddressHolder extends RecyclerView.ViewHolder {
            final BelritoTextView nameTv;
            final BelritoTextView addressTv;
            final ImageView editIv;
            final ImageView deleteIv;

            AddressHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.addressNameTv);
                addressTv = itemView.findViewById(R.id.addressTextTv);
                editIv = itemView.findViewById(R.id.addressEditIv);
                deleteIv = itemView.findViewById(R.id.addressDeleteIv);
            }
        }
    }
}
