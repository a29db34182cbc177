package branotia;

/**
 * A flow's result for the bank page: its action type with either an error code and message, or (for an
 * authenticated payment) the auth detail and message.
 */
public class ActionResult {
    public final ActionType actionType;
    public final ErrorCode errorCode;
    public final String detail;
    public final String message;

    public ActionResult(ActionType actionType, ErrorCode errorCode, String message) {
        this.actionType = actionType;
        this.errorCode = errorCode;
        this.detail = null;
        this.message = message;
    }

    public ActionResult(ActionType actionType, String detail, String message) {
        this.actionType = actionType;
        this.errorCode = null;
        this.detail = detail;
        this.message = message;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }
}
