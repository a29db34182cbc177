/*
 * Holds one payment session's settings as a mutable bean. Six identity values (merchant, token,
 * customer id, phone, partner info, flow mode) are final and fixed by one of two factories. Every
 * other field starts at the Java default (null, 0, false) and is filled in through its setter or
 * by writing the public field as the session advances. It implements Serializable, so the whole
 * session can travel in an Intent or Bundle as one value.
 */
package branotia;

import com.minkasu.android.twofa.enums.CardScheme;
import com.minkasu.android.twofa.model.CustomerInfo;
import com.minkasu.android.twofa.model.OrderInfo;
import com.minkasu.android.twofa.model.PartnerInfo;

import java.io.Serializable;

/**
 * One payment session's configuration. The bank page's bridge builds it from the host's Config (the
 * merchant or, in the partner flow, flow mode 1, the partner merchant; its token; the merchant's customer
 * id and phone; the customer and order; the SDK mode) and fills in what the bank page passes (its callback,
 * the bank, transaction, amount and currency, the phone hash, the card or net-banking account); the init
 * and sync answers add the server's state (keys to rotate, set-up kind, the bank's 2FA state).
 */
public class SessionData2 implements Serializable {
    /**
     * Holds the factories' merchantId argument. The separate settable merchantId field below is a
     * different value, and nothing in this class keeps the two in step.
     */
    public final String sessionId;
    /**
     * Holds the factories' token argument.
     */
    public final String clientId;
    /**
     * Holds the factories' merchantCustomerId argument.
     */
    public final String apiKey;
    public final String phone;
    /**
     * Null for sessions made by create; only createWithPartner stores a value here.
     */
    public final PartnerInfo partnerInfo;
    /**
     * 0 from create and 1 from createWithPartner. The private constructor is reached only through
     * these two factories, so no other value occurs.
     */
    public final int flowMode;
    /**
     * From here on nothing is set at construction, so null, 0 and false mean the value has not
     * been filled in yet.
     */
    public CustomerInfo customerInfo;
    public OrderInfo orderInfo;
    public String sdkMode;
    public String deviceId;
    /**
     * Independent of ServerEnvironment's flags; this class does nothing to match the two.
     */
    public boolean sandbox;
    public String phoneNumber;
    /**
     * Counts and limits are plain ints with no range check in this class, so zero or a negative
     * value is stored as given.
     */
    public int attemptLimit;
    public String callbackUrl;
    public String appVersion;
    public AuthType keyInfo;
    public Bank listener;
    public int pinAttempts;
    /**
     * The amount is kept as text exactly as passed, so no rounding or parsing happens here.
     */
    public String amount;
    /**
     * No bound is enforced; an unset timeout reads as 0.
     */
    public int timeoutSeconds;
    public String reference;
    public int maxRetries;
    /**
     * Typed as Currency2, and Currency2 has a single constant, so this is INR or null.
     */
    public Currency2 environment;
    public int resendCount;
    public String phoneNumHash;
    public String hashAlgorithm;
    public String description;
    /**
     * Currency as free text, set apart from the Currency2 field above; nothing here checks that
     * the two agree.
     */
    public String currency;
    public PaymentType paymentConfig;
    public String transactionId;
    public CardScheme cardScheme;
    public String authToken;
    public String redirectUrl;
    public String orderRef;
    public String accountRef;
    public String bankName;
    public AuthState authState;
    public String sessionRef;
    public String locale;
    public String merchantId;
    public String merchantName;
    public boolean fingerprintEnabled;
    public boolean rotateBiometricKey;
    public boolean resendAllowed;
    public boolean autoSubmit;
    public boolean otpRequired;

    /**
     * Private so sessions come only from the two factories. It stores merchantId in sessionId,
     * token in clientId and merchantCustomerId in apiKey.
     */
    private SessionData2(String merchantId, String token, String merchantCustomerId, String phone, PartnerInfo partnerInfo, int flowMode) {
        this.sessionId = merchantId;
        this.clientId = token;
        this.apiKey = merchantCustomerId;
        this.phone = phone;
        this.partnerInfo = partnerInfo;
        this.flowMode = flowMode;
    }

