/*
 * Adapts a list of ListItem objects to a RecyclerView, picking each row's layout from the item's
 * view type. Layouts must be registered per view type before rows are created. onCreateViewHolder
 * inflates the registered layout into a CommonRecycleViewHolder, and onBindViewHolder passes that
 * holder, the item, its position and its type to the subclass's onBindItem.
 */
package com.garrolix.libs.android.common.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItem;

public abstract class CommonRecycleViewAdapter<T extends ListItem> extends RecyclerView.Adapter{
    public final SparseIntArray layoutIds = new SparseIntArray();
    public List<T> items = new ArrayList<>();

    public final void registerLayout(int viewType, int layoutId) {
        layoutIds.put(viewType, layoutId);
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type that was never registered yields 0 here, so every type the items report
        // needs a registerLayout call first.
        int layoutId = layoutIds.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CommonRecycleViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonRecycleViewHolder viewHolder = (CommonRecycleViewHolder) holder;
        T item = items.get(position);
        onBindItem(viewHolder, item,position,item.getViewType());
    }

    public abstract void onBindItem(@NonNull CommonRecycleViewHolder holder, T item, int position, int viewType);
}
