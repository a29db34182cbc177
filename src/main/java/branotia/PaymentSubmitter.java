/*
 * Builds and sends a signed payment authorisation to the server for one session. It composes an
 * English consent sentence from the session's order, amount and customer details according to
 * payment type and consent version, signs it with either a stored private key or a supplied
 * Signature, and assembles a JSON body with session info, key-rotation material and one-shot
 * values taken from PrefsStore. The body goes out through ApiClient.postAuth; failures while
 * building or sending become ApiResponse error objects instead of exceptions.
 */
package branotia;

import android.app.Activity;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Map;

import branotia.core.data.MKCryptoException;

import org.json.JSONObject;

/**
 * Creates a helper class to submit payment
 *
 */
public abstract class PaymentSubmitter {
    public static final String TAG = PaymentSubmitter.class.getSimpleName()+"-Minkasu";

    /**
     * Set to true just before the auth call and never reset here, so it stays true even if that
     * call fails.
     */
    public static boolean paymentSubmitted = false;

    /**
     * Returns null when sessionData is null, a response of (1, 23) on MKCryptoException, (1, 22)
     * on any other exception, and otherwise whatever postAuth returns.
     */
    public static ApiResponse submitPayment(Activity activity, PrefsStore prefsStore, String url, String pin_uid, String customerId,
                                            String deviceId, String merchantName, SessionData2 sessionData,
                                            String customerPrivateKey, Signature customerSignature, String bioAuthStates,
                                            String authType, String appVersion, String customerPinVSE, String custCertType, char[] customerPIN, String otpLoginUid) {
        ApiResponse response = null;
        if (null != sessionData) {
            ApiClient apiClient = ApiClient.getInstance();
            // One timestamp is used both inside the signed consent text and as payment_time_stamp,
            // so the two values are identical.
            String ts = SdkUtils.getGmtTimestamp();
            AuthState authState = sessionData.getAuthState();
            int authApiVersion = authState.getAuthApiVersion();
            int consentStringVersion = authState.getConsentStringVersion();
            // Missing order info leaves merchantOrderId null, which String.format writes as the
            // text null in the consent sentence.
            String merchantOrderId = (null!=sessionData.getOrderInfo() ? sessionData.getOrderInfo().getOrderId() : null);
            String accountRef = sessionData.getAuthToken();

            String consentText = null;
            JSONObject postData = new JSONObject();
            try {
                // A null payment config makes this switch throw, which ends in the (1, 22)
                // response.
                switch (sessionData.getPaymentConfig()) {
                    case NET_BANKING:
                        // Version 2 and above adds customer id, phone, auth method, bank and
                        // further session fields; older versions keep a shorter sentence.
                        if(consentStringVersion >= 2){
                            // The amount placeholder is built at run time: getMaxRetries() becomes
                            // the decimal precision and getTimeoutSeconds() is divided by ten to
                            // that power, so 12345 with 2 yields %.2f and prints 123.45, followed
                            // by getEnvironment() as literal text. An authType of f or F is
                            // written as Fingerprint, anything else as PIN.
                            consentText = String.format(AppConfig.ENGLISH_LOCALE,
                                    "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %."
                                            + sessionData.getMaxRetries()
                                            + "f " + sessionData.getEnvironment()
                                            + " for order id %s using net banking account ref %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s",
                                    customerId, sessionData.getPhone(), authType.equalsIgnoreCase("f")?"Fingerprint":"PIN", merchantName, sessionData.getTimeoutSeconds() / Math.pow(10, sessionData.getMaxRetries()), merchantOrderId, sessionData.getOrderRef(), authState.getBankName(), sessionData.getAmount(), sessionData.getReference(), ts);
                        }else{
                            // The shorter sentence identifies the account by the session auth
                            // token rather than the order ref.
                            consentText = String.format(AppConfig.ENGLISH_LOCALE,
                                    "I agree to pay the merchant %s the amount of %."
                                            + sessionData.getMaxRetries()
                                            + "f " + sessionData.getEnvironment()
                                            + " for order id %s using net banking account id %s. Dated - %s",
                                    merchantName, (sessionData.getTimeoutSeconds() / Math.pow(10, sessionData.getMaxRetries())), merchantOrderId, accountRef, ts);
                        }
                        break;
                    case DEBIT:
                        if(consentStringVersion >= 2){
                            consentText = String.format(AppConfig.ENGLISH_LOCALE,
                                    "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %."
                                            + sessionData.getMaxRetries()
                                            + "f " + sessionData.getEnvironment()
                                            + " for order id %s using debit card id %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s",
                                    customerId, sessionData.getPhone(), authType.equalsIgnoreCase("f")?"Fingerprint":"PIN", merchantName, sessionData.getTimeoutSeconds() / Math.pow(10, sessionData.getMaxRetries()), merchantOrderId, sessionData.getCurrency(), authState.getBankName(), sessionData.getAmount(), sessionData.getReference(), ts);
                        }else{
                            consentText = String.format(AppConfig.ENGLISH_LOCALE,
                                    "I agree to pay the merchant %s the amount of %."
                                            + sessionData.getMaxRetries()
                                            + "f " + sessionData.getEnvironment()
                                            + " for order id %s using debit card id %s. Dated - %s",
                                    merchantName, (sessionData.getTimeoutSeconds() / Math.pow(10, sessionData.getMaxRetries())), merchantOrderId, sessionData.getCurrency(), ts);
                        }
                        break;
                    case CREDIT:
                        if(consentStringVersion >= 2){
                            consentText = String.format(AppConfig.ENGLISH_LOCALE,
                                    "I with customer id %s, who has verified phone number %s, agree using %s to pay the merchant %s the amount of %."
                                            + sessionData.getMaxRetries()
                                            + "f " + sessionData.getEnvironment()
                                            + " for order id %s using credit card id %s of bank %s for bank transaction id %s with bank custom data %s. Dated - %s",
                                    customerId, sessionData.getPhone(), authType.equalsIgnoreCase("f")?"Fingerprint":"PIN", merchantName, sessionData.getTimeoutSeconds() / Math.pow(10, sessionData.getMaxRetries()), merchantOrderId, sessionData.getCurrency(), authState.getBankName(), sessionData.getAmount(), sessionData.getReference(), ts);
                        }else{
                            consentText = String.format(AppConfig.ENGLISH_LOCALE,
                                    "I agree to pay the merchant %s the amount of %."
                                            + sessionData.getMaxRetries()
                                            + "f " + sessionData.getEnvironment()
                                            + " for order id %s using credit card id %s. Dated - %s",
                                    merchantName, (sessionData.getTimeoutSeconds() / Math.pow(10, sessionData.getMaxRetries())), merchantOrderId, sessionData.getCurrency(), ts);
                        }
                        break;
                }

                byte[] signature = null;
                // Requests the exponent only when nothing is stored under branotia_public_key yet.
                boolean getExponent = SdkUtils.isBlank(prefsStore.getString("branotia_public_key", ""));
                // A stored Base64 private key takes priority, and its decoded bytes are zeroed as
                // soon as the key object exists; without one, the supplied Signature signs the
                // same consent text.
                if(!SdkUtils.isBlank(customerPrivateKey)) {
                    byte[] keyBytes = Base64Codec.decode(customerPrivateKey);
                    PrivateKey pk = Crypto.decodePrivateKey(keyBytes);
                    Arrays.fill(keyBytes, (byte) 0);
                    signature = Crypto.sign(consentText, pk);
                } else {
                    signature = Crypto.signWith(consentText, customerSignature);
                }

                postData.put("mk_sdk_version", "4.0.3");
                RequestBuilder.putSessionInfo(postData, activity, prefsStore, sessionData, pin_uid, deviceId, appVersion, null, BiometricKeyHelper.getFingerprintStates(activity, prefsStore));
                postData.put("has_iframe", sessionData.isSandbox());
                postData.put("merchant_name", merchantName);
                postData.put("bank_name", authState.getBankName());
                postData.put("merchant_order_id", merchantOrderId);
                // Sends the raw getTimeoutSeconds() value with getMaxRetries() as
                // currency_exponent, so 12345 and 2 stand for the 123.45 shown in the consent
                // text.
                postData.put("payment_amount", sessionData.getTimeoutSeconds());
                postData.put("payment_time_stamp", ts);
                postData.put("payment_consent", consentText);
                postData.put("customer_signature", Base64Codec.encode(signature));
                postData.put("bank_custom_info", sessionData.getReference());
                postData.put("authentication_type", authType);
                postData.put("customer_certificate_type", custCertType);
                postData.put("exponent_required", getExponent);
                postData.put("bank_txn_timeout", sessionData.getResendCount());
                postData.put("currency_code", sessionData.getEnvironment().getCode());
                postData.put("currency_exponent", sessionData.getMaxRetries());
                postData.put("auth_api_version", authApiVersion);
                postData.put("consent_string_version", consentStringVersion);
                postData.put("netbanking_account_ref", sessionData.getOrderRef());

                // the PIN itself is not sent; only an empty placeholder field
                if(customerPIN != null){
                    postData.put("customer_pin", "");
                }

                // An OTP login uid replaces pin_uid, so only one of the two fields is sent.
                if(SdkUtils.hasValue(otpLoginUid)){
                    postData.put("otp_verified_uid", otpLoginUid);
                }else {
                    postData.put("pin_uid", customerPinVSE);
                }

                // Sends the current biometric public key under the key name from prefs; the
                // migration flag is copied and then removed so it is reported only once.
                if(sessionData.isRotateBiometricKey()){
                    JSONObject key = new JSONObject();
                        PublicKey pKey = BiometricKeyHelper.getPublicKey2(SdkUtils.getBiometricKeyName(prefsStore));
                        key.put("biometric_public_key", Base64Codec.encode(pKey.getEncoded()));
                    postData.put("biometric_keys", key);
                    if(prefsStore.contains("branotia_biometric_keys_migration")){
                        postData.put("biometric_keys_migration", prefsStore.getBoolean("branotia_biometric_keys_migration", false));
                        prefsStore.remove("branotia_biometric_keys_migration");
                    }
                }

                // The server fragment is one-shot: it is removed from prefs as soon as it is
                // added, before the request is sent, so a failed request will not send it again.
                String pkFragment = prefsStore.getString("private_key_server_fragment", "");
                if(SdkUtils.hasValue(pkFragment)){
                    postData.put("private_key_server_fragment", pkFragment);
                    prefsStore.remove("private_key_server_fragment");
                    postData.put("net_banking_acct_id", accountRef);
                }

                // When paying by PIN with fingerprint enabled, new key fragments are generated:
                // the server fragment and public key go into new_paypin_key, while the local
                // fragment is stored under branotia_rotate_pk_local. A null result aborts with the
                // (1, 22) response.
                if(sessionData.isFingerprintEnabled()){
                    if(authType.equalsIgnoreCase("P")){
                        JSONObject key = new JSONObject();
                        Map<String, String> keyMap = SdkUtils.generateKeyFragments();
                        if(null == keyMap){
                            throw new Exception("Error in generating paypin key");
                        }
                        key.put("private_key_server_fragment", keyMap.get("private_key_server_fragment"));
                        key.put("customer_public_key", keyMap.get("customer_public_key"));
                        prefsStore.putString("branotia_rotate_pk_local", keyMap.get("branotia_pk_local_fragment"));
                        postData.put("new_paypin_key", key);
                    }
                }

                // For non-PIN auth a new_biometric_key object is always added, but it stays empty
                // when no rotated key name is stored.
                if(sessionData.isResendAllowed()){
                    if(!authType.equalsIgnoreCase("P")){
                        JSONObject key = new JSONObject();
                        String resend = prefsStore.getString("branotia_rotate_biometric_key_name", "");
                        if(!resend.isEmpty()){
                            PublicKey pKey = BiometricKeyHelper.getPublicKey2(resend);
                            key.put("biometric_public_key", Base64Codec.encode(pKey.getEncoded()));
                        }
                        postData.put("new_biometric_key", key);
                    }
                }

                // Net banking payments outside a login flow also send an onboarding timestamp and
                // the account ref; if net_banking_acct_id was set above, put overwrites it with
                // the same value.
                if(PaymentType.NET_BANKING==sessionData.getPaymentConfig() && !"login".equals(sessionData.getDeviceId())){
                    postData.put("netbanking_onboarding_timestamp", SdkUtils.getGmtTimestamp());
                    postData.put("net_banking_acct_id", accountRef);
                }

                //memset signature
                Arrays.fill(signature, (byte) 0);
                // The raw signature bytes are zeroed only after their Base64 copy went into
                // postData, so the request still carries the signature.
                paymentSubmitted = true;
                // customerId, bioAuthStates and the PIN chars go to postAuth as separate
                // arguments, not inside the JSON body.
                response = apiClient.postAuth(url, postData, customerId, bioAuthStates, customerPIN);
            } catch (MKCryptoException e) {
                SdkUtils.logException(TAG, e);
                // MKCryptoException is caught before the general handler so crypto failures get
                // the distinct code 23.
                response = new ApiResponse(1, 23);
            } catch (Exception e) {
                SdkUtils.logException(TAG, e);
                response = new ApiResponse(1, 22);
            }
        }
        return response;
    }
}
