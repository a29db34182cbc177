/*
 * Builds a JSON array of the children held in UserProfileManager's child list, one object per
 * child carrying gender, date of birth, id, name and photo, each as a string. A null or empty list
 * yields an empty array.
 */
package app.comment.api;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config4.UserProfileManager;
import app.debug.AppContextHolder;

public class ChildListBuilder {

    private final String tag = "GetChildList";

    /**
     * Returns a new array on each call. A child whose fields throw JSONException is skipped, and
     * the remaining children are still added.
     */
    public JSONArray buildChildListJson() {
        ArrayList<ChildDetailsModel2> listChildDetailsModel = UserProfileManager.getInstance(AppContextHolder.getInstance().getContext()).getChildDetailsList();
        JSONArray chiildArray = new JSONArray();

        if (listChildDetailsModel != null && listChildDetailsModel.size() > 0) {
            for (int i = 0; i < listChildDetailsModel.size(); i++) {
                ChildDetailsModel2 childDetailsModel = listChildDetailsModel.get(i);
                try {
                    JSONObject childObj = new JSONObject();
                    // Converts the stored date of birth from day, English three-letter month and
                    // year (separated by dashes) into year-month-day digits. The parser uses
                    // Locale.ENGLISH so month names match whatever the device locale is.
                    DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String newDate;

                    // Starts from the raw value so that a date which fails to parse is sent
                    // unchanged rather than dropped.
                    newDate = childDetailsModel.getDateOfBirth();

                    try {
                        newDate = formatter.format(sdf.parse(childDetailsModel.getDateOfBirth()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Gender is encoded as a string: "Boy", in any letter case, becomes "0", and
                    // every other value becomes "1".
                    if (childDetailsModel.getGender().equalsIgnoreCase("Boy"))
                        childObj.put("gender", "0");
                    else
                        childObj.put("gender", "1");

                    childObj.put("dob", newDate);
                    // Concatenating with an empty string sends the id as a JSON string rather than
                    // as its own type.
                    childObj.put("childId", childDetailsModel.getChildId() + "");
                    childObj.put("childName", childDetailsModel.getChildName());
                    childObj.put("childPic", childDetailsModel.getChildPhoto());

                    chiildArray.put(childObj);

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }
        return chiildArray;
    }
}
