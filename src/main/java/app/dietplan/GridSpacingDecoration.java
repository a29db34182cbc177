/*
 * Gives grid items even gaps. Each item gets half the spacing on every side, and the RecyclerView
 * gets the same half as padding. Inner gaps (half + half) and outer edges (half + padding) then
 * both equal the spacing; with 16, each side is 8.
 */
package app.dietplan;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(int spacing) {
        // Integer division makes an odd 15 become 7, giving 14-pixel gaps.
        this.spacing = (spacing / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This runs for every item, so padding is set only while the left padding differs;
        // clipToPadding false lets items scroll through the padding.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }


        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;


    }
}
