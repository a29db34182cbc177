/*
 * Lets the user pick a date and time for a quiz reminder and checks it against the quiz window. It
 * then either sends the reminder to the server through QuizSetReminderPresenter or opens the
 * calendar app's insert screen. handleIntent must run before initViews: it stores the raw quiz
 * times as "yyyy-M-dd HH:mm:ss" strings, and initViews builds the default reminder from them, half
 * an hour before the start and moved to the next day when the start time has already passed. The
 * date and time pickers rewrite the two text views, and saving or adding to the calendar parses
 * those texts back into a moment. Server replies return through the QuizReminderView callbacks.
 */
package eltalia.parenting.app.quiz.quiz_set_reminder;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.AppConstants;
import app.quizreminder.QuizReminderRepository;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QuizManageReminderActivity extends BaseCommunityActivity implements View.OnClickListener, QuizReminderView {

    RobotoTextView saveButton, cancelButton, titleView;
    private RobotoTextView googleReminderButton, outputText, dateView, timeView;
    private PermissionsUtils permissionHelper;
    private boolean showPermissionRationale = true;
    private Context context;
    /**
     * quizStartDate starts in server form "yyyy-M-dd HH:mm:ss", and initViews rewrites it as "dd
     * MMM yyyy", the form timeSetListener parses; currentTime, endTime and reminderTime hold only
     * a time of day as "HH:mm:ss".
     */
    private String quizName, quizId, quizStartDate, quizEndDate, quizType, currentTime, currentDate, endTime, displayTime, reminderTime, originalStartDate, currentDateTime, quizCategory;
    /**
     * Set by initViews to the start time minus 30 minutes on the epoch day; only its time of day
     * is used, copied into displayTime and reminderTime.
     */
    private Calendar reminderCalendar;
    /**
     * Set when a picked time really changes the time text; Cancel then asks whether to save
     * instead of leaving at once.
     */
    private boolean hasChanges = false;
    private boolean ignoreTimeChange = false;
    /**
     * Shared by both pickers: applyPickedDate writes its year, month and day, and timeSetListener
     * writes its hour and minute.
     */
    Calendar calendar;
    /**
     * Written by insertCalendarEvent from the parsed reminder; timeSetListener also stores the
     * picked hour and minute here, the hour in 12-hour form.
     */
    int year;
    int month;
    int dayOfMonth;
    int hour;
    int minute;
    String dateFormatPattern = "dd MMM yyyy";
    /**
     * True when initViews moved the date to the next day; timeSetListener then accepts any time.
     */
    private boolean dateAdjusted = false;
    private boolean fromNotification = false;
    private String trackingExtra = "";
    QuizSetReminderPresenter reminderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.quiz_manage_reminders);
        // API 26 alone leaves the orientation unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;

        // Created here so it exists before any picker callback writes to it.
        calendar = Calendar.getInstance();
        ShowListingTitle(getResources().getString(StringIds.quiz_manage_reminder), null);
        setBottomToolBarBehavior();
        hideBottomToolBar();
        // handleIntent must come first because initViews reads quizStartDate, originalStartDate
        // and currentDate from the extras.
        handleIntent();
        initViews();
        // A tracking failure is caught and printed so it cannot stop the screen from opening.
        try {
            EventTracker.trackBasicEvent("Parenting Quiz Clicks", "Remind Me", "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        checkInAppNotificationToShow.showSimple("communityquizsetreminder");
    }

    private void handleIntent() {
        if (getIntent() != null) {
            // The string extras below default to an empty string, so later parsing sees that
            // instead of null when a value is missing.
            fromNotification = getIntent().getExtras().getBoolean("from_notification", false);
            quizName = getIntent().getExtras().getString("QUIZ_NAME", "");
            quizType = getIntent().getExtras().getString("QUIZ_TYPE", "");
            quizId = getIntent().getExtras().getString("QUIZ_ID", "");
            quizStartDate = getIntent().getExtras().getString("QUIZ_START_DATE", "");
            quizEndDate = getIntent().getExtras().getString("QUIZ_END_DATE", "");
            currentDate = getIntent().getExtras().getString("QUIZ_CURRENT_DATE", "");
            quizCategory = getIntent().getExtras().getString("QUIZ_CATEGORY", "");
            // originalStartDate keeps the start as received; quizStartDate may be replaced below
            // and is replaced again in initViews.
            originalStartDate = quizStartDate;
            SimpleDateFormat serverSDF = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            Date curDate;
            // A currentDate that does not parse, including a missing one, falls back to the device
            // clock.
            try {
                curDate = serverSDF.parse(currentDate);
            } catch (ParseException e) {
                curDate = new Date();
                e.printStackTrace();
            }
            currentDateTime = serverSDF.format(curDate);
            // endTime and currentTime keep only the time of day, so the picker checks compare
            // clock times and ignore the day.
            endTime = QuizDateUtils.convertDateFormat(quizEndDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
            currentTime = QuizDateUtils.convertDateFormat(currentDateTime, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");

            // With no start date, the start becomes 35 minutes after now. For example, 10:00:00
            // gives 10:35:00.
            if (quizStartDate == null || quizStartDate.isEmpty()) {
                Calendar temp_cal = Calendar.getInstance();
                temp_cal.setTime(curDate);

                temp_cal.add(Calendar.MINUTE, 35);

                currentDateTime = serverSDF.format(temp_cal.getTime());
                currentTime = QuizDateUtils.convertDateFormat(currentDateTime, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                quizStartDate = currentDateTime;
            }
        }
    }

    /**
     * Accepts a picked time only if it is later than currentTime or on a day after the current one, and either at or before
     * reminderTime, or at or after endTime. With reminderTime 09:30:00 and endTime 18:00:00, 09:15
     * and 18:30 pass but 12:00 is rejected. A date adjusted to the next day accepts any time.
     */
    final android.app.TimePickerDialog.OnTimeSetListener timeSetListener = new android.app.TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker arg0, int hh, int mm) {
            // laterDay becomes true when the date text is a later day than the current date; the
            // picked time then need not be after currentTime.
            boolean laterDay = false;
            if (dateView != null && dateView.getText().toString().trim().length() > 0) {
                Date tempdate = null;
                Date tempStartDate = null;
                DateFormat df = new SimpleDateFormat(dateFormatPattern);
                try {
                    tempStartDate = df.parse(quizStartDate);
                    tempdate = df.parse(dateView.getText().toString().trim());
                    // Both sides are parsed with dateFormatPattern, so they are midnight values
                    // and the comparison is by day only.
                    laterDay = tempdate.after(df.parse(QuizDateUtils.convertDateFormat(currentDateTime, dateFormatPattern, "yyyy-M-dd HH:mm:ss")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (tempStartDate.compareTo(tempdate) == 0) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    try {
                        dateFormat.parse(QuizDateUtils.convertDateFormat(currentDateTime, "HH:mm", "yyyy-M-dd HH:mm:ss"));
                        dateFormat.parse(hh + ":" + mm);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }


            Calendar.getInstance();
            // Only hour and minute change here; the date fields set by applyPickedDate stay as
            // they were.
            calendar.set(Calendar.HOUR_OF_DAY, hh);
            calendar.set(Calendar.MINUTE, mm);
            Date d = calendar.getTime();

            Date date = getReminderCalendar().getTime();
            String selectedtime;
            Date selectedDate = null;
            // Zero-padded to "HH:mm:ss", so hour 9 and minute 5 give "09:05:00"; parsed alone it
            // falls on the epoch day, as do the bounds, so every comparison below is by time of
            // day.
            String timestring = padTimeUnit(hh) + ":" + padTimeUnit(mm) + ":" + "00";
            SimpleDateFormat sdf;
            sdf = new SimpleDateFormat("HH:mm:ss");
            try {
                selectedDate = sdf.parse(timestring);
                // By operator precedence, dateAdjusted alone is enough: it is OR-ed with the whole
                // bracketed check.
                if ((laterDay || selectedDate.after(sdf.parse(currentTime))) && (selectedDate.before(sdf.parse(reminderTime)) || selectedDate.after(sdf.parse(endTime)) ||
                        selectedDate.equals(sdf.parse(reminderTime)) || selectedDate.equals(sdf.parse(endTime))) || dateAdjusted) {
                    // valid time selected
                    String suffix;
                    int hour30;
                    // Converts 24-hour to 12-hour: 0 becomes 12 with the am string, 12 stays 12
                    // with pm, 13 to 23 lose 12 and take pm, the rest keep their value with am;
                    // 18:05 shows as "6:05" plus the pm string.
                    if (hh > 12) {
                        hh -= 12;
                        hour30 = hh;
                        suffix = getActivityContext().getString(StringIds.pm);
                    } else if (hh == 0) {
                        hh += 12;
                        hour30 = hh;
                        suffix = getActivityContext().getString(StringIds.am);
                    } else if (hh == 12) {
                        hour30 = hh;
                        suffix = getActivityContext().getString(StringIds.pm);
                    } else {
                        hour30 = hh;
                        suffix = getActivityContext().getString(StringIds.am);
                    }
                    selectedtime = hour30 + ":" + ((mm < 10) ? "0" + mm : mm) + " " + suffix;
                    // Captured before setText so the delayed check can compare the old and new
                    // text.
                    final String previousTime = timeView.getText().toString();
                    setIgnoreTimeChange(false);
                    timeView.setText(selectedtime);

                    // After 60 ms hasChanges is set only if the text differs, so choosing the same
                    // time again does not count as a change.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!previousTime.equals(timeView.getText().toString())) {
                                hasChanges = true;
                            }
                        }
                    }, 60);
                    // Receives the converted 12-hour value, e.g. 6 for 18:05.
                    hour = hh;
                    minute = mm;
                } else {

                    Toast.makeText(getActivityContext(), getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
                }


            } catch (ParseException e) {
                Toast.makeText(getActivityContext(), getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
            }

        }

    };

    /**
     * Zero-pads to two digits: 7 gives "07", 12 gives "12".
     */
    private String padTimeUnit(int hh) {

        if (hh < 10) {
            return "" + "0" + hh;
        }
        return "" + hh;

    }

    public void initViews() {
        dateView = (RobotoTextView) findViewById(ViewIds.tvDate);
        timeView = (RobotoTextView) findViewById(ViewIds.tvTime);
        googleReminderButton = (RobotoTextView) findViewById(ViewIds.btnSetGoogleCalendarReminder);
        outputText = (RobotoTextView) findViewById(ViewIds.mOutputText);
        saveButton = (RobotoTextView) findViewById(ViewIds.btnSave);
        cancelButton = (RobotoTextView) findViewById(ViewIds.btnCancel);
        titleView = (RobotoTextView) findViewById(ViewIds.tvReminderTitle);
        // All five clickable views share onClick, which dispatches by view id.
        saveButton.setOnClickListener(this);
        googleReminderButton.setOnClickListener(this);
        dateView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        permissionHelper = new PermissionsUtils();

        if (quizName != null) {
            titleView.setText(quizName + " - " + "Quiz Reminder");
        }


        if (quizStartDate != null) {
            // A start time of 10:00:00 gives displayTime "10:00" followed by the AM marker.
            displayTime = QuizDateUtils.convertDateFormat(quizStartDate, "hh:mm aaa", "yyyy-M-dd HH:mm:ss");

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "hh:mm aaa");

            SimpleDateFormat sdf2 = new SimpleDateFormat(
                    "HH:mm:ss");
            try {
                // Parsing only "hh:mm aaa" leaves the epoch day, so only the time of day carries
                // over.
                Date d = sdf.parse(displayTime);

                reminderCalendar = Calendar.getInstance();
                reminderCalendar.setTime(d);
                // When quizStartDate was assigned from currentDateTime, both fields refer to the
                // same String object, so the 30-minute offset is skipped.
                if (quizStartDate != null && quizStartDate != currentDateTime) {
                    // Moves the default 30 minutes earlier: 10:00 becomes 09:30, shown in the time
                    // view and stored as reminderTime "09:30:00", which timeSetListener uses as
                    // the latest accepted time before the quiz window.
                    reminderCalendar.add(Calendar.MINUTE, -30);
                }

                displayTime = sdf.format(reminderCalendar.getTime());
                reminderTime = sdf2.format(reminderCalendar.getTime());
                timeView.setText(displayTime);

            } catch (ParseException e) {
                // When the time cannot be parsed, the time text is cleared and reminderTime stays
                // unset.
                timeView.setText("");
                e.printStackTrace();
            }

            SimpleDateFormat serverSDF = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            Date startDate;
            try {
                // Uses originalStartDate, so a start that was missing from the intent fails here
                // and the catch uses the device's current date.
                startDate = serverSDF.parse(originalStartDate);

                Date curDate = serverSDF.parse(currentDate);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm:ss");

                String sTime = QuizDateUtils.convertDateFormat(originalStartDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                String cTime = QuizDateUtils.convertDateFormat(currentDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                Date setStartTime = dateFormatter.parse(sTime);
                Date setCurrentTime = dateFormatter.parse(cTime);

                // Fires when the start moment is before now and now's time of day is later than
                // the start's. A start yesterday at 09:00 with now at 11:00 moves the date to
                // tomorrow and sets dateAdjusted; a start yesterday at 13:00 with now at 11:00
                // falls to the last branch and keeps today.
                if (startDate.before(curDate) && setCurrentTime.after(setStartTime)) {
                    // start time already passed today, move to the next day
                    Calendar tempcalendar = Calendar.getInstance();
                    tempcalendar.setTime(curDate);
                    tempcalendar.add(Calendar.DATE, 1);
                    quizStartDate = serverSDF.format(tempcalendar.getTime());
                    dateAdjusted = true;
                } else if (startDate.after(curDate)) {
                    // A future start keeps its value; it is only re-formatted in the same pattern.
                    Date date1 = serverSDF.parse(quizStartDate);
                    quizStartDate = serverSDF.format(date1);
                } else {
                    Date date1 = serverSDF.parse(currentDate);
                    quizStartDate = serverSDF.format(date1);
                }
            } catch (ParseException e) {
                Date date1 = new Date();
                quizStartDate = serverSDF.format(date1);
                e.printStackTrace();
            }
            // From here on quizStartDate holds only the day, in "dd MMM yyyy" form, as shown in
            // the date view.
            quizStartDate = QuizDateUtils.convertDateFormat(quizStartDate, dateFormatPattern, "yyyy-M-dd HH:mm:ss");
            dateView.setText(quizStartDate);

        }
    }

    public void showSaveChangesDialog(int pos) {
        // Yes saves the reminder; No leaves through onBackPressed without saving.
        DialogUtils.showTwoButtonDialog(context, context.getString(StringIds.save_changes_msg), context.getString(StringIds.yes_cap),
                context.getString(StringIds.no_cap), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        saveReminder();
                    }

                    @Override
                    public void onNegative() {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onBackPressed() {

        // A non-empty redirectionUrl takes the default back action; otherwise a screen opened from
        // a notification goes to the landing home page.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The base class handles every click before this dispatch.
        super.onClick(view);
        int i = view.getId();
        if (i != ViewIds.btnCancel) {
            if (i == ViewIds.btnSave) {
                AnalyticsEvents2.trackQuizReminderAction(mActivity, "reminder-saved", quizName, quizCategory, quizType, quizStartDate, QuizDateUtils.convertDateFormat(quizEndDate, dateFormatPattern, "yyyy-M-dd HH:mm:ss"), "SavebuttonClicked");

                saveReminder();
            } else if (i == ViewIds.tvDate) {

                Calendar calendar;

                calendar = Calendar.getInstance();
                // Today's date in dateFormatPattern with US month names becomes the picker's
                // default when the start is unusable.
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern, Locale.US);
                String minimumStartDate = dateFormat.format(calendar.getTime());
                String startDateString = null;
                String maximumEndDate;
                SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date endDate;
                Date startDate;

                try {
                    // If the end date does not parse, the picker gets a null maximum.
                    endDate = serverDateFormat.parse(quizEndDate);
                    maximumEndDate = dateFormat.format(endDate);
                } catch (ParseException e1) {
                    maximumEndDate = null;
                    e1.printStackTrace();
                }


                try {
                    startDate = serverDateFormat.parse(originalStartDate);
                    startDateString = dateFormat.format(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    startDate = null;
                }
                // The picker opens on today when the original start is already past or unknown,
                // otherwise on the start date.
                String defaultDate = (startDate == null || startDate.before(calendar.getTime())) ? minimumStartDate : startDateString;

                DialogUtils.showDatePicker(context, defaultDate, maximumEndDate, DateSelectionType.START_DATE, new DialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
                        // applyPickedDate changes only the date text; the time text stays as it
                        // was.
                        applyPickedDate(view, year, month, dayOfMonth, timeSetListener);

                    }
                }, null);

            } else if (i == ViewIds.tvTime) {
                Calendar calendar;
                int minute, hour;
                // The time picker opens one minute after now in 12-hour mode, and its result goes
                // through timeSetListener's checks.
                calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, 1);

                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(this.context, timeSetListener, hour, minute, false);
                timePickerDialog.show();


            } else if (i == ViewIds.btnSetGoogleCalendarReminder) {

                AnalyticsEvents2.trackQuizReminderAction(mActivity, "reminder-google reminder", quizName, quizCategory, quizType, quizStartDate, QuizDateUtils.convertDateFormat(quizEndDate, "dd MMM yyyy", "yyyy-M-dd HH:mm:ss"), "SavebuttonClicked");

                // Both calendar permissions are needed; if either is missing the helper asks for
                // both with request code 101, and the callback inserts only after a grant and with
                // a network connection.
                if (!permissionHelper.isPermissionGranted(this, Manifest.permission.WRITE_CALENDAR) || !permissionHelper.isPermissionGranted(this, Manifest.permission.READ_CALENDAR)) {
                    permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
                        @Override
                        public void onPermissionGranted(boolean isPermissionGranted, String[] permissionNames) {
                            if (isPermissionGranted) {
                                if (AppUtils.isNetworkConnected(mActivity)) {
                                    insertCalendarEvent();
                                } else {
                                    DialogUtils.showNoConnectionDialog(mActivity);
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(String[] permissionNames, String[] permissionNamesPermanently) {
                            // A permanent denial opens the helper's settings dialog while the
                            // rationale flag is true; otherwise it only sets the flag back to
                            // true.
                            if (null != permissionNamesPermanently && permissionNamesPermanently.length > 0) {
                                if (isShowPermissionRationale()) {
                                    getPermissionHelper().showCameraSettingsDialog();
                                } else {
                                    setShowPermissionRationale(true);
                                }
                            }
                        }
                    }, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 101, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.calender_permission_description), null, "");

                } else {
                    // With both permissions already held, the insert screen opens at once, without
                    // the network check used in the grant callback.
                    insertCalendarEvent();
                }


            }
        } else {

            AnalyticsEvents2.trackQuizReminderAction(mActivity, "reminder-cancel", quizName, quizCategory, quizType, quizStartDate, QuizDateUtils.convertDateFormat(quizEndDate, dateFormatPattern, "yyyy-M-dd HH:mm:ss"), "CancelbuttonClicked");

            dismissProgressIndicator();
            // Unsaved time changes prompt before leaving; otherwise the screen closes directly.
            if (hasChanges) {
                showSaveChangesDialog(0);
            } else {
                onRefreshClick();
                onBackPressed();
            }
        }
    }

    public void saveReminder() {

        if (AppUtils.isNetworkConnected(context)) {

            SimpleDateFormat sdf = null;
            Date date = Calendar.getInstance().getTime();
            // Joins the date text and the upper-cased time text, e.g. the day followed by "6:05
            // PM", to match "dd MMM yyyy hh:mm a".
            String dateString = dateView.getText().toString() + " " + timeView.getText().toString().toUpperCase();


            sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            SimpleDateFormat allandrSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {

                date = sdf.parse(dateString);
                // The presenter receives the moment in "yyyy-MM-dd HH:mm:ss" form with a two-digit
                // month.
                dateString = allandrSDF.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            Date curDate = Calendar.getInstance().getTime();
            // Only reminders at or after the present moment are sent; earlier ones get the
            // timevalidation toast.
            if (curDate.getTime() <= date.getTime()) {
                // The progress indicator stays until onReminderResult dismisses it.
                showProgressIndicator();
                // A new presenter is made for each save and bound to this view, so its outcome
                // returns through onReminderResult or onReminderRequestFailed.
                reminderPresenter = new QuizSetReminderPresenter(this, new QuizReminderRepository());
                reminderPresenter.requestQuizSetReminder(quizName, quizId, dateString);

                try {
                    EventTracker.trackCommunityEvent("Parenting Quiz Clicks", "Save Quiz Reminder Button", "set google calender", trackingExtra);
                    AnalyticsEvents2.trackQuizReminderSet(context, quizCategory, quizName, dateString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, StringIds.timevalidation, Toast.LENGTH_SHORT).show();
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    private PermissionsUtils getPermissionHelper() {
        return permissionHelper;
    }

    private boolean isShowPermissionRationale() {
        return showPermissionRationale;
    }

    private void setShowPermissionRationale(boolean showPermissionRationale) {
        this.showPermissionRationale = showPermissionRationale;
    }

    private Context getActivityContext() {
        return context;
    }

    /**
     * Opens the calendar app's insert screen, prefilled with a private, busy, 30-minute event. The
     * start comes from the picked date and time.
     */
    private void insertCalendarEvent() {
        Intent intent = null;
        Date date = null;

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Uses the same parse as saveReminder; a failure jumps to the final catch, which shows
            // the invalid-time toast without opening the calendar.
            date = new SimpleDateFormat("dd MMM yyyy hh:mm a").parse(dateView.getText().toString().trim() + " " + timeView.getText().toString().trim().toUpperCase());
            System.out.println(date);
            intent = new Intent(Intent.ACTION_INSERT);
            Uri content = CalendarContract.Events.CONTENT_URI;
            intent.setData(content);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.Events.TITLE, quizName + " Reminder");
            intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
            intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);


            ContentResolver cr = getContentResolver();


            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, 1111111);
            values.put(CalendarContract.Reminders.TITLE, quizName + " Reminder");

            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            values.put(CalendarContract.Reminders.MINUTES, 30);

            // Without write access it asks again with code 1004 and returns before the insert and
            // before opening the calendar, so the user has to tap again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                }, 1004);
                return;
            }

            Uri reminderuri = null;
            try {
                // An IllegalArgumentException from the insert is printed, and the flow still goes
                // on to open the insert screen.
                reminderuri = cr.insert(content, values);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }


            Calendar cal = Calendar.getInstance();


            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.setTime(date);

            year = beginCalendar.get(beginCalendar.YEAR);
            month = beginCalendar.get(beginCalendar.MONTH);
            dayOfMonth = beginCalendar.get(beginCalendar.DAY_OF_MONTH);
            hour = beginCalendar.get(beginCalendar.HOUR_OF_DAY);
            minute = beginCalendar.get(beginCalendar.MINUTE);

            // Rebuilds the start from the parsed date's fields, with seconds set to zero.
            cal.set(year, month, dayOfMonth, hour, minute, 0);
            long startTime = cal.getTimeInMillis();


            Calendar endCalendar = Calendar.getInstance();
            // minute + 30 rolls over through Calendar's lenient fields, so a start of 18:45 gives
            // an end of 19:15.
            endCalendar.set(year, month, dayOfMonth, hour, minute + 30, 0);

            long endTime = endCalendar.getTimeInMillis();

            TimeZone timeZone = TimeZone.getDefault();


            Toast.makeText(context, "You will receive notifications as per above mentioned " + dateView.getText().toString().trim() + "&" + timeView.getText().toString().trim(), Toast.LENGTH_SHORT).show();

            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
            // Passes the device's default time zone ID along with the begin and end times.
            intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());

            startActivity(intent);

            try {
                EventTracker.trackCommunityEvent("Parenting Quiz Clicks", "Save Quiz Reminder Button", "set google calender", trackingExtra);
                AnalyticsEvents2.trackQuizReminderSet(context, quizCategory, quizName, currentDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(context, getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
        }


    }

    private Calendar getReminderCalendar() {
        return reminderCalendar;
    }


    @Override
    public void onUserLoginStatusChange(boolean status, boolean isFromManualLogin, int responseCode) {

    }


    @Override
    public void onRefreshClick() {

    }

    public void applyPickedDate(DatePicker view, int year, int month, int dayOfMonth, TimePickerDialog.OnTimeSetListener timeSetListener) {
        // Sets only year, month and day on the shared calendar, so an hour and minute picked
        // earlier stay in it.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Date.toString output is read with "E MMM dd HH:mm:ss Z yyyy" and written back out as
        // dateFormatPattern.
        dateView.setText(QuizDateUtils.convertDateFormat(calendar.getTime().toString(), dateFormatPattern, "E MMM dd HH:mm:ss Z yyyy"));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded so the helper can call the callbacks registered in onClick.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    private void setIgnoreTimeChange(boolean ignoreTimeChange) {
        this.ignoreTimeChange = ignoreTimeChange;
    }

    @Override
    public void onReminderResult(QuizSetReminderModel model) {
        dismissProgressIndicator();

        if (model != null) {
            // A msg of "1" means success: toast, close the screen, then track; any other msg, or a
            // null model, shows the invalid-time toast and the screen stays open.
            if (model.getMsg().equalsIgnoreCase("1")) {
                Toast.makeText(mActivity, getString(StringIds.reminder_set_successfully), Toast.LENGTH_LONG).show();
                finish();
                try {
                    EventTracker.trackCommunityEvent("Parenting Quiz Clicks", "Save Quiz Reminder Button", "Normal Save", trackingExtra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReminderRequestFailed() {
        // A failed request only shows a retry toast, and the screen stays open.
        Toast.makeText(context, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }
}
