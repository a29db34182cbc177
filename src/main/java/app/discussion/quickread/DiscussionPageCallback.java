/*
 * Bridges the discussion data helper to the Rx emitter. A successful load is merged into the feed,
 * the merged list is emitted once and the stream completes; a failure becomes onError.
 */
package app.discussion.quickread;

import reactive.Emitter;

import java.util.ArrayList;

import app.community.comment.CommunityDiscussionDataHelper;

class DiscussionPageCallback implements CommunityDiscussionDataHelper.DiscussionListener {

    final DiscussionPageLoader loader;
    final Emitter emitter;

    DiscussionPageCallback(DiscussionPageLoader loader, Emitter emitter){
        this.loader = loader;
        this.emitter = emitter;
    }

    @Override
    public void onDiscussionsLoaded(ArrayList discussions, ArrayList settings) {
        // The settings list is passed on as the feed's ads, and the emitter goes with it so ad
        // callbacks can push later updates.
        DiscussionFeed.callPopulateFeed(loader.feed, loader.pageNo, discussions, settings, loader.adUnitId, loader.headerNativeId,loader.adNativeId,emitter);
        emitter.onNext(DiscussionFeed.getDiscussionsOf(loader.feed));
        emitter.onComplete();
    }

    /**
     * Errors emit nothing and are passed on to the stream as an error.
     */
    @Override
    public void onError(int errorCode, String message) {
        // Example message: "Discussion page load failed (404): not found".
        emitter.onError(new RuntimeException("Discussion page load failed (" + errorCode + "): " + message));
    }
}
