package presenters;

/** The gift certificate form's field that failed its check. */
public enum ValidationError {
    INVALID_RECIPIENT_NAME,
    INVALID_RECEIPIENT_EMAIL,
    INVALID_MESSAGE,
    INVALID_RECEIPIENT_TO
}
