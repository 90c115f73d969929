package com.belrito.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the product list adapters.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
