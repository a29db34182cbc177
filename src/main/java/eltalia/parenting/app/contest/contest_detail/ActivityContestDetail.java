/*
 * Shows one contest's detail screen and routes its buttons to other screens. onCreate reads the
 * intent extras, binds the views and asks ContestDetailPresenter to load the contest by id. The
 * presenter answers through onDataLoaded or onError, and onDataLoaded hands the model to
 * bindContest, which fills the banner, dates, winners, participants, status and prizes. onClick,
 * shareContest and the winner callbacks all read the contest field that bindContest stores. They
 * also rewrite the shared statusLabel and statusType fields before sending analytics and opening
 * the next screen, then block further taps for 2 seconds.
 */
package eltalia.parenting.app.contest.contest_detail;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.community.contest.Banner;
import app.config4.CaptureMode;
import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.contest3.ContestWinnerItemAdapter;
import app.debug.AppLogger;
import app.discussion.adapter.SpacingItemDecoration;
import app.parser2.CommunityNotificationModel;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import contest.leaderboard.ContestLeaderboardAdapter;
import model.ShareModel;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memory_contest.ModelContestWinner;
import eltalia.parenting.network.model.memory_contest.ModelMemoryContest;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * Serves as the presenter's view, the host for the prize adapter, the click listener for five
 * layouts and the listener for taps on winner items.
 */
public class ActivityContestDetail extends BaseCommunityActivity implements ContestDetailView, ContestDetailAdapter.PrizeHost, View.OnClickListener, ContestWinnerItemAdapter.ContestWinnerItemListener {
    private final String TAG = ActivityContestDetail.class.getSimpleName();

    private LinearLayout bottomActionLayout, parentLayout, noResultLayout, uploadActionLayout, howItWorkLayout, termsLayout, shareLayout;
    private TextView titleText, descriptionText, periodText, resultDateText, prizeText, prizeTitleText, statusText,
            knowMoreText, actionButton, uploadButton, editIcon, fomoText, noResultsText;

    private CardView prizeListCard, howItWorksCard, winnerCard;
    private CircularProgressBar progressBar;
    private RelativeLayout warningLayout;

    private String contestId, contestName, contestRule;
    private RecyclerView winnerRecycler;

    // Detail Landing tracking members
    String referrer = "";
    String previousPageType = "";
    String requestUrl = "";

    private CustomRecyclerView prizeRecycler;
    private String termsText = "";
    private RecyclerView leaderboardRecycler;
    private ContestLeaderboardAdapter participantAdapter;
    private ContestWinnerItemAdapter winnerAdapter;
    private ContestDetailAdapter prizeAdapter;
    private final int loginRequestCode = 1000, uploadRequestCode = 10001;
    private LinearLayoutManager leaderboardLayoutManager, prizeLayoutManager;


    private boolean isLoggedIn;
    private ContestDetailPresenter presenter;
    private ModelMemoryContest contest;
    /**
     * statusLabel and statusType are shared scratch values: shareContest and each onClick branch
     * overwrite them just before passing them to analytics or a page model, so their value is only
     * meaningful right after that write.
     */
    String statusLabel = "", statusType = "", previousClick = "";

    /**
     * isRefreshPending decides, in requireLogin when offline, whether the refresh screen or the
     * no-connection dialog is shown; requireLogin sets it back to false whenever the device is
     * online.
     */
    private boolean isRefreshPending, isLoading = false, isRegistered;
    private boolean shouldRefresh = true;
    /**
     * isContestLoaded is set to true on every onDataLoaded call, including one with a null
     * contest.
     */
    private boolean isContestLoaded;
    private String trackingPage = "";
    /**
     * isContestActive is set only in onDataLoaded and drives the leaderboard branch of onClick,
     * which does not re-read the contest's isActive value.
     */
    private boolean isContestActive = false;
    /**
     * Set to true after a handled tap on the leaderboard, upload, how-it-works or terms layouts
     * and cleared by a Handler 2000 ms later, so a second tap within 2 seconds is ignored; share
     * taps do not use this lock.
     */
    private boolean isClickLocked = false;
    private LinearLayout contestContainer;
    private View contestDot;
    private ImageView contestImage;
    private RecyclerView.SmoothScroller smoothScroller;

