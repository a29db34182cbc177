/*
 * Runs the parenting tool screens end to end under Robolectric against the local server: the
 * due-date and ovulation calculators, the vaccination schedule and reminders, growth chart entries
 * and mail, the teeth chart, the kick counter, the feeding timer, the pregnancy test schedule and
 * several community pages. Before each test the profile is cleared, the first seeded account signs
 * in, and the test waits until child 5001 is in UserProfileManager. Some tests then sign in as the
 * second seeded account, or rewrite a child's birth or due date on the server through
 * saveBirthDate, so that age-based content lines up with the day of the run. The private helpers
 * drive the UI as a user would: tap clicks and settles, pickDate and pickNumber answer the dialogs
 * a field opens, whenShown waits for a view to appear and startedFor picks one screen out of a
 * started-activity queue. Results between screens opened separately are handed back by hand with
 * receiveResult.
 */
package eltalia.parenting.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import com.android.volley.VolleyError;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.react.ReactRootView;

import app.alarm.ParentingAppController;
import app.callback.ApiListener;
import app.child.ChildDetailsUpdateHelper;
import app.config4.ReminderFilter;
import app.config4.UserProfileManager;
import app.errorlog.AddChildDetailsHelper;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.Share;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.baby_teeth.add_update_teeth_data.TeethAddUpdateDetailActivity;
import eltalia.parenting.app.community.CommunityParentingTabMenusLandingActivity;
import eltalia.parenting.app.customexoplayerview.CustomExoPlayerView;
import eltalia.parenting.app.community.CommunityVaccinationFragment;
import eltalia.parenting.app.dueDate.DueDateDetailActivity;
import eltalia.parenting.app.fetus_movement.kids_kick_count.ServiceFetusTracker;
import eltalia.parenting.app.periodovulationcalculator.PeriodOvulationCalenderActivity;
import eltalia.parenting.app.pregnancy_inspection.PregnancyInsceptionMarkDoneActivity;
import eltalia.parenting.app.pregnancy_inspection.PregnancyInspectionReportDetailActivity;
import eltalia.parenting.app.receiver.AlarmBroadCastReceiver;
import eltalia.parenting.app.service.AppRemoveCallBackService;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.vaccination.ActivityMarkVaccinationStatus;
import eltalia.parenting.app.vaccination.ActivityVaccinationAddReminder;
import eltalia.parenting.app.vaccination.GrowthChartActivity;
import eltalia.parenting.app.weekbyweekfetus.FetusWeekAdapter;
import eltalia.parenting.network.model.vaccination.VaccinationInfoModel;
import model.ShareModel;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** The parenting tools (due date, period and ovulation, vaccination and growth, teeth, trackers) against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParentingToolsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        // Clearing first makes each test's sign-in build the profile afresh instead of reading
        // what an earlier test in the same JVM left in the shared manager.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        // the screens read her children from the details the sign-in fetches, which a loaded machine answers late
        UserProfileManager profile = UserProfileManager.getInstance(RuntimeEnvironment.getApplication());
        // Makes up to 100 calls to Start.waitForNetwork, stopping as soon as child 5001 is in the
        // profile; the test carries on even if the child never arrives.
        for (int i = 0; i < 100 && profile.getChildById("5001") == null; i++) Start.waitForNetwork();
    }

    @Test
    public void theDueDateComesFromTheLastPeriodAndA28DayCycle() throws Exception {
        Activity landing = Start.open(IntentUtils.buildDueDateIntent(RuntimeEnvironment.getApplication(), false));
        // Date dialog months count from zero, so 5 selects June.
        pickDate(landing.findViewById(ViewIds.etLPMDate), 2026, 5, 1);
        pickNumber(landing.findViewById(ViewIds.etLPMDays), 28);
        assertEquals("01-Jun-2026", ((TextView) landing.findViewById(ViewIds.etLPMDate)).getText().toString());

        tap(landing.findViewById(ViewIds.tvCalculateDueDate));
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertNotNull("the calculation opened nothing", next);
        Activity result = Start.open(next);
        assertTrue(result instanceof DueDateDetailActivity);
        // The day counts behind the two dates: the 280 days run 29 to the end of June, 243 more
        // through February and 8 into March, and conception is 14 days after the period began.
        String shown = text(result.findViewById(ViewIds.rvDueDateResult));
        assertTrue(shown, shown.contains("08 Mar 2027")); // 280 days after the first day of the last period
        assertTrue(shown, shown.contains("15 Jun 2026")); // conceived two weeks after it
        RecyclerView rows = result.findViewById(ViewIds.rvDueDateResult);
        // Binding again and then measuring and laying the list out at its current size makes the
        // nested article list go through binding once more. The decoration count must still be
        // one, so a decoration added on every bind would show up as two.
        rows.getAdapter().notifyDataSetChanged(); // the rows bound again, as when scrolled back
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        assertEquals("one spacing between article cards", 1, ((RecyclerView) withId(rows, ViewIds.rvDueDateArticle)).getItemDecorationCount());
    }

    @Test
    public void aHindiDeviceStillSendsTheLastPeriodInEnglish() throws Exception {
        Locale before = Locale.getDefault();
        // The default locale is shared by the whole JVM, so the finally block puts it back for the
        // tests that follow.
        Locale.setDefault(new Locale("hi", "IN"));
        try {
            Activity landing = Start.open(IntentUtils.buildDueDateIntent(RuntimeEnvironment.getApplication(), false));
            pickDate(landing.findViewById(ViewIds.etLPMDate), 2026, 5, 1);
            // Under hi-IN the month must still read in English letters, the same string as on an
            // English device.
            assertEquals("01-Jun-2026", ((TextView) landing.findViewById(ViewIds.etLPMDate)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theOvulationCalendarMarksTheDayFourteenDaysBeforeTheNextPeriod() throws Exception {
        // A plain Robolectric activity stands in as the caller, and the calculator is taken from
        // its started-activity queue.
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentUtils.startPeriodOvulationCalculator(host, false, "", "", "");
        Activity calculator = Start.open(shadowOf(host).getNextStartedActivity());
        Calendar lastPeriod = Calendar.getInstance();
        lastPeriod.add(Calendar.DAY_OF_MONTH, -14); // a 28-day cycle that began two weeks ago ovulates today
        // Calendar months are zero-based, which is the form pickDate passes to the date dialog.
        pickDate(calculator.findViewById(ViewIds.etDate), lastPeriod.get(Calendar.YEAR), lastPeriod.get(Calendar.MONTH), lastPeriod.get(Calendar.DAY_OF_MONTH));
        pickNumber(calculator.findViewById(ViewIds.etAvgLengthCycle), 28);
        pickNumber(calculator.findViewById(ViewIds.etDays), 5);
        tap(calculator.findViewById(ViewIds.tvCalculate));

        Activity calendar = Start.open(shadowOf(calculator).getNextStartedActivity());
        assertTrue(calendar instanceof PeriodOvulationCalenderActivity);
        // The calendar's comment line must show the ovulation_future string.
        assertEquals(calendar.getString(StringIds.ovulation_future), ((TextView) calendar.findViewById(ViewIds.tvComment)).getText().toString());
    }

    @Test
    public void aDoseMarkedDoneMovesTheScheduleOn() throws Exception {
        // The birth date is set relative to today, so the child's age, and with it which doses are
        // due, is the same on every run.
        LocalDate born = LocalDate.now().minusMonths(33);
        Activity host = Robolectric.setupActivity(Activity.class);
        Activity schedule = Start.open(IntentUtils.buildVaccinationViewDetailIntent(host, "5001", "", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(java.sql.Date.valueOf(born)),
                ReminderFilter.SHOW_ALL, false, "", 0, 0, 0, ""));
        View list = schedule.findViewById(ViewIds.recyclerview_vertical);
        // Makes up to 60 settles, five simulated seconds each, while the list still shows no text.
        for (int i = 0; i < 60 && text(list).isEmpty(); i++) settle(); // the schedule still on its way
        String shown = text(list);
        // Riya, 33 months old, is past her 15-month doses (456 days) and not yet at her 4-year ones: the schedule opens on them, overdue
        String due = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(java.sql.Date.valueOf(born.plusDays(456)));
        assertTrue(shown, shown.contains("MMR (Dose 2)") && shown.contains(due) && shown.contains("Overdue"));
        // Before marking, the dose's row must not offer view details.
        assertFalse(shown, shown.contains(schedule.getString(StringIds.view_details_text)));

        View markDone = withId(list, ViewIds.txtItemCommunityMarkDonOrViewDetail);
        tap(markDone);
        // startedFor skips any other screens the tap started and fails if the mark screen is not
        // among them.
        ShadowActivity.IntentForResult asked = startedFor(schedule, ActivityMarkVaccinationStatus.class);
        // The request code and the dose id the schedule used when it opened the mark screen.
        assertEquals(4001, asked.requestCode);
        assertEquals("112", asked.intent.getStringExtra("dose_Id"));
        Activity mark = Start.open(asked.intent);
        tap(mark.findViewById(ViewIds.btnSaveVaccination));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // the saved message
        assertTrue(mark.isFinishing());
        // The result the mark screen set is handed to the schedule by hand, since the two were
        // opened separately; settle then lets the schedule reload.
        shadowOf(schedule).receiveResult(asked.intent, shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        settle();
        shown = text(schedule.findViewById(ViewIds.recyclerview_vertical));
        // After the save, the schedule must offer the view-details label.
        assertTrue(shown, shown.contains(schedule.getString(StringIds.view_details_text)));
    }

    @Test
    public void aToothAddedShowsOnTheChart() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentUtils.openBabyAllatorTracker(host, 0, false, "", "5001", "");
        Activity tracker = Start.open(shadowOf(host).getNextStartedActivity());
        tap(tracker.findViewById(ViewIds.rlTeeth9_0)); // tooth 1
        Thread.sleep(1000); // the chart takes one tap a second
        tap(tracker.findViewById(ViewIds.llpopupDateLayout));
        ShadowActivity.IntentForResult asked = startedFor(tracker, TeethAddUpdateDetailActivity.class);
        Activity add = Start.open(asked.intent);
        LocalDate erupted = LocalDate.now().minusMonths(6); // between her birth and today, whichever day the test runs
        // getMonthValue runs from 1 to 12 while the dialog takes 0 to 11, hence the minus one.
        pickDate(add.findViewById(ViewIds.rlDate), erupted.getYear(), erupted.getMonthValue() - 1, erupted.getDayOfMonth());
        tap(add.findViewById(ViewIds.llBottomAction));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // the saved message
        // The result from the add screen is handed back by hand, as with the other screens opened
        // separately.
        shadowOf(tracker).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        // Waits another second so the tap below is not lost to the chart's one-tap-a-second limit.
        Thread.sleep(1000);
        tap(tracker.findViewById(ViewIds.rlTeeth9_0));
        // The failure message carries the add screen's result code, which tells a failed save
        // apart from a chart that did not refresh.
        assertEquals("saved with result " + shadowOf(add).getResultCode(), erupted.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                ((TextView) tracker.findViewById(ViewIds.txtTeethDataAddedDate)).getText().toString());
    }

    @Test
    public void aKickSessionCountsThreeKicksAndItsAlarmGoesWithTheTask() throws Exception {
        // a new process: the controller (started once per JVM) holds this test's application and no alarm yet
        Application app = RuntimeEnvironment.getApplication();
        // Each one-element array names one field. Through reflection, with access checks turned
        // off, the loop sets context to this test's application and pendingIntent to null on the
        // controller's shared instance.
        for (String[] field : new String[][]{{"pendingIntent"}, {"context"}}) {
            java.lang.reflect.Field f = ParentingAppController.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(ParentingAppController.getInstance(), field[0].equals("context") ? app : null);
        }
        ShadowAlarmManager.setAutoSchedule(false); // the alarm is looked at, not fired
        // frames wait for the clock: each tick's one-second ring animation would push Robolectric's clock on, so that
        // the two-hour session ran out within the first Start's tap
        ShadowChoreographer.setPaused(true);
        Activity tracker = openPage("{\"pagetype\":\"communityfetuslanding\"}");
        TextView start = (TextView) whenShown(tracker, ViewIds.tvBtnStart);
        tap(start);
        // After the first tap the same button must read the stop label.
        assertEquals("the first Start began no session", tracker.getString(StringIds.comm_fetus_stop), start.getText().toString());
        // the session set the tracker alarm and started the service that watches the task's removal
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm is scheduled, and its PendingIntent's saved intent must target
        // AlarmBroadCastReceiver.
        assertEquals("the session's alarms", 1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        assertEquals(AlarmBroadCastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Started services are drained until the task-removal watcher turns up, skipping any
        // others; the result is null if it never started.
        Intent watcher = shadowOf(app).getNextStartedService();
        while (watcher != null && !watcher.getComponent().getClassName().equals(AppRemoveCallBackService.class.getName()))
            watcher = shadowOf(app).getNextStartedService();
        assertNotNull("nothing watches the task's removal", watcher);

        for (int i = 0; i < 3; i++) tap(tracker.findViewById(ViewIds.tvBtnKick));
        // The watcher is built with the intent it was started with, and calling its onTaskRemoved
        // must leave no alarm scheduled.
        Robolectric.buildService(AppRemoveCallBackService.class, watcher).create().get().onTaskRemoved(new Intent());
        assertTrue("the alarm outlived the task", shadowOf(alarms).getScheduledAlarms().isEmpty());
        // The second tap on the same button stops the session.
        tap(start); // now the stop button
        settle();
        // the session, on the history page (frames run again: the session is over)
        ShadowChoreographer.setPaused(false);
        Activity page = openPage("{\"pagetype\":\"communityfetushistory\"}");
        TextView kicks = (TextView) whenShown(page, ViewIds.tvTotalKickCount);
        assertNotNull(text(page.getWindow().getDecorView()), kicks);
        // The history page must show the three kicks tapped during the session.
        assertEquals("3", kicks.getText().toString());
    }

    @Test
    public void twoKickSessionsDeletedBeforeEitherAnswerBothGo() throws Exception {
        for (int kicks = 4; kicks <= 6; kicks++) { // three sessions, the newest (6 kicks) listed first
            // A one-element array lets the anonymous callback hand the new session's id out of the
            // callback.
            String[] id = new String[1];
            new app.fetus.StartFetusKickSessionHelper(new app.fetus.StartFetusKickSessionHelper.StartSessionCallback() {
                @Override public void onSessionStarted(eltalia.parenting.network.model.fetus_movement.ModelStartFetusSession s) { id[0] = s.getFetusid(); }
                @Override public void onError(String message, int code) { }
            }).startSession("Asha Rao", "", "0");
            settle();
            new app.fetus.StopFetusKickSessionHelper(new app.fetus.StopFetusKickSessionHelper.StopSessionCallback() {
                @Override public void onStopSuccess(String success, String duration) { }
                @Override public void onError(String message, int code) { }
            }).stopSession(id[0], "" + kicks, "2026-12-15 10:1" + kicks + ":00", "00:10:00");
            settle();
        }
        Activity page = openPage("{\"pagetype\":\"communityfetushistory\"}");
        whenShown(page, ViewIds.tvTotalKickCount);
        app.fetus2.KickHistoryFragment history = (app.fetus2.KickHistoryFragment) ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof app.fetus2.KickHistoryFragment).findFirst().get();
        RecyclerView list = history.getView().findViewById(ViewIds.rvKidsHistory);
        // Reflection reads the fragment's historyAdapter field and then that object's
        // SwipeActionCallback listener field, which reaches the delete callback without a real
        // swipe gesture.
        java.lang.reflect.Field callback = app.fetus2.KickHistoryFragment.class.getDeclaredField("historyAdapter"), listener = app.ui2.SwipeActionCallback.class.getDeclaredField("listener");
        callback.setAccessible(true);
        listener.setAccessible(true);
        app.ui2.SwipeActionListener swipe = (app.ui2.SwipeActionListener) listener.get(callback.get(history)); // what a row's swiped-open delete button calls
        swipe.onRightSwiped(0); // the two newest, the second before the first's delete is answered
        swipe.onRightSwiped(1);
        // Only now do the answers to the two deletes come back.
        settle();
        java.util.ArrayList<?> rows = ((app.fetus2.FetusMovementHistoryAdapter) list.getAdapter()).getItems();
        // With the 6-kick and 5-kick sessions both gone, the 4-kick one is first. If either delete
        // were lost, row 0 would show 6 or 5 instead.
        assertEquals(4, ((eltalia.parenting.network.model.fetus_movement.ModelFetusMovementHistoryInfo) rows.get(0)).getKickCount());
    }

    @Test
    public void startInTheKickCountersNotificationBeginsASession() throws Exception {
        // Creates the service and sends it one start command carrying the "action.stopforeground"
        // intent; timerRunning is a static flag, read right after settling.
        ServiceFetusTracker tracker = Robolectric.buildService(ServiceFetusTracker.class, new Intent("action.stopforeground")).create().startCommand(0, 1).get();
        settle();
        assertTrue("the notification's Start began no session", ServiceFetusTracker.timerRunning);
        // Because timerRunning is static, the session timer is stopped before the test ends.
        tracker.stopSessionTimer();
    }

    @Test
    public void aFeedingTimerStartedAndStoppedIsSummed() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        Activity feeding = Start.open(IntentUtils.buildBreastFeedingIntent(host, false, ""));
        // The left side is picked before the timer is started.
        tap(feeding.findViewById(ViewIds.llLeftFeeding));
        tap(feeding.findViewById(ViewIds.tvStartTimer));
        // Idles 65 simulated seconds, and the start tap's settle adds five more, about 70 seconds
        // before the stop tap. That stays under two minutes, so the summary is expected as 01
        // minute and some seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        tap(feeding.findViewById(ViewIds.tvStopTimer));
        String shown = text(feeding.getWindow().getDecorView());
        // the summary lists the feed: a minute and some seconds on the timer (65 s idled plus the taps)
        assertTrue(shown, shown.matches("(?s).*" + feeding.getString(StringIds.left_breast) + " : 01:[0-5][0-9].*"));
        // a feed of an hour shows its hours
        tap(feeding.findViewById(ViewIds.llLeftFeeding));
        tap(feeding.findViewById(ViewIds.tvStartTimer));
        // 3605 idled seconds plus the start tap's five pass the hour by about ten seconds, so the
        // summary switches to hours, minutes and seconds: 01:00 and some seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3605));
        tap(feeding.findViewById(ViewIds.tvStopTimer));
        shown = text(feeding.getWindow().getDecorView());
        assertTrue(shown, shown.matches("(?s).*" + feeding.getString(StringIds.left_breast) + " : 01:00:[0-5][0-9].*"));
    }

    @Test
    public void aGrowthEntryWithoutMeasuresIsRefusedAndAGoodOneIsPlotted() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentUtils.startGrowthChartForResult(host, "5001", "0", null, 0, false, "", "", false, "", false, "");
        Activity chart = Start.open(startedFor(host, GrowthChartActivity.class).intent);
        tap(whenShown(chart, ViewIds.btnGrowthDetail));
        Dialog log = ShadowDialog.getLatestDialog();
        tap(log.findViewById(ViewIds.tvSave));
        // The empty save is refused with this toast and the dialog stays up.
        assertEquals("Please Enter valid information", ShadowToast.getTextOfLatestToast());
        assertTrue(log.isShowing());

        ((TextView) log.findViewById(ViewIds.etWeight)).setText("11.4");
        // A weight alone is enough for a save; the chart's text must then contain 11.4.
        tap(log.findViewById(ViewIds.tvSave));
        settle();
        String shown = text(chart.getWindow().getDecorView());
        assertTrue(shown, shown.contains("11.4"));
    }

    @Test
    public void aGrowthEntrysNoteIsKeptWithIt() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        String born = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(java.sql.Date.valueOf(LocalDate.now().minusMonths(33)));
        Activity schedule = Start.open(IntentUtils.buildVaccinationViewDetailIntent(host, "5001", "", born, ReminderFilter.SHOW_ALL, false, "", 0, 0, 0, ""));
        tap(whenShown(schedule, ViewIds.txtAddOrViewGrothDetail)); // a stage's growth entry
        Dialog log = ShadowDialog.getLatestDialog();
        ((TextView) log.findViewById(ViewIds.etWeight)).setText("11.4");
        ((TextView) log.findViewById(ViewIds.etNote)).setText("Weighed after her fever");
        // The weight and the note are saved together; reopening the same stage's entry must bring
        // the note back.
        tap(log.findViewById(ViewIds.tvSave));
        tap(whenShown(schedule, ViewIds.txtAddOrViewGrothDetail)); // the stage's entry opened again
        assertEquals("Weighed after her fever", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.etNote)).getText().toString());
    }

    @Test
    public void backOnAGrowthChartOpenedFromANotificationLinkOnlyGoesBack() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The chart is opened with a redirect URL, as a notification link opens it.
        IntentUtils.openGrowthChartWithRedirect(host, "5001", "0", null, 0, false, "", "", true, "", false, "", "http://127.0.0.1:8089/web/home.html");
        Activity chart = Start.open(shadowOf(host).getNextStartedActivity());
        chart.onBackPressed();
        assertTrue(chart.isFinishing());
        // Back must only finish the chart: it may start no other screen, such as the redirect
        // page.
        assertNull("back opened another screen as well", shadowOf(chart).getNextStartedActivity());
    }

    @Test
    public void theVaccinationTrackerPageOpensTheTrackerMenu() throws Exception {
        Activity tracker = openPage("{\"pagetype\":\"comunityvaccinationtracker\"}");
        assertTrue(tracker instanceof CommunityParentingTabMenusLandingActivity);
        // The tracker menu's fragment sits in the llbabyNames container.
        Fragment shown = ((CommunityParentingTabMenusLandingActivity) tracker).getSupportFragmentManager().findFragmentById(ViewIds.llbabyNames);
        assertTrue(String.valueOf(shown), shown instanceof CommunityVaccinationFragment);
        // the list of the signed-in user's children: Riya's card with her latest growth entry and her next doses
        settle();
        String list = text(tracker.findViewById(ViewIds.recycler_view));
        assertTrue(list, list.contains("Riya") && list.contains("12.1 Kg") && list.contains("BCG (Dose 1)"));
    }

    @Test
    public void thePregnancyTestScheduleFollowsTheExpectedChildsWeek() throws Exception {
        signInExpecting(186);
        Activity schedule = openPage("{\"pagetype\":\"communitypregnancyinspectionlanding\"}");
        String shown = text(schedule.getWindow().getDecorView());
        // 186 days before the due date is in week 14: the dating scan (weeks 6-9) is overdue, the other four are to come
        assertTrue(shown, shown.contains("Dating scan") && shown.contains("Growth scan"));
        // Three two-digit counts must appear in this order in the page text: 01, then 04, then 00.
        // The word boundaries keep them from matching inside longer numbers.
        assertTrue(shown, shown.matches("(?s).*\\b01\\b.*\\b04\\b.*\\b00\\b.*"));
    }

    @Test
    public void anOverdueTestMarkedDoneOnAHindiDeviceIsGivenOnItsDueDate() throws Exception {
        signInExpecting(186); // in week 14: the dating scan (weeks 6-9) is overdue
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("hi", "IN"));
        try {
            Activity schedule = openPage("{\"pagetype\":\"communitypregnancyinspectionlanding\"}");
            // The bars carry tags, and "1" is the dating scan's bar.
            tap(schedule.getWindow().getDecorView().findViewWithTag("1")); // the dating scan's bar
            Activity detail = Start.open(startedFor(schedule, PregnancyInspectionReportDetailActivity.class).intent);
            tap(detail.findViewById(ViewIds.tvMarkDoneOrViewDetail));
            ShadowActivity.IntentForResult asked = startedFor(detail, PregnancyInsceptionMarkDoneActivity.class);
            Activity markDone = Start.open(asked.intent);
            // The due date as shown under hi-IN, which is kept unchanged and saved.
            String due = ((TextView) markDone.findViewById(ViewIds.tvDate)).getText().toString();
            tap(markDone.findViewById(ViewIds.btnSaveTest)); // the shown due date kept
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // the saved message
            shadowOf(detail).receiveResult(asked.intent, shadowOf(markDone).getResultCode(), shadowOf(markDone).getResultIntent());
            tap(detail.findViewById(ViewIds.tvMarkDoneOrViewDetail)); // its details, read back from the server
            Activity details = Start.open(startedFor(detail, PregnancyInsceptionMarkDoneActivity.class).intent);
            // Read back from the server, the date must equal the one first shown, so the hi-IN
            // locale must not have changed it on the way.
            assertEquals(due, ((TextView) details.findViewById(ViewIds.tvDate)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aPregnancyTestReminderForLaterTodayTakesTheTimePicked() throws Exception {
        // The reminder adapter is run on its own in a bare activity, with one overdue test and one
        // reminder row already open for editing, so no server data is needed.
        eltalia.parenting.network.model.pregnancy_inspection.TestModel scan = new eltalia.parenting.network.model.pregnancy_inspection.TestModel();
        scan.setStatus(eltalia.parenting.network.model.pregnancy_inspection.TestModel.Status.OVERDUE);
        eltalia.parenting.network.model.pregnancy_inspection.ReminderModel reminder = new eltalia.parenting.network.model.pregnancy_inspection.ReminderModel();
        reminder.setSetShow(true); // the row open for editing
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        rows.setAdapter(new eltalia.parenting.app.pregnancy_inspection.PregnancyInspectionReminderAdapter(host,
                new java.util.ArrayList<>(java.util.List.of(reminder)), scan, null, ""));
        host.setContentView(rows);
        settle();
        Calendar today = Calendar.getInstance();
        pickDate(withId(rows, ViewIds.tvDate), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog(); // today's date asks for the time
        // 23:59 is later than the current time on any run outside the day's last minute, so the
        // row takes it as a time later today and shows it in 12-hour form.
        time.updateTime(23, 59);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("11:59 PM", ((TextView) withId(rows, ViewIds.tvTime)).getText().toString());
    }

    @Test
    public void theDietPlanAndTheDevelopmentStagesFollowTheChildsAge() throws Exception {
        riyaAged33Months(); // her plans run from the 6-month stage up to the 24-month one
        // Each page is opened through the router for child 5001, and its whole window's text is
        // collected.
        String diet = text(openPage("{\"pagetype\":\"communitydietplan\",\"child_id\":\"5001\"}").getWindow().getDecorView());
        assertTrue(diet, diet.contains("First foods at six months"));
        String development = text(openPage("{\"pagetype\":\"communitybabygrowthdevelopmentlanding\",\"child_id\":\"5001\"}").getWindow().getDecorView());
        assertTrue(development, development.contains("Two-word sentences"));
    }

    @Test
    public void theGrowthChartIsMailedToGoodAddressesOnlyAndFeedbackIsSent() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentUtils.startGrowthChartForResult(host, "5001", "0", null, 0, false, "", "", false, "", false, "");
        Activity chart = Start.open(startedFor(host, GrowthChartActivity.class).intent);
        tap(whenShown(chart, ViewIds.tvEmailChart));
        Activity email = Start.open(shadowOf(chart).getNextStartedActivity());
        TextView to = email.findViewById(ViewIds.etSenderEmailId);
        // The sender field is expected to start with the signed-in user's own address followed by
        // a comma.
        assertEquals("asha.rao@example.test,", to.getText().toString()); // her own address first
        // "nani@" has no domain part, so the second address is invalid.
        to.setText("asha.rao@example.test, nani@");
        tap(email.findViewById(ViewIds.btnSendEmail));
        assertTrue("a bad address was not refused", email.findViewById(ViewIds.tvErrorEmail).isShown());
        // After the refusal, no alert dialog may be showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        to.setText("asha.rao@example.test, nani.rao@example.test");
        tap(email.findViewById(ViewIds.btnSendEmail));
        // With both addresses valid, the alert's message must be the mail-shortly string.
        assertEquals(email.getString(StringIds.comm_vaccination_recieve_mail_shortly), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Activity feedback = openPage("{\"pagetype\":\"communityvaccinationfeedback\"}");
        tap(feedback.findViewById(ViewIds.relaySubmit));
        // Empty feedback gives a toast and keeps the screen open; once text is entered, the submit
        // closes it.
        assertEquals(feedback.getString(StringIds.validation_please_write_some_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(ViewIds.etFeedback)).setText("Please add the flu shot to the schedule");
        tap(feedback.findViewById(ViewIds.relaySubmit));
        assertTrue("the feedback was not sent", feedback.isFinishing());
    }

    @Test
    public void aReminderSetForADoseShowsOnTheSchedule() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        String born = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(java.sql.Date.valueOf(LocalDate.now().minusMonths(63))); // a child past his 4-year doses
        Activity schedule = Start.open(IntentUtils.buildVaccinationViewDetailIntent(host, "5002", "", born, ReminderFilter.SHOW_ALL, false, "", 0, 0, 0, ""));
        // whenShown waits until the dose row's reminder control has appeared.
        tap(whenShown(schedule, ViewIds.linLayItemVacChildAddOrEditReimder));
        ShadowActivity.IntentForResult asked = startedFor(schedule, ActivityVaccinationAddReminder.class);
        Activity reminders = Start.open(asked.intent);
        // none set yet: the screen opens a first reminder for an hour from now
        View list = reminders.findViewById(ViewIds.recyclerVaccinationAddReminder);
        // The offered date is kept so it can be looked for on the schedule afterwards.
        String date = ((TextView) withId(list, ViewIds.tvDate)).getText().toString();
        tap(withId(list, ViewIds.btnSave));
        reminders.onBackPressed();
        // Back after saving must set result code 6001, and that result is handed to the schedule
        // by hand below.
        assertEquals(6001, shadowOf(reminders).getResultCode());
        shadowOf(schedule).receiveResult(asked.intent, shadowOf(reminders).getResultCode(), shadowOf(reminders).getResultIntent());
        settle();
        String shown = text(schedule.findViewById(ViewIds.recyclerview_vertical));
        // The date is matched with a line break on each side, so it must be a whole line of the
        // collected text.
        assertTrue(shown, shown.contains(schedule.getString(StringIds.comm_vaccination_reminder_set_for)) && shown.contains("\n" + date + "\n"));
    }

    @Test
    public void aHindiDeviceSavesTheFirstReminderAsOffered() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("hi", "IN"));
        try {
            // A BCG dose with an empty due date, built by hand instead of loaded from the server.
            VaccinationInfoModel bcg = new VaccinationInfoModel();
            bcg.setChildId("5001");
            bcg.setStageId("1");
            bcg.setVaccineId("11");
            bcg.setDoseId("101");
            bcg.setVaccineTitle("BCG");
            bcg.setDoseTitle("Dose 1");
            bcg.setVaccineStatus("Overdue");
            bcg.setVaccineDueOn("");
            Activity host = Robolectric.setupActivity(Activity.class);
            IntentUtils.startVaccinationAddReminderForResult(host, bcg);
            Activity reminders = Start.open(startedFor(host, ActivityVaccinationAddReminder.class).intent);
            View list = reminders.findViewById(ViewIds.recyclerVaccinationAddReminder);
            String date = ((TextView) withId(list, ViewIds.tvDate)).getText().toString();
            tap(withId(list, ViewIds.btnSave));
            reminders.onBackPressed();
            assertEquals("the reminder was not saved", 6001, shadowOf(reminders).getResultCode());
            // The date saved must be exactly the one first offered, under hi-IN too.
            assertEquals(date, shadowOf(reminders).getResultIntent().getStringExtra("reminder_date"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aVaccineTitleEndingInASpaceOpensItsMarkScreen() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The vaccine title is passed as "BCG " with a trailing space; the mark screen must show
        // it without the space.
        IntentUtils.startMarkVaccinationForResult(host, "5001", "101", "1", "11", false, "", "BCG ", "", "Overdue", false, false, false, "", "", "", 0, 0, 0);
        Activity mark = Start.open(startedFor(host, ActivityMarkVaccinationStatus.class).intent);
        assertEquals("BCG", ((TextView) mark.findViewById(ViewIds.tvDoseTitle)).getText().toString());
    }

    @Test
    public void aDosesReportPictureIsShownAgainWhenItsScreenIsMadeAgain() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentUtils.startMarkVaccinationForResult(host, "5001", "101", "1", "11", false, "", "BCG", "", "Overdue", false, false, false, "", "", "", 0, 0, 0);
        // An ActivityController, unlike Start.open, can recreate the screen afterwards.
        org.robolectric.android.controller.ActivityController<ActivityMarkVaccinationStatus> mark =
                Robolectric.buildActivity(ActivityMarkVaccinationStatus.class, startedFor(host, ActivityMarkVaccinationStatus.class).intent).setup();
        settle();
        mark.get().onImageSelected("http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/memories/images/1.jpg", "", "200", null); // a report uploaded
        tap(mark.get().findViewById(ViewIds.ivVaccinationReport)); // the report's picture, full size
        mark.recreate(); // turned: the system makes the picture's dialog again
        settle();
        // After recreation the newest dialog must again contain the full-size picture view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.ivCommunityProfileImage));
    }

    @Test
    public void theWeekByWeekGuideShowsTheExpectedChildsWeek() throws Exception {
        signInExpecting(186);
        Activity guide = openPage("{\"pagetype\":\"communitypregnancyweekbyweek\"}");
        String shown = text(guide.getWindow().getDecorView());
        // 186 days before the due date is in week 14, the start of the second trimester
        assertTrue(shown, shown.contains("The second trimester") && shown.contains("Your anomaly scan") && !shown.contains("The first trimester"));
    }

    @Test
    public void theBabySizeComparisonStartsFromTheExpectedDueDate() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        // Makes up to 50 network waits until the profile's full name shows that the second account
        // has loaded.
        for (int i = 0; i < 50 && !UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).getFullName().startsWith("Vikram"); i++) Start.waitForNetwork(); // his details still on their way
        // This link carries pregnancyCurrentWeek 14.
        Activity comparison = openPage("{\"pagetype\":\"communitybabysizecomparisonlanding\",\"pregnancyCurrentWeek\":\"14\"}");
        Bundle started = find(comparison.getWindow().getDecorView(), ReactRootView.class).getAppProperties();
        assertEquals("communitybabysizecomparisonlanding", started.getString("PAGE_TYPE"));
        assertTrue(new JSONObject(started.getString("propsParam")).getBoolean("isLoggedIn"));
        // the page gets the payload the screen builds: the link's week, beside the expecting date of his first child
        JSONObject expecting = new JSONObject(started.getString("defaultData"));
        assertEquals("14", expecting.getString("week"));
        // Only the key's presence is checked, not its value.
        assertTrue(expecting.toString(), expecting.has("expectingdate"));
        String shown = text(comparison.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Baby Size Comparison for Vikram"));
        // a link without a week: the screen's own fallback week
        comparison = openPage("{\"pagetype\":\"communitybabysizecomparisonlanding\"}");
        started = find(comparison.getWindow().getDecorView(), ReactRootView.class).getAppProperties();
        // A link with no week must give week "4".
        assertEquals("4", new JSONObject(started.getString("defaultData")).getString("week"));
    }

    @Test
    public void theMealPlannerShowsTheDayOfMealsForTheChildsAge() throws Exception {
        // riyaAged33Months returns the saved birth date as a string, which is parsed back here
        // with the same pattern.
        LocalDate born = LocalDate.parse(riyaAged33Months(), java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        Activity planner = openPage("{\"pagetype\":\"communitymealplanner\",\"child_id\":\"5001\",\"requestURL\":\"http://127.0.0.1:8089/babyMealPlan/?childid=5001\"}");
        String shown = text(planner.getWindow().getDecorView());
        // Riya is at the 24-month stage: the page the planner loads, as her mother, lists its meals
        long months = java.time.Period.between(born, LocalDate.now()).toTotalMonths();
        assertTrue(shown, shown.contains("Riya, " + months + " months") && shown.contains("Besan chilla"));
    }

    @Test
    public void aChildsBirthdayTodayShowsOnTheMemoriesFeedAndInThePopUp() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        // a daughter born two years ago today, added as the profile adds a child, seen from the next sign-in
        ChildDetailsModel2 tara = new ChildDetailsModel2();
        tara.setChildName("Tara");
        tara.setGender("Female");
        tara.setDateOfBirth(new SimpleDateFormat("dd-MMM-yyyy").format(java.sql.Date.valueOf(LocalDate.now().minusYears(2))));
        // Both callbacks are empty, so the test does not see the outcome; settle gives the add
        // time to finish, and the sign-in below reloads the children.
        new AddChildDetailsHelper(new AddChildDetailsHelper.AddChildDetailsCallback() {
            @Override
            public void onChildAdded(boolean success, int result) {
            }

            @Override
            public void onChildError(int errorCode, String errorMessage) {
            }
        }).addChild(UserProfileManager.getInstance().getUserId(), tara, "ParentingToolsJobsTest");
        settle();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        // the memories feed, as the app opens it after a memory is uploaded
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentUtils.startParentingTabMenus(host, "memories", "", false);
        Activity memories = Start.open(shadowOf(host).getNextStartedActivity());
        settle();
        String strip = text(memories.getWindow().getDecorView());
        // The memories page must greet the child and show her age in years.
        assertTrue(strip, strip.contains("Happy Birthday Tara") && strip.contains("Tara's 2 years"));
        AppUtils.showBirthdayPopup(memories, 1, "", false);
        settle();
        String popup = text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(popup, popup.contains("Happy Birthday Tara")); // its other lines show with a link, which these messages don't carry
    }

    @Test
    public void theFetalDevelopmentOpensOnTheExpectedChildsWeekAndItsVideoPlays() throws Exception {
        signInExpecting(186); // in week 14
        Activity development = openPage("{\"pagetype\":\"communityweekfetaldevelopment\"}");
        settle();
        String shown = text(development.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Common current weeks"));
        // For this pregnancy the adapter must report 13 as its current week.
        assertEquals(13, ((FetusWeekAdapter) ((RecyclerView) development.findViewById(ViewIds.recyclerView)).getAdapter()).getCurrentWeek());
        Activity video = openPage("{\"pagetype\":\"communityfetalvideolanding\"}");
        for (int i = 0; i < 60 && find(video.getWindow().getDecorView(), CustomExoPlayerView.class) == null; i++) settle(); // the videos still on their way
        // of the seeded videos the player gets the webm one, its address made https as the app makes it
        CustomExoPlayerView player = find(video.getWindow().getDecorView(), CustomExoPlayerView.class);
        assertNotNull("no player", player);
        assertEquals("https://127.0.0.1:8089/tools/videos/fetal-development.webm", player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void theFetalDevelopmentSharesItsWeekBeforeItsImagesLoad() throws Exception {
        // offline: the week images never load
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network set, the page opens without its week images.
        Activity development = openPage("{\"pagetype\":\"communityweekfetaldevelopment\"}");
        tap(development.findViewById(ViewIds.tv3d)); // a scan tab with no image to show yet
        tap(development.findViewById(ViewIds.shareAction));
        // Started activities are drained until the Share screen turns up, skipping any others.
        Intent share = shadowOf(development).getNextStartedActivity();
        while (share != null && !Share.class.getName().equals(share.getComponent().getClassName())) share = shadowOf(development).getNextStartedActivity();
        assertNotNull("the week was not shared", share);
        // The shared model must carry week "1".
        assertEquals("1", ((ShareModel) share.getSerializableExtra(Share.EXTRA_SHARE_MODEL)).getWeek());
    }

    /** Signs in as Vikram with his expected child due that many days from today; returns the due date. */
    private static String signInExpecting(int daysAhead) throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        UserProfileManager profile = UserProfileManager.getInstance(RuntimeEnvironment.getApplication());
        // Makes up to 100 network waits for the expected child, then fails if there is still none.
        for (int i = 0; i < 100 && profile.getExpectedChild() == null; i++) Start.waitForNetwork(); // his details still on their way
        assertNotNull("Vikram has no expected child", profile.getExpectedChild());
        // The due date is stored as the expected child's birth date, daysAhead days from today,
        // and the sign-in inside saveBirthDate reads it back.
        return saveBirthDate(login, "vikram.s@example.test", "Vik!ram77", profile.getExpectedChild(), LocalDate.now().plusDays(daysAhead));
    }

    /** Riya (Asha's child 5001) born 33 months before today; returns her birth date. */
    private static String riyaAged33Months() throws Exception {
        UserProfileManager profile = UserProfileManager.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && profile.getChildById("5001") == null; i++) Start.waitForNetwork(); // her details still on their way
        assertNotNull("Asha has no child 5001", profile.getChildById("5001"));
        // A fresh login screen is used for the sign-in that follows the save.
        return saveBirthDate(StartPathTest.loginScreen(), "asha.rao@example.test", "Asha#2024", profile.getChildById("5001"), LocalDate.now().minusMonths(33));
    }

    /**
     * Saves the child's birth (or due) date as the profile's edit of it saves it (ChildDetailsUpdateHelper) and signs in
     * again, which reads it back. Returns the date as the app keeps it.
     */
    private static String saveBirthDate(AccLoginRegister login, String email, String password, ChildDetailsModel2 child, LocalDate date) throws Exception {
        UserProfileManager profile = UserProfileManager.getInstance(RuntimeEnvironment.getApplication());
        // Dates are kept as dd-MMM-yyyy with English month names; java.sql.Date.valueOf turns the
        // LocalDate into a Date at local midnight.
        String saved = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(java.sql.Date.valueOf(date));
        // The update answers asynchronously; the reference carries the response out of the
        // callback for the poll below.
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new ChildDetailsUpdateHelper(RuntimeEnvironment.getApplication(), child, child.getChildName(), saved, child.getGender(), profile.getAuth(), new ApiListener() {
            @Override
            public void onJsonResponse(JSONObject response) {
                answer.set(response);
            }

            @Override
            public void onError(VolleyError error) {
                // A server error is turned into an AssertionError thrown from the callback.
                throw new AssertionError(error);
            }
        });
        // Makes up to 100 network waits for the update's answer, then fails if none came.
        for (int i = 0; i < 100 && answer.get() == null; i++) Start.waitForNetwork();
        assertNotNull("the date was not saved", answer.get());
        login.onLoginResult(0, StartPathTest.signIn(login, email, password));
        String id = String.valueOf(child.getChildId());
        // After signing in again, waits until the profile's copy of the child carries the saved
        // date string, not just until the child is present.
        for (int i = 0; i < 100 && (profile.getChildById(id) == null || !saved.equals(profile.getChildById(id).getDateOfBirth())); i++) Start.waitForNetwork();
        assertEquals(saved, profile.getChildById(id).getDateOfBirth());
        return saved;
    }

    /** Opens a community page as the app's router does for a {"communityAppUrl":[PAGE]} link. */
    private static Activity openPage(String pageJson) throws Exception {
        // Parses the page JSON the way the router does, then lets ActivityRedirectionUtils choose
        // and start the screen from a bare activity. Unlike GamificationJobsTest's version, only
        // the activity's queue is checked and nothing settles after opening.
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "ParentingToolsJobsTest");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the page opened nothing", next);
        return Start.open(next);
    }

    /** Picks the date in the date dialog the field opens. */
    private static void pickDate(View field, int year, int month, int day) {
        tap(field);
        // The picker must be the newest dialog, which is the one the tap opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, the form DatePickerDialog takes.
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the number in the number dialog the field opens. */
    private static void pickNumber(View field, int value) {
        tap(field);
        // The number dialog must be the newest dialog; its picker is set directly and Done
        // confirms the value.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(ViewIds.dialog_number_picker)).setValue(value);
        tap(dialog.findViewById(ViewIds.tvDone));
    }

    /** The next screen started (for a result or not) of that class, skipping the others. */
    private static ShadowActivity.IntentForResult startedFor(Activity screen, Class<? extends Activity> wanted) {
        // The skipped screens' components are collected so that a failure lists what did start.
        StringBuilder others = new StringBuilder();
        for (ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult(); next != null;
             next = shadowOf(screen).getNextStartedActivityForResult()) {
            // Intents with no component are skipped, as are screens of any other class.
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(wanted.getName())) return next;
            others.append(' ').append(next.intent.getComponent());
        }
        throw new AssertionError("nothing started " + wanted.getSimpleName() + ", only" + others);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, pre-order: the view itself counts and the first match wins.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown view of the screen with that id, once it shows (its data may still be on the way). */
    private static View whenShown(Activity screen, int id) {
        // Makes up to 60 settles, five simulated seconds each. The result is null if the view
        // never shows, which tap then reports as nothing to tap.
        for (int i = 0; i < 60 && withId(screen.getWindow().getDecorView(), id) == null; i++) settle();
        return withId(screen.getWindow().getDecorView(), id);
    }

    /** The first shown view under root with that id. */
    private static View withId(View root, int id) {
        // isShown requires this view and every ancestor to be visible and attached to a window, so
        // hidden copies of the same layout are passed over.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view and lets what it started run, with time for the local server's answers. */
    private static void tap(View view) {
        assertNotNull("nothing to tap", view);
        // Clicks the view and then settles, so the screens, dialogs and requests the click started
        // are in place before the next step.
        view.performClick();
        settle();
    }

    private static void settle() {
        // Five rounds, each moving the main looper's clock on by one second and then calling
        // Start.waitForNetwork.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Start.texts fills the builder from the view tree, and the whole collected text is
        // returned as one string.
        Start.texts(view, out);
        return out.toString();
    }
}
