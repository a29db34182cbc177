/*
 * Shows a quiz's leaderboard as a paged list and lets the signed-in user open a certificate or
 * share a result. The quiz comes from the launching intent, and page requests go to a
 * QuizLeaderboardPresenter that calls back into showLeaderboard or showEmptyState. The first page
 * is flattened into one list of CustomeLeaderboardList rows: type 1 ranked rows, a type 3 blank
 * separator, then type 2 rows for the user's own entry and for other participants. One of several
 * LeaderboardAdapter setups is chosen from login state, own participation, result declaration and
 * rank basis. Later pages are appended to that adapter when a scroll reaches the end, and
 * pageNumber and canLoadMore keep one request in flight at a time.
 */
package eltalia.parenting.app.quiz.quiz_leaderboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.EventTracker;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.CustomeLeaderboardList;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.LeaderboardDetailsList;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.Participant;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizLeaderboardListResult;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.SelfParticipation;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.WinnerInfo;
import eltalia.parenting.app.utils.IntentUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import leaderboard.LeaderboardAdapter;
import leaderboard.LeaderboardAdapter2;

import leaderboard.QuizLeaderboardRepository;

/**
 * Screen that acts as the presenter's view and as the adapter's certificate-click listener; it
 * also routes clicks on its own certificate and share views through onClick.
 */
public class QuizLeaderboardActivity extends BaseCommunityActivity implements View.OnClickListener, QuizLeaderboardView, LeaderboardAdapter.OnCertificateClickListener {
    private CustomRecyclerView detailRecyclerView;
    /**
     * Category string sent to both analytics calls in initViews.
     */
    public String analyticsCategory = "Parenting Quiz|Resultandleaderboard|community";
    private RobotoTextView descText;
    private RobotoTextView prizeText;
    private CustomRecyclerView winnerRecyclerView;
    /**
     * Adapter for the detail list; it is created empty in initViews, and no code here gives it
     * rows.
     */
    LeaderboardAdapter2 leaderboardDetailAdapter;
    private LeaderboardAdapter participantAdapter;
    private RobotoTextView viewCertificateText;
    /**
     * Set only by handleIntent; it is null when the intent carries no quiz model, and every page
     * request and certificate launch passes it on as it is.
     */
    private String quizId;
    private String quizCategory;
    private String quizName;
    private String quizTabName;
    /**
     * Set by the swipe gesture so that the next page-one load does not post its own spinner;
     * loadNextPage and reloadLeaderboard clear it again.
     */
    private boolean pullToRefresh;
    /**
     * Assigned only the value true in this class, whenever the stored community user id matches a
     * ranked, self or winner entry, so it stays true across later responses.
     */
    private boolean isSelfParticipant;
    private RobotoTextView userNameText;
    private RobotoTextView loyaltyCashText;
    private RobotoTextView winAmountText;
    private RobotoTextView scoreText;
    private RobotoTextView secsText;
    private RobotoTextView rankLabelText;
    private IconFontFace whatsAppShareIcon;
    private IconFontFace facebookShareIcon;
    private RobotoTextView shareText;
    private RelativeLayout winnerInfoLayout;
    private LinearLayout noResultLayout;
    private LinearLayout detailsLayout;
    private CircularProgressBar bottomProgressBar;
    private RelativeLayout parentWinnerLayout;
    /**
     * The three scroll counters are written by the pagination listener on each downward scroll and
     * read only inside that listener.
     */
    private int firstVisiblePosition;
    private int visibleItemCount;
    private int totalItemCount;
    private View customLayout;
    private LinearLayout labelLayout;
    private LinearLayout userInfoLayout;
    private LinearLayout allLabelsLayout;
    private LinearLayout secsLayout;
    private LinearLayout scoreLayout;
    private LinearLayout prizeLayout;
    private LinearLayout secsLabelLayout;
    private LinearLayout scoreLabelLayout;
    private LinearLayout prizeLabelLayout;
    private LinearLayout rankLabelLayout;
    /**
     * Raw list of CustomeLeaderboardList rows built from page one and handed to the participant
     * adapter; row types 1, 2 and 3 decide grouping, and index 0 receives an extra blank row
     * before the adapter is made.
     */
    private ArrayList leaderboardItems;
    private RippleView shareRipple;

    QuizLeaderboardPresenter leaderboardPresenter;
    /**
     * Page to request next: it starts at 1, becomes 2 after the first response, and goes up by one
     * after each later page that has participants.
     */
    private int pageNumber = 1;
    /**
     * Guards pagination: cleared before a next-page request and set again only when a response
     * brings rows, so at most one scroll-triggered request is pending.
     */
    private boolean canLoadMore = true;
    /**
     * Rows requested per page; every call to loadLeaderboard passes it with pageNumber.
     */
    private final int pageSize = 10;
    /**
     * Set after each handled response; this class never reads it.
     */
    private boolean dataLoaded = false;
    private UserProfileManager userSession;
    private Context context;
    private boolean goToLandingOnBack;
    private ModelQuiz quizModel;
    /**
     * Winner record of the current user, taken from the winner list; only the certificate
     * TextView's click reads it.
     */
    WinnerInfo winnerInfo;
    private SwipeRefreshLayout swipeRefreshLayout;
    private final String leaderboardTag = "leaderboard";
    private LinearLayout noRankLabelsLayout;
    private LinearLayout winnerLabelsLayout;
    /**
     * Own entry rebuilt from the ranked list or winner list; when both match, the winner list wins
     * because it is processed last, and several adapter setups receive it instead of the
     * response's own self-participation.
     */
    private SelfParticipation currentUserEntry;
    /**
     * Self-participation object as returned by the latest response; showLeaderboard overwrites it
     * on every non-null response, including later pages.
     */
    private SelfParticipation selfParticipation;
    /**
     * Community user id of the signed-in user; an empty or blank value never matches any row, so
     * no self-detection happens.
     */
    private String currentUserId = "";

