/*
 * Converts a sticker JSON response into StikersModel objects, one per entry of its "result" array,
 * and reports the list or an error message through the IStikersParser listener rather than
 * returning it.
 */
package com.yalantis.ucrop.network.parser;

import com.yalantis.ucrop.model.StikersModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StikersParser {

    public interface IStikersParser {
        void onParseingSucsess(ArrayList<StikersModel> stikersModels);

        void onParsingError(String errorMsg);
    }

    /**
     * A null response and a missing "result" array each produce their own error message; an empty
     * array still succeeds with an empty list. getJSONObject throws JSONException for a non-object
     * element, which aborts the loop and reports an error instead of a partial list.
     */
    public static void ParseStikersData (JSONObject jsonObject, IStikersParser iStikersParser) {
        StikersModel stikersModel;
        JSONObject tempJsonObject;

        try {
            if (jsonObject != null) {
                ArrayList<StikersModel> stikersModels = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("result");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        tempJsonObject = jsonArray.getJSONObject(i);
                        stikersModel = new StikersModel();
                        stikersModel.setId(tempJsonObject.optString("id"));
                        stikersModel.setImageUrl(tempJsonObject.optString("url"));
                        // The title is read from the key "stickerTittle"; missing keys in this
                        // block give empty strings.
                        stikersModel.setTitle(tempJsonObject.optString("stickerTittle"));
                        stikersModels.add(stikersModel);
                    }

                    iStikersParser.onParseingSucsess(stikersModels);
                } else {
                    iStikersParser.onParsingError("Result is empty");
                }
            } else {
                iStikersParser.onParsingError("Response object is null");
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            iStikersParser.onParsingError("Error While parsing the response" + jsonException);
        } catch (Exception exception) {
            exception.printStackTrace();
            iStikersParser.onParsingError("Error While parsing the response" + exception);
        }
    }
}
