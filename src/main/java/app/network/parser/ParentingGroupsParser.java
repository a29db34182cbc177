/*
 * Turns a groups JSON response into titled ParentingGroupsModel sections, each holding
 * ParentingGroupsListModel entries for individual groups. Numeric flags in each entry become
 * booleans for the joined, admin and show-join state. An optional in-app destination comes from
 * the first appUrl element through NotificationParser. The finished list goes to onSuccess and
 * exceptions go to onError with code 1002, while a null or empty object produces no callback.
 */
package app.network.parser;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.ParentingGroupsListModel;
import eltalia.parenting.network.model.ParentingGroupsModel;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser2.NotificationParser;

public class ParentingGroupsParser {
    /**
     * Holds the latest parse result and is reset to an empty list at the start of every parse of a
     * non-empty object.
     */
    ArrayList groups;
    private ArrayList groupListModels;

    private PageTypeModel2 parseAppUrl(JSONObject jsonObject) {
        PageTypeModel2 appUrl = null;
        JSONArray appUrlJsonArray = jsonObject.optJSONArray("appUrl");

        if (appUrlJsonArray != null && appUrlJsonArray.length() > 0) {
            JSONObject url = appUrlJsonArray.optJSONObject(0);
            NotificationParser parser = new NotificationParser();
            appUrl = parser.parseNotification(url);
        }
        return appUrl;
    }

    public void parse(JSONObject jsonObject, ParentingGroupsListener parentingGroupsListener) {
        if (jsonObject != null && jsonObject.length() > 0) {

            try {
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                // Creating the list before the array check lets an absent or empty result still
                // report onSuccess, with an empty list.
                groups = new ArrayList<>();

                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ParentingGroupsModel parentingGroupsModel = new ParentingGroupsModel();
                        parentingGroupsModel.setTitle(jsonObject1.optString("title", ""));

                        JSONArray jsonArray2 = jsonObject1.optJSONArray("list");

                        if (jsonArray2 != null && jsonArray2.length() > 0) {
                            groupListModels = new ArrayList<>();
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(j);

                                ParentingGroupsListModel parentingGroupsListModel = new ParentingGroupsListModel();
                                // These fields use optString with no fallback, so missing keys
                                // become empty strings. groupMembers and groupPosts stay strings
                                // even when the response sends numbers.
                                parentingGroupsListModel.setGroupName(jsonObject2.optString("groupName"));
                                parentingGroupsListModel.setGroupDescription(jsonObject2.optString("groupDescription"));
                                parentingGroupsListModel.setGroupId(jsonObject2.optString("groupId"));
                                parentingGroupsListModel.setGroupImage(jsonObject2.optString("groupImage"));

                                parentingGroupsListModel.setGroupMembers(jsonObject2.optString("groupMembers"));
                                parentingGroupsListModel.setGroupPosts(jsonObject2.optString("groupPosts"));
                                parentingGroupsListModel.setCategoryId(jsonObject2.optString("categoryId"));
                                parentingGroupsListModel.setCategoryName(jsonObject2.optString("categoryName"));

                                // Only the value 1 means joined; 0, 2 or a missing key all give
                                // false.
                                if (jsonObject2.optInt("isJoined", 0) == 1) {
                                    parentingGroupsListModel.setJoined(true);
                                } else {
                                    parentingGroupsListModel.setJoined(false);
                                }
                                // Admin is decided by matching the ordinal of UserType.ADMIN, so
                                // the result depends on where ADMIN sits in that enum's
                                // declaration order. Reordering the enum changes which number
                                // counts as admin.
                                if (jsonObject2.optInt("isAdmin", 0) == ModelGroupData.UserType.ADMIN.ordinal()) {
                                    parentingGroupsListModel.setAdmin(true);
                                } else {
                                    parentingGroupsListModel.setAdmin(false);
                                }
                                // As with isJoined, only 1 sets showJoin to true.
                                if (jsonObject2.optInt("isShowJoin", 0) == 1) {
                                    parentingGroupsListModel.setShowJoin(true);
                                } else {
                                    parentingGroupsListModel.setShowJoin(false);
                                }

                                // Null when the entry has no appUrl array or that array is empty.
                                parentingGroupsListModel.setPageTypeModel(parseAppUrl(jsonObject2));

                                groupListModels.add(parentingGroupsListModel);
                            }
                            parentingGroupsModel.setParentingGroupsListModels(groupListModels);
                        } else {
                            // A section without a list gets an empty list rather than null, so it
                            // is still added with its title.
                            parentingGroupsModel.setParentingGroupsListModels(new ArrayList<>());
                        }
                        groups.add(parentingGroupsModel);
                    }
                    parentingGroupsListener.onSuccess(groups);
                } else {
                    parentingGroupsListener.onSuccess(groups);
                }


            } catch (Exception e) {
                e.printStackTrace();
                // Raised when a result or list element is not a JSON object, among other failures.
                // groups may then hold a partial list that no callback delivers.
                parentingGroupsListener.onError(1002, "JSON_EXCEPTION");

            }
        }
    }


    public interface ParentingGroupsListener {
        void onSuccess(ArrayList parentingGroupsModels);

        void onError(int code, String msg);
    }
}
