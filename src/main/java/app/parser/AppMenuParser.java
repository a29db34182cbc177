/*
 * Turns a menu JSON object into trees of FcAppMenuModel items and hands them to a callback.
 * parseMenu is the entry point: it stores the whole JSON in menuJson and creates the
 * NotificationParser, and parseMenuItem relies on both, so the private parsers must not run before
 * it. Three arrays go through parseMenuItems: the one under the constructor's menuKey, "topMenus"
 * and "menuHeader". parseMenuItems filters items by a club-member flag held in local preferences
 * and calls parseMenuItem, which recurses into each item's "subMenu". Each item's style is first
 * filled from a named style block at the top level of the menu JSON, then overridden by same-named
 * keys on the item itself.
 */
package app.parser;

import app.parser2.NotificationParser;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config4.ServiceFactory;
import app.model4.FcAppMenuModel;

public class AppMenuParser {

    /**
     * Key of the top-level array whose items become the main menu list passed to onSuccess.
     */
    private String menuKey;
    /**
     * Recreated on every parseMenu call; turns an item's "appUrl" object into a page type model.
     */
    private NotificationParser notificationParser;
    /**
     * The whole menu JSON from the latest parseMenu call; applyExpandStyle looks style blocks up
     * in it by name.
     */
    private JSONObject menuJson;

    public AppMenuParser(String menuKey) {
        this.menuKey = menuKey;
    }

    /**
     * onSuccess receives the main list, the header items, the landing header image string and the
     * top menu list. onError receives a message and a code: 20 for a null response, 1004 when the
     * main list is null or empty.
     */
    public interface AppMenuCallback {
        void onSuccess(ArrayList<FcAppMenuModel> menuList, ArrayList<FcAppMenuModel> menuHeader, String accLandHeaderImg,
                       ArrayList<FcAppMenuModel> topMenuList);

        void onError(String log, int logType);
    }

    /**
     * Generic parser to handle all of child menu items
     * till it reaches last level
     */
    private ArrayList parseMenuItems(JSONArray subMenuJsonArray, final JSONObject lastMenuFromParent) {
        // Stays null when the array is null or empty, so callers get null rather than an empty
        // list. A non-empty array whose items are all skipped yields an empty list instead.
        ArrayList<FcAppMenuModel> subMenuList = null;

        if (subMenuJsonArray != null && subMenuJsonArray.length() > 0) {
            subMenuList = new ArrayList<>();

            int menuCount = subMenuJsonArray.length();

            for (int i = 0; i < menuCount; i++) {

                // optJSONObject returns null for entries that are not objects, such as a string or
                // number inside the array.
                JSONObject subMenuItemJson = subMenuJsonArray.optJSONObject(i);
                //If null, it will not create menu, will continue to create next menu
                if (subMenuItemJson==null){
                    continue;
                }

                // Any other value, such as 3, passes both checks below and the item is shown. The
                // member flag defaults to false, so with no stored flag, value 1 items are hidden
                // and value 2 items are shown.
                int hideMenu =subMenuItemJson.optInt("isHideforFcClubMember",0);
                //isHideforFcClubMember => 0, Item Visible
                //isHideforFcClubMember => 1, Item Visible to FC members (Hide to non fc members)
                //isHideforFcClubMember => 2, Item Visible to non fc member (Hide to fc members)

                //Hide item for non fc members
                if (hideMenu==1 && !ServiceFactory.getLocalPreferences().getBoolean("FcAppMenuParser","IS_FC_CLUB_MEMBER",false)){
                    continue;
                }
                //Hide item for fc members
                if (hideMenu==2 && ServiceFactory.getLocalPreferences().getBoolean("FcAppMenuParser","IS_FC_CLUB_MEMBER",false)){
                    continue;
                }

                // Recursion happens here: parseMenuItem builds this item's whole subtree before
                // returning, so the tree is built depth-first.
                FcAppMenuModel mainMenuItem = parseMenuItem(subMenuItemJson);
                try {
                    // For top-level arrays the parent object is the whole menu JSON, so the parent
                    // name is its "name" key or an empty string when that key is absent. The catch
                    // covers a null parent object.
                    mainMenuItem.setParentName(lastMenuFromParent.optString("name"));
                } catch (Exception e) {
                    mainMenuItem.setParentName("");
                }
                subMenuList.add(mainMenuItem);
            }
        }
        return subMenuList;
    }

