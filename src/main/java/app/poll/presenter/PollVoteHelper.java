/*
 * Saves a user's vote on a poll and hands the updated poll back through the VoteCallback given at
 * construction. savePollVoteWithToken obtains an access token and then calls savePollVote.
 * savePollVote sends the poll id, selection and template type with this object as the
 * RequestCallback. A reply passes through onRequestSuccess and handleResponse into
 * parseVoteResponse, which rebuilds one PollData, with its options, from the first entry of
 * resultPoll. Every failure, whether a server rejection, a JSON error or a token error, ends in
 * onRequestErrorCode and then onError.
 */
package app.poll.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import eltalia.commonlibrary.network.network.retrofit.RestClient;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.app.poll.networking.PollsApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import polls.model.PollData;
import polls.model.PollOption;

public class PollVoteHelper implements RequestCallback {

    private static String TAG = "PollsSaveVoteHelper";

    /**
     * Read once when the class loads, so all instances post votes to the same URL.
     */
    private static final String savePollVoteEndpoint = CommunityUrls.getInstance().getSavePollsVoteUrl();


    static String getTag() {
        return TAG;
    }

    private VoteCallback callback;

    public interface VoteCallback{
        void onVoteSaved(PollData pollData);
        void onError(int errCode, String errMsg);
    }

    public PollVoteHelper(VoteCallback callback){
        this.callback = callback;
    }

    /**
     * All three values are sent as strings under pollId, userSelection and templateType. If the
     * body cannot be built, nothing is sent and no callback fires.
     */
    public void savePollVote(String pollId, String userSelection, String templateType){

        JSONObject reqObj = getPollVoteJson(pollId, userSelection, templateType);

        if (reqObj != null) {
            PollsApi api = RestClient.buildService(PollsApi.class);
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.savePollVote(savePollVoteEndpoint, new Gson().fromJson(reqObj.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, savePollVoteEndpoint, reqObj);
        }
    }

    private void parseVoteResponse(String responseStr) throws JSONException {

        PollData pollObj;

        JSONObject responseObj = new JSONObject(responseStr);

        String msg = responseObj.optString("msg","");
        String resultMsg = responseObj.optString("result","");

        // Both conditions are required, each compared ignoring case. A reply with msg 1 but any
        // result other than success is still reported through onError with code 20 and that result
        // text.
        if(msg.equalsIgnoreCase("1") && resultMsg.equalsIgnoreCase("success"))
        {
            // Throws if resultPoll is absent; handleResponse reports that as error code 20.
            JSONArray resultArr = responseObj.getJSONArray("resultPoll");

            if(resultArr != null && resultArr.length() > 0 ){

                // only the first poll of the result is used
                JSONObject currObj = resultArr.getJSONObject(0);

                pollObj = new PollData();

                pollObj.setTemplateType(currObj.optInt("templateType",-1));
                pollObj.setPollId(currObj.optString("pollId",""));
                // Positions count from 1: a position of 3 becomes index 2, and 0, negative or
                // non-numeric values become 0.
                pollObj.setPosition(currObj.optInt("position",0)>0?currObj.optInt("position",0)-1:0);
                pollObj.setProfileImage(currObj.optString("profileImage",""));
                pollObj.setPollIcon(currObj.optString("pollIcon",""));
                pollObj.setProfileDescription(currObj.optString("profileDescription",""));
                pollObj.setProfileName(currObj.optString("profileName",""));
                pollObj.setCreatedDate(currObj.optString("createdDate",""));
                pollObj.setPollEndtag(currObj.optString("pollEndtag",""));
                pollObj.setPollName(currObj.optString("pollName",""));
                pollObj.setPollDescription(currObj.optString("pollDescription",""));
                pollObj.setPollImage(currObj.optString("pollImage",""));
                pollObj.setMaxSelectCount(currObj.optInt("maxSelectCount",0));
                pollObj.setIsChoiceBased(currObj.optBoolean("isChoiceBased",false));
                pollObj.setResultTemplateId(currObj.optInt("ResultTemplateId",-1));
                pollObj.setAttemptCount(currObj.optInt("attemptCount",0));
                pollObj.setLikesCount(currObj.optInt("likesCount",0));
                pollObj.setIsLike(currObj.optBoolean("isLike",false));
                pollObj.setVotesCount(currObj.optInt("votesCount",0));
                // ctaLabel falls back to the text 0 rather than an empty string.
                pollObj.setCtaLabel(currObj.optString("ctaLabel","0"));
                pollObj.setRedirectionUrl(currObj.optString("redirection_url",""));
                pollObj.setIsImageAvalable(currObj.optBoolean("isImageAvalable",false));
                pollObj.setThankYouText(currObj.optString("thankYouText",""));

                // A missing optionList leaves the options unset, while a present but empty one
                // yields an empty list.
                if(currObj.has("optionList")){

                    JSONArray optionListArr = currObj.getJSONArray("optionList");

                    PollOption optionObj;
                    ArrayList<PollOption> optionsList = new ArrayList<>();

                    if(optionListArr != null && optionListArr.length() > 0 ){

                        for(int index=0; index < optionListArr.length(); index++) {


                            JSONObject optionObjJson = optionListArr.getJSONObject(index);

                            optionObj = new PollOption();

                            optionObj.setOptionId(optionObjJson.optString("optionId",""));
                            optionObj.setOptionImage(optionObjJson.optString("optionImage",""));
                            optionObj.setOptionTitle(optionObjJson.optString("optionTitle",""));
                            optionObj.setValue(optionObjJson.optDouble("value",0));
                            // Options always start unselected, even right after a vote.
                            optionObj.setIsSelected(false);

                            optionsList.add(optionObj);

                        }
                        pollObj.setPollsOptionsList(optionsList);
                    }
                    else
                    {
                        pollObj.setPollsOptionsList(optionsList);
                    }

                }

                callback.onVoteSaved(pollObj);
            }
            else
            {
                // An empty resultPoll still counts as a saved vote, but the callback receives null
                // instead of a poll, so onVoteSaved has to handle null.
                callback.onVoteSaved(null);
            }

        }
        else
        {
            onRequestErrorCode(resultMsg,20);
        }

    }



    private JSONObject getPollVoteJson(String pollId, String userSelection, String templateType) {

        JSONObject reqObj = new JSONObject();

        try {
            reqObj.put("pollId",pollId);
            reqObj.put("userSelection",userSelection);
            reqObj.put("templateType",templateType);

        } catch (JSONException e) {
            e.printStackTrace();
            reqObj = null;
        }

        return reqObj;
    }
    public void savePollVoteWithToken(String pollId, String userSelection, String templateType) {

        CommunityHeaderManager.getInstance().requestAccessToken(getTag(), new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // Token failures reach onError with code 1010 and a message that starts with the
                // tag.
                onRequestErrorCode(getTag()+" Token Not generated",1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String uid) {
                savePollVote(pollId, userSelection, templateType);
            }
        });
    }
    @Override
    public void onRequestSuccess(Object result) {

        handleResponse((String) result);
    }

    public void handleResponse(String responseStr) {

        try {
            parseVoteResponse(responseStr);

        } catch (JSONException e) {
            e.printStackTrace();
            // The exception message is passed as it is, so onError may receive a null message
            // here.
            onRequestErrorCode(e.getMessage(), 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errMsg, int requestName) {

        // The second argument becomes the callback's errCode, so the two values change places.
        callback.onError(requestName, errMsg);
    }
}
