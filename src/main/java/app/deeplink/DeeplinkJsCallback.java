/*
 * Outcome callbacks for the deeplink zip download and extraction, each given one string.
 */
package app.deeplink;

public interface DeeplinkJsCallback {

     void onSuccess(String basePath);

     void onFailure(String errorMsg);

}
