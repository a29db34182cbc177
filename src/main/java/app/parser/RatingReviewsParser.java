/*
 * Converts a GetRatingReviewsResult response into a ReviewResponse holding a record count and a
 * list of ProductReviewModel entries, and reports it to RatingReviewsListener. A null or empty
 * response gives onError("Response is null"). If the result key is absent or is not an object,
 * neither callback runs. Exceptions during parsing, including any thrown from onSuccess since it
 * is called inside the try, reach onError with the exception's message, which may be null.
 */
package app.parser;

import app.model4.ProductReviewModel;
import app.model4.ReviewResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingReviewsParser {

    public void parse(JSONObject response, RatingReviewsListener listener) {
        if (response != null && response.length() > 0) {
            ProductReviewModel productReviewModel = null;
            ReviewResponse reviewResponse = new ReviewResponse();

            try {
                if (response.has("GetRatingReviewsResult")) {
                    JSONObject jGetRatingReviewsResult = response.optJSONObject("GetRatingReviewsResult");
                    // has() is also true for a JSON null value, so this null check is what keeps a
                    // null result from being used.
                    if (jGetRatingReviewsResult != null) {
                        // RecordCount is set only when present; otherwise the model keeps its own
                        // default.
                        if (jGetRatingReviewsResult.has("RecordCount"))
                            reviewResponse.setRecordCount(jGetRatingReviewsResult.optInt("RecordCount", 0));
                        // Without ReviewRated, the review list is never set, yet onSuccess still
                        // runs below.
                        if (jGetRatingReviewsResult.has("ReviewRated")) {
                            JSONArray jReviewRated = jGetRatingReviewsResult.optJSONArray("ReviewRated");
                            ArrayList<ProductReviewModel> arrReviewModels = new ArrayList<>();

                            if (jReviewRated != null) {
                                for (int i = 0; i < jReviewRated.length(); i++) {
                                    // get plus a cast throws ClassCastException when an entry is
                                    // not an object, including JSON null, so one bad entry aborts
                                    // the whole parse and reaches the generic catch.
                                    JSONObject object = (JSONObject) jReviewRated.get(i);
                                    // Empty objects are skipped, so the list can be shorter than
                                    // the array.
                                    if (object != null && object.length() > 0) {
                                        productReviewModel = new ProductReviewModel();
                                        productReviewModel.setColor(object.optString("Color", ""));
                                        productReviewModel.setDiscount(object.optDouble("Discount", 0.0));
                                        productReviewModel.setMrp(object.optDouble("MRP", 0.0));
                                        // Any non-zero OnSale counts as on sale: 0 or a missing
                                        // key gives false, while 1 or 2 gives true.
                                        if (object.optInt("OnSale", 0) == 0) {
                                            productReviewModel.setOnSale(false);
                                        } else {
                                            productReviewModel.setOnSale(true);
                                        }
                                        productReviewModel.setProductDesc(object.optString("ProductDesc", ""));
                                        productReviewModel.setProductFullDesc(object.optString("ProductFullDesc", ""));
                                        // ProductID is kept as a string and defaults to "0" when
                                        // missing.
                                        productReviewModel.setProductId("" + object.optString("ProductID", "0"));
                                        productReviewModel.setProductName(object.optString("ProductName", ""));
                                        productReviewModel.setProductUrl(object.optString("ProductURL", ""));
                                        productReviewModel.setReviewId(object.optDouble("ReviewId", 0.0));
                                        productReviewModel.setSize(object.optString("Size", ""));
                                        productReviewModel.setSubCatId(object.optInt("SubCatID", 0));
                                        productReviewModel.setFcresponse(object.optString("fcresponse", ""));
                                        productReviewModel.setImages(object.optString("images", ""));
                                        // rating is read as a double and narrowed to float for the
                                        // model.
                                        productReviewModel.setRatings((float) object.optDouble("rating", 0.0));
                                        productReviewModel.setIsApproved(object.optInt("isapproved", 0));
                                        productReviewModel.setResponseDate(object.optString("responsedate", ""));
                                        productReviewModel.setReviewData(object.optString("reviewdata", ""));
                                        productReviewModel.setReviewTitle(object.optString("reviewtitle", ""));
                                        productReviewModel.setStock(object.optInt("stock", 0));
                                        productReviewModel.setUserName(object.optString("username", ""));

                                        // optString without a default returns "" for a missing
                                        // key, so only the text "1" sets the edit flag; "0",
                                        // "true" or an absent key all give false.
                                        if (object.optString("ispreorder").equalsIgnoreCase("1")) {
                                            productReviewModel.setIsReviewEdit(true);
                                        } else {
                                            productReviewModel.setIsReviewEdit(false);
                                        }

                                        arrReviewModels.add(productReviewModel);
                                    }
                                }
                                // The list is set even when it is empty, so callers get an empty
                                // list rather than none whenever ReviewRated was an array.
                                reviewResponse.setReviewModels(arrReviewModels);
                            }
                        }
                        // Called once per parse, after RecordCount and the list have been filled.
                        listener.onSuccess(reviewResponse);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onError(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(e.getMessage());
            }
        } else {
            listener.onError("Response is null");
        }
    }

    public interface RatingReviewsListener {
        void onSuccess(ReviewResponse response);

        void onError(String msg);
    }
}
