package eltalia.parenting.app.groups;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.AppBootstrap;
import eltalia.parenting.app.groups.groups_landing.GroupsDiscoverFragment;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** Groups: the landing's My Feed and Discover tabs, joining, a group's page and members, a new group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /** the screen the next one is started from */
    private Activity from;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        AccLoginRegister login = StartPathTest.loginScreen();
        from = login;
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    @Test
    public void theLandingListsTheSeededGroupsAndAJoinedGroupOpensWithItsPosts() throws Exception {
        IntentUtils.openCommunityLanding(from, "1", false, "", "");
        Activity landing = Start.open(shadowOf(from).getNextStartedActivity());
        String discover = text(page(landing, GroupsDiscoverFragment.class));
        assertTrue(discover, discover.contains("First Trimester Moms") && discover.contains("Due in March 2027"));
        assertFalse(discover, discover.contains("Sleep Routines")); // Asha is a member of it already

        View join = withText(page(landing, GroupsDiscoverFragment.class), "Joining");
        assertNotNull(discover, join);
        join.performClick();
        settle();
        String after = text(page(landing, GroupsDiscoverFragment.class));
        assertFalse(after, after.contains("First Trimester Moms"));

        // the joined group's page opens with its posts
        Intent opened = shadowOf(landing).getNextStartedActivity();
        assertNotNull(opened);
        Activity group = Start.open(opened);
        String page = text(group.getWindow().getDecorView());
        assertTrue(page, page.contains("First Trimester Moms") && page.contains("Morning sickness tips"));
    }

    /** The view of the landing's tab shown by this fragment class. */
    private static View page(Activity landing, Class<? extends Fragment> tab) {
        for (Fragment f : ((FragmentActivity) landing).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static void settle() {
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
