/*
 * Draws the bar itself in onDraw and places the child images by hand in onLayout, using the
 * anchor's screen position and the opening touch stored by show. Touch events are mapped to a
 * reaction index by reactionAt and highlighted through select. On release, pick asks
 * reactionSelectedListener, reports the label to the adapter listener and then runs
 * dismissListener. The owning popup calls show for each opening and onDismiss when its window
 * closes.
 */
package eltalia.parenting.app.memories.reactionviewui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.memories.MemoryPostViewHolder;
import app.reactions.PopupGravity;
import app.reactions.Reaction;
import app.reactions.ReactionAdapterListener;
import app.reactions.ReactionsConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reaction picker inside ReactionPopupWindow: a rounded bar of the configured reactions above
 * the like view (below it when there is no room). Touching a reaction enlarges it and shows its
 * label; lifting the finger on it picks it, and a tap elsewhere closes the picker. The events of
 * the gesture that opened the picker only place it.
 */
public class ReactionViewGroup extends ViewGroup {

    private final View rippleView;
    private final View targetView;
    private final int position;
    private final MemoryPostViewHolder parentHolder;
    private final int anchorGap;
    /**
     * Holder from the memories filter list; when it is set, a pick is also reported through
     * onFilterSelected.
     */
    private final eltalia.parenting.app.memories.memoriesfilter.MemoryPostViewHolder filterHolder;
    private final ReactionsConfig config;
    /**
     * One ImageView per configured reaction, in config order. An index into this list is the
     * reaction index passed to the listeners and to the text provider.
     */
    private final List<ImageView> reactionViews = new ArrayList<>();
    private final TextView labelView;
    private final GradientDrawable barBackground = new GradientDrawable();
    /**
     * Area of the bar in this view's own coordinates, set in onLayout and used for the background
     * bounds and for hit tests.
     */
    private final Rect bar = new Rect();
    /**
     * Raw screen point of the opening touch. It stays (-1, -1) until show runs, and that value
     * makes onLayout centre the bar.
     */
    private IntPair touch = new IntPair(-1, -1);
    /**
     * Event time of the opening gesture, compared in onTouchEvent against each event's down time.
     */
    private long shownAt;
    /**
     * Index of the highlighted reaction, or -1 when none is highlighted.
     */
    private int selected = -1;
    /**
     * Returns false to veto a pick; the picker then stays open and nothing is reported.
     */
    private Function1<? super Integer, Boolean> reactionSelectedListener;
    private Function1<? super Boolean, Unit> reactionPopupStateChangeListener;
    private ReactionAdapterListener showSelectedViewDetails;
    private Runnable dismissListener;

