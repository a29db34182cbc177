/*
 * Gives every item equal gaps on all sides and pads the list by the same amount, so gaps between
 * items and gaps at the edges match.
 */
package app.growthchart;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        // Halved: with 16, each side gets 8, so neighbours end up 8 + 8 = 16 apart and edges get 8
        // padding plus 8 offset.
        this.spacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This runs for every item on every layout, so padding is set again only when it differs.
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
