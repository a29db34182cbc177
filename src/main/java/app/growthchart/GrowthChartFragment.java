/*
 * Shows one growth measure for a child: weight, height or head circumference, chosen by graphType
 * 0, 1 or 2. It draws a line chart with lower and upper reference curves and the child's measured
 * points, plus a low, ideal and high range scale, a text verdict, a list of recent measurements
 * and several action buttons. newInstance packs every input into the argument Bundle. onCreateView
 * binds the views, unpacks that Bundle, fills the entry lists and calls setupChart, which writes
 * the texts and scale through updateMeasurementText, builds the data sets and highlights one
 * point. Scale and figure placement is posted 100 ms ahead on a Handler so the layouts have
 * measured sizes when margins are computed, and the chart overlay starts hidden until whoGraphView
 * is tapped.
 */
package app.growthchart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.utils.GraphUtil.MyMarkerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.vaccination.GrowthChartActivity;
import eltalia.parenting.network.model.vaccination.GrowthChartActualMeasurements;
import eltalia.parenting.network.model.vaccination.GrowthChartModel;
import eltalia.parenting.network.model.vaccination.GrowthChartStandardMaxValueModel;
import eltalia.parenting.network.model.vaccination.GrowthChartStandardMinValueModel;
import eltalia.parenting.network.model.vaccination.GrowthDetailModel;

import app.debug.AppLogger;
import app.config4.CommunityUrls;
import formatter.GrowthAxisValueFormatter;
import app.parser2.CommunityNotificationModel;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import model.ShareModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Must be hosted by GrowthChartActivity, because the chart listener, the detail button and the
 * marker views all cast getActivity() to that class; any other host makes those calls throw
 * ClassCastException when they run.
 */
public class GrowthChartFragment extends Fragment {


    /**
     * Bundle keys that newInstance writes and onCreateView reads back. The sample flag uses the
     * literal "isForSampleUi" in both places rather than a field, so the two literals must stay
     * identical or the flag always reads as false.
     */
    public static String growthDetailModelKey = "growthDetailModel";
    public static String rangeValuesKey = "RANGE_VALUES";
    public static String graphTypeKey = "GRAPH_TYPE";
    public static String childIdKey = "child_id";
    public static String CHILD_SOURCE_ID = "child_source_id";
    public static String genderKey = "gender";
    public static String childDobKey = "childDOB";
    public static String stageIdKey = "stageId";
    public static String stagePreSelectedDateKey = "stage_pre_selected_date";
    public static String childNameKey = "childName";
    public static String childAgeDescKey = "childAgeDesc";
    public static String showPopupKey = "showPopup";
    /**
     * These fields are static, so every instance of this fragment shares them. The chart's
     * value-selected listener overwrites them with the tapped entry's x and y on each pass of its
     * matching loop, whether or not that pass matches.
     */
    public static float selectedPointX;
    public static float selectedPointY;
    /**
     * Left and bottom axes of growthChart, assigned in setupChart. addLimitLines and the selection
     * listener add and remove dashed limit lines on them, so setupChart must run before either one
     * is used.
     */
    YAxis yAxis;
    XAxis xAxis;
    private String stageId;
    private String stagePreSelectedDate;
    /**
     * Parcelable read from the rangeValuesKey argument in onCreateView. Its measurement list feeds
     * the plotted points, the range scale and the verdict texts. Its standard min and max lists
     * feed the reference curves, and its recent measurement lists decide the more button.
     */
    private GrowthChartModel growthModel;
    /**
     * Compared case-insensitively with "0" and "1" to pick the boy or girl images and the pronoun
     * "his" or "her". Any other value keeps the layout's default images, and the verdict sentence
     * gets an empty pronoun.
     */
    private String gender;
    public View rootView;
    /**
     * Selects the measure: 0 is weight, 1 is height and 2 is head circumference. Every switch and
     * branch in this class keys on it, and a value outside 0 to 2 skips all of them, leaving the
     * layout as inflated.
     */
    private int graphType;
    private String childId;
    private TextView chartXAxisLabel;
    private TextView lastUpdatedDateView;
    private TextView measuredValueLabel;
    private TextView lastUpdateLabel;
    private TextView idealMeasurementLabel;
    private TextView idealMeasurementView;
    private TextView yUnitView;
    /**
     * Raw lists of chart Entry objects. addStandardEntries appends to minEntries and maxEntries.
     * measurementEntries is replaced by the list that buildMeasurementEntries returns, and
     * setupDataSets reads all three.
     */
    private ArrayList minEntries;
    private ArrayList maxEntries;
    private ArrayList measurementEntries;
    /**
     * Reference rows from the model. onCreateView first assigns empty lists and then replaces them
     * with the model's max and min lists, which addStandardEntries reads pairwise by index.
     */
    public ArrayList maximumValues;
    private ArrayList minimumValues;
    /**
     * Row limit handed to the recent measurement adapter, and also the threshold that decides
     * whether the more button shows. It starts at 3 and each tap on moreButton adds 3.
     */
    private int recentCount = 3;
    private MeasurementAdapter growthAdapter;
    private LineChart growthChart;
    /**
     * Chart data sets kept as fields so that setupDataSets can refill the existing ones when the
     * chart already holds data, instead of building new ones.
     */
    LineDataSet minDataSet;
    LineDataSet maxDataSet;
    LineDataSet measurementDataSet;
    /**
     * Optional single measurement passed in the arguments. When present, setupChart highlights it
     * on the chart, placed by its month offset from the date of birth, instead of the last plotted
     * point.
     */
    private GrowthDetailModel growthDetailModel;
    private String childDob;
    private String childName;
    private String childAgeDesc;
    private boolean showPopup;
    ImageView boyRightImage;
    ImageView boyLeftImage;
    /**
     * When set, the sample overlay is shown and taps on it show sampleToast. childName becomes
     * "Child Name", and the update line shows the sample string instead of a month name.
     */
    private boolean isSampleUi;
    /**
     * A single Toast reused for every tap on the sample overlay, so repeated taps do not queue
     * several copies while one is already on screen.
     */
    private Toast sampleToast;
    private LinearLayout lastUpdateLayout;
    /**
     * Suffixed with ">>" and the graph type in onCreateView, for example "GrowthChartFragment>>2".
     * It is passed to AppLogger and to the redirect helper in openCommunityQuestion.
     */
    private String logTag = "GrowthChartFragment";
    private TextView emailChartView;
    /**
     * Text views bound in onCreateView. Most are filled, shown or hidden by updateViewsForType and
     * updateMeasurementText, and several are moved by the positioning methods.
     */
    TextView updateOnView,
            sendEmailButton,
            growthDetailButton,
            descriptionView,
            dietPlanView,
            askQuestionView,
            childNameView,
            hcWtView,
            redLeftView,
            greenLeftView,
            greenRightView,
            redRightView,
            childNameView1,
            titleView,
            whoRangeView,
            descriptionView1,
            moreButton,
            askQuestionButton;
    IconFontFace crossIcon;
    TextView leftValueView, rightValueView, whoGraphView;
    LinearLayout measurementLayout, headerLayout, buttonLayout, shareLayout, bottomLayout;
    View backgroundView;
    /**
     * Layouts bound in onCreateView. scaleLayout and imageScaleLayout supply the measured width
     * and height for placing markers, and greenLayout, redLeftLayout and redRightLayout are the
     * three bands of the range scale.
     */
    RelativeLayout chartLayout, scaleLayout, imageScaleLayout, hcWtLayout, heightLayout, mainScaleLayout, arrowRightLayout, arrowLeftLayout, greenLayout, redRightLayout, redLeftLayout, descriptionLayout, descriptionLayout1, sampleUiLayout;
    RelativeLayout arrowUpLayout, arrowDownLayout;
    ImageView boyUpImage, boyDownImage;
    NestedScrollView scrollView;
    private RecyclerView recentRecyclerView;


    /**
     * Creates the fragment and stores every input in its argument Bundle, so the inputs survive
     * the system re-creating the fragment. onCreateView reads each one back by the same key, so a
     * new input needs a put here and a matching get there.
     */
    public static GrowthChartFragment newInstance(GrowthChartModel rangeValue, int graphType, String childId,
                                                  String childAgeDesc, String gender, String childDob, String childName,
                                                  GrowthDetailModel growthDetailModel, boolean showPopup, String stageId,
                                                  String stagePreSelectedDate, boolean isSampleUi) {
        GrowthChartFragment f = new GrowthChartFragment();

        Bundle args = new Bundle();
        args.putParcelable(rangeValuesKey, rangeValue);
        args.putInt(graphTypeKey, graphType);
        args.putString(childIdKey, childId);
        args.putString(childAgeDescKey, childId);
        args.putString(genderKey, gender);
        args.putString(childDobKey, childDob);
        args.putString(stageIdKey, stageId);
        args.putString(stagePreSelectedDateKey, stagePreSelectedDate);
        args.putString(childNameKey, childName);
        args.putString(childAgeDescKey, childAgeDesc);
        args.putBoolean(showPopupKey, showPopup);
        args.putParcelable(growthDetailModelKey, growthDetailModel);
        args.putBoolean("isForSampleUi", isSampleUi);
        f.setArguments(args);
        return f;
    }


    /**
     * Builds a notification model with the community question page type and the go-back flag set,
     * then hands it, with logTag, to ActivityRedirectionUtils. The ask-question controls wired in
     * updateMeasurementText call this method.
     */
    private void openCommunityQuestion() {
        CommunityNotificationModel notificationModel = new CommunityNotificationModel();
        notificationModel.setPageTypeValue("communityaskparentingquestion");
        notificationModel.setShouldGoToBackPage(true);
        ActivityRedirectionUtils.resolveRedirectUrl(getActivity(), notificationModel, logTag);
    }

    /**
     * Hides the chart overlay together with its background view and close icon. crossIcon's click
     * calls this method, and showContent undoes it.
     */
    private void hideContent() {
        chartLayout.setVisibility(View.GONE);
        backgroundView.setVisibility(View.GONE);
        crossIcon.setVisibility(View.GONE);
    }

    /**
     * Sets the vertical position of the left figure and its arrow on the height scale. The work is
     * delayed 100 ms so that imageScaleLayout has a measured height to split into seven steps.
     */
    private void moveBoyLeft(final float value) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scale height is split into 7 steps of y pixels each, and the value becomes a
                // step count of (value - 50) / 10. Values up to 50 give 0 steps, and the count is
                // capped at 7. For example, 64.05 gives 1.405 steps; with a 700 px scale, y is
                // 100, so the arrow's bottom margin becomes 140 px plus the -6 dp offset.
                int measuredHeight = imageScaleLayout.getMeasuredHeight();
                int y = measuredHeight / 7;
                float valueToCheck = 0.0f;
                if (value > 50) {
                    valueToCheck = (value - 50) / 10;

                }
                if (valueToCheck > 7)
                    valueToCheck = 7;

