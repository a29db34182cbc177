/*
 * Carries the parameters of one page request. On each subscription it starts that request with a
 * callback that feeds the result into the shared DiscussionFeed.
 */
package app.discussion.quickread;

import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import eltalia.parenting.app.community.CommunityLandingActivity;

import app.community.comment.CommunityDiscussionDataHelper;

class DiscussionPageLoader implements ObservableOnSubscribe {

    final DiscussionFeed feed;
    final int postType, pageSize;
    final String groupId, adUnitId, headerNativeId, adNativeId;
    final int pageNo;

    DiscussionPageLoader(DiscussionFeed feed, int postType, int pageSize, String groupId, int pageNo, String adUnitId, String headerNativeId, String adNativeId){
        this.feed = feed;
        this.postType = postType;
        this.pageSize = pageSize;
        this.groupId = groupId;
        this.pageNo = pageNo;
        this.adUnitId = adUnitId;
        this.headerNativeId = headerNativeId;
        this.adNativeId = adNativeId;
    }

    @Override
    public void subscribe(Emitter emitter) {
        // Loading page 1 sets the shared static discussionOffset on CommunityLandingActivity back
        // to 0 before the request is sent.
        if (pageNo == 1) {
            CommunityLandingActivity.discussionOffset = 0;
        }

        new CommunityDiscussionDataHelper(new DiscussionPageCallback(this, emitter)).loadDiscussions(postType, pageNo, pageSize,groupId);
    }
}
