/*
 * Serializable holder for the state of one session: tokens and ids, a redirect URL, a JSON
 * payload, an auth state, an error and four flags. The key given to the constructor is final.
 * Every other field is public and also has a plain setter, so any code holding the object can
 * change it.
 */
package branotia;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SessionData implements Serializable {
    public String authToken;
    /**
     * Raw Set and Map types leave element types unchecked, so readers must cast what they take
     * out.
     */
    public Set allowedMethods;
    public Map details;
    public Map resultMap;
    public String referenceId;
    public String redirectUrl;
    public String pinUid;
    /**
     * Kept as the reference passed to setPayload; getPayload returns that same object.
     */
    public JSONObject payload;
    public AuthState authState;
    public ErrorInfo errorInfo;
    public String challengeId;
    public boolean biometricEnabled;
    public boolean payPinSet;
    public boolean otpRequired;
    public boolean redirectRequired;
    public final String sessionKey;

    /**
     * The four flags are set to false explicitly, matching their field defaults. sessionKey cannot
     * be reassigned after this.
     */
    public SessionData(String sessionKey) {
        this.biometricEnabled = false;
        this.payPinSet = false;
        this.otpRequired = false;
        this.redirectRequired = false;
        this.sessionKey = sessionKey;
    }

    public void setAllowedMethods(Set allowedMethods) {
        this.allowedMethods = allowedMethods;
    }

    public void setDetails(Map details) {
        this.details = details;
    }

    public Map getResultMap() {
        return this.resultMap;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public Set getAllowedMethods() {
        return this.allowedMethods;
    }

    public String getReferenceId() {
        return this.referenceId;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getPinUid() {
        return this.pinUid;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public String getChallengeId() {
        return this.challengeId;
    }

    public boolean isOtpRequired() {
        return this.otpRequired;
    }

    public boolean isRedirectRequired() {
        return this.redirectRequired;
    }

    public boolean isPayPinSet() {
        return this.payPinSet;
    }

    public boolean isBiometricEnabled() {
        return this.biometricEnabled;
    }

    public void setResultMap(Map resultMap) {
        this.resultMap = resultMap;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setPinUid(String pinUid) {
        this.pinUid = pinUid;
    }

    public Map getDetails() {
        return this.details;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public JSONObject getPayload() {
        return this.payload;
    }

    public void setPayPinSet(boolean payPinSet) {
        this.payPinSet = payPinSet;
    }

    public void setBiometricEnabled(boolean biometricEnabled) {
        this.biometricEnabled = biometricEnabled;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setRedirectRequired(boolean redirectRequired) {
        this.redirectRequired = redirectRequired;
    }

    public AuthState getAuthState() {
        return this.authState;
    }

    public void setAuthState(AuthState authState) {
        // Stores what AuthState.copyOf returns for the argument, not the argument itself, so
        // getAuthState need not return the reference the caller passed.
        this.authState = AuthState.copyOf(authState);
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setOtpRequired(boolean otpRequired) {
        this.otpRequired = otpRequired;
    }
}
