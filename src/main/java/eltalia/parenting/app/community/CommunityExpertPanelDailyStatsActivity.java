/*
 * Shows an expert's daily stats for one month, with a stats list and a days list filled from
 * ExpertDailyStatsRequestHelper. onCreate hides parts of the toolbar, makes toolbar navigation
 * close the activity, reads the month-year extra and calls initViews. initViews starts the
 * request, or shows the refresh screen when offline, and then binds the views and both adapters.
 * The response callback fills both adapters and sets the heading and title, and onRefreshClick
 * repeats the request.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.config4.ServiceFactory;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.CommunityExpertStatsModel;

import java.util.ArrayList;

import app.community.expert.ExpertDailyStatsRequestHelper;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class CommunityExpertPanelDailyStatsActivity extends BaseCommunityActivity {

    private final String tag = "CommunityExpertPanelDailyStatsActivity";
    TextView headingText;
    private RecyclerView statsList;
    private RecyclerView daysList;
    private CommunityExpertStatsAdapter statsAdapter;
    /**
     * A different class from statsAdapter's type: same simple name, but from the app.ui.community
     * package.
     */
    private app.ui.community.CommunityExpertStatsAdapter daysAdapter;
    /**
     * This activity itself, cast to BaseCommunityActivity for the progress indicator and refresh
     * screen.
     */
    private Activity context;
    private ArrayList statsData;
    private ArrayList daysData;
    private RecyclerView titleRow;
    private String monthLabel = "";
    private String currentMonthYear = "";


    @Override
    public void onRefreshClick() {
        // Offline, the refresh screen is shown again rather than the request being sent.
        if (AppUtils.isNetworkConnected(context))
            loadDailyStats();
        else
            ((BaseCommunityActivity) context).showRefreshScreen();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isWasLoggedIn, int userType) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_expert_panel_daily_stats);
        context = this;

        hideBottomToolBar();
        hideNestedScroll();
        // Toolbar navigation closes the screen directly with finish().
        baseCommunityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Null when the extra is missing; the value is passed to the request unchanged.
        currentMonthYear = getIntent().getStringExtra("currmonthyear");
        initViews();
    }

    private void initViews() {
        statsData = new ArrayList<>();
        daysData = new ArrayList<>();
        // The request starts before the views and adapters below are bound, and its callback uses
        // them.
        if (AppUtils.isNetworkConnected(context))
            loadDailyStats();
        else
            ((BaseCommunityActivity) context).showRefreshScreen();
        headingText = findViewById(ViewIds.tvHeading);
        titleRow = findViewById(ViewIds.rvTitleRow);
        statsList = findViewById(ViewIds.rvExpertStats);
        daysList = findViewById(ViewIds.rvDays);
        context = this;
        statsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        daysList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        statsAdapter = new CommunityExpertStatsAdapter(context, statsData);
        statsList.setAdapter(statsAdapter);
        // Nested scrolling is turned off on both lists.
        statsList.setNestedScrollingEnabled(false);
        daysAdapter = new app.ui.community.CommunityExpertStatsAdapter(context, daysData);
        daysList.setAdapter(daysAdapter);
        daysList.setNestedScrollingEnabled(false);
    }


    /**
     * Shows the progress indicator, then builds a helper whose callback dismisses it on both
     * success and error.
     */
    private void loadDailyStats() {
        ((BaseCommunityActivity) context).showProgressIndicator();
        ExpertDailyStatsRequestHelper helper = new ExpertDailyStatsRequestHelper(new ExpertDailyStatsRequestHelper.StatsListener() {
            @Override
            public void onStatsLoaded(ArrayList daily, ArrayList monthly, ArrayList rowDates, String dateMessage, String userType) {
                ((BaseCommunityActivity) context).dismissProgressIndicator();
                // A blank model is inserted at index 0, so every daily entry moves down one
                // position in statsAdapter.
                daily.add(0, new CommunityExpertStatsModel());
                // String.valueOf on a String yields the same text, or "null" when userType is
                // null.
                statsAdapter.updateStats(daily, rowDates, String.valueOf(userType));
                daysAdapter.setItems(monthly);
                monthLabel = dateMessage;
                // The heading is the server's date message followed by " Month Daily Stats".
                headingText.setText(monthLabel + " Month Daily Stats");
                addBackNavigationAndTitle("View Daily Stats", ToolbarColor.PINK);
            }

            // On any error, the progress indicator is dismissed and the refresh screen is shown,
            // so the user can retry through onRefreshClick.
            @Override
            public void onError(String errormessage, int errorcode) {
                ((BaseCommunityActivity) context).dismissProgressIndicator();
                ((BaseCommunityActivity) context).showRefreshScreen();
            }
        });

        // The second argument is the result of formatValue for KEY_COMMUNITY_USER_TYPE, with "0"
        // as its last argument.
        helper.fetchExpertDailyStats(currentMonthYear,
                ServiceFactory.getLocalPreferences().formatValue(tag, "KEY_COMMUNITY_USER_TYPE", "0"));
    }
}
