/*
 * Turns gestures on the photo view into actions: a long press opens the reaction popup and logs
 * it, and a single tap likes the post. It reaches the activity through the PhotoTouchListener that
 * created it.
 */
package eltalia.parenting.app.memories.photodetail;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.analytics2.AnalyticsEvents2;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhotoTouchListener touchListener;

    PhotoGestureListener(PhotoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        try {
            // The popup opens only if it exists and is not already showing, so a repeated long
            // press neither reopens it nor logs twice; any exception is printed, and super still
            // runs.
            if (touchListener.reactionPopup != null && !touchListener.reactionPopup.isShowing()) {
                touchListener.reactionPopup.onTouch(touchListener.activity.dividerView, e);
                AnalyticsEvents2.sendPostReactionPopupOpen(touchListener.activity, touchListener.activity.postId, touchListener.activity.postType, touchListener.activity.reactionSummary,
                        "communitymemorydetail", touchListener.activity.pageSource);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        touchListener.activity.likePost();
        return super.onSingleTapUp(e);
    }
}
