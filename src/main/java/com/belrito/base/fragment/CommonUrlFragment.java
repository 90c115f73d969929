package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.R;

import java.util.ArrayList;

import app.callbacks2.CommonUrlWebViewClient;
import app.callbacks2.UrlClickListener;

/**
 * A web page of the menu (argument link = its URL) with back, forward and open-outside buttons.
 * Store links inside it may open the app's own screens (see CommonUrlWebViewClient).
 */
public class CommonUrlFragment extends BaseFragment {
    public WebView webView;
    public View progressBar;
    public ImageView backButton;
    public ImageView forwardButton;
    /** Links the app already tried to open natively; these load in the page instead. */
    public ArrayList<String> visitedUrls = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_url, container, false);
        webView = view.findViewById(R.id.urlWebView);
        progressBar = view.findViewById(R.id.urlProgressBar);
        backButton = view.findViewById(R.id.urlBackButton);
        forwardButton = view.findViewById(R.id.urlForwardButton);
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        forwardButton.setOnClickListener(new UrlClickListener(this, 1));
        view.findViewById(R.id.urlExternalButton).setOnClickListener(new UrlClickListener(this, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CommonUrlWebViewClient(this));
        String url = getArguments() != null ? getArguments().getString("link") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return view;
    }

    public Context fragmentContext() {
        return getContext();
    }

    /** Called when the page has history to go back or forward to: the navigation bar shows. */
    public void onNavigationAvailable() {
        View bar = getView() != null ? getView().findViewById(R.id.urlNavigationBar) : null;
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
    }
}
