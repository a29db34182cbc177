/*
 * Fetches a user's activity counts (badges, points, answers, followers and the like) and delivers
 * them as a UserActionCountModel. requestUserActionCount stores its arguments in fields and
 * obtains an access token. postUserActionCount then POSTs the user id and, for a user with child
 * details, a child list, an expecting date, a gender and a conception flag. Replies go through
 * onRequestSuccess to handleResponse, which hands a model to the listener for any non-null body.
 * The stored fields let onRequestErrorCode replay the whole request when the error code is 115, at
 * most twice in a row.
 */
package app.community.expert;

import com.android.volley.Request;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.network.model.ChildAgeDescriptionModel;
import eltalia.parenting.network.model.UserActionCountModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * This is a helper class to request the counts of user actions
 * */
public class UserActionCountRequestHelper implements RequestCallback{

    /**
     * Used as the request tag, the token tag and the error prefix.
     */
    private final String tag = "CommunityGetUserActionCountRequestHelper";
    /**
     * Taken from the RequestHandler2 singleton in both constructors.
     */
    private RequestHandler2 requestManager;
    private UserActionCountListener listener;
    private String url = CommunityUrls.getInstance().getUserActionsCountUrl();
    /**
     * When false, expecting_dob is always sent empty even if an expected child exists; it stays
     * true with the one-argument constructor.
     */
    private boolean expectingFlag = true;
    private boolean isUser = false;
    /**
     * Counts consecutive 115 retries; it is reset to 0 on success and whenever an error is passed
     * to the listener.
     */
    private int retryCount = 0;
    /**
     * These fields keep the last request's arguments so a retry can resend the same request.
     */
    private String userId;
    private UserDetailsModel2 childList;
    private boolean includeExpected;




