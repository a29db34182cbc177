/*
 * Holds five values: an auth string, an email, a user id, a new-registration flag and an error
 * message. Each is set and read through plain accessors, with toString for logs. The text fields
 * start as "", userId as "0" and the flag as false.
 */
package eltalia.commonlibrary.network.model;

public class RegisterModel {

    private String auth = "";
    private String email = "";
    /**
     * userId is a String that starts at "0" rather than "", so an unset id reads as "0". toString
     * prints it without quotes, as userId=0.
     */
    private String userId = "0";
    private boolean newRegistration = false;
    private String errorMessage = "";

    public String getAuth() {
        return auth;
    }

    public String getEmail() {
        return email;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNewRegistration() {
        return newRegistration;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNewRegistration(boolean newRegistration) {
        this.newRegistration = newRegistration;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "RegisterModel{" +
                "auth='" + auth + '\'' +
                ", email='" + email + '\'' +
                ", userId=" + userId +
                ", newRegistration=" + newRegistration +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
