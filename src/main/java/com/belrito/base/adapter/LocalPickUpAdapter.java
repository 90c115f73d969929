/*
 * Lists pickup store locations with their name and optional instructions, and shows a tinted mark
 * on the row whose handle equals the handle AppUtils reports as selected. The selection is stored
 * in AppUtils, not in the adapter. A tap therefore writes the location there and redraws all rows,
 * and each row reads the selection again when it is bound.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import java.util.List;

import app.model.StoreLocation;

/**
 * The store locations offered for local pickup. The selected location (AppUtils' selected
 * location handle) is marked; tapping a row selects it.
 */
public class LocalPickUpAdapter extends RecyclerView.Adapter<LocalPickUpAdapter.PickUpHolder> {

    /**
     * Public and replaceable; callers must notify the adapter after swapping it, and a null list
     * counts as empty.
     */
    public List<StoreLocation> items;
    private final Activity activity;

    public LocalPickUpAdapter(Activity activity, List<StoreLocation> items, WebView webView) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public PickUpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickUpHolder(LayoutInflater.from(activity).inflate(R.layout.item_local_pickup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PickUpHolder holder, int position) {
        final StoreLocation location = items.get(position);
        holder.nameTv.setText(location.getName());
        holder.instructionsTv.setText(location.getPickupInstructions());
        // Rows with null instructions collapse that text so no blank gap shows; an empty string
        // still takes an empty line.
        holder.instructionsTv.setVisibility(location.getPickupInstructions() == null ? View.GONE : View.VISIBLE);
        // A location with a null handle is never marked, even when the stored handle is also null,
        // because its own handle is checked first.
        boolean selected = location.getHandle() != null && location.getHandle().equals(AppUtils.getSelectedLocationHandle());
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not they
        // are marked.
        holder.selectedIv.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The tint is applied again on every bind, so a changed theme colour shows on the next
        // redraw.
        holder.selectedIv.setColorFilter(AppUtils.getThemeColor());
        holder.itemView.setOnClickListener(v -> {
            AppUtils.setSelectedLocation(location);
            // Redraws all rows because the mark on the previously selected row must be cleared
            // too.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class PickUpHolder extends RecyclerView.ViewHolder {
        final BelritoTextView nameTv;
        final BelritoTextView instructionsTv;
        final ImageView selectedIv;

        PickUpHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.pickupNameTv);
            instructionsTv = itemView.findViewById(R.id.pickupInstructionsTv);
            selectedIv = itemView.findViewById(R.id.pickupSelectedIv);
        }
    }
}
