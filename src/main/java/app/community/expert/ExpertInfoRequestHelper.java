package app.community.expert;

import com.android.volley.Request;

import eltalia.parenting.network.model.ExpertModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * This is a helper class for Expert info request
 * */
public class ExpertInfoRequestHelper implements RequestCallback{

    /**
     * The URL is read once, when the helper is constructed.
     */
    private String url = CommunityUrls.getInstance().getExpertDataUrl();
    private ExpertInfoListener listener;
    private int retryCount = 0;
    private String expertId;

    public ExpertInfoRequestHelper(ExpertInfoListener listener) {
        this.listener = listener;
    }

    /**
     * This method will add post params and send request for expert info.
     * */
    private void postExpertRequest(String expertId){
        JSONObject params = new JSONObject();
        try {
            // expertId is left out when it is null, empty or "0". The POST then carries an empty
            // JSON object.
            if(expertId != null && !expertId.equalsIgnoreCase("") && !expertId.equalsIgnoreCase("0"))
                params.put("expertId", expertId);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        if(params != null){
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, url, params, this, ApiHeaders.getSessionHeaders(), null, "CommunityGetExpertInfoRequestHelper");
        }else{
            onRequestErrorCode("CommunityGetExpertInfoRequestHelper Post Params is null.", 1003);
        }
    }

    /**
     * This method will request for token and then expert info request.
     * */
    public void requestExpert(String expertId){
        // It is stored so that a 115 retry can replay the request with the same id.
        this.expertId = expertId;
        CommunityHeaderManager.getInstance().requestAccessToken("CommunityGetExpertInfoRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode("CommunityGetExpertInfoRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String cauth, String session) {
                    postExpertRequest(expertId);
            }
        });
    }

    /**
     * This method will call expert info parser to parse expert object from json and then sent callback.
     * */
    public void handleResponse(JSONObject response) {
        if(response != null){
            new ExpertInfoParser().parse(response, new ExpertInfoParser.ExpertInfoCallback() {
                @Override
                public void onError(int errorCode, String failedMessage) {
                    // Parser errors go through onRequestErrorCode, so a 115 from the parser also
                    // triggers the retry.
                    onRequestErrorCode(failedMessage, errorCode);
                }

                @Override
                public void onExpertLoaded(ExpertModel expert) {
                    retryCount = 0;
                    listener.onExpertLoaded(expert);
                }
            });
        }
    }

    /**
     * <p> This interface will have callback method for expert info
     */
    public interface ExpertInfoListener{
        void onExpertLoaded(ExpertModel expertObj);
        void onError(int errorCode, String errorMsg);
    }

    /**
     * This method is implemented method to get callback
     * */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // error code 115 retries the whole request at most twice
        if (errorCode == 115 && retryCount < 2){
            // The count resets on any other error. After two retries, a third consecutive 115
            // reaches the listener.
            retryCount++;
            // A retry requests a new token before posting again.
            requestExpert(expertId);
            return;
        }else
            retryCount = 0;

        listener.onError(errorCode, errorMessage);
    }

    /**
     * This method is implemented method to get callback
     * */
    @Override
    public void onRequestSuccess(Object result) {
            handleResponse((JSONObject) result);
    }
}
