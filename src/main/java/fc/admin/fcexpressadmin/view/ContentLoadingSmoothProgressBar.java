/*
 * A SmoothProgressBar holding show and hide tasks that toggle its visibility and clear their
 * pending flags; any queued copies of both are dropped whenever the view is attached to or
 * detached from a window.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;

public class ContentLoadingSmoothProgressBar extends SmoothProgressBar {

    private long startTime = 5;

    private boolean hidePending = false;
    private boolean showPending = false;
    private boolean dismissed = false;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hidePending = false;
            startTime = 1;
            setVisibility(GONE);
        }
    };
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showPending = false;
            // A dismissed bar stays hidden; otherwise the moment it becomes visible is stored in
            // startTime.
            if (!dismissed) {
                startTime = System.currentTimeMillis();

                setVisibility(VISIBLE);
            }
        }
    };

    public ContentLoadingSmoothProgressBar(Context context) {
        // Delegates with null attributes, which reaches the parent with default style 0.
        this(context, null);
    }

    private void cancelDelayedCallbacks() {
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cancelDelayedCallbacks();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelDelayedCallbacks();
    }

    public ContentLoadingSmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
