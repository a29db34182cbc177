/*
 * Shows a paged list of community users tied to one discussion (viewers, followers, participants
 * or likers, chosen by the action type in the launching intent) and lets the user open a profile
 * or follow or unfollow from a row. onCreate reads the intent, builds the views, then calls
 * fetchData, which sends one page through LikesPresenter; the presenter answers through
 * setMakeRequestSuccess or setMakeRequestError. Paging state is shared by the scroll listener,
 * fetchData and both callbacks: pageNo, hasMore and pageLoaded. Follow changes are written into
 * the row model and re-synced from SessionData.colorList when a profile screen returns.
 */
package eltalia.parenting.app.discussion.discussion_count_action;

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

import app.community.likes.LikeActionListener;
import app.community.likes.LikesDetailsAdapter;
import app.community.likes.LikesDetailsView;
import app.community.likes.LikesPresenter;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import resources.R;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityUserFollowRequestHelper;
import eltalia.parenting.network.model.discussion.DiscussionCountActionModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityDiscussionCountActions extends BaseCommunityActivity implements LikesDetailsView, LikeActionListener
{
    private final String TAG = "ActivityDiscussionCountActions";
    private String discussionId;
    /**
     * Picks the toolbar title and the request body: 0 views, 1 followers, 2 participants, 3 to 7
     * likes; it stays 0 when the intent has no such extra.
     */
    private int actionType;
    /**
     * Rows gathered over all loaded pages; set to null by resetList and rebuilt when the next
     * first page arrives.
     */
    private ArrayList list;
    private RecyclerView recyclerView;
    private LikesDetailsAdapter adapter;
    private CircularProgressBar progressBar;
    private LinearLayout noResultLayout;
    private TextView noResultsText;
    private TextView noResultsDescText;
    private TextView noResultsIconText;
    private SwipeRefreshLayout swipeRefresh;
    private LikesPresenter presenter;
    /**
     * Set by the pull gesture and cleared by the next page-1 fetch, so the spinner is not posted
     * twice.
     */
    private boolean skipRefresh = false;
    private CardView cardLikeDetail;

    // Pagination variables
    private boolean hasMore = true;
    /**
     * Page the next request asks for; it grows only after a non-empty page arrives, so a failed
     * request retries the same page.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * False until the first page after a reset arrives; tells setMakeRequestSuccess to start a new
     * list rather than append.
     */
    private boolean pageLoaded = false;
    /**
     * Row whose follow request is in flight; the success callback refreshes this position.
     */
    private int followPosition;
    private int postType = 0;
    private String commentId;
    private UserProfileManager userProfileManager;
    private Context context;
    private QuestionEvent followType;

    /**
     * Row whose profile was opened last; onActivityResult re-syncs its follow flag.
     */
    private int clickedPosition = 0;

    /**
     * Must run before fetchData, because requestPage reads actionType, discussionId, commentId and
     * postType set here.
     */
    private void handelIntent() {
        if (getIntent().hasExtra("key_discussion_id")) {
            discussionId = getIntent().getExtras().getString("key_discussion_id", "");
        }

        if (getIntent().hasExtra("key_action_type")) {
            actionType = getIntent().getExtras().getInt("key_action_type");

        }


        // A type outside 0 to 7 matches no branch, so no back navigation or title is set.
        if(actionType == 0){
            addBackNavigationAndTitle(getString(R.string.views), BaseCommunityActivity.ToolbarColor.PINK);
        }
        else if(actionType == 2){
            addBackNavigationAndTitle(getString(R.string.participants), BaseCommunityActivity.ToolbarColor.PINK);
        }
        else if(actionType == 1){
            addBackNavigationAndTitle(getString(R.string.followers), BaseCommunityActivity.ToolbarColor.PINK);
        }
        else if(actionType == 3
                || actionType == 6 || actionType == 5 || actionType == 4 || actionType == 7){

            // Comment id and post type are read only for like types 3 to 7. Other types keep null
            // and 0.
            if (getIntent().hasExtra("key_comment_id")) {
                commentId = getIntent().getStringExtra("key_comment_id");
            }

            if (getIntent().hasExtra("key_post_type")) {
                postType = getIntent().getIntExtra("key_post_type", 0);
            }



            addBackNavigationAndTitle(getString(R.string.likes), BaseCommunityActivity.ToolbarColor.PINK);
        }
    }

    /**
     * Relies on context already being set in onCreate, since the adapter is built with it.
     */
    private void initViews() {

        userProfileManager = UserProfileManager.getInstance(mActivity);

        list = new ArrayList();
        swipeRefresh = findViewById(R.id.contentView);

        noResultLayout = findViewById(R.id.llNoResultFound);
        noResultsText = findViewById(R.id.tvNoResults);
        noResultsIconText = findViewById(R.id.tvIconNoResultFound);
        noResultsDescText = findViewById(R.id.tvNoResultsDescription);
        progressBar = findViewById(R.id.indicatorBottom);

        presenter = new LikesPresenter(this);
        cardLikeDetail = findViewById(R.id.cvLikeDetail);
        cardLikeDetail.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rvMemoriesLikesDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikesDetailsAdapter(context, this);
        recyclerView.setAdapter(adapter);

        // Attaches the load-more listener, which shares hasMore and pageNo with fetchData and the
        // callbacks.
        setPagination(recyclerView, layoutManager);

        swipeRefresh.setColorSchemeColors(

                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4)
        );


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cardLikeDetail.setVisibility(View.GONE);


                // The pull gesture already shows the spinner, so fetchData skips posting it.
                skipRefresh = true;

                refreshPage("pull to refresh");
            }
        });
    }



    /**
     * Shows the indicator for the current page and sends the request; on page 1 it is the swipe
     * spinner, on later pages the bottom progress bar.
     */
    private void fetchData() {


        String communityUserId = null;
        if (userProfileManager.isLoggedIn()) {
            communityUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNo == 1) {
                if (!skipRefresh) {

                    // Posted so the spinner is set after the layout is ready, as this may run from
                    // onCreate.
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipRefresh = false;
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            requestPage();

        } else {

            // Without a connection the first page falls back to the refresh screen, whose click
            // calls fetchData again.
            if (pageNo == 1) {
                skipRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                // Restores hasMore, which the scroll listener cleared, so scrolling down again can
                // retry the same page.
                hasMore = true;
            }
        }
    }

    private void refreshPage(String source) {

        // Resetting first makes fetchData request page 1 and show the swipe spinner.
        resetList();
        fetchData();
    }


    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager layoutManager) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // Only downward scrolls can trigger a load.
                if (dy > 0) {

                    // Example: 10 items, first visible at 4, 6 visible gives 4 + 6 >= 10, so the
                    // last row is on screen and the next page is fetched.
                    visibleCount = layoutManager.getChildCount();
                    totalCount = layoutManager.getItemCount();
                    firstVisible = layoutManager.findFirstVisibleItemPosition();


                    // hasMore is cleared before the request so further scroll events can't start
                    // the same page again. It is set back to true when the request ends or cannot be sent.
                    if (hasMore && (visibleCount + firstVisible) >= totalCount) {
                        hasMore = false;
                        fetchData();
                    }

                }
            }

        });
    }

    private int visibleCount, totalCount, firstVisible;


    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /**
     * Stops both indicators, since the failed page could be the first or a later one, and restores
     * hasMore so scrolling can retry; pageNo is unchanged.
     */
    @Override
    public void setMakeRequestError(int failureCode, String errorMessage) {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        progressBar.setVisibility(View.GONE);
        hasMore = true;
        Toast.makeText(mActivity, getString(R.string.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the JSON body for the current pageNo and actionType and hands it to the presenter,
     * which reports back through the two callbacks.
     */
    public void requestPage() {

        try {


            JSONObject oData = new JSONObject();

            // Type 5 sends the discussion id as recordId together with postType and no
            // discussionId key.
            if (actionType == 5) {
                oData.put("pageno", pageNo);
                oData.put("pagesize", pageSize);

                if (actionType == 5) {
                    oData.put("recordId", discussionId);
                    oData.put("postType", postType);
                }
            } else {

                oData.put("discussionId", discussionId);
                oData.put("pageno", pageNo);
                oData.put("pagesize", pageSize);

                // Type 3 sends the comment id read in handelIntent as recordId; types 4 and 7
                // differ only in userType, and types 0, 1, 2 and 6 send just the base keys.
                if (actionType == 3) {
                    oData.put("recordId", commentId);
                    oData.put("postType", postType);
                }

                if (actionType == 4) {
                    oData.put("moduleType", "quickbites");
                    oData.put("userType", "1");
                }

                if (actionType == 7) {
                    oData.put("moduleType", "quickbites");
                    oData.put("userType", "2");
                }
            }



            // The action type is passed on as well as the body, so the presenter gets both.
            presenter.loadLikes(oData, actionType);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Runs for every result: the clicked row's follow flag is set from whether its user id is
        // in SessionData.colorList, so a follow change made on the profile screen shows here. The
        // size check skips this when the list was reset or shorter.
        if(adapter.getLikesList() != null && adapter.getLikesList().size() > clickedPosition){
            DiscussionCountActionModel discussionCountActionModel = (DiscussionCountActionModel) adapter.getLikesList().get(clickedPosition);

            if(SessionData.colorList.contains(discussionCountActionModel.getUserId())){
                discussionCountActionModel.setIs_following(1);
            }
            else{
                discussionCountActionModel.setIs_following(0);
            }

            adapter.notifyItemChanged(clickedPosition);
        }




        // Only request code 7777 with a result other than 23 reloads the list from page 1.
        if (requestCode == 7777 && resultCode != 23) {

            refreshPage("on act result");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_discussion_count_action_details);
        // API 26 leaves orientation unspecified; every other level locks to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Needed before initViews, which builds the adapter with this context.
        context = this;

        setBottomToolBarBehavior();
        // Order matters: the intent fields and title come first, then views, presenter and user
        // profile manager, which fetchData uses.
        handelIntent();
        initViews();
        hideBottomToolBar();
        hideNestedScroll();



        fetchData();

        checkInAppNotificationToShow.showSimple("communitydiscussionfollowers");
    }

    @Override
    public void onProfileClicked(int pos) {

        // Saved for onActivityResult, which updates this row when the profile screen returns.
        clickedPosition = pos;
        DiscussionCountActionModel model = (DiscussionCountActionModel) adapter.getLikesList().get(pos);
        MyProfileDetailPage.ProfileType me = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType usertype = MyProfileDetailPage.UserType.NORMAL;


        // The logged-in user's own row opens as USER, and as EXPERT when the stored user type is
        // "2"; any other row, or no stored id, uses the row's own expert flag.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (model.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                me = MyProfileDetailPage.ProfileType.USER;
                String type = ServiceFactory.getLocalPreferences().getString3("ActivityDiscussionCountActions", "KEY_COMMUNITY_USER_TYPE", "0");
                if (type.equals("2")) {
                    usertype = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                usertype = model.getIsAUserExpert();
            }
        } else {
            usertype = model.getIsAUserExpert();
        }

        String gender = model.getUserGender();
        // Started with request code 1000, so only the follow-flag re-sync in onActivityResult
        // applies on return, not the reload.
        IntentUtils.startMyProfileDetailForResult(this, model.getUserId(), me, model.getUserName(), model.getUserDesc(), model.getUserPhoto(), gender, usertype,false, "discussion", 1000);

    }

    @Override
    public void onFollowButtonClicked(int pos) {
        followPosition = pos;
        // Follow request
        final DiscussionCountActionModel model = (DiscussionCountActionModel) adapter.getLikesList().get(followPosition);
        if (model != null) {

            // The current flag decides the request: 0 sends a follow, any other value an unfollow.
            if (model.getIs_following() == 0) {
                followType = QuestionEvent.USER_FOLLOW;
            } else {
                followType = QuestionEvent.USER_UN_FOLLOW;
            }

            // An incomplete profile opens the profile flow with a message that depends on login
            // state, and no request is sent.
            if (userProfile.isProfileComplete()) {
                if (AppUtils.isNetworkConnected(this)) {

                    CommunityUserFollowRequestHelper communityUserFollowRequestHelper = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                        @Override
                        public void onCommUserFollowFailure(int errorCode, String errorMessage) {
                            dismissProgressIndicator();
                            Toast.makeText(ActivityDiscussionCountActions.this, getString(R.string.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCommUserFollowSuccess(boolean status, QuestionEvent questionEvent) {
                            dismissProgressIndicator();
                            // The flag changes only when the server reports success; the event
                            // returned picks 1 or 0.
                            if (status) {

                                if (questionEvent == QuestionEvent.USER_FOLLOW) {
                                    if (model != null) {
                                        model.setIs_following(1);
                                    }
                                } else {
                                    model.setIs_following(0);
                                }

                                // Passes the user id to AppUtils.toggleSelection after the flag
                                // changes, then redraws only that row.
                                AppUtils.toggleSelection(model.getUserId(), "ActivityDiscussionCount");
                                adapter.notifyItemChanged(followPosition);

                            }

                        }
                    });

                    showProgressIndicator();
                    // The progress indicator shown here is dismissed by both callbacks.
                    communityUserFollowRequestHelper.makeRequest(followType, model.getUserId(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());

                } else {
                    DialogUtils.showNoConnectionDialog(this);
                }
            } else {
                String msg = "";
                if (userProfile.isLoggedIn()) {
                    msg = "Please complete your profile to follow an Author";
                } else {
                    msg = "Login / Register to follow an Author";
                }

                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, msg, "", false, "");
            }
        }
    }



    @Override
    public void onRefreshClick() {
        // Retries with the current pageNo, which stays 1 when the first page failed offline.
        fetchData();
    }




    @Override
    public void onUserLoginStatusChange(boolean status, boolean isSignIn, int source) {

        // Rebinds every row 400 ms after the login state changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 400);



    }


    /**
     * Restores the starting paging state; the next success then builds a new list from page 1.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);

        hasMore = true;
        pageLoaded = false;
        pageNo = 1;
        list = null;


        if (adapter != null) {
            // Clears the rows on screen at once, before the new first page arrives.
            adapter.setArrayList(null);
        }

    }

    @Override
    public void setMakeRequestSuccess(ArrayList arrayList) {

        // The stop matches the indicator fetchData chose: pageNo still holds the page just loaded,
        // as it only grows below.
        if (pageNo == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {

            progressBar.setVisibility(View.GONE);
        }


        // Later pages append to the kept list; the first page after a reset starts a new one.
        if (pageLoaded) {

            list.addAll(arrayList);

        } else {
            list = new ArrayList();
            list.addAll(arrayList);
        }

        cardLikeDetail.setVisibility(View.VISIBLE);
        adapter.setArrayList(list);

        // This checks the page just returned, so an empty page ends paging.
        if (arrayList.size() >= 1) {
            // Example: page 1 returns 10 rows, so pageNo becomes 2 and scrolling can load more.
            hasMore = true;
            pageNo = pageNo + 1;
        } else {
            hasMore = false;
        }

        pageLoaded = true;

        // When the layout manager reports exactly pageSize rows (a first page of 10), the next
        // page is asked for at once without waiting for a scroll; hasMore is cleared first, as in
        // the scroll listener.
        if (hasMore && recyclerView.getLayoutManager().getItemCount() == pageSize) {
            hasMore = false;
            fetchData();
        }
    }


}
