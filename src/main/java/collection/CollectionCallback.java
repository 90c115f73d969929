package collection;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ShopItem;

import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the basket's featured-products widget once its collection has loaded: the collection's
 * title goes to the widget title and its products to the widget row.
 */
public class CollectionCallback implements app.collection.CollectionCallback {
    public final CommonBasketAdapter2 adapter;
    public final BelritoTextView titleView;
    public final RecyclerView.ViewHolder holder;

    public CollectionCallback(CommonBasketAdapter2 adapter, BelritoTextView titleView, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.titleView = titleView;
        this.holder = holder;
    }

    @Override
    public void onCollectionLoaded(List items, String title) {
        if (title != null) {
            titleView.setText(title);
        }
        ArrayList<ShopItem> products = new ArrayList<>();
        if (items != null) {
            products.addAll(items);
        }
        adapter.bindWidgetSection(products, holder.itemView);
    }
}
