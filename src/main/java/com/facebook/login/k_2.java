package com.facebook.login;

import android.view.View;
import app.callback.DataCallback;
import app.checkout.LanguageListCallback;
import com.android.volley.Response;
import com.belrito.base.activity.CommonChooseAdressActivity;
import org.json.JSONObject;

/**
 * R8 lambda (the app's own code, placed here by R8): kind 0 hands the translation settings answer to the language
 * list callback; kind 1 ends an address deletion (progress off, button on again, the list reloaded on success).
 */
public final class k_2 implements Response.Listener<JSONObject>, DataCallback {
    public final int kind;
    public final Object target;

    public k_2(LanguageListCallback callback) {
        this.kind = 0;
        this.target = callback;
    }

    public k_2(CommonChooseAdressActivity.AddressAdapter adapter) {
        this.kind = 1;
        this.target = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        ((LanguageListCallback) target).onResult(true, response);
    }

    @Override
    public void onResult(boolean success, Object... results) {
        CommonChooseAdressActivity activity = ((CommonChooseAdressActivity.AddressAdapter) target).activity;
        activity.runOnUiThread(() -> {
            activity.progressBar.setVisibility(View.GONE);
            activity.nextBtn.setEnabled(true);
            if (success) {
                activity.loadAddresses();
            }
        });
    }
}
