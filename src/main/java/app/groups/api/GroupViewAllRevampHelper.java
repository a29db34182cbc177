/*
 * Loads one page of groups by type with a sort order, or by category, and delivers them as
 * GroupRevampGroupListResult items. Both load methods store their arguments in shared fields,
 * request an access token, and on success call sendRequest. sendRequest uses the category flag to
 * choose the body keys and the endpoint. handleResponse accepts the reply only when "msg" equals
 * "1", and parseList maps each "result" entry into a list for GroupViewAllRevampCallback. Every
 * failure, including a token failure, a body-building error, a request error or a JSON error, goes
 * to onError as a message string.
 */
package app.groups.api;

import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResult;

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

public class GroupViewAllRevampHelper implements RequestCallback {
    private final String tag = "GroupsViewAllRequestHelperNew";
    private String url;
    /**
     * Fields shared between the two entry points. loadByCategory does not touch typeId or
     * sortedBy, but category mode never sends them.
     */
    private int pageSize;
    private int pageNo;
    private String typeId;
    private String categoryId;
    private boolean isCategory = false;
    private int sortedBy;
    private ArrayList groupList;
    private GroupViewAllRevampCallback callback;

    public GroupViewAllRevampHelper(GroupViewAllRevampCallback callback) {
        this.callback = callback;
    }

    public void loadByType(int pageSize, int pageNo, String typeId, int sortedBy) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.typeId = typeId;
        // Resets the flag so a helper used earlier for a category request switches back to the
        // type endpoint.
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
                // isCategory come from the fields.
                sendRequest(GroupViewAllRevampHelper.this.pageSize, GroupViewAllRevampHelper.this.pageNo, typeId, categoryId, sortedBy, isCategory);
            }
        });
    }

    public void loadByCategory(int pageSize, int pageNo, String categoryId, boolean isCategory) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        // If the caller passes false, the type endpoint is used with the current typeId and
        // sortedBy fields, which are null and 0 on a new helper.
        this.isCategory = isCategory;
        this.categoryId = categoryId;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                // typeId and sortedBy are read from the fields here, since this method has no
                // parameters of those names.
                sendRequest(GroupViewAllRevampHelper.this.pageSize, GroupViewAllRevampHelper.this.pageNo, typeId,
                        GroupViewAllRevampHelper.this.categoryId, sortedBy, GroupViewAllRevampHelper.this.isCategory);
            }
        });
    }

    private void sendRequest(int pageSize, int pageNo, String typeid, String categoryId, int sortedBy, boolean categoryType) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("pagesize", pageSize);
            postParams.put("pageno", pageNo);
            // A category request sends {pagesize, pageno, categoryId}. A type request sends
            // {pagesize, pageno, typeId, sortedBy}.
            if (categoryType) {
                postParams.put("categoryId", categoryId);
            } else {
                postParams.put("typeId", typeid);
                postParams.put("sortedBy", sortedBy);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the body makes the check below report an error instead of sending the
            // request.
            postParams = null;
        }
        // Uses the same flag as the body, so the category keys always go to the category URL.
        if (categoryType) {
            url = CommunityUrls.getInstance().getGroupsByCategoryUrl();
        } else {
            url = CommunityUrls.getInstance().getViewAllListNewUrl();
        }
        if (postParams != null) {
            RequestHandler.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void handleResponse(JSONObject result) {
        try {
            // getString throws when "msg" is missing, and the catch forwards the exception
            // message. Any value other than "1", compared ignoring case, sends the "result" text
            // to onError.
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
        // Each response builds a new list, so previous pages are not included.
        groupList = new ArrayList();
        try {
            JSONArray jsonArray = result.optJSONArray("result");
            // A missing or empty "result" array still calls onSuccess, with an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    if (obj != null) {
                        GroupRevampGroupListResult item = new GroupRevampGroupListResult();
                        item.setGroupName(obj.optString("groupName", ""));
                        item.setGroupId(obj.optString("groupId", ""));
                        item.setGroupImage(obj.optString("groupImage", ""));
                        item.setGroupFollowers(obj.optString("groupFollowers", "0"));
                        item.setCategoryName(obj.optString("categoryName", ""));
                        item.setViewsCount(obj.optString("viewsCount", "0"));
                        item.setCategoryId(obj.optString("categoryId", ""));
                        item.setIsJoined(obj.optInt("isJoined"));
                        // The category image goes into the model's ImageCatImgUrl setter under
                        // that name.
                        item.setImageCatImgUrl(obj.optString("categoryImage", ""));
                        item.setIsShowJoin(obj.optBoolean("isShowJoin"));
                        item.setMemberCount(obj.optString("groupMembers", "0"));
                        item.setPostCount(obj.optString("groupPosts", "0"));
                        // "memberCount" and "postCount" are read separately from "groupMembers"
                        // and "groupPosts", and default to an empty string instead of "0".
                        item.setEdtCatmemberCount(obj.optString("memberCount", ""));
                        item.setEdtCatPostCount(obj.optString("postCount", ""));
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
        // Casts to JSONObject, because handleResponse parses the reply as JSON.
        handleResponse((JSONObject) result);

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // errorCode is not forwarded.
        callback.onError(message);
    }

    public interface GroupViewAllRevampCallback {
        void onSuccess(ArrayList groupList);

        void onError(String msg);
    }
}
