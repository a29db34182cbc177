/*
 * Shows a snackbar-style bar inside the layout. inflateLayout builds the children and must run
 * before the other setters; setMessageAndAction fills in the text and the action button. show
 * makes the bar visible, animates it in according to AnimationType, and posts an automatic hide.
 * The hide comes either from the timer, which calls onSnackBarHidden, or from a click on the
 * action, which cancels the timer and calls onActionClicked. A main-thread Handler holds the
 * pending hide, and each show clears it first so the timer restarts.
 */
package eltalia.parenting.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import eltalia.commonlibrary.app.utils.AppUtils;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class CustomNewSnackBarView extends LinearLayout implements View.OnClickListener {
    private final String tag = "CustomNewSnackBarView";
    LinearLayout snackBarLayout;
    private TextView messageView;
    private Button actionButton;
    private ActionListener actionListener;
    private Context context;

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CustomNewSnackBarView(Context context) {
        super(context,null);
        this.context=context;
    }

    public CustomNewSnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    /**
     * While false, showing only changes visibility and hiding sets GONE at once.
     */
    private boolean animationsEnabled = true;

    private AnimationType animationType = AnimationType.SNACK_BAR;

    public void setAnimationType(AnimationType type) {
        this.animationType = type;
    }

    private void showWithAnimation(final TextView messageView, final Button actionButton) {
        if (!animationsEnabled) return;

        // SNACK_BAR first shifts the bar down by its own height, then slides it to 0 over 250 ms.
        // When the slide starts, the message and button fade in over 180 ms after a 70 ms delay.
        if (animationType == AnimationType.SNACK_BAR) {
            ViewCompat.setTranslationY(this, getHeight());
            ViewCompat.animate(this).translationY(0).setInterpolator(new LinearInterpolator()).setDuration(250).setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {

                }

                @Override
                public void onAnimationStart(View view) {
                    animateShow(70, 180, messageView, actionButton);
                }
            }).start();

        } else if (animationType == AnimationType.FADE_IN_FADE_OUT || animationType == AnimationType.FADE_IN_ONLY) {
            // The fade types start fully transparent and reach full opacity in 250 ms;
            // FADE_OUT_ONLY has no show animation and simply appears.
            setAlpha(0f);
            animate().alpha(1f).setDuration(250).setListener(null);
        }
    }

    private void hideWithAnimation(final View messageView, final View actionButton, ActionListener actionListener) {
        if (!animationsEnabled) {
            setVisibility(GONE);
            return;
        }

        // The bar slides 10 px past its own height so it fully leaves, the children fade as it
        // starts, and GONE is set only when the slide ends. The translation stays in place until
        // the next show resets it.
        if (animationType == AnimationType.SNACK_BAR) {
            int bottom = getHeight();
            ViewCompat.animate(this)
                    .translationY(bottom + 10)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(250)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationStart(View view) {
                            animateHide(0, 180, messageView, actionButton);
                        }
                    }).start();
        } else if (animationType == AnimationType.FADE_IN_FADE_OUT || animationType == AnimationType.FADE_OUT_ONLY) {
            // Alpha is restored to 1 after hiding because the slide animation and the no-animation
            // path never set alpha themselves.
            animate().alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                    setAlpha(1f); // Reset alpha
                }
            });
        } else {
            // FADE_IN_ONLY, or any type not handled above, hides immediately without animation.
            setVisibility(GONE);
        }
    }

    /**
     * The message view always fades; the button fades only when VISIBLE. Setting the start alpha
     * first makes each run begin from a fixed value, even if an earlier fade was interrupted.
     */
    void animateShow(int millisecondsToStartAfter, int duration, View view, View actionButton) {
        ViewCompat.setAlpha(view, 0);
        ViewCompat.animate(view).alpha(1)
                .setDuration(duration)
                .setStartDelay(millisecondsToStartAfter)
                .start();

        if (actionButton.getVisibility() == VISIBLE) {
            ViewCompat.setAlpha(actionButton, 0);
            ViewCompat.animate(actionButton).alpha(1)
                    .setDuration(duration)
                    .setStartDelay(millisecondsToStartAfter)
                    .start();
        }
    }

    /**
     * Same rules as animateShow, fading from 1 to 0.
     */
    void animateHide(int millisecondsToStartAfter, int duration, View view, View actionButton) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.animate(view).alpha(0)
                .setDuration(duration)
                .setStartDelay(millisecondsToStartAfter)
                .start();

        if (actionButton.getVisibility() == VISIBLE) {
            ViewCompat.setAlpha(actionButton, 1);
            ViewCompat.animate(actionButton).alpha(0)
                    .setDuration(duration)
                    .setStartDelay(millisecondsToStartAfter)
                    .start();
        }
    }

    public void setBackGround(Drawable drawable) {
        // snackBarLayout is assigned only for LISTING_ERROR_MSG and the default layout; after a
        // LISTING_COUNT inflate it stays unassigned, so this needs another layout type.
        snackBarLayout.setBackground(drawable);
    }

    public void setSnackBarActionTextHeight(int height) {
        actionButton.setHeight((int) AppUtils.dpToPx(height, actionButton.getContext()));
    }

    public void setSnackBarActionTextPadding(int left, int top, int right, int bottom) {
        actionButton.setPadding(left, top, right, bottom);
    }

    public void setSnackBarActionTextColor(int color) {
        actionButton.setTextColor(AppUtils.getColorSafe(actionButton.getContext(), color));
    }

    public void setSnackBarTextVisibility(int visibility) {
        messageView.setVisibility(visibility);
    }

    /**
     * Each call inflates another layout into this view. Every layout used must hold views with the
     * snackbar_text and snackbar_action ids, because the setters and animations use both.
     */
    public void inflateLayout(LayoutType type) {

        if (type == LayoutType.LISTING_COUNT) {
            LayoutInflater.from(context).inflate(LayoutIds.toast_count, this);
        } else if (type == LayoutType.LISTING_ERROR_MSG) {
            LayoutInflater.from(context).inflate(LayoutIds.layout_custom_snackbar_noaction, this);
            snackBarLayout = findViewById(ViewIds.llMainSnackbar);
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.layout_custom_snackbar, this);
            snackBarLayout = findViewById(ViewIds.llMainSnackbar);
        }

        messageView = findViewById(ViewIds.snackbar_text);
        actionButton = findViewById(ViewIds.snackbar_action);

    }

    public void setMessageAndAction(CharSequence message, CharSequence actionText) {
        messageView.setText(message);
        // Blank or whitespace-only action text clears and disables the button without attaching
        // this view as its click handler; actionText must not be null.
        if (actionText.toString().trim().equalsIgnoreCase("") || actionText.toString().trim().length() <= 0) {
            actionButton.setText("");
            actionButton.setEnabled(false);

        } else {
            actionButton.setEnabled(true);
            actionButton.setText(actionText);
            // Clicks on the button reach onClick below.
            actionButton.setOnClickListener(this);
        }
    }

    /**
     * On the timer path the listener is told first, then the bar animates out. The listener is
     * called without a null check, so one must be set before show.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            actionListener.onSnackBarHidden();
            hideWithAnimation(messageView, actionButton, actionListener);
        }
    };

    public void show(int duration) {
        try {
            setVisibility(VISIBLE);
            showWithAnimation(messageView, actionButton);
            // Clears any hide still pending from an earlier show, so the new duration, in
            // milliseconds, starts now.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        try {
            // Cancels the pending timer first so onSnackBarHidden is not called after a click. If
            // the listener throws, the exception is printed and the bar stays shown.
            handler.removeCallbacksAndMessages(null);
            actionListener.onActionClicked();
            hideWithAnimation(messageView, actionButton, actionListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnActionButtonClickListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * onActionClicked fires on a button click; onSnackBarHidden fires only when the timer hides
     * the bar.
     */
    public interface ActionListener {
        public void onActionClicked();

        public void onSnackBarHidden();
    }

    /**
     * Any value other than LISTING_COUNT and LISTING_ERROR_MSG, such as UNDO, selects the layout
     * with an action button.
     */
    public enum LayoutType {
        UNDO, LISTING_COUNT,LISTING_ERROR_MSG;
    }

    /**
     * SNACK_BAR slides; FADE_IN_FADE_OUT fades both ways; FADE_IN_ONLY fades in and hides at once;
     * FADE_OUT_ONLY appears at once and fades out.
     */
    public enum AnimationType {
        SNACK_BAR, FADE_IN_FADE_OUT, FADE_IN_ONLY, FADE_OUT_ONLY;
    }
}
