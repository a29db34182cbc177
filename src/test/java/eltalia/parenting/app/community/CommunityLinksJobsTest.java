/*
 * Robolectric tests that turn community link JSON into screens the same way the app's router does,
 * then drive those screens and check the text they render. Each test builds its first screen with
 * openPage: it parses the JSON, lets ActivityRedirectionUtils start an intent, catches that intent
 * through nextScreen, and opens it with Start.open. After every step, settle runs queued
 * main-thread work and waits on network replies. All tests share the local server started once per
 * class. Tests that need a member call signIn first, and tests that need a signed-out start clear
 * the stored profile.
 */
package eltalia.parenting.app.community;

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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.UserProfileManager;
import app.parser2.CommunityAppUrlParser;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/**
 * Community pages reached by their links: a screen opened signed out loads after its sign-in, a memory link, a group's
 * members, a blog's comments, my quick reads' commented tab, the question's child picker, a contest's terms, the
 * community web view's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityLinksJobsTest {

    /**
     * Runs once before any test, so every test and every screen talks to the same local server on
     * the default port.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Signs the test member in through the real login screen, passing the result of
     * StartPathTest.signIn back to onLoginResult with request code 0.
     */
    private static void signIn() {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    @Test
    public void myGroupsOpenedSignedOutListHerGroupsAfterHerSignIn() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        // The member is signed out, so the groups screen starts the sign-in screen instead of
        // listing her groups, and nextScreen picks up that started intent.
        Activity groups = openPage("{\"pagetype\":\"communitymygroups\"}");
        Activity profile = Start.open(nextScreen(groups));
        assertTrue(profile instanceof MyProfileActivity);
        ((EditText) profile.findViewById(R.id.etEmailId)).setText("asha.rao@example.test");
        ((EditText) profile.findViewById(R.id.etPassword)).setText("Asha#2024");
        profile.findViewById(R.id.tvLoginRegister).performClick();
        // Waits on the network at most 50 times and stops as soon as the profile reports a login,
        // so a slow reply does not end the loop early.
        for (int i = 0; i < 50 && !UserProfileManager.getInstance(profile).isLoggedIn(); i++) Start.waitForNetwork();
        // The groups activity is still alive behind the profile screen, and the assertion reads
        // its text, so it must reload by itself once the sign-in succeeds.
        settle();
        assertTrue(text(groups), text(groups).contains("Sleep Routines"));
    }

    @Test
    public void aMemoryLinkOpensThatMemory() throws Exception {
        signIn();
        Activity memory = openPage("{\"pagetype\":\"communitymemorydetail\",\"memorypostid\":\"7001\"}");
        settle();
        assertTrue(text(memory), text(memory).contains("First steps in the garden"));
    }

    @Test
    public void aGroupsMembersAreListedOnce() throws Exception {
        signIn();
        Activity members = openPage("{\"pagetype\":\"communitygroupsmemberlist\",\"groupId\":\"303\",\"groupName\":\"Sleep Routines\"}");
        settle();
        String shown = text(members);
        assertTrue(shown, shown.contains("Asha") && shown.contains("Neha"));
        // contains() above has already shown each name appears at least once, so indexOf equal to
        // lastIndexOf means exactly once; for example "Asha Neha Neha" gives 5 against 10 and
        // fails.
        assertEquals(shown, shown.indexOf("Neha"), shown.lastIndexOf("Neha"));
        assertEquals(shown, shown.indexOf("Asha"), shown.lastIndexOf("Asha"));
    }

    @Test
    public void aBlogWithoutCommentsShowsItsFirstComment() throws Exception {
        signIn();
        Activity comments = openPage("{\"pagetype\":\"communityblogcomments\",\"articleId\":\"702\",\"recordid\":\"702\"}");
        settle();
        String gone = comments.getString(R.string.sorry_this_post_is_no_longer_available_article); // what an empty first page shows
        assertTrue(text(comments), text(comments).contains(gone));
        // tap searches the whole window, so it finds the add-comment label wherever the
        // empty-state layout puts it.
        tap(comments.getWindow().getDecorView(), comments.getString(R.string.add_comment));
        // The intent is kept because receiveResult later has to be given the same intent the
        // comments screen started.
        Intent write = nextScreen(comments);
        Activity add = Start.open(write);
        ((EditText) add.findViewById(R.id.etDiscussionWriteComment)).setText("We started with carrot puree too!");
        add.findViewById(R.id.rlPostBtn).performClick();
        settle();
        // Robolectric does not return the result by itself, so the add screen's result code and
        // data are handed back to the comments screen to fire its onActivityResult.
        shadowOf(comments).receiveResult(write, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        String shown = text(comments);
        assertTrue(shown, shown.contains("We started with carrot puree too!") && !shown.contains(gone));
    }

    @Test
    public void myQuickReadsCommentedTabListsTheQuickReadsSheCommentedOn() throws Exception {
        signIn();
        Activity mine = openPage("{\"pagetype\":\"communitymyquickread\"}");
        settle();
        String shown = text(mine);
        assertTrue(shown, shown.contains("Five signs your baby is ready for solids"));
        assertFalse(shown, shown.contains("Which baby carrier suits hot summers?")); // a discussion she commented on
        assertFalse(shown, shown.contains("Why tummy time matters")); // no comment of hers
    }

    @Test
    public void theQuestionsChildPickerListsHerChildren() throws Exception {
        signIn();
        // the sign-in stores her user details, with Riya and Kabir, when its own request answers
        for (int i = 0; i < 200 && UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).getChildDetailsList().isEmpty(); i++) Start.waitForNetwork();
        Activity ask = openPage("{\"pagetype\":\"communityaskparentingquestion\"}");
        // her details, then her children's ages, are fetched on resume: a loaded machine answers late
        for (int i = 0; i < 6 && !text(ask.findViewById(R.id.rvChildren)).contains("Kabir"); i++) settle();
        String shown = text(ask.findViewById(R.id.rvChildren));
        assertTrue(shown, shown.contains("Riya") && shown.contains("Kabir"));
        // the member's question goes on to MyProfileActivity's own picker; back to it, its view is made again
        Activity me = Start.open(new Intent(ask, MyProfileActivity.class).putExtra("questionText", "Which carrier?")
                .putExtra("PROFILE_FLOW_TYPE", MyProfileActivity.ProfileFlowType.ADD_QUESTION));
        ((MyProfileActivity) me).showSelectChildFragment(); // as her saved profile step goes on
        settle();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) me).getSupportFragmentManager();
        androidx.fragment.app.Fragment picker = fm.findFragmentByTag("MyProfileSelectChild");
        // Detaching and then attaching the fragment destroys and rebuilds its view, which is what
        // returning to the picker does; a rebuilt list that appended its rows again would show
        // "Myself" twice.
        fm.beginTransaction().detach(picker).commitNow();
        fm.beginTransaction().attach(picker).commitNow();
        settle();
        shown = text(me.findViewById(R.id.rvChildList));
        assertTrue(shown, shown.contains("Myself") && shown.indexOf("Myself") == shown.lastIndexOf("Myself"));
    }

    @Test
    public void aContestsTermsShow() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile(); // signed out: no login sync before the terms
        Activity detail = openPage("{\"pagetype\":\"communitycontestdetail\",\"contestId\":\"601\"}");
        settle();
        // The terms link starts a new screen, which nextScreen collects from the detail activity.
        detail.findViewById(R.id.llTermNCondition).performClick();
        Activity terms = Start.open(nextScreen(detail));
        assertTrue(text(terms), text(terms).contains("Photos must be your own."));
    }

    @Test
    public void theCommunityWebViewLoadsItsPageOnceTheSignInCookiePageAnswers() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        signIn();
        // Calling start again on the default port returns the running server, whose base URL makes
        // the page address local.
        String url = LocalServer.start(LocalServer.DEFAULT_PORT).baseUrl() + "/privacypolicy/";
        Activity web = openPage("{\"pagetype\":\"communitywebview\",\"communityWebViewUrl\":\"" + url + "\",\"communityWebViewTitle\":\"Privacy Policy\"}");
        // the sign-in cookie page's script hands the member's cookies over and answers "Success"
        ((LoginSyncUtils) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("LoginSync")).onSucccessCookieMaker("Success");
        settle();
        // The page is loaded into a second web view, not the one that carries the LoginSync
        // interface, so its last loaded URL shows that the cookie answer triggered the load.
        WebView content = web.findViewById(R.id.webPageEasyReturnPolicy1);
        assertEquals(url, shadowOf(content).getLastLoadedUrl());
        assertTrue(text(web), text(web).contains("Privacy Policy"));
    }

    /** Opens a community page as the app's router does for a {"communityAppUrl":[PAGE]} link. */
    private static Activity openPage(String pageJson) throws Exception {
        // A blank activity serves as the launch point, so any screen that the redirect starts
        // shows up in its shadow.
        Activity from = Robolectric.setupActivity(Activity.class);
        // The JSON is parsed into the same variables a {"communityAppUrl":[PAGE]} link yields, and
        // the last argument is the label passed to the redirect.
        ActivityRedirectionUtils.resolveRedirectUrl(from, new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson)), "CommunityLinksJobsTest");
        return Start.open(nextScreen(from));
    }

    private static Intent nextScreen(Activity from) {
        // A screen started from the activity is recorded on it, while one started through the
        // application context is recorded on the application, so both places are checked before
        // the test fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    private static void settle() {
        // Five rounds of one second of main-looper time, each followed by a network wait, let
        // chained steps finish: a reply posts work, that work sends the next request, and so on.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    /** Taps the shown view of this text that answers a click. */
    private static void tap(View view, String label) {
        // Only visible text views that have a click listener and whose text matches exactly are
        // clicked, and the recursion goes on through every child, so more than one match would be
        // clicked.
        if (view instanceof TextView && view.isShown() && view.hasOnClickListeners() && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tap(((ViewGroup) view).getChildAt(i), label);
        }
    }

    private static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // Start.texts gathers the strings of the view tree into one buffer, which the assertions
        // search and print on failure.
        Start.texts(view, out);
        return out.toString();
    }
}
