/*
 * Adds gaps between RecyclerView items, choosing the rule from a layout type given at construction
 * or detected from the layout manager. Horizontal lists get a right gap after every item but the
 * last, vertical lists a bottom gap, and grids split the gap between two columns with a gap above
 * every row after the first. Spacing is converted with AppUtils.dpToPxByDensity on each call.
 */
package eltalia.parenting.app.community.banner_view_component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * spanCount is fixed at 2 for the grid math; position holds the child adapter position of the
     * item being measured.
     */
    private int spacing, spanCount = 2, position, layoutType;
    public int edgeSpacing;

    public ItemSpacingDecoration(int spacing, int layoutType, int edgeSpacing, Context context) {
        this.spacing = spacing;
        this.layoutType = layoutType;
        this.edgeSpacing = edgeSpacing;
        this.context = context;
    }

    // check if the layout type is GRID or LINEAR - HORIZONTAL or VERTICAL
    // layout types: -1 = detect, 0 = horizontal, 1 = vertical, 2 = grid
    private int getLayoutType(RecyclerView.LayoutManager layoutManager) {
        // The grid check comes first because GridLayoutManager is itself a LinearLayoutManager and
        // could also answer the scroll-direction test.
        if (layoutManager instanceof GridLayoutManager) {
            return 2;
        } else if (layoutManager.canScrollHorizontally()) {
            return 0;
        } else {
            return 1;
        }
    }

    // get offsets for a LINEAR layout (HORIZONTAL or VERTICAL)
    private void getLinearOffsets(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
        // -1 is replaced once by the detected type and the result is kept in the field, so a later
        // layout manager change is not detected again.
        if (layoutType == -1) {
            layoutType = getLayoutType(layoutManager);
        }
        switch (layoutType) {
            case 0:
                // With three items, positions 0 and 1 get the right gap and position 2 gets none;
                // a single item gets none.
                if (this.position == 0 && itemCount > 1)
                    outRect.set(0, 0, (int) AppUtils.dpToPxByDensity(context, spacing), 0);
                else if (itemCount > 0 && this.position < itemCount - 1)
                    outRect.set(0, 0, (int) AppUtils.dpToPxByDensity(context, spacing), 0);
                else
                    outRect.set(0, 0, 0, 0);
                break;
            case 1:
                // Uses the holder's adapter position passed in, not the position field.
                if (position < itemCount - 1)
                    outRect.bottom = (int) AppUtils.dpToPxByDensity(context, spacing);
                else
                    outRect.bottom = 0;
                break;
        }
    }

    // get offset for a grid type layout
    private void getGridOffsets(Rect outRect, RecyclerView.LayoutManager layoutManager, int position) {

        // get column number
        int childPosition = position;
        int column = childPosition % spanCount;

        // With a converted spacing of 16 px, column 0 gets left 0 and right 8 and column 1 gets
        // left 8 and right 0, giving a 16 px gap between the columns and none at the outer edges.
        outRect.left = (int) AppUtils.dpToPxByDensity(context, spacing) * column / spanCount;
        outRect.right = (int) AppUtils.dpToPxByDensity(context, spacing) - (((column + 1) * (int) AppUtils.dpToPxByDensity(context, spacing)) / spanCount);
        if (position >= spanCount)
            outRect.top = (int) AppUtils.dpToPxByDensity(context, spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder.getAdapterPosition();
        int itemCount = state.getItemCount();
        this.position = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Detection happens here before the grid test, so a grid is recognised on the first call.
        if (layoutType == -1) {
            layoutType = getLayoutType(layoutManager);
        }
        if (layoutType == 2) {
            getGridOffsets(outRect, layoutManager, position);
        } else {
            getLinearOffsets(outRect, layoutManager, position, itemCount);
        }
    }
}
