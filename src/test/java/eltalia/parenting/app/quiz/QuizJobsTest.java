/*
 * End-to-end Robolectric tests of the quiz screens against the local server's quiz data: the hub
 * and its tabs, playing a quiz, the result with its coupon or sorry dialog, the leaderboard,
 * certificates, rewards and reminders. Each test initialises the app and signs in, then opens a
 * screen by intent and follows the screens it starts through next(). The helpers build on one
 * another: hub() opens QuizBaseActivity, row() waits until a hub row is laid out, tap() clicks and
 * settles, and next() opens whatever activity the screen started. quizOf, result, board and play
 * are composed from these. The static playing controller holds the questions screen from play()
 * until the @After step destroys it. Where the app works on other threads (the countdown, moving
 * between questions, downloads), real sleeps are combined with settle().
 */
package eltalia.parenting.app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources2.ViewIds;
import coupon.dialog.CouponSorryDialog;
import coupon.dialog.CouponVoucherDialogFragment;
import bootstrap.AppBootstrap;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.quiz_questions.QuizFinalQnsn;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.quiz.my_rewards_and_coupons.MyRewardsAndCouponsActivity;
import eltalia.parenting.app.quiz.quiz_certificate.DallaLorActivity;
import eltalia.parenting.app.quiz.quiz_detail_page.QuizDetailPageActivity;
import eltalia.parenting.app.quiz.quiz_leaderboard.QuizLeaderboardActivity;
import eltalia.parenting.app.quiz.quiz_set_reminder.QuizManageReminderActivity;
import eltalia.parenting.app.quiz.quiz_questions.QuizQsnsActivity;
import eltalia.parenting.app.quiz.quiz_result.QuizResultPageActivty;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** The quiz hub, playing a quiz to its score and coupon, the leaderboard and reminders, against the local server's quiz seed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuizJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class; every test's screens reach it on the default port.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        AccLoginRegister login = StartPathTest.loginScreen();
        // This signs in the seeded user whose id is 1001, the id that the leaderboard and
        // certificate assertions expect.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    /** The questions screen being played: destroyed after the test, so its question timers stop. */
    private static ActivityController<QuizQsnsActivity> playing;

    @After
    public void stopPlaying() {
        // Resetting to null ensures that a later test that never calls play() does not tear down
        // this controller a second time.
        if (playing != null) playing.pause().stop().destroy();
        playing = null;
    }

    @Test
    public void hubListsActiveQuizzesThenExpiredOnes() throws Exception {
        Activity hub = hub();
        // The hub's default tab lists only active quizzes, so the expired quiz's category must not
        // appear yet.
        String shown = text(hub);
        assertTrue(shown, shown.contains("Category: Parenting"));
        assertFalse(shown, shown.contains("Category: Baby Care") || shown.contains("Category: Nutrition"));

        // The tab tap swaps the list inside the same hub, so the same activity is read again and
        // no new screen is started.
        tap(row(hub, 1).findViewById(ViewIds.llTab3)); // the header's history tab
        shown = text(hub);
        assertTrue(shown, shown.contains("Category: Baby Care"));
        assertFalse(shown, shown.contains("Category: Parenting") || shown.contains("Category: Nutrition"));
    }

    @Test
    public void aQuizPlayedFromItsQuestionsReachesItsScore() throws Exception {
        // play() walks from the hub through the detail page and the countdown, and it stores the
        // questions controller in playing for teardown.
        Activity questions = play();
        String shown = text(questions);
        assertTrue(shown, shown.contains("At what age do most babies start walking?") && shown.contains("12 months"));
        // The positions start at zero for both the question and the option; pick returns once the
        // pager has moved past this question.
        pick(questions, 0, 1); // 12 months, right
        assertTrue(text(questions).contains("How many milk teeth does a child have?"));
        pick(questions, 1, 1); // 20, right
        pick(questions, 2, 1); // nuts, wrong: the last answer submits the quiz
        // No fourth question follows, so the activity that the questions screen started is the
        // result page.
        Activity result = next(questions);
        assertEquals(QuizResultPageActivty.class, result.getClass());
        assertTrue(text(result), text(result).contains("2 of 3 right"));
    }

    @Test
    public void twoRightAnswersAndOneWrongScoreTwoAndWinTheCoupon() throws Exception {
        // the answers as the questions screen hands them to the result screen: question id -> picked option
        Activity result = result("[{\"1001\":\"1\"},{\"1002\":\"1\"},{\"1003\":\"1\"}]");
        // Each answer map sends "1" for one question id, and the expected 2 of 3 means that option
        // 1 is the right answer for questions 1001 and 1002 but not for 1003, which matches the
        // played test above.
        assertTrue(text(result), text(result).contains("2 of 3 right"));
        // dialogText looks through the fragment manager for a shown fragment of this class and
        // throws AssertionError if there is none.
        String coupon = dialogText(result, CouponVoucherDialogFragment.class);
        assertTrue(coupon, coupon.contains("QUIZ200") && coupon.contains("Flat 200 off on toys"));
    }

    @Test
    public void submittingWithNoAnswerPickedScoresNothingAndShowsTheSorryDialog() throws Exception {
        // An empty string for each question id stands for an unanswered question, so the score has
        // no right answer.
        Activity result = result("[{\"1001\":\"\"},{\"1002\":\"\"},{\"1003\":\"\"}]");
        assertTrue(text(result), text(result).contains("0 of 3 right"));
        assertNotNull(dialogText(result, CouponSorryDialog.class));
        // Besides the sorry dialog being present, no coupon fragment may be added at all, whether
        // it is shown or not.
        assertTrue(((FragmentActivity) result).getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CouponVoucherDialogFragment));
    }

    @Test
    public void theLeaderboardRanksTheSeededPlayersByRightAnswersThenTime() throws Exception {
        Activity board = board();
        assertEquals(QuizLeaderboardActivity.class, board.getClass());
        String shown = text(board);
        // Positions in the collected text give the on-screen order; a missing name yields -1,
        // which fails the chain of comparisons below.
        int asha = shown.indexOf("Asha Rao"), meera = shown.indexOf("Meera Shah"), kavya = shown.indexOf("Kavya Iyer");
        assertTrue(shown, asha >= 0 && asha < kavya && kavya < meera); // 5 right; 4 in 50 s; 4 in 60 s
        assertTrue(shown, shown.contains("5/5") && shown.contains("4/5"));
    }

    @Test
    public void theLeaderboardShowsTheUsersOwnLineBeforeTheOtherPlayers() throws Exception {
        Activity board = board();
        RecyclerView rows = board.findViewById(ViewIds.rvLeaderboardWinnerParticipant);
        StringBuilder after = new StringBuilder(); // the rows after the winners' separator
        boolean separated = false;
        // Rows below the screen have no view holder, so each one is scrolled to and settled before
        // its text is read.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (separated) {
                rows.scrollToPosition(i);
                settle();
                Start.texts(rows.findViewHolderForAdapterPosition(i).itemView, after);
            }
            // The flag is set after the row is processed, so the separator row itself (view type
            // 3) is not collected, only the rows after it.
            separated |= rows.getAdapter().getItemViewType(i) == 3;
        }
        String shown = after.toString();
        assertTrue(shown, shown.startsWith("Asha Rao") && shown.contains("5/5")); // her own line (1001, the signed-in user)
        // indexOf from index 1 returning -1 proves the user's name occurs only once, at the very
        // start.
        assertTrue(shown, shown.indexOf("Divya Nair") > 0 && shown.indexOf("Asha Rao", 1) < 0); // then the others, not her again
    }

    @Test
    public void theLeaderboardOfAQuizNotPlayedYetNamesTheUserWithoutAScore() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        // Signing in again replaces the session set up by startApp with a user that no test has
        // played as.
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77")); // no quiz test plays as him
        Activity hub = hub();
        // Row 2 is the quiz card these tests use; tapping its image starts the quiz's detail page.
        Activity detail = next(tap(hub, row(hub, 2).findViewById(ViewIds.ivQuizImage))); // the active quiz
        Activity board = next(tap(detail, detail.findViewById(ViewIds.tvViewLeaderBoard)));
        assertEquals(QuizLeaderboardActivity.class, board.getClass());
        String shown = text(board);
        assertTrue(shown, shown.contains("Vikram S") && shown.contains("0/3")); // his own line, with no right answer yet
    }

    @Test
    public void theLeaderboardsViewCertificateOpensTheWinnersOwnCertificate() throws Exception {
        Activity board = board(); // the expired quiz, which the signed-in user (1001) won
        // The started intent is inspected rather than opened, so the test checks only the target
        // screen and its CERTIFICATE_ID extra.
        tap(board.findViewById(ViewIds.rtViewCertificate));
        Intent started = shadowOf(board).getNextStartedActivity();
        assertNotNull("the view certificate tap opened nothing", started);
        assertEquals(DallaLorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("CERTIFICATE_ID"));
    }

    @Test
    public void anActiveQuizCardOffersItsActionsAndReminder() throws Exception {
        View card = row(hub(), 2); // the active quiz
        assertEquals(View.VISIBLE, card.findViewById(ViewIds.llBottomAction).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(ViewIds.reminder_layout).getVisibility());
    }

    @Test
    public void theClubCashTabListsWhatTheUserWon() throws Exception {
        Activity hub = hub();
        IntentUtils.startMyRewards(hub, false, "");
        Activity rewards = next(hub);
        String shown = text(rewards); // the club cash tab is the first
        assertTrue(shown, shown.contains("Baby Sleep Basics") && shown.contains("\u20B9 100")); // her win in the expired quiz
        assertTrue(shown, shown.contains("Total Club Cash earned on Acme Family  \u20B9 100"));
    }

    @Test
    public void aWinnersCertificateIsSavedAsAPdfFile() throws Exception {
        Activity hub = hub();
        tap(row(hub, 1).findViewById(ViewIds.llTab3)); // the expired quiz, whose winners are declared
        // The tab tap above makes row 2 the expired quiz, so quizOf hands back that quiz's model.
        ModelQuiz expired = quizOf(hub);
        // as the leaderboard's "view certificate" opens the signed-in winner's certificate (seeded player 1001)
        IntentUtils.startQuizCertificate(hub, expired.getQuizName(), expired.getQuizCategory(), expired.getQuizId(), "1001", false, "", 100, 5, 5);
        Activity certificate = next(hub);
        assertEquals(DallaLorActivity.class, certificate.getClass());
        // The test expects this exact file name in the app's storage directory: the fixed title
        // followed by the quiz name.
        File saved = new File(AppUtils.getStorageDirectoryPath(certificate), "Certificate of Completion " + expired.getQuizName());
        // Up to 60 rounds of a 0.5 s sleep plus a settle, which gives the download at least 30 s
        // of real time before the assertion.
        for (int i = 0; i < 60 && !saved.isFile(); i++) {
            Thread.sleep(500); // the download runs on its own thread
            settle();
        }
        assertTrue("no certificate at " + saved, saved.isFile());
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF decodes without loss
        // and its header and text can be searched.
        String pdf = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains(expired.getQuizName()) && pdf.contains("Asha Rao") && pdf.contains("Rank 1, 5 of 5 right"));
    }

    @Test
    public void theDownloadOfACertificateOpenedOfflineKeepsTheScreenOpen() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startQuizCertificate(from, "Baby Sleep Basics", "Baby Care", "103", "1001", false, "", 100, 5, 5);
        // The network is removed after the intent is built but before the screen opens, so the
        // certificate screen starts offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null); // offline: nothing loads
        Activity certificate = next(from);
        java.util.ArrayList<View> arrow = new java.util.ArrayList<>();
        // The download control is located by its arrow text, and its parent view is tapped.
        certificate.getWindow().getDecorView().findViewsWithText(arrow, "\u2193", View.FIND_VIEWS_WITH_TEXT);
        tap((View) arrow.get(0).getParent()); // the title bar's download
        assertFalse(certificate.isFinishing());
    }

    @Test
    public void aClosedCertificateScreenNoLongerListensForDownloads() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startQuizCertificate(from, "Baby Sleep Basics", "Baby Care", "103", "1001", false, "", 100, 5, 5);
        // The screen is taken through its whole lifecycle to destroy, and the application's
        // receivers are checked afterwards; a receiver whose enclosing class is DallaLorActivity
        // is one of that screen's own.
        Robolectric.buildActivity(DallaLorActivity.class, shadowOf(from).getNextStartedActivity()).setup().pause().stop().destroy();
        assertTrue("the closed screen's download receiver is still registered", shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()
                .stream().noneMatch(r -> r.broadcastReceiver.getClass().getEnclosingClass() == DallaLorActivity.class));
    }

    @Test
    public void aReminderSetFromTheResultIsKeptForTheQuiz() throws Exception {
        // These answers give 2 of 3 right by the same answer key as the coupon test.
        QuizResultPageActivty result = (QuizResultPageActivty) result("[{\"1001\":\"1\"},{\"1002\":\"0\"},{\"1003\":\"1\"}]");
        View remindMe = result.findViewById(ViewIds.reminder_layout);
        assertTrue(text(result), remindMe.isShown() && text(result).contains("Remind me"));
        tap(remindMe);
        Activity reminder = next(result);
        assertEquals(QuizManageReminderActivity.class, reminder.getClass());
        // Each call to quizOf opens a new hub, so the model reflects what the server reports at
        // that moment, both before and after the save.
        assertFalse("no reminder yet", quizOf(hub()).getIsReminderSet());
        tap(reminder.findViewById(ViewIds.btnSave));
        ModelQuiz quiz = quizOf(hub());
        assertTrue("the reminder was not kept", quiz.getIsReminderSet());
        // The kept reminder must parse in the yyyy-MM-dd HH:mm:ss pattern and must fall after the
        // current time.
        assertTrue(quiz.getRemindMe(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(quiz.getRemindMe()).after(new Date()));
    }

    @Test
    public void aReminderTimeIsPickedForAQuizWithoutAStartDate() throws Exception {
        // The reminder screen is opened straight from a bare activity with IntentUtils, not
        // through the hub.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startQuizManageReminder(from, "Toddler Milestones", "1", "Parenting", "101", "", "2026-01-01 08:00:00", "2026-01-02 00:00:00", false, "");
        Activity reminder = next(from);
        tap(reminder.findViewById(ViewIds.tvTime));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set to 23:59, and the label is expected to begin with 11:59, which is the
        // 12-hour form of that time.
        picker.updateTime(23, 59);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String time = ((TextView) reminder.findViewById(ViewIds.tvTime)).getText().toString();
        assertTrue(time, time.startsWith("11:59"));
    }

    @Test
    public void aWonCouponIsListedUnderMyRewards() throws Exception {
        Activity result = result("[{\"1001\":\"1\"},{\"1002\":\"1\"},{\"1003\":\"1\"}]");
        IntentUtils.startMyRewards(result, false, ""); // the coupon dialog's "My Rewards & Coupons" link
        Activity rewards = next(result);
        assertEquals(MyRewardsAndCouponsActivity.class, rewards.getClass());
        ((ViewPager) rewards.findViewById(ViewIds.vpRewardAndCouponPager)).setCurrentItem(1); // the coupons tab
        settle();
        String shown = text(rewards);
        assertTrue(shown, shown.contains("QUIZ200") && shown.contains("Flat 200 off on toys"));
    }

    /** The text of the shown dialog fragment of that class. */
    private static String dialogText(Activity screen, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // The fragment's own view is used when it has one; otherwise, for a DialogFragment
            // that has a dialog, the dialog window's decor view is used; any other case yields
            // null and the fragment is skipped.
            View shown = f.getView() != null || !(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null
                    ? f.getView() : ((DialogFragment) f).getDialog().getWindow().getDecorView();
            if (type.isInstance(f) && shown != null) {
                StringBuilder out = new StringBuilder();
                Start.texts(shown, out);
                return out.toString();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The quiz of the hub's first row, as the hub hands it on to the quiz's page. */
    private static ModelQuiz quizOf(Activity hub) {
        // The card tap only records the detail intent; the intent is read back and never opened,
        // so no detail page is created.
        tap(row(hub, 2).findViewById(ViewIds.ivQuizImage));
        Intent detail = shadowOf(hub).getNextStartedActivity();
        // The model travels as a Serializable under MODEL_QUIZ inside the BUNDLE extra.
        return (ModelQuiz) detail.getBundleExtra("BUNDLE").getSerializable("MODEL_QUIZ");
    }

    /** The result screen as the questions screen opens it (IntentUtils.startQuizResult) with these answers. */
    private static Activity result(String answers) throws Exception {
        Activity hub = hub();
        ModelQuiz quiz = quizOf(hub);
        // The played quiz has 3 questions, a minimum of "0" answers and a play time of 21 seconds;
        // only the answers change between the tests.
        QuizFinalQnsn played = new QuizFinalQnsn();
        played.setQuizId(quiz.getQuizId());
        played.setMinimumAns("0");
        played.setQuizPlaytime("00:00:21");
        played.setTotalQsns("3");
        played.setUserAnswer(answers);
        IntentUtils.startQuizResult(hub, quiz, played);
        return next(hub);
    }

    /** The expired quiz's leaderboard, as its page's "view leaderboard" opens it from the hub's history tab. */
    private static Activity board() throws Exception {
        Activity hub = hub();
        // The history tab must be selected first, so that row 2 becomes the expired quiz, which
        // has a declared result.
        tap(row(hub, 1).findViewById(ViewIds.llTab3)); // the expired quiz, whose result is declared
        Activity detail = next(tap(hub, row(hub, 2).findViewById(ViewIds.ivQuizImage)));
        return next(tap(detail, detail.findViewById(ViewIds.tvViewLeaderBoard)));
    }

    /** The hub as the app opens it (IntentUtils.startQuizBase). */
    private static Activity hub() throws Exception {
        // These are the extras that the hub reads: tab 0, no redirect URL, not from a notification
        // and no menu name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizBaseActivity.class)
                .putExtra("key_selected_tab", 0).putExtra("key_redirection_url", "").putExtra("from_notification", false)
                .putExtra("key_personalization_top_menu_name", "");
        return Start.open(intent);
    }

    /** From the hub: the active quiz's detail page, its start button, the 3-2-1 countdown, the questions. */
    private static Activity play() throws Exception {
        Activity hub = hub();
        Activity detail = next(tap(hub, row(hub, 2).findViewById(ViewIds.ivQuizImage)));
        assertEquals(QuizDetailPageActivity.class, detail.getClass());
        assertEquals("an active quiz offers its start", View.VISIBLE, detail.findViewById(ViewIds.llStartQuiz).getVisibility());
        tap(detail.findViewById(ViewIds.llStartQuizBtn));
        Intent started = null;
        // Up to 30 rounds, each a 1 s real sleep plus a settle, are spent waiting for the
        // countdown to start the questions screen.
        for (int i = 0; i < 30 && started == null; i++) {
            Thread.sleep(1000); // the countdown ticks on a timer thread
            settle();
            // screens an earlier test's pages started on their timers come first in the shared queue
            for (Intent next; started == null && (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
                if (QuizQsnsActivity.class.getName().equals(next.getComponent().getClassName())) started = next;
            }
        }
        assertNotNull("the questions did not start", started);
        // The activity is built through a controller rather than Start.open, so that stopPlaying
        // can run its teardown.
        playing = Robolectric.buildActivity(QuizQsnsActivity.class, started).setup();
        settle();
        return playing.get();
    }

    /** Picks the option of the question, as a tap on its row, and waits for the next question (or the result):
     *  at most 5 s of real time, less than the question's timer (15 s of real time), so only the pick can move on. */
    private static void pick(Activity questions, int question, int option) throws Exception {
        RecyclerView pager = questions.findViewById(ViewIds.horizontal_scrollview_qsns);
        View row = null;
        // Only pager children that are attached are searched; a child matches when its adapter
        // position equals the question and its option list already holds a view holder for the
        // option.
        for (int i = 0; i < pager.getChildCount() && row == null; i++) {
            RecyclerView options = pager.getChildAt(i).findViewById(ViewIds.rvTextOption);
            if (pager.getChildAdapterPosition(pager.getChildAt(i)) == question && options.findViewHolderForAdapterPosition(option) != null) {
                row = options.findViewHolderForAdapterPosition(option).itemView;
            }
        }
        StringBuilder seen = new StringBuilder();
        // The positions currently on screen are collected only to explain a failure in the message
        // below.
        for (int i = 0; i < pager.getChildCount(); i++) seen.append(pager.getChildAdapterPosition(pager.getChildAt(i))).append(' ');
        assertNotNull("question " + question + " is not shown; shown: " + seen, row);
        tap(row.findViewById(ViewIds.llTextOption));
        long end = System.currentTimeMillis() + 5000;
        // The wait ends when the pager's first fully visible item has moved past this question,
        // when a screen has started (the result), or when 5 s have passed.
        while (System.currentTimeMillis() < end && ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= question
                && shadowOf(questions).peekNextStartedActivity() == null) { // after the last question, the result
            Thread.sleep(100); // the move to the next question runs on a timer thread
            settle();
        }
    }

    private static View row(Activity hub, int position) {
        RecyclerView list = hub.findViewById(ViewIds.quiz_landing_recyclerView);
        // The hub loads its lists asynchronously, so up to 60 settles are spent, scrolling to the
        // row once the adapter has enough items.
        for (int i = 0; i < 60 && list.findViewHolderForAdapterPosition(position) == null; i++) { // the lists still loading
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            settle();
        }
        assertNotNull("the hub shows no row " + position, list.findViewHolderForAdapterPosition(position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Activity tap(Activity screen, View view) {
        tap(view);
        return screen;
    }

    private static void tap(View view) {
        assertNotNull("nothing to tap", view);
        view.performClick();
        settle();
    }

    /** The screen this one started, opened. */
    private static Activity next(Activity screen) throws Exception {
        Intent started = shadowOf(screen).getNextStartedActivity();
        // A start made from the application context is queued on the application's shadow instead,
        // so that shadow is checked as a fallback.
        if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started from " + screen.getClass().getSimpleName(), started);
        return Start.open(started);
    }

    /** Runs the main looper a few seconds ahead, with time for the local server's answers. */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    private static String text(Activity screen) {
        StringBuilder out = new StringBuilder();
        Start.texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }
}
