/*
 * Loads one page of a group's member list and turns it into ModelMembersListData items for a
 * caller. requestMembers first obtains an access token. retryFetch then records the page number
 * and posts the page size, page number and group id with session headers. The reply reaches
 * handleResponse through onRequestSuccess, and the "result" array is parsed only when "msg" is
 * "1". Otherwise the first page reports an error and later pages report an empty list. During
 * parsing, a blank NONE entry marks where admins and moderators give way to regular members, and
 * the flag tracking this persists across pages.
 */
package app.groups.api;

import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.groups.ModelMembersListData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.session3.CommunityHeaderManager;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;

public class GroupMemberListRequest
        implements RequestCallback {

    /**
     * Replaced with a new list on each parse, so each delivery holds only that page's entries.
     */
    ArrayList members = null;
    /**
     * This flag survives between calls. If page 1 ends with moderators and page 2 starts with a
     * member, the separator appears at the top of page 2.
     */
    private boolean staffSeen = false;
    private GroupMemberCallback callback;
    /**
     * Set by retryFetch before sending. handleResponse reads it to tell an exhausted later page
     * from a failed first page.
     */
    private int pageNo = 1;

    public GroupMemberListRequest(GroupMemberCallback callback) {
        this.callback = callback;
    }

    /*

    All public methods

     */
    public void requestMembers(int pageSize, int pageNumber, String groupId) {
        // The fetch runs only after a token is obtained. On token failure the caller gets onError
        // with the fixed " Token Not generated" message, and the code 1010 is dropped.
        CommunityHeaderManager.getInstance().requestAccessToken("GroupMemberListRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String message, String accessToken) {
                retryFetch(pageSize, pageNumber, groupId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode("GroupMemberListRequestHelper Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject response) {
        try {
            // getString throws when "msg" is missing, which leads to the catch and reports the
            // exception message instead.
            if (response.getString("msg").equalsIgnoreCase("1"))
                parseMembers(response);
            else {
                // With pageNo 1, a non-"1" msg shows the server's "result" text as an error. With
                // pageNo 3, the same reply means the list has run out, and an empty list is
                // delivered.
                if (pageNo > 1)
                    callback.onMembersLoaded(new ArrayList());
                else
                    callback.onError(response.optString("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject resp = (JSONObject) response;
        handleResponse(resp);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only the message is passed on; the numeric code is discarded.
        callback.onError(errorMessage);
    }

    /*

    Private methods

     */
    private void retryFetch(int pageSize, int pageNumber, String groupId) {
        // If building the body fails, params is left null, and the caller gets the "Post Params is
        // null." error with code 1003 instead of a request.
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("pagesize", pageSize);
            params.put("pageno", pageNumber);
            params.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }

        // The page number is recorded before the request is sent, so handleResponse judges the
        // reply against the page most recently asked for.
        pageNo = pageNumber;

        if (params != null)
            RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST,
                    CommunityUrls.getInstance().getGroupMemberListUrl(), params, ApiHeaders.getSessionHeaders(),
                    this, "GroupMemberListRequestHelper");
        else
            onRequestErrorCode("GroupMemberListRequestHelper Post Params is null.", 1003);
    }

    private void parseMembers(JSONObject response) {
        members = new ArrayList();

        try {
            // A missing or non-array "result" skips the loop, and an empty list is still delivered
            // below.
            JSONArray jsonArray = response.optJSONArray("result");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                    if (jsonObject != null) {
                        ModelMembersListData modelMembersListData = new ModelMembersListData();

                        if (jsonObject.optString("memberStatus", "0").contentEquals("0")) {
                            // First regular member after admins/moderators: insert a separator entry
                            if (staffSeen) {
                                // Clearing the flag limits the blank entry to one per run of
                                // staff. For example, statuses "2","1","0","0" give ADMIN,
                                // MODERATOR, NONE, MEMBER, MEMBER. Any status other than "0" or
                                // "1" counts as ADMIN.
                                staffSeen = false;
                                ModelMembersListData space = new ModelMembersListData();
                                space.setUserType(ModelMembersListData.UserType.NONE);
                                members.add(space);
                            }

                            modelMembersListData.setUserType(ModelMembersListData.UserType.MEMBER);
                        } else if (jsonObject.optString("memberStatus", "0").contentEquals("1")) {
                            staffSeen = true;
                            modelMembersListData.setUserType(ModelMembersListData.UserType.MODERATOR);
                        } else {
                            staffSeen = true;
                            modelMembersListData.setUserType(ModelMembersListData.UserType.ADMIN);
                        }


                        modelMembersListData.setUserDescription(jsonObject.optString("userDesc", ""));
                        // Gender is read from the key "sex", and the user id from "UserId".
                        modelMembersListData.setUserGender(jsonObject.optString("sex", ""));
                        modelMembersListData.setUserId(jsonObject.optString("UserId", ""));
                        modelMembersListData.setFirstName(jsonObject.optString("firstName", ""));
                        modelMembersListData.setLastName(jsonObject.optString("lastName", ""));
                        modelMembersListData.setUserPhoto(jsonObject.optString("userPhoto", ""));
                        modelMembersListData.setIs_following(jsonObject.optInt("is_following", 0));
                        modelMembersListData.setIsTryingToConceive(jsonObject.optString("IsTryingToConceive", ""));

                        // An empty array is stored when the key is absent. If the key exists but
                        // is not an array, optJSONArray yields null, which is stored.
                        JSONArray topBadgesArray = new JSONArray();
                        if (jsonObject.has("topBadges"))
                            topBadgesArray = jsonObject.optJSONArray("topBadges");

                        modelMembersListData.setUserRank(jsonObject.optString("rank", "Bronze"));
                        modelMembersListData.setTopBadgesList(topBadgesArray);
                        modelMembersListData.setUserLeadBy(jsonObject.optString("badges", "0"));

                        members.add(modelMembersListData);
                    }
                }

            }

            // This runs for any "msg" of "1", including an empty page. It is skipped only when a
            // JSONException reaches the catch.
            callback.onMembersLoaded(members);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    /**
     * The raw membersList holds ModelMembersListData items, which may include NONE separator
     * entries that carry no user fields.
     */
    public interface GroupMemberCallback {
        void onMembersLoaded(ArrayList membersList);

        void onError(String errorMsg);
    }
}
