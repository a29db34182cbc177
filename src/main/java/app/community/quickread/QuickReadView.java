/*
 * Declares what the quick-read presenter needs from its screen. That covers showing the list and
 * its rotated form, the loading, progress and empty states, and error messages. It also covers
 * per-row updates after a like or a view-count change, and opening profiles, discussion detail,
 * comments and the share sheet.
 */
package app.community.quickread;

import base.BaseView;

import model.ShareModel;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.util.ArrayList;

import app.config4.PostAction;

public interface QuickReadView extends BaseView {

    void showDiscussions(ArrayList<ModelDiscussionDetail> listRotationData);

    void showError(String message, int code);

    void showEmptyState(boolean b);

    /**
     * The presenter sets this to true when a first-page load or a like starts, and to false when
     * their results arrive or a like fails.
     */
    void setLoading(boolean loading);

    /** The string, or "" once the host is finishing. */
    String getStringSafe(int res);

    void showDiscussionList(ArrayList<ModelDiscussionDetail> modelDetails);

    void hideProgress();

    void showProgress();

    void openUserProfile(String userId, MyProfileDetailPage.ProfileType role, String discussionAuthor, String discussionAuthorDesc, String userPhoto, String userGender, MyProfileDetailPage.UserType badge, boolean requestFollow, String source);

    void openDiscussionDetail(String discussionId, int streamQuickread);

    void onLikeSuccess(int position);

    void notifyViewCountChanged(int position);

    void openShareSheet(ShareModel discussionShare);

    void openCommentsScreen(String discussionId, String s, PostAction showComments, String discussionTopic, String imageUri, int discussionType, boolean openKeyboard);
}
