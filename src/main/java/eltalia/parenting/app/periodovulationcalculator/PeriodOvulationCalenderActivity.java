/*
 * Shows a month calendar marked with period, expected period, fertile, most fertile and ovulation
 * days, and lets the user attach a note to a selected day. The dates from the launching intent go
 * to PeriodCalculatorHelper for a first calculation or to PeriodCalculateAgainHelper for one
 * month. Their onCalculated callbacks expand each start and end pair into CalendarDay objects,
 * collect them in markedDays, periodStartDays, notedDays and notesByDate, and hand them to the
 * calendar view. Tapping a day, or the today button, refreshes the comment text, the note and the
 * cycle-day count, while page changes request months not yet in loadedMonths. A global layout
 * listener detects the soft keyboard and switches between note editing with a Done button and the
 * normal footer, and several actions are debounced by boolean flags that delayed Handler posts
 * reset.
 */
package eltalia.parenting.app.periodovulationcalculator;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import calendar.decor.HighlightedDays;
import calendar.decor.SelectedDateDecorator;
import app.calendar.format.LabelWithDayFormatter;
import app.calendar.format.WeekdayArrayFormatter;
import app.period.PeriodCalculateAgainHelper;
import app.period.PeriodCalculatorHelper;
import app.period.PeriodNoteSaveHelper;
import app.resources2.ArrayIds;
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
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.CalendarDay;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.MaterialCalendarView;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.OnDateChangedListener;
import eltalia.parenting.app.periodovulationcalculator.calenderfile.OnMonthChangedListener;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.PeriodAndOvulation.PeriodAndOvulationCalculator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

/**
 * Implements both calendar listener interfaces and registers itself with the calendar view in the
 * first onResume, so day taps arrive in onDateChanged and page changes in onMonthChanged. Most
 * view fields are bound in onCreate, but the calendar view and all click listeners are set up only
 * in onResume.
 */
