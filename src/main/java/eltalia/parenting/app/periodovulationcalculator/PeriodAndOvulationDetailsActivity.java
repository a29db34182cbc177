/*
 * Shows a fixed list of five title and description pairs, all read from string resources, in a
 * RecyclerView with a LinearLayoutManager and a FetusHistoryAdapter. onCreate sets the layout and
 * a pink toolbar with back navigation and a details title, calls the base helpers for the bottom
 * button and nested scroll, and sends one analytics event before it builds the list. Refresh,
 * login changes and intent handling do nothing on this screen.
 */
package eltalia.parenting.app.periodovulationcalculator;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.norlavan.history.FetusHistoryAdapter;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.PeriodAndOvulation.PeriodAndOvulationDetailsModal;

import java.util.ArrayList;

public class PeriodAndOvulationDetailsActivity extends BaseCommunityActivity {
    private Context activityContext;
    private RecyclerView recyclerView;
    private FetusHistoryAdapter adapter;
    private String screenTag = "";
    private ArrayList<PeriodAndOvulationDetailsModal> items;

    /**
     * The order of the adds is the display order; the whole list goes to the adapter in one call,
     * so the adapter must already exist.
     */
    private void populateItems() {
        items = new ArrayList<>();
        items.add(new PeriodAndOvulationDetailsModal(getString(StringIds.comm_periodovulationcalculator_period), getString(StringIds.comm_periodovulationcalculator_period_description)));
        items.add(new PeriodAndOvulationDetailsModal(getString(StringIds.comm_periodovulationcalculator_expected_period), getString(StringIds.comm_periodovulationcalculator_expected_period_description)));
        items.add(new PeriodAndOvulationDetailsModal(getString(StringIds.comm_periodovulationcalculator_fertile_days), getString(StringIds.comm_periodovulationcalculator_fertile_days_description)));
        items.add(new PeriodAndOvulationDetailsModal(getString(StringIds.comm_periodovulationcalculator_most_fertile_days), getString(StringIds.comm_periodovulationcalculator_most_fertile_days_description)));
        items.add(new PeriodAndOvulationDetailsModal(getString(StringIds.comm_periodovulationcalculator_ovulation), getString(StringIds.login_subtitle_period_and_ovulation_description)));
        adapter.setItems(items);
    }

    /**
     * The adapter is created here before populateItems runs, because populateItems fills it
     * through setItems.
     */
    private void initViews() {
        recyclerView = findViewById(ViewIds.rvPeriod);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FetusHistoryAdapter(this);
        recyclerView.setAdapter(adapter);

        populateItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_period_and_ovulation_details);
        activityContext = this;
        addBackNavigationAndTitle(getString(StringIds.comm_periodovulationcalculator_details), ToolbarColor.PINK);
        hideBottomButton();
        handelIntent();
        hideNestedScroll();
        try {
            // screenTag keeps the same string that is sent to the tracker; a tracker exception is
            // printed and the list is still built.
            screenTag = "period_ovulation|Legend|community";
            EventTracker.trackRawMessage("period_ovulation|Legend|community");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();

    }

    /**
     * The list comes only from string resources, so a refresh click leaves it as it is.
     */
    @Override
    public void onRefreshClick() {

    }

    /**
     * The list does not depend on login state, so a change is ignored.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLogIn, boolean isNewUserLogin, int loginType) {

    }


    /**
     * Reads nothing from the intent, so the screen shows the same items however it is opened.
     */
    private void handelIntent() {
    }
}
