/*
 * Builds the choose-address screen, or only shows an alert. Kind 0 shows the required-fields
 * alert. Any other kind sets the layout, binds the views into activity fields, applies fonts and
 * theme colors, and adapts titles and buttons to shipping or billing mode and to the "from" extra.
 * It also reorders the checkout tab bar and starts loading addresses. For a shipping checkout with
 * local pickup enabled, it sets up an off-screen web view, a pickup list and a switch between the
 * shipping and pickup sections.
 */
package app.callbacks;

import com.belrito.R;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.Analytics;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import app.callback.CheckoutService;
import app.checkout.AlertDialogBuilder;
import app.checkout.RealmQueries;
import app.model.Customer;
import io.realm.Realm;

import java.util.HashMap;

public final class AddressScreenTask implements Runnable {
    /**
     * 0 means alert only; any other value builds the whole screen.
     */
    public final int kind;
    public final CommonChooseAdressActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CommonChooseAdressActivity screen = activity;
                new AlertDialogBuilder(screen).showMessage(screen.getString(R.string.address_required_fields_text), screen.getString(R.string.button_title_ok).toUpperCase(), null, false);
                break;
            default:
                CommonChooseAdressActivity activity = this.activity;
        // setContentView must run before every findViewById below; otherwise the lookups find
        // nothing and the fields stay null.
        activity.setContentView(R.layout.activity_choose_address);
        activity.initScreen();
        // These lookups fill activity fields rather than locals, because other callbacks such as
        // AddressLoadTask later read nextBtn, progressBar, addressRecycler and addNewLy.
        activity.pickupAndShippingSectionRootLy = (LinearLayout) activity.findViewById(R.id.pickupAndShippingSectionRootLy);
        activity.pickUpListRootLy = (LinearLayout) activity.findViewById(R.id.pickUpListRootLy);
        activity.sectionShippingLy = (LinearLayout) activity.findViewById(R.id.sectionShippingLy);
        activity.sectionPickUpLy = (LinearLayout) activity.findViewById(R.id.sectionPickUpLy);
        activity.pickUpListRv = (RecyclerView) activity.findViewById(R.id.pickUpListRv);
        activity.sectionShippingIv = (ImageView) activity.findViewById(R.id.sectionShippingIv);
        activity.sectionPickupIv = (ImageView) activity.findViewById(R.id.sectionPickupIv);
        activity.sectionShippingTv = (BelritoTextView) activity.findViewById(R.id.sectionShippingTv);
        activity.sectionPickupTv = (BelritoTextView) activity.findViewById(R.id.sectionPickupTv);

        activity.sectionShippingTv.setFont(activity, AppUtils.getFontId(activity, FontType.MEDIUM.toString()));
        activity.sectionPickupTv.setFont(activity, AppUtils.getFontId(activity, FontType.MEDIUM.toString()));

        activity.addressRecycler = (RecyclerView) activity.findViewById(R.id.address_recycler);
        activity.addNewLy = (LinearLayout) activity.findViewById(R.id.add_new);
        activity.backIv = (ImageView) activity.findViewById(R.id.backIv);
        activity.nextBtn = (BelritoButton) activity.findViewById(R.id.nextBtn);
        activity.addAddressTv = (BelritoTextView) activity.findViewById(R.id.add_address_tv);
        activity.titleTv = (BelritoTextView) activity.findViewById(R.id.titleTv);
        activity.scrollView = (NestedScrollView) activity.findViewById(R.id.scrollView);
        activity.progressBar = (ShopneyProgressBar) activity.findViewById(R.id.progressBar);
        activity.tabBar = (LinearLayout) activity.findViewById(R.id.tab_bar);
        activity.shippingTv = (BelritoTextView) activity.findViewById(R.id.shippingTv);
        activity.paymentTv = (BelritoTextView) activity.findViewById(R.id.paymentTv);
        activity.reviewTv = (BelritoTextView) activity.findViewById(R.id.reviewTv);
        activity.paymentLayout = (RelativeLayout) activity.findViewById(R.id.payment_layout);
        activity.shippingLogo = (ImageView) activity.findViewById(R.id.shipping_logo);

