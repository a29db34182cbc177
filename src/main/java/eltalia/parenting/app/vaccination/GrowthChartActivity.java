/*
 * Shows a child's growth tracker as three tabs, for weight, height and head circumference, in a
 * ViewPager. onCreate reads the launching intent, then setupViews creates a GrowthChartHelper
 * whose listener builds the tabs once chart data arrives. loadChildDetails either loads a sample
 * chart or looks up the child in the logged-in user's details, then requests that child's chart.
 * Tab titles are collected in the static chartLabels list, which is cleared before each reload so
 * the three titles are not appended twice. Back navigation depends on the ref tag, whether the
 * screen came from a notification, and whether a saved measurement left a landing result pending.
 */
package eltalia.parenting.app.vaccination;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.vaccination.GrowthChartHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.GrowthLogDialog;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.vaccination.GrowthChartModel;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;
import app.growthchart.GrowthChartFragment;
import app.growthchart.GrowthChartPagerAdapter;
import app.parser2.UserDetailsParser2;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;

import java.util.ArrayList;

public class GrowthChartActivity extends BaseCommunityActivity {


    private final String logTag = GrowthChartActivity.class.getSimpleName();

    /**
     * Tab to open first, taken from the "pre_selected_tab_position" extra; setupTabs applies it
     * only when it is smaller than the number of labels.
     */
    public int selectedTabPosition = 0;
    public int currentTabPosition = 0;
    /**
     * Static, so it outlives a single activity instance; readIntentExtras clears it or creates it,
     * and setupTabs appends exactly three titles per call.
     */
    public static ArrayList chartLabels;
    /**
     * Latest usable measurements found by setupTabs; they are not reset between reloads, so a
     * field with no value of at least 1 keeps its previous number.
     */
    float weight = 0f;
    float height = 0f;
    float headCircumference = 0f;
    private String childId = "";
    private String profileId = "";
    private String dateOfBirth = "";
    private String childName = "";
    private String gender = "";
    /**
     * Sample mode calls chartLoader.loadChart() and skips the user and child lookup entirely.
     */
    private boolean isSampleUi = false;

