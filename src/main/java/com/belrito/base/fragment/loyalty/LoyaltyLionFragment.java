package com.belrito.base.fragment.loyalty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.callback.AppInitializer;
import app.callbacks.ActivityCallback2;
import com.belrito.base.fragment.BaseFragment;

/**
 * The customer's loyalty page: signs the customer in at the loyalty provider through the backend,
 * then shows the page built from the credentials (TaskRunnable kind 16).
 */
public class LoyaltyLionFragment extends BaseFragment {
    public static int REQUEST_CODE = 600;

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty_lion, container, false);
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        load();
        return view;
    }

    private void load() {
        ActivityCallback2 callback = new ActivityCallback2(this);
        AppInitializer.initLoyaltyLion((success, results) ->
                callback.onResult(success, new Object[]{BelritoApplication.instance.loyaltyToken}));
    }

    /** After a login asked for by the page, the page loads again for the customer. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            load();
        }
    }

    public Context getHostContext() {
        return getActivity();
    }
}
