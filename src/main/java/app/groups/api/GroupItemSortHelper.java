/*
 * Fetches one page of sorted community groups. fetchItems stores the paging and sort values and
 * asks CommunityHeaderManager for an access token. Only when that token callback succeeds does
 * sendRequest build the JSON body and send it through RequestHandler, with this object as the
 * response callback. A successful response goes through onRequestSuccess into parseGroups, which
 * turns the first entry's "list" array into ModelGroupData items and passes them to
 * GroupItemSortCallback together with the "emtMsg" text. Token failures, body-building failures,
 * request errors and JSON errors all end in the callback's onError with a message string.
 */
package app.groups.api;

import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import network.RequestHandler;
import app.session3.CommunityHeaderManager;

public class GroupItemSortHelper implements RequestCallback {
    private final String tag = "GroupsItemSortRequestHelper";
    private String url;
    /**
     * Written by fetchItems so the asynchronous token callback can read them later; a second
     * fetchItems call before the token arrives overwrites them.
     */
    private int pageSize;
    private int pageNo;
    private int sortedBy;
    private ArrayList items;
    private GroupItemSortCallback callback;

    public GroupItemSortHelper(GroupItemSortCallback callback) {
        this.callback = callback;
    }

    public void fetchItems(int pageSize, int pageNo, int sortedBy) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.sortedBy = sortedBy;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // The token error code and message are dropped, so the caller only sees the tag
                // followed by " Token Not generated".
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                // pageSize and pageNo come from the fields. sortedBy here is the captured
                // fetchItems parameter, although sendRequest reads the sortedBy field when it
                // builds the body.
                sendRequest(GroupItemSortHelper.this.pageSize, GroupItemSortHelper.this.pageNo, sortedBy);
            }
        });
    }

    private void sendRequest(int pageSize, int pageNo, int sortedBy) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
            // Reads the field set by fetchItems, not the sortedBy parameter.
            postParams.put("sortedBy", this.sortedBy);
        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the body sends control to the error branch below, so no request goes out
            // with a partial body.
            postParams = null;
        }
        url = CommunityUrls.getInstance().getSortedGroupsListUrl();
        if (postParams != null) {
            RequestHandler.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void handleResult(JSONObject result) {
        parseGroups(result);
    }

    private void parseGroups(JSONObject result) {
        items = new ArrayList();
        try {
            // getJSONArray throws JSONException when "result" is missing or is not an array, and
            // the catch turns that into onError. Only the first element of the array is used.
            JSONArray jsonArray = result.getJSONArray("result");
            JSONObject jsonObject = jsonArray.optJSONObject(0);
            if (jsonObject != null) {
                JSONArray list = jsonObject.optJSONArray("list");
                ArrayList<ModelGroupData> groupList = new ArrayList<ModelGroupData>();
                // A missing or empty "list" still reaches onSuccess, with an empty groupList.
                if (list != null && list.length() > 0)
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = (JSONObject) list.get(i);
                        if (obj != null) {
                            ModelGroupData item = new ModelGroupData();
                            item.setGroupName(obj.optString("groupName", ""));
                            item.setGroupId(obj.optString("groupId", ""));
                            item.setGroupImage(obj.optString("groupImage", ""));
                            item.setFollowedCount(obj.optString("groupFollowers", "0"));
                            item.setCategoryName(obj.optString("categoryName", ""));
                            item.setCategoryId(obj.optString("categoryId", ""));
                            item.setCategoryImage(obj.optString("categoryImage", ""));
                            item.setShowJoinIcon(obj.optBoolean("isShowJoin"));
                            item.setJoined(obj.optInt("isJoined"));
                            item.setMemberCount(obj.optString("groupMembers", "0"));
                            item.setPostCount(obj.optString("groupPosts", "0"));
                            // memberStatus "0" or a missing key gives NORMAL, "1" gives MODERATOR,
                            // and any other value, such as "2" or "x", gives ADMIN.
                            if (obj.optString("memberStatus", "0").contentEquals("0")) {
                                item.setMemberStatus(ModelGroupData.UserType.NORMAL);
                            } else if (obj.optString("memberStatus", "0").contentEquals("1")) {
                                item.setMemberStatus(ModelGroupData.UserType.MODERATOR);
                            } else {
                                item.setMemberStatus(ModelGroupData.UserType.ADMIN);
                            }
                            groupList.add(item);
                        }
                    }
                // optString without a default returns an empty string when "emtMsg" is absent.
                callback.onSuccess(groupList, jsonObject.optString("emtMsg"));
            } else {
                callback.onError(tag + " Result entry is missing.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Casts the result to JSONObject, because parseGroups reads it as JSON.
        handleResult((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // The numeric error code is ignored, so callers only receive the message text.
        callback.onError(message);
    }

    public interface GroupItemSortCallback {
        void onError(String msg);

        void onSuccess(ArrayList groupList, String emptyMessage);
    }
}
