package com.facebook.login;

import app.checkout.LanguageListCallback;
import com.android.volley.Response;
import org.json.JSONObject;

/**
 * R8 lambda (the app's own code, placed here by R8): hands the translation settings answer to the language list
 * callback.
 */
public final class k_2 implements Response.Listener<JSONObject> {
    public final Object target;

    public k_2(LanguageListCallback callback) {
        this.target = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ((LanguageListCallback) target).onResult(true, response);
    }
}
