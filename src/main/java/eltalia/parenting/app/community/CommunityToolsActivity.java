/*
 * Shows a pull-to-refresh list of tools fetched over the network and routes each tapped tool to
 * its screen. onCreate sets the layout, builds the list and starts the first fetch, then reads the
 * intent extras. loadTools runs the refresh spinner through the refreshRequested flag it shares
 * with the swipe listener. On failure or with no network, it hides the list behind the base
 * refresh screen. A tap logs an analytics event, then opens the due-date flow, the
 * period/ovulation flow or a generic redirect. The first two call a helper first and pick the
 * target screen from its result.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.community.CommunityToolsAdapter;
import app.analytics2.AnalyticsEvents2;
import duedate2.DueDateUserDetailsRequestHelper;
import app.period.PeriodStatusHelper;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.community.expert.CommunityToolsRequestHelper;
import app.config4.ServiceFactory;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.PeriodAndOvulation.PeriodOvulationStatus;
import eltalia.parenting.network.model.dueDate.DueObjectModel;

import java.util.ArrayList;

public class CommunityToolsActivity extends BaseCommunityActivity implements CommunityToolsAdapter.OnToolsSelectedListener {

    private final String tag = "CommunityToolsActivity";
    private RecyclerView recyclerView;
    private CommunityToolsAdapter adapter;
    private DueDateUserDetailsRequestHelper dueDateTask;
    private Activity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so the last ref_Tag read is shared by every instance and outlives this activity.
     */
    public static String refTag = "";

    /**
     * refreshRequested is set only by a swipe, where the layout already shows its spinner.
     * loadTools reads it so it does not start the spinner again, then clears it.
     */
    private boolean fromNotification,refreshRequested=false;

    private void initViews() {
        activity = this;
        hideBottomButton();
        stopScrollingToolBar();
        recyclerView = findViewById(ViewIds.rvTools);
        swipeRefreshLayout = findViewById(ViewIds.contentView);

        adapter = new CommunityToolsAdapter(activity, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequested=true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefreshLayout.setColorSchemeColors
                (
                        ContextCompat.getColor(activity,ColorResources.fc_color_1),
                        ContextCompat.getColor(activity,ColorResources.fc_color_2),
                        ContextCompat.getColor(activity,ColorResources.fc_color_3),
                        ContextCompat.getColor(activity,ColorResources.fc_color_4)
                );
        // The first load starts here, before onCreate reads the intent extras.
        loadTools("");
    }

    /**
     * Any failure, such as a null extras bundle, is caught and leaves refTag and fromNotification
     * at their previous values.
     */
    private void readIntentExtras(Intent intent) {
        try {
            refTag = intent.getExtras().getString("ref_Tag", "");
            fromNotification = intent.getExtras().getBoolean("from_notification",false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadDueDate() {
        try {
            // An analytics failure is caught so it cannot stop the due-date lookup.
            AnalyticsEvents2.logDueDateCalculatorTab(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgressIndicator();
        dueDateTask = new DueDateUserDetailsRequestHelper(new DueDateUserDetailsRequestHelper.DueDateUserDetailsListener() {
            @Override
            public void onSuccess(DueObjectModel model) {
                dismissProgressIndicator();
                // A null model only hides the progress indicator and opens nothing.
                if (model != null) {

                    // A flag of "0", after trimming, opens startBabyDueDate; any other value, such
                    // as "1", opens startDueDateDetail with this model.
                    if (model.getDueFlag().trim().equalsIgnoreCase("0")) {
                        IntentUtils.startBabyDueDate(activity, false, "");
                    } else {
                        IntentUtils.startDueDateDetail(activity, model, false, "", 0,"");
                    }
                }
            }

            @Override
            public void onError(String msg, int errCode) {
                dismissProgressIndicator();
                IntentUtils.startBabyDueDate(activity, false, "");
            }
        });
        dueDateTask.requestUserDetails();
    }
    /**
     * True after the status loaded and the calendar opened; false when the calculator opened
     * instead.
     */
    boolean periodTrackerShown= false;
    private void loadPeriodOvulationStatus(){
        // The caller, onToolsSelected, shows the progress indicator; both callbacks here dismiss
        // it.
        PeriodStatusHelper periodStatusHelper=new PeriodStatusHelper(new PeriodStatusHelper.Listener() {

            @Override
            public void onStatusLoaded(PeriodOvulationStatus status) {
                dismissProgressIndicator();
                // The three values are written under the "CommunityToolsActivity" group, then read
                // back with tag, which holds the same string, so the calendar gets the values just
                // loaded.
                ServiceFactory.getFallbackStore().putString("CommunityToolsActivity", "noDayslast", status.getNoDayslast());
                ServiceFactory.getFallbackStore().putString("CommunityToolsActivity", "avgnodays", status.getAvgnodays());
                ServiceFactory.getFallbackStore().putString("CommunityToolsActivity", "firstDayLastmenstrual",  status.getFirstDayLastmenstrual());
                periodTrackerShown= true;
                IntentUtils.startPeriodOvulationCalendar(activity, ServiceFactory.getFallbackStore().getString(tag, "firstDayLastmenstrual", ""), ServiceFactory.getFallbackStore().getString(tag, "avgnodays", ""), ServiceFactory.getFallbackStore().getString(tag, "noDayslast", ""), false, false, "");
                }

            @Override
            public void onError(int errCode, String msg) {
                dismissProgressIndicator();
                periodTrackerShown= false;
                IntentUtils.startPeriodOvulationCalculator(activity, false, "", "", "");
            }
        });
        periodStatusHelper.fetchStatus();
    }

    private void refreshPage(String refTag) {
        loadTools(refTag);
    }

    public void loadTools(String refTag) {
        if (AppUtils.isNetworkConnected(activity)) {
            // A swipe already shows the spinner, so only other loads, such as the first load or a
            // refresh click, turn it on. A swipe load just clears the flag for the next call.
            if(!refreshRequested) {
                // Posted to the view's queue, so the change runs on the UI thread after the
                // current work rather than inline.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }else{
                refreshRequested=false;
            }

            new CommunityToolsRequestHelper(new CommunityToolsRequestHelper.ToolsCallback() {
                @Override
                public void onToolsSuccess(ArrayList toolsList) {
                    // Both callbacks stop the spinner through post, as the start does, so the stop
                    // is queued behind any pending start.
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    adapter.setTools(toolsList);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onToolsFail(int errCode, String msg) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    // On failure the list is hidden and the base refresh screen is shown;
                    // onRefreshClick reloads with an empty tag.
                    recyclerView.setVisibility(View.GONE);
                    ((BaseCommunityActivity)activity).showRefreshScreen();
                }
            }).fetchTools();
        } else {
            // With no connection no request is made; the swipe flag is cleared and the spinner is
            // stopped directly.
            refreshRequested=false;
            swipeRefreshLayout.setRefreshing(false);
            ((BaseCommunityActivity)activity).showRefreshScreen();
        }
    }

    @Override
    public void onRefreshClick() {
        loadTools("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tools_fragment);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        // fromNotification is read here and used only by onBackPressed.
        readIntentExtras(getIntent());
        AnalyticsEvents2.logExploreToolsClick(activity);
        onHideCleanView();
        checkInAppNotificationToShow.showSimple("communityparentingtools");
    }

    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
            // After back, the landing activity's static notification model, if set, gets page type
            // "comunityvaccinationtracker", and its static refTag is cleared. This runs on both
            // branches above but not when a redirect URL is set.
            if (CommunityLandingActivity.communityNotificationModel != null) {
                CommunityLandingActivity.communityNotificationModel.setPageTypeValue("comunityvaccinationtracker");
            }
            CommunityLandingActivity.refTag = "";
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    @Override
    public void onToolsSelected(PageTypeModel2 selectedTool, String eventAction) {
        String eventLabel = "";

        // An action of the form "action#label" is split at the first '#': "tap#duedate" gives
        // action "tap" and label "duedate". Without '#' the label stays empty; a null or blank
        // action sends empty strings.
        if (eventAction != null && eventAction.trim().length() > 0) {
            if (eventAction.contains("#")) {
                eventLabel = eventAction.substring(eventAction.indexOf("#") + 1, eventAction.length());
                eventAction = eventAction.substring(0, eventAction.indexOf("#"));
            }
        } else {
            eventAction = "";
            eventLabel = "";
        }

        AnalyticsUtils.sendEvent("tools_clicked", eventAction, eventLabel, "", "");
        // Tags the passed model itself with this screen's ref2 value before routing.
        selectedTool.setRef2Param("communityparentingtools");

        if (selectedTool.getPageTypeValue().equalsIgnoreCase("communitybreastfeeding")) {
        } else if (selectedTool.getPageTypeValue().equalsIgnoreCase("communityperiodandovulation")) {
        } else if (selectedTool.getPageTypeValue().equalsIgnoreCase("communityfetuslanding")) {

        }

        // Page types are compared ignoring case. Only "communityduedate" and
        // "communityperiodandovulation" get their own flows; every other type goes to the generic
        // redirect.
        if (selectedTool.getPageTypeValue().equalsIgnoreCase("communityduedate")) {
            loadDueDate();
        } else if (selectedTool.getPageTypeValue().equalsIgnoreCase("communityperiodandovulation")) {

            // Logged-in users fetch their period status first; anyone else goes straight to the
            // calculator with empty values.
            if(userProfile!=null &&  userProfile.isLoggedIn()) {
                showProgressIndicator();
                AnalyticsEvents2.logPeriodOvulationTabUsed(activity);
                loadPeriodOvulationStatus();
            }else{
                AnalyticsEvents2.logPeriodOvulationTabUsed(activity);
                periodTrackerShown=false;
                IntentUtils.startPeriodOvulationCalculator(activity, false, "", "", "");
            }
        } else {
            ActivityRedirectionUtils.redirectToPage(activity, selectedTool, "", "");
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean sendUserDetails, int fromPage) {}
}
