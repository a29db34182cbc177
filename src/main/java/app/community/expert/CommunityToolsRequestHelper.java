/*
 * Loads the list of parenting tools. fetchTools sends a request with no body, no headers and no
 * token step. The reply comes back through this object's RequestCallback methods to parseTools,
 * which runs CommunityToolsParser and forwards its result to the ToolsCallback listener.
 */
package app.community.expert;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;

import app.callback2.RequestCallback;
import app.config4.CommunityUrls;
import app.network.parser.CommunityToolsParser;
import network.RequestHandler;

public class CommunityToolsRequestHelper implements RequestCallback {
    private final String logTag = "CommunityToolsRequestHelper";
    private ToolsCallback listener;

    public CommunityToolsRequestHelper(ToolsCallback listener) {
        this.listener = listener;
    }

    public void fetchTools() {
        String url = CommunityUrls.getInstance().getParentingToolsUrl();
        // Same retry policy as the groups helper: a 20000 ms timeout and up to 5 retries, with the
        // 1.0 multiplier keeping the timeout fixed.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, 5, 1.0f);
        RequestHandler.getInstance().sendJsonRequest(0, url, null, this,
                null, retryPolicy, "CommunityToolsRequestHelper");
    }

    public void parseTools(JSONObject response) {
        // A null or empty response calls neither listener method. Exceptions from the parser or
        // the listener are only printed.
        if(response != null && response.length() > 0) {
            try {
                CommunityToolsParser parser = new CommunityToolsParser();
                parser.parse(response, new CommunityToolsParser.CommunityToolsListener() {
                    @Override
                    public void onSuccess(ArrayList appToolsList) {
                        listener.onToolsSuccess(appToolsList);
                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {
                        listener.onToolsFail(errorCode, errMsg);
                    }
                });
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestErrorCode(String message, int errorcode) {
        // Transport errors reach the listener with the code first and the message second.
        listener.onToolsFail(errorcode, message);
    }

    @Override
    public void onRequestSuccess(Object response) {
        parseTools((JSONObject) response);
    }

    public interface ToolsCallback {
        public void onToolsSuccess(ArrayList appToolsList);
        public void onToolsFail(int error_code, String message);
    }

}
