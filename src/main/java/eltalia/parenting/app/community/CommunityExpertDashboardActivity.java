/*
 * Shows a community expert's monthly earnings dashboard. onCreate binds the views, sets up the
 * activity and previous-month lists, and asks ExpertDashboardRequestHelper for the current month's
 * data using a month-year key. The helper answers through a listener. On success the returned
 * model is stored in a shared field, and populateDashboard writes it into the text views, progress
 * bar, cards and both adapters; errors and empty results switch to the refresh screen or the
 * no-dashboard layout. Tapping a previous month, or refreshing, reloads through loadDashboard with
 * the selected month, and the invoice button opens a web view carrying the loaded model's approval
 * and invoice fields.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventTracker;
import app.community.expert.ExpertDashboardRequestHelper;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.view.CustomProgressBarHorizontal;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.ExpertDashboardModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * currentMonthYear is shared state: month clicks overwrite it, and the refresh, daily-stats and
 * invoice handlers read it at click time, so they follow the last month the user picked.
 */
public class CommunityExpertDashboardActivity extends BaseCommunityActivity {

    private final String logTag = "CommunityExpertDashboardActivity";
    int counter = 0;
    Handler handler = new Handler();
    ExpertDashboardModel dashboardModel = null;
    TextView totalEarning;
    TextView totalEarningHeading;
    TextView monthlyRetainer;
    TextView bonusMessage;
    TextView monthlyBonus;
    TextView monthlyBonusHeading;
    TextView answersPerDay;
    TextView monthlyBonusPercentTitle;
    TextView target;
    TextView targetTitle;
    TextView targetInTime;
    TextView targetInTimeTitle;
    TextView monthlyBonusPercent;
    CustomProgressBarHorizontal progressBar;
    CardView prevMonthCard;
    CardView noPrevMonthCard;
    CardView activitiesCard;
    LinearLayout dashboardLayout;
    LinearLayout noDashboardLayout;
    LinearLayout invoiceLayout;
    NestedScrollView scrollView;
    RecyclerView activitiesRecycler;
    RecyclerView previousMonthRecycler;
    TextView viewDailyStats;
    TextView invoiceButton;
    TextView approveButton;
    ExpertActivityAdapter activitiesAdapter;
    PreviousMonthAdapter2 previousMonthAdapter;
    ExpertDashboardRequestHelper dashboardPresenter;
    /**
     * Pattern for the month key sent with each request and parsed back in the invoice handler:
     * two-digit month, a dash, four-digit year.
     */
    SimpleDateFormat monthYearFormat = new SimpleDateFormat("MM-yyyy");
    /**
     * Month key of the dashboard last requested; it starts empty and is set in onCreate before the
     * first load.
     */
    private String currentMonthYear = "";
    /**
     * Full name of the device's current month, used in the toolbar title only when no model
     * arrives (error, empty result or new user).
     */
    private String currentMonthName = "";

