package eltalia.parenting.app.contest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** Contests: a contest's detail with its description and prize, its rules and leaderboard; a participant's certificate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContestJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    private Activity from;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        from = login;
    }

    @Test
    public void theDetailShowsTheSeededContestWithItsPrizeRulesAndLeaderboard() throws Exception {
        IntentUtils.startContestDetail(from, "601", false, "", "", "", "", "");
        Activity detail = Start.open(shadowOf(from).getNextStartedActivity());
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Little Chef Photo Contest") && shown.contains("Share a photo of your little one helping in the kitchen")
                && shown.contains("Gift voucher"));

        detail.findViewById(ViewIds.llHowItWork).performClick();
        Activity rules = Start.open(next(detail));
        String page = loaded(rules.getWindow().getDecorView());
        assertTrue(page, page.contains("One photo per parent. Photos with the most likes lead."));

        settle(); // the detail's click lock lasts two seconds
        detail.findViewById(ViewIds.llBottomAction).performClick();
        Activity board = Start.open(next(detail));
        settle();
        String rows = text(board.findViewById(ViewIds.recyclerContestLeaderboard));
        assertTrue(rows, rows.contains("Neha Shah") && rows.contains("Priya Iyer") && rows.indexOf("Neha Shah") < rows.indexOf("Priya Iyer"));
    }

    @Test
    public void aParticipantsCertificateNamesTheContestAndTheirRank() throws Exception {
        IntentUtils.startContestCertificate(from, "602", "Festive Outfit Contest", false, " ", "1001", "Asha Rao", "1", "");
        Activity certificate = Start.open(shadowOf(from).getNextStartedActivity());
        settle();
        String page = loaded(certificate.getWindow().getDecorView());
        assertTrue(page, page.contains("Festive Outfit Contest") && page.contains("Asha Rao") && page.contains("Rank 1"));
    }

    private static Intent next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    /** The pages the web views under this view were given. */
    private static String loaded(View view) {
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
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }
}
