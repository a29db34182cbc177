/*
 * Mutable result of a login: auth value, error messages, expiry, email, user ID and a
 * new-registration flag. Both constructors leave string fields non-null unless a setter or
 * constructor argument stores null.
 */
package eltalia.commonlibrary.network.model;

public class Login {
    private String auth = "";
    private String errorMsg = "";
    private String ErrorMsgApp = "";
    private String expiry = "";
    private String email = "";
    /**
     * Stored as the string "0", not an int, and this is what an object created with no arguments
     * reports.
     */
    private String userId = "0";
    private boolean isNewRegistration = false;

    public Login() {
    }

    /**
     * Sets the three given values and resets expiry and errorMsg to "". ErrorMsgApp keeps its
     * initial "" and isNewRegistration keeps false.
     */
    public Login(String auth, String email, String userId) {
        this.auth = auth;
        this.email = email;
        this.userId = userId;
        this.expiry = "";
        this.errorMsg = "";
    }

    public String getAuth() {
        return this.auth;
    }

    public String getEmail() {
        return this.email;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getErrorMsgApp() {
        return this.ErrorMsgApp;
    }

    public String getExpiry() {
        return this.expiry;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isNewRegistration() {
        return this.isNewRegistration;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorMsgApp(String errorMsgApp) {
        this.ErrorMsgApp = errorMsgApp;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setNewRegistration(boolean isNewRegistration) {
        this.isNewRegistration = isNewRegistration;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints every field, auth included, under the label "LoginModel".
     */
    @Override
    public String toString() {
        return "LoginModel{auth='" + this.auth + "', errorMsg='" + this.errorMsg + "', ErrorMsgApp='" + this.ErrorMsgApp + "', expiry='" + this.expiry + "', email='" + this.email + "', userId=" + this.userId + ", isNewRegistration=" + this.isNewRegistration + '}';
    }
}
