package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.RealmQueries;
import app.model.CategoryRelation;
import imageloader.ImageLoader;
import io.realm.Realm;

/**
 * The collections of an all-collections menu, page by page of 20; a tap opens the collection's
 * products. Each kind of all-collections page names its own row layout (AllCollectionsType1Adapter ...).
 */
public class AllCollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<CategoryRelation> items = new ArrayList<>();
    /** Set once the page after the shown ones is empty. */
    public boolean isLastPage;

    /** The row layout of this kind of all-collections page. */
    private final int itemLayout;

    public AllCollectionsAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    /** Shows the pages up to page of the menu's collections (under handle when it is set). */
    public void updateItems(String handle, String collectionId, int page) {
        if (page == 0) {
            items.clear();
        }
        List<CategoryRelation> rows = handle == null ? RealmQueries.getVisibleRootMenuPage(Realm.getDefaultInstance(), collectionId, page)
                : RealmQueries.getVisibleMenuItemsPage(Realm.getDefaultInstance(), handle, collectionId, page);
        if (rows != null) {
            items.addAll(rows);
        }
        Realm nextPageRealm = Realm.getDefaultInstance();
        List<CategoryRelation> next = handle == null ? RealmQueries.getVisibleRootMenuPage(nextPageRealm, collectionId, page + 1)
                : RealmQueries.getVisibleMenuItemsPage(nextPageRealm, handle, collectionId, page + 1);
        isLastPage = next == null || next.isEmpty();
        nextPageRealm.close();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryRelation relation = items.get(position);
        ((BelritoTextView) holder.itemView.findViewById(R.id.collectionTitleTv)).setText(relation.getTitle());
        ImageView image = holder.itemView.findViewById(R.id.collectionIv);
        if (!TextUtils.isEmpty(relation.imageUrl)) {
            ImageLoader.with(context).loadUrl(relation.imageUrl).into(image);
        } else {
            image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> open(relation));
    }

    /** A tap on a collection: its products. */
    protected void open(CategoryRelation relation) {
        Intent intent = new Intent(context, CommonCategoryActivity.class);
        intent.putExtra("categoryId", relation.shopifyReferenceUniqueId);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
