/*
 * Exposes a JavaScript interface to a WebView, through which page script reads SDK details, sends
 * callback events, checks a phone hash and starts card or net banking authentication. Every
 * script-facing method first needs setConfigObj to have built configInfo; before that it returns
 * with no effect, giving null or false where a value is due. The auth entry points copy their
 * input into that one shared SessionData2, either a JSON payload through applyAuthParams or
 * positional values through applyNetBankingParams. launchSdkActivity then starts the SDK activity
 * with it and a new random session id. Because configInfo is changed in place, values set by one
 * call stay until a later call overwrites them.
 */
package branotia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.minkasu.android.twofa.AppResources;
import com.minkasu.android.twofa.enums.CardScheme;
import com.minkasu.android.twofa.model.Config;
import com.minkasu.android.twofa.model.CustomerInfo;
import com.minkasu.android.twofa.sdk.MinkasuSDKActivity;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the host context and preference store for its lifetime. The constructor also registers the
 * WebView with the WebViewManager singleton.
 */
public class WebBridge implements Serializable {
   public static final String TAG = WebBridge.class.getSimpleName() + "-Kestrel";
   public final String globalSessionId;
   public final Context context;
   /**
    * Null until setConfigObj runs; isConfigured tests exactly this.
    */
   public SessionData2 configInfo;
   public final PrefsStore storage;

   public WebBridge(Context context, PrefsStore storage, String globalSessionId, WebView webView) {
      this.context = context;
      this.storage = storage;
      this.globalSessionId = globalSessionId;
      WebViewManager.getInstance().setWebView(webView);
   }

   public final boolean isConfigured() {
      return this.configInfo != null;
   }

   public SessionData2 getConfigInfo() {
      return this.configInfo;
   }

   /**
    * Returns a JSON string, or null before configuration. merchantId is added only in flow mode 1
    * when getSessionId has a value. merchantAppVersion is an empty object unless getVersionInfo
    * returns exactly two entries. On a JSONException the error is logged and whatever was added so
    * far is still returned.
    */
   @JavascriptInterface
   public String getSDKInfo() {
      if (!this.isConfigured()) {
         return null;
      }
      JSONObject info = new JSONObject();

      try {
         int osVersion;
         if (this.configInfo != null && this.configInfo.getFlowMode() == 1 && SdkUtils.hasValue(this.configInfo.getSessionId())) {
            info.put("merchantId", this.configInfo.getSessionId());
         }

         info.put("minkasuSdkVersion", "4.0.3");
         String[] versionInfo = SdkUtils.getVersionInfo(this.context);
         JSONObject appVersion = new JSONObject();
         if (versionInfo.length == 2) {
            appVersion.put("versionName", versionInfo[0]);
            appVersion.put("versionCode", versionInfo[1]);
         }

         info.put("merchantAppVersion", appVersion);
         info.put("platform", "Android");
         // sdkMode depends only on AppConfig.debugEnabled, not on the mode stored by setConfigObj.
         if (AppConfig.debugEnabled) {
            info.put("sdkMode", "production");
         } else {
            info.put("sdkMode", "sandbox");
         }

         // osVersion is the numeric API level, for example 33, not a release name.
         osVersion = Build.VERSION.SDK_INT;
         info.put("osVersion", osVersion);
      } catch (JSONException ex) {
         SdkUtils.logException(TAG, ex);
      }

      return info.toString();
   }

   /**
    * Expects {"type": int, "payload": object}. A message without type is dropped, and a missing or
    * non-object payload throws inside getJSONObject and is only logged. Example:
    * {"type":2,"payload":{"k":1}} dispatches type 2 with {"k":1,"reference_id":globalSessionId}.
    */
   @JavascriptInterface
   public void notifyCallback(String message) {
      if (!this.isConfigured()) {
         return;
      }
      try {
         if (SdkUtils.hasValue(message)) {
            JSONObject root = new JSONObject(message);
            if (root.has("type")) {
               int type = root.getInt("type");
               JSONObject payload = root.getJSONObject("payload");
               if (!JSONObject.NULL.equals(payload)) {
                  payload.put("reference_id", this.globalSessionId);
                  CallbackDispatcher.getInstance().dispatchInfo(type, payload);
               }
            }
         }
      } catch (Exception ex) {
         SdkUtils.logException(TAG, ex);
      }
   }

