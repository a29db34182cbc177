/*
 * A LinearLayoutManager whose onMeasure sizes the RecyclerView to its content: it measures every
 * adapter item in turn through measureChild, sums sizes along the scroll orientation and takes the
 * cross-axis size from the first item. A parent's EXACTLY spec overrides the computed size in
 * either axis.
 */
package fc.admin.fcexpressadmin.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * A width-and-height pair reused for every item, so a failed measurement leaves the previous
     * item's values in it.
     */
    private int[] measuredDimensions = new int[2];

    /**
     * Gets the view for position from the recycler, measures it against the given specs less this
     * manager's padding, stores its size plus margins in dimensions and hands the view back to the
     * recycler. Any exception is printed and dimensions is left unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            View child = recycler.getViewForPosition(position);


            if (child != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(
                        widthSpec,
                        getPaddingLeft() + getPaddingRight(),
                        p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(
                        heightSpec,
                        getPaddingTop() + getPaddingBottom(),
                        p.height);
                child.measure(childWidthSpec, childHeightSpec);

                dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                recycler.recycleView(child);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int i, int i1) {
        final int widthMode = View.MeasureSpec.getMode(i);
        final int heightMode = View.MeasureSpec.getMode(i1);
        final int widthSize = View.MeasureSpec.getSize(i);
        final int heightSize = View.MeasureSpec.getSize(i1);
        int width = 0;
        int height = 0;
        // Example, vertical: three items 40, 50 and 60 tall including margins give height 150, and
        // width is the first item's width.
        for (int j = 0; j < getItemCount(); j++) {
            measureChild(recycler, j, View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.UNSPECIFIED), measuredDimensions);

            if (getOrientation() == HORIZONTAL) {
                width = width + measuredDimensions[0];
                if (j == 0) {
                    height = measuredDimensions[1];
                }
            } else {
                height = height + measuredDimensions[1];
                if (j == 0) {
                    width = measuredDimensions[0];
                }
            }
        }
        // EXACTLY falls through to empty cases, so only it replaces the computed size; AT_MOST and
        // UNSPECIFIED keep the content size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    protected CustomLinearLayoutManager() {
        super(null);
    }
}
