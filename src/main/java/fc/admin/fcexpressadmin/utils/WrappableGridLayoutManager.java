package fc.admin.fcexpressadmin.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that computes its own size from its items, so it can wrap its content.
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    private int[] measuredSizes = new int[2];

    protected WrappableGridLayoutManager() {
        super(null, 1);
    }

    /**
     * Measures the item at the given position and stores its size, including margins and item decorations,
     * in the sizes[] array, where index 0 is the width and index 1 is the height.
     * @param recycler RecyclerView.Recycler
     * @param position item position
     * @param widthSpec width MeasureSpec
     * @param heightSpec height MeasureSpec
     * @param sizes an array where the height and width will be stored
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizes) {
        // If the view for a position cannot be obtained, the exception is ignored and sizes keeps
        // the previous item's values.
        View view = null;

        try {
            view = recycler.getViewForPosition(position);
        } catch (Exception ignored) {

        }


        if (view != null) {
            RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) view.getLayoutParams();

            // The manager's padding is taken out of the available space before the item's own
            // width and height are applied.
            view.measure(
                    ViewGroup.getChildMeasureSpec(
                          widthSpec,
                          getPaddingLeft() + getPaddingRight(),
                          layout.width
                    ),
                    ViewGroup.getChildMeasureSpec(
                            heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            layout.height
                    )
            );

            sizes[0] = view.getMeasuredWidth() + layout.leftMargin + layout.rightMargin;
            sizes[1] = view.getMeasuredHeight() + layout.bottomMargin + layout.topMargin;

            // Decoration insets are added on top of the margins. For example, width 100 with
            // margins 8+8 and insets 4+4 gives 124.
            Rect rect = new Rect();

            calculateItemDecorationsForChild(view, rect);
            sizes[0] = sizes[0] + rect.left;
            sizes[0] = sizes[0] + rect.right;
            sizes[1] = sizes[1] + rect.top;
            sizes[1] = sizes[1] + rect.bottom;

            // Returns the measured view to the pool, so this pass does not hold on to it.
            recycler.recycleView(view);
        }
    }

    /**
     * Builds the content size line by line (rows when vertical, columns when horizontal), then
     * clamps it by each spec's mode. Every item is measured on every pass.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state,
                          int widthSpec,
                          int heightSpec) {

      //calculate inner sizes
        int widthSize = 0;
        int heightSize = 0;
        int realWidthSize = 0;
        int realHeightSize = 0;
        int modeWidth = View.MeasureSpec.getMode(widthSpec);
        int modeHeight = View.MeasureSpec.getMode(heightSpec);


        int maxWidth = View.MeasureSpec.getSize(widthSpec);
        int maxHeight = View.MeasureSpec.getSize(heightSpec);

        int lineWidth = 0;
        int lineHeight = 0;
        int maxSpanSize = getSpanCount();


        for (int i = 0; i < getItemCount(); i++) {

            // Position within the current line, which assumes each item takes one span. With
            // spanCount 3, item 4 is at index 1 of the second line.
            int curSpanSize = i % maxSpanSize;


            measureItem(
                  recycler,
                  i,
                  View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                  View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                  measuredSizes
            );

            //as long as we have available slots in the row add the item size to that row
            if (curSpanSize == 0) {
                // The first item of a line resets the line size instead of adding to it.
                lineWidth = measuredSizes[0];
                lineHeight = measuredSizes[1];
            } else if (getOrientation() == RecyclerView.VERTICAL) {
                lineWidth += measuredSizes[0];
                lineHeight = Math.max(lineHeight, measuredSizes[1]);
            } else {
                lineWidth = Math.max(lineWidth, measuredSizes[0]);
                lineHeight += measuredSizes[1];
            }

         //if we are at the end of the line actually add it into the recycler view width and height
            if (curSpanSize == maxSpanSize - 1 || i == getItemCount() - 1) {

                // The last item also closes a line, so a short final line is still counted.
                if (getOrientation() == RecyclerView.VERTICAL) {
                    // Vertical: the widest row sets the width and the rows' heights add up. With
                    // spanCount 2 and items 50x40, 60x30 and 70x20, the rows are 110x40 and 70x20,
                    // giving 110x60.
                    realWidthSize = Math.max(realWidthSize, lineWidth);
                    realHeightSize = realHeightSize + lineHeight;
                } else {
                    realWidthSize = realWidthSize + lineWidth;
                    realHeightSize = Math.max(realHeightSize, lineHeight);
                }

            }


        }
        // An empty adapter leaves both sizes at 0 before clamping.
        widthSize = realWidthSize;
        heightSize = realHeightSize;

        //based on the final width of the recycler view, set the layout boundaries
        switch (modeWidth) {
            case View.MeasureSpec.UNSPECIFIED: //if we have no bounds keep the measured size
                break;
            case View.MeasureSpec.AT_MOST:     //if we only have a max size boundary
                widthSize = Math.min(maxWidth, widthSize); //  example 'wrap-content' in the xml .. it will take the least amount of space possible
                break;
            case View.MeasureSpec.EXACTLY:    //if we have only a exact boundary
                widthSize = maxWidth;                 //example 'match_parent' or a fixed size
                break;
        }

        // Height is clamped by the same rules as the width.
        switch (modeHeight) {
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.AT_MOST:
                heightSize = Math.min(maxHeight, heightSize);
                break;
            case View.MeasureSpec.EXACTLY:
                heightSize = maxHeight;
                break;
        }

        setMeasuredDimension(widthSize, heightSize);


    }
}
