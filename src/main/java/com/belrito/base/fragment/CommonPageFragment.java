package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.R;

import app.dispatch3.DispatchRunnable;
import app.model.CachedLink;

/**
 * A store page of the menu (argument link = the page's id), shown in a web view.
 */
public class CommonPageFragment extends BaseFragment {
    public CachedLink link;
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        webView = view.findViewById(R.id.pageWebView);
        String pageId = getArguments() != null ? getArguments().getString("link") : null;
        if (pageId != null) {
            new DispatchRunnable(this, pageId).run();
        }
        return view;
    }
}
