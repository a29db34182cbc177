/*
 * Drives the chatbot route in Robolectric against a local server. A category landing page's
 * MobileBridge receives a chatbot page type, which must start the splash screen. The splash shows
 * its title and, after its delay, starts the chat screen with the same ref_Tag extra. In the chat,
 * the adapter's item count and rendered text confirm that a single waiting bubble shows while the
 * query is resent. The server starts once per class and the app bootstrap runs before each test;
 * the second test checks that back on the splash stops the chat from opening.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.AppBootstrap;
import common.JavascriptBridge;
import fc.admin.fcexpressadmin.activity.CategoryLandingWebviewActivity;
import fc.admin.fcexpressadmin.activity.ChatboatSplashScreen;
import server.LocalServer;

/** The chatbot, reached from its page type: the splash, then the chat waiting on the agent, which never answers here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatbotJobsTest {

    /**
     * Base address of the local server; the landing page's category_url is built from it, so pages
     * load from the port LocalServer was started on.
     */
    static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    /**
     * Runs once per class, before any test opens a screen that fetches from SERVER.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void theChatbotPageTypeOpensTheSplashThenTheChatWaitingOnTheAgent() throws Exception {
        // The host page whose web view carries the MobileBridge interface; the page type goes
        // through that bridge as the page's own script would send it.
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), CategoryLandingWebviewActivity.class)
                .putExtra("category_url", SERVER + "/home"));
        WebView pageWeb = page.findViewById(R.id.adavnceCatWebView);
        ((JavascriptBridge) shadowOf(pageWeb).getJavascriptInterface("MobileBridge"))
                .changeNavbarBackground("{\"appurl\":[{\"pagetype\":\"chatbot\"}]}");
        // getNextStartedActivity pops the queued intent, so this is the first screen the bridge
        // message started; null means the page type opened nothing.
        Intent splashIntent = shadowOf(page).getNextStartedActivity();
        assertNotNull("no screen started", splashIntent);
        assertEquals("fc.admin.fcexpressadmin.activity.ChatboatSplashScreen", splashIntent.getComponent().getClassName());

        Activity splash = Start.open(splashIntent);
        assertEquals(splash.getString(R.string.fc_chatbot_title), ((TextView) splash.findViewById(R.id.txt_title)).getText().toString());
        // Advancing the main looper's clock runs the splash's delayed post; without it the chat
        // intent below would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the splash's delay
        Intent chatIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals("fc.admin.fcexpressadmin.activity.ChatbotActivity", chatIntent.getComponent().getClassName());
        // Both extras are null if the landing page set none, and assertEquals still passes in that
        // case.
        assertEquals(splashIntent.getStringExtra("ref_Tag"), chatIntent.getStringExtra("ref_Tag"));

        // The greeting goes to the agent at once; the bot's waiting bubble shows while its stand-in fails and the code
        // resends, and stays a single bubble however often the query is resent.
        Activity chat = Start.open(chatIntent);
        RecyclerView messages = chat.findViewById(R.id.recylerChatDetails);
        // Waits up to 40 network rounds for the first message; if none arrives, the count check
        // below fails with 0.
        for (int i = 0; i < 40 && messages.getAdapter().getItemCount() == 0; i++) Start.waitForNetwork();
        for (int i = 0; i < 3; i++) Start.waitForNetwork(); // the query is resent meanwhile
        // One item after the extra rounds shows the resends did not add bubbles.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals(View.GONE, chat.findViewById(R.id.llRefreshScreen).getVisibility());
        // A fixed 720 by 1200 pixel measure and layout gives the RecyclerView bounds, so its rows
        // exist as child views for Start.texts to read.
        messages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 720, 1200);
        StringBuilder shown = new StringBuilder();
        Start.texts(messages, shown);
        assertTrue(shown.toString(), shown.toString().contains(chat.getString(R.string.fc_chatbot_connecting)));
    }

    @Test
    public void backOnTheSplashOpensNoChatAfterward() {
        // setup runs create through resume, so the splash has already scheduled its delayed start
        // before back is pressed.
        org.robolectric.android.controller.ActivityController<ChatboatSplashScreen> splash = Robolectric.buildActivity(ChatboatSplashScreen.class).setup();
        splash.get().onBackPressed();
        // After back and destroy, idling past the delay runs any pending post; the null below
        // shows that none of them started the chat.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the splash's delay
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
