/*
 * Shows the users who reacted to a memory, comment or reply as a paged list, loading ten rows per
 * page through a presenter and showing them in a card that stays hidden until the first page
 * arrives. Pull-to-refresh, downward scrolling and a refresh screen all start requests, and the
 * presenter calls back with a success or an error. Those paths share the page counter, the loading
 * gate and the flag that chooses between replacing and appending rows. Each row also lets the
 * viewer follow or unfollow the person who liked it, or open that person's profile.
 */
package eltalia.parenting.app.memories.likes;

import android.annotation.SuppressLint;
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

import app.analytics2.EventTracker;
import app.config4.MemoryActivityType;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

/**
 * Acts both as the presenter's view, receiving results and progress calls, and as the adapter's
 * click handler for the follow button and the profile picture.
 */
public class ActivityMemoriesLikeDetail extends BaseCommunityActivity implements MemoriesLikesInterface.IMemoriesLikesView, MemoriesLikesInterface.IMemoriesLikeAdapterClik {
    private final String TAG = "ActivityMemoriesLikeDetail";
    private SwipeRefreshLayout swipeRefreshLayoutContentView;
    /**
     * Set by the pull gesture so the next page-1 request does not start the spinner again, because
     * the layout already shows it; the request clears it.
     */
    private boolean pulledToRefresh = false;
    private boolean loading = true;
    private ArrayList<MemoriesLikeModel> listLikeModel;
    private AdapterOnlyLikesDetails adapterLikesDetails;
    private LinearLayout llNoResultFound;
    private TextView tvNoResults;
    private TextView tvIconNoResultFound;
    private TextView tvNoResultsDescription;
    private CircularProgressBar indicatorBottom;
    /**
     * One-based page to request next; it moves forward only after a non-empty page is received.
     */
    private int currentPageNo = 1;
    private final int PAGE_SIZE = 10;
    /**
     * False until the first success after creation or resetList; it decides whether a result
     * replaces the rows or is appended to them.
     */
    private boolean paginationStarted = false;
    private RecyclerView rvMemoriesLikesDetail;
    private MemoryLikePresenterImp memoryLikePresenterImp;
    private CardView cvLikeDetail;
    private String memoryId;
    private String commentId;
    private String replyId;
    public static final String KEY_MEMORY_ID = "key_memory_id";
    public static final String KEY_COMMENT_ID = "key_comment_id";
    public static final String KEY_REPLY_ID = "key_reply_id";
    public static final String KEY_POST_TYPE = "postType";
    private MemoryActivityType postType;
    private Context mContext;
    /**
     * These three scroll metrics are written only inside the scroll listener and are kept as
     * fields only between its steps.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Set in onCreate and passed as the screen name when a follow is tracked.
     */
    private String screenNameForGA = "";
    private UserProfileManager profileData;
    private String userId;

    /**
     * Each extra is read only when present, so an absent key leaves its field null; a key that is
     * present with a null string becomes "" through the default.
     */
    private void handelIntent() {
        if (getIntent().hasExtra(KEY_MEMORY_ID)) {
            memoryId = getIntent().getExtras().getString(KEY_MEMORY_ID, "");
        }
        if (getIntent().hasExtra(KEY_POST_TYPE))
            postType = (MemoryActivityType) getIntent().getSerializableExtra(KEY_POST_TYPE);
        if (getIntent().hasExtra(KEY_COMMENT_ID)) {
            commentId = getIntent().getExtras().getString(KEY_COMMENT_ID, "");
        }
        if (getIntent().hasExtra(KEY_REPLY_ID))
            replyId = getIntent().getExtras().getString(KEY_REPLY_ID, "");
    }


