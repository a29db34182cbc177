package eltalia.commonlibrary.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two children: the main content and, over it, a panel that slides up from the bottom edge.
 * EXPANDED shows the panel, ANCHORED half of it, COLLAPSED and HIDDEN move it below the edge; a
 * vertical fling faster than the minimum velocity collapses or expands it. Each change is told to
 * the slide listeners. A tap on the main content calls the fade click listener.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.EXPANDED;
    private int minFlingVelocity = 400;
    private final GestureDetector flings = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Math.abs(velocityY) < minFlingVelocity) {
                return false;
            }
            setPanelState(velocityY > 0 ? PanelState.COLLAPSED : PanelState.EXPANDED);
            return true;
        }
    });

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state || getChildCount() < 2) {
            return;
        }
        PanelState previous = state;
        state = newState;
        View panel = getChildAt(1);
        float offset = newState == PanelState.EXPANDED ? 1f : newState == PanelState.ANCHORED ? 0.5f : 0f;
        panel.setTranslationY((1f - offset) * getHeight());
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, offset);
            listener.onPanelStateChanged(panel, previous, newState);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(listener);
        }
    }

    public void setMinFlingVelocity(int velocity) {
        minFlingVelocity = velocity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return flings.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
