/*
 * A LinearLayoutManager that sizes the RecyclerView to its content along any axis whose spec is
 * not EXACTLY. onMeasure gets item sizes through measureChild, which fetches, binds, measures and
 * recycles one view at a time. measureChild reports each size, margins included, in the shared
 * measuredSizes array. Vertical layouts sum every item's height and take the first item's width;
 * horizontal layouts measure just the first item to get the height.
 */
package fc.admin.fcexpressadmin.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapHeightLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch output for measureChild: index 0 is the width and index 1 the height, both including
     * margins. Each call overwrites it, so the values must be read before the next call.
     */
    private int[] measuredSizes = new int[2];
    int extraHeight;

    protected WrapHeightLinearLayoutManager() {
        super(null);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;

        int mWidthMode = View.MeasureSpec.getMode(widthSpec);
        int mHeightMode = View.MeasureSpec.getMode(heightSpec);

        int mWidthSize = View.MeasureSpec.getSize(widthSpec);
        int mHeightSize = View.MeasureSpec.getSize(heightSpec);
        int itemCount = getItemCount();
        if (getItemCount() > 0) {
            if (getOrientation() == HORIZONTAL) {
                // Horizontal lists measure only the first item, whose height is taken as the row's
                // height.
                itemCount = 1;
            }
        }


        for (int i = 0; i < itemCount; i++) {
            if (getOrientation() == HORIZONTAL) {
                // UNSPECIFIED mode along the scroll axis lets the item pick its own size in that
                // direction.
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, measuredSizes);
                width = extraHeight - 14;
                if (i == 0)
                    height = measuredSizes[1];

            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSizes);
                // Example: three items 40, 50 and 60 px tall with no margins give height 150,
                // which is used unless the height spec is EXACTLY.
                height = height + measuredSizes[1];
                if (i == 0)
                    width = measuredSizes[0];
            }

        }

        // EXACTLY specs are used as given. AT_MOST and UNSPECIFIED both take the measured content
        // size, with no clamping to an AT_MOST limit.
        setMeasuredDimension((mWidthMode == View.MeasureSpec.EXACTLY) ? mWidthSize : width,
                (mHeightMode == View.MeasureSpec.EXACTLY) ? mHeightSize : height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        // Binding before measuring gives the view this position's data, so its measured size
        // reflects the real content.
        recycler.bindViewToPosition(view, position);
        if (view != null) {

            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(),
                    p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(),
                    p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Recycling hands the view back to the recycler so the layout pass that follows can
            // reuse it.
            recycler.recycleView(view);
        }
    }
}
