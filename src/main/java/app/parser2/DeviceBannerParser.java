package app.parser2;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import homebanner.HomeBannerModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Will parse the Banner response of the Network call and prepare an ArrayList.
 */
public class DeviceBannerParser {
    private Callback2 callback;

    /**
     * Parsing runs inside the constructor, so the callback fires before the constructor returns.
     */
    public DeviceBannerParser(JSONObject response, Callback2 callback) {
        this.callback = callback;
        parseBanners(response);
    }

    /**
     * Will parse the JSONObject and prepare an ArrayList of Banner objects.
     *
     * @param jSonObject will contain the JSONObject response from the network.
     */
    private void parseBanners(JSONObject jSonObject) {
        ArrayList<HomeBannerModel> homeBannerModels = new ArrayList<>();
        // The response must not be null, because optJSONArray is called on it directly.
        JSONArray jSonArray = jSonObject.optJSONArray("DeviceBannerList");

        if (jSonArray != null && jSonArray.length() > 0) {
            for (int count = 0; count < jSonArray.length(); count++) {
                try {
                    JSONObject bodyJsonObject = jSonArray.getJSONObject(count);
                    HomeBannerModel homeBannerModel = new HomeBannerModel();

                    // A banner without AppUrl is not added and is reported with onError(101). The
                    // loop then continues.
                    if (bodyJsonObject.has("AppUrl")) {
                        homeBannerModel.setBannerImage(bodyJsonObject.optString("Image"));
                        homeBannerModel.setImageUrl(bodyJsonObject.optString("ImageUrl"));

                        // Size defaults are strings: 300 high by 720 wide when the banner omits
                        // them.
                        homeBannerModel.setImageHeight(bodyJsonObject.optString("imageHeight", "300"));
                        homeBannerModel.setImageWidth(bodyJsonObject.optString("imageWidth", "720"));


                        // getJSONArray throws when AppUrl is not an array. That banner is then
                        // dropped with onError(116).
                        JSONArray jSonArrayRequestURL = bodyJsonObject.getJSONArray("AppUrl");
                        if (jSonArrayRequestURL.length() == 0) {
                            homeBannerModel.setPageTypeModel(null);
                        } else {
                            JSONObject urlObject = jSonArrayRequestURL.getJSONObject(0);

                            NotificationParser parser = new NotificationParser();
                            PageTypeModel2 pageTypeModel = parser.parseNotification(urlObject);

                            homeBannerModel.setPageTypeModel(pageTypeModel);
                        }
                        homeBannerModels.add(homeBannerModel);
                    } else {
                        callback.onError(101);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(116);
                }
            }
            // onSuccess always follows, even after per-banner errors. A callback may get several
            // onError calls and then one onSuccess.
            callback.onSuccess(homeBannerModels);
        } else {
            // A missing or empty banner list still succeeds, with an empty list.
            callback.onSuccess(homeBannerModels);
        }
    }


    /**
     * The call back interface will act as the call back for upper layers.
     */
    public interface Callback2 {

        /**
         * @param homeBannerModels will contain the parsed banners.
         */
        void onSuccess(ArrayList<HomeBannerModel> homeBannerModels);

        /**
         * @param code will contain the error code.
         */
        void onError(int code);
    }
}
