/*
 * Forwards a tap to onDebouncedClick only when more than the interval has passed since the
 * previous tap on the same view.
 */
package app.clicks;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private Map lastClickTimes;
    private final long interval;

    public DebouncedClickListener(long debounceIntervalMillis) {
        this.interval = debounceIntervalMillis;
        lastClickTimes = new HashMap();
    }

    @Override
    public void onClick(View v) {
        Long lastClick = (Long) lastClickTimes.get(v);
        long currentTime = SystemClock.uptimeMillis();
        // The time is stored even for swallowed taps, so tapping faster than the interval keeps
        // being ignored: with 500 ms, taps at 0, 400 and 800 fire only the first.
        lastClickTimes.put(v, currentTime);
        if (lastClick == null || currentTime - lastClick.longValue() > interval) {
            onDebouncedClick(v);
        }
    }


    public abstract void onDebouncedClick(View v);
}
