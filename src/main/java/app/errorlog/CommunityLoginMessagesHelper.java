/*
 * Fetches a JSON object of messages with request method code 0, no body and no headers, and hands
 * a non-empty result to the callback. A null or empty reply produces no callback at all. Network
 * errors pass on only the message text.
 */
package app.errorlog;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.logging2.RequestHandler2;

/**
 * Loads the signup screen messages JSON from the URL the caller passes, else from a fixed URL.
 */
public class CommunityLoginMessagesHelper implements RequestCallback {

    public interface CommunityLoginMessagesCallback {
        void onMessagesLoaded(JSONObject msgJsonObject);
        void onMessagesError(String message);
    }

    private String messagesUrl = "https://cdn.example/apps/demo/parenting_signup.json";
    public CommunityLoginMessagesCallback callback;

    public CommunityLoginMessagesHelper(CommunityLoginMessagesCallback callback) {
        this.callback = callback;
    }

    public void fetchMessages(String screenType) {
        // The screenType argument is used directly as the request URL. A null or empty value falls
        // back to messagesUrl, so fetchMessages(null) and fetchMessages("") both load the fixed
        // address.
        String url = screenType != null && !screenType.isEmpty() ? screenType : messagesUrl;
        RequestHandler2.getInstance().sendJsonRequest(0, url, null, this, null, null, "CommunityLoginScreenMessagesReactHelper");
    }

    public void handleMessagesResponse(JSONObject response) {
        // For null or {} neither onMessagesLoaded nor onMessagesError runs, so the caller receives
        // no signal.
        if (response != null && response.length() > 0) {
            callback.onMessagesLoaded(response);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        handleMessagesResponse(jsonObject);
    }

    @Override
    public void onRequestErrorCode(String message, int code) {
        // The error code is dropped; only the message reaches the callback.
        callback.onMessagesError(message);
    }
}
