/*
 * Loads one page of groups, either by type with a sort order or by category. loadByType and
 * loadByCategory store their arguments in shared fields, request an access token, and on token
 * success call sendRequest. sendRequest uses the category flag to choose both the body keys and
 * the endpoint URL. The response goes through handleResponse, which goes on only when "msg" equals
 * "1" and otherwise reports the "result" text as the error. parseList then maps each "result"
 * entry to ModelGroupData and returns the list. Every failure path ends in
 * GroupViewAllCallback.onError.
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

public class GroupViewAllHelper implements RequestCallback {
    private final String tag = "GroupViewAllRequestHelper";
    private String url;
    /**
     * These fields are shared by both entry points. loadByCategory leaves typeId and sortedBy as
     * an earlier loadByType set them, and category mode sends neither of them.
     */
    private int pageSize;
    private int pageNo;
    private String typeId;
    private String categoryId;
    private boolean isCategory = false;
    private int sortedBy;
    private ArrayList groupList;
    private GroupViewAllCallback callback;

    public GroupViewAllHelper(GroupViewAllCallback callback) {
        this.callback = callback;
    }

    public void loadByType(int pageSize, int pageNo, String typeId, int sortedBy) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.typeId = typeId;
        // Clears the flag so that a helper used earlier for a category goes back to the type
        // endpoint and its body keys.
        this.isCategory = false;
        this.sortedBy = sortedBy;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                // typeId and sortedBy are the captured method parameters, while categoryId and
                // isCategory are read from the fields.
                sendRequest(GroupViewAllHelper.this.pageSize, GroupViewAllHelper.this.pageNo, typeId, categoryId, sortedBy, isCategory);
            }
        });
    }

    /**
     * isCategory comes from the caller. When it is false, the request goes to the type endpoint
     * with whatever the typeId and sortedBy fields hold, which is null and 0 on a fresh helper.
     */
    public void loadByCategory(int pageSize, int pageNo, String categoryId, boolean isCategory) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.isCategory = isCategory;
        this.categoryId = categoryId;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                // typeId and sortedBy resolve to the fields here, because this method has no
                // parameters with those names.
                sendRequest(GroupViewAllHelper.this.pageSize, GroupViewAllHelper.this.pageNo, typeId,
                        GroupViewAllHelper.this.categoryId, sortedBy, GroupViewAllHelper.this.isCategory);
            }
        });
    }

    private void sendRequest(int pageSize, int pageNo, String typeid, String categoryId, int sortedBy, boolean categoryType) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
            // With categoryType true the body is {pagesize, pageno, categoryId}. With false it is
            // {pagesize, pageno, typeId, sortedBy}.
            if (categoryType) {
                postParams.put("categoryId", categoryId);
            } else {
                postParams.put("typeId", typeid);
                postParams.put("sortedBy", sortedBy);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }
        // The URL is chosen by the same flag as the body keys, so the two always match.
        if (categoryType) {
            url = CommunityUrls.getInstance().getGroupsByCategoryUrl();
        } else {
            url = CommunityUrls.getInstance().getViewAllListNewUrl();
        }
        if (postParams != null) {
            // Passes this object as the callback, so the reply arrives in onRequestSuccess or
            // onRequestErrorCode.
            RequestHandler.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void handleResponse(JSONObject result) {
        try {
            // A missing "msg" makes getString throw, and the caught exception's message goes to
            // onError. "1" in any case passes, while "0" sends the "result" text to onError, or an
            // empty string if "result" is absent.
            if (result.getString("msg").equalsIgnoreCase("1")) {
                parseList(result);
            } else {
                callback.onError(result.optString("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    private void parseList(JSONObject result) {
        // A new list is made for every response, so earlier pages are never mixed into the one
        // delivered.
        groupList = new ArrayList();
        try {
            JSONArray jsonArray = result.optJSONArray("result");
            // A missing or empty "result" array still calls onSuccess, with an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    if (obj != null) {
                        ModelGroupData item = new ModelGroupData();
                        item.setGroupName(obj.optString("groupName", ""));
                        item.setGroupId(obj.optString("groupId", ""));
                        item.setGroupImage(obj.optString("groupImage", ""));
                        item.setFollowedCount(obj.optString("groupFollowers", "0"));
                        item.setCategoryName(obj.optString("categoryName", ""));
                        // Optional numeric fields fall back to "0" and text fields to an empty
                        // string, so the model never receives a missing value from these keys.
                        item.setViewsCount(obj.optString("viewsCount", "0"));
                        item.setCategoryId(obj.optString("categoryId", ""));
                        item.setJoined(obj.optInt("isJoined"));
                        item.setCategoryImage(obj.optString("categoryImage", ""));
                        item.setShowJoinIcon(obj.optBoolean("isShowJoin"));
                        item.setMemberCount(obj.optString("groupMembers", "0"));
                        item.setPostCount(obj.optString("groupPosts", "0"));
                        // memberStatus "0" or a missing key gives NORMAL, "1" gives MODERATOR, and
                        // any other value gives ADMIN.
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
            }
            callback.onSuccess(groupList);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // errorCode is discarded, and only the message reaches the caller.
        callback.onError(message);
    }

    public interface GroupViewAllCallback {
        void onSuccess(ArrayList groupList);

        void onError(String msg);
    }
}
