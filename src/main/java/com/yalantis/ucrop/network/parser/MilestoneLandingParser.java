/*
 * Turns a milestone-landing JSON response into a list of MilestoneLandingModel objects and hands
 * it to a caller-supplied listener instead of returning it. The public entry walks the "result"
 * array and copies each entry's flat fields as strings. It passes each entry's "frameDetail" array
 * to the private helper, which builds the nested MilestoneModel list. A null response, a missing
 * array and any exception thrown while parsing all end in onParsingError, so nothing is thrown to
 * the caller.
 */
package com.yalantis.ucrop.network.parser;

import com.yalantis.ucrop.model.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MilestoneLandingParser {

    public interface IMilestoneLandingParser {
        void onParsingSuccess(ArrayList<MilestoneLandingModel> milestoneLandingModels);

        void onParsingError(String errorMsg);

    }

    /**
     * An empty "result" array still counts as success and delivers an empty list, while a missing
     * or non-array "result" is reported as an error. Because the listener calls sit inside the
     * try, an exception thrown by onParsingSuccess itself is also caught and reported through
     * onParsingError.
     */
    public static void parseMilestoneLandingData (JSONObject jsonObject, IMilestoneLandingParser iMileStoneLandingParser) {
        JSONObject tempObj;

        try {
            if (jsonObject != null) {
                ArrayList<MilestoneLandingModel> milestoneLandingModels = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("result");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast throws ClassCastException when an element is not an object,
                        // including JSON null; the generic catch turns that into an error callback
                        // and the partial list is dropped.
                        tempObj = (JSONObject) jsonArray.get(i);
                        MilestoneLandingModel milestoneLandingModel = new MilestoneLandingModel();

                        // Absent fields default to an empty string; numeric values come through as
                        // text, so an imageWidth of 640 is stored as "640".
                        milestoneLandingModel.setMemoryCaption(tempObj.optString("memoryCaption", ""));
                        milestoneLandingModel.setMemoryCreatorId(tempObj.optString("memoryCreatorId", ""));
                        milestoneLandingModel.setChildTag(tempObj.optString("childTag", ""));
                        milestoneLandingModel.setImageUrl(tempObj.optString("imageUrl", ""));
                        milestoneLandingModel.setImageWidth(tempObj.optString("imageWidth", ""));
                        milestoneLandingModel.setImageHeight(tempObj.optString("imageHeight", ""));
                        milestoneLandingModel.setUserGender(tempObj.optString("userGender", ""));
                        milestoneLandingModel.setMyself(tempObj.optString("myself", ""));
                        milestoneLandingModel.setUserPic(tempObj.optString("userPic", ""));
                        milestoneLandingModel.setUserName(tempObj.optString("userName", ""));
                        milestoneLandingModel.setTitle(tempObj.optString("title", ""));
                        milestoneLandingModel.setMilestoneCatId(tempObj.optString("milestoneCatId", ""));
                        milestoneLandingModel.setMilestoneFrameCount(tempObj.optString("totalFramesCount", ""));
                        // A missing "frameDetail" array is replaced by an empty one, giving an
                        // empty sub-list rather than null.
                        milestoneLandingModel.setMilestoneSubmodels(parseSubCatModel(tempObj.optJSONArray("frameDetail") != null ? tempObj.optJSONArray("frameDetail") : new JSONArray()));
                        milestoneLandingModels.add(milestoneLandingModel);
                    }

                    iMileStoneLandingParser.onParsingSuccess(milestoneLandingModels);
                } else {
                    iMileStoneLandingParser.onParsingError("Result is empty");
                }
            } else {
                iMileStoneLandingParser.onParsingError("Response object is null");
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            iMileStoneLandingParser.onParsingError("Error While parsing the response" + jsonException);
        } catch (Exception exception) {
            exception.printStackTrace();
            iMileStoneLandingParser.onParsingError("Error While parsing the response" + exception);
        }
    }

    /**
     * Builds one MilestoneModel per frame entry in array order. getJSONObject throws JSONException
     * for a non-object element, and that propagates to the caller's catch, failing the whole parse
     * rather than skipping one frame.
     */
    private static ArrayList<MilestoneModel> parseSubCatModel (JSONArray jsonArray) throws JSONException {
        ArrayList<MilestoneModel> milestoneModels = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            if (jsonObject != null) {
                MilestoneModel milestoneModel = new MilestoneModel();

                // The image key here is lowercase "imageurl", unlike "imageUrl" on the parent
                // entry.
                milestoneModel.setImageUrl(jsonObject.optString("imageurl", ""));
                milestoneModel.setFrameImage(jsonObject.optString("frameImage", ""));
                milestoneModel.setMilestoneId(jsonObject.optString("milestoneId"));
                milestoneModel.setFrameId(jsonObject.optString("frameId"));
                milestoneModel.setMilestoneSubCatId(jsonObject.optString("milestoneSubCatId", ""));
                milestoneModel.setMilestoneUploaded(jsonObject.optBoolean("isMilestoneUploaded", false));
                milestoneModel.setTitle(jsonObject.optString("frameTitle", ""));
                milestoneModels.add(milestoneModel);
            }
        }

        return milestoneModels;
    }
}