    /**
     * Login changes reported by the base activity are ignored; nothing is reloaded.
     */
    @Override
    public void onUserLoginStatusChange(boolean userloggedin, boolean pollsgiven, int pollsCount) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, so the base-class calls come
        // first and initViews runs near the end.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_quiz_leaderboard);
        context = this;
        showSwitchCommunity();
        setBottomToolBarBehavior();
        hideBottomButton();
        ShowListingTitle("Leaderboard", null);
        hideTitleBottomShadow();

        // API level 26 gets an unspecified orientation and every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        // Share area is made visible and the single share icon hidden; showLeaderboard later hides
        // or shows the share icon again for each result case.
        setShareVisible(true);
        hideSingleShareIcon();
        showShareIcon();
        // Finds the views, reads the intent and starts the first page request.
        this.initViews();
        checkInAppNotificationToShow.showSimple("communityleaderboard");
    }


    /**
     * Wires views, reads the quiz from the intent, attaches both lists, then starts page one if
     * the device is online. The order matters: handleIntent must run before loadLeaderboard or the
     * request carries a null quiz id.
     */
    private void initViews() {

        userSession = UserProfileManager.getInstance(this);
        bottomProgressBar = findViewById(ViewIds.indicatorBottom);
        swipeRefreshLayout = findViewById(ViewIds.contentView);
        customLayout = findViewById(ViewIds.linLayCustome);
        labelLayout = findViewById(ViewIds.llLable);
        loyaltyCashText = findViewById(ViewIds.rtLoyaltyCash);
        prizeText = findViewById(ViewIds.rtPrize);
        scoreText = findViewById(ViewIds.rtScore);
        descText = findViewById(ViewIds.rtDesc);
        userNameText = findViewById(ViewIds.rtUserName);
        secsText = findViewById(ViewIds.rtSecs);
        winAmountText = findViewById(ViewIds.rtLdbWinAmount);
        winnerInfoLayout = findViewById(ViewIds.rlWinnerInfo);
        facebookShareIcon = findViewById(ViewIds.ifShareByFb);
        whatsAppShareIcon = findViewById(ViewIds.ifShareByWhtsApp);
        shareText = findViewById(ViewIds.rtShare);
        viewCertificateText = findViewById(ViewIds.rtViewCertificate);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        parentWinnerLayout = findViewById(ViewIds.llParentWinnerInfo);
        detailsLayout = findViewById(ViewIds.llLeaderboardDetails);
        userInfoLayout = findViewById(ViewIds.llUsrInfo);
        allLabelsLayout = findViewById(ViewIds.llAllLabels);
        shareRipple = findViewById(ViewIds.rippleShare);
        secsLayout = findViewById(ViewIds.llSecs);
        scoreLayout = findViewById(ViewIds.llScore);
        prizeLayout = findViewById(ViewIds.llPrize);
        rankLabelLayout = findViewById(ViewIds.lllblRank);
        secsLabelLayout = findViewById(ViewIds.lllblSecs);
        scoreLabelLayout = findViewById(ViewIds.lllblScore);
        prizeLabelLayout = findViewById(ViewIds.lllblPrize);
        rankLabelText = findViewById(ViewIds.lblRank);
        noRankLabelsLayout = findViewById(ViewIds.llAllLabelsNotWinnerNoRank);
        winnerLabelsLayout = findViewById(ViewIds.llAllLabelsIsWinnerWithoutRank);
        winnerRecyclerView = findViewById(ViewIds.rvLeaderboardWinnerParticipant);
        // Read once here; every self-match later in this class compares against this value
        // ignoring case.
        currentUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();

        viewCertificateText.setOnClickListener(this);
        shareRipple.setOnClickListener(this);
        // Fills quizId, quizName, quizCategory and quizTabName used below by the request and the
        // analytics event.
        handleIntent();

        // Detail recycler view
        detailRecyclerView = findViewById(ViewIds.rvLeaderboardDetail);
        // The detail list uses a layout manager made from the application context, while the
        // winner list below uses the activity context.
        LinearLayoutManager detailLayoutManager = new LinearLayoutManager(getApplicationContext());
        detailRecyclerView.setLayoutManager(detailLayoutManager);

        //Winner recyclerview
        LinearLayoutManager winnerLayoutManager = new LinearLayoutManager(context);
        winnerRecyclerView.setLayoutManager(winnerLayoutManager);
        // Only the winner list pages; scrolling the detail list never loads more data.
        attachPaginationListener(winnerRecyclerView, winnerLayoutManager);

        // Sizes the winner info container from the screen using the two fixed ratio factors.
        LayoutUtils.setWidthAndHeightByRatio(this, parentWinnerLayout, 1.0288f, 1.204f);
        leaderboardDetailAdapter = new LeaderboardAdapter2(context);
        detailRecyclerView.setAdapter(leaderboardDetailAdapter);

        // setup refresh colors and pull to refresh listener
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before refreshPage so the next page-one load does not post a
                // second spinner; refreshPage itself only stops the spinner and sends no request.
                pullToRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        // When online, the presenter is created here and asked for page 1 of pageSize rows;
        // loadNextPage and reloadLeaderboard create it later if the device was offline now.
        if (AppUtils.isNetworkConnected(mActivity)) {
            leaderboardPresenter = new QuizLeaderboardPresenter(this, new QuizLeaderboardRepository());
            leaderboardPresenter.loadLeaderboard(quizId, pageSize, pageNumber);
        } else {
            // Offline at start, pageNumber is still 1, so the base activity's refresh screen is
            // shown; its retry goes to onRefreshClick.
            if (pageNumber == 1)
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            else
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }

        // llShare is a base-class view; sharing works only once showLeaderboard has built
        // participantAdapter, before that a tap does nothing.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (participantAdapter != null)
                    participantAdapter.shareLeaderboard(quizName, quizId);
            }
        });

        // Analytics failures are caught and printed so they cannot stop the screen from opening.
        try {
            EventTracker.trackSourcedEvent("Parenting Quiz Clicks|" + quizTabName, "Leaderboard", analyticsCategory);
            EventTracker.trackRawMessage(analyticsCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry from the base refresh screen goes through reloadLeaderboard with the current
     * pageNumber.
     */
    @Override
    public void onRefreshClick() {
        reloadLeaderboard();
    }

    /**
     * Reads the serialized quiz model from the "BUNDLE" extra. Any exception, including a missing
     * bundle that makes getSerializable run on null, is caught and leaves the quiz fields null.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        try {
            if (intent != null) {
                // The quiz travels inside a nested bundle under "BUNDLE", not as a top-level
                // extra.
                Bundle bundle = intent.getBundleExtra("BUNDLE");
                quizModel = (ModelQuiz) bundle.getSerializable("MODEL_QUIZ");

                if (quizModel != null) {
                    quizId = quizModel.getQuizId();
                    quizName = quizModel.getQuizName();
                    quizCategory = quizModel.getQuizCategory();
                    // The tab name is read from the top-level extras, with an empty default, and
                    // is used only in the analytics event label.
                    quizTabName = getIntent().getExtras().getString("key_quiz_tab_name", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the swipe spinner by posting to the layout's queue so it runs after the current
     * gesture handling; the reason string is not read.
     */
    private void refreshPage(String mrefreshwhy) {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Turns a list into a single group led by a blank type 3 header: type 1 rows become type 2 and
     * type 3 rows are dropped. Example: [1, 1, 3, 2] becomes [2, 2, 2], then a new blank type 3
     * goes in front, giving [3, 2, 2, 2]. An empty or null list is left unchanged.
     */
    private void addHeaderRow(ArrayList winnerList) {

        if (winnerList != null && winnerList.size() > 0) {

            for (int d = 0; d < winnerList.size(); d++) {

                // Ranked rows are relabelled so the adapter treats them the same as participant
                // rows.
                if (((CustomeLeaderboardList) winnerList.get(d)).getType() == 1) {
                    ((CustomeLeaderboardList) winnerList.get(d)).setType(2);
                }
                // Old separators are removed so that only the header inserted below remains.
                if (((CustomeLeaderboardList) winnerList.get(d)).getType() == 3) {
                    winnerList.remove(d);
                }
            }

            // Header row with no user data, placed at index 0.
            CustomeLeaderboardList blankItem = createBlankItem();
            blankItem.setType(3);
            winnerList.add(0, blankItem);
        }
    }

    /**
     * Returns an empty row; callers set its type, and rows left at the default type serve as the
     * leading blank row before the adapter is made.
     */
    private CustomeLeaderboardList createBlankItem() {
        CustomeLeaderboardList customeLeaderboardList = new CustomeLeaderboardList();
        return customeLeaderboardList;
    }

    /**
     * Removes every row whose user id equals currentUserId ignoring case, so the user's own row is
     * not shown twice in the winner layout. Nothing is removed when the id is null or blank.
     */
    private void removeCurrentUser(ArrayList winnerList) {
        if (winnerList != null && winnerList.size() > 0) {
            for (int d = 0; d < winnerList.size(); d++) {
                if (currentUserId != null && !currentUserId.trim().isEmpty() && currentUserId.equalsIgnoreCase(((CustomeLeaderboardList) winnerList.get(d)).getUserId())) {
                    // The post-decrement steps the index back after removal, so the element that
                    // slides into slot d is checked too. Example: ids [a, me, me, b] leave [a, b].
                    winnerList.remove(d--);
                }
            }

        }
    }

    /**
     * Builds the page-one row list from three parts of the response in this order: ranked rows, a
     * separator, then the own row and participant rows. Along the way it sets isSelfParticipant,
     * currentUserEntry and the winnerInfo field. selfParticipation must already hold the
     * response's value.
     */
    private void buildLeaderboardItems(QuizLeaderboardListResult resultResp) {
        // A fresh list is made on every call, so a second page-one response replaces the rows
        // instead of adding to them.
        leaderboardItems = new ArrayList();
        if (leaderboardItems.size() > 0) {
            leaderboardItems.clear();
        }
        // Ranked entries become type 1 rows in response order.
        ArrayList<LeaderboardDetailsList> leaderboarduserlist = resultResp.getLeaderboarduserlist();
        if (leaderboarduserlist != null && leaderboarduserlist.size() > 0) {
            for (LeaderboardDetailsList leaderboardDetailsList : leaderboarduserlist) {
                // A ranked entry for the current user also fills currentUserEntry, but the row is
                // still added to the list below.
                if (currentUserId != null && !currentUserId.trim().isEmpty() && currentUserId.equalsIgnoreCase(leaderboardDetailsList.getUserId())) {
                    isSelfParticipant = true;
                    currentUserEntry = new SelfParticipation();
                    currentUserEntry.setUserId(leaderboardDetailsList.getUserId());
                    currentUserEntry.setUserName(leaderboardDetailsList.getUserName());
                    currentUserEntry.setUserPhoto(leaderboardDetailsList.getUserPhoto());
                    currentUserEntry.setUserDesc(leaderboardDetailsList.getUserDesc());
                    currentUserEntry.setUserGender(leaderboardDetailsList.getUserGender());
                    currentUserEntry.setUserProfileDesc(leaderboardDetailsList.getUserProfileDesc());
                    currentUserEntry.setQuizId(leaderboardDetailsList.getQuizId());
                    currentUserEntry.setCorrectAnswer(leaderboardDetailsList.getCorrectAnswer());
                    currentUserEntry.setTotalQuestion(leaderboardDetailsList.getTotalQuestion());
                    currentUserEntry.setWinLoyaltyCash(leaderboardDetailsList.getWinLoyaltyCash());
                    currentUserEntry.setRank(leaderboardDetailsList.getRank());
                    currentUserEntry.setQuiztime(leaderboardDetailsList.getQuiztime());
                    currentUserEntry.setIsWinner(leaderboardDetailsList.getIsWinner());
                    currentUserEntry.setUpdatedDate(leaderboardDetailsList.getUpdatedDate());
                    currentUserEntry.setQuizType(leaderboardDetailsList.getQuizType());
                }
                // Type 1 rows copy rank, score and prize fields but no winner flag, update date or
                // quiz type.
                CustomeLeaderboardList customeLeaderboardList = new CustomeLeaderboardList();
                customeLeaderboardList.setType(1);
                customeLeaderboardList.setUserId(leaderboardDetailsList.getUserId());
                customeLeaderboardList.setUserName(leaderboardDetailsList.getUserName());
                customeLeaderboardList.setUserPhoto(leaderboardDetailsList.getUserPhoto());
                customeLeaderboardList.setUserDesc(leaderboardDetailsList.getUserDesc());
                customeLeaderboardList.setUserGender(leaderboardDetailsList.getUserGender());
                customeLeaderboardList.setUserProfileDesc(leaderboardDetailsList.getUserProfileDesc());
                customeLeaderboardList.setQuizId(leaderboardDetailsList.getQuizId());
                customeLeaderboardList.setId(leaderboardDetailsList.getId());
                customeLeaderboardList.setCorrectAnswer(leaderboardDetailsList.getCorrectAnswer());
                customeLeaderboardList.setTotalQuestion(leaderboardDetailsList.getTotalQuestion());
                customeLeaderboardList.setWinLoyaltyCash(leaderboardDetailsList.getWinLoyaltyCash());
                customeLeaderboardList.setRank(leaderboardDetailsList.getRank());
                customeLeaderboardList.setQuiztime(leaderboardDetailsList.getQuiztime());
                leaderboardItems.add(customeLeaderboardList);
            }
        }

        // The type 3 separator always follows the ranked rows, even when there are none.
        CustomeLeaderboardList blankItem = createBlankItem();
        blankItem.setType(3);
        leaderboardItems.add(blankItem);

        // Participants read here are added unfiltered, so on page one the own row may appear both
        // as the coloured self row and as a participant row.
        ArrayList<Participant> participantList = resultResp.getParticipantList();
        // selfParticipation may be null here; showLeaderboard assigns it from the response
        // before calling. The self row is added only when its userId is non-blank, and it is
        // marked with setSetColor(true).
        if (leaderboardItems != null && leaderboardItems.size() > 0 && selfParticipation != null && selfParticipation.getUserId() != null && !selfParticipation.getUserId().trim().isEmpty()) {

            // The own row can mark the user as a participant even when no ranked entry matched.
            if (currentUserId != null && !currentUserId.trim().isEmpty() && currentUserId.equalsIgnoreCase(selfParticipation.getUserId())) {
                isSelfParticipant = true;
            }

            CustomeLeaderboardList customeLeaderboardList = new CustomeLeaderboardList();
            customeLeaderboardList.setType(2);
            customeLeaderboardList.setUserId(selfParticipation.getUserId());
            customeLeaderboardList.setUserName(selfParticipation.getUserName());
            customeLeaderboardList.setUserPhoto(selfParticipation.getUserPhoto());
            customeLeaderboardList.setUserDesc(selfParticipation.getUserDesc());
            customeLeaderboardList.setUserGender(selfParticipation.getUserGender());
            customeLeaderboardList.setUserProfileDesc(selfParticipation.getUserProfileDesc());
            customeLeaderboardList.setQuizId(selfParticipation.getQuizId());
            customeLeaderboardList.setCorrectAnswer(selfParticipation.getCorrectAnswer());
            customeLeaderboardList.setTotalQuestion(selfParticipation.getTotalQuestion());
            customeLeaderboardList.setWinLoyaltyCash(selfParticipation.getWinLoyaltyCash());
            customeLeaderboardList.setTotalWinLoyaltyCash(selfParticipation.getTotalWinLoyaltyCash());
            customeLeaderboardList.setRank(selfParticipation.getRank());
            customeLeaderboardList.setQuiztime(selfParticipation.getQuiztime());
            customeLeaderboardList.setIsWinner(selfParticipation.getIsWinner());
            customeLeaderboardList.setUpdatedDate(selfParticipation.getUpdatedDate());
            customeLeaderboardList.setQuizType(selfParticipation.getQuizType());
            customeLeaderboardList.setId(selfParticipation.getId());
            customeLeaderboardList.setSetColor(true);
            leaderboardItems.add(customeLeaderboardList);

        }

        // Every participant becomes an uncoloured type 2 row after the self row.
        if (participantList != null && participantList.size() > 0) {
            for (Participant participant : participantList) {
                CustomeLeaderboardList customeLeaderboardList = new CustomeLeaderboardList();
                customeLeaderboardList.setType(2);
                customeLeaderboardList.setUserId(participant.getUserId());
                customeLeaderboardList.setUserName(participant.getUserName());
                customeLeaderboardList.setUserPhoto(participant.getUserPhoto());
                customeLeaderboardList.setUserDesc(participant.getUserDesc());
                customeLeaderboardList.setUserGender(participant.getUserGender());
                customeLeaderboardList.setUserProfileDesc(participant.getUserProfileDesc());
                customeLeaderboardList.setQuizId(participant.getQuizId());
                customeLeaderboardList.setCorrectAnswer(participant.getCorrectAnswer());
                customeLeaderboardList.setTotalQuestion(participant.getTotalQuestion());
                customeLeaderboardList.setWinLoyaltyCash(participant.getWinLoyaltyCash());
                customeLeaderboardList.setTotalWinLoyaltyCash(participant.getTotalWinLoyaltyCash());
                customeLeaderboardList.setRank(participant.getRank());
                customeLeaderboardList.setQuiztime(participant.getQuiztime());
                customeLeaderboardList.setIsWinner(participant.getIsWinner());
                customeLeaderboardList.setUpdatedDate(participant.getUpdatedDate());
                customeLeaderboardList.setQuizType(participant.getQuizType());
                customeLeaderboardList.setId(participant.getId());
                customeLeaderboardList.setSetColor(false);
                leaderboardItems.add(customeLeaderboardList);
            }
        } else {
            // Without participants the separator is taken out so no blank row ends the list; the
            // own row, if added, stays.
            if (leaderboardItems != null && leaderboardItems.size() > 0) {
                for (int i = 0; i < leaderboardItems.size(); i++) {
                    if (((CustomeLeaderboardList) leaderboardItems.get(i)).getType() == 3) {
                        leaderboardItems.remove(leaderboardItems.get(i));
                    }
                }
            }

        }

        // The winner list adds no rows; it is read only to find the current user's winner record.
        ArrayList<WinnerInfo> winnerUserInfoList = resultResp.getWinnerUserInfoList();
        if (winnerUserInfoList != null && winnerUserInfoList.size() > 0) {

            // This loop variable shadows the winnerInfo field, which is set from the user's own
            // winner entry for the view certificate click.
            for (WinnerInfo winnerInfo : winnerUserInfoList) {
                // A match replaces any currentUserEntry set from the ranked list, and the loop
                // keeps going, so the last match in the list is kept.
                if (currentUserId != null && !currentUserId.trim().isEmpty() && currentUserId.equalsIgnoreCase(winnerInfo.getUserId())) {
                    isSelfParticipant = true;
                    this.winnerInfo = winnerInfo;
                    currentUserEntry = new SelfParticipation();
                    currentUserEntry.setUserId(winnerInfo.getUserId());
                    currentUserEntry.setUserName(winnerInfo.getUserName());
                    currentUserEntry.setUserPhoto(winnerInfo.getUserPhoto());
                    currentUserEntry.setUserDesc(winnerInfo.getUserDesc());
                    currentUserEntry.setUserGender(winnerInfo.getUserGender());
                    currentUserEntry.setUserProfileDesc(winnerInfo.getUserProfileDesc());
                    currentUserEntry.setQuizId(winnerInfo.getQuizId());
                    currentUserEntry.setCorrectAnswer(winnerInfo.getCorrectAnswer());
                    currentUserEntry.setTotalQuestion(winnerInfo.getTotalQuestion());
                    currentUserEntry.setRank(winnerInfo.getRank());
                    currentUserEntry.setQuiztime(winnerInfo.getQuiztime());
                    currentUserEntry.setIsWinner(winnerInfo.getIsWinner());
                    currentUserEntry.setUpdatedDate(winnerInfo.getUpdatedDate());
                }
            }
        }
    }

    // Requests the next page once the end of the list is reached while scrolling down
    private void attachPaginationListener(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        // Downward scrolls only (dy > 0), so scrolling up or the first layout never triggers a
        // load.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        // End reached when visible plus first position covers the item count.
                        // Example: 5 visible from position 6 with 11 items gives 11 >= 11, so the
                        // next page is requested.
                        if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                            // Cleared before the request so further scroll events cannot send a
                            // duplicate; only a later response with rows sets it again.
                            canLoadMore = false;
                            loadNextPage();
                        }
                    }
                }
            }

        });
    }

    /**
     * Converts a later page's participants into uncoloured type 2 rows for appending, leaving out
     * the user's own entry so it is not repeated under the self row shown on page one.
     */
    private ArrayList toParticipantItems(ArrayList participantList) {
        ArrayList items = new ArrayList();
        if (items.size() > 0) {
            items.clear();
        }
        if (participantList != null && participantList.size() > 0) {
            for (int i = 0; i < participantList.size(); i++) {
                // When selfParticipation is null every participant is kept; otherwise ids are
                // compared ignoring case.
                if (selfParticipation == null || !((Participant) participantList.get(i)).getUserId().equalsIgnoreCase(selfParticipation.getUserId())) {
                    CustomeLeaderboardList customeLeaderboardList = new CustomeLeaderboardList();
                    customeLeaderboardList.setType(2);
                    customeLeaderboardList.setUserId(((Participant) participantList.get(i)).getUserId());
                    customeLeaderboardList.setUserName(((Participant) participantList.get(i)).getUserName());
                    customeLeaderboardList.setUserPhoto(((Participant) participantList.get(i)).getUserPhoto());
                    customeLeaderboardList.setUserDesc(((Participant) participantList.get(i)).getUserDesc());
                    customeLeaderboardList.setUserGender(((Participant) participantList.get(i)).getUserGender());
                    customeLeaderboardList.setUserProfileDesc(((Participant) participantList.get(i)).getUserProfileDesc());
                    customeLeaderboardList.setQuizId(((Participant) participantList.get(i)).getQuizId());
                    customeLeaderboardList.setCorrectAnswer(((Participant) participantList.get(i)).getCorrectAnswer());
                    customeLeaderboardList.setTotalQuestion(((Participant) participantList.get(i)).getTotalQuestion());
                    customeLeaderboardList.setWinLoyaltyCash(((Participant) participantList.get(i)).getWinLoyaltyCash());
                    customeLeaderboardList.setTotalWinLoyaltyCash(((Participant) participantList.get(i)).getTotalWinLoyaltyCash());
                    customeLeaderboardList.setRank(((Participant) participantList.get(i)).getRank());
                    customeLeaderboardList.setQuiztime(((Participant) participantList.get(i)).getQuiztime());
                    customeLeaderboardList.setIsWinner(((Participant) participantList.get(i)).getIsWinner());
                    customeLeaderboardList.setUpdatedDate(((Participant) participantList.get(i)).getUpdatedDate());
                    customeLeaderboardList.setQuizType(((Participant) participantList.get(i)).getQuizType());
                    customeLeaderboardList.setId(((Participant) participantList.get(i)).getId());
                    customeLeaderboardList.setSetColor(false);
                    items.add(customeLeaderboardList);
                }
            }
        }
        return items;
    }

    /**
     * Called by the presenter when the request fails or brings nothing: stops both spinners, swaps
     * the details area for the no-result layout and shows a retry toast.
     */
    @Override
    public void showEmptyState() {
        swipeRefreshLayout.setRefreshing(false);
        noResultLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.GONE);
        onVisibilityChanged(false);
        bottomProgressBar.setVisibility(View.GONE);
        Toast.makeText(this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles every response: page one builds the list and picks an adapter setup, while later
     * pages append participants. The bottom progress bar is hidden at the end on every path,
     * including a null response.
     */
    @Override
    public void showLeaderboard(QuizLeaderboardListResult resultResp) {

        onVisibilityChanged(false);
        // A null response shows the no-result layout at the end of this method instead of the
        // list.
        if (resultResp != null) {

            //SELF PARTICIPATION
            selfParticipation = resultResp.getSelfParticipation();
            // Page one rebuilds the whole row list from this response; selfParticipation has to be
            // set above before this call.
            if (this.pageNumber == 1) {
                buildLeaderboardItems(resultResp);

                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                onVisibilityChanged(false);
            }
            // After page one, pagination is armed and pageNumber moves to 2, so the next scroll or
            // reload asks for page 2.
            if (pageNumber == 1) {
                canLoadMore = true;
                pageNumber++;
                dataLoaded = true;
                // Signed-out users get one of three setups chosen by result declaration and rank
                // basis. A result flag other than 0 or 1 sets no adapter, which leaves
                // participantAdapter null so later pages and the share tap do nothing.
                if (!userSession.isLoggedIn()) {
                    // Result not yet declared: the share icon is hidden and a blank row is put at
                    // index 0 before the adapter is built.
                    if (resultResp.getResultDeclared() == 0) {
                        hideShareIcon();
                        winnerRecyclerView.setVisibility(View.VISIBLE);
                        CustomeLeaderboardList blankItem = createBlankItem();
                        leaderboardItems.add(0, blankItem);
                        participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, false, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), false, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), false, true, leaderboardItems);
                        winnerRecyclerView.setAdapter(participantAdapter);
                    } else if (resultResp.getResultDeclared() == 1) {
                        // Declared results for signed-out users use the same arguments whether or
                        // not the quiz is rank-based.
                        if (resultResp.getIsRankBased() == 0) {
                            hideShareIcon();
                            winnerRecyclerView.setVisibility(View.VISIBLE);
                            CustomeLeaderboardList blankItem = createBlankItem();
                            leaderboardItems.add(0, blankItem);
                            participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, false, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), true, true, leaderboardItems);
                            winnerRecyclerView.setAdapter(participantAdapter);
                        } else if (resultResp.getIsRankBased() == 1) {
                            hideShareIcon();
                            winnerRecyclerView.setVisibility(View.VISIBLE);
                            CustomeLeaderboardList blankItem = createBlankItem();
                            leaderboardItems.add(0, blankItem);
                            participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, false, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), true, true, leaderboardItems);
                            winnerRecyclerView.setAdapter(participantAdapter);
                        }
                    }
                } else {
                    // Signed-in users are split by own participation, result declaration, winner
                    // flag and rank basis; the branches are checked in order and the first match
                    // builds the adapter.
                    if (userSession.isLoggedIn()) {
                        // A non-participant before the result gets the same setup as a signed-out
                        // user.
                        if (!isSelfParticipant && resultResp.getResultDeclared() == 0) {
                            hideShareIcon();
                            winnerRecyclerView.setVisibility(View.VISIBLE);
                            CustomeLeaderboardList blankItem = createBlankItem();
                            leaderboardItems.add(0, blankItem);
                            participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, false, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), false, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), false, true, leaderboardItems);
                            winnerRecyclerView.setAdapter(participantAdapter);
                        } else if (!isSelfParticipant && resultResp.getResultDeclared() == 1) {
                            if (resultResp.getIsRankBased() == 0) {
                                hideShareIcon();
                                winnerRecyclerView.setVisibility(View.VISIBLE);
                                CustomeLeaderboardList blankItem = createBlankItem();
                                leaderboardItems.add(0, blankItem);
                                participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, false, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), true, true, leaderboardItems);
                                winnerRecyclerView.setAdapter(participantAdapter);
                            } else if (resultResp.getIsRankBased() == 1) {
                                hideShareIcon();
                                winnerRecyclerView.setVisibility(View.VISIBLE);
                                CustomeLeaderboardList blankItem = createBlankItem();
                                leaderboardItems.add(0, blankItem);
                                participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, false, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), true, true, leaderboardItems);
                                winnerRecyclerView.setAdapter(participantAdapter);
                            }
                        } else if (isSelfParticipant && resultResp.getResultDeclared() == 0) {
                            hideShareIcon();
                            winnerRecyclerView.setVisibility(View.VISIBLE);
                            CustomeLeaderboardList blankItem = createBlankItem();
                            leaderboardItems.add(0, blankItem);
                            participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, true, true, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), false, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), false, true, leaderboardItems);
                            winnerRecyclerView.setAdapter(participantAdapter);
                        } else if (isSelfParticipant && resultResp.getResultDeclared() == 1 && resultResp.getSelfParticipation().getUserId() != null && resultResp.getSelfParticipation().getIsWinner() == 0) {
                            if (resultResp.getIsRankBased() == 1) {
                                hideShareIcon();
                                CustomeLeaderboardList blankItem = createBlankItem();
                                leaderboardItems.add(0, blankItem);
                                participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, true, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, false, resultResp.getWinnerUserInfoList(), resultResp.getSelfParticipation(), true, true, leaderboardItems);
                                winnerRecyclerView.setAdapter(participantAdapter);
                            } else {
                                hideShareIcon();
                                winnerRecyclerView.setVisibility(View.VISIBLE);
                                CustomeLeaderboardList blankItem = createBlankItem();
                                leaderboardItems.add(0, blankItem);
                                // In this non-rank-based case the adapter gets currentUserEntry,
                                // built from the ranked or winner list, instead of the response's
                                // self-participation.
                                participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, true, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, false, resultResp.getWinnerUserInfoList(), currentUserEntry, true, true, leaderboardItems);
                                winnerRecyclerView.setAdapter(participantAdapter);
                            }
                        } else if (isSelfParticipant && resultResp.getResultDeclared() == 1 && currentUserEntry.getIsWinner() == 1) {
                            if (resultResp.getIsRankBased() == 0) {
                                showShareIcon();
                                // Share label and both share icons are resized from dimension
                                // resources in pixels before the icons are shown.
                                shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, QuizLeaderboardActivity.this.getResources().getDimension(DimenIds.textsze14sp));
                                facebookShareIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, QuizLeaderboardActivity.this.getResources().getDimension(DimenIds.text_v18sp));
                                whatsAppShareIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, QuizLeaderboardActivity.this.getResources().getDimension(DimenIds.text_v18sp));

                                winnerRecyclerView.setVisibility(View.VISIBLE);
                                // Winner layout: the list is regrouped under one header row and
                                // the user's own rows are removed, because the adapter receives
                                // the user's data separately as currentUserEntry.
                                addHeaderRow(leaderboardItems);
                                // Must run after addHeaderRow so the removal works on the
                                // regrouped list.
                                removeCurrentUser(leaderboardItems);
                                CustomeLeaderboardList blankItem = createBlankItem();
                                // The blank row goes in front of the header row that addHeaderRow
                                // placed at index 0.
                                leaderboardItems.add(0, blankItem);
                                participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, true, true, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), false, true, resultResp.getWinnerUserInfoList(), currentUserEntry, true, true, leaderboardItems);
                                winnerRecyclerView.setAdapter(participantAdapter);
                            } else if (resultResp.getIsRankBased() == 1) {
                                hideShareIcon();
                                winnerRecyclerView.setVisibility(View.VISIBLE);
                                CustomeLeaderboardList blankItem = createBlankItem();
                                leaderboardItems.add(0, blankItem);
                                participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, true, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, true, resultResp.getWinnerUserInfoList(), currentUserEntry, true, true, leaderboardItems);
                                winnerRecyclerView.setAdapter(participantAdapter);
                            }
                        } else if (isSelfParticipant && resultResp.getResultDeclared() == 1 && currentUserEntry.getIsWinner() == 0 && resultResp.getIsRankBased() == 0) {
                            hideShareIcon();
                            winnerRecyclerView.setVisibility(View.VISIBLE);
                            CustomeLeaderboardList blankItem = createBlankItem();
                            leaderboardItems.add(0, blankItem);
                            participantAdapter = new LeaderboardAdapter(QuizLeaderboardActivity.this, context, false, true, userSession.isLoggedIn(), resultResp.getIsRankBased(), resultResp.getResultDeclared(), true, false, resultResp.getWinnerUserInfoList(), currentUserEntry, true, true, leaderboardItems);
                            winnerRecyclerView.setAdapter(participantAdapter);
                        }
                    }
                }
            } else {
                onVisibilityChanged(false);
                // An empty or missing participant list leaves canLoadMore false, which stops
                // scroll paging for the rest of the screen's life.
                if (resultResp.getParticipantList() != null && resultResp.getParticipantList().size() > 0) {
                    // The user's own entry is dropped from these rows by toParticipantItems.
                    ArrayList list = toParticipantItems(resultResp.getParticipantList());
                    new StringBuilder().append("onQuizLeaderboardListRequestSuccess: ").append(list);
                    if (resultResp.getParticipantList().size() > 0) {
                        // Pagination is armed again and the page counter advances once per page
                        // with participants.
                        canLoadMore = true;
                        pageNumber++;
                    } else {
                        canLoadMore = false;
                    }
                    dataLoaded = true;
                    if (participantAdapter != null) {
                        // Rows are appended only when page one built an adapter; if no branch
                        // built one, the page is consumed and its rows are dropped.
                        participantAdapter.appendLeaderboardItems(list);
                    }
                }
            }
        } else {
            // Null response: spinner stopped and the no-result layout shown in place of the
            // details area.
            swipeRefreshLayout.setRefreshing(false);
            noResultLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        }
        // Runs on every path so the bottom bar shown for a later-page request is always hidden.
        bottomProgressBar.setVisibility(View.GONE);
    }

    /**
     * Presenter callback mapped to the base activity's progress indicator: true shows it, false
     * dismisses it.
     */
    @Override
    public void onVisibilityChanged(boolean active) {

        if (active) {
            showProgressIndicator();
        } else {
            dismissProgressIndicator();
        }
    }

    /**
     * Certificate click from the adapter uses the response's self-participation, while the
     * certificate TextView uses the winnerInfo field; nothing opens when selfParticipation is
     * null.
     */
    @Override
    public void onViewCertificateClick() {
        if (selfParticipation != null) {
            IntentUtils.startQuizCertificate(this, quizName, quizCategory, quizId, selfParticipation.getId(), false, "", selfParticipation.getTotalWinLoyaltyCash(), selfParticipation.getTotalQuestion(), selfParticipation.getCorrectAnswer());
        }
    }

    /**
     * Sends the request for the current pageNumber, called from the scroll listener. Page one uses
     * the swipe spinner; later pages use the bottom bar and progress indicator. All exceptions are
     * swallowed.
     */
    public void loadNextPage() {
        try {
            if (AppUtils.isNetworkConnected(mActivity)) {

                // Page one posts the swipe spinner unless a pull gesture is already showing it, in
                // which case only the flag is reset.
                if (pageNumber == 1) {
                    if (!pullToRefresh) {
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(true);
                            }
                        });
                    } else {
                        pullToRefresh = false;
                    }

                } else {
                    // Later pages show the bottom bar; showLeaderboard hides it again on every
                    // response path.
                    bottomProgressBar.setVisibility(View.VISIBLE);
                    onVisibilityChanged(true);
                }
                // The presenter is created lazily here when the device was offline during
                // initViews.
                if (leaderboardPresenter != null) {
                    leaderboardPresenter.loadLeaderboard(quizId, pageSize, pageNumber);
                } else {
                    leaderboardPresenter = new QuizLeaderboardPresenter(this, new QuizLeaderboardRepository());
                    leaderboardPresenter.loadLeaderboard(quizId, pageSize, pageNumber);
                }
            } else {
                // Offline: page one shows the base refresh screen, later pages a toast.
                // canLoadMore stays false after the scroll listener cleared it, so paging stops.
                if (pageNumber == 1) {
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
                } else {
                    Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Retry from the refresh screen. It asks for the current pageNumber, so after page one has
     * loaded (pageNumber 2) it fetches page 2, and the result goes through the append path. Unlike
     * loadNextPage it does not turn on the progress indicator for later pages.
     */
    public void reloadLeaderboard() {
        try {
            if (AppUtils.isNetworkConnected(mActivity)) {
                // Same spinner rule as loadNextPage: no extra spinner while a pull gesture is
                // showing one.
                if (pageNumber == 1) {
                    if (!pullToRefresh) {
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(true);
                            }
                        });
                    } else {
                        pullToRefresh = false;
                    }
                } else {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }

                // Presenter is created on demand, as in loadNextPage, when the first load was
                // skipped offline.
                if (leaderboardPresenter != null) {
                    leaderboardPresenter.loadLeaderboard(quizId, pageSize, pageNumber);
                } else {
                    leaderboardPresenter = new QuizLeaderboardPresenter(this, new QuizLeaderboardRepository());
                    leaderboardPresenter.loadLeaderboard(quizId, pageSize, pageNumber);
                }
            } else {
                if (pageNumber == 1) {
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
                } else {
                    Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The presenter is told first so it can drop its view reference before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        if (leaderboardPresenter != null) {
            leaderboardPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Back goes through the normal path when the base class holds a non-empty redirection URL or
     * when goToLandingOnBack is false; only with no URL and the flag set does it finish and open
     * the landing home page.
     */
    @Override
    public void onBackPressed() {
        // redirectionUrl is a base-class field; a non-empty value takes priority over the landing
        // flag.
        if (this.redirectionUrl != null && this.redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (this.goToLandingOnBack) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the two views registered in initViews; any other view id goes to the base class.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the certificate from the winner record found in buildLeaderboardItems; nothing
        // happens until a winner entry with an id has matched the current user.
        if (id == ViewIds.rtViewCertificate) {
            if (winnerInfo != null && winnerInfo.getId() != null)
                IntentUtils.startQuizCertificate(this, quizName, quizCategory, quizId, winnerInfo.getId(), false, "", winnerInfo.getTotalWinLoyaltyCash(), winnerInfo.getTotalQuestion(), winnerInfo.getCorrectAnswer());
        } else if (id == ViewIds.rippleShare) {
            // Offline, the share ripple shows the no-connection dialog.
            if (AppUtils.isNetworkConnected(mActivity)) {

            } else {
                DialogUtils.showNoConnectionDialog(context);
            }
        } else {
            super.onClick(v);
        }
    }
}
