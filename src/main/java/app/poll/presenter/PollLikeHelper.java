/*
 * Sends a like for one poll and reports the outcome through the LikeCallback given at
 * construction. setUserLikeWithToken first asks CommunityHeaderManager for an access token and
 * then runs setUserLike. setUserLike can also be called directly. It builds a JSON body holding
 * the poll id and hands the request to RetrofitRequestHelper, passing this object as the
 * RequestCallback. A reply goes through onRequestSuccess into parseLikeResponse, and every failure
 * path ends in onRequestErrorCode, which forwards to the single callback.
 */
package app.poll.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.poll.networking.PollsApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;

public class PollLikeHelper implements RequestCallback {

    private static String TAG = "PollsSetUserLikeHelper";

    private LikeCallback callback;

    /**
     * Read once when the class loads, so every request from every instance goes to the same URL.
     */
    private static final String setUserLikeEndpoint = CommunityUrls.getInstance().getSavePollsLikeUrl();


    static String getTag() {
        return TAG;
    }

    public interface LikeCallback{
        void onLikeSet(String successMsg);
        void onError(int errCode, String errMsg);
    }

    public PollLikeHelper(LikeCallback callback){
        this.callback = callback;
    }

    public void setUserLike(String pollId){

        JSONObject reqObj = getSetUserLikeJson(pollId);

        if (reqObj != null) {
            PollsApi api = RestClient.buildService(PollsApi.class);
            // The org.json body is converted to a Gson JsonObject for the API call, and the
            // original JSONObject is passed along with the endpoint as well.
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.setUserLike(setUserLikeEndpoint, new Gson().fromJson(reqObj.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, setUserLikeEndpoint, reqObj);
        }

    }

    private JSONObject getSetUserLikeJson(String pollId) {

        JSONObject reqObj = new JSONObject();

        try {
            reqObj.put("pollId",pollId);
        } catch (JSONException e) {
            // The body becomes null, so setUserLike sends nothing and no callback is called for
            // this attempt.
            e.printStackTrace();
            reqObj = null;
        }

        return reqObj;

    }

    public void setUserLikeWithToken(String pollId) {

        CommunityHeaderManager.getInstance().requestAccessToken(getTag(), new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                onRequestErrorCode(getTag()+" Token Not generated",1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String uid) {
                // The token value is not used here; setUserLike reads the header from
                // RetrofitRequestHelper when it builds the request.
                setUserLike(pollId);
            }
        });
    }

    public void parseLikeResponse(String responseObj){

        try{

            if(responseObj != null){

                JSONObject resultObj = new JSONObject(responseObj);

                String msg=resultObj.optString("msg","");
                String result=resultObj.optString("result","");

                // Success is a msg of 1, compared ignoring case, and the result text goes to
                // onLikeSet. Any other msg, including a missing one, reaches onError with code 20
                // and the result text.
                if(msg.equalsIgnoreCase("1")){

                    callback.onLikeSet(result);
                }
                else{

                    onRequestErrorCode(result,20);
                }
            }
            else{

                onRequestErrorCode("Response Null",20);
            }

        }
        catch (JSONException e){

            // Unparseable text gets the same message as a null body but code 1001, so callers can
            // tell the two apart only by the code.
            onRequestErrorCode("Response Null",1001);
        }
    }

    @Override
    public void onRequestSuccess(Object result) {

        parseLikeResponse((String)result);
    }

    @Override
    public void onRequestErrorCode(String errMsg, int requestName) {
        // The second argument is forwarded as the callback's errCode, so the two values change
        // places here.
        callback.onError(requestName,errMsg);
    }
}
