/*
 * Resets the animated row's height to WRAP_CONTENT when its expand animation ends. Without this,
 * the row would stay pinned to the last pixel value the animator wrote.
 */
package eltalia.commonlibrary.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ExpandAnimationEndListener extends AnimatorListenerAdapter {
    /**
     * The same params object the update listener changes each frame.
     */
    final ViewGroup.LayoutParams params;
    final View view;
    final AnimatedExpandableListView listView;

    ExpandAnimationEndListener(AnimatedExpandableListView listView, ViewGroup.LayoutParams params, View view) {
        this.listView = listView;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
}
