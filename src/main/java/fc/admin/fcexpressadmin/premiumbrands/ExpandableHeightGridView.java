/*
 * GridView that, once setExpanded(true) has been called, measures to the full height of its
 * content and stores that height in its layout params, so it does not scroll inside a scrolling
 * parent. Until then it measures like a plain GridView.
 */
package fc.admin.fcexpressadmin.premiumbrands;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {


   /**
    * Read only in onMeasure, so a change takes effect at the next measure pass.
    */
   boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);

    }


    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Measure against a very large AT_MOST hint so the grid reports its full content height.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            // The measured height is written into the layout params, so later parent layouts use
            // this fixed height.
            getLayoutParams().height = getMeasuredHeight();

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


}
