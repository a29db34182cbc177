/*
 * Runs one likes-list request per loadLikes call and reports back to the view. Progress is shown
 * before the request and hidden before either result is delivered.
 */
package app.community.likes;

import java.util.ArrayList;

import org.json.JSONObject;

import app.community.comment.DiscussionCountActionUserRequestHelper;

import eltalia.parenting.network.model.discussion.DiscussionCountActionModel;

public class LikesPresenter {
    private LikesDetailsView view;

    public LikesPresenter(LikesDetailsView view) {
        this.view = view;
    }

    /**
     * jsonBody and pageNumber go unchanged to requestUsers. Calls are not coordinated: overlapping
     * calls each show progress, and the first to return hides it.
     */
    public void loadLikes(JSONObject jsonBody, int pageNumber) {
        view.showProgress();
        DiscussionCountActionUserRequestHelper helper = new DiscussionCountActionUserRequestHelper(new DiscussionCountActionUserRequestHelper.DiscussionCountActionCallback() {
            @Override
            public void onSuccess(ArrayList list) {
                // Hiding progress comes first in both callbacks, so the view can rely on it being
                // hidden when results or an error arrive.
                view.hideProgress();
                view.setMakeRequestSuccess(list);
            }

            @Override
            public void onError(final int requestCode, final String errorMessage) {
                view.hideProgress();
                view.setMakeRequestError(requestCode, errorMessage);
            }
        });
        helper.requestUsers(jsonBody, pageNumber);
    }

}
