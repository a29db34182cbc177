/*
 * Shows a bottom sheet where the user picks a date and time for a quiz reminder, then either sends
 * it to the server through QuizSetReminderPresenter or opens the device calendar's insert screen.
 * setupDialog inflates the layout, wires the click listeners, calls readArguments and fills in a
 * default date and time. The chosen date and time live only as text: selectDateText holds "Day, dd
 * MMM yyyy" and selectTimeText holds "h:mm AM/PM". saveReminder and addEventToCalendar parse that
 * text back, so the formats written by setupDialog, updateDate and timeSetListener must stay in
 * step with "dd MMM yyyy hh:mm a". timeSetListener validates each pick against startDate,
 * currentTime, reminderTimeOfDay, endTime and reminderAdjusted, all of which setupDialog and
 * readArguments must have set first.
 */
package eltalia.parenting.app.quiz.quiz_set_reminder;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DateSelectionType;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.quiz_set_reminder.QuizSetReminderModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import analytics.AnalyticsEvents;
import app.analytics2.EventTracker;
import app.quizreminder.QuizReminderRepository;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

public class QuizReminderFragment extends BottomSheetDialogFragment
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, QuizReminderView {
    private CircularProgressBar progressBar;
    private RelativeLayout selectDateLayout,selectTimeLayout,googleCalendarLayout;
    private RobotoTextView cancelButton, saveButton,selectDateText,selectTimeText,quizNameText;
    private Bundle arguments;
    /**
     * startDate arrives as "yyyy-M-dd HH:mm:ss" and is rewritten to dateFormatPattern at the end
     * of setupDialog, which is the form timeSetListener parses. originalStartDate keeps the raw
     * argument value for the date picker. currentDateTime uses "yyyy-M-dd HH:mm:ss", while
     * currentTime, endTime and reminderTimeOfDay hold only "HH:mm:ss".
     */
    private String quizName,quizCategory,reminderTime,startDate,endDate,quizId,originalStartDate,currentDate,reminderTimeOfDay,endTime,currentTime,currentDateTime,reminderDate;
    private int year;
    private int month;
    private int day;
    /**
     * Created in setupDialog; updateDate writes the picked year, month and day into it, and
     * timeSetListener writes the picked hour and minute.
     */
    Calendar currentCalendar;
    private boolean fromNotification;
    private int hour;
    private int minute;
    private PermissionsUtils permissionHelper;
    private Context context;
    private boolean firstPermissionRequest = true;
    /**
     * Set when a time pick actually changes the shown text; Cancel then asks whether to save
     * instead of dismissing at once.
     */
    private boolean timeChanged = false;
    private boolean timePickerPending = false;
    /**
     * Set by setupDialog when the quiz started on an earlier day at an earlier time of day than
     * the current moment; while it is true, timeSetListener accepts any time.
     */
    private boolean reminderAdjusted = false;
    private boolean isReminderSet=false;
    private String dayName;
    /**
     * Holds the default reminder time of day, 15 minutes before the start; only its time fields
     * matter because it is parsed from "hh:mm aaa".
     */
    private Calendar reminderCalendar;
    /**
     * Shared date format for the date text, the date picker bounds and the futureDay comparison.
     */
    String dateFormatPattern = "dd MMM yyyy";
    String analyticsSource="";

    /**
     * Used by the time picker opened from onClick, and also passed to updateDate. It checks the
     * picked time and, if the time is accepted, writes it into selectTimeText in 12-hour form.
     */
    final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // futureDay is true when the date in selectDateText falls on a later day than
            // currentDateTime. A later day lifts the "must be after currentTime" rule.
            boolean futureDay = false;
            if (selectDateText != null && selectDateText.getText().toString().trim().length()>0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);
                Date date1 = null;
                Date date2 = null;
                try {
                    // Requires startDate already in dd MMM yyyy form (setupDialog's last step). A
                    // parse failure is only logged.
                    date1 = dateFormat.parse(startDate);
                    date2 = dateFormat.parse(extractDatePart(selectDateText.getText().toString().trim()));
                    // currentDateTime is formatted to dd MMM yyyy and parsed again, which drops
                    // its time. For example, a picked date one day after a currentDateTime of
                    // 10:30 compares against that day's midnight and gives true.
                    futureDay = date2.after(dateFormat.parse(dateFormat.format(new SimpleDateFormat("yyyy-M-dd HH:mm:ss").parse(currentDateTime))));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(date1.compareTo(date2) == 0) {
                    DateFormat dateFormat1= new SimpleDateFormat("HH:mm");
                    try {
                        dateFormat1.parse(QuizDateUtils.convertDateFormat(currentDateTime,"HH:mm", "yyyy-M-dd HH:mm:ss"));
                        dateFormat1.parse(hourOfDay + ":" + minute);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            final Calendar c = Calendar.getInstance();
            currentCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            currentCalendar.set(Calendar.MINUTE, minute);
            Date doj=currentCalendar.getTime();
            Date dojtime=reminderCalendar.getTime();
            // Zero-padded so it parses with "HH:mm:ss": hour 9, minute 5 gives "09:05:00".
            String timeStr=padNumber(hourOfDay)+":"+padNumber(minute)+":00";
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            try {
                // Only the time of day is compared, because all four values are parsed with
                // "HH:mm:ss". A pick is accepted when it is later than currentTime (or the picked
                // date is a later day than currentDateTime) and also falls
                // outside the open window between reminderTimeOfDay and endTime (either bound
                // itself is allowed). When reminderAdjusted is set, any time is accepted. Example:
                // with currentTime 10:00:00, reminderTimeOfDay 17:45:00 and endTime 20:00:00,
                // picking 17:00 or 21:00 passes and 18:30 is rejected.
                if((futureDay || sdf.parse(timeStr).after(sdf.parse(currentTime)))&&(sdf.parse(timeStr).before(sdf.parse(reminderTimeOfDay)) || sdf.parse(timeStr).after(sdf.parse(endTime)) || sdf.parse(timeStr).equals(sdf.parse(reminderTimeOfDay))|| sdf.parse(timeStr).equals(sdf.parse(endTime))) || reminderAdjusted)
                {
                    // Converts to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 drop
                    // by 12 and become PM. For example, 17:05 is shown as "5:05" plus the pm
                    // string. The minute is zero-padded and the hour is not.
                    String forAMPM;
                    if (hourOfDay > 12) {
                        hourOfDay = hourOfDay - 12;
                        forAMPM = getContext().getString(StringIds.pm);
                    } else if (hourOfDay == 0) {
                        hourOfDay = hourOfDay + 12;
                        forAMPM = getContext().getString(StringIds.am);
                    } else if (hourOfDay == 12) {
                        forAMPM = getContext().getString(StringIds.pm);
                    } else {
                        forAMPM = getContext().getString(StringIds.am);
                    }
                    String time;
                    if (minute < 10) {
                        time = hourOfDay + ":" + "0" + minute + " " + forAMPM;
                    } else {
                        time = hourOfDay + ":" + minute + " " + forAMPM;
                    }

                    // Keeps the previous text and compares it 60 ms later on the main looper, so
                    // timeChanged flips only when the shown time really differs.
                    final String text=selectTimeText.getText().toString();
                    selectTimeText.setText(time);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            if(!text.equals(selectTimeText.getText().toString()))
                            {
                                timeChanged = true;
                            }
                        }
                    }, 60);
                    timePickerPending = false;
                    // hourOfDay has already been converted to 12-hour form here, so hour holds
                    // that value, not the 24-hour one.
                    hour = hourOfDay;
                    QuizReminderFragment.this.minute = minute;
                }
                else {
                    // A rejected pick leaves the shown time, hour and minute unchanged.
                    Toast.makeText(getContext(), getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                // Covers a currentTime, reminderTimeOfDay or endTime that does not parse, such as
                // the empty reminderTimeOfDay left by setupDialog when the start time cannot be
                // read.
                Toast.makeText(getContext(), getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
            }
        }
    };

    QuizSetReminderPresenter reminderPresenter;


    /**
     * Pads values 0 to 9 with a leading zero, e.g. 7 becomes "07"; values 10 and up are returned
     * as they are.
     */
    private String padNumber(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    /**
     * Expects the "Day, dd MMM yyyy" text and returns what follows the first comma. Text without a
     * comma makes parts[1] throw ArrayIndexOutOfBoundsException.
     */
    private String extractDatePart(String dateTimeString) {
        String[] parts = dateTimeString.split(",");
        return parts[1].trim(); // Return date part without leading/trailing spaces
    }

    /**
     * Returns fixed English names whatever the device locale is. Any value outside the Calendar
     * day constants gives "", and updateDate then shows the date without a day prefix.
     */
    private String getDayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "Sunday";
            case Calendar.MONDAY:
                return "Monday";
            case Calendar.TUESDAY:
                return "Tuesday";
            case Calendar.WEDNESDAY:
                return "Wednesday";
            case Calendar.THURSDAY:
                return "Thursday";
            case Calendar.FRIDAY:
                return "Friday";
            case Calendar.SATURDAY:
                return "Saturday";
            default:
                return ""; // Handle unexpected values
        }
    }

    /**
     * Copies the quiz fields out of the fragment arguments. Missing string keys become "" and
     * missing booleans become false.
     */
    private void readArguments(Bundle arguments) {
        fromNotification = arguments.getBoolean("from_notification");
        quizName = arguments.getString("QUIZ_NAME", "");
        quizId = arguments.getString("QUIZ_ID", "");
        startDate = arguments.getString("QUIZ_START_DATE", "");
        endDate = arguments.getString("QUIZ_END_DATE", "");
        currentDate = arguments.getString("QUIZ_CURRENT_DATE", "");
        quizCategory = arguments.getString("QUIZ_CATEGORY", "");
        // Keeps the raw start value before setupDialog rewrites startDate, so the date picker and
        // the default-day logic still see the original.
        originalStartDate = startDate;
        reminderDate = arguments.getString("QUIZ_REMINDER_DATE", "");
        isReminderSet=arguments.getBoolean("IS_REMINDER_SET");

        // If currentDate does not parse, the device clock is used instead, so currentDateTime and
        // currentTime are always set.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        Date parsedDate = null;
        try {
            parsedDate = dateFormat1.parse(currentDate);
        } catch (ParseException e) {
            parsedDate = new Date();
            e.printStackTrace();
        }
        currentDateTime = dateFormat1.format(parsedDate);

        // Only the time of day of the quiz end is kept; it is the upper bound of the window that
        // timeSetListener rejects.
        endTime = QuizDateUtils.convertDateFormat(endDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
        currentTime = QuizDateUtils.convertDateFormat(currentDateTime, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");

        // With no start date, the current moment moved 35 minutes ahead becomes both currentTime
        // and startDate. For example, 10:00:00 becomes "10:35:00", which holds a time only.
        if (startDate == null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(parsedDate);
            cal.add(Calendar.MINUTE, 35);

            currentDateTime = dateFormat1.format(cal.getTime());
            currentTime = QuizDateUtils.convertDateFormat(currentDateTime, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
            startDate = currentTime;
        }
    }


    /**
     * Builds the date from the date text and the upper-cased time text, for example "dd MMM yyyy"
     * plus "5:05 PM", parsed with "dd MMM yyyy hh:mm a". It then opens the calendar app's insert
     * screen with a 30-minute event.
     */
    private void addEventToCalendar() {
        Date date = null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            date = new SimpleDateFormat("dd MMM yyyy hh:mm a").parse(extractDatePart(selectDateText.getText().toString()) + " " + selectTimeText.getText().toString().toUpperCase());
            System.out.println(date);

            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setData(CalendarContract.Events.CONTENT_URI);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.Events.TITLE, quizName + " Reminder");
            intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
            intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            ContentResolver cr = getContext().getContentResolver();
            // These reminder fields go straight into the Events table through the ContentResolver.
            // A RuntimeException from the provider is only logged, and the calendar screen still
            // opens.
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, 1111111);
            values.put(CalendarContract.Reminders.TITLE, quizName + " Reminder");
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            values.put(CalendarContract.Reminders.MINUTES, 30);
            // Without WRITE_CALENDAR it asks for both calendar permissions with request code 1004
            // and returns, so nothing is inserted or opened on this tap.
            if (ContextCompat.checkSelfPermission( getContext(),Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR},
                        1004);
                return;
            }
            try {
                cr.insert(CalendarContract.Events.CONTENT_URI, values);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            Calendar startTime = Calendar.getInstance();
            Calendar current = Calendar.getInstance();
            current.setTime(date);
            // These assignments overwrite the hour and minute fields set by the time picker with
            // 24-hour values taken from the picked date and time.
            year=current.get(Calendar.YEAR);
            month=current.get(Calendar.MONTH);
            day=current.get(Calendar.DATE);
            hour=current.get(Calendar.HOUR_OF_DAY);
            minute=current.get(Calendar.MINUTE);
            // Seconds are zeroed. The end time adds 30 to the minute field, and the lenient
            // Calendar rolls it over: 23:45 ends at 00:15 on the next day.
            startTime.set(year, month, day, hour, minute, 0);
            long startMillis = startTime.getTimeInMillis();
            Calendar endTime = Calendar.getInstance();
            endTime.set(year, month, day, hour, minute+30, 0);
            long endMillis = endTime.getTimeInMillis();
            TimeZone timeZone = TimeZone.getDefault();
            Toast.makeText(getContext(),"You will receive notifications as per mentioned "+selectDateText.getText().toString().trim()+"&"+selectTimeText.getText().toString().trim(),Toast.LENGTH_SHORT).show();
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis);
            intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
            this.startActivity(intent);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // Analytics run only after the calendar screen has been started, and their exceptions are
        // only logged.
        try {
            EventTracker.trackCommunityEvent("Parenting Quiz Clicks","Save Quiz Reminder Button", "set google calender",analyticsSource);
            AnalyticsEvents.trackQuizRemindMe(getContext(),quizCategory,quizName,currentDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the outcome of the save request. A message of "1" counts as success: it shows a
     * toast, dismisses the sheet and tracks the save. Any other message, or a null model, shows
     * the validation toast and leaves the sheet open for another try.
     */
    @Override
    public void onReminderResult(QuizSetReminderModel model) {
            showProgress(false);
            if (model != null) {
                if (model.getMsg().equalsIgnoreCase("1")) {
                    Toast.makeText(getContext(), getString(StringIds.reminder_set_successfully), Toast.LENGTH_LONG).show();
                    dismiss();
                    try {
                        EventTracker.trackCommunityEvent("Parenting Quiz Clicks",  "Save Quiz Reminder Button", "Normal Save", analyticsSource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getContext(), getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(getContext(), getString(StringIds.validation_select_valid_time_for_reminder), Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Also passed to BottomSheetDialog in onCreateDialog, so the sheet and the dialog share one
     * style.
     */
    @Override
    public int getTheme() {
        return StyleIds.AppBottomSheetDialogTheme;
    }

    /**
     * The sheet stays open after a failed request, so the user can tap Save again.
     */
    @Override
    public void onReminderRequestFailed() {
        showProgress(false);
        Toast.makeText(getContext(), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * Dispatches on the clicked view id; the five ids are the ones wired in setupDialog.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == ViewIds.rlSelectDate) {
            // The picker's earliest date is the later of the original start day and today, and its
            // latest date is the end day, both in dateFormatPattern with Locale.US. For example, a
            // start that is already in the past gives today as the default. If endDate does not
            // parse, the upper bound is null.
            Calendar currentOriginal = Calendar.getInstance();
            DateFormat newDate = new SimpleDateFormat(dateFormatPattern, Locale.US);
            String currentOriginalStr = newDate.format(currentOriginal.getTime());
            String originalDateEndStr = null;
            SimpleDateFormat originalFormatEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date originalDateEnd = originalFormatEnd.parse(endDate);

                originalDateEndStr = newDate.format(originalDateEnd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String defaultDate = null;
            Date originalDate = null;
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                originalDate = originalFormat.parse(originalStartDate);
                defaultDate = newDate.format(originalDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (originalDate == null || originalDate.before(currentOriginal.getTime())) {
                defaultDate = currentOriginalStr;
            }

            DialogUtils.showDatePicker(getContext(),
                    defaultDate,
                    originalDateEndStr,
                    DateSelectionType.START_DATE,
                    new DialogUtils.DateSelectListener() {
                        @Override
                        public void onDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
                            // The chosen day is passed to updateDate, which rewrites the date text
                            // and currentCalendar.
                            updateDate(view, year, month, dayOfMonth, timeSetListener);
                        }
                    }
                    ,null);
        }
        else if (i ==ViewIds.rlSelectTime) {
            // Opens in 12-hour mode (the false argument) at one minute past now. The pick still
            // has to pass the checks in timeSetListener.
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, 1);
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                    timeSetListener, c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE), false);
            timePickerDialog.show();

        }
        else if(i ==ViewIds.rlGoogleCalender){
            // Both calendar permissions are needed. Otherwise PermissionsUtils asks for them with
            // request code 101 and the rationale strings.
            if (permissionHelper.isPermissionGranted(getContext(), Manifest.permission.WRITE_CALENDAR) && permissionHelper.isPermissionGranted(getContext(), Manifest.permission.READ_CALENDAR)) {
                addEventToCalendar();
            }
            else
            {   permissionHelper.requestPermissions(getActivity(),
                        new PermissionsUtils.PermissionResultCallback() {
                            @Override
                            public void onPermissionDenied(String[] permissions, String[] deniedPermissions) {
                                // A non-empty denied list shows the settings dialog while
                                // firstPermissionRequest is true.
                                if (deniedPermissions != null && deniedPermissions.length > 0) {
                                    if (firstPermissionRequest) {
                                        permissionHelper.showCameraSettingsDialog();
                                    } else {
                                        firstPermissionRequest = true;
                                    }
                                }
                            }

                            @Override
                            public void onPermissionGranted(boolean allGranted, String[] permissions) {
                                // After a full grant, the event is added only when the network is
                                // connected; otherwise the no-connection dialog appears.
                                if (allGranted) {
                                    if (AppUtils.isNetworkConnected(getContext()))
                                    {
                                        addEventToCalendar();
                                    } else {
                                        DialogUtils.showNoConnectionDialog(getContext());
                                    }
                                }
                            }
                        }, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR}, 101, true,
                        getResources().getString(StringIds.oh_wait),
                        getResources().getString(StringIds.calender_permission_description), null, "");
            }

        }
        else if (i ==ViewIds.btnSave) {
            saveReminder();
        }
        else if (i ==ViewIds.btnCancel) {

            // An unchanged time closes the sheet at once; a changed time first asks whether to
            // save.
            if (timeChanged) {
                    confirmDiscard(0);

            } else {
                dismiss();
                Toast.makeText(getContext(),"Cancel Reminder",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * All view setup happens here rather than in onCreateView: it inflates fragment_notify_me as
     * the dialog content, finds the views, wires clicks and then derives the default date and time
     * from the arguments.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), LayoutIds.fragment_notify_me, null);
        context = contentView.getContext();
        dialog.setContentView(contentView);

        selectDateLayout = contentView.findViewById(ViewIds.rlSelectDate);
        selectTimeLayout = contentView.findViewById(ViewIds.rlSelectTime);
        googleCalendarLayout = contentView.findViewById(ViewIds.rlGoogleCalender);
        progressBar = contentView.findViewById(ViewIds.circularProgressBar);
        quizNameText = contentView.findViewById(ViewIds.tvReminderQuizName);
        selectDateText = contentView.findViewById(ViewIds.tvSelectDate);
        selectTimeText = contentView.findViewById(ViewIds.tvSelectTime);
        cancelButton = contentView.findViewById(ViewIds.btnCancel);
        saveButton = contentView.findViewById(ViewIds.btnSave);
        // Must exist before any date or time pick, since both listeners write into it.
        currentCalendar = Calendar.getInstance();
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        selectDateLayout.setOnClickListener(this);
        selectTimeLayout.setOnClickListener(this);
        googleCalendarLayout.setOnClickListener(this);
        permissionHelper = new PermissionsUtils();


        // The peek height is 80% of the screen height, for example 1600 px on a 2000 px screen.
        DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
        int bottomSheetHeight = (int) (displayMetrics.heightPixels * 0.8);
        // After setContentView the content's parent is the sheet container inside a
        // CoordinatorLayout, and its behavior is the BottomSheetBehavior cast below.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null) {
            ((BottomSheetBehavior) behavior).setPeekHeight(bottomSheetHeight);
        }

        // Dragging the sheet to hidden or half-expanded closes the fragment instead of leaving it
        // partly open.
        if (behavior != null) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                        case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            dismiss();
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
        // If there are no arguments, readArguments is skipped and the quiz fields stay null, so
        // the name and default date and time below are not filled in.
        arguments = new Bundle();
        arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
        if (quizName != null) {
            quizNameText.setText(quizName + " - Quiz Reminder");

        }
        // Builds the default time from startDate, or from the saved reminder date when a reminder
        // is already set. The time is then moved 15 minutes earlier. For example, a start at 18:00
        // shows "05:45 PM" and sets reminderTimeOfDay to "17:45:00".
        if (startDate != null) {
            reminderTime = QuizDateUtils.convertDateFormat(startDate, "hh:mm aaa", "yyyy-M-dd HH:mm:ss");

            if(isReminderSet) {
                if (reminderDate != null && !reminderDate.trim().isEmpty()) {
                    reminderTime = QuizDateUtils.convertDateFormat(reminderDate, "hh:mm aaa", "yyyy-M-dd HH:mm:ss");
                }
            }
            DateFormat reminderFormat = new SimpleDateFormat("hh:mm aaa");
            DateFormat reminderFormatOnlyTime = new SimpleDateFormat("HH:mm:ss");
            try {
                Date reminderDate = reminderFormat.parse(reminderTime);
                reminderCalendar = Calendar.getInstance();
                reminderCalendar.setTime(reminderDate);
                // The 15-minute shift is skipped only when startDate is the same String object as
                // currentTime, which readArguments sets up in its branch for a null start.
                if (startDate != currentTime) {
                    reminderCalendar.add(Calendar.MINUTE, -15);
                }
                reminderTime = reminderFormat.format(reminderCalendar.getTime());
                reminderTimeOfDay = reminderFormatOnlyTime.format(reminderCalendar.getTime());
                selectTimeText.setText(reminderTime);
            } catch (ParseException e) {
                selectTimeText.setText("");
                // Without a start time a picked time is refused with a message, not a crash.
                reminderCalendar = Calendar.getInstance();
                reminderTimeOfDay = "";
                e.printStackTrace();
            }

            // Picks the default day. If the original start is before now and its time of day is
            // also earlier, that day (or the saved reminder's day) is kept and reminderAdjusted is
            // set. A future start keeps its own day, and any other case uses the current date. For
            // example, a start yesterday at 09:00 with now at 10:00 takes the first branch.
            DateFormat dfInput = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            SimpleDateFormat todayFormat = new SimpleDateFormat("EEEE");
            try {
                Date originalDate = dfInput.parse(originalStartDate);
                Date currentDat = dfInput.parse(currentDate);
                Date selectedReminderDate = null;
                if (reminderDate != null && !reminderDate.trim().isEmpty()) {
                    selectedReminderDate = dfInput.parse(reminderDate);
                }
                SimpleDateFormat onlyTimedf = new SimpleDateFormat("HH:mm:ss");

                String tempOriginalDate = QuizDateUtils.convertDateFormat(originalStartDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                String tempCurrentDate = QuizDateUtils.convertDateFormat(currentDate, "HH:mm:ss", "yyyy-M-dd HH:mm:ss");
                Date onlyOriginalTime = onlyTimedf.parse(tempOriginalDate);
                Date onlyCurrentTime = onlyTimedf.parse(tempCurrentDate);
                if (originalDate.before(currentDat) && onlyCurrentTime.after(onlyOriginalTime)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(originalDate);
                    if(isReminderSet && selectedReminderDate!=null) {
                        calendar.setTime(selectedReminderDate);
                    }

                    startDate = dfInput.format(calendar.getTime());
                    dayName = todayFormat.format(calendar.getTime());
                    reminderAdjusted = true;
                } else if (originalDate.after(currentDat)) {
                    startDate = dfInput.format(dfInput.parse(startDate));
                    dayName = todayFormat.format(dfInput.parse(startDate));
                } else {
                    startDate = dfInput.format(dfInput.parse(currentDate));
                    dayName =  todayFormat.format(dfInput.parse(startDate));
                }
            } catch (ParseException e) {
                startDate = dfInput.format(new Date());
                dayName = todayFormat.format(new Date());
                e.printStackTrace();
            }

            // From here on startDate is in dateFormatPattern, which timeSetListener relies on. The
            // text becomes "Day, dd MMM yyyy", where the day name comes from "EEEE" in the default
            // locale.
            startDate = QuizDateUtils.convertDateFormat(startDate, dateFormatPattern, "yyyy-M-dd HH:mm:ss");
            if (dayName != null && !dayName.isEmpty()) {
                selectDateText.setText(dayName + ", " + startDate);
            } else {
                // This form has no comma, unlike the "Day, date" text that extractDatePart
                // expects.
                selectDateText.setText(startDate);
            }


        }
    }


    /**
     * Needs network. It parses the shown date and time with the same pattern as addEventToCalendar
     * and sends the result as "yyyy-MM-dd HH:mm:ss". If parsing fails, finalDate stays as the raw
     * text, and reminderDate keeps the instant captured at the top of this method.
     */
    public void saveReminder(){
        if (AppUtils.isNetworkConnected(getContext()))
        {
            AnalyticsEvents.trackQuizPageAction(context,"notify me saved",quizCategory,quizName,"");
        Calendar dateTime = Calendar.getInstance();
        Date reminderDate = dateTime.getTime();
        String finalDate;
        String timeandonlydate = extractDatePart(selectDateText.getText().toString());
        String todayDate = timeandonlydate + " " + selectTimeText.getText().toString().toUpperCase();
        SimpleDateFormat dateFormatInput = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        SimpleDateFormat dateFormatOutput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            reminderDate = dateFormatInput.parse(todayDate);
            finalDate = dateFormatOutput.format(reminderDate);
        } catch (ParseException e) {
            finalDate = todayDate;
            e.printStackTrace();
        }
            // Only a reminder at or after the current moment is sent. A new presenter is built for
            // each save, with this fragment passed as its view.
            if (Calendar.getInstance().getTimeInMillis() <= reminderDate.getTime()) {

                showProgress(true);
                reminderPresenter = new QuizSetReminderPresenter(this, new QuizReminderRepository());
                reminderPresenter.requestQuizSetReminder(quizName, quizId, finalDate);
                try {
                    EventTracker.trackCommunityEvent("Parenting Quiz Clicks","Save Quiz Reminder Button", "set google calender",analyticsSource);
                    AnalyticsEvents.trackQuizRemindMe(getContext(),quizCategory,quizName,finalDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Passes the resource id directly, so the text comes from the timevalidation
                // string.
                Toast.makeText(getContext(), StringIds.timevalidation, Toast.LENGTH_SHORT).show();
            }
        }
        else
            DialogUtils.showNoConnectionDialog(getContext());
        }


    /**
     * Changes only the date fields of currentCalendar, so a time already picked is kept. The text
     * comes from Date.toString(), read with "E MMM dd HH:mm:ss Z yyyy" and rewritten in
     * dateFormatPattern, with the English day name in front.
     */
    public void updateDate(DatePicker view, int year, int monthOfYear, int dayOfMonth, TimePickerDialog.OnTimeSetListener timeSetListener) {

        currentCalendar.set(Calendar.YEAR, year);
        currentCalendar.set(Calendar.MONTH, monthOfYear);
        currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String selectedDay = getDayName(currentCalendar.get(Calendar.DAY_OF_WEEK));
        if (selectedDay != null && !selectedDay.isEmpty()) {
            selectDateText.setText(selectedDay + ", " + QuizDateUtils.convertDateFormat(currentCalendar.getTime().toString(), dateFormatPattern, "E MMM dd HH:mm:ss Z yyyy"));
        } else {
            selectDateText.setText(QuizDateUtils.convertDateFormat(currentCalendar.getTime().toString(), dateFormatPattern, "E MMM dd HH:mm:ss Z yyyy"));
        }
    }
    /**
     * Yes runs saveReminder, which keeps the sheet open if the time is in the past or the request
     * fails. No closes the sheet without saving.
     */
    public void confirmDiscard(int finish) {
        DialogUtils.showTwoButtonDialog(getContext(), getString(StringIds.save_changes_msg), getString(StringIds.yes_cap), getString(StringIds.no_cap), new DialogUtils.ConfirmListener () {
            @Override
            public void onPositive() {
                saveReminder();
            }

            @Override
            public void onNegative() {
                dismiss();
            }
        });

    }
    /**
     * Shown while a save request is in flight; onReminderResult and onReminderRequestFailed hide
     * it again.
     */
    public void showProgress(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        }
        else{
            progressBar.setVisibility(View.GONE);
        }

    }

}