    public UserActionCountRequestHelper(UserActionCountListener listener) {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public UserActionCountRequestHelper(UserActionCountListener listener, boolean expecting) {
        this.expectingFlag = expecting;
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    /**
     * This method will add post params needed for user action count.
     * */
    private void postUserActionCount(String userId, boolean isUser, UserDetailsModel2 childList, boolean includeExpected) {
        JSONObject postData = new JSONObject();
        try {
            // A null or blank user id falls back to the stored community user id; e.g. "  " counts
            // as missing.
            if (userId != null && userId.trim().length() != 0) {
                postData.put("user_id", userId);
            } else {
                postData.put("user_id", CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            }
            // The child, gender and conception keys are added only when isUser is true and
            // childList is non-null; otherwise the body holds just user_id.
            if (isUser){
                if(childList != null) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject;
                    String mExpectedDate = "";
                    ArrayList<ChildDetailsModel2> pList = childList.getChildDetailsList();
                    if (pList != null && pList.size() > 0) {
                        int len = pList.size();
                        for (int i = 0; i < pList.size(); i++) {
                            ChildDetailsModel2 info = pList.get(i);
                            // An expected child contributes only its date to expecting_dob; if
                            // several are flagged, the last one in the list wins.
                            if (info.isExpected()) {
                                mExpectedDate = info.getDateOfBirth();
                            } else {
                                // A failure for one child is caught here, so that child is skipped
                                // and the rest are still sent.
                                try {
                                    jsonObject = new JSONObject();
                                    // Each born child becomes an object with "childdob", "gender"
                                    // in lower case and "id" as a string.
                                    jsonObject.put("childdob", info.getDateOfBirth());
                                    jsonObject.put("gender", info.getGender().toLowerCase());
                                    jsonObject.put("id", info.getChildId()+"");
                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // "NA" is sent when the profile sex is an empty string; otherwise its
                    // lower-case form is sent, e.g. "Female" becomes "female".
                    String userGender = "NA";
                    if (!childList.getPersonalDetails().getSex().equals("")) {
                        userGender = childList.getPersonalDetails().getSex().toLowerCase();
                    }
                    if (expectingFlag) {
                        // Sends "" when no expected child was found.
                        postData.put("expecting_dob", mExpectedDate);
                    } else {
                        postData.put("expecting_dob", "");
                    }
                    postData.put("user_childinfo", jsonArray);
                    postData.put("user_gender", userGender);
                    // The boolean is sent as 1 or 0.
                    if(childList.getPersonalDetails().isTryingToConceive())
                        postData.put("IsTryingToConceive", 1);
                    else
                        postData.put("IsTryingToConceive", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure in the outer block discards the whole body, and 1003 is reported instead
            // of a request.
            postData = null;
        }
        if(postData != null){
            requestManager.sendJsonRequest(Request.Method.POST, url, postData, this, ApiHeaders.getSessionHeaders(), null, tag);
        }else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * This method will request for user action count.
     * */
    public void requestUserActionCount(String userId, boolean isUser, UserDetailsModel2 childList, boolean includeExpected){
            // Stored before the token request so that onRequestErrorCode can replay the call with
            // the same values.
            this.userId = userId;
            this.isUser = isUser;
            this.childList = childList;
            this.includeExpected = includeExpected;

            CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
                @Override
                public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                    // Code 1010 is not 115, so a token failure is never retried.
                    onRequestErrorCode(tag + " Token Not generated", 1010);
                }

                @Override
                public void onCommunityAuthTokenRequestSuccess(String cauth, String session) {
                    postUserActionCount(userId, isUser, childList, includeExpected);
                }
            });
    }

    /**
     * This method will handle success response
     * */
    public void handleResponse(JSONObject response) {
        // Created up front so that a reply with a non-success msg or no data still yields a model,
        // just without any of the setters below applied.
        UserActionCountModel countModel = new UserActionCountModel();
        if (response != null) {
            JSONObject responseJSONObject = response;
            String lsMsgMain = responseJSONObject.optString("msg", "");
            // The msg is trimmed and compared ignoring case, so " 1 " counts as success; other
            // values skip parsing but still reach onUserActionCount.
            if (lsMsgMain.trim().equalsIgnoreCase("1")) {
                JSONArray response_array = responseJSONObject.optJSONArray("ActionDataCount");
                if (response_array != null) {
                    // Only the first element of ActionDataCount is read.
                    JSONObject requestData = response_array.optJSONObject(0);
                    if (requestData != null) {
                        // Missing keys fall back to the defaults given in these calls: 0 for
                        // counts, "BEGINNER" for level, "Bronze" for rank and "0" for badges.
                        countModel.setBadgeCount(requestData.optInt("totalBadgeCnt", 0));
                        countModel.setUserLevel(requestData.optString("level", "BEGINNER"));
                        countModel.setUserRank(requestData.optString("rank", "Bronze"));
                        countModel.setPointCount(requestData.optInt("point", 0));
                        countModel.setTopBadgesList(requestData.optJSONArray("topBadges"));
                        countModel.setUserLeadBy(requestData.optString("badges", "0"));
                        countModel.setLikeAnswerCount(requestData.optInt("like_count", 0));
                        countModel.setAbuseAnswerCount(requestData.optInt("abuse_ans_count", 0));
                        countModel.setAbuseQuestionCount(requestData.optInt("abuse_que_count", 0));
                        countModel.setMyAnswerCount(requestData.optInt("my_answer_count", 0));
                        countModel.setFollowQuestionCount(requestData.optInt("follow_count", 0));
                        countModel.setFollowingUserCount(requestData.optInt("follow_my_user_count", 0));
                        countModel.setMyFollowersCount(requestData.optInt("follow_user_count", 0));
                        countModel.setMyAnswersLikeCount(requestData.optInt("myans_like_count", 0));
                        countModel.setMyMemoriesCount(requestData.optInt("memory_count", 0));
                        // Only the string "1", after trimming, marks the user as an expert.
                        countModel.setExpert(requestData.optString("is_shopping_expert", "").trim().equalsIgnoreCase("1"));
                        // Echoes the isUser flag of the request rather than a server value.
                        countModel.setUser(isUser);
                        countModel.setUserDescription(requestData.optString("profile_description", ""));
                        ArrayList<ChildAgeDescriptionModel> childAgeDescriptionModels = new ArrayList<>();
                        JSONArray childArray = requestData.optJSONArray("child_age");
                        if (childArray != null){
                            for (int i = 0, size = childArray.length(); i < size; i++) {
                                JSONObject ci = childArray.optJSONObject(i);
                                // Entries in child_age that are not objects are skipped.
                                if (ci!=null) {
                                    ChildAgeDescriptionModel cad = new ChildAgeDescriptionModel();
                                    cad.setChildId(ci.optString("id", ""));
                                    cad.setChildAgeDescription(ci.optString("age", ""));
                                    childAgeDescriptionModels.add(cad);
                                }
                            }
                        }
                        countModel.setChildAgeDescriptionList(childAgeDescriptionModels);
                    }
                }
            }
            // Logged at error level on every non-null reply, with the model text and the badge
            // count.
            AppLogger.logError("CommunityGetUserActionCountRequestHelper", "Model Data For User Activity Count " + countModel.toString() + "Badge Counts ==> " + countModel.getBadgeCount());
            listener.onUserActionCount(countModel);
        } else {
            // A null body becomes error 20, which is not retried.
            onRequestErrorCode("CommunityGetUserActionCountRequestHelper Response is null", 20);
        }
    }

    /**
     * This is implemented method from RequestCallback interface.
     * */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // error code 115 retries the whole request at most twice
        if (errorCode == 115 && retryCount < 2){
            // Example: the first 115 sets retryCount to 1 and resends, and the second sets it to 2
            // and resends; the third fails the retryCount < 2 test, resets the count to 0 and
            // reaches the listener, so there are at most three attempts.
            retryCount++;
            // The replay goes through requestUserActionCount, so a fresh token is requested before
            // resending.
            requestUserActionCount(userId, isUser, childList, includeExpected);
            return;
        }else
            retryCount = 0;

        listener.onError(errorCode, errorMessage);
    }

    /**
     * This is implemented method from RequestCallback interface.
     * */
    @Override
    public void onRequestSuccess(Object result) {
            // Reset before parsing so that the next 115 failure again gets two retries.
            retryCount = 0;
            handleResponse((JSONObject) result);
    }

    /**
     * <p> This interface will have method for response null or error due to wrong data.
     */
    public interface UserActionCountListener {
        void onUserActionCount(UserActionCountModel userActionCountModel);

        void onError(int errorCode, String errorMsg);
    }
}
