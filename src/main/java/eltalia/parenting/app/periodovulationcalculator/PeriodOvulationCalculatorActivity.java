/*
 * Collects three cycle inputs: the first day of the last period from a date picker, the average
 * cycle length from a 21–35 picker, and the period length in days from a 1–15 picker. On a
 * calculate tap it validates them and opens the period/ovulation calendar with the date
 * reformatted as "yyyy-MM-dd HH:mm:ss". If the user is not logged in, it sets loginPending and
 * starts the profile/login flow; onUserLoginStatusChange then fetches the saved status, stores it
 * in local preferences and opens the calendar from either the typed inputs or the stored values.
 * Listeners, date formats, pickers and the banner are set up once, in the first onResume, so
 * onClick depends on onResume having run. After launching the calendar the activity finishes
 * itself after a short delay.
 */
package eltalia.parenting.app.periodovulationcalculator;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.PeriodAndOvulation.PeriodOvulationStatus;

import app.address.ImageLoader;
import analytics.AnalyticsEvents;
import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.dialogs.NumberPickerDialog;
import app.period.PeriodStatusHelper;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as the click listener for the input fields, the arrow icons, the calendar row and the
 * calculate button, which are all registered with setOnClickListener(this); every click is then
 * passed on to the base class.
 */
public class PeriodOvulationCalculatorActivity extends BaseCommunityActivity {

