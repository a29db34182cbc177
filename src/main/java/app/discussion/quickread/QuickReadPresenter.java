/*
 * Presenter for a quick-read discussion list that sits between a PregnancyInspectionView and a
 * DiscussionFeed model. List pages are fetched from the model on the IO scheduler and passed to
 * the view. A repeating timer advances the rotating image index of auto-scroll items and pushes
 * the same list to the view again. Share, like, comment and liker actions look up an item by its
 * position in model.getDiscussions() and forward to view methods. Some paths change that list in
 * place (rotating index, comment count and flag). Every subscription stores its Disposable in a
 * field so that disposeAll can release it.
 */
package app.discussion.quickread;

import model.ShareModel;

import reactive.Observable;
import reactive.Observer;

import android.os.Handler;

import app.AppManager;
import app.analytics2.AnalyticsEvents2;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.UserProfileManager;
import app.parser2.NotificationParser;
import app.resources2.StringIds;

import disposables.Disposable;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import background.IoScheduler;
import pregnancy.view.PregnancyInspectionView;

import scheduling.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickReadPresenter {

    /**
     * addComment passes this value of 1000 to submitComment in the loadRequestId slot.
     */
    public final int pageLimit = 1000;
    /**
     * openCommentComposer passes this as the request id when it opens the comment editor.
     */
    private final int loadRequestId = 1001;
    private final String TAG = QuickReadPresenter.class.getSimpleName();
    /**
     * Period of the rotation timer built in timerObservable.
     */
    private final long timeoutMillis = 3000;
    PregnancyInspectionView view;
    private DiscussionFeed model;
    /**
     * Each Disposable field keeps only the handle from the most recent subscription of its kind,
     * and disposeAll releases whatever each field holds.
     */
    private Disposable timerDisposable;
    private Disposable likeDisposable;
    private Disposable listDisposable;
    private Disposable rotationDisposable;
    /**
     * Guard for openCommentComposer: it is set when the editor opens and cleared after
     * resetDelayMillis, so repeated taps in that window are ignored.
     */
    private boolean isLoading = false;
    private long resetDelayMillis = 2000;

    /**
     * Attaching the presenter here lets the view call back into it as soon as construction ends.
     */
    public QuickReadPresenter(PregnancyInspectionView view, DiscussionFeed model) {
        this.view = view;
        this.model = model;
        view.attachPresenter(this);
    }

    /**
     * rotateImages does the index advance synchronously while building the Observable, so only the
     * delivery of the already-rotated list to showReminderList goes through the scheduler. Each
     * call replaces rotationDisposable.
     */
    private void rotateAndShow(final ArrayList<ModelDiscussionDetail> data) {
        Observable<ArrayList<ModelDiscussionDetail>> obs = rotateImages(data);
        Observer<ArrayList<ModelDiscussionDetail>> o = new Observer<ArrayList<ModelDiscussionDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {
                rotationDisposable = d;
            }

            @Override
            public void onNext(ArrayList<ModelDiscussionDetail> arrayList) {
                showReminders(arrayList);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }


            public void showReminders(ArrayList<ModelDiscussionDetail> data) {
                view.showReminderList(data);
            }

        };
        obs.observeOn(Schedulers.getScheduler()).subscribeOn(Schedulers.getScheduler()).subscribe(o);
    }


    /**
     * The tick handler captures this list reference, so every tick rotates and shows the same list
     * object even if the model later holds a different one. The timer runs until timerDisposable
     * is disposed.
     */
    private void scheduleRotation(final ArrayList<ModelDiscussionDetail> data) {
        Observable<Long> obSer = timerObservable();
        Observer<Long> obj = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                onTimerTick(aLong);
            }

            @Override
            public void onComplete() {

            }

            // The tick count is not used; every tick does the same work.
            public void onTimerTick(Long aLong) {
                rotateAndShow(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        };

        obSer.observeOn(Schedulers.getScheduler()).subscribeOn(Schedulers.getScheduler())
                .subscribe(obj);
    }

    /**
     * Null or blank responses are ignored. Otherwise the trimmed text is passed through
     * CommonUtils.wrapAppUrl and then parsed as JSON. A JSON failure is only printed and parser
     * error codes are dropped, so the view is updated only on parser success.
     */
    public void parseEncryptedResponse(final String response) {
        final NotificationParser notificationParser = new NotificationParser();
        if (response != null && response.trim().length() > 0) {
            JSONObject object = null;
            try {
                object = new JSONObject(CommonUtils.wrapAppUrl(response.trim()));
                notificationParser.parse(object, new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 pageTypeModel2) {
                        showParsedResponse(pageTypeModel2);
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the model's ads, discussion list and ad index so that a following load starts from
     * nothing.
     */
    public void clearData() {
        model.setAds(null);
        model.setDiscussions(null);
        model.setAdIndex(0);
    }

    /**
     * The timer starts only once a discussion list exists.
     */
    public void scheduleCurrentRotation() {
        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        if (data != null) {
            scheduleRotation(data);
        }
    }

    /**
     * No bounds check is done here; shareDiscussionAt checks position before calling in.
     * pdfPosition ends up as the index of the first attachment whose type is not pdf, or -1. For
     * example, types [pdf, jpg, png] give 1, and [pdf, pdf] give -1.
     */
    public void shareWithPdfCheck(int position) {
        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        if (data != null) {
            ModelDiscussionDetail modelDiscussionDetail = data.get(position);
            int pdfPosition = -1;

            // Find the first attachment that is not a PDF
            if (modelDiscussionDetail != null && modelDiscussionDetail.getListModelUrls() != null && modelDiscussionDetail.getListModelUrls().size() > 0) {

                for (int k = 0; k < modelDiscussionDetail.getListModelUrls().size(); k++) {
                    // The compare ignores case, so "PDF" is skipped as well.
                    if (modelDiscussionDetail.getListModelUrls().get(k).getType().equalsIgnoreCase("pdf")) {


                    } else {
                        pdfPosition = k;
                        break;
                    }
                }
            }
            // Sharing with a thumbnail needs a non-PDF attachment, a non-blank URL on that
            // attachment and a non-blank topic; otherwise an empty URL is passed and
            // shareDiscussion sets no thumbnail.
            if (pdfPosition != -1 && modelDiscussionDetail.getListModelUrls().get(pdfPosition).getUrl().trim().length() > 0
                    && modelDiscussionDetail.getDiscussionTopic() != null && modelDiscussionDetail.getDiscussionTopic().trim().length() > 0) {

                shareDiscussion(modelDiscussionDetail.getListModelUrls().get(pdfPosition).getUrl(), position);
            } else {
                shareDiscussion("", position);
            }
        }
    }

    public void showParsedResponse(PageTypeModel2 pageTypeModel2) {
        view.showChildDetails(pageTypeModel2);
    }

    /**
     * Builds the share text as topic, blank line, share string, newline, then the quick-read share
     * URL followed by the URL-encoded topic, "-" and the discussion id. For example, id 42 makes
     * the text end in the encoded topic plus "-42". The title stays empty.
     */
    private void shareDiscussion(String MobileURL, int position) {

        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        if (data != null) {
            String URLToShare = "";
            String Title = "";
            String OtherText = "";
            // A null URL becomes "" so that the equalsIgnoreCase check below cannot throw, and a
            // missing thumbnail is handled the same way as an empty one.
            if (MobileURL == null) {
                MobileURL = "";
            }

            String URLDesc = "";
            ModelDiscussionDetail modelDiscussionDetail = data.get(position);
            URLDesc = modelDiscussionDetail.getDiscussionTopic();
            URLDesc = URLDesc + "\n\n";
            URLDesc = URLDesc + getString(StringIds.shareDisccussionString);
            URLDesc = URLDesc + "\n";
            OtherText = URLDesc + CommunityUrls.getInstance().getQuickReadShareUrl() + AppUtils.urlEncode(modelDiscussionDetail.getDiscussionTopic()) + "-" + modelDiscussionDetail.getDiscussionId();
            URLToShare = OtherText;

            ShareModel shareModel = new ShareModel(22, URLToShare, Title);
            // These two keys travel with the share as its parameters. A JSON error is printed and
            // the share still goes out with whatever was put before the error.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("discussionId", modelDiscussionDetail.getDiscussionId());
                jsonObject.put("pageType", "communityquickread");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            shareModel.setParamFromJson(jsonObject);
            shareModel.setDiscussionId(data.get(position).getDiscussionId());
            shareModel.setDiscussionName(data.get(position).getDiscussionTopic());
            // The same share string fills both the thumbnail URI field and the extra text.
            shareModel.setPollsThumbNailUri(getString(StringIds.shareDisccussionString));
            shareModel.setExtraText(getString(StringIds.shareDisccussionString));

            // The thumbnail link is set only when shareWithPdfCheck found a usable non-PDF URL.
            if (!MobileURL.equalsIgnoreCase("")) {
                shareModel.setThumbnailLink(MobileURL);
            }
            sendShare(shareModel);
        }


    }

    // Advances the rotating image of auto-scrolling items, wrapping back to the first
    private Observable<ArrayList<ModelDiscussionDetail>> rotateImages(ArrayList<ModelDiscussionDetail> data) {

        // Items are changed in place, and the Observable emits the same list object, not a copy.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ModelDiscussionDetail modelDiscussionDetail = data.get(i);
                if (modelDiscussionDetail.getIsAutoScroll() == 1) {
                    if (modelDiscussionDetail != null && modelDiscussionDetail.getListModelUrls() != null && modelDiscussionDetail.getListModelUrls().size() > 1 && modelDiscussionDetail.getIsAutoScroll() == 1) {
                        // The index advances and wraps only for items with more than one URL. With
                        // three URLs, index 2 becomes 3, which is not below 3, so it wraps to 0.
                        // Items with zero or one URL keep their index.
                        int index = modelDiscussionDetail.getCurrentRotatingIndex();
                        index++;
                        if (index < modelDiscussionDetail.getListModelUrls().size()) {
                            modelDiscussionDetail.setCurrentRotatingIndex(index);
                        } else {
                            modelDiscussionDetail.setCurrentRotatingIndex(0);
                        }
                    }
                }
            }
        }
        return Observable.just(data);
    }

    private Observable<Long> timerObservable() {
        // The first tick comes one full period after subscription, not right away.
        return Observable.interval(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Despite the method name, nothing is shared here; the item's topic and id are sent as a
     * quick-read like analytics event. Only the upper bound of position is checked.
     */
    public void shareDiscussionExternal(int position) {
        if (model.getDiscussions() != null && model.getDiscussions().size() > position) {
            ModelDiscussionDetail modelDiscussionDetail = (ModelDiscussionDetail) model.getDiscussions().get(position);
            AnalyticsEvents2.sendQuickReadLike(AppManager.getInstance().getAppContext(), modelDiscussionDetail.getDiscussionTopic(), modelDiscussionDetail.getDiscussionId());
        }
    }

    /**
     * String lookups go through the view, so the view must be attached before any method that
     * builds text runs.
     */
    public String getString(int stringId) {
        return view.getString(stringId);
    }

    public void openCommentEditor(String discussionId, String discussionTitle, int contentType, int loadRequestId, boolean loadImage, boolean addPOll) {
        view.showMarkDone(discussionId, discussionTitle, contentType, loadRequestId, loadImage, addPOll);
    }

    public void sendShare(ShareModel shareModel) {
        view.showChart(shareModel);
    }

    public void openCommentsScreen(String discId, String discTitle, PostAction postAction, String htmlTitle, String discImageUrl, int loadRequestId, boolean loadImage) {
        view.showReminderUpdated(discId, discTitle, postAction, htmlTitle, discImageUrl, loadRequestId, loadImage);
    }

    public void submitComment(PostAction postAction, String discId, String discTitle, String description, String adIndex, String list,
                              int parentCommentId, int loadRequestId, String htmlTitle, String imageUrl, String isMyComment, int isLike, String likeCount, String commentCount) {
        view.showInspectionDetails(postAction, discId, discTitle, description, adIndex, list, parentCommentId, loadRequestId, htmlTitle, imageUrl, isMyComment, isLike, likeCount, commentCount);
    }


    /**
     * The model fetches the page using the three string resource values as extra arguments. The
     * fetch runs on the IO scheduler, while results come back on Schedulers.getScheduler().
     */
    public void loadQuickReadList(int offset, int limit, int requestId, String msg) {

        Observable<ArrayList<ModelDiscussionDetail>> observable =
                model.loadDiscussionPage(offset, limit, requestId, msg, getString(StringIds.listing_page_community_discussion),
                        getString(StringIds.native_rotating_id), getString(StringIds.native_artical_id));
        Observer<ArrayList<ModelDiscussionDetail>> observer = new Observer<ArrayList<ModelDiscussionDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {
                listDisposable = d;
            }

            @Override
            public void onNext(ArrayList<ModelDiscussionDetail> modelDiscussionDetails) {
                onListResult(modelDiscussionDetails);
            }

            @Override
            public void onComplete() {

            }

            public void onListResult(ArrayList<ModelDiscussionDetail> list) {
                view.showLoading(false);
                // The list reaches the view only when it is non-empty and the model also has ads.
                // In every other case the view gets showMarkDoneStatus(true).
                if (list != null && list.size() > 0 && model.getAds() != null) {
                    view.showMarkDoneStatus(false);
                    view.onListLoaded(list, model.getAds());
                } else {
                    view.showMarkDoneStatus(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading(false);
                // A failed load sets the done status only when no discussions are held yet, so an
                // error on a later page leaves the items already shown alone.
                if (model.getDiscussions() == null || model.getDiscussions().isEmpty())
                    view.showMarkDoneStatus(true);
            }
        };
        observable.observeOn(Schedulers.getScheduler()).subscribeOn(IoScheduler.io())
                .subscribe(observer);
    }

    /**
     * Same as loadQuickReadList with the same arguments; no state is cleared first.
     */
    public void reloadList(int offset, int limit, int requestId, String msg) {
        loadQuickReadList(offset, limit, requestId, msg);
    }


    public void refreshItem(int pos) {
        view.showWeek(pos);
    }

    /**
     * Any field that was never set is skipped. Disposing does not null the fields, so a second
     * call disposes the same handles again.
     */
    public void disposeAll() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (likeDisposable != null) {
            likeDisposable.dispose();
        }
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        if (rotationDisposable != null) {
            rotationDisposable.dispose();
        }

    }

    /**
     * The count rises only once per item: isMyComment flips from 0 to 1 on the first call, and
     * later calls find it at 1 and do nothing. For example, a count of 5 with the flag at 0
     * becomes 6 with the flag at 1, and the row is refreshed.
     */
    public void incrementCommentCount(int position) {
        if (model.getDiscussions() != null && model.getDiscussions().size() > position) {
            ModelDiscussionDetail m = (ModelDiscussionDetail) model.getDiscussions().get(position);
            int isMyComment = m.getIsMyComment();
            long commentCount;
            if (isMyComment == 0) {
                m.setIsMyComment(1);
                commentCount = m.getCommentCount();
                commentCount++;
                m.setCommentCount(commentCount);
                refreshItem(position);
            }

        }

    }

    public void likeItem(int position, UserProfileManager userProfileManager) {
        if (model.getDiscussions() != null && model.getDiscussions().size() > position) {
            ModelDiscussionDetail m = (ModelDiscussionDetail) model.getDiscussions().get(position);
            // A like request is made only while the item's isLike() is 0. This method does not
            // change that value itself.
            if (m.isLike() == 0) {
                //show the loader
                view.showLoading(true);
                // The model performs the like. The loader shown above is hidden on a result or on
                // an error.
                Observable<ArrayList<ModelDiscussionDetail>> observable = model.likeDiscussion(position, userProfileManager);
                Observer<ArrayList<ModelDiscussionDetail>> observer = new Observer<ArrayList<ModelDiscussionDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        likeDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<ModelDiscussionDetail> modelDiscussionDetails) {
                        onLikeResult(modelDiscussionDetails);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onLikeResult(ArrayList<ModelDiscussionDetail> list) {
                        view.showLoading(false);
                        // The position captured from the outer call, not an index from the result,
                        // tells the view which item to update.
                        if (list != null && list.size() > 0) {
                            view.showMarkDoneStatus(false);
                            view.showTestCount(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                    }
                };
                observable.observeOn(Schedulers.getScheduler()).subscribeOn(IoScheduler.io())
                        .subscribe(observer);
            }

        }

    }

    public void addComment(int position) {
        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        // Only the upper bound of position is checked; a negative position is not caught here.
        if (data != null && position < data.size()) {
            ModelDiscussionDetail details = data.get(position);
            String imageUrl = "";
            ArrayList<ModelUrls> listModelUrls = details.getListModelUrls();
            if (listModelUrls != null) {
                // The loop does not break, so imageUrl ends as the URL of the last jpg attachment.
                // For example, types [jpg a, png, jpg b] give b's URL.
                for (int i = 0; i < details.getListModelUrls().size(); i++) {
                    if (details.getListModelUrls().get(i) != null && details.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        imageUrl = details.getListModelUrls().get(i).getUrl();

                    }
                }
            }

            // The HTML description and title are preferred whenever they are non-blank; otherwise
            // the plain text and topic are used.
            String discussionDesc = (details.getHtmlDesc() != null && details.getHtmlDesc().trim().length() > 0) ? details.getHtmlDesc() : details.getDiscussionText();
            String htmlTitle = (details.getHtmlTitle() != null && details.getHtmlTitle().trim().length() > 0) ? details.getHtmlTitle() : details.getDiscussionTopic();

            // The arguments are passed by position to submitComment, whose parameters are in the
            // order postAction, discId, discTitle, description, adIndex, list, parentCommentId,
            // loadRequestId, htmlTitle, imageUrl, isMyComment, isLike, likeCount, commentCount.
            submitComment(PostAction.ADD_COMMENT, details.getDiscussionId(), htmlTitle, discussionDesc, "0", details.getUserId(), 0, pageLimit, imageUrl, details.getGroupId(), details.getGroupCategoryId(), ContentType.QUICK_READ.ordinal(), details.getGroupName(), details.getGroupCategoryName());

        }
    }


    public void shareDiscussionAt(int position) {
        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        // This is the bounds check that shareWithPdfCheck relies on.
        if (data != null && data.size() > position) {
            shareWithPdfCheck(position);
        }
    }

    public void showComments(int position) {
        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        if (data != null && position < data.size()) {
            ModelDiscussionDetail details = data.get(position);
            String imageUrl = "";

            ArrayList<ModelUrls> listModelUrls = details.getListModelUrls();
            if (listModelUrls != null) {
                // As in addComment, the last jpg attachment's URL wins.
                for (int i = 0; i < details.getListModelUrls().size(); i++) {
                    if (details.getListModelUrls().get(i) != null && details.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        imageUrl = details.getListModelUrls().get(i).getUrl();

                    }
                }
            }

            // The title argument is empty; the topic goes in the htmlTitle slot, and the
            // content-type ordinal goes in the request id slot.
            openCommentsScreen(details.getDiscussionId(), "", PostAction.SHOW_COMMENTS, details.getDiscussionTopic(), imageUrl, ContentType.QUICK_READ.ordinal(), false);
        }


    }

    public void showLikers(int position) {
        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        if (data != null && position < data.size()) {
            ModelDiscussionDetail details = data.get(position);
            // When the item has likes, the view gets its id with code 4; otherwise a no-likers
            // message is shown instead.
            if (details.getLikeCount() != 0) {
                view.showError(details.getDiscussionId(), 4);
            } else {
                String msg = view.getString(StringIds.comm_quickread_nolikeusers);
                view.showMessage(msg);
            }
        }
    }

    public void openCommentComposer(int position) {
        ArrayList<ModelDiscussionDetail> data = model.getDiscussions();
        if (data != null && position < data.size()) {
            ModelDiscussionDetail details = data.get(position);
            if (!isLoading) {
                isLoading = true;
                openCommentEditor(details.getDiscussionId(), details.getDiscussionTopic(), ContentType.QUICK_READ.ordinal(), loadRequestId, false, false);
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread. After resetDelayMillis (2000 ms)
                // the guard is cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                    }
                }, resetDelayMillis);
            }

        }
    }
}
