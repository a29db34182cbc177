/*
 * Receives one page request's result, merges it into the repository's shared details list, and
 * relays success or failure to the emitter of the subscription that started it.
 */
package app.community.quickread;

import reactive.Emitter;

import app.community.comment.CommunityDiscussionDataHelper;

import java.util.ArrayList;

class PageLoadCallback implements CommunityDiscussionDataHelper.DiscussionListener {
    final PageLoadTask task;
    final Emitter emitter;

    PageLoadCallback(PageLoadTask task, Emitter emitter) {
        this.task = task;
        this.emitter = emitter;
    }

    @Override
    public void onDiscussionsLoaded(ArrayList listModelDiscussionDetail, ArrayList listModelVideTag) {
        // the first page starts a fresh list
        if (task.pageNo == 1) {
            task.repository.details = new ArrayList<>();
        }

        // An empty result fails only when the list already holds items. For example, page 2
        // returning nothing after 3 items errors, while an empty page 1 emits an empty list.
        if (task.repository.details.size() != 0 && listModelDiscussionDetail.size() == 0) {
            emitter.onError(new Exception("next page empty"));
        } else {
            task.repository.details.addAll(listModelDiscussionDetail);
            emitter.onNext(task.repository.details);
            emitter.onComplete();
        }
    }

    @Override
    public void onError(int statusCode, String message) {
        emitter.onError(new Exception(message));
    }
}
