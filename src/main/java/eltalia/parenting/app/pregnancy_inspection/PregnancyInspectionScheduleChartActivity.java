/*
 * Draws a horizontally scrolling pregnancy test schedule: a week axis, three trimester bands, and
 * one coloured bar per test, packed into rows so that overlapping weeks never share a row.
 * onCreate binds the views, works out hasExpectedDelivery from the stored child details, and
 * creates the request handler in loadChartData. Its onChartLoaded callback builds the axis, then
 * the rows, fills the counters and posts the selection of the current week. The chart and axis
 * scroll views mirror each other, and a debounced center check turns scrolling into week
 * selection. Refresh, login, data-cleared and test-result paths clear or patch the built views,
 * and all but the last request the chart again.
 */
package eltalia.parenting.app.pregnancy_inspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.dfp.banner.DfpBannerView;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import listeners.DataListener;
import app.parser2.UserDetailsParser2;
import pregnancy.request.TestRequestHandler;
import resources.R;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.CustomHorizontalScrollView;
import eltalia.parenting.app.view.DottedLine;
import eltalia.parenting.network.model.pregnancy_inspection.PregnancyInspectionChartModel;
import eltalia.parenting.network.model.pregnancy_inspection.TestModel;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PregnancyInspectionScheduleChartActivity extends BaseCommunityActivity implements DataListener {
    /**
     * Created once in loadChartData; loadChart calls requestWithToken on it, so every reload path
     * depends on loadChartData having run in onCreate first.
     */
    TestRequestHandler chartPresenter;
    private RobotoTextView trimesterHeader;
    private MotionEvent lastTouchEvent;
    /**
     * Read from the launching intent; when true and there is no redirection URL, back navigation
     * goes to the landing home page instead of the previous screen.
     */
    private boolean fromNotification;

    /**
     * Show the overdue, upcoming and done totals in two-digit form, and are patched in place when
     * a test result comes back.
     */
    TextView overdueText, upcomingText, doneText;

    LinearLayout legendsLayout;
    int baseWidth=550;
    /**
     * Axis ticks in axisLayout get ids axisBaseId + week, from 1000 for the hidden zero tick to
     * axisBaseId + totalWeeks + 1 for the hidden trailing tick.
     */
    int axisBaseId=1000;
    /**
     * Chart columns in rootLayout get ids weekIdBase + week (100 to 141 with 40 weeks). Row
     * markers use rowIdBase + row (201, 202 and so on), so these ranges stay apart only while
     * weekIdBase + totalWeeks + 1 is below rowIdBase + 1.
     */
    int weekIdBase=100;
    int rowIdBase=200;
    /**
     * 900, the distance between an axis tick and its chart column: axis id 1012 minus 900 gives
     * 112, the column for week 12. selectAxisValue and buildAxis rely on this to colour the guide
     * line of the matching column.
     */
    int idOffset=axisBaseId-weekIdBase;
    /**
     * Gives each test bar the id axisBaseId + 300 + counter (1301, 1302, ...). It is never reset,
     * so after a reload the bar ids keep rising.
     */
    int testViewCounter=1;
    int screenWidth;

    CustomHorizontalScrollView chartScrollView, axisScrollView;
    RelativeLayout rootLayout,axisLayout,trimesterLayout;
    /**
     * Set true by the touch listeners and cleared by a runnable posted 500 ms later.
     */
    boolean axisTouched=false,chartTouched=false;
    /**
     * The axis tick selected last, or null before the first selection; selectAxisValue restores
     * its look when another tick is chosen.
     */
    AxisValueView selectedAxisValue;

    /**
     * Id of the axis tick last found under the screen center. A check that finds the same tick
     * again does nothing. It starts at 0, which matches no tick, and is not reset on reload.
     */
    int lastCenteredId=0;
    /**
     * True for one second after a programmatic scroll, so the chart scroll listener does not
     * schedule a center check that would reselect a week while the code itself is scrolling.
     */
    boolean autoScrolling=false;

    /**
     * Raw list holding TestModel objects; it starts empty in onCreate and is replaced by the list
     * from each chart response.
     */
    ArrayList testModels = null;

    /**
     * Row packing state: the key is the row number as a string ("1", "2", ...), and the value is
     * the end week of the last bar placed in that row, also as a string.
     */
    HashMap rowEndWeeks = new HashMap<>();
    boolean isFirstLoad = true;
    boolean isFirstVisit = true;
    PregnancyInspectionChartModel chartModel;

    /**
     * Pads counts to at least two digits: 3 becomes "03", 12 stays "12" and 123 stays "123".
     */
    NumberFormat twoDigitFormat = new DecimalFormat("00");

    //DFP stuff
    ViewGroup adContainer; // container for the ad

    private String logTag = "PregnancyInspectionScheduleChartActivity";

    /**
     * -1 means there is no current-week highlight. It takes the chart's current week only when
     * hasExpectedDelivery is true, and buildAxis forces it back to -1 for users who are not logged
     * in.
     */
    private int currentWeek=-1;
    /**
     * Default axis length; onChartLoaded overwrites it before buildAxis, so ids and the trailing
     * tick follow the server value.
     */
    private int totalWeeks = 40;

    /**
     * Replaced on every center check. Cancelling the old timer drops its pending check, which
     * makes the check run only once scrolling pauses.
     */
    private Timer scrollTimer = new Timer();

    private boolean isLocked = false;

    private boolean isAnimating = false;



    public String adPath = "/106924862/App_Pregnancy_Week_By_Week";
    /**
     * Week of the selected axis tick. It is set from the chart's current week (clamped to 1 when
     * above 40) and then by every selectAxisValue call.
     */
    private int selectedWeek = 1;
    /**
     * Index in testModels of the bar tapped last, or -1. onActivityResult reads it to know which
     * test a returned result belongs to.
     */
    int selectedTestIndex = -1;
    private String analyticsScreenName = "Pregnancy Inspection Schedule|Landing|community";
    /**
     * True when some expected child's delivery date, extended by one day, is still in the future.
     * It decides whether a tapped bar opens the test detail or first asks the user to update the
     * profile.
     */
    private boolean hasExpectedDelivery = false;
    /**
     * Extra from the launching intent, passed to the back-press event.
     */
    private String topMenuName = "";
    /**
     * Reports the three counts and a trimester to analytics. Weeks 1 to 12 map to the first
     * trimester, 13 to 26 to the second, and 27 and above to the third. The trimester comes from
     * the parameter, but the week sent is the selectedWeek field, so the two can differ when a
     * test start week is passed in.
     */
    private void updateSummary(int selectedWeek, PregnancyInspectionChartModel chartModel)
    {
        String trimesterName="First Trimester";
        if (selectedWeek<13)
        {
            trimesterName="First Trimester";
        }
        else if (selectedWeek<27)
        {
            trimesterName="Second Trimester";
        }
        else
        {
            trimesterName="Third Trimester";
        }
        AnalyticsEvents2.trackPregnancyInspectionCounts(
                this,
                twoDigitFormat.format(chartModel.getOverdueCount()),
                twoDigitFormat.format(chartModel.getUpcomingCount()),
                twoDigitFormat.format(chartModel.getDoneCount()),
                trimesterName,
                this.selectedWeek+""
        );

    }
    /**
     * Packs tests into rows greedily in list order. Example: A covers weeks 1–4, B covers 3–6 and
     * C covers 5–8. A opens row 1 (end 4). B starts at 3, which is not after 4, so it opens row 2
     * (end 6). C starts at 5, which is after 4, so it can reuse row 1 if that entry comes up
     * first. Every new row first adds an invisible marker view whose top the bars align to.
     */
    private void addTestRows()
    {
        for (int i = 0; i < testModels.size(); i++)
        {
            TestModel testModel = (TestModel) testModels.get(i);
            // The first test always opens row 1. Its marker aligns with the top of the hidden
            // week-0 column with a 40 dp top margin, so the rows start below the column header.
            if (i==0)
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, Math.round(dpToPx(this,40)),0,Math.round(dpToPx(this,32)));
                AxisValueView valueView = new AxisValueView(this);
                valueView.setText("1");
                params.addRule(RelativeLayout.ALIGN_TOP, weekIdBase);
                valueView.setLayoutParams(params);
                valueView.setId(rowIdBase+1);
                valueView.findViewById(R.id.tvValue).setVisibility(View.INVISIBLE);
                valueView.hideGuideLine();
                valueView.hideTopGuideLine();
                rootLayout.addView(valueView);
                // Row 1 is now taken up to this test's end week.
                rowEndWeeks.put("1",testModel.getTestEndWeek()+"");
                addTestBar(testModel.getId(),testModel.getTestTitle(),testModel.getStatus(),testModel.getTestStartWeek(),testModel.getTestEndWeek(),1);

            }
            else
            {
                // check if this row is available
                Iterator<Map.Entry<String, String>> entries = rowEndWeeks.entrySet().iterator();
                boolean foundRow=false;
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();

                    // Strictly greater, so a test that starts in the same week another one ends
                    // does not share that row: an end of 4 and a start of 4 opens or picks a
                    // different row.
                    if (testModel.getTestStartWeek() > Integer.parseInt(entry.getValue()))
                    {
                        int rowNum=Integer.parseInt(entry.getKey());

                        foundRow=true;
                        addTestBar(testModel.getId(),testModel.getTestTitle(),testModel.getStatus(),testModel.getTestStartWeek(),testModel.getTestEndWeek(),rowNum);
                        // Replacing the value of an existing key does not change the map's
                        // structure, and the loop breaks right after, so the iterator is not used
                        // again after the write.
                        rowEndWeeks.put(entry.getKey(),testModel.getTestEndWeek()+"");
                        break;
                    }
                }
                // No row is free, so a new row marker is stacked below the current last marker.
                if (foundRow==false)
                {
                    //add a row
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A new row opened by the last test gets a 40 dp bottom margin instead of 32
                    // dp, leaving extra space under the final row.
                    if (i==testModels.size()-1)
                    {
                        params.setMargins(0, 0,0,Math.round(dpToPx(this,40)));
                    }
                    else
                    {
                        params.setMargins(0, 0,0,Math.round(dpToPx(this,32)));
                    }
                    AxisValueView valueView = new AxisValueView(this);
                    // The new row number is one past the current row count; with two rows, the
                    // marker is labelled "3" and gets id 203.
                    valueView.setText((rowEndWeeks.size()+1)+"");
                    // Anchors below the marker of the current last row, rowIdBase + size, for
                    // example 202 when adding row 3.
                    params.addRule(RelativeLayout.BELOW, rowIdBase+(rowEndWeeks.size()));
                    valueView.setLayoutParams(params);
                    valueView.setId(rowIdBase+(rowEndWeeks.size()+1));
                    valueView.findViewById(R.id.tvValue).setVisibility(View.INVISIBLE);
                    valueView.hideGuideLine();
                    valueView.hideTopGuideLine();
                    rootLayout.addView(valueView);
                    // Adds the row with a placeholder end week "0" so that the size already counts
                    // it when addTestBar uses the size as the row number. The next put then stores
                    // the real end week under the same key.
                    rowEndWeeks.put((rowEndWeeks.size()+1)+"","0");
                    addTestBar(testModel.getId(),testModel.getTestTitle(),testModel.getStatus(),testModel.getTestStartWeek(),testModel.getTestEndWeek(),rowEndWeeks.size());
                    rowEndWeeks.put((rowEndWeeks.size())+"",testModel.getTestEndWeek()+"");
                }
            }
        }
    }
    /**
     * Builds two matching rows of ticks. The rootLayout ticks are chart columns whose guide lines
     * cross the bars, and the axisLayout ticks are the visible, clickable week labels. Each tick
     * sits right of the one before with a 20 pixel margin (setMargins takes pixels). Hidden ticks
     * at 0 and at totalWeeks + 1 give bars and bands a right-hand edge to align to. The method
     * also adds the trimester bands and header and wires scroll and touch syncing. It must run
     * before addTestRows, whose markers and bars align to these ids.
     */
    private void buildAxis()
    {
        // check if user is logged in
        if (userProfile == null || !userProfile.isLoggedIn()) {
            // Logged-out users get no current-week highlight, even when the chart response set
            // one.
            currentWeek = -1;
        }

        // first add the 0 tick
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Hidden week-0 column; the first row marker aligns its top to this id.
        AxisValueView zeroView = new AxisValueView(this);
        zeroView.setLayoutParams(params);
        zeroView.setId(weekIdBase);
        zeroView.setText("0");
        zeroView.findViewById(R.id.tvValue).setVisibility(View.INVISIBLE);
        zeroView.findViewById(R.id.tvWeek).setVisibility(View.GONE);
        zeroView.makeGuideLineInvisible();
        zeroView.hideTopGuideLine();
        rootLayout.addView(zeroView);

        // Hidden week-0 axis tick; axis tick 1 positions itself right of it.
        AxisValueView axisZero = new AxisValueView(this);
        axisZero.setLayoutParams(params);
        // The 12 dp bottom padding matches the padding of the numbered axis ticks so the labels
        // line up.
        axisZero.setPadding(0,0,0,Math.round(dpToPx(this,12)));
        axisZero.setId(axisBaseId);
        axisZero.setText("0");
        axisZero.findViewById(R.id.tvValue).setVisibility(View.INVISIBLE);
        axisZero.findViewById(R.id.tvWeek).setVisibility(View.GONE);
        axisZero.hideGuideLine();
        axisZero.makeTopGuideLineInvisible();
        axisLayout.addView(axisZero);

        for (int i = 1; i <= totalWeeks; i++) {

            RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tParams.setMargins(20, 0, 0, 0);
            AxisValueView valueView = new AxisValueView(this);
            valueView.setText(i + "");
            // The chain by id (tick i right of tick i-1) gives every week the same spacing, which
            // lets bars and bands span weeks by aligning to tick ids.
            tParams.addRule(RelativeLayout.RIGHT_OF, weekIdBase + (i - 1));
            valueView.setLayoutParams(tParams);
            valueView.setId(weekIdBase + i);
            valueView.findViewById(R.id.tvValue).setVisibility(View.INVISIBLE);
            valueView.makeGuideLineInvisible();
            valueView.hideTopGuideLine();
            rootLayout.addView(valueView);

            RelativeLayout.LayoutParams paramsAxis = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsAxis.setMargins(20, 0, 0, 0);
            AxisValueView axisValue = new AxisValueView(this);
            axisValue.setText(i + "");
            paramsAxis.addRule(RelativeLayout.RIGHT_OF, axisBaseId + (i - 1));
            axisValue.setLayoutParams(paramsAxis);
            axisValue.setPadding(0, 0, 0, Math.round(dpToPx(this, 12)));
            axisValue.setId(axisBaseId + i);
            axisValue.hideGuideLine();
            axisValue.makeTopGuideLineInvisible();
            axisLayout.addView(axisValue);
            // Highlights the tick in advance only when the selected week is also the current week.
            // It recolours the chart column's guide line pink, found by subtracting idOffset: axis
            // 1020 gives column 1020 - 900 = 120.
            if (i == selectedWeek && i == currentWeek) {
                AxisValueView v = (AxisValueView) rootLayout.findViewById(axisValue.getId() - idOffset);
                v.setGuideLineColor(ContextCompat.getColor(this, R.color.comm_pink));

                axisValue.setAxisValueColor(ContextCompat.getColor(this, R.color.white));
                axisValue.setBackgroundToTextView(getResources().getDrawable(R.drawable.circle_pink));

                v.showGuideLine();
                // Looks up the same view as axisValue by its own id.
                AxisValueView ax = (AxisValueView) axisLayout.findViewById(axisValue.getId());
                ax.showTopGuideLine();
            }
            // The tap selects and centers the week. selectAxisValue sets selectedWeek before the
            // analytics call, so the event reports the tapped week.
            axisValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    selectAxisValue(v, "click");
                    AnalyticsEvents2.trackPregnancyInspectionHomeAction(PregnancyInspectionScheduleChartActivity.this,"week clicked- "+selectedWeek,"","",currentWeek,getTrimesterName(currentWeek),"","","ClickOnWeekInPIS");
                }
            });

        }
        // Trailing hidden column with id weekIdBase + totalWeeks + 1. Bars ending in the last week
        // align their right edge to it.
        RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AxisValueView valueView = new AxisValueView(this);
        tParams.addRule(RelativeLayout.RIGHT_OF, weekIdBase + (totalWeeks));
        tParams.setMargins(20, 0, 0, 0);
        valueView.setLayoutParams(tParams);
        valueView.setId(weekIdBase + totalWeeks + 1);
        valueView.setText(((totalWeeks + 1) + ""));
        valueView.findViewById(R.id.tvValue).setVisibility(View.INVISIBLE);
        valueView.findViewById(R.id.tvWeek).setVisibility(View.GONE);
        valueView.makeGuideLineInvisible();
        rootLayout.addView(valueView);


        // Trailing hidden axis tick; the third trimester band aligns right to axis id 1041, which
        // is this tick when totalWeeks is 40.
        AxisValueView axisValue = new AxisValueView(this);
        RelativeLayout.LayoutParams paramsAxis = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsAxis.addRule(RelativeLayout.RIGHT_OF, axisBaseId + (totalWeeks));
        paramsAxis.setMargins(20, 0, 0, 0);
        axisValue.setLayoutParams(paramsAxis);
        axisValue.setPadding(0, Math.round(dpToPx(this, 8)), 0, Math.round(dpToPx(this, 8)));
        axisValue.setId(axisBaseId + totalWeeks + 1);
        axisValue.setText(((totalWeeks + 1) + ""));
        axisValue.findViewById(R.id.tvValue).setVisibility(View.INVISIBLE);
        axisValue.findViewById(R.id.tvWeek).setVisibility(View.GONE);
        axisValue.hideGuideLine();
        axisValue.makeTopGuideLineInvisible();
        axisLayout.addView(axisValue);

        // Each band spans from the tick of its start week to the tick after its end week, for
        // example 1013 to 1027 for weeks 13–26, and sits below axis tick 1.
        addTrimesterBar(5001, "First Trimester", 0, 12, ContextCompat.getColor(this, R.color.yellow500));
        addTrimesterBar(5002, "Second Trimester",13, 26, ContextCompat.getColor(this, R.color.red600));
        addTrimesterBar(5003, "Third Trimester",27, 40, ContextCompat.getColor(this, R.color.green400));
        // The header is placed in trimesterLayout over the bottom of the axis scroll view;
        // selectAxisValue updates its text as weeks are selected.
        addTrimesterHeader();

        // The chart scroll drives the axis scroll. Scrolling only schedules a center check when
        // the scroll was not started by the code.
        chartScrollView.setOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                axisScrollView.scrollTo(l, t);
                if (!autoScrolling) {
                    scheduleCenterCheck();
                }
            }
        });

        // The axis scroll drives the chart scroll. View.scrollTo reports a change only when the
        // position actually moves, so the two listeners do not loop. Axis scrolls reach the center
        // check through the chart listener this call fires.
        axisScrollView.setOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                chartScrollView.scrollTo(l, t);
            }
        });


       try {
           axisScrollView.setOnTouchListener(new CustomHorizontalScrollView.OnTouchEventListener() {
               @Override
               public void onTouchEvent(MotionEvent event) {
                   // Marks the axis as touched for 500 ms; the Handler is made on the main thread,
                   // where touch events arrive.
                   axisTouched = true;
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           axisTouched = false;
                       }
                   }, 500);
               }
           });
       }
       catch (Exception ex)
       {
           ex.printStackTrace();
       }
       try {
           chartScrollView.setOnTouchListener(new CustomHorizontalScrollView.OnTouchEventListener() {
               @Override
               public void onTouchEvent(MotionEvent event) {
                   // Keeps the last chart touch event and marks the chart as touched for 500 ms,
                   // like the axis listener.
                   lastTouchEvent = event;
                   chartTouched = true;
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           chartTouched = false;
                       }
                   }, 500);
               }
           });
       }
       catch (Exception ex)
       {
           ex.printStackTrace();
       }
    }
    /**
     * Creates the request handler and its listener, then makes the first request through
     * loadChart. On success the callback builds everything in order: totalWeeks and the weeks
     * first, because buildAxis and addTestRows read them, then the axis before the rows, because
     * bars align to axis-built ids. On error it shows the refresh screen.
     */
    private void loadChartData()
    {
        chartPresenter = new TestRequestHandler(new TestRequestHandler.TestListener() {
            @Override
            public void onChartLoaded(PregnancyInspectionChartModel chartModel) {

                PregnancyInspectionScheduleChartActivity.this.chartModel = chartModel;
                // Must be set before buildAxis, which creates totalWeeks + 2 ticks from it.
                totalWeeks = chartModel.getTotalWeek();

                selectedWeek = chartModel.getCurrentWeek();
                // hasExpectedDelivery was worked out before the request, in onCreate or in a
                // reload path, so the current-week highlight follows the delivery date check.
                if (hasExpectedDelivery)
                {
                    currentWeek=chartModel.getCurrentWeek();
                }
                else
                {
                    currentWeek=-1;
                }

                // Weeks past 40 fall back to selecting week 1. For example, chart week 42 selects
                // week 1 while currentWeek stays 42 when there is an active delivery date, so no
                // tick matches the current week.
                if (selectedWeek>40)
                {
                    selectedWeek=1;
                }
                buildAxis();
                // Replaces the list cleared by reload paths with the response's tests; addTestRows
                // and the bar click handler read it.
                testModels = chartModel.getTestModelsList();
                addTestRows();
                // Resets the bottom toolbar behaviour now that the chart content has been added.
                resetBottomToolBarBehavior();

                overdueText.setText(twoDigitFormat.format(chartModel.getOverdueCount()));
                upcomingText.setText(twoDigitFormat.format(chartModel.getUpcomingCount()));
                doneText.setText(twoDigitFormat.format(chartModel.getDoneCount()));

                updateSummary(selectedWeek,chartModel);
                // now we should select the current week
                final int axisValueId = axisBaseId + selectedWeek;
                // Selection is posted 200 ms later because selectAxisValue computes the scroll
                // target from getLeft and getWidth, which only hold real values after layout. A
                // reload in between removes the axis and posts its own selection.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        if (axisLayout.findViewById(axisValueId) != null)
                            selectAxisValue(axisLayout.findViewById(axisValueId), "response");
                    }
                },200);
                dismissProgressIndicator();

            }

            @Override
            public void onError(int typeRequest, String message) {
                dismissProgressIndicator();
                showRefreshScreen();

            }
        });
        loadChart();
    }

    /**
     * Reads the notification flag (false when absent) and the top menu name (empty when absent)
     * used by back navigation.
     */
    private void handleIntent()
    {
        Intent intent = getIntent();
        fromNotification = intent.getBooleanExtra("from_notification",false);

        topMenuName = intent.getExtras().getString("key_personalization_top_menu_name", "");

    }

    /**
     * Adds one test bar to rootLayout. Overdue bars are red, done bars are green and upcoming bars
     * are yellow; any other status gets no background. The bar spans from the column of its start
     * week to the column after its end week, trimmed by a 13 dp left margin and a 63 dp right
     * margin. When it ends in the final week the right margin is 22 dp. Its top aligns with the
     * row marker. The tag holds the test id, which the click handler and onActivityResult use to
     * match the bar to its model.
     */
    private void addTestBar(String uniqueId,String title,TestModel.Status status,int startWeekNo,int endWeekNo,int rowNum)
    {
        RobotoTextView robotoTextView = new RobotoTextView(this);
        if (status==TestModel.Status.OVERDUE)
        {
            robotoTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_rounded_rect));
        }
        else if (status==TestModel.Status.DONE)
        {
            robotoTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_green_rounded_rect));
        }
        else if (status==TestModel.Status.UPCOMING)
        {
            robotoTextView.setBackground(getResources().getDrawable(R.drawable.shape_bg_yellow_rounded_rect));
        }

        robotoTextView.setTextStyle(2,0);
        // Pads the bar with 5 dp on the left, right and bottom, converted with AppUtils instead of
        // the local dpToPx.
        robotoTextView.setPadding(Math.round(AppUtils.dpToPxByDensity(this,5)),0, Math.round(AppUtils.dpToPxByDensity(this,5)),Math.round(AppUtils.dpToPxByDensity(this,5)));
        robotoTextView.setText(title);
        robotoTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.round(dpToPx(this,35)));
        // The hidden trailing column is the right edge of a bar ending in the last week, so a
        // smaller right trim is used there.
        if (endWeekNo==totalWeeks)
        {
            params.setMargins(Math.round(dpToPx(this,13)), 0,Math.round(dpToPx(this,22)),0);

        }
        else
        {
            params.setMargins(Math.round(dpToPx(this,13)), 0,Math.round(dpToPx(this,63)),0);
        }

        params.addRule(RelativeLayout.ALIGN_TOP,rowNum+rowIdBase);
        // With start 5 and end 8, the bar aligns left to column 105 and right to column 109.
        params.addRule(RelativeLayout.ALIGN_LEFT,startWeekNo+weekIdBase);
        params.addRule(RelativeLayout.ALIGN_RIGHT,(endWeekNo)+1+weekIdBase);
        robotoTextView.setGravity(Gravity.CENTER);
        robotoTextView.setLayoutParams(params);
        robotoTextView.setId(axisBaseId+300+testViewCounter);
        testViewCounter++;
        // The id becomes the tag, so findViewWithTag in onActivityResult can recolour this bar
        // later.
        robotoTextView.setTag(uniqueId);
        robotoTextView.setMaxLines(1);
        rootLayout.addView(robotoTextView);
        robotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Offline taps show a toast and stop before any lookup or analytics event.
                if (!AppUtils.isNetworkConnected(PregnancyInspectionScheduleChartActivity.this))
                {
                    Toast.makeText(PregnancyInspectionScheduleChartActivity.this,""+getString(R.string.please_check_internet_connection),Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    if (userProfile.isLoggedIn()) {
                        selectedTestIndex = -1;
                        // Looks up the model whose id equals the bar's tag. The loop does not stop
                        // at a match, so with duplicate ids the last match wins, and each match
                        // sends its own analytics event.
                        for (int i = 0; i < testModels.size(); i++) {
                            if (v.getTag().equals(((TestModel) testModels.get(i)).getId())) {
                                selectedTestIndex = i;
                                AnalyticsEvents2.trackPregnancyInspectionHomeAction(PregnancyInspectionScheduleChartActivity.this,"test clicked",((TestModel) testModels.get(i)).getDueOn(),((TestModel) testModels.get(i)).getTestTitle(),currentWeek,getTrimesterName(currentWeek),"","","ClickOnTestInPIS");
                            }
                        }
                        if (selectedTestIndex != -1)
                        {
                            // Without an active delivery date, a confirm dialog leads to the
                            // profile flow, where the date can be entered, instead of opening the
                            // test.
                            if (!hasExpectedDelivery) {
                                DialogUtils.showConfirmDialog(PregnancyInspectionScheduleChartActivity.this, getResources().getString(R.string.pregnancy_inspection_dialog_text), "YES", "NO", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        if (!AppUtils.isNetworkConnected(PregnancyInspectionScheduleChartActivity.this))
                                        {
                                            Toast.makeText(PregnancyInspectionScheduleChartActivity.this,""+getString(R.string.please_check_internet_connection),Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        else {
                                            MyProfileDetailPage.ProfileType profileRole = MyProfileDetailPage.ProfileType.USER;
                                            MyProfileDetailPage.UserType profileBadge = MyProfileDetailPage.UserType.NORMAL;
                                            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                                                ServiceFactory.getLocalPreferences().getString3(logTag, "KEY_COMMUNITY_USER_TYPE", "0").equals("2");
                                            }
                                            // Opened for a result, so a changed profile comes back
                                            // through onActivityResult or the login and
                                            // data-cleared callbacks.
                                            IntentUtils.startMyProfileWithRedirectForResult(PregnancyInspectionScheduleChartActivity.this,
                                                    MyProfileActivity.ProfileFlowType.PREGNANCY_INSPECTION_CHART_TEST,
                                                    "",
                                                    "",
                                                    false,
                                                    "");
                                        }
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                });
                            } else {
                                // Opened for a result with the current week as a string (for
                                // example "-1" when there is none); onActivityResult then reads
                                // selectedTestIndex.
                                IntentUtils.startPregnancyReportDetailForResult(PregnancyInspectionScheduleChartActivity.this,
                                        (TestModel) testModels.get(selectedTestIndex),
                                        currentWeek + "",
                                        false);
                            }
                        }
                    } else {
                        // Logged-out users go to the login or register flow, with that prompt
                        // text, before they can see a test.
                        IntentUtils.startMyProfileWithRedirectForResult(PregnancyInspectionScheduleChartActivity.this,
                                MyProfileActivity.ProfileFlowType.PREGNANCY_INSPECTION_CHART_TEST_DETAIL,
                                "Login/Register to View Test Detail",
                                "",
                                false,
                                "");
                    }
                    // Runs after every online tap, whichever branch above was taken.
                    EventTracker.trackInspectionSchedule("Open Pregnancy Test", title, analyticsScreenName);
                    AnalyticsEvents2.trackPregnancyTestName(PregnancyInspectionScheduleChartActivity.this, title);
                }
            }
        });


    }

    /**
     * Loads the banner ad into the adView container. An Error thrown while creating or loading it
     * is swallowed, so the chart still opens without an ad.
     */
    private void setupAdView() {
        adContainer = (ViewGroup) findViewById(R.id.adView);
        try {
            DfpBannerView dfpAddHandler = new DfpBannerView(adContainer, getResources().getString(R.string.native_rotating_id), "communitypregnancyinspectionlanding", this, adPath);
            dfpAddHandler.loadAds();
        } catch (Error e) {
        }
    }
    /**
     * Adds a 45 dp coloured band to axisLayout, below axis tick 1. It spans the tick of its start
     * week to the tick after its end week, for example 1000 to 1013 for weeks 0–12.
     */
    private void addTrimesterBar(int id,String title,int startWeekNo,int endWeekNo,int color)
    {
        RobotoTextView robotoTextView = new RobotoTextView(this);
        robotoTextView.setBackgroundColor(color);
        robotoTextView.setTextStyle(6,0);
        robotoTextView.setTextSize(16f);
        robotoTextView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Math.round(dpToPx(this,45)));

        params.addRule(RelativeLayout.BELOW,axisBaseId+1);
        params.addRule(RelativeLayout.ALIGN_LEFT,startWeekNo+axisBaseId);
        params.addRule(RelativeLayout.ALIGN_RIGHT,(endWeekNo)+1+axisBaseId);
        robotoTextView.setGravity(Gravity.CENTER);
        robotoTextView.setLayoutParams(params);
        robotoTextView.setId(id);
        robotoTextView.setMaxLines(1);
        axisLayout.addView(robotoTextView);
        robotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
    /**
     * Adds the header with a transparent background over the bottom edge of the axis scroll view.
     * Reload paths remove it and buildAxis adds a new one, so only one header exists at a time.
     */
    private void addTrimesterHeader()
    {
        trimesterHeader = new RobotoTextView(this);
        trimesterHeader.setBackgroundColor(0);
        trimesterHeader.setTextStyle(6,0);
        trimesterHeader.setTextSize(16f);
        trimesterHeader.setText("First Trimester");
        trimesterHeader.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(dpToPx(this,45)));

        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.hsvAxis);
        trimesterHeader.setGravity(Gravity.CENTER);
        trimesterHeader.setLayoutParams(params);
        trimesterHeader.setId(77774);
        trimesterHeader.setMaxLines(1);
        trimesterLayout.addView(trimesterHeader);


    }

    /**
     * Converts dp to pixels with the display density: 40 dp at density 2.5 gives 100 px. Callers
     * round the result.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return valueInDp * metrics.density;
    }

    /**
     * Uses the same thresholds as updateSummary. A currentWeek of -1 reports the first trimester.
     */
    private String getTrimesterName(int week)
    {
        if (week < 13)
        {
            return "First Trimester";
        }
        else if (week < 27)
        {
            return "Second Trimester";
        }
        else
        {
            return "Third Trimester";
        }
    }

    /**
     * One axis or chart tick, inflated from view_axis_value into itself. It exposes the value
     * label, the week caption, a bottom and a top dotted guide line, and the label background. The
     * hide methods use GONE, which frees the space; the makeInvisible methods use INVISIBLE, which
     * keeps the space so the ticks stay aligned.
     */
    public class AxisValueView extends RelativeLayout
    {
        TextView valueText,weekText;
        DottedLine guideLine,topGuideLine;
        LinearLayout axisValueLayout;

        View rootView;

        public void setText(String text)
        {
            valueText.setText(text);
        }
        public void setAxisValueColor(int color)
        {
            valueText.setTextColor(color);

        }
        public void setBackgroundColorToTextView(int color)
        {
            valueText.setBackgroundColor(color);
        }
        public void setBackgroundToTextView(Drawable drawable)
        {

            valueText.setBackground(drawable);
        }

        public void setBackgroundToAxisLayout(Drawable drawable)
        {

            axisValueLayout.setBackground(drawable);
        }

        public void setGuideLineColor(int color)
        {
            guideLine.setLineColor(color);
        }

        /**
         * GONE removes the line from layout; used on row markers and axis ticks that never show
         * this line.
         */
        public void hideGuideLine()
        {
            guideLine.setVisibility(GONE);
        }

        public void hideWeekText()
        {
            weekText.setVisibility(INVISIBLE);
        }

        public void showWeekText()
        {
            weekText.setVisibility(VISIBLE);
        }

        public void setTopGuideLineColor(int color)
        {
            topGuideLine.setLineColor(color);
        }
        public void setTvWeekColor(int color)
        {
            weekText.setTextColor(color);
        }
        public void setTvWeekText(String text)
        {
            weekText.setText(text);
        }
        public void hideTopGuideLine()
        {
            topGuideLine.setVisibility(GONE);
        }

        /**
         * INVISIBLE keeps the line's space, so a column can show the line later without shifting
         * the bars.
         */
        public void makeGuideLineInvisible()
        {
            guideLine.setVisibility(INVISIBLE);
        }
        public void makeTopGuideLineInvisible()
        {
            topGuideLine.setVisibility(INVISIBLE);
        }


        public void showGuideLine()
        {
            guideLine.setVisibility(VISIBLE);
        }
        public void showTopGuideLine()
        {
            topGuideLine.setVisibility(VISIBLE);
        }


        public AxisValueView(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context)
        {
            // Inflating with this as the root attaches the layout, so findViewById below looks
            // inside this tick.
            rootView = inflate(context, R.layout.view_axis_value, this);
            valueText=(TextView) findViewById(R.id.tvValue);
            weekText=(TextView) findViewById(R.id.tvWeek);
            guideLine=(DottedLine) findViewById(R.id.viewGuideLine);
            topGuideLine=(DottedLine) findViewById(R.id.viewGuideLineTop);
            axisValueLayout=(LinearLayout)findViewById(R.id.llAxisValue);
        }

    }


    /**
     * Debounces scrolling: each call cancels the pending check and schedules a new one 25 ms out,
     * so only the last call of a burst runs. The check runs on the timer thread and posts the
     * selection to the UI thread.
     */
    public void scheduleCenterCheck()
    {
        try {
            scrollTimer.cancel();
            scrollTimer.purge();
        }catch (Exception ex)
        {

        }
        // A cancelled Timer cannot schedule again, so a fresh one is needed.
        scrollTimer = new Timer();

        scrollTimer.schedule(new TimerTask()
        {
            public void run()
            {
                // For example, scrollX 300 and width 1080 give a center of 840. A tick with left
                // 800 and width 60 covers 800–860 and is chosen.
                int screenCenter = axisScrollView.getScrollX() + (axisScrollView.getWidth() / 2);
                RelativeLayout layout = (RelativeLayout) axisScrollView.findViewById(R.id.rlAxis);
                int chilrenNum = layout.getChildCount();
                for (int i = 0; i<chilrenNum; i++)
                {
                    View v = layout.getChildAt(i);
                    // The exact class check skips the trimester bands, which are RobotoTextView
                    // children of the same layout.
                    if (v.getClass() == AxisValueView.class)
                    {
                        int left = v.getLeft();
                        int right = left + v.getWidth();
                        if (screenCenter >= left && screenCenter <= right)
                        {
                            // found the view under the center
                            if (lastCenteredId != v.getId())
                            {
                                lastCenteredId = v.getId();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        selectAxisValue(v,"scroll");
                                    }
                                });

                            }
                            break;
                        }
                    }

                }
            }
        }, 25);


    }

    /**
     * Selects one week. It updates the trimester header from the tick's label and works out the
     * week from the id: axis 1027 gives 127, which gives week 27. The tick, its column guide line
     * and the previous selection are restyled, pink for the current week and gray otherwise. Then
     * it scrolls according to the source ("click", "response", or any other value with no scroll)
     * and moves the guide lines to the new tick.
     */
    private void selectAxisValue(View v, String from) {
        TextView selectedText=(TextView)(v.findViewById(R.id.tvValue));
        String trimester="First Trimester";
        // Reads the label text, so the hidden ticks 0 and 41 still map to a trimester.
        if (AppUtils.parseIntSafe(selectedText.getText().toString()) < 13)
        {
            trimester="First Trimester";
        }
        else if (AppUtils.parseIntSafe(selectedText.getText().toString()) < 27)
        {
            trimester="Second Trimester";
        }
        else
        {
            trimester="Third Trimester";
        }
        trimesterHeader.setText(trimester);
        int correspondingId=v.getId()-idOffset;
        selectedWeek = correspondingId-weekIdBase;
        // The current week is styled pink with a "Current Week" caption. Both backgrounds of the
        // previous selection are cleared here.
        if (selectedWeek==currentWeek)
        {
            AxisValueView axisValueView=(AxisValueView) axisLayout.findViewById(v.getId());
            axisValueView.setTopGuideLineColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this,R.color.comm_pink));
            ((AxisValueView)rootLayout.findViewById(correspondingId)).setGuideLineColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this,R.color.comm_pink));
            AxisValueView aV=(AxisValueView)v;
            aV.setTvWeekText("Current\n Week");
            aV.setTvWeekColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this,R.color.comm_pink));

            aV.setAxisValueColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this,R.color.white));
            aV.showWeekText();
            if (selectedAxisValue!=null)
            {
                if (selectedAxisValue.getId()!=v.getId())
                {
                    selectedAxisValue.hideWeekText();
                    selectedAxisValue.setAxisValueColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this,R.color.gray700));
                }
            }
            if (selectedAxisValue!=null)
            {
                selectedAxisValue.setBackgroundToTextView(null);
                selectedAxisValue.setBackgroundToAxisLayout(null);
            }
            ((AxisValueView)v).setBackgroundToTextView(getResources().getDrawable(R.drawable.circle_pink));
            ((AxisValueView)v).setBackgroundToAxisLayout(getResources().getDrawable(R.drawable.shape_bg_pink_rounded_rect_border));
        }
        else
        {
            // Gray styling for any other week. An exception from a missing view is printed, and
            // the method goes on to restyle the previous selection.
            try {
                AxisValueView axisValueView = (AxisValueView) axisLayout.findViewById(v.getId());
                axisValueView.setTopGuideLineColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this,R.color.gray500));
                ((AxisValueView) rootLayout.findViewById(correspondingId)).setGuideLineColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this, R.color.gray500));
                ((AxisValueView) v).setTvWeekText("Week");
                ((AxisValueView) v).setTvWeekColor(getResources().getColor(R.color.gray600));
                ((AxisValueView) v).setAxisValueColor(getResources().getColor(R.color.white));
                ((AxisValueView) v).showWeekText();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            if (selectedAxisValue!=null)
            {
                if (selectedAxisValue.getId()!=v.getId()) {
                    selectedAxisValue.hideWeekText();
                    // A previous tick that is the current week keeps white text and its pink
                    // circle, so the current week stays marked after the selection moves away.
                    if (selectedAxisValue.getId() == axisBaseId + currentWeek) {
                        selectedAxisValue.setAxisValueColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this, R.color.white));
                    }
                    else
                    {
                        selectedAxisValue.setAxisValueColor(ContextCompat.getColor(PregnancyInspectionScheduleChartActivity.this, R.color.gray700));
                    }
                }
            }
            if (selectedAxisValue!=null)
            {
                if (selectedAxisValue.getId()==axisBaseId+currentWeek)
                {

                    selectedAxisValue.setBackgroundToTextView(getResources().getDrawable(R.drawable.circle_pink));
                }
                else
                {

                    selectedAxisValue.setBackgroundToTextView(null);
                }

                selectedAxisValue.setBackgroundToAxisLayout(null);
            }
            ((AxisValueView)v).setBackgroundToTextView(getResources().getDrawable(R.drawable.circle_gray));
            ((AxisValueView)v).setBackgroundToAxisLayout(getResources().getDrawable(R.drawable.shape_bg_gray_rounded_rect_border));

        }
        if (from.equalsIgnoreCase("click")) {
            // Centers the tick: left 1500, width 60 and screen width 1080 give 1500 - 540 + 30 =
            // 990.
            int scrollTo = v.getLeft() - screenWidth / 2 + v.getWidth() / 2;
            // Taps on the first or last week do not scroll, but still set autoScrolling for one
            // second.
            if (v.getId() == axisBaseId + totalWeeks || v.getId() == axisBaseId + 1) {
                autoScrolling = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoScrolling = false;
                    }
                }, 1000);
            } else {
                autoScrolling = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoScrolling = false;
                    }
                }, 1000);
                axisScrollView.scrollTo(scrollTo, 0);
            }
        } else if (from.equalsIgnoreCase("response")) {
            int scrollTo = v.getLeft() - screenWidth / 2 + v.getWidth() / 2;


            // On the first response the last week scrolls to its own left edge, and week 1 does
            // not scroll. Other weeks are centered without setting autoScrolling, so the scroll
            // schedules a center check that lands on the same tick.
            if (v.getId() == axisBaseId + totalWeeks) {
                int offset = v.getLeft();
                autoScrolling = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoScrolling = false;
                    }
                }, 1000);
                axisScrollView.scrollTo(offset, 0);
            } else if (v.getId() == axisBaseId + totalWeeks || v.getId() == axisBaseId + 1) {
                autoScrolling = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoScrolling = false;
                    }
                }, 1000);
            } else {
                axisScrollView.scrollTo(scrollTo, 0);
            }
        }

        ((AxisValueView)rootLayout.findViewById(correspondingId)).showGuideLine();
        AxisValueView axisValueView=(AxisValueView) axisLayout.findViewById(v.getId());
        axisValueView.showTopGuideLine();
        // Hides the guide lines of the previous tick unless it is the current week, whose lines
        // stay visible as a marker.
        if (selectedAxisValue!=null)
        {

            if (v.getId()!=selectedAxisValue.getId()) {
                if (selectedAxisValue.getId() != axisBaseId + currentWeek) {
                    int correspondingIdActual = selectedAxisValue.getId() - idOffset;
                    ((AxisValueView) rootLayout.findViewById(correspondingIdActual)).makeGuideLineInvisible();
                    ((AxisValueView) axisLayout.findViewById(selectedAxisValue.getId())).makeTopGuideLineInvisible();
                }
            }
        }
        // Kept so the next selection can restore this tick's look.
        selectedAxisValue=(AxisValueView) v;
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Waits one second, then refetches the user details and rebuilds the chart.
     */
    @Override
    public void onDataCleared() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadUserData();
            }
        }, 1000);
    }

    /**
     * Refetches the user details. The success and failure callbacks do the same work: clear the
     * tests, rows and built views, work out hasExpectedDelivery again from the stored child list,
     * and request the chart. A failed fetch therefore still rebuilds from whatever child details
     * are stored.
     */
    private void reloadUserData() {
        this.userProfile.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 response) {
                testModels.clear();
                rowEndWeeks.clear();
                rootLayout.removeAllViews();
                axisLayout.removeAllViews();
                // buildAxis adds a new header, so the old one is removed rather than cleared.
                trimesterLayout.removeView(trimesterHeader);
                hasExpectedDelivery = false;
                ArrayList<ChildDetailsModel2> childDetailsList = UserProfileManager.getInstance().getChildDetailsList();
                if (childDetailsList != null) {
                    if (childDetailsList.size() > 0) {
                        ChildDetailsModel2 childDetails;
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            childDetails = childDetailsList.get(i);
                            // Only expected children count, and the first one whose delivery
                            // window is still open stops the search.
                            if (childDetails.isExpected()) {
                                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                try {
                                    Date deliveryDate = df.parse(childDetails.getDateOfBirth());
                                    // 24*60*60*1000 is 86,400,000 ms, one day, which fits in an
                                    // int. The parsed date is midnight of the delivery day, so the
                                    // check stays true through the whole delivery day.
                                    Date now = new Date(deliveryDate.getTime() + (24 * 60 * 60 * 1000)); // added one day because delivery_day should be included
                                    if (Calendar.getInstance().getTime().before(now)) {
                                        hasExpectedDelivery = true;
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                loadChart();
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMesage) {
                testModels.clear();
                rowEndWeeks.clear();
                rootLayout.removeAllViews();
                axisLayout.removeAllViews();
                trimesterLayout.removeView(trimesterHeader);
                hasExpectedDelivery = false;
                ArrayList<ChildDetailsModel2> childDetailsList = UserProfileManager.getInstance().getChildDetailsList();
                if (childDetailsList != null) {
                    if (childDetailsList.size() > 0) {
                        ChildDetailsModel2 childDetails;
                        for (int i = 0; i < childDetailsList.size(); i++) {
                            childDetails = childDetailsList.get(i);
                            if (childDetails.isExpected()) {
                                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                try {
                                    Date deliveryDate = df.parse(childDetails.getDateOfBirth());
                                    Date now = new Date(deliveryDate.getTime() + (24 * 60 * 60 * 1000)); // added one day because delivery_day should be included
                                    if (Calendar.getInstance().getTime().before(now)) {
                                        hasExpectedDelivery = true;
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                loadChart();
            }
        });
    }

    /**
     * Handles results from the test screens. A marked-done result moves one count from overdue or
     * upcoming to done, updates the model, turns the bar green and reports the summary again. A
     * reminder result stores the reminder date on the selected test.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21123
                && resultCode == 43252)
        {
            if((data!=null) && (data.getBooleanExtra("fromMarkDone",false)))
            {
                String dateGiven=data.getStringExtra("key_given_date");
                TestModel testModel=(TestModel)testModels.get(selectedTestIndex);
                // The old status is checked before it is overwritten, and a count only drops while
                // it is above zero. For example, overdue 3 and done 5 become "02" and "06"; a test
                // that was already done changes no counts.
                if (((TestModel) testModels.get(selectedTestIndex)).getStatus() == TestModel.Status.OVERDUE && chartModel.getOverdueCount() > 0)
                {
                    chartModel.setOverdueCount(chartModel.getOverdueCount() - 1);
                    overdueText.setText(twoDigitFormat.format(chartModel.getOverdueCount()));
                    chartModel.setDoneCount(chartModel.getDoneCount() + 1);
                    doneText.setText(twoDigitFormat.format(chartModel.getDoneCount()));
                }
                else if (((TestModel) testModels.get(selectedTestIndex)).getStatus() == TestModel.Status.UPCOMING && chartModel.getUpcomingCount() > 0) {
                    chartModel.setUpcomingCount(chartModel.getUpcomingCount() - 1);
                    upcomingText.setText(twoDigitFormat.format(chartModel.getUpcomingCount()));
                    chartModel.setDoneCount(chartModel.getDoneCount() + 1);
                    doneText.setText(twoDigitFormat.format(chartModel.getDoneCount()));
                }
                ((TestModel) testModels.get(selectedTestIndex)).setStatus(TestModel.Status.DONE);
                ((TestModel) testModels.get(selectedTestIndex)).setGivenOn(dateGiven);
                ((RobotoTextView) rootLayout.findViewWithTag(testModel.getId())).setBackground(getResources().getDrawable(R.drawable.shape_bg_green_rounded_rect));
                // Passes the test's start week, so the trimester reported follows the test rather
                // than the selected week.
                updateSummary(((TestModel) testModels.get(selectedTestIndex)).getTestStartWeek(), chartModel);
            }
        }
        else if (requestCode == 21123
                && resultCode == 60034)
        {
            String reminderDate=data.getStringExtra("reminder_date");
            ((TestModel) testModels.get(selectedTestIndex)).setReminderDate(reminderDate);
        }
    }

    /**
     * Sends the back-press event first. A non-empty redirection URL from the base class takes
     * priority over the notification route.
     */
    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        if (redirectionUrl!=null&&redirectionUrl.length()>0)
        {
            super.onBackPressed();
        }
        else if (fromNotification)
        {
            finishActivityAndGoToLandingHomePage();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the layout, ad, toolbar and analytics, works out hasExpectedDelivery, and binds the
     * views. The order matters: the content view before findViewById calls, the delivery check
     * before the chart callback reads it, and testModels and the layouts before any reload path
     * can clear them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_inspection_schedule_chart);

        // Needs the content view set above, since it looks up the adView container.
        setupAdView();

        showBottomPregnancyChartAxis();
        hideBottomButton();
        hideNestedScroll();
        hideSwitchCommunity();

        handleIntent();

        AnalyticsEvents2.sendPregnancyInspectionTool(mActivity,"","","","","","");
        EventTracker.trackRawMessage(analyticsScreenName);
        AnalyticsEvents2.trackPregnancyInspectionLanding(this);

        // Same delivery-date check as the reload paths, using the child details stored at launch.
        ArrayList<ChildDetailsModel2> childDetailsList = UserProfileManager.getInstance().getChildDetailsList();
        if (childDetailsList != null) {
            if (childDetailsList.size() > 0) {
                ChildDetailsModel2 childDetails;
                for (int i = 0; i < childDetailsList.size(); i++) {
                    childDetails = childDetailsList.get(i);
                    if (childDetails.isExpected()) {
                        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        try {
                            Date deliveryDate = df.parse(childDetails.getDateOfBirth());
                            Date now = new Date(deliveryDate.getTime() + (24 * 60 * 60 * 1000)); // added one day because delivery_day should be included
                            if (Calendar.getInstance().getTime().before(now)) {
                                hasExpectedDelivery = true;
                                break;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        ShowListingTitle(getResources().getString(R.string.comm_title_preg_inspe_schedule), null);
        tvShare.setText(getResources().getString(R.string.comm_info));
        setShareVisible(true);
        showSingleShareIcon();
        // The share slot is reused as an info button that opens the inspection info web view.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents2.trackPregnancyInspectionHomeAction(PregnancyInspectionScheduleChartActivity.this,"more info","","",0,"","","","ClickOnMoreInfoInPIS");
                AnalyticsEvents2.trackPregnancyMoreInfo(PregnancyInspectionScheduleChartActivity.this);
                IntentUtils.startCommunityWebView(PregnancyInspectionScheduleChartActivity.this, CommunityWebViewActivity.WebViewType.PREGNANCY_INSPECTION_INFO);
            }
        });
        // An empty list here lets reload paths call clear() before the first response arrives.
        testModels = new ArrayList();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Used by selectAxisValue to center a tapped week.
        screenWidth = display.getWidth();
        legendsLayout = (LinearLayout) findViewById(R.id.llLegends);
        overdueText = (TextView) findViewById(R.id.tvOverdue);
        upcomingText = (TextView) findViewById(R.id.tvUpcoming);
        doneText = (TextView) findViewById(R.id.tvDone);
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        axisLayout = (RelativeLayout) findViewById(R.id.rlAxis);
        trimesterLayout = (RelativeLayout) findViewById(R.id.rlAxisTrimister);
        chartScrollView = (CustomHorizontalScrollView) findViewById(R.id.hsvChart);
        axisScrollView = (CustomHorizontalScrollView) findViewById(R.id.hsvAxis);
        // Starts the first chart request after all views are bound, because the callback fills
        // them.
        loadChartData();
        // Passes this activity as the DataListener, whose onDataCleared rebuilds the chart.
        registerChildDataUpdatedBroadCastListener(this);

        // Wrapped so that a failing tracker cannot stop onCreate.
        try {
            AnalyticsTracker.getInstance().trackInspectionSchedule();
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkInAppNotificationToShow.showSimple("communitypregnancyinspectionlanding");
    }

    /**
     * Hides the shared icon before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        hideSingleShareIcon();
        super.onDestroy();
    }

    /**
     * Retry from the refresh screen: clears the tests, rows and built views, then requests again.
     * hasExpectedDelivery is kept from before. Errors while clearing are printed so the request
     * still goes out.
     */
    @Override
    public void onRefreshClick() {
        try {
            testModels.clear();
            rowEndWeeks.clear();
            rootLayout.removeAllViews();
            axisLayout.removeAllViews();
            trimesterLayout.removeView(trimesterHeader);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        loadChart();
    }

    /**
     * The only place a request is made. Offline, it shows the refresh screen again instead of the
     * progress indicator, and onRefreshClick brings the user back here.
     */
    private void loadChart() {
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            chartPresenter.requestWithToken();
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Acts only on login. It clears the chart, works out hasExpectedDelivery again from the child
     * list, and requests a new chart; a logout leaves the chart as it is.
     */
    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean isFromLogin, int profileType)
    {
        if (loginStatus) {
            testModels.clear();
            rowEndWeeks.clear();
            rootLayout.removeAllViews();
            axisLayout.removeAllViews();
            trimesterLayout.removeView(trimesterHeader);
            hasExpectedDelivery = false;
            ArrayList<ChildDetailsModel2> childDetailsList = UserProfileManager.getInstance().getChildDetailsList();
            if (childDetailsList != null) {
                if (childDetailsList.size() > 0) {
                    ChildDetailsModel2 childDetails;
                    for (int i = 0; i < childDetailsList.size(); i++) {
                        childDetails = childDetailsList.get(i);
                        if (childDetails.isExpected()) {
                            DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                            try {
                                Date deliveryDate = df.parse(childDetails.getDateOfBirth());
                                Date now = new Date(deliveryDate.getTime() + (24 * 60 * 60 * 1000)); // added one day because delivery_day should be included
                                if (Calendar.getInstance().getTime().before(now)) {
                                    hasExpectedDelivery = true;
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            loadChart();
        }
    }
}
