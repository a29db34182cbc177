/*
 * Plots a contest's count series as a filled line chart drawn with MPAndroidChart. onCreate reads
 * contestId, userId and memoryId from the launching intent; initViews then wires the views and,
 * when the network is up, asks ContestGraphPresenter for the "all" series. The presenter answers
 * through onGraphLoaded, which rounds the peak up and calls drawGraph. A text view acting as a
 * spinner opens a filter dialog. Its tag stores the chosen filter as 1, 2 or 3: showFilterDialog
 * reads it to highlight the current choice, and onClick writes it before reloading with the
 * matching filter string.
 */
package eltalia.parenting.app.contest.contest_graph;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.memory_contest.ModelContestGraph;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityGraphDetails extends BaseCommunityActivity implements View.OnClickListener, ContestGraphView {
    private final String tag = "ActivityGraphDetails";
    private Context context;
    private LineChart chart;
    private ImageView cancelButton, allImage, commentsImage, likesImage;
    private TextView contestPeriodValue, likeCountText, spinner;
    /**
     * Assigned by showFilterDialog; onClick dismisses it on any option or cancel click.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private LinearLayout allOption, likesOption, commentsOption;
    private TextView contestPeriodLabel, backButton;
    private  String   contestId, userId,  memoryId;
    private ContestGraphPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_contest_graph);
        context = this;
        // The presenter and the intent extras are set up before initViews because initViews may
        // start the first load with contestId and memoryId.
        presenter = new ContestGraphPresenter(this);
        handleIntent();
        initViews();

    }

    /**
     * Rebuilds the chart on each load. It makes one data set from buildEntries, forces one x label
     * per point, and runs the left axis from 0 to maxval, which onGraphLoaded has already rounded
     * to a multiple of 5.
     */
    private void drawGraph(final ModelContestGraph responseModel, final int maxval) {

        LineDataSet set1 = new LineDataSet(buildEntries(responseModel), "");
        int colour = ContextCompat.getColor(mActivity, ColorResources.graph_line_color);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);

        XAxis xAxis;
        YAxis yAxis;
        yAxis = chart.getAxisLeft();
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forcing the count spreads labels evenly across the x range, so 7 points at x 1 to 7 give
        // labels 1 through 7.
        xAxis.setLabelCount(responseModel.getCountData().size(), true);

        yAxis.setAxisMaximum(maxval);
        yAxis.setAxisMinimum(0f);
        xAxis.setTextSize(12F);
        xAxis.setTextColor(ContextCompat.getColor(mActivity, ColorResources.graph_text_color));
        xAxis.setYOffset(10);
        yAxis.setTextColor(ContextCompat.getColor(mActivity, ColorResources.graph_text_color));
        yAxis.setTextSize(12F);
        yAxis.setXOffset(3);
        yAxis.enableGridDashedLine(8f, 12f, 530f);
        yAxis.setGridColor(Color.GRAY);
        // A peak below 6 gets six forced labels, so a 0 to 5 axis steps by 1. Larger peaks get one
        // label per 5 units plus zero: maxval 15 gives 15/5+1 = 4 labels at 0, 5, 10 and 15.
        if(maxval < 6){
            yAxis.setLabelCount(6, true);
        }else {
            yAxis.setLabelCount(maxval/5+1, true);
        }

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setAxisLineColor(Color.GRAY);

        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);
        set1.setLineWidth(3f);
        set1.setColor(Color.RED);
        set1.setColor(colour);
        chart.setBorderColor(Color.LTGRAY);
        chart.animateY(300);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setCircleRadius(5f);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        chart.getXAxis().setDrawGridLines(false);
        set1.setFillColor(ContextCompat.getColor(mActivity, ColorResources.graph_fill_color));

        chart.setDrawBorders(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.setData(data);
        chart.getLegend().setEnabled(false);
        chart.setExtraBottomOffset(20f);
        chart.invalidate();
    }

    private void initViews() {
        hideBottomButton();
        chart = (LineChart) findViewById(ViewIds.line_chart);
        spinner = (TextView) findViewById(ViewIds.textViewSpin);
        // Tag 1 marks the "all" filter, matching the first load below and case "1" in
        // showFilterDialog.
        spinner.setTag(1);
        spinner.setOnClickListener(this);
        likeCountText = findViewById(ViewIds.count_like_string);
        contestPeriodLabel = findViewById(ViewIds.tvContestPeriod);
        contestPeriodValue = findViewById(ViewIds.tvContestPeriodValue);
        backButton = (TextView) findViewById(ViewIds.ivBackNavigationnew);
        backButton.setOnClickListener(this);
        // Without a connection the inherited refresh screen is shown instead; onRefreshClick
        // repeats the same check.
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.loadGraph(contestId, memoryId, "all");
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * X values start at 1, so counts [3, 0, 7] become points (1,3), (2,0) and (3,7); the y values
     * come straight from getCountData.
     */
    private ArrayList buildEntries(ModelContestGraph responseModel) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < responseModel.getCountData().size(); i++) {
            entries.add(new Entry(i + 1, responseModel.getCountData().get(i)));
        }
        return entries;
    }

    /**
     * Inflates a fresh dialog view on each call, rebinds the option and cancel fields to it, and
     * routes their clicks to this activity's onClick.
     */
    private void showFilterDialog() {
        dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setCancelable(true);
        View layoutView = getLayoutInflater().inflate(LayoutIds.custom_contest_winner_graph_show_option, null);
        dialogBuilder.setView(layoutView);

        allOption = (LinearLayout) layoutView.findViewById(ViewIds.ll11);
        likesOption = (LinearLayout) layoutView.findViewById(ViewIds.ll22);
        commentsOption = (LinearLayout) layoutView.findViewById(ViewIds.ll33);
        cancelButton = (ImageView) layoutView.findViewById(ViewIds.cancle_dialog);
        allImage = (ImageView) layoutView.findViewById(ViewIds.ll1_img);
        likesImage = (ImageView) layoutView.findViewById(ViewIds.ll2_img);
        commentsImage = (ImageView) layoutView.findViewById(ViewIds.ll3_img);

        allOption.setOnClickListener(this);
        likesOption.setOnClickListener(this);
        commentsOption.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Highlight the currently selected filter
        switch (spinner.getTag() + "") {
            // The Integer tag becomes "1", "2" or "3" through string concatenation; a tag with any
            // other value matches no case, and the rows keep their layout defaults.
            case "1":
                allImage.setVisibility(View.VISIBLE);
                likesImage.setVisibility(View.GONE);
                commentsImage.setVisibility(View.GONE);
                allOption.setBackgroundColor(Color.parseColor("#f5f5f5"));
                likesOption.setBackgroundColor(Color.parseColor("#ffffff"));
                commentsOption.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case "2":
                allImage.setVisibility(View.GONE);
                likesImage.setVisibility(View.VISIBLE);
                commentsImage.setVisibility(View.GONE);
                allOption.setBackgroundColor(Color.parseColor("#ffffff"));
                likesOption.setBackgroundColor(Color.parseColor("#f5f5f5"));
                commentsOption.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case "3":
                allImage.setVisibility(View.GONE);
                likesImage.setVisibility(View.GONE);
                commentsImage.setVisibility(View.VISIBLE);
                allOption.setBackgroundColor(Color.parseColor("#ffffff"));
                likesOption.setBackgroundColor(Color.parseColor("#ffffff"));
                commentsOption.setBackgroundColor(Color.parseColor("#f5f5f5"));
                break;
        }

        // show() builds and displays the dialog and returns it, so dialog is set before any option
        // or cancel click can reach onClick.
        dialog = dialogBuilder.show();
    }

    private void handleIntent() {
        // getExtras() must be non-null; a missing key leaves the matching id null.
        contestId = getIntent().getExtras().getString("contestId");
        userId = getIntent().getExtras().getString("userId");
        memoryId = getIntent().getExtras().getString("memoryId");

    }

    @Override
    public void onUserLoginStatusChange(boolean fromLogin, boolean doFinish, int actionCode) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onGraphLoaded(ModelContestGraph contestGraph) {
        // Collections.max needs a non-empty count list; an empty one throws
        // NoSuchElementException.
        final int maxyval = Collections.max(contestGraph.getCountData());
        // Round the peak up to the next multiple of 5 for the y-axis
        int newMaxyval = maxyval - (maxyval % 5) + 5;
        // A peak already on a multiple of 5 still moves up a step: 12 gives 15, 15 gives 20 and 0
        // gives 5, so a non-negative peak always sits below the top of the axis.
        drawGraph(contestGraph, newMaxyval);
        // The period line is built as HTML so that the label and the date range get separate font
        // colours.
        contestPeriodValue.setText(Html.fromHtml("<font color = \"#757575\"> Contest Period : </font> <font color = \"#424242\">" + contestGraph.getStart_date() + " to " + contestGraph.getEnd_date() + "</font>"));

    }

    @Override
    public void onClick(View v) {

        // One handler serves both the activity's views and the dialog's; the ids are distinct, so
        // at most one branch runs per click.
        if (v.getId() == ViewIds.ivBackNavigationnew) {
            onBackPressed();
        }

        if (v.getId() == ViewIds.textViewSpin) {
            showFilterDialog();

        }
        // Each filter option closes the dialog, then updates the label and the tag that
        // showFilterDialog reads, and reloads with its filter string. Tags 1, 2 and 3 go with
        // "all", "parentingLikes" and "parentingComment".
        if (v.getId() == ViewIds.ll11) {
            dialog.dismiss();
            spinner.setText("All");
            spinner.setTag(1);
            presenter.loadGraph(contestId, memoryId, "all");
        }
        if (v.getId() == ViewIds.ll22) {
            dialog.dismiss();
            spinner.setText("Parenting likes");
            spinner.setTag(2);
            presenter.loadGraph(contestId, memoryId, "parentingLikes");
        }

        if (v.getId() == ViewIds.ll33) {
            dialog.dismiss();
            spinner.setText("Parenting comments");
            spinner.setTag(3);
            presenter.loadGraph(contestId, memoryId, "parentingComment");

        }

        if (v.getId() == ViewIds.cancle_dialog) {
            dialog.dismiss();
        }


    }

    @Override
    public void onRefreshClick() {
        // Reloads with the "all" filter, whatever tag the spinner holds.
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.loadGraph(contestId, memoryId, "all");
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }
}
