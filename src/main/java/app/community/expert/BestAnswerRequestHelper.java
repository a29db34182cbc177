/*
 * Searches for recommended answers by keyword and turns the server's reply into a list for a
 * listener. requestAnswers first asks CommunityHeaderManager for an access token, and only when
 * the token succeeds does postSearch send a POST with the keyword through RequestHandler2, with
 * this object as the RequestCallback. Replies come back through onRequestSuccess to parseAnswers,
 * which builds CommunityQuestion models and hands them to onAnswers. Token, parameter, parse and
 * server failures all end in the listener's onError with a numeric code. The listener field is the
 * only state, and it hears every outcome except a null response body.
 */
package app.community.expert;

import com.android.volley.Request;

import eltalia.parenting.app.community.CommunityQuestion;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * This is helper class to send best answer search and handle response
 * */
public class BestAnswerRequestHelper implements RequestCallback{

    /**
     * Receives both the parsed answers and every error code; it is set once in the constructor and
     * used directly by every callback path.
     */
    private BestAnswerListener listener;

    public BestAnswerRequestHelper(BestAnswerListener listener) {
        this.listener = listener;
    }

    /**
     * This method will add post params making search request.
     * */
    private void postSearch(String searchKey){
        // The body is a single-key JSON object; if put throws, postData becomes null and the
        // request is replaced by error 1003 below.
        JSONObject postData = new JSONObject();
        try {
            postData.put("searchKey", searchKey);
        } catch (JSONException e) {
            e.printStackTrace();
            postData = null;
        }
        // The URL is read at send time from the CommunityUrls singleton rather than kept in a
        // field.
        String url = CommunityUrls.getInstance().getBestAnswerUrl();
        if(postData != null){
            // Sent with the session headers, null for the retry policy and a fixed tag; the reply
            // returns through onRequestSuccess or onRequestErrorCode on this object.
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, url, postData, this, ApiHeaders.getSessionHeaders(), null, "BestRecommendedAnswerHe");
        }else {
            // Goes straight to the listener as onError(1003, message).
            onRequestErrorCode("BestRecommendedAnswerHe Post Params is null.", 1003);
        }
    }

    /**
     * This method will parse array of answer received according to search keyword typed in search box.
     * After parsing send it to callback.
     * */
    private void parseAnswers(JSONObject response) {
        // A null response returns without calling the listener, so the caller gets neither answers
        // nor an error.
        if (response != null) {
            JSONObject responseObj = response;
            String lsMsgMain = responseObj.optString("msg", "");
            // Only an exact "msg" of "1" is treated as success; any other value, including a
            // missing key (default ""), goes to onError(1001, msg).
            if (lsMsgMain.equals("1")) {
                try {
                    // getJSONArray throws if "result" is missing or not an array, which lands in
                    // the catch and reports 1001; an empty array instead yields an empty list
                    // passed to onAnswers.
                    JSONArray jsonArray = responseObj.getJSONArray("result");
                    ArrayList<CommunityQuestion> answerList = new ArrayList<CommunityQuestion>();
                    if (jsonArray != null  && jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);

                            CommunityQuestion model = new CommunityQuestion();
                            // Each server key is copied into the setter named on its line, e.g.
                            // "answer_id" goes to setQuestionId and "ans_user_name" to setTime, so
                            // code reading the model must look each value up through the setter it
                            // was stored with.
                            model.setQuestionId(dataObject.optString("answer_id"));
                            model.setUserType(dataObject.optString("ans_creater_id"));
                            model.setDescription(dataObject.optString("answer_details"));
                            model.setSubtitle(dataObject.optString("ans_created_datetime"));
                            model.setThumbnailUrl(dataObject.optString("answer_type"));
                            model.setCreatorName(dataObject.optString("question_id"));
                            model.setTime(dataObject.optString("ans_user_name"));
                            model.setDate(dataObject.optString("ans_user_gender"));
                            model.setStatus(dataObject.optString("ans_userpic"));
                            // The like count arrives as a string and is parsed; the default "0"
                            // covers a missing key, but a non-numeric value such as "12a" throws
                            // NumberFormatException and the whole list is dropped with error 1001.
                            model.setViewCount(Integer.parseInt(dataObject.optString("ans_like_count", "0")));
                            model.setAnswerCount(dataObject.optInt("ans_abuse_count", 0));
                            // Only the integer 1 makes this true; 0, 2 or a missing key give
                            // false.
                            model.setIsAnonymous(dataObject.optInt("ans_permant_abuse", 0) == 1);
                            model.setAttachmentUrl(dataObject.optString("ans_block_ans"));
                            model.setPhoneNumber(dataObject.optString("ans_question_type"));
                            model.setTags(dataObject.optString("ans_user_type"));
                            model.setFooterText(dataObject.optString("cs"));
                            model.setCategoryName(dataObject.optString("qu_creater_id"));
                            model.setAvatarUrl(dataObject.optString("ans_user_description_detail"));
                            model.setIsFollowed(dataObject.optBoolean("is_specialist_available", false));
                            // Unlike the other fields this uses getString, so one answer without
                            // "posted_time" throws and aborts the whole list with error 1001.
                            model.setPostedTime(dataObject.getString("posted_time"));

                            // A true "ans_is_specialist" selects EXPERT; anything else, including
                            // a missing key, selects NORMAL.
                            if (dataObject.optBoolean("ans_is_specialist", false)) {
                                model.setPrivacy(MyProfileDetailPage.UserType.EXPERT);
                            } else {
                                model.setPrivacy(MyProfileDetailPage.UserType.NORMAL);
                            }
                            ArrayList<ModelUrls> urlList = new ArrayList<>();

                            JSONArray urls = dataObject.optJSONArray("urls");
                            // Becomes true when any attachment has type "pdf" (case ignored); it
                            // is written to the model only when a "urls" array is present.
                            boolean isResolved = false;
                            if (urls != null) {
                                for (int j = 0; j < urls.length(); j++) {
                                    ModelUrls urlModel = new ModelUrls();
                                    JSONObject urlObject = urls.optJSONObject(j);
                                    if (urlObject.optString("type").equalsIgnoreCase("pdf")){
                                        isResolved = true;
                                    }
                                    String url = urlObject.optString("source");
                                    if (url.contains("http:/")) {
                                        url = url.replace("http:/", "https:/");
                                    }
                                    urlModel.setUrl(url);
                                    urlModel.setType(urlObject.optString("type"));
                                    // Missing dimensions default to 1024 by 1024.
                                    urlModel.setImageWidth(urlObject.optInt("width", 1024));
                                    urlModel.setImageHeight(urlObject.optInt("height", 1024));

                                    urlList.add(urlModel);
                                }
                                model.setIsResolved(isResolved);

                            }
                            // Always set, so an answer without "urls" carries an empty list rather
                            // than null.
                            model.setAnswers(urlList);

                            answerList.add(model);

                        }
                    }

                    // Called once with the full list, and only after every answer has parsed
                    // without an exception.
                    listener.onAnswers(answerList);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    // The error carries the server's msg text ("1" on this path) rather than the
                    // exception message.
                    listener.onError(1001, lsMsgMain);
                }

            } else {
                // The server returned a msg other than "1".
                listener.onError(1001, lsMsgMain);
            }

        }
    }

    /**
     * This method will request for token and then make search request.
     *
     * @param searchKey : keyword having which search for best answer.
     * */
    public void requestAnswers(String searchKey){
        // The token request uses the same tag as the search; the anonymous callback captures
        // searchKey, so the keyword posted is the one passed to this call.
        CommunityHeaderManager.getInstance().requestAccessToken("BestRecommendedAnswerHe", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // The code and message from the token failure are dropped and replaced by 1010.
                onRequestErrorCode("BestRecommendedAnswerHe Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String cauth, String session) {
                postSearch(searchKey);
            }
        });
    }

    /**
     * This method will handle success response
     * */
    public void onResponse(JSONObject response) {
        parseAnswers(response);
    }

    /**
     * This is implemented method of RequestCallback.
     * */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The argument order differs between the two interfaces: the listener takes the code
        // first, this callback takes the message first.
        listener.onError(errorCode, errorMessage);
    }

    /**
     * This is implemented method of RequestCallback.
     * */
    @Override
    public void onRequestSuccess(Object result) {
            // The result is cast to JSONObject, so any other result type throws ClassCastException
            // here.
            onResponse((JSONObject) result);
    }

    /**
     * <p> This interface will have method for response null or error due to wrong data.
     */
    public interface BestAnswerListener {

        void onError(int errorCode, String errorMsg);

        void onAnswers(ArrayList<CommunityQuestion> answers);
    }
}
