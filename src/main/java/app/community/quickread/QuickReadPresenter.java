/*
 * Drives the quick-read discussion screen. It loads pages from the DiscussionRepository, pushes
 * the results to the QuickReadView, and turns per-item actions into repository calls or view
 * navigation: like, share, comments, author profile, liked users and view count. Apart from page
 * loading, every action indexes model.getDetails() by adapter position, so it acts on whatever
 * list the repository holds at call time. Auto-scroll captures that list once, and a repeating
 * timer calls rotateAndLoad, which moves each rotating item to its next URL in place and hands the
 * same list to showDiscussions. Sharing runs shareDiscussion, then resolveShareLink,
 * buildShareMessage, launchShare and finally view.openShareSheet.
 */
package app.community.quickread;

import reactive.Observable;
import reactive.Observer;

import disposables.Disposable;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import scheduling.Schedulers;
import model.ShareModel;
import background.IoScheduler;
import app.session3.CommunityHeaderManager;
import app.config4.CommunityUrls;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.resources2.StringIds;

public class QuickReadPresenter {
    private QuickReadView view;
    private DiscussionRepository model;

    public QuickReadPresenter(QuickReadView view, DiscussionRepository model) {
        this.view = view;
        this.model = model;
    }


    /**
     * Set in the timer observer's onSubscribe. It stays null until startAutoScroll first runs with
     * a non-null list.
     */
    private Disposable timerDisposable;
    private long autoScrollDelayMillis = 2000L;
    /**
     * This is the rotation period. With 3000 ms, an item with three URLs moves 0 to 1 and then 1
     * to 2, and is back at its first URL after three ticks, or 9000 ms.
     */
    private final long rotateIntervalMillis = 3000L;
    /**
     * Each field holds the Disposable from the latest subscription of its kind. A new load, like
     * or rotation overwrites the previous handle.
     */
    private Disposable listDisposable, likeDisposable, rotateDisposable;


