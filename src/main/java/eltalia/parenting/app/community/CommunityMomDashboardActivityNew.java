/*
 * Shows a monthly earnings dashboard. onCreate binds the views, builds the two adapters and a
 * MomDashboardRequestHelper, and then requests the current month. The helper's callbacks choose
 * which layout is visible; on success they store the model and call bindDashboard, which fills in
 * the texts, adapters and cards. Picking a previous month, or pressing refresh, reloads through
 * loadDashboard. currentMonthYear is shared state: the invoice payload, the daily-stats screen and
 * refresh all read it. A web view opened for result can write an approve flag back into the model
 * through onActivityResult.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.MomDashboardModel;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.EventTracker;

import app.community.expert.MomDashboardRequestHelper;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class CommunityMomDashboardActivityNew extends BaseCommunityActivity {
    private final String tag = "CommunityMomDashboardActivityNew";

    Handler handler = new Handler();
    /**
     * Stays null until the first onSuccess callback. Both adapters are built with this null value
     * and only receive a real model in bindDashboard.
     */
    MomDashboardModel dashboardModel = null;
    MomDashboardRequestHelper dashboardLoader;

    int selectedMonthIndex = 0;

    TextView totalEarningText, viewDailyStatsText, invoiceExpertText, approveExpertText, totalEarningHeadingText;
    LinearLayout dashboardLayout, noDashboardLayout, expertInvoiceLayout;
    /**
     * currentMonthYear uses the "MM-yyyy" form and starts as the device's current month; picking a
     * previous month replaces it. currentMonthName is set once in onCreate and never changes, so
     * titles built from it always name the calendar month the screen opened in.
     */
    private String currentMonthYear = "", currentMonthName = "";
    CardView prevMonthCard, noPrevMonthCard, activitiesCard;

    ExpertActivitiesAdapter activitiesAdapter;
    PreviousMonthAdapter previousMonthAdapter;

    RecyclerView activitiesRecycler, previousMonthRecycler;

    NestedScrollView scrollView;


    /**
     * Shared by onCreate, the month-picker callback and the invoice click. It renders a two-digit
     * month, a dash and a four-digit year.
     */
    SimpleDateFormat monthYearFormat = new SimpleDateFormat("MM-yyyy");

    /**
     * Formats a value to two decimals first, so fractions under 0.005 count as whole. Worked
     * examples: 12.5 gives "12.50", or "13" via Math.round when isexpert is true; 12.0 gives "12";
     * 12.004 also gives "12". If parsing the formatted text throws, for example under a locale
     * that writes a decimal comma, the catch returns the raw double's string, such as "12.5".
     */
    public static String formatEarnings(double value, boolean isexpert) {
        try {
            NumberFormat numberFormat1 = new DecimalFormat("#0.00");
            NumberFormat numberformat2 = new DecimalFormat("0.##");

            boolean isDecimal = false;

            // The int cast truncates the two-decimal value, and the next line compares the
            // remainder against zero to detect a fractional part.
            int upperValue = (int) Double.parseDouble(numberFormat1.format(value));

            if (Double.parseDouble(numberFormat1.format(value)) - upperValue > 0) {
                isDecimal = true;
            }
            if (isDecimal) {
                if (isexpert)
                    return Math.round(value) + "";
                else
                    return numberFormat1.format(value);
            } else {
                return numberformat2.format(upperValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value + "";
    }

    /**
     * The result arrives asynchronously through the helper's callbacks, and each of them dismisses
     * the progress indicator shown here. When offline, the refresh screen is shown instead; its
     * onRefreshClick reloads currentMonthYear.
     */
    private void loadDashboard(String monthYear) {
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            dashboardLoader.fetchDashboard(this, monthYear);
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Sends the label as "Expert dashboard|<label>|community". A null or blank label sends
     * nothing, which is the case for month indexes above 2.
     */
    private void trackEvent(String lable) {
        String first = "Expert dashboard|";
        String last = "|community";
        if (lable != null && lable.trim().length() > 0) {
            EventTracker.trackRawMessage(first + lable + last);
        }
    }

    /**
     * Needs a non-null dashboardModel, and is only called from onSuccess. The title set here uses
     * the model's month, so it replaces any title set earlier in that callback.
     */
    private void bindDashboard() {
        addBackNavigationAndTitle(dashboardModel.getCurrentMonth() + " " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);

        // Zero earnings use their own string. Any other amount goes through formatEarnings with
        // isexpert false, so fractional amounts keep two decimals.
        if (dashboardModel.getTotalEarnings() == 0) {
            totalEarningText.setText(getResources().getString(StringIds.comm_expert_dashboard_earning_r0) + " ");//R0
        } else {
            totalEarningText.setText(getResources().getString(StringIds.comm_expert_dashboard_earning_r) + " " + formatEarnings(dashboardModel.getTotalEarnings(), false) + " ");
        }
        totalEarningHeadingText.setText(dashboardModel.getTotalEarningHeader());
        viewDailyStatsText.setText(Html.fromHtml("<u>" + getResources().getString(StringIds.comm_expert_dashboard_daily_status) + "</u>"));

        // The adapters were created with a null model, so each load must hand them the new one
        // here.
        activitiesAdapter.setModel(dashboardModel);
        previousMonthAdapter.setModel(dashboardModel);

        // Exactly one of the two previous-month cards is shown, depending on whether the list is
        // empty.
        if (dashboardModel.getPrevMonth().size() > 0) {
            prevMonthCard.setVisibility(View.VISIBLE);
            noPrevMonthCard.setVisibility(View.GONE);
        } else {
            noPrevMonthCard.setVisibility(View.VISIBLE);
            prevMonthCard.setVisibility(View.GONE);

        }

        if (dashboardModel.getExpertActivitiesArr().size() > 0) {
            activitiesCard.setVisibility(View.VISIBLE);
        } else {
            activitiesCard.setVisibility(View.GONE);
        }

        // The listener is re-registered on every bind. When clicked, it reads the dashboardModel
        // field, so it uses whichever model is current at that time.
        invoiceExpertText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                try {
                    // If parsing fails, the calendar keeps the current time before the one-month
                    // step back.
                    cal.setTime(monthYearFormat.parse(getMonthYear()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.add(Calendar.MONTH, -1);
                String selectedPrevMonth = monthYearFormat.format(cal.getTime());

                // The approve flag is sent under both approveFlag and isValueApprovable. A
                // JSONException only prints a stack trace, and nothing is opened.
                JSONObject postDataObject = new JSONObject();
                try {
                    postDataObject.put("approveFlag", dashboardModel.getAproveFlag());
                    postDataObject.put("userType", "mom");
                    postDataObject.put("currentMonth", getMonthYear());
                    postDataObject.put("totalAnscnt", dashboardModel.getValidAnswerCount());
                    postDataObject.put("invoiceLink", dashboardModel.getInvoiceUrl());
                    postDataObject.put("isValueApprovable", dashboardModel.getAproveFlag());
                    postDataObject.put("messageTxt", dashboardModel.getMsgText());
                    if (AppUtils.isNetworkConnected(CommunityMomDashboardActivityNew.this)) {
                        IntentUtils.startCommunityWebViewForResult(CommunityMomDashboardActivityNew.this, CommunityWebViewActivity.WebViewType.OPEN_DOC_DYNAMIC_URL,
                                dashboardModel.getInvoiceUrl(), "", postDataObject);
                    } else {
                        Toast.makeText(CommunityMomDashboardActivityNew.this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 5453 with RESULT_OK, the returned int extra is stored as a string. A missing
        // extra becomes "0".
        if (requestCode == 5453) {
            if (resultCode == Activity.RESULT_OK) {
                dashboardModel.setAproveFlag(data.getIntExtra("approveFlag", 0) + "");
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isChanged, int source) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById lookups below.
        setContentView(LayoutIds.activity_community_mom_panel_dashboard_new);
        hideBottomToolBar();
        hideNestedScroll();
        baseCommunityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        scrollView = findViewById(ViewIds.nestedScrollView);
        totalEarningText = findViewById(ViewIds.tvTotalEarning);
        totalEarningHeadingText = findViewById(ViewIds.tvTotalEarningHeading);
        activitiesRecycler = findViewById(ViewIds.rvActivities);
        previousMonthRecycler = findViewById(ViewIds.rvPreviousMonth);
        dashboardLayout = findViewById(ViewIds.llDashboard);
        noDashboardLayout = findViewById(ViewIds.llNoDashboard);
        noPrevMonthCard = findViewById(ViewIds.cvNoPrevMonth);
        prevMonthCard = findViewById(ViewIds.cvPrevMonth);
        activitiesCard = findViewById(ViewIds.cvActivities);
        viewDailyStatsText = findViewById(ViewIds.tvViewDailyStats);
        expertInvoiceLayout = findViewById(ViewIds.llExpertInvoice);
        invoiceExpertText = findViewById(ViewIds.tvInvoiceExpert);
        approveExpertText = findViewById(ViewIds.tvApproveExpert);

        // The adapter starts with a null model and is filled in by bindDashboard after the first
        // successful load.
        activitiesRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        activitiesAdapter = new ExpertActivitiesAdapter(this, dashboardModel);
        activitiesRecycler.setAdapter(activitiesAdapter);

        previousMonthRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        DateFormat monthName = new SimpleDateFormat("MMMM");

        Calendar cal = Calendar.getInstance();

        currentMonthYear = monthYearFormat.format(cal.getTime());
        currentMonthName = monthName.format(cal.getTime());

        // The chosen month becomes currentMonthYear before loading. This way refresh, the invoice
        // payload and daily stats all follow the selection. Selection indexes 0 to 2 map to
        // tracking labels, and any other index yields an empty label that trackEvent drops.
        previousMonthAdapter = new PreviousMonthAdapter(this, dashboardModel, new PreviousMonthAdapter.MonthClickListener() {
            @Override
            public void onMonthClicked(String month, int selectionIndex) {
                currentMonthYear = month;
                String lable = "";
                switch (selectionIndex) {
                    case 0:
                        lable = "Last month";
                        break;
                    case 1:
                        lable = "Second last month";
                        break;
                    case 2:
                        lable = "Third last month";
                        break;
                    default:
                        lable = "";
                }
                trackEvent(lable);
                loadDashboard(month);
            }
        });

        previousMonthRecycler.setAdapter(previousMonthAdapter);

        viewDailyStatsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the currently selected month, not necessarily the calendar month.
                IntentUtils.startMomPanelDailyStats(mActivity, getMonthYear(), false);
            }
        });

        // The loader must exist before the first loadDashboard call at the end of onCreate,
        // because loadDashboard calls it directly.
        dashboardLoader = new MomDashboardRequestHelper(new MomDashboardRequestHelper.MomDashboardCallback() {
            @Override
            public void onSuccess(MomDashboardModel model) {
                dismissProgressIndicator();
                dashboardModel = model;
                // Resets the scroll position so each newly loaded month starts at the top.
                scrollView.scrollTo(0, 0);

                if (model.isInvoiceShow()) {
                    expertInvoiceLayout.setVisibility(View.VISIBLE);
                } else {
                    expertInvoiceLayout.setVisibility(View.GONE);
                }
                // For a new user, the empty layout is shown and a title built from
                // currentMonthName is set. bindDashboard still runs afterwards and retitles the
                // screen with the model's month.
                if (model.getIsNewUser() == 1) {
                    noDashboardLayout.setVisibility(View.VISIBLE);
                    dashboardLayout.setVisibility(View.GONE);
                    addBackNavigationAndTitle(getMonthName() + "  " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);
                } else {
                    noDashboardLayout.setVisibility(View.GONE);
                    dashboardLayout.setVisibility(View.VISIBLE);
                }


                bindDashboard();
            }

            @Override
            public void onNoData() {
                addBackNavigationAndTitle(getMonthName() + " " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);
                dismissProgressIndicator();
                scrollView.scrollTo(0, 0);

                noDashboardLayout.setVisibility(View.VISIBLE);
                dashboardLayout.setVisibility(View.GONE);

            }

            @Override
            public void onError(int err, String msg) {
                addBackNavigationAndTitle(getMonthName() + " " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);
                dismissProgressIndicator();
                showRefreshScreen();
            }
        });
        // Loads the current month first; the tracking call that follows reports it as "Current
        // month".
        loadDashboard(currentMonthYear);

        trackEvent("Current month");
        checkInAppNotificationToShow.showSimple("communitymompaneldashboard");

    }

    @Override
    public void onRefreshClick() {
        loadDashboard(currentMonthYear);
    }

    private String getMonthYear() {
        return currentMonthYear;
    }

    private String getMonthName() {
        return currentMonthName;
    }
}
