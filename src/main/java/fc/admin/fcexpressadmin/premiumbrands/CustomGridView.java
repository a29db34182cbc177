/*
 * Grid that measures against a very large AT_MOST height when its layout height is WRAP_CONTENT,
 * so it takes the full height of all its rows; any other layout height passes the parent's spec
 * through.
 */
package fc.admin.fcexpressadmin.premiumbrands;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class CustomGridView extends GridView {
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec=0;
        int wrapContent=0;
        wrapContent=getLayoutParams().height;
        // MAX_VALUE shifted right by two fits the 30 size bits that a MeasureSpec keeps below its
        // two mode bits.
        if (wrapContent == ViewGroup.LayoutParams.WRAP_CONTENT)
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        else
            expandSpec=heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
