/*
 * Drives the shipping step of a checkout. onViewCreated sets up the country picker and the address
 * fields for the starting country, fills the form, loads the shippable countries and, when local
 * pickup applies, the pickup list and the web checkout page. submitCheckout validates the form and
 * sets the e-mail; saveShippingAddress sets the address, and loadShippingRates refetches the
 * checkout so applyAddress can set it again. From the address book, the same form creates a
 * customer address instead and closes. Answers are posted to the UI thread only while an activity
 * is attached.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.util.AppUtils;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import app.callback.CheckoutApi;
import app.callback.CheckoutHelper;
import app.callback.CheckoutService;
import app.callback.DataCallback;
import app.callback.GraphResponseHandler;
import app.callback.MutationQuery;
import app.callbacks2.ActionRunnable;
import app.callbacks2.CheckoutWebViewClient;
import app.callbacks2.CountryPickerCallback;
import app.callbacks2.GenericCallback;
import app.callbacks2.ShippingActionRunnable;
import app.callbacks2.ShippingCallback;
import app.callbacks2.ShippingCheckRunnable;
import app.callbacks2.ShippingDialogRunnable;
import app.callbacks2.ShippingRunnable;
import app.checkout.RealmQueries;
import app.dispatch.TaskRunnable;
import app.model.CountryAddressFields;
import app.model.Customer;
import app.model.ShippingCountry;
import app.ui.ClickHandler;
import io.realm.Realm;

/**
 * Shipping step of the native checkout (hosted by CommonCheckoutActivity): the contact e-mail and
 * the shipping address form, or, when local pickup was chosen on the address screen, the pickup
 * locations and the web checkout's pickup page. Continue sets the e-mail and then the shipping
 * address on the checkout; the host moves on when a ScreenEvent("shipping") is posted.
 */
public class CommonShippingFragment extends BaseFragment {

    /**
     * Public view fields, bound once in onCreateView and read by submitCheckout, isAddressComplete
     * and addressInput.
     */
    public View continueButton, webViewLayout;
    public EditText emailText, nameText, companyText, address1Text, address2Text, cityText, zipText, phoneText;
    public TextView countryText;
    public CountryCodePicker countryPicker;
    public AppCompatEditText stateEditText;
    public WebView webView;
    public RecyclerView pickupList;

    /**
     * countryCode starts from ShippingCountry.code or the picker's default, and it is the country
     * that addressInput sends.
     */
    public String countryCode, countryName;
    /**
     * Holds the value the checkout returns for "shippingAddress", or null when the application has
     * no checkout.
     */
    public com.shopify.buy3.b_2.g6_2 checkoutId;
    /**
     * Set in onAttach and cleared in onDetach; createAddress's result handler posts through it and
     * drops the result once it is null.
     */
    public Activity attachedActivity;
    /**
     * pickupSelected switches both the validation and the e-mail callback over to the local pickup
     * path.
     */
    public boolean emailSaved, pickupSelected;

    /**
     * The current country's zip and province rules. setAddressFields sets it and isAddressComplete
     * needs it, so it must be in place before Continue can be pressed.
     */
    private CountryAddressFields addressFields;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other context throws
        // ClassCastException here.
        attachedActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        attachedActivity = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        continueButton = view.findViewById(R.id.continueButton);
        webViewLayout = view.findViewById(R.id.webViewLayout);
        emailText = view.findViewById(R.id.emailText);
        nameText = view.findViewById(R.id.nameText);
        companyText = view.findViewById(R.id.companyText);
        address1Text = view.findViewById(R.id.address1Text);
        address2Text = view.findViewById(R.id.address2Text);
        cityText = view.findViewById(R.id.cityText);
        zipText = view.findViewById(R.id.zipText);
        phoneText = view.findViewById(R.id.phoneText);
        countryText = view.findViewById(R.id.countryText);
        countryPicker = view.findViewById(R.id.countryPicker);
        stateEditText = view.findViewById(R.id.stateEditText);
        webView = view.findViewById(R.id.webView);
        pickupList = view.findViewById(R.id.pickupList);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkoutId = BelritoApplication.instance.checkout != null
                ? (com.shopify.buy3.b_2.g6_2) BelritoApplication.instance.checkout.e("shippingAddress") : null;