    public ReactionViewGroup(View rippleView, View targetView, int position, MemoryPostViewHolder parentHolder, int anchorGap,
                             eltalia.parenting.app.memories.memoriesfilter.MemoryPostViewHolder filterHolder, Context context,
                             ReactionsConfig config) {
        super(context);
        this.rippleView = rippleView;
        this.targetView = targetView;
        this.position = position;
        this.parentHolder = parentHolder;
        this.anchorGap = anchorGap;
        this.filterHolder = filterHolder;
        this.config = config;
        // A ViewGroup skips onDraw by default, and the bar background is painted there, so drawing
        // has to be switched on.
        setWillNotDraw(false);
        barBackground.setColor(config.getPopupColor());
        barBackground.setAlpha(config.getPopupAlphaValue());
        barBackground.setCornerRadius(config.getPopupCornerRadius());
        // Images are added before the label, so the label, added last, draws above them.
        for (Reaction reaction : config.getReactions()) {
            ImageView view = new ImageView(context);
            view.setImageDrawable(reaction.getImage());
            view.setScaleType(reaction.getScaleType());
            reactionViews.add(view);
            addView(view);
        }
        labelView = new TextView(context);
        labelView.setBackground(config.getTextBackground());
        labelView.setTextColor(config.getTextColor());
        labelView.setPadding(config.getTextHorizontalPadding(), config.getTextVerticalPadding(), config.getTextHorizontalPadding(), config.getTextVerticalPadding());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getTextSize());
        labelView.setTypeface(config.getTypeface());
        // Stays hidden until a reaction with non-empty text is highlighted.
        labelView.setVisibility(INVISIBLE);
        addView(labelView);
    }

    public void setReactionSelectedListener(Function1<? super Integer, Boolean> listener) {
        reactionSelectedListener = listener;
    }

    public void setReactionPopupStateChangeListener(Function1<? super Boolean, Unit> listener) {
        reactionPopupStateChangeListener = listener;
    }

    public void setShowSelectedViewDetails(ReactionAdapterListener listener) {
        showSelectedViewDetails = listener;
    }

    public void setDismissListener(Runnable listener) {
        dismissListener = listener;
    }

    /** Opens the picker for the gesture of event on view v. */
    public void show(MotionEvent event, View v) {
        shownAt = event.getEventTime();
        touch = new IntPair((int) event.getRawX(), (int) event.getRawY());
        // Clears any highlight left from an earlier opening; requestLayout then places the bar for
        // the new touch.
        select(-1);
        requestLayout();
    }

    /** The popup closes: no reaction stays highlighted. */
    public void onDismiss() {
        select(-1);
        if (reactionPopupStateChangeListener != null) {
            reactionPopupStateChangeListener.invoke(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = config.getReactionSize();
        for (ImageView view : reactionViews) {
            view.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // The label is measured at its natural size, while the group takes the whole size its
        // parent offers so the bar can sit anywhere inside it.
        labelView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = config.getReactionSize();
        int gap = config.getHorizontalMargin();
        int margin = config.getPopupMargin();
        // A gap comes before each image and one after the last: 6 reactions of size 40 with a gap
        // of 8 give 6*48+8 = 296.
        int width = reactionViews.size() * (size + gap) + gap;
        int height = size + 2 * config.getVerticalMargin();
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] anchor = new int[2];
        // targetView is the anchor when it is given; otherwise the ripple view is.
        View anchorView = targetView != null ? targetView : rippleView;
        anchorView.getLocationOnScreen(anchor);
        // Bar centre in local x: the view's centre for CENTER gravity or when no touch was stored,
        // otherwise the touch's screen x minus this view's screen x.
        int centerX = config.getPopupGravity() == PopupGravity.CENTER || touch.getFirst() < 0 ? getWidth() / 2 : touch.getFirst() - self[0];
        // Keeps the margin on both sides. With a view width of 400, bar width 296, margin 10 and
        // centre 380: min(232, 94) = 94, then max(10, 94) = 94. A bar wider than the view minus
        // both margins starts at the left margin.
        int left = Math.max(margin, Math.min(centerX - width / 2, getWidth() - margin - width));
        // Places the bar's bottom anchorGap above the anchor's top, after turning both screen
        // positions into local ones.
        int top = anchor[1] - self[1] - anchorGap - height;
        // When there is no room above, the bar moves to anchorGap below the anchor's bottom.
        if (top < margin) {
            top = anchor[1] - self[1] + anchorView.getHeight() + anchorGap;
        }
        bar.set(left, top, left + width, top + height);
        barBackground.setBounds(bar);
        for (int i = 0; i < reactionViews.size(); i++) {
            int x = left + gap + i * (size + gap);
            reactionViews.get(i).layout(x, top + config.getVerticalMargin(), x + size, top + config.getVerticalMargin() + size);
        }
        // Placed again here so that the label follows the bar after every layout pass.
        layoutLabel();
    }

    private void layoutLabel() {
        if (selected < 0) {
            return;
        }
        ImageView view = reactionViews.get(selected);
        int w = labelView.getMeasuredWidth();
        int h = labelView.getMeasuredHeight();
        // The label is centred over the highlighted image and clamped into the view; a label wider
        // than the view ends at x = 0.
        int x = Math.max(0, Math.min((view.getLeft() + view.getRight() - w) / 2, getWidth() - w));
        // Sits one vertical margin above the bar, or at the top edge if that would put it above
        // the view.
        int y = Math.max(0, bar.top - h - config.getVerticalMargin());
        labelView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        barBackground.draw(canvas);
    }

    private void select(int index) {
        // The early return skips the text provider and the re-measuring while a finger moves
        // within one reaction.
        if (index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < reactionViews.size(); i++) {
            // The highlighted image is drawn 1.3 times its size. Scaling does not change layout,
            // so the neighbouring images do not move.
            float scale = i == index ? 1.3f : 1f;
            reactionViews.get(i).setScaleX(scale);
            reactionViews.get(i).setScaleY(scale);
        }
        CharSequence label = index < 0 ? null : config.getReactionTextProvider().invoke(index);
        labelView.setText(label);
        labelView.setVisibility(label == null || label.length() == 0 ? INVISIBLE : VISIBLE);
        if (index >= 0) {
            // The label is measured again for its new text before layoutLabel reads its measured
            // size.
            labelView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layoutLabel();
        }
    }

    private int reactionAt(float x, float y) {
        // Only the bar's height counts. Each image's hit range is widened by half a gap on each
        // side, so a touch in a gap between two images picks the nearer one. The strip before the
        // first image and after the last is half a gap wide and matches nothing.
        if (y < bar.top || y > bar.bottom) {
            return -1;
        }
        for (int i = 0; i < reactionViews.size(); i++) {
            View view = reactionViews.get(i);
            if (x >= view.getLeft() - config.getHorizontalMargin() / 2f && x <= view.getRight() + config.getHorizontalMargin() / 2f) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Comparing the down time rather than the event time also keeps out the later MOVE and UP
        // events of the opening gesture, which are consumed without acting.
        if (event.getDownTime() <= shownAt) {
            return true;
        }
        int index = reactionAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                select(index);
                break;
            case MotionEvent.ACTION_UP:
                // Releasing on a reaction picks it. Releasing inside the bar but on no reaction
                // does nothing, and releasing outside the bar closes the picker.
                if (index >= 0) {
                    pick(index);
                } else if (!bar.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
                break;
            // A cancelled gesture only clears the highlight and leaves the picker open.
            case MotionEvent.ACTION_CANCEL:
                select(-1);
                break;
            default:
                break;
        }
        return true;
    }

    private void pick(int index) {
        if (reactionSelectedListener != null && !reactionSelectedListener.invoke(index)) {
            return;
        }
        CharSequence label = config.getReactionTextProvider().invoke(index);
        // A null label is reported as an empty string.
        String text = label == null ? "" : label.toString();
        if (showSelectedViewDetails != null) {
            // When both holders are set, both callbacks run with the same position; onQueryChanged
            // runs whenever the adapter listener is set.
            if (parentHolder != null) {
                showSelectedViewDetails.onReactionChanged(text, parentHolder, position);
            }
            if (filterHolder != null) {
                showSelectedViewDetails.onFilterSelected(text, filterHolder, position);
            }
            showSelectedViewDetails.onQueryChanged(text);
        }
        // Runs even when no adapter listener is set, so every pick that is not vetoed closes the
        // picker.
        dismiss();
    }

    /**
     * Only runs the listener; clearing the highlight and calling the state callback happen in
     * onDismiss.
     */
    private void dismiss() {
        if (dismissListener != null) {
            dismissListener.run();
        }
    }
}
