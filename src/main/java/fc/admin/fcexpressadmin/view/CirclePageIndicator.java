/*
 * Draws pager dots directly on a canvas. The dot count is read from the pager's adapter on each
 * draw, and the page-change listener only triggers a redraw. The dot radius is half the padded
 * height, and dot centres sit three radii apart.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot a page of a ViewPager, in a centred row; the page in view is filled dark, the others light.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // Returning early for the same pager avoids adding a second listener to it.
        if (this.viewPager == viewPager) {
            return;
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter, the count is 0 and nothing is drawn.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Centres the row. For example, 3 dots of radius 10 in a width of 300 start at 150 -
        // 2*10*1.5 = 120, then continue at 150 and 180.
        float x = getWidth() / 2f - (count - 1) * radius * 1.5f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * radius * 3, getHeight() / 2f, radius, paint);
        }
    }
}
