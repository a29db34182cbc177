/*
 * Fetches poll templates, either by poll id or by module type, and turns the reply into a
 * PollsMainData for the TemplateCallback given at construction. getPollsTemplateWithToken obtains
 * an access token and then calls getPollsTemplate. getPollsTemplate picks the URL and the body key
 * together and sends the request with this object as the RequestCallback. A reply flows through
 * onRequestSuccess and handleResponse into parseTemplateResponse, which builds PollData and
 * PollOption objects from each templateList and a RatingIconUrls model from ratingIconUrl. Server
 * rejections, JSON errors and token failures all end in onRequestErrorCode, which forwards to the
 * callback's onError.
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
import app.polls.PollViewHelper;
import app.session3.CommunityHeaderManager;
import polls.model.PollData;
import polls.model.PollOption;
import polls.model.PollsMainData;
import polls.model.RatingIconUrls;

public class PollTemplateHelper implements RequestCallback {

    private static String TAG = "getPollsTemplateHelper";

    private static final String getPollsTemplateEndpoint = CommunityUrls.getInstance().getPollsTemplateUrl();
    private TemplateCallback callback;

    static String getTag() {
        return TAG;
    }

    public interface TemplateCallback{
        void onTemplatesLoaded(PollsMainData pollsMainData);
        void onError(int errCode, String errMsg);
    }

    public PollTemplateHelper(TemplateCallback callback){
        this.callback = callback;
    }

    /**
     * byPollId selects both the URL and the body key. With true, {pollId: id} goes to the by-id
     * URL; with false, {moduletype: id} goes to the template URL. This method and
     * getPollsTemplateJson must stay paired on that choice.
     */
    public void getPollsTemplate(String id, boolean byPollId){

        String endpoint="";

        if(byPollId)
            endpoint=CommunityUrls.getInstance().getPollsDataByIdUrl();
        else
            endpoint=CommunityUrls.getInstance().getPollsTemplateUrl();

        JSONObject reqObj = getPollsTemplateJson(id, byPollId);

        // The request is sent only when the body was built; otherwise nothing is requested and
        // neither callback method fires.
        if (reqObj != null) {
            PollsApi api = RestClient.buildService(PollsApi.class);
            RetrofitRequestHelper.getInstance().makeGenericCallbackHandlingRertofit(api.getPollsTemplate(endpoint, new Gson().fromJson(reqObj.toString(), JsonObject.class), RetrofitRequestHelper.getCommunityAccessTokenHeader()), this, endpoint, reqObj);
        }
    }


    private JSONObject getPollsTemplateJson(String id, boolean byPollId) {

        JSONObject reqObj = new JSONObject();

        try {

            if(byPollId)
                reqObj.put("pollId",id);
            else
                reqObj.put("moduletype",id);

        } catch (JSONException e) {
            e.printStackTrace();
            reqObj = null;
        }

        return reqObj;
    }

    public void getPollsTemplateWithToken(String id, boolean byPollId) {

        CommunityHeaderManager.getInstance().requestAccessToken(getTag(), new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // Token failures reach onError with code 1010 and a message that starts with the
                // tag. On success the fetch runs again with the same id and flag.
                onRequestErrorCode(getTag()+" Token Not generated",1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String uid) {
                getPollsTemplate(id, byPollId);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object result) {

        // The result is cast to String, so the request layer has to deliver the reply body as
        // text.
        handleResponse((String) result);

    }

    /**
     * JSON errors are printed and reported to the caller through onError.
     */
    public void handleResponse(String responseStr) {

        try {
            parseTemplateResponse(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
            // String.valueOf turns a missing exception message into the text null rather than
            // passing null on. Every JSON failure in parsing is reported with code 20.
            onRequestErrorCode(String.valueOf(e.getMessage()),20);
        }

    }


    private void parseTemplateResponse(String responseStr) throws JSONException {

        PollData model;

        JSONObject responseObj = new JSONObject(responseStr);

        String msg = responseObj.optString("msg","");

        // Any msg other than 1, compared ignoring case, including a missing msg, skips all
        // parsing. In that case the reply's result text goes to onError with code 20.
        if(msg.equalsIgnoreCase("1")) {

            // Throws if result is absent, which handleResponse reports through onError.
            JSONArray resultArray = responseObj.getJSONArray("result");

            PollsMainData pollsMainData = new PollsMainData();

            // An empty result array gets an empty poll list and still reaches onTemplatesLoaded
            // below.
            if (resultArray != null && resultArray.length() > 0) {

                for (int i = 0; i < resultArray.length(); i++) {

                    JSONObject obj = resultArray.getJSONObject(i);

                    // An element can carry templateList, ratingIconUrl, both or neither, and the
                    // two are read independently. Each element that has templateList passes its
                    // own new list to setPollsModelDataList.
                    if (obj.has("templateList")) {

                        JSONArray pollsArr = obj.getJSONArray("templateList");
                        JSONObject pollsObj;

                        ArrayList<PollData> pollsList = new ArrayList<>();

                        for (int pollIndex = 0; pollIndex < pollsArr.length(); pollIndex++) {

                            pollsObj = pollsArr.getJSONObject(pollIndex);

                            String positionStr = pollsObj.optString("position","");

                            // A poll is skipped, not placed at index 0, when its position is
                            // missing, empty or the literal text null.
                            if(positionStr != null && !positionStr.equalsIgnoreCase("null") && positionStr.length() > 0) {
                                model = new PollData();

                                model.setTemplateType(pollsObj.optInt("templateType", -1));
                                model.setPollId(pollsObj.optString("pollId", ""));
                                // Server positions count from 1: a position of 3 becomes index 2.
                                // A position of 0, a negative number or a non-numeric value all
                                // become 0, because optInt falls back to 0.
                                model.setPosition(pollsObj.optInt("position", 0) > 0 ? pollsObj.optInt("position", 0) - 1 : 0);
                                model.setProfileImage(pollsObj.optString("profileImage", ""));
                                model.setPollIcon(pollsObj.optString("pollIcon", ""));
                                model.setProfileDescription(pollsObj.optString("profileDescription", ""));
                                model.setProfileName(pollsObj.optString("profileName", ""));
                                model.setCreatedDate(pollsObj.optString("createdDate", ""));
                                model.setPollEndtag(pollsObj.optString("pollEndtag", ""));
                                model.setPollName(pollsObj.optString("pollName", ""));
                                model.setPollDescription(pollsObj.optString("pollDescription", ""));
                                model.setPollImage(pollsObj.optString("pollImage", ""));
                                model.setMaxSelectCount(pollsObj.optInt("maxSelectCount", 0));
                                model.setIsChoiceBased(pollsObj.optBoolean("isChoiceBased", false));
                                model.setResultTemplateId(pollsObj.optInt("ResultTemplateId", -1));
                                model.setAttemptCount(pollsObj.optInt("attemptCount", 0));
                                model.setLikesCount(pollsObj.optInt("likesCount", 0));
                                model.setIsLike(pollsObj.optBoolean("isLike", false));
                                model.setVotesCount(pollsObj.optInt("votesCount", 0));
                                // ctaLabel falls back to the text 0, while the other string fields
                                // here fall back to an empty string.
                                model.setCtaLabel(pollsObj.optString("ctaLabel", "0"));
                                model.setRedirectionUrl(pollsObj.optString("redirection_url", ""));
                                model.setIsImageAvalable(pollsObj.optBoolean("isImageAvalable", false));
                                model.setThankYouText(pollsObj.optString("thankYouText", ""));

                                // Without optionList the poll gets no options list set at all.
                                // With an empty optionList it gets an empty list.
                                if (pollsObj.has("optionList")) {

                                    JSONArray optionsArr = pollsObj.getJSONArray("optionList");
                                    JSONObject optionObj;
                                    PollOption options;
                                    ArrayList<PollOption> optionsList = new ArrayList<>();

                                    if (optionsArr != null && optionsArr.length() > 0) {

                                        for (int optionIndex = 0; optionIndex < optionsArr.length(); optionIndex++) {

                                            optionObj = optionsArr.getJSONObject(optionIndex);

                                            options = new PollOption();
                                            options.setOptionId(optionObj.optString("optionId", ""));
                                            options.setOptionImage(optionObj.optString("optionImage", ""));
                                            options.setValue(optionObj.optDouble("value", 0));
                                            options.setOptionTitle(optionObj.optString("optionTitle", ""));
                                            // Every option starts unselected, whatever the server
                                            // sends.
                                            options.setIsSelected(false);
                                            optionsList.add(options);

                                        }
                                    }

                                    model.setPollsOptionsList(optionsList);
                                }

                                pollsList.add(model);
                            }
                        }

                        pollsMainData.setPollsModelDataList(pollsList);

                    }

                    // Only the first entry of ratingIconUrl is used, and an empty array leaves the
                    // icon model unset.
                    if(obj.has("ratingIconUrl")){

                        JSONArray ratingIconUrlArr = obj.getJSONArray("ratingIconUrl");

                        if(ratingIconUrlArr != null && ratingIconUrlArr.length() > 0) {

                            JSONObject ratingIconUrlObj = ratingIconUrlArr.getJSONObject(0);

                            RatingIconUrls ratingIconUrlModel = new RatingIconUrls();

                            ratingIconUrlModel.setBlueThumb(ratingIconUrlObj.optString("blueThumb", ""));
                            ratingIconUrlModel.setRedThumb(ratingIconUrlObj.optString("redThumb", ""));
                            ratingIconUrlModel.setSmileyGood(ratingIconUrlObj.optString("smileyGood", ""));
                            ratingIconUrlModel.setSmileyGreat(ratingIconUrlObj.optString("smileyGreat", ""));
                            ratingIconUrlModel.setSmileyHappy(ratingIconUrlObj.optString("smileyHappy", ""));
                            ratingIconUrlModel.setHeartSelected(ratingIconUrlObj.optString("heartSelected", ""));
                            ratingIconUrlModel.setHeartDisable(ratingIconUrlObj.optString("heartDisable", ""));
                            ratingIconUrlModel.setSmileyLove(ratingIconUrlObj.optString("smileyLove", ""));
                            ratingIconUrlModel.setSmileySad(ratingIconUrlObj.optString("smileySad", ""));
                            ratingIconUrlModel.setStarSelected(ratingIconUrlObj.optString("starSelected", ""));
                            ratingIconUrlModel.setStarDisable(ratingIconUrlObj.optString("starDisable", ""));
                            ratingIconUrlModel.setThankYou(ratingIconUrlObj.optString("thank_you", ""));

                            pollsMainData.setRatingIconUrlModel(ratingIconUrlModel);

                            //prefetch the images
                            PollViewHelper.cacheSmileyImages(ratingIconUrlModel);

                        }
                    }
                }

            } else {
                pollsMainData.setPollsModelDataList(new ArrayList<PollData>());
            }

            // Called once, after every element is processed, even if no poll passed the
            // position filter or the result array is empty.
            callback.onTemplatesLoaded(pollsMainData);
        }
        else
        {
            // The reply's result text becomes the error message for a rejected request.
            onRequestErrorCode(responseObj.optString("result",""),20);
        }

    }




    @Override
    public void onRequestErrorCode(String errMsg, int requestName) {
        callback.onError(requestName,errMsg);
    }
}
