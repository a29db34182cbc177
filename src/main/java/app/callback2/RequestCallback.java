/*
 * Callback contract reporting a request's result object or error message and code.
 */
package app.callback2;

public interface RequestCallback {
    void onRequestSuccess(Object object);
    void onRequestErrorCode(String errorMessage, int errorCode);
}
