package app.community.quickread;

import Yf.f_2;
import Yf.g_2;

import app.community.comment.CommunityDiscussionDataHelper;

/**
 * Each run issues one fetch with its own helper. The result goes to PageLoadCallback.
 */
class PageLoadTask implements g_2 {
    final DiscussionRepository repository;
    final int pageNo;
    final int type;
    final int count;
    final String query;

    PageLoadTask(DiscussionRepository repository, int pageNo, int type, int count, String query) {
        this.repository = repository;
        this.pageNo = pageNo;
        this.type = type;
        this.count = count;
        this.query = query;
    }

    @Override
    public void a(f_2 emitter) {
        // The filter given to loadPage is passed through as the query.
        new CommunityDiscussionDataHelper(new PageLoadCallback(this, emitter)).loadDiscussions(type, pageNo, count, query);
    }
}
