/*
 * Shows a scrolling list of community groups, fetched ten at a time through a presenter, with text
 * search, a locally stored search history, join and open actions per row, and a bottom menu for
 * creating a group or a post. onCreate builds the presenter and then reads the launch extras,
 * which set up the views and request the first page, so the presenter must exist before that call.
 * The presenter answers through the view callbacks, which share pageNumber, hasMore, skipNextLoad
 * and groupsList with the scroll listener and the reset paths. A row opened for detail is
 * remembered in pendingJoinPosition, so onActivityResult can patch that row when the detail screen
 * returns.
 */
package eltalia.parenting.app.groups.group_revamp.groups_listing_landing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.GroupMembership;
import app.config4.UserProfileManager;
import app.discussion.adapter.SpacingItemDecoration;
import app.groups.listing.GroupSelectByCategoryInteractor;
import app.groups.listing.GroupsViewAllPresenter;
import app.groups.listing.GroupsViewAllView;
import app.groups.query.SearchHistoryEntity;
import app.groups.search.GroupSearchAdapter;
import app.groups.search.GroupSearchTask;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.groups.group_revamp.dbsearch.GroupSearchDB;
import eltalia.parenting.app.groups.groups_landing.ActivityGroupsLanding;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResult;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the view the presenter reports to and as the listener for row actions from the
 * groups adapter; every callback runs against the fields below, so their values at call time
 * decide which branch runs.
 */
public class ValdeFenGroupListing extends BaseCommunityActivity implements GroupsViewAllView, GroupsSeeAllAdapter.GroupItemListener {

    private final String TAG = ValdeFenGroupListing.class.getSimpleName();
    GroupSearchAdapter historyAdapter;
    /**
     * Replaced in readIntentExtras when a category name is passed, and sent with each
     * create-button tracking event.
     */
    public String trackingTitle = "Groups|View All|Community";
    /**
     * typeId is passed to create, detail and page requests; readIntentExtras turns a null or "0"
     * extra into "1", and onCreate hides the create-group link when it is "1".
     */
    private String typeId = "", categoryName = "", sectionTitle,categoryImageUrl;
    private View createGroupDivider;
    private GroupsViewAllPresenter presenter;
    private RecyclerView groupsRecycler;
    private GroupsSeeAllAdapter groupsAdapter;
    /**
     * skipNextLoad is set by pull-to-refresh so that loadGroups does not post the spinner a second
     * time, and hasMore gates the scroll listener so only one page request is in flight.
     */
    private boolean loaded = false, skipNextLoad = false, loggedIn, hasMore = true, fromNotification;
    /**
     * Next page to request. It starts at 1, goes up by one after each page with results and
     * returns to 1 in resetList; page 1 uses the swipe spinner and later pages use the progress
     * indicator.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    private TextView noResultsText, titleText;
    private EditText searchEditText;
    private RecyclerView searchHistoryRecycler;
    private Toast toast = null;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private CircularProgressBar bottomProgress;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Raw list whose items are cast to GroupRevampGroupListResult; in category mode its first item
     * is a header row. It is null after resetList until the next page arrives.
     */
    private ArrayList groupsList;
    private int visibleItemCount, firstVisibleItem, totalItemCount;
    private String categoryId = "";
    private int sortId = 1;
    private boolean fromCategory = false;
    private LinearLayout noResultsLayout, containerLayout, closeSearchLayout, searchHistoryContainer;
    private IconFontFace clearSearchIcon;
    private CardView topicCard;
    /**
     * joinedChanged makes onBackPressed return RESULT_OK. joinInProgress ignores extra taps on a
     * row, and pendingJoinPosition holds the adapter index of the row last opened for detail, or
     * -1 when no row has been opened.
     */
    boolean joinedChanged = false;
    private boolean joinInProgress = false;
    private int pendingJoinPosition = -1;
    private PermissionsUtils permissionHelper = new PermissionsUtils();

