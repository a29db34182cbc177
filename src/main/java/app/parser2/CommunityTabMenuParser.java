/*
 * Builds two menu lists from one response: top menu entries from the required "result" array, and
 * main menu entries with their sub menus from the "more" array. For each entry that has an appurl
 * array, NotificationParser turns its first object into a PageTypeModel2. A failure while reading
 * "result" aborts the whole parse with error 1004. A failure in "more" only stops that list where
 * it failed, so the callback gets the top menus plus whatever main menus were finished. Success
 * requires at least one top menu entry.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.CommunityTopMenuModel;
import eltalia.commonlibrary.network.model.MainMenuModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.SubMenuModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityTabMenuParser {
    private String source;
    private JSONObject response;
    private NotificationParser pageTypeParser;

    public CommunityTabMenuParser(String source) {
        this.source = source;

    }


    /**
     * A null response returns without calling the callback at all.
     */
    public void parse(final JSONObject response, final Callback callback) {
        if (response != null) {
            this.response = response;

            // A fresh parser is created per call and reused for every top menu entry; the "more"
            // loop creates its own instances instead.
            pageTypeParser = new NotificationParser();

            try {
                // getJSONArray throws when "result" is missing or not an array, which goes to the
                // outer catch and error 1004.
                JSONArray jArrayMenu = response.getJSONArray("result");
                ArrayList<CommunityTopMenuModel> topMenuList = new ArrayList<>();
                ArrayList<MainMenuModel> menuItems = new ArrayList<>();

                for (int i = 0; i < jArrayMenu.length(); i++) {

                    CommunityTopMenuModel topMenuModel = new CommunityTopMenuModel();
                    JSONObject jobj = jArrayMenu.getJSONObject(i);
                    // name, selectedicon and nonselectedicon are required: a missing one throws
                    // and fails the whole parse, while contentDescription falls back to an empty
                    // string.
                    topMenuModel.setName(jobj.getString("name"));
                    topMenuModel.setContenDescription(jobj.optString("contentDescription",""));
                    topMenuModel.setSelectedicon(jobj.getString("selectedicon"));
                    topMenuModel.setNonselectedicon(jobj.getString("nonselectedicon"));

                    // Only the first appurl object is used; if appurl is absent, empty or does not
                    // start with an object, the entry keeps no URL or page type.
                    if (jobj.has("appurl")) {
                        JSONArray jSonArrayRequestURL = jobj.optJSONArray("appurl");
                        if (jSonArrayRequestURL != null && jSonArrayRequestURL.length() > 0) {
                            JSONObject urlObject = jSonArrayRequestURL.optJSONObject(0);
                            if (urlObject != null) {
                                PageTypeModel2 pageTypeModel = pageTypeParser.parseNotification(urlObject);
                                // requestURL comes from the same first appurl object and defaults
                                // to an empty string.
                                topMenuModel.setUrl(urlObject.optString("requestURL", ""));
                                topMenuModel.setPageTypeModel(pageTypeModel);
                            }
                        }
                    }
                    topMenuList.add(topMenuModel);
                }

                // This separate try keeps a missing or malformed "more" array from failing the top
                // menu result; menuItems then holds the main menus completed before the error,
                // possibly none.
                try {
                    JSONArray jsonArrayMore = response.getJSONArray("more");
                    for (int i = 0; i < jsonArrayMore.length(); i++) {
                        JSONObject jsonObject = jsonArrayMore.getJSONObject(i);

                        /*
                          Main Model Menu information with Page Type Model
                         */
                        String mainName = jsonObject.getString("name");
                        String mainContentDescription = jsonObject.optString("contentDescription","");
                        String mainSelectedIcon = jsonObject.getString("selectedicon");
                        String mainNonselectedIcon = jsonObject.getString("nonselectedicon");

                        // Every branch that finds no usable appurl object leaves this null.
                        PageTypeModel2 pageTypeModel = null;

                        if (jsonObject.has("appurl")) {
                            JSONArray jSonArrayRequestURL = jsonObject.optJSONArray("appurl");
                            if (jSonArrayRequestURL != null && jSonArrayRequestURL.length() > 0) {
                                JSONObject urlObject = jSonArrayRequestURL.optJSONObject(0);
                                if (urlObject != null) {
                                    pageTypeModel = new NotificationParser().parseNotification(urlObject);
                                } else {
                                    pageTypeModel = null;
                                }
                            } else {
                                pageTypeModel = null;
                            }

                        } else {
                            pageTypeModel = null;
                        }


                        /*
                         Sub Model Menu information with Page Type Model
                         */
                        ArrayList<SubMenuModel> subMenuModelArrayList = new ArrayList<>();

                        // A missing or non-array subMenu gives the main menu an empty sub menu
                        // list.
                        if (jsonObject.has("subMenu")) {
                            JSONArray jSonSubMenu = jsonObject.optJSONArray("subMenu");
                            if (jSonSubMenu != null) {
                                for (int j = 0; j < jSonSubMenu.length(); j++) {
                                    JSONObject jObjSubMenu = jSonSubMenu.getJSONObject(j);
                                    String subMenuName = jObjSubMenu.getString("name");
                                    String subContentDescription = jObjSubMenu.optString("contentDescription","");
                                    ArrayList<String> subPageTypeList = new ArrayList<>();

                                    PageTypeModel2 pageTypeModel2 = null;
                                    if (jObjSubMenu.has("appurl")) {
                                        JSONArray jSonSubMenuMArrayAppUrl = jObjSubMenu.optJSONArray("appurl");
                                        if (jSonSubMenuMArrayAppUrl != null && jSonSubMenuMArrayAppUrl.length() > 0) {
                                            JSONObject joPageType = jSonSubMenuMArrayAppUrl.optJSONObject(0);
                                            if (joPageType != null) {
                                                // Each sub menu's list holds at most one page type,
                                                // taken from its first appurl object; a missing
                                                // pagetype key throws and ends the "more" parse.
                                                subPageTypeList.add(joPageType.getString("pagetype"));

                                                pageTypeModel2 = new NotificationParser().parseNotification(joPageType);
                                            } else {
                                                pageTypeModel2 = null;
                                            }
                                        } else {
                                            pageTypeModel2 = null;
                                        }
                                    } else {
                                        pageTypeModel2 = null;
                                    }
                                    SubMenuModel subMenuModel = new SubMenuModel(subMenuName, subContentDescription, subPageTypeList);
                                    subMenuModel.setPageTypeModel(pageTypeModel2);
                                    subMenuModelArrayList.add(subMenuModel);
                                }
                            }
                        }


                        // The main menu is added only after all its sub menus are parsed, so a
                        // throw inside a sub menu drops that whole main menu.
                        MainMenuModel mainMenuModel = new MainMenuModel(mainName, mainContentDescription, mainSelectedIcon, mainNonselectedIcon, subMenuModelArrayList);

                        mainMenuModel.setPageTypeModel(pageTypeModel);
                        menuItems.add(mainMenuModel);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty "result" array reaches here without an exception and is still reported
                // as error 1004.
                if (!topMenuList.isEmpty()) {
                    callback.onSuccess(topMenuList, menuItems);
                } else {
                    callback.onError("CommunityTabMenuParser >> Response tag fcAppMenu is null", 1004);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("CommunityTabMenuParser >> Response tag fcAppMenu is null", 1004);
            }
        }
    }


    /**
     * Receives both lists together on success, or a message and code 1004 on failure.
     */
    public interface Callback {

        void onSuccess(ArrayList<CommunityTopMenuModel> topMenus, ArrayList<MainMenuModel> menuItems);

        void onError(String error, int errorCode);
    }
}
