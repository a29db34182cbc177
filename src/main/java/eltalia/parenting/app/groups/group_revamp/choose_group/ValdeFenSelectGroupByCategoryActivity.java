/*
 * Shows the groups of one category as a paged list and lets the user pick one, which is handed
 * back to the calling screen through IntentUtils.finishWithCatResult. onCreate builds the
 * presenter, then handleIntent reads the category extras and calls initViews, which wires the
 * views and requests page 1. The presenter answers through the GroupByCategoryView callbacks:
 * showCategoryGroups or showCategoryError for paged category loads, and showNameGroups or
 * showNameError for name searches started from the search box. The fields pageNumber, hasMore,
 * skipInitialLoad and groupList are shared by the loading, paging, search and reset paths, and
 * resetList is the one place that puts them back to page 1.
 */
package eltalia.parenting.app.groups.group_revamp.choose_group;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.GroupMembership;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.BaseCommunityActivity;
import app.discussion.adapter.SpacingItemDecoration;
import eltalia.parenting.app.groups.groups_landing.ActivityGroupsLandingNew;
import app.groups3.GroupByCategoryView;
import app.groups3.GroupInteractor;
import app.groups3.GroupPresenter;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResult;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * Serves as both the presenter's view and the click listener for rows in the group adapter.
 */
public class ValdeFenSelectGroupByCategoryActivity extends BaseCommunityActivity implements GroupByCategoryView, ChooseGroupAdapter.OnGroupItemClickListener {

