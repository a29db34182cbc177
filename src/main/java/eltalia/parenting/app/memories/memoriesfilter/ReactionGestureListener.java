/*
 * Handles gestures on one row's like control. On a long press, it opens that row's reaction popup
 * if it is not already showing, then sends a popup-open analytics event with the post id, media
 * type, reaction summary and a page tag derived from the adapter's source type. A single tap tags
 * the heart icon with the row index, asks the action listener to show the post image, and redraws
 * the whole list.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import eltalia.parenting.network.model.memories.MemoriesModel;

import app.analytics2.AnalyticsEvents2;
import app.debug.AppLogger;

class ReactionGestureListener extends GestureDetector.SimpleOnGestureListener {
        final ReactionTouchListener touchListener;

        ReactionGestureListener(ReactionTouchListener reactionTouchListener) {
            this.touchListener = reactionTouchListener;
        }

        @Override
        public void onLongPress(MotionEvent p0) {
            AppLogger.getInstance().logTrace("sampleCenterLeft", "onLongPress sampleCenterLeft");
            try {

                // The popup gets the adapter's last touched view, which ReactionTouchListener
                // records before handing the event to the gesture detector.
                if (touchListener.popupWindow != null && !touchListener.popupWindow.isShowing()) {
                    touchListener.popupWindow.onTouch(touchListener.adapter.touchedView, p0);

                    String postId = "";
                    String streamType = "";
                    String reactionSummary = "";
                    // The analytics fields stay empty when the list is empty. isVideo 1 reports
                    // "video", and any other value reports "image".
                    if (touchListener.adapter.memoriesList != null && touchListener.adapter.memoriesList.size() > 0) {
                        postId = touchListener.adapter.memoriesList.get(touchListener.position).getPost_id();
                        reactionSummary = MemoriesFilterAdapter.buildReactionSummary(touchListener.adapter, touchListener.adapter.memoriesList.get(touchListener.position));
                        if (touchListener.adapter.memoriesList.get(touchListener.position).getIsVideo() == 1) {
                            streamType = "video";
                        } else {
                            streamType = "image";
                        }
                    }
                    String pageTag = "";
                    String subSource = "";

                    // MEMORY, MILESTONE and BUMPIE, compared without regard to case, map to fixed
                    // sub-source and page tags. Any other source type is sent unchanged as the
                    // page tag, with an empty sub-source.
                    if (MemoriesFilterAdapter.getSourceType(touchListener.adapter).equalsIgnoreCase("MEMORY")) {
                        subSource = "communitymymemories";
                        pageTag = "my memories";
                    } else if (MemoriesFilterAdapter.getSourceType(touchListener.adapter).equalsIgnoreCase("MILESTONE")) {
                        subSource = "communitymymilestone";
                        pageTag = "my milestone";
                    } else if (MemoriesFilterAdapter.getSourceType(touchListener.adapter).equalsIgnoreCase("BUMPIE")) {
                        subSource = "communitymybumpie";
                        pageTag = "my bumpie";
                    } else {
                        pageTag = MemoriesFilterAdapter.getSourceType(touchListener.adapter);
                    }
                    AnalyticsEvents2.sendPostReactionPopupOpen(touchListener.adapter.activity, postId, streamType, reactionSummary, subSource, pageTag);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            super.onLongPress(p0);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent p0) {
            AppLogger.getInstance().logTrace("sampleCenterLeft", "onSingleTapUp sampleCenterLeft");
            // The tag carries the row index to showPostImage's receiver through the heart icon
            // view.
            touchListener.holder.heartIcon1.setTag(touchListener.tapPosition);

            touchListener.adapter.actionListener.showPostImage(touchListener.tapPosition, touchListener.holder.heartIcon1);
            touchListener.adapter.notifyDataSetChanged();

            return super.onSingleTapUp(p0);
        }
    }
