/*
 * Turns the "gso" section of a response into a list of OfferTagModel plus the pBannerimg string
 * and passes both to GsoListener. A null response produces no callback at all, and every parsing
 * failure is reported as onError("JSON_EXCEPTION", 1002).
 */
package app.parser;

import app.model4.OfferTagModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsoParser {

    public void parse(JSONObject response, GsoListener listener) {
        ArrayList<OfferTagModel> list = null;
        JSONObject jGso = null;

        if (response != null) {
            list = new ArrayList<OfferTagModel>();
            try {
                // getJSONObject throws JSONException when "gso" is missing or is not an object,
                // which lands in the first catch.
                jGso = response.getJSONObject("gso");
                JSONArray arrayGso = jGso.optJSONArray("gsolist");
                String pImage = jGso.optString("pBannerimg");

                // If gsolist is absent, arrayGso is null and length() throws NullPointerException,
                // which the generic catch reports with the same message.
                for (int i = 0; i < arrayGso.length(); i++) {
                    list.add(new OfferTagModel(arrayGso.optJSONObject(i)));
                }

                listener.onSuccess(list, pImage);

            } catch (JSONException e) {
                e.printStackTrace();
                listener.onError("JSON_EXCEPTION", 1002);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError("JSON_EXCEPTION", 1002);
            }

        }
    }

    public interface GsoListener {
        void onSuccess(ArrayList list, String pImage);

        void onError(String msg, int errCode);
    }
}
