/*
 * Adds spacing around RecyclerView items, with the layout mode either given to the constructor or,
 * when given as -1, detected once from the layout manager and then kept. Grids get two-column
 * gutters plus a top gap after the first row. Vertical lists get a bottom gap, and horizontal
 * lists get a right gap or, in one edge mode, extra outer margins on the first and last items.
 * Every amount goes through AppUtils.dpToPxByDensity before it is applied.
 */
package app.discussion.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int orientation;
    /**
     * Only matters for horizontal layouts: 0 or 2 give plain right spacing, and any other value
     * adds the fixed outer margins of 10.
     */
    public int edgeMode;
    private Context context;

    /**
     * Set in getItemOffsets before applyOffsets runs, because the edge-mode branch reads it from
     * this field and not from its position parameter.
     */
    private int currentPosition;
    /**
     * Fixed at 2, so the grid maths assumes two columns whatever the GridLayoutManager is set to.
     */
    private int spanCount = 2;

    /**
     * Creates the ItemDecoration for a RecyclerView.
     *
     * @param spacing     The space unit size(somehow the material margin).
     * @param orientation The list orientation.
     * @param edgeMode    The edge mode.
     */
    public SpacingItemDecoration(int spacing, int orientation, int edgeMode, Context context) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.edgeMode = edgeMode;
        this.context = context;
    }

    /**
     * Returns 2 for a grid, which is neither RecyclerView.HORIZONTAL (0) nor RecyclerView.VERTICAL
     * (1).
     */
    private int getOrientation(RecyclerView.LayoutManager layoutManager) {
        // 2 marks a grid, laid out in getItemOffsets
        if (layoutManager instanceof GridLayoutManager) return 2;
        else if (layoutManager.canScrollHorizontally()) return RecyclerView.HORIZONTAL;
        else return RecyclerView.VERTICAL;
    }

    private void applyOffsets(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
        // autoset orientation
        if (this.orientation == -1) this.orientation = this.getOrientation(layoutManager);

        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                switch (edgeMode) {
                    case 0:
                    case 2:
                        // Every item except the last gets a right gap.
                        outRect.right = position < itemCount - 1 ? (int) AppUtils.dpToPxByDensity(context, spacing) : 0;
                        break;
                    default:
                        // The first item gets 10 on the left and spacing on the right, and the
                        // last item only 10 on the right. For a single item, the first-item case
                        // wins.
                        if (currentPosition == 0) {
                            outRect.set((int) AppUtils.dpToPxByDensity(context, 10), 0, (int) AppUtils.dpToPxByDensity(context, spacing), 0);
                        } else if ((itemCount > 0 && currentPosition == itemCount - 1)) {
                            outRect.set(0, 0, (int) AppUtils.dpToPxByDensity(context, 10), 0);
                        } else {
                            outRect.set(0, 0, (int) AppUtils.dpToPxByDensity(context, spacing), 0);
                        }
                        break;
                }
                break;
            case RecyclerView.VERTICAL:
                // Every item except the last gets a bottom gap. An orientation value other than 0
                // or 1 leaves outRect unchanged here.
                outRect.bottom = position < itemCount - 1 ? (int) AppUtils.dpToPxByDensity(context, spacing) : 0;
                break;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();

        this.currentPosition = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // autoset orientation
        if (this.orientation == -1) this.orientation = this.getOrientation(layoutManager);

        if (orientation == 2) {
            int recyclerviewPosition = parent.getChildAdapterPosition(view);
            // Each column gets part of one spacing unit. With spacing s = 20 px, column 0 gets
            // left 0 and right 20 - 20/2 = 10, and column 1 gets left 10 and right 0. That gives a
            // 20 px gutter between columns and no gap at the outer edges.
            int column = position % spanCount;
            outRect.left = ((int) AppUtils.dpToPxByDensity(context, spacing) * column) / spanCount;
            outRect.right = (int) AppUtils.dpToPxByDensity(context, spacing) - (((column + 1) * (int) AppUtils.dpToPxByDensity(context, spacing)) / spanCount);
            // Only rows after the first get a top gap, so the grid's top edge has none.
            if (position >= spanCount) {
                outRect.top = (int) AppUtils.dpToPxByDensity(context, spacing);
            }
        } else {
            this.applyOffsets(outRect, layoutManager, position, itemCount);
        }
    }

}