    /**
     * Parsed menu item (applying styling) with recursion
     */
    private FcAppMenuModel parseMenuItem(JSONObject menuItemJson) {
        FcAppMenuModel mainMenuItem = new FcAppMenuModel();

        mainMenuItem.setName(menuItemJson.optString("name", ""));
        mainMenuItem.setImage(menuItemJson.optString("img", ""));
        mainMenuItem.setIconFont(menuItemJson.optString("iconFont", ""));
        mainMenuItem.setIconUrl(menuItemJson.optString("iconUrl", ""));
        mainMenuItem.setTagIcon(menuItemJson.optString("tagIcon", ""));
        mainMenuItem.setTagUrl(menuItemJson.optString("tagUrl", ""));
        mainMenuItem.setMyAccountTitle(menuItemJson.optString("myAccountTitle", ""));
        mainMenuItem.setTagText(menuItemJson.optString("tagText", ""));

        // Items without a "style" key use the "level2" style block.
        String styleName = menuItemJson.optString("style", "level2");
        mainMenuItem.setStyleName(styleName);

        // Block values are applied first and item overrides second. Swapping the two calls would
        // let the shared block overwrite an item's own values.
        applyExpandStyle(mainMenuItem, styleName);

        applyStyleOverrides(mainMenuItem, menuItemJson);

        JSONObject appUrlJsonObject = menuItemJson.optJSONObject("appUrl");
        if (appUrlJsonObject != null) {
            // Only items that have an "appUrl" object get a page type model and ref2; the others
            // keep whatever defaults the model has.
            PageTypeModel2 pageTypeModel = notificationParser.parseNotification(appUrlJsonObject);
            mainMenuItem.setRef2(appUrlJsonObject.optString("ref2", ""));
            mainMenuItem.setPageTypeModel(pageTypeModel);
        }
        boolean showExpandedDefault = menuItemJson.optBoolean("showExpanded", false);
        mainMenuItem.setExpanded(showExpandedDefault);

        JSONArray subMenu = menuItemJson.optJSONArray("subMenu");
        // Passing this item's JSON makes its "name" the parent name of every child. A missing or
        // empty "subMenu" leaves the item's menu list null, which marks a leaf.
        ArrayList<FcAppMenuModel> subMenuList = parseMenuItems(subMenu,menuItemJson);
        mainMenuItem.setMenuList(subMenuList);

        return mainMenuItem;
    }

    //Applies the named style block of the menu json to the item
    private void applyExpandStyle(FcAppMenuModel mainMenuItem, String styleName) {
        // When no top-level key matches the style name, nothing is set here and only item
        // overrides apply. Example: if the "level1" block holds only "tvColor":"#000000", the item
        // gets that colour plus the fallbacks below, such as tvSize 18 and paddingTopBottom 10.
        JSONObject styleJSONObj = menuJson.optJSONObject(styleName);
        if (styleJSONObj != null) {
            String icExpandType = styleJSONObj.optString("icExpandType", "+");
            double icExpandSize = styleJSONObj.optDouble("icExpandSize", 16);

            String icFontasticColor = styleJSONObj.optString("icFontasticColor", "#bdbdbd");
            double icFontSize = styleJSONObj.optDouble("icFontSize", 22);

            String tvFontType = styleJSONObj.optString("tvFontType", "r");
            String tvColor = styleJSONObj.optString("tvColor", "#424242");
            double tvSize = styleJSONObj.optDouble("tvSize", 18);

            double marginLeft = styleJSONObj.optDouble("marginLeft", 0);

            boolean showDivider = styleJSONObj.optBoolean("showDivider", false);
            boolean showSelection = styleJSONObj.optBoolean("showSelection", false);

            double paddingTopBottom = styleJSONObj.optDouble("paddingTopBottom", 10);

            double tagTextSize = styleJSONObj.optDouble("tagTextSize", 10);
            String tagBgColor = styleJSONObj.optString("tagBgColor", "");

            mainMenuItem.setStyleIcExpandType(icExpandType);
            mainMenuItem.setStyleIcExpandSize(icExpandSize);

            mainMenuItem.setStyleIcFontasticColor(icFontasticColor);
            mainMenuItem.setStyleIcFontSize(icFontSize);

            mainMenuItem.setStyleTvFontType(tvFontType);
            mainMenuItem.setStyleTvColor(tvColor);
            mainMenuItem.setStyleTvSize(tvSize);

            mainMenuItem.setStyleMarginLeft(marginLeft);
            mainMenuItem.setStyleShowDivider(showDivider);
            mainMenuItem.setStyleShowSelection(showSelection);

            mainMenuItem.setStylePaddingTopBottom(paddingTopBottom);

            mainMenuItem.setTagTextSize(tagTextSize);
            mainMenuItem.setTagBgColor(tagBgColor);
        }
    }

