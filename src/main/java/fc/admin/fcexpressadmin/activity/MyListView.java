/*
 * ListView subclass that can be inflated from XML; its child-count and measure overrides only call
 * through to ListView, so it measures and lays out exactly like one.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    @Override
    public int getChildCount() {
        return super.getChildCount();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