    /**
     * rotateUrlIndexes changes the items before it builds the Observable, so the indexes have
     * already moved when this method subscribes. The observer only delivers that same list to
     * showDiscussions.
     */
    private void rotateAndLoad(ArrayList<ModelDiscussionDetail> list) {
        Observable<ArrayList<ModelDiscussionDetail>> rotationObservable = rotateUrlIndexes(list);

        Observer<ArrayList<ModelDiscussionDetail>> rotateAndLoadObserver = new Observer<ArrayList<ModelDiscussionDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {
                rotateDisposable = d;
            }

            @Override
            public void onNext(ArrayList<ModelDiscussionDetail> arrayList) {
                showList(arrayList);
            }

            public void showList(ArrayList<ModelDiscussionDetail> arrayList) {
                // This is the list object the timer captured, so the view receives the same item
                // instances whose indexes were just advanced.
                view.showDiscussions(arrayList);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        rotationObservable.subscribeOn(Schedulers.getScheduler())
                .observeOn(Schedulers.getScheduler())
                .subscribe(rotateAndLoadObserver);
    }

    // advances every auto-scrolling item to its next URL, wrapping back to the first
    private Observable<ArrayList<ModelDiscussionDetail>> rotateUrlIndexes(ArrayList<ModelDiscussionDetail> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Only items flagged 1 that have at least two URLs rotate; an item with no URL
                // list or a single URL keeps its index. Example: three URLs at index 2 give
                // nextIndex 3, which is not below 3, so the index wraps to 0.
                if (list.get(i).getIsAutoScroll() == 1 && list.get(i).getListModelUrls() != null
                        && list.get(i).getListModelUrls().size() > 1) {
                    if (list.get(i).getIsAutoScroll() == 1) {
                        int nextIndex = list.get(i).getCurrentRotatingIndex() + 1;
                        if (nextIndex < list.get(i).getListModelUrls().size())
                            list.get(i).setCurrentRotatingIndex(nextIndex);
                        else list.get(i).setCurrentRotatingIndex(0);
                    }
                }
            }
        }
        return Observable.just(list);
    }

    /**
     * Each tick rotates the list captured at this call. A list later put into the model is not
     * rotated until this is called again. Each call disposes the previous timer, subscribes a new
     * one and overwrites timerDisposable.
     */
    private void startAutoScrollTimer(ArrayList<ModelDiscussionDetail> list) {
        if (timerDisposable != null)
            timerDisposable.dispose();
        Observable<Long> rotationTimer = createRotationTimer();
        Observer<Long> rotationTimerObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                onTick();
            }

            public void onTick() {
                // Every tick reuses the list captured when the timer started, so the rotation
                // state builds up in those items from one tick to the next.
                rotateAndLoad(list);
            }



            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // The interval is subscribed on IoScheduler, but its ticks are observed on
        // Schedulers.getScheduler. rotateAndLoad and its view update therefore run there.
        rotationTimer.subscribeOn(IoScheduler.get())
                .observeOn(Schedulers.getScheduler())
                .subscribe(rotationTimerObserver);

    }

    private Observable<Long> createRotationTimer() {
        return Observable.interval(rotateIntervalMillis, TimeUnit.MILLISECONDS);
    }


    /**
     * Builds the share text for the item at position and opens the share sheet. The text is the
     * topic, a blank line, the localized share string and a newline, then the quick-read share URL
     * followed by the encoded topic, a hyphen and the discussion id. An id of 42 makes the text
     * end in "-42". Nothing happens when the repository list is null, and position must be inside
     * the list.
     */
    private void buildShareMessage(String link, int position) {
        String shareMessage;
        ArrayList<ModelDiscussionDetail> listDiscussion = model.getDetails();
        if (listDiscussion != null) {
            if (link == null)
                link = "";

            shareMessage = listDiscussion.get(position).getDiscussionTopic() +
                    "\n\n" + view.getStringSafe(StringIds.shareDisccussionString) +
                    "\n" + CommunityUrls.getInstance().getQuickReadShareUrl()
                    + AppUtils.urlEncode(listDiscussion.get(position).getDiscussionTopic()) +
                    "-" + listDiscussion.get(position).getDiscussionId();
            ShareModel discussionShare = new ShareModel(30, shareMessage, "");
            discussionShare.setDiscussionName(listDiscussion.get(position).getDiscussionTopic());
            discussionShare.setBoutiqueName(listDiscussion.get(position).getDiscussionTopic());
            discussionShare.setDiscussionId(listDiscussion.get(position).getDiscussionId());
            discussionShare.setPollsThumbNailUri(view.getStringSafe(StringIds.shareDisccussionString));
            discussionShare.setExtraText("\n" + CommunityUrls.getInstance().getQuickReadShareUrl());
            // finalLink is taken after the null-to-empty step, so the equalsIgnoreCase check below
            // never sees null.
            String finalLink = link;
            JSONObject paramObject = new JSONObject();
            // A JSONException here is only printed. The share still goes ahead, with whatever keys
            // were put before the failure.
            try {
                paramObject.put("discussionId", listDiscussion.get(position).getDiscussionId());
                paramObject.put("pageType", "communityquickread");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            discussionShare.setParamFromJson(paramObject);

            discussionShare.setDiscussionId(listDiscussion.get(position).getDiscussionId());
            discussionShare.setDiscussionName(listDiscussion.get(position).getDiscussionTopic());
            discussionShare.setExtraText("http://parenting.example/quick-reads/t/");
            discussionShare.setPollsThumbNailUri(view.getStringSafe(StringIds.shareDisccussionString));
            if (!finalLink.equalsIgnoreCase(""))
                discussionShare.setThumbnailLink(finalLink);

            launchShare(discussionShare);
        }
    }
    public void launchShare(ShareModel discussionShare) {
        view.openShareSheet(discussionShare);
    }


    /**
     * Page 1 uses the full loading state, and an empty page 1 shows the empty state. Later pages
     * only toggle the progress indicator, and an empty later page leaves the shown list and the
     * empty state as they were. Errors go to showError with the throwable's message and code 1.
     */
    public void loadDiscussions(int readType, int pageNum, int pageSize, String tag) {
        if (pageNum == 1) view.setLoading(true);
        else view.showProgress();
        Observable<ArrayList<ModelDiscussionDetail>> discussionObservable = model.loadPage(readType, pageNum, pageSize, tag);
        Observer<ArrayList<ModelDiscussionDetail>> discussionObserver = new Observer<ArrayList<ModelDiscussionDetail>>() {

            @Override
            public void onSubscribe(Disposable d) {
                listDisposable = d;
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e.getMessage(), 1);
            }

            @Override
            public void onNext(ArrayList<ModelDiscussionDetail> quickReadModelDetails) {
                showList(quickReadModelDetails);
            }

            public void showList(ArrayList<ModelDiscussionDetail> modelDetails) {
                // Both indicators are cleared whichever way the load started, so a page-1 load
                // also calls hideProgress and a later page also clears loading.
                view.setLoading(false);
                view.hideProgress();
                if (modelDetails != null && modelDetails.size() > 0) {
                    view.showEmptyState(false);
                    view.showDiscussionList(modelDetails);
                } else {
                    if (pageNum == 1) view.showEmptyState(true);
                }
            }

            @Override
            public void onComplete() {
            }

        };

        discussionObservable
                .subscribeOn(Schedulers.getScheduler())
                .observeOn(Schedulers.getScheduler())
                .subscribe(discussionObserver);
    }

    /**
     * A null list, or a position at or past the list size, does nothing.
     */
    public void openLikedUsers(int itemPosition) {
        if(model.getDetails() != null && model.getDetails().size()>itemPosition){
            view.openDiscussionDetail(model.getDetails().get(itemPosition).getDiscussionId(), 4);
        }
    }

    /**
     * Acts only when the item is not liked yet (isLike 0). Nothing here unlikes. Loading is
     * cleared when toggleLike emits or fails, and onLikeSuccess runs only for a non-empty result.
     */
    public void likeDiscussion(int position, UserProfileManager userProfileManager) {
        ArrayList<ModelDiscussionDetail> listDetails = model.getDetails();
        // The same bounds rule as openLikedUsers applies: a null list or an out-of-range position
        // returns without any view call.
        if (listDetails != null && listDetails.size() > position)
            if (listDetails.get(position).isLike() == 0) {
                view.setLoading(true);
                Observable<ArrayList<ModelDiscussionDetail>> discussionObservable = model.toggleLike(position, userProfileManager);
                Observer<ArrayList<ModelDiscussionDetail>> likeDiscussionObserver = new Observer<ArrayList<ModelDiscussionDetail>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        likeDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(ArrayList<ModelDiscussionDetail> quickReadModelDetails) {
                        showList(quickReadModelDetails);
                    }

                    public void showList(ArrayList<ModelDiscussionDetail> quickReadModelDetails) {
                        view.setLoading(false);
                        if (quickReadModelDetails != null && quickReadModelDetails.size() > 0) {
                            // The returned list has items at this point, so any empty state left
                            // from loading is hidden along with the like update.
                            view.showEmptyState(false);
                            view.onLikeSuccess(position);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                };
                discussionObservable
                        .subscribeOn(Schedulers.getScheduler())
                        .observeOn(Schedulers.getScheduler())
                        .subscribe(likeDiscussionObserver);

            }
    }

    /**
     * Picks the role and badge for the author's profile. If the author's id matches the stored
     * community user id, ignoring case, the role is USER and the badge comes from the locally
     * stored user type. Otherwise, or when no id is stored, the role stays AUTHOR and the badge is
     * the item's own expert flag. Only null and empty lists are rejected, so itemPosition must be
     * inside the list.
     */
    public void openAuthorProfile(int itemPosition) {
        ArrayList<ModelDiscussionDetail> list = model.getDetails();
        if (list != null && list.size() > 0) {

            MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
            MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;
            ModelDiscussionDetail profileDetail = list.get(itemPosition);
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                if (profileDetail.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                    role = MyProfileDetailPage.ProfileType.USER;
                    // A stored type of "2" gives EXPERT. The default "0", or any other value,
                    // keeps NORMAL.
                    if (ServiceFactory.getLocalPreferences().getString("CommunityMyQuickReadPresenter", "KEY_COMMUNITY_USER_TYPE", "0").equals("2"))
                        badge = MyProfileDetailPage.UserType.EXPERT;
                } else {
                    badge = profileDetail.getIsAUserExpert();
                }

            } else {
                badge = profileDetail.getIsAUserExpert();
            }

            // Every profile opened from this list gets false for requestFollow and "discussion" as
            // its source.
            view.openUserProfile(
                    profileDetail.getUserId(),
                    role,
                    profileDetail.getDiscussionAuthor(),
                    profileDetail.getDiscussionAuthorDescri(),
                    profileDetail.getUserPhoto(),
                    profileDetail.getUserGender(),
                    badge,
                    false,
                    "discussion"
            );
        }
    }

    /**
     * The list must be non-null and non-empty before the link is resolved, and position must be
     * below its size.
     */
    public void shareDiscussion(int position) {
        ArrayList<ModelDiscussionDetail> listDiscussion = model.getDetails();
        if (listDiscussion != null) {
            if (listDiscussion.size() > 0)
                resolveShareLink(position);
        }
    }

    /**
     * The thumbnail is the last URL whose type is "jpg" ignoring case, because the loop keeps
     * overwriting without breaking. For example, types [jpg, mp4, JPG] pick the third. With no jpg
     * URL the thumbnail stays "". An item without a URL list opens nothing.
     */
    public void openComments(int position) {
        if(model.getDetails() != null && model.getDetails().size()>position){
            ModelDiscussionDetail discussion = model.getDetails().get(position);
            if (discussion != null && discussion.getListModelUrls() != null) {
                String thumbNailUrl = "";
                for (int i = 0; i < discussion.getListModelUrls().size(); i++) {
                    if (discussion.getListModelUrls().get(i) != null && discussion.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        thumbNailUrl = discussion.getListModelUrls().get(i).getUrl();
                    }
                }

                view.openCommentsScreen(
                        discussion.getDiscussionId(),
                        "",
                        PostAction.SHOW_COMMENTS,
                        discussion.getDiscussionTopic(),
                        thumbNailUrl,
                        ContentType.DISCUSSION.ordinal(), false);
            }
        }
    }

    /**
     * A null list returns before startAutoScrollTimer, so timerDisposable is untouched and any
     * timer already running keeps rotating its old list.
     */
    public void startAutoScroll() {
        ArrayList<ModelDiscussionDetail> list = model.getDetails();
        if (list != null)
            startAutoScrollTimer(list);
    }
    /**
     * The share link is the first URL whose type is not "pdf". For example, types [pdf, jpg] give
     * index 1. The link falls back to "" when there is no such URL, when that URL is blank,
     * or when the topic is null or blank.
     */
    public void resolveShareLink(int position) {
        // Stays -1 when every URL is pdf or the URL list is missing or empty, and -1 selects the
        // empty-link branch below.
        int pdfIndex = -1;
        ArrayList<ModelDiscussionDetail> listDiscussion = model.getDetails();
        if (listDiscussion != null) {
            // A null detail skips the search. Its index stays -1, so the short-circuit sends it
            // down the empty-link branch.
            ModelDiscussionDetail detail = listDiscussion.get(position);
            if (detail != null && detail.getListModelUrls() != null && detail.getListModelUrls().size() > 0) {
                for (int i = 0; i < detail.getListModelUrls().size(); i++) {
                    if (!detail.getListModelUrls().get(i).getType().equalsIgnoreCase("pdf")) {
                        pdfIndex = i;
                        break;
                    }
                }
            }
            if (pdfIndex != -1 && detail.getListModelUrls().get(pdfIndex).getUrl().trim().length() > 0 &&
                    detail.getDiscussionTopic() != null && detail.getDiscussionTopic().trim().length() > 0) {
                buildShareMessage(detail.getListModelUrls().get(pdfIndex).getUrl(), position);
            } else {
                buildShareMessage("", position);
            }
        }
    }

    /**
     * Bumps the stored count string in place and asks the view to redraw that one row. For
     * example, "12" is parsed to 12 and stored back as "13". No repository call is made here.
     */
    public void incrementViewCount(int position){
        ArrayList<ModelDiscussionDetail> list = model.getDetails();
        if(list != null && list.size()>position){
            int count = AppUtils.parseIntSafe(list.get(position).getViewCount());
            list.get(position).setViewCount(""+(count+1));
            view.notifyViewCountChanged(position);
        }
    }

}
