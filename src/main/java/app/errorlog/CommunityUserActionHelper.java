/*
 * Fetches the community user's recorded actions and loads them into the static lists and fields of
 * SessionData, which other code reads. fetchUserAction stores its arguments, requests an access
 * token, and then postUserAction sends the user id, plus child and profile details when a user
 * model is given. On any non-null reply, the session lists are emptied. If the reply's msg is "1",
 * the lists are refilled from the first ActionData entry, the question-and-answer user type is
 * saved to preferences and the profile photo is updated. A code-115 error repeats the token
 * request and post with the stored arguments, at most twice.
 */
package app.errorlog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

public class CommunityUserActionHelper implements RequestCallback {

    private final CommunityUserActionCallback callback;
    /**
     * These three fields hold the last fetchUserAction arguments, so a 115 retry can replay the
     * same call. The response handler also reads userProfileCallback.
     */
    private UserDetailsModel2 userInfo;
    private UserProfileManager userProfileCallback;
    private String userId;
    private final RequestHandler2 networkManager;
    private final String logTag = "CommunityGetUserActionRequestHelper";
    /**
     * Resolved once at construction.
     */
    private final String url = CommunityUrls.getInstance().getUserActionsUrl();
    private int retryCount = 0;

    public CommunityUserActionHelper(CommunityUserActionCallback callback) {
        this.callback = callback;
        this.networkManager = RequestHandler2.getInstance();
    }