   /**
    * Parses the payload with card fields included and launches only if the whole payload parsed.
    * It sets no device id, so configInfo keeps whatever device id an earlier call left.
    */
   @JavascriptInterface
   public void performCardAuth(String jsonPayload) {
      if (!this.isConfigured()) {
         return;
      }

      if (this.applyAuthParams(jsonPayload, true)) {
         String sessionId = UUID.randomUUID().toString();
         this.launchSdkActivity(sessionId);
      }
   }

   /**
    * JSON net banking flow; the device id "login_auth" is set only after parsing succeeds.
    */
   @JavascriptInterface
   public void performNetBankingAuth(String jsonPayload) {
      if (!this.isConfigured()) {
         return;
      }

      if (this.applyAuthParams(jsonPayload, false)) {
         this.configInfo.setDeviceId("login_auth");
         String sessionId = UUID.randomUUID().toString();
         this.launchSdkActivity(sessionId);
      }
   }

   /**
    * Login variant with device id "login". It reports an NB_LOGIN ENTRY event with the same
    * session id the launched activity receives, so the two can be matched. The context must be an
    * Activity for the cast.
    */
   @JavascriptInterface
   public void performNetBankingLoginAuth(String jsonPayload) {
      if (!this.isConfigured()) {
         return;
      }

      if (this.applyAuthParams(jsonPayload, false)) {
         this.configInfo.setDeviceId("login");
         String sessionId = UUID.randomUUID().toString();
         MetricsReporter.getInstance().reportPayment((Activity)this.context, this.storage, this.configInfo, this.globalSessionId, sessionId, "NB_LOGIN", "ENTRY");
         this.launchSdkActivity(sessionId);
      }
   }

   /**
    * Checks phoneNumHash against the configured phone value and salt, using the algorithm name for
    * hashAlgorithmCode, through verifyEncryptedValue. With reportResult 1 the outcome is reported.
    * With any other reportResult only the boolean is returned, and it is false when an exception
    * occurs.
    */
   @JavascriptInterface
   public boolean performPhoneNumCheck(String phoneNumHash, int hashAlgorithmCode, String salt, int reportResult) {
      if (!this.isConfigured()) {
         return false;
      }
      boolean matched = false;
      try {
         String email = this.configInfo.getPhone();
         String hashAlgorithm = HashAlgorithm.nameForCode(hashAlgorithmCode);
         boolean result = SdkUtils.verifyEncryptedValue(phoneNumHash, email, salt, hashAlgorithm);
         if (reportResult == 1) {
            MetricsReporter.getInstance().reportPayment((Activity)this.context, this.storage, this.configInfo, this.globalSessionId, UUID.randomUUID().toString(), "PHONE_COMPARISON_OPERATION", result ? "PHONE_COMPARISON_SUCCESS" : "PHONE_COMPARISON_FAILED");
         }
         // a failing report counts as a mismatch
         matched = result;
      } catch (Exception ex) {
         SdkUtils.logException(TAG, ex);
      } finally {
         // finally runs after success and after an exception alike, so with reportResult 1 the
         // DISABLED notice with code 5001 covers a thrown check as well as a plain mismatch.
         if (!matched && reportResult == 1) {
            CallbackDispatcher.getInstance().notifyResult(this.globalSessionId, "DISABLED", (String)null, "BANK", 5001, this.context.getString(AppResources.string.mk_2fa_phone_hash_mismatch));
         }
      }
      return matched;
   }

   /**
    * Must run before any script method does anything, because this is the only place here that
    * sets configInfo. Both branches read the customer info's phone, so that info must be non-null.
    * Partner info, when present, selects createWithPartner.
    */
   public void setConfigObj(Config config) {
      CustomerInfo customerInfo = config.getCustomerInfo();
      if (config.getPartnerInfo() == null) {
         this.configInfo = SessionData2.create(config.getId(), config.getToken(), config.getMerchantCustomerId(), customerInfo.getPhone());
      } else {
         this.configInfo = SessionData2.createWithPartner(config.getId(), config.getToken(), config.getMerchantCustomerId(), config.getCustomerInfo().getPhone(), config.getPartnerInfo());
      }

      this.configInfo.setCustomerInfo(customerInfo);
      this.configInfo.setOrderInfo(config.getOrderInfo());
      // Only a value equal to sandbox after trimming and ignoring case is kept, and it is stored
      // untrimmed; null, blank or any other text becomes production. Example: " Sandbox" is stored
      // as given, and "test" becomes production. The chosen mode then sets the server environment
      // in storage.
      if (SdkUtils.hasValue(config.getSDKMode()) && config.getSDKMode().trim().equalsIgnoreCase("sandbox")) {
         this.configInfo.setSdkMode(config.getSDKMode());
      } else {
         this.configInfo.setSdkMode("production");
      }
      SdkUtils.setServerEnvironment(this.storage, this.configInfo.getSdkMode());
   }

