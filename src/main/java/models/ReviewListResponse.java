package models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A product's reviews with the signed-in user's own rating of it (RatingCount, stars) and the
 * state of the user's review.
 */
public class ReviewListResponse {

    public enum ReviewStatus {
        APPROVED, MODERATION, NOT_SUBMITTED, REJECTED
    }

    private final ArrayList<CustomerReview> reviewList = new ArrayList<>();
    private final String ratingCount;
    private ReviewStatus reviewStatus = ReviewStatus.NOT_SUBMITTED;

    /** {"RatingCount", "ReviewStatus", "TotalReviews", "Reviews": [{UserName, ReviewTitle, ReviewText, ReviewDate, Rating}]} */
    public ReviewListResponse(JSONObject response) {
        ratingCount = response.optString("RatingCount", "0");
        try {
            reviewStatus = ReviewStatus.valueOf(response.optString("ReviewStatus"));
        } catch (IllegalArgumentException e) {
            // No review of the user: only a rating, or nothing.
        }
        JSONArray reviews = response.optJSONArray("Reviews");
        for (int i = 0; reviews != null && i < reviews.length(); i++) {
            if (reviews.optJSONObject(i) != null) {
                reviewList.add(new CustomerReview(reviews.optJSONObject(i), response.optString("TotalReviews")));
            }
        }
    }

    public ArrayList<CustomerReview> getReviewList() {
        return reviewList;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public ReviewStatus getReviewStatus() {
        return reviewStatus;
    }
}