    /**
     * Hands the list to the adapter, then stops the spinner through a post. Posts run in queue
     * order, so this runs after any setRefreshing(true) that loadGroups posted earlier and the
     * spinner ends off.
     */
    private void updateGroupsList(ArrayList paramArrayList) {
        this.groupsAdapter.setArrayList(paramArrayList);

        this.swipeRefresh.post(new Runnable() {
            public void run() {
                ValdeFenGroupListing.this.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * A null or empty list does nothing, so the container keeps whatever visibility it had. The
     * adapter is created on the first call and reused, and it receives the list through setItems
     * on every call.
     */
    private void showSearchHistory(List<SearchHistoryEntity> list) {
        if (list != null && list.size() > 0) {
            searchHistoryContainer.setVisibility(View.VISIBLE);

            if (historyAdapter == null) {
                historyAdapter = new GroupSearchAdapter(list, new GroupSearchAdapter.SearchItemListener() {
                    @Override
                    public void onItemSelected(String text) {
                        if (text != null) {
                            // Setting the text runs the search TextWatcher, so a chosen entry of
                            // three or more non-blank characters starts a search at once.
                            searchEditText.setText(text);
                            hideSearchHistory();
                        }
                    }
                });

                searchHistoryRecycler.setAdapter(historyAdapter);
            }

            historyAdapter.setItems(list);
        }
    }

    /**
     * Builds a title-less, cancelable bottom dialog whose two rows start group creation or post
     * creation, each with a remote SVG icon.
     */
    private void showCreateMenuDialog() {
        Dialog dialog = new Dialog(mActivity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        // A window feature has to be requested before content is set, so this call must stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutIds.layout_groups_menu_dialog);

        TextView closeBtn = (TextView) dialog.findViewById(ViewIds.fabCloseMenu);
        ImageView ivSVGPost = (ImageView) dialog.findViewById(ViewIds.ivSVGPost);
        ImageView ivSVGGroup = (ImageView) dialog.findViewById(ViewIds.ivSVG);

        String urlSvgGrp = "https://cdn.example/apps/image/parenting_menu_icons_groups_menu.svg";
        SvgImageLoader.loadSvgInto(mActivity, urlSvgGrp, ivSVGGroup, "");

        String urlSvgPost = "https://cdn.example/apps/image/parenting_menu_icons_discussion_menu.svg";
        SvgImageLoader.loadSvgInto(mActivity, urlSvgPost, ivSVGPost, "");

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout llCreateNewGroup = dialog.findViewById(ViewIds.llCreateNewGroup);
        llCreateNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline the dialog stays open and a toast shows, so the user can retry; the
                // tracking event below is sent either way.
                if (AppUtils.isNetworkConnected(mActivity)) {
                    IntentUtils.startCreateGroup(mActivity, fromNotification, redirectionUrl, String.valueOf(sortId), typeId);
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }

                try {
                    EventTracker.trackGroupCreateButton("Create Group", "View all", trackingTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayout llCreateNewPost = dialog.findViewById(ViewIds.llCreateNewPost);
        llCreateNewPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    IntentUtils.startCreatePostForResult(mActivity, fromNotification, redirectionUrl, String.valueOf(sortId), typeId, true);
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }

                try {
                    EventTracker.trackGroupCreateButton("Create Post", "View all", trackingTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Gravity and the offset are applied after show, when the window exists. y is 80 pixels up
        // from the bottom edge, and the width fills the screen.
        dialog.show();

        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.BOTTOM;
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.y = 80;
        window.setAttributes(layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called at the end of readIntentExtras, so fromCategory, categoryName and the ids are already
     * set. Swipe refresh and the list are wired before loadGroups, because loadGroups posts to
     * swipeRefresh and its results go to groupsAdapter.
     */
    private void initViews() {
        hideBottomButton();
        hideNestedScroll();

        groupsRecycler = (RecyclerView) findViewById(ViewIds.rvGroups);
        titleText = (TextView) findViewById(ViewIds.tvTitle);
        titleText.setVisibility(View.GONE);
        // userProfile has to be assigned here, before setupGroupsList reads the user photo and
        // full name from it.
        userProfile = UserProfileManager.getInstance(this);

        bottomProgress = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);

        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.contentView);

        noResultsLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        containerLayout = (LinearLayout) findViewById(ViewIds.linLayGroupsContainer);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);
        topicCard = (CardView) findViewById(ViewIds.cvTopic);

        searchHistoryRecycler = (RecyclerView) findViewById(ViewIds.rvSearchGroupHistory);
        searchHistoryContainer = (LinearLayout) findViewById(ViewIds.linLaySearchContianer);
        searchHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));

        setupSwipeRefresh();
        setupGroupsList();

        if (fromCategory) {
            AnalyticsEvents2.logGroupCategoryUsed(this, categoryName);
            ShowListingTitle(categoryName, null);
        } else {
            ShowListingTitle(getResources().getString(StringIds.groups), null);
        }

        // The first page is requested before the search listeners are attached below.
        loadGroups("init");

        clearSearchIcon = findViewById(ViewIds.ivClearSearch);
        closeSearchLayout = findViewById(ViewIds.layCloseSearch);
        searchEditText = findViewById(ViewIds.searchText);
        // Search needs at least three non-blank characters. The close control only shows once that
        // threshold is met, and it is hidden at the start of every change.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                closeSearchLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() >= 3) {
                    closeSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    closeSearchLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked cases: "ba" does nothing, "bab" searches by categoryId and the raw text,
                // and an empty field hides the keyboard and reloads page 1. The empty check uses
                // the untrimmed length, so a field of only spaces takes neither branch.
                if (s.toString().trim().length() >= 3) {
                    hideSearchHistory();
                    presenter.loadGroupsByCategory(categoryId, searchEditText.getText().toString());
                } else if (s.length() == 0) {
                    closeSearchLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    resetList();
                }
            }
        });


        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchAndReset();
            }
        });