   /**
    * Returns true only when every required key parses. On a JSONException it returns false, but
    * any setters that ran before the failing key have already changed configInfo. bankObj, txnObj,
    * disabledMerchantList, fromIframe and callback are required. phoneObj, cardObj and
    * netBankingObj may be absent, and provider, mkData and iframePosition fall back to 0 or an
    * empty string.
    */
   public final boolean applyAuthParams(String jsonPayload, boolean isCardMode) {
      try {
         JSONObject root = new JSONObject(jsonPayload);

         JSONObject bankObj = root.getJSONObject("bankObj");
         if (!bankObj.equals(JSONObject.NULL)) {
            this.configInfo.setListener(Bank.fromCode(bankObj.getInt("bank")));
            this.configInfo.setPinAttempts(bankObj.optInt("provider"));
         }

         JSONObject txnObj = root.getJSONObject("txnObj");
         if (!txnObj.equals(JSONObject.NULL)) {
            this.configInfo.setAmount(txnObj.getString("bankTxnId"));
            this.configInfo.setTimeoutSeconds(txnObj.getInt("amount"));
            this.configInfo.setReference(txnObj.getString("bankCustomData"));
            this.configInfo.setMaxRetries(txnObj.getInt("currencyExponent"));
            this.configInfo.setEnvironment(Currency2.fromCode(txnObj.getInt("currencyCode")));
            this.configInfo.setResendCount(txnObj.getInt("txnTimeout"));
         }

         JSONObject phoneObj = root.optJSONObject("phoneObj");
         if (phoneObj != null && !phoneObj.equals(JSONObject.NULL)) {
            this.configInfo.setPhoneNumHash(phoneObj.getString("phoneNumHash"));
            String hashAlgName = HashAlgorithm.nameForCode(phoneObj.getInt("phoneNumHashAlg"));
            this.configInfo.setHashAlgorithm(hashAlgName);
            this.configInfo.setDescription(phoneObj.getString("phoneNumSalt"));
         }

         // In card mode the payment type comes only from cardObj, so without it the earlier
         // payment type stays. Net banking mode always sets NET_BANKING, with or without
         // netBankingObj.
         if (isCardMode) {
            JSONObject cardObj = root.optJSONObject("cardObj");
            if (cardObj != null && !cardObj.equals(JSONObject.NULL)) {
               this.configInfo.setCurrency(cardObj.getString("cardId"));
               this.configInfo.setPaymentConfig(PaymentType.fromCode(cardObj.getInt("cardType")));
               this.configInfo.setTransactionId(cardObj.getString("cardAlias"));
               this.configInfo.setCardScheme(CardScheme.getCardScheme(cardObj.getInt("cardScheme")));
            }
         } else {
            JSONObject netBankingObj = root.optJSONObject("netBankingObj");
            if (netBankingObj != null && !netBankingObj.equals(JSONObject.NULL)) {
               this.configInfo.setAuthToken(netBankingObj.getString("netBankingAcctId"));
               this.configInfo.setTransactionId(netBankingObj.getString("netBankingAcctAlias"));
               this.configInfo.setRedirectUrl(netBankingObj.getString("netBankingAcctPrefix"));
            }
            this.configInfo.setPaymentConfig(PaymentType.NET_BANKING);
         }

         this.configInfo.setCallbackUrl(root.getString("disabledMerchantList"));

         int fromIframe = root.getInt("fromIframe");
         // fromIframe 1 sets the sandbox flag; any other value leaves the flag unchanged.
         if (fromIframe == 1) {
            this.configInfo.setSandbox(true);
         }

         this.configInfo.setAppVersion(root.optString("mkData"));
         this.configInfo.setAttemptLimit(root.optInt("iframePosition"));
         this.configInfo.setPhoneNumber(root.getString("callback"));
         this.configInfo.setKeyInfo(AuthType.AUTH_PAY);

         return true;
      } catch (JSONException ex) {
         SdkUtils.logException(TAG, ex);
         return false;
      }
   }

