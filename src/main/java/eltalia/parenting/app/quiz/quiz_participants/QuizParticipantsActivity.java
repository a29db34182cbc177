/*
 * Shows the participants of one quiz in a paged list and lets the user follow or unfollow a
 * participant or open a participant's profile. onCreate reads the quiz id from the intent extras,
 * builds the presenter and adapter, and requests page 1. Each page of pageSize participants comes
 * back through onParticipantsLoaded or showNoResults, which fill the shared participants list and
 * advance page. Scrolling to the last row, pull-to-refresh and onActivityResult start further or
 * fresh loads, with hasMore, page and isListLoaded keeping them in step. Follow state is read from
 * and written to SessionData.colorList, and selectedPosition ties a row tap to the callback that
 * later updates that row.
 */
package eltalia.parenting.app.quiz.quiz_participants;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.ParticipantsAdapter;

import app.analytics2.EventTracker;

import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;

import data.ParticipantsRepository;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.QuizFollowResponseModel;
import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsList;
import eltalia.parenting.app.quiz.model.quiz_participants.QuizPartsModel;
import eltalia.parenting.app.utils.IntentUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import res.R;

import app.session3.CommunityHeaderManager;

public class QuizParticipantsActivity extends BaseCommunityActivity implements QuizParticipantsView, ParticipantsAdapter.OnItemActionListener {

