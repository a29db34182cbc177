/*
 * Lists the members of one group page by page and lets the viewer follow or unfollow them, open
 * their profiles or change their moderator status. onCreate creates the ResultRouter and then
 * reads the intent extras, which builds the views and requests page 1. Results come back through
 * onResult or onError, which grow listMembers and move pageNumber forward. pageNumber, hasMore and
 * skipRefresh are shared among scrolling, pull-to-refresh, retry and reload, and together they
 * decide the spinner, the progress indicator and whether results replace or extend the list. A
 * successful moderator change and a login both restart from page 1 through resetList.
 */
package eltalia.parenting.app.groups.group_members_list;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.callback3.ResultCallback2;
import app.callback3.ResultRouter;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.discussion.adapter.SpacingItemDecoration;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityUserFollowRequestHelper;
import eltalia.parenting.network.model.CommunityUserModeratorRequestHelper;
import eltalia.parenting.network.model.groups.ModelGroupData;
import eltalia.parenting.network.model.groups.ModelMembersListData;

import java.util.ArrayList;

/**
 * Implements two callback sets: ResultCallback2, which delivers pages of members from the router,
 * and the adapter's MemberActionListener, which reports taps on rows.
 */
public class ActivityMembersList extends BaseCommunityActivity implements ResultCallback2, GroupMembersListAdapter.MemberActionListener {


    private RecyclerView rvMembers;
    private GroupMembersListAdapter adapter;
    private ResultRouter router;
    /**
     * Also works as a lock. The scroll listener clears it before requesting a page, and onResult,
     * onError or the offline path set it back, so scrolling cannot start a second page request
     * while one is pending.
     */
    private boolean hasMore = true;
    /**
     * One-based. Page 1 uses the swipe spinner and replaces the list; later pages use the progress
     * indicator and append.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    private int firstVisibleIndex, visibleItemCount, totalItemCount;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout groupsContainer, llNoResultLayout;
    /**
     * Set by pull-to-refresh, which already shows its own spinner, so that loadMembers does not
     * post another setRefreshing(true). It is cleared as soon as it has been used.
     */
    private boolean skipRefresh = false;
    private TextView titleText;
    private String title = "";
    private String redirectionCountry = "";
    private boolean showTitle = false;
    private String isProductDetail = "";
    private int isLogsGtm = 1;
    private int isSendFireTracking = -1;
    boolean finishOnBack = false;
    private String groupId = "", groupName = "", groupCategoryName = "";
    /**
     * Taken from the memberStatus extra, and handed to the adapter when the RecyclerView is set
     * up.
     */
    ModelGroupData.UserType userType = ModelGroupData.UserType.NORMAL;

    private TextView tvNoResultsText;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private boolean fromNotification;
    /**
     * Holds ModelMembersListData rows. It is null after resetList until the next page arrives. Row
     * callbacks index into it with the adapter position.
     */
    private ArrayList listMembers;
    private boolean loggedIn,
            isTop = false;
    private String screenName = "Groups|Members|Community";

    /**
     * The views must be found before setupRefresh and setupRecyclerView use them. loadMembers runs
     * last, because it needs swipeRefresh and the router.
     */
    private void initViews() {

        hideBottomButton();
        hideNestedScroll();

        rvMembers = findViewById(ViewIds.rvMembers);
        titleText = findViewById(ViewIds.tvTitle);
        userProfile = UserProfileManager.getInstance(this);
        swipeRefresh = findViewById(ViewIds.contentView);
        llNoResultLayout = findViewById(ViewIds.llNoResultFound);
        groupsContainer = findViewById(ViewIds.linLayGroupsContainer);
        tvNoResultsText = findViewById(ViewIds.tvNoResults);
        titleText.setText(title);
        setupRefresh();
        setupRecyclerView();


        if (showTitle) {
            AnalyticsEvents2.logGroupCategoryUsed(ActivityMembersList.this, title);
        }


        loadMembers("init");
    }

