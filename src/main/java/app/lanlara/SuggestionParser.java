package app.lanlara;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SuggestionParser {

    /**
     * Calls the callback synchronously. An exception thrown inside onParsingSuccess is caught
     * below and also triggers onParsingError.
     */
    public static void parse(JSONObject jsonObject, ParseCallback callback) {
       new StringBuilder().append("parseLanlaRaData jsonResponse ").append(jsonObject.toString());

        try {
            JSONArray jsonLanlaRaArray;
            LanlaRa lanlaRa;
            ArrayList<LanlaRa> lanlaRaArrayList = new ArrayList<>();


            // A missing or non-array "result" reports an error; an empty array succeeds with an
            // empty list.
            jsonLanlaRaArray = jsonObject.optJSONArray("result");

            if (jsonLanlaRaArray != null){
                for (int i = 0; i < jsonLanlaRaArray.length(); i++) {
                    JSONObject jsonObject1 = jsonLanlaRaArray.getJSONObject(i);

                    lanlaRa = new LanlaRa();
                    // One item without a title fails the whole parse; no partial list is returned.
                    lanlaRa.setTitle(jsonObject1.getString("title"));
                    lanlaRaArrayList.add(lanlaRa);
                }

                callback.onParsingSuccess(lanlaRaArrayList);
            }

            else {
                callback.onParsingError("Result is empty");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onParsingError("Error While parsing the response"+ e);
        } catch (Exception e){
            e.printStackTrace();
            callback.onParsingError("Error While parsing the response"+ e);
        }
    }

    public interface ParseCallback {
        void onParsingSuccess(ArrayList<LanlaRa> lanlaRaArrayList);
        void onParsingError(String errorMsg);
    }

}
