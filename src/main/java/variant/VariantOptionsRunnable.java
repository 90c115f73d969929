/*
 * Builds one option row for a variant type. It gathers the distinct option values of that type
 * from all of the product's variants, gives them to a RecyclerView adapter, and then adds the row
 * to its container. The adapter marks the options found in the shared CommonVariant's
 * selectedVariants. On a tap it passes the option to ClickHandler, then redraws every item so the
 * highlight follows the updated selection. Selection state lives in CommonVariant, not in the
 * adapter.
 */
package variant;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.CommonVariant;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import app.model.Product;
import app.model.ProductVariant;
import app.model.VariantType;
import app.ui.ClickHandler;

/**
 * Fills one row of the block selector with the options of its variant type; a tap chooses an
 * option, and the chosen one is shown in the theme colour.
 */
public final class VariantOptionsRunnable implements Runnable {
    public final RecyclerView options;
    public final CommonVariant variant;
    public final VariantType variantType;
    public final LinearLayout container;
    public final LinearLayout row;

    public VariantOptionsRunnable(RecyclerView options, CommonVariant variant, VariantType variantType,
                                  LinearLayout container, LinearLayout row) {
        this.options = options;
        this.variant = variant;
        this.variantType = variantType;
        this.container = container;
        this.row = row;
    }

    @Override
    public void run() {
        // Values keep the order of their first appearance across variants; for example, S from the
        // first variant comes before M from the second.
        List<ProductVariant> values = new ArrayList<>();
        for (Product item : variant.product.getVariants()) {
            // Variants without selected options add nothing.
            if (item.getSelectedOptions() == null) {
                continue;
            }
            for (ProductVariant option : item.getSelectedOptions()) {
                // Duplicates are removed through ProductVariant.equals via List.contains.
                // TextUtils.equals treats two null type ids as equal, so such options also match.
                if (TextUtils.equals(option.getVariantTypeId(), variantType.id) && !values.contains(option)) {
                    values.add(option);
                }
            }
        }
        options.setAdapter(new OptionAdapter(variant, values));
        // The row is attached only after its adapter is set.
        container.addView(row);
    }

    private static final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final CommonVariant variant;
        private final List<ProductVariant> values;

        OptionAdapter(CommonVariant variant, List<ProductVariant> values) {
            this.variant = variant;
            this.values = values;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Views are built in code, not inflated, so viewType is ignored and every holder wraps
            // the same kind of text view.
            BelritoTextView text = new BelritoTextView(parent.getContext());
            int padding = AppUtils.dpToPx(parent.getContext(), 12);
            // This gives 12dp of padding horizontally and half that, 6dp, vertically.
            text.setPadding(padding, padding / 2, padding, padding / 2);
            text.setGravity(Gravity.CENTER);
            text.applyFont(parent.getContext(), AppUtils.getFont(parent.getContext(), FontType.DEFAULT.toString()));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProductVariant option = values.get(position);
            BelritoTextView text = (BelritoTextView) holder.itemView;
            text.setText(option.getValue());
            // Selection is read from CommonVariant on every bind, so a redraw picks up changes
            // made by ClickHandler.
            boolean selected = variant.selectedVariants.contains(option);
            // The theme's text colour is meant for text on the theme colour; the page itself is light.
            text.setTextColor(selected ? AppUtils.getThemeColor() : text.getContext().getResources().getColor(com.belrito.R.color.color_69));
            text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // The listener captures this position's option. notifyDataSetChanged then rebinds
            // every row, since the change in CommonVariant can affect any of them.
            text.setOnClickListener(view -> {
                new ClickHandler(variant, option).onClick(view);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }
}
