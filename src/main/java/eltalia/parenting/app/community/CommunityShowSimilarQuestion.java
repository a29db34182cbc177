/*
 * Activity that shows articles and questions similar to a search string, with actions on each row
 * and attachment downloads. onCreate reads the extras and builds the recycler adapter, then
 * fetchSimilarQuestions loads articles into feedItems, adds best answers only when no answer was
 * posted, and calls loadAnswersPage. loadAnswersPage creates the search helper and requests page
 * pageNumber; loadPage depends on that helper, so it must not run before it. The search callback
 * keeps the full result in questionList and a short preview in topAnswerList, and
 * onLoadMoreClicked first swaps the preview for the full list, then loads later pages. Row actions
 * go to the login flow or to ActionCallback, and downloads are tracked in downloadIdToPath until
 * the completion receiver empties it.
 */
package eltalia.parenting.app.community;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics2.AnalyticsEvents2;
import app.resources.DrawableIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.CommunitySearchRequestHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.config4.ActivityType;
import app.config4.QueryScreen;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.community.expert.BestAnswerRequestHelper;
import app.community.expert.SimilarArticleHelper;
import app.session3.CommunityHeaderManager;

public class CommunityShowSimilarQuestion extends BaseCommunityActivity implements CommunityQuestionDataRecyclerAdapter2.CommunityActionListener {

    private final String logTag = "CommunityShowSimilarQuestion";
    /**
     * Chooses the toolbar title in onResume, decides whether best answers are fetched, and is
     * handed to the adapter. It is only set from the intent.
     */
    private boolean isAnswerPosted;
    /**
     * Replaced only when the intent carries the is_answer_posted extra; otherwise this default is
     * the query for articles, best answers and questions.
     */
    private String searchString = "powder";
    /**
     * Full article list from the similar-article search; feedItems holds only a preview of it, and
     * onUploadPhotoClicked shows the whole list.
     */
    private ArrayList<CommunityItemMeta> answerItems;
    private ArrayList<CommunityItemMeta> feedItems;
    private CommunitySearchRequestHelper searchHelper;
    private CommunityQuestionDataRecyclerAdapter2 adapter;
    private boolean hasMore = true;
    /**
     * Page 1 is shown as a preview. The number moves up when the preview is expanded and after
     * each later page that returns results.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    /**
     * Sent unchanged with every question search request.
     */
    private String sortField = "ansCnt", sortOrder = "desc";
    /**
     * False only until the first successful search response; after that, each response is appended
     * to questionList instead of replacing it.
     */
    private boolean isRefreshing = false;
    /**
     * questionList holds every loaded question; topAnswerList holds the page-1 preview and is
     * emptied once the preview is expanded.
     */
    private CommunityMyQnAParentModel questionList, topAnswerList;
    private CircularProgressBar bottomProgressBar;
    private CustomRecyclerView recyclerView;
    /**
     * Set before opening another screen, so onResume updates the title once on return.
     */
    private boolean shouldRefreshTitle = false;
    private boolean fromNotification = false;
    /**
     * Shared by the article preview (at most 4 items) and the question preview (at most 5 items);
     * each use resets it first.
     */
    private int previewCount = 3;
    private UserProfileManager userSession;
    /**
     * Passed to the permission request; onRequestPermissionsResult forwards whatever code it
     * receives.
     */
    private int requestCode = 10234;
    private DownloadManager downloadManager;
    /**
     * Pending downloads keyed by DownloadManager id. downloadAttachments adds entries and the
     * completion receiver removes them.
     */
    HashMap<Long, String> downloadIdToPath = new HashMap<>();
    private long downloadId;
    private String attachmentPath;
    /**
     * When true, a permission denial opens the settings dialog; when false, the denial only sets
     * it back to true.
     */
    private boolean canAskPermission = true;
    private PermissionsUtils permissionHelper = new PermissionsUtils();

