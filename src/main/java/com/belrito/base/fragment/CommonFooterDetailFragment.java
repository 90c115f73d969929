/*
 * Loads the web address given as the "link" argument into an ObservableWebView. A
 * FooterWebViewClient and a FooterScrollListener, each handed this fragment, are attached before
 * loading, so they are in place when the page's first request goes out. The web view and progress
 * bar are kept in public fields.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;

import app.callbacks2.FooterScrollListener;
import app.callbacks2.FooterWebViewClient;

/**
 * A footer page (argument link = its URL) in a web view.
 */
public class CommonFooterDetailFragment extends BaseFragment {
    public ObservableWebView webView;
    public View progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footer_detail, container, false);
        webView = view.findViewById(R.id.footerWebView);
        progressBar = view.findViewById(R.id.footerProgressBar);
        webView.setWebViewClient(new FooterWebViewClient(this));
        webView.scrollCallback = new FooterScrollListener(this);
        // Without arguments or without a "link" entry, the view is returned with nothing loaded.
        String url = getArguments() != null ? getArguments().getString("link") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return view;
    }
}