    /**
     * Each key is applied only when the item JSON has it, so absent keys keep the style-block
     * values. The fallbacks matter only when a present value cannot be converted; for example,
     * "tvSize":"big" gives 18.
     */
    private void applyStyleOverrides(FcAppMenuModel mainMenuItem, JSONObject menuItemJson) {
        if (menuItemJson != null) {
            if (menuItemJson.has("icExpandType")) {
                String icExpandType = menuItemJson.optString("icExpandType", "+");
                mainMenuItem.setStyleIcExpandType(icExpandType);
            }

            if (menuItemJson.has("icExpandSize")) {
                double icExpandSize = menuItemJson.optDouble("icExpandSize", 16);
                mainMenuItem.setStyleIcExpandSize(icExpandSize);
            }

            if (menuItemJson.has("icFontasticColor")) {
                String icFontasticColor = menuItemJson.optString("icFontasticColor", "#bdbdbd");
                mainMenuItem.setStyleIcFontasticColor(icFontasticColor);
            }

            if (menuItemJson.has("icFontSize")) {
                double icFontSize = menuItemJson.optDouble("icFontSize", 22);
                mainMenuItem.setStyleIcFontSize(icFontSize);
            }

            if (menuItemJson.has("tvFontType")) {
                String tvFontType = menuItemJson.optString("tvFontType", "r");
                mainMenuItem.setStyleTvFontType(tvFontType);
            }

            if (menuItemJson.has("tvColor")) {
                String tvColor = menuItemJson.optString("tvColor", "#424242");
                mainMenuItem.setStyleTvColor(tvColor);
            }

            if (menuItemJson.has("tvSize")) {
                double tvSize = menuItemJson.optDouble("tvSize", 18);
                mainMenuItem.setStyleTvSize(tvSize);
            }

            if (menuItemJson.has("marginLeft")) {
                double marginLeft = menuItemJson.optDouble("marginLeft", 0);
                mainMenuItem.setStyleMarginLeft(marginLeft);
            }

            if (menuItemJson.has("showDivider")) {
                boolean showDivider = menuItemJson.optBoolean("showDivider", false);
                mainMenuItem.setStyleShowDivider(showDivider);
            }

            if (menuItemJson.has("showSelection")) {
                boolean showSelection = menuItemJson.optBoolean("showSelection", false);
                mainMenuItem.setStyleShowSelection(showSelection);
            }

            if (menuItemJson.has("paddingTopBottom")) {
                double paddingTopBottom = menuItemJson.optDouble("paddingTopBottom", 10);
                mainMenuItem.setStylePaddingTopBottom(paddingTopBottom);
            }

            if (menuItemJson.has("tagTextSize")) {
                double tagTextSize = menuItemJson.optDouble("tagTextSize", 10);
                mainMenuItem.setTagTextSize(tagTextSize);
            }

            if (menuItemJson.has("tagBgColor")) {
                String tagBgColor = menuItemJson.optString("tagBgColor", "");
                mainMenuItem.setTagBgColor(tagBgColor);
            }

            if (menuItemJson.has("tagBgColor")) {
                String tagBgColor = menuItemJson.optString("tagBgColor", "");
                mainMenuItem.setTagBgColor(tagBgColor);
            }
        }
    }

    /**
     * A null menuJson reports code 20 without touching the stored fields. Otherwise both fields
     * are replaced, so a later call never reuses the previous response.
     */
    public void parseMenu(JSONObject menuJson, AppMenuCallback appMenuCallback) {
        if (menuJson != null) {
            this.menuJson = menuJson;
            notificationParser = new NotificationParser();

            String menuHeaderImg = menuJson.optString("menuHeaderImg", "");

            String accLandingHeaderImg = menuJson.optString("accLandingHeaderImg", "");

            JSONArray menuHeaderJsonArray = menuJson.optJSONArray("menuHeader");
            // The main array is read under menuKey, so the same class serves whichever key the
            // constructor was given.
            JSONArray menuJsonArray = menuJson.optJSONArray(menuKey);
            JSONArray topMenusJsonArray = menuJson.optJSONArray("topMenus");

            // The whole menu JSON is the parent for all three top-level arrays.
            ArrayList<FcAppMenuModel> list = parseMenuItems(menuJsonArray,menuJson);
            ArrayList<FcAppMenuModel> topMenuList = parseMenuItems(topMenusJsonArray,menuJson);
            ArrayList<FcAppMenuModel> menuHeaderJson = parseMenuItems(menuHeaderJsonArray,menuJson);

            // Only the main list decides success. The header and top lists may be null and are
            // passed on as null.
            if (list != null && list.size() > 0) {
                appMenuCallback.onSuccess(list, menuHeaderJson,accLandingHeaderImg,topMenuList);
            } else {
                appMenuCallback.onError("FcAppMenuParser >> Response tag fcAppMenu is null",1004);
            }
        } else {
            appMenuCallback.onError("FcAppMenuParser >> Response is null",20);
        }
    }
}
