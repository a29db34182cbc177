package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * Serves two independent uses. The static attach/detach path reports keyboard visibility through a
 * callback. The public constructor instead pads an anchor view by the keyboard height. Each
 * instance uses only one of them.
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * One watcher per callback; attaching the same callback again replaces the previous watcher.
     */
    private static HashMap callbacks = new HashMap();

    /**
     * Visibility of the soft keyboard. Used to prevent spurious onKeyboardVisibilityChanged events.
     */
    private Boolean keyboardVisible = null;

    private KeyboardVisibilityListener callback;
    private View contentView;
    private float density;

    /**
     * Notified when the soft keyboard is shown or hidden.
     */
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    /**
     * Constructs a new SoftKeyboardWatcher. The root view of the provided {@link Activity}'s content layout is used to monitor
     * visibility changes.
     *
     * @param activity the {@link Activity} whose root view will be watched for visibility changes
     */
    private SoftKeyboardWatcher(Activity activity, KeyboardVisibilityListener callback) {
        this.callback = callback;
        // Takes the first child of android.R.id.content, the activity's own layout root.
        // setContentView must already have run, otherwise there is no child and the next line
        // fails.
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        density = activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Attaches a KeyboardVisibilityListener to {@code activity} and watches for changes in soft keyboard visibility. Clients will
     * receive notifications of visibility changes via the provided callback.
     *
     * @param activity activity
     * @param callback callback
     */
    public static void attach(Activity activity, KeyboardVisibilityListener callback) {
        // Removing the earlier watcher first takes its layout listener off the old view tree;
        // otherwise it would keep firing after the map entry is replaced.
        detach(callback);
        callbacks.put(callback, new SoftKeyboardWatcher(activity, callback));
    }

    /**
     * Stops the watcher registered for {@code callback}, if any.
     *
     * @param callback callback
     */
    public static void detach(KeyboardVisibilityListener callback) {
        if (callbacks.containsKey(callback)) {
            ((SoftKeyboardWatcher) callbacks.get(callback)).unregister();
            callbacks.remove(callback);
        }
    }

    private void unregister() {
        // Clearing the callback makes a layout pass already under way do nothing, since
        // onGlobalLayout only reports when callback is non-null.
        callback = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private View anchorView;
    private View decorView;

    /**
     * This path never sets callback or contentView and never registers this object's own
     * onGlobalLayout, only layoutListener. Stop it with removeLayoutListener, not detach.
     */
    public SoftKeyboardWatcher(Activity activity, View anchorView) {
        decorView = activity.getWindow().getDecorView();
        this.anchorView = anchorView;
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void removeLayoutListener() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    // Pads the anchor view at the bottom by the height of the screen area hidden by the keyboard.
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Example: heightPixels 2400 and a visible frame ending at 1500 give 900 px of
            // padding. Zero means nothing covers the bottom.
            final int keyboardHeight = screenHeight - r.bottom;

            if (keyboardHeight != 0) {
                // Padding is only reset when it differs, because setPadding requests another
                // layout and would re-enter this listener every pass. Left, top and right padding
                // are always set to 0.
                if (anchorView.getPaddingBottom() != keyboardHeight) {
                    anchorView.setPadding(0, 0, 0, keyboardHeight);
                }
            } else {
                if (anchorView.getPaddingBottom() != 0) {
                    anchorView.setPadding(0, 0, 0, 0);
                }
            }

        }
    };

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();

        contentView.getWindowVisibleDisplayFrame(r);

        // Example: root height 2400 px and a visible frame 1400 px tall give 1000 px. At density
        // 2.75 that is about 364 dp, so the keyboard counts as visible.
        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
        float dp = heightDiff / density;
        // More than 200dp hidden is treated as the keyboard being shown
        boolean isVisible = dp > 200;

        if (callback != null) {
            // The first layout pass always reports, since the state starts as null. After that,
            // only changes are reported.
            if (keyboardVisible == null || isVisible != keyboardVisible) {
                keyboardVisible = isVisible;
                callback.onKeyboardVisibilityChanged(isVisible);
            }
        }
    }
}
