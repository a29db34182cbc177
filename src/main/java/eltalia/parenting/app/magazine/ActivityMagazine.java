/*
 * Shows the magazine feed as a vertical list inside a pull-to-refresh layout and asks a
 * MagazinePresenter to load it. onCreate creates the presenter, then initViews wires the refresh
 * layout and list and starts the first load when the device is online; otherwise it shows the
 * refresh screen. Pull-to-refresh goes through refreshPage to resetList and loadFeed, while the
 * refresh button and login changes call resetList directly. Loaded items come back through
 * onResult, which rebuilds the list adapter. The skipNextRefresh flag is shared by the
 * pull-to-refresh listener, refreshPage and loadFeed so that one load asks for the spinner only
 * once.
 */
package eltalia.parenting.app.magazine;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import quiz.callback.QuizResultListener;
import app.config4.CommonUtils;
import app.config4.ContentType;
import app.config4.UserProfileManager;
import app.discussion.adapter.SpacingItemDecoration;
import app.community.CommunityFeedAdapter;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.FeedMenuModel;
import app.magazine.MagazinePresenter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;

public class ActivityMagazine extends BaseCommunityActivity implements QuizResultListener {


    private UrlQuerySanitizer urlSanitizer;
    private RecyclerView feedRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    ArrayList feedItems;
    private MagazinePresenter presenter;
    /**
     * Base key. initViews appends "_" and feedVariant, so with feedVariant false the key becomes
     * "CommunityMagazine_false". The suffixed value is what the presenter, getDayOfYear and the
     * redirection helper receive.
     */
    private String feedKey = "CommunityMagazine";
    private boolean feedVariant = false;
    public UserProfileManager userProfile;
    private String dfpResponse;
    private RedirectionUtils redirectionHelper;
    // set by pull-to-refresh, which already shows the spinner itself
    private boolean skipNextRefresh = false;

    public void setPresenter(MagazinePresenter presenter) {

    }

