/*
 * Keeps the arguments of one loadPage call. On each subscription it starts a fresh
 * CommunityDiscussionDataHelper request, whose PageLoadCallback reports back through that
 * subscription's emitter.
 */
package app.community.quickread;

import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import app.community.comment.CommunityDiscussionDataHelper;

class PageLoadTask implements ObservableOnSubscribe {
    final DiscussionRepository repository;
    final int pageNo;
    final int type;
    final int count;
    /**
     * Holds loadPage's filter and is passed to loadDiscussions as its last argument.
     */
    final String query;

    PageLoadTask(DiscussionRepository repository, int pageNo, int type, int count, String query) {
        this.repository = repository;
        this.pageNo = pageNo;
        this.type = type;
        this.count = count;
        this.query = query;
    }

    @Override
    public void subscribe(Emitter emitter) {
        new CommunityDiscussionDataHelper(new PageLoadCallback(this, emitter)).loadDiscussions(type, pageNo, count, query);
    }
}
