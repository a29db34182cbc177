/*
 * Exercises the contest screens end to end under Robolectric against a local seeded server. Each
 * test starts from a signed-in login screen. It opens a screen either through IntentUtils or by
 * routing a page JSON the way the app's link router does. It then reads back visible text, list
 * rows, web page data, queued downloads or chart values. Screens are reached by taking the next
 * started intent from the previous activity and opening it with Start.open. settle() follows each
 * step that sends a request or starts a timed lock, since answers arrive asynchronously.
 */
package eltalia.parenting.app.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import app.contest2.ContestDataAdapter;
import app.contest2.MemoryContestFragment;
import app.contest3.ContestWinnersFragment;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.contest.contest_winner_list.ActivityContestWinnerList;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memory_contest.ModelMemoryContest;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import polls.model.PollData;
import polls.model.PollsMainData;
import server.LocalServer;

/**
 * Contests: the contests and winners tabs and a contest's winner list; a contest's detail with its description and prize,
 * its rules and leaderboard; the dashboard of a contest's entries and an entry's graph; a participant's certificate and its download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContestJobsTest {

    /**
     * Started once per class; the certificate test builds its expected download URL from the same
     * default port.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * The signed-in login screen, which each test uses as the activity its first screen is started
     * from.
     */
    private Activity from;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        // Every test signs in the same seeded account, so each screen loads that user's data;
        // onLoginResult is handed whatever StartPathTest.signIn returns for the credentials.
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        from = login;
    }

    @Test
    public void theDetailShowsTheSeededContestWithItsPrizeRulesAndLeaderboard() throws Exception {
        // Opens contest 601's detail, with the remaining arguments left empty or false.
        IntentUtils.startContestDetail(from, "601", false, "", "", "", "", "");
        Activity detail = Start.open(shadowOf(from).getNextStartedActivity());
        // The decor view's text covers the whole window, so the title, description and prize are
        // found wherever they sit in the layout.
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Little Chef Photo Contest") && shown.contains("Share a photo of your little one helping in the kitchen")
                && shown.contains("Gift voucher"));

        detail.findViewById(ViewIds.llHowItWork).performClick();
        // The how-it-works click starts a separate screen whose rules arrive as web view data,
        // which is why loaded() rather than text() reads them.
        Activity rules = Start.open(next(detail));
        String page = loaded(rules.getWindow().getDecorView());
        assertTrue(page, page.contains("One photo per parent. Photos with the most likes lead."));

        settle(); // the detail's click lock lasts two seconds
        detail.findViewById(ViewIds.llBottomAction).performClick();
        Activity board = Start.open(next(detail));
        settle();
        String rows = text(board.findViewById(ViewIds.recyclerContestLeaderboard));
        // The indexOf comparison requires both leaderboard names and that the first-ranked one
        // comes before the second in the list's text.
        assertTrue(rows, rows.contains("Neha Shah") && rows.contains("Priya Iyer") && rows.indexOf("Neha Shah") < rows.indexOf("Priya Iyer"));
    }

    @Test
    public void aParticipantsCertificateLoadsAndDownloadsTheServersReport() throws Exception {
        // The certificate for contest 602; the participant id 1001 passed here is the one the
        // expected download path ends with.
        IntentUtils.startContestCertificate(from, "602", "Festive Outfit Contest", false, " ", "1001", "Asha Rao", "1", "");
        Activity certificate = Start.open(shadowOf(from).getNextStartedActivity());
        settle(); // the screen fetches its certificate, whose report link the download then takes
        certificate.findViewById(ViewIds.tvEditIconDownload).performClick();
        DownloadManager downloads = (DownloadManager) certificate.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount()); // not refused with "Certificate download issue"
        // The single queued request is located through the first row of an unfiltered query, then
        // looked up by that id in the shadow.
        Cursor queued = downloads.query(new DownloadManager.Query());
        queued.moveToFirst();
        DownloadManager.Request request = shadowOf(downloads).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        // The expected URL is the local server's certificate path for contest 602 and participant
        // 1001, matching the report link the fetched certificate carries.
        assertEquals("http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/contestcertificate/602/1001", shadowOf(request).getUri().toString());
    }

    @Test
    public void theContestsTabListsTheRunningContestsAndTheWinnersTabTheDeclaredOnesWithTheirWinners() throws Exception {
        // contestType 1 with selectedTab 0 routes to the contests landing on its first tab; the
        // assertion also requires the declared contest to be absent there.
        Activity landing = openPage("{\"pagetype\":\"communitymemoriescontest\",\"contestType\":\"1\",\"selectedTab\":\"0\"}");
        settle();
        // rows() scrolls each adapter position into view in turn, so rows below the first screen
        // are read too.
        String contests = rows(page(landing, MemoryContestFragment.class).findViewById(ViewIds.rvMemoryContest));
        assertTrue(contests, contests.contains("Little Chef Photo Contest") && !contests.contains("Festive Outfit Contest"));

        // The second tab must list the declared contest with its winner and must not show the
        // running one.
        landing.findViewById(ViewIds.llTab2).performClick();
        settle();
        String winners = rows(page(landing, ContestWinnersFragment.class).findViewById(ViewIds.rvContestWinner));
        assertTrue(winners, winners.contains("Festive Outfit Contest") && winners.contains("Asha Rao") && !winners.contains("Little Chef"));

        // The winner list for contest 602 must show only that contest's winner, not a name from
        // the other contest's leaderboard.
        Activity list = openPage("{\"pagetype\":\"communitycontestwinner\",\"contestId\":\"602\",\"contestTitle\":\"Festive Outfit Contest\"}");
        settle();
        String rows = text(list.getWindow().getDecorView());
        assertTrue(rows, rows.contains("Asha Rao") && !rows.contains("Neha Shah"));
        ((ActivityContestWinnerList) list).fetchWinners("setPagination"); // the list's end reached: its next page is empty
        settle();
        assertFalse(list.findViewById(ViewIds.llNoResultFound).isShown()); // Asha Rao stays listed, with no "no winners" note
    }

    @Test
    public void aPollPlacedJustPastTheContestsTabsLastRowIsAddedAtItsEnd() throws Exception {
        Activity landing = openPage("{\"pagetype\":\"communitymemoriescontest\",\"contestType\":\"1\",\"selectedTab\":\"0\"}");
        settle();
        MemoryContestFragment tab = null;
        // The running-contests fragment is found by scanning the fragment manager; if several were
        // present, the last match would be kept.
        for (Fragment fragment : ((FragmentActivity) landing).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemoryContestFragment) tab = (MemoryContestFragment) fragment;
        }
        ContestDataAdapter adapter = (ContestDataAdapter) ((RecyclerView) tab.getView().findViewById(ViewIds.rvMemoryContest)).getAdapter();
        int rows = adapter.getItemCount(); // the seeded poll already placed among them
        PollData seeded = null;
        for (Object row : adapter.getContests()) if (((ModelMemoryContest) row).isPolls()) seeded = ((ModelMemoryContest) row).getModelPolls();
        // A Gson round trip copies the seeded poll into a distinct object with the same content,
        // so the second poll differs only in the position set next.
        PollData last = new Gson().fromJson(new Gson().toJson(seeded), PollData.class);
        last.setPosition(rows - 1); // a second poll: with the ad row the seeded one was moved past, just past the last row
        ArrayList<PollData> polls = new ArrayList<>();
        polls.add(seeded);
        polls.add(last);
        PollsMainData answer = new PollsMainData();
        answer.setPollsModelDataList(polls);
        // Both polls go in; the seeded one is already placed and must add no row, while the new
        // one at position rows - 1 must be appended. With 8 rows, for example, the new poll gets
        // position 7 and must end up at index 8, making 9 rows.
        tab.showTemplates(answer);
        assertEquals(rows + 1, adapter.getItemCount());
        assertTrue(((ModelMemoryContest) adapter.getContests().get(rows)).isPolls());
    }

    @Test
    public void theContestsTabsNextPageKeepsEachPollOnce() throws Exception {
        Activity landing = openPage("{\"pagetype\":\"communitymemoriescontest\",\"contestType\":\"1\",\"selectedTab\":\"0\"}");
        settle();
        MemoryContestFragment tab = null;
        for (Fragment fragment : ((FragmentActivity) landing).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemoryContestFragment) tab = (MemoryContestFragment) fragment;
        }
        tab.loadContests("setPagination"); // the list's end reached: its next page
        settle();
        // Counts poll rows across the whole adapter after the next page has loaded; exactly one
        // means the seeded poll was not inserted a second time.
        int polls = 0;
        for (Object row : ((ContestDataAdapter) ((RecyclerView) tab.getView().findViewById(ViewIds.rvMemoryContest)).getAdapter()).getContests())
            if (((ModelMemoryContest) row).isPolls()) polls++;
        assertEquals(1, polls); // the one seeded poll
    }

    @Test
    public void aRunningContestsUploadButtonOpensTheUploadForThatContest() throws Exception {
        Activity landing = openPage("{\"pagetype\":\"communitymemoriescontest\",\"contestType\":\"1\",\"selectedTab\":\"0\"}");
        settle();
        RecyclerView list = page(landing, MemoryContestFragment.class).findViewById(ViewIds.rvMemoryContest);
        View upload = null;
        // Positions are scrolled to one at a time until a bound row holds the upload action; rows
        // with no holder or without that view give null and the loop goes on.
        for (int i = 0; upload == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) upload = row.itemView.findViewById(ViewIds.llBottomAction);
        }
        upload.performClick();
        assertEquals("601", next(landing).getStringExtra("contest_id")); // Little Chef has no deep link: its own upload
    }

    @Test
    public void theDashboardRanksAContestsEntriesAndTheGraphShowsAnEntrysDays() throws Exception {
        // The dashboard for contest 601 is opened from its page JSON; the checks cover the title,
        // the value 14 and the order of the first two ranked names.
        Activity dashboard = openPage("{\"pagetype\":\"communitycontestdashboard\",\"contestId\":\"601\",\"contestTitle\":\"Little Chef Photo Contest\"}");
        settle();
        String shown = text(dashboard.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Little Chef Photo Contest") && shown.contains("Neha Shah") && shown.contains("14")
                && shown.indexOf("Neha Shah") < shown.indexOf("Priya Iyer"));
        assertFalse(dashboard.findViewById(ViewIds.txtContestantName).isShown()); // Asha has no entry in this contest: no own row

        // The graph screen for contest 601, opened for the entry picked by the two trailing ids.
        IntentUtils.startGraphDetails(from, "601", "Little Chef Photo Contest", false, "", "1002", "9101");
        Activity graph = Start.open(shadowOf(from).getNextStartedActivity());
        settle();
        LineChart chart = graph.findViewById(ViewIds.line_chart);
        StringBuilder days = new StringBuilder();
        // The first data set's y values are truncated to int and joined with spaces, so the run 4
        // 4 6 must appear among them.
        for (Entry day : ((LineDataSet) chart.getData().getDataSetByIndex(0)).values) days.append((int) day.getY()).append(' ');
        assertTrue(days.toString(), days.toString().contains("4 4 6"));
        assertTrue("the graph is laid out with room to draw in", chart.getHeight() > 0);
        String period = text(graph.getWindow().getDecorView());
        // The screen text must carry the period as a from-to range in this exact format.
        assertTrue(period, period.contains("12/01/2026 to 12/31/2026"));
    }

    /** Opens a community page as the router does for the page's JSON. */
    private static Activity openPage(String pageJson) throws Exception {
        // Parses the page JSON into the model the router uses, lets the redirect utility start the
        // matching screen from a bare activity, and opens the intent it started; next() fails the
        // test if nothing was started.
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "ContestJobsTest");
        return Start.open(next(from));
    }

    /**
     * Returns the root view of the first fragment that is an instance of the type, so subclasses
     * match too; no match fails the test with the type's name.
     */
    private static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of each row of the list, scrolled to in turn. */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // A position still unbound after scrolling and idling adds no text rather than
            // failing.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) Start.texts(row.itemView, out);
        }
        return out.toString();
    }

    private static Intent next(Activity activity) {
        // Pops the next started intent from the activity's shadow queue, so each intent is
        // consumed once and a later call returns the one after it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static void settle() {
        // Three rounds of one simulated second, each followed by a wait for network calls, give
        // three seconds of main-looper time, more than the detail screen's two-second click lock.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    /** The pages the web views under this view were given. */
    private static String loaded(View view) {
        // Recurses depth first through the tree; for each web view it appends the last data loaded
        // with a base URL and the last plain loaded data, each followed by a newline, and views
        // with neither add nothing.
        StringBuilder out = new StringBuilder();
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            if (web.getLastLoadDataWithBaseURL() != null) out.append(web.getLastLoadDataWithBaseURL().data).append('\n');
            if (web.getLastLoadData() != null) out.append(web.getLastLoadData().data).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(loaded(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String text(View view) {
        // Collects the text of every view under the given one through Start.texts, without a
        // layout pass first.
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }
}
