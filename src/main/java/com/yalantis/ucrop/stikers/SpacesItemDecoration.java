package com.yalantis.ucrop.stikers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies the same gap to the left, right and bottom of every item; only position 0 also gets a
 * top gap.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect left, View view, RecyclerView parent, RecyclerView.State righht) {
        left.right = space;
        left.left = space;
        left.bottom = space;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            left.top = space;
        } else {
            left.top = 0;
        }
    }
}