    /**
     * Holds a CaptureMode ordinal, defaulting to CAPTURE_IMAGE_ONLY; handleIntent overwrites it
     * from the "keyfileselectflow" extra, and it is passed to every memories upload this screen
     * starts.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();


    private int pageNumber = 1;
    private String previousText;
    private boolean isFirstLoad = true;
    private boolean isFirstRequest=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_contest_detail);
        // Only on API level 26 is the orientation left unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The presenter must exist and handleIntent must run before initViews, because initViews
        // calls presenter.loadContest with the contestId and sets the toolbar title from
        // contestName, both read from the intent.
        presenter = new ContestDetailPresenter(this);
        handleIntent();
        initViews();

        // trackingPage is only assigned in onDataLoaded, so this sends the empty string unless the
        // contest has already been delivered by this point.
        EventTracker.trackRawMessage(trackingPage);
        checkInAppNotificationToShow.showSimple("communitycontestdetail");
        onHideCleanView();
    }


    /**
     * Binds every view, configures the leaderboard and prize lists, and starts the contest load,
     * or shows the refresh screen when offline; onRefreshClick repeats the same connected/offline
     * choice.
     */
    private void initViews() {

        hideBottomButton();
        addBackNavigationAndTitle(contestName, ToolbarColor.PINK);

        prizeListCard = (CardView) findViewById(ViewIds.parentPrizeList);
        howItWorksCard = (CardView) findViewById(ViewIds.parentHowItWorks);
        winnerCard = (CardView) findViewById(ViewIds.parentWinner);
        titleText = (TextView) findViewById(ViewIds.tvContestTitle);
        descriptionText = (TextView) findViewById(ViewIds.tvContestDescription);
        periodText = (TextView) findViewById(ViewIds.tvContestPeriodValue);
        resultDateText = (TextView) findViewById(ViewIds.tvContestResultDate);
        statusText = (TextView) findViewById(ViewIds.tvContestStatus);
        knowMoreText = (TextView) findViewById(ViewIds.tvKnowMore);

        contestDot = findViewById(ViewIds.viewContestDot);
        contestImage = (ImageView) findViewById(ViewIds.ivContestImage);

        prizeText = (TextView) findViewById(ViewIds.tvPrize);
        prizeTitleText = (TextView) findViewById(ViewIds.tvPrizeTitle);
        contestContainer = (LinearLayout) findViewById(ViewIds.llContestContainer);
        bottomActionLayout = (LinearLayout) findViewById(ViewIds.llBottomAction);
        shareLayout = (LinearLayout) findViewById(ViewIds.tvContestShare);
        actionButton = (TextView) findViewById(ViewIds.tvActionButton);

        uploadButton = (TextView) findViewById(ViewIds.tvUploadActionButton);
        editIcon = (TextView) findViewById(ViewIds.tvEditIcon);

        fomoText = (TextView) findViewById(ViewIds.FOMO_textView);
        warningLayout = (RelativeLayout) findViewById(ViewIds.rlWarning);

        uploadActionLayout = (LinearLayout) findViewById(ViewIds.llUploadAction);
        howItWorkLayout = (LinearLayout) findViewById(ViewIds.llHowItWork);
        termsLayout = (LinearLayout) findViewById(ViewIds.llTermNCondition);


        leaderboardRecycler = (RecyclerView) findViewById(ViewIds.rvContestDetailLeaderBoard);
        leaderboardLayoutManager = new LinearLayoutManager(this);
        leaderboardRecycler.setLayoutManager(leaderboardLayoutManager);
        leaderboardRecycler.addItemDecoration(new SpacingItemDecoration(8, 1, 0, mActivity));
        participantAdapter = new ContestLeaderboardAdapter(this);
        leaderboardRecycler.setAdapter(participantAdapter);

        prizeLayoutManager = new LinearLayoutManager(this);
        // Makes a scrolled-to item line up with the top of the list (SNAP_TO_START) when scrolling
        // vertically.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        prizeRecycler = (CustomRecyclerView) findViewById(ViewIds.rvPrize);
        winnerRecycler = (RecyclerView) findViewById(ViewIds.rvWinner);
        prizeRecycler.setHasFixedSize(true);
        prizeRecycler.setLayoutManager(prizeLayoutManager);

        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.loadContest(contestId);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
        // requireLogin depends on this userProfile instance to check whether the profile is
        // complete.
        userProfile = UserProfileManager.getInstance(this);

        parentLayout = (LinearLayout) findViewById(ViewIds.llParent);
        progressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);

