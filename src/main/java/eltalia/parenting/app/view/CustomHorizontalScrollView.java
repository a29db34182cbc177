/*
 * Scrolls horizontally like HorizontalScrollView while reporting each scroll change and each touch
 * event to optional listeners, set through public fields or setters. The scroll listener runs
 * after the parent's scroll handling and the touch listener before its touch handling; neither can
 * change the default behaviour.
 */
package eltalia.parenting.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    public OnTouchEventListener touchListener;
    public OnScrollChangedListener scrollListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollListener = scrollListener;
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Call the callback each time scrollview is scrolled.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener sees each non-null touch event, but it returns nothing; the result always
        // comes from HorizontalScrollView.
        if (ev != null && touchListener != null) {
            touchListener.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    /**
     * Overloads View.setOnTouchListener rather than replacing it, because the parameter type
     * differs; a View.OnTouchListener set through the platform method still works separately.
     */
    public void setOnTouchListener(OnTouchEventListener listener) {
        touchListener = listener;
    }

    public interface OnTouchEventListener {
        public void onTouchEvent(MotionEvent event);
    }

    // Custom listener for scrollview
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