    /**
     * The from_notification flag is always read, but search_string is read only together with
     * is_answer_posted.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("is_answer_posted")) {
                isAnswerPosted = getIntent().getBooleanExtra("is_answer_posted", false);
                searchString = getIntent().getStringExtra("search_string");
            }
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }
    }

    /**
     * These accessors let ActionCallback and LikeDislikeCallback reach the list, the adapter and
     * the feed items that they update after a request.
     */
    CommunityMyQnAParentModel getQuestionList() {
        return questionList;
    }

    CommunityQuestionDataRecyclerAdapter2 getAdapter() {
        return adapter;
    }

    ArrayList<CommunityItemMeta> getFeedItems() {
        return feedItems;
    }

    /**
     * A logged-out user is sent to the login screen, with a message and source picked by the
     * action; actions not matched below pass an empty message and a null source. A logged-in user
     * gets a user-details fetch whose ActionCallback sends the request.
     */
    private void handleAnswerAction(QuestionEvent action, String


            questionId, final String answerId, final int position, final int answerIndex, final CommunityAnswerModel answerModel) {

        if (!userSession.isLoggedIn()) {

            String strLoginMessage = "";
            MyProfileActivity.ProfileFlowType loginSource = null;

            if (action == QuestionEvent.ANSWER_LIKE) {
                strLoginMessage = "" + getResources().getString(StringIds.comm_qna_loginreg_like_ans);
                loginSource = MyProfileActivity.ProfileFlowType.LIKE_ANSWER;

            } else if (action == QuestionEvent.QUESTION_FOLLOW) {
                strLoginMessage = "" + getResources().getString(StringIds.comm_qna_loginreg_follow_ques);
                loginSource = MyProfileActivity.ProfileFlowType.FOLLOW_QUESTION;
            } else if (action == QuestionEvent.ANSWER_AS_ABUSE || action == QuestionEvent.QUESTION_AS_ABUSE) {
                strLoginMessage = "" + getResources().getString(StringIds.comm_qna_login_reg_report_abuse);
                loginSource = MyProfileActivity.ProfileFlowType.REPORT_ABUSE;
            }

            // The method returns after opening the login screen, so the action itself isn't sent
            // from here.
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, strLoginMessage, "", false, "");

            return;
        }

