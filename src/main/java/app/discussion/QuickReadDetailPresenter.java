/*
 * Drives a quick-read discussion screen by reading the ModelDiscussionDetail cached in
 * DiscussionRepository, starting repository calls, and handing each result to
 * DiscussionDetailView. Likes, comment likes, comment pages and abuse reports run their work on
 * IoScheduler and deliver results on Schedulers.getScheduler(). The detail fetch, the refresh
 * timer and the media rotation run entirely on that main scheduler. Most actions start from
 * repository.getDiscussionDetail(), so a detail must already be cached, and several methods use it
 * without a null check. Sharing builds a ShareModel from the topic, the discussion id and a
 * comment id, and attaches an image for non-WhatsApp shares.
 */
package app.discussion;

import model.ShareModel;

import reactive.Observable;
import reactive.Observer;

import disposables.Disposable;
import background.IoScheduler;
import scheduling.Schedulers;

import app.config4.CommunityUrls;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickReadDetailPresenter {
    /**
     * Passed as the length limit to showPostedComment by both openAddComment and openCommentReply.
     */
    private final int replyLimit = 1000;
    /**
     * Request code given to showReplyPosted by both openComments and openReplies, so the view
     * cannot tell those two results apart by this value.
     */
    private final int showCommentsRequestId = 10001;
    /**
     * Serves as the preference-file argument of getString3 and as the source tag passed to
     * openProfile.
     */
    private final String logTag = "QuickReadDetailPresenter";
    private DiscussionDetailView view;
    private DiscussionRepository repository;
    /**
     * Holds the subscription of the most recent loadDetail run; each run overwrites it.
     */
    private Disposable detailDisposable;
    /**
     * Wait in milliseconds before the single detail refresh that startDetailRefresh schedules.
     */
    private final long delayMillis = 3000;
    /**
     * Set in onSubscribe of the refresh timer, so it refers to the latest timer started.
     */
    private Disposable timerDisposable;


    public QuickReadDetailPresenter(DiscussionDetailView view,
                                    DiscussionRepository repository) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * showProgress is called here; the handlers in fetchDetail call showEmptyState on both success
     * and error.
     */
    public void fetchDetailWithProgress(String discussionId, String source) {
        view.showProgress();
        fetchDetail(discussionId, source);
    }

    /**
     * The like request is sent only when a detail is cached and isLike() is 0, so a detail already
     * marked liked makes this a no-op and there is no unlike path here. A non-null result updates
     * the like count from its isLike() value, a null result asks the view to refresh comments, and
     * errors are dropped without any view call.
     */
    public void likeQuickRead(UserProfileManager fragment) {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (detail != null && detail.isLike() == 0) {
            Observable observable = repository.toggleDiscussionLike(fragment);
            Observer observer = new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Object object) {
                    handleLikeResult((ModelDiscussionDetail) object);
                }

                private void handleLikeResult(ModelDiscussionDetail detail) {
                    view.showEmptyState();
                    if (detail != null) {
                        view.showLikeCount(detail.isLike());
                    } else {
                        view.refreshComments();
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            };
            // Repository work is subscribed on the IO scheduler while the observer callbacks run
            // on the main scheduler, so the view is touched only from the latter.
            observable.observeOn(Schedulers.getScheduler())
                    .subscribeOn(IoScheduler.getIoScheduler())
                    .subscribe(observer);
        }
    }

    /**
     * The cached detail is dereferenced without a null check; the method returns silently when the
     * comment list is null or position is not below its size, but a negative position still
     * throws. likeStatus inverts the comment's state: a liked comment yields 0 and an unliked one
     * yields 1.
     */
    public void replyToComment(final int position, UserProfileManager userProfile) {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (detail.getListDisccussionComments() != null && detail.getListDisccussionComments().size() > position) {
            final int likeStatus =
                    detail.getListDisccussionComments().get(position).isLike() ? 0 : 1;

            final ModelDiscussionComment mNotificationsListAdapterItem =
                    detail.getListDisccussionComments().get(position);
            final ModelDiscussionComment parentNotificationAdapterItem =
                    detail.getListDisccussionComments().get(position);


            // A top-level comment posts its own id as parentId, with isReplayed 0 and an empty
            // parentCommentId. A reply posts its parent's id as parentId, with isReplayed 1 and
            // its own id as parentCommentId.
            if (parentNotificationAdapterItem.getModelParentComment() == null) {
                String imagePath = "";
                if (detail.getListModelUrls() != null) {
                    // The loop keeps the last entry whose type matches jpg ignoring case. For
                    // example, [jpg A, video, JPG B] yields B's URL, and with no jpg entry the
                    // path stays empty.
                    for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                        if (detail.getListModelUrls().get(i) != null && detail.getListModelUrls().get(i).getType().
                                equalsIgnoreCase("jpg")) {
                            imagePath = detail.getListModelUrls().get(i).getUrl();
                        }
                    }
                }

                String comment = "";
                if (detail.getListDisccussionComments().get(position).getComment() != null) {
                    comment = detail.getListDisccussionComments().get(position).getComment();
                }

                // Each caller in this class passes the discussion id in postComment's first slot.
                postComment(detail.getDiscussionId(), mNotificationsListAdapterItem.getCommentId()
                        , likeStatus, position, mNotificationsListAdapterItem.getUserId(), 0, ""
                        , userProfile.getFullName(), detail.getDiscussionTopic(), imagePath, comment
                        , detail.getGroupId(), detail.getGroupCategoryId());
                // hideProgress runs as soon as postComment returns, before the asynchronous result
                // arrives.
                view.hideProgress();
            } else {
                // On the reply branch the view gets showNoInternet before the post starts, and
                // hideProgress is not called here.
                view.showNoInternet();
                String imagePath = "";
                if (detail.getListModelUrls() != null) {
                    for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                        if (detail.getListModelUrls().get(i) != null
                                && detail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                            imagePath = detail.getListModelUrls().get(i).getUrl();
                        }
                    }
                }

                String comment = "";

                if (detail.getListDisccussionComments().get(position).getComment() != null) {
                    comment = detail.getListDisccussionComments().get(position).getComment();
                }

                postComment(detail.getDiscussionId(), mNotificationsListAdapterItem.getModelParentComment().getParentId()
                        , likeStatus, position, mNotificationsListAdapterItem.getUserId(), 1
                        , mNotificationsListAdapterItem.getCommentId(), userProfile.getFullName(), detail.getDiscussionTopic(),
                        imagePath, comment, detail.getGroupId(), detail.getGroupCategoryId());
            }
        }
    }

    /**
     * The arguments go unchanged to repository.toggleCommentLike. The Integer it emits is not
     * used; the handler only clears the empty state and asks the view to redraw the count at
     * position. Errors are dropped, so after showProgress nothing further reaches the view on
     * failure.
     */
    public void postComment(String commentId, String parentId, int freeLike, int position,
                            String commentOwnerId, int isReplayed, String parentCommentId,
                            String authorName, String discussionTopic, String imageUrlPath,
                            String comment, String groupId, String groupCategoryId) {
        view.showProgress();
        Observable observable = repository.toggleCommentLike(commentId, parentId, freeLike, position, commentOwnerId
                , isReplayed, parentCommentId, authorName, discussionTopic, imageUrlPath, comment, groupId, groupCategoryId);


        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object object) {
                handlePostResult((Integer) object);
            }

            private void handlePostResult(Integer integer) {
                view.showEmptyState();
                view.showCommentCount(position);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.observeOn(Schedulers.getScheduler())
                .subscribeOn(IoScheduler.getIoScheduler())
                .subscribe(observer);

    }

    /**
     * page, count and freshLoad pass straight to the repository, and the emitted list is handed to
     * showComments as is. A failure calls nothing on the view after showProgress.
     */
    public void fetchComments(String discussionId, int page, int count, int freshLoad) {
        view.showProgress();
        Observable observable = repository.fetchComments(discussionId, page, count, freshLoad);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object object) {
                handleComments((ArrayList<ModelDiscussionComment>) object);
            }

            private void handleComments(ArrayList<ModelDiscussionComment> comments) {
                view.showEmptyState();
                view.showComments(comments);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.observeOn(Schedulers.getScheduler())
                .subscribeOn(IoScheduler.getIoScheduler())
                .subscribe(observer);
    }

    /**
     * No progress is shown. When the repository emits, the returned list is ignored; the view
     * marks the item at position and shows the reported-abuse toast. Errors are dropped.
     */
    public void reportComment(String commentId, final int position) {
        Observable observable = repository.reportAbuse(commentId, position);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object object) {
                handleReportResult((ArrayList<ModelDiscussionComment>) object);
            }

            private void handleReportResult(ArrayList<ModelDiscussionComment> modelDiscussionComments) {
                view.showEmptyState();
                view.showStatus(position);
                view.showToast(view.getString(StringIds.comm_quickread_commentReportedAbuse));
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        };

        observable.observeOn(Schedulers.getScheduler())
                .subscribeOn(IoScheduler.getIoScheduler())
                .subscribe(observer);

    }

    /**
     * Defaults are AUTHOR and NORMAL. When the stored community user id exists and equals the
     * comment's user id ignoring case, the profile becomes USER, and the user type is EXPERT only
     * if the stored user type is "2". Otherwise the user type comes from the comment's
     * getIsAUserExpert. Example: the stored id matches and the type is "0", so the result is USER
     * with NORMAL. The detail and comment index are not checked.
     */
    public void openCommentAuthorProfile(int position) {
        MyProfileDetailPage.ProfileType strProfileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType strUserType = MyProfileDetailPage.UserType.NORMAL;
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        ModelDiscussionComment commentAuthor = detail.getListDisccussionComments().get(position);
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (commentAuthor.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                strProfileType = MyProfileDetailPage.ProfileType.USER;
                // A missing preference falls back to "0", which leaves the user type NORMAL.
                if (ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_COMMUNITY_USER_TYPE", "0")
                        .equals("2")) {
                    strUserType = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                strUserType = commentAuthor.getIsAUserExpert();
            }
        } else {
            strUserType = commentAuthor.getIsAUserExpert();
        }

        view.openProfile(commentAuthor.getUserId(),
                strProfileType,
                commentAuthor.getCommentAuthorName(),
                commentAuthor.getCommnetAuthorDescription(),
                commentAuthor.getPhoto(),
                commentAuthor.getUserGender(),
                strUserType, false,
                logTag);


    }

    /**
     * Only the detail is null-checked; an out-of-range position throws from get before the
     * singleComment check. The view receives the comment's text, id, owner id and anonymous flag
     * together with the last jpg URL as the image.
     */
    public void openCommentReply(int position) {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (detail != null) {
            String discussionName = detail.getDiscussionTopic();
            ModelDiscussionComment singleComment = detail.getListDisccussionComments().get(position);

            if (singleComment != null) {
                String imagePath = "";

                if (detail.getListModelUrls() != null) {
                    for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                        if (detail.getListModelUrls().get(i) != null
                                && detail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg"))
                            imagePath = detail.getListModelUrls().get(i).getUrl();
                    }
                }
                view.showPostedComment(PostAction.COMMENT_REPLY, detail.getDiscussionId(), discussionName, singleComment.getComment(),
                        singleComment.getCommentId(), singleComment.getUserId(), singleComment.getIsAnonymus(), replyLimit, imagePath,
                        detail.getGroupId(), detail.getGroupCategoryId(), ContentType.QUICK_READ.ordinal(), detail.getGroupName(), detail.getGroupCategoryName());
            }
        }
    }

    /**
     * A non-zero like count opens the like list for the discussion id with a fixed mode value of
     * 4; a zero count only shows a toast.
     */
    public void showLikeUsers() {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (detail != null) {
            if (detail.getLikeCount() != 0) {
                view.showCommentLikeState(detail.getDiscussionId(), 4);
            } else {
                view.showToast(view.getString(StringIds.comm_quickread_nolikeusers));
            }
        }
    }

    /**
     * A non-blank HTML title or description, meaning its trimmed length is above zero, wins over
     * the plain topic and text. So a title of "  " falls back to getDiscussionTopic().
     */
    public void openAddComment() {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (detail != null) {
            String discussionName;
            if (detail.getHtmlTitle() != null && detail.getHtmlTitle().trim().length() > 0) {
                discussionName = detail.getHtmlTitle();
            } else {
                discussionName = detail.getDiscussionTopic();
            }

            String comment;
            if ((detail.getHtmlDesc() != null && detail.getHtmlDesc().trim().length() > 0)) {
                comment = detail.getHtmlDesc();
            } else {
                comment = detail.getDiscussionText();
            }

            // Fills the comment-id slot of showPostedComment, because adding a comment has no
            // existing comment; the anonymous flag is 0.
            String demo = "0";
            String imagePath = "";
            if (detail.getListModelUrls() != null) {
                for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                    if (detail.getListModelUrls().get(i) != null
                            && detail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg"))
                        imagePath = detail.getListModelUrls().get(i).getUrl();

                }
            }

            view.showPostedComment(PostAction.ADD_COMMENT, detail.getDiscussionId(),
                    discussionName, comment, demo, detail.getUserId(), 0, replyLimit,
                    imagePath, detail.getGroupId(), detail.getGroupCategoryId(), ContentType.QUICK_READ.ordinal(), detail.getGroupName(), detail.getGroupCategoryName());
        }
    }

    /**
     * position indexes the media URL list, not the comments, and getListModelUrls() is not
     * null-checked here. Only an entry of type video is played: a YouTube entry passes its video
     * id to showMessage, and any other passes its URL and the topic to showReportResult.
     */
    public void playVideoUrl(int position) {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (detail != null && detail.getListModelUrls().size() > 0) {
            if (detail.getListModelUrls().size() > position
                    && detail.getListModelUrls().get(position).getType().equalsIgnoreCase("video")) {

                if (detail.getListModelUrls().get(position).isYoutubeUrl()) {
                    view.showMessage(detail.getListModelUrls().get(position).getYouTubeVideoId());
                } else {
                    view.showReportResult(detail.getListModelUrls().get(position).getUrl(),
                            detail.getDiscussionTopic(), ContentType.QUICK_READ);
                }
            }
        }
    }

    public void shareComment(int position, boolean isWhatsAppShare) {
        shareCommentWithAttachment(position, isWhatsAppShare);
    }

    /**
     * Unlike openCommentReply, this method dereferences the cached detail without a null check.
     */
    public void openComments() {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        String imagePath = "";
        if (detail.getListModelUrls() != null) {
            for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                if (detail.getListModelUrls().get(i) != null
                        && detail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg"))
                    imagePath = detail.getListModelUrls().get(i).getUrl();
            }
        }
        view.showReplyPosted(detail.getDiscussionId(), "", PostAction.SHOW_COMMENTS,
                detail.getDiscussionTopic(), showCommentsRequestId, imagePath, ContentType.QUICK_READ.ordinal(), false);
    }

    /**
     * Same as openComments except that the id slot carries the comment's id at position and the
     * action is SHOW_REPLY; the index is not range-checked.
     */
    public void openReplies(int position) {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        String imagePath = "";
        if (detail.getListModelUrls() != null) {
            for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                if (detail.getListModelUrls().get(i) != null
                        && detail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg"))
                    imagePath = detail.getListModelUrls().get(i).getUrl();
            }
        }

        view.showReplyPosted(detail.getListDisccussionComments().get(position).getCommentId(), "", PostAction.SHOW_REPLY,
                detail.getDiscussionTopic(), showCommentsRequestId, imagePath, ContentType.QUICK_READ.ordinal(), false);
    }

    /**
     * One-shot refresh: one timer tick leads to one loadDetail, and nothing here schedules
     * another. The call does nothing when no detail is cached.
     */
    public void startDetailRefresh() {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (detail != null) {
            scheduleDetailRefresh(detail);
        }
    }

    /**
     * The observer captures this detail instance, so the later tick acts on it even if the
     * repository has cached a newer one by then.
     */
    private void scheduleDetailRefresh(ModelDiscussionDetail detail) {
        Observable observable = delayObservable();
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                timerDisposable = disposable;
            }

            @Override
            public void onNext(Object o) {
                handleTick((Long) o);
            }

            private void handleTick(Long o) {
                // The Long emitted by the timer carries no information used here; only its arrival
                // matters.
                loadDetail(detail);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        };

        // The tick is delivered on Schedulers.getScheduler(), so loadDetail updates the cached
        // detail on the same thread that reads it.
        observable.observeOn(Schedulers.getScheduler())
                .subscribeOn(Schedulers.getScheduler())
                .subscribe(observer);
    }

    /**
     * buildDetailObservable changes the detail at the moment it is called, before subscription,
     * and then emits that same instance to showUpdatedDiscussion. Errors are ignored.
     */
    private void loadDetail(ModelDiscussionDetail detail) {
        Observable observable = buildDetailObservable(detail);
        Observer observer = new Observer() {


            @Override
            public void onSubscribe(Disposable disposable) {
                detailDisposable = disposable;
            }

            @Override
            public void onNext(Object object) {
                handleDetail((ModelDiscussionDetail) object);
            }


            private void handleDetail(ModelDiscussionDetail discussionDetail) {
                view.showUpdatedDiscussion(discussionDetail);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }


        };

        observable.observeOn(Schedulers.getScheduler())
                .subscribeOn(Schedulers.getScheduler())
                .subscribe(observer);
    }


    // Moves the auto-scrolling media on to the next item, wrapping around at the end.
    private Observable buildDetailObservable(ModelDiscussionDetail detail) {

        // Rotation needs auto scroll set to 1 and at least two media URLs; with zero or one URL
        // the index is left unchanged.
        if (detail != null && detail.getIsAutoScroll() == 1
                && detail.getListModelUrls() != null && detail.getListModelUrls().size() > 1
                && detail.getIsAutoScroll() == 1) {
            // Example with three URLs: index 0 becomes 1, index 1 becomes 2, and index 2 becomes
            // 3, which is not below 3, so it wraps to 0.
            int currentIndex = detail.getCurrentRotatingIndex();
            currentIndex++;
            if (currentIndex < detail.getListModelUrls().size()) {
                detail.setCurrentRotatingIndex(currentIndex);
            } else {
                detail.setCurrentRotatingIndex(0);
            }
        }
        // The same instance is emitted whether or not the index changed.
        return Observable.just(detail);
    }

    /**
     * Emits one tick after delayMillis, which is 3000 ms.
     */
    private Observable delayObservable() {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * fetchDetailWithProgress passes its source argument into notificationId. A non-null detail is
     * shown; a null detail or an error both lead to showEmptyState followed by refreshComments.
     * Unlike the other repository calls, this one subscribes on the main scheduler rather than the
     * IO scheduler.
     */
    public void fetchDetail(String discussionId, String notificationId) {
        Observable observable = repository.fetchDiscussionDetail(discussionId, notificationId);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object object) {
                handleDetail((ModelDiscussionDetail) object);
            }

            private void handleDetail(ModelDiscussionDetail detail) {
                view.showEmptyState();
                if (detail != null) {
                    view.showDiscussionDetail(detail);
                } else {
                    view.refreshComments();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showEmptyState();
                view.refreshComments();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.observeOn(Schedulers.getScheduler())
                .subscribeOn(Schedulers.getScheduler())
                .subscribe(observer);

    }


    /**
     * For WhatsApp the list is forced to null, so imageIndex stays -1 and a text-only share
     * follows. Otherwise the first attachment whose type is not pdf is chosen; for example [pdf,
     * jpg, png] gives index 1. getListModelUrls() is called before the detail null check.
     */
    private void shareCommentWithAttachment(int position, boolean isWhatsAppShare) {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        ArrayList<ModelUrls> modelUrlsArrayList = isWhatsAppShare ? null : detail.getListModelUrls();
        int imageIndex = -1;
        // First attachment that is not a PDF
        if (detail != null && modelUrlsArrayList != null && modelUrlsArrayList.size() > 0) {
            for (int i = 0; i < modelUrlsArrayList.size(); i++) {
                if (!modelUrlsArrayList.get(i).getType().equalsIgnoreCase("pdf")) {
                    imageIndex = i;
                    break;
                }
            }
        }
        // Short-circuiting keeps -1 from reaching get(). A blank URL or a blank topic also drops
        // the image and shares text only.
        if (imageIndex == -1
                || !(modelUrlsArrayList.get(imageIndex).getUrl().trim().length() > 0)
                || !(detail.getDiscussionTopic() != null && detail.getDiscussionTopic().trim().length() > 0)) {

            shareCommentText("", position, isWhatsAppShare);
        } else {
            // Progress is shown only on the image path; shareCommentText then calls
            // showEmptyState.
            view.showProgress();
            shareCommentText(modelUrlsArrayList.get(imageIndex).getUrl(), position, isWhatsAppShare);

        }

    }

    /**
     * The WhatsApp text is the topic, a blank line and the share link with the URL-encoded topic,
     * "-" and the discussion id, followed by the comment id as a cid query parameter. The other
     * text inserts the share string resource and leaves out the comment id. Both paths index the
     * comment list at position, so position must be valid.
     */
    private void shareCommentText(String imagePath, int position, boolean isWhatsAppShare) {
        ModelDiscussionDetail detail = repository.getDiscussionDetail();
        if (imagePath == null)
            imagePath = "";
        String strContentText = isWhatsAppShare
                ? detail.getDiscussionTopic() + "\n\n http://community.example/quick-reads/t/"
                + AppUtils.urlEncode(detail.getDiscussionTopic()) + "-" + detail.getDiscussionId()
                + "?cid=" + detail.getListDisccussionComments().get(position).getCommentId()
                : detail.getDiscussionTopic() + "\n\n" + view.getString
                (StringIds.shareDisccussionString) + "\nhttp://community.example/quick-reads/t/" + AppUtils.urlEncode
                (detail.getDiscussionTopic()) + "-" + detail.getDiscussionId();
        view.showEmptyState();
        ShareModel model = new ShareModel(22,
                strContentText, "");
        model.setDiscussionName(detail.getDiscussionTopic());
        model.setExtraText("" + CommunityUrls.getInstance().getQuickReadShareUrl());
        model.setPollsThumbNailUri(view.getString(StringIds.shareDisccussionString));
        model.setDiscussionId(detail.getDiscussionId());
        model.setCommentId(detail.getListDisccussionComments().get(position).getCommentId());
        // A JSONException is only printed, so the model still receives the object with whatever
        // keys were added before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put("discussionId", detail.getDiscussionId());
            json.put("pageType", "communityquickread");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.setParamFromJson(json);

        // The thumbnail is set only when a non-empty path was passed; null was turned into ""
        // above, so this compare cannot throw.
        if (!imagePath.equalsIgnoreCase(""))
            model.setThumbnailLink(imagePath);
        view.showDetailUpdate(model);
    }


}
