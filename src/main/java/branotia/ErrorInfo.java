/*
 * Holds one error reported by the server: a message text, a sub-error text and two integer codes,
 * stored in public fields with setters. The response handler fills it from a failed body, and any
 * code it does not set stays at the int default of 0.
 */
package branotia;

public class ErrorInfo {
    public String message;
    public int errorCode;
    public int subErrorCode;
    public String subError;

    public ErrorInfo() {
    }

    public void setMessage(String err) {
        this.message = err;
    }

    public String getMessage() {
        return this.message;
    }

    public int getSubErrorCode() {
        return this.subErrorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setSubError(String subError) {
        this.subError = subError;
    }
}