        // Position, answer index and ids are captured now, because the request result arrives
        // later and uses them to find the row.
        userSession.fetchUserDetails(new ActionCallback(this, position, action, answerModel, answerIndex, answerId, questionId));
    }

    /**
     * Needs searchHelper to exist, and only loadAnswersPage creates it. Page 1 relies on the
     * full-screen indicator, so the bottom spinner is shown only for later pages.
     */
    private void loadPage() {
        if (AppUtils.isNetworkConnected(mActivity)) {

                if (pageNumber != 1) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }

                searchHelper.makeRequest(searchString, pageSize, pageNumber, sortField, sortOrder, true);

        } else {
            // When offline, no request is made and pageNumber is left as it is.
            showRefreshScreen();
        }
    }

    /**
     * Runs the chain in order: similar articles, then best answers only when isAnswerPosted is
     * false, then the question search through loadAnswersPage.
     */
    private void fetchSimilarQuestions(String from) {

        showProgressIndicator();
        // Load similar articles first, then the best answers and the search results.
        int start = 1;
        int size = 10;
        // The feed is rebuilt from scratch whenever results arrive, so an earlier feedItems list
        // is dropped.
        new SimilarArticleHelper(new SimilarArticleHelper.SimilarArticleCallback() {
            @Override
            public void onResults(ArrayList<CommunityItemMeta> similarArticleList) {
                dismissProgressIndicator();
                feedItems = new ArrayList<>();
                if (similarArticleList != null && similarArticleList.size() > 0) {
                     answerItems = similarArticleList;
                    previewCount = 4;
                    // The preview is capped at 4 articles. For example, 7 articles give a preview
                    // of 4, and 2 articles give 2.
                    if (similarArticleList.size() >= previewCount) {
                        previewCount = 4;
                    } else {
                        previewCount = similarArticleList.size();
                    }

                    // Only the preview is copied into the feed; answerItems keeps every article
                    // for onUploadPhotoClicked.
                    for (int i = 0; i < previewCount; i++) {

                        feedItems.add(answerItems.get(i));
                    }
                    // trailing item after the article preview
                    CommunityItemMeta qnaItemMeta = new CommunityItemMeta();
                    qnaItemMeta.setEnabled(true);
                    qnaItemMeta.setExpanded(true);

                    feedItems.add(qnaItemMeta);

                    CommunityItemMeta header = new CommunityItemMeta();
                    header.setVisible(true);
                    // The header is inserted at index 0 after the preview is built. With 4
                    // articles the feed becomes header, 4 articles, trailing item, for 6 items in
                    // total.
                    feedItems.add(0, header);
                    // Both paths end in loadAnswersPage, so the question search runs whether or
                    // not best answers are requested or returned.
                    if (!isAnswerPosted) {
                        BestAnswerRequestHelper requestHelper = new BestAnswerRequestHelper(new BestAnswerRequestHelper.BestAnswerListener() {
                            @Override
                            public void onAnswers(ArrayList<CommunityQuestion> questionsList) {
                                // add answers to the list, right after the header
                                int answerStartPosition = 1;
                                // Each answer goes in at the next index after the header, so the
                                // answers keep their order. With 2 answers they take indexes 1 and
                                // 2, and the articles move down to start at 3.
                                for (int i = 0; i < questionsList.size(); i++) {
                                    CommunityItemMeta itemMeta = new CommunityItemMeta();
                                    // The selected flag marks these rows as best answers;
                                    // LikeDislikeCallback later raises the view count of every
                                    // selected item.
                                    itemMeta.setSelected(true);
                                    itemMeta.setOptions(questionsList.get(i));
                                    itemMeta.setExpanded(true);
                                    feedItems.add(answerStartPosition, itemMeta);
                                    feedItems.get(answerStartPosition).setSelected(true);
                                    answerStartPosition++;
                                }
                                adapter.setShowArticlesFirst(true);

                                //now fetch the answers in case of question
                                loadAnswersPage();
                            }

                            // A failed best-answer request still goes on to the question search,
                            // so the page isn't left without questions.
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                //now fetch the answers in case of question
                                loadAnswersPage();

                            }
                        });
                        requestHelper.requestAnswers(searchString);
                    } else {
                        //now fetch the answers in case of question
                        loadAnswersPage();
                    }
                } else {
                    // With no articles the feed holds only the header, and loadAnswersPage isn't
                    // called, so no question search runs.
                    CommunityItemMeta header = new CommunityItemMeta();
                    header.setVisible(true);
                    feedItems.add(0, header);
                    adapter.setQuestions(feedItems);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // feedItems stays as it was, which is null on first load, so onUploadPhotoClicked
                // would take its finish-and-open-feed branch.
                dismissProgressIndicator();
            }
        }).search(searchString, start, size);
    }

    /**
     * Shows the current feedItems first, then builds a new search helper on every call and
     * requests the current pageNumber.
     */
    public void loadAnswersPage() {

        adapter.setQuestions(feedItems);
        searchHelper = new CommunitySearchRequestHelper(new CommunitySearchRequestHelper.ICommunitySearchRequestHelper() {
            @Override
            public void onCommunitySearchRequestFailure(final int errorCode, final String errorMessage) {
                // A failure on page 1 shows the refresh screen; on later pages only the spinners
                // are hidden, so the loaded list stays.
                if (pageNumber == 1) {
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
                } else {
                    ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                    bottomProgressBar.setVisibility(View.GONE);
                }
            }


            @Override
            public void onCommunitySearchRequestSuccess(final CommunityMyQnAParentModel communityMyQnAParentModelCommon, final boolean fromSearch) {

                    dismissProgressIndicator();
                    recyclerView.setVisibility(View.VISIBLE);
                if (pageNumber != 1) {
                    bottomProgressBar.setVisibility(View.GONE);
                    }


                    // After the first response, questionList grows page by page. The trailing
                    // item, marked by isQuestionPosted, is removed before appending and added back
                    // afterwards, so it stays last.
                    if (isRefreshing) {

                        // Remove the trailing button item so that the new page can be appended.
                        if (questionList != null) {
                            if (questionList.getMyQnAModels().size() >= 0) {

                                CommunityMyQnAModel vqm = questionList.getMyQnAModels().get(questionList.getMyQnAModels().size() - 1);
                                if (vqm.isQuestionPosted()) {
                                    questionList.getMyQnAModels().remove(questionList.getMyQnAModels().size() - 1);

                                }
                            }
                        }

                        questionList.getMyQnAModels().addAll(communityMyQnAParentModelCommon.getMyQnAModels());

                        // Add the trailing button item again.
                        if (communityMyQnAParentModelCommon.getMyQnAModels().size() >= 1) {

                            CommunityMyQnAModel vit = questionList.getMyQnAModels().get(questionList.getMyQnAModels().size() - 1);
                            if (!vit.isQuestionPosted()) {
                                CommunityMyQnAModel qr = new CommunityMyQnAModel();
                                qr.setQuestionPosted(true);
                                questionList.getMyQnAModels().add(qr);
                            }
                        }
                    } else {
                        // First response: the model gets its own new ArrayList, so that later
                        // appends change this copy.
                        if (communityMyQnAParentModelCommon != null) {

                            ArrayList<CommunityMyQnAModel> coList = new ArrayList<>();
                            coList.addAll(communityMyQnAParentModelCommon.getMyQnAModels());
                            communityMyQnAParentModelCommon.setMyQnAModels(coList);
                            // getting new object
                            topAnswerList = new CommunityMyQnAParentModel();
                            // short preview list of the first results
                            if (communityMyQnAParentModelCommon.getMyQnAModels() != null && communityMyQnAParentModelCommon.getMyQnAModels().size() > 0) {

                                // The preview is capped at 5 items. With 12 results it shows 5
                                // plus a trailing item; with 3 results, 3 plus a trailing item;
                                // with 1 result, just that item, because the trailing item needs
                                // more than one.
                                previewCount = 5;

                                if (communityMyQnAParentModelCommon.getMyQnAModels().size() >= previewCount) {
                                    previewCount = 5;
                                } else {
                                    previewCount = communityMyQnAParentModelCommon.getMyQnAModels().size();
                                }
                                ArrayList<CommunityMyQnAModel> subList = new ArrayList<>();
                                for (int i = 0; i < previewCount; i++) {

                                    subList.add(coList.get(i));
                                }
                                if(previewCount > 1) {
                                    // Trailing button item at the end of the preview list
                                    CommunityMyQnAModel myQnAModel = new CommunityMyQnAModel();
                                    myQnAModel.setQuestionPosted(true);
                                    subList.add(myQnAModel);
                                }
                                topAnswerList.setMyQnAModels(subList);
                            }


                            //Set this list to the member variable.
                            questionList = communityMyQnAParentModelCommon;

                            // An empty first page returns before isRefreshing is set, so the next
                            // response is still handled as a first page.
                            if (questionList == null || questionList.getMyQnAModels() == null || questionList.getMyQnAModels().size() == 0) {
                                return;
                            }

                            if (questionList.getMyQnAModels().size() != 1) {
                                questionList.getTotalRecordCount();
                            }
                        }
                    }

                    // first page shows only the preview list
                    if (pageNumber == 1) {
                        // pageNumber isn't advanced on page 1; onLoadMoreClicked advances it when
                        // it swaps the preview for the full list.
                        if (topAnswerList != null && topAnswerList.getMyQnAModels() != null && topAnswerList.getMyQnAModels().size() > 0) {
                            adapter.setFeed(topAnswerList, false);
                        }
                    } else {
                        // later pages show the whole list
                        adapter.setFeed(questionList, true);

                        // pageNumber moves on only after a page that returned results; an empty
                        // page sets hasMore to false and keeps the number.
                        if (communityMyQnAParentModelCommon.getMyQnAModels().size() >= 1) {
                            hasMore = true;
                            pageNumber = pageNumber + 1;
                        } else {
                            hasMore = false;
                        }
                    }

                    // Every response after this one takes the append branch above.
                    isRefreshing = true;
            }
        });

        loadPage();
    }

    /**
     * Must run after readIntentExtras, because the adapter takes isAnswerPosted, and before any
     * row action, because handleAnswerAction uses userSession.
     */
    private void initViews() {

        userSession = UserProfileManager.getInstance(mActivity);

        bottomProgressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);

        recyclerView = (CustomRecyclerView) findViewById(ViewIds.rvQuestionData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityQuestionDataRecyclerAdapter2(this, this, isAnswerPosted);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.layout_show_similar_question);
        // Orientation is left unspecified only on API 26 exactly; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            //Only portrait mode allowed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Extras must be read before initViews and fetchSimilarQuestions, which use isAnswerPosted
        // and searchString.
        readIntentExtras();

        addBackNavigationAndTitle(getString(StringIds.ask_a_question), ToolbarColor.PINK);
        setBottomToolBarBehavior();
        hideNestedScroll();

        initViews();

        // Obtained before any row can be clicked, because downloadAttachments enqueues on it
        // without a null check.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // Starts the chain of articles, best answers and first question page described on
        // fetchSimilarQuestions.
        fetchSimilarQuestions("onCommunitySimilarDataRequestSuccess");

        if (adapter != null) {
            adapter.setBannerPaused(false);
        }
        checkInAppNotificationToShow.showWithCategory("communityaskparentingquestion", "question_actions_community_post");

    }

    /**
     * A pending redirection URL, inherited from the base class, always takes the normal back path.
     * Otherwise, opening from a notification goes to the QnA landing page instead.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            return;
        }

        if (fromNotification) {
            finishActivityAndGoToLandingPageQnA();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Recomputed on every completion broadcast, from whether any tracked download is still
     * pending.
     */
    private boolean downloadsFinished = true;
    /**
     * Registered in onResume and unregistered in onPause, so completions that happen while paused
     * are missed. Each broadcast removes its id, and a notification is posted only when no entry
     * is left. For example, with 3 files: the first completion leaves 2 and posts nothing,
     * the second leaves 1 and posts nothing, the third leaves 0 and posts. The fixed notification id makes
     * each post replace the previous one.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1. Removing an id that isn't tracked leaves the map
            // unchanged, so such a broadcast still posts when nothing is pending.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            downloadIdToPath.remove(downloadId);
            if (downloadIdToPath != null && downloadIdToPath.size() > 0) {
                downloadsFinished = false;
            } else {
                downloadsFinished = true;
            }
            if (downloadsFinished) {
                String idStr = "" + downloadId;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                Uri uri = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/Nestling/Parenting/");
                Intent intentOpenDownloadFolder = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);

                PendingIntent pIntent;

                // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // used there and FLAG_UPDATE_CURRENT before it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pIntent = PendingIntent.getActivity(mActivity, 0, intentOpenDownloadFolder, PendingIntent.FLAG_IMMUTABLE );
                } else {
                    pIntent = PendingIntent.getActivity(mActivity, 0, intentOpenDownloadFolder, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Notification channels exist from API 26; the builder below posts to the same
                // channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    NotificationChannel channel = new NotificationChannel("my_notification_channel", "Nestling", NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(getString(StringIds.downloads));
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "my_notification_channel");
                mBuilder.setContentTitle(getString(StringIds.eltalia));
                mBuilder.setContentText(getString(StringIds.downloads));
                mBuilder.setContentIntent(pIntent);
                mBuilder.setTicker(getString(StringIds.downloads));
                mBuilder.setAutoCancel(true);
                mBuilder.setSmallIcon(DrawableIds.ic_launcher_small_white);
                mBuilder.setColor(Color.parseColor("#c3519d"));
                notificationManager.notify(23, mBuilder.build());
            }
        }
    };

    /**
     * The receiver may not be registered if registration failed in onResume, and unregistering it
     * then throws, so the exception is caught and logged.
     */
    @Override
    public void onPause() {
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.setBannerPaused(true);
        }
        super.onPause();

    }

    /**
     * Forwarding the result lets permissionHelper run the callback given in onAttachmentClicked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Registration is redone on each resume to match the unregister in onPause; from API 33 the
     * exported flag is passed explicitly.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            }else{
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }

            if (adapter != null) {
                adapter.setBannerPaused(false);
                adapter.startBannerAutoScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs once after returning from a screen opened with shouldRefreshTitle set; the title
        // text depends on isAnswerPosted.
        if (shouldRefreshTitle) {
            shouldRefreshTitle = false;
            if (isAnswerPosted) {
                updateToolBarTitle(getResources().getString(StringIds.simiquesyoumayans));
            } else {
                updateToolBarTitle(getResources().getString(StringIds.similarquestint));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.setBannerPaused(true);
        }
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isUserAlreadyLoggedIn, boolean isAppAlreadyLoggedIn, int trigger) {

    }

    /**
     * If the answer's creator matches the stored community user id, the profile opens as USER,
     * with the EXPERT badge when the stored user type is "2". Otherwise it opens as AUTHOR, with
     * the badge from the answer model, and a missing stored id always takes this path.
     */
    @Override
    public void onAuthorClicked(CommunityAnswerModel answerModel) {
        MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (answerModel.getAnswerCreaterId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                role = MyProfileDetailPage.ProfileType.USER;
                String strLoginStatus = ServiceFactory.getLocalPreferences().getString3("CommunityShowSimilarQuestion", "KEY_COMMUNITY_USER_TYPE", "0");
                if (strLoginStatus.equals("2")) {
                    badge = MyProfileDetailPage.UserType.EXPERT;
                } else {
                    badge = MyProfileDetailPage.UserType.NORMAL;
                }
            } else {
                // check if other user is expert or not.
                badge = answerModel.getIsAUserExpert();
            }
        } else {
            // check if other user is expert or not.
            badge = answerModel.getIsAUserExpert();
        }

        IntentUtils.startMyProfileDetailIfOnline(mActivity, answerModel.getAnswerCreaterId(), role, answerModel.getAnsUserName(), answerModel.getAnsUserDescriptionDetail(), answerModel.getAnsUserImageUrl(), answerModel.getAnsUserType(), badge, false, "qna");
    }

    /**
     * When requestPermissions returns true, the download starts straight away. Otherwise the
     * download waits for onPermissionGranted, which is reached through onRequestPermissionsResult.
     * Both paths check the network first.
     */
    @Override
    public void onAttachmentClicked(final ArrayList attachment, final String questionTitle, final String questionId, final String answerId) {
        if (!permissionHelper.requestPermissions(mActivity, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionDenied(String[] permission, String[] deniedList) {
                // A denial with a non-empty denied list opens the settings dialog while
                // canAskPermission is true.
                if (deniedList != null && deniedList.length > 0) {
                    if (canAskPermission) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        canAskPermission = true;
                    }
                }
            }

            @Override
            public void onPermissionGranted(boolean isAccepted, String[] permissions) {
                if (isAccepted) {
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        downloadAttachments(attachment, questionTitle, questionId, answerId);
                    } else {
                        DialogUtils.showNoConnectionDialog(mActivity);
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), requestCode, true, getResources().getString(StringIds.oh_wait),
                getResources().getString(StringIds.permission_description_camera), null, "")) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                downloadAttachments(attachment, questionTitle, questionId, answerId);
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
    }

    /**
     * Each URL becomes one DownloadManager request, and its id goes into downloadIdToPath so that
     * the receiver posts only after every download finishes. The downloadId and attachmentPath
     * fields end up holding the last request's values.
     */
    private void downloadAttachments(ArrayList<String> attachment, String questionTitle, String questionId, String answerId) {
        if (attachment != null && attachment.size() > 0) {
            for (int i = 0; i < attachment.size(); i++) {
                String url = attachment.get(i);
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                // The title is shortened once and stays short for later URLs. A 25-character title
                // keeps its first 20 characters, and a shorter or null title is used as it is.
                if (questionTitle != null && questionTitle.length() >= 20) {
                    questionTitle = questionTitle.substring(0, 20);
                }
                String title = "NestlingParenting-" + questionTitle + "-" + questionId + "-" + answerId;
                request.setTitle(title);
                request.setVisibleInDownloadsUi(true);
                // Files go under a question folder, with an answer subfolder when answerId is
                // non-empty, and are named by list index. Three URLs give Attachment_0.pdf,
                // Attachment_1.pdf and Attachment_2.pdf.
                if (answerId != null && !answerId.equalsIgnoreCase("")) {
                    attachmentPath = "/Nestling/Parenting/" + questionId + "/" + answerId;
                } else {
                    attachmentPath = "/Nestling/Parenting/" + questionId;
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachmentPath + "/Attachment_" + i + ".pdf");
                downloadId = downloadManager.enqueue(request);
                downloadIdToPath.put(downloadId, attachmentPath);

            }
        }
    }

    /**
     * Opens the QnA tab and closes this screen, so going back doesn't return here.
     */
    @Override
    public void onGoToQnaClicked() {
        IntentUtils.startParentingTabMenus(mActivity, "qna", "", false);
        finish();
    }

    @Override
    public void onArticleClicked(String articleUrl) {
        // A fixed query string marking this screen as the source is appended to the article URL
        // before deep-link handling.
        RedirectionUtils.getInstance(CommunityShowSimilarQuestion.this,logTag, null).handleDeepLink(articleUrl+"?amp&from=app&ref2=qna_similar_article_community");
    }

    /**
     * With a loaded feed, the preview is dropped and the full article list is shown, with a header
     * in front and an enabled trailing item after it. With no feed, the screen closes and opens
     * the landing feed tab after saving the load_more_article preference.
     */
    @Override
    public void onUploadPhotoClicked() {
        if (feedItems != null && feedItems.size() > 0) {
            feedItems.clear();
            CommunityItemMeta qnaItemMeta = new CommunityItemMeta();
            qnaItemMeta.setEnabled(true);
            qnaItemMeta.setExpanded(true);

            answerItems.add(qnaItemMeta);

            CommunityItemMeta header = new CommunityItemMeta();
            header.setVisible(true);
            answerItems.add(0, header);

            adapter.setQuestions(answerItems);
        } else {
            finish();
            AppUtils.saveStringPref(mActivity, "load_more_article", "1");
            IntentUtils.startCommunityLanding(mActivity, false, BaseCommunityActivity.configTabsArray.indexOf("feed"));
        }
    }

    @Override
    public void onQuestionAction(QuestionEvent action, int position, CommunityQuestionDataModel questionDataModel, int answerIndex, CommunityAnswerModel
            questionAnswer) {

        // The answer id stays empty for question-level actions that have no answer model.
        String answerId = "";
        if(questionAnswer != null) {
            answerId = questionAnswer.getAnswerId();
        }

        if (AppUtils.isNetworkConnected(mActivity)) {

            // Before opening the detail screen, a success view at index 0 is removed, but only
            // when more than one row is loaded.
            if (action == QuestionEvent.ITEM_CLICK) {
                // remove the success view, if any

                if (questionList.getMyQnAModels().size() > 1) {
                    CommunityMyQnAModel vqm = questionList.getMyQnAModels().get(0);
                    if (vqm.isQuestionPostSuccView()) {
                        questionList.getMyQnAModels().remove(0);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Set before leaving, so onResume refreshes the title on return.
                shouldRefreshTitle = true;
                IntentUtils.openQuestionDetail(mActivity, questionDataModel.getQuestionId(), "", "", false, "", "", "");
            } else if (action == QuestionEvent.ADD_ANSWER) {
                AnalyticsEvents2.sendQnaHomepageAction(this, "answer button click", "", questionDataModel.getQuestionId(),"","","");
                IntentUtils.startCommunityAnswerFlow(mActivity, ActivityType.ANSWER_ACTIVITY, questionDataModel.getQuestionId(),
                        questionDataModel.getCreaterId(), questionDataModel.getDraftTitle(), questionDataModel.getQuestionType(), QueryScreen.SIMILAR_QUESTION, 0, "", "", null, action);


            } else {

                // positions after the feed items are relative to the question list
                int newPosition = position;

                if (feedItems != null) {
                    int listSize = feedItems.size();

                    // Adapter positions count the feed items first. With 6 feed items, position 8
                    // becomes 2, while position 3 would give -3 and so stays 3.
                    newPosition = position - listSize;
                    if (newPosition < 0) {
                        newPosition = position;
                    }
                }

                // for other action.
                handleAnswerAction(action, questionDataModel.getQuestionId(), answerId, newPosition, answerIndex, questionAnswer);
            }

        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }

    }

    /**
     * A null list, or a list with exactly one row, closes this screen. Otherwise, a success view
     * at index 0 is removed. finish() doesn't return early, so my answers or my questions still
     * opens afterwards, depending on isAnswerPosted.
     */
    @Override
    public void onViewQuestionClicked() {
        if (questionList != null) {
            if (questionList.getMyQnAModels() != null) {

                if (questionList.getMyQnAModels().size() == 1) {
                    finish();
                } else {
                    if (questionList.getMyQnAModels().size() > 1) {
                        CommunityMyQnAModel vqm = questionList.getMyQnAModels().get(0);
                        if (vqm.isQuestionPostSuccView()) {
                            questionList.getMyQnAModels().remove(0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                finish();
            }

        } else {
            finish();
        }

        if (isAnswerPosted) {
            //this will go to my answered questions
            shouldRefreshTitle = true;
            IntentUtils.startMyAnswers(this, fromNotification, "");
        } else {
            //this will go to my questions
            shouldRefreshTitle = true;
            IntentUtils.startCommunityMyQuestions(this, fromNotification, "");
        }
    }

    /**
     * While the preview is shown, a click empties it, shows the full first page and advances
     * pageNumber without a request; a later click loads the next page. For example, a first page
     * of 10 results shows 5 plus a trailing item, the first click shows 10 plus a trailing item
     * with pageNumber 2, and the second click requests page 2.
     */
    @Override
    public void onLoadMoreClicked(boolean isClicked) {
        // show the whole list if only the preview is shown, else load the next page
        if (topAnswerList != null && topAnswerList.getMyQnAModels() != null && topAnswerList.getMyQnAModels().size() > 0) {
            // removed items from this list
            topAnswerList.getMyQnAModels().clear();
            // The trailing item is added only when at least 10 rows are loaded and the last row
            // isn't one already.
            if (questionList != null && questionList.getMyQnAModels().size() >= 10) {

                CommunityMyQnAModel vqm = questionList.getMyQnAModels().get(questionList.getMyQnAModels().size() - 1);
                if (!vqm.isQuestionPosted()) {
                    CommunityMyQnAModel qr = new CommunityMyQnAModel();
                    qr.setQuestionPosted(true);
                    questionList.getMyQnAModels().add(qr);
                }
            }

            adapter.setFeed(questionList, false);

            hasMore = true;
            pageNumber = pageNumber + 1;
        } else {
            loadPage();
        }
    }
}
