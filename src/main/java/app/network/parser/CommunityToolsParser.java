/*
 * Converts a tools JSON response into ParentingToolsModel groups. Each group holds
 * ParentingToolsMenuModel entries with a title, images, an event name and an optional in-app
 * destination taken from the first appUrl element. The result goes to the listener through
 * onSuccess, or an error code goes through onError. Results are collected in instance fields that
 * each parse call replaces, so after a call the fields hold that call's data.
 */
package app.network.parser;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.ParentingToolsMenuModel;
import eltalia.parenting.network.model.ParentingToolsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser2.NotificationParser;

public class CommunityToolsParser {
    /**
     * Replaced with a fresh list whenever the tools array is non-empty, and handed to onSuccess as
     * it is.
     */
    ArrayList tools;
    /**
     * Rebuilt for each tool that has a toolsinfo array, then attached to that tool's model.
     */
    private ArrayList toolMenus;
    private final String TAG = CommunityToolsParser.class.getSimpleName();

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

    public void parse(JSONObject jsonObject, CommunityToolsListener toolsListener) {
        // A null object, or one with no keys, returns with no callback.
        if (jsonObject != null && jsonObject.length() > 0) {

            try {
                JSONArray jsonArray1 = jsonObject.optJSONArray("tools");

                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    tools = new ArrayList<>();
                    for (int i = 0; i < jsonArray1.length(); i++) {

                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                        ParentingToolsModel parentingToolsModel = new ParentingToolsModel();
                        parentingToolsModel.setTitle(jsonObject1.optString("title", ""));

                        JSONArray jsonArray2 = jsonObject1.optJSONArray("toolsinfo");

                        if (jsonArray2 != null && jsonArray2.length() > 0) {
                            toolMenus = new ArrayList<>();
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(j);

                                ParentingToolsMenuModel parentingToolsMenuModel = new ParentingToolsMenuModel();
                                // These fields use optString without a fallback, so a missing key
                                // becomes an empty string.
                                parentingToolsMenuModel.setMenutitle(jsonObject2.optString("title"));
                                parentingToolsMenuModel.setCoverImageUrl(jsonObject2.optString("coverImageUrl"));
                                parentingToolsMenuModel.setIcon(jsonObject2.optString("icon"));
                                parentingToolsMenuModel.setEventName(jsonObject2.optString("eventName"));
                                parentingToolsMenuModel.setIconSvgUrl(jsonObject2.optString("iconSvg"));
                                parentingToolsMenuModel.setPageTypeModel(parseAppUrl(jsonObject2));
                                toolMenus.add(parentingToolsMenuModel);
                            }
                            parentingToolsModel.setParentingToolsMenuModels(toolMenus);
                        } else {
                            toolsListener.onError(100, "NULL_POINTER_EXCEPTION");
                            return;
                        }
                        tools.add(parentingToolsModel);
                    }
                    toolsListener.onSuccess(tools);
                } else {
                    // A missing or empty tools array reports the same code 100.
                    toolsListener.onError(100, "NULL_POINTER_EXCEPTION");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Code 1002 covers getJSONObject failing on a non-object element and any other
                // exception, including one thrown by onSuccess itself.
                toolsListener.onError(1002, "JSON_EXCEPTION");

            }
        }
    }


    public interface CommunityToolsListener {
        void onError(int code, String msg);

        void onSuccess(ArrayList parentingToolsModel);
    }
}