        // CountryPickerCallback kind 0 handles a new country chosen in the picker.
        countryPicker.setOnCountryChangeListener(new CountryPickerCallback(this, 0));
        // Tapping the country text opens the same country dialog as the picker.
        countryText.setOnClickListener(v -> countryPicker.launchCountrySelectionDialog());
        // A code saved by an earlier saveShippingAddress takes priority: with ShippingCountry.code
        // "DE" the picker starts on that country, and with a null or empty code it keeps its own
        // default.
        countryCode = !TextUtils.isEmpty(ShippingCountry.code) ? ShippingCountry.code : countryPicker.getDefaultCountryNameCode();
        countryPicker.setDefaultCountryUsingNameCode(countryCode);
        countryName = countryPicker.getDefaultCountryName();
        countryText.setText(countryName);
        // Built for the starting country before the form is filled, so the zip and state fields
        // already match it.
        setAddressFields(new CountryAddressFields(getContext(), countryCode));

        // The e-mail (and an address being edited) fill the form.
        Object address = getActivity().getIntent().getSerializableExtra("address");
        if (address instanceof com.shopify.buy3.b_2.g6_2) {
            // An address passed by the opening screen fills the form before the e-mail step runs.
            new ActionRunnable(this, (com.shopify.buy3.b_2.g6_2) address).run();
        }
        new ActionRunnable(this, (com.shopify.buy3.b_2.j6_2) null).run();

        // Set after setAddressFields, so isAddressComplete never sees a null addressFields.
        continueButton.setOnClickListener(v -> submitCheckout());

        // The picker offers only the countries the shop ships to (ShippingCallback kind 0).
        ((CommonCheckoutActivity) getActivity()).progressLayout.setVisibility(View.VISIBLE);
        CheckoutApi.fetchShipsToCountries(new ShippingCallback(this, 0));