        prizeAdapter = new ContestDetailAdapter(this,mActivity);
        prizeRecycler.setAdapter(prizeAdapter);

        // Only these five layouts are wired to onClick here; any other id that reaches onClick is
        // passed to the base activity.
        bottomActionLayout.setOnClickListener(this);
        uploadActionLayout.setOnClickListener(this);
        howItWorkLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

    }

    /**
     * Analytics errors are caught and printed so that a tracking failure cannot stop onDataLoaded
     * from binding the contest.
     */
    private void trackScreen(String contestTitle) {
        try {
            AnalyticsTracker.getInstance().trackContest(contestTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the contest for the click and share handlers, then fills the screen. It expects a
     * non-null type and at least one banner with a non-zero height, because both are read without
     * checks.
     */
    private void bindContest(ModelMemoryContest contest) {
        this.contest = contest;


        // "communitypostmemory" contests get an upload label chosen by whether the contest is a
        // video, and always show the bottom action; any other type shows "participate now" and
        // shows the bottom action only when isLeaderboardShow() is 1.
        if(contest.getType().equalsIgnoreCase("communitypostmemory")) {

            editIcon.setText(Html.fromHtml(getResources().getString(StringIds.comm_upload)));
            if(contest.isContestVideo()){
                uploadButton.setText(getString(StringIds.upload_video));
            }else {
                uploadButton.setText(getString(StringIds.upload_photo));
            }

            bottomActionLayout.setVisibility(View.VISIBLE);
        }else{
            editIcon.setText(Html.fromHtml(getResources().getString(StringIds.comm_edit_pencil)));
            uploadButton.setText(getString(StringIds.participate_now));

            if(contest.isLeaderboardShow() == 1) {
                bottomActionLayout.setVisibility(View.VISIBLE);
            }else {
                bottomActionLayout.setVisibility(View.GONE);
            }
        }

        howItWorksCard.setVisibility(View.GONE);

        if (contest.getIsResultDeclared() == 1 || contest.getIsActive() == null || contest.getIsActive() == 0) {
            warningLayout.setVisibility(View.GONE);
        } else {
            warningLayout.setVisibility(View.GONE);
        }

        // The 1f * factor forces floating-point division of the banner size: if width and height
        // are integers, a 1080x720 banner yields 1.5 instead of 1.
        LayoutUtils.setWidthAndHeightByRatio(contestImage.getContext(), contestImage, 1f * 1.0801f, 1f * contest.getBanner().get(0).getWidth() / contest.getBanner().get(0).getHeight());
        ImageLoader.loadImageWithColorPlaceholder(contestImage.getContext(), contest.getBanner().get(0).getImageUrl(), contestImage, new ColorDrawable(Color.LTGRAY), TrackingScreen.OTHER, ActivityContestDetail.class.getSimpleName());

        titleText.setText(contest.getTitle());
        descriptionText.setText(contest.getDescription());
        periodText.setText(AppUtils.formatIsoDateTime(contest.getStartDate()) + " - " + AppUtils.formatIsoDateTime(contest.getEndDate()));
        resultDateText.setText(AppUtils.formatIsoDateTime(contest.getResultDate()));
        fomoText.setText(contest.getShowMsg());

        // The spacing decoration is added only when the list has none, so rebinding after a
        // refresh does not stack extra spacing; the adapter and horizontal layout manager are
        // rebuilt on each bind.
        if (contest.getModelContestWinnerArrayList() != null && contest.getModelContestWinnerArrayList().size() > 0) {
            winnerCard.setVisibility(View.VISIBLE);
            if (winnerRecycler.getItemDecorationCount() == 0) {
                winnerRecycler.addItemDecoration(new SpacingItemDecoration(10, 0, 4, mActivity));
            }
            winnerAdapter = new ContestWinnerItemAdapter(mActivity, contest.getModelContestWinnerArrayList(), this, 0);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            winnerRecycler.setLayoutManager(llm);
            winnerRecycler.setAdapter(winnerAdapter);
        } else {
            winnerCard.setVisibility(View.GONE);
        }

        // The participant adapter is only updated when the list is non-empty, so a null or empty
        // list leaves any earlier entries on screen.
        if (contest.getModelParticiapateList() != null && contest.getModelParticiapateList().size() > 0) {
            participantAdapter.setArrayList(contest.getModelParticiapateList());
        }

        if (contest.getModelContestWinnerArrayList() != null && contest.getModelContestWinnerArrayList().size() > 0) {
            winnerCard.setVisibility(View.VISIBLE);
            if (winnerRecycler.getItemDecorationCount() == 0) {
                winnerRecycler.addItemDecoration(new SpacingItemDecoration(10, 0, 4, mActivity));
            }
            winnerAdapter = new ContestWinnerItemAdapter(mActivity, contest.getModelContestWinnerArrayList(), this, 0);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            winnerRecycler.setLayoutManager(llm);
            winnerRecycler.setAdapter(winnerAdapter);
        } else {
            winnerCard.setVisibility(View.GONE);
        }


        // Only an isActive of exactly 1 shows the green "in progress" state along with the upload
        // action and message; null, 0 or 2 all show the closed state. shareContest, by contrast,
        // treats any value above 0 as active.
        if (contest.getIsActive() != null && contest.getIsActive() == 1) {
            statusText.setTextColor(getColor(ColorResources.green500));
            contestDot.setVisibility(View.VISIBLE);
            statusText.setText(getString(StringIds.comm_contest_In_progess));
            uploadActionLayout.setVisibility(View.VISIBLE);
            fomoText.setVisibility(View.VISIBLE);
        } else {
            statusText.setTextColor(getColor(ColorResources.red300));
            contestDot.setVisibility(View.GONE);
            statusText.setText(getString(StringIds.comm_contest_txt_closed));
            uploadActionLayout.setVisibility(View.GONE);
            fomoText.setVisibility(View.GONE);
        }

        prizeListCard.setVisibility(View.VISIBLE);

        // Winner-based contests (flag 1) show the full prize list in the recycler; all others show
        // only the first prize's text, and if their prize list is empty, prizeText keeps its
        // previous text.
        if (this.contest.getIsWinnerbased() == 1) {
            actionButton.setText(getString(StringIds.comm_contest_leaderboard_view_leaderboard));
            prizeTitleText.setText(getString(StringIds.prizeListTxt));
            prizeRecycler.setVisibility(View.VISIBLE);
            prizeText.setVisibility(View.GONE);
            if (prizeAdapter != null && contest.getContestPrizeList() != null && contest.getContestPrizeList().size() > 0) {
                prizeAdapter.setDataList(this.contest.getContestPrizeList());
            }
        } else {
            actionButton.setText(getString(StringIds.comm_contest_leaderboard_viewentries));
            prizeText.setVisibility(View.VISIBLE);
            prizeRecycler.setVisibility(View.GONE);
            prizeTitleText.setText(getString(StringIds.comm_contest_winner_prizes));
            if (contest.getContestPrizeList() != null && contest.getContestPrizeList().size() > 0) {
                prizeText.setText(this.contest.getContestPrizeList().get(0).getPrize());
            }
        }

    }

    /**
     * Builds a ShareModel from the stored contest and opens the share flow. The thumbnail and
     * banner image URL are set only when a non-empty image is passed in, so prepareShare's ""
     * fallback produces a share with no image.
     */
    private void shareContest(String image) {
        // Title+\n(participate now link)

        ModelMemoryContest contest = this.contest;

        String thumbUrl = image == null ? "" : image;
        String blankImgUrl = CommunityUrls.getInstance().getBlankUrl();
        String title = contest.getTitle() == null ? "" : contest.getTitle().toLowerCase().replace(" ", "-");
        String contestId = contest.getContestId();

        // For a contest titled "Baby Smile", the text reads "Baby Smile", then a line break, then
        // " Participate Now -".
        String strShareText = contest.getTitle() + "\n Participate Now -";

        ShareModel model = new ShareModel(34, "", "");

        model.setContestId(contest.getContestId());
        model.setContestTitle(contest.getTitle());
        model.setExtraText(strShareText);

        if (!TextUtils.isEmpty(thumbUrl)) {
            model.setThumbnailLink(thumbUrl);
            if (contest.getBanner() != null && !contest.getBanner().isEmpty() && contest.getBanner().get(0) != null) {
                if (contest.getBanner().get(0).getImageUrl() != null) {
                    model.setImageUrl(contest.getBanner().get(0).getImageUrl());
                }
            }
        }

        String contestTitle = contest.getTitle();
        model.setContestTitle(contestTitle);
        model.setContestBannerName(contestTitle);
        model.setContestBannerId(contest.getContestId());
        model.setExtraText(strShareText);
        // This period is replaced further down by the formatted result date whenever the contest
        // has one, so the model carries the start–end range only when getResultDate() is null.
        if(contest.getStartDate()!=null && contest.getEndDate()!=null){
            model.setContestPeriod(AppUtils.formatIsoDateTime(contest.getStartDate()) + " - " + AppUtils.formatIsoDateTime(contest.getEndDate()));
        }

        // Here a missing isActive or one of 0 or below means closed and "past", and anything above
        // means in progress and "active". The result is written to the shared statusLabel and
        // statusType fields, which onClick also overwrites.
        if (contest.getIsActive() == null || contest.getIsActive() <= 0) {
            statusLabel = getResources().getString(StringIds.comm_contest_txt_closed);
            statusType = "past";
        } else {
            statusLabel = getResources().getString(StringIds.comm_contest_In_progess);
            statusType = "active";
        }

        model.setContestStatus(statusLabel);
        model.setContestType(statusType);

        if (contest.getResultDate() != null) {
            model.setContestPeriod(AppUtils.formatIsoDateTime(contest.getResultDate()));
        }

        model.setPending(true);
        IntentUtils.openShare(mActivity, model);
    }


    /**
     * Passes the first banner's URL only when the banner list is non-empty, that URL has at least
     * one character and the title is not blank. For example, a title of "   " sends "" even when a
     * banner exists, and the first banner's URL must be non-null because its length is read.
     */
    private void prepareShare() {

        ModelMemoryContest contest = this.contest;

        ArrayList<Banner> banner = contest.getBanner();

        if (banner != null && banner.size() > 0 && banner.get(0).getImageUrl().length() > 0 && contest.getTitle() != null && contest.getTitle().trim().length() > 0) {
            shareContest(banner.get(0).getImageUrl());
        } else {
            shareContest("");
        }
    }


    /**
     * A missing "key_contest_id" leaves contestId null, while the name and request URL fall back
     * to "". The landing analytics event is sent here, as soon as the extras have been read and
     * before any contest data exists.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("key_contest_id")) {
            contestId = getIntent().getStringExtra("key_contest_id");
        }

        if (getIntent().hasExtra("key_contest_name")) {
            contestName = getIntent().getStringExtra("key_contest_name");
        } else {
            contestName = "";
        }

        if (getIntent().hasExtra("previousclick")) {
            previousClick = getIntent().getExtras().getString("previousclick");
        }
        if (getIntent().hasExtra("ref2")) {
            referrer = getIntent().getExtras().getString("ref2");
        }

        if (getIntent().hasExtra("key_previous_pagetype")) {
            previousPageType = getIntent().getExtras().getString("key_previous_pagetype");
        }

        if (getIntent().hasExtra("key_request_url")) {
            requestUrl = getIntent().getExtras().getString("key_request_url");
        } else {
            requestUrl = "";
        }

        AnalyticsEvents2.sendContestDetailLanding(mActivity, requestUrl, previousPageType, referrer, previousClick);
        if (previousText != null && previousText.trim().length() == 0) {
            previousText = null;
        }
        fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the refresh screen; onRefreshClick then retries the load when the device is connected.
     */
    @Override
    public void onError() {
        ((BaseCommunityActivity) mActivity).showRefreshScreen();
    }


    /**
     * pos indexes the contest's winner list; an out-of-range position, or a null list, throws
     * inside the try and is only printed.
     */
    @Override
    public void onWinnerNameClick(int pos, int contestId) {

        try {
            if (contest != null) {
                if (contest.getModelContestWinnerArrayList().size() > 0) {
                    openWinnerProfile(contest.getModelContestWinnerArrayList().get(pos));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions 0 to 2 open the photo detail for that winner, and any position above 2 opens the
     * full winner list. For example, pos 3 opens the list. The photo-detail launch sits outside
     * the try, so a bad position there is not caught.
     */
    @Override
    public void onWinnerImageClick(int pos, int contestId) {
        if (pos > 2) {
            IntentUtils.startContestWinnerList(mActivity, this.contestId, contestName, false, "");
            try {
                EventTracker.trackWinnersPage("Past Contest-View All Winners", contest.getModelContestWinnerArrayList().get(pos).getContestTitle(), "Contests and Winners|Winners|All Contests|Community");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                EventTracker.trackWinnersPage("Past Contest-Winners Photo", contest.getModelContestWinnerArrayList().get(pos).getContestTitle(), "Contests and Winners|Winners|All Contests|Community");
            } catch (Exception e) {
                e.printStackTrace();
            }
            IntentUtils.startPhotoDetail(mActivity, contest.getModelContestWinnerArrayList().get(pos).getId(), false, "");
        }

    }

    /**
     * When the stored community user id matches the winner's id (ignoring case), the profile opens
     * as USER, with EXPERT only if the stored user type is "2". In every other case it opens as
     * AUTHOR with the winner's own expert flag. The winner's id must be non-null for the
     * comparison.
     */
    public void openWinnerProfile(ModelContestWinner winner) {
        MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;
        String isAUser = "0";

        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (winner.getUser_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                role = MyProfileDetailPage.ProfileType.USER;
                isAUser = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
                if (isAUser.equals("2")) {
                    badge = MyProfileDetailPage.UserType.EXPERT;
                } else {
                    badge = MyProfileDetailPage.UserType.NORMAL;
                }
            } else {
                badge = winner.getIsAUserExpert();
            }
        } else {
            badge = winner.getIsAUserExpert();
        }


        IntentUtils.startMyProfileDetailIfOnline(mActivity, winner.getUser_id(), role, winner.getUserName(), winner.getUserDescription(), winner.getUser_photo(), winner.getUserGender(),
                badge, false, ActivityContestDetail.class.getSimpleName());
    }

    /**
     * Returns true only when online with a complete profile. Online with an incomplete profile, it
     * starts the profile/login flow and returns false, so the caller must not proceed. Offline, it
     * shows the refresh screen or the no-connection dialog, depending on isRefreshPending, and
     * returns false.
     */
    public boolean requireLogin(String loginTitle, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(this)) {
            isRefreshPending = false;
            if (userProfile.isProfileComplete()) {
                return true;
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, loginTitle, "", false, "");
        } else {
            if (isRefreshPending) {
                showRefreshScreen();
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
        return false;
    }

    /**
     * A null contest switches to the "no longer available" screen. Otherwise the title, terms and
     * rules are stored before the toolbar, tracking and bindContest read them, and the terms row
     * is shown only when the terms text is non-blank.
     */
    @Override
    public void onDataLoaded(ModelMemoryContest contest) {
        noResultsText.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        isContestLoaded = true;
        if (contest != null) {

            parentLayout.setVisibility(View.VISIBLE);

            contestName = contest.getTitle();
            termsText = contest.getContestTNC();
            contestRule = contest.getContestRule();
            if (contest.getContestTNC() != null && contest.getContestTNC().trim().length() > 0) {
                termsLayout.setVisibility(View.VISIBLE);
            } else {
                termsLayout.setVisibility(View.GONE);
            }
            addBackNavigationAndTitle(contestName, ToolbarColor.PINK);
            trackScreen(contestName);
            bindContest(contest);
            try {

                // Any isActive other than 0 counts as active here, so 2 is "active". A null
                // isActive throws while unboxing, which the catch prints, leaving isContestActive
                // and trackingPage at their previous values.
                if (contest.getIsActive() == 0) {
                    isContestActive = false;
                    trackingPage = "Contests and Winners|Contest Details|Past Contest|Community";

                } else {
                    isContestActive = true;
                    trackingPage = "Contests and Winners|Contest Details|Active Contest|Community";
                }

                EventTracker.trackRawMessage(trackingPage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            noResultsText.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
            noResultsText.setText(getString(StringIds.sorry_this_post_is_no_longer_available));
        }
    }

    /**
     * Only request code 7777 with result code 22 or RESULT_CANCELED is handled. If the profile is
     * now complete, requireLogin runs again and the memories upload starts with request code 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777) {
            if (resultCode == 22 || resultCode == Activity.RESULT_CANCELED) {
                if (UserProfileManager.getInstance().isProfileComplete()) {
                    if (requireLogin("Login/Register to particapte in contest.", MyProfileActivity.ProfileFlowType.CONTEST_PARTICIPATE)) {
                        IntentUtils.startMemoriesUploadForResult2(mActivity, 100, false, "", contestId, fileSelectFlow);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the tapped view's id. The share branch runs on every tap, while the other four
     * branches do nothing during the 2-second click lock.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if  (id == ViewIds.tvContestShare) {
            prepareShare();
        } else if (id == ViewIds.llBottomAction) {
            // Status comes from isContestActive, which onDataLoaded set, and not from the
            // contest's isActive. The analytics call is wrapped in try so that a missing banner or
            // "previousclick" extra cannot block the navigation to the leaderboard that follows.
            if (!isClickLocked) {
                try {
                    if (isContestActive) {
                        statusLabel = getResources().getString(StringIds.comm_contest_In_progess);
                        statusType = "active";
                        EventTracker.trackContestDetails("Active Contest", "View Leaderboard", trackingPage);
                    } else {
                        statusLabel = getResources().getString(StringIds.comm_contest_txt_closed);
                        statusType = "past";
                        EventTracker.trackContestDetails("Past Contest", "View Leaderboard", trackingPage);
                    }

                    AnalyticsEvents2.sendContestsHomepageAction(mActivity, "view entries", contestName, contestId, contest.getBanner().get(0).getImageUrl(),
                            statusType, statusLabel.toLowerCase(),
                            AppUtils.formatIsoDateTime(contest.getStartDate()) + " - " + AppUtils.formatIsoDateTime(contest.getEndDate())
                            , AppUtils.formatIsoDateTime(contest.getResultDate()), "contest detail page", referrer, "", "homepage", getIntent().getExtras().getString("previousclick"));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                IntentUtils.startContestLeaderboard(mActivity, contestId, contestName, isContestActive, contest.getIsWinnerbased(), isRegistered, "");
                isClickLocked = true;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isClickLocked = false;
                    }
                }, 2000);
            }
        } else if (id == ViewIds.llUploadAction) {
            AppLogger.getInstance().logTrace("dfdf11", contestName + " :: " + contestId + " :: " + contest.getPageType());
            if (!isClickLocked) {

                // A null isActive, or one of 0 or below, is written to the shared fields as closed
                // and "past"; anything above 0 is written as in progress and "active".
                if (contest.getIsActive() == null || contest.getIsActive() <= 0) {
                    statusLabel = getResources().getString(StringIds.comm_contest_txt_closed);
                    statusType = "past";
                } else {
                    statusLabel = getResources().getString(StringIds.comm_contest_In_progess);
                    statusType = "active";
                }


                try {
                    EventTracker.trackContestDetails("Active Contest", "Upload Photo", trackingPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A contest carrying deeplink JSON has its page-type model filled with status,
                // period, result date and first banner image before redirecting. Without it, only
                // "communitypostmemory" contests continue to the upload, and only after
                // requireLogin returns true.
                if (contest.isHasDeeplinkJson()) {
                    final CommunityNotificationModel pageType = contest.getPageType();
                    pageType.setContestType(statusType);
                    pageType.setContestResultDate(AppUtils.formatIsoDateTime(contest.getResultDate()));
                    pageType.setContestPeriod(AppUtils.formatIsoDateTime(contest.getStartDate())+" - "+AppUtils.formatIsoDateTime(contest.getEndDate()));
                    pageType.setContestBannerImage(contest.getBanner().get(0).getImageUrl());
                    ActivityRedirectionUtils.redirectToPage(mActivity, contest.getPageType(), "", "");
                } else {
                    if (contest.getType().equalsIgnoreCase("communitypostmemory")) {
                        AnalyticsEvents2.sendContestPhotoUpload(mActivity, contest.getTitle(), contest.getResultDate());
                        if (requireLogin(getString(StringIds.comm_contest_login_title_msg), MyProfileActivity.ProfileFlowType.CONTEST_PARTICIPATE)) {
                            IntentUtils.startMemoriesUploadForResult2(mActivity, 5001, false, "", contestId, fileSelectFlow);
                        }
                    }
                }

                try {
                    AnalyticsEvents2.sendContestsHomepageAction(mActivity, "upload photo", contestName, contestId, contest.getBanner().get(0).getImageUrl(),
                            statusType, statusLabel.toLowerCase(),
                            AppUtils.formatIsoDateTime(contest.getStartDate()) + " - " + AppUtils.formatIsoDateTime(contest.getEndDate())
                            , AppUtils.formatIsoDateTime(contest.getResultDate()), "contest detail page", referrer, "", "homepage", getIntent().getExtras().getString("previousclick"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The lock is applied even when no screen was opened, such as for a non-memory
                // contest type without deeplink JSON.
                isClickLocked = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isClickLocked = false;
                    }
                }, 2000);
            }
        } else if (id == ViewIds.llHowItWork) {
            // Opens the rules screen with the contestRule stored by onDataLoaded, then sends the
            // "step to participate" event with the freshly computed status.
            if (!isClickLocked) {
                IntentUtils.startHowItWorkContest(mActivity, contestRule, contestName, false);

                if (contest.getIsActive() == null || contest.getIsActive() <= 0) {
                    statusLabel = getResources().getString(StringIds.comm_contest_txt_closed);
                    statusType = "past";
                } else {
                    statusLabel = getResources().getString(StringIds.comm_contest_In_progess);
                    statusType = "active";
                }

                AnalyticsEvents2.sendContestDetailPageActionEvent(mActivity, "step to participate click", contestName, contestId, contest.getBanner().get(0).getImageUrl(),
                        statusType, statusLabel.toLowerCase(),
                        AppUtils.formatIsoDateTime(contest.getStartDate()) + " - " + AppUtils.formatIsoDateTime(contest.getEndDate()),
                        AppUtils.formatIsoDateTime(contest.getResultDate()));

                isClickLocked = true;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isClickLocked = false;
                    }
                }, 2000);
            }
        } else if (id == ViewIds.llTermNCondition) {
            if (!isClickLocked) {
                // termsText comes from onDataLoaded; this row is only visible when that text is
                // non-blank, so the terms screen normally opens with some content.
                IntentUtils.startTncWebView(mActivity, termsText, contestName, false, true);

                if (contest.getIsActive() == null || contest.getIsActive() <= 0) {
                    statusLabel = getResources().getString(StringIds.comm_contest_txt_closed);
                    statusType = "past";
                } else {
                    statusLabel = getResources().getString(StringIds.comm_contest_In_progess);
                    statusType = "active";
                }

                AnalyticsEvents2.sendContestDetailPageActionEvent(mActivity, "term and condition click", contestName, contestId, contest.getBanner().get(0).getImageUrl(),
                        statusType, statusLabel.toLowerCase(),
                        AppUtils.formatIsoDateTime(contest.getStartDate()) + " - " + AppUtils.formatIsoDateTime(contest.getEndDate()),
                        AppUtils.formatIsoDateTime(contest.getResultDate()));

                isClickLocked = true;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isClickLocked = false;
                    }
                }, 2000);
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * Retries the same load that initViews starts, or keeps the refresh screen up while the device
     * is still offline.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.loadContest(contestId);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * Receives every permission result after the base activity has handled it; see
     * onRequestPermissionsResult.
     */
    private PermissionsUtils permissionHelper = new PermissionsUtils();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }


    /**
     * Only the login status is kept; the other two callback values are not stored.
     */
    @Override
    public void onUserLoginStatusChange(boolean status, boolean statusCode, int userType) {
        isLoggedIn = status;
    }

}
