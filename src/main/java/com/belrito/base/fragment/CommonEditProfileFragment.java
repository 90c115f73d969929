/*
 * Fills three inputs from the stored customer. On save it builds a customerUpdate mutation from
 * the trimmed values and the access token kept in preferences, then sends it through the app's
 * graph client. On the result it either writes the same values into the stored customer and leaves
 * the page, or shows the error through a dispatch runnable. errorOf turns the result into null for
 * success, or otherwise into a message that is empty when none can be found.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.checkout.RealmQueries;
import app.dispatch3.DispatchRunnable;
import app.model.Customer;
import com.belrito.base.util.AppUtils;
import io.realm.Realm;

/**
 * The customer's name and phone, saved to the store account with customerUpdate; the stored customer
 * follows once the store accepted them.
 */
public class CommonEditProfileFragment extends BaseFragment {
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText phoneInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        firstNameInput = view.findViewById(R.id.firstNameInput);
        lastNameInput = view.findViewById(R.id.lastNameInput);
        phoneInput = view.findViewById(R.id.phoneInput);
        Realm realm = Realm.getDefaultInstance();
        Customer customer = RealmQueries.getCustomer(realm);
        // With no stored customer the inputs stay empty. The realm is closed once the values have
        // been copied into the inputs.
        if (customer != null) {
            firstNameInput.setText(customer.getFirstName());
            lastNameInput.setText(customer.getLastName());
            phoneInput.setText(customer.getPhone());
        }
        realm.close();
        view.findViewById(R.id.saveButton).setOnClickListener(v -> save());
        return view;
    }

    private void save() {
        // The trimmed values go both into the request and into the stored customer, so "  Ann " is
        // saved as "Ann".
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
        com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), writer -> {
            writer.b("customerUpdate");
            writer.a.append("(customerAccessToken:");
            r9.g_2.a(writer.a, token);
            writer.a.append(",customer:{firstName:");
            r9.g_2.a(writer.a, firstName);
            writer.a.append(",lastName:");
            r9.g_2.a(writer.a, lastName);
            // A blank phone is left out of the request, but on success the stored customer below
            // still receives it as typed.
            if (!phone.isEmpty()) {
                writer.a.append(",phone:");
                r9.g_2.a(writer.a, phone);
            }
            // Asks for the customer id and any user errors in return, and errorOf reads these from
            // the customerUpdate payload.
            writer.a.append("}){customer{id},customerUserErrors{field,message}}");
        });
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).e(result -> {
            String error = errorOf(result);
            // The page may have left the screen before the answer arrives, and in that case
            // nothing is stored or shown.
            if (getActivity() == null) {
                return kotlin.Unit.INSTANCE;
            }
            if (error == null) {
                Realm realm = Realm.getDefaultInstance();
                Customer customer = RealmQueries.getCustomer(realm);
                if (customer != null) {
                    // Realm will not begin a transaction inside one that is already open, so any
                    // open transaction is committed first.
                    if (realm.isInTransaction()) {
                        realm.commitTransaction();
                    }
                    realm.beginTransaction();
                    customer.realmSet$firstName(firstName);
                    customer.realmSet$lastName(lastName);
                    customer.realmSet$phone(phone);
                    realm.commitTransaction();
                }
                realm.close();
                // Leaves the page on the UI thread, because the result callback may run on another
                // thread.
                getActivity().runOnUiThread(() -> getBaseActivity().onBackPressed());
            } else {
                // An empty error gives the runnable null instead of an argument array, while a
                // message is passed as its only argument.
                getActivity().runOnUiThread(new DispatchRunnable(this, error.isEmpty() ? null : new Object[]{error}));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Null when the store took the change, else the first user error's message ("" when none is given). */
    private static String errorOf(Object result) {
        // Any result that is not an ApiError gives "", and so does one that has errors flagged or
        // has no data.
        if (!(result instanceof app.api.ApiResult.ApiError)) {
            return "";
        }
        app.api.ApiResponse response = ((app.api.ApiResult.ApiError) result).response;
        if (response.hasErrors || response.data == null) {
            return "";
        }
        Object payload = response.data.e("customerUpdate");
        if (!(payload instanceof r9.AbstractResponse)) {
            return "";
        }
        Object errors = ((r9.AbstractResponse) payload).e("customerUserErrors");
        // For example, user errors [{field: phone, message: "Phone is invalid"}] give "Phone is
        // invalid", while a first error with no message gives "".
        if (errors instanceof java.util.List && !((java.util.List<?>) errors).isEmpty()) {
            Object first = ((java.util.List<?>) errors).get(0);
            Object message = first instanceof r9.AbstractResponse ? ((r9.AbstractResponse) first).e("message") : null;
            return message != null ? message.toString() : "";
        }
        // Reached only for an ApiError whose customerUpdate payload has no user-errors list or an
        // empty one, and this null is what stores the values and closes the page.
        return null;
    }
}