    /**
     * Plain merchant session: partnerInfo is null and flow mode is 0.
     */
    public static SessionData2 create(String merchantId, String token, String merchantCustomerId, String phone) {
        return new SessionData2(merchantId, token, merchantCustomerId, phone, null, 0);
    }

    /**
     * Partner session with flow mode 1. partnerInfo is stored as given, so a null argument yields
     * flow mode 1 with no partner info.
     */
    public static SessionData2 createWithPartner(String merchantId, String token, String merchantCustomerId, String phone, PartnerInfo partnerInfo) {
        return new SessionData2(merchantId, token, merchantCustomerId, phone, partnerInfo, 1);
    }

    /** The merchant id (the entity the session is for). */
    public String getSessionId() {
        return sessionId;
    }

    /** The merchant's token (the entity token). */
    public String getClientId() {
        return clientId;
    }

    /** The merchant's id for the customer. */
    public String getApiKey() {
        return apiKey;
    }

    public String getPhone() {
        return phone;
    }

    public PartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    public int getFlowMode() {
        return flowMode;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getSdkMode() {
        return sdkMode;
    }

    public void setSdkMode(String sdkMode) {
        this.sdkMode = sdkMode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAttemptLimit() {
        return attemptLimit;
    }

    public void setAttemptLimit(int attemptLimit) {
        this.attemptLimit = attemptLimit;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public AuthType getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(AuthType keyInfo) {
        this.keyInfo = keyInfo;
    }

    public Bank getListener() {
        return listener;
    }

    public void setListener(Bank listener) {
        this.listener = listener;
    }

    public int getPinAttempts() {
        return pinAttempts;
    }

    public void setPinAttempts(int pinAttempts) {
        this.pinAttempts = pinAttempts;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public Currency2 getEnvironment() {
        return environment;
    }

    public void setEnvironment(Currency2 environment) {
        this.environment = environment;
    }

    public int getResendCount() {
        return resendCount;
    }

    public void setResendCount(int resendCount) {
        this.resendCount = resendCount;
    }

    /**
     * This class has no getter for phoneNumHash; it can be read only through the public field.
     */
    public void setPhoneNumHash(String phoneNumHash) {
        this.phoneNumHash = phoneNumHash;
    }

    /**
     * Like phoneNumHash, this has no getter here and is read through the public field.
     */
    public void setHashAlgorithm(String hashAlgorithm) {
        this.hashAlgorithm = hashAlgorithm;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public PaymentType getPaymentConfig() {
        return paymentConfig;
    }

    public void setPaymentConfig(PaymentType paymentConfig) {
        this.paymentConfig = paymentConfig;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public CardScheme getCardScheme() {
        return cardScheme;
    }

    public void setCardScheme(CardScheme cardScheme) {
        this.cardScheme = cardScheme;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public void setAccountRef(String accountRef) {
        this.accountRef = accountRef;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public AuthState getAuthState() {
        return authState;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public String getSessionRef() {
        return sessionRef;
    }

    public void setSessionRef(String sessionRef) {
        this.sessionRef = sessionRef;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        this.fingerprintEnabled = fingerprintEnabled;
    }

    public boolean isRotateBiometricKey() {
        return rotateBiometricKey;
    }

    public void setRotateBiometricKey(boolean rotateBiometricKey) {
        this.rotateBiometricKey = rotateBiometricKey;
    }

    public boolean isResendAllowed() {
        return resendAllowed;
    }

    public void setResendAllowed(boolean resendAllowed) {
        this.resendAllowed = resendAllowed;
    }

    public boolean isAutoSubmit() {
        return autoSubmit;
    }

    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    public boolean isOtpRequired() {
        return otpRequired;
    }

    public void setOtpRequired(boolean otpRequired) {
        this.otpRequired = otpRequired;
    }
}