    /**
     * Needs setContentView and mContext to be set first, since it looks up views and hands
     * mContext to the adapter; the request methods depend on the presenter and views created here.
     */
    private void initViews() {
        profileData = UserProfileManager.getInstance(mActivity);
        listLikeModel = new ArrayList<>();
        swipeRefreshLayoutContentView = findViewById(ViewIds.contentView);

        llNoResultFound = findViewById(ViewIds.llNoResultFound);
        tvNoResults = findViewById(ViewIds.tvNoResults);
        tvIconNoResultFound = findViewById(ViewIds.tvIconNoResultFound);
        tvNoResultsDescription = findViewById(ViewIds.tvNoResultsDescription);
        indicatorBottom = findViewById(ViewIds.indicatorBottom);

        memoryLikePresenterImp = new MemoryLikePresenterImp(this);


        cvLikeDetail = findViewById(ViewIds.cvLikeDetail);
        // Stays hidden until setMakeRequestSuccess shows it, so an empty card is never shown while
        // page 1 loads.
        cvLikeDetail.setVisibility(View.GONE);


        rvMemoriesLikesDetail = findViewById(ViewIds.rvMemoriesLikesDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMemoriesLikesDetail.setLayoutManager(linearLayoutManager);

        adapterLikesDetails = new AdapterOnlyLikesDetails(mContext, this);
        rvMemoriesLikesDetail.setAdapter(adapterLikesDetails);
        setPagination(rvMemoriesLikesDetail, linearLayoutManager);

        swipeRefreshLayoutContentView.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        swipeRefreshLayoutContentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the card, marks the pull and reloads from page 1, so old rows are cleared
                // before the new page comes in.
                cvLikeDetail.setVisibility(View.GONE);
                pulledToRefresh = true;
                refreshPage("pull to refresh");
            }
        });

    }

    /**
     * Chooses the progress UI by page and network state, then asks the presenter for page
     * currentPageNo of the given memory, comment or reply ids. The result arrives later through
     * setMakeRequestSuccess or setMakeRequestError.
     */
    private void makeLikeListRequest(String str) {
        String communityUserId = "";
        if (profileData.isLoggedIn()) {
            communityUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }


        if (AppUtils.isNetworkConnected(mActivity)) {
            if (currentPageNo == 1) {
                if (!pulledToRefresh) {
                    // Posted to the layout's message queue, so the spinner is turned on from the
                    // UI thread after the current work has finished.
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
                // Later pages show the small indicator at the bottom instead of the full-width
                // spinner.
                indicatorBottom.setVisibility(View.VISIBLE);
            }

            memoryLikePresenterImp.makeRequestGetAllLikes(memoryId, commentId,replyId, PAGE_SIZE, currentPageNo, postType);
        } else {
            // With no network on page 1 the full refresh screen is shown; its button comes back
            // through onRefreshClick and asks for page 1 again.
            if (currentPageNo == 1) {
                pulledToRefresh = false;
                swipeRefreshLayoutContentView.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                // Re-opens the scroll gate so a later scroll can try the same page again, because
                // currentPageNo has not moved.
                loading = true;
            }
        }
    }


    /**
     * Clears all paging state and the rows, then asks for page 1.
     */
    private void refreshPage(String str) {
        resetList();
        makeLikeListRequest("Swipe to refresh");
    }

    /**
     * Requests the next page once the last row comes into view. For example, with 10 items, the
     * first visible row at index 4 and 6 rows visible, 4 + 6 >= 10, so a request goes out.
     */
    private void setPagination(RecyclerView finalListView, final LinearLayoutManager linearLayoutManager) {


        finalListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    // loading gates scroll requests. It is cleared before the request so repeated
                    // scroll events do not send duplicates, and it is set true again by a
                    // non-empty success, by a failed or offline attempt, or by resetList.
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            makeLikeListRequest("setPagination");
                        }
                    }
                }
            }
        });
    }

    /**
     * Setting paginationStarted to false makes the next success build a new list, so leaving
     * listLikeModel null here does not break the append path.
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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the intent before initViews and the first request, so the presenter gets the ids; the
     * views and the presenter must exist before makeLikeListRequest runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_only_likes_details);
        // Only on API 26 is the orientation left unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mContext = this;
        addBackNavigationAndTitle(getString(StringIds.likes), ToolbarColor.PINK);
        setBottomToolBarBehavior();
        handelIntent();
        initViews();
        hideBottomToolBar();
        screenNameForGA = "likes|memories|community";
        EventTracker.trackRawMessage("likes|memories|community");
        makeLikeListRequest("Oncreate");
        checkInAppNotificationToShow.showSimple("communitymilestonelikecountdetail");
    }


    /**
     * currentPageNo is checked before it is increased, so it refers to the page that has just
     * arrived. That number decides which indicator is stopped.
     */
    @Override
    public void setMakeRequestSuccess(final ArrayList<MemoriesLikeModel> responseDataList) {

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

        // The first success after creation or a reset replaces the list; later ones append to it.
        if (paginationStarted) {
            listLikeModel.addAll(responseDataList);
        } else {
            listLikeModel = new ArrayList<>();
            listLikeModel.addAll(responseDataList);
        }
        cvLikeDetail.setVisibility(View.VISIBLE);
        adapterLikesDetails.setArrayList(listLikeModel);

        // An empty page closes the scroll gate and leaves the page number as it is, so scrolling
        // asks for nothing more until resetList opens the gate again.
        if (responseDataList.size() >= 1) {
            loading = true;
            currentPageNo += 1;
        } else {
            loading = false;
        }
        paginationStarted = true;
        // The scroll listener only asks for more on a downward scroll, so if a non-empty page
        // leaves exactly one full page (10 rows) loaded, the next page is requested here without
        // waiting for the user to scroll.
        if (responseDataList.size() >= 1 && rvMemoriesLikesDetail.getLayoutManager().getItemCount() == PAGE_SIZE) {
            loading = false;
            makeLikeListRequest("on bog device");

        }

    }

    /**
     * Stops both indicators and opens the scroll gate; currentPageNo is unchanged, so the next
     * scroll asks for the same page again.
     */
    @Override
    public void setMakeRequestError(int code, String str) {
        swipeRefreshLayoutContentView.setRefreshing(false);
        indicatorBottom.setVisibility(View.GONE);
        loading = true;
        Toast.makeText(mActivity, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse getReactionResultResponse) {

    }

    @Override
    public void setMakeGetAllReactionRequestError(int code, String str) {

    }

    /**
     * The presenter's progress calls map to the base activity's modal indicator.
     */
    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }


    /**
     * Position of the latest follow click; the follow callback refreshes the row at this position.
     */
    private int adapterPosition;
    private QuestionEvent userFollowActionType;

    /**
     * Follow or unfollow is chosen by whether the person who liked the row is in
     * SessionData.colorList. A complete profile with network sends the request, a complete profile
     * without network shows a dialog, and an incomplete profile opens the profile flow.
     */
    @Override
    public void onFollowButtonClicked(int position) {
        adapterPosition = position;
        final MemoriesLikeModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(adapterPosition);


        if (!SessionData.colorList.contains(memoriesLikeModel.getLikeCreaterid())) {
            userFollowActionType = QuestionEvent.USER_FOLLOW;
        } else {
            userFollowActionType = QuestionEvent.USER_UN_FOLLOW;
        }

        if (userProfile.isProfileComplete()) {
            if (AppUtils.isNetworkConnected(this)) {
                CommunityUserFollowRequestHelper communityUserFollowRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    public void onCommUserFollowSuccess(boolean isSuccess, QuestionEvent userActionType) {
                        dismissProgressIndicator();
                        if (isSuccess) {
                            // On a successful follow the event is tracked as an expert follow or a
                            // community follow, the id is added to the shared set and the row is
                            // redrawn so the button shows the new state.
                            if (userActionType == QuestionEvent.USER_FOLLOW) {

                                if (memoriesLikeModel.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                                    EventTracker.trackExpertProfileFollow(memoriesLikeModel.getLikeByUserName(), screenNameForGA);
                                } else {

                                    EventTracker.trackCommunityFollow("like_memories", screenNameForGA);
                                }

                                SessionData.colorList.add(memoriesLikeModel.getLikeCreaterid());
                                adapterLikesDetails.notifyItemChanged(adapterPosition);
                            } else {
                                SessionData.colorList.remove(String.valueOf(memoriesLikeModel.getLikeCreaterid()));
                                adapterLikesDetails.notifyItemChanged(adapterPosition);

                            }
                        }

                    }

                    @Override
                    public void onCommUserFollowFailure(int errCode, String errMsg) {
                        dismissProgressIndicator();
                        Toast.makeText(ActivityMemoriesLikeDetail.this, (getString(StringIds.please_try_again_for_toast)), Toast.LENGTH_SHORT).show();

                    }
                });

                showProgressIndicator();
                communityUserFollowRequestHelper.makeRequest(userFollowActionType, memoriesLikeModel.getLikeCreaterid(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        } else {
            // The message shown in the profile flow depends on whether the user is logged in but
            // has an incomplete profile, or is not logged in at all.
            String str = getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle);
            if (userProfile.isLoggedIn()) {
                str = getResources().getString(StringIds.comm_mem_follow_an_author_login_subtitle1);
            }


            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, str, "", false, "");
        }
    }

    /**
     * Opens the liker's profile. If the liker is the stored community user, compared without case,
     * it opens as USER with the expert type read from local preferences, where "2" means expert;
     * otherwise the row's own user type is used.
     */
    @Override
    public void onLikeByUserPicClicked(int pos) {

        MemoriesLikeModel memoriesLikeModel = adapterLikesDetails.getLikesDetailList().get(pos);
        MyProfileDetailPage.ProfileType memType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;

        // With no stored community id, every profile opens as AUTHOR with the row's type.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (memoriesLikeModel.getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                memType = MyProfileDetailPage.ProfileType.USER;

                //if own posts then find own community type
                String community_user_type = ServiceFactory.getLocalPreferences().getString3("ActivityMemoriesLikeDetail", "KEY_COMMUNITY_USER_TYPE", "0");
                if (community_user_type.equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                }

            } else {
                userType = memoriesLikeModel.getIsAUserExpert();
            }
        } else {
            userType = memoriesLikeModel.getIsAUserExpert();
        }

        // A gender code of 0 maps to "male", 1 to "female", and any other value passes an empty
        // string.
        String gender = "";
        if (memoriesLikeModel.getLikeByUserGender() == 0)
            gender = "male";
        else if (memoriesLikeModel.getLikeByUserGender() == 1)
            gender = "female";

        IntentUtils.startMyProfileDetailIfOnline(mContext, memoriesLikeModel.getLikeCreaterid(), memType, memoriesLikeModel.getLikeByUserName(), memoriesLikeModel.getUserDetailDesc(), memoriesLikeModel.getLikeByUserpic(), gender, userType, false, "memories");

    }

    /**
     * Redraws every row 400 ms after a login change, on the thread that created the Handler, so
     * the follow buttons show the current session.
     */
    @Override
    public void onUserLoginStatusChange(boolean userLoggedIn, boolean isTabChanged, int tabPosition) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterLikesDetails.notifyDataSetChanged();
            }
        }, 400);

    }

    /**
     * Retries the current page from the refresh screen; after an offline first load this is page
     * 1.
     */
    @Override
    public void onRefreshClick() {
        makeLikeListRequest("refresh");
    }
}
