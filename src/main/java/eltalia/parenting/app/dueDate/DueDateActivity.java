/*
 * Due date calculator entry screen. The user picks either a last-period method, which needs a date
 * and an average cycle length from 21 to 35 days, or a conception date method. Two flags choose
 * the method, and updateMethodUi shows the matching inputs and clears the other method's values.
 * The date and number pickers write both the text fields and the string fields that
 * calculateDueDate reads. Calculate checks the inputs, requires network and login through
 * ensureLoggedIn, and then opens the detail screen with a DueObjectModel. Login status changes
 * either fetch the user's saved due date and redirect, or rebuild the views.
 */
package eltalia.parenting.app.dueDate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.dialogs.NumberPickerDialog;
import duedate2.DueDateUserDetailsRequestHelper;
import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.dueDate.DueObjectModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DueDateActivity extends BaseCommunityActivity implements View.OnClickListener {

    private final String TAG = "DueDateActivity";
    private TextView lmpRadioIcon, lmpCalendarIcon, lmpDaysArrow, cdmRadioIcon, cdmCalendarIcon, calculateButton, faqsView, disclaimerView;
    private EditText lmpDateInput, lmpDaysInput, cdmDateInput;
    private ImageView dueDateImage;
    private LinearLayout lmpTitleLayout, lmpCalendarLayout, cdmTitleLayout, lmpMethodLayout, cdmMethodLayout;
    private View divider;
    private RelativeLayout lmpDaysLayout;
    NumberPickerDialog numberPicker;

    /**
     * Title clicks always set these two flags as an opposite pair, starting with the last-period
     * method; refreshPending is only ever cleared, in ensureLoggedIn.
     */
    private boolean lmpSelected = true, conceptionSelected = false, refreshPending;
    /**
     * Text of the picked values, with an empty string meaning not entered; calculateDueDate tests
     * each trimmed value for emptiness before building the model.
     */
    private String lmpDate = "", avgCycleDays = "", conceptionDate = "";
    private boolean firstLaunch = true;
    private boolean fromNotification;
    private String analyticsSource = "", analyticsMethod = "";
    private boolean loggedIn = false;
    /**
     * Only onActivityResult writes this, and only with 22, and nothing resets it, so once it is
     * set every later login status change is ignored.
     */
    private int loginResult = 0;
    private Activity hostActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_due_date);

        // Only API level 26 leaves the orientation unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        hostActivity = this;
        hideBottomButton();
        resetBottomToolBarBehavior();
        handleIntent();

        initViews();

        analyticsSource = "due_date|landing|community";
        EventTracker.trackRawMessage(analyticsSource);
        onHideCleanView();
        checkInAppNotificationToShow.showSimple("communityduedate");
    }

    private void handleIntent() {
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
    }

    /**
     * Binds views and listeners, loads the header image, applies the current method and creates
     * the cycle length picker. It also runs again when a login status change reports a logged-out
     * user, which rebinds everything and replaces numberPicker with a new dialog while the
     * selected method and its values are kept.
     */
    private void initViews() {
        lmpTitleLayout = (LinearLayout) findViewById(ViewIds.llLPMTitle);
        lmpMethodLayout = (LinearLayout) findViewById(ViewIds.llLPMMethod);
        dueDateImage = (ImageView) findViewById(ViewIds.ivDueDate);
        lmpDateInput = (EditText) findViewById(ViewIds.etLPMDate);
        lmpCalendarIcon = (TextView) findViewById(ViewIds.fcLPMCalender);
        lmpDaysInput = (EditText) findViewById(ViewIds.etLPMDays);
        lmpDaysArrow = (TextView) findViewById(ViewIds.arrowLPMDays);
        lmpCalendarLayout = (LinearLayout) findViewById(ViewIds.llLMPCalender);
        lmpDaysLayout = (RelativeLayout) findViewById(ViewIds.llLPMDays);
        divider = findViewById(ViewIds.divider);

        cdmTitleLayout = (LinearLayout) findViewById(ViewIds.llCDMTitle);
        cdmDateInput = (EditText) findViewById(ViewIds.etCDMDate);
        cdmMethodLayout = (LinearLayout) findViewById(ViewIds.llCDMMethod);
        cdmCalendarIcon = (TextView) findViewById(ViewIds.fcCDMCalender);

        calculateButton = (TextView) findViewById(ViewIds.tvCalculateDueDate);

        faqsView = (TextView) findViewById(ViewIds.tvFAQs);
        disclaimerView = (TextView) findViewById(ViewIds.tvDisclaimer);
        lmpRadioIcon = (TextView) findViewById(ViewIds.tvLPMselectIcon);
        cdmRadioIcon = (TextView) findViewById(ViewIds.tvCDMselectIcon);

        lmpTitleLayout.setOnClickListener(this);
        cdmTitleLayout.setOnClickListener(this);
        lmpCalendarLayout.setOnClickListener(this);
        lmpDateInput.setOnClickListener(this);
        lmpCalendarIcon.setOnClickListener(this);
        lmpDaysInput.setOnClickListener(this);
        lmpDaysArrow.setOnClickListener(this);
        cdmCalendarIcon.setOnClickListener(this);
        cdmDateInput.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
        faqsView.setOnClickListener(this);
        LayoutUtils.setWidthAndHeightByRatio(hostActivity, dueDateImage, 1.05f, 2.646154f);
        ImageLoader.loadBitmap("https://cdn.fcglcdn.com/brainbees/apps/image/due_date_calculator.webp", dueDateImage,
                DrawableIds.place_holder, TAG);
        updateMethodUi();

        // Offers 21 to 35; a pick writes the same number to the field and to avgCycleDays so the
        // two agree. Cancelling only resets the picker to 28 and leaves the field and avgCycleDays
        // as they were.
        numberPicker = new NumberPickerDialog(this, 21, 35, new NumberPickerDialog.ValueListener() {
            @Override
            public void onValueSelected(int number) {
                lmpDaysInput.setText("" + number);
                avgCycleDays = "" + number;
            }

            @Override
            public void onCancelled() {
                numberPicker.setValue(28);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base activity gets the click first; the id then picks one branch below.
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.llLPMTitle) {
            lmpSelected = true;
            conceptionSelected = false;
            updateMethodUi();
        } else if (id == ViewIds.llCDMTitle) {
            lmpSelected = false;
            conceptionSelected = true;
            updateMethodUi();
        } else if (id == ViewIds.fcLPMCalender || id == ViewIds.etLPMDate) {

            // The picker range runs from a fixed lower bound to ten years after today, with the
            // upper bound formatted as dd MMM yyyy to match the lower one.
            Calendar calendar = Calendar.getInstance();
            Date currentDate = new Date();
            calendar.setTime(currentDate);
            calendar.add(Calendar.YEAR, 10);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            String maxDate = sdf.format(calendar.getTime());
            DialogUtils.showDatePicker(hostActivity, "01 JAN 1980", maxDate, DateSelectionType.CURRENT_DATE, new DialogUtils.DateSelectListener() {
                @Override
                public void onDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // formatDate turns the picked day into dd-MMM-yyyy text, which is both stored
                    // and shown.
                    String donorDate = formatDate(year, monthOfYear, dayOfMonth);

                    lmpDate = donorDate;
                    lmpDateInput.setText(lmpDate);
                }
            }, null);
        } else if (id == ViewIds.etLPMDays || id == ViewIds.arrowLPMDays) {

            numberPicker.show();
            // Width is set after show, to 300 dp converted to pixels, with the height wrapping the
            // content.
            numberPicker.getWindow().setLayout(Math.round(AppUtils.dpToPxByDensity(this, 300)),
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // An empty field preselects 28; otherwise the picker opens on the number parsed from
            // the field's trimmed text.
            if (lmpDaysInput.getText().toString().trim().equals("")) {
                numberPicker.setValue(28);
            } else {
                numberPicker.setValue(Integer.parseInt(lmpDaysInput.getText().toString().trim()));
            }

        } else if (id == ViewIds.fcCDMCalender || id == ViewIds.etCDMDate) {

            Calendar calendar = Calendar.getInstance();
            Date currentDate = new Date();
            calendar.setTime(currentDate);
            calendar.add(Calendar.YEAR, 10);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            String maxDate = sdf.format(calendar.getTime());
            DialogUtils.showDatePicker(hostActivity, "01 JAN 1980", maxDate, DateSelectionType.CURRENT_DATE, new DialogUtils.DateSelectListener() {
                @Override
                public void onDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String donorDate = formatDate(year, monthOfYear, dayOfMonth);
                    conceptionDate = donorDate;
                    cdmDateInput.setText(conceptionDate);
                }
            }, null);
        } else if (id == ViewIds.tvCalculateDueDate) {
            calculateDueDate();
        } else if (id == ViewIds.tvDisclaimer) {
            // Both links log their own event and then open the community web view with a title
            // string and a URL from CommunityUrls.
            EventTracker.trackRawMessage("due_date|Disclaimer|community");
            IntentUtils.startCommunityWebViewFromNotification(hostActivity, getResources().getString(StringIds.due_date_disclaimer),
                    CommunityUrls.getInstance().getPregnancyDueDateDisclaimerUrl(), false, "");
        } else if (id == ViewIds.tvFAQs) {
            EventTracker.trackRawMessage("due_date|FAQs|community");
            IntentUtils.startCommunityWebViewFromNotification(hostActivity, getResources().getString(StringIds.due_date_faqs),
                    CommunityUrls.getInstance().getPregnancyDueDateFaqsUrl(), false, "");
        }
    }

    /**
     * The Calculate event is tracked before any check, and the two analytics calls at the end run
     * on every path, including after a validation toast or a login redirect. In the last-period
     * method a missing date and a missing cycle length together give one combined message, and
     * each alone gives its own; the conception method needs only its date.
     */
    private void calculateDueDate() {
        EventTracker.trackDueDateTracker("Calculate", analyticsMethod, analyticsSource);

        if (lmpSelected) {
            Activity activity = hostActivity;
            if (lmpDate.trim().equalsIgnoreCase("") && avgCycleDays.trim().equalsIgnoreCase("")) {
                Toast.makeText(activity, getResources().getString(StringIds.due_date_lmp_date_cycle_missing), Toast.LENGTH_SHORT).show();
            } else if (lmpDate.trim().equalsIgnoreCase("")) {
                Toast.makeText(activity, getResources().getString(StringIds.due_date_missing), Toast.LENGTH_SHORT).show();
            } else if (avgCycleDays.trim().equalsIgnoreCase("")) {
                Toast.makeText(activity, getResources().getString(StringIds.due_date_avg_cycle_missing), Toast.LENGTH_SHORT).show();
            } else if (ensureLoggedIn(getResources().getString(StringIds.comm_duedate_login_msg), MyProfileActivity.ProfileFlowType.DUE_DATE_LANDING)) {
                DueObjectModel dueModel = new DueObjectModel();
                dueModel.setLmpDate(lmpDate);
                dueModel.setAvgcycledays(avgCycleDays);
                // The model carries only the chosen method's values, with the other method's
                // fields set empty.
                dueModel.setConceptionDate("");

                IntentUtils.startDueDateDetail(hostActivity, dueModel, false, "", 1, "");
            }
        } else if (conceptionSelected) {
            if (conceptionDate.trim().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, getResources().getString(StringIds.due_date_missing), Toast.LENGTH_SHORT).show();
            } else if (ensureLoggedIn(getResources().getString(StringIds.comm_duedate_login_msg), MyProfileActivity.ProfileFlowType.DUE_DATE_LANDING)) {
                DueObjectModel dueModel = new DueObjectModel();
                dueModel.setLmpDate("");
                dueModel.setAvgcycledays("");
                dueModel.setConceptionDate(conceptionDate);

                IntentUtils.startDueDateDetail(hostActivity, dueModel, false, "", 1, "");
            }
        }
        // Any exception from either analytics call is printed and swallowed, so logging cannot
        // stop the screen.
        try {
            // Defaults to the last-period method and its date; the conception flag swaps in the
            // conception method and date. avgCycleDays is sent either way, and it is empty after
            // switching to conception because updateMethodUi clears it.
            String conceptionMethod = "LMP method";
            String conceptionVal = lmpDate;
            if (conceptionSelected) {
                conceptionMethod = "Conception date method";
                conceptionVal = conceptionDate;
            }

            AnalyticsEvents2.logDdcHomepageAction(hostActivity
                    , "ddc_homepage_actions", conceptionMethod, conceptionVal, avgCycleDays);
            AnalyticsEvents2.logDueDateCalculation(this
                    , conceptionMethod, lmpDate, avgCycleDays, conceptionDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean firstTime, int res) {
        loggedIn = isUserLoggedIn;
        // 22 is the result code returned when coming back from the login screen
        if (loginResult != 22) {
            // While loginResult is not 22, a logged-in user leads to a lookup of saved due-date
            // details and a logged-out user gets the views rebuilt; loggedIn is recorded above
            // either way.
            if (isUserLoggedIn) {
                fetchDueDate();
            } else {
                initViews();
            }
        }
    }

    /**
     * Shows progress, asks for the user's saved due-date details and dismisses progress on either
     * outcome. A due flag of "0" opens the baby due date screen, any other flag opens the detail
     * screen with the returned model, a null model opens nothing, and an error also falls back to
     * the baby due date screen.
     */
    private void fetchDueDate() {
        ((BaseCommunityActivity) hostActivity).showProgressIndicator();
        DueDateUserDetailsRequestHelper helper =
                new DueDateUserDetailsRequestHelper(new DueDateUserDetailsRequestHelper.DueDateUserDetailsListener() {
                    @Override
                    public void onSuccess(final DueObjectModel dueModel) {
                        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                        if (null != dueModel) {
                            if (dueModel.getDueFlag().trim().equalsIgnoreCase("0")) {
                                IntentUtils.startBabyDueDate(hostActivity, false, "");
                            } else {
                                IntentUtils.startDueDateDetail(hostActivity, dueModel, false , "" , 0 , "");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage, int errorType) {
                        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                        IntentUtils.startBabyDueDate(hostActivity, false, "");
                    }
                });
        helper.requestUserDetails();
    }


    /**
     * Returns true only when the device has a network connection and the user profile reports a
     * login, marking loggedIn on the way. If the user is not logged in, it starts the profile
     * screen for a result with the given message and flow type; if offline, it shows the refresh
     * screen; both cases return false.
     */
    public boolean ensureLoggedIn(final String loginMessage, MyProfileActivity.ProfileFlowType source) {
        if (AppUtils.isNetworkConnected(this)) {
            refreshPending = false;
            if (userProfile.isLoggedIn()) {
                loggedIn = true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(hostActivity, source, loginMessage, "", false, "");
                return false;
            }
        } else {
            if (refreshPending) {
                showRefreshScreen();
            } else {
                showRefreshScreen();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 7777 only a result of 22 is kept, in loginResult, and any other code for
        // that request does nothing; a result for any other request code closes this screen.
        if (requestCode == 7777) {
            if (resultCode == 22) {
                loginResult = resultCode;
            }
        } else {
            finish();
        }

    }


    @Override
    public void onBackPressed() {
        // A non-empty redirection URL takes the default back behaviour ahead of the notification
        // check; a launch from a notification goes to the landing home page instead of the
        // previous screen.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the date from the current moment with the year, month and day replaced, so the time
     * of day is dropped by the dd-MMM-yyyy pattern. monthOfYear is zero-based as Calendar.MONTH
     * expects, so 0 gives Jan, and Locale.US keeps the month names in English whatever the device
     * language.
     */
    private String formatDate(int year, int monthOfYear, int dayOfMonth) {

        DateFormat originalFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Date d = calendar.getTime();
        return originalFormat.format(d).toString();
    }

    /**
     * Acts only when exactly one flag is set; otherwise it changes nothing. Choosing a method
     * clears the other method's stored values and fields, so a switch drops input from the hidden
     * method. It also sets analyticsMethod for the Calculate event, the radio icons, the visible
     * layout, the divider and the screen title.
     */
    private void updateMethodUi() {
        if (lmpSelected && !conceptionSelected) {
            analyticsMethod = "LMP Method";
            lmpRadioIcon.setText(getResources().getString(StringIds.comm_radio_button_selected));
            cdmRadioIcon.setText(getResources().getString(StringIds.comm_radio_button_unselected));
            lmpMethodLayout.setVisibility(View.VISIBLE);
            cdmMethodLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            conceptionDate = "";
            cdmDateInput.setText("");
            ShowListingTitle(getResources().getString(StringIds.due_date_lpm_title), null);
        } else if (conceptionSelected && !lmpSelected) {
            analyticsMethod = "Conception Method";
            lmpRadioIcon.setText(getResources().getString(StringIds.comm_radio_button_unselected));
            cdmRadioIcon.setText(getResources().getString(StringIds.comm_radio_button_selected));
            lmpMethodLayout.setVisibility(View.GONE);
            cdmMethodLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            lmpDate = "";
            lmpDaysInput.setText("");
            avgCycleDays = "";
            lmpDateInput.setText(lmpDate);
            ShowListingTitle(getResources().getString(StringIds.due_date_cdm_title), null);
        }
    }
}
