/*
 * Shows a paged list of users for one creator, either the likers or that user's followers or
 * following, picked by a screen type read from the launching intent. onCreate reads the extras,
 * builds the views and asks LikesPresenter for page 1. The presenter answers through
 * setMakeRequestSuccess or setMakeRequestError, which grow the list, advance currentPage and
 * update the spinners. A scroll listener asks for the next page near the bottom, with hasMore
 * serving as both a "more pages" flag and a guard against overlapping requests. Row taps open a
 * profile or toggle follow state through CommunityUserFollowRequestHelper and the shared
 * SessionData.colorList.
 */
package eltalia.parenting.app.community.likeUsers;

import android.content.Context;
import android.content.Intent;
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
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityUserFollowRequestHelper;
import eltalia.parenting.network.model.UsersModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.analytics2.EventTracker;
import app.config4.ConnectionType;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.likes.LikeItemListener;
import app.likes.LikesDetailsAdapter;
import app.likes.LikesPresenter;
import app.likes.LikesView;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

public class ActivityUsers extends BaseCommunityActivity implements LikesView, LikeItemListener {
    /**
     * Used as the preferences namespace when reading the stored community user type in
     * onLikeByUserPicClicked.
     */
    private final String screenName = "ActivityMemoriesLikeDetail";
    private Context context;
    private LinearLayout noResultLayout;
    private RecyclerView recyclerView;
    private CardView likeDetailCard;
    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar bottomProgress;
    /**
     * Set when the user pulls to refresh. The layout already shows its spinner then, so loadPage
     * skips showing it again and clears this flag.
     */
    private boolean refreshRequested = false;
    private UserProfileManager session;
    private ConnectionType screenType;
    private LikesPresenter presenter;
    /**
     * Next page to request. It starts at 1, goes back to 1 in resetList, and is incremented only
     * after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Sent to the presenter as the page size on every request.
     */
    private final int pageSize = 10;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Holds UsersModel items, as the casts in the click handlers assume. The same instance is
     * handed to the adapter.
     */
    private ArrayList likesList;
    private LikesDetailsAdapter adapter;
    /**
     * False until the first successful page after creation or reset. While false, the next result
     * starts a new list instead of appending.
     */
    private boolean listLoaded = false;
    private boolean hasMore = true;
    private TextView noResultIcon;
    /**
     * Stays null if the launching intent has no "creater_id" extra, because getStringExtra returns
     * null for a missing key.
     */
    private String creatorId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_only_likes_details);
        context = this;
        addBackNavigationAndTitle(getString(StringIds.likes), BaseCommunityActivity.ToolbarColor.PINK);
        setBottomToolBarBehavior();
        // Extras must be read before the screenType branch below and before loadPage, and views
        // must exist before loadPage touches swipeRefresh and presenter.
        readIntentExtras(getIntent());
        initViews();
        hideBottomToolBar();

        // A missing SCREEN_TYPE extra leaves screenType null, which matches neither constant and
        // falls through to the Likes title.
        if (screenType == ConnectionType.FOLLOWERS) {
            noResultIcon.setText(getResources().getString(StringIds.comm_user));
            updateToolBarTitle("Followers");
        } else if (screenType == ConnectionType.FOLLOWING) {
            noResultIcon.setText(getResources().getString(StringIds.comm_user));
            updateToolBarTitle("Following");
        } else {
            noResultIcon.setText(getResources().getString(StringIds.comm_like));
            updateToolBarTitle("Likes");
        }

        loadPage("Oncreate", screenType);

        checkInAppNotificationToShow.showSimple("communityuserlikescreen");
    }

    private void initViews() {
        final LinearLayoutManager linearLayoutManager;

        // loadPage reads this session, so it must be set before the first load in onCreate.
        session = UserProfileManager.getInstance(mActivity);
        likesList = new ArrayList();
        noResultIcon = findViewById(ViewIds.tvIconNoResultFound);
        swipeRefresh = findViewById(ViewIds.contentView);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        bottomProgress = findViewById(ViewIds.indicatorBottom);
        // The presenter reports back to this activity as its LikesView, through
        // setMakeRequestSuccess and setMakeRequestError.
        presenter = new LikesPresenter(this);

        likeDetailCard = findViewById(ViewIds.cvLikeDetail);
        // The card stays hidden until a page loads successfully and setMakeRequestSuccess shows
        // it.
        likeDetailCard.setVisibility(View.GONE);

        recyclerView = findViewById(ViewIds.rvMemoriesLikesDetail);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter calls back into this activity, as LikeItemListener, for picture and follow
        // taps.
        adapter = new LikesDetailsAdapter(context, this);
        recyclerView.setAdapter(adapter);

        setPagination(recyclerView, linearLayoutManager);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hidden while reloading; the next successful page shows it again.
                likeDetailCard.setVisibility(View.GONE);
                refreshRequested = true;
                refreshPage("pull to refresh");
            }
        });
    }

    private void readIntentExtras(Intent intent) {
        // getSerializableExtra returns null when the extra is absent, and the cast keeps that
        // null.
        screenType = (ConnectionType) intent.getSerializableExtra("SCREEN_TYPE");
        creatorId = intent.getStringExtra("creater_id");
    }

    private void loadPage(final String strSrcFrom, final ConnectionType screenType) {
        if (session.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        // Offline, no request is sent. Page 1 shows the refresh screen, and a later page restores
        // hasMore so the next scroll can retry.
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (currentPage == 1) {
                if (!refreshRequested) {
                    // Setting refreshing is posted to the view's queue rather than called
                    // directly.
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    refreshRequested = false;
                }
            } else {
                // Later pages show the bottom spinner instead of the pull-to-refresh one.
                bottomProgress.setVisibility(View.VISIBLE);
            }
            presenter.loadLikes(creatorId, pageSize, currentPage, screenType);
        } else {
            if (currentPage == 1) {
                refreshRequested = false;
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                // The scroll listener cleared hasMore before calling here, so it is set back or
                // pagination would stop for good.
                hasMore = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void refreshPage(final String strSrcFrom) {
        // Puts the state back to page 1 before loading, so the result replaces the list instead of
        // appending to it.
        resetList();
        loadPage("Swipe to refresh", screenType);
    }

    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // hasMore is cleared before the request so that further scroll events at the
                    // bottom do not start duplicate loads; it is set again by a successful,
                    // non-empty page or by a failed later one.
                    if (hasMore) {
                        // Example: with 7 rows visible, the first at position 3, and 10 items in
                        // total, 3 + 7 >= 10, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem >= totalItemCount)) {
                            hasMore = false;
                            loadPage("setPagination", screenType);
                        }
                    }
                }
            }
        });
    }

    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void onLikeByUserPicClicked(int iPosition) {
        // The position indexes the adapter's current list, which is the same list as likesList.
        UsersModel model = (UsersModel) adapter.getLikesDetailList().get(iPosition);
        MyProfileDetailPage.ProfileType profiletype = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType usertype = MyProfileDetailPage.UserType.NORMAL;

        // Tapping your own entry opens it as the USER profile, marked EXPERT only if the stored
        // type is "2". Any other user opens with the type carried in the model.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (model.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profiletype = MyProfileDetailPage.ProfileType.USER;
                String prefuser = ServiceFactory.getLocalPreferences().getString(screenName, "KEY_COMMUNITY_USER_TYPE", "0");

                if (prefuser.equals("2")) {
                    usertype = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                usertype = model.getUserType();
            }
        } else {
            usertype = model.getUserType();
        }

        String gender = model.getGender();
        IntentUtils.startMyProfileDetailIfOnline(context, model.getUserId(), profiletype, model.getUserName(), model.getUserProfileDesc(),
                model.getUserPhoto(), gender, usertype, false, "qna");
    }

    @Override
    public void onRefreshClick() {
        // Retries whichever page currentPage points at. After an offline first load, that is still
        // page 1.
        loadPage("refresh", screenType);
    }

    @Override
    public void onUserLoginStatusChange(boolean status, boolean login, int logintype) {
        // All rows are rebound 400 ms after a login change, since follow state drawn in rows can
        // depend on the logged-in user.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 400);
    }

    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        // Clearing listLoaded makes the next success build a new list, so nothing appends to the
        // null likesList set below.
        listLoaded = false;
        currentPage = 1;
        likesList = null;
        if (adapter != null) {
            adapter.setArrayList(null);
        }
    }
    @Override
    public void setMakeRequestError(int errorCode, String errorMsg) {
        // Every loading indicator is stopped, since a failure can follow a request for any page.
        hideProgress();
        bottomProgress.setVisibility(View.GONE);
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });

        // Only a failed first page replaces the list with the no-result view; errors on later
        // pages leave the existing rows visible and let the next scroll retry.
        if (currentPage == 1) {
            recyclerView.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        } else {
            hasMore = true;
        }
    }

    @Override
    public void setMakeRequestSuccess(ArrayList list) {

        // Page 1 swaps any no-result view back to the list and stops the pull spinner. Later pages
        // only hide the bottom spinner.
        if (currentPage == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            bottomProgress.setVisibility(View.GONE);
        }

        // Later pages are appended to the existing rows. The first page after creation or reset
        // starts a fresh list.
        if (listLoaded) {
            likesList.addAll(list);
        } else {
            likesList = new ArrayList();
            likesList.addAll(list);
        }

        likeDetailCard.setVisibility(View.VISIBLE);
        adapter.setArrayList(likesList);

        // Example: page 3 returns 4 rows, so currentPage becomes 4 and hasMore stays true. If page
        // 4 then returns 0 rows, hasMore becomes false and scrolling loads nothing more.
        if (list.size() >= 1) {
            hasMore = true;
            currentPage++;
        } else {
            hasMore = false;
        }

        listLoaded = true;

        // A single page that fits on screen cannot be scrolled, so fetch the next one directly
        if (hasMore && recyclerView.getLayoutManager().getItemCount() == 10) {
            // Cleared like in the scroll listener, so a scroll during this request cannot start a
            // second one.
            hasMore = false;
            loadPage("large device", screenType);
        }
    }

    @Override
    public void onFollowButtonClicked(int position) {
        // Kept in a field because the success callback reads it to refresh the tapped row.
        selectedPosition = position;
        final UsersModel usersModel = (UsersModel) adapter.getLikesDetailList().get(selectedPosition);

        // colorList holds the ids this user follows. An id already present means the tap
        // unfollows, otherwise it follows.
        if (!SessionData.colorList.contains(usersModel.getUserId())) {
            followAction = QuestionEvent.USER_FOLLOW;
        } else {
            followAction = QuestionEvent.USER_UN_FOLLOW;
        }

        // An incomplete or logged-out profile cannot follow anyone and is sent to the profile flow
        // instead.
        if (userProfile.isProfileComplete()) {

            if (AppUtils.isNetworkConnected(this)) {
                CommunityUserFollowRequestHelper helper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowSuccess(boolean success, QuestionEvent followAction) {
                        dismissProgressIndicator();
                        // Only a successful response changes colorList. Afterwards the row is
                        // redrawn so its button matches the new state.
                        if (success) {
                            if (followAction == QuestionEvent.USER_FOLLOW) {
                                if (usersModel.getUserType() == MyProfileDetailPage.UserType.EXPERT) {
                                    EventTracker.trackExpertProfileFollow(usersModel.getUserName(), "");
                                } else {
                                    EventTracker.trackCommunityFollow("like_answers", "");
                                }
                                SessionData.colorList.add(usersModel.getUserId());
                                adapter.notifyItemChanged(selectedPosition);
                            } else {
                                // String.valueOf makes sure remove matches by id value rather than
                                // by index.
                                SessionData.colorList.remove(String.valueOf(usersModel.getUserId()));
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                    }

                    @Override
                    public void onCommUserFollowFailure(int responseCode, String errorMessage) {
                        // On failure colorList is left untouched, so the row keeps its previous
                        // follow state.
                        dismissProgressIndicator();
                        Toast.makeText(ActivityUsers.this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                    }

                });
                // Shown before the request starts and dismissed in both the success and the
                // failure callback.
                showProgressIndicator();
                helper.makeRequest(followAction, usersModel.getUserId(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        } else {
            // The label depends on whether the user is logged in or only has an incomplete
            // profile, and is passed on to the profile screen.
            String strGALabel;
            if (userProfile.isLoggedIn()) {
                strGALabel = "Please complete your profile to follow an Author";
            } else {
                strGALabel = "Login / Register to follow an Author";
            }

            // Opened for a result, but onActivityResult here only calls super, so the screen does
            // not reload after it returns.
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.FOLLOW_AUTHOR, strGALabel,"",false,"");

        }

    }

    /**
     * Written in onFollowButtonClicked and read by the follow helper's callbacks.
     */
    private int selectedPosition;
    private QuestionEvent followAction;

}
