/*
 * Shows a paged list of the people who liked a memory, a comment or a reply, and lets the viewer
 * follow or unfollow each one or open their profile. onCreate reads the target ids from the
 * intent, builds the views and asks the presenter for page 1. Results come back through
 * setMakeRequestSuccess or setMakeRequestError, which fill the adapter and move the paging fields.
 * Scrolling to the bottom, pull-to-refresh and the offline retry screen all go back through
 * makeLikeListRequest. Follow state is read from and written to the shared SessionData.colorList
 * of followed creator ids.
 */
package eltalia.parenting.app.memories.likes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.EventTracker;
import app.config4.MemoryActivityType;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityUserFollowRequestHelper;
import eltalia.parenting.network.model.memories.MemoriesLikeModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * Serves both as the presenter's view callback and as the adapter's row-click listener, so network
 * results and row taps all land in this activity.
 */
public class ActivityMemoriesOnlyLikeDetail extends BaseCommunityActivity implements MemoriesLikesInterface.IMemoriesLikesView, MemoriesLikesInterface.IMemoriesLikeAdapterClik {
    private final String TAG = "ActivityMemoriesLikeDetail";
    /**
     * Intent extra keys read by handelIntent. A missing extra leaves the matching field null, and
     * the null is passed on to the presenter unchanged.
     */
    public static final String KEY_POST_TYPE = "postType";
    public static final String KEY_MEMORY_ID = "key_memory_id";
    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_REPLY_ID = "key_reply_id";
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    private LinearLayout llNoResultFound;
    private RecyclerView rvMemoriesLikesDetail;
    private ArrayList<MemoriesLikeModel> listLikeModel;
    private AdapterOnlyLikesDetails adapterLikesDetails;
    private MemoryLikePresenterImp memoryLikePresenterImp;
    private UserProfileManager profileData;
    private Context mContext;

    private CircularProgressBar indicatorBottom;

    private String memoryId, userId, commentId, replyId;

    private MemoryActivityType postType;

    /**
     * True while the SwipeRefreshLayout is already showing its own spinner after a pull, so
     * makeLikeListRequest does not turn it on again. The request clears the flag.
     */
    private boolean pulledToRefresh = false;

    /**
     * Pagination gate: true means the next scroll to the bottom may fetch a page. It is false
     * while a request is in flight and after an empty page.
     */
    private boolean loading = true;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * One-based page to request next. Page 1 uses the top spinner, and later pages use the bottom
     * progress bar.
     */
    private int currentPageNo = 1;

    private final int PAGE_SIZE = 10;

    /**
     * False until the first successful page after a reset. While false, the next result replaces
     * the list instead of being appended.
     */
    private boolean paginationStarted = false;

    private String screenNameForGA = "";

    private TextView tvNoResults;
    private TextView tvIconNoResultFound;
    private TextView tvNoResultsDescription;

    private CardView cvLikeDetail;

    private QuestionEvent userFollowActionType;

