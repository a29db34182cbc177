/*
 * Lets a parent record when one tooth of one child erupted or shed, with a date and a free-text
 * note, and sends the values to a presenter. onCreate reads the intent extras in handleIntent
 * before setupViews, because setupViews and updateFieldStates read teethName, dateOfBirth and the
 * pre-filled texts. The child's age in months decides which of the two sections is enabled: up to
 * 36 months the eruption section, beyond that the shedding section. The resulting isShedding flag
 * then drives date validation, the save analytics and which date layout gets a click listener.
 * Tapping the bottom action validates, tracks and submits, and showSuccess later confirms with a
 * dialog and finishes the screen with result code 1000.
 */
package eltalia.parenting.app.baby_teeth.add_update_teeth_data;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.teeth.TeethAddUpdateDetailPresenter;
import app.teeth.TeethAddUpdateDetailView;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.baby_teeth.ActivityBabyAllatorTracker;
import eltalia.parenting.app.community.BaseCommunityActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TeethAddUpdateDetailActivity extends BaseCommunityActivity implements TeethAddUpdateDetailView {

    /**
     * Created in onCreate with this activity as its view; saveDetails hands it every value to
     * submit.
     */
    private TeethAddUpdateDetailPresenter presenter;
    private TextView teethNameView, sheddingTeethNameView;
    private TextView eruptionDurationView;
    private TextView eruptionTipsView;
    private TextView readMoreView;
    private EditText eruptionDetailEdit;
    private TextView shadingDetailEdit;
    private TextView eruptionDateView;
    private TextView sheddingDateView;
    /**
     * The shedding-side and eruption-side views are grouped so updateFieldStates can gray out one
     * section and enable the other.
     */
    private TextView eruptionDateIcon, sheddingDateTextView, eruptionDateTextView, sheddingDurationView, shadingDetailsView;
    private TextView sheddingDateIcon, shadingDetailLabel, eruptionDetailLabel, sheddingCharLimitView, eruptionCharLimitView;
    private View shadingView, eruptionView;
    private LinearLayout bottomActionLayout;
    private RelativeLayout shadingDateLayout, eruptionDateLayout;
    private String logTag = TeethAddUpdateDetailActivity.class.getSimpleName();
    private Context appContext;
    private String teethId;
    private String teethName;
    private String eruptionDuration;
    private String sheddingDuration;
    private String dateOfBirth;
    private String childName;
    private String childId;
    private String teethTip;
    /**
     * The date and description strings come from intent extras and may hold null or the literal
     * text "null"; setupViews treats both, and the empty string, as absent.
     */
    private String defaultText = "", eruptionDescription, sheddingDescription, eruptionDate, sheddingDate, selectedMonthOrYear;
    /**
     * Whether the tip text is fully shown; the read-more handler flips it on each tap.
     */
    boolean expanded = false;
    /**
     * Page label sent to EventTracker on open, on save and in showSuccess.
     */
    private String trackingPageName = "Baby Allator Tool|Add Eruption Details|Community";
    /**
     * Stays false until updateFieldStates runs; isDateValid and trackSaveEvent read it to know
     * which section is being saved.
     */
    private Boolean isShedding = false;

    /**
     * The empty defaults keep the analytics string building and the side comparison off null when
     * the matching extras are missing; jawLabel and toothType are derived in setupViews, while
     * durationValue and eruptionStatus are filled by trackSaveEvent.
     */
    String jawLabel = "", toothNo = "", toothType, durationValue = "", selectedSide = "", eruptionStatus = "";

    private PermissionsUtils permissionsUtils = new PermissionsUtils();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_baby_teeth_add_update_detail);

        // On API level 26 exactly, the orientation is left unspecified; every other level locks
        // the screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.appContext = this;
        // The presenter gets this activity as its view before any click can reach saveDetails.
        presenter = new TeethAddUpdateDetailPresenter(this);

        // handleIntent must run first: setupViews dereferences teethName and updateFieldStates
        // parses dateOfBirth, both of which only the extras supply.
        handleIntent();
        setupViews();

        // An analytics failure is caught and printed so it cannot stop the screen from opening.
        try {
            EventTracker.trackRawMessage(trackingPageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        hideSwitchCommunity();
        // The toolbar title is the add-details label followed by the child's name in double
        // quotes, in the pink toolbar style.
        addBackNavigationAndTitle(getString(StringIds.comm_baby_allator_add_tooth_details) + " " + "\"" + this.childName + "\"", ToolbarColor.PINK);
        hideBottomToolBar();

        teethNameView = (TextView) findViewById(ViewIds.tvTeethName);
        eruptionDurationView = (TextView) findViewById(ViewIds.tvTeethAgeDurationErution);
        eruptionTipsView = (TextView) findViewById(ViewIds.tvTeethEruptionTips);
        readMoreView = (TextView) findViewById(ViewIds.tvPrevRepReadMoreLess);
        eruptionDetailEdit = (EditText) findViewById(ViewIds.edtTeethEruptionDetail);
        eruptionDateView = (TextView) findViewById(ViewIds.tvDateEruption);
        eruptionDateIcon = (TextView) findViewById(ViewIds.tvDateIcon);
        bottomActionLayout = (LinearLayout) findViewById(ViewIds.llBottomAction);
        eruptionDateLayout = (RelativeLayout) findViewById(ViewIds.rlDate);
        shadingDateLayout = (RelativeLayout) findViewById(ViewIds.rlDateShading);
        sheddingDateView = (TextView) findViewById(ViewIds.tvDateforShading);
        eruptionDateTextView = (TextView) findViewById(ViewIds.tvDateTextForEruption);
        sheddingDurationView = (TextView) findViewById(ViewIds.tvTeethAgeDurationforShading);
        shadingDetailsView = (TextView) findViewById(ViewIds.tvShadingDetails);
        sheddingTeethNameView = (TextView) findViewById(ViewIds.tvTeethNameShedding);
        sheddingDateTextView = (TextView) findViewById(ViewIds.tvDateTextForShading);
        sheddingDateIcon = (TextView) findViewById(ViewIds.tvDateIconShading);
        shadingDetailLabel = (TextView) findViewById(ViewIds.tvEnterShadingDetailsLable);
        eruptionDetailLabel = (TextView) findViewById(ViewIds.tvEnterEruptionDetailsLable);
        sheddingCharLimitView = (TextView) findViewById(ViewIds.tvCharacterLimitShedding);
        eruptionCharLimitView = (TextView) findViewById(ViewIds.tvCharacterLimitEruption);
        shadingDetailEdit = (TextView) findViewById(ViewIds.etTeethShadingDetail);
        shadingView = findViewById(ViewIds.shadingview);
        eruptionView = findViewById(ViewIds.eruptionview);

        // Both sections show the same tooth name after the shared label, with a trailing space.
        teethNameView.setText(getString(StringIds.comm_baby_teehing_teeth_name_lable) + " " + teethName + " ");
        sheddingTeethNameView.setText(getString(StringIds.comm_baby_teehing_teeth_name_lable) + " " + teethName + " ");
        eruptionDurationView.setText(eruptionDuration);
        sheddingDurationView.setText(sheddingDuration);
        // The tip is first set as raw text; the styled version below replaces it when the tip is
        // present.
        if (teethTip != null) {
            eruptionTipsView.setText(teethTip);
        }
        // Splits the tooth name into jaw and type for the save analytics; for example "Upper
        // Central Incisor" gives jawLabel "upper jaw" and toothType "Central Incisor". The "Upper
        // " check wins when both words appear, and a name with neither leaves jawLabel empty and
        // toothType equal to the full name.
        toothType = teethName;
        if (teethName.contains("Upper ")) {
            jawLabel = "upper jaw";
            toothType = toothType.replace("Upper ", "");
        } else if (teethName.contains("Lower ")) {
            jawLabel = "lower jaw";
            toothType = toothType.replace("Lower ", "");
        }

        if (teethTip != null) {

            // The tip HTML is rendered to text and split on newlines; the first line is bolded and
            // the second is grayed, joined by one space, and any further lines are dropped. For
            // "Tip\nBrush gently" the bold span covers 0 to 3 and the gray span 4 to 16. A tip
            // with no newline makes tipArr[1] throw, and the catch falls back to the plain
            // rendered HTML.
            String tip = String.valueOf(Html.fromHtml(teethTip));
            try {
                String[] tipArr = tip.split("\n");
                String firstPart = tipArr[0];
                String secondPart = tipArr[1];
                Spannable wordtoSpan = new SpannableString(firstPart + " " + secondPart);
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan grayColourSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, ColorResources.gray600));
                wordtoSpan.setSpan(bold, 0, firstPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(grayColourSpan, firstPart.length() + 1, firstPart.length() + 1 + secondPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                eruptionTipsView.setText(wordtoSpan);
            } catch (Exception e) {
                e.printStackTrace();
                eruptionTipsView.setText(Html.fromHtml(teethTip));
            }
        }

        // Pre-filled values from the extras are shown only when they are real text, so an existing
        // record opens with its saved note and dates.
        if (eruptionDescription != null && !eruptionDescription.equalsIgnoreCase("null") && eruptionDescription.length() > 0) {
            eruptionDetailEdit.setText(eruptionDescription);
        }
        if (sheddingDescription != null && !sheddingDescription.equalsIgnoreCase("null") && sheddingDescription.length() > 0) {
            shadingDetailEdit.setText(sheddingDescription);
        }
        if (eruptionDate != null && !eruptionDate.equalsIgnoreCase("null") && eruptionDate.length() > 0) {
            // Stored dates go through AppUtils.formatIsoDateTime before display, while dates
            // picked on this screen are written in "dd-MMM-yyyy" by formatDate.
            eruptionDateView.setText(AppUtils.formatIsoDateTime(eruptionDate));
        }
        if (sheddingDate != null && !sheddingDate.equalsIgnoreCase("null") && sheddingDate.length() > 0) {
            sheddingDateView.setText(AppUtils.formatIsoDateTime(sheddingDate));
        }
        // Must run after the findViewById calls above, since it recolors and enables those views.
        updateFieldStates();
        // Posted so it runs after layout; before layout a TextView reports no lines, and the
        // more-than-three check would always fail.
        eruptionTipsView.post(new Runnable() {
            @Override
            public void run() {
                if (eruptionTipsView.getLineCount() > 3) {
                    eruptionTipsView.setMaxLines(3);
                    readMoreView.setVisibility(View.VISIBLE);
                    readMoreView.setText(Html.fromHtml("<u>"
                            + appContext.getResources().getString(
                            StringIds.readmore) + "</u>"));

                } else if (eruptionTipsView.getLineCount() <= 3) {
                    readMoreView.setVisibility(View.GONE);
                }
            }
        });


        // The save button is handled by this activity's onClick, like the date layouts that
        // updateFieldStates registers.
        bottomActionLayout.setOnClickListener(this);
        readMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After a 50 ms delay the state is toggled; collapsing re-applies the three-line
                // limit, expanding lifts it to Integer.MAX_VALUE and switches the link to
                // read-less. The collapse branch can compare against the full line count because
                // the expanded state removed the limit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (expanded) {
                            expanded = false;
                        } else {
                            expanded = true;
                        }
                        if (!expanded) {

                            if (eruptionTipsView.getLineCount() > 3) {
                                eruptionTipsView.setMaxLines(3);
                                readMoreView.setVisibility(View.VISIBLE);
                                readMoreView.setText(Html.fromHtml("<u>"
                                        + appContext.getResources().getString(
                                        StringIds.readmore) + "</u>"));
                            } else if (eruptionTipsView.getLineCount() <= 3) {
                                readMoreView.setVisibility(View.GONE);
                            }
                        } else {
                            eruptionTipsView.setMaxLines(Integer.MAX_VALUE);
                            readMoreView.setVisibility(View.VISIBLE);
                            readMoreView.setText(Html.fromHtml("<u>"
                                    + appContext.getResources().getString(
                                    StringIds.readless) + "</u>"));
                        }

                    }
                }, 50);

            }
        });
    }

    // Up to 36 months only eruption can be entered; after that only shedding
    private void updateFieldStates() {
        // The age counts only calendar months and ignores the day; a child born in March and
        // checked in April three years later gets 3*12 + (3 - 2) = 37 months, which enables
        // shedding. A parse failure in getAgeInMonths returns 0, which selects eruption.
        int diffInMonth;

        diffInMonth = getAgeInMonths();

        if (diffInMonth <= 36) {

            isShedding = false;

            // The shedding section is grayed out, its edit disabled and its date layout made
            // unclickable; this branch attaches no listener to the shedding date layout.
            shadingDetailsView.setTextColor(getResources().getColor(ColorResources.gray400));

            sheddingTeethNameView.setTextColor(getResources().getColor(ColorResources.gray400));

            sheddingDurationView.setTextColor(getResources().getColor(ColorResources.gray400));

            sheddingDateTextView.setTextColor(getResources().getColor(ColorResources.gray400));
            sheddingDateView.setTextColor(getResources().getColor(ColorResources.gray400));
            sheddingDateIcon.setTextColor(getResources().getColor(ColorResources.gray400));
            shadingDetailLabel.setTextColor(getResources().getColor(ColorResources.gray400));
            sheddingCharLimitView.setTextColor(getResources().getColor(ColorResources.gray400));
            shadingDetailEdit.setHintTextColor(getResources().getColor(ColorResources.gray400));
            shadingDetailEdit.setEnabled(false);
            shadingView.setBackgroundColor(getResources().getColor(ColorResources.gray400));
            shadingDateLayout.setClickable(false);

            teethNameView.setTextColor(getResources().getColor(ColorResources.gray800));
            eruptionDurationView.setTextColor(getResources().getColor(ColorResources.gray600));
            eruptionDateTextView.setTextColor(getResources().getColor(ColorResources.gray700));
            eruptionDateView.setTextColor(getResources().getColor(ColorResources.gray500));
            eruptionDateIcon.setTextColor(getResources().getColor(ColorResources.gray500));
            eruptionDetailLabel.setTextColor(getResources().getColor(ColorResources.gray700));
            eruptionCharLimitView.setTextColor(getResources().getColor(ColorResources.gray500));
            eruptionDetailEdit.setTextColor(getResources().getColor(ColorResources.gray_dark));
            eruptionDetailEdit.setEnabled(true);
            eruptionView.setBackgroundColor(getResources().getColor(ColorResources.comm_pink));
            eruptionDateLayout.setClickable(true);
            // The click listener is attached only to the enabled date layout, so onClick can open
            // only the picker for the active section.
            eruptionDateLayout.setOnClickListener(this);

        } else if (diffInMonth > 36) {

            isShedding = true;

            // Mirror image of the branch above: the shedding section gets the active colors, an
            // enabled edit and a listener, and the eruption section is grayed and disabled.
            shadingDetailsView.setTextColor(getResources().getColor(ColorResources.gray800));
            sheddingTeethNameView.setTextColor(getResources().getColor(ColorResources.gray800));
            sheddingDurationView.setTextColor(getResources().getColor(ColorResources.gray600));

            sheddingDateTextView.setTextColor(getResources().getColor(ColorResources.gray700));
            sheddingDateView.setTextColor(getResources().getColor(ColorResources.gray500));
            sheddingDateIcon.setTextColor(getResources().getColor(ColorResources.gray500));
            shadingDetailLabel.setTextColor(getResources().getColor(ColorResources.gray700));
            sheddingCharLimitView.setTextColor(getResources().getColor(ColorResources.gray500));
            shadingDetailEdit.setTextColor(getResources().getColor(ColorResources.gray_dark));
            shadingDetailEdit.setEnabled(true);
            shadingView.setBackgroundColor(getResources().getColor(ColorResources.comm_pink));
            shadingDateLayout.setClickable(true);
            shadingDateLayout.setOnClickListener(this);

            teethNameView.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionDurationView.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionDateView.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionDateTextView.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionDateIcon.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionDetailLabel.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionCharLimitView.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionDetailEdit.setTextColor(getResources().getColor(ColorResources.gray400));
            eruptionDetailEdit.setEnabled(false);
            eruptionView.setBackgroundColor(getResources().getColor(ColorResources.gray400));
            eruptionDateLayout.setClickable(false);
        }
    }

    /**
     * Every extra is read only when key_teeth_id is present; without it, all fields keep their
     * defaults. Each other extra is optional on its own, and a missing one leaves its field null
     * or at its initializer.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("key_teeth_id")) {
                teethId = getIntent().getStringExtra("key_teeth_id");

                if (getIntent().hasExtra("key_teeth_name")) {
                    teethName = getIntent().getStringExtra("key_teeth_name");
                }
                if (getIntent().hasExtra("key_teeth_eruption_duration")) {
                    eruptionDuration = getIntent().getStringExtra("key_teeth_eruption_duration");
                }
                if (getIntent().hasExtra("key_teeth_shedding_duration")) {
                    sheddingDuration = getIntent().getStringExtra("key_teeth_shedding_duration");
                }
                if (getIntent().hasExtra("key_dob")) {
                    dateOfBirth = getIntent().getStringExtra("key_dob");
                }
                if (getIntent().hasExtra("key_child_name")) {
                    this.childName = getIntent().getStringExtra("key_child_name");
                }
                if (getIntent().hasExtra("key_child_id")) {
                    this.childId = getIntent().getStringExtra("key_child_id");
                }

                if (getIntent().hasExtra("key_tip")) {
                    teethTip = getIntent().getStringExtra("key_tip");
                }
                if (getIntent().hasExtra("key_eruption_des")) {
                    eruptionDescription = getIntent().getStringExtra("key_eruption_des");
                }
                if (getIntent().hasExtra("key_shedding_des")) {
                    sheddingDescription = getIntent().getStringExtra("key_shedding_des");
                }
                if (getIntent().hasExtra("key_eruption_date")) {
                    eruptionDate = getIntent().getStringExtra("key_eruption_date");
                }
                if (getIntent().hasExtra("key_shedding_date")) {
                    sheddingDate = getIntent().getStringExtra("key_shedding_date");
                }

                if (getIntent().hasExtra("key_selected_month_or_year")) {
                    selectedMonthOrYear = getIntent().getStringExtra("key_selected_month_or_year");
                }
                if (getIntent().hasExtra("key_teeth_no")) {
                    toothNo = getIntent().getStringExtra("key_teeth_no");
                }
                if (getIntent().hasExtra("key_selected_side_of_teeth")) {
                    selectedSide = getIntent().getStringExtra("key_selected_side_of_teeth");
                }
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void showError(String error, int errorErrorNo) {
    }

    /**
     * The wording depends on which date view has text, not on isShedding; when both hold a date,
     * for example a pre-filled eruption date while shedding is active, the eruption message wins,
     * and when neither has one the message is empty.
     */
    @Override
    public void showSuccess() {
        String msg = "";
        if (eruptionDateView != null && eruptionDateView.getText().toString().trim().length() > 0) {
            // The message is the first label, the child's name with a typographic possessive, the
            // tooth name and the section-specific ending.
            msg = getString(StringIds.comm_baby_allator_add_teeth_msg1) + " " + childName + "’s " + teethName + " " + getString(StringIds.comm_baby_allator_add_teeth_msg2);

        } else if (sheddingDateView != null && sheddingDateView.getText().toString().trim().length() > 0) {
            msg = getString(StringIds.comm_baby_allator_add_teeth_msg1) + " " + childName + "’s " + teethName + " " + getString(StringIds.comm_baby_allator_add_teeth_shad_msg2);
        }
        // The analytics calls are caught and printed so a failure still lets the confirmation
        // dialog appear.
        try {
            AnalyticsEvents2.trackToothEruptionDetails(this, teethName, ActivityBabyAllatorTracker.ageLabel, eruptionDateView.getText().toString().trim(), eruptionDetailEdit.getText().toString().toLowerCase());
            EventTracker.trackAllatorTooth(trackingPageName, "Save Details");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Confirming sets result code 1000 with an empty intent and closes the screen, which lets
        // the caller tell a completed save apart from a back press.
        DialogUtils.showCancelableAlertDialog(mActivity, "", msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                setResult(1000, intent);
                finish();
            }
        }, false);
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isResumed, int statusCode) {

    }
    /**
     * Uses a Locale.US calendar in the default time zone so the year, month and day fields can be
     * compared.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }
    /**
     * Counts whole years between the dates and subtracts one when the anniversary has not been
     * reached yet. From day 10 of a month to day 5 of the same month three years later: the year
     * difference is 3, the month difference is 0 and the day difference is -5, so the result is 2.
     * It goes negative when toDate precedes fromDate.
     */
    public static int getYearsBetween(Date fromDate, Date toDate) {
        Calendar fromCal = getCalendar(fromDate);
        Calendar toCal = getCalendar(toDate);

        //Get difference between years
        int yearsInBetween = toCal.get(Calendar.YEAR) - fromCal.get(Calendar.YEAR);

        //Get difference between months
        int monthsDiff = toCal.get(Calendar.MONTH) - fromCal.get(Calendar.MONTH);

        //If month difference is negative, then year is still under progress
        if (monthsDiff < 0) {
            yearsInBetween--;
        } else if (monthsDiff == 0) {
            //if month difference is zero then check the days
            int daysDiff = toCal.get(Calendar.DAY_OF_MONTH) - fromCal.get(Calendar.DAY_OF_MONTH);
            //if day difference is negative, then year is still under progress
            if (daysDiff < 0) {
                yearsInBetween--;
            }
        }
        return yearsInBetween;
    }
    /**
     * Both the reformatted birth date and AppUtils.getTodayDate must match the "dd MMM yyyy"
     * pattern used here; otherwise the ParseException is printed and 0 is returned. The result is
     * (year difference) * 12 + (month difference), so the day of the month never counts.
     */
    private int getAgeInMonths() {
        String childDOB;
        int diffInMonth = 0;
        childDOB = this.dateOfBirth;
        childDOB = AppUtils.reformatDateLocale(childDOB, "dd MMM yyyy", "dd-MMM-yyyy", Locale.US);
        Date dateOfBirth, dateOfToday;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            dateOfBirth = simpleDateFormat.parse(childDOB);
            dateOfToday = simpleDateFormat.parse(AppUtils.getTodayDate());
            Calendar calDOB = new GregorianCalendar();
            calDOB.setTime(dateOfBirth);

            Calendar calToday = new GregorianCalendar();
            calToday.setTime(dateOfToday);
            diffInMonth = (calToday.get(Calendar.YEAR) - calDOB.get(Calendar.YEAR)) * 12 + (calToday.get(Calendar.MONTH) - calDOB.get(Calendar.MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffInMonth;
    }

    /**
     * In shedding mode a date is required only when the selected period text contains the
     * localized years label; in eruption mode an empty eruption date always blocks the save. Each
     * failure shows a short toast and returns false.
     */
    private boolean isDateValid() {
        if (isShedding) {
            if (selectedMonthOrYear.contains(getString(StringIds.age_years))) {
                if (sheddingDateView != null && sheddingDateView.getText().toString().trim().length() <= 0) {
                    Toast.makeText(this, getResources().getString(StringIds.err_enter_date), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            if (eruptionDateView != null && eruptionDateView.getText().toString().trim().length() <= 0) {
                Toast.makeText(this, getResources().getString(StringIds.err_enter_date), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Records the active section's status and duration, then sends one event. Side "left" puts
     * toothNo in the sixth argument, while "right" and any other value put it in the fifth.
     */
    private void trackSaveEvent() {
        if (isShedding) {
            eruptionStatus = "shed";
            durationValue = sheddingDuration;
        } else {
            eruptionStatus = "erupted";
            durationValue = eruptionDuration;
        }
        if (selectedSide.equalsIgnoreCase("left")) {
            AnalyticsEvents2.trackBtHomePageAction(TeethAddUpdateDetailActivity.this, "detail saved", "", "", "", toothNo, teethName + " - " + durationValue, selectedMonthOrYear, eruptionStatus);
        } else if (selectedSide.equalsIgnoreCase("right")) {
            AnalyticsEvents2.trackBtHomePageAction(TeethAddUpdateDetailActivity.this, "detail saved", "", "", toothNo, "", teethName + " - " + durationValue, selectedMonthOrYear, eruptionStatus);
        } else {
            AnalyticsEvents2.trackBtHomePageAction(TeethAddUpdateDetailActivity.this, "detail saved", "", "", toothNo, "", teethName + " - " + durationValue, selectedMonthOrYear, eruptionStatus);
        }
    }

    /**
     * The picker range runs from the birth date to today, and a chosen date is written to the view
     * as "dd-MMM-yyyy". A birth date after the device's current date shows a toast instead, and a
     * parse failure is printed without opening a picker.
     */
    private void showEruptionDatePicker() {
        String todayDate = AppUtils.getCurrentDateFormatted();
        String finalizedDob = dateOfBirth.toString();
        finalizedDob = AppUtils.reformatDateLocale(finalizedDob, "dd MMM yyyy", "dd-MMM-yyyy", Locale.US);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            if (sdf.parse(finalizedDob).compareTo(sdf.parse(AppUtils.getCurrentDateFormatted())) <= 0) {
                DialogUtils.showDatePicker(mActivity, finalizedDob, todayDate, DateSelectionType.CURRENT_DATE, new DialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(DatePicker date, int year, int month, int dayOfMonth) {
                        eruptionDateView.setText(formatDate(year, month, dayOfMonth));
                    }
                }, null);
            } else {
                Toast.makeText(this, getString(StringIds.system_date_error), Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The earliest selectable date is the third birthday when the child is exactly 3 full years
     * old, and the fourth birthday otherwise. A child aged 5 years can therefore pick from the
     * fourth birthday to today. The guard below compares the birth date, not this earliest date,
     * with today.
     */
    private void showSheddingDatePicker() {
        String todayDate = AppUtils.getCurrentDateFormatted();
        String finalizedDob = dateOfBirth.toString();


        finalizedDob = AppUtils.reformatDateLocale(finalizedDob, "dd MMM yyyy", "dd-MMM-yyyy", Locale.US);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date dateOfBirth = sdf.parse(finalizedDob);
            Date dateOfToday = sdf.parse(AppUtils.getCurrentDateFormatted());
            int ageInYears = getYearsBetween(dateOfBirth, dateOfToday);
            Date dateNew;
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateOfBirth);
            if (ageInYears == 3) {
                cal.add(Calendar.YEAR, 3);
                dateNew = cal.getTime();
            } else {
                cal.setTime(dateOfBirth);
                cal.add(Calendar.YEAR, 4);
                dateNew = cal.getTime();
            }

            // The earliest date is formatted in the same "dd MMM yyyy" pattern the other picker
            // receives for its lower bound.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            String dateNewFormatteredDate = sdf1.format(dateNew);
            if (dateOfBirth.compareTo(dateOfToday) <= 0) {
                DialogUtils.showDatePicker(mActivity, dateNewFormatteredDate, todayDate, DateSelectionType.CURRENT_DATE, new DialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(DatePicker date, int year, int month, int dayOfMonth) {
                        sheddingDateView.setText(formatDate(year, month, dayOfMonth));
                    }
                }, null);
            } else {
                Toast.makeText(this, getString(StringIds.system_date_error), Toast.LENGTH_SHORT).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The month is zero-based, as DatePicker delivers it, so month 0 and day 5 format as "05-Jan-"
     * followed by the year. The current time of day kept by Calendar.getInstance is dropped by the
     * day-level pattern.
     */
    private String formatDate(int year, int month, int dayOfMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String strDate = sdf.format(c.getTime());
        return strDate.toString();
    }

    /**
     * Hides the soft keyboard using the focused view's window token; nothing happens when no view
     * has focus, and errors are caught and printed.
     */
    public void hideKeyboard(Activity activity) {
        try {
            if (activity != null && activity.getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both sections' current texts are sent whatever the mode, so text pre-filled in the disabled
     * section is submitted too. Without a network connection, a no-connection dialog is shown
     * instead.
     */
    public void saveDetails() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.submitTeethDetail(this.childId, this.teethId, this.teethName, eruptionDetailEdit.getText().toString().trim(), eruptionDateView.getText().toString().trim(), dateOfBirth, sheddingDateView.getText().toString().trim(), shadingDetailEdit.getText().toString().trim());
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    /**
     * On save, the keyboard is hidden first, then the date is validated, and only a valid form is
     * tracked and submitted. The date layouts reach their pickers only after updateFieldStates has
     * given them this listener.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == ViewIds.llBottomAction) {

            hideKeyboard(this);
            if (isDateValid()) {
                // The tracked label joins the jaw, tooth type, eruption duration and tooth number,
                // lower-cased, with " | " separators.
                EventTracker.trackAllatorAddDetail(trackingPageName, "saved"
                        + " | jaw-" + jawLabel.toLowerCase() + " | type-" + toothType.toLowerCase() + " | " + eruptionDuration.toLowerCase() + " | " + toothNo);
                trackSaveEvent();
                saveDetails();
            }
        } else if (id == ViewIds.rlDate) {
            showEruptionDatePicker();

        } else if (id == ViewIds.rlDateShading) {
            showSheddingDatePicker();
        }
    }
}
