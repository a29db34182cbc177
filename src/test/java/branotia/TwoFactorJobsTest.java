/*
 * Drives the 2FA SDK end to end under Robolectric through TwoFactorDriver. The local server is
 * started once for the class, and the app is bootstrapped and a new driver made before each test.
 * Three tests first set up a PIN on a first payment and then exercise a later step: paying with
 * the PIN, repeated wrong PINs, or turning biometrics off. Their outcomes are read from the
 * callbacks collected in heard, from the SDK's prefs and from its available operations. A fourth
 * test round-trips RSA encryption with the SDK's Crypto helpers.
 */
package branotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.minkasu.android.twofa.AppResources;
import com.minkasu.android.twofa.enums.BranotiaOperationType;
import com.minkasu.android.twofa.sdk.BranotiaSDK;
import com.minkasu.android.twofa.sdk.MinkasuSDKActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.List;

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

/** The 2FA SDK (section 28) as a host app and a bank page use it, against the local server standing in for the bank's 2FA server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TwoFactorJobsTest {

    TwoFactorDriver device;

    /**
     * The server stays up across tests, while each test gets a new driver whose constructor
     * empties the SDK's stored prefs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        device = new TwoFactorDriver();
    }

    @Test
    public void aPinSetUpAuthenticatesAPayment() throws Exception {
        device.setUpPin("1357");
        // Once a PIN is set, exactly two operations are offered, changing the PIN and enabling
        // biometrics. List equality checks their order too.
        assertEquals(List.of(BranotiaOperationType.CHANGE_PAYPIN, BranotiaOperationType.ENABLE_BIOMETRICS),
                BranotiaSDK.getAvailableOperations(device.host));

        MinkasuSDKActivity sdk = device.payWithPin("T2", "1357");
        JSONObject result = device.awaitResult();
        assertEquals(result.toString(), "SUCCESS", result.getString("status"));
        // A successful payment closes the SDK screen, so its activity is finishing.
        assertTrue(sdk.isFinishing());
    }

    @Test
    public void aTextSealedWithTheSdksRsaPaddingOpensWithItsPrivateKey() throws Exception {
        KeyPair pair = Crypto.generateKeyPair();
        // The encrypted bytes are Base64-encoded without line breaks, the form decryptRsaString
        // reads. The text comes back only if both sides use the same padding.
        String sealed = Base64.encodeToString(Crypto.CryptoHelper.encryptRsa("INV-1001".getBytes(StandardCharsets.UTF_8), pair.getPublic()), Base64.NO_WRAP);
        assertEquals("INV-1001", Crypto.decryptRsaString(sealed, pair.getPrivate()));
    }

    @Test
    public void wrongPinsAreRefusedUntilThePinIsDisabled() throws Exception {
        device.setUpPin("2468");
        MinkasuSDKActivity sdk = device.payWithPin("T3", "1111");
        View pins = sdk.findViewById(com.minkasu.android.twofa.R.id.authPinLay);
        // payWithPin already typed and submitted the first wrong PIN, so attempt 1 only waits for
        // its dialog, and attempts 2 and 3 enter "1111" again. The first two dialogs carry the
        // incorrect-PIN title and the third shows the mk_2fa_err_2514_card message.
        for (int attempt = 1; attempt <= 3; attempt++) {
            if (attempt > 1) TwoFactorDriver.enterPin(sdk, pins, "1111");
            // awaitDialog waits for a dialog other than the one latest before the call, so each
            // attempt sees its own dialog and not the one dismissed in the round before.
            Dialog dialog = TwoFactorDriver.awaitDialog();
            TextView title = dialog.findViewById(AppResources.ResourceIds.txtTitle);
            TextView message = dialog.findViewById(AppResources.ResourceIds.txtMessage);
            if (attempt < 3) assertEquals(sdk.getString(AppResources.string.mk_2fa_incorrect_pay_pin), title.getText().toString());
            else assertEquals(sdk.getString(AppResources.string.mk_2fa_err_2514_card), message.getText().toString());
            dialog.dismiss();
        }
        TwoFactorDriver.enterPin(sdk, pins, "2468"); // the right PIN no longer passes either
        Dialog disabled = TwoFactorDriver.awaitDialog();
        assertEquals(sdk.getString(AppResources.string.mk_2fa_alert_title),
                ((TextView) disabled.findViewById(AppResources.ResourceIds.txtTitle)).getText().toString());
        // setUpPin cleared heard at its end, so only callbacks from this payment are checked, and
        // none may carry status SUCCESS.
        assertTrue(device.heard.stream().noneMatch(info -> "SUCCESS".equals(info.getData().optString("status"))));
    }

    @Test
    public void biometricsTurnedOffAreOff() throws Exception {
        device.setUpPin("9753");
        PrefsStore prefs = PrefsStore.getInstance(device.host);
        prefs.putBoolean("branotia_use_fingerprint", true); // turned on earlier with the device's biometric
        // DISABLE_BIOMETRICS is offered once the stored fingerprint flag is true.
        assertTrue(BranotiaSDK.getAvailableOperations(device.host).contains(BranotiaOperationType.DISABLE_BIOMETRICS));

        BranotiaSDK.performOperation(device.host, BranotiaOperationType.DISABLE_BIOMETRICS, "customer-1", device.heard::add);
        // performOperation launches the SDK's screen from the host, and start() takes that
        // launched intent and builds the activity from it.
        MinkasuSDKActivity sdk = device.start();
        View pins = TwoFactorDriver.await(sdk, () -> sdk.findViewById(AppResources.ResourceIds.currentPinLay));
        TwoFactorDriver.typePin(pins, "9753");
        // The current PIN confirms the operation, which is submitted with the operation button
        // rather than the pay button.
        sdk.findViewById(AppResources.ResourceIds.btnOperation).performClick();
        JSONObject result = device.awaitResult();
        assertEquals(result.toString(), "SUCCESS", result.getString("status"));
        device.heard.clear(); // the bank page set up before still hears the SDK
        // T1 is the transaction from the first payment in setUpPin. Its visibility notice must
        // still reach that page's callback, and it arrives as info type 3.
        CallbackDispatcher.getInstance().notifyVisibility("T1", 1);
        assertTrue(device.heard.stream().anyMatch(info -> info.getInfoType() == 3));
        // The default here is true, so reading false proves the flag was written as false and not
        // merely removed.
        assertFalse(prefs.getBoolean("branotia_use_fingerprint", true));
        // The offered operations return to the pair seen right after PIN setup.
        assertEquals(List.of(BranotiaOperationType.CHANGE_PAYPIN, BranotiaOperationType.ENABLE_BIOMETRICS),
                BranotiaSDK.getAvailableOperations(device.host));
    }
}
