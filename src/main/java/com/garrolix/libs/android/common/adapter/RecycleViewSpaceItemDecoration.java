/*
 * Adds uniform spacing around RecyclerView rows, vertically by default and also horizontally when
 * applyHorizontal is set.
 */
package com.garrolix.libs.android.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewSpaceItemDecoration extends RecyclerView.ItemDecoration{
    public int spacing = 0;
    public boolean applyHorizontal = false;
    public boolean applyVertical = true;

    public RecycleViewSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (applyHorizontal){
            outRect.left = spacing;
            outRect.right = spacing;
        }
        if (applyVertical) {
            outRect.bottom = spacing;
            // Only the first row gets top spacing, which keeps the gaps even: with spacing 8 the
            // first row has 8 above and below it, and each later row has 8 below it only, leaving
            // 8 between any two rows.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }
}
