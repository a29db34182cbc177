/*
 * Feeds raw touches on the photo view into a GestureDetector backed by PhotoGestureListener, first
 * storing the touched view for the long-press handler.
 */
package eltalia.parenting.app.memories.photodetail;

import app.reactions.ReactionPopupWindow;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PhotoTouchListener implements View.OnTouchListener {
    final PhotoDetailActivity activity;
    final ReactionPopupWindow reactionPopup;
    GestureDetector gestureDetector;

    PhotoTouchListener(PhotoDetailActivity activity, ReactionPopupWindow reactionPopup) {
        this.activity = activity;
        this.reactionPopup = reactionPopup;
        gestureDetector = new GestureDetector(activity.mActivity, new PhotoGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dividerView = v;
        gestureDetector.onTouchEvent(event);
        // Returning true consumes ACTION_DOWN, which Android requires for the rest of the gesture
        // to arrive here.
        return true;
    }
}
