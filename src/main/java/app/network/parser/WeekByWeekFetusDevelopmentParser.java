/*
 * Reads a week-by-week fetus-development response into one WeekByWeekFetusDevelopmentModel,
 * holding the current and total week plus per-week image and scan entries, then passes it to
 * Listener. A null response and a "msg" other than "1" both go to onError, with code 20 and the
 * same message. Nothing here is caught, so malformed content throws to the caller instead of
 * reaching the listener.
 */
package app.network.parser;

import eltalia.parenting.network.model.week_by_week_fetus_development.WeekByWeekFetusDevelopmentModel;
import eltalia.parenting.network.model.week_by_week_fetus_development.WeekImagesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekByWeekFetusDevelopmentParser {

    private final String tag = "CysaVoFetusDevelopmentParser";

    public void parse(JSONObject jsonObject, Listener listener) {

        WeekByWeekFetusDevelopmentModel weekByWeekFetusDevelopmentModel = new WeekByWeekFetusDevelopmentModel();

        if (jsonObject != null) {
            String strMsg = jsonObject.optString("msg", "").trim();
            if (strMsg.equalsIgnoreCase("1")) {

                // optJSONObject gives null when "result" is missing or not an object, and the next
                // line reads from it, so "result" is required once "msg" is "1".
                JSONObject jsonObjectResult = jsonObject.optJSONObject("result");

                weekByWeekFetusDevelopmentModel.setCurrentWeek(jsonObjectResult.optInt("currentWeek", 0));
                weekByWeekFetusDevelopmentModel.setTotalWeek(jsonObjectResult.optInt("totalWeek",0));

                ArrayList<WeekImagesModel> arrayList = new ArrayList<>();
                JSONArray jsonArray = jsonObjectResult.optJSONArray("images");
                if (jsonArray != null) {
                    JSONObject jsonObjectImage;
                    WeekImagesModel model;
                    // The length is read once into n; each element must be an object, because
                    // optJSONObject returns null for anything else.
                    for (int i = 0, n = jsonArray.length(); i < n; i++) {
                        jsonObjectImage = jsonArray.optJSONObject(i);

                        model = new WeekImagesModel();
                        model.setImage(jsonObjectImage.optString("image"));
                        model.setImageWidth(jsonObjectImage.optInt("imageWidth"));
                        model.setImageHeight(jsonObjectImage.optInt("imageHeight"));
                        model.setScan2d(jsonObjectImage.optString("twodscan"));
                        model.setScan2dWidth(jsonObjectImage.optInt("twodscanWidth"));
                        model.setScan2dHeight(jsonObjectImage.optInt("twodscanHeight"));
                        model.setScan3d(jsonObjectImage.optString("threedscan"));
                        model.setScan3dWidth(jsonObjectImage.optInt("threedscanWidth"));
                        model.setScan3dHeight(jsonObjectImage.optInt("threedscanHeight"));
                        // A missing week defaults to 1, unlike the other numeric fields, which
                        // default to 0 through optInt.
                        model.setWeek(jsonObjectImage.optInt("week", 1));

                        arrayList.add(model);
                    }
                    // Set only when "images" is an array; otherwise the model keeps whatever list
                    // its class starts with, and the listener still receives it.
                    weekByWeekFetusDevelopmentModel.setWeekImagesList(arrayList);
                }
                listener.onWeekFetusDevelopmentParsed(weekByWeekFetusDevelopmentModel);

            } else {
                listener.onError(20, "CysaVoFetusDevelopmentParser Response is null");
            }
        } else {
            listener.onError(20, "CysaVoFetusDevelopmentParser Response is null");
        }
    }

    public interface Listener {
        void onWeekFetusDevelopmentParsed(WeekByWeekFetusDevelopmentModel weekByWeekFetusDevelopmentModel);

        void onError(int errorCode, String errorMessage);
    }
}
