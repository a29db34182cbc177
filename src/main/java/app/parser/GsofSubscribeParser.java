/*
 * Reads the "gsofSubscribe" object of a response into a list of AcSvgOfrSubDetailsModel and three
 * strings, and reports the result through a callback.
 */
package app.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model4.AcSvgOfrSubDetailsModel;

public class GsofSubscribeParser {

    public interface GsofSubscribeCallback {

        void onSuccess(ArrayList<AcSvgOfrSubDetailsModel> list, String title, String logoImg, String type);

        void onError(String error, int errorCode);
    }

    public void parseGsofSubscribe(JSONObject objMain, GsofSubscribeCallback callback) {

        if (objMain != null) {
            ArrayList<AcSvgOfrSubDetailsModel> list = new ArrayList<>();

            try {
                // getJSONObject throws JSONException when the key is missing, which is reported as
                // 1002.
                JSONObject gsofSubscribeObj = objMain.getJSONObject("gsofSubscribe");
                // A missing "gsoflist" gives null, so length() throws and the general catch
                // reports the same code, 1002.
                JSONArray gsofArray = gsofSubscribeObj.optJSONArray("gsoflist");

                for (int index = 0; index < gsofArray.length(); index++) {
                    // A non-object entry hands null to the model constructor.
                    AcSvgOfrSubDetailsModel item = new AcSvgOfrSubDetailsModel(gsofArray.optJSONObject(index));
                    list.add(item);
                }

                String type = gsofSubscribeObj.optString("brandTitle");
                String bannerImg = gsofSubscribeObj.optString("bannerImg");
                String logoImg = gsofSubscribeObj.optString("logo");
                // The callback's second argument is filled from "bannerImg" and its fourth from
                // "brandTitle".
                callback.onSuccess(list, bannerImg, logoImg, type);

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("JSON_EXCEPTION", 1002);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError("JSON_EXCEPTION", 1002);
            }
        } else {
            callback.onError("NULL", 100);
        }
    }
}
