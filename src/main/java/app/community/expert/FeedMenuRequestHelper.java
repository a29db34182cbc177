/*
 * Loads the community feed menu with a GET request and passes the parsed menu to a listener.
 * fetchFeedMenu and fetchFeedMenuForUser differ only in the URL; neither asks for a token, and
 * neither sends headers or a body. The reply reaches handleResponse, which first reparses its text
 * with Gson as a syntax check and only then lets CommunityFeedMenuParser build the list.
 */
package app.community.expert;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.network.parser.CommunityFeedMenuParser;

/**
 * This is a helper class to deal with feed menu request
 */

public class FeedMenuRequestHelper implements RequestCallback {

    private FeedMenuListener listener;

    public FeedMenuRequestHelper(FeedMenuListener listener) {
        this.listener = listener;
    }

    /**
     * This method will fetch feed menu.
     * */
    public void fetchFeedMenu(){
        String url = CommunityUrls.getInstance().getCommunityReadMenuUrl();
        // A 20000 ms timeout, up to 5 retries and a backoff multiplier of 1.0, so each retry keeps
        // the same 20 second timeout.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 5, 1.0F);
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, url, null, this, null, retryPolicy, "CommunityFeedMenuRequest");
    }

    /**
     * This method will fetch feed menu for User.
     * */
    public void fetchFeedMenuForUser(){
        String url = CommunityUrls.getInstance().getMagazineUrl();
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 5, 1.0F);
        // Uses the same request tag as fetchFeedMenu, so the two calls are not told apart by tag.
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, url, null, this, null, retryPolicy, "CommunityFeedMenuRequest");
    }

    /**
     * This method will call parser to parse feed menu and send callback.
     * */
    public void handleResponse(JSONObject response) {
        // An empty string from validateJson means valid; any other value is Gson's error message.
        String valid = validateJson(response.toString());
        if(valid == ""){
            CommunityFeedMenuParser parser = new CommunityFeedMenuParser();
            parser.parse(response, new CommunityFeedMenuParser.FeedMenuListener() {
                @Override
                public void onLoaded(ArrayList menuList, String message) {
                    // The listener also receives the raw reply text, alongside the parsed list and
                    // the parser's message.
                    listener.onMenuLoaded(menuList, message, response.toString());
                }
            });
        }else {
            // Invalid JSON goes out as error code 0 with Gson's message.
            onRequestErrorCode(valid, 0);
        }
    }

    /**
     * validate received json
     * */
    public String validateJson(String jsonInString) {
        try {
            JsonParser parser = new JsonParser();
            // Only the syntax is checked; the parsed tree is discarded.
            parser.parse(jsonInString);
        } catch (JsonSyntaxException ex) {
            System.out.println("Not a valid Json String:" + ex.getMessage());
            return ex.getMessage();
        }
        return "";
    }

    /**
     * <p> This interface will have method for response received or failed due to error.
     */
    public interface FeedMenuListener {
        void onMenuLoaded(ArrayList menuList, String message, String json);

        void onError(int errorCode, String errorMsg);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object result) {
            handleResponse((JSONObject) result);
    }
}