                // Below one step, which means values under 60, the figure's top margin is set to
                // -40 dp minus the step offset. At 50 or below the offset is 0, so the margin is
                // exactly -40 dp.
                if (valueToCheck < 1) {
                    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) boyLeftImage.getLayoutParams();
                    imageParams.setMargins(imageParams.leftMargin,
                            (int) (AppUtils.dpToPxByDensity(getContext(), -40)) - (int) (y * valueToCheck), imageParams.rightMargin,
                            imageParams.bottomMargin);
                    boyLeftImage.setLayoutParams(imageParams);
                }


                // The bottom margin is replaced rather than added to. A later call with another
                // value therefore overrides an earlier one, so the call from
                // updateMeasurementText, which is posted later, replaces the position set from
                // updateViewsForType.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowLeftLayout.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin,
                        params.rightMargin, (int) (y * valueToCheck) + (int) (AppUtils.dpToPxByDensity(getContext(), -6)));
                arrowLeftLayout.setLayoutParams(params);


            }
        }, 100);

    }

    /**
     * Uses the same step computation as moveBoyLeft, applied to the right figure and its arrow,
     * which mark the measured height. For example, 75 gives (75 - 50) / 10 = 2.5 steps.
     */
    private void moveBoyRight(final float value) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = imageScaleLayout.getMeasuredHeight();
                int y = measuredHeight / 7;

                float valueToCheck = 0.0f;
                if (value > 50) {
                    valueToCheck = (value - 50) / 10;
                }
                if (valueToCheck > 7)
                    valueToCheck = 7;

                // Uses the same -40 dp top margin rule as the left figure, applied only for values
                // under 60.
                if (valueToCheck < 1) {
                    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) boyRightImage.getLayoutParams();
                    imageParams.setMargins(imageParams.leftMargin,
                            (int) (AppUtils.dpToPxByDensity(getContext(), -40)) - (int) (y * valueToCheck), imageParams.rightMargin,
                            imageParams.bottomMargin);
                    boyRightImage.setLayoutParams(imageParams);
                }


                // The right arrow's bottom margin is y times the step count, minus 6 dp. Values of
                // 120 and above clamp to 7 steps, the full height of the scale.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowRightLayout.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin,
                        params.rightMargin, (int) (y * valueToCheck) + (int) (AppUtils.dpToPxByDensity(getContext(), -6)));
                arrowRightLayout.setLayoutParams(params);


            }
        }, 100);

    }


    // Places the arrow and the labels on the low / ideal / high range scale
    private void positionMarkers(final float realValue, final float min, final float max, final float range) {
        // The scale is three equal bands (red left, green, red right), each one third of
        // scaleLayout's measured width; the 100 ms delay ensures that width is known. A value
        // outside the ideal range that is also negative or over 1000 matches no branch and moves
        // nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = scaleLayout.getMeasuredWidth();
                int x = measuredWidth / 3;
                // Inside the ideal range, the arrow is offset from the green band's left edge by
                // the fraction of the range the value covers. For example, min 5.5, max 8.7, range
                // 3.2 and value 7.1 give 0.5, which is half a band. When min equals max, the
                // fraction is 0 / 0, which is NaN, and the int cast of NaN gives a 0 px offset.
                if (realValue >= min && realValue <= max) {
                    float valueToCheck = (realValue - min) / range;
                    if (valueToCheck > 1)
                        valueToCheck = 1;

                    // Inside the range, the value label is anchored to the right of the figure and
                    // the name label to its left.
                    RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) hcWtView.getLayoutParams();
                    textViewParams.addRule(RelativeLayout.RIGHT_OF, boyUpImage.getId());
                    hcWtView.setLayoutParams(textViewParams);

                    RelativeLayout.LayoutParams textView1Params = (RelativeLayout.LayoutParams) childNameView1.getLayoutParams();
                    textView1Params.addRule(RelativeLayout.LEFT_OF, boyUpImage.getId());
                    childNameView1.setLayoutParams(textView1Params);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowUpLayout.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_LEFT, greenLayout.getId());
                    params.setMargins(params.leftMargin + (int) (x * valueToCheck), params.topMargin,
                            params.rightMargin, params.bottomMargin);
                    arrowUpLayout.setLayoutParams(params);


                } else {

                    // Below the range, the left red band is treated as spanning two units, from
                    // min - 2 up to min, which matches the red label text. For example, min 5.5
                    // and value 4.5 give (4.5 - 3.5) / 2 = 0.5. Any value at or below 3.5 sits at
                    // the band's left edge.
                    if (realValue < min && realValue >= 0) {

                        float valueToCheck = 0.0f;
                        if (realValue <= min - 2) {
                            valueToCheck = 0;
                        } else {
                            valueToCheck = (realValue - (min - 2)) / 2;
                        }
                        if (valueToCheck > 1)
                            valueToCheck = 1;

                        // Near the left edge (fraction under 0.4), the figure is shifted right by
                        // 20 dp, or by 30 dp when the fraction is under 0.15. The shift is added
                        // to the current left margin, so a second call on the same views would
                        // shift the figure again.
                        if (valueToCheck < 0.4f) {
                            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) boyUpImage.getLayoutParams();
                            if (valueToCheck < 0.15f) {
                                imageParams.setMargins(imageParams.leftMargin + (int) AppUtils.dpToPxByDensity(getContext(), 30), imageParams.topMargin,
                                        imageParams.rightMargin, imageParams.bottomMargin);
                            } else {
                                imageParams.setMargins(imageParams.leftMargin + (int) AppUtils.dpToPxByDensity(getContext(), 20), imageParams.topMargin,
                                        imageParams.rightMargin, imageParams.bottomMargin);
                            }
                            boyUpImage.setLayoutParams(imageParams);
                        }


                        // Here both labels go to the right of the figure. addRule with anchor 0
                        // clears any earlier LEFT_OF rule, which would otherwise still pin the
                        // label to the figure's left side.
                        RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) hcWtView.getLayoutParams();
                        textViewParams.addRule(RelativeLayout.RIGHT_OF, boyUpImage.getId());
                        textViewParams.addRule(RelativeLayout.LEFT_OF, 0);
                        hcWtView.setLayoutParams(textViewParams);

                        RelativeLayout.LayoutParams textView1Params = (RelativeLayout.LayoutParams) childNameView1.getLayoutParams();
                        textView1Params.addRule(RelativeLayout.RIGHT_OF, boyUpImage.getId());
                        textView1Params.addRule(RelativeLayout.LEFT_OF, 0);
                        childNameView1.setLayoutParams(textView1Params);

                        // The arrow is aligned to the left red band and offset by the same
                        // fraction of one band width. For example, 0.5 of a 300 px band adds 150
                        // px.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowUpLayout.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_LEFT, redLeftLayout.getId());
                        params.setMargins(params.leftMargin + (int) (x * valueToCheck), params.topMargin,
                                params.rightMargin, params.bottomMargin);
                        arrowUpLayout.setLayoutParams(params);


                    } else if (realValue > max && realValue <= 1000) {

                        // Above the range, the right red band spans max to max + 2, which matches
                        // the red label text. For example, max 8.7 and value 9.7 give (9.7 - 8.7)
                        // / 2 = 0.5. Any value of 10.7 or more sits at the band's right edge.
                        float valueToCheck = 0.0f;
                        if (realValue >= max + 2) {
                            valueToCheck = 1;
                        } else {
                            valueToCheck = (realValue - max) / 2;
                        }

                        if (valueToCheck > 1)
                            valueToCheck = 1;

                        // Near the right edge (fraction over 0.6), the figure moves left by 20 dp,
                        // or by 30 dp when the fraction is over 0.85. Both labels gain the same
                        // right margin so they move with it, and these margins are also added to
                        // the current ones.
                        if (valueToCheck > 0.6f) {
                            RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) hcWtView.getLayoutParams();
                            RelativeLayout.LayoutParams textView1Params = (RelativeLayout.LayoutParams) childNameView1.getLayoutParams();
                            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) boyUpImage.getLayoutParams();
                            if (valueToCheck > 0.85f) {
                                imageParams.setMargins(imageParams.leftMargin - (int) AppUtils.dpToPxByDensity(getContext(), 30), imageParams.topMargin,
                                        imageParams.rightMargin, imageParams.bottomMargin);
                                textViewParams.setMargins(textViewParams.leftMargin, textViewParams.topMargin,
                                        textViewParams.rightMargin + (int) AppUtils.dpToPxByDensity(getContext(), 30), textViewParams.bottomMargin);
                                textView1Params.setMargins(textView1Params.leftMargin, textView1Params.topMargin,
                                        textView1Params.rightMargin + (int) AppUtils.dpToPxByDensity(getContext(), 30), textView1Params.bottomMargin);
                            } else {
                                imageParams.setMargins(imageParams.leftMargin - (int) AppUtils.dpToPxByDensity(getContext(), 20), imageParams.topMargin,
                                        imageParams.rightMargin, imageParams.bottomMargin);
                                textViewParams.setMargins(textViewParams.leftMargin, textViewParams.topMargin,
                                        textViewParams.rightMargin + (int) AppUtils.dpToPxByDensity(getContext(), 20), textViewParams.bottomMargin);
                                textView1Params.setMargins(textView1Params.leftMargin, textView1Params.topMargin,
                                        textView1Params.rightMargin + (int) AppUtils.dpToPxByDensity(getContext(), 20), textView1Params.bottomMargin);

                            }
                            boyUpImage.setLayoutParams(imageParams);
                            childNameView1.setLayoutParams(textView1Params);
                            hcWtView.setLayoutParams(textViewParams);
                        }


                        // Here both labels go to the left of the figure, and any RIGHT_OF rule is
                        // cleared by setting its anchor to 0.
                        RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) hcWtView.getLayoutParams();
                        textViewParams.addRule(RelativeLayout.LEFT_OF, boyUpImage.getId());
                        textViewParams.addRule(RelativeLayout.RIGHT_OF, 0);
                        hcWtView.setLayoutParams(textViewParams);

                        RelativeLayout.LayoutParams textView1Params = (RelativeLayout.LayoutParams) childNameView1.getLayoutParams();
                        textView1Params.addRule(RelativeLayout.LEFT_OF, boyUpImage.getId());
                        textView1Params.addRule(RelativeLayout.RIGHT_OF, 0);
                        childNameView1.setLayoutParams(textView1Params);

                        // The arrow is aligned to the right red band and offset by the fraction of
                        // one band width, so a fraction of 1 places it a full band to the right.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowUpLayout.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_LEFT, redRightLayout.getId());
                        params.setMargins(params.leftMargin + (int) (x * valueToCheck), params.topMargin,
                                params.rightMargin, params.bottomMargin);
                        arrowUpLayout.setLayoutParams(params);
                    }
                }


            }
        }, 100);

    }

    /**
     * Returns the chart overlay to its collapsed state. The background and close icon are hidden
     * for every type. For types 0 to 2, the chart gets 10 dp side margins and a 100 dp top margin,
     * loses its BELOW rule and is hidden, while the header and main scale are shown. onCreateView
     * calls this last, so the chart stays hidden until whoGraphView calls showContent.
     */
    private void layoutChart() {

        backgroundView.setVisibility(View.GONE);
        crossIcon.setVisibility(View.GONE);
        // The three branches set identical values, so any change to the overlay layout has to be
        // repeated in each branch.
        if (graphType == 0) {
            RelativeLayout.LayoutParams chartParams = (RelativeLayout.LayoutParams) chartLayout.getLayoutParams();
            chartParams.setMargins((int) (AppUtils.dpToPxByDensity(getContext(), 10)),
                    (int) (AppUtils.dpToPxByDensity(getContext(), 100)), (int) (AppUtils.dpToPxByDensity(getContext(), 10)),
                    chartParams.bottomMargin);
            chartParams.addRule(RelativeLayout.BELOW, 0);
            chartLayout.setLayoutParams(chartParams);
            chartLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            mainScaleLayout.setVisibility(View.VISIBLE);


        } else if (graphType == 1) {
            RelativeLayout.LayoutParams chartParams = (RelativeLayout.LayoutParams) chartLayout.getLayoutParams();
            chartParams.setMargins((int) (AppUtils.dpToPxByDensity(getContext(), 10)),
                    (int) (AppUtils.dpToPxByDensity(getContext(), 100)), (int) (AppUtils.dpToPxByDensity(getContext(), 10)),
                    chartParams.bottomMargin);
            chartParams.addRule(RelativeLayout.BELOW, 0);
            chartLayout.setLayoutParams(chartParams);
            chartLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            mainScaleLayout.setVisibility(View.VISIBLE);
        } else if (graphType == 2) {
            RelativeLayout.LayoutParams chartParams = (RelativeLayout.LayoutParams) chartLayout.getLayoutParams();
            chartParams.setMargins((int) (AppUtils.dpToPxByDensity(getContext(), 10)),
                    (int) (AppUtils.dpToPxByDensity(getContext(), 100)), (int) (AppUtils.dpToPxByDensity(getContext(), 10)),
                    chartParams.bottomMargin);
            chartParams.addRule(RelativeLayout.BELOW, 0);
            chartLayout.setLayoutParams(chartParams);
            chartLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            mainScaleLayout.setVisibility(View.VISIBLE);
        }


    }

    /*
    *  This method is used to set the values/data for the chart (will be used for the initialization of the chart) and to update the chart later.
    * */
    private void setupDataSets() {

        // When the chart already holds data, the existing sets are read back by positions 0, 1 and
        // 2 and refilled from the entry lists. Both the data object and the chart are then
        // notified, so the value ranges are recomputed before the next draw.
        if (growthChart.getData() != null &&
                growthChart.getData().getDataSetCount() > 0) {
            minDataSet = (LineDataSet) growthChart.getData().getDataSetByIndex(0);
            measurementDataSet = (LineDataSet) growthChart.getData().getDataSetByIndex(1);
            maxDataSet = (LineDataSet) growthChart.getData().getDataSetByIndex(2);
            minDataSet.setValues(minEntries);
            maxDataSet.setValues(maxEntries);
            measurementDataSet.setValues(measurementEntries);
            measurementDataSet.setColor(ContextCompat.getColor(getActivity(), ColorResources.gray500));
            growthChart.getData().notifyDataChanged();
            growthChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            minDataSet = new LineDataSet(minEntries, getString(StringIds.dataset_1));
            minDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            minDataSet.setColor(getResources().getColor(ColorResources.gray200));
            minDataSet.setDrawCircles(false);
            minDataSet.setLineWidth(1f);
            minDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // The lower curve is filled with opaque white from the curve down to the axis minimum.
            // The upper curve is filled from the curve up to the axis maximum, so only the band
            // between the two curves shows the gray200 grid background set in setupChart.
            minDataSet.setFillAlpha(255);
            minDataSet.setDrawFilled(true);
            minDataSet.setDrawHorizontalHighlightIndicator(false);
            minDataSet.setFillColor(Color.WHITE);
            minDataSet.setDrawHighlightIndicators(false);
            minDataSet.setDrawCircleHole(false);
            // The fill formatter reads the axis minimum each time the fill is drawn, so the fill
            // keeps reaching the bottom edge after zooming or auto-scaling changes the axis.
            minDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return growthChart.getAxisLeft().getAxisMinimum();
                }
            });


            maxDataSet = new LineDataSet(maxEntries, getString(StringIds.dataset_2));
            maxDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            maxDataSet.setColor(getResources().getColor(ColorResources.gray200));
            maxDataSet.setDrawHighlightIndicators(false);
            maxDataSet.setDrawCircles(false);
            maxDataSet.setLineWidth(1f);
            maxDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            maxDataSet.setFillAlpha(255);
            maxDataSet.setDrawFilled(true);
            maxDataSet.setFillColor(Color.WHITE);
            // The highlight colour has no visible effect while highlight indicators are turned off
            // for this set.
            maxDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            maxDataSet.setDrawCircleHole(false);
            maxDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return growthChart.getAxisLeft().getAxisMaximum();
                }
            });

            // The measured points use a pink line with circles of radius 3. Value labels are
            // requested here, but data.setDrawValues(false) below switches them off again.
            measurementDataSet = new LineDataSet(measurementEntries, getString(StringIds.line_daatset));
            measurementDataSet.setColor(getResources().getColor(ColorResources.comm_pink));
            measurementDataSet.setLineWidth(2f);
            measurementDataSet.setCircleColor(getResources().getColor(ColorResources.comm_pink));
            measurementDataSet.setCircleRadius(3f);
            measurementDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), ColorResources.pink500));
            measurementDataSet.setFillColor(ContextCompat.getColor(getActivity(), ColorResources.pink500));
            measurementDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            measurementDataSet.setDrawValues(true);
            measurementDataSet.setValueTextSize(10f);
            measurementDataSet.setValueTextColor(Color.BLACK);
            measurementDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            measurementDataSet.setDrawIcons(true);
            measurementDataSet.setHighlightEnabled(true);
            measurementDataSet.setDrawHighlightIndicators(false);


            // Sets are added in the order lower, upper, measured. When the measured set is present
            // it therefore has index 2, which is the index highlightCurrentValue targets.
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(minDataSet); // add the data sets
            dataSets.add(maxDataSet);
            // With no measured entries only two sets are added, so nothing exists at index 2 and
            // no point can be highlighted.
            if (measurementEntries.size() > 0) {
                dataSets.add(measurementDataSet);
            }

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // LineData.setDrawValues applies to every set already in the data, including the
            // measured set, so it must come after the sets are added to hide all value labels.
            data.setDrawValues(false);
            growthChart.setData(data);
        }

    }

    /**
     * Prepares the layout for one measure before any data is read. Every marker is set to
     * INVISIBLE, which keeps its space, and updateMeasurementText later makes them VISIBLE only
     * when it finds a nonzero measurement. This method also sets the title, the measurement list
     * and more button visibility, the gender images and initial scale texts that
     * updateMeasurementText may replace.
     */
    private void updateViewsForType(int graphType) {

        descriptionLayout.setVisibility(View.GONE);
        descriptionLayout1.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        boyUpImage.setVisibility(View.INVISIBLE);
        arrowUpLayout.setVisibility(View.INVISIBLE);
        childNameView1.setVisibility(View.INVISIBLE);
        hcWtView.setVisibility(View.INVISIBLE);
        boyRightImage.setVisibility(View.INVISIBLE);
        childNameView.setVisibility(View.INVISIBLE);
        rightValueView.setVisibility(View.INVISIBLE);
        arrowRightLayout.setVisibility(View.INVISIBLE);
        switch (graphType) {
            case 0:
                heightLayout.setVisibility(View.GONE);
                hcWtLayout.setVisibility(View.VISIBLE);
                titleView.setText(getString(StringIds.weigth));
                updateOnView.setText(StringIds.update_weight);
                // The chained getters run inside a try, so any exception only prints its stack
                // trace and leaves measurementLayout as inflated. The list is hidden only when it
                // exists and is empty; a null model or null list makes it visible.
                try {
                    if (growthModel != null && growthModel.getRecent_measurement().getWeightModelArrayList() != null && growthModel.getRecent_measurement().getWeightModelArrayList().size() == 0) {
                        measurementLayout.setVisibility(View.GONE);
                    } else {
                        measurementLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The more button shows only when the recent list has more rows than
                    // recentCount allows. For example, 5 recent weights against the starting 3
                    // show it, and 3 rows hide it.
                    if (growthModel != null && growthModel.getRecent_measurement().getWeightModelArrayList() != null && growthModel.getRecent_measurement().getWeightModelArrayList().size() > recentCount) {
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After 100 ms, once scaleLayout has a measured width, each of the three bands is
                // set to a third of it. For example, 900 px gives 300 px bands, the same band
                // width positionMarkers uses for arrow offsets.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int measuredWidth = scaleLayout.getMeasuredWidth();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) greenLayout.getLayoutParams();
                        params.width = measuredWidth / 3;
                        greenLayout.setLayoutParams(params);
                        RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) redLeftLayout.getLayoutParams();
                        paramsLeft.width = measuredWidth / 3;
                        redLeftLayout.setLayoutParams(paramsLeft);
                        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) redRightLayout.getLayoutParams();
                        paramsRight.width = measuredWidth / 3;
                        redRightLayout.setLayoutParams(paramsRight);
                    }
                }, 100);

                // Gender "0" picks the boy circle images and "1" the girl ones; any other value
                // keeps the layout's images.
                if (gender.equalsIgnoreCase("0")) {
                    boyUpImage.setImageResource(DrawableIds.boy_circle);
                    boyDownImage.setImageResource(DrawableIds.boy_circle);

                } else if (gender.equalsIgnoreCase("1")) {
                    boyUpImage.setImageResource(DrawableIds.girl_circle);
                    boyDownImage.setImageResource(DrawableIds.girl_circle);

                }

                // Initial weight scale texts. updateMeasurementText overwrites them from the
                // latest nonzero weight, so they remain only when no such measurement exists, and
                // even then the markers stay invisible.
                greenLeftView.setText("5.5 " + getString(StringIds.kg));
                greenRightView.setText("8.7 " + getString(StringIds.kg));
                redLeftView.setText("3.5 " + getString(StringIds.kg));
                redRightView.setText("10.7 " + getString(StringIds.kg));
                hcWtView.setText(AppUtils.formatDecimal(7.1, 2) + " " + getString(StringIds.kg));
                childNameView1.setText(childName);
                break;
            case 1:
                heightLayout.setVisibility(View.VISIBLE);
                hcWtLayout.setVisibility(View.GONE);
                titleView.setText(getString(StringIds.height));
                updateOnView.setText(StringIds.update_height);
                // Each step of the getter chain is tested for null here. The layout is hidden only
                // when an existing list is empty, and is visible otherwise.
                if (growthModel != null && growthModel.getRecent_measurement() != null && growthModel.getRecent_measurement().getHeightModelArrayList() != null && growthModel.getRecent_measurement().getHeightModelArrayList().size() == 0) {
                    measurementLayout.setVisibility(View.GONE);
                } else {
                    measurementLayout.setVisibility(View.VISIBLE);
                }

                try {
                    if (growthModel != null && growthModel.getRecent_measurement() != null && growthModel.getRecent_measurement().getHeightModelArrayList() != null && growthModel.getRecent_measurement().getHeightModelArrayList().size() > recentCount) {
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                    }

                    // Height uses the full-figure vector images for both the left and the right
                    // figure.
                    if (gender.equalsIgnoreCase("0")) {
                        boyRightImage.setImageResource(DrawableIds.boy_vector);
                        boyLeftImage.setImageResource(DrawableIds.boy_vector);

                    } else if (gender.equalsIgnoreCase("1")) {
                        boyRightImage.setImageResource(DrawableIds.girl_vector);
                        boyLeftImage.setImageResource(DrawableIds.girl_vector);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Initial height texts. Both moveBoyRight and moveBoyLeft receive 64.05, which is
                // also the midpoint of the 59.9 to 68.2 range shown, so both figures start at
                // 1.405 steps. updateMeasurementText posts its own calls later, and those replace
                // these positions when a nonzero height exists.
                rightValueView.setText(AppUtils.formatDecimal(64.05, 2) + " " + getString(StringIds.cm).toLowerCase());
                leftValueView.setText("59.9-68.2 " + getString(StringIds.cm).toLowerCase());

                moveBoyRight(AppUtils.parseFloatSafe(AppUtils.formatDecimal(64.05, 2)));
                moveBoyLeft(64.05f);
                childNameView.setText(childName);
                break;
            case 2:
                heightLayout.setVisibility(View.GONE);
                hcWtLayout.setVisibility(View.VISIBLE);
                titleView.setText(getString(StringIds.head_circumference));
                updateOnView.setText(StringIds.update_head_circ);

                if (growthModel != null && growthModel.getRecent_measurement() != null && growthModel.getRecent_measurement().getHeadCirModelArrayList() != null && growthModel.getRecent_measurement().getHeadCirModelArrayList().size() == 0) {
                    measurementLayout.setVisibility(View.GONE);
                } else {
                    measurementLayout.setVisibility(View.VISIBLE);
                }

                try {
                    if (growthModel != null && growthModel.getRecent_measurement() != null && growthModel.getRecent_measurement().getHeadCirModelArrayList() != null && growthModel.getRecent_measurement().getHeadCirModelArrayList().size() > recentCount) {
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // In this branch a failure is logged through AppLogger under logTag rather
                    // than printed as a stack trace.
                    AppLogger.getInstance().logVerbose(logTag, "Exception: " + e.getMessage());
                }

                // Sizes the three bands for head circumference in the same way as for weight, each
                // to a third of the measured scale width.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int measuredWidth = scaleLayout.getMeasuredWidth();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) greenLayout.getLayoutParams();
                        params.width = measuredWidth / 3;
                        greenLayout.setLayoutParams(params);
                        RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) redLeftLayout.getLayoutParams();
                        paramsLeft.width = measuredWidth / 3;
                        redLeftLayout.setLayoutParams(paramsLeft);
                        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) redRightLayout.getLayoutParams();
                        paramsRight.width = measuredWidth / 3;
                        redRightLayout.setLayoutParams(paramsRight);
                    }
                }, 100);

                if (gender.equalsIgnoreCase("0")) {
                    boyUpImage.setImageResource(DrawableIds.boy_circle);
                    boyDownImage.setImageResource(DrawableIds.boy_circle);

                } else if (gender.equalsIgnoreCase("1")) {
                    boyUpImage.setImageResource(DrawableIds.girl_circle);
                    boyDownImage.setImageResource(DrawableIds.girl_circle);

                }

                // Initial head circumference texts, replaced by updateMeasurementText when a
                // nonzero head measurement exists.
                greenLeftView.setText("39 " + getString(StringIds.cm).toLowerCase());
                greenRightView.setText("43.9 " + getString(StringIds.cm).toLowerCase());
                redLeftView.setText("37 " + getString(StringIds.cm).toLowerCase());
                redRightView.setText("45.9 " + getString(StringIds.cm).toLowerCase());
                hcWtView.setText(AppUtils.formatDecimal(41.45, 2) + " " + getString(StringIds.cm));
                childNameView1.setText(childName);
                break;
        }

    }

    /**
     * Shows the chart overlay with its background view and close icon; whoGraphView's click calls
     * this method.
     */
    private void showContent() {
        chartLayout.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        crossIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the measurement list into chart points for one type: x is the parsed months value and
     * y is the parsed weight, height or head circumference. Points whose parsed value is not above
     * 0 are left out. For example, months "6" with weight "7.1" give Entry(6, 7.1), while a row
     * with weight "0" is skipped. A null list or a type other than 0 to 2 returns an empty list.
     */
    public ArrayList buildMeasurementEntries(int mGraphTypeCnt, ArrayList<GrowthChartActualMeasurements> measurement) {

        ArrayList measurementEntries = new ArrayList();
        if (measurement != null) {
            try {
                // The non-short-circuit & evaluates both sides, but both are plain checks without
                // side effects, so the result is the same as &&.
                if ((measurement.size() > 0) & (mGraphTypeCnt == 0)) {
                    for (int i = 0; i < measurement.size(); i++) {
                        Entry entry = new Entry(AppUtils.parseFloatSafe(measurement.get(i).getMonths()),
                                AppUtils.parseFloatSafe(measurement.get(i).getWeight()));
                        if (AppUtils.parseFloatSafe(measurement.get(i).getWeight()) > 0)
                            measurementEntries.add(entry);
                    }
                } else if ((measurement.size() > 0) & (mGraphTypeCnt == 1)) {
                    for (int i = 0; i < measurement.size(); i++) {
                        Entry entry = new Entry(AppUtils.parseFloatSafe(measurement.get(i).getMonths()),
                                AppUtils.parseFloatSafe(measurement.get(i).getHeight()));
                        if (AppUtils.parseFloatSafe(measurement.get(i).getHeight()) > 0)
                            measurementEntries.add(entry);
                    }
                } else if (mGraphTypeCnt == 2) {
                    for (int i = 0; i < measurement.size(); i++) {
                        Entry entry = new Entry(AppUtils.parseFloatSafe(measurement.get(i).getMonths()),
                                AppUtils.parseFloatSafe(measurement.get(i).getHeadCircumference()));
                        if (AppUtils.parseFloatSafe(measurement.get(i).getHeadCircumference()) > 0)
                            measurementEntries.add(entry);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return measurementEntries;
    }

    /**
     * Adds a dashed vertical line at x = val on the x axis and a dashed horizontal line at y =
     * ymax on the left axis; they cross at the selected point. Existing limit lines are not
     * removed here, so callers that redraw have to clear both axes first, as the selection
     * listener does.
     */
    public void addLimitLines(float val, float ymax) {
        LimitLine ll = new LimitLine(val, "");
        ll.setLineWidth(1.5f);
        // The vertical line's dash pattern starts with a phase of 5 and the horizontal line's with
        // 0, so the two lines' dashes are offset differently.
        ll.enableDashedLine(10f, 10f, 5f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setLineColor(ContextCompat.getColor(getActivity(), ColorResources.gray500));
        xAxis.addLimitLine(ll);

        LimitLine ll1 = new LimitLine(ymax, "");
        ll1.setLineWidth(1.5f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setLineColor(ContextCompat.getColor(getActivity(), ColorResources.gray500));
        yAxis.addLimitLine(ll1);
    }

    /**
     * Appends one lower and one upper reference point per row. Row i of minimumValues is paired
     * with row i of maximumValues, using the weight, height or head circumference limits for the
     * type. For example, months "3" with weight min "5.0" and max "7.5" add Entry(3, 5.0) to
     * minEntries and Entry(3, 7.5) to maxEntries. The loop runs over maximumValues' size, so
     * minimumValues needs at least as many rows, and every row must be of the cast model classes.
     */
    public void addStandardEntries(int mGraphTypeCnt) {
        for (int i = 0; i < maximumValues.size(); i++) {
            if (maximumValues != null & mGraphTypeCnt == 0) {
                Entry entry = new Entry(AppUtils.parseFloatSafe(((GrowthChartStandardMinValueModel) minimumValues.get(i)).getMonths()), AppUtils.parseFloatSafe(((GrowthChartStandardMinValueModel) minimumValues.get(i)).getWeight_min()));
                // Entries are appended rather than replaced, so the curves hold one copy of the
                // data only when this method runs once per created view.
                minEntries.add(entry);
                entry = new Entry(AppUtils.parseFloatSafe(((GrowthChartStandardMaxValueModel) maximumValues.get(i)).getMonths()), AppUtils.parseFloatSafe(((GrowthChartStandardMaxValueModel) maximumValues.get(i)).getWeightMax()));
                maxEntries.add(entry);

            } else if (maximumValues != null & mGraphTypeCnt == 1) {
                Entry entry = new Entry(AppUtils.parseFloatSafe(((GrowthChartStandardMinValueModel) minimumValues.get(i)).getMonths()), AppUtils.parseFloatSafe(((GrowthChartStandardMinValueModel) minimumValues.get(i)).getHeight_min()));
                minEntries.add(entry);
                entry = new Entry(AppUtils.parseFloatSafe(((GrowthChartStandardMaxValueModel) maximumValues.get(i)).getMonths()), AppUtils.parseFloatSafe(((GrowthChartStandardMaxValueModel) maximumValues.get(i)).getHeightMax()));
                maxEntries.add(entry);

            } else if (maximumValues != null & mGraphTypeCnt == 2) {

                Entry entry = new Entry(AppUtils.parseFloatSafe(((GrowthChartStandardMinValueModel) minimumValues.get(i)).getMonths()), AppUtils.parseFloatSafe(((GrowthChartStandardMinValueModel) minimumValues.get(i)).getHead_cir_min()));
                minEntries.add(entry);
                entry = new Entry(AppUtils.parseFloatSafe(((GrowthChartStandardMaxValueModel) maximumValues.get(i)).getMonths()), AppUtils.parseFloatSafe(((GrowthChartStandardMaxValueModel) maximumValues.get(i)).getHeadCirMax()));
                maxEntries.add(entry);
            }
        }
    }

    /**
     * Configures growthChart and both axes, writes the texts through updateMeasurementText, builds
     * the data sets, highlights one point and installs the selection listener. It must run after
     * addStandardEntries and buildMeasurementEntries, because setupDataSets reads the lists those
     * two fill.
     */
    void setupChart(View view, final int graphType) {

        growthChart = (LineChart) view.findViewById(ViewIds.chart1);
        growthChart.setBackgroundColor(Color.TRANSPARENT);
        // enable touch gestures
        growthChart.setTouchEnabled(true);
        growthChart.setGridBackgroundColor(getResources().getColor(ColorResources.gray200));
        growthChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // The gray200 grid background drawn here shows only between the two reference curves,
        // because their white fills cover the rest.
        growthChart.setDrawGridBackground(true);

        // if disabled, scaling can be done on x- and y-axis separately
        growthChart.setPinchZoom(true);
        // Zoom is capped at twice the full view on each axis, with pinch zoom scaling both axes
        // together.
        growthChart.getViewPortHandler().setMaximumScaleX(2);
        growthChart.getViewPortHandler().setMaximumScaleY(2);
        growthChart.getDescription().setEnabled(false);


        Legend l = growthChart.getLegend();
        // The legend is disabled, so the alignment and orientation settings below take effect only
        // if it is enabled again.
        l.setEnabled(false);
        l.setWordWrapEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);


        xAxis = growthChart.getXAxis();
        // The x axis starts at 0, and granularity 1 keeps its labels on whole-unit steps, such as
        // whole months.
        xAxis.setAxisMinValue(0f);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), ColorResources.gray500));
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1.0f);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.gray700));
        xAxis.setAxisLineWidth(2f);
        xAxis.setYOffset(12f);
        // The font is loaded from the app's assets and the same Typeface is used for both axis
        // label sets.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        xAxis.setTypeface(tf);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.gray700));
        growthChart.setExtraBottomOffset(5f);
        // With auto scaling on, the y range is recomputed from the points in view whenever the
        // visible window moves.
        growthChart.setAutoScaleMinMaxEnabled(true);

        yAxis = growthChart.getAxisLeft();
        // The y axis also starts at 0 and steps its labels by whole units;
        // GrowthAxisValueFormatter, given the graph type, produces the label text.
        yAxis.setAxisMinValue(0f);
        yAxis.setEnabled(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setGridColor(ContextCompat.getColor(getActivity(), ColorResources.gray500));
        yAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), ColorResources.gray500));
        yAxis.setAxisLineWidth(2f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setGranularityEnabled(true);
        yAxis.setGranularity(1.0f);
        yAxis.setXOffset(12f);
        yAxis.setTypeface(tf);
        yAxis.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.gray700));
        yAxis.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.gray700));
        yAxis.setValueFormatter(new GrowthAxisValueFormatter(graphType));

        growthChart.invalidate();

        //Update main scale title,values and layout margin
        updateMeasurementText(graphType);
        // Only the left axis is used, because every data set depends on it, so the right axis is
        // switched off.
        growthChart.getAxisRight().setEnabled(false);
        // Data sets are built after the axes are configured, so that the fill formatters' axis
        // minimum and maximum refer to this configuration.
        setupDataSets();

        growthChart.setDrawMarkers(true);
        // A detail measurement is placed at x = the whole months between its date and the date of
        // birth, both in dd-MMM-yyyy. An all-digit date is first converted with
        // formatEpochSeconds, and any other date is passed as is. If the month computation throws,
        // diff stays 0 and the point is highlighted at month 0.
        int diff = 0;

        if (growthDetailModel != null) {
            if (growthDetailModel.getDate().matches("[0-9]+")) {
                try {
                    String date = AppUtils.formatEpochSeconds(growthDetailModel.getDate(), "dd-MMM-yyyy");
                    diff = AppUtils.monthsBetween(date, childDob, "dd-MMM-yyyy");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    diff = AppUtils.monthsBetween(growthDetailModel.getDate(), childDob, "dd-MMM-yyyy");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The detail value for the current type becomes the y coordinate; a type outside 0 to
            // 2 highlights nothing.
            switch (graphType) {
                case 0:
                    highlightCurrentValue(diff, AppUtils.parseFloatSafe(growthDetailModel.getWeight()), graphType);
                    break;
                case 1:
                    highlightCurrentValue(diff, AppUtils.parseFloatSafe(growthDetailModel.getHeight()), graphType);
                    break;
                case 2:
                    highlightCurrentValue(diff, AppUtils.parseFloatSafe(growthDetailModel.getHeadCirc()), graphType);
            }
        } else if (measurementEntries.size() != 0) {
            // Without a detail measurement, the last entry in measurement order is highlighted. An
            // empty list highlights nothing.
            int pos = measurementEntries.size() - 1;
            highlightCurrentValue(((Entry) measurementEntries.get(pos)).getX(), ((Entry) measurementEntries.get(pos)).getY(), graphType);
        }

        // At most 24 and at least 2 x units are visible at a time, so a long history scrolls
        // sideways. highlightCurrentValue starts the view 12 units before its point, which is half
        // of this maximum.
        growthChart.setVisibleXRangeMaximum(24);
        growthChart.setVisibleXRangeMinimum(2);
        // Schedules a full redraw 1 s later, after the delayed layout changes above have been
        // applied.
        growthChart.postInvalidateDelayed(1000);
        growthChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {


            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped entry is matched against the raw measurements by exact float equality
                // on month and value. This equality holds for plotted points, because both sides
                // are parsed from the same strings in the same way. A null measurement list ends
                // the handler at once.
                ArrayList<GrowthChartActualMeasurements> growthTrackerList = growthModel.getMeasurement();
                if (growthTrackerList == null) {
                    return;
                }

                // The tab position read from GrowthChartActivity, not graphType, decides which
                // value is compared.
                int currentPos = ((GrowthChartActivity) getActivity()).currentTabPosition;
                switch (currentPos) {
                    case 0:

                        // Each row with a weight is compared in turn. A mismatch turns markers off
                        // and clears both limit lines; a match turns markers on, draws lines
                        // through the point and sets i past the end to stop the loop. For example,
                        // with rows (3, 6.0) and (6, 7.1) and a tap on (6, 7.1), the first pass
                        // clears and the second matches. With no match, the last pass leaves
                        // markers off.
                        for (int i = 0; i < growthTrackerList.size(); i++) {

                            if (growthTrackerList.get(i).getWeight() != null) {
                                selectedPointX = e.getX();
                                selectedPointY = e.getY();

                                float markerMonth = AppUtils.parseFloatSafe(growthTrackerList.get(i).getMonths());
                                float markerWeight = AppUtils.parseFloatSafe(growthTrackerList.get(i).getWeight());

                                if (selectedPointX == markerMonth && selectedPointY == markerWeight) {
                                    i = growthTrackerList.size();
                                    MyMarkerView mv = new MyMarkerView((GrowthChartActivity) getActivity(), LayoutIds.custom_marker_view, graphType);
                                    mv.setChartView(growthChart);
                                    growthChart.setDrawMarkers(true);
                                    growthChart.setMarker(mv);
                                    xAxis.removeAllLimitLines();
                                    yAxis.removeAllLimitLines();
                                    //Draw limit lines for x-axis and y-axis
                                    addLimitLines(markerMonth, markerWeight);
                                } else {
                                    growthChart.setDrawMarkers(false);
                                    xAxis.removeAllLimitLines();
                                    yAxis.removeAllLimitLines();
                                }
                            }

                        }

                        break;
                    case 1:
                        // Uses the same matching as the weight case, comparing heights.
                        for (int i = 0; i < growthTrackerList.size(); i++) {

                            if (growthTrackerList.get(i).getHeight() != null) {
                                selectedPointX = e.getX();
                                selectedPointY = e.getY();

                                float markerMonth = AppUtils.parseFloatSafe(growthTrackerList.get(i).getMonths());
                                float markerHeight = AppUtils.parseFloatSafe(growthTrackerList.get(i).getHeight());

                                if (selectedPointX == markerMonth && selectedPointY == markerHeight) {
                                    i = growthTrackerList.size();
                                    MyMarkerView mv = new MyMarkerView((GrowthChartActivity) getActivity(), LayoutIds.custom_marker_view, graphType);
                                    mv.setChartView(growthChart);
                                    growthChart.setDrawMarkers(true);

                                    growthChart.setMarker(mv);

                                    xAxis.removeAllLimitLines();
                                    yAxis.removeAllLimitLines();
                                    //Draw limit lines for x-axis and y-axis
                                    addLimitLines(markerMonth, markerHeight);


                                } else {
                                    growthChart.setDrawMarkers(false);
                                    xAxis.removeAllLimitLines();
                                    yAxis.removeAllLimitLines();
                                }
                            }

                        }
                        break;
                    case 2:

                        // Uses the same matching as the weight case, comparing head
                        // circumferences.
                        for (int i = 0; i < growthTrackerList.size(); i++) {

                            if (growthTrackerList.get(i).getHeadCircumference() != null) {
                                selectedPointX = e.getX();
                                selectedPointY = e.getY();

                                float markerMonth = AppUtils.parseFloatSafe(growthTrackerList.get(i).getMonths());
                                float markerHeadCumerence = AppUtils.parseFloatSafe(growthTrackerList.get(i).getHeadCircumference());

                                if (selectedPointX == markerMonth && selectedPointY == markerHeadCumerence) {
                                    i = growthTrackerList.size();
                                    MyMarkerView mv = new MyMarkerView((GrowthChartActivity) getActivity(), LayoutIds.custom_marker_view, graphType);
                                    mv.setChartView(growthChart);
                                    growthChart.setDrawMarkers(true);

                                    growthChart.setMarker(mv);
                                    xAxis.removeAllLimitLines();
                                    yAxis.removeAllLimitLines();
                                    //Draw limit lines for x-axis and y-axis
                                    addLimitLines(markerMonth, markerHeadCumerence);

                                } else {
                                    growthChart.setDrawMarkers(false);
                                    xAxis.removeAllLimitLines();
                                    yAxis.removeAllLimitLines();
                                }

                            }

                        }
                        break;

                }


            }

            // Clearing the selection leaves the current marker and limit lines as they are.
            @Override
            public void onNothingSelected() {

            }
        });


    }


    /**
     * Inflates the layout, binds views and reads the arguments, then builds in a fixed order.
     * updateViewsForType runs first so that the texts updateMeasurementText writes later, inside
     * setupChart, replace its initial values. The reference and measured entries come next, then
     * the chart, then the recent list and click handlers. layoutChart runs last to hide the chart
     * overlay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_graph, container, false);
        mainScaleLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlMainScale);
        imageScaleLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlImageScale);
        arrowRightLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlArrowImageRight);
        boyRightImage = (ImageView) rootView.findViewById(ViewIds.ivBoyRight);
        boyLeftImage = (ImageView) rootView.findViewById(ViewIds.ivBoyLeft);
        arrowLeftLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlArrowImageLeft);
        rightValueView = (TextView) rootView.findViewById(ViewIds.tvRight);
        leftValueView = (TextView) rootView.findViewById(ViewIds.tvLeft);
        crossIcon = (IconFontFace) rootView.findViewById(ViewIds.ivCross);
        backgroundView = rootView.findViewById(ViewIds.viewBackground);
        chartLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlChart);
        measurementLayout = (LinearLayout) rootView.findViewById(ViewIds.llMesurment);
        headerLayout = (LinearLayout) rootView.findViewById(ViewIds.llHeader);
        whoGraphView = (TextView) rootView.findViewById(ViewIds.tvWhoGraph);
        updateOnView = (TextView) rootView.findViewById(ViewIds.tvUpdateon);
        sendEmailButton = (TextView) rootView.findViewById(ViewIds.btnSendEmail);
        growthDetailButton = (TextView) rootView.findViewById(ViewIds.btnGrowthDetail);
        scrollView = (NestedScrollView) rootView.findViewById(ViewIds.activity_main);
        descriptionView = (TextView) rootView.findViewById(ViewIds.tvDescription);
        dietPlanView = (TextView) rootView.findViewById(ViewIds.tvDietPlan);
        askQuestionView = (TextView) rootView.findViewById(ViewIds.tvAskAQuestion);
        childNameView = (TextView) rootView.findViewById(ViewIds.tvChildName);
        heightLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlHeight);
        descriptionLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlDescription);
        scaleLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlScale);
        hcWtLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlHcWt);
        arrowUpLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlArrowImageUp);
        arrowDownLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlArrowImageDown);
        childNameView1 = (TextView) rootView.findViewById(ViewIds.tvChildName1);
        hcWtView = (TextView) rootView.findViewById(ViewIds.tvHcWt);
        redLeftView = (TextView) rootView.findViewById(ViewIds.tvRedLeft);
        greenLeftView = (TextView) rootView.findViewById(ViewIds.tvGreenLeft);
        greenRightView = (TextView) rootView.findViewById(ViewIds.tvGreenRight);
        redRightView = (TextView) rootView.findViewById(ViewIds.tvRedRight);
        boyUpImage = (ImageView) rootView.findViewById(ViewIds.ivBoyUp);
        boyDownImage = (ImageView) rootView.findViewById(ViewIds.ivBoyDown);

        greenLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlGreen);
        redLeftLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlRedLeft);
        redRightLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlRedRight);
        titleView = (TextView) rootView.findViewById(ViewIds.tvTitle);
        whoRangeView = (TextView) rootView.findViewById(ViewIds.tvWhoRange);
        descriptionView1 = (TextView) rootView.findViewById(ViewIds.tvDescription1);
        descriptionLayout1 = (RelativeLayout) rootView.findViewById(ViewIds.rlDescription1);
        moreButton = (TextView) rootView.findViewById(ViewIds.tvMore);
        askQuestionButton = (TextView) rootView.findViewById(ViewIds.btnAskAQuestion);
        buttonLayout = (LinearLayout) rootView.findViewById(ViewIds.llButton);
        shareLayout = (LinearLayout) rootView.findViewById(ViewIds.llShare);
        sampleUiLayout = (RelativeLayout) rootView.findViewById(ViewIds.rlSampleUi);
        bottomLayout = (LinearLayout) rootView.findViewById(ViewIds.llBottom);
        chartXAxisLabel = (TextView) rootView.findViewById(ViewIds.chartXAxisLable);
        lastUpdatedDateView = (TextView) rootView.findViewById(ViewIds.lastUpdatedDate);
        measuredValueLabel = (TextView) rootView.findViewById(ViewIds.measuredValueLbl);
        lastUpdateLabel = (TextView) rootView.findViewById(ViewIds.lastUpdateLbl);
        idealMeasurementLabel = (TextView) rootView.findViewById(ViewIds.idealMeasurementLbl);
        idealMeasurementView = (TextView) rootView.findViewById(ViewIds.idealMeasurement);
        lastUpdateLayout = (LinearLayout) rootView.findViewById(ViewIds.linierLayoutLastUpdate);
        yUnitView = (TextView) rootView.findViewById(ViewIds.YUnit);
        emailChartView = (TextView) rootView.findViewById(ViewIds.tvEmailChart);
        // Fresh lists are created for each view, so entries from an earlier view of the same
        // instance are not carried over into the new chart.
        maximumValues = new ArrayList();
        minimumValues = new ArrayList();
        minEntries = new ArrayList<>();
        maxEntries = new ArrayList<>();
        measurementEntries = new ArrayList<>();

        // getArguments is assumed to be non-null, which holds when the fragment is created through
        // newInstance.
        Bundle args = getArguments();
        growthModel = (GrowthChartModel) args.getParcelable(rangeValuesKey);
        graphType = args.getInt(graphTypeKey, 0);
        childId = args.getString(childIdKey, "");
        gender = args.getString(genderKey, "");
        childDob = args.getString(childDobKey, "");
        stageId = args.getString(stageIdKey, "0");
        stagePreSelectedDate = args.getString(stagePreSelectedDateKey, "");
        childName = args.getString(childNameKey);
        childAgeDesc = args.getString(childAgeDescKey, "");
        showPopup = args.getBoolean(showPopupKey, false);
        isSampleUi = args.getBoolean("isForSampleUi", false);
        // The sample toast is built once here and reused for every tap on the sample overlay.
        sampleToast = Toast.makeText(getContext(), getContext().getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
        logTag = logTag + ">>" + graphType;

        if (isSampleUi) {
            sampleUiLayout.setVisibility(View.VISIBLE);
            sampleUiLayout.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                // If checking whether the toast is already on screen throws, a new
                                // toast is built and shown instead.
                                if (!sampleToast.getView().isShown()) {
                                    sampleToast.show();
                                }
                            } catch (Exception e) {
                                sampleToast = Toast.makeText(getContext(), getContext().getString(StringIds.sample_ui_message), Toast.LENGTH_SHORT);
                                sampleToast.show();
                            }
                        }
                    });
            childName = "Child Name";
        } else {
            // Outside sample mode, the overlay is hidden and loses its click handler, so taps
            // reach the views beneath it.
            sampleUiLayout.setOnClickListener(null);
            sampleUiLayout.setVisibility(View.GONE);
        }

        growthDetailModel = (GrowthDetailModel) args.getParcelable(growthDetailModelKey);
        // The model is dereferenced without a null test, so the rangeValuesKey argument must carry
        // a model.
        maximumValues = growthModel.getMaximum_values();
        minimumValues = growthModel.getMinimum_values();

        //Setting up texts and images for graph
        updateViewsForType(graphType);
        addStandardEntries(graphType);
        // The returned list replaces the empty one created above and is what setupDataSets and
        // highlightCurrentValue read.
        measurementEntries = buildMeasurementEntries(graphType, growthModel.getMeasurement());

        setupChart(rootView, graphType);

        recentRecyclerView = (RecyclerView) rootView.findViewById(ViewIds.recyclerViewRecentMes);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recentRecyclerView.setLayoutManager(llm);
        // The adapter receives the whole model, the type, the child details and this fragment, and
        // is limited later through setMaxItems.
        growthAdapter = new MeasurementAdapter(getActivity(), growthModel, graphType, this, childId, gender, childDob);
        recentRecyclerView.setAdapter(growthAdapter);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap raises the limit by 3. While the new limit is below the list size the
                // button stays; otherwise the remaining rows are shown and the button hides. For
                // example, with 8 rows, 3 to 6 keeps the button and 6 to 9 hides it.
                recentCount = recentCount + 3;

                if ((graphType == 0 && recentCount < growthModel.getRecent_measurement().getWeightModelArrayList().size())
                        || (graphType == 1 && recentCount < growthModel.getRecent_measurement().getHeightModelArrayList().size())
                        || ((graphType == 2 && recentCount < growthModel.getRecent_measurement().getHeadCirModelArrayList().size()))) {
                    growthAdapter.setMaxItems(recentCount);
                    growthAdapter.notifyDataSetChanged();
                } else {
                    growthAdapter.setMaxItems(recentCount);
                    growthAdapter.notifyDataSetChanged();
                    moreButton.setVisibility(View.GONE);
                }

            }
        });

        // The email chart text and the send-email button both start the same vaccination email
        // flow, tagged "growth", for this child.
        emailChartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eltalia.parenting.app.utils.IntentUtils.startVaccinationEmail(getContext(), childId, childName, "growth");

            }
        });


        //Send growth chart details via mail
        sendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eltalia.parenting.app.utils.IntentUtils.startVaccinationEmail(getContext(), childId, childName, "growth");

            }
        });

        // The detail button calls showChartDialog on the hosting GrowthChartActivity.
        growthDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GrowthChartActivity) getActivity()).showChartDialog();
            }
        });

        // The close icon hides the chart overlay and whoGraphView shows it again; layoutChart
        // leaves it hidden at first.
        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideContent();
            }
        });
        whoGraphView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContent();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares via WhatsApp, selected by the package name com.whatsapp, using a share
                // model built from the vaccination share URL and the vaccination share text.
                ShareModel vaccinationShareModel = new ShareModel(45, CommunityUrls.getInstance().getVaccinationShareUrl(), "");
                vaccinationShareModel.setExtraText(getString(StringIds.vaccination_share_text));
                Share.performShare(getActivity(), vaccinationShareModel, "whatsapp", "com.whatsapp");
            }
        });

        // Runs last so that the overlay ends up collapsed after all the setup above.
        layoutChart();

        return rootView;
    }

    @Override
    public void onStart() {
        // Adds the gamification strip only to the weight chart. Because replace is used, each
        // start swaps out the previous strip in the container instead of stacking another one.
        super.onStart();
        // Load gamification strip
        if (graphType == 0) {

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            StripFragment stripFragment = StripFragment.newInstance("Growth Tracker", "22");
            transaction.replace(ViewIds.gamificationStrip, stripFragment);

            transaction.commit();
        }
    }

    /**
     * Fills the labels, unit, last updated line, range scale, verdict text and buttons for one
     * type, using the latest measurement with a nonzero value. Rows are scanned from last to
     * first, and break ends the scan at the first nonzero row, so only that row is used. For
     * example, weights 7.0, 7.4 and 0 in that order skip the last row and use 7.4. If every row is
     * zero, reaching row 0 hides the last updated line and the markers stay invisible.
     */
    public void updateMeasurementText(int graphType) {
        switch (graphType) {
            case 0:
                chartXAxisLabel.setText(getString(StringIds.weigth));
                measuredValueLabel.setText(getString(StringIds.weigth));
                lastUpdateLabel.setText(getString(StringIds.updated_weight_on));
                idealMeasurementLabel.setText(getString(StringIds.ideal_weight));
                yUnitView.setText("(" + getString(StringIds.kg).toLowerCase() + ")");
                if(growthModel != null && growthModel.getMeasurement() != null) {
                    if (growthModel.getMeasurement().size() > 0) {
                        for (int i = growthModel.getMeasurement().size() - 1; i >= 0; i--) {
                            if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getWeight()) == 0) {
                                if (i == 0) {
                                    lastUpdateLayout.setVisibility(View.GONE);
                                }
                            } else {
                                lastUpdateLayout.setVisibility(View.VISIBLE);
                                // The last updated line shows the row's date as dd MMM yyyy and
                                // its weight to two decimals, followed by the kg unit.
                                lastUpdatedDateView.setText(AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy") + " : " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + growthModel.getMeasurement().get(i).getWeight()), 2) + "" + getString(StringIds.kg));
                                bottomLayout.setVisibility(View.VISIBLE);
                                // Weight uses the upper figure, arrow and labels of the range
                                // scale, which updateViewsForType had left invisible.
                                boyUpImage.setVisibility(View.VISIBLE);
                                arrowUpLayout.setVisibility(View.VISIBLE);
                                childNameView1.setVisibility(View.VISIBLE);
                                hcWtView.setVisibility(View.VISIBLE);

                                // The month name is obtained by formatting the date, parsing it
                                // back with a default-locale SimpleDateFormat and formatting only
                                // MMM. If the parse fails, monthString keeps the full date.
                                String fullDateString = AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy");
                                String monthString;
                                monthString = AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy");
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                                try {
                                    Date dateObj = sdf.parse(fullDateString);
                                    monthString = new SimpleDateFormat("MMM").format(dateObj);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // In sample mode, the update line shows the fixed sample text
                                // instead of the month.
                                if (isSampleUi) {
                                    updateOnView.setText(StringIds.sample_ui);
                                } else {
                                    updateOnView.setText(Html.fromHtml(getString(StringIds.updated_on) + " " + monthString));
                                }

                                // The ideal range is max minus min, for example 8.7 - 5.5 = 3.2;
                                // positionMarkers maps this width onto the green band.
                                Double idealRange = AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxwt()) - AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminwt());

                                //Setting the values for the range scale
                                greenLeftView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminwt()), 2) + " " + getString(StringIds.kg));
                                greenRightView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxwt()), 2) + " " + getString(StringIds.kg));
                                // The red labels sit 2 units outside the ideal limits, for example
                                // 3.50 and 10.70 for limits of 5.5 and 8.7. This matches the
                                // 2-unit outer bands that positionMarkers assumes.
                                redLeftView.setText(AppUtils.formatDecimal((AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminwt()) - 2), 2) + " " + getString(StringIds.kg));
                                redRightView.setText(AppUtils.formatDecimal((AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxwt()) + 2), 2) + " " + getString(StringIds.kg));

                                // The arrow and figure placement is posted 100 ms ahead, after the
                                // band sizing posted earlier in updateViewsForType.
                                positionMarkers(AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getWeight()),
                                        AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getIdealminwt()), AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getIdealmaxwt()), idealRange.floatValue());

                                hcWtView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getWeight()), 2) + " " + getString(StringIds.kg));
                                descriptionLayout.setVisibility(View.GONE);
                                descriptionLayout1.setVisibility(View.VISIBLE);

                                whoRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminwt()), 2) + " " + getString(StringIds.kg)
                                        + " - " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxwt()), 2) + " " + getString(StringIds.kg));

                                // The pronoun follows the same "0" and "1" gender values; any
                                // other value leaves it empty in the sentence.
                                String weightPronoun = "";
                                if (gender.equalsIgnoreCase("0")) {
                                    weightPronoun = "his";
                                } else if (gender.equalsIgnoreCase("1")) {
                                    weightPronoun = "her";
                                }
                                // The verdict compares the weight with the ideal limits
                                // inclusively. Inside the range the ask button is hidden; below or
                                // above, it is shown with the lower or higher text.
                                if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getWeight()) >= AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminwt())
                                        && AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getWeight()) <= AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxwt())) {
                                    askQuestionButton.setVisibility(View.GONE);
                                    descriptionView1.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + weightPronoun + " " + getString(StringIds.weigth).toLowerCase() + " " + getString(StringIds.is_in_the_who_standards));

                                } else if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getWeight()) < AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminwt())) {
                                    askQuestionButton.setVisibility(View.VISIBLE);
                                    descriptionView1.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + weightPronoun + " " + getString(StringIds.weigth).toLowerCase() + " " + getString(StringIds.is_lower_as_per_who_standards));


                                } else if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getWeight()) > AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxwt())) {
                                    askQuestionButton.setVisibility(View.VISIBLE);
                                    descriptionView1.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + weightPronoun + " " + getString(StringIds.weigth).toLowerCase() + " " + getString(StringIds.is_higher_as_per_who_standards));

                                }

                                // The ask button's listener is set after the verdict, whichever
                                // branch ran.
                                askQuestionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openCommunityQuestion();
                                    }
                                });

                                // break ends the row scan after the first nonzero weight.
                                break;
                            }
                        }
                    }
                }
                break;

            case 1:
                chartXAxisLabel.setText(getString(StringIds.height));
                measuredValueLabel.setText(getString(StringIds.height));
                lastUpdateLabel.setText(getString(StringIds.updated_height_on));
                idealMeasurementLabel.setText(getString(StringIds.ideal_height));

                // The height unit is shown in upper case here, while the scale value texts use
                // lower case.
                yUnitView.setText("(" + getString(StringIds.cm).toUpperCase() + ")");
                if(growthModel != null && growthModel.getMeasurement() != null) {
                    if (growthModel.getMeasurement().size() > 0) {

                        for (int i = growthModel.getMeasurement().size() - 1; i >= 0; i--) {

                            if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeight()) == 0) {
                                if (i == 0) {
                                    lastUpdateLayout.setVisibility(View.GONE);
                                }
                            } else {
                                lastUpdateLayout.setVisibility(View.VISIBLE);
                                // The height line shows centimetres and, in brackets, inches from
                                // convertCmToInches, both to two decimals.
                                lastUpdatedDateView.setText(AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy") + " : " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + growthModel.getMeasurement().get(i).getHeight()), 2) + " " + getString(StringIds.cm).toUpperCase() + " (" + AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + AppUtils.convertCmToInches(growthModel.getMeasurement().get(i).getHeight())), 2) + " " + getString(StringIds.in) + ")");
                                bottomLayout.setVisibility(View.VISIBLE);
                                // Height shows the right-hand figure, name, value and arrow, not
                                // the upper figure used by weight and head circumference.
                                boyRightImage.setVisibility(View.VISIBLE);
                                childNameView.setVisibility(View.VISIBLE);
                                rightValueView.setVisibility(View.VISIBLE);
                                arrowRightLayout.setVisibility(View.VISIBLE);

                                String fullDateString = AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy");

                                String monthString;
                                monthString = AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy");

                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                                try {
                                    Date dateObj = sdf.parse(fullDateString);
                                    monthString = new SimpleDateFormat("MMM").format(dateObj);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if (isSampleUi) {
                                    updateOnView.setText(StringIds.sample_ui);
                                } else {
                                    updateOnView.setText(Html.fromHtml(getString(StringIds.updated_on) + " " + monthString));
                                }


                                // The right value is the measured height, and the left value is
                                // the ideal range written as min-max.
                                rightValueView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + growthModel.getMeasurement().get(i).getHeight()), 2) + " " + getString(StringIds.cm).toLowerCase());
                                leftValueView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + growthModel.getMeasurement().get(i).getIdealminht()), 2) + "-" + AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + growthModel.getMeasurement().get(i).getIdealmaxht()), 2) + " " + getString(StringIds.cm).toLowerCase());
                                String heightPronoun = "";
                                if (gender.equalsIgnoreCase("0")) {
                                    heightPronoun = "his";
                                } else if (gender.equalsIgnoreCase("1")) {
                                    heightPronoun = "her";
                                }

                                // Height writes its verdict to descriptionLayout and
                                // descriptionView, while the other two types use
                                // descriptionLayout1 and descriptionView1.
                                descriptionLayout.setVisibility(View.VISIBLE);
                                descriptionLayout1.setVisibility(View.GONE);
                                // An inclusive in-range height hides the whole button row.
                                if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeight()) >= AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminht())
                                        && (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeight()) <= AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxht()))) {
                                    buttonLayout.setVisibility(View.GONE);
                                    descriptionView.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + heightPronoun + " " + getString(StringIds.height_is_in_the_who_standards));


                                } else if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeight()) < AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminht())) {
                                    descriptionView.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + heightPronoun + " " + getString(StringIds.height_is_below_the_who_standards));

                                    // Outside the range the button row is shown. The diet plan
                                    // button joins it only while today lies from 6 months to 2
                                    // years after the date of birth, both ends inclusive;
                                    // otherwise the ask view takes weight 2 and fills the row on
                                    // its own.
                                    buttonLayout.setVisibility(View.VISIBLE);

                                    // The date of birth is parsed as dd-MMM-yyyy with US month
                                    // names. If parsing fails, dobDate stays the current time, so
                                    // the window starts 6 months ahead and the diet plan stays
                                    // hidden.
                                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                    Date dobDate = new Date();
                                    String date1 = childDob;
                                    try {
                                        dobDate = sdf2.parse(date1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(dobDate);
                                    cal.add(Calendar.YEAR, 2);

                                    Calendar cal5 = Calendar.getInstance();
                                    cal5.setTime(dobDate);
                                    cal5.add(Calendar.MONTH, 6);


                                    Calendar cal3 = Calendar.getInstance();

                                    try {
                                        // Formatting today and parsing it back drops the time of
                                        // day, so today compares at midnight like the parsed birth
                                        // date and the boundary days count as equal.
                                        cal3.setTime(sdf2.parse(sdf2.format(cal3.getTime())));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // For example, a child of 1 year falls inside the window and
                                    // sees the diet plan next to the ask view; a child of 3 months
                                    // does not.
                                    if ((cal3.getTime().before(cal.getTime()) || cal3.getTime().equals(cal.getTime())) && (cal5.getTime().before(cal3.getTime()) || cal5.getTime().equals(cal3.getTime()))) {
                                        dietPlanView.setVisibility(View.VISIBLE);
                                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) askQuestionView.getLayoutParams();
                                        param.weight = 1;
                                        askQuestionView.setLayoutParams(param);
                                    } else {
                                        dietPlanView.setVisibility(View.GONE);
                                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) askQuestionView.getLayoutParams();
                                        param.weight = 2;
                                        askQuestionView.setLayoutParams(param);
                                    }

                                    // The diet plan click starts the diet plan flow for this child
                                    // with the community diet plan page value.
                                    dietPlanView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            IntentUtils.startDietPlan(getActivity(), childId, false, "", "communitydietplan", "", "");

                                        }
                                    });

                                    askQuestionView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openCommunityQuestion();
                                        }
                                    });


                                } else if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeight()) > AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxht())) {
                                    // An above-range height repeats the below-range button and
                                    // diet plan logic, with only the verdict text changed.
                                    descriptionView.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + heightPronoun + " " + getString(StringIds.height_is_above_the_who_standards));

                                    buttonLayout.setVisibility(View.VISIBLE);

                                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                    Date dobDate = new Date();
                                    String date1 = childDob;
                                    try {
                                        dobDate = sdf2.parse(date1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(dobDate);
                                    cal.add(Calendar.YEAR, 2);

                                    Calendar cal5 = Calendar.getInstance();
                                    cal5.setTime(dobDate);
                                    cal5.add(Calendar.MONTH, 6);


                                    Calendar cal3 = Calendar.getInstance();

                                    try {
                                        cal3.setTime(sdf2.parse(sdf2.format(cal3.getTime())));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    if ((cal3.getTime().before(cal.getTime()) || cal3.getTime().equals(cal.getTime())) && (cal5.getTime().before(cal3.getTime()) || cal5.getTime().equals(cal3.getTime()))) {
                                        dietPlanView.setVisibility(View.VISIBLE);
                                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) askQuestionView.getLayoutParams();
                                        param.weight = 1;
                                        askQuestionView.setLayoutParams(param);
                                    } else {
                                        dietPlanView.setVisibility(View.GONE);
                                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) askQuestionView.getLayoutParams();
                                        param.weight = 2;
                                        askQuestionView.setLayoutParams(param);
                                    }

                                    dietPlanView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            IntentUtils.startDietPlan(getActivity(), childId, false, "", "communitydietplan", "", "");

                                        }
                                    });

                                    askQuestionView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openCommunityQuestion();
                                        }
                                    });

                                }
                                // The right figure marks the measured height and the left figure
                                // the midpoint of the ideal range. For example, limits of 59.9 and
                                // 68.2 give 59.9 + 8.3 / 2 = 64.05.
                                moveBoyRight(AppUtils.parseFloatSafe("" + growthModel.getMeasurement().get(i).getHeight()));
                                moveBoyLeft((AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getIdealminht()) + (AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getIdealmaxht()) - AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getIdealminht())) / 2));
                                // break ends the row scan after the first nonzero height.
                                break;

                            }
                        }

                    }
                }
                break;
            case 2:
                chartXAxisLabel.setText(getString(StringIds.head_circumference));
                measuredValueLabel.setText(getString(StringIds.head_circ));
                lastUpdateLabel.setText(getString(StringIds.updated_head_circ_on));
                idealMeasurementLabel.setText(getString(StringIds.ideal_head_circ));
                yUnitView.setText("(" + getString(StringIds.cm).toUpperCase() + ")");
                if(growthModel != null && growthModel.getMeasurement() != null) {
                    if (growthModel.getMeasurement().size() > 0) {
                        for (int i = growthModel.getMeasurement().size() - 1; i >= 0; i--) {
                            if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeadCircumference()) == 0) {
                                if (i == 0) {
                                    lastUpdateLayout.setVisibility(View.GONE);
                                }
                            } else {
                                lastUpdateLayout.setVisibility(View.VISIBLE);
                                // The head circumference line shows centimetres and, in brackets,
                                // inches, both to two decimals.
                                lastUpdatedDateView.setText(AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy") + " : " + AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + growthModel.getMeasurement().get(i).getHeadCircumference()), 2) + " " + getString(StringIds.cm).toUpperCase() + " (" + AppUtils.formatDecimal(AppUtils.parseDoubleSafe("" + AppUtils.convertCmToInches(growthModel.getMeasurement().get(i).getHeadCircumference())), 2) + " " + getString(StringIds.in) + ")");
                                bottomLayout.setVisibility(View.VISIBLE);
                                // The upper figure is set fully opaque before being shown.
                                boyUpImage.setAlpha(1f);
                                boyUpImage.setVisibility(View.VISIBLE);
                                arrowUpLayout.setVisibility(View.VISIBLE);
                                childNameView1.setVisibility(View.VISIBLE);
                                hcWtView.setVisibility(View.VISIBLE);


                                String fullDateString = AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy");
                                String monthString;
                                monthString = AppUtils.formatEpochSeconds(growthModel.getMeasurement().get(i).getDate(), "dd MMM yyyy");
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                                try {
                                    Date dateObj = sdf.parse(fullDateString);
                                    monthString = new SimpleDateFormat("MMM").format(dateObj);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if (isSampleUi) {
                                    updateOnView.setText(StringIds.sample_ui);
                                } else {
                                    updateOnView.setText(Html.fromHtml(getString(StringIds.updated_on) + " " + monthString));
                                }

                                // The ideal head range is max minus min, for example 43.9 - 39 =
                                // 4.9, which positionMarkers maps onto the green band.
                                Double idealRange = AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxhc()) - AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminhc());

                                greenLeftView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminhc()), 2) + " " + getString(StringIds.cm).toLowerCase());
                                greenRightView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxhc()), 2) + " " + getString(StringIds.cm).toLowerCase());
                                // The red labels sit 2 cm outside the ideal limits, matching the
                                // 2-unit outer bands in positionMarkers.
                                redLeftView.setText(AppUtils.formatDecimal((AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminhc()) - 2), 2) + " " + getString(StringIds.cm).toLowerCase());
                                redRightView.setText(AppUtils.formatDecimal((AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxhc()) + 2), 2) + " " + getString(StringIds.cm).toLowerCase());


                                // Positions the figure and arrow for head circumference in the
                                // same way as for weight.
                                positionMarkers(AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getHeadCircumference()),
                                        AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getIdealminhc()),
                                        AppUtils.parseFloatSafe(growthModel.getMeasurement().get(i).getIdealmaxhc()),
                                        idealRange.floatValue());

                                hcWtView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeadCircumference()), 2) + " " + getString(StringIds.cm).toLowerCase());
                                descriptionLayout.setVisibility(View.GONE);
                                descriptionLayout1.setVisibility(View.VISIBLE);

                                whoRangeView.setText(AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminhc()), 2) + " " +
                                        getString(StringIds.cm).toLowerCase() + " - "
                                        + AppUtils.formatDecimal(AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxhc()), 2) + " " + getString(StringIds.cm).toLowerCase());

                                String headCirPronoun = "";
                                if (gender.equalsIgnoreCase("0")) {
                                    headCirPronoun = "his";
                                } else if (gender.equalsIgnoreCase("1")) {
                                    headCirPronoun = "her";
                                }
                                // As for weight, an inclusive in-range value hides the ask button,
                                // and a value below or above shows it with the lower or higher
                                // text.
                                if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeadCircumference()) >= AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminhc())
                                        && AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeadCircumference()) <= AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxhc())) {

                                    askQuestionButton.setVisibility(View.GONE);
                                    descriptionView1.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + headCirPronoun + " " + getString(StringIds.head_circumference).toLowerCase() + " " + getString(StringIds.is_in_the_who_standards));

                                } else if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeadCircumference()) < AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealminhc())) {
                                    askQuestionButton.setVisibility(View.VISIBLE);
                                    descriptionView1.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + headCirPronoun + " " + getString(StringIds.head_circumference).toLowerCase() + " " + getString(StringIds.is_lower_as_per_who_standards));

                                } else if (AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getHeadCircumference()) > AppUtils.parseDoubleSafe(growthModel.getMeasurement().get(i).getIdealmaxhc())) {
                                    askQuestionButton.setVisibility(View.VISIBLE);
                                    descriptionView1.setText(childName + " " + getString(StringIds.is) + " " + childAgeDesc + " " + getString(StringIds.and) + " "
                                            + headCirPronoun + " " + getString(StringIds.head_circumference).toLowerCase() + " " + getString(StringIds.is_higher_as_per_who_standards));

                                }

                                askQuestionButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openCommunityQuestion();
                                    }
                                });

                                // break ends the row scan after the first nonzero head
                                // circumference.
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Highlights the point (x, y) in data set 2, the measured set, without calling the selection
     * listener. It then attaches a marker, draws limit lines through the point and scrolls so the
     * view starts 12 x units before it; for example, x = 18 moves the left edge to month 6. It
     * does nothing when there are no measured entries, because then no set exists at index 2.
     */
    public void highlightCurrentValue(float x, float y, int graphType) {
        if (!measurementEntries.isEmpty()) {
            Highlight h = new Highlight(x, y, 2);
            growthChart.highlightValue(h, false);
            MyMarkerView mv = new MyMarkerView((GrowthChartActivity) getActivity(), LayoutIds.custom_marker_view, graphType);
            mv.setEnabled(true);
            mv.setChartView(growthChart);

            growthChart.setMarker(mv);
            // Existing limit lines are not cleared first, so each call adds another pair of lines.
            addLimitLines(x, y);
            // this automatically refreshes the chart (calls invalidate())
            growthChart.moveViewTo(x - 12, y, YAxis.AxisDependency.LEFT);
        }
    }
}