        // The shipping title keeps its resource casing, while the billing title is upper-cased.
        if (activity.isShippingAddress()) {
            activity.titleTv.setText(activity.getString(R.string.checkout_header_title_address_shipping_info));
        } else {
            activity.titleTv.setText(activity.getString(R.string.checkout_header_title_address_billing_info).toUpperCase());
        }

        // "from" names the caller. "review" and "MY_ACCOUNT" turn this into a standalone list with
        // no next button or tab bar, and "MY_ACCOUNT" also uses the address book title.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            activity.from = bundle.getString("from");
            if (activity.from != null) {
                if (activity.from.equals("review") || activity.from.equals("MY_ACCOUNT")) {
                    activity.nextBtn.setVisibility(View.GONE);
                    // With the next button gone, the scroll view's margins are set to zero. The
                    // cast requires the scroll view's parent to be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.scrollView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    activity.scrollView.setLayoutParams(params);
                    activity.backIv.setOnClickListener(new CommonChooseAddressClickListener(activity, 0));
                    activity.tabBar.setVisibility(View.GONE);

                    if (activity.from.equals("MY_ACCOUNT")) {
                        activity.titleTv.setText(activity.getString(R.string.my_profile_action_button_title_address_book));
                    }
                }
            }
            // The constant is placed first in equals, so a null "from" needs no extra check. The
            // event is logged only for the account address book.
            if ("MY_ACCOUNT".equals(activity.from)) {
                Analytics.getInstance().logEvent("address_list", null);
            }
        }

        // With nested scrolling off, the list scrolls along with the enclosing NestedScrollView
        // instead of on its own.
        activity.addressRecycler.setNestedScrollingEnabled(false);

        final int dFont = AppUtils.getFontId(activity, FontType.DEFAULT.toString());
        final int mFont = AppUtils.getFontId(activity, FontType.MEDIUM.toString());
        activity.titleTv.setFont(activity, mFont);
        activity.addAddressTv.setFont(activity, dFont);
        activity.nextBtn.setFont(activity, mFont);
        activity.nextBtn.setSpacing(0.075f);

        activity.nextBtn.setTextColor(AppUtils.getButtonTextColor());
        AppUtils.setButtonBackground(activity.nextBtn, AppUtils.getThemeColor());

        activity.addNewLy.setOnClickListener(new com.facebook.login.e_2(activity));

        activity.nextBtn.setOnClickListener(new com.google.android.exoplayer2.ui.s_2(activity));

        activity.backIv.setOnClickListener(new AddressModeClickListener(activity, 0));

        // The add-new block stays hidden until a successful load, when AddressLoadTask fades it
        // in.
        activity.addNewLy.setVisibility(View.GONE);

        // Despite its name, txtSize holds the medium font id, the same value as mFont.
        int txtSize = AppUtils.getFontId(activity, FontType.MEDIUM.toString());
        activity.shippingTv.setFont(activity, txtSize);
        activity.paymentTv.setFont(activity, txtSize);
        activity.reviewTv.setFont(activity, txtSize);

        activity.titleTv.setFont(activity, txtSize);

        final int color = AppUtils.getThemeColor();

        // Billing mode swaps the icon and label of the shipping tab. In both modes that tab's icon
        // and text are tinted with the theme color.
        if (!activity.isShippingAddress()) {
            activity.shippingLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkout_billing, activity.getTheme()));
            activity.shippingTv.setText(activity.getString(R.string.checkout_title_billing).toUpperCase());
        }

        activity.shippingLogo.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        activity.shippingTv.setTextColor(color);

        // When the account does not put payment before review, the payment tab is moved to the
        // end. Removing it and re-adding it at getChildCount() appends it, so in a bar of three
        // tabs with payment second, payment ends up third.
        boolean paymentBeforeReview;
        // try-with-resources closes each short-lived Realm instance, even if the query throws.
        try (Realm realm = Realm.getDefaultInstance()) {
            paymentBeforeReview = RealmQueries.getAccount(realm).isPaymentBeforeReview();
        }
        if (!paymentBeforeReview) {
            activity.tabBar.removeView(activity.paymentLayout);
            activity.tabBar.addView(activity.paymentLayout, activity.tabBar.getChildCount());
        }

        activity.loadAddresses();

        // The section switch is shown only when all three hold: the caller is not "review" or
        // "MY_ACCOUNT", local pickup is enabled, and the screen is in shipping mode. Every other
        // case hides it.
        if (activity.from != null && (activity.from.equals("MY_ACCOUNT") || activity.from.equals("review"))) {
            activity.pickupAndShippingSectionRootLy.setVisibility(View.GONE);
        } else {
            boolean localPickupEnabled;
            try (Realm realm = Realm.getDefaultInstance()) {
                localPickupEnabled = RealmQueries.getAccount(realm).isLocalPickupEnabled();
            }
            if (!localPickupEnabled) {
                activity.pickupAndShippingSectionRootLy.setVisibility(View.GONE);
            } else if (activity.isShippingAddress()) {

                // The web view is created in code and not added to a layout here. It loads the
                // checkout contact step and is handed to the pickup adapter.
                activity.webView = new WebView(activity);
                activity.webView.getSettings().setJavaScriptEnabled(true);
                activity.webView.getSettings().setDomStorageEnabled(true);

                // The step parameter is joined with "&", so the checkout web URL must already
                // carry a query string.
                String url =
                    BelritoApplication.instance.checkout.getWebUrl() + "&step=contact_information";

                activity.webView.setWebViewClient(new AddressWebViewClient(activity));
                String accessToken;
                try (Realm realm = Realm.getDefaultInstance()) {
                    Customer cus = RealmQueries.getCustomer(realm);
                    accessToken = cus == null ? null : cus.getAccessToken();
                }
                // A missing customer or an empty token is treated as a guest and gets a prepared
                // guest web session. Signed-in customers instead send their access token as a
                // request header.
                if (TextUtils.isEmpty(accessToken)) {
                    AppUtils.prepareGuestWebSession(activity);
                    activity.webView.loadUrl(url);
                } else {
                    final String customerToken = accessToken;
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-Shopify-Customer-Access-Token", customerToken);
                    activity.webView.loadUrl(url, headers);
                }

                activity.pickupAndShippingSectionRootLy.setVisibility(View.VISIBLE);

                //init pickup list
                activity.pickUpListRv.setVisibility(View.GONE);
                activity.pickUpListRv.setLayoutManager(new LinearLayoutManager(activity));
                // The adapter starts with a null list and holds the same web view that loads the
                // checkout page.
                LocalPickUpAdapter localPickUpAdapter = new LocalPickUpAdapter(activity, null, activity.webView);
                activity.pickUpListRv.setAdapter(localPickUpAdapter);

                CheckoutService.fetchPickupLocations(activity, new ActivityCallback2(activity));

                //switch tabs section
                if (BelritoApplication.instance.addressMode == 0) {
                    activity.scrollView.setVisibility(View.VISIBLE);
                    activity.pickUpListRootLy.setVisibility(View.GONE);

                    activity.selectSection(activity.sectionShippingIv, activity.sectionShippingTv);
                    activity.deselectSection(activity.sectionPickupIv, activity.sectionPickupTv);

                } else {
                    activity.scrollView.setVisibility(View.GONE);
                    activity.pickUpListRootLy.setVisibility(View.VISIBLE);
                    activity.selectSection(activity.sectionPickupIv, activity.sectionPickupTv);
                    activity.deselectSection(activity.sectionShippingIv, activity.sectionShippingTv);
                }
                // Both section headers get click listeners, so the user can switch after the
                // initial selection.
                activity.sectionShippingLy.setOnClickListener(new AddressModeClickListener(activity, 1));
                activity.sectionPickUpLy.setOnClickListener(new CommonChooseAddressClickListener(activity, 1));

            } else {
                activity.pickupAndShippingSectionRootLy.setVisibility(View.GONE);
            }
        }
                break;
        }
    }

    public AddressScreenTask(CommonChooseAdressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

}
