/*
 * Provides a ListView that can be given a fixed height equal to all its rows, so it can sit inside
 * another scrolling container. Call setListViewHeightBasedOnChildren after setting an adapter,
 * once the view has layout params, and again whenever the data changes.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Builds every row from the adapter and adds one divider between each pair of rows. For
     * example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
     */
    public void setListViewHeightBasedOnChildren() {
        Adapter listAdapter = getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, this);
            // A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        // The Math.max keeps the divider term at zero when the adapter is empty, so the height
        // becomes 0.
        params.height = totalHeight + (getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        setLayoutParams(params);
    }
}