    /**
     * Turns an amount into display text: whole values drop the decimals, and fractional ones keep
     * two places or, when z is true, are rounded to a whole number. The value is first rounded to
     * two places, so 12.004 counts as whole and gives 12, 12.5 gives 12.50 (or 13 with z true),
     * and 12.0 gives 12.
     */
    public static String formatAmount(double d, boolean z) {
        String format;
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            DecimalFormat decimalFormat2 = new DecimalFormat("0.##");
            // Integer part of the two-place rounded value; the subtraction below isolates its
            // fractional remainder.
            int parseDouble = (int) Double.parseDouble(decimalFormat.format(d));
            if (Double.parseDouble(decimalFormat.format(d)) - parseDouble > 0.0d) {
                if (z) {
                    format = "" + Math.round(d);
                } else {
                    format = decimalFormat.format(d);
                }
            } else {
                // Formatting an int with 0.## prints no decimal point, so whole amounts appear
                // without trailing zeros.
                return "" + decimalFormat2.format(parseDouble);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as the formatted text not parsing back as a double, falls back to
            // Java's default string for the raw value.
            format = "" + d;
        }
        return format;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 5453) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // A missing extra reads as 0. The flag is stored as text, and the invoice handler
                // later sends this stored value.
                int flag = data.getIntExtra("approveFlag", 0);
                dashboardModel.setAproveFlag("" + flag);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_community_expert_dashboard_new);
        hideBottomToolBar();
        hideNestedScroll();
        baseCommunityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow just closes this screen.
                finish();
            }
        });
        scrollView = findViewById(ViewIds.nestedScrollView);
        totalEarning = findViewById(ViewIds.tvTotalEarning);
        totalEarningHeading = findViewById(ViewIds.tvTotalEarningHeading);
        monthlyRetainer = findViewById(ViewIds.tvMothlyRetainer);
        bonusMessage = findViewById(ViewIds.noOfQuePerWeek);
        activitiesRecycler = findViewById(ViewIds.rvActivities);
        previousMonthRecycler = findViewById(ViewIds.rvPreviousMonth);
        answersPerDay = findViewById(ViewIds.tvAnswerPerDay);
        progressBar = findViewById(ViewIds.progressBar);
        monthlyBonusHeading = findViewById(ViewIds.tvHeadingMonthlyBonus);
        monthlyBonus = findViewById(ViewIds.tvMothlyBonus);
        target = findViewById(ViewIds.tvTarget);
        targetTitle = findViewById(ViewIds.tvTargetTitle);
        targetInTime = findViewById(ViewIds.tvTarget30Min);
        targetInTimeTitle = findViewById(ViewIds.tvTarget30MinTitle);
        monthlyBonusPercent = findViewById(ViewIds.tvMothlyBonus1);
        monthlyBonusPercentTitle = findViewById(ViewIds.tvHeadingMonthlyBonus1);
        dashboardLayout = findViewById(ViewIds.llDashboard);
        noDashboardLayout = findViewById(ViewIds.llNoDashboard);
        noPrevMonthCard = findViewById(ViewIds.cvNoPrevMonth);
        prevMonthCard = findViewById(ViewIds.cvPrevMonth);
        activitiesCard = findViewById(ViewIds.cvActivities);
        viewDailyStats = findViewById(ViewIds.tvViewDailyStats);
        invoiceLayout = findViewById(ViewIds.llExpertInvoice);
        invoiceButton = findViewById(ViewIds.tvInvoiceExpert);
        approveButton = findViewById(ViewIds.tvApproveExpert);
        activitiesRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts with the still-null model and gets the loaded one through
        // setDashboardModel in populateDashboard.
        activitiesAdapter = new ExpertActivityAdapter(this, dashboardModel);
        activitiesRecycler.setAdapter(activitiesAdapter);
        previousMonthRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        final SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM");
        final Calendar calendar = Calendar.getInstance();
        // Both strings come from the same instant: the month key seeds the first request, and the
        // name labels the toolbar when no data comes back.
        currentMonthYear = monthYearFormat.format(calendar.getTime());
        currentMonthName = monthDateFormat.format(calendar.getTime());

        previousMonthAdapter = new PreviousMonthAdapter2(this, dashboardModel, new PreviousMonthAdapter2.MonthClickListener() {
            @Override
            public void onMonthClick(String month, int pos) {
                // Stored before loading so that refresh, daily stats and the invoice payload use
                // the chosen month.
                currentMonthYear = month;
                String trackMonth = "";
                // Positions 0 and 2 are tracked as last month and position 1 as second last; any
                // other position leaves the label empty, and trackDashboardView then sends
                // nothing.
                if (pos == 0 || pos == 2) {
                    trackMonth = "Last month";
                } else if (pos == 1) {
                    trackMonth = "Second last month";
                }
                trackDashboardView(trackMonth);
                loadDashboard(month);
            }
        });
        previousMonthRecycler.setAdapter(previousMonthAdapter);
        viewDailyStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens daily stats for whichever month key is current at click time.
                IntentUtils.startExpertPanelDailyStats(mActivity, currentMonthYear, false);
            }
        });

        // Built after the views and adapters because its callbacks touch them, and before
        // loadDashboard, which calls fetchDashboard on it.
        dashboardPresenter = new ExpertDashboardRequestHelper(new ExpertDashboardRequestHelper.DashboardListener() {
            @Override
            public void onSuccess(ExpertDashboardModel dashboardData) {
                dismissProgressIndicator();
                // Stored before populateDashboard, which reads only this field; onActivityResult
                // and the invoice click also read it later.
                dashboardModel = dashboardData;
                // Resets the scroll so a newly chosen month is seen from its top.
                scrollView.scrollTo(0, 0);
                if (dashboardModel.isInvoiceShow()) {
                    invoiceLayout.setVisibility(View.VISIBLE);
                } else {
                    invoiceLayout.setVisibility(View.GONE);
                }

                // An isNewUser value of 1 selects the no-dashboard layout; populateDashboard still
                // runs afterwards in both cases.
                if (dashboardData.getIsNewUser() == 1) {
                    noDashboardLayout.setVisibility(View.VISIBLE);
                    dashboardLayout.setVisibility(View.GONE);
                    addBackNavigationAndTitle(currentMonthName + "  " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);
                } else {
                    noDashboardLayout.setVisibility(View.GONE);
                    dashboardLayout.setVisibility(View.VISIBLE);
                }
                populateDashboard();
            }

            @Override
            public void onError(int type, String errorMessage) {
                // No model exists here, so the title falls back to the device's current month
                // name.
                addBackNavigationAndTitle(currentMonthName + " " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);
                dismissProgressIndicator();
                // The refresh screen lets the user retry through onRefreshClick.
                showRefreshScreen();
            }

            @Override
            public void onEmpty() {
                addBackNavigationAndTitle(currentMonthName + " " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);
                dismissProgressIndicator();
                scrollView.scrollTo(0, 0);
                noDashboardLayout.setVisibility(View.VISIBLE);
                dashboardLayout.setVisibility(View.GONE);
            }
        });

        // The first load is always the current month, and the tracking event is sent whether or
        // not the request succeeds.
        loadDashboard(currentMonthYear);
        trackDashboardView("Current month");
        checkInAppNotificationToShow.showSimple("communityexpertdashboard");
    }

    private void loadDashboard(String month) {
        // Without a connection no request is made; the refresh screen lets the user retry through
        // onRefreshClick.
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            dashboardPresenter.fetchDashboard(this, month);
        } else {
            showRefreshScreen();
        }
    }

    private void trackDashboardView(String monthOption) {
        // Null or blank labels send no event, which covers month positions that map to no label.
        if (monthOption == null || monthOption.trim().length() <= 0) {
            return;
        }
        // The event text joins three parts with pipes, e.g. "Expert dashboard|Current
        // month|community".
        EventTracker.trackRawMessage("Expert dashboard|" + monthOption + "|community");
    }

    /**
     * Copies the stored model into every view. It needs dashboardModel to be set, which onSuccess
     * does just before calling it.
     */
    private void populateDashboard() {
        addBackNavigationAndTitle(dashboardModel.getCurrentMonth() + " " + getResources().getString(StringIds.comm_expert_dashboard_txt), ToolbarColor.PINK);
        // A zero total shows only the zero-amount string. Otherwise the currency string comes
        // before the amount, formatted with two places when it has a fraction, so 1250.5 shows as
        // 1250.50.
        if (dashboardModel.getTotalEarnings() == 0)
            totalEarning.setText(getResources().getString(StringIds.comm_expert_dashboard_earning_r0) + " ");
        else
            totalEarning.setText(getResources().getString(StringIds.comm_expert_dashboard_earning_r) + " " + formatAmount(dashboardModel.getTotalEarnings(), false) + " ");
        totalEarningHeading.setText(dashboardModel.getTotalEarningHeader());
        // A value of -1 from the model marks no retainer and shows the zero-amount text instead of
        // a number.
        if (dashboardModel.getMonthlyRetainer() == -1)
            monthlyRetainer.setText(" " + getResources().getString(StringIds.comm_expert_dashboard_earning_r0) + " ");
        else
            monthlyRetainer.setText(" " + getResources().getString(StringIds.comm_expert_dashboard_earning_r) + " " + dashboardModel.getMonthlyRetainer() + " ");
        bonusMessage.setText(dashboardModel.getBonusMessage());
        // The bonus arrives as text; null or empty counts as zero.
        if (dashboardModel.getMonthlyBonus() == null || dashboardModel.getMonthlyBonus().contentEquals(""))
            monthlyBonus.setText(" " + getResources().getString(StringIds.comm_expert_dashboard_earning_r0) + " ");
        else
            monthlyBonus.setText(" " + getResources().getString(StringIds.comm_expert_dashboard_earning_r) + " " + dashboardModel.getMonthlyBonus() + " ");

        monthlyBonusHeading.setText(getResources().getString(StringIds.comm_expert_dashboard_average_questions_answers) + " " + dashboardModel.getPerdayAvgQues() + " " + getResources().getString(StringIds.comm_expert_dashboard_par_day));
        // The label is wrapped in u tags so that Html.fromHtml renders it underlined, like a link.
        viewDailyStats.setText(Html.fromHtml("<u>" + getResources().getString(StringIds.comm_expert_dashboard_daily_status) + "</u>"));

        String curravg = dashboardModel.getPerdayCurravgQues() + "";

        Spannable text = new SpannableString(getResources().getString(StringIds.comm_expert_dashboard_Current_average) + " " + curravg + " " + getResources().getString(StringIds.comm_expert_dashboard_answers_par_day));
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(ContextCompat.getColor(mActivity, ColorResources.gray800));

        // The bold span covers the first match of the average's text within the full sentence,
        // bounded by s and e.
        int s = text.toString().indexOf(curravg); //startIndex
        int e = text.toString().indexOf(curravg) + curravg.length(); //endindex
        text.setSpan(boldSpan, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answersPerDay.setText(text);

        // Ratio of the current daily average to the target average; for example, 3 against 5 gives
        // 0.6.
        float progress = (float) dashboardModel.getPerdayCurravgQues() / AppUtils.parseFloatSafe(dashboardModel.getPerdayAvgQues()+"");
        // A max of 1000 gives the bar tenth-of-a-percent steps, so a ratio of 0.6 becomes 600.
        progressBar.setMax(1000);
        // A tiny nonzero ratio such as 0.001 is raised to 0.003, which rounds to 3 of 1000, so any
        // nonzero progress shows at least 3 units.
        if (progress > 0 && progress < 0.003) {
            progress = 0.003f;
        }
        progressBar.setProgress(Math.round(progress * 1000));

        // Colour bands: up to 60% is red (0.6 itself is still red), above that up to 99% is amber,
        // and anything higher is green.
        if (progress <= 0.60) {
            progressBar.setProgressColor(ContextCompat.getColor(this, ColorResources.red700));
        } else if (progress <= 0.99) {
            progressBar.setProgressColor(ContextCompat.getColor(this, ColorResources.amber_yellow));
        } else if (progress > 0.99) {
            progressBar.setProgressColor(ContextCompat.getColor(this, ColorResources.green400));
        }

        // Both adapters get the new model on each load, so their lists follow the selected month.
        activitiesAdapter.setDashboardModel(dashboardModel);
        previousMonthAdapter.setDashboardModel(dashboardModel);

        // An empty previous-month list swaps in the placeholder card.
        if (dashboardModel.getPrevMonth().size() > 0) {
            prevMonthCard.setVisibility(View.VISIBLE);
            noPrevMonthCard.setVisibility(View.GONE);
        } else {
            prevMonthCard.setVisibility(View.GONE);
            noPrevMonthCard.setVisibility(View.VISIBLE);
        }
        // The activities card is hidden entirely when the model lists no activities.
        if (dashboardModel.getExpertActivitiesArr().size() > 0) {
            activitiesCard.setVisibility(View.VISIBLE);
        } else {
            activitiesCard.setVisibility(View.GONE);
        }

        monthlyBonusPercent.setText(" " + getResources().getString(StringIds.comm_expert_dashboard_earning_r) + " " + dashboardModel.getmonthlyBonusInPercent() + " ");
        monthlyBonusPercentTitle.setText(dashboardModel.getmonthlyBonusInPercentTitle());
        target.setText(dashboardModel.getAwaymonthlyTarget() + " ");
        targetTitle.setText(dashboardModel.getMonthlyTargetQuesTitle());
        targetInTime.setText(dashboardModel.getawayTargetInTime() + " ");
        targetInTimeTitle.setText(dashboardModel.getmonthlyTargetQuesInTimeTitle());
        // The listener is set again on each load. It reads dashboardModel and currentMonthYear
        // when tapped, not when it is set.
        invoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                try {
                    // If the month key does not parse, the calendar keeps the current time.
                    calendar.setTime(monthYearFormat.parse(currentMonthYear));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar.add(Calendar.MONTH, -1);
                monthYearFormat.format(calendar.getTime());
                // Payload passed to the web view along with the invoice URL. approveFlag and
                // isValueApprovable both carry the model's approve flag, which onActivityResult
                // updates on request 5453.
                JSONObject jsonObject = new JSONObject();
                try {
                        jsonObject.put("approveFlag", dashboardModel.getAproveFlag());
                    jsonObject.put("userType", "expert");
                    jsonObject.put("currentMonth", currentMonthYear);
                    jsonObject.put("totalAnscnt", dashboardModel.getValidAnswerCount());
                    jsonObject.put("invoiceLink", dashboardModel.getInvoiceUrl());
                    jsonObject.put("isValueApprovable", dashboardModel.getAproveFlag());
                    jsonObject.put("messageTxt", dashboardModel.getMsgText());
                    // Connectivity is checked at click time; when offline, a toast appears and
                    // nothing opens.
                    if (AppUtils.isNetworkConnected(CommunityExpertDashboardActivity.this)) {
                        IntentUtils.startCommunityWebViewForResult(CommunityExpertDashboardActivity.this, CommunityWebViewActivity.WebViewType.OPEN_DOC_DYNAMIC_URL, dashboardModel.getInvoiceUrl(), "", jsonObject);
                    } else {
                        Toast.makeText(CommunityExpertDashboardActivity.this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A failed put skips opening the web view, because the launch sits inside the
                    // same try block.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefreshClick() {
        // Retries the month last selected rather than the device's current month.
        loadDashboard(currentMonthYear);
    }

    /**
     * Login state changes need no handling on this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean resIsLoggedIn, int requestCode) {
    }
}
