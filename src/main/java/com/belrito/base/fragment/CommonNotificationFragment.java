/*
 * Lists notifications a page at a time in a RecyclerView. Page 0 is requested as the view is made,
 * and a scroll listener asks for page + 1 each time the list can no longer scroll down. Each
 * request goes through NotificationEndpointsApi with a NotificationsCallback that carries this
 * fragment and the page number. The loading and hasMore flags gate the listener, so it asks for
 * nothing while loading is set or hasMore is false.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.callback.NotificationsCallback;
import app.callbacks.ActivityCallback;
import com.belrito.base.adapter.NotificationAdapter;
import io.swagger.client.api.NotificationEndpointsApi;

/**
 * The notifications sent to this app, a page at a time: the next page loads when the list is
 * scrolled to its end (TaskRunnable kind 13 fills the list).
 */
public class CommonNotificationFragment extends BaseFragment {
    public boolean isInitialLoad = true;
    public boolean loading;
    public boolean hasMore = true;
    public int page;
    public NotificationAdapter adapter;
    public RecyclerView notificationRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        notificationRecycler = view.findViewById(R.id.notificationRecycler);
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) turns false once the last row is in view; for example,
                // with page at 0, reaching the bottom asks for page 1.
                if (!loading && hasMore && !recyclerView.canScrollVertically(1)) {
                    loadPage(page + 1);
                }
            }
        });
        loadPage(0);
        return view;
    }

    private void loadPage(int number) {
        // Set before the request so that the scroll events that follow don't ask for another page
        // while this one is pending.
        loading = true;
        new NotificationEndpointsApi(BelritoApplication.instance.apiClient)
                .getNotificationsAsync(number, new NotificationsCallback(new ActivityCallback(this), number));
    }
}