public class PeriodOvulationCalenderActivity extends BaseCommunityActivity implements OnDateChangedListener,
        OnMonthChangedListener {
    /**
     * Static, so its value is shared by every instance and outlives one activity. The first
     * onResume sets it to today, and each accepted day tap or today click replaces it.
     * updateCycleInfo, the note editor and the note save callbacks all read it without a null
     * check.
     */
    public static CalendarDay selectedDay;
    /**
     * The day whose highlight flag is switched off shortly after a selection, once the decorators
     * have been redrawn with it highlighted.
     */
    public static CalendarDay highlightedDay;
    /**
     * Set on every page change and cleared by the next accepted day tap. While it is set,
     * onDateChanged does not toggle the keyboard. It starts as true, so the first tap after launch
     * leaves the keyboard alone as well.
     */
    public static boolean monthJustChanged = true;
    InputMethodManager inputMethodManager;
    /**
     * Chooses the request made on the first onResume and on refresh: a full calculation through
     * calculatePeriod when true, otherwise a load of the current month through loadMonth.
     */
    boolean isFirstTimeCalculate;
    /**
     * When true and no redirection URL is set, back navigation goes to the landing home page
     * instead of the previous screen.
     */
    boolean fromNotification;
    LinearLayout llPeriodInfo;
    /**
     * The day last passed to onMonthChanged. Comparing it with the new day tells a forward page
     * change from a backward one.
     */
    CalendarDay previousMonthDay;
    /**
     * Today moved back six months. onMonthChanged requests a month only when its day lies after
     * this one, so older months are never fetched by paging.
     */
    CalendarDay sixMonthsAgo;
    CalendarDay today;
    /**
     * The three strings below are passed unchanged to both helpers. This one is also parsed with
     * dateTimeFormat, so it must follow the "yyyy-MM-dd HH:mm:ss" pattern. averageCycleDays is
     * parsed with Long.parseLong in updateCycleInfo.
     */
    String firstDayLastMenstrual;
    String averageCycleDays;
    String lastPeriodDays;
    /**
     * Calendar day of firstDayLastMenstrual. A period range whose first day has the same date
     * string is typed PERIOD, and every other period range is typed EXPECTED_PERIOD.
     */
    CalendarDay lastPeriodStart;
    /**
     * Every typed day from all loaded responses, added through addMarkedDay so equal days are not
     * added twice. The whole list goes to setSelectedDates after each response.
     */
    ArrayList markedDays;
    /**
     * First day of each period range in every response. updateCycleInfo counts the cycle day from
     * the latest of these on or before the selected day.
     */
    ArrayList periodStartDays;
    /**
     * Month key of the latest loadMonth call. Each call overwrites it, and it is added to
     * loadedMonths only when the month helper reports success.
     */
    String requestedMonth;
    /**
     * Year and month keys already fetched, checked by onMonthChanged before it requests a month
     * again.
     */
    ArrayList loadedMonths;
    PeriodCalculatorHelper periodCalculatorHelper;
    PeriodCalculateAgainHelper calculateAgainHelper;
    PeriodNoteSaveHelper noteSaveHelper;
    private SelectedDateDecorator selectedDateDecorator;
    private TextView tvMonthName;
    private TextView tvToday;
    public MaterialCalendarView calendarView;
    private IconFontFace ivPrevious;
    private IconFontFace ivNext;
    RobotoTextView tvVaccinationFaq;
    private LinearLayout llHeader;
    RobotoTextView tvDisclaimer;
    RobotoTextView tvFeedback;
    RobotoTextView tvEmailChart;
    LinearLayout llAskVaccinationQuestion;
    LinearLayout footerLayout;
    LinearLayout llFooterEmailParent;
    LinearLayout llRoot;
    LinearLayout llNote;
    LinearLayout llFooter;
    NestedScrollView nestedScrollView;
    EditText etNote;
    TextView tvNote;
    TextView tvCalculateAgain;
    TextView tvMonth;
    TextView tvDate;
    TextView tvCycleDays;
    TextView tvComment;
    View viewEmpty;
    private final String TAG = "PeriodOvulationCalenderActivity";
    /**
     * Days that have a note, each CalendarDay carrying its note text, drawn by the HighlightedDays
     * decorator. Entries are appended after each response and each save, without a contains check.
     */
    public ArrayList notedDays = new ArrayList<>();
    /**
     * keyboardClosed and keyboardOpen together let the layout listener act only once per
     * transition. Both start as true, so the first layout pass with no keyboard shown runs the
     * closing branch once and resets the footer and bottom bar.
     */
    boolean keyboardClosed = true;
    boolean keyboardOpen = true;
    /**
     * The first page change, which comes from the initial calendar setup, loads its month without
     * the loadedMonths and sixMonthsAgo checks.
     */
    boolean firstMonthChange = true;
    /**
     * The block that preselects today and sets the comment runs only for the first successful
     * response, from either helper.
     */
    boolean firstCalculation = true;
    /**
     * Debounce flag for the period info row. It is cleared on tap and set again after one second,
     * so repeated taps do not open several detail screens.
     */
    boolean periodInfoClickable = true;
    /**
     * dateFormat handles the CalendarDay date strings and the keys of notesByDate, while
     * dateTimeFormat handles the server strings, which carry a time. Locale.US keeps the digits
     * and separators the same on every device locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);
    /**
     * Maps "yyyy-MM-dd" strings to note text. The first response replaces the empty map with the
     * server map, and later responses merge into it with putAll, so server values overwrite local
     * values for equal keys.
     */
    Map notesByDate = new HashMap<>();
    /**
     * Analytics label sent with note, swipe, navigation and recalculate events. Opening the FAQ or
     * the disclaimer changes it, and every later event in this instance uses the new label.
     */
    private String trackingName = "";
    /**
     * Set when today was already a marked day on the first response, so its highlight can be
     * switched off right after setSelectedDates has run.
     */
    private boolean todayPreselected = false;
    /**
     * The three flags below are set by the arrow buttons and the today button before the page
     * changes, so onMonthChanged does not also report that change as a swipe. onMonthChanged
     * clears all three at its end.
     */
    private boolean leftNavigated = false;
    private boolean rightNavigated = false;
    private boolean todayClicked = false;
    /**
     * Debounce flag for the calculate-again button. It is set again just before the activity
     * finishes.
     */
    private boolean calculateAgainEnabled = true;
    /**
     * Makes the listener and calendar setup in onResume run only on the first resume of this
     * instance.
     */
    private boolean listenersPending = true;
    /**
     * Blocks repeated Done taps for two seconds after a save attempt. While it is false, a
     * keyboard close does not clear etNote, so onSaved can still read the text.
     */
    private boolean saveNoteEnabled = true;
    private String topMenuName = "";
    /**
     * Called on each global layout pass of llRoot. It compares the full root view height with the
     * visible window frame to decide whether the keyboard is showing.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Receives the part of the window that is currently visible, which shrinks while the
            // keyboard covers the bottom.
            Rect rect = new Rect();
            llRoot.getWindowVisibleDisplayFrame(rect);
            // a height difference above 500px is taken as the soft keyboard being open
            if (llRoot.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                // Only the first layout pass after the keyboard appears reconfigures the bottom
                // button into a Done button that saves the note. Later passes while it stays open
                // do nothing.
                if (keyboardClosed) {
                    keyboardClosed = false;
                    keyboardOpen = true;
                    showBottomButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Debounce: a second tap within two seconds is ignored. The flag comes
                            // back through the post at the end of this handler, whether the note
                            // was saved or rejected.
                            if (saveNoteEnabled) {
                                saveNoteEnabled = false;
                                try {
                                    EventTracker.trackOvulationNote("Save", trackingName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A blank or whitespace-only note shows a toast and sends nothing.
                                if (!etNote.getText().toString().trim().equalsIgnoreCase("")) {
                                    // Shows the new text at once, before the server answers. If
                                    // the save fails, the onError callback puts back the stored
                                    // note or the placeholder.
                                    tvNote.setText(etNote.getText().toString().trim());
                                    try {
                                        AnalyticsEvents2.logNoteSaved(PeriodOvulationCalenderActivity.this,
                                                etNote.getText().toString());
                                        try {
                                            AnalyticsEvents2.logPoHomepageAction(PeriodOvulationCalenderActivity.this, "",
                                                    "", "", "note added", tvNote.getText().toString().trim());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The selected day's date string is parsed and formatted
                                        // again with the same pattern, giving the "yyyy-MM-dd" key
                                        // used by notesByDate. A ParseException here skips
                                        // saveNote, but the keyboard toggle below still runs.
                                        saveNote(etNote.getText().toString().trim(),
                                                dateFormat.format(dateFormat.parse(selectedDay.getDate().toString())));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Toggles the keyboard 300 ms after the save starts, which
                                    // hides it and makes the layout listener run its closing
                                    // branch.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            inputMethodManager.toggleSoftInput(1, 0);
                                        }
                                    }, 300L);
                                } else {
                                    Toast.makeText(PeriodOvulationCalenderActivity.this, "Please enter valid note", 0)
                                            .show();
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveNoteEnabled = true;
                                    }
                                }, 2000L);
                            }
                        }
                    });
                    // Turns the shared bottom button into a pink, rounded Done button with 8 dp
                    // side margins while the keyboard is up.
                    setTextToBottomButton(getString(StringIds.comm_periodovulationcalculator_done));
                    setMargineToBottomButton(Math.round(AppUtils.dpToPx(8.0F, PeriodOvulationCalenderActivity.this)),
                            Math.round(AppUtils.dpToPx(8.0F, PeriodOvulationCalenderActivity.this)));
                    setEditIconReplace("");
                    resetBottomToolBarBehaviorWithoutBottomPadding();
                    setDrawableToBottomButton(ContextCompat.getDrawable(PeriodOvulationCalenderActivity.this,
                            DrawableIds.btn_pink_selector_rounded));
                    // After 400 ms, once the keyboard has had time to open, scrolls the content
                    // down by 80 px.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.scrollBy(0, 80);
                        }
                    }, 400L);
                }
            } else if (keyboardOpen) {
                // Runs once per keyboard close. It restores the footer, shows the note text view
                // instead of the edit field, brings back the community switch and hides the Done
                // button.
                keyboardOpen = false;
                keyboardClosed = true;
                llFooter.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);
                tvNote.setVisibility(View.VISIBLE);
                etNote.setVisibility(View.GONE);
                // The edit text is cleared only when no save is pending. During the two-second
                // window after Done, onSaved reads etNote and clears it itself 300 ms later.
                if (saveNoteEnabled) {
                    etNote.setText("");
                }
                showSwitchCommunity();
                hideBottomButton();
                resetBottomToolBarBehavior();
            }
        }
    };
    private boolean dateChangeEnabled = true;

    /**
     * Adds a period start only when no equal day is already listed. It is a no-op while the list
     * is null, before onCreate creates it.
     */
    private void addPeriodStartDay(CalendarDay day) {
        ArrayList list = this.periodStartDays;
        if (list != null && !list.contains(day)) {
            this.periodStartDays.add(day);
        }
    }

    /**
     * Skips any day equal to one already in the list, so among equal days the first one added is
     * kept. onCalculated adds ovulation days first, then most fertile, fertile and period ranges.
     */
    private void addMarkedDay(CalendarDay day) {
        ArrayList list = this.markedDays;
        if (list != null && !list.contains(day)) {
            this.markedDays.add(day);
        }
    }

    /**
     * Registered at the end of the first onResume and removed in onDestroy.
     */
    private void addKeyboardListener() {
        this.llRoot.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardLayoutListener);
    }

    /**
     * Copies the launch extras into fields. A missing boolean extra reads as false, and a missing
     * string extra leaves its field null.
     */
    private void readIntent(Intent intent) {
        this.isFirstTimeCalculate = intent.getBooleanExtra("isFirstTimeCalculate", false);
        this.fromNotification = intent.getBooleanExtra("from_notification", false);
        this.firstDayLastMenstrual = intent.getStringExtra("firstDayLastmenstrual");
        this.topMenuName = intent.getStringExtra("key_personalization_top_menu_name");
        this.averageCycleDays = intent.getStringExtra("avgnodays");
        this.lastPeriodDays = intent.getStringExtra("noDayslast");
    }

    /**
     * When online, shows progress and asks for a full calculation, whose result arrives in the
     * periodCalculatorHelper listener. When offline, shows the refresh screen, whose retry comes
     * back through onRefreshClick.
     */
    private void calculatePeriod() {
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            this.periodCalculatorHelper.calculate(this.firstDayLastMenstrual, this.averageCycleDays, this.lastPeriodDays);
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Sends the note only when online. When offline, a no-connection dialog appears, although
     * tvNote already shows the new text.
     */
    private void saveNote(String note, String date) {
        if (AppUtils.isNetworkConnected(this.mActivity)) {
            this.noteSaveHelper.saveNote(note, date);
        } else {
            DialogUtils.showNoConnectionDialog(this.mActivity);
        }
    }

    /**
     * Records the month key first, so the month listener can add it to loadedMonths on success.
     * The key is "year-month" as built by the caller, and offline shows a dialog without touching
     * loadedMonths.
     */
    private void loadMonth(String month) {
        this.requestedMonth = month;
        if (AppUtils.isNetworkConnected(this)) {
            showProgressIndicator();
            this.calculateAgainHelper.calculate(this.firstDayLastMenstrual, this.averageCycleDays, this.lastPeriodDays,
                    month);
        } else {
            DialogUtils.showNoConnectionDialog(this.mActivity);
        }
    }

    /**
     * Called from onDestroy to detach the keyboard layout listener from llRoot.
     */
    private void removeKeyboardListener() {
        this.llRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardLayoutListener);
    }

    // shows which day of the cycle the selected day is, counted from the latest period start on or before it
    private void updateCycleInfo() {
        // Stays at Long.MAX_VALUE when no period start lies on or before the selected day.
        long minMinutes = Long.MAX_VALUE;
        try {
            for (int i = 0; i < this.periodStartDays.size(); i++) {
                // Keeps only starts before or equal to the selected day. Both sides are parsed
                // with dateFormat, so they are compared as whole days.
                if (this.dateFormat.parse(((CalendarDay) this.periodStartDays.get(i)).getDate().toString())
                        .before(this.dateFormat.parse(selectedDay.getDate().toString()))
                        || this.dateFormat.parse(((CalendarDay) this.periodStartDays.get(i)).getDate().toString())
                        .equals(this.dateFormat.parse(selectedDay.getDate().toString()))) {
                    // Minutes from this start to the selected day. Keeping the smallest value over
                    // the loop picks the latest start at or before the selected day.
                    long minutes = AppUtils.minutesBetween(
                            this.dateFormat.format(this.dateFormat.parse(selectedDay.getDate().toString())),
                            ((CalendarDay) this.periodStartDays.get(i)).getDate().toString(), "yyyy-MM-dd");
                    if (minMinutes > minutes) {
                        minMinutes = minutes;
                    }
                }
            }
            // Days since that start, rounded to the nearest whole day so that an hour gained or
            // lost to a daylight saving change does not alter the count, plus one, so the start
            // day itself is day 1. For example, 4320 minutes gives 3 + 1 = 4, and 4260 minutes
            // also gives 4. With no start found, the result is far above any cycle length.
            long cycleDay = Math.round(minMinutes / 1440.0) + 1L;
            // With averageCycleDays "28", day 28 shows "28" and day 29 shows "-". A null or
            // non-numeric value throws, and the outer catch then skips the month and date labels
            // too.
            if (cycleDay > Long.parseLong(this.averageCycleDays)) {
                this.tvCycleDays.setText("-");
            } else {
                this.tvCycleDays.setText("" + cycleDay);
            }
            // Fills the labels with the full English month name and the two-digit day of the
            // selected day.
            Calendar instance = Calendar.getInstance();
            instance.setTime(this.dateFormat.parse(selectedDay.getDate().toString()));
            String format = new SimpleDateFormat("MMMM", Locale.US).format(instance.getTime());
            String format2 = new SimpleDateFormat("dd", Locale.US).format(instance.getTime());
            this.tvMonth.setText(format);
            this.tvDate.setText(format2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView view, CalendarDay day) {
        // Marks the page change so the day tap that may follow does not toggle the keyboard.
        monthJustChanged = true;
        day.getMonth();
        Calendar instance = Calendar.getInstance();
        try {
            // If parsing fails, the Calendar keeps the current time, so the key below is built
            // from the current month.
            instance.setTime(this.dateFormat.parse(day.getDate().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The month always has two digits, so a day in May gives "05" and the key "year-05".
        String format = new SimpleDateFormat("MM", Locale.US).format(instance.getTime());
        new SimpleDateFormat("dd", Locale.US).format(instance.getTime());
        // The first page change comes from the calendar setup and loads its month unconditionally.
        if (this.firstMonthChange) {
            this.firstMonthChange = false;
            loadMonth(day.getYear() + "-" + format);
        } else {
            CalendarDay previous = this.previousMonthDay;
            // Previous before new means a forward page change. Equal or later days, and a null
            // previous, take the backward branch.
            if (previous != null && previous.isBefore(day)) {
                // A page change that no arrow button or today click caused counts as a swipe. Any
                // open keyboard is closed and the swipe direction is tracked.
                if (!this.rightNavigated && !this.todayClicked) {
                    if (this.keyboardOpen) {
                        this.inputMethodManager.toggleSoftInput(1, 0);
                    }
                    EventTracker.trackOvulationSwipe("right", this.trackingName);
                }
                // Fetches the month only when it lies after sixMonthsAgo and its key is not yet in
                // loadedMonths. The key is recorded only on success, so a page change back before
                // the answer arrives requests it again.
                if (this.sixMonthsAgo.isBefore(day) && !this.loadedMonths.contains(day.getYear() + "-" + format)) {
                    loadMonth(day.getYear() + "-" + format);
                }
            } else {
                if (this.sixMonthsAgo.isBefore(day) && !this.loadedMonths.contains(day.getYear() + "-" + format)) {
                    loadMonth(day.getYear() + "-" + format);
                }
                if (!this.leftNavigated && !this.todayClicked) {
                    if (this.keyboardOpen) {
                        this.inputMethodManager.toggleSoftInput(1, 0);
                    }
                    EventTracker.trackOvulationSwipe("left", this.trackingName);
                }
            }
        }
        // Clears the one-shot navigation flags and remembers this day for the next direction
        // check.
        this.rightNavigated = false;
        this.leftNavigated = false;
        this.todayClicked = false;
        this.previousMonthDay = day;
    }

    @Override
    public void onDateChanged(MaterialCalendarView view, final CalendarDay day, boolean selected) {
        // Debounce: taps within 300 ms of an accepted tap are dropped entirely, with no selection,
        // note or comment update.
        if (this.dateChangeEnabled) {
            this.dateChangeEnabled = false;
            if (this.keyboardOpen && !monthJustChanged) {
                this.inputMethodManager.toggleSoftInput(1, 0);
            }
            monthJustChanged = false;
            // The tapped day is highlighted for the redraw caused by invalidateDecorators below,
            // and the post 200 ms later switches the highlight off.
            day.setHighlighted(true);
            this.selectedDateDecorator.setSelectedDate(day.getDate());
            // Shows the stored note for the tapped day, keyed by its date string, or the HTML
            // placeholder when none exists.
            if (this.notesByDate.size() != 0 && this.notesByDate.containsKey(day.getDate().toString())) {
                this.tvNote.setText((CharSequence) this.notesByDate.get(day.getDate().toString()));
            } else {
                this.tvNote.setText(Html.fromHtml(getString(StringIds.comm_periodovulationcalculator_make_a_note)));
            }
            // Days before today get the past-tense text for ovulation, fertile and most fertile
            // days, and today or later days get the future-tense text. Period, expected period and
            // untyped days hide the comment.
            if (day.isBefore(this.today)) {
                if (day.getDayType() == CalendarDay.DayType.OVULATION) {
                    this.tvComment.setVisibility(View.VISIBLE);
                    this.tvComment.setText(getResources().getString(StringIds.ovulation_past));
                } else if (day.getDayType() == CalendarDay.DayType.FERTILE) {
                    this.tvComment.setVisibility(View.VISIBLE);
                    this.tvComment.setText(getResources().getString(StringIds.fertile_past));
                } else if (day.getDayType() == CalendarDay.DayType.MOST_FERTILE) {
                    this.tvComment.setVisibility(View.VISIBLE);
                    this.tvComment.setText(getResources().getString(StringIds.most_fertile_past));
                } else {
                    this.tvComment.setText("");
                    this.tvComment.setVisibility(View.GONE);
                }
            } else if (day.getDayType() == CalendarDay.DayType.OVULATION) {
                this.tvComment.setVisibility(View.VISIBLE);
                this.tvComment.setText(getResources().getString(StringIds.ovulation_future));
            } else if (day.getDayType() == CalendarDay.DayType.FERTILE) {
                this.tvComment.setVisibility(View.VISIBLE);
                this.tvComment.setText(getResources().getString(StringIds.fertile_future));
            } else if (day.getDayType() == CalendarDay.DayType.MOST_FERTILE) {
                this.tvComment.setVisibility(View.VISIBLE);
                this.tvComment.setText(getResources().getString(StringIds.most_fertile_future));
            } else {
                this.tvComment.setText("");
                this.tvComment.setVisibility(View.GONE);
            }
            // Set before updateCycleInfo below, which reads it.
            selectedDay = day;
            view.invalidateDecorators();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    highlightedDay = day;
                    highlightedDay.setHighlighted(false);
                    // markedDays may hold a different object equal to the tapped day, so its
                    // highlight is switched off as well.
                    if (markedDays.contains(highlightedDay)) {
                        ((CalendarDay) markedDays.get(markedDays.indexOf(highlightedDay))).setHighlighted(false);
                    }
                }
            }, 200L);
            // Recounts the cycle day and refreshes the month and date labels for the new
            // selection.
            updateCycleInfo();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dateChangeEnabled = true;
                }
            }, 300L);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl means normal back navigation, even when the screen was opened
        // from a notification.
        sendButtonBackPressEvents(this.topMenuName);
        String redirectionUrl = this.redirectionUrl;
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (this.fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads the intent and creates the helpers before any request can start, and creates the
        // day lists that the helper callbacks fill. The listeners and the calendar view itself are
        // set up in onResume.
        setContentView(LayoutIds.activity_period_ovulation_calender);
        readIntent(getIntent());
        initHelpers();
        hideNestedScroll();
        this.loadedMonths = new ArrayList<>();
        this.periodStartDays = new ArrayList<>();
        this.markedDays = new ArrayList<>();
        this.llHeader = (LinearLayout) findViewById(ViewIds.header);
        this.ivPrevious = (IconFontFace) findViewById(ViewIds.previous);
        this.tvMonthName = (TextView) findViewById(ViewIds.month_name);
        this.ivNext = (IconFontFace) findViewById(ViewIds.next);
        this.tvToday = (TextView) findViewById(ViewIds.tvToday);
        this.llRoot = (LinearLayout) findViewById(ViewIds.llRoot);
        this.llNote = (LinearLayout) findViewById(ViewIds.llNote);
        this.tvVaccinationFaq = (RobotoTextView) findViewById(ViewIds.tvVaccinationFaq);
        this.tvDisclaimer = (RobotoTextView) findViewById(ViewIds.tvDisclaimer);
        this.tvFeedback = (RobotoTextView) findViewById(ViewIds.tvFeedback);
        this.tvEmailChart = (RobotoTextView) findViewById(ViewIds.tvEmailChart);
        this.llAskVaccinationQuestion = (LinearLayout) findViewById(ViewIds.llAskVaccinationQuestion);
        this.footerLayout = (LinearLayout) findViewById(ViewIds.footerLayout);
        this.llFooterEmailParent = (LinearLayout) findViewById(ViewIds.llFooterEmailParent);
        this.llFooter = (LinearLayout) findViewById(ViewIds.llFooter);
        this.nestedScrollView = (NestedScrollView) findViewById(ViewIds.nestedScrollView);
        this.viewEmpty = findViewById(ViewIds.viewEmpty);
        this.tvNote = (TextView) findViewById(ViewIds.tvNote);
        this.etNote = (EditText) findViewById(ViewIds.etNote);
        this.tvComment = (TextView) findViewById(ViewIds.tvComment);
        this.tvMonth = (TextView) findViewById(ViewIds.tvMonth);
        this.tvDate = (TextView) findViewById(ViewIds.tvDate);
        this.tvCycleDays = (TextView) findViewById(ViewIds.tvCycleDays);
        this.llPeriodInfo = (LinearLayout) findViewById(ViewIds.llPeriodInfo);
        this.tvCalculateAgain = (TextView) findViewById(ViewIds.tvCalculateAgain);
        // Looks up the input method manager by its service name. It is used to toggle the soft
        // keyboard throughout the screen.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // Shows the general footer and hides the footer's email section.
        this.footerLayout.setVisibility(View.VISIBLE);
        this.llFooterEmailParent.setVisibility(View.GONE);
        try {
            // Sets the default analytics label before the first tracked event.
            this.trackingName = "period_ovulation|results|community";
            EventTracker.trackRawMessage("period_ovulation|results|community");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Places the gamification strip fragment into its container on every creation.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        StripFragment stripFragment = StripFragment.newInstance("Period & Ovulation calculator", "10");
        transaction.add(ViewIds.gamificationStrip, stripFragment);
        transaction.commit();
        this.checkInAppNotificationToShow.showSimple("communityperiodandovulation");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that a failure while detaching the listener does not interrupt destruction.
        try {
            removeKeyboardListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshClick() {
        // Repeats the first request of onResume: a full calculation when the intent asked for it,
        // otherwise the current month. Here the month number has no leading zero, while
        // onMonthChanged always formats two digits.
        if (this.isFirstTimeCalculate) {
            calculatePeriod();
        } else {
            Calendar instance = Calendar.getInstance();
            int month = instance.get(2) + 1;
            loadMonth(instance.get(1) + "-" + month);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so this flag keeps the listener and
        // calendar setup to the first resume.
        if (this.listenersPending) {
            this.listenersPending = false;
            // Opens the note editor. It hides the footer and note text, fills the edit field,
            // focuses it and opens the keyboard, which makes the layout listener show the Done
            // button.
            this.llNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llFooter.setVisibility(View.GONE);
                    tvNote.setVisibility(View.GONE);
                    // A day found in notedDays gets its shown text copied into the edit field only
                    // when its stored note is not blank. Any other day gets the shown text copied
                    // unless it is empty or equals the Make_a_note string, and the cursor is
                    // placed at the end.
                    if (notedDays.contains(selectedDay)) {
                        if (((CalendarDay) notedDays.get(notedDays.indexOf(selectedDay))).getNote().trim().length() > 0) {
                            etNote.setText(tvNote.getText().toString());
                            etNote.setSelection(etNote.getText().toString().length());
                        }
                    } else if (!tvNote.getText().toString().equalsIgnoreCase("")
                            && !tvNote.getText().toString().equalsIgnoreCase(getResources().getString(StringIds.Make_a_note))) {
                        etNote.setText(tvNote.getText().toString());
                        etNote.setSelection(etNote.getText().toString().length());
                    }
                    etNote.setVisibility(View.VISIBLE);
                    etNote.requestFocus();
                    viewEmpty.setVisibility(View.VISIBLE);
                    hideSwitchCommunity();
                    inputMethodManager.toggleSoftInput(1, 0);
                    try {
                        EventTracker.trackOvulationNote("Open", trackingName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Selects today without going through onDateChanged, so the one-shot flags and the
            // debounce there are not involved. today is rebuilt from the current date, so it moves
            // forward if the date changes while the screen is open.
            this.tvToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keyboardOpen) {
                        inputMethodManager.toggleSoftInput(1, 0);
                    }
                    LocalDate now = LocalDate.now();
                    todayClicked = true;
                    today = CalendarDay.from(now);
                    selectedDay = today;
                    selectedDay.setHighlighted(true);
                    selectedDateDecorator.setSelectedDate(today.getDate());
                    if (notesByDate.size() != 0 && notesByDate.containsKey(today.getDate().toString())) {
                        tvNote.setText((CharSequence) notesByDate.get(today.getDate().toString()));
                    } else {
                        tvNote.setText(Html.fromHtml(getString(StringIds.comm_periodovulationcalculator_make_a_note)));
                    }
                    CalendarDay.DayType dayType;
                    // The stored marked day supplies the type. Because this is today, only the
                    // future-tense texts apply, and an unmarked day hides the comment and gets a
                    // null type.
                    if (markedDays.contains(today)) {
                        dayType = ((CalendarDay) markedDays.get(markedDays.indexOf(today))).getDayType();
                        if (dayType == CalendarDay.DayType.OVULATION) {
                            tvComment.setVisibility(View.VISIBLE);
                            tvComment.setText(getResources().getString(StringIds.ovulation_future));
                        } else if (dayType == CalendarDay.DayType.FERTILE) {
                            tvComment.setVisibility(View.VISIBLE);
                            tvComment.setText(getResources().getString(StringIds.fertile_future));
                        } else if (dayType == CalendarDay.DayType.MOST_FERTILE) {
                            tvComment.setVisibility(View.VISIBLE);
                            tvComment.setText(getResources().getString(StringIds.most_fertile_future));
                        } else {
                            tvComment.setText("");
                            tvComment.setVisibility(View.GONE);
                        }
                    } else {
                        tvComment.setText("");
                        tvComment.setVisibility(View.GONE);
                        dayType = null;
                    }
                    // Copies the type onto the freshly built today object.
                    today.setDayType(dayType);
                    // Pages the calendar to today. todayClicked keeps the resulting page change
                    // from being tracked as a swipe.
                    calendarView.setCurrentDate(today, true);
                    // After 200 ms redraws the decorators, switches the highlight off on both
                    // today objects and recounts the cycle day.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            calendarView.invalidateDecorators();
                            highlightedDay = today;
                            highlightedDay.setHighlighted(false);
                            if (markedDays.contains(highlightedDay)) {
                                ((CalendarDay) markedDays.get(markedDays.indexOf(highlightedDay))).setHighlighted(false);
                            }
                            updateCycleInfo();
                        }
                    }, 200L);
                }
            });
            // Opens the period and ovulation details screen, with a one-second debounce. Any open
            // keyboard is closed first.
            this.llPeriodInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (periodInfoClickable) {
                        periodInfoClickable = false;
                        if (keyboardOpen) {
                            inputMethodManager.toggleSoftInput(1, 0);
                        }
                        IntentUtils.startPeriodAndOvulationDetails(mActivity, "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                periodInfoClickable = true;
                            }
                        }, 1000L);
                    }
                }
            });
            // After one second, logs the action, opens the calculator input screen with the
            // current note text, and finishes this activity 200 ms later. The debounce flag is set
            // again just before finishing.
            this.tvCalculateAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (calculateAgainEnabled) {
                        calculateAgainEnabled = false;
                        try {
                            EventTracker.trackRecalculate(trackingName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AnalyticsEvents2.logPoHomepageAction(PeriodOvulationCalenderActivity.this, "", "", "",
                                            "calculate again click", tvNote.getText().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                IntentUtils.startPeriodOvulationCalculator(mActivity, false, "", "",
                                        tvNote.getText().toString().trim());
                                calculateAgainEnabled = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 200L);
                            }
                        }, 1000L);
                    }
                }
            });
            // Switches the analytics label to the FAQ label for this and every later event, then
            // opens the FAQ web view when online or shows a long toast when offline.
            this.tvVaccinationFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        trackingName = "period_vaccination|FAQs|community";
                        EventTracker.trackRawMessage(trackingName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (AppUtils.isNetworkConnected(PeriodOvulationCalenderActivity.this)) {
                        IntentUtils.startCommunityWebView(PeriodOvulationCalenderActivity.this,
                                CommunityWebViewActivity.WebViewType.PERIOD_AND_OVULATION_FAQ);
                    } else {
                        Toast.makeText(PeriodOvulationCalenderActivity.this, StringIds.please_check_internet_connection, 1)
                                .show();
                    }
                }
            });
            // Same as the FAQ link, but with the disclaimer label and the disclaimer web view.
            this.tvDisclaimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        trackingName = "period_ovulation|Disclaimer|community";
                        EventTracker.trackRawMessage(trackingName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (AppUtils.isNetworkConnected(PeriodOvulationCalenderActivity.this)) {
                        IntentUtils.startCommunityWebView(PeriodOvulationCalenderActivity.this,
                                CommunityWebViewActivity.WebViewType.PERIOD_AND_OVULATION_DISCLAIMER);
                    } else {
                        Toast.makeText(PeriodOvulationCalenderActivity.this, StringIds.please_check_internet_connection, 1)
                                .show();
                    }
                }
            });
            this.tvFeedback.setVisibility(View.GONE);
            // The calendar view is bound here, not in onCreate, so calendarView is null until the
            // first resume.
            this.calendarView = (MaterialCalendarView) findViewById(ViewIds.calendarViewPeriod);
            // Gives the calendar its header views and a swipe listener. The arrow callbacks set
            // the navigation flags that onMonthChanged reads and clears, and close any open
            // keyboard.
            this.calendarView.setView(this.tvMonthName, this.ivPrevious, this.ivNext, this.llHeader,
                    new MaterialCalendarView.SwipeListener() {
                @Override
                public void onNavigateRight() {
                    try {
                        rightNavigated = true;
                        if (keyboardOpen) {
                            inputMethodManager.toggleSoftInput(1, 0);
                        }
                        EventTracker.trackOvulationNavigate("right", trackingName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNavigateLeft() {
                    try {
                        leftNavigated = true;
                        if (keyboardOpen) {
                            inputMethodManager.toggleSoftInput(1, 0);
                        }
                        EventTracker.trackOvulationNavigate("left", trackingName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            hideBottomButton();
            // Title bar back action: closes the keyboard when it is open, then goes through
            // onBackPressed.
            ShowListingTitle(getString(StringIds.label_period_ovulation_calculator), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keyboardOpen) {
                        inputMethodManager.toggleSoftInput(1, 0);
                    }
                    onBackPressed();
                }
            });
            // The decorator is told the selected date on each day tap and today click.
            this.selectedDateDecorator = new SelectedDateDecorator();
            this.calendarView.setOnDateChangedListener(this);
            this.calendarView.setOnMonthChangedListener(this);
            // Calendar.add on the month field moves back six months and clamps the day to the
            // length of the target month, so a 31st lands on the last day of a shorter month.
            LocalDate now = LocalDate.now();
            this.today = CalendarDay.from(now);
            Calendar instance = Calendar.getInstance();
            try {
                instance.setTime(this.dateFormat.parse(this.today.getDate().toString()));
                instance.add(2, -6);
                this.sixMonthsAgo = CalendarDay.from(instance.get(1), instance.get(2) + 1, instance.get(5));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both start at today, so the first selection and the first direction check use the
            // current day.
            selectedDay = this.previousMonthDay = this.today;
            // Weekday and month labels come from string arrays, and the date and weekday text
            // styles come from resources.
            this.calendarView.setWeekDayFormatter(new WeekdayArrayFormatter(getResources().getTextArray(ArrayIds.custom_weekdays)));
            this.calendarView.setTitleFormatter(new LabelWithDayFormatter(getResources().getTextArray(ArrayIds.custom_months)));
            this.calendarView.setDateTextAppearance(StyleIds.TextAppearance_MaterialCalendarWidget_Date);
            this.calendarView.setWeekDayTextAppearance(StyleIds.CustomTextAppearance);
            LocalDate.of(now.getYear(), Month.JANUARY, 1);
            LocalDate.of(now.getYear(), Month.DECEMBER, 31);
            // Takes 500 px off the calendar's height, but only when its measured height already
            // exceeds 500 px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.calendarView.getLayoutParams();
            if (this.calendarView.getMeasuredHeight() > 500) {
                layoutParams.height = this.calendarView.getMeasuredHeight() - 500;
                this.calendarView.setLayoutParams(layoutParams);
            }
            // Selected days, which after each response are all the marked days, are drawn in the
            // pink color.
            this.calendarView.setSelectionColor(ContextCompat.getColor(this, ColorResources.comm_pink));
            Calendar instance1 = Calendar.getInstance();
            try {
                // If parsing fails, lastPeriodStart stays null, and each period loop in the
                // callbacks then throws on its first day, so its catch skips that range.
                instance1.setTime(this.dateTimeFormat.parse(this.firstDayLastMenstrual));
                this.lastPeriodStart = CalendarDay.from(instance1.get(1), instance1.get(2) + 1, instance1.get(5));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // First data request, chosen the same way as in onRefreshClick.
            if (this.isFirstTimeCalculate) {
                calculatePeriod();
            } else {
                Calendar instance2 = Calendar.getInstance();
                int month = instance2.get(2) + 1;
                loadMonth(instance2.get(1) + "-" + month);
            }
            // The keyboard listener is attached last, after all the views it touches exist.
            addKeyboardListener();
        }
    }

    /**
     * Creates the three helpers. Their callbacks share the marked-day lists, the note map and the
     * views, so they must not run before the first onResume has bound the calendar view, and the
     * requests that trigger them start there.
     */
    void initHelpers() {
        this.periodCalculatorHelper = new PeriodCalculatorHelper(new PeriodCalculatorHelper.Listener() {
            @Override
            public void onError(int errorCode, String message) {
                dismissProgressIndicator();
                today.setHighlighted(true);
                calendarView.setDateSelected(today, true);
            }

            @Override
            public void onCalculated(PeriodAndOvulationCalculator calculator) {
                try {
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(dateTimeFormat.parse(firstDayLastMenstrual));
                    // The key uses the zero-based Calendar month plus one, with no leading zero.
                    int month = instance.get(2) + 1;
                    loadedMonths.add(instance.get(1) + "-" + month);
                    Calendar instance1 = Calendar.getInstance();
                    try {
                        // Each date block has its own try, so a missing or malformed server date
                        // skips only that block.
                        instance1.setTime(dateTimeFormat.parse(calculator.getOvulationDay()));
                        CalendarDay day = CalendarDay.from(instance1.get(1), instance1.get(2) + 1, instance1.get(5));
                        day.setDayType(CalendarDay.DayType.OVULATION);
                        addMarkedDay(day);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar = Calendar.getInstance();
                        dayCalendar.setTime(dateTimeFormat.parse(calculator.getLastovulationDay()));
                        CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                        day.setDayType(CalendarDay.DayType.OVULATION);
                        addMarkedDay(day);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar = Calendar.getInstance();
                        dayCalendar.setTime(dateTimeFormat.parse(calculator.getExpOvulationDay()));
                        CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                        day.setDayType(CalendarDay.DayType.OVULATION);
                        addMarkedDay(day);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        // Walks from start to end inclusive, one day per pass. The next date is
                        // the current one plus a day, formatted and parsed again with its time
                        // kept. Equal start and end give one day, and an end before the start
                        // gives none. The end's time matters: with a 10:00 start and an end at
                        // 00:00 two days later, the third day's 10:00 is after the end, so only
                        // two days are marked.
                        for (Date date = dateTimeFormat.parse(calculator.getMostFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getMostFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getMostFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.MOST_FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getLastMostFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getLastMostFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getLastMostFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.MOST_FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getExpMostFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getExpMostFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getExpMostFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.MOST_FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getLastFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getLastFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getLastFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getExpFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getExpFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getExpFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Calendar expStartCalendar = Calendar.getInstance();
                    CalendarDay lastStartDay = null;
                    try {
                        // The first pass captures the range's first day and records it as a period
                        // start. Every day in the range is then typed PERIOD when that first day
                        // equals lastPeriodStart, otherwise EXPECTED_PERIOD.
                        Date date = dateTimeFormat.parse(calculator.getExpStartDate());
                        CalendarDay firstDay = null;
                        int index = 0;
                        Calendar dayCalendar;
                        for (; date.before(dateTimeFormat.parse(calculator.getExpEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getExpEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            if (index == 0) {
                                expStartCalendar.setTime(date);
                                firstDay = CalendarDay.from(expStartCalendar.get(1), expStartCalendar.get(2) + 1,
                                        expStartCalendar.get(5));
                            }
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            if (lastPeriodStart.getDate().toString().equals(firstDay.getDate().toString())) {
                                day.setDayType(CalendarDay.DayType.PERIOD);
                            } else {
                                day.setDayType(CalendarDay.DayType.EXPECTED_PERIOD);
                            }
                            if (index == 0) {
                                addPeriodStartDay(day);
                            }
                            index++;
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Calendar periodStartCalendar = Calendar.getInstance();
                    try {
                        Date date = dateTimeFormat.parse(calculator.getPeriodStartDate());
                        CalendarDay firstDay = null;
                        int index = 0;
                        Calendar dayCalendar;
                        for (; date.before(dateTimeFormat.parse(calculator.getPeriodEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getPeriodEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            if (index == 0) {
                                periodStartCalendar.setTime(date);
                                firstDay = CalendarDay.from(periodStartCalendar.get(1), periodStartCalendar.get(2) + 1,
                                        periodStartCalendar.get(5));
                            }
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            if (lastPeriodStart.getDate().toString().equals(firstDay.getDate().toString())) {
                                day.setDayType(CalendarDay.DayType.PERIOD);
                            } else {
                                day.setDayType(CalendarDay.DayType.EXPECTED_PERIOD);
                            }
                            if (index == 0) {
                                addPeriodStartDay(day);
                            }
                            index++;
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Calendar lastStartCalendar = Calendar.getInstance();
                    try {
                        Date date = dateTimeFormat.parse(calculator.getLastStartDate());
                        int index = 0;
                        Calendar dayCalendar;
                        for (; date.before(dateTimeFormat.parse(calculator.getLastEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getLastEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            if (index == 0) {
                                lastStartCalendar.setTime(date);
                                lastStartDay = CalendarDay.from(lastStartCalendar.get(1), lastStartCalendar.get(2) + 1,
                                        lastStartCalendar.get(5));
                            }
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            if (lastPeriodStart.getDate().toString().equals(lastStartDay.getDate().toString())) {
                                day.setDayType(CalendarDay.DayType.PERIOD);
                            } else {
                                day.setDayType(CalendarDay.DayType.EXPECTED_PERIOD);
                            }
                            if (index == 0) {
                                addPeriodStartDay(day);
                            }
                            index++;
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On the first response, if today is marked, its stored object is highlighted
                    // and its type picks the future-tense comment. Otherwise today itself is
                    // highlighted and added to markedDays, so it is selected with the others.
                    if (firstCalculation) {
                        firstCalculation = false;
                        if (markedDays.contains(today)) {
                            todayPreselected = true;
                            ((CalendarDay) markedDays.get(markedDays.indexOf(today))).setHighlighted(true);
                            highlightedDay = (CalendarDay) markedDays.get(markedDays.indexOf(today));
                            CalendarDay.DayType dayType = ((CalendarDay) markedDays.get(markedDays.indexOf(today))).getDayType();
                            if (dayType == CalendarDay.DayType.OVULATION) {
                                tvComment.setVisibility(View.VISIBLE);
                                tvComment.setText(getResources().getString(StringIds.ovulation_future));
                            } else if (dayType == CalendarDay.DayType.FERTILE) {
                                tvComment.setVisibility(View.VISIBLE);
                                tvComment.setText(getResources().getString(StringIds.fertile_future));
                            } else if (dayType == CalendarDay.DayType.MOST_FERTILE) {
                                tvComment.setVisibility(View.VISIBLE);
                                tvComment.setText(getResources().getString(StringIds.most_fertile_future));
                            } else {
                                tvComment.setText("");
                                tvComment.setVisibility(View.GONE);
                            }
                        } else {
                            highlightedDay = today;
                            highlightedDay.setHighlighted(true);
                            addMarkedDay(today);
                            tvComment.setText("");
                            tvComment.setVisibility(View.GONE);
                        }
                    }
                    // Takes over or merges the server notes, then shows the note for the selected
                    // day, or the placeholder when it has none.
                    Map notes = notesByDate;
                    if (notes != null) {
                        if (notes.size() == 0) {
                            notesByDate = calculator.getMapPeriodAndOvulationNote();
                        } else {
                            notesByDate.putAll(calculator.getMapPeriodAndOvulationNote());
                        }
                        CalendarDay current = selectedDay;
                        if (current != null) {
                            if (notesByDate.containsKey(dateFormat.format(dateFormat.parse(current.getDate().toString())))) {
                                tvNote.setText((CharSequence) notesByDate.get(dateFormat.format(dateFormat.parse(selectedDay.getDate()
                                        .toString()))));
                            } else {
                                tvNote.setText(Html.fromHtml(getString(StringIds.comm_periodovulationcalculator_make_a_note)));
                            }
                        }
                    }
                    try {
                        // Turns every note entry into a CalendarDay carrying the note text and
                        // appends it to notedDays. A key that does not parse ends the loop through
                        // the catch.
                        for (Map.Entry entry : (Set<Map.Entry>) notesByDate.entrySet()) {
                            Calendar noteCalendar = Calendar.getInstance();
                            noteCalendar.setTime(dateFormat.parse(entry.getKey().toString()));
                            CalendarDay day = CalendarDay.from(noteCalendar.get(1), noteCalendar.get(2) + 1, noteCalendar.get(5));
                            day.setNote(entry.getValue().toString());
                            notedDays.add(day);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Adds a new gray HighlightedDays decorator for the noted days on every
                    // response, then selects all marked days.
                    calendarView.addDecorator(new HighlightedDays(getResources().getColor(ColorResources.gray400), notedDays));
                    calendarView.setSelectedDates(markedDays);
                    // The today highlight set above is switched off once setSelectedDates has run.
                    if (todayPreselected) {
                        todayPreselected = false;
                        highlightedDay.setHighlighted(false);
                        ((CalendarDay) markedDays.get(markedDays.indexOf(today))).setHighlighted(false);
                    }
                    // Recounts the cycle day with the new period starts, then hides progress.
                    updateCycleInfo();
                    dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Single-month result, handled like the full calculation. It records requestedMonth
        // instead of the month of the last period, and in the first-response branch for an
        // unmarked today it does not assign highlightedDay.
        this.calculateAgainHelper = new PeriodCalculateAgainHelper(new PeriodCalculateAgainHelper.Listener() {
            @Override
            public void onError(int errorCode, String message) {
                // On failure, hides progress and selects today, as the full calculation does.
                // requestedMonth is not added to loadedMonths, so a later page change can request
                // it again.
                dismissProgressIndicator();
                today.setHighlighted(true);
                calendarView.setDateSelected(today, true);
            }

            @Override
            public void onCalculated(PeriodAndOvulationCalculator calculator) {
                // Records the key of the most recent loadMonth call, whatever it is when this
                // response arrives.
                loadedMonths.add(requestedMonth);
                Calendar instance = Calendar.getInstance();
                try {
                    instance.setTime(dateTimeFormat.parse(calculator.getOvulationDay()));
                    CalendarDay day = CalendarDay.from(instance.get(1), instance.get(2) + 1, instance.get(5));
                    day.setDayType(CalendarDay.DayType.OVULATION);
                    addMarkedDay(day);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The outer catch around the rest means a failure in the later steps skips the
                // remaining work, including dismissing the progress indicator.
                try {
                    try {
                        Calendar dayCalendar = Calendar.getInstance();
                        dayCalendar.setTime(dateTimeFormat.parse(calculator.getLastovulationDay()));
                        CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                        day.setDayType(CalendarDay.DayType.OVULATION);
                        addMarkedDay(day);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar = Calendar.getInstance();
                        dayCalendar.setTime(dateTimeFormat.parse(calculator.getExpOvulationDay()));
                        CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                        day.setDayType(CalendarDay.DayType.OVULATION);
                        addMarkedDay(day);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getMostFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getMostFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getMostFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.MOST_FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getLastMostFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getLastMostFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getLastMostFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.MOST_FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getExpMostFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getExpMostFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getExpMostFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.MOST_FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getLastFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getLastFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getLastFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar dayCalendar;
                        for (Date date = dateTimeFormat.parse(calculator.getExpFertileStartDate()); date.before(dateTimeFormat.parse(calculator.getExpFertileEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getExpFertileEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            day.setDayType(CalendarDay.DayType.FERTILE);
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CalendarDay lastStartDay = null;
                    try {
                        Calendar startCalendar = Calendar.getInstance();
                        Date date = dateTimeFormat.parse(calculator.getExpStartDate());
                        CalendarDay firstDay = null;
                        int index = 0;
                        Calendar dayCalendar;
                        for (; date.before(dateTimeFormat.parse(calculator.getExpEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getExpEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            if (index == 0) {
                                startCalendar.setTime(date);
                                firstDay = CalendarDay.from(startCalendar.get(1), startCalendar.get(2) + 1, startCalendar.get(5));
                            }
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            if (lastPeriodStart.getDate().toString().equals(firstDay.getDate().toString())) {
                                day.setDayType(CalendarDay.DayType.PERIOD);
                            } else {
                                day.setDayType(CalendarDay.DayType.EXPECTED_PERIOD);
                            }
                            if (index == 0) {
                                addPeriodStartDay(day);
                            }
                            index++;
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar startCalendar = Calendar.getInstance();
                        Date date = dateTimeFormat.parse(calculator.getPeriodStartDate());
                        CalendarDay firstDay = null;
                        int index = 0;
                        Calendar dayCalendar;
                        for (; date.before(dateTimeFormat.parse(calculator.getPeriodEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getPeriodEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            if (index == 0) {
                                startCalendar.setTime(date);
                                firstDay = CalendarDay.from(startCalendar.get(1), startCalendar.get(2) + 1, startCalendar.get(5));
                            }
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            if (lastPeriodStart.getDate().toString().equals(firstDay.getDate().toString())) {
                                day.setDayType(CalendarDay.DayType.PERIOD);
                            } else {
                                day.setDayType(CalendarDay.DayType.EXPECTED_PERIOD);
                            }
                            if (index == 0) {
                                addPeriodStartDay(day);
                            }
                            index++;
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar startCalendar = Calendar.getInstance();
                        Date date = dateTimeFormat.parse(calculator.getLastStartDate());
                        int index = 0;
                        Calendar dayCalendar;
                        for (; date.before(dateTimeFormat.parse(calculator.getLastEndDate()))
                                || date.equals(dateTimeFormat.parse(calculator.getLastEndDate())); date = dateTimeFormat.parse(dateTimeFormat.format(dayCalendar.getTime()))) {
                            if (index == 0) {
                                startCalendar.setTime(date);
                                lastStartDay = CalendarDay.from(startCalendar.get(1), startCalendar.get(2) + 1,
                                        startCalendar.get(5));
                            }
                            dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(date);
                            CalendarDay day = CalendarDay.from(dayCalendar.get(1), dayCalendar.get(2) + 1, dayCalendar.get(5));
                            if (lastPeriodStart.getDate().toString().equals(lastStartDay.getDate().toString())) {
                                day.setDayType(CalendarDay.DayType.PERIOD);
                            } else {
                                day.setDayType(CalendarDay.DayType.EXPECTED_PERIOD);
                            }
                            if (index == 0) {
                                addPeriodStartDay(day);
                            }
                            index++;
                            addMarkedDay(day);
                            dayCalendar.add(5, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // First-response handling as in the full calculation: an already marked today
                    // is highlighted and picks the comment, and an unmarked today is highlighted
                    // and added to markedDays.
                    if (firstCalculation) {
                        firstCalculation = false;
                        if (markedDays.contains(today)) {
                            todayPreselected = true;
                            ((CalendarDay) markedDays.get(markedDays.indexOf(today))).setHighlighted(true);
                            highlightedDay = (CalendarDay) markedDays.get(markedDays.indexOf(today));
                            CalendarDay.DayType dayType = ((CalendarDay) markedDays.get(markedDays.indexOf(today))).getDayType();
                            if (dayType == CalendarDay.DayType.OVULATION) {
                                tvComment.setVisibility(View.VISIBLE);
                                tvComment.setText(getResources().getString(StringIds.ovulation_future));
                            } else if (dayType == CalendarDay.DayType.FERTILE) {
                                tvComment.setVisibility(View.VISIBLE);
                                tvComment.setText(getResources().getString(StringIds.fertile_future));
                            } else if (dayType == CalendarDay.DayType.MOST_FERTILE) {
                                tvComment.setVisibility(View.VISIBLE);
                                tvComment.setText(getResources().getString(StringIds.most_fertile_future));
                            } else {
                                tvComment.setText("");
                                tvComment.setVisibility(View.GONE);
                            }
                        } else {
                            today.setHighlighted(true);
                            addMarkedDay(today);
                            tvComment.setText("");
                            tvComment.setVisibility(View.GONE);
                        }
                    }
                    // Merges the server notes and shows the selected day's note or the
                    // placeholder, as in the full calculation.
                    Map notes = notesByDate;
                    if (notes != null) {
                        if (notes.size() == 0) {
                            notesByDate = calculator.getMapPeriodAndOvulationNote();
                        } else {
                            notesByDate.putAll(calculator.getMapPeriodAndOvulationNote());
                        }
                        CalendarDay current = selectedDay;
                        if (current != null) {
                            if (notesByDate.containsKey(dateFormat.format(dateFormat.parse(current.getDate().toString())))) {
                                tvNote.setText((CharSequence) notesByDate.get(dateFormat.format(dateFormat.parse(selectedDay.getDate()
                                        .toString()))));
                            } else {
                                tvNote.setText(Html.fromHtml(getString(StringIds.comm_periodovulationcalculator_make_a_note)));
                            }
                        }
                    }
                    try {
                        for (Map.Entry entry : (Set<Map.Entry>) notesByDate.entrySet()) {
                            Calendar noteCalendar = Calendar.getInstance();
                            noteCalendar.setTime(dateFormat.parse(entry.getKey().toString()));
                            CalendarDay day = CalendarDay.from(noteCalendar.get(1), noteCalendar.get(2) + 1, noteCalendar.get(5));
                            day.setNote(entry.getValue().toString());
                            notedDays.add(day);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As after the full calculation, a new decorator is added for the noted days,
                    // all marked days are selected, the today highlight is switched off, and the
                    // cycle count is refreshed.
                    calendarView.addDecorator(new HighlightedDays(getResources().getColor(ColorResources.gray400), notedDays));
                    calendarView.setSelectedDates(markedDays);
                    if (todayPreselected) {
                        todayPreselected = false;
                        highlightedDay.setHighlighted(false);
                        ((CalendarDay) markedDays.get(markedDays.indexOf(today))).setHighlighted(false);
                    }
                    updateCycleInfo();
                    dismissProgressIndicator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Note saving. onError shows the selected day's stored note again, or the placeholder
        // text when it has none. onSaved stores the note under the
        // selected day, adds it to notedDays and redraws the decorators.
        this.noteSaveHelper = new PeriodNoteSaveHelper(new PeriodNoteSaveHelper.Listener() {
            @Override
            public void onError(int errorCode, String message) {
                // Looks up the note with the raw date string of the selected day as the key.
                if (notesByDate.containsKey(selectedDay.getDate().toString())) {
                    tvNote.setText((CharSequence) notesByDate.get(selectedDay.getDate().toString()));
                } else {
                    tvNote.setText(Html.fromHtml("Make a note"));
                }
            }

            @Override
            public void onSaved() {
                try {
                    Toast.makeText(PeriodOvulationCalenderActivity.this,
                            getString(StringIds.comm_periodovulationcalculator_note_saved), 0).show();
                    // Stores the note under the selected day's key, using the text still in
                    // etNote. The post below empties the field 300 ms later.
                    notesByDate.put(dateFormat.format(dateFormat.parse(selectedDay.getDate().toString())),
                            etNote.getText().toString().trim());
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(dateFormat.parse(selectedDay.getDate().toString()));
                    // A new CalendarDay built from the parsed date carries the note, is appended
                    // to notedDays and gets a new decorator, followed by a redraw.
                    CalendarDay day = CalendarDay.from(instance.get(1), instance.get(2) + 1, instance.get(5));
                    day.setNote(etNote.getText().toString().trim());
                    notedDays.add(day);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etNote.setText("");
                        }
                    }, 300L);
                    calendarView.addDecorator(new HighlightedDays(getResources().getColor(ColorResources.gray400), notedDays));
                    calendarView.invalidateDecorators();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Login status changes have no effect on this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean refresh, int requestCode) {
    }
}
