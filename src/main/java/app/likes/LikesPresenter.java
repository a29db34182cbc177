/*
 * Connects a LikesView to LikesListRequestHelper. loadLikes passes the page request through, and
 * the helper's success or failure callback is forwarded unchanged to the view.
 */
package app.likes;

import java.util.ArrayList;

import app.community.expert.LikesListRequestHelper;

import app.config4.ConnectionType;

public class LikesPresenter implements LikesListRequestHelper.LikesListCallback {

    private LikesListRequestHelper api;

    private LikesView view;

    public LikesPresenter(LikesView view) {
        this.view = view;
        // Registers this presenter as the helper's callback, so results come back through the two
        // overrides below.
        api = new LikesListRequestHelper(this);
    }

    public void loadLikes(String postId, int PageIndex, int PageSize, ConnectionType connectionType) {
        api.fetchLikes(postId, PageIndex, PageSize, connectionType);
    }

    @Override
    public void onLikesFail(int requestCode, String error) {
        view.setMakeRequestError(requestCode, error);
    }

    @Override
    public void onLikesReciveSuccess(ArrayList alLikesDetails) {
        view.setMakeRequestSuccess(alLikesDetails);
    }
}
