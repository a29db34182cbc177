/*
 * Callbacks a likes screen implements: progress toggling, and the request's user list or error.
 */
package app.community.likes;

import eltalia.parenting.network.model.discussion.DiscussionCountActionModel;

import java.util.ArrayList;

public interface LikesDetailsView {

    void showProgress();
    void hideProgress();
    void setMakeRequestSuccess(ArrayList<DiscussionCountActionModel> userList);
    void setMakeRequestError(int what, String msg);

}
