/*
 * Checks the shared core under Robolectric. A signed-in session and its children survive a fresh
 * UserProfileManager and are wiped by clearUserProfile, the session headers mirror what is stored,
 * and the URL getters join one base address to each path. setUp gives the same Application to
 * AppManager, AppContextHolder and CommunityHeaderManager before each test, so every singleton
 * holds the test's context. The URL tests call AppControllerCommon.onCreate first, and the last
 * test reads one URL from many threads at once.
 */
package app.config4;

import app.AppManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yalantis.ucrop.network.application.AppControllerCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.debug.AppContextHolder;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.model.PersonalDetails;

/** The shared core's rules: the stored session, the headers built from it, the URLs from the URL settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRulesTest {

    /**
     * Three children: two with a birth date and one marked IsExpected. The assertions below count
     * them as 3 in all and 2 not expected, with id 12 as the expected child and id 9, the one born
     * later, as the youngest.
     */
    private static final String DETAILS = "{\"UserMaster\":{\"firstname\":\"Asha\",\"lastname\":\"Rao\"},"
            + "\"UserChildList\":[{\"ChildId\":7,\"ChildName\":\"Ria\",\"DOB\":\"05-Mar-2020\"},"
            + "{\"ChildId\":9,\"ChildName\":\"Dev\",\"DOB\":\"11-Jan-2023\"},{\"ChildId\":12,\"IsExpected\":true}]}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().setContext(app);
        AppContextHolder.getInstance().setContext(app);
        CommunityHeaderManager.init(app);
    }

    private static void signIn(UserProfileManager user) {
        user.saveLoginSession("auth-1", "42", "asha@example.test");
        PersonalDetails details = new PersonalDetails();
        details.setFirstName("Asha");
        details.setLastName("Rao");
        user.saveUserDetails(DETAILS, details, false);
    }

    @Test
    public void sessionAndChildrenAreReadBackAfterRestart() {
        // Writing through one instance and reading through a new one shows the values come from
        // stored state, not from fields of the first object.
        signIn(new UserProfileManager(app));

        UserProfileManager restarted = new UserProfileManager(app);
        assertTrue(restarted.isLoggedIn());
        assertEquals("auth-1", restarted.getAuth());
        assertEquals("42", restarted.getUserId());
        assertEquals("asha@example.test", restarted.getMail());
        // The full name is the first and last name joined by one space.
        assertEquals("Asha Rao", restarted.getFullName());
        assertEquals(3, restarted.getChildDetailsList().size());
        assertEquals(2, restarted.getNonExpectedChildren().size());
        assertEquals(12, restarted.getExpectedChild().getChildId());
        // Child 12 has no birth date and is expected, and it is not picked as youngest; the pick
        // falls on the dated child with the later date.
        assertEquals(9, restarted.getYoungestChild().getChildId());
        // getChildById takes the id as a string, here "7" for the child stored with ChildId 7.
        assertEquals("Ria", restarted.getChildById("7").getChildName());

        restarted.clearUserProfile();
        UserProfileManager afterLogout = new UserProfileManager(app);
        assertFalse(afterLogout.isLoggedIn());
        assertTrue(afterLogout.getChildDetailsList().isEmpty());
    }

    @Test
    public void requestHeadersCarryTheStoredSession() {
        UserProfileManager user = UserProfileManager.getInstance(app);
        signIn(user);
        HashMap<String, String> headers = ApiHeaders.getSessionHeaders();
        assertEquals("auth-1", headers.get("FC_AUTH"));
        assertEquals("42", headers.get("_$FC_UserInfo$_"));
        assertEquals("asha@example.test", headers.get("_$FC_LoginInfo$_"));

        // The headers are rebuilt on each call: after clearUserProfile the same call returns no
        // FC_AUTH value, so no earlier session is held over.
        user.clearUserProfile();
        assertNull(ApiHeaders.getSessionHeaders().get("FC_AUTH"));
    }

    @Test
    public void urlsComeFromTheUrlSettings() {
        AppControllerCommon.getInstance().onCreate(app, false);
        // The base address the URL settings give after onCreate. Each getter appends its own path,
        // and getImageUrl("123") adds the id followed by .jpg.
        String base = "http://127.0.0.1:8089/";
        assertEquals(base + "cookieMaker/", ShoppingUrls.getInstance().getCookieMakerUrl());
        assertEquals(base + "productImage/123.jpg", ShoppingUrls.getInstance().getImageUrl("123"));
        assertEquals(base + "getservertime/", CommunityUrls.getInstance().getServerTimeUrl());
        assertEquals(base + "comboImage/cc5.jpg", AppConfig.getInstance().getComboImageUrl("cc5"));
    }

    @Test
    public void urlsReadFromManyThreadsAtOnceStayWhole() throws Exception {
        AppControllerCommon.getInstance().onCreate(app, false);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<String>> urls = new ArrayList<>();
        // 400 reads are queued on an 8-thread pool, so getInstance and getter calls overlap. Every
        // result must equal the full address, with nothing cut off or mixed.
        for (int i = 0; i < 400; i++) urls.add(pool.submit(() -> CommunityUrls.getInstance().getServerTimeUrl()));
        for (Future<String> url : urls) assertEquals("http://127.0.0.1:8089/getservertime/", url.get());
        // Each url.get() has already waited for its task, so the pool is idle when it is shut
        // down.
        pool.shutdown();
    }
}