   /**
    * Positional form of the net banking flow. Nothing here parses, so once configured it always
    * launches. It sets the shared fields plus the phone-hash and account fields, with device id
    * "login_auth".
    */
   @JavascriptInterface
   public void performNetBankingAuth(int bank, String bankTxnId, int amount, String phoneNumHash, int phoneNumHashAlg,
         String phoneNumSalt, String netBankingAcctId, String netBankingAcctPrefix, String netBankingAcctAlias, String bankCustomData,
         String callback, String disabledMerchantList, int fromIframe, int iframePosition, int currencyExponent, int currencyCode, int txnTimeout) {
      if (!this.isConfigured()) {
         return;
      }
      this.applyNetBankingParams(bank, bankTxnId, amount, bankCustomData, callback, disabledMerchantList, fromIframe, iframePosition, currencyExponent, currencyCode, txnTimeout);
      this.configInfo.setDeviceId("login_auth");
      this.configInfo.setPhoneNumHash(phoneNumHash);
      String hashAlgorithm = HashAlgorithm.nameForCode(phoneNumHashAlg);
      this.configInfo.setHashAlgorithm(hashAlgorithm);
      this.configInfo.setDescription(phoneNumSalt);
      this.configInfo.setAuthToken(netBankingAcctId);
      this.configInfo.setTransactionId(netBankingAcctAlias);
      this.configInfo.setRedirectUrl(netBankingAcctPrefix);
      String sessionId = UUID.randomUUID().toString();
      this.launchSdkActivity(sessionId);
   }

   /**
    * Positional login form. It sets no phone-hash or account fields, so those keep values from any
    * earlier call. Like the JSON login form, it reports NB_LOGIN ENTRY before launching.
    */
   @JavascriptInterface
   public void performNetBankingLoginAuth(int bank, String bankTxnId, int amount, String bankCustomData,
         String callback, String disabledMerchantList, int fromIframe, int iframePosition, int currencyExponent, int currencyCode, int txnTimeout) {
      if (!this.isConfigured()) {
         return;
      }

      this.applyNetBankingParams(bank, bankTxnId, amount, bankCustomData, callback, disabledMerchantList, fromIframe, iframePosition, currencyExponent, currencyCode, txnTimeout);
      this.configInfo.setDeviceId("login");
      String sessionId = UUID.randomUUID().toString();
      MetricsReporter.getInstance().reportPayment((Activity)this.context, this.storage, this.configInfo, this.globalSessionId, sessionId, "NB_LOGIN", "ENTRY");
      this.launchSdkActivity(sessionId);
   }

   /**
    * Shared by both positional entry points. It sets NET_BANKING first, and fromIframe follows the
    * same rule as applyAuthParams: it can only set the sandbox flag, never clear it.
    */
   public final void applyNetBankingParams(int bank, String bankTxnId, int amount, String bankCustomData, String callback,
         String disabledMerchantList, int fromIframe, int iframePosition, int currencyExponent, int currencyCode, int txnTimeout) {
      this.configInfo.setPaymentConfig(PaymentType.NET_BANKING);
      this.configInfo.setListener(Bank.fromCode(bank));
      this.configInfo.setAmount(bankTxnId);
      this.configInfo.setTimeoutSeconds(amount);
      this.configInfo.setReference(bankCustomData);
      this.configInfo.setMaxRetries(currencyExponent);
      this.configInfo.setEnvironment(Currency2.fromCode(currencyCode));
      this.configInfo.setResendCount(txnTimeout);
      this.configInfo.setCallbackUrl(disabledMerchantList);
      if (fromIframe == 1) {
         this.configInfo.setSandbox(true);
      }
      this.configInfo.setAttemptLimit(iframePosition);
      this.configInfo.setPhoneNumber(callback);
      this.configInfo.setKeyInfo(AuthType.AUTH_PAY);
   }

   /**
    * Does nothing when context is null; otherwise context must be an Activity. The intent carries
    * the config under CONFIG and the session id under session_id, the same keys BaseAuthFragment
    * reads from its arguments, plus the global session id. overridePendingTransition(0, 0) turns
    * off the switch animation.
    */
   public final void launchSdkActivity(String sessionId) {
      if (this.context != null) {
         Activity activity = (Activity)this.context;
         Intent intent = new Intent(activity, MinkasuSDKActivity.class);
         intent.addFlags(604045312);
         intent.putExtra("CONFIG", this.configInfo);
         intent.putExtra("global_session_id", this.globalSessionId);
         intent.putExtra("session_id", sessionId);
         activity.startActivity(intent);
         activity.overridePendingTransition(0, 0);
      }
   }
}
