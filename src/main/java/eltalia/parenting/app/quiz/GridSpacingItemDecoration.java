package eltalia.parenting.app.quiz;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an even gap between grid columns while giving every item the same width. wasFirstInRow is
 * carried between calls, so offsets assume items arrive in index order. A spanCount of 0 divides
 * by zero.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean wasFirstInRow = false;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemWidth = parent.getWidth() / spanCount;  //Width of one span
        // Example: width 1000, spanCount 4, spacing 20 gives 250 - 235 = 15, the width each item
        // gives up.
        itemWidth = itemWidth - (int) ((parent.getWidth() - ((float) spacing * (spanCount - 1))) / spanCount);  //Subtract out the width left to an item once the spacing between items is taken
        int gridIndex = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();  //Index of current item

        // no top offset on the first row
        if (gridIndex < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        // first at each row
        if (gridIndex % spanCount == 0) {
            outRect.left = 0;
            outRect.right = itemWidth;
            wasFirstInRow = true;
        }
        // last at each row
        else if ((gridIndex + 1) % spanCount == 0) {
            wasFirstInRow = false;
            outRect.right = 0;
            outRect.left = itemWidth;
        }
        // right after the first of a row
        else if (wasFirstInRow) {
            wasFirstInRow = false;
            // With the numbers above, the columns get left/right of 0/15, 5/10, 10/5 and 15/0.
            // Each item loses 15, and each gap is 20.
            outRect.left = spacing - itemWidth;
            // second to last column
            if ((gridIndex + 2) % spanCount == 0) {
                outRect.right = spacing - itemWidth;
            }
            else {
                outRect.right = spacing / 2;
            }
        }
        //middle
        else {
            // second to last column
            if ((gridIndex + 2) % spanCount == 0) {
                wasFirstInRow = false;
                outRect.left = spacing / 2;
                outRect.right = spacing - itemWidth;
            } else {
                wasFirstInRow = false;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }

        outRect.bottom = 0;
    }
}