        try {
            // Clearing focus at setup keeps the field from holding focus when the screen opens.
            searchEditText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSearchHistory();
            }
        });

        // Tapping this view hides the search history without touching the search text.
        findViewById(ViewIds.viewSearchHis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHistoryContainer.setVisibility(View.GONE);
            }
        });

        // Handles the Enter key or the Done action. Text longer than two trimmed characters is
        // searched again, or the no-connection dialog shows. Returning false lets the default
        // editor handling run too.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(ValdeFenGroupListing.this);
                    hideSearchHistory();
                    if (searchEditText.getText().toString().trim().length() > 2) {
                        if (AppUtils.isNetworkConnected(ValdeFenGroupListing.this)) {
                            presenter.loadGroupsByCategory(categoryId, searchEditText.getText().toString());
                        } else {
                            DialogUtils.showNoConnectionDialog(ValdeFenGroupListing.this);
                        }
                    }
                }

                return false;
            }
        });
    }

    /**
     * Also used by pull-to-refresh through refreshPage. setText("") passes through the
     * TextWatcher, whose empty-text branch hides the keyboard and calls resetList as well.
     */
    private void clearSearchAndReset() {
        closeSearchLayout.setVisibility(View.GONE);
        searchEditText.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        resetList();
    }

    /**
     * Each extra is read only when its key is present, so missing keys keep the field defaults.
     * The views are then built and the screen is tracked under the possibly updated trackingTitle.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("key_category_name")) {
                categoryName = intent.getStringExtra("key_category_name");
                // For a category named "Toddlers" this gives "Groups|View All|Toddlers|Community".
                trackingTitle = "Groups|View All|" + categoryName + "|Community";
            }

            if (intent.hasExtra("key_category_image")) {
                categoryImageUrl = intent.getStringExtra("key_category_image");
            }

            if (intent.hasExtra("key_type_id")) {
                // A missing value or "0" is stored as "1", and onCreate reads "1" as the case that
                // hides the create-group link.
                if (intent.getStringExtra("key_type_id") == null || intent.getStringExtra("key_type_id").equals("0")) {
                    typeId = "1";
                } else {
                    typeId = intent.getStringExtra("key_type_id");
                }
            }

            if (intent.hasExtra("key_is_from_category")) {
                fromCategory = intent.getBooleanExtra("key_is_from_category", false);
            }

            if (intent.hasExtra("key_category_id")) {
                categoryId = intent.getStringExtra("key_category_id");
            }

            if (intent.hasExtra("key_sort_id")) {
                sortId = intent.getIntExtra("key_sort_id",2);
            }

            if (intent.hasExtra("key_section_title")) {
                sectionTitle = intent.getStringExtra("key_section_title");
            }

            // Read on every call and defaults to false; it decides whether back and create actions
            // treat the screen as opened from a notification.
            fromNotification = intent.getBooleanExtra("from_notification", false);
        }

        initViews();
        EventTracker.trackRawMessage(trackingTitle);
    }

    /**
     * A pull sets skipNextLoad because the layout is already showing its spinner. The reset chain
     * then reaches loadGroups with pageNumber at 1, which clears the flag instead of posting the
     * spinner again.
     */
    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipNextLoad = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4)
        );
    }

    /**
     * The source label is not read; pull-to-refresh takes the same path as tapping the
     * clear-search icon.
     */
    private void refreshPage(String source) {
        clearSearchAndReset();
    }

    private void setupGroupsList() {
        layoutManager = new LinearLayoutManager(mActivity);

        // Snaps a smooth-scroll target row to the top edge of the list rather than the nearest
        // edge.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        groupsRecycler.setLayoutManager(layoutManager);
        // Adds 8dp of spacing, converted by screen density, between rows.
        groupsRecycler.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPxByDensity(this, 8.0F), 1, 0, this));

        // The scroll listener is attached before the adapter, and it only reads counts from the
        // layout manager when it fires.
        setPagination(groupsRecycler, layoutManager);

        groupsAdapter = new GroupsSeeAllAdapter(mActivity, userProfile.getUserPhoto(), userProfile.getFullName());
        groupsRecycler.setAdapter(groupsAdapter);
    }

    /**
     * Requests the next page when the last item becomes visible. A zero dy also passes, which
     * includes the callback RecyclerView sends after a layout pass, so a short first page can
     * trigger the next request without any scrolling.
     */
    private void setPagination(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy == 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    // Example: 5 visible children starting at position 6 with 11 items gives 5 + 6
                    // = 11 >= 11, so a load starts.
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the end of the list is reached
                    if (hasMore && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        // Cleared before the request so further scroll callbacks while it runs
                        // cannot queue the same page twice. It becomes true again when a
                        // non-empty page arrives or a later page fails.
                        hasMore = false;
                        loadGroups("setPagination");
                    }
                }
            }
        });
    }

    /**
     * Shows the swipe spinner for page 1, unless pull-to-refresh already shows it, and the
     * progress indicator for later pages. Category mode fetches by categoryId; otherwise it
     * fetches by typeId and sortId. Results arrive in onListLoaded or onListError.
     */
    public void loadGroups(String source) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipNextLoad) {
                    swipeRefresh.post(new Runnable() {
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextLoad = false;
                }
            } else {
                showProgress();
            }

            if (fromCategory) {
                presenter.fetchGroupList(pageSize, pageNumber, categoryId);
            } else {
                presenter.fetchGroupListPage(pageSize, pageNumber, typeId, sortId);
            }
        } else {

            // Offline on page 1 shows the refresh screen. On a later page it shows a toast and
            // sets hasMore back to true, because the scroll listener cleared it, so the next
            // scroll can try again.
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMore = true;
            }
        }
    }

    /**
     * Reads all stored search entries off the UI thread in doWork, then hands them to
     * deliverSearchHistory. The context is held only through a weak reference.
     */
    public class SearchHistoryLoadTask extends AsyncWorker {

        private WeakReference contextRef;
        private GroupSearchDB searchDb;

        public SearchHistoryLoadTask(Context context) {
            contextRef = new WeakReference(context);
        }

        @Override
        protected List doWork() {
            // The database handle comes from the context captured at construction; all rows
            // returned by the DAO become the result.
            searchDb = GroupSearchDB.getInstance((Context) contextRef.get());
            List<SearchHistoryEntity> searchHistoryEntityList = searchDb.getSearchDao().getAll();
            return searchHistoryEntityList;
        }

        /**
         * Skips a null result, then switches to the activity's UI thread, where an empty list is
         * also ignored, so the history panel only opens when entries exist.
         */
        protected void deliverSearchHistory(List list) {
            if (list != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null && list.size() > 0) {
                            showSearchHistory(list);
                        }
                    }
                });
            }
        }

        @Override
        protected void thenDoUiRelatedWork(Object resultData) {
            deliverSearchHistory((List) resultData);
        }

    }

    /**
     * Runs when the search field is tapped; the list appears later, once the background read
     * finishes.
     */
    public void loadSearchHistory() {
        BackgroundExecutor.getInstance().execute(new SearchHistoryLoadTask(this));
    }

    public void hideSearchHistory() {
        searchHistoryContainer.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the device is online and the profile is complete. Otherwise it starts
     * the profile flow for a result or shows the refresh screen and returns false, so callers go
     * ahead only on true.
     */
    public boolean checkLoginForAction(String message, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(this)) {
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, message, "", false, "");
            }
        } else {
            showRefreshScreen();
        }

        return false;
    }

    /**
     * A failed first page stops the spinner, shows the refresh screen and the no-results layout. A
     * failed later page only hides the progress indicator and lets the next scroll ask again.
     */
    @Override
    public void onListError() {
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                public void run() {
                    swipeRefresh.setRefreshing(false);
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
                }
            });
            noResultsLayout.setVisibility(View.VISIBLE);
            topicCard.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
        } else {
            hideProgress();
            hasMore = true;
        }
    }

    @Override
    public void onGroupJoined(int groupPos,String groupId,String groupName,String noFollowers) {
        hideProgress();
        joinedChanged = true;

        try {
            if (groupsList != null) {
                ((GroupRevampGroupListResult) groupsList.get(groupPos)).setIsJoined(1);
                long noGroupFollower = AppUtils.parseLongSafe(noFollowers);
                String noGroupFollowersFormatted = AppUtils.formatCountAbbreviated(noGroupFollower);
                ((GroupRevampGroupListResult) groupsList.get(groupPos)).setGroupFollowers(noGroupFollower + "");
                groupsAdapter.notifyItemChanged(groupPos);
                pendingJoinPosition = groupPos;
                IntentUtils.startGroupDetailForResult(this, groupId, String.valueOf(sortId), typeId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGroupOpened(int groupPos, String groupID) {
        if (!AppUtils.isNetworkConnected(this)) {
            DialogUtils.showNoConnectionDialog(this);
            return;
        }
        if (!joinInProgress) {
            joinInProgress = true;
            pendingJoinPosition = groupPos;
            IntentUtils.startGroupDetailForResult(this, groupID, String.valueOf(sortId), typeId, false);
            // Ignore repeated taps for two seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    joinInProgress = false;
                }
            },2000);
        }
    }

    @Override
    public void onGroupsError() {
        if (groupsList != null) {
            groupsList.clear();
            if (groupsAdapter != null) {
                groupsAdapter.setArrayList(groupsList);
            }
        }

        if (groupsAdapter != null && groupsAdapter.getItems().size() == 0) {
            noResultsLayout.setVisibility(View.VISIBLE);

            noResultsText.setText(getString(StringIds.comm_groups_no_groups_present));
        }
    }

    @Override
    public void onJoinRequested(int groupPos, String type, String groupId) {
        if (checkLoginForAction(getResources().getString(StringIds.loginforjoingroup), MyProfileActivity.ProfileFlowType.GROUP_JOIN)) {
            showProgress();
            presenter.joinGroup(groupPos, type, groupId);
        }
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void onListLoaded(ArrayList arrayList, int pageIndex) {
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        topicCard.setVisibility(View.VISIBLE);
        if (arrayList != null && arrayList.size() > 0) {
            if (groupsList == null) {
                groupsList = new ArrayList();
            }

            if (pageNumber == 1 || pageIndex == 1) {
                groupsList = new ArrayList();
                // Category header row shown above the groups
                if(fromCategory){
                    GroupRevampGroupListResult headerModel = new GroupRevampGroupListResult();
                    headerModel.setFromCat(fromCategory);
                    headerModel.setImageCatImgUrl(categoryImageUrl);
                    groupsList.add(headerModel);
                }
            } else {
                hideProgress();
            }

            groupsList.addAll(arrayList);
            updateGroupsList(groupsList);

            // Inside this branch the page holds at least one item, so this check always takes the
            // first path.
            if (arrayList.size() >= 1) {
                hasMore = true;
                pageNumber += 1;
            } else {
                hasMore = false;
            }
            loaded = true;
        } else {
            // With no groups on page 1, the spinner stops and the no-results layout replaces the
            // list. On a later page only the progress indicator is hidden, and the loaded rows
            // stay on screen.
            if (pageNumber == 1) {
                swipeRefresh.post(new Runnable() {
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                noResultsLayout.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.GONE);
                topicCard.setVisibility(View.GONE);
            } else {
                hideProgress();
            }
            noResultsText.setVisibility(View.VISIBLE);

            noResultsText.setText(getString(StringIds.comm_groups_no_groups_present));
        }
    }

    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityGroupsLanding.REQUEST_CODE_REFRESH) {
            if (pendingJoinPosition != -1) {
                if (data != null) {
                    long groupFollower = AppUtils.parseLongSafe(((GroupRevampGroupListResult) groupsList.get(pendingJoinPosition)).getGroupFollowers());
                    if (data.getIntExtra("key_group_isjoin", 0) == GroupMembership.JOINED.ordinal()) {
                        ((GroupRevampGroupListResult) groupsList.get(pendingJoinPosition)).setIsJoined(1);
                        // Joining adds one follower locally. For example, 41 becomes 42 before it
                        // is stored.
                        groupFollower += 1;
                    } else {
                        ((GroupRevampGroupListResult) groupsList.get(pendingJoinPosition)).setIsJoined(0);
                    }
                    ((GroupRevampGroupListResult) groupsList.get(pendingJoinPosition)).setGroupFollowers(groupFollower + "");
                }

                ((GroupRevampGroupListResult) groupsList.get(pendingJoinPosition)).setIsShowJoin(true);
                groupsAdapter.notifyItemChanged(pendingJoinPosition);
            }

            joinedChanged = true;
        }

    }

    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            return;
        }
        if (joinedChanged) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_group_revamp_group_listing);

        // On API level 26 exactly the orientation is left unspecified; on every other level the
        // screen is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // This empty toast is only ever cancelled, in onGroupsLoaded.
        toast = new Toast(this);
        presenter = new GroupsViewAllPresenter(this, new GroupSelectByCategoryInteractor());

        readIntentExtras(getIntent());


        findViewById(ViewIds.groupActionButton).setVisibility(View.VISIBLE);
        findViewById(ViewIds.groupActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateMenuDialog();
                try {
                    EventTracker.trackGroupCreateButton("Button Click", "View all", trackingTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        LinearLayout linLayCreateGroup = findViewById(ViewIds.layCreateGroup);
        createGroupDivider = findViewById(ViewIds.viewLineGrpRevmpLisCreateGroup);
        // typeId was set by readIntentExtras just above, so the link and its divider are hidden
        // for type "1" and shown for any other type.
        if (typeId.equalsIgnoreCase("1")) {
            linLayCreateGroup.setVisibility(View.GONE);
            createGroupDivider.setVisibility(View.GONE);
        } else {
            linLayCreateGroup.setVisibility(View.VISIBLE);
            createGroupDivider.setVisibility(View.VISIBLE);
        }

        linLayCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(ValdeFenGroupListing.this)) {
                    IntentUtils.startCreateGroup(mActivity, fromNotification, redirectionUrl, String.valueOf(sortId), typeId);
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }
                try {
                    EventTracker.trackCreateGroupPage("Create Group Link", "", trackingTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Checks for an in-app notification tied to this screen's key.
        checkInAppNotificationToShow.showSimple("communitygroupcategorywise");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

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

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        permissionHelper.handlePermissionResult(i, permissions, grantResults);
    }

    @Override
    public void onUserLoginStatusChange(boolean b, boolean b1, int i) {
        this.loggedIn = b;

        if (b) {
            resetList();
        }
    }

    /**
     * Restores the paging state to page 1 and drops the list, so the next onListLoaded builds a
     * fresh one. Because pageNumber was just set to 1, the offline branch shows the refresh screen
     * and also clears skipNextLoad, so a later reload can show the spinner.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);

        hasMore = true;
        loaded = false;
        pageNumber = 1;
        groupsList = null;

        hideSearchHistory();

        if (AppUtils.isNetworkConnected(mActivity)) {
            loadGroups("resetList");
        } else {
            if (pageNumber == 1) {
                skipNextLoad = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onGroupsLoaded(GroupRevampGroupListResultModel groupResultModel) {
        if (searchEditText.getText().toString().trim().length() > 0) {
            SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
            searchHistoryEntity.searchText = searchEditText.getText().toString();

            BackgroundExecutor.getInstance().execute(new GroupSearchTask(this, searchHistoryEntity));
        }
        if (toast != null) {
            toast.cancel();
        }

        hideProgress();
        if (groupResultModel.getResult().size() > 0) {
            noResultsText.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
            topicCard.setVisibility(View.VISIBLE);

            if (groupsList == null) {
                groupsList = new ArrayList();
            }

            if (pageNumber == 1) {
                groupsList = new ArrayList();
            } else {
                hideProgress();
            }

            // The list is cleared even when it was just created, so it ends up holding exactly
            // this result set.
            groupsList.clear();
            groupsList.addAll(groupResultModel.getResult());
            updateGroupsList(groupsList);
            groupsAdapter.notifyDataSetChanged();

            if (groupResultModel.getResult().size() >= 1) {
                hasMore = false;
                pageNumber += 1;
            } else {
                hasMore = false;
            }

            loaded = true;
        } else {
            // An empty result shows the search-error toast, empties the list, and shows the
            // no-groups message once the adapter holds no items.
            Toast.makeText(this, "" + getResources().getString(StringIds.group_revamp_search_error), Toast.LENGTH_SHORT).show();
            if (groupsList != null) {
                groupsList.clear();
                if (groupsAdapter != null) {
                    groupsAdapter.setArrayList(groupsList);
                }
            }

            if (groupsAdapter != null && groupsAdapter.getItems().size() == 0) {
                noResultsLayout.setVisibility(View.VISIBLE);
                noResultsText.setVisibility(View.VISIBLE);

                noResultsText.setText(getString(StringIds.comm_groups_no_groups_present));
            }
        }
    }
}
