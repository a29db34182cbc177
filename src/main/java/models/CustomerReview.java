/*
 * Reads one review from its JSON object. The product's total review count is not part of that
 * object and is passed in separately.
 */
package models;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One customer's review of a product, and the product's total number of reviews.
 */
public class CustomerReview implements Serializable {

    private final String userName;
    private final String title;
    private final String text;
    private final String date;
    private final float rating;
    /**
     * Copied as given, not parsed.
     */
    private final String totalReviews;

    public CustomerReview(JSONObject review, String totalReviews) {
        userName = review.optString("UserName");
        title = review.optString("ReviewTitle");
        text = review.optString("ReviewText");
        date = review.optString("ReviewDate");
        // A missing or non-numeric Rating gives 0; a Rating of 4.5 or "4.5" gives 4.5f.
        rating = (float) review.optDouble("Rating", 0);
        this.totalReviews = totalReviews;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public float getRating() {
        return rating;
    }

    public String getTotalReviews() {
        return totalReviews;
    }
}
