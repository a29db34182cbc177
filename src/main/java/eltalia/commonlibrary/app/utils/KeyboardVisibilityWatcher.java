package eltalia.commonlibrary.app.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Detects the soft keyboard by polling the root view's bottom edge on screen from a background
 * thread. Listener calls come from that thread, not the main thread.
 */
public class KeyboardVisibilityWatcher implements View.OnFocusChangeListener {
    private ViewGroup rootView;
    private InputMethodManager inputMethodManager;
    private int[] location;
    private int savedHeight;
    private boolean keyboardShown;
    private List editTexts;

    private View focusedView;

    private KeyboardSettleThread waitThread;

    /**
     * The polling thread starts here and runs until stop() is called. Only EditTexts already in
     * the tree at this point get the focus listener.
     */
    public KeyboardVisibilityWatcher(ViewGroup rootView, InputMethodManager im) {
        this.rootView = rootView;
        makeFocusable();

        registerEditTexts(rootView);

        inputMethodManager = im;
        location = new int[2];
        keyboardShown = false;

        waitThread = new KeyboardSettleThread();
        waitThread.start();
    }

    /**
     * Bottom edge in screen pixels. Example: top at y 100 with height 1800 gives 1900. It shrinks
     * when the keyboard resizes the window.
     */
    private int computeViewBottom() {
        rootView.getLocationOnScreen(location);
        return location[1] + rootView.getHeight();
    }

    private void registerEditTexts(ViewGroup parent) {
        if (editTexts == null) {
            editTexts = new ArrayList();
        }
        for (int i = 0, n = parent.getChildCount(); i <= n - 1; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                registerEditTexts((ViewGroup) child);
            }
            if (child instanceof EditText) {
                EditText editText = ((EditText) child);
                editText.setOnFocusChangeListener(this);
                editText.setCursorVisible(true);
                editTexts.add(editText);
            }
        }
    }

    private void makeFocusable() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    public void hideKeyboard() {
        if (keyboardShown) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
            keyboardShown = false;
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        // Must be set before any EditText gains focus; run() calls the listener without a null
        // check.
        waitThread.setListener(listener);
    }

    /**
     * Clears running and wakes the thread, so every loop in run() exits and no further events are
     * sent.
     */
    public void stop() {
        waitThread.stopWaiting();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedView = v;

            if (!keyboardShown) {
                // Taken before the keyboard moves the view, so the thread can compare against the
                // unshifted bottom.
                savedHeight = computeViewBottom();

                // if we switch from one focused EditText to another, it'll cause the keyboard to
                // disappear and immediately reappear. we don't want the barrage of "keyboard
                // hidden" and "keyboard shown" events to register. hence, we must wait out the
                // intermediate disappearance
                waitThread.wakeUp();

                keyboardShown = true;
            }
        }
    }

    /**
     * Runs one detection cycle for each wakeUp, then waits again.
     */
    private class KeyboardSettleThread extends Thread {
        private AtomicBoolean running = new AtomicBoolean(true);

        private KeyboardListener listener;

        public void wakeUp() {
            synchronized (this) {
                notify();
            }
        }

        public void setListener(KeyboardListener l) {
            listener = l;
        }

        public void stopWaiting() {
            synchronized (this) {
                running.set(false);
                notify();
            }
        }

        @Override
        public void run() {
            while (running.get()) {
                synchronized (this) {
                    try {
                        // A wakeUp that arrives while a cycle is still running does not start a
                        // new one. Only a wakeUp received while waiting here does.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                int bottom = computeViewBottom();

                // wait out the rapid changes in bottom
                while (bottom == savedHeight && running.get()) {
                    bottom = computeViewBottom();
                }

                // keyboard is shown!
                if (running.get()) {
                    listener.onKeyboardShown();
                }

                // don't consider the keyboard shown if it happened to be, after this long wait,
                // it has moved above savedHeight -- we can't know if it's because the keyboard is
                // actually shown (it was shown manually while waiting) or it never left in the
                // first place, hence user cancelled, so this is sorted out by the loop below
                while (bottom >= savedHeight && running.get()) {
                    bottom = computeViewBottom();
                }

                // the keyboard is up: keep checking, extra patient this time, until the bottom is
                // back at savedHeight
                while (bottom != savedHeight && running.get()) {
                    // let's wait before checking again!
                    synchronized (this) {
                        try {
                            // Waits 500 ms between checks here, unlike the tight polling in the
                            // two loops above.
                            wait(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    bottom = computeViewBottom();
                }

                // keyboard is hidden once, after the long wait, the bottom is back at savedHeight
                if (running.get()) {
                    listener.onKeyboardHidden();
                }

                // mark it as hidden
                // XXX this could cause some concurrency issues because it is set elsewhere
                if (keyboardShown && running.get()) {
                    keyboardShown = false;
                }

                // clear focus -- this will be reached when user dismisses the Activity AND when
                // user hides the keyboard after clicking the EditText
                if (running.get()) {
                    // clearFocus must run on the UI thread, so it is posted through the handler.
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the watcher, so the watcher must be built on
     * the main thread for clearFocus to run there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && focusedView != null) {
                focusedView.clearFocus();
                focusedView = null;
            }
        }
    };

    public interface KeyboardListener {
        /**
         * Keyboard has just been shown.
         */
        public void onKeyboardShown();

        /**
         * Keyboard has just been hidden.
         */
        public void onKeyboardHidden();
    }
}
