/*
 * Turns a JSON array of child records into ChildDetailsModel2 objects and hands the whole list to
 * a Callback2 in one onSuccess call, or calls onError with a tagged message and a code.
 * parseBirthdayUnits reads each record's plain fields with defaults. It then passes the record's
 * appUrlJsonArrayString text to parseAppUrl, which parses that text as a JSON array and lets
 * NotificationParser build a PageTypeModel2 from its first element. The class keeps no state
 * between calls apart from the fixed tag string.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the response from the Server, for Birthday Units of the Child.
 */
public class BirthdayUnitParser {
    /**
     * Prefixed to each error message passed to onError.
     */
    private String tag = "BirthdayUnitJsonParser";

    /**
     * Will parse the App Url.
     *
     * @param dmUrlJsonString the app url.
     * @return a PageTypeModel object.
     */
    private PageTypeModel2 parseAppUrl(String dmUrlJsonString) {
        // Stays null when the array is empty or the text is not a valid JSON array, so the child's
        // model then holds a null page type.
        PageTypeModel2 pageTypeModel = null;
        try {
            JSONArray appUrlJsonArray = new JSONArray(dmUrlJsonString);
            if (appUrlJsonArray.length() > 0) {
                JSONObject dmUrlJsonObject = appUrlJsonArray.optJSONObject(0);

                NotificationParser parser2 = new NotificationParser();
                pageTypeModel = parser2.parseNotification(dmUrlJsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return pageTypeModel;
    }

    /**
     * Parses the birthday units of the children and reports them to the callback.
     */
    public void parseBirthdayUnits(JSONArray bodyTag, Callback2 callback) {
        // Built up across the loop and delivered once; elements that are not JSON objects are
        // skipped, so the list can be shorter than bodyTag.
        ArrayList<ChildDetailsModel2> bUnitArrayList = new ArrayList<ChildDetailsModel2>();
        if (bodyTag != null) {
            try {
                for (int i = 0; i < bodyTag.length(); i++) {
                    JSONObject childJsonObject = bodyTag.optJSONObject(i);

                    if (childJsonObject != null) {
                        ChildDetailsModel2 bUnit = new ChildDetailsModel2();
                        bUnit.setChildName(childJsonObject.optString("name", ""));
                        bUnit.setDateOfBirth(childJsonObject.optString("dob", ""));
                        bUnit.setGender(childJsonObject.optString("gender", ""));
                        bUnit.setChildPhoto(childJsonObject.optString("childPhoto", ""));
                        // A missing or non-numeric childId becomes 0.
                        bUnit.setChildId(childJsonObject.optInt("childId", 0));
                        bUnit.setBirthdayCouponCode(childJsonObject.optString("couponCode", ""));
                        bUnit.setBirthdayCouponUsed(childJsonObject.optBoolean("couponUsed", false));
                        bUnit.setBirthdayUnitMsg1(childJsonObject.optString("messageLine1", ""));
                        bUnit.setBirthdayUnitMsg2(childJsonObject.optString("messageLine2", ""));
                        bUnit.setBirthdayUnitDaySlot(childJsonObject.optString("daySlot", ""));

                        bUnit.setBirthdayUnitRedirectionLabel(childJsonObject.optString("redirectionLabel", ""));

                        // Defaults to the text "[]", which parses to an empty array and yields a
                        // null page type rather than a parse error.
                        PageTypeModel2 pageTypeModel2 = parseAppUrl(
                                childJsonObject.optString("appUrlJsonArrayString", "[]"));

                        bUnit.setPageTypeModel(pageTypeModel2);

                        bUnitArrayList.add(bUnit);
                    }
                }

                // Called even when bodyTag is empty, with an empty list.
                callback.onSuccess(bUnitArrayList);

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the loop, including one thrown by onSuccess itself, lands
                // here and is reported with code 101.
                callback.onError(tag + " Exception while parsing Birthday Unit Json Parser.", 101);
            }
        } else {
            // A null array is reported with code 20, and onSuccess is not called.
            callback.onError(tag + " Json Response is null.", 20);
        }

    }

    /**
     * Receives the result of the birthday unit parsing.
     */
    public interface Callback2 {
        /**
         * @param msg will provide the error message.
         * @param code will provide the error code.
         */
        void onError(String msg, int code);

        /**
         * @param bUnitArrayList will return the array of Birthday Unit.
         */
        void onSuccess(ArrayList<ChildDetailsModel2> bUnitArrayList);
    }
}
