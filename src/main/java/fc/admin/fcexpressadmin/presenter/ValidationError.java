/*
 * Five outcomes: four invalid-field cases (name, email, to, message) and SUCCESSFULL.
 */
package fc.admin.fcexpressadmin.presenter;

public enum ValidationError {
    INVALID_RECIPIENT_NAME,
    INVALID_RECEIPIENT_EMAIL,
    INVALID_RECEIPIENT_TO,
    INVALID_MESSAGE,
    SUCCESSFULL
}
