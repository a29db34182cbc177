/*
 * Sets or clears a bookmark on an article in two steps. addBookmark obtains a community access
 * token, then postBookmark sends articleId and status through RequestHandler2 with this helper as
 * the callback. The posted status is kept in bookmarkStatus so that a reply with msg "1" can be
 * reported back as onSuccess(bookmarkStatus). Other outcomes become onError with 1010 for a token
 * failure, 1003 for a body failure, 1009 for another msg and 1001 for a null reply.
 */
package app.blog.request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class BlogBookmarkRequestHelper implements RequestCallback {

    private final String TAG = "BlogBookmarkRequestHelper";

    private BookmarkCallback callback;
    private String authToken = CommunityUrls.getInstance().getSetArticleBookmarkUrl();
    /**
     * Status of the most recent postBookmark call. If one helper sends twice before the first
     * reply, onSuccess reports the later status.
     */
    private int bookmarkStatus;

    public BlogBookmarkRequestHelper(BookmarkCallback callback) {
        this.callback = callback;
    }

    private void postBookmark(String articleId, int status) {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("articleId", articleId);
            // status 1 is sent as a number, every other status as a string
            if (status == 1) {
                paramObject.put("status", status);
            } else {
                paramObject.put("status", "" + status);
            }
            // Set only after the body is built without error, so a failed build leaves the
            // previous status in place.
            bookmarkStatus = status;
        } catch (JSONException e) {
            e.printStackTrace();
            paramObject = null;
        }
        if (paramObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, authToken, paramObject, this, ApiHeaders.getSessionHeaders(), null, TAG);
        } else {
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }
    }


    private void parseResponse(final JSONObject jsonResp) {
        String responseCode = "";
        // A null response gives onError(1001, ""). The try also wraps the callback calls, so an
        // exception thrown from onSuccess is caught and reported again as onError(1001, "1").
        if (jsonResp != null) {
            try {
                responseCode = jsonResp.optString("msg", "");
                if (responseCode.equals("1")) {
                    callback.onSuccess(bookmarkStatus);
                } else {
                    this.callback.onError(1009, responseCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.onError(1001, responseCode);
            }
        } else {
            this.callback.onError(1001, "");
        }
    }

    public void addBookmark(final String articleId, final int status) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
               onRequestErrorCode(TAG +" Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uId) {
                postBookmark(articleId, status);
            }
        });
    }

    /**
     * Public entry for a response already in hand, parsed exactly as a network reply would be.
     */
    public void handleResponse(final JSONObject jsonResp) {
        parseResponse(jsonResp);
    }


    @Override
    public void onRequestErrorCode(final String cause, final int errorCode) {
        this.callback.onError(errorCode, cause);
    }

    @Override
    public void onRequestSuccess(final Object response) {
        JSONObject resp = (JSONObject) response;
        handleResponse(resp);
    }

    public interface BookmarkCallback {
        void onSuccess(int bookmarkStatus);

        void onError(int errorCode, String errMessage);
    }
}
