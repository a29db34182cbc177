package branotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.minkasu.android.twofa.AppResources;
import com.minkasu.android.twofa.model.Config;
import com.minkasu.android.twofa.model.CustomerInfo;
import com.minkasu.android.twofa.model.OrderInfo;
import com.minkasu.android.twofa.sdk.BranotiaCallbackInfo;
import com.minkasu.android.twofa.sdk.BranotiaSDK;
import com.minkasu.android.twofa.sdk.MinkasuSDKActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the host app, the bank page and the customer around the 2FA SDK: the app sets the SDK up on the bank page,
 * the page's script asks for a card payment's authentication, the customer types the code and PINs the SDK's screens ask for.
 */
class TwoFactorDriver {

    static final String BANK_PAGE = "http://127.0.0.1:8089/twofactor/bank/pay";
    static final String SEEDED_OTP = "246810";

    /** What the SDK told the host app. */
    final List<BranotiaCallbackInfo> heard = new CopyOnWriteArrayList<>();
    final Activity host;
    /** Told each SDK screen as it shows (the example writes them out). */
    Screens screens = (name, shown) -> { };

    interface Screens {
        void show(String name, Activity shown) throws Exception;
    }

    /** A device with a biometric sensor the SDK hasn't seen (its store outlives a test's app, so it is emptied). */
    TwoFactorDriver() throws Exception {
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager sensor = Shadow.extract(biometrics);
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.getInstance(host).clear();
    }

    /** First payment on this device: the one-time code the server sent, then a new PIN; the payment succeeds. */
    JSONObject setUpPin(String pin) throws Exception {
        MinkasuSDKActivity sdk = pay("T1");
        EditText otp = await(sdk, () -> sdk.findViewById(AppResources.ResourceIds.txtOtp));
        PrefsStore prefs = PrefsStore.getInstance(host);
        await(sdk, () -> prefs.getBoolean("branotia_hasCustomerID", false) ? otp : null); // the server took the customer and sent the code
        screens.show("2fa-1-otp", sdk);
        otp.setText(SEEDED_OTP);
        sdk.findViewById(AppResources.ResourceIds.rbEnableCreatePin).performClick(); // a PIN rather than the fingerprint
        sdk.findViewById(AppResources.ResourceIds.btnVerifyOTP).performClick();
        View newPin = await(sdk, () -> sdk.findViewById(AppResources.ResourceIds.newPinLay));
        typePin(newPin, pin);
        typePin(sdk.findViewById(AppResources.ResourceIds.confirmPinLay), pin);
        screens.show("2fa-2-create-pin", sdk);
        sdk.findViewById(AppResources.ResourceIds.btnPay).performClick();
        JSONObject result = awaitResult();
        assertEquals(result.toString(), "SUCCESS", result.getString("status"));
        heard.clear();
        return result;
    }

    /** A later payment: the PIN on the SDK's auth screen. */
    MinkasuSDKActivity payWithPin(String bankTxnId, String pin) throws Exception {
        MinkasuSDKActivity sdk = pay(bankTxnId);
        View pins = await(sdk, () -> sdk.findViewById(com.minkasu.android.twofa.R.id.authPinLay));
        typePin(pins, pin);
        screens.show("2fa-3-pay-with-pin", sdk);
        sdk.findViewById(AppResources.ResourceIds.btnPay).performClick();
        return sdk;
    }

    static void enterPin(MinkasuSDKActivity sdk, View pins, String pin) {
        typePin(pins, pin);
        sdk.findViewById(AppResources.ResourceIds.btnPay).performClick();
    }

    /** The bank page loads with the SDK set up on it, and its script asks for a card payment's authentication. */
    MinkasuSDKActivity pay(String bankTxnId) throws Exception {
        WebView page = new WebView(host);
        page.loadUrl(BANK_PAGE);
        Config config = new Config();
        config.setId("M1001");
        config.setToken("merchant-token");
        config.setMerchantCustomerId("customer-1");
        config.setSDKMode("production");
        CustomerInfo customer = new CustomerInfo();
        customer.setFirstName("Asha");
        customer.setPhone("9876543210");
        config.setCustomerInfo(customer);
        OrderInfo order = new OrderInfo();
        order.setOrderId("order-" + bankTxnId);
        config.setOrderInfo(order);
        WebBridge bridge = BranotiaSDK.init(host, config, page, heard::add);
        bridge.performCardAuth(new JSONObject()
                .put("bankObj", new JSONObject().put("bank", 1).put("provider", 7))
                .put("txnObj", new JSONObject().put("bankTxnId", bankTxnId).put("amount", 149900).put("bankCustomData", "cart")
                        .put("currencyExponent", 2).put("currencyCode", 356).put("txnTimeout", 0))
                .put("cardObj", new JSONObject().put("cardId", "card-4111").put("cardType", 2).put("cardAlias", "XXXX4111").put("cardScheme", 1))
                .put("disabledMerchantList", "").put("fromIframe", 0).put("callback", BANK_PAGE).toString());
        return start();
    }

    MinkasuSDKActivity start() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the SDK's screen was not started", intent);
        return Robolectric.buildActivity(MinkasuSDKActivity.class, intent).setup().get();
    }

    static void typePin(View row, String pin) {
        for (int i = 0; i < 4; i++) {
            ((EditText) ((ViewGroup) row).getChildAt(i)).setText(pin.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK's result for the host (info type 1). */
    JSONObject awaitResult() throws InterruptedException {
        return await(null, () -> heard.stream().filter(info -> info.getInfoType() == 1).map(BranotiaCallbackInfo::getData).findFirst().orElse(null));
    }

    static Dialog awaitDialog() throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        return await(null, () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != before && latest.isShowing() ? latest : null;
        });
    }

    /** Runs the main looper (the SDK's calls answer on background threads) until the value shows, for up to 20 s. */
    static <T> T await(Activity shown, Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null && (!(found instanceof View) || ((View) found).isShown())) return found;
            Thread.sleep(20);
        }
        throw new AssertionError("nothing came in 20 s" + (shown != null ? " on " + tree(shown.getWindow().getDecorView(), "") : ""));
    }

    static String tree(View v, String indent) {
        StringBuilder out = new StringBuilder("\n" + indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "")
                + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(tree(((ViewGroup) v).getChildAt(i), indent + "  "));
        return out.toString();
    }
}
