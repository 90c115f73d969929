/*
 * Shows the bitmaps held in the adapter's own list as image rows, in list order. Callers add to
 * and change that list directly and must then notify the adapter, because nothing here does.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;

/**
 * The pictures picked for a new review.
 */
public class ImageReviewCreateAdapter extends RecyclerView.Adapter<ImageReviewCreateAdapter.ImageHolder> {
    public final Context context;
    /**
     * Owned by the adapter and empty at the start; the row at position n shows bitmaps.get(n).
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /** Makes the uploaded file names of one review unique. */
    public final String fileNameSuffix = String.valueOf(System.currentTimeMillis());

    /**
     * The context is used only to inflate rows.
     */
    public ImageReviewCreateAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_review_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Every bind sets the bitmap, so a recycled row never keeps the previous picture.
        holder.imageView.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.reviewImage);
        }
    }
}
