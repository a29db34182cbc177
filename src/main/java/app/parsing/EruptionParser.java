/*
 * Converts a tooth-eruption JSON response into ModelBabyTeethEruption objects and passes them to a
 * callback, together with the response's currentMonth and childAge. The "result" array is read at
 * the top level of the response. A null response or any exception reports a fixed message through
 * onParsingError.
 */
package app.parsing;

import eltalia.parenting.network.model.baby_tooth.ModelBabyTeethEruption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EruptionParser {

    public interface EruptionCallback {
        void onParsingSuccess(ArrayList list, int currentMonth, int childAge);
        void onParsingError(String message);
    }

    /**
     * Static, so each parse overwrites the values from the previous response before passing them
     * to the callback.
     */
    private static int currentMonth;
    private static int childAge;

    public static void parseEruptions(JSONObject response, EruptionCallback callback) {
        try {
            if (response != null) {

                // optInt without a fallback gives 0 when the key is missing or not numeric.
                currentMonth = response.optInt("currentMonth");
                childAge = response.optInt("childAge");

                ArrayList<ModelBabyTeethEruption> list = new ArrayList<>();
                JSONArray teeth = response.optJSONArray("result");

                // A missing or empty array still reports success, with an empty list.
                if (teeth != null && teeth.length() > 0) {

                    for (int i = 0; i < teeth.length(); i++) {

                        // A non-object element throws ClassCastException, which the generic
                        // handler turns into a parse error for the whole response.
                        JSONObject obj = (JSONObject) teeth.get(i);
                        ModelBabyTeethEruption model = new ModelBabyTeethEruption();

                        model.setToothNumber(obj.optString("toothNumber", ""));
                        model.setToothName(obj.optString("toothName", ""));
                        model.setToothId(obj.optString("toothId", ""));
                        model.setToothTips(obj.optString("toothTips", ""));
                        model.setHighLited(obj.optBoolean("isHighLited", false));
                        model.setEruptionDiscription(obj.optString("toothErruptionDetails", ""));
                        model.setSheddingDiscription(obj.optString("toothsheddingDetails", ""));
                        // Month and year fields fall back to 0 when absent.
                        model.setStartMonth(obj.optInt("startMonth"));
                        model.setHighlightedTeeth(obj.optString("highlightedTeeth", ""));
                        model.setEndMonth(obj.optInt("endMonth"));
                        model.setToothErruptionDate(obj.optString("toothErruptionDate", ""));
                        model.setStartYear(obj.optInt("startYear"));
                        model.setEndYear(obj.optInt("endYear"));
                        // Uses the one-argument optString, so a missing key gets the library
                        // default instead of the explicit "" used above.
                        model.setToothShaddingDate(obj.optString("toothSheddingDate"));

                        list.add(model);
                    }
                }

                callback.onParsingSuccess(list, currentMonth, childAge);

            } else {
                callback.onParsingError("Response object is null");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onParsingError("Error While parsing the response");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onParsingError("Error While parsing the response");
        }
    }
}
