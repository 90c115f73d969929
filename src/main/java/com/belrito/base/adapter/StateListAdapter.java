/*
 * Binds one row per province of items to a picker list. The row whose label equals selected is
 * highlighted, and a tapped row's label goes back through callback. Items is assigned from outside
 * after construction, and until then the list has no rows.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import java.util.List;

import app.callbacks2.DialogResultCallback;
import app.model.CountryAddressFields;

/**
 * Rows of the state picker dialog of the shipping address. The state already in the field is
 * shown in the theme colour; tapping a row hands its name to the callback.
 */
public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.StateHolder> {

    /**
     * Public and set by the caller, so after replacing it the adapter must be notified before the
     * rows change.
     */
    public List<CountryAddressFields.Province> items;
    private final Context context;
    /**
     * Matched against each province label by exact, case-sensitive equality.
     */
    private final String selected;
    private final DialogResultCallback callback;

    public StateListAdapter(Context context, String selected, DialogResultCallback callback) {
        this.context = context;
        this.selected = selected;
        this.callback = callback;
    }

    @NonNull
    @Override
    public StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_state_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StateHolder holder, int position) {
        final CountryAddressFields.Province province = items.get(position);
        holder.nameTv.setText(province.label);
        // A province with a null label is never highlighted, even when selected is null as well.
        boolean isSelected = province.label != null && province.label.equals(selected);
        holder.nameTv.setFont(context, AppUtils.getFontId(context, (isSelected ? FontType.MEDIUM : FontType.DEFAULT).toString()));
        holder.nameTv.setTextColor(isSelected ? AppUtils.getThemeColor() : context.getResources().getColor(R.color.color_39));
        // Always reports true along with the label, so a null label reaches the callback as null.
        holder.itemView.setOnClickListener(v -> callback.onResult(true, province.label));
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows, so the adapter can be attached before the
        // provinces arrive.
        return items == null ? 0 : items.size();
    }

    public static class StateHolder extends RecyclerView.ViewHolder {
        final BelritoTextView nameTv;

        StateHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.stateNameTv);
        }
    }
}
