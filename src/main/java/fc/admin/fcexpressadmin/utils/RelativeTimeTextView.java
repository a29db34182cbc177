/*
 * Shows a countdown to an absolute reference time, redrawn about once a second. setReferenceTime
 * cancels any pending UpdateTask, builds a new one and posts it on the view's Handler. Each run
 * re-renders through updateText and reposts itself 1000 ms later. Attaching to a window or
 * becoming visible posts the task; detaching, hiding or an elapsed countdown removes it.
 * SavedState keeps the reference time across instance-state saves.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import listeners.TimerListener;
import app.debug.AppLogger;

import java.util.concurrent.TimeUnit;

public class RelativeTimeTextView extends RobotoTextView {
    private String tag = "RelativeTimeTextView";
    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * view, and every UpdateTask run happens on that thread.
     */
    private Handler handler = new Handler();
    private String prefix;
    private String suffix;
    /**
     * Absolute end time, compared against System.currentTimeMillis; updateText treats -1 as unset.
     */
    private long referenceTime;

    private UpdateTask updateTask;

    private boolean running = false;
    int cpid = -1;

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RelativeTimeTextView(Context context) {
        super(context);

    }

    static Handler getHandler(RelativeTimeTextView view) {
        return view.handler;
    }

    static void refreshFromTask(RelativeTimeTextView view) {
        view.updateText();
    }

    /**
     * Splits the duration into days, hours, minutes and seconds by subtracting each larger unit
     * before converting the rest, with no zero padding. Under one day it prints hours, minutes and
     * seconds, so 3723000 ms gives 1h:2m:3s. From one day up it prints only days and hours, so
     * 90061000 ms gives 1d:1h. Zero gives 0h:0m:0s, and negative input throws.
     */
    public static CharSequence formatDuration(final long durationMillis) {
        if (durationMillis < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long days = TimeUnit.MILLISECONDS.toDays(durationMillis);
        long millisMinusDays = durationMillis - TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(millisMinusDays);
        long millisRest = millisMinusDays - TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisRest);


        millisRest = millisRest - TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisRest);

        StringBuilder sb;
        if (new Long(days).equals(new Long(0))) {
            sb = new StringBuilder(64);
            sb.append(hours);
            sb.append("h");
            sb.append(":");
            sb.append(minutes);
            sb.append("m");
            sb.append(":");
            sb.append(seconds);
            sb.append("s");
        } else {
            sb = new StringBuilder(64);
            sb.append(days);
            sb.append("d");
            sb.append(":");
            sb.append(hours);
            sb.append("h");

        }

        return (sb.toString());
    }

    private void startPeriodicUpdates() {
        handler.post(updateTask);
        running = true;
    }

    /**
     * The remaining time is referenceTime minus now. Only a gap of at least 1 ms is returned as
     * text. At zero or below it calls stopPeriodicUpdates and returns an empty string, which
     * updateText takes as a signal to keep the current text.
     */
    private CharSequence getRelativeTimeDisplayString() {
        long now = System.currentTimeMillis();
        long difference = referenceTime - now;

        CharSequence relativeTimeDisplayString = null;
        if (difference >= 0) {
            relativeTimeDisplayString = formatDuration(difference);
        }
        if (difference >= 1) {
            AppLogger.getInstance().info("Actual Timer", "" + relativeTimeDisplayString);
            return relativeTimeDisplayString;
        } else {
            stopPeriodicUpdates();
            return "";
        }
    }

    /**
     * Does nothing while no reference time is set, and leaves the last shown text in place once
     * the countdown has run out.
     */
    private void updateText() {
        if (referenceTime == -1) {
            return;
        }
        CharSequence relativeTimeDisplayString = getRelativeTimeDisplayString();
        if (!relativeTimeDisplayString.equals("")) {
            setText(relativeTimeDisplayString);
        }
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        updateText();
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        updateText();
    }

    /**
     * removeCallbacks matches by runnable instance, so only the current updateTask is removed.
     */
    public void stopPeriodicUpdates() {
        AppLogger.getInstance().info("stopTaskForPeriodicallyUpdatingRelativeTime", "in stopTaskForPeriodicallyUpdatingRelativeTime ");
        handler.removeCallbacks(updateTask);
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
        // The old task must be removed before updateTask is replaced, because afterwards no
        // reference to it remains and it would keep reposting itself.
        stopPeriodicUpdates();
        updateTask = new UpdateTask(referenceTime);
        startPeriodicUpdates();
        updateText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPeriodicUpdates();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPeriodicUpdates();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        SavedState.setSavedReferenceTime(savedState, referenceTime);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only SavedState carries a reference time; any other state goes straight to the
        // superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        referenceTime = SavedState.getSavedReferenceTime(savedState);
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE posts the task again, while GONE and INVISIBLE remove it so no ticks run while
        // the view is hidden.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopPeriodicUpdates();
        } else {
            startPeriodicUpdates();
        }
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public void setListener(TimerListener timerListener) {
    }

    /**
     * Parcelable holder that adds the reference time after the base view state; CREATOR rebuilds
     * it from a parcel through the private constructor.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private long savedReferenceTime;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            savedReferenceTime = in.readLong();
        }

        static long getSavedReferenceTime(SavedState savedState) {
            return savedState.savedReferenceTime;
        }

        static void setSavedReferenceTime(SavedState savedState, long referenceTime) {
            savedState.savedReferenceTime = referenceTime;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The long is written after the superclass data and read back in the same order by the
            // Parcel constructor, so changing one side alone would misread the parcel.
            super.writeToParcel(dest, flags);
            dest.writeLong(savedReferenceTime);
        }
    }

    /**
     * Self-rescheduling tick: each run redraws the owning view, then posts itself again one second
     * later on the same handler.
     */
    private class UpdateTask implements Runnable {
        private long referenceTime;

        UpdateTask(long referenceTime) {
            this.referenceTime = referenceTime;
        }

        @Override
        public void run() {
            refreshFromTask(RelativeTimeTextView.this);
            getHandler(RelativeTimeTextView.this).postDelayed(this, 1000);
        }
    }

}
