/*
 * Loads the group discovery page: after obtaining an access token, it POSTs an empty JSON body to
 * the discover URL through RetrofitRequestHelper. It then converts the reply's "result" array into
 * ModelGroupsLanding sections, each with optional sort filters and a list of ModelGroupData
 * entries. Control runs fetchGroups → token → requestGroupDiscover → postDiscoverRequest, and the
 * reply comes back through onRequestSuccess → handleDiscoverResponse → parseGroups. There is no
 * retry, and callers receive only error messages, never codes.
 */
package app.groups.api;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;
import eltalia.parenting.network.model.groups.ModelGroupData;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;
import eltalia.parenting.network.model.groups.ModelGroupsSortData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public
class GroupDiscoverRequestHelper implements RequestCallback {

    private GroupDiscoverCallback callback;
    /**
     * Raw list of ModelGroupsLanding sections, rebuilt on each parse; this same object is handed
     * to onGroupsLoaded.
     */
    private ArrayList groups;

    public GroupDiscoverRequestHelper(GroupDiscoverCallback callback) {
        this.callback = callback;
    }

    public interface GroupDiscoverCallback {
        void onGroupsLoaded(ArrayList list);
        void onGroupsError(String message);
    }

    static void requestGroupDiscover(final GroupDiscoverRequestHelper requestHelper) {
        requestHelper.postDiscoverRequest();
    }

    /**
     * The body is an empty JSON object, so the request carries nothing beyond the session headers.
     */
    private void postDiscoverRequest() {
        String tag = "GroupDiscoverRequestHelper";
        JSONObject params = new JSONObject();
        String url = CommunityUrls.getInstance().getGroupsDiscoverUrl();
        RetrofitRequestHelper.getInstance().makeRequest(
                RetrofitRequestHelper.Method.POST,
                url,
                params,
                ApiHeaders.getSessionHeaders(),
                this,
                tag);
    }

    /**
     * Any exception aborts the whole parse, so no partial list is delivered; onGroupsError
     * receives the exception message instead.
     */
    private void parseGroups(JSONObject jResponse) {
        groups = new ArrayList();
        try {
            // Throws when "result" is missing or not an array, which sends the caller to
            // onGroupsError. A null response also fails here with a NullPointerException.
            JSONArray result = (jResponse).getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                // A non-object entry fails this cast with a ClassCastException, which is caught by
                // the catch below.
                JSONObject jObj = (JSONObject) result.get(i);
                ModelGroupsLanding model = new ModelGroupsLanding();
                model.setTitle(jObj.optString("title", ""));
                model.setSubTitle(jObj.optString("subTitle", ""));
                model.setType(jObj.optString("type", ""));
                model.setTypeId(jObj.optString("typeId", ""));
                model.setSort(jObj.optString("isSort", "0"));
                // A "filter" key that is not an array gives an empty filter list, while an absent
                // key leaves the list unset.
                if (jObj.has("filter")) {
                    JSONArray arrSort = jObj.optJSONArray("filter");
                    ArrayList<ModelGroupsSortData> filterList = new ArrayList<>();
                    if (arrSort != null) {
                        for (int j = 0; j <arrSort.length(); j++) {
                            JSONObject obj = arrSort.getJSONObject(j);
                            ModelGroupsSortData sortData = new ModelGroupsSortData();
                            sortData.setTitle(obj.optString("sortTitle", ""));
                            // A missing sortedBy becomes 0 through optInt.
                            sortData.setSortedById(obj.optInt("sortedBy"));
                            // The first filter is preselected and its title becomes the section's
                            // sortTitle; for filters [Popular, Newest], Popular is selected and
                            // sortTitle is "Popular".
                            if (j == 0) {
                                sortData.setSelected(true);
                                model.setSortTitle(sortData.getTitle());
                            } else {
                                sortData.setSelected(false);
                            }
                            filterList.add(sortData);
                        }
                    }
                    model.setFilterList(filterList);
                }
                // A missing "list" still produces an empty group list on the section, not an unset
                // one.
                JSONArray list = jObj.optJSONArray("list");
                ArrayList<ModelGroupData> modelGroupsOuterList = new ArrayList<>();
                if (list != null) {
                    for (int j = 0; j < list.length(); j++) {
                        JSONObject obj = list.getJSONObject(j);
                        ModelGroupData modelGroupData = new ModelGroupData();
                        modelGroupData.setGroupName(obj.optString("groupName", ""));
                        modelGroupData.setGroupId(obj.optString("groupId", ""));
                        modelGroupData.setGroupImage(obj.optString("groupImage", ""));
                        // The server keys groupFollowers, groupMembers and groupPosts feed the
                        // followed, member and post counts.
                        modelGroupData.setFollowedCount(obj.optString("groupFollowers", "0"));
                        modelGroupData.setShowJoinIcon(obj.optBoolean("isShowJoin", false));
                        modelGroupData.setJoined(obj.optInt("isJoined", 0));
                        modelGroupData.setCategoryName(obj.optString("categoryName", ""));
                        modelGroupData.setCategoryId(obj.optString("categoryId", ""));
                        modelGroupData.setCategoryImage(obj.optString("categoryImage", ""));
                        modelGroupData.setMemberCount(obj.optString("groupMembers", "0"));
                        modelGroupData.setPostCount(obj.optString("groupPosts", "0"));
                        // Missing memberStatus defaults to "0" (NORMAL), "1" gives MODERATOR, and
                        // any other value gives ADMIN.
                        if (obj.optString("memberStatus", "0").contentEquals("0")) {
                            modelGroupData.setMemberStatus(ModelGroupData.UserType.NORMAL);
                        } else if (obj.optString("memberStatus", "0").contentEquals("1")) {
                            modelGroupData.setMemberStatus(ModelGroupData.UserType.MODERATOR);
                        } else {
                            modelGroupData.setMemberStatus(ModelGroupData.UserType.ADMIN);
                        }
                        modelGroupsOuterList.add(modelGroupData);
                    }
                }
                model.setModelGroupDataList(modelGroupsOuterList);
                // optString without a default returns an empty string when emtMsg is absent.
                model.setEmtMessage(jObj.optString("emtMsg"));
                groups.add(model);
            }

            // The callback runs inside the try, so an exception thrown by onGroupsLoaded is also
            // reported through onGroupsError.
            callback.onGroupsLoaded(groups);
        } catch (Exception e) {
            callback.onGroupsError(e.getMessage());
        }
    }

    public void fetchGroups() {
        String tag = "GroupDiscoverRequestHelper";
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCodeInternal, String tag) {
                // The code 1010 is dropped by onRequestErrorCode; only the message reaches the
                // caller.
                onRequestErrorCode("GroupDiscoverRequestHelper Token Not generated",1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String tag) {
                requestGroupDiscover(GroupDiscoverRequestHelper.this);
            }
        });
    }

    public void handleDiscoverResponse(JSONObject jResponse){
        parseGroups(jResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The error code is dropped and only the message is forwarded.
        callback.onGroupsError(errorMessage);
    }

    @Override
    public void onRequestSuccess(Object responseObject) {
        handleDiscoverResponse((JSONObject) responseObject);
    }
}
