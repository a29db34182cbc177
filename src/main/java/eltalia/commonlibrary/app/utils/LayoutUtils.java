/*
 * Resizes a view in code by writing a new width and height into its LayoutParams and reapplying
 * them. Each method checks the parent's type in a fixed order and casts the params to that
 * parent's LayoutParams class, because a view holds the params object its parent created. Sizes
 * come either from the view's current width divided by an aspect ratio, or from the screen width
 * divided by a ratio. When the parent matches none of the handled types, the params are left
 * untouched.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LayoutUtils {


    /**
     * Handles RelativeLayout, LinearLayout and FrameLayout parents only; any other parent, a
     * ConstraintLayout included, leaves the view unchanged and returns 0.
     */
    public static int setHeightByAspect(Context context, View view, float aspectRatio) {
        int height = 0;
        // A detached view has a null parent, which fails every instanceof test and leads to a
        // return of 0.
        View tempView = (View) view.getParent();
        if (tempView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Uses the measured width, so a view 1080 px wide with ratio 1.5 gets height 720.
            // Before layout the width is 0, so the height becomes 0.
            height = (int) (view.getWidth() / aspectRatio);
            rlParams.height = height;
            view.setLayoutParams(rlParams);
        } else if (tempView instanceof LinearLayout) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            height = (int) (view.getWidth() / aspectRatio);
            llParams.height = height;
            view.setLayoutParams(llParams);
        } else if (tempView instanceof FrameLayout) {
            FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            height = (int) (view.getWidth() / aspectRatio);
            llParams.height = height;
            view.setLayoutParams(llParams);
        }

        return height;
    }
    /**
     * Unlike setHeightByAspect, also handles a ConstraintLayout parent and sets the width as well
     * as the height.
     */
    public static int setWidthAndHeightByRatio(Context context, View view, float widthRatio,float aspectRatio) {
        float width;
        int height = 0;
        // The width is a fraction of the screen width: 1080 px with widthRatio 2 gives 540. A
        // widthRatio of 0 yields an infinite float, which the int casts clamp to
        // Integer.MAX_VALUE.
        width = context.getResources().getDisplayMetrics().widthPixels / widthRatio;
        // The width is truncated before the division: with 1080 px and widthRatio 7, 154.28
        // becomes 154, and aspectRatio 1 then gives a height of 154.
        height = (int) ((int) width / aspectRatio);
        View tempView = (View) view.getParent();
        if (tempView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            rlParams.width = (int) width;
            rlParams.height = height;
            view.setLayoutParams(rlParams);
        } else if (tempView instanceof LinearLayout) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            llParams.width = (int) width;
            llParams.height = height;
            view.setLayoutParams(llParams);
        } else if (tempView instanceof FrameLayout) {
            FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            llParams.width = (int) width;
            llParams.height = height;
            view.setLayoutParams(llParams);
            view.setLayoutParams(llParams);
        } else if (tempView instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            clParams.width = (int) width;
            clParams.height = height;
            view.setLayoutParams(clParams);
        }
        // Returns the computed height even when no parent type matched and nothing was applied.
        return height;
    }

    /**
     * Sets the width to screenWidth/widthRatio and leaves the height to wrap content; widthRatio 1
     * makes the view as wide as the screen.
     */
    public static int setFullWidth(Context context, View view, float widthRatio) {
        float width;
        int height = 0;
        width = context.getResources().getDisplayMetrics().widthPixels / widthRatio;
        // WRAP_CONTENT is a negative marker constant, not a pixel size, so the height is left for
        // measurement to decide.
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View tempView = (View) view.getParent();
        if (tempView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            rlParams.width = (int) width;
            rlParams.height = height;
            view.setLayoutParams(rlParams);
        } else if (tempView instanceof LinearLayout) {
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            llParams.width = (int) width;
            llParams.height = height;
            view.setLayoutParams(llParams);
        } else if (tempView instanceof FrameLayout) {
            FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            llParams.width = (int) width;
            llParams.height = height;
            view.setLayoutParams(llParams);
            view.setLayoutParams(llParams);
        } else if (tempView instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            clParams.width = (int) width;
            clParams.height = height;
            view.setLayoutParams(clParams);
        }
        // Always returns 0, whatever width was applied.
        return 0;
    }
}