    private final String tag = "ValdeFenSelectGroupByCategoryActivity";
    /**
     * Built in onCreate with this activity as its view, so every load result comes back through
     * the show... callbacks below.
     */
    private GroupPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Smooth scroller that would align a target row with the top of the list; it is created in
     * setupRecyclerView.
     */
    private RecyclerView.SmoothScroller snapHelper;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Becomes true after a non-empty page or search result is shown and goes back to false in
     * resetList.
     */
    private boolean loaded = false;
    private boolean loggedIn;
    /**
     * Gate for scroll paging: setPagination turns it off before it requests a page, so repeated
     * scroll callbacks cannot send duplicate requests; success, failure and offline handling turn
     * it back on.
     */
    private boolean userLoggedIn, hasMore = true;
    /**
     * Page counter that starts at 1. Page 1 replaces the list and uses the pull-to-refresh
     * spinner, while later pages append and use the bottom progress indicator.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    /**
     * Set by a pull-to-refresh so that loadGroups does not post a second setRefreshing(true) while
     * the gesture's spinner is already showing; loadGroups clears it once it has been consumed.
     */
    private boolean skipInitialLoad = false;
    private String typeId;
    private boolean touched = false;
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    private TextView titleView;
    private CircularProgressBar progressBar;
    private ChooseGroupAdapter groupsAdapter;
    /**
     * Raw list of GroupRevampGroupListResult rows that backs the adapter; resetList sets it to
     * null until the next result arrives.
     */
    private ArrayList groupList;
    private LinearLayout groupsContainer, noResultsLayout, closeSearchLayout, createGroupLayout;
    private RecyclerView groupsRecyclerView;
    private TextView noResultsText;
    private String categoryId;
    private String categoryName;
    private EditText searchText;
    private IconFontFace clearSearchIcon;
    private String searchQuery = "";
    private String sortId;
    private String categoryImage;
    private Context context;
    /**
     * Analytics label for this screen; handleIntent replaces it when a category name is passed in.
     */
    public String pageTitle = "Groups|Select Group|Community";
    private boolean reservedFlag = false;
    /**
     * Set after returning with RESULT_OK from the group screen, so onBackPressed reports RESULT_OK
     * to the caller.
     */
    boolean groupJoinChanged = false;
    private boolean spareFlag = false;
    /**
     * Row index that onActivityResult updates with the join state; -1 skips that update.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_revamp_select_group_by_category);

        // Android 8.0 (API 26) leaves the orientation unspecified, and every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ShowListingTitle(getResources().getString(StringIds.groups), null);


        // The presenter has to exist before handleIntent, because handleIntent calls initViews and
        // initViews immediately calls loadGroups, which uses the presenter.
        presenter = new GroupPresenter(this, new GroupInteractor());

        // Reads the category extras first and builds the views afterwards, so categoryId and
        // categoryName are already set when page 1 is requested.
        handleIntent(getIntent());

        EventTracker.trackRawMessage(pageTitle);
        checkInAppNotificationToShow.showSimple("communitygroupsrevampselectgroupbycategory");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Kept for onGroupItemClick, which passes it to IntentUtils.
        context = this;
        hideBottomButton();
        hideNestedScroll();
        groupsRecyclerView = (RecyclerView) findViewById(ViewIds.rvGroups);
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        userProfile = UserProfileManager.getInstance(this);
        progressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        noResultsLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        groupsContainer = (LinearLayout) findViewById(ViewIds.linLayGroupsContainer);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);

        createGroupLayout = (LinearLayout) findViewById(ViewIds.layCreateGroup);
        // Opens the create-group screen for a result and passes this category's id and name along
        // with sortId and typeId. When offline it shows a toast instead. The tracking call is
        // wrapped in try so an analytics exception cannot break the click.
        createGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    IntentUtils.startCreateGroupForResult(mActivity, false, "", sortId, typeId, "", "", "", "", categoryId, categoryName,
                            false, true);
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }

                try {
                    EventTracker.trackCreateGroupPage("Create Group Link", "", pageTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        searchText = (EditText) findViewById(ViewIds.searchText);
        // The action button is hidden here; its listener opens the bottom menu dialog and records
        // the click.
        findViewById(ViewIds.groupActionButton).setVisibility(View.GONE);
        findViewById(ViewIds.groupActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupsMenuDialog();
                try {
                    EventTracker.trackGroupCreateButton("Button Click", "Group Category", pageTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        clearSearchIcon = (IconFontFace) findViewById(ViewIds.ivClearSearch);
        closeSearchLayout = (LinearLayout) findViewById(ViewIds.layCloseSearch);

        // Swipe refresh and the recycler view are set up before the first load, because loadGroups
        // posts to swipeRefreshLayout and results go straight into groupsAdapter.
        setupSwipeRefresh();
        setupRecyclerView();
        loadGroups("init");
        // Any text of 3 or more characters starts a name search on every change, and clearing the
        // box goes back to the paged category list. At 1 or 2 characters nothing is requested and
        // the current rows stay on screen.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is hidden before each change, and onTextChanged shows it again
                // only when the new text has at least 3 characters.
                closeSearchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() >= 3) {
                    closeSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    closeSearchLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a", "ab" and then "abc" sends one request,
                // loadGroupsByName(categoryId, "abc"), and typing "abcd" after that sends a second
                // one.
                if ((searchText.getText().toString().length() >= 3)) {
                    showProgress();
                    presenter.loadGroupsByName(categoryId, searchText.getText().toString());

                } else if (s.length() == 0) {
                    // Empty text hides the keyboard and the clear button, then reloads the
                    // category from page 1.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                    closeSearchLayout.setVisibility(View.GONE);
                    resetList();
                }
            }
        });
        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSearchLayout.setVisibility(View.GONE);
                // Setting empty text fires the watcher's afterTextChanged with length 0, and that
                // path calls resetList.
                searchText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }
        });
    }

    /**
     * A null intent skips every extra but still calls initViews. sortId defaults to "1" and typeId
     * to "2" when their extra is missing or empty.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("keyCatName")) {
                categoryName = intent.getStringExtra("keyCatName");
                // The category name becomes part of the analytics label and is also logged as a
                // used category.
                pageTitle = "Groups|View All|" + categoryName + "|Community";
                AnalyticsEvents2.logGroupCategoryUsed(this, categoryName);
            }
            if (intent.hasExtra("keyCatId")) {
                categoryId = intent.getStringExtra("keyCatId");
            }
            if (intent.hasExtra("keyCatImage")) {
                categoryImage = intent.getStringExtra("keyCatImage");
            }
            // For example, keySortId "" and a missing keySortId both give sortId "1", while "3" is
            // kept unchanged.
            if (intent.getStringExtra("keySortId") == null) {
                sortId = "1";
            } else {
                sortId = intent.getStringExtra("keySortId");
                if (sortId.length() == 0) {
                    sortId = "1";
                }
            }
            if (intent.getStringExtra("keyTypeId") == null) {
                typeId = "2";
            } else {
                typeId = intent.getStringExtra("keyTypeId");
                if (typeId.length() == 0) {
                    typeId = "2";
                }
            }
        }
        initViews();
    }

    /**
     * Shows the bottom indicator, which is used for later pages and for name searches.
     */
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /**
     * Retry from the refresh screen. Offline on page 1 shows the refresh screen again, and offline
     * on a later page shows a toast.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadGroups("onRefreshClick");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A change to logged in reloads the list from page 1; a change to logged out only records the
     * new flag.
     */
    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isApiUnresponsive, int responseCode) {
        userLoggedIn = isUserLoggedIn;

        if (isUserLoggedIn) {
            resetList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {

            // The returned key_group_isjoin value is compared with the ordinal of
            // GroupMembership.JOINED. A match marks the row at selectedPosition as joined (1), and
            // any other value, including the default used when the extra is missing, marks it 0.
            if (requestCode == ActivityGroupsLandingNew.groupRequestCode) {
                if (selectedPosition != -1) {
                    if (data != null) {

                        int readRecentCount = data.getIntExtra("key_group_isjoin", 0);
                        long readcountabbr;
                        if (readRecentCount == GroupMembership.JOINED.ordinal()) {
                            readcountabbr = 1;
                            ((GroupRevampGroupListResult) groupList.get(selectedPosition)).setIsJoined(1);
                        } else {
                            readcountabbr = 0;
                            ((GroupRevampGroupListResult) groupList.get(selectedPosition)).setIsJoined(0);
                        }
                        AppUtils.formatCountAbbreviated(readcountabbr);
                    }
                    // Redraws only the changed row. groupJoinChanged is set even when no data came
                    // back.
                    groupsAdapter.notifyItemChanged(selectedPosition);
                }
                groupJoinChanged = true;
            } else if (requestCode == 702) {
                refreshPage("onactresult");
            }

        }
    }

    /**
     * A non-empty redirectionUrl uses the default back handling. Otherwise a join change finishes
     * with RESULT_OK, and a logged-in user is sent to the landing home page.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (groupJoinChanged) {
                setResult(RESULT_OK);
                finish();
            } else {
                if (loggedIn) {
                    finishActivityAndGoToLandingHomePage();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Reloads from page 1 through resetList.
     */
    private void refreshPage(String method) {
        resetList();
    }

    /**
     * Bottom-anchored menu with two SVG icons and two actions, create group and create post. Each
     * action starts its screen, dismisses the dialog and records the choice; the close text only
     * dismisses it.
     */
    private void showGroupsMenuDialog() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutIds.layout_groups_menu_dialog);

        TextView closeMenuText = dialog.findViewById(ViewIds.fabCloseMenu);
        ImageView postIcon = dialog.findViewById(ViewIds.ivSVGPost);
        ImageView groupsIcon = dialog.findViewById(ViewIds.ivSVG);
        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_groups_menu.svg", groupsIcon, "");
        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_discussion_menu.svg", postIcon, "");
        TextView cancelConfirmationText = (TextView) dialog.findViewById(ViewIds.fabCloseMenu);
        cancelConfirmationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout llCreateNewGroup = (LinearLayout) dialog.findViewById(ViewIds.llCreateNewGroup);
        llCreateNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startCreateGroup(mActivity, loggedIn, redirectionUrl, sortId, typeId);
                dialog.dismiss();
                try {
                    EventTracker.trackGroupCreateButton("Create Group", "Group Category", pageTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LinearLayout llCreateNewPost = (LinearLayout) dialog.findViewById(ViewIds.llCreateNewPost);
        llCreateNewPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startCreatePost(mActivity, loggedIn, redirectionUrl, sortId, typeId);
                dialog.dismiss();
                try {
                    EventTracker.trackGroupCreateButton("Create Post", "Group Category", pageTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // After show, the window is pinned to the bottom with a y offset of 80 pixels, made full
        // width and given a height that wraps its content.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.y = 80;
        window.setAttributes(windowLayoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A pull sets skipInitialLoad before resetList, because the gesture already shows the spinner
     * and loadGroups would otherwise post it again.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        skipInitialLoad = true;
                        refreshPage("pull to refresh");
                    }
                }
        );
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
    }

    /**
     * Vertical list with 8dp spacing converted to pixels for this screen's density and the paging
     * scroll listener. The adapter starts empty until the first page arrives.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(mActivity);
        snapHelper = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        groupsRecyclerView.setLayoutManager(layoutManager);
        groupsRecyclerView.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPxByDensity(this, 8), 1, 0, this));
        setPagination(groupsRecyclerView, layoutManager);
        groupsAdapter = new ChooseGroupAdapter(mActivity);
        groupsRecyclerView.setAdapter(groupsAdapter);
    }

    /**
     * Requests the next page once the last item is on screen. For example, with 10 items loaded,
     * firstVisibleItem 4 and 6 rows visible, 6 + 4 >= 10, so hasMore is turned off and page 2 is
     * requested. dy == 0 is accepted as well, because RecyclerView also calls onScrolled with 0
     * after a layout pass changes the visible range.
     */
    private void setPagination(final RecyclerView groupsRecyclerView, final LinearLayoutManager mLayoutManager) {
        groupsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy == 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            hasMore = false;
                            loadGroups("setPagination");
                        }
                    }
                }

            }
        });
    }

    /**
     * Handles a click on the llCreateNewGroup id when it is routed through the base activity's
     * listener; this path passes empty sort and type ids.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ViewIds.llCreateNewGroup) {
            if (AppUtils.isNetworkConnected(this.mActivity)) {
                IntentUtils.startCreateGroup(this.mActivity, loggedIn, redirectionUrl, "", "");
            } else {
                Toast.makeText(this.mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Page 1 replaces groupList and later pages append to it; each non-empty result turns paging
     * back on and advances the page counter. For example, if page 1 returns 10 rows, the list
     * holds 10 and pageNumber becomes 2; if page 2 then returns 3, the list holds 13 and
     * pageNumber becomes 3; if page 3 then returns nothing, the else branch runs, hasMore stays
     * off and paging stops.
     */
    @Override
    public void showCategoryGroups(GroupRevampGroupListResultModel data, String method) {
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        groupsContainer.setVisibility(View.VISIBLE);
        // A null model and an empty result list both take the else branch.
        if ((data != null) && (data.getResult().size() > 0)) {
            if (groupList == null)
                groupList = new ArrayList();

            if (pageNumber == 1) {
                groupList = new ArrayList();
            } else {
                hideProgress();
            }
            groupList.addAll(data.getResult());
            showGroupList(groupList);
            if (data.getResult().size() >= 1) {
                hasMore = true;
                pageNumber++;
            } else {
                hasMore = false;
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

            }
            loaded = true;
        } else {
            // On an empty first page, the spinner stops and the no-results layout appears; on a
            // later page, only the bottom indicator is dismissed.
            if (pageNumber == 1) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                noResultsLayout.setVisibility(View.VISIBLE);
            } else {
                hideProgress();
            }
            noResultsText.setVisibility(View.VISIBLE);
            noResultsText.setText(getString(StringIds.comm_groups_no_groups_present));

        }
    }


    /**
     * A failed first page shows the refresh screen once the spinner stops. Failures on later pages
     * dismiss the bottom indicator and re-enable paging.
     */
    @Override
    public void showCategoryError() {
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
                }
            });
            noResultsLayout.setVisibility(View.VISIBLE);
            groupsContainer.setVisibility(View.GONE);
        } else {
            hideProgress();
            // pageNumber was not advanced, so the next scroll to the bottom requests the same page
            // again.
            hasMore = true;
        }
    }

    /**
     * Search results replace the whole list instead of being paged, and hasMore is turned off so
     * scrolling cannot append category pages below the matches. An empty result clears the list
     * shown by the adapter.
     */
    @Override
    public void showNameGroups(GroupRevampGroupListResultModel data) {
        hideProgress();
        if (data.getResult().size() > 0) {
            noResultsText.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            groupsContainer.setVisibility(View.VISIBLE);
            if (groupList == null)
                groupList = new ArrayList();

            if (pageNumber == 1) {
                groupList = new ArrayList();
            } else {
                hideProgress();
            }
            // Clearing before addAll makes the list hold exactly the current matches, even when
            // groupList was kept from earlier results.
            groupList.clear();
            groupList.addAll(data.getResult());
            showGroupList(groupList);
            groupsAdapter.notifyDataSetChanged();
            if (data.getResult().size() >= 1) {
                hasMore = false;
                pageNumber++;
            } else {
                hasMore = false;
            }
            loaded = true;
        } else {
            if (groupList == null)
                groupList = new ArrayList();
            groupList.clear();
            groupsAdapter.setArrayList(groupList);
        }
    }

    /**
     * A failed name search shows an empty list.
     */
    @Override
    public void showNameError() {
        if (groupList == null)
            groupList = new ArrayList();
        groupList.clear();
        groupsAdapter.setArrayList(groupList);
    }

    /**
     * Returns every paging field to its starting state. groupList is set to null so the next
     * category result builds a new list. Offline, pageNumber has just been set to 1, so the
     * refresh screen is shown; the pull spinner is also stopped and skipInitialLoad is cleared so
     * the next load shows its own spinner.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        loaded = false;
        pageNumber = 1;
        groupList = null;
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadGroups("resetList");
        } else {
            skipInitialLoad = false;
            swipeRefreshLayout.setRefreshing(false);
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the current pageNumber with a page size of 10 for this category. Page 1 shows the
     * swipe spinner unless a pull already shows it, and later pages show the bottom indicator.
     */
    public void loadGroups(String method) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipInitialLoad) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                } else {
                    skipInitialLoad = false;
                }
            } else {
                showProgress();
            }
            presenter.loadGroupsByCategory(pageSize, pageNumber, categoryId, categoryName);
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                // Offline on a later page turns paging back on, so the next scroll to the bottom
                // retries that page.
                hasMore = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * An empty list leaves the adapter as it is. Otherwise the adapter gets the list and the swipe
     * spinner is stopped on the next frame.
     */
    private void showGroupList(ArrayList list) {
        if (list.size() > 0) {
            groupsAdapter.setArrayList(list);
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Finishes this screen with the chosen group's id, name, image, admin name and join state,
     * together with this category's id, name and image.
     */
    @Override
    public void onGroupItemClick(int pos, String id, String name, String groupImage, String groupAdminName, String isGroupJoined) {
        IntentUtils.finishWithCatResult(context, categoryId, categoryName, categoryImage, id, name, groupImage, groupAdminName, isGroupJoined);
    }
}
