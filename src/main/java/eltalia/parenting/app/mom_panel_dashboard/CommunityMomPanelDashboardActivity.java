/*
 * Shows a month's earnings dashboard for a mom panel user and lets them switch months, read
 * eligibility details and open an invoice page. onCreate binds the views, attaches list adapters
 * before any data exists, and asks for the current month through loadDashboard. The
 * MomPanelDashboardHelper callback stores the response in dashboardData, and showDashboard pushes
 * that object into every adapter and shows or hides each section. currentMonthYear is state shared
 * by the month list, the daily-stats links, refresh and the invoice payload, so whichever month
 * was picked last drives all of them. The eligibility dialog builds its tables in code from the
 * same dashboardData.
 */
package eltalia.parenting.app.mom_panel_dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.community.expert.MomPanelDashboardHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.InvoiceModel;
import momstats.DashboardActivitiesAdapter;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityMomPanelDashboardActivity extends BaseCommunityActivity {

    /**
     * Pattern for the month key sent to the dashboard request, for example month 3 formats as
     * "03-" followed by the four-digit year; the invoice click also parses currentMonthYear with
     * it.
     */
    SimpleDateFormat fmtOut = new SimpleDateFormat("MM-yyyy");
    private LinearLayout noDashboardLayout, dashboardLayout, expertMomLayout, bonusPayLayout, basePayLayout,
            lowerPayLayout, paramForCalWarningLayout;

    public TextView totalEarningHeading, totalEarningAmount, totalEarningText, viewDailyStats,
            previousMonthHeading, invoiceMom, approveMom;
    private TextView knowMore, paymentParams, paramForCalWarning, paymentCalculation, viewDailyStatsPaymentCal, basePay;
    private RecyclerView activitiesList, previousMonthList, paymentParamsList, paymentCalculationList, lowerPayList,
            basePayList, bonusPayList;
    private CardView paymentParamsCard, paymentCalculationCard, basePayCard;
    private DashboardActivitiesAdapter activitiesAdapter;
    private PreviousMonthAdapter previousMonthAdapter;
    private PaymentParamsAdapter paymentParamsAdapter;
    private PaymentCalculationAdapter paymentCalculationAdapter;
    private LowerPayAdapter lowerPayAdapter;
    private BasePayAdapter basePayAdapter;
    private BonusPayAdapter bonusPayAdapter;
    /**
     * Stays null until the first successful load; onSuccess replaces it with each new response,
     * and the invoice listener captures the data passed to showDashboard at that time.
     */
    public DashboardData dashboardData;
    private NestedScrollView nestedScrollView;
    private CardView noPrevMonthCard, prevMonthCard, activitiesCard;
    /**
     * currentMonthYear starts as the current month and is overwritten when a previous month is
     * picked, so later reloads and links use the picked month.
     */
    private String currentMonthYear = "", monthName = "";
    /**
     * Only written by onActivityResult, which stores the returned approve flag as a string.
     */
    private InvoiceModel invoiceModel = new InvoiceModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(LayoutIds.activity_community_mom_panel_dashboard);
        hideBottomToolBar();
        hideNestedScroll();

        nestedScrollView = findViewById(ViewIds.nestedScrollView);

        noDashboardLayout = findViewById(ViewIds.llNoDashboard);
        dashboardLayout = findViewById(ViewIds.llDashboard);

        totalEarningHeading = findViewById(ViewIds.tvTotalEarningHeading);
        totalEarningAmount = findViewById(ViewIds.tvTotalEarningAmount);
        totalEarningText = findViewById(ViewIds.tvTotalEarningText);
        viewDailyStats = findViewById(ViewIds.tvViewDailyStats);
        previousMonthHeading = findViewById(ViewIds.tvPreviousMonthHeading);
        knowMore = findViewById(ViewIds.tvKnowMore);
        paymentParams = findViewById(ViewIds.tvPaymentParams);
        paramForCalWarningLayout = findViewById(ViewIds.llParamForCalWarning);
        paramForCalWarning = findViewById(ViewIds.tvParamForCalWarning);
        paymentCalculation = findViewById(ViewIds.tvPaymentCalculation);
        viewDailyStatsPaymentCal = findViewById(ViewIds.tvViewDailyStatsPaymentCal);
        basePay = findViewById(ViewIds.tvBasePay);
        activitiesList = findViewById(ViewIds.rvActivities);
        previousMonthList = findViewById(ViewIds.rvPreviousMonth);
        paymentParamsList = findViewById(ViewIds.rvPaymentParams);
        paymentCalculationList = findViewById(ViewIds.rvPaymentCalculation);
        lowerPayList = findViewById(ViewIds.rvLowerPay);
        basePayList = findViewById(ViewIds.rvBasePay);
        bonusPayList = findViewById(ViewIds.rvBonusPay);
        paymentParamsCard = findViewById(ViewIds.cvPaymentParams);
        paymentCalculationCard = findViewById(ViewIds.cvPaymentCalculation);
        basePayCard = findViewById(ViewIds.cvBasePay);
        bonusPayLayout = findViewById(ViewIds.llBonusPay);
        basePayLayout = findViewById(ViewIds.llBasePay);
        lowerPayLayout = findViewById(ViewIds.llLowerPay);
        noPrevMonthCard = findViewById(ViewIds.cvNoPrevMonth);
        prevMonthCard = findViewById(ViewIds.cvPrevMonth);
        activitiesCard = findViewById(ViewIds.cvActivities);

        expertMomLayout = findViewById(ViewIds.llExpertMom);
        invoiceMom = findViewById(ViewIds.tvInvoiceMom);
        approveMom = findViewById(ViewIds.tvApproveMom);

        // dashboardData is still null at this point, so each adapter starts without data and is
        // filled later through setData in showDashboard.
        activitiesList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        activitiesAdapter = new DashboardActivitiesAdapter(CommunityMomPanelDashboardActivity.this, dashboardData);
        activitiesList.setAdapter(activitiesAdapter);

        previousMonthList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        SimpleDateFormat fmtOut1 = new SimpleDateFormat("MMMM");
        Calendar calendar = Calendar.getInstance();
        // Formats today with the shared "MM-yyyy" pattern, giving the key for the first
        // loadDashboard call at the end of onCreate.
        currentMonthYear = fmtOut.format(calendar.getTime());
        monthName = fmtOut1.format(calendar.getTime());
        previousMonthAdapter = new PreviousMonthAdapter(CommunityMomPanelDashboardActivity.this, dashboardData,
                new PreviousMonthAdapter.PreviousMonthClickListener() {
                    @Override
                    public void onItemClick(String value, int position) {
                        // The picked value is stored before the reload so that the daily-stats
                        // links, refresh and the invoice payload all follow the month now on
                        // screen.
                        currentMonthYear = value;
                        loadDashboard(value);
                    }
                });
        previousMonthList.setAdapter(previousMonthAdapter);

        viewDailyStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens daily stats for whatever month is currently selected, not always the
                // current calendar month.
                IntentUtils.startMomPanelDailyStats(mActivity, currentMonthYear, false);
            }
        });

        paymentParamsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        paymentParamsAdapter = new PaymentParamsAdapter(CommunityMomPanelDashboardActivity.this, dashboardData);
        paymentParamsList.setAdapter(paymentParamsAdapter);

        knowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only opens when the eligibility list has at least one item; a null or
                // empty list shows a toast instead.
                if (null != dashboardData.getEligibilityList() && dashboardData.getEligibilityList().size() > 0)
                    showEligibilityDialog();
                else
                    Toast.makeText(CommunityMomPanelDashboardActivity.this, getString(StringIds.comm_mom_dashboard_no_eligible_month), Toast.LENGTH_LONG).show();
            }
        });

        paymentCalculationList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        paymentCalculationAdapter = new PaymentCalculationAdapter(CommunityMomPanelDashboardActivity.this, dashboardData);
        paymentCalculationList.setAdapter(paymentCalculationAdapter);

        viewDailyStatsPaymentCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same destination and month as the other daily-stats link, so both stay in step
                // with currentMonthYear.
                IntentUtils.startMomPanelDailyStats(mActivity, currentMonthYear, false);
            }
        });

        lowerPayList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        lowerPayAdapter = new LowerPayAdapter(CommunityMomPanelDashboardActivity.this, dashboardData);
        lowerPayList.setAdapter(lowerPayAdapter);

        basePayList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        basePayAdapter = new BasePayAdapter(CommunityMomPanelDashboardActivity.this, dashboardData);
        basePayList.setAdapter(basePayAdapter);

        bonusPayList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        bonusPayAdapter = new BonusPayAdapter(CommunityMomPanelDashboardActivity.this, dashboardData);
        bonusPayList.setAdapter(bonusPayAdapter);

        // Initial load for the current month; every adapter and listener above must already exist
        // because showDashboard calls setData on each of them.
        loadDashboard(currentMonthYear);
    }

    /**
     * Builds a dialog with two tables filled in code, a month-and-payment table from the
     * eligibility list and a label-and-value table from the average list, plus a heading and an
     * info text. Each column is a RobotoTextView added to a TableRow; rows are added to
     * TableLayouts found in the dialog layout. The dialog can be closed with the cross icon or by
     * cancelling, since setCancelable is true.
     */
    public void showEligibilityDialog() {
        String title = dashboardData.getEligibilityDialogHeading();
        final Dialog eligibilityDialog = new Dialog(mActivity);
        // A transparent window background lets the drawables in the dialog layout set the visible
        // shape.
        eligibilityDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The title feature must be requested before setContentView, otherwise the request throws.
        eligibilityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        eligibilityDialog.setCancelable(true);
        eligibilityDialog.setContentView(LayoutIds.layout_param_consider_for_calculation_dialog);

        TextView txtDialogHeading = eligibilityDialog.findViewById(ViewIds.txtDialogHeading);
        txtDialogHeading.setText(title);

        IconFontFace icCross = eligibilityDialog.findViewById(ViewIds.icCross);
        icCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eligibilityDialog.dismiss();
            }
        });

        ArrayList<DashboardData.EligibilityItem> eligibilityArray = dashboardData.getEligibilityList();
        if (null != eligibilityArray && eligibilityArray.size() > 0) {
            TableLayout tbEligibilityCalculation = eligibilityDialog.findViewById(ViewIds.tbEligibilityCalculation);
            // The heading row has three cells weighted 1.5, 0.01 and 1.5 against a weight sum of
            // 3; the middle empty cell with a gray200 background forms a thin divider between the
            // two wide columns.
            TableRow statsHeadingRow = new TableRow(mActivity); //first row head
            // Row height is computed by AppUtils.dpToPxByDensity from 32 and matches the cell
            // heights below, so all rows line up.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPxByDensity(mActivity, 32), 1f);
            statsHeadingRow.setLayoutParams(lp);
            statsHeadingRow.setGravity(Gravity.CENTER);
            statsHeadingRow.setWeightSum(3);
            statsHeadingRow.setBackgroundResource(DrawableIds.top_rounded_gray100_box);

            RobotoTextView robTxtMMDD = new RobotoTextView(mActivity);
            robTxtMMDD.setText(dashboardData.getMonthColumnHeading());
            // rowParam is shared by the month and payment heading cells and by both cells of the
            // last data row.
            TableRow.LayoutParams rowParam = new TableRow.LayoutParams(0, (int) AppUtils.dpToPxByDensity(mActivity, 32), 1.5f);
            robTxtMMDD.setLayoutParams(rowParam);
            robTxtMMDD.setGravity(Gravity.CENTER);
            robTxtMMDD.setTextAppearance(mActivity, StyleIds.Heading1_1);
            robTxtMMDD.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray600));
            robTxtMMDD.setTextSize(14);
            statsHeadingRow.addView(robTxtMMDD);

            RobotoTextView emptyRobotoTextView1 = new RobotoTextView(mActivity);
            emptyRobotoTextView1.setText("");
            TableRow.LayoutParams rowParam1 = new TableRow.LayoutParams(0, (int) AppUtils.dpToPxByDensity(mActivity, 32), 0.01f);
            emptyRobotoTextView1.setLayoutParams(rowParam1);
            emptyRobotoTextView1.setGravity(Gravity.CENTER);
            emptyRobotoTextView1.setTextAppearance(mActivity, StyleIds.Body3_RBRegular_Gray500);
            emptyRobotoTextView1.setBackground(ContextCompat.getDrawable(mActivity, ColorResources.gray200));
            emptyRobotoTextView1.setTextSize(14);
            statsHeadingRow.addView(emptyRobotoTextView1);

            RobotoTextView robTxtPayment = new RobotoTextView(mActivity);
            robTxtPayment.setText(dashboardData.getPaymentColumnHeading());
            robTxtPayment.setLayoutParams(rowParam);
            robTxtPayment.setGravity(Gravity.CENTER);
            robTxtPayment.setTextAppearance(mActivity, StyleIds.Heading1_1);
            robTxtPayment.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray600));
            robTxtPayment.setTextSize(14);
            statsHeadingRow.addView(robTxtPayment);
            tbEligibilityCalculation.addView(statsHeadingRow);

            // Each eligibility item becomes one row; only the final index takes the first branch,
            // so a one-item list gets a single row styled like the heading.
            for (int i = 0; i < eligibilityArray.size(); i++) {
                // The last row uses the heading's text style and gray600 color on a bottom-rounded
                // background, so it stands out from the rows above it.
                if (i == eligibilityArray.size() - 1) {
                    // last row is styled like the heading row
                    TableRow statsRow = new TableRow(mActivity);
                    TableRow.LayoutParams lpAllValues = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPxByDensity(mActivity, 32), 1f);
                    statsRow.setLayoutParams(lpAllValues);
                    statsRow.setGravity(Gravity.CENTER);
                    statsRow.setWeightSum(3);
                    statsRow.setBackgroundResource(DrawableIds.bottom_radius_gray100);
                    RobotoTextView robTxtMMDDRow = new RobotoTextView(mActivity);
                    robTxtMMDDRow.setText(eligibilityArray.get(i).getMonth());
                    robTxtMMDDRow.setLayoutParams(rowParam);
                    robTxtMMDDRow.setGravity(Gravity.CENTER);
                    robTxtMMDDRow.setTextAppearance(mActivity, StyleIds.Heading1_1);
                    robTxtMMDDRow.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray600));
                    robTxtMMDDRow.setTextSize(14);
                    statsRow.addView(robTxtMMDDRow);

                    RobotoTextView emptyRobotoTextView = new RobotoTextView(mActivity);
                    emptyRobotoTextView.setText("");
                    emptyRobotoTextView.setLayoutParams(new TableRow.LayoutParams(0, (int) AppUtils.dpToPxByDensity(mActivity, 32), 0.01f));
                    emptyRobotoTextView.setGravity(Gravity.CENTER);
                    emptyRobotoTextView.setTextAppearance(mActivity, StyleIds.Body3_RBRegular_Gray500);
                    emptyRobotoTextView.setBackground(ContextCompat.getDrawable(mActivity, ColorResources.gray200));
                    emptyRobotoTextView.setTextSize(14);
                    statsRow.addView(emptyRobotoTextView);

                    RobotoTextView robTxtPaymentHeadingRow = new RobotoTextView(mActivity);
                    robTxtPaymentHeadingRow.setText(eligibilityArray.get(i).getPayment());
                    robTxtPaymentHeadingRow.setLayoutParams(rowParam);
                    robTxtPaymentHeadingRow.setGravity(Gravity.CENTER);
                    robTxtPaymentHeadingRow.setTextAppearance(mActivity, StyleIds.Heading1_1);
                    robTxtPaymentHeadingRow.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray600));
                    robTxtPaymentHeadingRow.setTextSize(14);
                    statsRow.addView(robTxtPaymentHeadingRow);
                    tbEligibilityCalculation.addView(statsRow);
                } else {
                    // Rows other than the last reuse the heading row's lp and use the lighter body
                    // style for both text cells.
                    TableRow statsRow = new TableRow(mActivity);
                    statsRow.setLayoutParams(lp);
                    statsRow.setGravity(Gravity.CENTER);
                    statsRow.setWeightSum(3);
                    statsRow.setBackgroundResource(DrawableIds.bottom_radius_gray100);
                    RobotoTextView robTxtMMDDRow = new RobotoTextView(mActivity);
                    robTxtMMDDRow.setText(eligibilityArray.get(i).getMonth());
                    // A fresh 1.5-weight params object per row, shared only by the two text cells
                    // of that row.
                    TableRow.LayoutParams rowParam2 = new TableRow.LayoutParams(0, (int) AppUtils.dpToPxByDensity(mActivity, 32), 1.5f);
                    robTxtMMDDRow.setLayoutParams(rowParam2);
                    robTxtMMDDRow.setGravity(Gravity.CENTER);
                    robTxtMMDDRow.setTextAppearance(mActivity, StyleIds.Body3_RBRegular_Gray500);
                    robTxtMMDDRow.setTextSize(14);
                    statsRow.addView(robTxtMMDDRow);

                    RobotoTextView emptyRobotoTextView = new RobotoTextView(mActivity);
                    emptyRobotoTextView.setText("");
                    TableRow.LayoutParams rowParam11 = new TableRow.LayoutParams(0, (int) AppUtils.dpToPxByDensity(mActivity, 32), 0.01f);
                    emptyRobotoTextView.setLayoutParams(rowParam11);
                    emptyRobotoTextView.setGravity(Gravity.CENTER);
                    emptyRobotoTextView.setTextAppearance(mActivity, StyleIds.Body3_RBRegular_Gray500);
                    emptyRobotoTextView.setBackground(ContextCompat.getDrawable(mActivity, ColorResources.gray200));
                    emptyRobotoTextView.setTextSize(14);
                    statsRow.addView(emptyRobotoTextView);

                    RobotoTextView robTxtPaymentHeadingRow = new RobotoTextView(mActivity);
                    robTxtPaymentHeadingRow.setText(eligibilityArray.get(i).getPayment());
                    robTxtPaymentHeadingRow.setLayoutParams(rowParam2);
                    robTxtPaymentHeadingRow.setGravity(Gravity.CENTER);
                    robTxtPaymentHeadingRow.setTextAppearance(mActivity, StyleIds.Body3_RBRegular_Gray500);
                    robTxtPaymentHeadingRow.setTextSize(14);
                    statsRow.addView(robTxtPaymentHeadingRow);
                    tbEligibilityCalculation.addView(statsRow);
                }
            }
        }

        // The average table is filled independently of the eligibility table, so either can appear
        // without the other.
        ArrayList<DashboardData.AverageItem> averageArray = dashboardData.getAverageList();
        if (null != averageArray && averageArray.size() > 0) {
            TableLayout tbEligibilityCalculation = eligibilityDialog.findViewById(ViewIds.tbEligibilityCalculationAverage);

            // One row per average item, each with a "label: " cell followed by a value cell; both
            // sized to their content, so the rows do not form aligned columns.
            for (int index = 0; index < averageArray.size(); index++) {
                TableRow statsHeadingRow = new TableRow(mActivity);
                statsHeadingRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                statsHeadingRow.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                RobotoTextView robTxtMMDD = new RobotoTextView(mActivity);
                // For example, a label of "Answers" renders as "Answers: " before the value cell.
                robTxtMMDD.setText(String.format("%s: ", averageArray.get(index).getLabel()));
                TableRow.LayoutParams rowParam1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                robTxtMMDD.setLayoutParams(rowParam1);
                robTxtMMDD.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                robTxtMMDD.setTextAppearance(mActivity, StyleIds.Body2_RBBold_Gray700);
                robTxtMMDD.setTextSize(14);
                statsHeadingRow.addView(robTxtMMDD);

                RobotoTextView robTxtMMDDValue = new RobotoTextView(mActivity);
                robTxtMMDDValue.setText(averageArray.get(index).getValue());
                robTxtMMDDValue.setLayoutParams(rowParam1);
                robTxtMMDDValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                robTxtMMDDValue.setTextAppearance(mActivity, StyleIds.Body2_RBBold_Gray700);
                robTxtMMDDValue.setTextSize(14);
                statsHeadingRow.addView(robTxtMMDDValue);
                tbEligibilityCalculation.addView(statsHeadingRow);
            }
        }

        // The info text is set whether or not the tables above got any rows.
        TextView txtEligibilityCalInfo = eligibilityDialog.findViewById(ViewIds.txtEligibilityCalInfo);
        txtEligibilityCalInfo.setText(dashboardData.getEligibilityCalInfo());

        // Shown only after all rows are added.
        eligibilityDialog.show();
    }

    /**
     * Requests dashboard data for one month key through MomPanelDashboardHelper. While offline it
     * makes no request and shows the refresh screen instead. Every callback hides the progress
     * indicator first, so the indicator never outlives the request.
     */
    private void loadDashboard(String value) {
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            new MomPanelDashboardHelper(new MomPanelDashboardHelper.DashboardCallback() {
                @Override
                public void onSuccess(DashboardData response) {
                    dismissProgressIndicator();
                    // dashboardData is replaced before showDashboard runs, so click handlers that
                    // read the field, such as know-more, see the new month.
                    dashboardData = response;
                    noDashboardLayout.setVisibility(View.GONE);
                    dashboardLayout.setVisibility(View.VISIBLE);
                    showDashboard(dashboardData);
                }

                // An empty result hides the dashboard and shows the no-dashboard layout;
                // dashboardData keeps its previous value.
                @Override
                public void onEmpty() {
                    dismissProgressIndicator();
                    noDashboardLayout.setVisibility(View.VISIBLE);
                    dashboardLayout.setVisibility(View.GONE);
                }

                // On error only a toast appears; both layouts keep their current visibility, so
                // the previous month's data stays on screen.
                @Override
                public void onError(int status, String error) {
                    dismissProgressIndicator();
                    Toast.makeText(mActivity, getString(StringIds.splash_data_error), Toast.LENGTH_SHORT).show();
                }
            }).loadDashboard(this, value);
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Copies one response into the views: the toolbar title, the earnings block, all seven
     * adapters, the text labels and the visibility of each card. It also re-binds the invoice
     * click listener so it captures this response.
     */
    private void showDashboard(DashboardData data) {
        // The expert section follows isExpertMom on every load, so it hides again if a later month
        // returns false.
        if (data.isExpertMom()) {
            expertMomLayout.setVisibility(View.VISIBLE);
        } else {
            expertMomLayout.setVisibility(View.GONE);
        }

        totalEarningHeading.setText(data.getTotalEarningHeading());
        // A null or empty dashboard month skips the title and earnings block, but the adapters and
        // sections below are still updated.
        if (null != data.getDashboardMonth() && !data.getDashboardMonth().contentEquals("")) {
            try {
                // The month key is read as "MM-yyyy"; for "11-" followed by a year, monthVal is 11
                // and getMonths()[10] gives the default locale's eleventh month name.
                String[] month = data.getDashboardMonth().split("-");
                int monthVal = Integer.parseInt(month[0]);
                DateFormatSymbols dfs = new DateFormatSymbols();
                String str_month = dfs.getMonths()[monthVal - 1];
                // The title is the month name followed by " dashboard", on a pink toolbar.
                addBackNavigationAndTitle(str_month + " dashboard", BaseCommunityActivity.ToolbarColor.PINK);
                // Local pattern equal to the field, used only to build today's key for the
                // comparison below.
                SimpleDateFormat fmtOut = new SimpleDateFormat("MM-yyyy");
                Date date = new Date();
                String dt = fmtOut.format(date);

                // A dashboard for the current month shows the earnings text and hides the amount;
                // any other month shows the amount and hides the text.
                if (data.getDashboardMonth().equals(dt)) {
                    totalEarningHeading.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray700));
                    totalEarningText.setText(data.getTotalEarningText());
                    totalEarningAmount.setVisibility(View.GONE);
                    totalEarningText.setVisibility(View.VISIBLE);
                } else {
                    totalEarningHeading.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray500));
                    // The amount is parsed as a double; a positive value is shown after the
                    // currency label, while zero or a negative value uses the zero-earnings
                    // string. A null or non-numeric amount throws, and the catch below skips the
                    // remaining visibility changes in this block.
                    if (Double.parseDouble(data.getTotalEarningAmount()) > 0)
                        totalEarningAmount.setText(getResources().getString(StringIds.comm_expert_dashboard_earning_r) + " " + data.getTotalEarningAmount() + " ");
                    else
                        totalEarningAmount.setText(getResources().getString(StringIds.comm_expert_dashboard_earning_r0));
                    totalEarningAmount.setVisibility(View.VISIBLE);
                    totalEarningText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All adapters receive the same response object and each reads its own part of it.
        activitiesAdapter.setData(data);
        previousMonthAdapter.setData(data);
        paymentParamsAdapter.setData(data);
        paymentCalculationAdapter.setData(data);
        basePayAdapter.setData(data);
        bonusPayAdapter.setData(data);
        lowerPayAdapter.setData(data);

        // Wrapping a resource string in <u> tags and passing it through Html.fromHtml underlines
        // the link-style labels.
        viewDailyStats.setText(Html.fromHtml("<u>" + getResources().getString(StringIds.comm_expert_dashboard_daily_status) + "</u>"));
        paymentParams.setText(data.getPaymentParamsText());
        // The warning row appears only for a non-empty message; otherwise the text is cleared and
        // the row hidden so an earlier month's warning does not remain.
        if (null != data.getParamForCalWarning() && !data.getParamForCalWarning().contentEquals("")) {
            paramForCalWarning.setText(data.getParamForCalWarning());
            paramForCalWarningLayout.setVisibility(View.VISIBLE);
        } else {
            paramForCalWarning.setText("");
            paramForCalWarningLayout.setVisibility(View.GONE);
        }
        knowMore.setText(Html.fromHtml("<u>" + getResources().getString(StringIds.comm_mom_dashboard_know_more) + "</u>"));
        viewDailyStatsPaymentCal.setText(Html.fromHtml("<u>" + getResources().getString(StringIds.comm_mom_dashboard_view_daily_stat) + "</u>"));
        paymentCalculation.setText(data.getPaymentCalculationText());
        basePay.setText(data.getBasePayText());

        // The know-more link is shown only when previous months exist, alongside the
        // previous-month card.
        if (data.getPreviousMonths().size() > 0) {
            prevMonthCard.setVisibility(View.VISIBLE);
            noPrevMonthCard.setVisibility(View.GONE);
            knowMore.setVisibility(View.VISIBLE);
        } else {
            prevMonthCard.setVisibility(View.GONE);
            noPrevMonthCard.setVisibility(View.VISIBLE);
            knowMore.setVisibility(View.GONE);
        }

        if (data.getPaymentParams().size() > 0)
            paymentParamsCard.setVisibility(View.VISIBLE);
        else
            paymentParamsCard.setVisibility(View.GONE);

        if (data.getBonusPayList().size() > 0)
            bonusPayLayout.setVisibility(View.VISIBLE);
        else
            bonusPayLayout.setVisibility(View.GONE);

        if (data.getBasePayList().size() > 0)
            basePayLayout.setVisibility(View.VISIBLE);
        else
            basePayLayout.setVisibility(View.GONE);

        if (data.getLowerPayList().size() > 0)
            lowerPayLayout.setVisibility(View.VISIBLE);
        else
            lowerPayLayout.setVisibility(View.GONE);

        // The base pay card is hidden only when the bonus, base and lower pay lists are all empty
        // and the user is not an expert mom; any one of these conditions keeps it visible.
        if (data.getBonusPayList().size() == 0 && data.getBasePayList().size() == 0 && data.getLowerPayList().size() == 0 && !data.isExpertMom())
            basePayCard.setVisibility(View.GONE);
        else
            basePayCard.setVisibility(View.VISIBLE);

        // The activities card is hidden after every load, whatever the activities adapter holds.
        activitiesCard.setVisibility(View.GONE);
        // Set again on each load, so a click uses the data from the most recent showDashboard call
        // and the month in currentMonthYear at click time.
        invoiceMom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    Calendar c = Calendar.getInstance();
                    try {
                        c.setTime(fmtOut.parse(currentMonthYear));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    c.add(Calendar.MONTH, -1);
                    String prevMonth = fmtOut.format(c.getTime());
                    // The JSON payload sent with the web view carries the approve flag, a fixed
                    // user type of "mom", the selected month, the answer count, the invoice link
                    // and the message text.
                    JSONObject jParam = new JSONObject();
                    try {
                        jParam.put("approveFlag", data.getApproveFlag());
                        jParam.put("userType", "mom");
                        jParam.put("currentMonth", currentMonthYear);
                        jParam.put("totalAnscnt", data.getTotalAnswerCount());
                        jParam.put("invoiceLink", data.getInvoiceLink());
                        jParam.put("messageTxt", data.getMessageText());

                        // Connectivity is checked again just before opening the page; when offline
                        // here a toast is shown, while the outer check shows a dialog instead.
                        if (AppUtils.isNetworkConnected(CommunityMomPanelDashboardActivity.this)) {
                            // Opens the invoice link in the community web view as a for-result
                            // start, passing the JSON payload built above.
                            IntentUtils.startCommunityWebViewForResult(CommunityMomPanelDashboardActivity.this, CommunityWebViewActivity.WebViewType.OPEN_DOC_DYNAMIC_URL, data.getInvoiceLink(), "", jParam);
                        } else {
                            Toast.makeText(CommunityMomPanelDashboardActivity.this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
        });
    }

    /**
     * Login status changes are ignored on this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean isOk, boolean isSuccess, int requestCode) {

    }

    /**
     * Reloads the month held in currentMonthYear, which may be a previously picked month rather
     * than the current one.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(this)) {
            loadDashboard(currentMonthYear);
        } else {
            showRefreshScreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 5453 with RESULT_OK is handled; the integer approveFlag
        // extra, defaulting to 0, is stored in invoiceModel as a string.
        if (requestCode == 5453) {
            if (resultCode == Activity.RESULT_OK) {
                invoiceModel.setApprove_flag("" + data.getIntExtra("approveFlag", 0));
            }
        }
    }
}
