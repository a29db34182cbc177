/*
 * Walks the "result" array and builds one MilestoneLandingModel per entry, with its frames as a
 * list of MilestoneModel, then reports the whole list through the callback. A missing response or
 * result array gives an error before any parsing, and any JSONException abandons the walk, so a
 * partial list is never delivered.
 */
package parsers;

import eltalia.parenting.network.model.milestone.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a milestone response ("result": one entry per milestone category, each with its
 * "frameDetail" frames) into MilestoneLandingModel items. Each call ends in exactly one callback.
 */
public class MilestoneLandingParser {

    public interface ParsingCallback {
        void onParsingSuccess(ArrayList arrayList);

        void onParsingError(String error);
    }

    public static void parse(JSONObject response, ParsingCallback callback) {
        // A null response and a missing or non-array "result" are handled the same way; an empty
        // array still succeeds, with an empty list.
        JSONArray result = response == null ? null : response.optJSONArray("result");
        if (result == null) {
            callback.onParsingError("Result is empty");
            return;
        }
        ArrayList list = new ArrayList();
        try {
            for (int i = 0; i < result.length(); i++) {
                // getJSONObject throws when an entry is not an object, and that ends the whole
                // parse in onParsingError.
                JSONObject item = result.getJSONObject(i);
                MilestoneLandingModel category = new MilestoneLandingModel();
                category.setTitle(item.optString("title", ""));
                category.setMilestoneCatId(item.optString("milestoneCatId", ""));
                category.setImageUrl(item.optString("imageUrl", ""));
                ArrayList<MilestoneModel> frames = new ArrayList<>();
                JSONArray frameArray = item.optJSONArray("frameDetail");
                // A category without a "frameDetail" array gets an empty frame list rather than
                // null.
                for (int k = 0; frameArray != null && k < frameArray.length(); k++) {
                    JSONObject frameObject = frameArray.getJSONObject(k);
                    MilestoneModel frame = new MilestoneModel();
                    frame.setImageUrl(frameObject.optString("imageurl", ""));
                    frame.setFrameImage(frameObject.optString("frameImage", ""));
                    // milestoneId and frameId use optString without a default, so a missing key
                    // gives an empty string, as the other fields do.
                    frame.setMilestoneId(frameObject.optString("milestoneId"));
                    frame.setFrameId(frameObject.optString("frameId"));
                    frame.setMilestoneSubCatId(frameObject.optString("milestoneSubCatId", ""));
                    frame.setMilestoneUploaded(frameObject.optBoolean("isMilestoneUploaded", false));
                    frame.setTitle(frameObject.optString("frameTitle", ""));
                    frames.add(frame);
                }
                category.setMilestoneSubmodels(frames);
                list.add(category);
            }
        } catch (JSONException e) {
            callback.onParsingError("Error While parsing the response" + e);
            return;
        }
        callback.onParsingSuccess(list);
    }
}
