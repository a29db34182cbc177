/*
 * resizeView does the work, and every other method forwards to it with the same arguments, so a
 * change there changes all of them. For example, a 1080 px wide screen with widthRatio 2 and
 * heightRatio 1.5 gives a width of 540 and returns a height of 360.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view from the screen width: its width is the screen width divided by widthRatio and
 * its height that width divided by heightRatio (the view's width/height); each returns the height set.
 */
public abstract class ViewSizeUtils {

    public static int resizeView(Context context, View view, float widthRatio, float heightRatio) {
        // widthRatio 1 fills the screen width and 3 takes a third of it. A ratio of 0 divides to
        // infinity, which rounds to Integer.MAX_VALUE.
        int width = Math.round(context.getResources().getDisplayMetrics().widthPixels / widthRatio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet added to a parent has no layout params, so plain ones are made. The 0
            // height is replaced just below.
            params = new ViewGroup.LayoutParams(width, 0);
        }
        params.width = width;
        // Rounded, so 1000 / 3 gives 333.
        params.height = Math.round(width / heightRatio);
        view.setLayoutParams(params);
        // Returning the height lets callers size neighbouring views to match without reading the
        // params back.
        return params.height;
    }

    public static int setViewSize(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int setViewAspectRatio(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int setViewDimensions(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int setAspectRatio(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int setSizeByRatio(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int setAspectSize(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int resizeImageView(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int resizeImage(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }

    public static int resizeByRatio(Context context, View view, float widthRatio, float heightRatio) {
        return resizeView(context, view, widthRatio, heightRatio);
    }
}
