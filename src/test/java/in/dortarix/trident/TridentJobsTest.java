/*
 * Covers the SDK as a merchant app sees it, without opening the challenge activity: TridentDriver
 * authenticates cards against the local server and drives the challenge through the
 * ChallengeViewModel it gets from the merchant activity. The tests check the device data the
 * server could read from the authentication request, a text challenge with a refused and then an
 * accepted code, leaving the challenge through the cancel sheet, and the crash handler after the
 * SDK is initialised twice.
 */
package in.dortarix.trident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import in.dortarix.trident.core.ConfigParameters;
import in.dortarix.trident.core.Transaction;
import in.dortarix.trident.data.AuthenticationRequestParameters;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.AppBootstrap;
import server.LocalServer;

/** The 3-D Secure SDK (section 27) as a merchant app uses it, against the local server standing in for the directory servers and the ACS. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TridentJobsTest {

    /**
     * A new driver for each test, which has already initialised the SDK once on its own merchant
     * activity.
     */
    TridentDriver app;

    /**
     * Started once for the class, before any test posts an authentication request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * The bootstrap runs before the driver because the driver's constructor initialises the SDK.
     */
    @Before
    public void startApp() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        app = new TridentDriver();
    }

    @Test
    public void theAuthenticationRequestCarriesTheDeviceDataForTheNetworksDirectoryServer() throws Exception {
        Transaction transaction = app.createTransaction("visa");
        AuthenticationRequestParameters parameters = transaction.getAuthenticationRequestParameters();
        JSONObject ares = TridentDriver.authenticate(transaction, "visa", TridentDriver.VISA_CARD);
        // The whole answer is the failure message, so an error reply shows its fields rather than
        // only a missing transStatus.
        assertEquals(ares.toString(), "C", ares.getString("transStatus"));
        assertEquals("A000000003", ares.getString("dsReferenceNumber"));
        // The server reports what it could read from the SDK's device data: the platform, the
        // package name, and the transaction and app ids, which must match the SDK's own
        // parameters.
        JSONObject read = ares.getJSONObject("deviceInfoRecognised");
        assertEquals("Android", read.getString("platform"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), read.getString("package"));
        assertEquals(parameters.getSdkTransactionId(), read.getString("sdkTransID"));
        assertEquals(parameters.getSdkAppId(), read.getString("sdkAppID"));
        // More than 60 readable fields; the object is the failure message.
        assertTrue(read.toString(), read.getInt("fields") > 60);

        // The same device data is not readable by another network's directory server.
        JSONObject refused = TridentDriver.authenticate(transaction, "mastercard", "5200000000001096");
        // The reply is an error message instead of an authentication answer.
        assertEquals(refused.toString(), "Erro", refused.getString("messageType"));
        assertEquals("302", refused.getString("errorCode"));
    }

    @Test
    public void aTextChallengeCompletesWithTheSeededCodeAndRefusesAWrongOne() throws Exception {
        Transaction transaction = app.createTransaction("visa");
        JSONObject ares = TridentDriver.authenticate(transaction, "visa", TridentDriver.VISA_CARD);
        // Here the driver only starts the challenge: it returns the intent the SDK started, and
        // the view model comes from the merchant activity's provider.
        Intent screen = app.challenge(transaction, ares);
        assertEquals("in.dortarix.trident.ui.ChallengeActivity", screen.getComponent().getClassName());
        // The merchant's loader was shown once and hidden once, in that order, before the intent
        // was returned.
        assertEquals(java.util.List.of(true, false), app.loader);
        assertEquals("A one-time code was sent to your phone ending in 3210.", app.challengeText());

        // submit sends the code through the view model as the text challenge's button would, then
        // waits for a new response or an outcome.
        app.submit("111111");
        assertNull(app.outcome.get());
        assertEquals("The code is not correct. 2 attempts left.", app.challengeText());

        app.submit(TridentDriver.SEEDED_OTP);
        assertEquals("completed Y", app.outcome.get());
        // The view model's close flag is set once the challenge completes.
        assertTrue(app.screen.getCloseChallenge().getValue());
    }

    @Test
    public void cancelEndsTheChallengeAsCancelled() throws Exception {
        // Run on the Mastercard network, which needs its own card and directory server id.
        Transaction transaction = app.createTransaction("mastercard");
        JSONObject ares = TridentDriver.authenticate(transaction, "mastercard", "5200000000001096");
        app.challenge(transaction, ares);
        app.challengeText();

        // Opening the cancel sheet and pressing continue only closes it; the challenge stays open
        // and the next submission is still answered.
        app.stay();
        app.submit("111111");
        assertNull(app.outcome.get());
        assertEquals("The code is not correct. 2 attempts left.", app.challengeText());
        // cancel presses exit on a new sheet and waits until the receiver hears the cancellation.
        app.cancel();
        assertEquals("cancelled", app.outcome.get());
        assertTrue(app.screen.getCloseChallenge().getValue());
    }

    @Test
    public void initialisingAgainStillHandsACrashOnToTheAppsHandler() throws Exception {
        // The test's handler is swapped in, and the previous one is put back in the finally block
        // so that later tests are unaffected.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        try {
            // Two more initialisations follow the one the driver's constructor already made.
            app.service.initialise(app.merchant, new ConfigParameters(), "en-IN", null);
            app.service.initialise(app.merchant, new ConfigParameters(), "en-IN", null);
            RuntimeException crash = new RuntimeException("crash");
            // Whatever default handler is installed now must pass the crash on to the test's
            // handler exactly once; if it were passed twice, the list would hold it twice and the
            // equality would fail.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), seen);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
