package branotia;

import java.util.Map;

/**
 * One server call's outcome: status (0 success, 1 failure, -1 not yet answered), the error type when it
 * failed (2/3 HTTP error, 5 I/O, or a screen's own code such as 22, 23, 100), the HTTP status, the error
 * read from the answer and the decrypted result fields; plus the request's id, encrypted key and signed
 * payload that its answer is checked and decrypted with.
 */
public class ApiResponse {
    public int status;
    public int errorType;
    public int httpStatus;
    public ErrorInfo error;
    public Map data;
    public String requestId;
    public String encryptedKey;
    public String signedPayload;

    public ApiResponse(int status) {
        this.status = status;
    }

    public ApiResponse(int status, int errorType) {
        this.status = status;
        this.errorType = errorType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public String getSignedPayload() {
        return signedPayload;
    }

    public void setSignedPayload(String signedPayload) {
        this.signedPayload = signedPayload;
    }
}
