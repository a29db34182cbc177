/*
 * Assembles JSON request bodies for the server calls and turns encrypted JSON replies into an
 * ApiResponse. The request builders draw on SessionData2 getters, Build device constants, stored
 * preferences and two static caches (the version JSON string and the app package name). Both
 * caches are filled lazily, so the first builder call in a process reads them and later calls
 * reuse them. buildRequest hands off to buildEventJson, which runs putSessionInfo, which calls
 * putDeviceInfo, txnEntityToJson, putTxnInfo and putFingerprintInfo on one shared object.
 * handleResponse works the other way: it matches the request id, decodes and decrypts the body,
 * then sets a status and either a per-action result map or an ErrorInfo.
 */
package branotia;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.minkasu.android.twofa.model.Address;
import com.minkasu.android.twofa.model.CustomerInfo;
import com.minkasu.android.twofa.model.OrderInfo;
import com.minkasu.android.twofa.model.PartnerInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestBuilder {

    /**
     * Log tag passed to SdkUtils.logException from every catch block in this class.
     */
    public static final String TAG;
    /**
     * Version JSON string built by cacheSdkInfo. It stays blank until a build succeeds, so
     * getSdkInfo keeps retrying until then. Being static, it is shared by every builder for the
     * life of the process.
     */
    public static String cachedSdkInfo;
    /**
     * App package name cached by getAppUniqueId. A blank result is fetched again on the next call.
     */
    public static String cachedAppUniqueId;

    static {
        TAG = "d";
    }

    /**
     * Maps index 0 to secondOption and 1 to firstOption, and any other index yields null. For
     * example, selectByIndex(1, "a", "b") returns "a", while selectByIndex(0, "a", "b") returns
     * "b".
     */
    public static String selectByIndex(
      int index,
      String firstOption,
      String secondOption)
    {
        if (index == 0) {
            return secondOption;
        }
        return index == 1 ? firstOption : null;
    }

    /**
     * Builds the JSON string stored in cachedSdkInfo from the version name and code reported for
     * the application context. On a JSONException the cache keeps its previous value and the error
     * is only logged.
     */
    public static void cacheSdkInfo(
      Context context,
      PrefsStore prefStore)
    {
        try {
            JSONObject sdkInfo = new JSONObject();
            String[] versionInfo = SdkUtils.getVersionInfo(context.getApplicationContext());
            sdkInfo.put("version_name", versionInfo[0]);
            sdkInfo.put("version_code", versionInfo[1]);

            // Uses contains rather than a null check, so a stored key always triggers a put. If
            // the stored value is null, JSONObject.put removes the key instead of writing null.
            if (prefStore.contains("branotia_react_sdk_version")) {
                String reactSdkVersion =
                  prefStore.getString("branotia_react_sdk_version", (String) null);
                sdkInfo.put("react_sdk_version", reactSdkVersion);
            }

            cachedSdkInfo = sdkInfo.toString();
        } catch (JSONException jsonException) {
            SdkUtils.logException(TAG, jsonException);
        }
    }

    /**
     * Lazy getter: only a call that finds the cache blank reads the package name through
     * SdkUtils.getAppPackageName. Later calls return the cached string, so a different context
     * passed later has no effect.
     */
    public static String getAppUniqueId(Context context) {
        if (SdkUtils.isBlank(cachedAppUniqueId)) {
            cachedAppUniqueId = SdkUtils.getAppPackageName(context.getApplicationContext());
        }
        return cachedAppUniqueId;
    }

    /**
     * Same lazy pattern as getAppUniqueId, applied to the version JSON. prefStore is read only on
     * the call that fills the cache, so a react version stored afterwards is not picked up while
     * the cache holds a value.
     */
    public static String getSdkInfo(
      Context context,
      PrefsStore prefStore)
    {
        if (SdkUtils.isBlank(cachedSdkInfo)) {
            cacheSdkInfo(context, prefStore);
        }
        return cachedSdkInfo;
    }

    /**
     * Returns a new object even for a null customer, in which case it is empty; buildMerchantJson
     * relies on this by calling put on the result. A null field value removes its key, because
     * JSONObject.put with null deletes the mapping, so missing data yields absent keys rather than
     * JSON nulls.
     */
    public static JSONObject customerInfoToJson(CustomerInfo customerInfo)
      throws JSONException
    {
        JSONObject jsonObj = new JSONObject();
        if (customerInfo != null) {
            jsonObj.put("first_name", customerInfo.getFirstName());
            jsonObj.put("last_name", customerInfo.getLastName());
            jsonObj.put("email", customerInfo.getEmail());
            jsonObj.put("phone", customerInfo.getPhone());

            Address address = customerInfo.getAddress();
            // The nested address object is written only when an Address exists; otherwise the
            // address key is absent.
            if (address != null) {
                JSONObject addrObj = new JSONObject();
                addrObj.put("line1", address.getAddressLine1());
                addrObj.put("line2", address.getAddressLine2());
                addrObj.put("city", address.getCity());
                addrObj.put("state", address.getState());
                addrObj.put("country", address.getCountry());
                addrObj.put("zip", address.getZipCode());
                jsonObj.put("address", addrObj);
            }
        }
        return jsonObj;
    }

    /**
     * Builds an event body with includeToken false, so entity_info carries no entity_token.
     * Arguments are passed by position: eventType fills buildEventJson's sessionToken slot
     * (written as global_session_id), action its eventType slot (session_id), sessionToken its
     * action slot (screen), and globalSessionToken the event slot.
     */
    public static JSONObject buildRequest(
      Activity activity,
      PrefsStore prefStore,
      SessionData2 sessionData,
      String eventType,
      String action,
      String sessionToken,
      String globalSessionToken,
      Boolean[] consentItems)
    {
        return buildEventJson(
          activity, prefStore, sessionData, eventType, action,
          sessionToken, globalSessionToken, consentItems, false);
    }

    /**
     * Returns null for a null order, so a caller's put of the result drops the order key entirely
     * instead of writing an empty object.
     */
    public static JSONObject orderInfoToJson(OrderInfo orderInfo)
      throws JSONException
    {
        JSONObject jsonObj = null;
        if (orderInfo != null) {
            jsonObj = new JSONObject();
            jsonObj.put("order_id", orderInfo.getOrderId());
            jsonObj.put("billing_category", orderInfo.getBillingCategory());
            jsonObj.put("custom_data", orderInfo.getCustomData());
        }
        return jsonObj;
    }

    /**
     * Follows the same rule as orderInfoToJson: null in, null out. The merchant id is written
     * under id and the transaction id under transaction_id.
     */
    public static JSONObject partnerInfoToJson(PartnerInfo partnerInfo)
      throws JSONException
    {
        JSONObject jsonObj = null;
        if (partnerInfo != null) {
            jsonObj = new JSONObject();
            jsonObj.put("id", partnerInfo.getMerchantId());
            jsonObj.put("name", partnerInfo.getMerchantName());
            jsonObj.put("transaction_id", partnerInfo.getTransactionId());
        }
        return jsonObj;
    }

    /**
     * Builds entity_info from the session id and flow mode, and includeToken adds getClientId as
     * entity_token. A null session gives null, which removes entity_info from the caller's object.
     */
    public static JSONObject txnEntityToJson(
      SessionData2 sessionData,
      boolean includeToken)
      throws JSONException
    {
        JSONObject jsonObj = null;
        if (sessionData != null) {
            jsonObj = new JSONObject();
            jsonObj.put("entity_id", sessionData.getSessionId());
            jsonObj.put("entity_type", sessionData.getFlowMode());

            if (includeToken) {
                jsonObj.put("entity_token", sessionData.getClientId());
            }
        }
        return jsonObj;
    }

    /**
     * Writes model, manufacturer, brand, device, platform, API level and a fixed version literal
     * into the given object. uuid is added only when an activity is supplied, because
     * SdkUtils.getAndroidId is called with that activity.
     */
    public static void putDeviceInfo(
      JSONObject jsonObj,
      Activity activity)
      throws JSONException
    {
        jsonObj.put("name", Build.MODEL);
        jsonObj.put("manufacturer", Build.MANUFACTURER);
        jsonObj.put("brand", Build.BRAND);
        jsonObj.put("device", Build.DEVICE);
        jsonObj.put("platform", "Android");
        // SDK_INT is the numeric API level, such as 33, not the release name.
        jsonObj.put("os_version", Build.VERSION.SDK_INT);
        // Same literal as sdk_version in buildEventJson, so the two must be changed together.
        jsonObj.put("mk_sdk_version", "4.0.3");

        if (activity != null) {
            jsonObj.put("uuid", SdkUtils.getAndroidId(activity));
        }
    }

    /**
     * Copies transaction fields from the session into the top level of jsonObj; a null session
     * leaves jsonObj untouched. The JSON key for each value is fixed by this mapping, not by
     * getter names. For example, getAmount fills bank_txn_id and getCurrency fills card_id, so a
     * key and its getter must be changed as a pair.
     */
    public static void putTxnInfo(
      JSONObject jsonObj,
      SessionData2 sessionData)
      throws JSONException
    {
        if (sessionData != null) {
            jsonObj.put("merchant_id", sessionData.getSessionRef());

            // bank_id falls back to 0 when no listener is set, so the key is present for every
            // non-null session.
            int bankId = 0;
            if (sessionData.getListener() != null) {
                bankId = sessionData.getListener().getCode();
            }
            jsonObj.put("bank_id", bankId);

            int pinAttempts = sessionData.getPinAttempts();
            // provider_id is sent only for a positive count; 0 or a negative value leaves the key
            // out.
            if (pinAttempts > 0) {
                jsonObj.put("provider_id", pinAttempts);
            }

            // customerInfoToJson returns an object even for a null customer, so customer_user_info
            // is at least empty. order and partner_merchant_info vanish when their sources are
            // null.
            jsonObj.put("customer_user_info", customerInfoToJson(sessionData.getCustomerInfo()));
            jsonObj.put("order", orderInfoToJson(sessionData.getOrderInfo()));
            jsonObj.put("bank_txn_id", sessionData.getAmount());
            jsonObj.put("payment_type", SdkUtils.getTypeCode(sessionData.getPaymentConfig()));
            jsonObj.put("card_id", sessionData.getCurrency());
            jsonObj.put(
                "merchant_customer_id",
                SdkUtils.trimOrDefault(sessionData.getApiKey(), (String) null));
            jsonObj.put("bank_txn_timeout", sessionData.getResendCount());
            // Requires getEnvironment() to return non-null. A NullPointerException here is not a
            // JSONException, so it passes through the builders' catch blocks.
            jsonObj.put("currency_code", sessionData.getEnvironment().getCode());
            jsonObj.put("currency_exponent", sessionData.getMaxRetries());
            jsonObj.put("bill_amount", sessionData.getTimeoutSeconds());
            jsonObj.put("merchant_app_id", sessionData.getMerchantName());
            jsonObj.put("partner_merchant_info", partnerInfoToJson(sessionData.getPartnerInfo()));
            jsonObj.put("netbanking_account_ref", sessionData.getOrderRef());
            jsonObj.put("txn_public_key", sessionData.getLocale());
            jsonObj.put("mk_custom_info", sessionData.getAppVersion());
        }
    }

    /**
     * Accepts only an array of exactly three entries, read in the order sensor present,
     * registered, enabled. A null array or any other length adds nothing, and a null element
     * removes its key rather than writing false.
     */
    public static void putFingerprintInfo(
      JSONObject jsonObj,
      Boolean[] consentItems)
      throws JSONException
    {
        if (consentItems != null && consentItems.length == 3) {
            jsonObj.put("fp_sensor", consentItems[0]);
            jsonObj.put("fp_registered", consentItems[1]);
            jsonObj.put("fp_enabled", consentItems[2]);
        }
    }

    /**
     * Builds a session body on one object in a single pass: device_info, the timestamp, the
     * transaction fields and entity_info with its token. By position, sessionToken becomes
     * global_session_id, eventType session_id, action screen, and globalSessionToken event. A
     * JSONException is logged and the partly filled object is returned, so callers cannot tell a
     * failed build from a complete one.
     */
    public static JSONObject buildSessionJson(
      Activity activity,
      PrefsStore prefStore,
      SessionData2 sessionData,
      String sessionToken,
      String eventType,
      String action,
      String globalSessionToken,
      Boolean[] consentItems)
    {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("global_session_id", SdkUtils.trimOrDefault(sessionToken, (String) null));
            jsonObj.put("session_id", eventType);
            jsonObj.put("screen", action);
            // Unlike putSessionInfo, event is written without a hasValue check; a null token still
            // leaves the key absent.
            jsonObj.put("event", globalSessionToken);
            jsonObj.put("app_unique_identifier", getAppUniqueId(activity));
            jsonObj.put("merchant_app_version", getSdkInfo(activity, prefStore));

            JSONObject deviceJson = new JSONObject();
            putDeviceInfo(deviceJson, activity);
            jsonObj.put("device_info", deviceJson);

            jsonObj.put("local_time_stamp", SdkUtils.getGmtTimestamp());
            putTxnInfo(jsonObj, sessionData);
            jsonObj.put("entity_info", txnEntityToJson(sessionData, true));
            putFingerprintInfo(jsonObj, consentItems);
        } catch (JSONException jsonException) {
            SdkUtils.logException(TAG, jsonException);
        }
        return jsonObj;
    }

    /**
     * Shared core of buildEventJson. It fills device, session, identity, entity and transaction
     * fields, and lets JSONException propagate so the caller decides how to handle it. entity_info
     * is written without a token here, and buildEventJson replaces it when a token is wanted.
     */
    public static void putSessionInfo(
      JSONObject jsonObj,
      Activity activity,
      PrefsStore prefStore,
      SessionData2 sessionData,
      String sessionToken,
      String eventType,
      String action,
      String globalSessionToken,
      Boolean[] consentItems)
      throws JSONException
    {
        JSONObject deviceJson = new JSONObject();
        putDeviceInfo(deviceJson, activity);
        jsonObj.put("device_info", deviceJson);
        jsonObj.put("global_session_id", SdkUtils.trimOrDefault(sessionToken, (String) null));
        jsonObj.put("session_id", eventType);
        jsonObj.put("screen", action);
        jsonObj.put("app_unique_identifier", getAppUniqueId(activity));
        jsonObj.put("merchant_app_version", getSdkInfo(activity, prefStore));

        // event is written only when SdkUtils.hasValue accepts the token, so a blank value leaves
        // the key out.
        if (SdkUtils.hasValue(globalSessionToken)) {
            jsonObj.put("event", globalSessionToken);
        }

        jsonObj.put("entity_info", txnEntityToJson(sessionData, false));
        putTxnInfo(jsonObj, sessionData);
        putFingerprintInfo(jsonObj, consentItems);
    }

    /**
     * Runs putSessionInfo, then adds sdk_version, the local timestamp and the stored global
     * customer id. Because put replaces an existing key, includeToken true overwrites the
     * tokenless entity_info with one that carries entity_token. A JSONException stops filling at
     * that point, and the object is returned with whatever was written before.
     */
    public static JSONObject buildEventJson(
      Activity activity,
      PrefsStore prefStore,
      SessionData2 sessionData,
      String sessionToken,
      String eventType,
      String action,
      String globalSessionToken,
      Boolean[] consentItems,
      boolean includeToken)
    {
        JSONObject jsonObj = new JSONObject();
        try {
            putSessionInfo(
              jsonObj, activity, prefStore, sessionData,
              sessionToken, eventType, action, globalSessionToken, consentItems);
            jsonObj.put("sdk_version", "4.0.3");
            jsonObj.put("local_time_stamp", SdkUtils.getGmtTimestamp());

            if (includeToken) {
                jsonObj.put("entity_info", txnEntityToJson(sessionData, true));
            }

            // Read from preferences on every call rather than cached, so a newly stored id appears
            // in the next event.
            jsonObj.put(
                "global_customer_id",
                SdkUtils.trimOrDefault(
                    prefStore.getString("branotia_global_customer_id", null),
                    (String) null));
        } catch (JSONException jsonException) {
            SdkUtils.logException(TAG, jsonException);
        }
        return jsonObj;
    }

    /**
     * Builds the merchant body only when both the session and the activity are present; otherwise
     * it returns an empty object. device_info gains the screen density bucket. The customer block
     * combines customerInfoToJson output with the stored customer id.
     */
    public static JSONObject buildMerchantJson(
      Activity activity,
      PrefsStore prefStore,
      SessionData2 sessionData,
      String globalSessionToken,
      String staticVersion,
      String dynamicVersion)
    {
        JSONObject jsonObj = new JSONObject();
        if (sessionData != null && activity != null) {
            String densityType = SdkUtils.getDensityBucket(activity);
            try {
                jsonObj.put("global_session_id", SdkUtils.trimOrDefault(globalSessionToken, (String) null));
                // A new random UUID on each call gives every merchant body for the same session
                // its own session_id.
                jsonObj.put("session_id", UUID.randomUUID().toString());
                jsonObj.put("order", orderInfoToJson(sessionData.getOrderInfo()));
                jsonObj.put("local_time_stamp", SdkUtils.getGmtTimestamp());
                jsonObj.put("merchant_app_id", sessionData.getMerchantName());
                jsonObj.put("app_unique_identifier", getAppUniqueId(activity));

                JSONObject deviceJson = new JSONObject();
                putDeviceInfo(deviceJson, activity);
                deviceJson.put("resolution_type", densityType);
                jsonObj.put("device_info", deviceJson);

                jsonObj.put("entity_info", txnEntityToJson(sessionData, true));
                jsonObj.put("partner_merchant_info", partnerInfoToJson(sessionData.getPartnerInfo()));

                JSONObject merchantJson = new JSONObject();
                merchantJson.put("merchant_customer_id", sessionData.getApiKey());
                merchantJson.put("merchant_app_version", getSdkInfo(activity, prefStore));
                jsonObj.put("merchant_info", merchantJson);

                JSONObject imageJson = new JSONObject();
                imageJson.put("static_version", staticVersion);
                imageJson.put("dynamic_version", dynamicVersion);
                jsonObj.put("image_info", imageJson);

                // customerInfoToJson returns an object even when getCustomerInfo is null, so the
                // put on the next line has a receiver.
                JSONObject customerJson = customerInfoToJson(sessionData.getCustomerInfo());
                // customer_id sits inside customer_info, while global_customer_id goes at the top
                // level of the body.
                customerJson.put("customer_id", prefStore.getString("branotia_customer_id", null));
                jsonObj.put(
                    "global_customer_id",
                    SdkUtils.trimOrDefault(
                        prefStore.getString("branotia_global_customer_id", null),
                        (String) null));
                jsonObj.put("customer_info", customerJson);
            } catch (JSONException jsonException) {
                SdkUtils.logException(TAG, jsonException);
            }
        }
        return jsonObj;
    }

    /**
     * Minimal session body: globalSessionToken is written as session_id, and sessionToken,
     * trimmed, as global_session_id.
     */
    public static JSONObject buildSimpleSessionJson(
      Activity activity,
      PrefsStore prefStore,
      String sessionToken,
      String globalSessionToken,
      String encryptionKey)
    {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("global_session_id", SdkUtils.trimOrDefault(sessionToken, (String) null));
            jsonObj.put("session_id", globalSessionToken);
            jsonObj.put("merchant_app_version", getSdkInfo(activity, prefStore));
            jsonObj.put("txn_public_key", encryptionKey);
        } catch (JSONException jsonException) {
            SdkUtils.logException(TAG, jsonException);
        }
        return jsonObj;
    }

    /**
     * Builds a net banking body. bank_txn_id is included only for a non-refresh call whose
     * txnToken is not OTP_SCREEN in any letter case. net_banking_acct_id is included only for a
     * non-refresh call with a value in sdkVersion. For example, isRefresh false with txnToken
     * "otp_screen" omits bank_txn_id but still writes bank_id, the account reference and alias,
     * the version info and the key.
     */
    public static JSONObject buildNetBankingJson(
      Activity activity,
      PrefsStore prefStore,
      String sessionToken,
      String bankToken,
      String nbAcctId,
      boolean isRefresh,
      String txnToken,
      String globalSessionToken,
      String sdkVersion,
      String encryptionKey)
    {
        JSONObject jsonObj = new JSONObject();
        try {
            // isRefresh is tested first, so txnToken is dereferenced only for non-refresh calls.
            // In those calls it must be non-null, because the handler here catches only
            // JSONException.
            if (!isRefresh && !txnToken.equalsIgnoreCase("OTP_SCREEN")) {
                jsonObj.put("bank_txn_id", globalSessionToken);
            }
            if (SdkUtils.hasValue(sdkVersion) && !isRefresh) {
                jsonObj.put("net_banking_acct_id", sdkVersion);
            }
            jsonObj.put("bank_id", bankToken);
            jsonObj.put("netbanking_account_ref", SdkUtils.trimOrDefault(sessionToken, (String) null));
            jsonObj.put("netbanking_acct_alias", SdkUtils.trimOrDefault(nbAcctId, (String) null));
            jsonObj.put("merchant_app_version", getSdkInfo(activity, prefStore));
            jsonObj.put("txn_public_key", encryptionKey);
        } catch (JSONException jsonException) {
            SdkUtils.logException(TAG, jsonException);
        }
        return jsonObj;
    }

    // 0 for action 11, or for actions 10, 6 and 5 when the value is blank; 1 otherwise.
    public static int getValidationCode(int action, String value) {
        return (action == 11 || ((action == 10 || action == 6 || action == 5) && SdkUtils.isBlank(value)))
          ? 0
          : 1;
    }

    /**
     * Turns a JSON object whose values are arrays into a map from converted key to list of values.
     * Entries with an empty array are skipped, and a value that is not an array makes getJSONArray
     * throw. For example, {"3":[1,2],"4":[]} with Integer classes gives {3=[1,2]}.
     */
    public static Map parseMap(
      JSONObject jsonObj,
      Class<?> keyClass,
      Class<?> valueClass)
      throws JSONException
    {
        HashMap resultMap = new HashMap();
        Iterator<String> keys = jsonObj.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray jsonArray = jsonObj.getJSONArray(key);
            if (jsonArray.length() > 0) {
                ArrayList valueList = parseList(jsonArray, valueClass);
                Object keyObject = null;
                try {
                    // Keys are converted through the key class's static valueOf(String).
                    keyObject = keyClass.cast(
                        keyClass.getDeclaredMethod("valueOf", String.class).invoke(null, key));
                } catch (NoSuchMethodException
                  | IllegalAccessException
                  | InvocationTargetException reflectionException) {
                    SdkUtils.logException(TAG, reflectionException);
                }
                // If the reflective valueOf call fails, the key stays null, so several failing
                // keys collapse into one null entry and the last list wins.
                resultMap.put(keyObject, valueList);
            }
        }
        return resultMap;
    }

    /**
     * Copies array elements into a list, drops JSON null entries and casts each remaining element
     * to valueClass. An element of another type makes cast throw ClassCastException. An empty
     * array yields an empty list.
     */
    public static ArrayList parseList(
      JSONArray jsonArray,
      Class<?> valueClass)
      throws JSONException
    {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object item = jsonArray.get(i);
            if (item != null && !item.equals(JSONObject.NULL)) {
                list.add(valueClass.cast(item));
            }
        }
        return list;
    }

    /**
     * Parses a server reply into apiResponse. The reply's sub_header is itself a JSON string,
     * which is parsed a second time to read request_id. Only when that id equals apiResponse's
     * request id is the body decoded and decrypted; a different id leaves apiResponse untouched.
     * The result is status 0 with per-action data on a case-insensitive Success, 1 with an
     * ErrorInfo otherwise, and 4 for any exception on the way.
     */
    public static void handleResponse(
      int action,
      String responseStr,
      ApiResponse apiResponse)
    {
        try {
            JSONObject rootJson = new JSONObject(responseStr);

            String subHeaderStr = SdkUtils.optStringOr(rootJson, "sub_header", (String) null);
            JSONObject subHeaderJson = new JSONObject(subHeaderStr);
            String requestId = SdkUtils.optStringOr(subHeaderJson, "request_id", (String) null);

            if (requestId.equals(apiResponse.getRequestId())) {
                String encryptedBodyStr =
                  SdkUtils.optStringOr(rootJson, "encrypted_body", (String) null);
                // The decoded bytes are decrypted with the key and signed payload that apiResponse
                // holds. A decoding or decryption failure ends in status 4 through the catch.
                byte[] encryptedBody = Base64.decode(encryptedBodyStr, Base64.NO_WRAP);
                String decryptedBody =
                  Crypto.decryptAesGcm(encryptedBody, apiResponse.getEncryptedKey(), apiResponse.getSignedPayload());
                JSONObject bodyJson = new JSONObject(decryptedBody);

                String status = SdkUtils.optStringOr(bodyJson, "status", (String) null);
                // "Success".equalsIgnoreCase returns false for null, so a body without status
                // takes the error branch.
                if ("Success".equalsIgnoreCase(status)) {
                    apiResponse.setStatus(0);

                    // Dispatch by action: 2 reads the OTP fields, 3 the payment fields, 5 the PIN
                    // fields, 8 the account fields and 11 the configuration sections. Action 1
                    // falls through to the session fields at the end of this chain. Any other
                    // action keeps status 0 but sets no data.
                    if (action != 1) {
                        if (action == 2) {
                            Map resultMap = new HashMap();
                            String[] otpKeys = { "private_key_server_fragment", "otp_verified_uid" };
                            // Loop bounds in these blocks are hard-coded to the key array length,
                            // so adding a key means changing both.
                            for (int i = 0; i < 2; i++) {
                                String key = otpKeys[i];
                                // Each listed key is copied as a string, with an empty string for
                                // a key the body lacks, so every listed key is present in the
                                // result.
                                resultMap.put(key, SdkUtils.optStringOr(bodyJson, key, ""));
                            }
                            apiResponse.setData(resultMap);
                            return;
                        }

                        if (action != 3) {
                            if (action != 5) {
                                if (action != 8) {
                                    if (action != 11) {
                                        return;
                                    }

                                    Map resultMap = new HashMap();

                                    // Action 11: each optional section is added only when it is
                                    // present as a JSON object; an absent section has no key in
                                    // resultMap.
                                    JSONObject sdkActionJson = bodyJson.optJSONObject("sdk_action");
                                    if (sdkActionJson != null && !JSONObject.NULL.equals(sdkActionJson)) {
                                        Map sdkActionMap = new HashMap();
                                        // optBoolean yields false for a missing flag, so once the
                                        // section exists the map holds all seven reset and rotate
                                        // keys.
                                        sdkActionMap.put("reset_sdk", sdkActionJson.optBoolean("reset_sdk"));
                                        sdkActionMap.put("reset_profile", sdkActionJson.optBoolean("reset_profile"));
                                        sdkActionMap.put("change_phone_number", sdkActionJson.optBoolean("change_phone_number"));
                                        sdkActionMap.put("rotate_pay_pin_key", sdkActionJson.optBoolean("rotate_pay_pin_key"));
                                        sdkActionMap.put("rotate_biometric_key", sdkActionJson.optBoolean("rotate_biometric_key"));
                                        sdkActionMap.put("reset_biometry", sdkActionJson.optBoolean("reset_biometry"));
                                        sdkActionMap.put("reset_pay_pin", sdkActionJson.optBoolean("reset_pay_pin"));

                                        JSONObject payPinStateJson = sdkActionJson.optJSONObject("pay_pin_state");
                                        if (payPinStateJson != null && !JSONObject.NULL.equals(payPinStateJson)) {
                                            // The two pay_pin_state flags go into the same
                                            // sdk_action map rather than a nested one.
                                            sdkActionMap.put("is_setup_for_ftu", payPinStateJson.optBoolean("is_setup_for_ftu"));
                                            sdkActionMap.put("is_setup_for_repeat", payPinStateJson.optBoolean("is_setup_for_repeat"));
                                        }

                                        resultMap.put("sdk_action", sdkActionMap);
                                    }

                                    JSONObject bankInfoJson = bodyJson.optJSONObject("bank_info");
                                    if (bankInfoJson != null && !JSONObject.NULL.equals(bankInfoJson)) {
                                        // bank_info is passed on as the raw JSONObject, while the
                                        // other sections are converted to maps or strings.
                                        resultMap.put("bank_info", bankInfoJson);
                                    }

                                    JSONObject imageInfoJson = bodyJson.optJSONObject("image_info");
                                    if (imageInfoJson != null && !imageInfoJson.equals(JSONObject.NULL)) {
                                        Map imageInfoMap = new HashMap();
                                        imageInfoMap.put("img_static_url", SdkUtils.optStringOr(imageInfoJson, "img_static_url", ""));
                                        imageInfoMap.put("img_static_l_version", SdkUtils.optStringOr(imageInfoJson, "img_static_l_version", ""));

                                        JSONArray dynUrlArray = imageInfoJson.optJSONArray("img_dyn_url_list");
                                        if (dynUrlArray != null) {
                                            HashMap urlMap = new HashMap();
                                            // Builds a version-to-URL map. Entries where
                                            // SdkUtils.hasValue rejects either string are skipped,
                                            // and a repeated version_no keeps the last URL.
                                            for (int i = 0; i < dynUrlArray.length(); i++) {
                                                JSONObject item = dynUrlArray.optJSONObject(i);
                                                if (item != null && !JSONObject.NULL.equals(item)) {
                                                    String versionNo = SdkUtils.optStringOr(item, "version_no", "");
                                                    String dynUrl = SdkUtils.optStringOr(item, "dyn_url", "");
                                                    if (SdkUtils.hasValue(dynUrl) && SdkUtils.hasValue(versionNo)) {
                                                        urlMap.put(versionNo, dynUrl);
                                                    }
                                                }
                                            }
                                            // Added whenever the array exists, even if no entry
                                            // survived and the map is empty.
                                            imageInfoMap.put("img_dyn_url_list", urlMap);
                                        }
                                        imageInfoMap.put("img_dyn_l_version", SdkUtils.optStringOr(imageInfoJson, "img_dyn_l_version", ""));
                                        resultMap.put("image_info", imageInfoMap);
                                    }

                                    JSONArray fobBankArray = bodyJson.optJSONArray("fob_bank_list");
                                    if (fobBankArray != null && !JSONObject.NULL.equals(fobBankArray) && fobBankArray.length() > 0) {
                                        // parseList casts the bank ids to Integer, and the key is
                                        // added only for a non-empty array.
                                        resultMap.put("fob_bank_list", parseList(fobBankArray, Integer.class));
                                    }

                                    JSONObject accessInfoJson = bodyJson.optJSONObject("access_info");
                                    if (accessInfoJson != null && !accessInfoJson.equals(JSONObject.NULL)) {
                                        JSONObject enabledJson = accessInfoJson.optJSONObject("enabled");
                                        if (enabledJson != null && !enabledJson.equals(JSONObject.NULL)) {
                                            // enabled and disabled sit at the top level of
                                            // resultMap, not under an access_info key. Each maps
                                            // an Integer key to a list of Integer values.
                                            resultMap.put("enabled", parseMap(enabledJson, Integer.class, Integer.class));
                                        }

                                        JSONObject disabledJson = accessInfoJson.optJSONObject("disabled");
                                        if (disabledJson != null && !disabledJson.equals(JSONObject.NULL)) {
                                            resultMap.put("disabled", parseMap(disabledJson, Integer.class, Integer.class));
                                        }
                                    }

                                    JSONObject merchantInfoJson = bodyJson.optJSONObject("merchant_info");
                                    if (merchantInfoJson != null && !merchantInfoJson.equals(JSONObject.NULL)) {
                                        // optString gives an empty string for any missing merchant
                                        // field.
                                        resultMap.put("merchant_id", merchantInfoJson.optString("merchant_id"));
                                        resultMap.put("merchant_name", merchantInfoJson.optString("merchant_name"));
                                        resultMap.put("merchant_app_id", merchantInfoJson.optString("merchant_app_id"));
                                    }

                                    JSONObject keyInfoJson = bodyJson.optJSONObject("key_info");
                                    if (keyInfoJson != null && !keyInfoJson.equals(JSONObject.NULL)) {
                                        resultMap.put("txn_public_key", keyInfoJson.optString("txn_public_key"));
                                    }

                                    apiResponse.setData(resultMap);
                                    return;
                                }

                                Map resultMap = new HashMap();
                                String[] accountKeys = {
                                    "timestamp",
                                    "balance_amount",
                                    "account_id",
                                    "currency_code",
                                    "currency_exponent"
                                };
                                for (int i = 0; i < 5; i++) {
                                    String key = accountKeys[i];
                                    resultMap.put(key, SdkUtils.optStringOr(bodyJson, key, ""));
                                }
                                apiResponse.setData(resultMap);
                                return;
                            }

                            Map resultMap = new HashMap();
                            String[] pinKeys = { "encryption_key", "private_key_server_fragment", "pin_uid" };
                            for (int i = 0; i < 3; i++) {
                                String key = pinKeys[i];
                                resultMap.put(key, SdkUtils.optStringOr(bodyJson, key, ""));
                            }
                            apiResponse.setData(resultMap);
                            return;
                        }

                        Map resultMap = new HashMap();
                        String[] paymentKeys = {
                            "auth_id",
                            "bank_txn_id",
                            "public_key_exponent",
                            "redirect_url",
                            "custom_msg",
                            "paypin_key_rotation_completed",
                            "biometric_key_rotation_completed"
                        };
                        for (int i = 0; i < 7; i++) {
                            String key = paymentKeys[i];
                            resultMap.put(key, SdkUtils.optStringOr(bodyJson, key, ""));
                        }

                        JSONObject redirectInfoJson = bodyJson.optJSONObject("redirect_url_info");
                        // When present, adds is_post_redirect_url as the string "true" or "false"
                        // (true only for method_type post, in any case), together with
                        // content_type and request_body.
                        if (redirectInfoJson != null) {
                            String methodType = SdkUtils.optStringOr(redirectInfoJson, "method_type", "");
                            resultMap.put("is_post_redirect_url",
                                String.valueOf("post".equalsIgnoreCase(methodType)));
                            resultMap.put("content_type",
                                SdkUtils.optStringOr(redirectInfoJson, "content_type", ""));
                            resultMap.put("request_body",
                                SdkUtils.optStringOr(redirectInfoJson, "request_body", ""));
                        }

                        // The fallback is null, so a missing load_redirect_url is stored as a null
                        // value, which HashMap accepts.
                        String loadRedirectUrl = SdkUtils.optStringOr(bodyJson, "load_redirect_url", (String) null);
                        resultMap.put("load_redirect_url", loadRedirectUrl);

                        JSONObject resultInfoJson = bodyJson.optJSONObject("result_info");
                        if (resultInfoJson != null) {
                            String resultCode = SdkUtils.optStringOr(resultInfoJson, "code", "");
                            // A code other than "0" adds code and reason. A result_info without
                            // code reads as the empty string, which also differs from "0", so it
                            // adds code "" and its reason.
                            if (!"0".equalsIgnoreCase(resultCode)) {
                                resultMap.put("code", resultCode);
                                resultMap.put("reason",
                                    SdkUtils.optStringOr(resultInfoJson, "reason", ""));
                            }
                        }

                        apiResponse.setData(resultMap);
                        return;
                    }

                    Map resultMap = new HashMap();
                    String[] sessionKeys = {
                        "mk_accesstoken_reg",
                        "customer_id",
                        "global_customer_id",
                        "merchant_name"
                    };
                    for (int i = 0; i < 4; i++) {
                        String key = sessionKeys[i];
                        resultMap.put(key, SdkUtils.optStringOr(bodyJson, key, ""));
                    }
                    apiResponse.setData(resultMap);
                    return;
                }

                // Failure path: status 1 plus an ErrorInfo built from error, sub_error and the
                // optional integer codes.
                apiResponse.setStatus(1);

                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setMessage(SdkUtils.optStringOr(bodyJson, "error", (String) null));
                errorInfo.setSubError(SdkUtils.optStringOr(bodyJson, "sub_error", (String) null));

                // isNull is true both for a missing key and for JSON null; in either case the code
                // stays at 0.
                if (!bodyJson.isNull("error_code")) {
                    errorInfo.setErrorCode(bodyJson.optInt("error_code"));
                }
                if (!bodyJson.isNull("sub_error_code")) {
                    errorInfo.setSubErrorCode(bodyJson.optInt("sub_error_code"));
                }

                apiResponse.setError(errorInfo);
            }
        } catch (Exception exception) {
            // Any exception, whether from parsing, decoding, decryption or a cast, sets status 4
            // and replaces a status 0 written earlier in the same call.
            apiResponse.setStatus(4);
            SdkUtils.logException(TAG, exception);
        }
    }
}
