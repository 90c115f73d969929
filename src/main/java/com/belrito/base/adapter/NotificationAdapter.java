/*
 * Shows notification items as two lines of text and gives each row a ClickHandler built from the
 * item and this adapter. The list is held by reference, so items added to it show once the caller
 * notifies the adapter.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import app.model.ProductSpec;
import app.ui.ClickHandler;
import io.realm.RealmList;

/**
 * The notification list: title and text of each; a tap opens the product or collection it points
 * at (ClickHandler kind 8). With reset set, appended pages redraw the whole list.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
    public final Context context;
    public final RealmList<ProductSpec> items;
    public final boolean reset;

    public NotificationAdapter(Activity context, RealmList<ProductSpec> items, boolean reset) {
        this.context = context;
        // A null list is replaced by an empty one, so counting and binding never meet null; a
        // given list is kept as it is, not copied.
        this.items = items != null ? items : new RealmList<>();
        this.reset = reset;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        ProductSpec notification = items.get(position);
        // The title view shows the item's subtitle and the body view shows its title.
        holder.titleText.setText(notification.getSubtitle());
        holder.bodyText.setText(notification.getTitle());
        // A new handler on each bind ties the click to the item now at this position, so a
        // recycled row never acts on its earlier item.
        holder.itemView.setOnClickListener(new ClickHandler(notification, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView bodyText;

        public NotificationHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.notificationTitleText);
            bodyText = itemView.findViewById(R.id.notificationBodyText);
        }
    }
}
