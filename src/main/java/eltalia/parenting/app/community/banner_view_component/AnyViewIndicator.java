/*
 * Shows a row or column of dot views, one per item, and marks the current item with its own
 * drawable and an animator. Construction first reads XML attributes, then fills unset values with
 * defaults and inflates four animators: a timed and a zero-duration copy for selecting, and the
 * same two for deselecting. setItemCount rebuilds every dot using the zero-duration animators, so
 * each dot starts in its final state; setCurrentPosition moves the highlight using the timed
 * animators. selectedIndex remembers the highlighted child so the next update can revert it, and
 * subclasses may override getCurrentPosition and getItemCount to read another source.
 */
package eltalia.parenting.app.community.banner_view_component;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import app.resources2.AnimatorIds;
import app.resources2.DrawableIds;
import app.resources2.StyleableIds;

public class AnyViewIndicator extends LinearLayout {

    /**
     * Plays an animator backwards: for inputs 0 to 1 it returns 1 minus the input, so 0.25 maps to
     * 0.75 and the animation's end state becomes its start state.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return Math.abs(1.0f - input);
        }
    }

    /**
     * Child index of the dot now drawn as selected, or -1 when none; updateSelection reads it as
     * the dot to revert before moving the highlight.
     */
    protected int selectedIndex = -1;
    /**
     * -1 in width, height and margin marks a value not set in XML; applyDefaults replaces each one
     * with 5 dp.
     */
    private int margin = -1;
    private int width = -1;
    private int height = -1;
    private int animatorResId = AnimatorIds.scale_with_alpha;
    /**
     * 0 means no separate deselect animator, so createReverseAnimator plays the select animator
     * backwards instead.
     */
    private int reverseAnimatorResId = 0;
    private int selectedDrawableRes;
    /**
     * The chained assignment gives both drawables the same default before any attribute is read.
     */
    private int unselectedDrawableRes = selectedDrawableRes = DrawableIds.white_radius;
    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    private Animator selectedAnimator;
    private Animator unselectedAnimator;
    private boolean animationEnabled = true;
    /**
     * The instant pair gets duration 0 in applyDefaults and is used only while rebuilding dots, so
     * each new dot jumps straight to its end state.
     */
    private Animator selectedInstantAnimator;
    private Animator unselectedInstantAnimator;
    private int itemCount;

