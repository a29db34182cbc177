/*
 * Loads one community group's details by POSTing its id and turns the JSON reply into a
 * ModelGroupData for the caller's GroupDetailCallback. fetchGroupDetail first asks
 * CommunityHeaderManager for an access token; on success requestGroupDetail sends the request with
 * this object as the RequestCallback. The reply then flows through onRequestSuccess to
 * handleGroupDetailResponse and parseGroupDetail. Token, request and parsing failures reach
 * onGroupDetailError with a numeric code. groupId and retryCount persist between calls so that an
 * error 115 can re-run the whole token-and-request sequence for the same group.
 */
package app.groups.api;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.UsersModel;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailRequestHelper implements RequestCallback {

    private GroupDetailCallback callback;
    /**
     * Resolved once when the helper is constructed, so later changes to the configured URL do not
     * affect an existing instance.
     */
    private String url = CommunityUrls.getInstance().getGroupDetailsUrl();
    /**
     * Sent as the request tag and used as the prefix of error messages.
     */
    private final String tag = "GroupDetailRequestHelper";
    /**
     * Reset to 0 on success and whenever an error is reported, so each new series of failures gets
     * its two retries again.
     */
    private int retryCount = 0;
    /**
     * Remembered so onRequestErrorCode can resend the request for the same group.
     */
    private String groupId;

    public GroupDetailRequestHelper(GroupDetailCallback callback) {
        this.callback = callback;
    }

    public interface GroupDetailCallback {
        void onGroupDetailLoaded(ModelGroupData groupData);
        void onGroupDetailError(int errorCode, String message);
    }

    /**
     * Static entry point used by the token callback in fetchGroupDetail, so postGroupRequest can
     * stay private.
     */
    static void requestGroupDetail(GroupDetailRequestHelper detailRequestHelper, String groupId){
        detailRequestHelper.postGroupRequest(groupId);
    }

    /**
     * The reply arrives asynchronously at onRequestSuccess or onRequestErrorCode, because this
     * object is passed as the request callback.
     */
    private void postGroupRequest(String groupId) {
        JSONObject object = new JSONObject();
        try {
            object.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the body sends the failure to onRequestErrorCode with 1003 instead of
            // sending a request; 1003 is not 115, so it is reported at once.
            object = null;
        }
        if (object!=null){
            // 1 = POST
            RequestHandler2.getInstance().sendJsonRequest(1,
                    url,
                    object,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    tag);
        }else {
            onRequestErrorCode(tag+" Post Params is null.", 1003);
        }

    }

    /**
     * Only a "msg" of "1" counts as success; any other or missing value reports 116. A missing
     * "result" object makes joMsg null, and the resulting exception is caught and also reported as
     * 116.
     */
    private void parseGroupDetail(JSONObject responseObject) {
        if ((responseObject.optString("msg", "")).equals("1")) {
            try {
                JSONObject joMsg = responseObject.optJSONObject("result");
                ModelGroupData modelData = new ModelGroupData();
                modelData.setGroupName(joMsg.optString("groupName", ""));
                modelData.setGroupDescription(joMsg.optString("groupDescription", ""));
                modelData.setGroupImageUrl(joMsg.optString("groupImage", ""));
                modelData.setCreatedOn(joMsg.optString("createdOn", ""));
                modelData.setGroupId(joMsg.optString("date", ""));
                modelData.setJoined(joMsg.optInt("isJoined"));
                modelData.setMemberCount(joMsg.optString("memberCount", "0"));
                modelData.setPostCount(joMsg.optString("postCount", ""));
                modelData.setDiscussionCount(joMsg.optString("discussionCount", "0"));
                modelData.setDailyPostCount(joMsg.optString("dailyPostCount", ""));
                modelData.setMonthlyGroupJoin(joMsg.optString("monthlyGroupJoin", ""));
                modelData.setCreatedDate(joMsg.optString("createdDate", ""));
                modelData.setViewsCount(joMsg.optString("viewsCount", ""));
                modelData.setCategoryId(joMsg.optString("categoryId", ""));
                modelData.setGroupId(joMsg.optString("groupId", ""));
                modelData.setCategoryName(joMsg.optString("categoryName"));
                modelData.setTotalActivityCount(joMsg.optLong("totalActivityCount",0));
                modelData.setMinActivityCount(joMsg.optLong("minActivityCount",0));

                // A missing memberStatus defaults to "0" (NORMAL), "1" gives MODERATOR, and any
                // other value, such as "2", gives ADMIN.
                if (joMsg.optString("memberStatus", "0").contentEquals("0")) {
                    modelData.setMemberStatus(ModelGroupData.UserType.NORMAL);
                } else if (joMsg.optString("memberStatus", "0").contentEquals("1")) {
                    modelData.setMemberStatus(ModelGroupData.UserType.MODERATOR);
                } else {
                    modelData.setMemberStatus(ModelGroupData.UserType.ADMIN);
                }
                // A missing groupStatus defaults to "0" and maps to DELETED, "1" to ACTIVE, and
                // any other value to UNDER_MODERATION.
                if (joMsg.optString("groupStatus", "0").contentEquals("0")) {
                    modelData.setGroupStatus(ModelGroupData.GroupStatus.DELETED);
                } else if (joMsg.optString("groupStatus", "0").contentEquals("1")) {
                    modelData.setGroupStatus(ModelGroupData.GroupStatus.ACTIVE);
                } else {
                    modelData.setGroupStatus(ModelGroupData.GroupStatus.UNDER_MODERATION);
                }
                JSONArray profileList = joMsg.optJSONArray("profile");
                // A missing or empty profile array leaves the model's profile list unset instead
                // of setting an empty list.
                if (profileList != null && profileList.length() > 0) {
                    ArrayList<UsersModel> listGroupUserProfile= new ArrayList<>();
                    // Walks the array from its end, so the stored order is reversed: profiles [A,
                    // B, C] become [C, B, A].
                    for (int index=profileList.length()-1; index>=0; index--) {
                        UsersModel modelUserProfile = new UsersModel();
                        // A non-object entry yields null, and the next line throws; the whole
                        // response is then reported as error 116.
                        JSONObject profileMsg = profileList.optJSONObject(index);
                        modelUserProfile.setUserName(profileMsg.optString("userName", ""));
                        modelUserProfile.setUserId(profileMsg.optString("userId", ""));
                        modelUserProfile.setGender(profileMsg.optString("gender", ""));
                        modelUserProfile.setUserPhoto(profileMsg.optString("userPhoto", ""));
                        modelUserProfile.setUserDescription(profileMsg.optString("userDescription", ""));
                        modelUserProfile.setUserProfileDesc(profileMsg.optString("userProfileDesc", ""));
                        // Without a topBadges key an empty array is stored; if the key holds
                        // something other than an array, optJSONArray yields null and null is
                        // stored.
                        JSONArray arrayTopBadgesMsg= new JSONArray();
                        if (profileMsg.has("topBadges")){
                            arrayTopBadgesMsg =profileMsg.optJSONArray("topBadges");
                        }
                        modelUserProfile.setUserRank(profileMsg.optString("rank", "Bronze"));
                        modelUserProfile.setTopBadgesList(arrayTopBadgesMsg);
                        modelUserProfile.setUserLeadBy(profileMsg.optString("badges", "0"));
                        if (profileMsg.optBoolean("is_specialist", false)) {
                            modelUserProfile.setIsAUserExpert(MyProfileDetailPage.UserType.EXPERT);
                        } else {
                            modelUserProfile.setIsAUserExpert(MyProfileDetailPage.UserType.NORMAL);
                        }
                        if (profileMsg.optString("memberStatus", "0").contentEquals("0")) {
                            modelUserProfile.setMemberStatus(UsersModel.UserType.NORMAL);
                        } else if (profileMsg.optString("memberStatus", "0").contentEquals("1")) {
                            modelUserProfile.setMemberStatus(UsersModel.UserType.MODERATOR);
                        } else {
                            modelUserProfile.setMemberStatus(UsersModel.UserType.ADMIN);
                        }
                        modelUserProfile.setIsSpecialistAvailable(profileMsg.optBoolean("is_specialist_available"));

                        listGroupUserProfile.add(modelUserProfile);
                    }
                    modelData.setListProfiles(listGroupUserProfile);
                }
                // The callback runs inside the try, so an exception thrown by onGroupDetailLoaded
                // is also caught and reported as error 116.
                callback.onGroupDetailLoaded(modelData);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onGroupDetailError(116, e.getMessage());
            }
        } else {
            callback.onGroupDetailError(116,tag+" >> Exception on parsing");
        }
    }

    /**
     * Public entry point; groupId is stored before the token request so a later retry can reuse
     * it.
     */
    public void fetchGroupDetail(final String groupId) {
        this.groupId = groupId;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCodeInternal, String tag) {
                // The callback's tag parameter shadows the field, hence the qualified outer tag.
                // Code 1010 is not retried.
                onRequestErrorCode(GroupDetailRequestHelper.this.tag+" Token Not generated",1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String tag) {
                requestGroupDetail(GroupDetailRequestHelper.this,groupId);
            }
        });
    }

    /**
     * A null response is reported as code 20; parsing exceptions not handled inside
     * parseGroupDetail become 116.
     */
    public void handleGroupDetailResponse(JSONObject jResponse) {
        if (jResponse != null) {
            try {
                parseGroupDetail(jResponse);
            } catch (Exception e) {
                callback.onGroupDetailError(116, e.getMessage());
            }
        } else {
            callback.onGroupDetailError(20, "response null");
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // error 115 is retried up to two times before it is reported
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            // Restarts from the token request without resetting the counter. With repeated 115
            // errors, the first and second trigger retries and the third is reported, giving three
            // attempts in total.
            fetchGroupDetail(groupId);
        } else {
            retryCount = 0;
            callback.onGroupDetailError(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object responseObject) {
        // Reset before parsing, so a later failure series starts with a fresh retry budget.
        retryCount = 0;
        handleGroupDetailResponse((JSONObject) responseObject);
    }
}
