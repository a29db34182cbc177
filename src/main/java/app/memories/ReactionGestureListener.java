/*
 * Turns gestures on a post's like control into reaction actions, reading the popup, row and
 * adapter from the ReactionTouchListener that feeds it events. A long press opens the reaction
 * popup at the touched view and logs the opening; a single tap reports an image click and redraws
 * the list; a double tap is only logged.
 */
package app.memories;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.analytics2.AnalyticsEvents2;
import app.debug.AppLogger;

import eltalia.parenting.network.model.memories.MemoriesModel;

class ReactionGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ReactionTouchListener touchListener;

    ReactionGestureListener(ReactionTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        AppLogger.getInstance().logTrace("AdapterMemories", "onDoubleTap adapter ");

        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        try {


            // Opens the popup only when it is not already showing, then sends the post id, video
            // or image type and the reaction count log.
            if (touchListener.reactionPopup != null && !touchListener.reactionPopup.isShowing()) {
                touchListener.reactionPopup.onTouch(touchListener.adapter.touchedView, e);


                String postId = "";
                String reactionPos = "";
                String memoriesType = "";
                if (touchListener.adapter.items != null && touchListener.adapter.items.size() > 0) {
                    postId = ((MemoriesModel) touchListener.adapter.items.get(touchListener.index)).getPost_id();
                    reactionPos = MemoriesAdapter.getReactionLog(touchListener.adapter, (MemoriesModel) touchListener.adapter.items.get(touchListener.index));
                    memoriesType = ((MemoriesModel) touchListener.adapter.items.get(touchListener.index)).getIsVideo() == 1 ? "video" : "image";
                }
                AnalyticsEvents2.sendPostReactionPopupOpen(touchListener.adapter.activity, postId, memoriesType, reactionPos, "communitymemorieslanding", "memories");
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Tags the heart with the row so the callback can read it.
        touchListener.holder.heartImage.setTag(touchListener.position);
        touchListener.adapter.callback.onImageClick(touchListener.position, touchListener.holder.heartImage);
        touchListener.adapter.notifyDataSetChanged();
        return super.onSingleTapUp(e);
    }
}
