/*
 * Presenter that turns user actions on a community discussion screen into requests on helper
 * classes and sends each outcome back to the CommunityDiscussionView it holds. Each public method
 * calls showProgress first, then builds a helper with an anonymous listener; every listener
 * callback calls hideProgress before the matching view method. The two list fetches also share the
 * static CommunityLandingActivity.discussionOffset and reset it when page 1 is asked for. The
 * presenter keeps no request state of its own, so overlapping calls are neither tracked nor
 * cancelled.
 */
package app.discussion.adapter;

import app.groups.api.JoinGroupHelper;

import app.community.comment.CommentAbuseRequestHelper;
import app.community.comment.CommunityDiscussionDataHelper;
import app.community.comment.DiscussionFollowRequestHelper;

import eltalia.parenting.app.community.CommunityLandingActivity;

import java.util.ArrayList;

import app.config4.UserProfileManager;

public class CommunityDiscussionPresenter {
    private final String tag="CommunityDiscussionFragmentPresenterImp";
    /**
     * Set once by the constructor and read by every callback, so it must be non-null before any
     * request finishes.
     */
    private CommunityDiscussionView view;

    public CommunityDiscussionPresenter(CommunityDiscussionView view){
        this.view=view;
    }

    /**
     * Deletion goes through JoinGroupHelper.updateMembership with the DELETE action, passing the
     * current user id from UserProfileManager with the message id and SEO URL; the message string
     * given to onJoined is not used.
     */
    public void deleteDiscussion(String msgId , String seoUrl){
        view.showProgress();
        new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener(){
            @Override
            public void onJoined(String msg){
                view.hideProgress();
                view.onDeleteSuccess();
            }

            @Override
            public void onError(){
                view.hideProgress();
                view.onDeleteFailure();
            }
        }).updateMembership(UserProfileManager.getInstance().getUserId(), msgId, seoUrl, JoinGroupHelper.MembershipAction.DELETE);
    }

    public void fetchList(int pageType, int pageNo, int groupId, String seoUrl){
        // Page 1 starts a fresh listing, so the shared offset is reset before the request; later
        // pages keep whatever offset has built up.
        if(pageNo==1){
            CommunityLandingActivity.discussionOffset = 0;
        }
        view.showProgress();
        new CommunityDiscussionDataHelper(new CommunityDiscussionDataHelper.DiscussionListener(){
            @Override
            public void onDiscussionsLoaded(ArrayList posts,ArrayList adList){
                view.hideProgress();
                view.onListLoaded(posts,adList);
            }

            @Override
            public void onError(int code, String msg){
                view.hideProgress();
                // The arguments are swapped here: the helper reports (code, msg) but the view
                // takes (msg, code).
                view.onListError(msg, code);
            }
        }).loadDiscussions(pageType, pageNo, groupId, seoUrl);
    }

    /**
     * Same flow as fetchList, but it loads through loadDiscussionsByGroup, filtered by filterType
     * and emailId instead of a group id.
     */
    public void fetchListWithExtra(int pageType, int pageNo, int filterType, String emailId, String seoUrl){
        if(pageNo==1){
            CommunityLandingActivity.discussionOffset = 0;
        }
        view.showProgress();
        new CommunityDiscussionDataHelper(new CommunityDiscussionDataHelper.DiscussionListener(){
            @Override
            public void onDiscussionsLoaded(ArrayList posts, ArrayList adList){
                view.hideProgress();
                view.onListLoaded(posts, adList);
            }

            @Override
            public void onError(int code,String msg){
                view.hideProgress();
                view.onListError(msg, code);
            }
        }).loadDiscussionsByGroup(pageType, pageNo, filterType, emailId, seoUrl);
    }

    /**
     * A reply is sent as a follow request through DiscussionFollowRequestHelper; the action type
     * from onSuccess reaches the view unchanged.
     */
    public void addReply(String parentId, int postType, String emailId, String spamAbuse, String blogTitle){
        view.showProgress();
        new DiscussionFollowRequestHelper(new DiscussionFollowRequestHelper.DiscussionFollowCallback(){
            @Override
            public void onSuccess(int actionType){
                view.hideProgress();
                view.onAddSuccess(actionType);
            }

            @Override
            public void onError(int statusCode, String message){
                view.hideProgress();
                view.onAddError(statusCode, message);
            }
        }).requestFollow(parentId, postType, emailId, spamAbuse, blogTitle);
    }

    public void reportDiscussion(String email,String commentId,String reason,String seoUrl){
        view.showProgress();
        new CommentAbuseRequestHelper(new CommentAbuseRequestHelper.AbuseReportListener(){
            @Override
            public void onError(int code, String msg){
                view.hideProgress();
                view.onReportSuccess();
            }

            @Override
            public void onSuccess(){
                view.hideProgress();
                view.onReportFailure();
            }
        }).reportCommentWithDetails(email,commentId,reason,seoUrl);
    }


}
