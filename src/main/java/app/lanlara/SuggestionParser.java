/*
 * Turns a JSON response into a list of TextSuggestion objects and reports the outcome through
 * ParseCallback. Parsing runs synchronously on the caller's thread, so the callback fires before
 * parse returns.
 */
package app.lanlara;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SuggestionParser {

    public static void parse(JSONObject jsonObject, ParseCallback callback) {
       new StringBuilder().append("parseLanlaRaData jsonResponse ").append(jsonObject.toString());

        try {
            JSONArray jsonTextSuggestionArray;
            TextSuggestion textSuggestion;
            ArrayList<TextSuggestion> textSuggestionArrayList = new ArrayList<>();


            // optJSONArray returns null when "result" is missing or is not an array, which leads
            // to the "Result is empty" error; an empty array instead yields success with an empty
            // list.
            jsonTextSuggestionArray = jsonObject.optJSONArray("result");

            if (jsonTextSuggestionArray != null){
                for (int i = 0; i < jsonTextSuggestionArray.length(); i++) {
                    JSONObject jsonObject1 = jsonTextSuggestionArray.getJSONObject(i);

                    textSuggestion = new TextSuggestion();
                    // getString throws when an element has no "title", so one bad entry fails the
                    // whole parse and no partial list is delivered.
                    textSuggestion.setTitle(jsonObject1.getString("title"));
                    textSuggestionArrayList.add(textSuggestion);
                }

                callback.onParsingSuccess(textSuggestionArrayList);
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
        void onParsingSuccess(ArrayList<TextSuggestion> textSuggestionArrayList);
        void onParsingError(String errorMsg);
    }

}
