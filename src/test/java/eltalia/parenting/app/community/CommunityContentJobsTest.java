/*
 * Robolectric tests that drive the community's bookmarks, magazine and tools screens against a
 * local server, opening each page the way the app's link router does. A test signs in where the
 * page belongs to a member, opens the page through openPage, drains network work with
 * Start.waitForNetwork and then checks the text gathered by text() or finds a view by its shown
 * words with withText. Pull-to-refresh and scroll-to-end are driven by reading the
 * SwipeRefreshLayout and RecyclerView listeners out by reflection and calling them, in place of a
 * touch gesture. JUnit runs startServer once for the class and startApp before each test, so every
 * test starts with the server up and the app initialised.
 */
package eltalia.parenting.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.blog.request.BlogBookmarkRequestHelper;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.resources2.ViewIds;
import bookmark.BookmarkArticleFragment;
import bookmark.BookmarkQuizFragment;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.Bookmark.CommunityMyBookmarkLandingActivity;
import eltalia.parenting.app.magazine.ActivityMagazine;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import quiz.network.helpers.QuizBookmarkUnbookmarkRequestHelper;
import server.LocalServer;
import torvanor.ActiveQuizBookmarkFragment;

/** The parenting community's content pages: bookmarks and the magazine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityContentJobsTest {

    /**
     * Runs once for the whole class, so every test talks to the same server instance on its
     * default port and sees what earlier tests stored there.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // Retrofit answers on the main thread only on Android's VM
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Runs before each test because the screens are opened directly, without passing through the
     * splash that would otherwise set the app up.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void myBookmarksListTheMembersBookmarkedArticles() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen(); // bookmarks are a signed-in member's
        // The login screen's result handler is called with request code 0 and the signed-in
        // result, which leaves this member signed in for the screens opened afterwards.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        // Only a pagetype is given; the router maps it to the bookmarks landing screen, which the
        // next line checks.
        Activity bookmarks = openPage("{\"pagetype\":\"communitymybookmark\"}");
        assertTrue(bookmarks instanceof CommunityMyBookmarkLandingActivity);
        // The lists fill from network answers, so the text is read only after those answers have
        // been handled.
        Start.waitForNetwork();
        String shown = text(bookmarks);
        assertTrue(shown, shown.contains("Sleep routines for your newborn"));
        assertTrue(shown, shown.contains("First foods at six months"));
        assertFalse("an article she didn't bookmark", shown.contains("Staying active in the third trimester"));
        ((ViewPager) bookmarks.findViewById(ViewIds.vpCommunityPager)).setCurrentItem(1); // the quiz tab
        ((CommunityMyBookmarkLandingActivity) bookmarks).onRefreshClick(); // its retry
        // Opening the same screen a second time through the app's own intent helper, with its flag
        // false, must leave that screen running rather than finishing it at once.
        assertFalse(Start.open(IntentUtils.buildMyBookmarkIntent(bookmarks, false)).isFinishing()); // the app's intent, without extras
    }

    @Test
    public void aPullToRefreshAfterAnEmptyListShowsTheNewBookmark() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77")); // no bookmarks yet
        Activity bookmarks = openPage("{\"pagetype\":\"communitymybookmark\"}");
        Start.waitForNetwork();
        // The bookmark is added on the server after the empty list has already loaded, so only a
        // refresh can bring it on screen; both callback methods are left empty because the test
        // checks the list instead.
        new BlogBookmarkRequestHelper(new BlogBookmarkRequestHelper.BookmarkCallback() {
            public void onSuccess(int status) { }
            public void onError(int code, String message) { }
        }).addBookmark("a3", 1);
        // The add must be stored before the refresh asks for the list again, or the refresh would
        // still come back empty.
        Start.waitForNetwork();
        // The page's top-level fragments are its tabs; only the article tab's SwipeRefreshLayout
        // is refreshed here.
        for (Fragment tab : ((FragmentActivity) bookmarks).getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof BookmarkArticleFragment)) continue;
            Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener"); // as the pull gesture calls it
            pulled.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) pulled.get(tab.getView().findViewById(ViewIds.contentView))).onRefresh();
        }
        // The wait is repeated so that requests started while an earlier answer is handled also
        // finish before the text is read.
        for (int i = 0; i < 5; i++) Start.waitForNetwork();
        // The page text is passed as the failure message, so a failing run shows what was on
        // screen.
        assertTrue(text(bookmarks), text(bookmarks).contains("Staying active in the third trimester"));
    }

    @Test
    public void aPullToRefreshAfterNoQuizBookmarksShowsTheNewOnes() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77")); // no bookmarks yet
        Activity bookmarks = openPage("{\"pagetype\":\"communitymybookmark\"}");
        Start.waitForNetwork();
        // Before any quiz is bookmarked, each quiz page hides its list (GONE); the check runs on
        // both the Active and the Expired page.
        for (Fragment tab : quizTabs(bookmarks)) assertEquals("the empty state", View.GONE, quizList(tab).getVisibility());
        bookmarkQuiz("101"); // active
        bookmarkQuiz("103"); // expired
        // The same reflected listener field serves both pages, so it is looked up once, outside
        // the loop.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener"); // as the pull gesture calls it
        pulled.setAccessible(true);
        // Each quiz page has its own SwipeRefreshLayout: the Active page's id is used for the
        // Active fragment and the Expired page's id for every other fragment.
        for (Fragment tab : quizTabs(bookmarks)) {
            ((SwipeRefreshLayout.OnRefreshListener) pulled.get(tab.getView().findViewById(tab instanceof ActiveQuizBookmarkFragment
                    ? ViewIds.contentViewQuizActiveBookmark : ViewIds.contentViewTorvaNor))).onRefresh();
        }
        for (int i = 0; i < 5; i++) Start.waitForNetwork();
        // After the refresh each page shows one row: quiz 101 on the Active page and quiz 103 on
        // the Expired page, so each list is VISIBLE with an adapter count of 1.
        for (Fragment tab : quizTabs(bookmarks)) {
            assertEquals(View.VISIBLE, quizList(tab).getVisibility());
            assertEquals(1, quizList(tab).getAdapter().getItemCount());
        }
    }

    @Test
    public void scrollingToTheEndOfTheBookmarkedQuizzesAddsTheNextPageOnce() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        // The quizzes are bookmarked before the page opens, so the first load already holds one
        // row on each quiz page.
        bookmarkQuiz("101"); // active
        bookmarkQuiz("103"); // expired
        Activity bookmarks = openPage("{\"pagetype\":\"communitymybookmark\"}");
        Start.waitForNetwork();
        // The scroll listeners are read from the list by reflection, so that the list's own paging
        // listener can be called without a real scroll.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        for (Fragment tab : quizTabs(bookmarks)) {
            RecyclerView list = quizList(tab);
            // The first page's size is recorded and must be 1, which makes the expected count
            // after paging 2 × 1 = 2.
            int firstPage = list.getAdapter().getItemCount();
            assertEquals(1, firstPage);
            for (Object l : (List<?>) listeners.get(list)) ((RecyclerView.OnScrollListener) l).onScrolled(list, 0, 1); // a scroll down to the last row
            // Paging waits for the next page's answer and its binding, so the wait is repeated
            // before counting.
            for (int i = 0; i < 5; i++) Start.waitForNetwork();
            // the local server answers every page with all the bookmarks, so the next page adds them once more
            assertEquals(2 * firstPage, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void anOfflinePullToRefreshOfTheMagazineStopsItsSpinner() throws Exception {
        // The magazine first loads while online, so a filled page is then refreshed offline.
        Activity magazine = openPage("{\"pagetype\":\"communitymagazine\"}");
        Start.waitForNetwork();
        // Setting no active network makes the connectivity checks the app makes report the device
        // as offline.
        shadowOf((ConnectivityManager) magazine.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = magazine.findViewById(ViewIds.contentView);
        // Without this the spinner would already be off, and the later check that it has been
        // turned off would prove nothing.
        swipe.setRefreshing(true); // as the pull gesture shows it
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe)).onRefresh();
        // Idling the main looper runs any work the refresh posted, such as stopping the spinner.
        shadowOf(Looper.getMainLooper()).idle();
        // Even though no request can be made offline, the refresh must end with the spinner turned
        // off.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void magazineShowsTheSeededSections() throws Exception {
        Activity magazine = openPage("{\"pagetype\":\"communitymagazine\"}");
        // The magazine pagetype must route to the magazine screen itself.
        assertTrue(magazine instanceof ActivityMagazine);
        Start.waitForNetwork();
        String shown = text(magazine);
        assertTrue(shown, shown.contains("Pregnancy"));
        assertTrue(shown, shown.contains("Baby care"));
        // Section titles and an article title from the seeded data must all appear once the
        // network answers have been handled.
        assertTrue(shown, shown.contains("First foods at six months"));
    }

    @Test
    public void theToolsHubListsTheToolsAndOpensOne() throws Exception {
        Activity tools = openPage("{\"pagetype\":\"communityparentingtools\"}");
        assertTrue(tools instanceof CommunityToolsActivity);
        // The text is read straight after opening, without waiting for network answers.
        String shown = text(tools);
        assertTrue(shown, shown.contains("Pregnancy tools") && shown.contains("Kick counter") && shown.contains("Baby tools") && shown.contains("Growth tracker"));
        // withText matches only views that are shown, so a tool hidden in a collapsed section
        // would not be found.
        View tool = withText(tools.getWindow().getDecorView(), "Vaccination tracker");
        assertNotNull(shown, tool);
        ((View) tool.getParent()).performClick(); // its tile
        // The start may be recorded on the activity or, for starts made from the application's
        // context, on the application, so both are checked.
        Intent next = shadowOf(tools).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tool opened nothing", next);
        assertEquals(CommunityParentingTabMenusLandingActivity.class.getName(), next.getComponent().getClassName()); // its tab menu
    }

    private static View withText(View view, String wanted) {
        // Depth-first search: a view is a match only if it is a shown TextView whose text equals
        // the wanted string exactly; contentEquals compares against the CharSequence, so styled
        // text still matches on its characters alone.
        if (view instanceof TextView && view.isShown() && wanted.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        // No match anywhere in the tree gives null, which callers check with assertNotNull.
        return null;
    }

    /** The bookmarks page's quiz tab: its Active and Expired pages. */
    private static List<Fragment> quizTabs(Activity bookmarks) {
        // The quiz tab holds its Active and Expired pages as child fragments, so it is their list
        // that is returned, not the top-level fragments.
        for (Fragment tab : ((FragmentActivity) bookmarks).getSupportFragmentManager().getFragments()) {
            if (tab instanceof BookmarkQuizFragment) return tab.getChildFragmentManager().getFragments();
        }
        // Failing with an AssertionError makes a missing quiz tab show up as a test failure rather
        // than a later NullPointerException.
        throw new AssertionError("no quiz tab");
    }

    private static RecyclerView quizList(Fragment tab) {
        // Every fragment that is not the Active page is taken to be the Expired page, so the
        // Expired list id is used for it.
        return tab.getView().findViewById(tab instanceof ActiveQuizBookmarkFragment ? ViewIds.rvActiveQuizBookmark : ViewIds.rvTorvaNor);
    }

    private static void bookmarkQuiz(String quizId) {
        // Both callbacks are left empty; callers check the result on the bookmarks page instead.
        new QuizBookmarkUnbookmarkRequestHelper(new QuizBookmarkUnbookmarkRequestHelper.BookmarkCallback() {
            public void onBookmarkLoaded(eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel model) { }
            public void onBookmarkError(int code, String message) { }
        }).bookmarkQuiz(quizId, "1");
        // The wait lets the bookmark reach the server before the caller opens or refreshes a page
        // that lists it.
        Start.waitForNetwork();
    }

    /** Opens a community page as the app's router does for a {"communityAppUrl":[PAGE]} link. */
    private static Activity openPage(String pageJson) throws Exception {
        // The JSON is parsed into the same model the router receives when a link is opened.
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        // A blank activity is started only to serve as the context the router starts the next
        // screen from.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "CommunityContentJobsTest");
        // The router may start the screen from the activity or from the application's context, so
        // both recorded starts are checked.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        // The started intent is handed to Start.open to bring the screen up, and that screen is
        // returned.
        return Start.open(next);
    }

    private static String text(Activity activity) {
        // Start.texts gathers the text of the whole window into one string, which the tests search
        // with contains.
        StringBuilder out = new StringBuilder();
        Start.texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }
}
