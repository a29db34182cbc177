/*
 * Fetches the expert dashboard for a month. fetchDashboard stores the context and month, requests
 * an access token, then posts the month with session headers. A successful response goes to
 * ExpertDashboardParser, and the parser's results are relayed to the DashboardListener. Transport
 * and token errors go through onRequestErrorCode, which repeats the whole token-and-post cycle up
 * to twice on code 115.
 */
package app.community.expert;

import android.content.Context;

import com.android.volley.Request;

import eltalia.parenting.network.model.ExpertDashboardModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ExpertDashboardRequestHelper implements RequestCallback {

    private DashboardListener listener;
    private final String tag = "GetExpertDashboardInformationRequestHelper";
    private String url = CommunityUrls.getInstance().getExpertDashboardInfoUrl();
    String month;
    /**
     * Stored only so that a retry can call fetchDashboard with the same arguments; nothing else
     * here reads it.
     */
    Context context;
    /**
     * Counts automatic retries after error code 115. It goes back to 0 when an error is delivered
     * or a response arrives.
     */
    private int retryCount = 0;

    public ExpertDashboardRequestHelper(DashboardListener listener) {
        this.listener = listener;
    }

    private void postDashboardRequest() {

        JSONObject postParams = null;

        try {
            //set post params
            postParams = new JSONObject();
            postParams.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }
        if (postParams != null) {
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST,
                    url,
                    postParams,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }

    }

    public void fetchDashboard(Context context, String month) {
        this.context = context;
        this.month = month;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int i, String s) {
                // A token failure is reported as code 1010, which the retry rule does not repeat.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String expiry) {
                postDashboardRequest();
            }
        });
    }

    public void parseResponse(JSONObject jsonObject) {

        // A null response produces no listener callback at all.
        if (jsonObject != null) {
            ExpertDashboardParser parser = new ExpertDashboardParser();
            parser.parse(jsonObject, new ExpertDashboardParser.ParseListener() {
                @Override
                public void onEmpty() {
                    listener.onEmpty();
                }

                @Override
                public void onSuccess(ExpertDashboardModel model) {
                    listener.onSuccess(model);
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Parser errors reach the listener with their code but with an empty message.
                    listener.onError(errorCode, "");
                }
            });
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Example: the first two 115 errors each raise retryCount and restart the token-and-post
        // cycle. The third is passed to the listener, and the counter is cleared.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchDashboard(context, month);
        } else {
            retryCount = 0;
            listener.onError(errorCode, error);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Any response clears the retry counter before it is parsed.
        retryCount = 0;
        parseResponse((JSONObject) response);
    }

    public interface DashboardListener {
        void onEmpty();

        void onSuccess(ExpertDashboardModel model);

        void onError(int errorCode, String message);
    }
}
