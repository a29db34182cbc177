/*
 * Sends every touch on a reaction icon to a GestureDetector backed by ReactionGestureListener,
 * after recording the touched view on the adapter and blocking the parent RecyclerView from
 * intercepting.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.debug.AppLogger;
import app.reactions.ReactionPopupWindow;

class ReactionTouchListener implements View.OnTouchListener {
        GestureDetector gestureDetector;
        final ReactionPopupWindow popupWindow;
        final int position;
        final MemoryPostViewHolder holder;
        final MemoriesFilterAdapter adapter;
        final int tapPosition;

        ReactionTouchListener(MemoriesFilterAdapter adapter, ReactionPopupWindow popupWindow, int position, MemoryPostViewHolder holder, int tapPosition) {
            this.gestureDetector = new GestureDetector(adapter.activity, new ReactionGestureListener(ReactionTouchListener.this));
            this.adapter = adapter;
            this.popupWindow = popupWindow;
            this.position = position;
            this.holder = holder;
            this.tapPosition = tapPosition;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Must run before the gesture detector, because a long press passes this view to the
            // popup.
            adapter.touchedView = v;
            AppLogger.getInstance().logTrace("sampleCenterLeft", "onTouch sampleCenterLeft");
            MemoriesFilterAdapter.getPlayerRecyclerView(adapter).requestDisallowInterceptTouchEvent(true);
            gestureDetector.onTouchEvent(event);
            // Returning true consumes every event, so the view's own click and long-click handling
            // does not receive these touches.
            return true;
        }
    }
