/*
 * Logs a customer in by one of two routes: a storefront GraphQL token mutation with the form's
 * email and password, or the backend's mobile login endpoint. On success the GraphQL route saves
 * the token in preferences and Realm, marks the app logged in, loads the customer and then posts a
 * DispatchRunnable with the token. On failure it posts one with null. The mobile route reports
 * back through onLoginResult. completeLogin, continueAfterLogin and onLoginFailed are the exits
 * that other classes call.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.UUID;

import app.callback.MobileLoginCallback;
import app.callbacks.LoginClickListener;
import app.checkout.AlertDialogBuilder;
import app.checkout.LoginCallback;
import app.checkout.RealmQueries;
import app.customer.CustomerQueryCallback;
import app.customerquery.CustomerQuery;
import app.dispatch2.SwitchCallback;
import app.dispatch3.DispatchRunnable;
import app.tasks.ActionClickListener;
import com.belrito.base.util.AppUtils;
import io.realm.Realm;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/**
 * Login with the store account's email and password. "from" says who opened it (order, loyalty,
 * address, serviceManager); after a login DispatchRunnable routes on from there.
 */
public class CommonLoginActivity extends BelritoBaseActivity implements LoginCallback {
    /**
     * The value 600 is separate from the review (700) and language (900) screens' codes.
     */
    public static int REQUEST_CODE = 600;

