/*
 * Looks up the user's review of one product by paging through all of the user's rated reviews.
 * load() resets the state and calls requestPage(), which posts the stored ftk and current page
 * number. Each answer is filtered by ProductID. If a non-empty page holds no match and more
 * records remain, the next page is requested, so one load may run several round trips before the
 * callback fires. productId, ftk, pageNo and callback are shared across those pages.
 */
package z4;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import f5.ProductInfo;

/**
 * Loads the signed-in user's own review of one product: the user's posted reviews (the same
 * request as the my-reviews screen) filtered to that product.
 */
public class ReviewsLoader implements RequestCallback {

    public interface Callback {
        void onError(String errorMessage);

        void onLoaded(ArrayList<ProductInfo> reviews);
    }

    private String productId;
    private Callback callback;
    private String ftk;
    /**
     * The page being fetched; it starts at 1 and grows only inside onRequestSuccess.
     */
    private int pageNo;

    public void load(String productId, String userId, String ftk, Callback callback) {
        this.productId = productId;
        this.callback = callback;
        this.ftk = ftk;
        // Reset here so a reused loader searches again from the first page.
        this.pageNo = 1;
        requestPage();
    }

    private void requestPage() {
        JSONObject body = new JSONObject();
        try {
            body.put("ftk", ftk);
            body.put("notrated", 0);
            body.put("pgno", pageNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method value 1 is Volley's POST; the answer comes back to onRequestSuccess.
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getRatingReviewsByUserUrl(), body, this, null, null, "ReviewsLoader");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject result = ((JSONObject) object).optJSONObject("GetRatingReviewsResult");
        JSONArray rated = result == null ? null : result.optJSONArray("ReviewRated");
        // With no "ReviewRated" array, the first page reports an error, while a later page means
        // the search ran out, so an empty list is delivered.
        if (rated == null) {
            if (pageNo > 1) {
                callback.onLoaded(new ArrayList<ProductInfo>());
                return;
            }
            callback.onError("GetRatingReviewsResult:null");
            return;
        }
        ArrayList<ProductInfo> reviews = new ArrayList<>();
        for (int i = 0; i < rated.length(); i++) {
            JSONObject review = rated.optJSONObject(i);
            if (review != null && review.optString("ProductID").equals(productId)) {
                // A missing or non-numeric rating becomes 0.
                reviews.add(new ProductInfo(review.optString("username"), review.optString("reviewtitle"), review.optString("reviewdata"), review.optDouble("rating", 0)));
            }
        }
        // Assumes ten records per page. For example, with RecordCount 25 and no match: page 1
        // gives 10 < 25, so page 2 is fetched; page 2 gives 20 < 25, so page 3; page 3 gives 30,
        // which is not below 25, so an empty list is delivered. An empty page also stops the
        // search.
        if (reviews.isEmpty() && rated.length() > 0 && pageNo * 10 < result.optInt("RecordCount")) {
            pageNo++;
            requestPage();
            return;
        }
        callback.onLoaded(reviews);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The error code is dropped; the callback gets only the message.
        callback.onError(errorMessage);
    }
}
