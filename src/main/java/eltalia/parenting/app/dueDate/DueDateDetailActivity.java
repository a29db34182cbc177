/*
 * Results screen for the due date calculator. It reads a DueObjectModel and launch flags from the
 * intent, requests the due-date results for the model's values, and shows them in a list. The
 * adapter starts on an empty list and the request's success callback replaces its items, while a
 * failure only shows a toast. It also adds a strip fragment and, on back, sends a back-press event
 * before choosing where to go.
 */
package eltalia.parenting.app.dueDate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duedate.DueDateResultAdapter;
import app.analytics2.EventTracker;
import duedate2.DueDateDetailsRequestHelper;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.dueDate.DueObjectModel;

import java.util.ArrayList;

public class DueDateDetailActivity extends BaseCommunityActivity {

    private RecyclerView resultList;
    private DueDateResultAdapter adapter;
    private ArrayList resultItems, loadedItems;
    private DueObjectModel dueModel;
    private DueDateDetailsRequestHelper dueDateLoader;

    private String lmpDate = "", avgCycleDays = "", conceptionDate = "";
    private String analyticsSource = "";
    private int calculateMode = 0;
    private String topMenuName = "";
    private boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_due_date_detail);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        resultList = (RecyclerView) findViewById(ViewIds.rvDueDateResult);
        hideBottomButton();
        resetBottomToolBarBehavior();
        ShowListingTitle(getResources().getString(StringIds.due_date_detail_title), null);
        resultItems = new ArrayList();
        dueModel = new DueObjectModel();

        Intent intent = getIntent();
        // The three request values come from the model in this extra; isCalculate, which is 0 when
        // absent, becomes the request's type argument.
        dueModel = intent.getParcelableExtra("duedatemodel");
        calculateMode = intent.getIntExtra("isCalculate", 0);
        fromNotification = intent.getBooleanExtra("from_notification", false);
        topMenuName = intent.getExtras().getString("key_personalization_top_menu_name", "");
        // A model built by the calculator's entry screen has either the last-period fields or the
        // conception date filled, with the others empty.
        loadDueDates(dueModel.getLmpDate(), dueModel.getAvgcycledays(), dueModel.getConceptionDate(), "", calculateMode);

        analyticsSource = "due_date|results|community";
        EventTracker.trackRawMessage(analyticsSource);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        resultList.setLayoutManager(layoutManager);

        // The adapter gets the still-empty resultItems list and the model; results arrive later
        // through setItems.
        adapter = new DueDateResultAdapter(mActivity, resultItems, dueModel);
        resultList.setAdapter(adapter);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The strip fragment is placed in the gamificationStrip container with its two arguments
        // passed as they are.
        StripFragment stripFrag = StripFragment.newInstance("Due date calculator", "13");
        ft.add(ViewIds.gamificationStrip, stripFrag);
        ft.commit();
        checkInAppNotificationToShow.showSimple("communityduedate");
    }

    /**
     * Shows progress, then requests details with the fixed value 1 in the fourth position and
     * ddcType last. Success keeps the returned list in loadedItems and hands it to the adapter,
     * replacing what the adapter showed.
     */
    private void loadDueDates(String lmpDate, String avgCycleDays, String conceptionDate, String getServeSideUrl, int ddcType) {
        ((BaseCommunityActivity) mActivity).showProgressIndicator();
        dueDateLoader = new DueDateDetailsRequestHelper(new DueDateDetailsRequestHelper.DueDateDetailsListener() {
            @Override
            public void onSuccess(ArrayList suggestedList, DueObjectModel outModel) {
                ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                loadedItems = suggestedList;
                adapter.setItems(loadedItems);
            }

            // On error the progress indicator is dismissed and a connection error is shown; the list stays as it was.
            @Override
            public void onError(String errorMessage, int errorCode) {
                ((BaseCommunityActivity) mActivity).dismissProgressIndicator();
                Toast.makeText(mActivity, mActivity.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        });
        dueDateLoader.requestDueDateDetails(lmpDate, avgCycleDays, conceptionDate, 1, ddcType);
    }

    /**
     * Left empty, so login status changes have no effect on this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean isSuccess, boolean isContinueWithoutLogin, int errorCode) {

    }

    /**
     * Refresh taps do nothing here.
     */
    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onBackPressed() {
        // The back-press event is sent first, so it fires on all three paths below.
        sendButtonBackPressEvents(topMenuName);
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }

    }
}