        // Pickup needs both addressMode 1 on the application and local pickup enabled on the
        // stored account.
        pickupSelected = BelritoApplication.instance.addressMode == 1
                && localPickupEnabled();
        if (pickupSelected) {
            pickupList.setVisibility(View.VISIBLE);
            pickupList.setLayoutManager(new LinearLayoutManager(getContext()));
            pickupList.setAdapter(new LocalPickUpAdapter(getActivity(), null, webView));
            // The answer is posted to the UI thread through TaskRunnable with this fragment, and
            // it is dropped when the fragment has no activity by then.
            CheckoutService.fetchPickupLocations(getActivity(), (success, results) -> {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new TaskRunnable(this, success, results));
                }
            });
            // Turned on before any load, so the checkout page runs with scripts and DOM storage
            // from its first request.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new CheckoutWebViewClient(this));
            // Opens the web checkout at its contact information step; this reads the application's
            // checkout, which must be set in pickup mode.
            String url = BelritoApplication.instance.checkout.getWebUrl() + "&step=contact_information";
            String accessToken = customerAccessToken();
            // A signed-in customer's access token is sent as a request header; without one, the
            // page loads with no extra headers.
            if (TextUtils.isEmpty(accessToken)) {
                webView.loadUrl(url);
            } else {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Shopify-Customer-Access-Token", accessToken);
                webView.loadUrl(url, headers);
            }
        }
    }

    private static boolean localPickupEnabled() {
        // try-with-resources closes the Realm as soon as the flag is read; the stored account must
        // exist, because its result is used directly.
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmQueries.getAccount(realm).isLocalPickupEnabled();
        }
    }

    private static String customerAccessToken() {
        // Same pattern as above; gives null when no customer is stored, and the pickup page then
        // loads without a token.
        try (Realm realm = Realm.getDefaultInstance()) {
            Customer customer = RealmQueries.getCustomer(realm);
            return customer == null ? null : customer.getAccessToken();
        }
    }

    /** Shows the zip and state fields the country has, with its labels and state choices. */
    public void setAddressFields(CountryAddressFields fields) {
        addressFields = fields;
        zipText.setVisibility(fields.hasZip ? View.VISIBLE : View.GONE);
        // A null label leaves the previous hint in place.
        if (fields.zipLabel != null) {
            zipText.setHint(fields.zipLabel);
        }
        stateEditText.setVisibility(fields.hasProvince ? View.VISIBLE : View.GONE);
        if (fields.provinceLabel != null) {
            stateEditText.setHint(fields.provinceLabel);
        }
        boolean hasChoices = fields.provinces != null && !fields.provinces.isEmpty();
        // With a province list, the field takes no typed text and a tap opens the choices through
        // ClickHandler. The null listener clears one left over from an earlier country.
        stateEditText.setFocusable(!hasChoices);
        stateEditText.setOnClickListener(hasChoices ? new ClickHandler(this, fields) : null);
    }

    /** The checkout has to be fetched again before the address can be stored on it. */
    public boolean needsRefresh() {
        return BelritoApplication.instance.checkoutUpdateRequired;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Context getDialogContext() {
        return getActivity();
    }

    /** The fragment's context, or the application's while the fragment is detached. */
    public Context safeContext() {
        return getContext() != null ? getContext() : BelritoApplication.instance;
    }

    /** Checks the form, then sets the e-mail on the checkout; GenericCallback continues. */
    public void submitCheckout() {
        String email = emailText.getText().toString().trim();
        // && binds tighter than ||, so an empty e-mail always fails, while the address is checked
        // only for delivery and not for pickup. Both failures show ShippingDialogRunnable kind 2.
        if (TextUtils.isEmpty(email) || !pickupSelected && !isAddressComplete()) {
            new ShippingDialogRunnable(this, 2).run();
            return;
        }
        // Delivery needs at least two words of name: "Ann" splits into one word and stops here
        // with kind 5, while "Ann Lee" splits into two and goes on.
        if (!pickupSelected && nameText.getText().toString().trim().split("\\s+").length < 2) {
            new ShippingActionRunnable(this, 5).run();
            return;
        }
        // Kind 0 runs before each request, as it does in loadShippingRates.
        new ShippingActionRunnable(this, 0).run();
        // From the address book no checkout is touched; the address is created on the customer
        // instead.
        if (getActivity().getIntent().getBooleanExtra("fromAccount", false)) {
            createAddress();
            return;
        }
        // Mutation kind 5 sets the e-mail. Pickup continues through EmailCallback and delivery
        // through GenericCallback, which carries the typed phone.
        com.shopify.buy3.b_2.w7_2 call = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), new MutationQuery(email, 5));
        DataCallback callback = pickupSelected ? new EmailCallback() : new GenericCallback(this, phoneText.getText().toString());
        BelritoApplication.instance.getGraphClient().mutateGraph(call).e(new GraphResponseHandler(call, callback, 5));
    }

    private boolean isAddressComplete() {
        // Every required field must be non-blank after trimming, and zip and state count only when
        // the current country has them; for example, a country without zip passes with the zip
        // left empty.
        return !TextUtils.isEmpty(nameText.getText().toString().trim())
                && !TextUtils.isEmpty(address1Text.getText().toString().trim())
                && !TextUtils.isEmpty(cityText.getText().toString().trim())
                && !(addressFields.hasZip && TextUtils.isEmpty(zipText.getText().toString().trim()))
                && !(addressFields.hasProvince && TextUtils.isEmpty(stateEditText.getText().toString().trim()));
    }

    /** The e-mail is on the checkout: the address goes next. */
    public void continueCheckout() {
        Activity activity = getActivity();
        if (activity != null) {
            // Posted to the UI thread and dropped if the fragment is detached.
            activity.runOnUiThread(new ShippingActionRunnable(this, 4));
        }
    }

    public void continueWith(String phone) {
        continueCheckout();
    }

    /**
     * Opened from the address book ("fromAccount"): the form's address is added to the signed-in
     * customer's addresses (customerAddressCreate, GenericCallback kind 6) and the form closes, or
     * the storefront's message is shown.
     */
    public void createAddress() {
        com.shopify.buy3.b_2.w7_2 call = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(),
                new GenericCallback(customerAccessToken(), addressInput()));
        BelritoApplication.instance.getGraphClient().mutateGraph(call).e(result -> {
            Object[] error = null;
            // Anything that isn't an ApiError is taken as an ApiFailure, and its exception message
            // is shown.
            if (!(result instanceof app.api.ApiResult.ApiError)) {
                error = new Object[]{((app.api.ApiResult.ApiFailure) result).error.getMessage()};
            } else if (((app.api.ApiResult.ApiError) result).response.hasErrors) {
                // Only the first GraphQL error's text is shown.
                error = new Object[]{((app.api.ApiResult.ApiError) result).response.errors.get(0).a};
            } else {
                r9.AbstractResponse payload = (r9.AbstractResponse) ((app.api.ApiResult.ApiError) result).response.data.e("customerAddressCreate");
                java.util.List<?> errors = payload == null ? null : (java.util.List<?>) payload.e("customerUserErrors");
                // For customerAddressCreate, only the first user error is shown. With no error and
                // no created address, an empty array still counts as failure.
                if (errors != null && !errors.isEmpty()) {
                    error = new Object[]{((com.shopify.buy3.b_2.v2_2) errors.get(0)).n()};
                } else if (payload == null || payload.e("customerAddress") == null) {
                    error = new Object[0];
                }
            }
            // attachedActivity is used rather than getActivity; because onDetach clears it, an
            // answer arriving after detach is dropped.
            Activity activity = attachedActivity;
            if (activity != null) {
                // A null error means the address was created, so the activity finishes; otherwise
                // ShippingRunnable kind 12 receives the error.
                activity.runOnUiThread(error == null ? activity::finish : new ShippingRunnable(this, error, 12));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The address the form holds; the name's last word is the last name. */
    private com.shopify.buy3.b_2.j6_2 addressInput() {
        String name = nameText.getText().toString().trim();
        // lastIndexOf gives -1 when there is no space, and trimming rules out 0. "Ann Marie Lee"
        // puts "Ann Marie" into g and "Lee" into h, while "Ann" goes whole into g with h empty.
        int space = name.lastIndexOf(' ');
        com.shopify.buy3.b_2.j6_2 input = new com.shopify.buy3.b_2.j6_2();
        // The other fields go in as typed, without trimming, with the country passed as its code.
        input.b(address1Text.getText().toString());
        input.c(address2Text.getText().toString());
        input.d(cityText.getText().toString());
        input.e(companyText.getText().toString());
        input.f(countryCode);
        input.g(space > 0 ? name.substring(0, space) : name);
        input.h(space > 0 ? name.substring(space + 1) : "");
        input.i(phoneText.getText().toString());
        input.j(stateEditText.getText().toString());
        input.k(zipText.getText().toString());
        return input;
    }

    /** Sets the form's address as the checkout's shipping address; ShippingCallback kind 1 ends it. */
    public void saveShippingAddress() {
        com.shopify.buy3.b_2.j6_2 input = addressInput();
        // Kept in the static ShippingCountry.code so the next shipping screen starts on this
        // country.
        ShippingCountry.code = countryCode;
        com.shopify.buy3.b_2.w7_2 call = CheckoutHelper.buildCheckoutMutation(input);
        // GraphResponseHandler kind 8 hands the answer to ShippingCallback kind 1.
        BelritoApplication.instance.getGraphClient().mutateGraph(call)
                .e(new GraphResponseHandler(call, new ShippingCallback(this, 1), 8));
    }

    /** Fetches the checkout again; ShippingCallback kind 2 hands it to applyResult. */
    public void loadShippingRates() {
        // Kind 0 runs first, as it does before the e-mail request.
        new ShippingActionRunnable(this, 0).run();
        CheckoutApi.refresh(getHostActivity(), new ShippingCallback(this, 2));
    }

    public void applyResult(com.shopify.buy3.b_2.kb_2 result) {
        Activity activity = getActivity();
        if (activity != null) {
            // ShippingCheckRunnable kind 1 handles the fetched checkout on the UI thread; a
            // detached fragment drops it.
            activity.runOnUiThread(new ShippingCheckRunnable(this, result, 1));
        }
    }

    /** The checkout was fetched again: the address is set on it once more. */
    public void applyAddress(com.shopify.buy3.b_2.kb_2 checkout) {
        // Builds the address from the form again through saveShippingAddress, which also records
        // the country once more.
        saveShippingAddress();
    }

    /**
     * Result of setting the e-mail for local pickup: TaskRunnable kind 15 saves it and reloads the
     * pickup page, or shows the error.
     */
    public class EmailCallback implements DataCallback {
        /**
         * The enclosing fragment, held as a field for code that receives this callback.
         */
        public final CommonShippingFragment outer = CommonShippingFragment.this;

        @Override
        public void onResult(boolean success, Object... args) {
            // This is the outer fragment's activity; a detached fragment drops the result.
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new TaskRunnable(this, success, args));
            }
        }

        /** The error alert was closed: the screen is usable again. */
        public void onErrorDismissed() {
            // Runs ShippingActionRunnable kind 1 against the outer fragment rather than against
            // this callback.
            new ShippingActionRunnable(outer, 1).run();
        }
    }
}