    /**
     * An extra overwrites its field's default only when present. A memberStatus of 0, 1 or 2 maps
     * to NORMAL, MODERATOR or ADMIN; any other value keeps NORMAL. initViews is called at the end
     * so that the adapter is built with the final userType.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("groupId"))
                groupId = intent.getStringExtra("groupId");
            if (intent.hasExtra("groupName"))
                groupName = intent.getStringExtra("groupName");
            if (intent.hasExtra("groupCategoryName"))
                groupCategoryName = intent.getStringExtra("groupCategoryName");
            if (intent.hasExtra("memberStatus")) {

                switch (intent.getIntExtra("memberStatus", 0)) {
                    case 0:
                        userType = ModelGroupData.UserType.NORMAL;
                        break;
                    case 1:
                        userType = ModelGroupData.UserType.MODERATOR;
                        break;
                    case 2:
                        userType = ModelGroupData.UserType.ADMIN;
                        break;
                    default:
                        break;
                }

            }
            // Defaults to false. When true, back sends the user to the landing home page instead
            // of the previous screen.
            fromNotification = intent.getBooleanExtra("from_notification", false);

        }
        initViews();
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Must be set before refreshPage, because it is read when resetList calls
                // loadMembers for page 1.
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1)
                , ContextCompat.getColor(mActivity, ColorResources.fc_color_2)
                , ContextCompat.getColor(mActivity, ColorResources.fc_color_3)
                , ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(mActivity);
        rvMembers.setLayoutManager(layoutManager);
        // A spacing of 10dp, converted to pixels for this screen's density.
        rvMembers.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPxByDensity(ActivityMembersList.this, 10f), 1, 0, ActivityMembersList.this));

        adapter = new GroupMembersListAdapter(mActivity, userType);
        rvMembers.setAdapter(adapter);

        setPagination(rvMembers, layoutManager);
    }

    /**
     * Pull-to-refresh only resets the state and reloads from page 1; the TAG argument is not used.
     */
    private void refreshPage(String TAG) {
        resetList();
    }

