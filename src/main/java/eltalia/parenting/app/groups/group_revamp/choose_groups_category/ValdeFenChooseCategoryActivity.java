/*
 * Shows group categories in a two-column grid, loaded one page at a time, and finishes with the
 * chosen category as its result. loadGroups asks CategoryPresenter for the current page. The
 * presenter answers through showCategories or showError, which move the paging state (pageNumber,
 * hasMorePages, groupList) forward. A scroll listener and pull-to-refresh both start new loads,
 * and resetList clears that state before loading page 1 again. A floating button opens a bottom
 * menu for creating a group or a post. A result coming back with request code 2 is passed straight
 * on to this screen's caller.
 */
package eltalia.parenting.app.groups.group_revamp.choose_groups_category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.EventTracker;
import app.config4.UserProfileManager;
import app.groupcategory.CategoryPresenter;
import app.groupcategory.CategoryRepository;
import app.groupcategory.CategoryView;
import app.discussion.adapter.SpacingItemDecoration;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResult;
import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResultModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public class ValdeFenChooseCategoryActivity extends BaseCommunityActivity implements ChooseCategoryAdapter.OnCategoryClickListener, CategoryView {
    private final String tag = "ValdeFenChooseCategoryActivity";
    private CircularProgressBar progressBar;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller snapHelper;
    /**
     * Scroll values taken again on each downward scroll to judge whether the end of the list is in
     * view.
     */
    private int firstVisiblePosition, visibleItemCount, totalItemCount;
    /**
     * Holds only the first page's results; it is set when page 1 arrives with items and cleared by
     * resetList.
     */
    private List groupList;
    private ChooseCategoryAdapter adapter;
    private boolean isDataLoaded = false;
    /**
     * Gates paging so that only one next-page request runs at a time. It is cleared when a request
     * starts and set again when a response arrives or a load fails.
     */
    private boolean hasMorePages = true;
    /**
     * The 1-based page that will be requested next; page 1 means a fresh list.
     */
    private int pageNumber = 1;
    private String sortId;
    private String typeId;
    private final int pageSize = 10;
    /**
     * Set by pull-to-refresh, whose spinner is already showing, so loadGroups does not start the
     * spinner a second time.
     */
    private boolean isRefreshing = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CategoryPresenter presenter;
    public String trackingScreenName = "Groups|Select Category|Community";
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    boolean finishOnBack = false;
    private boolean loggedIn;
    private String fromMethod = "";
    private boolean loggedInFlag;
    private Context context;


    /**
     * Must run after setContentView, because every view lookup below depends on the inflated
     * layout.
     */
    private void initViews() {

        context = this;

        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("fromMethod")) {
                fromMethod = intent.getStringExtra("fromMethod");
            }

            // The default sort "1" applies only when the extra is present but null or empty. If
            // the extra is missing, sortId stays null. typeId below follows the same rule with
            // "2".
            if (intent.hasExtra("keySortId")) {
                if (intent.getStringExtra("keySortId") == null) {
                    sortId = "1";
                } else {
                    sortId = intent.getStringExtra("keySortId");
                    if (sortId.length() == 0) {
                        sortId = "1";
                    }
                }
            }

            if (intent.hasExtra("keyTypeId")) {
                if (intent.getStringExtra("keyTypeId") == null) {
                    typeId = "2";
                } else {
                    typeId = intent.getStringExtra("keyTypeId");
                    if (typeId.length() == 0) {
                        typeId = "2";
                    }
                }
            }
        }

        hideBottomButton();
        hideNestedScroll();
        resetBottomToolBarBehaviorWithoutBottomPadding();

        // Created before loadGroups runs at the end of this method, since loadGroups calls into
        // the presenter.
        presenter = new CategoryPresenter(this, new CategoryRepository());


        mRecyclerView = findViewById(ViewIds.recyclerGroupsCategory);
        // GridLayoutManager extends LinearLayoutManager, so it fits the field type and supports
        // findFirstVisibleItemPosition in the pagination code.
        layoutManager = new GridLayoutManager(mActivity, 2);

        // A smooth scroller that lines up its target item with the top of the list.
        snapHelper = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        mRecyclerView.setLayoutManager(layoutManager);


        userProfile = UserProfileManager.getInstance((Activity) this);


        progressBar = findViewById(ViewIds.indicatorBottom);
        swipeRefreshLayout = findViewById(ViewIds.contentView);
        // Needs the layout manager already attached, because the listener reads child and item
        // counts from it.
        setPagination(mRecyclerView, layoutManager);


        noResultsLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                refreshPage("pull to refresh");
            }
        });


        // The create button becomes visible only when the caller is neither "GROUP" nor "POST"
        // (any letter case). A null fromMethod leaves the layout's default visibility.
        if (fromMethod != null && !fromMethod.equalsIgnoreCase("GROUP") && !fromMethod.equalsIgnoreCase("POST")) {
            findViewById(ViewIds.groupActionButton).setVisibility(View.VISIBLE);
        }

        findViewById(ViewIds.groupActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupMenuDialog();
                try {
                    EventTracker.trackGroupCreateButton("Button Click", "Select Group", trackingScreenName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4)
        );

        adapter = new ChooseCategoryAdapter(mActivity, this, fromMethod, false);


        mRecyclerView.addItemDecoration(new SpacingItemDecoration(8, 2, 0, mActivity));

        mRecyclerView.setAdapter(adapter);
        // Passes along the sort and type this screen was opened with.
        adapter.setTrackingInfo(sortId, typeId);
        // Loads the first page, because pageNumber starts at 1.
        loadGroups("init");

        EventTracker.trackRawMessage(trackingScreenName);

    }

    /**
     * Builds a new bottom-anchored dialog on each tap, with create-group and create-post entries.
     */
    private void showGroupMenuDialog() {

        ImageView ivSVGPost, ivSVG;
        TextView fabCloseMenu;

        final Dialog dialog = new Dialog(mActivity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // nothing to do
            }
        });
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutIds.layout_groups_menu_dialog);

        fabCloseMenu = dialog.findViewById(ViewIds.fabCloseMenu);
        ivSVGPost = dialog.findViewById(ViewIds.ivSVGPost);
        ivSVG = dialog.findViewById(ViewIds.ivSVG);


        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_groups_menu.svg", ivSVG, "");
        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_discussion_menu.svg", ivSVGPost, "");


        fabCloseMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // When offline, the dialog stays open and a toast is shown. The tracking event fires
        // either way.
        dialog.findViewById(ViewIds.llCreateNewGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    IntentUtils.startCreateGroup(mActivity, loggedInFlag, redirectionUrl, sortId, typeId);
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }
                try {
                    EventTracker.trackGroupCreateButton("Create Group", "Select Group", trackingScreenName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.findViewById(ViewIds.llCreateNewPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isNetworkConnected(mActivity)) {
                    IntentUtils.startCreatePost(mActivity, loggedInFlag, redirectionUrl, sortId, typeId);
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.no_connection), Toast.LENGTH_SHORT).show();
                }

                try {
                    EventTracker.trackGroupCreateButton("Create Post", "Select Group", trackingScreenName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The window attributes are set after show(), so the bottom gravity, the 80-pixel lift
        // from the bottom edge and the full width apply to the dialog that is shown.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.y = 80;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * The method label is not used; any refresh simply resets the list.
     */
    private void refreshPage(String method) {

        resetList();

    }

    private void setPagination(RecyclerView listView, final LinearLayoutManager layoutManager) {

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Runs on downward scrolls. It also runs on zero-delta passes when the first page
                // was exactly one full page of 10, so a full first page that fits on screen can
                // still load more. Example: 10 items with 6 children laid out and the first
                // visible at 4 gives 6 + 4 >= 10, so the next page loads. hasMorePages is cleared
                // first to stop repeated requests while the response is pending.
                if (groupList != null && (dy > 0 || (dy == 0 && groupList.size() == 10))) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    if (hasMorePages && (visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                        hasMorePages = false;
                        loadGroups("setPagination");
                    }
                }
            }
        });
    }

    /**
     * Retry entry point from the offline screen. Online it loads the current page again.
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
     * On page 1, the swipe spinner is started through post() unless a pull already shows it. Later
     * pages show the bottom progress bar instead. Offline on a later page sets hasMorePages again,
     * so scrolling can retry.
     */
    public void loadGroups(String method) {

        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!isRefreshing) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                } else {
                    isRefreshing = false;
                }
            } else {
                showProgress();
            }
            presenter.loadCategories(pageSize, pageNumber, typeId, sortId);
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                hasMorePages = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Page 1 replaces the adapter's list and shows the no-results view when the list is null or
     * empty. Later pages append to the adapter's list after stopping the bottom indicator.
     */
    @Override
    public void showCategories(GroupRevampCategoryListResultModel model) {

        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);

        if (model != null) {

            if (pageNumber == 1) {
                if (model.getGroupRevampCategoryListResult() != null && model.getGroupRevampCategoryListResult().size() > 0) {
                    groupList = model.getGroupRevampCategoryListResult();
                    onGroupsLoaded(groupList);
                } else {
                    onGroupsLoaded(model.getGroupRevampCategoryListResult());
                    noResultsText.setText(getString(StringIds.comm_contest_no_contest_participants));
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (pageNumber == 1) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                } else {
                    hideProgress();
                }

                if (model.getGroupRevampCategoryListResult() != null && model.getGroupRevampCategoryListResult().size() > 0) {
                    adapter.getCategories().addAll(model.getGroupRevampCategoryListResult());
                }
            }

            // Any non-null list, even an empty one, moves to the next page and keeps paging on.
            // Example: page 1 returns 10 items, so pageNumber becomes 2. A null list stops paging.
            if (model.getGroupRevampCategoryListResult() != null) {
                hasMorePages = true;
                pageNumber++;
            } else {
                hasMorePages = false;
            }

            isDataLoaded = true;


        } else {

            // A null response stops whichever indicator is running. The no-results view appears
            // only if the adapter has nothing to show.
            if (pageNumber == 1) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                hideProgress();
            }

            if (adapter != null && adapter.getCategories() != null && adapter.getCategories().size() > 0) {
                noResultsText.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.GONE);
            } else {
                noResultsText.setText(getString(StringIds.comm_contest_no_contest_participants));
                noResultsText.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showError() {
        // Errors after page 1 show nothing and re-enable paging, so the next scroll tries again.
        if (pageNumber == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        } else {
            hasMorePages = true;
        }
    }

    /**
     * Hides only the bottom progress bar; the swipe spinner is stopped separately.
     */
    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Pushes the list into the adapter, then stops the indicator that matches the page being
     * loaded.
     */
    private void onGroupsLoaded(List list) {
        adapter.updateCategories(list, "");
        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
    }


    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the group and category extras to this screen's caller through
        // finishWithGroupResult.
        if (requestCode == 2) {
            if (data != null) {
                IntentUtils.finishWithGroupResult(
                        context,
                        data.getStringExtra("keyCatId"),
                        data.getStringExtra("keyCatName"),
                        data.getStringExtra("keyCatImage"),
                        data.getStringExtra("keyGroupId"),
                        data.getStringExtra("keyGroupName"),
                        data.getStringExtra("keyGroupImage"),
                        data.getStringExtra("keyGroupMemberCount"),
                        data.getStringExtra("keyGroupPostCount"));
            }
        }
    }


    @Override
    public void onBackPressed() {

        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {

            // When finishOnBack is set, the screen ends with RESULT_OK instead of the default back
            // handling.
            if (finishOnBack) {
                setResult(RESULT_OK);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_revamp_choose_catergory);
        ShowListingTitle(getResources().getString(StringIds.group_revamp_category_label), null);
        initViews();
        checkInAppNotificationToShow.showSimple("communitygroupsrevampselectcategory");
    }

    /**
     * Tells the presenter about the teardown before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean syncPerformed, int requestCode) {
        this.loggedIn = isLoggedIn;
    }


    /**
     * Puts the paging state back to the first page and empties the adapter before loading page 1
     * again. Because pageNumber has just been set to 1, being offline here clears the refresh flag
     * and spinner and shows the refresh screen.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMorePages = true;
        isDataLoaded = false;
        pageNumber = 1;
        groupList = null;
        if (adapter != null) {
            adapter.updateCategories(null, "");
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadGroups("resetList");
        } else {
            isRefreshing = false;
            swipeRefreshLayout.setRefreshing(false);
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tracking runs inside try, so a tracking failure cannot stop the screen from finishing with
     * the category's id, name and image.
     */
    @Override
    public void onCategorySelected(GroupRevampCategoryListResult category) {

        try {
            EventTracker.trackCreateGroupPage("Select Category", category.getCategoryName(), trackingScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentUtils.finishGroupCreateWithResult(
                context,
                category.getCategoryId(),
                category.getCategoryName(),
                category.getCategoryImage());
    }

}
