package branotia;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fc.admin.fcexpressadmin.Start;

import server.LocalServer;

/**
 * The 2FA SDK's example, run under Robolectric with the local server as the bank's 2FA server:
 * {@code mvn -o -q test -Dtest=TwoFactorExample}. It sets the SDK up on a bank page, sets up a PIN with the first
 * payment (the one-time code, then the new PIN), pays again with the PIN and prints what the SDK told the app; its
 * screens go to target/start/2fa-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TwoFactorExample {

    @Test
    public void setUpAPinAndPayWithIt() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
        bootstrap.AppBootstrap.init(RuntimeEnvironment.getApplication());
        TwoFactorDriver app = new TwoFactorDriver();
        app.screens = Start::write;
        System.out.println("2FA SDK " + SdkUtils.getSdkVersion() + " on " + TwoFactorDriver.BANK_PAGE);
        JSONObject first = app.setUpPin("1357");
        System.out.println("PIN set up with the first payment: " + first);
        app.payWithPin("T2", "1357");
        System.out.println("Paid with the PIN: " + app.awaitResult());
        System.out.println("Account operations now: " + com.minkasu.android.twofa.sdk.BranotiaSDK.getAvailableOperations(app.host));
    }
}
