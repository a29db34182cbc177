/*
 * Callbacks a community post screen implements: receiving a created post or a list of posts,
 * showing errors and messages, controlling progress, and looking up strings by resource id.
 */
package app.community.post;

import base.BaseView;

import eltalia.parenting.network.model.group_revamp.GroupRevampCreatePostResponseModel;

import java.util.ArrayList;

public interface CommunityPostView extends BaseView {
    void onPostCreated(GroupRevampCreatePostResponseModel model);

    void showPosts(ArrayList posts);

    void showError(int code, String message);

    void showMessage(String message);

    void hideProgress();

    void showProgress(boolean isShow);

    String getStringResource(int stringValueID);
}
