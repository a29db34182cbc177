/*
 * Reads a feed menu response into a two-level tree of FeedMenuModel objects: each parent from
 * feedMenuApp carries a list of children from its subMenu array. Both levels get a name, link,
 * image and optional in-app destination, the last built by NotificationParser. The tree and the
 * result's title reach the listener in one onLoaded call.
 */
package app.network.parser;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.FeedMenuModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser2.NotificationParser;

public class CommunityFeedMenuParser {
    private final String TAG = CommunityFeedMenuParser.class.getSimpleName();

    /**
     * Only the first element of appUrl is used. A missing or empty array gives null, and extra
     * elements are ignored.
     */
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

    public void parse(JSONObject jsonObject, FeedMenuListener feedMenuListener) {
        // The status is compared without trimming. A msg other than "1" ends the call with no
        // callback at all.
        if (jsonObject.optString("msg").equalsIgnoreCase("1")) {
            JSONObject resultObject = jsonObject.optJSONObject("result");
            String msg = resultObject.optString("title");

            ArrayList<FeedMenuModel> menuParents = new ArrayList<>();
            FeedMenuModel feedMenuModelParent ;

            JSONArray jsonArrayParent = resultObject.optJSONArray("feedMenuApp");
            // An absent or empty feedMenuApp still reaches onLoaded, with an empty list.
            if (jsonArrayParent != null && jsonArrayParent.length() > 0) {
                int parentLength = jsonArrayParent.length();
                for (int i = 0; i < parentLength; i++) {

                    JSONObject parentJsonObject = jsonArrayParent.optJSONObject(i);
                    // Entries that are not objects are skipped at both levels.
                    if (parentJsonObject != null) {
                        feedMenuModelParent = new FeedMenuModel(parentJsonObject.optString("menuName", ""), parentJsonObject.optString("menuUrl", ""), parentJsonObject.optString("menuImgUrl", ""), parseAppUrl(parentJsonObject));

                        ArrayList<FeedMenuModel> menuChild = new ArrayList<>();
                        FeedMenuModel feedMenuModelChild;

                        JSONArray jsonArrayChild = parentJsonObject.optJSONArray("subMenu");
                        if(jsonArrayChild != null){
                            int childLength  = jsonArrayChild.length();

                            for(int j=0; j < childLength; j++){
                                JSONObject childJsonObject = jsonArrayChild.optJSONObject(j);

                                if(childJsonObject != null){

                                    feedMenuModelChild = new FeedMenuModel(childJsonObject.optString("menuName", ""), childJsonObject.optString("menuUrl", ""), childJsonObject.optString("menuImgUrl", ""), parseAppUrl(childJsonObject));
                                    menuChild.add(feedMenuModelChild);
                                }
                            }
                        }
                        // Each parent always gets a child list, which is empty when subMenu is
                        // absent or holds no objects.
                        feedMenuModelParent.setList(menuChild);
                        menuParents.add(feedMenuModelParent);
                    }
                }
            }
            feedMenuListener.onLoaded(menuParents, msg);
        }
    }


    public interface FeedMenuListener {
        void onLoaded(ArrayList<FeedMenuModel> menuParents, String title);
    }
}