    private Animator loadAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorResId);
    }

    public AnyViewIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Appends one dot of width by height pixels with margin on both sides along the layout axis,
     * so two neighbours are 2 × margin apart. A run still in progress on the shared animator is
     * finished first, because setTarget moves that single animator on to the new dot.
     */
    private void addIndicator(int orientation, int drawable, Animator animator) {
        if (animationEnabled && animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View indicator = new View(getContext());
        indicator.setBackgroundResource(drawable);
        addView(indicator, width, height);

        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        if (orientation == HORIZONTAL) {
            params.rightMargin = params.leftMargin = margin;
        } else {
            params.bottomMargin = params.topMargin = margin;
        }

        indicator.setLayoutParams(params);

        if (animationEnabled) {
            animator.setTarget(indicator);
            animator.start();
        }
    }

    /**
     * Must run after readAttributes, which leaves -1 or 0 for anything not given. Each animator is
     * inflated separately so the select and deselect runs can target different dots at the same
     * time.
     */
    private void applyDefaults(Context context) {

        if (width < 0) {
            width = dpToPx(5);
        }
        if (height < 0) {
            height = dpToPx(5);
        }
        if (margin < 0) {
            margin = dpToPx(5);
        }

        if (animatorResId == 0) {
            animatorResId = AnimatorIds.scale_with_alpha;
        }

        selectedAnimator = loadAnimator(context);
        selectedInstantAnimator = loadAnimator(context);
        selectedInstantAnimator.setDuration(0);

        unselectedAnimator = createReverseAnimator(context);
        unselectedInstantAnimator = createReverseAnimator(context);
        unselectedInstantAnimator.setDuration(0);

        if (selectedDrawableRes == 0) {
            selectedDrawableRes = DrawableIds.white_radius;
        }

        if (unselectedDrawableRes == 0) {
            unselectedDrawableRes = selectedDrawableRes;
        }
    }

    private Animator createReverseAnimator(Context context) {
        if (reverseAnimatorResId == 0) {
            final Animator reverseAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
            reverseAnimator.setInterpolator(new ReverseInterpolator());

            return reverseAnimator;
        }

        return AnimatorInflater.loadAnimator(context, reverseAnimatorResId);
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 5 dp gives 10.5 and is cut to 10; at density
     * 1.5 it gives 8.0, so 8.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + .5f);
    }

    protected int getItemCount() {
        return itemCount;
    }


    /**
     * Drops and recreates every dot. A negative current position is treated as 0, so with three
     * items and position -1 the first dot is the selected one.
     */
    private void rebuildIndicators() {
        removeAllViews();
        final int itemCount = getItemCount();
        if (itemCount <= 0) {
            return;
        }
        int currentItem = getCurrentPosition();
        final int orientation = getOrientation();
        if (currentItem < 0) {
            currentItem = 0;
        }
        for (int i = 0; i < itemCount; i++) {
            if (currentItem == i) {
                addIndicator(orientation, selectedDrawableRes, selectedInstantAnimator);
            } else {
                addIndicator(orientation, unselectedDrawableRes, unselectedInstantAnimator);
            }
        }
    }

    /**
     * Without an AttributeSet the field initialisers stand and orientation and gravity keep
     * LinearLayout's own values. Any orientation value other than VERTICAL becomes HORIZONTAL, and
     * a missing gravity becomes CENTER.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.AnyViewIndicator);

        width = typedArray.getDimensionPixelSize(StyleableIds.AnyViewIndicator_avi_width, -1);
        height = typedArray.getDimensionPixelSize(StyleableIds.AnyViewIndicator_avi_height, -1);
        margin = typedArray.getDimensionPixelSize(StyleableIds.AnyViewIndicator_avi_margin, -1);

        animatorResId = typedArray.getResourceId(StyleableIds.AnyViewIndicator_avi_animator, AnimatorIds.scale_with_alpha);
        reverseAnimatorResId = typedArray.getResourceId(StyleableIds.AnyViewIndicator_avi_animator_reverse, 0);

        selectedDrawableRes = typedArray.getResourceId(StyleableIds.AnyViewIndicator_avi_drawable, DrawableIds.white_radius);
        unselectedDrawableRes = typedArray.getResourceId(StyleableIds.AnyViewIndicator_avi_drawable_unselected, selectedDrawableRes);
        animationEnabled = typedArray.getBoolean(StyleableIds.AnyViewIndicator_avi_animation_enable, true);

        int orientation = typedArray.getInt(StyleableIds.AnyViewIndicator_avi_orientation, -1);
        orientation = orientation == VERTICAL ? VERTICAL : HORIZONTAL;
        setOrientation(orientation);

        int gravity = typedArray.getInt(StyleableIds.AnyViewIndicator_avi_gravity, -1);
        gravity = gravity < 0 ? Gravity.CENTER : gravity;
        setGravity(gravity);

        typedArray.recycle();
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        applyDefaults(context);
    }

    /**
     * Ends any running timed animator, reverts the dot at selectedIndex to the unselected drawable
     * and animates it out, then highlights the child at getCurrentPosition. getChildAt gives null
     * for an index outside the children, so a position of -1 highlights nothing but is still
     * stored, which makes the next call skip the revert.
     */
    protected void updateSelection() {
        if (animationEnabled) {
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
                unselectedAnimator.cancel();
            }
            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
                selectedAnimator.cancel();
            }
        }

        if (selectedIndex >= 0) {

            View oldIndicator = getChildAt(selectedIndex);
            if (oldIndicator != null) {
                oldIndicator.setBackgroundResource(unselectedDrawableRes);
                if (animationEnabled) {
                    unselectedAnimator.setTarget(oldIndicator);
                    unselectedAnimator.start();
                }
            }
        }

        int newIndex = getCurrentPosition();

        View newIndicator = getChildAt(newIndex);
        if (newIndicator != null) {
            newIndicator.setBackgroundResource(selectedDrawableRes);
            if (animationEnabled) {
                selectedAnimator.setTarget(newIndicator);
                selectedAnimator.start();
            }
        }

        selectedIndex = newIndex;
    }

    /**
     * Rebuilds only when the item count differs from the number of dots; a change that keeps the
     * same size leaves the dots as they are. selectedIndex is reset first: with five dots,
     * selectedIndex 4 and a new count of 3, it becomes -1 and then 0.
     */
    protected void onItemCountChanged() {
        int newCount = getItemCount();
        if (newCount == this.getChildCount()) {
            return;
        }

        if (selectedIndex < newCount) {
            selectedIndex = getCurrentPosition();
        } else {
            selectedIndex = -1;
        }

        if (selectedIndex == -1 && newCount > 0) {
            selectedIndex = 0;
        }

        rebuildIndicators();
    }

    /**
     * Stores the position and moves the highlight at once; the base getCurrentPosition returns
     * this stored value.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        updateSelection();
    }

    public void setItemCount(int count) {
        itemCount = count;
        onItemCountChanged();
    }

    public AnyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnyViewIndicator(Context context) {
        super(context);
        init(context, null);
    }
}
