/*
 * Creates a store account. The button checks that both fields are filled, disables itself, shows
 * progress and runs SignUpRunnable (mode 0) on the UI thread. signUp sends a customerCreate
 * mutation through the graph client. errorOf reduces the result to null for success, or else to a
 * message. Success posts SignUpResultRunnable (mode 1); failure posts DispatchRunnable with the
 * message, or with no arguments when the message is empty.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.callbacks.SignUpResultRunnable;
import app.callbacks.SignUpRunnable;
import app.checkout.AlertDialogBuilder;
import app.dispatch3.DispatchRunnable;
import com.belrito.base.util.AppUtils;

/**
 * Creates a store account from an email and a password. "from" says who opened it; on success the
 * email and password go back to the caller (SignUpResultRunnable).
 */
public class CommonSignUpActivity extends BelritoBaseActivity {
    public View signUpButton;
    public View progressLayout;
    public EditText emailEditText;
    public EditText passwordEditText;
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        signUpButton = findViewById(R.id.signUpButton);
        progressLayout = findViewById(R.id.progressLayout);
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        from = getIntent().getStringExtra("from");
        // Progress starts hidden regardless of the layout's default.
        progressLayout.setVisibility(View.GONE);
        signUpButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this);
            // Only empty fields are rejected; a whitespace-only email passes here and is trimmed
            // in signUp.
            if (TextUtils.isEmpty(emailEditText.getText()) || TextUtils.isEmpty(passwordEditText.getText())) {
                new AlertDialogBuilder(this).showMessage(getString(R.string.application_alert_message_please_fill),
                        getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            }
            // Disabling the button stops a second submission while the request runs.
            signUpButton.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
            // The click already runs on the UI thread, so runOnUiThread executes the runnable
            // immediately.
            runOnUiThread(new SignUpRunnable(this, 0));
        });
    }

    /** Sends customerCreate with the form's email and password. */
    public void signUp() {
        // The email is trimmed, but the password is sent exactly as typed.
        String email = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        // Builds customerCreate(input:{email:...,password:...}) and selects customer{id} and
        // customerUserErrors{field,message}, the two fields errorOf reads.
        com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(), writer -> {
            writer.b("customerCreate");
            writer.a.append("(input:{email:");
            r9.g_2.a(writer.a, email);
            writer.a.append(",password:");
            r9.g_2.a(writer.a, password);
            writer.a.append("}){customer{id},customerUserErrors{field,message}}");
        });
        // Both outcomes are posted with runOnUiThread before touching the screen.
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).e(result -> {
            String error = errorOf(result);
            if (error == null) {
                runOnUiThread(new SignUpResultRunnable(this, 1));
            } else {
                // Example: a message "Email has already been taken" is passed as a one-element
                // array; an empty message passes an empty array.
                runOnUiThread(new DispatchRunnable(this, error.isEmpty() ? new Object[0] : new Object[]{error}));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Null when the account was created, else the first user error's message ("" when none is given). */
    private static String errorOf(Object result) {
        // Only a result of type app.api.ApiResult.ApiError is read further; any other type yields
        // "", an error with no message.
        if (!(result instanceof app.api.ApiResult.ApiError)) {
            return "";
        }
        app.api.ApiResponse response = ((app.api.ApiResult.ApiError) result).response;
        // A response flagged with errors, or with no data, also yields "".
        if (response.hasErrors || response.data == null) {
            return "";
        }
        Object payload = response.data.e("customerCreate");
        if (!(payload instanceof r9.AbstractResponse)) {
            return "";
        }
        Object errors = ((r9.AbstractResponse) payload).e("customerUserErrors");
        // Only the first user error is reported. Example: [{field:[email], message:"taken"},
        // {...}] yields "taken"; a first entry without a message yields "".
        if (errors instanceof java.util.List && !((java.util.List<?>) errors).isEmpty()) {
            Object first = ((java.util.List<?>) errors).get(0);
            Object message = first instanceof r9.AbstractResponse ? ((r9.AbstractResponse) first).e("message") : null;
            return message != null ? message.toString() : "";
        }
        // Success (null) requires no user errors and a non-null customer; with neither present,
        // the result is "".
        return ((r9.AbstractResponse) payload).e("customer") != null ? null : "";
    }
}
