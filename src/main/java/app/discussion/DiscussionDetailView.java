/*
 * Declares the calls through which a discussion detail screen is driven: progress, empty and
 * no-internet states, the discussion and its like count, comment lists and per-comment like
 * states, report and post results, and opening an author's profile. It extends BaseView and only
 * declares methods, so each implementation decides how every result is shown.
 */
package app.discussion;

import base.BaseView;

import model.ShareModel;

import app.config4.ContentType;
import app.config4.PostAction;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.util.ArrayList;

public interface DiscussionDetailView extends BaseView {
    void showToast(String message);

    void showNoInternet();

    /**
     * Lets callers resolve text by resource id through the view instead of holding their own
     * source of strings.
     */
    String getString(int resId);

    void showProgress();

    void hideProgress();

    void showEmptyState();

    /**
     * The content type travels with the comment id so the view can tell which kind of item the
     * report result belongs to.
     */
    void showReportResult(String commentId, String message, ContentType contentType);

    void showLikeCount(int count);

    void showDiscussionDetail(ModelDiscussionDetail detail);

    void showUpdatedDiscussion(ModelDiscussionDetail detail);

    void showComments(ArrayList comments);

    void refreshComments();

    void showStatus(int code);

    void showMessage(String message);

    /**
     * Targets one comment by its record id rather than by list position, with the new like state
     * as an int.
     */
    void showCommentLikeState(String recordId, int status);

    void showCommentCount(int result);

    /**
     * Carries every field of a freshly posted comment, so the view can show it without fetching
     * the list again.
     */
    void showPostedComment(PostAction postAction, String parentContentId, String profileGroup, String authorName,
                           String avatarUrl, String commentId, int totalCount, int actualType, String groupKey,
                           String dateTimeStamp, String commentText, int isLike, String statusMessage, String userContext);

    void showReplyPosted(String recordId, String parentName, PostAction postAction, String countLabel,
                         int totalCount, String baseId, int actualType, boolean fromNotification);

    void showDetailUpdate(ShareModel shareModel);

    void openProfile(String profileGroup, MyProfileDetailPage.ProfileType role, String name, String avatarUrl,
                     String locationText, String peopleId, MyProfileDetailPage.UserType badgeType,
                     boolean fromCaretaker, String userContext);
}
