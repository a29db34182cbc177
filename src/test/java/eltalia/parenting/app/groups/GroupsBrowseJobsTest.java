/*
 * Checks group browsing under Robolectric with native graphics against the local seeded server.
 * Each test signs in first, then opens the category list, my groups or the community landing,
 * either by routing a page JSON or through IntentUtils. Views are found by their shown text with
 * withText(), then by walking up the parents to the row holding the clickable control. text() lays
 * out the whole window at screen size before reading, so a list reports only the rows that fit.
 * settle() gives each step five simulated seconds with network waits.
 */
package eltalia.parenting.app.groups;

import static org.junit.Assert.assertEquals;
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

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.groups.groups_landing.GroupsDiscoverFragment;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** Groups browsing: the categories and a category's groups, a discover section's "view all", my groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GroupsBrowseJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test signs in.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * The signed-in login screen; the user-switch test signs a second account in on it while the
     * landing stays open.
     */
    private Activity from;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        AccLoginRegister login = StartPathTest.loginScreen();
        from = login;
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    @Test
    public void aCategorysGroupsAreListedAndAGroupJoinedThereIsInMyGroups() throws Exception {
        Activity categories = openPage("{\"pagetype\":\"communitygroupcategories\"}");
        settle();
        // withText matches by prefix and returns the first shown match in depth-first order; the
        // next assertion prints the whole screen text when the category is missing.
        View pregnancy = withText(categories.getWindow().getDecorView(), "Pregnancy");
        assertNotNull(text(categories.getWindow().getDecorView()), pregnancy);
        View row = pregnancy;
        while (row.findViewById(ViewIds.ivCategory) == null) row = (View) row.getParent();
        row.findViewById(ViewIds.ivCategory).performClick();
        Activity listing = Start.open(shadowOf(categories).getNextStartedActivity());
        settle();
        String listed = text(listing.getWindow().getDecorView());
        assertTrue(listed, listed.contains("First Trimester Moms") && listed.contains("Due in March 2027"));
        assertFalse(listed, listed.contains("Sleep Routines")); // a Baby Care group

        View group = withText(listing.getWindow().getDecorView(), "Due in March 2027");
        while (group.findViewById(ViewIds.tvJoin) == null) group = (View) group.getParent();
        group.findViewById(ViewIds.tvJoin).performClick();
        settle();
        Intent detail = shadowOf(listing).getNextStartedActivity(); // the joined group's page opens
        assertNotNull(detail);
        // The joined group's page is expected to be started for group 302, passed as key_group_id.
        assertEquals("302", detail.getStringExtra("key_group_id"));

        Activity mine = openPage("{\"pagetype\":\"communitymygroups\"}");
        settle();
        String groups = text(mine.getWindow().getDecorView());
        // My groups must now list the newly joined group and the one the user already belonged to,
        // and not the group left unjoined.
        assertTrue(groups, groups.contains("Due in March 2027") && groups.contains("Sleep Routines"));
        assertFalse(groups, groups.contains("First Trimester Moms"));

        shadowOf(listing).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("key_group_isjoin", 0)); // as its page hands back a leave
        // The returned text is discarded; the call is made for the measure and layout pass it
        // performs.
        text(listing.getWindow().getDecorView());
        settle();
        View left = withText(listing.getWindow().getDecorView(), "Due in March 2027");
        while (left.findViewById(ViewIds.tvJoin) == null) left = (View) left.getParent();
        // After a result with key_group_isjoin 0, the row's control must read the joining label
        // again.
        assertEquals(listing.getString(StringIds.joining), ((TextView) left.findViewById(ViewIds.tvJoin)).getText().toString());
    }

    @Test
    public void aDiscoverSectionsViewAllListsTheGroupsNotJoined() throws Exception {
        // Opens the community landing from the signed-in screen with the same arguments as the
        // other landing tests.
        IntentUtils.openCommunityLanding(from, "1", false, "", "");
        Activity landing = Start.open(shadowOf(from).getNextStartedActivity());
        settle();
        // The view-all label is looked up only inside the discover tab's view, so a text with the
        // same prefix elsewhere on the landing is not matched.
        withText(page(landing, GroupsDiscoverFragment.class), landing.getString(StringIds.group_view_all)).performClick();
        Activity all = Start.open(shadowOf(landing).getNextStartedActivity());
        settle();
        String listed = text(all.getWindow().getDecorView());
        assertTrue(listed, listed.contains("First Trimester Moms"));
        assertFalse(listed, listed.contains("Sleep Routines")); // Asha's own group
    }

    @Test
    public void aSignInWhileTheLandingIsOpenReloadsItsTabsForTheNewUser() throws Exception {
        IntentUtils.openCommunityLanding(from, "1", false, "", "");
        Activity landing = Start.open(shadowOf(from).getNextStartedActivity());
        settle();
        assertTrue(text(page(landing, GroupsDiscoverFragment.class)).contains("First Trimester Moms"));

        AccLoginRegister login = (AccLoginRegister) from; // Vikram signs in while the landing is open
        // A second account signs in on the same login screen while the landing is open; the
        // discover tab must reload for it, showing a group the first user did not see and hiding
        // one they did.
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        settle();
        String discover = text(page(landing, GroupsDiscoverFragment.class));
        assertTrue(discover, discover.contains("Due in March 2027") && !discover.contains("First Trimester Moms")); // he is in 301 already
    }

    private static Activity openPage(String pageJson) throws Exception {
        // Like the contest helper, this routes the page JSON through the redirect utility, but it
        // falls back to the application's started-activity queue when the bare activity started
        // nothing.
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "GroupsBrowseJobsTest");
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return Start.open(next);
    }

    private static View page(Activity landing, Class<? extends Fragment> tab) {
        // Exact class comparison, so a subclass of the tab is not matched.
        for (Fragment f : ((FragmentActivity) landing).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return f.getView();
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static void settle() {
        // Five rounds of one simulated second, each followed by a wait for outstanding requests.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    /** The visible text of the view, laid out on the screen first as the next frame would (a list shows the rows that fit). */
    private static String text(View view) {
        View root = view.getRootView();
        int w = view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out the root at display size with exact specs makes lists bind the
        // rows that fit; the text is then read only from the given view.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }

    /**
     * Depth-first search for the first shown text view whose text starts with the prefix; hidden
     * matches are skipped and null means none was found.
     */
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
