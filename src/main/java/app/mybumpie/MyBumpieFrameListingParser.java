/*
 * The static parse method reads each entry of "result" into a model, using optString and optInt
 * defaults for the fields. It then reports through the callback once, calling either onParsed or
 * onParsingError.
 */
package app.mybumpie;

import eltalia.parenting.network.model.my_bumpie.MyBumpieLandingModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the bumpie listing response into one MyBumpieLandingModel per pregnancy week, in the order
 * of its "result" array, and hands them over with the current week (-1 when absent).
 */
public abstract class MyBumpieFrameListingParser {

    public static void parse(JSONObject response, ParseCallback callback) {
        // A null response and a missing or non-array "result" give the same error message. In
        // either case parse returns before any model is built.
        if (response == null || response.optJSONArray("result") == null) {
            callback.onParsingError("Response object is null");
            return;
        }
        JSONArray result = response.optJSONArray("result");
        ArrayList frames = new ArrayList();
        for (int i = 0; i < result.length(); i++) {
            JSONObject item = result.optJSONObject(i);
            // Entries that are not objects are skipped, so the list can be shorter than the array.
            // For example, [obj, 5, obj] gives two models.
            if (item == null) {
                continue;
            }
            MyBumpieLandingModel model = new MyBumpieLandingModel();
            // A missing key becomes an empty string through optString, and a missing
            // isBumpieUploaded becomes 0.
            model.setWeek(item.optString("weekNumber"));
            model.setStartWeekDate(item.optString("startWeekDate"));
            model.setUploadedDate(item.optString("bumpieDate"));
            model.setFrameImage(item.optString("frameImage"));
            model.setFrameId(item.optString("frameId"));
            model.setMyBumpieId(item.optString("bumpieId"));
            model.setImageUrl(item.optString("imageUrl"));
            model.setIsBumpieUploaded(item.optInt("isBumpieUploaded", 0));
            frames.add(model);
        }
        // An empty "result" array still reaches onParsed, with an empty list.
        callback.onParsed(frames, response.optInt("currentWeek", -1));
    }

    public interface ParseCallback {
        void onParsed(ArrayList frameModels, int number);

        void onParsingError(String errorMsg);
    }
}
