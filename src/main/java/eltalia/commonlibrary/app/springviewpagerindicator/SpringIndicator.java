/*
 * Page changes arrive through this class's own listener callbacks. Each one stores the page and
 * drag fraction, redraws, and then passes the event on. onMeasure sizes the view from the
 * adapter's page count. onDraw spreads the dots evenly over whatever width the view actually got,
 * so the dots follow the real width rather than the requested one.
 */
package eltalia.commonlibrary.app.springviewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of page dots for a ViewPager. The current page's dot stretches toward the next one while
 * the pager is dragged, like a spring, and snaps into place when the page settles.
 */
public class SpringIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint springPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF spring = new RectF();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int position;
    /**
     * Fraction of the drag from position toward the next page, from 0 to 1.
     */
    private float offset;

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.LTGRAY);
        springPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Registers as one more listener on the pager. The page shown now becomes the starting
        // position.
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        // The width depends on the page count, so layout is requested again.
        requestLayout();
        invalidate();
    }

    /** Receives the pager's page events after the indicator has handled them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private int pageCount() {
        // No pager or no adapter counts as zero pages, so nothing is drawn.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dot = getResources().getDisplayMetrics().density * 8;
        // Example: 3 pages at density 2 give a 16 px dot and a width of 3 × 32 = 96 px plus
        // padding.
        int width = (int) (pageCount() * dot * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (dot * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Example: 300 px wide, 48 px tall and 3 pages give step 100, radius min(25, 24) = 24, and
        // dots at 50, 150 and 250.
        float radius = Math.min(step / 4, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(getPaddingLeft() + step * (i + 0.5f), cy, radius, dotPaint);
        }
        // The modulo keeps a stored position that is past the count on an existing dot.
        int current = position % count;
        float from = getPaddingLeft() + step * (current + 0.5f);
        // The spring stretches by step × offset toward the next dot and stays on the last dot.
        // Example: page 0 at offset 0.4 runs from 50 to 90, drawn from 26 to 114.
        float to = current + 1 < count ? from + step * offset : from;
        spring.set(Math.min(from, to) - radius, cy - radius, Math.max(from, to) + radius, cy + radius);
        canvas.drawRoundRect(spring, radius, radius, springPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Selecting a page snaps the spring back to a single dot.
        offset = 0;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The indicator draws nothing from scroll state. It only forwards it.
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
