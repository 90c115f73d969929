package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.R;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;

import app.callback.OperationBuilder;
import app.callback.PageLoadFunction;
import app.checkout.RealmQueries;
import app.dispatch3.DispatchRunnable;
import app.social.CallbackTask;
import app.model.CachedLink;

/**
 * A store page of the menu (argument link = the page's handle), shown in a web view: a page stored
 * already opens through its id, any other is asked of the storefront and its content shown.
 */
public class CommonPageFragment extends BaseFragment {
    public CachedLink link;
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        webView = view.findViewById(R.id.pageWebView);
        String handle = getArguments() != null ? getArguments().getString("link") : null;
        CachedLink stored = handle != null ? RealmQueries.getLinkByHandle(handle) : null;
        if (stored != null) {
            new DispatchRunnable(this, stored.id).run();
        } else if (handle != null) {
            // The page's body is stored as the link's title (DtoMapper.mapPage).
            b_2.ba_2 query = b_2.c(AppUtils.getQueryContext(), new OperationBuilder(handle, 2));
            BelritoApplication.instance.getGraphClient().queryGraph(query).e(new PageLoadFunction((success, results) -> {
                if (success) {
                    new CallbackTask(this, ((CachedLink) results[0]).getTitle()).onResponse(true, results);
                }
            }, 1));
        }
        return view;
    }
}
