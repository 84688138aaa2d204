/*
 * Row holder that caches child views by id, so repeated lookups in the same row skip findViewById;
 * setTextById builds on that cache.
 */
package com.garrolix.libs.android.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonRecycleViewHolder extends RecyclerView.ViewHolder{
    public final SparseArray<View> views = new SparseArray<>();

    public final <T extends View> T findView(int id) {
        View view = views.get(id);
        // Only a miss searches the row. A null result is stored too, so that id is searched again
        // on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    public final void setTextById(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
    }
    public CommonRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
