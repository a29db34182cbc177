package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A thin horizontal bar that runs while a page loads: startProgress sets it running, stopProgress stops it. */
public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle == 0 ? android.R.attr.progressBarStyleHorizontal : defStyle);
    }

    public void startProgress() {
        setIndeterminate(true);
    }

    public void stopProgress() {
        setIndeterminate(false);
    }
}
