/*
 * Robolectric tests of the polls screens, run against the local server that is started once for
 * the class. Before each test the app is initialised and a user signs in through the login screen,
 * and that screen is kept as the activity that later intents start from. One test opens a poll by
 * its id, picks an option, votes and reads the results from the collected screen text. The other
 * test drives a PollsRatingAdapter directly in a bare RecyclerView. The helpers advance the main
 * looper (settle), gather all shown text (text) and find a shown label by its leading text
 * (withText).
 */
package eltalia.parenting.app.poll;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.polls.PollsRatingAdapter;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import polls.model.PollOption;
import server.LocalServer;

/** Polls: a poll opened by its id shows its question and options; a vote is counted and the results come back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PollsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started at class level, so the screens' network calls in every test are answered by the
        // same server on the shared port.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * The signed-in login screen; intents started by IntentUtils from it are read back through
     * shadowOf(from).
     */
    private Activity from;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        AccLoginRegister login = StartPathTest.loginScreen();
        // The login result is delivered directly with the outcome of StartPathTest.signIn, so the
        // session exists before the test opens its first screen.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        from = login;
    }

    @Test
    public void aVoteIsCountedAndTheResultsShow() throws Exception {
        // The polls screen is not launched by hand: its intent is taken from the login screen's
        // shadow and then opened.
        IntentUtils.openPollsLanding(from, "501", false, "");
        Activity polls = Start.open(shadowOf(from).getNextStartedActivity());
        String shown = text(polls.getWindow().getDecorView());
        assertTrue(shown, shown.contains("How many hours does your baby sleep at night?") && shown.contains("6 to 9 hours"));

        // withText does a prefix match, so the option is found even when its label carries more
        // text after the title; the click then goes to the label's parent view.
        View option = withText(polls.getWindow().getDecorView(), "6 to 9 hours");
        assertNotNull(shown, option);
        ((View) option.getParent()).performClick();
        // The settle between the pick and the vote lets the main-looper work and server answers
        // from the pick finish before Vote Now is tapped.
        settle();
        View voteNow = polls.findViewById(ViewIds.tvVoteNow);
        voteNow.performClick();
        settle();
        shown = text(polls.getWindow().getDecorView());
        assertTrue(shown, shown.contains("11"));
    }

    @Test
    public void anIconOptionPickedInPlaceOfThePreselectedOneIsTheOnlyOneChosen() throws Exception {
        ArrayList<PollOption> options = new ArrayList<>();
        for (String title : new String[] {"Happy", "Calm", "Sleepy"}) {
            PollOption option = new PollOption();
            option.setOptionTitle(title);
            option.setOptionImage("smiley"); // an icon, not a star or heart scale
            options.add(option);
        }
        // Row 0 starts selected, so tapping row 1 checks that the adapter moves a single selection
        // rather than adding a second one.
        options.get(0).setIsSelected(true); // the option chosen before
        Activity screen = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new PollsRatingAdapter(screen, false, options));
        screen.setContentView(list);
        // The RecyclerView only creates view holders once a layout pass runs on the main looper;
        // without this idle, findViewHolderForAdapterPosition(1) could return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(options.get(0).getIsSelected());
        assertTrue(options.get(1).getIsSelected());
    }

    private static void settle() {
        // Five rounds, each moving looper time 1 s ahead and then waiting for network work; this
        // lets delayed posts and server replies that post further work run over several passes.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }

    private static TextView withText(View root, String prefix) {
        // Depth-first, with each view checked before its children, and only views that are shown
        // count, so hidden copies of the same text are skipped; the first match is returned,
        // otherwise null.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(prefix)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
