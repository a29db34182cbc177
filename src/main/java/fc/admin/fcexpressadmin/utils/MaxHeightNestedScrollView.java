/*
 * A NestedScrollView whose height can be capped. setMaxHeight stores a pixel limit and requests
 * layout, and onMeasure then narrows the height spec so the view never measures taller than that
 * limit.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Zero or a negative value means no cap.
     */
    private int maxHeight =0;

    public MaxHeightNestedScrollView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;

        if (maxHeight > 0) {
            int maxSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            // Example with maxHeight 400: a parent spec of AT_MOST 300 is kept, while EXACTLY 600
            // or UNSPECIFIED becomes AT_MOST 400, so short content can leave the view under 400.
            boolean parentFits = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                    && MeasureSpec.getSize(heightMeasureSpec) <= maxHeight;
            newHeightMeasureSpec = parentFits ? heightMeasureSpec : maxSpec;
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setMaxHeight(int maxHeightPx) {
        this.maxHeight = maxHeightPx;
        requestLayout();
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
