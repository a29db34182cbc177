/*
 * Shows one month's daily statistics in two vertical lists, one of stats rows and one of days.
 * onCreate reads the month from the intent extra "currmonthyear". initViews then creates the empty
 * lists and adapters, and starts loading when the network is connected or shows the refresh screen
 * when it is not. loadDailyStats sends monthYear and a user type to MomDailyStatsRequestHelper.
 * Its callback fills the heading, both adapters and the toolbar title, or shows the refresh screen
 * on error, and onRefreshClick repeats the same network check and load.
 */
package eltalia.parenting.app.mom_panel_dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.ServiceFactory;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityExpertStatsAdapter;
import app.community.expert.MomDailyStatsRequestHelper;
import eltalia.parenting.network.model.CommunityExpertStatsModel;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;

public class CommunityMomPanelDailyStatsActivity extends BaseCommunityActivity {

    private final String tag = "CommunityMomPanelDailyStatsActivity";

    private RobotoTextView headingText;

    private RecyclerView momStatsRecyclerView;
    private RecyclerView daysRecyclerView;

    private Activity activity;

    private ArrayList momStats;
    private ArrayList days;

    private CommunityExpertStatsAdapter momStatsAdapter;
    /**
     * Written fully qualified because a different class with the same simple name is already
     * imported for momStatsAdapter.
     */
    private app.ui.community.CommunityExpertStatsAdapter daysAdapter;

    private String currentMonthLabel = "";
    private String monthYear = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_mom_panel_daily_stats);
        activity = this;

        hideBottomToolBar();

        hideNestedScroll();

        baseCommunityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        // getStringExtra returns null when the extra is absent; the value is passed to fetchStats
        // unchanged.
        monthYear = getIntent().getStringExtra("currmonthyear");

        initViews();
    }

    /**
     * Left empty, so a login status change does not reload anything on this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLogIn, boolean isLoggedInByParticipation, int pendingTaskId) {

    }

    @Override
    public void onRefreshClick() {
        // Without a connection no request is made and the refresh screen is shown again for
        // another try.
        if (AppUtils.isNetworkConnected(activity)) {

            loadDailyStats();

        } else {
            showRefreshScreen();
        }

    }


    private void initViews() {

        momStats = new ArrayList();
        days = new ArrayList();

        if (AppUtils.isNetworkConnected(activity)) {

            loadDailyStats();
        } else {
            showRefreshScreen();
        }

        headingText = findViewById(ViewIds.txtDialogHeading);

        momStatsRecyclerView = findViewById(ViewIds.rvMomStats);
        daysRecyclerView = findViewById(ViewIds.rvDays);


        activity = CommunityMomPanelDailyStatsActivity.this;

        momStatsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        daysRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        momStatsAdapter = new CommunityExpertStatsAdapter(activity, momStats);
        momStatsRecyclerView.setAdapter(momStatsAdapter);


        daysAdapter = new app.ui.community.CommunityExpertStatsAdapter(activity, days);
        daysRecyclerView.setAdapter(daysAdapter);
        // Nested scrolling is turned off for the days list only; the stats list keeps the default.
        daysRecyclerView.setNestedScrollingEnabled(false);
    }

    private void loadDailyStats() {
        // The indicator is dismissed in both callback paths, success and error.
        showProgressIndicator();

        MomDailyStatsRequestHelper requestHelper = new MomDailyStatsRequestHelper(new MomDailyStatsRequestHelper.DailyStatsCallback() {
            @Override
            public void onStatsLoaded(ArrayList momStatsList, ArrayList daysList, ArrayList timeSlabNameList, String currentMonthLabl, String userTypeId) {
                dismissProgressIndicator();
                // The heading is the month label from the response, a space, then the localized
                // daily-stats text.
                headingText.setText(String.format("%s %s", currentMonthLabl, getString(StringIds.comm_mom_dashboard_month_daily_stats)));
                // extra empty entry at the head of the stats list
                momStatsList.add(0, new CommunityExpertStatsModel());
                // The time slab names and the user type id from the response go to the stats
                // adapter together with the list.
                momStatsAdapter.updateStats(momStatsList, timeSlabNameList, userTypeId);
                daysAdapter.setItems(daysList);
                currentMonthLabel = currentMonthLabl;
                addBackNavigationAndTitle(getString(StringIds.comm_mom_dashboard_view_daily_stat), ToolbarColor.PINK);

            }

            @Override
            public void onError(String errorMessage, int userTypeId) {
                // The progress indicator is hidden and the refresh screen is shown so the
                // user can retry. errorMessage is not displayed.
                dismissProgressIndicator();
                showRefreshScreen();
            }
        });
        // The user type is read from local preferences under KEY_COMMUNITY_USER_TYPE, with "0"
        // given as the default argument.
        requestHelper.fetchStats(monthYear, ServiceFactory.getLocalPreferences().formatValue(tag, "KEY_COMMUNITY_USER_TYPE", "0"));
    }

}
