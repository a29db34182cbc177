/*
 * Routes touches on a like control to a GestureDetector driven by ReactionGestureListener, first
 * recording the touched view and keeping the list from intercepting the gesture.
 */
package app.memories;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.reactions.ReactionPopupWindow;

class ReactionTouchListener implements View.OnTouchListener {
    GestureDetector gestureDetector;
    final ReactionPopupWindow reactionPopup;
    final int index;
    final MemoryPostViewHolder holder;
    final int position;
    final MemoriesAdapter adapter;

    ReactionTouchListener(MemoriesAdapter adapter, ReactionPopupWindow reactionPopup, int index, MemoryPostViewHolder holder, int position) {

        this.adapter = adapter;
        this.reactionPopup = reactionPopup;
        this.index = index;
        this.holder = holder;
        this.position = position;
        gestureDetector = new GestureDetector(adapter.activity, new ReactionGestureListener(this));

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.touchedView = v;

        MemoriesAdapter.getPlayerRecycler(adapter).requestDisallowInterceptTouchEvent(true);
        gestureDetector.onTouchEvent(event);
        // Returning true consumes the event so the detector sees the whole sequence.
        return true;
    }
}
