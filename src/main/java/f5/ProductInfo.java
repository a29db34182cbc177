package f5;

/**
 * A review the user already wrote for a product: name shown, title, text and star rating.
 */
public class ProductInfo {

    private final String reviewerName;
    private final String reviewTitle;
    private final String reviewText;
    private final double rating;

    public ProductInfo(String reviewerName, String reviewTitle, String reviewText, double rating) {
        this.reviewerName = reviewerName;
        this.reviewTitle = reviewTitle;
        this.reviewText = reviewText;
        this.rating = rating;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public String getReviewText() {
        return reviewText;
    }

    public double getRating() {
        return rating;
    }
}
