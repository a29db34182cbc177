/*
 * Stages of one-time-password handling, from fetching the code to submitted.
 */
package in.dortarix.trident.ui;

public enum OtpState {
    FETCHING,
    POPULATING,
    SUBMITTING,
    STOP_AUTO_SUBMIT,
    FETCH_FAIL,
    ENTER_OTP_MANUAL,
    SUBMITTED
}