    /**
     * Appends each element of the array under key, as a string, to list. A missing or non-array
     * value leaves the list unchanged. An element that getString rejects is printed and skipped,
     * and the remaining elements are still added.
     */
    private void addStringsFromArray(JSONObject actionData, String key, ArrayList list) {
        JSONArray arr = actionData.optJSONArray(key);
        if (arr != null) {
            int len = arr.length();
            for (int i = 0; i < len; ++i) {
                try {
                    list.add(arr.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void postUserAction(String userId, UserDetailsModel2 userInfo, UserProfileManager userProfileCallback) {
        JSONObject params = new JSONObject();

        try {
            // 1. Set User ID (prefer input, fallback to stored ID)
            String actualUserId = userId;
            // A null or blank id falls back to the community user id stored by
            // CommunityHeaderManager.
            if (actualUserId == null || actualUserId.trim().length() == 0) {
                actualUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }
            params.put("user_id", actualUserId);

            // 2. Build user_childinfo (Children Array)
            if (userInfo != null) {
                JSONArray childDetails = new JSONArray();
                ArrayList<ChildDetailsModel2> ls = userInfo.getChildDetailsList();
                if (ls != null && ls.size() > 0) {
                    for (int i1 = 0; i1 < ls.size(); i1++) {
                        ChildDetailsModel2 childInfo = ls.get(i1);
                        // The try is per child, so a child whose fields cannot be put is left out
                        // and the others are still sent.
                        try {
                            JSONObject tempObjectClild = new JSONObject();
                            tempObjectClild.put("childdob", childInfo.getDateOfBirth());
                            tempObjectClild.put("gender", childInfo.getGender().toLowerCase());
                            // The child id is sent as a string; an id of 12 becomes "12".
                            tempObjectClild.put("id", "" + childInfo.getChildId());
                            tempObjectClild.put("isExpecting", childInfo.isExpected());
                            tempObjectClild.put("childname", childInfo.getChildName());
                            tempObjectClild.put("childphoto", childInfo.getChildPhoto());
                            childDetails.put(tempObjectClild);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Any exception in this block is printed and stops the remaining puts. The body
                // then keeps only the fields already added.
                try {
                    // 3. Add gender for general user and pregnancy info
                    String userGender = "NA";
                    if (userInfo.getPersonalDetails() != null && !userInfo.getPersonalDetails().getSex().equals("")) {
                        userGender = userInfo.getPersonalDetails().getSex().toLowerCase();
                    }

                    params.put("user_childinfo", childDetails);

                    // The boolean is sent as 1 or 0; missing personal details count as 0.
                    if (userInfo.getPersonalDetails() != null && userInfo.getPersonalDetails().isTryingToConceive()) {
                        params.put("IsTryingToConceive", 1);
                    } else {
                        params.put("IsTryingToConceive", 0);
                    }

                    params.put("user_gender", userGender);

                    // 4. Add profile info if available
                    if (userInfo.getPersonalDetails() != null) {
                        params.put("pic_url", userInfo.getPersonalDetails().getUserPhoto());
                        // The full name is trimmed, so an empty last name leaves no trailing
                        // space.
                        params.put("user_name", (userInfo.getPersonalDetails().getFirstName() + " "
                                + userInfo.getPersonalDetails().getLastName()).trim());
                        params.put("email", userInfo.getPersonalDetails().getEmailAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // After this, the request below is still sent, with a null body.
            params = null;
        }

        networkManager.sendJsonRequest(1, url, params, this, 
                ApiHeaders.getSessionHeaders(), null, logTag);
    }
	
	public void fetchUserAction(final String userId, final UserDetailsModel2 userInfo, final UserProfileManager userProfileCallback, String logTag) {
        this.userInfo = userInfo;
        this.userProfileCallback = userProfileCallback;
        this.userId = userId;

        CommunityHeaderManager.getInstance().requestAccessToken(this.logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String email, String token) {
                // Uses the arguments captured by this call, which match the fields stored above.
                retryFetch(CommunityUserActionHelper.this, userId, userInfo, userProfileCallback);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String msg) {
                onRequestErrorCode(CommunityUserActionHelper.this.logTag + " Token Not generated", 1010);
            }
        });
    }

    public void handleUserActionResponse(JSONObject response) {
        if (response != null) {
            // Every non-null reply empties these lists first. A reply whose msg is not "1"
            // therefore leaves them empty and still ends in onUserActionSuccess.
            SessionData.clearAll();
            SessionData.draftList.clear();

            if (response.optString("msg", "").trim().equalsIgnoreCase("1")) {
                // Set only when the reply's msg is "1".
                SessionData.isRefreshing = true;
                JSONArray arrList = response.optJSONArray("ActionData");

                String qnaUserType = response.optString("qnaUserType", "0");
                // A missing or blank value is stored as "0".
                if (qnaUserType == null || qnaUserType.trim().length() == 0) {
                    qnaUserType = "0";
                }

                if (!response.optString("profilePic", "").trim().equalsIgnoreCase("")) {
                    // The photo is updated only when profilePic is non-blank. userProfileCallback
                    // must be non-null for this to succeed.
                    userProfileCallback.setUserPhoto(response.optString("profilePic", ""));
                }

                // Saved before ActionData is checked, so it is stored even when ActionData is
                // missing.
                ServiceFactory.getLocalPreferences().putString(logTag, "KEY_COMMUNITY_USER_TYPE", qnaUserType);

                if (arrList != null) {
                    // Only the first element of ActionData is read; any later elements are
                    // ignored.
                    JSONObject actionData = arrList.optJSONObject(0);
                    if (actionData != null) {
                        // Each key fills one SessionData list. memory_comment is copied into two
                        // lists, userList and draftList.
                        addStringsFromArray(actionData, "like", SessionData.discussionList);
                        addStringsFromArray(actionData, "abuse_ans", SessionData.productList);
                        addStringsFromArray(actionData, "abuse_que", SessionData.categoryList);
                        addStringsFromArray(actionData, "my_answer", SessionData.brandList);
                        addStringsFromArray(actionData, "follow_user", SessionData.offerList);
                        addStringsFromArray(actionData, "follow", SessionData.groupList);
                        addStringsFromArray(actionData, "follow_my_user", SessionData.colorList);
                        addStringsFromArray(actionData, "blocked_user", SessionData.sizeList);
                        addStringsFromArray(actionData, "spam_ans", SessionData.answerList);
                        addStringsFromArray(actionData, "reply_like", SessionData.filterList);
                        addStringsFromArray(actionData, "memory_like", SessionData.postList);
                        addStringsFromArray(actionData, "reply_abuse", SessionData.cartList);
                        addStringsFromArray(actionData, "comment_like", SessionData.commentList);
                        addStringsFromArray(actionData, "comment_reply", SessionData.notificationList);
                        addStringsFromArray(actionData, "memory_comment", SessionData.userList);
                        addStringsFromArray(actionData, "memory_comment", SessionData.draftList);
                        addStringsFromArray(actionData, "memory_abuse", SessionData.questionList);
                        addStringsFromArray(actionData, "comment_abuse", SessionData.memberList);
                        addStringsFromArray(actionData, "likedVideoIds", SessionData.searchList);

                        // The dashboard flag and these three session fields are set only when the
                        // first ActionData element is an object.
                        UserProfileManager.getInstance().setDashboardShow(response.optBoolean("isDashBoardShow", false));
                        SessionData.selectedTitle = response.optString("uploadedMemoryDate", "");
                        SessionData.selectedSubCategory = response.optString("currentDate", "");
                        SessionData.isSearchActive = response.optBoolean("isCopyEnable", false);
                    }
                }
            }
            // Runs for every non-null reply, whatever its msg value.
            callback.onUserActionSuccess();
        } else {
            // A null reply becomes code 20. That is not 115, so it goes straight to
            // onUserActionError.
            onRequestErrorCode(logTag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        // Cleared before handling, so the next fetch gets its full retry allowance.
        retryCount = 0;
        handleUserActionResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // On error 115 fetch the token again and retry, at most twice
        if (errorCode == 115) {
            if (retryCount < 2) {
                ++retryCount;
                // Replays the full token-then-post sequence with the stored arguments.
                fetchUserAction(userId, userInfo, userProfileCallback, logTag);
                return;
            }
        }

        // Reached for non-115 codes or the third consecutive 115. Three 115 errors in a row end
        // here with the counter back at 0.
        retryCount = 0;
        callback.onUserActionError(errorCode, errorMsg);
    }

    public interface CommunityUserActionCallback {
        void onUserActionSuccess();
        void onUserActionError(int errorCode, String errorMessage);
    }

    /**
     * Static entry point that lets the anonymous token callback reach the private post method.
     */
    static void retryFetch(CommunityUserActionHelper helper, String userId, UserDetailsModel2 userInfo, UserProfileManager userProfileCallback) {
        helper.postUserAction(userId, userInfo, userProfileCallback);
    }
}
