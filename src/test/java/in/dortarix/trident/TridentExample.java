package in.dortarix.trident;

import android.widget.EditText;

import in.dortarix.trident.core.Transaction;
import in.dortarix.trident.ui.ChallengeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;

/**
 * The 3-D Secure SDK's example, run under Robolectric with the local server as the card network's directory server
 * and the issuer's ACS: {@code mvn -o -q test -Dtest=TridentExample}. It initialises the SDK, creates a transaction
 * for a Visa card, authenticates it, runs the text challenge on the SDK's challenge screen with the code the ACS sent
 * (the screen in target/start/trident-challenge.png) and prints each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TridentExample {

    @Test
    public void authenticateACardWithATextChallenge() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
        bootstrap.AppBootstrap.init(RuntimeEnvironment.getApplication());
        TridentDriver app = new TridentDriver();
        System.out.println("3-D Secure SDK " + app.service.getSDKVersion() + ", warnings: " + app.service.getWarnings());
        Transaction transaction = app.createTransaction("visa");
        System.out.println("Transaction " + transaction.getSdkTransactionId() + " for directory server "
                + in.dortarix.trident.core.ThreeDS2Service.getDirectoryServerId("visa"));
        JSONObject ares = TridentDriver.authenticate(transaction, "visa", TridentDriver.VISA_CARD);
        System.out.println("Authentication answer: transStatus " + ares.getString("transStatus")
                + ", device data read: " + ares.getJSONObject("deviceInfoRecognised"));
        ChallengeActivity screen = app.openChallengeScreen(transaction, ares);
        System.out.println("Challenge screen: " + screen.getClass().getName() + " with "
                + screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getSimpleName());
        System.out.println("ACS: " + app.challengeText());
        ((EditText) screen.findViewById(R.id.otp_field)).setText(TridentDriver.SEEDED_OTP);
        fc.admin.fcexpressadmin.Start.write("trident-challenge", screen);
        app.tap(screen.findViewById(R.id.submit_button));
        System.out.println("Challenge ended: " + app.outcome.get());
    }
}