    private void updateAdapter(ArrayList listMembers) {
        // Gives the adapter the listMembers field; the only caller passes that same field.
        adapter.setArrayList(this.listMembers);
        // Posting puts this after any setRefreshing(true) that loadMembers posted earlier on the
        // same message queue, so the spinner ends up stopped.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void setPagination(final RecyclerView rvProducts, final LinearLayoutManager layoutManager) {
        rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                //downscroll
                if (dy > 0 || dy == 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();

                    // Example: with 20 items, the first visible at index 12 and 8 visible, 12 + 8
                    // = 20 ≥ 20, so the next page is requested.
                    if (hasMore && visibleItemCount + firstVisibleIndex >= totalItemCount) {
                        hasMore = false;
                        loadMembers("setPagination");
                    }
                }
            }
        });
    }

    @Override
    public void onFollowClicked(int position, String type) {

        // The row is read when the tap happens. The success callback indexes listMembers again by
        // the same position later.
        ModelMembersListData model_data = (ModelMembersListData) listMembers.get(position);

        // An is_following of 0 sends a follow request; any other value sends an unfollow.
        QuestionEvent event = model_data.getIs_following() == 0 ? QuestionEvent.USER_FOLLOW : QuestionEvent.USER_UN_FOLLOW;

        if (userProfile.isProfileComplete()) {
            if (AppUtils.isNetworkConnected(ActivityMembersList.this)) {
                CommunityUserFollowRequestHelper obj = new CommunityUserFollowRequestHelper(new CommunityUserFollowRequestHelper.ICommunityUserFollowRequestHelper() {
                    @Override
                    public void onCommUserFollowFailure(int statusCode, String errorMessage) {
                        dismissProgressIndicator();
                        Toast.makeText(ActivityMembersList.this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCommUserFollowSuccess(boolean checkStatus, QuestionEvent questionEvent) {
                        dismissProgressIndicator();
                        // If checkStatus is false, the row and the adapter are left unchanged.
                        if (checkStatus) {
                            if (questionEvent == QuestionEvent.USER_FOLLOW) {
                                if (listMembers.get(position) != null) {
                                    ((ModelMembersListData) listMembers.get(position)).setIs_following(1);


                                    try {
                                        AnalyticsEvents2.logGroupCreateAction(mActivity, "member followed", groupCategoryName, groupName, groupId);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                ((ModelMembersListData) listMembers.get(position)).setIs_following(0);
                            }
                            // The member's user id is toggled in AppUtils, and the adapter is
                            // redrawn with the updated following flag.
                            AppUtils.toggleSelection(model_data.getUserId(), "ActivityMemberList");
                            adapter.setArrayList(listMembers);

                        }
                    }
                });
                // Shown just before the request; both the failure and the success callbacks
                // dismiss it.
                showProgressIndicator();
                obj.makeRequest(event, model_data.getUserId(), type);
            } else {
                DialogUtils.showNoConnectionDialog(ActivityMembersList.this);
            }


        } else {
            // An incomplete profile opens the profile flow instead of sending the request.
            // Logged-out users get the login message, and logged-in users get the complete-profile
            // message.
            String cd = userProfile.isLoggedIn() ? "Please complete your profile to follow an Author" : "Login / Register to follow an Author";
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, cd, "", false, "");
        }
        // This tracking call runs on every tap, whichever branch was taken above.
        try {
            EventTracker.trackMemberListing("Follow", screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMemberClicked(int position, String type) {
        // A null row ignores the tap.
        if (listMembers.get(position) != null) {
            MyProfileDetailPage.ProfileType profileMode = MyProfileDetailPage.ProfileType.AUTHOR;
            MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
            // The row opens in USER mode when its id matches the stored community user id,
            // ignoring case. In that case the user type becomes EXPERT only if the stored
            // KEY_COMMUNITY_USER_TYPE is "2".
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null && ((ModelMembersListData) listMembers.get(position)).getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileMode = MyProfileDetailPage.ProfileType.USER;
                if (ServiceFactory.getLocalPreferences().getString("ActivityMembersList", "KEY_COMMUNITY_USER_TYPE", "0").equals("2"))
                    userType = MyProfileDetailPage.UserType.EXPERT;
            }
            // The display name is the first and last name joined by a single space.
            IntentUtils.startMyProfileDetailIfOnline(mActivity, ((ModelMembersListData) listMembers.get(position)).getUserId(),
                    profileMode, ((ModelMembersListData) listMembers.get(position)).getFirstName() + " " + ((ModelMembersListData) listMembers.get(position)).getLastName(),
                    ((ModelMembersListData) listMembers.get(position)).getUserDescription(), ((ModelMembersListData) listMembers.get(position)).getUserPhoto(),
                    ((ModelMembersListData) listMembers.get(position)).getUserGender(), userType, false, "ActivityMembersList");
        }
    }

    @Override
    public void onModeratorToggled(int position, String type) {


        ModelMembersListData model_data = (ModelMembersListData) listMembers.get(position);


        if (userProfile.isProfileComplete()) {
            if (AppUtils.isNetworkConnected(ActivityMembersList.this)) {
                CommunityUserModeratorRequestHelper obj = new CommunityUserModeratorRequestHelper(new CommunityUserModeratorRequestHelper.ICommunityUserModeratorRequestHelper() {
                    @Override
                    public void onCommUserModeratorFailure(int statusCode, String errorMessage) {
                        dismissProgressIndicator();
                        Toast.makeText(ActivityMembersList.this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCommUserModeratorSuccess() {
                        dismissProgressIndicator();
                        // After a successful change the list reloads from page 1, so each row's
                        // moderator state comes from the server rather than being edited in place.
                        resetList();

                    }
                });
                showProgressIndicator();
                obj.makeRequest(type, groupId, model_data.getUserId());
                if (type == "1") {
                    try {
                        AnalyticsEvents2.logGroupCreateAction(mActivity, "make moderator", groupCategoryName, groupName, groupId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == "0") {
                    try {
                        AnalyticsEvents2.logGroupCreateAction(mActivity, "remove as moderator", groupCategoryName, groupName, groupId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                DialogUtils.showNoConnectionDialog(ActivityMembersList.this);
            }


        } else {
            String cd = userProfile.isLoggedIn() ? "Please complete your profile to follow an Author" : "Login / Register to follow an Author";
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MEMORY_FOLLOW_AUTHOR, cd, "", false, "");
        }
        try {
            // A type of "0", ignoring case, is tracked as a removal; any other type as a
            // promotion. This call runs whatever the profile and network checks decided.
            if (type.equalsIgnoreCase("0")) {
                EventTracker.trackMemberListing("Remove Moderator", screenName);
            } else {
                EventTracker.trackMemberListing("Make Moderator", screenName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onError() {
        // A failed first page shows the refresh screen, while a failed later page only hides the
        // progress indicator and re-opens paging. The no-result layout is shown only for page 1.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
                }
            });
            llNoResultLayout.setVisibility(View.VISIBLE);
            groupsContainer.setVisibility(View.GONE);
        } else {
            // pageNumber was not advanced, so the retry that hasMore re-enables asks for the same
            // page again.
            hideProgress();
            hasMore = true;
        }
    }

    @Override
    public void onResult(ArrayList arrayList, int CallerId) {


        // Clears any no-result state left by an earlier empty page or error before the new result
        // is shown.
        tvNoResultsText.setVisibility(View.GONE);
        llNoResultLayout.setVisibility(View.GONE);
        groupsContainer.setVisibility(View.VISIBLE);
        if (arrayList != null && arrayList.size() > 0) {

            // listMembers is null after resetList, so it is recreated here before new rows are
            // added.
            if (listMembers == null) {
                listMembers = new ArrayList();
            }

            // Example: pageNumber 3 with CallerId 0 keeps the existing rows, hides the progress
            // indicator and appends the new ones.
            if (pageNumber == 1 || CallerId == 1) {
                listMembers = new ArrayList();
            } else {
                hideProgress();
            }

            listMembers.addAll(arrayList);

            updateAdapter(listMembers);
            // Any non-empty page reopens paging and advances pageNumber, for example from 2 to 3,
            // even if it holds fewer than pageSize rows. For a later page, an empty result leaves
            // hasMore false, because the scroll listener cleared it, so paging stops.
            if (arrayList.size() >= 1) {
                hasMore = true;
                pageNumber++;
            } else {
                hasMore = false;
            }

        } else {
            // An empty result on page 1 stops the spinner and swaps in the no-result layout; on a
            // later page it only closes the progress indicator. Both cases show the no-groups
            // text.
            if (pageNumber == 1) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                llNoResultLayout.setVisibility(View.VISIBLE);
                groupsContainer.setVisibility(View.GONE);
            } else {
                hideProgress();
            }
            tvNoResultsText.setVisibility(View.VISIBLE);
            tvNoResultsText.setText(getString(StringIds.comm_groups_no_groups_present));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl uses the default back behaviour. Otherwise finishOnBack
        // finishes with RESULT_OK, and a notification launch goes to the landing home page.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (finishOnBack) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_members_list);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must exist before readIntentExtras, which builds the views and calls loadMembers, and
        // loadMembers submits through the router.
        router = new ResultRouter(this);
        readIntentExtras(getIntent());
        ShowListingTitle(getResources().getString(StringIds.comm_members), null);
        EventTracker.trackRawMessage(screenName);
        checkInAppNotificationToShow.showSimple("communitygroupsmemberlist");
    }

    @Override
    public void onRefreshClick() {
        // Retries at the current pageNumber. When offline, page 1 shows the refresh screen again
        // and later pages show a toast.
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadMembers("onRefreshClick");
        } else {
            if (pageNumber == 1) {


                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean isExpertLoggedIn, int loginAction) {
        // A login reloads the list from page 1; a logout only records the flag.
        this.loggedIn = loggedIn;
        if (loggedIn) {
            resetList();

        }
    }

    /**
     * Page 1 posts the swipe spinner unless skipRefresh has consumed it, and later pages show the
     * progress indicator. The request asks for pageSize rows at pageNumber for groupId, and the
     * answer arrives in onResult or onError.
     */
    public void loadMembers(String TAG) {
        if (AppUtils.isNetworkConnected(mActivity)) {

            if (pageNumber == 1) {
                if (!skipRefresh) {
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
                showProgress();
            }

            // Once submitted, nothing here changes pageNumber or hasMore; only the callbacks
            // update them.
            router.submitRequest(pageSize, pageNumber, groupId);
        } else {
            // Offline, page 1 shows the refresh screen and later pages show a toast and set
            // hasMore back, so the next scroll tries again.
            if (pageNumber == 1) {

                ((BaseCommunityActivity) mActivity).showRefreshScreen();


            } else {
                hasMore = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Restores the first-page state and drops the rows, so the next onResult builds a fresh list.
     * When offline it stops the spinner and, with pageNumber now 1, shows the refresh screen.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        exhausted = false;
        pageNumber = 1;
        listMembers = null;


        if (AppUtils.isNetworkConnected(mActivity)) {
            loadMembers("resetList");
        } else {
            skipRefresh = false;
            swipeRefresh.setRefreshing(false);
            if (pageNumber == 1) {

                ((BaseCommunityActivity) mActivity).showRefreshScreen();


            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Thin wrappers over the base activity's indicator, used for pages after the first.
     */
    public void showProgress() {
        showProgressIndicator();
    }

    public void hideProgress() {
        dismissProgressIndicator();
    }


    boolean exhausted = false;
}
