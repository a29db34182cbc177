/*
 * Presenter for group management actions, each of which follows one pattern: show progress, build
 * a request helper with an anonymous callback, start the request, then hide progress and forward
 * the result to GroupsManageView from whichever callback fires. Joining and deleting both go
 * through JoinGroupHelper.updateMembership with the current user's id, differing only in the
 * MembershipAction. Paging requests pass their filter back to the view alongside the server's
 * sortHid so the view can match results to the request.
 */
package app.groups.discover;

import app.community.comment.CommentAbuseRequestHelper;
import app.community.comment.DiscussionFollowRequestHelper;
import app.config4.UserProfileManager;
import app.groups.api.GroupItemSortHelper;
import app.groups.api.GroupLandingRequest;
import app.groups.api.JoinGroupHelper;
import app.groups.api.PostSortRequest;

import java.util.ArrayList;

public class GroupsManagePresenter {
    private final String tag = "GroupsLandingPresenterImp";
    private GroupsManageView view;

    public GroupsManagePresenter(GroupsManageView view) {
        this.view = view;
    }

    /**
     * Sends a follow request for a post; on success the view receives only the follow count, and
     * on error the id and message are passed through unchanged.
     */
    public void fetchGroupDetails(String postId, final int status, final String postType, String data, String groupName) {
        view.showProgress();
        DiscussionFollowRequestHelper helper = new DiscussionFollowRequestHelper(new DiscussionFollowRequestHelper.DiscussionFollowCallback() {
            @Override
            public void onSuccess(int followCount) {
                view.hideProgress();
                view.onCountReceived(followCount);
            }

            @Override
            public void onError(int responseLetterId, String message) {
                view.hideProgress();
                view.onFailure(responseLetterId, message);
            }
        });
        helper.requestFollow(postId, status, postType, data, groupName);
    }

    /**
     * Errors reach the view as onGroupsError without the error text.
     */
    public void searchGroups(String query) {
        view.showProgress();
        GroupLandingRequest request = new GroupLandingRequest(new GroupLandingRequest.GroupLandingCallback() {
            @Override
            public void onLandingsLoaded(ArrayList landings) {
                view.hideProgress();
                view.showGroupList(landings);
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.onGroupsError();
            }
        });
        request.requestLandings(query);
    }

    /**
     * Both arguments are final so the success callback can echo them to onJoined; on error the
     * view is only told to hide progress.
     */
    public void joinGroup(final String hid, final String group) {
        view.showProgress();
        JoinGroupHelper joinHelper = new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener() {
            @Override
            public void onJoined(String message) {
                view.hideProgress();
                view.onJoined(hid, group, message);
            }

            @Override
            public void onError() {
                view.hideProgress();
            }
        });
        joinHelper.updateMembership(
                UserProfileManager.getInstance().getUserId(),
                hid,
                group,
                JoinGroupHelper.MembershipAction.JOIN);
    }

    /**
     * Takes page size before page number but calls fetchItems with page number first, so callers
     * must follow this method's order.
     */
    public void loadMembers(int pageSize, int pageNo, final int filter) {
        view.showProgress();
        GroupItemSortHelper request = new GroupItemSortHelper(new GroupItemSortHelper.GroupItemSortCallback() {
            @Override
            public void onSuccess(ArrayList landings, String sortHid) {
                view.hideProgress();
                view.showMembers(landings, filter, sortHid);
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.onMembersError();
            }
        });
        request.fetchItems(pageNo, pageSize, filter);
    }

    /**
     * Unlike loadMembers this takes page number first, and loadPage receives page size first.
     */
    public void loadInvites(int pageNo, int pageSize, final int filter) {
        view.showProgress();
        PostSortRequest request = new PostSortRequest(new PostSortRequest.SortListener() {
            @Override
            public void onSuccess(ArrayList landings, String sortHid) {
                view.hideProgress();
                view.showInvites(landings, filter, sortHid);
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.onInvitesError();
            }
        });
        request.loadPage(pageSize, pageNo, filter);
    }

    /**
     * Uses the join helper with DELETE; its onJoined callback stands for success here and the
     * returned data are not used.
     */
    public void deleteGroup(String hid, final String group) {
        view.showProgress();
        JoinGroupHelper joinHelper = new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener() {
            @Override
            public void onJoined(String data) {
                view.hideProgress();
                view.onDeleted();
            }

            @Override
            public void onError() {
                view.hideProgress();
                view.onDeleteError();
            }
        });
        joinHelper.updateMembership(
                UserProfileManager.getInstance().getUserId(),
                hid,
                group,
                JoinGroupHelper.MembershipAction.DELETE);
    }

    /**
     * Goes through CommentAbuseRequestHelper.reportCommentWithDetails with the four values in
     * order; the error id and message are not passed on.
     */
    public void postToGroup(String content, String type, String hid, String groupId) {
        view.showProgress();
        CommentAbuseRequestHelper requestHelper = new CommentAbuseRequestHelper(new CommentAbuseRequestHelper.AbuseReportListener() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onPostSuccess();
            }

            @Override
            public void onError(int responseLetterId, String message) {
                view.hideProgress();
                view.onPostError();
            }
        });
        requestHelper.reportCommentWithDetails(content, type, hid, groupId);
    }
}