    /**
     * Also passed as the first argument of the local preferences read in onProfileClicked.
     */
    private static String TAG = "QuizParticipantsActivity";

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noResultLayout;
    private TextView noResultsText, noResultsIcon, noResultsDescription;
    private RecyclerView participantsList;
    private CircularProgressBar bottomProgressBar;
    private CardView participantsCard;
    private Context context;
    QuizParticipantsPresenter presenter;
    /**
     * Cleared as soon as a next-page request starts and set again when a non-empty page
     * arrives or the request cannot be sent while offline, so only one page request is in
     * flight at a time.
     */
    private boolean hasMore = true;// to control each page loading
    private int page = 1; // page number sent with each request
    private final int pageSize = 10;// number of participants per request
    /**
     * False until the first non-empty page arrives after start or resetList; while it is false, an
     * arriving page replaces participants instead of appending to it.
     */
    private boolean isListLoaded = false;
    /**
     * Filled only inside the scroll listener, to test whether the last row is on screen.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Set by the swipe gesture so fetchParticipants does not start the spinner a second time;
     * fetchParticipants clears it once the page-1 request is sent or found impossible offline.
     */
    private boolean isPullRefresh = false;
    private String analyticsTags = "Parenting Quiz|Participant List|community";
    private ParticipantsAdapter adapter;
    /**
     * Raw list of QuizPartsList rows handed to the adapter; null after resetList until the next
     * non-empty page arrives.
     */
    private ArrayList participants;
    private String quizId;
    /**
     * Row index of the last follow or profile tap; onFollowResult and onActivityResult re-mark the
     * row at this index and skip it if the list has since become shorter.
     */
    private int selectedPosition;
    private QuestionEvent followAction;
    /**
     * Read from the from_notification extra; it decides where the back button leads.
     */
    private boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_participents);
        // API level 26 gets an unspecified orientation; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        ShowListingTitle(getResources().getString(R.string.quiz_participants), null);
        setBottomToolBarBehavior();
        // Must run before fetchParticipants, which uses the presenter, views and quizId set up
        // here.
        initViews();
        hideBottomToolBar();
        fetchParticipants();
        checkInAppNotificationToShow.showSimple("communityquizparticipantlist");
    }


    private void initViews() {
        participants = new ArrayList();
        presenter = new QuizParticipantsPresenter(new ParticipantsRepository(), this);
        swipeRefreshLayout = findViewById(R.id.contentView);
        noResultLayout = findViewById(R.id.llNoResultFound);
        noResultsText = findViewById(R.id.tvNoResults);
        noResultsIcon = findViewById(R.id.tvIconNoResultFound);
        noResultsDescription = findViewById(R.id.tvNoResultsDescription);
        bottomProgressBar = findViewById(R.id.indicatorBottom);
        participantsCard = findViewById(R.id.cvParticipentsDetail);
        // The card stays hidden until a non-empty page arrives, so the spinner or the no-results
        // layout is what shows first.
        participantsCard.setVisibility(View.GONE);
        participantsList = findViewById(R.id.rvParticipentsDetail);

        handleIntent();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        participantsList.setLayoutManager(layoutManager);
        adapter = new ParticipantsAdapter(context, this);
        participantsList.setAdapter(adapter);
        setPagination(participantsList, layoutManager);
        swipeRefreshLayout.setColorSchemeColors
                (ContextCompat.getColor(mActivity, R.color.fc_color_1)
                        , ContextCompat.getColor(mActivity, R.color.fc_color_2)
                        , ContextCompat.getColor(mActivity, R.color.fc_color_3)
                        , ContextCompat.getColor(mActivity, R.color.fc_color_4));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag tells fetchParticipants that the swipe layout is already showing its
                // own spinner.
                participantsCard.setVisibility(View.GONE);
                isPullRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        // Tracking failures are caught and printed so they cannot stop the screen from opening.
        try {
            EventTracker.trackPromotedEvent("Parenting Quiz Clicks", "Participant List", analyticsTags);
            EventTracker.trackRawMessage(analyticsTags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntent() {
        try {
            // If the intent has no extras, getExtras() returns null and the resulting exception is
            // caught, leaving quizId null and fromNotification false; an absent QUIZ_ID alone
            // gives an empty string.
            if (getIntent() != null) {
                quizId = getIntent().getExtras().getString("QUIZ_ID", "");
                fromNotification = getIntent().getExtras().getBoolean("from_notification", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current page, showing the top spinner for page 1 and the bottom progress bar
     * for later pages; offline, page 1 shows the base class's refresh screen while later pages
     * only show a toast.
     */
    private void fetchParticipants() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (page == 1) {
                // A pull-to-refresh already shows its spinner, so only the flag is cleared;
                // otherwise the spinner is started through a post to the swipe layout.
                if (!isPullRefresh)
                    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
                else
                    isPullRefresh = false;
            } else {
                bottomProgressBar.setVisibility(View.VISIBLE);
            }
            presenter.loadParticipants(quizId, pageSize, page);
        } else {
            if (page == 1) {
                isPullRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                // page was not advanced, so restoring hasMore lets the next downward scroll retry
                // the same page.
                hasMore = true;
            }
        }
    }

    private void refreshPage(String optionType) {
        resetList();
        fetchParticipants();
    }

    /**
     * Returns paging to its start state (page 1, hasMore true, isListLoaded false, no rows), so
     * the next onParticipantsLoaded builds a fresh list.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        isListLoaded = false;
        page = 1;
        participants = null;
        if (adapter != null) {
            adapter.setArrayList(null);
        }
    }

    private void setPagination(RecyclerView participantsList, LinearLayoutManager layoutManager) {
        participantsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start a load. The last row counts as visible when
                // first visible index plus visible count reaches the total: with 10 rows, first
                // visible 4 and 6 visible, 4 + 6 = 10 starts a request.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        hasMore = false;
                        fetchParticipants();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another screen may have changed follow state in SessionData.colorList, so the row at
        // selectedPosition is re-marked from it; the size check skips an index no longer in the
        // list.
        if (adapter.getItems() != null && adapter.getItems().size() > selectedPosition) {
            QuizPartsList partsList = (QuizPartsList) adapter.getItems().get(selectedPosition);
            if (SessionData.colorList.contains(partsList.getUserId())) {
                partsList.setIsFollowing(1);
            } else {
                partsList.setIsFollowing(0);
            }
            adapter.updateItem(partsList, selectedPosition);
        }
        // Request code 7777 with any result code other than 23 reloads the whole list from page 1.
        if ((requestCode == 7777) && (resultCode != 23)) {
            refreshPage("on act result");
        }
    }


    @Override
    public void onFollowResult(QuizFollowResponseModel followMyprofileTagResponseModel) {
        if (null != followMyprofileTagResponseModel) {
            onVisibilityChanged(false);
            if (followMyprofileTagResponseModel.getSuccess().equalsIgnoreCase("1")) {
                if (followMyprofileTagResponseModel.getActionType().equalsIgnoreCase("follow_user") && followMyprofileTagResponseModel.getActionStatus() == 1) {
                    SessionData.colorList.add(followMyprofileTagResponseModel.getUserId());
                } else {
                    SessionData.colorList.remove(String.valueOf(followMyprofileTagResponseModel.getUserId()));
                }
            }
            if (adapter.getItems() != null && adapter.getItems().size() > selectedPosition) {
                QuizPartsList partsList = (QuizPartsList) adapter.getItems().get(selectedPosition);
                if (SessionData.colorList.contains(partsList.getUserId())) {
                    partsList.setIsFollowing(1);
                } else {
                    partsList.setIsFollowing(0);
                }
                adapter.updateItem(partsList, selectedPosition);
            }
        }
    }

    @Override
    public void onFollowFailed() {
        // The selected row keeps its previous follow state; only the progress bar is hidden and a
        // toast is shown.
        onVisibilityChanged(false);
        Toast.makeText(this, getString(R.string.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onParticipantsLoaded(QuizPartsModel quizPartsModel) {
        // Only a non-empty page hides the loading indicator for its page and advances paging.
        if (quizPartsModel.getResult().size() > 0) {
            if (page == 1) {
                swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
            } else {
                bottomProgressBar.setVisibility(View.GONE);
            }
            // The first page after start or resetList replaces the cleared list; later pages
            // append to it.
            if (isListLoaded) {
                participants.addAll(quizPartsModel.getResult());
            } else {
                participants = new ArrayList<>();
                participants.addAll(quizPartsModel.getResult());
            }
            participantsCard.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            adapter.setArrayList(participants);
            // Reached only with a non-empty result, so each such page moves page on by one and
            // re-enables scroll-triggered loads.
            if (participants.size() >= 1) {
                hasMore = true;
                page++;
            } else {
                hasMore = false;
            }
            isListLoaded = true;
            // When the adapter holds exactly 10 rows, the next page is requested at once instead
            // of waiting for a scroll: a first page of 10 sets page to 2 and fetches it, while a
            // first page of 7, or a total of 20, does not.
            if (participantsList.getLayoutManager().getItemCount() == 10) {
                hasMore = false;
                fetchParticipants();
            }
        } else {
            // For an empty result, rows already shown stay; the no-results layout appears only
            // when there are none.
            onVisibilityChanged(false);
            if (null == participants || participants.size() == 0) {
                swipeRefreshLayout.setRefreshing(false);
                noResultLayout.setVisibility(View.VISIBLE);
                participantsCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            bottomProgressBar.setVisibility(View.VISIBLE);
        } else {
            bottomProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshClick() {
        fetchParticipants();
    }

    @Override
    public void showNoResults() {
        onVisibilityChanged(false);
        swipeRefreshLayout.setRefreshing(false);
        // A later page that is empty or fails keeps the participants already shown.
        if (null == participants || participants.size() == 0) {
            participantsCard.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowButtonClicked(int position) {
        // Recorded so onFollowResult and onActivityResult update this row.
        selectedPosition = position;
        QuizPartsList partsList = (QuizPartsList) adapter.getItems().get(position);
        // A participant whose id is in SessionData.colorList counts as followed, so the tap
        // unfollows; otherwise it follows.
        if (!SessionData.colorList.contains(partsList.getUserId())) {
            followAction = QuestionEvent.USER_FOLLOW;
        } else {
            followAction = QuestionEvent.USER_UN_FOLLOW;
        }
        if (userProfile.isLoggedIn()) {
            if (AppUtils.isNetworkConnected(this)) {
                onVisibilityChanged(true);
                presenter.followUser(followAction, partsList.getUserId(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        } else {
//          Need login
            String subtitle = getResources().getString(R.string.comm_mem_follow_an_author_login_subtitle);
            if (userProfile.isLoggedIn()) {
                subtitle = getResources().getString(R.string.comm_mem_follow_an_author_login_subtitle1);
            }
            // Without a login, the profile screen opens in the quiz flow for a result, and
            // onActivityResult re-marks the row at selectedPosition on return.
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.QUIZ, subtitle, "", false, "");
        }
    }

    @Override
    public void onProfileClicked(int position) {
        selectedPosition = position;
        QuizPartsList userData = (QuizPartsList) adapter.getItems().get(position);
        // isSpecialist 1 maps to EXPERT and any other value to NORMAL, stored on the row for the
        // branches below.
        if (userData.getIsSpecialist() == 1) {
            userData.setIsSpecialistUserType(MyProfileDetailPage.UserType.EXPERT);
        } else {
            userData.setIsSpecialistUserType(MyProfileDetailPage.UserType.NORMAL);
        }
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (userData.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                if (ServiceFactory.getLocalPreferences().getString(TAG, "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                userType = userData.getIsSpecialistUserType();
            }
        } else {
            userType = userData.getIsSpecialistUserType();
        }
        // Opened for a result, so onActivityResult re-marks this row's follow state on return.
        IntentUtils.startMyProfileDetailForResult(this, userData.getUserId(), profileType, userData.getUserName(), userData.getUserDescription(), userData.getUserPhoto(), userData.getUserGender(), userType, false, "quiz", 1000);
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isSpecalist, int userType) {

    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl, or an opening not from a notification, takes the default
        // back action; only a notification opening without one goes to the landing home page.
        if (null != redirectionUrl && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }
}