    private ViewPager viewPager;
    private GrowthChartPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * Requests the measurement dialog after the first chart load; the chart listener clears it, so
     * the dialog opens only once.
     */
    private boolean showPopup = false;
    public GrowthLogDialog growthDialog;
    private String stageId = "", stageName = "", stageDate = "";
    private GrowthDetailModel growthDetail;
    /**
     * True when a growth_detail_model extra was passed; it tags only the first weight-tab
     * analytics event and is then cleared.
     */
    private boolean fromDetailModel = false;
    private GrowthChartHelper chartLoader;
    /**
     * Set after a successful save from the dialog, so that back press returns result 5011 instead
     * of the default behaviour.
     */
    private boolean landingResultPending = false;
    private final String className = GrowthChartActivity.class.getSimpleName();
    private boolean fromNotification = false;
    private boolean isPageTypeFromVaccination = false;
    private String refTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.lay_growth_chart_activity);


        // Only Android 8.0 (API 26) gets an unspecified orientation; every other version is locked
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Extras must be read before setupViews, because loadChildDetails depends on isSampleUi
        // and childId.
        readIntentExtras(getIntent());
        setupViews();
        checkInAppNotificationToShow.showSimple("communitychart");

        // An analytics failure is caught and printed so it cannot stop the screen from opening.
        try {
            AnalyticsEvents2.sendToolLandingViewed(this, "growth", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        landingResultPending = false;
        hideBottomButton();
        resetBottomToolBarBehavior();
        tabLayout = findViewById(ViewIds.tab_layout);
        viewPager = (ViewPager) findViewById(ViewIds.pager);

        // On error the listener only hides progress. On success, tabs are built only when the
        // model has a recent measurement. The dialog is shown after setupTabs, which has already
        // handed the adapter the still-true showPopup value.
        chartLoader = new GrowthChartHelper(new GrowthChartHelper.GrowthChartListener() {
            @Override
            public void onError(int errorCode, String error) {

                dismissProgressIndicator();
            }

            @Override
            public void onChartLoaded(GrowthChartModel growthChartModel) {
                dismissProgressIndicator();
                if (growthChartModel.getRecent_measurement() != null) {
                    setupTabs(growthChartModel);
                }

                if (showPopup) {
                    showChartDialog();
                    showPopup = false;
                }

            }

        });

        // Replaces the shared label list with an empty one before the first load.
        chartLabels = new ArrayList<>();
        loadChildDetails();
    }

    /**
     * Sample mode needs only a network check. Otherwise a logged-in user's details are fetched,
     * and a logged-out user is sent to the profile flow for a result, which onActivityResult
     * handles.
     */
    private void loadChildDetails() {
        if (isSampleUi) {
            if (AppUtils.isNetworkConnected(GrowthChartActivity.this)) {
                showProgressIndicator();
                chartLoader.loadChart();
            } else {
                showRefreshScreen();
            }
        } else {
            if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                        if (userDetailsModel2 != null) {
                            // Looks for the child named by the childid extra; when no match is
                            // found, the default child is used instead.
                            ChildDetailsModel2 child = CommonUtils.findChildById(childId, userDetailsModel2.getChildDetailsList());

                            if (child != null) {

                                childName = child.getChildName();
                                dateOfBirth = child.getDateOfBirth();
                                String strGender = child.getGender();

                                // Gender is coded "0" for Boy and "1" for Girl; any other value
                                // leaves gender unchanged, and it starts as an empty string.
                                if (strGender.equalsIgnoreCase("Boy")) {
                                    gender = "0";

                                } else if (strGender.equalsIgnoreCase("Girl")) {

                                    gender = "1";
                                }

                                // The title is the child's name followed directly by the growth
                                // tracker string, with no separator added here.
                                addBackNavigationAndTitle("" + childName + "" + getString(StringIds.comm_vaccination_s_growth_tracker), ToolbarColor.PINK);
                                loadGrowthChart();
                            } else {

                                // Only childId, dateOfBirth and gender are taken from the default
                                // child; childName keeps its earlier value, and that value is what
                                // the pager adapter receives.
                                if (UserProfileManager.getInstance().getDefaultChild() != null) {

                                    ChildDetailsModel2 infoModel = UserProfileManager.getInstance().getDefaultChild();
                                    childId = infoModel.getChildId() + "";
                                    dateOfBirth = infoModel.getDateOfBirth();
                                    String strGender = infoModel.getGender();
                                    if (strGender.equalsIgnoreCase("Boy")) {
                                        gender = "0";

                                    } else if (strGender.equalsIgnoreCase("Girl")) {

                                        gender = "1";
                                    }

                                    addBackNavigationAndTitle("" + infoModel.getChildName() + "" + getString(StringIds.comm_vaccination_s_growth_tracker), ToolbarColor.PINK);
                                    loadGrowthChart();

                                } else {
                                    // With no matching child and no default child, the screen
                                    // gives up and goes to the vaccination landing page.
                                    finishActivityAndGoToLandingPageVaccination();
                                }
                            }

                        } else {

                            finishActivityAndGoToLandingPageVaccination();
                        }
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String error) {
                        finishActivityAndGoToLandingPageVaccination();

                    }
                });
            } else {
                // onActivityResult reacts to request code 7777, reloading child details unless the
                // result code is 23.
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN_UNDEFINED, "", "", false, "");
            }

        }
    }


    /**
     * Also called from onNewIntent, so every field read here can change while the activity is
     * alive. Missing keys fall back to empty strings, false or 0.
     */
    private void readIntentExtras(Intent intent) {
        childId = intent.getExtras().getString("childid", "");
        profileId = intent.getExtras().getString(GrowthChartFragment.childAgeDescKey, "");
        isSampleUi = intent.getExtras().getBoolean("isForSampleUi", false);
        refTag = intent.getExtras().getString("ref_Tag", "");
        fromNotification = intent.getExtras().getBoolean("from_notification", false);
        isPageTypeFromVaccination = intent.getExtras().getBoolean("isPageTypeFromVaccination", false);
        selectedTabPosition = intent.getIntExtra("pre_selected_tab_position", 0);
        showPopup = intent.getBooleanExtra("show_popup", false);
        stageId = intent.getExtras().getString("stage_id", "");
        stageName = intent.getExtras().getString("stage_name", "");
        stageDate = intent.getExtras().getString("stage_pre_selected_date", "");

        growthDetail = intent.getParcelableExtra("growth_detail_model");
        if (growthDetail != null)
            fromDetailModel = true;
        // Clears the shared titles so the next setupTabs starts from an empty list.
        if (chartLabels != null) {
            chartLabels.clear();
        } else {

            chartLabels = new ArrayList<>();
        }

    }

    /**
     * Keeps the latest usable value of each measurement, labels the three tabs with it, then wires
     * the pager and tabs together in both directions.
     */
    private void setupTabs(GrowthChartModel growthChartModel) {


        int length = growthChartModel.getMeasurement().size();

        // Measurements are scanned in list order, and the last value of at least 1 wins. For
        // example, weights "3.2", "0.5", "4.5" give 4.5, and "0.5" is skipped because it is below
        // 1.
        for (int i = 0; i < length; i++) {
            if (!(AppUtils.parseDoubleSafe(growthChartModel.getMeasurement().get(i).getWeight()) < 1))
                weight = Float.parseFloat(growthChartModel.getMeasurement().get(i).getWeight());

            if (!(AppUtils.parseDoubleSafe(growthChartModel.getMeasurement().get(i).getHeight()) < 1))
                height = Float.parseFloat(growthChartModel.getMeasurement().get(i).getHeight());

            if (!(AppUtils.parseDoubleSafe(growthChartModel.getMeasurement().get(i).getHeadCircumference()) < 1))
                headCircumference = Float.parseFloat(growthChartModel.getMeasurement().get(i).getHeadCircumference());
        }


        // A zero means no usable value was found, so the title is shown without units; otherwise
        // the value is formatted by AppUtils.formatDecimal with precision 2 and followed by kg or
        // CM.
        if (weight != 0)
            chartLabels.add(getString(StringIds.weigth).toUpperCase() + " ( " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(weight + ""), 2) + " kg )");
        else
            chartLabels.add(getString(StringIds.weigth).toUpperCase());

        if (height != 0)
            chartLabels.add(getString(StringIds.height).toUpperCase() + " ( " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(height + ""), 2) + " CM )");
        else
            chartLabels.add(getString(StringIds.height).toUpperCase());

        if (headCircumference != 0)
            chartLabels.add(getString(StringIds.head_circ).toUpperCase() + " ( " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(headCircumference + ""), 2) + " CM )");
        else
            chartLabels.add(getString(StringIds.head_circ).toUpperCase());


        // Keeps all three chart pages in memory, so switching tabs does not recreate the
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new GrowthChartPagerAdapter(getSupportFragmentManager(), 3, growthChartModel, childId, profileId, gender, dateOfBirth, childName, growthDetail, showPopup, stageId, stageDate, isSampleUi);

        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager updates the selected tab, and the tab listener below moves the pager
        // back, which keeps the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Builds a pipe-separated analytics string such as "growth
                // chart|height|community". The first weight selection after opening with a detail
                // model becomes "growth chart|weight|ref2=blog_vaccination|community".
                currentTabPosition = tab.getPosition();
                String type;
                if (currentTabPosition == 0) {
                    type = "weight";
                    if (fromDetailModel) {
                        type = type + "|ref2=blog_vaccination";
                        fromDetailModel = false;
                    }
                } else if (currentTabPosition == 1) {
                    type = "height";
                } else {
                    type = "head";
                }
                String eVar42Value = "growth chart" + "|" + type + "|" + "community";
                EventTracker.trackRawMessage(eVar42Value);
                viewPager.setCurrentItem(currentTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Stops the parent from intercepting touches so that swipes reach the pager; returning
        // false lets the pager handle the event as usual.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views must be
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Each label becomes a custom tab view; getTabAt(i) relies on the adapter having at least
        // as many pages as there are labels.
        for (int i = 0; i < chartLabels.size(); i++) {
            View cView = LayoutInflater.from(this).inflate(LayoutIds.layout_custome_tab, null);
            TextView tvTitle = cView.findViewById(ViewIds.tvTitleTab);
            tvTitle.setText((CharSequence) chartLabels.get(i));
            tabLayout.getTabAt(i).setCustomView(cView);

        }
        // A preselected index of 2 is applied, while 3 or more is ignored and the pager stays on
        // its current page.
        if (chartLabels.size() > selectedTabPosition) {
            tabLayout.getTabAt(selectedTabPosition).getCustomView().setSelected(true);
            viewPager.setCurrentItem(selectedTabPosition);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

    }


    @Override
    public void onUserLoginStatusChange(boolean status, boolean loginStatusChanged, int actionTaken) {

    }

    /**
     * Without a network connection the refresh screen is shown, and onRefreshClick retries the
     * load.
     */
    public void loadGrowthChart() {
        if (AppUtils.isNetworkConnected(GrowthChartActivity.this)) {
            showProgressIndicator();
            chartLoader.requestChart(childId, gender, dateOfBirth);
        } else {
            showRefreshScreen();
        }

    }

    public boolean isLandingResultPending() {
        return landingResultPending;
    }

    public void setLandingResultPending(boolean landingResultPending) {
        this.landingResultPending = landingResultPending;
    }

    /**
     * Request 7777 with result 23 leaves for the vaccination landing page; any other result for
     * that request, such as a return from the login flow, reloads the child details.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777) {
            if (resultCode == 23) {
                finishActivityAndGoToLandingPageVaccination();
            } else {
                loadChildDetails();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Opened through a redirection URL, back only goes back.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            return;
        }

        // With the community tools ref tag, back either redirects to that tools page or simply
        // finishes. Otherwise, a notification launch goes to the vaccination landing page, a
        // pending save returns 5011, and in all remaining cases the default back runs.
        if (refTag.equalsIgnoreCase("communityparentingtools")) {
            if (isPageTypeFromVaccination) {
                PageTypeModel2 pageTypeModel = new PageTypeModel2();
                pageTypeModel.setPageTypeValue("communityparentingtools");
                ActivityRedirectionUtils.redirectToPage(mActivity, pageTypeModel, "", "");
                // The redirect is started first, and this activity finishes 300 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);

            } else {
                finish();
            }
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingPageVaccination();
            } else {
                if (isLandingResultPending()) {
                    setResult(5011, new Intent());
                    finish();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Uses the same sample-mode path as loadChildDetails; the non-sample path reloads only the
     * chart and does not fetch the user details again.
     */
    @Override
    public void onRefreshClick() {
        if (isSampleUi) {
            if (AppUtils.isNetworkConnected(GrowthChartActivity.this)) {
                showProgressIndicator();
                chartLoader.loadChart();
            } else {
                showRefreshScreen();
            }
        } else {
            loadGrowthChart();
        }
    }

    /**
     * Only re-reads the extras, which also clears the tab labels; no chart reload is started here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);

    }

    // Handling for dialog
    public void showChartDialog() {
        // Marks whether the dialog's date defaulted to today, rather than coming from the
        // stage_pre_selected_date extra.
        boolean isTodayTheDate = false;

        // A null or blank stage date is replaced by today's formatted date.
        if ((stageDate != null && stageDate.trim().length() == 0) || stageDate == null) {
            stageDate = AppUtils.getCurrentDateFormatted();
            isTodayTheDate = true;
        }

        growthDialog = new GrowthLogDialog(this, growthDetail, childId, stageId, stageName, stageDate, dateOfBirth, isTodayTheDate, new GrowthLogDialog.GrowthLogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSaveStart() {

            }

            // On success, labels are cleared before the reload so setupTabs adds a fresh set of
            // three, the dialog is closed and the landing result is marked pending. A failed save
            // changes nothing.
            @Override
            public void onSaveComplete(boolean success) {
                if (success) {


                    if (!chartLabels.isEmpty()) {
                        chartLabels.clear();
                    }

                    loadGrowthChart();
                    if (growthDialog.isShowing()) {
                        growthDialog.dismiss();
                    }
                    setLandingResultPending(true);

                }
            }

        }, GrowthLogDialog.GrowthLogSource.CHART_BOTTOM);
        // Back press and outside taps cannot dismiss the dialog.
        growthDialog.setCancelable(false);
        growthDialog.show();
        // The window is sized after show(), spanning the screen's width and only as tall as its
        // content.
        growthDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cleared so that later dialogs default to today instead of reusing the preselected stage
        // date.
        stageDate = "";
    }

}