    EditText dateInput;
    EditText daysInput;
    EditText avgLengthInput;
    LinearLayout calendarLayout;
    RelativeLayout avgLengthLayout;
    RelativeLayout daysLayout;
    IconFontFace arrowDaysIcon;
    NumberPickerDialog avgLengthPicker;
    NumberPickerDialog daysPicker;
    IconFontFace arrowAvgLengthIcon;
    TextView descriptionText;
    TextView readMoreText;
    TextView calculateButton;
    ImageView bannerImage;
    RelativeLayout bannerLayout;
    RobotoTextView faqText;
    RobotoTextView disclaimerText;
    RobotoTextView feedbackText;
    RobotoTextView emailChartText;
    LinearLayout footerLayout;
    LinearLayout footerEmailLayout;
    LinearLayout askVaccinationLayout;
    /**
     * Upper bound for the date picker: today, formatted with displayFormat in the first onResume.
     */
    private String currentDate;
    /**
     * Lower bound for the date picker: six months before today, in the same display format as
     * currentDate.
     */
    private String pastDate;
    private SimpleDateFormat displayFormat;
    /**
     * Pattern "dd-MMM-yyyy". The chosen date is written into dateInput in this format and parsed
     * back with it before the calendar is opened.
     */
    private SimpleDateFormat apiFormat;
    private SimpleDateFormat longFormat;
    String dateFormatPattern;
    /**
     * Colors read from a resource array; one of them, chosen at random, is the banner placeholder
     * while the image loads.
     */
    int[] placeholderColors;
    Random random;
    /**
     * Random index from 0 to 14, set in onResume and used to pick the placeholder color.
     */
    int colorIndex;
    /**
     * Also serves as the preferences group name for the stored status values and as the tag passed
     * to the image loader.
     */
    private String logTag = "PeriodOvulation";
    /**
     * Read from the intent extra "from_notification". When true, back goes to the landing home
     * page instead of the normal back action.
     */
    private boolean fromNotification;
    private boolean initialized = true;
    private boolean pendingLoad = true;
    private boolean pendingSetup = true;
    /**
     * Toggled by the read-more link. False collapses the description to two lines; true shows all
     * of it with a "read less" link.
     */
    boolean descriptionExpanded = false;
    /**
     * Holds the key of the last tracked event: landing, FAQs or Disclaimer. trackCalculate reuses
     * it, so the calculate event carries whichever key was set most recently.
     */
    private String trackingKey = "";
    /**
     * Blocks repeated calculate taps while the one-second delayed launch is pending, and is reset
     * inside that delayed task.
     */
    private boolean canCalculate = true;
    /**
     * Set when calculate needed a login first. It decides whether the post-login handler uses the
     * typed inputs or the stored status.
     */
    private boolean loginPending = false;
    /**
     * Makes the setup block in onResume run only on the first resume of this instance.
     */
    private boolean needsSetup = true;
    private String topMenuName = "";
    /**
     * Empty unless the intent carries "periodNote"; it is forwarded only to the homepage-action
     * analytics event.
     */
    private String periodNote = "";


    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isSkipped, int flowType) {
        if (isLogin) {
            showProgressIndicator();
            new PeriodStatusHelper(new PeriodStatusHelper.Listener() {
                @Override
                public void onError(int slId, String errorMessage) {
                    dismissProgressIndicator();
                    Toast.makeText(PeriodOvulationCalculatorActivity.this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStatusLoaded(PeriodOvulationStatus status) {
                    dismissProgressIndicator();
                    // Saves the three status values under logTag so the else branch below can read
                    // them back as strings.
                    ServiceFactory.getLocalPreferences().putValue(logTag, "noDayslast", status.getNoDayslast());
                    ServiceFactory.getLocalPreferences().putValue(logTag, "avgnodays", status.getAvgnodays());
                    ServiceFactory.getLocalPreferences().putValue(logTag, "firstDayLastmenstrual", status.getFirstDayLastmenstrual());
                    // Uses the typed inputs only when the login was started from the calculate
                    // button and all three fields are non-blank; otherwise the calendar opens with
                    // the server's stored values.
                    if (loginPending && dateInput.getText().toString().trim().length() != 0 && avgLengthInput.getText().toString().trim().length() != 0 && daysInput.getText().toString().trim().length() != 0) {
                        String date = "";

                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        try {
                            // Converts the field text from the "dd-MMM-yyyy" format to the
                            // calendar's format. If parsing fails the exception is only printed
                            // and date stays as an empty string.
                            date = sdf1.format(apiFormat.
                                    parse(dateInput.getText().toString().trim()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        IntentUtils.startPeriodOvulationCalendar(PeriodOvulationCalculatorActivity.this, date, avgLengthInput.getText().toString(), daysInput.getText().toString(), true, false, "");
                    } else {
                        // Opens the calendar from the stored preference values, each defaulting to
                        // "" when absent, with the first boolean flag false rather than true as in
                        // the typed-input path.
                        IntentUtils.startPeriodOvulationCalendar(PeriodOvulationCalculatorActivity.this, ServiceFactory.getLocalPreferences().getValue(logTag, "firstDayLastmenstrual", ""), ServiceFactory.getLocalPreferences().getValue(logTag, "avgnodays", ""), ServiceFactory.getLocalPreferences().getValue(logTag, "noDayslast", ""), false, false, "");
                    }
                    // Closes this screen 100 ms after the calendar screen is started, so it is not
                    // left behind in the back stack.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 100);
                }
            }).fetchStatus();

        }
    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result code 23 drops the pending calculation after login
        if (resultCode == 23) {
            // With the flag cleared, onUserLoginStatusChange takes its else branch and opens the
            // calendar from the stored status values.
            loginPending = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads launch extras once, in onCreate. topMenuName becomes null when its extra is absent and
     * is passed as-is to the back-press event.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        fromNotification = intent.getBooleanExtra("from_notification", false);
        topMenuName = intent.getStringExtra("key_personalization_top_menu_name");

        if (intent.hasExtra("periodNote"))
            periodNote = getIntent().getStringExtra("periodNote");
    }


    @Override
    public void onBackPressed() {
        // Sends the back-press event first, for every path below.
        sendButtonBackPressEvents(topMenuName);

        // A non-empty redirectionUrl from the base class always means a normal back, even when the
        // screen was opened from a notification.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification)
                finishActivityAndGoToLandingHomePage();
            else
                super.onBackPressed();
        }

    }


    /**
     * Limits selection to the range from pastDate to currentDate and writes the chosen day into
     * dateInput in apiFormat, so the calculate step can parse it back. DatePicker months are
     * zero-based, like Calendar.MONTH, so they are copied over directly.
     */
    private void showDatePicker() {
        DialogUtils.showDatePicker(PeriodOvulationCalculatorActivity.this, pastDate, currentDate, DateSelectionType.END_DATE, new DialogUtils.DateSelectListener() {
            @Override
            public void onDateSelected(DatePicker datePicker, int year, int month, int day) {
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);

                dateInput.setText(apiFormat.format(myCalendar.getTime()));
            }
        }, null);
    }


    /**
     * Shows the full text and hides the link first, then after 100 ms reads the line count. The
     * delay gives the view a layout pass so getLineCount reflects the full text. If collapsed and
     * longer than two lines, the text is clamped to two lines with an underlined "read more"; with
     * two lines or fewer the link stays hidden. If expanded, the full text shows with "read less".
     */
    private void updateDescriptionLines() {
        descriptionText.setMaxLines(Integer.MAX_VALUE);
        readMoreText.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!descriptionExpanded) {
                    if (descriptionText.getLineCount() > 2) {
                        descriptionText.setMaxLines(2);
                        readMoreText.setVisibility(View.VISIBLE);
                        readMoreText.setText(Html.fromHtml(String.format("<u>%s</u>", getString(StringIds.comm_periodovulationcalculator_read_more))));
                    } else if (descriptionText.getLineCount() <= 2) {
                        readMoreText.setVisibility(View.GONE);
                    }
                } else {
                    descriptionText.setMaxLines(Integer.MAX_VALUE);
                    readMoreText.setVisibility(View.VISIBLE);
                    readMoreText.setText(Html.fromHtml(String.format("<u>%s</u>", getString(StringIds.comm_periodovulationcalculator_read_less))));
                }
            }
        }, 100);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_period_ovulation_calculator);
        readIntentExtras();

        dateInput = (EditText) findViewById(ViewIds.etDate);
        daysInput = (EditText) findViewById(ViewIds.etDays);
        avgLengthInput = (EditText) findViewById(ViewIds.etAvgLengthCycle);
        calendarLayout = (LinearLayout) findViewById(ViewIds.llCalender);
        arrowDaysIcon = (IconFontFace) findViewById(ViewIds.arrowDays);
        arrowAvgLengthIcon = (IconFontFace) findViewById(ViewIds.arrowAvgLengthcycle);
        descriptionText = (TextView) findViewById(ViewIds.tvText);
        readMoreText = (TextView) findViewById(ViewIds.tvTextReadMoreOrLess);
        calculateButton = (TextView) findViewById(ViewIds.tvCalculate);
        bannerImage = (ImageView) findViewById(ViewIds.ivImage);
        bannerLayout = (RelativeLayout) findViewById(ViewIds.rlImage);

        faqText = (RobotoTextView) findViewById(ViewIds.tvVaccinationFaq);
        disclaimerText = (RobotoTextView) findViewById(ViewIds.tvDisclaimer);
        feedbackText = (RobotoTextView) findViewById(ViewIds.tvFeedback);
        emailChartText = (RobotoTextView) findViewById(ViewIds.tvEmailChart);
        askVaccinationLayout = (LinearLayout) findViewById(ViewIds.llAskVaccinationQuestion);
        footerLayout = (LinearLayout) findViewById(ViewIds.footerLayout);
        footerEmailLayout = (LinearLayout) findViewById(ViewIds.llFooterEmailParent);

        // Tracking errors are caught and printed so they cannot stop the screen from being
        // created.
        try {
            trackingKey = "period_ovulation|landing|community";
            EventTracker.trackRawMessage(trackingKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        hideBottomButton();
        hideNestedScroll();
        ShowListingTitle(getString(StringIds.label_period_ovulation_calculator), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Shows the footer but hides its email row.
        footerLayout.setVisibility(View.VISIBLE);
        footerEmailLayout.setVisibility(View.GONE);
        checkInAppNotificationToShow.showSimple("communityperiodandovulation");

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Everything in this block runs only on the first resume; later resumes only call super.
        if (needsSetup) {
            needsSetup = false;

            faqText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        trackingKey = "period_ovulation|FAQs|community";
                        EventTracker.trackRawMessage(trackingKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The web view opens only when a network connection is present; offline, a
                    // connection-error toast is shown instead.
                    if (AppUtils.isNetworkConnected(PeriodOvulationCalculatorActivity.this)) {
                        IntentUtils.startCommunityWebView(PeriodOvulationCalculatorActivity.this, CommunityWebViewActivity.WebViewType.PERIOD_AND_OVULATION_FAQ);
                    } else {
                        Toast.makeText(PeriodOvulationCalculatorActivity.this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            disclaimerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        trackingKey = "period_ovulation|Disclaimer|community";
                        EventTracker.trackRawMessage(trackingKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (AppUtils.isNetworkConnected(PeriodOvulationCalculatorActivity.this)) {
                        IntentUtils.startCommunityWebView(PeriodOvulationCalculatorActivity.this, CommunityWebViewActivity.WebViewType.PERIOD_AND_OVULATION_DISCLAIMER);
                    } else {
                        Toast.makeText(PeriodOvulationCalculatorActivity.this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            feedbackText.setVisibility(View.GONE);


            calendarLayout.setOnClickListener(this);
            dateInput.setOnClickListener(this);

            calculateButton.setOnClickListener(this);

            // The date formats are created here rather than in onCreate, so the parsing in onClick
            // and onUserLoginStatusChange relies on this first onResume having run.
            dateFormatPattern = "dd MMM yyyy";
            displayFormat = new SimpleDateFormat(dateFormatPattern, Locale.US);
            apiFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            longFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);

            // Today becomes currentDate; the same calendar moved back six months becomes pastDate,
            // and both serve as the date picker's bounds.
            Calendar myCalendar = Calendar.getInstance();
            currentDate = displayFormat.format(myCalendar.getTime());
            myCalendar.add(Calendar.MONTH, -6);
            pastDate = displayFormat.format(myCalendar.getTime());


            random = new Random();
            placeholderColors = getResources().getIntArray(ArrayIds.place_holder_colors);

            // Cycle-length picker limited to 21–35. Cancelling resets it to 28 without changing
            // the field.
            avgLengthPicker = new NumberPickerDialog(this, 21, 35, new NumberPickerDialog.ValueListener() {
                @Override
                public void onValueSelected(int value) {
                    avgLengthInput.setText(value + "");
                }

                @Override
                public void onCancelled() {
                    avgLengthPicker.setValue(28);
                }
            });
            // Period-length picker limited to 1–15. Cancelling resets it to 1 without changing the
            // field.
            daysPicker = new NumberPickerDialog(this, 1, 15, new NumberPickerDialog.ValueListener() {
                @Override
                public void onValueSelected(int value) {
                    daysInput.setText(value + "");
                }

                @Override
                public void onCancelled() {
                    daysPicker.setValue(1);
                }
            });

            avgLengthLayout = (RelativeLayout) findViewById(ViewIds.rlAvgLenthCycle);
            daysLayout = (RelativeLayout) findViewById(ViewIds.rlDays);
            daysInput.setOnClickListener(this);
            avgLengthInput.setOnClickListener(this);
            arrowAvgLengthIcon.setOnClickListener(this);
            arrowDaysIcon.setOnClickListener(this);

            LayoutUtils.setWidthAndHeightByRatio(this, bannerLayout, 1.03f, 2.5714285f);

            // nextInt(15) yields 0 to 14, which picks the placeholder color shown until the banner
            // image arrives.
            colorIndex = random.nextInt(15);
            ImageLoader.loadBitmapDrawable(CommunityUrls.getInstance().getPeriodOvulationBannerImageUrl(), new WeakReference<>(bannerImage).get(), new ColorDrawable(placeholderColors[colorIndex]), logTag);

            // Flips the expanded state and reruns the collapse logic so the link text switches
            // between "read more" and "read less".
            readMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    descriptionExpanded = !descriptionExpanded;
                    updateDescriptionLines();
                }
            });


            // Same logic as updateDescriptionLines, run once for the initial state. Because
            // descriptionExpanded starts false, text longer than two lines starts collapsed.
            descriptionText.setMaxLines(Integer.MAX_VALUE);
            readMoreText.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!descriptionExpanded) {
                        if (descriptionText.getLineCount() > 2) {
                            descriptionText.setMaxLines(2);
                            readMoreText.setVisibility(View.VISIBLE);
                            readMoreText.setText(Html.fromHtml(String.format("<u>%s</u>", getString(StringIds.comm_periodovulationcalculator_read_more))));
                        } else if (descriptionText.getLineCount() <= 2) {
                            readMoreText.setVisibility(View.GONE);
                        }
                    } else {
                        descriptionText.setMaxLines(Integer.MAX_VALUE);
                        readMoreText.setVisibility(View.VISIBLE);
                        readMoreText.setText(Html.fromHtml(String.format("<u>%s</u>", getString(StringIds.comm_periodovulationcalculator_read_less))));
                    }
                }
            }, 100);

        }
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == ViewIds.etAvgLengthCycle || view.getId() == ViewIds.arrowAvgLengthcycle) {

            avgLengthPicker.show();
            // Sets the dialog window width after show(), converting 300 dp to pixels; at a density
            // of 2.0 that is 600 px, and the height wraps its content.
            avgLengthPicker.getWindow().setLayout(Math.round(AppUtils.dpToPxByDensity(this, 300.0f)), LinearLayout.LayoutParams.WRAP_CONTENT);
            // A blank field preselects 28. Otherwise the current text is parsed so the picker
            // opens on the value last chosen.
            if (avgLengthInput.getText().toString().trim().equals("")) {
                avgLengthPicker.setValue(28);
            } else {
                avgLengthPicker.setValue(Integer.parseInt(avgLengthInput.getText().toString().trim()));
            }
        } else if (view.getId() == ViewIds.etDays || view.getId() == ViewIds.arrowDays) {

            daysPicker.show();
            daysPicker.getWindow().setLayout(Math.round(AppUtils.dpToPxByDensity(this, 300.0f)), LinearLayout.LayoutParams.WRAP_CONTENT);
            // A blank field preselects 1; otherwise the picker opens on the current number.
            if (daysInput.getText().toString().trim().equals("")) {
                daysPicker.setValue(1);
            } else {
                daysPicker.setValue(Integer.parseInt(daysInput.getText().toString().trim()));
            }
        } else if (view.getId() == ViewIds.tvCalculate) {
            try {
                EventTracker.trackCalculate(trackingKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Checks run in a fixed order, and the first match shows its message. With only the
            // days field filled, the combined date-and-length message appears. With only the date
            // filled, the length message appears, because the days message is reached only once
            // date and length are both present.
            if (dateInput.getText().toString().trim().length() == 0 && avgLengthInput.getText().toString().trim().length() == 0 && daysInput.getText().toString().trim().length() == 0) {
                Toast.makeText(mActivity, getString(StringIds.comm_periodovulationcalculator_input_missing), Toast.LENGTH_SHORT).show();
            } else if (dateInput.getText().toString().trim().length() == 0 && avgLengthInput.getText().toString().trim().length() == 0) {
                Toast.makeText(mActivity, getString(StringIds.comm_periodovulationcalculator_date_average_lenght_missing), Toast.LENGTH_SHORT).show();
            } else if (dateInput.getText().toString().trim().length() == 0) {
                Toast.makeText(mActivity, getString(StringIds.comm_periodovulationcalculator_select_date), Toast.LENGTH_SHORT).show();
            } else if (avgLengthInput.getText().toString().trim().length() == 0) {
                Toast.makeText(mActivity, getString(StringIds.comm_periodovulationcalculator_average_length_cycle), Toast.LENGTH_SHORT).show();
            } else if (daysInput.getText().toString().trim().length() == 0) {
                Toast.makeText(mActivity, getString(StringIds.comm_periodovulationcalculator_days_last), Toast.LENGTH_SHORT).show();
            } else {

                // For a logged-in user, the date parsed from "dd-MMM-yyyy" has no time part, so it
                // formats as "yyyy-MM-dd 00:00:00".
                if (userProfile.isLoggedIn()) {
                    String date = "";

                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                    try {
                        date = sdf1.format(apiFormat.
                                parse(dateInput.getText().toString().trim()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The first tap clears canCalculate; taps during the one-second wait fall
                    // through without launching a second calendar.
                    if (canCalculate) {
                        canCalculate = false;
                        final String apiDate = date;
                        // After one second, logs both analytics events and opens the calendar. The
                        // cycle length and days are read from the fields at that moment, but the
                        // date was captured at tap time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PeriodOvulationCalculatorActivity.this != null) {
                                    AnalyticsEvents.logPeriodOvulationCalculator(PeriodOvulationCalculatorActivity.this, apiDate, avgLengthInput.getText().toString(), daysInput.getText().toString());
                                    AnalyticsEvents.logPoHomepageAction(PeriodOvulationCalculatorActivity.this, apiDate, avgLengthInput.getText().toString(), daysInput.getText().toString(), "calculate click",periodNote);

                                }
                                IntentUtils.startPeriodOvulationCalendar(PeriodOvulationCalculatorActivity.this, apiDate, avgLengthInput.getText().toString(), daysInput.getText().toString(), true, false, "");
                                canCalculate = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 100);
                            }
                        }, 1000);
                    }
                } else {
                    // Marks the calculation as pending and starts the login/profile flow for a
                    // result. onActivityResult and onUserLoginStatusChange decide what happens on
                    // return.
                    loginPending = true;
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.PERIOD_AND_OVULATION, getString(StringIds.login_subtitle_period_and_ovulation), null, false, "");
                }


            }
        } else if (view.getId() == ViewIds.llCalender || view.getId() == ViewIds.etDate) {
            showDatePicker();
        }

        // Every click is forwarded to the base class after this class's own handling.
        super.onClick(view);
    }
}