    /**
     * Row of the latest follow tap. The follow callback re-binds this row, so a second tap before
     * the first reply moves it.
     */
    private int adapterPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_only_likes_details);

        // Only Android 8.0 (API 26) leaves orientation unspecified. Every other version is locked
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mContext = this;

        addBackNavigationAndTitle(getString(StringIds.likes), BaseCommunityActivity.ToolbarColor.PINK);
        setBottomToolBarBehavior();
        // Order matters here. The ids must be read and initViews must create profileData, the
        // refresh layout and the presenter before makeLikeListRequest runs at the end of onCreate.
        handelIntent();
        initViews();
        hideBottomToolBar();

        screenNameForGA = "likes|memories|community";
        EventTracker.trackRawMessage(screenNameForGA);
        makeLikeListRequest("Oncreate");
        checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");

    }

    /**
     * Each extra is read only when its key is present. The "" default covers a key that is mapped
     * to null.
     */
    private void handelIntent() {

        if (getIntent().hasExtra(KEY_MEMORY_ID)) {
            memoryId = getIntent().getExtras().getString(KEY_MEMORY_ID, "");
        }

        if (getIntent().hasExtra(KEY_POST_TYPE)) {
            // The extra is cast to MemoryActivityType, so a Serializable of another type throws
            // ClassCastException here.
            postType = (MemoryActivityType) getIntent().getSerializableExtra(KEY_POST_TYPE);
        }

        if (getIntent().hasExtra(KEY_COMMENT_ID)) {
            commentId = getIntent().getExtras().getString(KEY_COMMENT_ID, "");
        }

        if (getIntent().hasExtra(KEY_REPLY_ID)) {
            replyId = getIntent().getExtras().getString(KEY_REPLY_ID, "");
        }
    }

    private void initViews() {
        profileData = UserProfileManager.getInstance(mActivity);
        listLikeModel = new ArrayList<>();

        swipeRefreshLayoutContentView = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        llNoResultFound = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        tvNoResults = (TextView) findViewById(ViewIds.tvNoResults);
        tvIconNoResultFound = (TextView) findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = (TextView) findViewById(ViewIds.tvNoResultsDescription);
        indicatorBottom = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        memoryLikePresenterImp = new MemoryLikePresenterImp(this);
        cvLikeDetail = (CardView) findViewById(ViewIds.cvLikeDetail);
        // The card stays hidden until a page arrives, and setMakeRequestSuccess shows it.
        cvLikeDetail.setVisibility(View.GONE);

        rvMemoriesLikesDetail = (RecyclerView) findViewById(ViewIds.rvMemoriesLikesDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMemoriesLikesDetail.setLayoutManager(linearLayoutManager);
        adapterLikesDetails = new AdapterOnlyLikesDetails(mContext, this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);
        // The scroll listener is attached once, with the same layout manager the list uses, so its
        // counts match the adapter.
        setPagination(rvMemoriesLikesDetail, linearLayoutManager);

        swipeRefreshLayoutContentView.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        swipeRefreshLayoutContentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull hides the card and marks the spinner as already visible before resetting
                // to page 1.
                cvLikeDetail.setVisibility(View.GONE);
                pulledToRefresh = true;
                refreshPage("pull to refresh");
            }
        });
    }

    /**
     * Shows the spinner that fits the page, then calls the presenter. Offline on page 1, it stops
     * the spinner and shows the refresh screen, whose onRefreshClick calls back here. Offline on a
     * later page, it shows a toast and reopens the gate so the next scroll retries.
     */
    private void makeLikeListRequest(final String fromMethod) {
        if (profileData.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }
        if (AppUtils.isNetworkConnected(mActivity)) {

            if (currentPageNo == 1) {
                if (!pulledToRefresh) {

                    // Posted to the view's queue rather than set at once, so it also works when
                    // called from onCreate before layout.
                    swipeRefreshLayoutContentView.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayoutContentView.setRefreshing(true);
                        }
                    });
                } else {
                    pulledToRefresh = false;
                }
            } else {
                indicatorBottom.setVisibility(View.VISIBLE);
            }
            // currentPageNo is not advanced here. Only a non-empty success advances it, so a
            // failed page is asked for again with the same number.
            memoryLikePresenterImp.makeRequestGetAllLikes(memoryId, commentId, replyId, PAGE_SIZE, currentPageNo, postType);

        } else {
            if (currentPageNo == 1) {
                pulledToRefresh = false;
                swipeRefreshLayoutContentView.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                // The scroll listener cleared loading before calling here. Setting it back lets
                // the next downward scroll try the same page again.
                loading = true;
            }
        }
    }

    @Override
    public void onRefreshClick() {
        makeLikeListRequest("refresh");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Clears all paging state before asking for page 1, so the result replaces the old rows
     * instead of being appended.
     */
    private void refreshPage(String fromMethod) {
        AppLogger.getInstance().logTrace(TAG, "refreshPage >> fromMethod: " + fromMethod + " >> pulledToRefresh: " + pulledToRefresh);
        resetList();
        makeLikeListRequest("Swipe to refresh");
    }

    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager) {
        AppLogger.getInstance().logTrace(TAG, "setPagination");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppLogger.getInstance().logTrace(TAG, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                // Only downward scrolls are checked. Upward scrolls and zero-distance layout calls
                // never fetch.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    AppLogger.getInstance().logTrace(TAG, "onScrolled >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems + " >> loading: " + loading);

                    // The loading flag gates pagination. It is cleared here before the request so
                    // further scroll events don't fire duplicates. It is set again when a
                    // non-empty page arrives or the request cannot be completed.
                    if (loading) {
                        // Fires when the last row is on screen. For example, with 4 rows visible,
                        // the first visible at position 6 and 10 in total, 4 + 6 = 10 >= 10, so
                        // the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            AppLogger.getInstance().logTrace(TAG, "Last Item  >> : visibleItemCount: " + visibleItemCount + " >> totalItemCount: " + totalItemCount + " >> pastVisiblesItems: " + pastVisiblesItems);
                            loading = false;
                            AppLogger.getInstance().logTrace(TAG, "Last Item Showing !");
                            makeLikeListRequest("setPagination");
                        }
                    }
                }
            }
        });
    }

    /**
     * Re-binds every row 400 ms after a login change, using a Handler on the calling thread's
     * looper.
     */
    @Override
    public void onUserLoginStatusChange(boolean loginSuccessful, boolean isLoggedIn, int eventTrigger) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterLikesDetails.notifyDataSetChanged();
            }
        }, 400);

    }

    @Override
    public void onFollowButtonClicked(int adapterPosition) {

        this.adapterPosition = adapterPosition;
        // The row's model is taken from the adapter's current list at the tapped position.
        final MemoriesLikeModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(this.adapterPosition);

        // The action is chosen by membership: a creator id missing from SessionData.colorList
        // means follow, and a present one means unfollow.
        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid()))
            userFollowActionType = QuestionEvent.USER_FOLLOW;
        else userFollowActionType = QuestionEvent.USER_UN_FOLLOW;

        // With a community session and a network, the request is sent. Offline shows a dialog.
        // Without a community session, the profile flow opens, using a different subtitle when the
        // user is logged in to the app but not to the community.
        if (userProfile.isCommunityLoggedIn()) {
            if (AppUtils.isNetworkConnected(this)) {
                CommunityUserFollowRequestHelper communityUserFollowRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowSuccess(boolean successStatus, QuestionEvent userFollowActionType) {
                        dismissProgressIndicator();
                        // colorList changes only on success, and follow or unfollow is taken from
                        // the action the callback reports. Only the stored row is then re-bound.
                        if (successStatus) {
                            if (userFollowActionType == QuestionEvent.USER_FOLLOW) {
                                if (memoriesLikeModel.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT)
                                    EventTracker.trackExpertProfileFollow(memoriesLikeModel.getLikeByUserName(), screenNameForGA);
                                else
                                    EventTracker.trackCommunityFollow("like_memories", screenNameForGA);
                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(ActivityMemoriesOnlyLikeDetail.this.adapterPosition);
                            } else {
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(ActivityMemoriesOnlyLikeDetail.this.adapterPosition);
                            }
                        }


                    }

                    @Override
                    public void onCommUserFollowFailure(int errorCode, String errorMsg) {
                        dismissProgressIndicator();
                        Toast.makeText(ActivityMemoriesOnlyLikeDetail.this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();

                    }
                });
                // The progress indicator is shown just before the request, and both the success
                // and the failure callback dismiss it.
                showProgressIndicator();
                communityUserFollowRequestHelper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(this);

            }

        } else {

            String message = getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);
            if (userProfile.isLoggedIn()) {
                message = getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            }

            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, message, "", false, "");
        }

    }

    /**
     * Opens the liker's profile. The USER profile type is used when the liker's id matches the
     * stored community user id, ignoring case, and expert status then comes from the locally
     * stored user type "2". Otherwise AUTHOR is used with the expert type carried in the row
     * model.
     */
    @Override
    public void onLikeByUserPicClicked(int adapterPosition) {
        final MemoriesLikeModel commentModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        AppLogger.getInstance().logWarning(TAG, "cratedid" + commentModel.getLikeCreaterid());
        // A null stored id means there is no community session, so the liker is always treated as
        // another author.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (commentModel.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {

                profileType = MyProfileDetailPage.ProfileType.USER;

                String isExpert = ServiceFactory.getLocalPreferences().getString3(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
                if (isExpert.equals("2"))
                    userType = MyProfileDetailPage.UserType.EXPERT;

            } else {
                userType = commentModel.getIsAUserExpert();
            }
        } else {
            userType = commentModel.getIsAUserExpert();
        }

        String gender = "";
        // Gender code 0 maps to "male" and 1 to "female". Any other code sends an empty string.
        if (commentModel.getLikeByUserGender() == 0) {
            gender = "male";
        } else if (commentModel.getLikeByUserGender() == 1) {
            gender = "female";
        }
        IntentUtils.startMyProfileDetailIfOnline(mContext, commentModel.getLikeCreaterid(), profileType, commentModel.getLikeByUserName(), commentModel.getUserDetailDesc(), commentModel.getLikeByUserpic(), gender, userType, false, "memories");
    }

    /**
     * Ends whichever spinner the request started, then merges the page into the list and updates
     * the gate and the page number.
     */
    @Override
    public void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> memorieslikesModelList) {
        AppLogger.getInstance().logTrace(TAG, "memorieslikesModelList" +
                memorieslikesModelList);

        if (currentPageNo == 1) {
            swipeRefreshLayoutContentView.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayoutContentView.setRefreshing(false);
                }
            });
        } else {
            indicatorBottom.setVisibility(View.GONE);
        }

        // The first page after a reset starts a new list, and later pages are appended. The
        // adapter is handed this same list object each time.
        if (paginationStarted) {
            listLikeModel.addAll(memorieslikesModelList);
        } else {
            listLikeModel = new ArrayList<>();
            listLikeModel.addAll(memorieslikesModelList);
        }
        cvLikeDetail.setVisibility(View.VISIBLE);

        adapterLikesDetails.setArrayList(listLikeModel);
        // A non-empty page reopens the gate and advances the page. For example, 10 rows on page 1
        // make currentPageNo 2. An empty page leaves loading false, so no further pages are asked
        // for until resetList.
        if (memorieslikesModelList.size() >= 1) {
            loading = true;
            currentPageNo++;
        } else {
            loading = false;
        }
        paginationStarted = true;
        AppLogger.getInstance().logTrace(TAG, "item count:" + rvMemoriesLikesDetail.getLayoutManager().getItemCount());
        // Requests the next page at once when exactly 10 rows are bound, i.e. one full first page
        // of PAGE_SIZE. Such a page may not fill the screen, and then no downward scroll would
        // ever trigger pagination. After page 2 the count is 20, so this fires only once per load;
        // an empty page 2 leaves loading false and asks no further.
        if (loading && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == 10) {
            loading = false;
            makeLikeListRequest("on bog device");
        }
    }

    /**
     * Stops both spinners and reopens the gate without changing currentPageNo, so the next scroll
     * asks for the failed page again.
     */
    @Override
    public void setMakeRequestError(int errorCode, String errorMsg) {
        swipeRefreshLayoutContentView.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayoutContentView.setRefreshing(false);
            }
        });
        indicatorBottom.setVisibility(View.GONE);
        loading = true;
        Toast.makeText(mActivity, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse response) {
        // do nothing in this screen
    }

    @Override
    public void setMakeGetAllReactionRequestError(int errorCode, String errorMsg) {
        // do nothing in this screen
    }


    @Override
    public void showProgress() {
        showProgressIndicator();
    }


    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }


    /**
     * Returns the paging fields to their starting values and empties the adapter. listLikeModel is
     * null until the next success, and with paginationStarted false that success builds a new list
     * instead of appending to null.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        loading = true;
        paginationStarted = false;
        currentPageNo = 1;
        listLikeModel = null;
        if (adapterLikesDetails != null) {
            adapterLikesDetails.setArrayList(null);
        }
    }
}