    /**
     * Both branches post the change to the refresh layout's message queue, so the spinner is
     * switched on the UI thread after pending view work rather than immediately.
     */
    @Override
    public void showRefreshing(boolean mShow) {
        if (mShow) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        } else {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Casts the object to MagazinePresenter, so any other type throws ClassCastException, and then
     * hands it to setPresenter.
     */
    @Override
    public void attachPresenter(Object presenter) {
        this.setPresenter((MagazinePresenter) presenter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.community_feed_fragment_new);
        // The presenter must exist before initViews, because initViews can call loadFeed, which
        // uses this.presenter.
        this.presenter = new MagazinePresenter(this);
        hideBottomButton();
        initViews();

        // Analytics failures are caught and printed so they cannot abort onCreate.
        try {
            AnalyticsEvents2.sendMagazineTabUsedEvent(this);
            EventTracker.trackRawMessage("Magazine|" + "Landing" + "|" + "Community");
        } catch (Exception erx) {
            erx.printStackTrace();
        }

        // Runs after initViews, so the helper gets the suffixed feedKey. A load error sends the
        // user to the home screen.
        redirectionHelper = RedirectionUtils.getInstance(mActivity, feedKey, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(ActivityMagazine.this, false, "");
            }
        });
        checkInAppNotificationToShow.showSimple("communitymagazine");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {

        urlSanitizer = new UrlQuerySanitizer();
        urlSanitizer.setAllowUnregisteredParamaters(true);

        userProfile = UserProfileManager.getInstance(mActivity);
        // Runs once per onCreate, so the suffix is added once per instance and is in place before
        // the first loadFeed.
        feedKey += "_" + feedVariant;

        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing feedOpeningFirstTime makes loadFeed skip its screen-view tracking for
                // this refresh. loadFeed sets it back to true afterwards.
                try {
                    ((BaseCommunityActivity) mActivity).feedOpeningFirstTime = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This must be set before refreshPage so loadFeed does not start a second spinner.
                // If the device is offline refreshPage clears it and stops the spinner.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        feedRecyclerView = (RecyclerView) findViewById(ViewIds.rcFeedMenu);

        // First adapter. onResult later replaces it with a new adapter over the loaded items.
        CommunityFeedAdapter adapter = new CommunityFeedAdapter(this, feedItems, ContentType.MAGAZINE);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        feedRecyclerView.setLayoutManager(manager);
        int extraDp = 3;
        // Converts the 3 dp spacing to pixels by screen density. For example, a density of 2.0
        // gives 6 px between items.
        SpacingItemDecoration decoration = new SpacingItemDecoration((int) AppUtils.dpToPxByDensity(mActivity, extraDp), 1, 0, mActivity);
        feedRecyclerView.addItemDecoration(decoration);

        feedRecyclerView.setAdapter(adapter);

        if (AppUtils.isNetworkConnected(mActivity)) {
            loadFeed("oncreate", CommonUtils.getDayOfYear(feedKey));
        } else {
            showRefreshScreen();
        }
    }

    /**
     * When online, this reloads through resetList and leaves skipNextRefresh set for loadFeed to
     * consume. When offline, loadFeed is never reached, so the flag is cleared here and the
     * spinner started by the gesture is stopped.
     */
    private void refreshPage(String message) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            resetList();
        } else {
            skipNextRefresh = false;
            showRefreshing(false);
            showRefreshScreen();
        }
    }

    /**
     * Trace: pull-to-refresh sets the flag to true, so this call clears it and does not start a
     * second spinner. A load from onCreate, the refresh button or a login change sees false and
     * shows the spinner.
     */
    public void loadFeed(String from, int currentDayOfYear) {
        if (!skipNextRefresh) {
            showRefreshing(true);
        } else {
            skipNextRefresh = false;
        }
        // Screen-view analytics are sent only while feedOpeningFirstTime is true. Setting it to
        // true afterwards means the next load tracks again unless pull-to-refresh clears it first.
        if (((BaseCommunityActivity) mActivity).feedOpeningFirstTime) {
            try {
                AnalyticsUtils.trackScreenName("magazine" + "|" + "Community");
                AnalyticsEvents2.trackReadTab(mActivity, "yes");
            } catch (Exception eks) {
                eks.printStackTrace();
            }
        }
        ((BaseCommunityActivity) mActivity).feedOpeningFirstTime = true;
        // Starts the request. Results arrive later in onResult.
        this.presenter.loadMagazine(this.feedKey);
    }

    /**
     * Same online check as refreshPage, but nothing sets skipNextRefresh, so loadFeed shows the
     * spinner.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            resetList();
        } else {
            showRefreshScreen();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean newUserStatus, boolean status, int entryPoint) {

        if (AppUtils.isNetworkConnected(mActivity)) {
            resetList();
        } else {
            showRefreshScreen();
        }

    }

    /**
     * Uses the message as the listing title, then builds an ad row. The ad row is put at position
     * 0 only when dfpResponse holds a response. Finally it replaces both the layout manager and
     * the adapter with new ones over the received list.
     */
    @Override
    public void onResult(ArrayList feedItems, String message) {

        ShowListingTitle(message, null);
        FeedMenuModel model = new FeedMenuModel(null, null, null, null);
        model.setDfpType(true);
        String adUnitId = getResources().getString(StringIds.magazine_ad_unit);
        model.setDfpAdUnitId(adUnitId);
        String nativeId = getResources().getString(StringIds.native_rotating_id);
        model.setNativeId(nativeId);
        if (dfpResponse != null && dfpResponse != "") {
            model.setDfpResponse(dfpResponse);

            feedItems.add(0, model);
        }
        CommunityFeedAdapter adapter = new CommunityFeedAdapter(this, feedItems, ContentType.MAGAZINE);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        feedRecyclerView.setLayoutManager(manager);
        feedRecyclerView.setAdapter(adapter);
    }

    /**
     * Hides the keyboard before reloading, so a refresh does not leave the soft input open over
     * the list.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        loadFeed("resetlist", CommonUtils.getDayOfYear(feedKey));
    }


}