    public View progressLayout;
    public View loginButton;
    public View alternateLoginButton;
    public EditText emailField;
    public EditText passwordField;
    public String productId;
    /**
     * Holds the "from" extra that names who opened the screen. It is null when the extra is
     * absent.
     */
    public String source;
    public String redirect;
    public boolean webCheckout;
    public String selectedMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressLayout = findViewById(R.id.progressLayout);
        loginButton = findViewById(R.id.loginButton);
        alternateLoginButton = findViewById(R.id.alternateLoginButton);
        emailField = findViewById(R.id.emailField);
        passwordField = findViewById(R.id.passwordField);
        source = getIntent().getStringExtra("from");
        productId = getIntent().getStringExtra("productId");
        redirect = getIntent().getStringExtra("redirect");
        webCheckout = getIntent().getBooleanExtra("webCheckout", false);
        selectedMenuId = getIntent().getStringExtra("menuId");
        // The progress overlay starts hidden and is shown only while a login request is running.
        progressLayout.setVisibility(View.GONE);
        // The same listener class serves both buttons: 1 for the main login and 0 for the
        // alternate one.
        loginButton.setOnClickListener(new LoginClickListener(this, 1));
        alternateLoginButton.setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.forgotPasswordButton).setOnClickListener(new ActionClickListener(this));
    }

    /** Logs in with the given email and password; nulls take them from the form. */
    public void login(String email, String password) {
        if (email == null) {
            // Only the email is trimmed. The password is taken as typed, since trimming would
            // change a password with spaces at its ends.
            email = emailField.getText().toString().trim();
        }
        if (password == null) {
            password = passwordField.getText().toString();
        }
        progressLayout.setVisibility(View.VISIBLE);
        com.shopify.buy3.b_2.w7_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getQueryContext(),
                new SwitchCallback(new com.shopify.buy3.b_2.u3_2(email, password)));
        // The lambda receives the mutation's result. Every path inside it posts UI work through
        // runOnUiThread, since it may run off the main thread.
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).e(result -> {
            String token = accessTokenOf(result);
            if (token != null) {
                BelritoApplication.instance.preferences.edit().putString("shopifyToken", token).apply();
                // The default Realm is opened and closed on the same thread around the save, so no
                // instance is left open.
                Realm sessionRealm = Realm.getDefaultInstance();
                RealmQueries.saveCustomerSession(sessionRealm, token, null);
                sessionRealm.close();
                BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
                // The homes rebuild their menus (with the logout entry) when they come back.
                BelritoApplication.instance.menuChanged = true;
                // The stored customer takes the store's id and names before the screen routes on.
                com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), CustomerQuery.INSTANCE);
                // The customer query starts only after the token is stored, and DispatchRunnable
                // is posted after CustomerQueryCallback handles the answer, so the screen routes
                // on with the customer already saved.
                BelritoApplication.instance.getGraphClient().queryGraph(query).e(customer -> {
                    new CustomerQueryCallback(query).invoke(customer);
                    runOnUiThread(new DispatchRunnable(this, new Object[]{token}));
                    return kotlin.Unit.INSTANCE;
                });
            } else {
                // A null argument array tells DispatchRunnable that no token was obtained.
                runOnUiThread(new DispatchRunnable(this, (Object[]) null));
            }
            // Returning kotlin.Unit satisfies the Kotlin function type the lambda is passed as.
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The customer access token of a customerAccessTokenCreate answer, or null. */
    private static String accessTokenOf(Object result) {
        // Only a result of type app.api.ApiResult.ApiError, whose response has no errors and holds
        // data, is read further. Any other result gives null.
        if (!(result instanceof app.api.ApiResult.ApiError)) {
            return null;
        }
        app.api.ApiResponse response = ((app.api.ApiResult.ApiError) result).response;
        if (response.hasErrors || response.data == null) {
            return null;
        }
        // The path customerAccessTokenCreate, then customerAccessToken, then accessToken is walked
        // one step at a time, and any step that is not an AbstractResponse ends with null.
        Object payload = response.data.e("customerAccessTokenCreate");
        if (!(payload instanceof r9.AbstractResponse)) {
            return null;
        }
        Object token = ((r9.AbstractResponse) payload).e("customerAccessToken");
        if (!(token instanceof r9.AbstractResponse)) {
            return null;
        }
        Object value = ((r9.AbstractResponse) token).e("accessToken");
        // Only a non-empty String counts as a token. An empty value gives null, just like a
        // missing one.
        return value instanceof String && !TextUtils.isEmpty((String) value) ? (String) value : null;
    }

    /** Logs in through the backend's mobile login. */
    public void startAlternateLogin() {
        progressLayout.setVisibility(View.VISIBLE);
        ShopneyMobileLoginDto dto = new ShopneyMobileLoginDto();
        // Each attempt gets a fresh random id, which is passed to MobileLoginCallback together
        // with the request body.
        String loginId = UUID.randomUUID().toString();
        BelritoApplication.instance.apiClient.executeAsync(
                BelritoApplication.instance.apiClient.buildCall("POST", "/login/mobile", null, dto),
                ShopneyMobileLoginSuccessDto.class, new MobileLoginCallback(dto, loginId, this));
    }

    @Override
    public void onLoginResult(ShopneyMobileLoginSuccessDto dto, Exception error) {
        // The callback may arrive off the main thread, so all view changes are posted to it.
        runOnUiThread(() -> {
            // The alternate button is enabled again on both success and failure.
            alternateLoginButton.setEnabled(true);
            if (dto != null) {
                completeLogin();
            } else {
                progressLayout.setVisibility(View.GONE);
                onLoginFailed();
            }
        });
    }

    /** The login is done: the caller gets RESULT_OK and this screen closes. */
    public void completeLogin() {
        progressLayout.setVisibility(View.GONE);
        // RESULT_OK is set before finish, so the caller that started this screen for a result
        // receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** Goes on to the home screen after a login. */
    public void continueAfterLogin() {
        // The home screen class comes from the configured home screen type. Finishing afterwards
        // keeps back from returning to the login.
        startActivity(new android.content.Intent(this, AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true)));
        finish();
    }

    public void onLoginFailed() {
        // The login button is enabled again, and the error is shown as a dialog with an
        // upper-cased OK button.
        loginButton.setEnabled(true);
        new AlertDialogBuilder(this).showMessage(getString(R.string.login_alert_message_error),
                getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
