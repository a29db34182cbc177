/*
 * Pairs a record count with a raw list of review entries. The list starts empty rather than null,
 * and the count is stored separately from the list size, so the two agree only when callers set
 * both.
 */
package app.model4;

import java.util.ArrayList;

public class ReviewResponse {

    int recordCount = 0;
    ArrayList reviewModels = new ArrayList();

    public ArrayList getReviewModels() {
        return reviewModels;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setReviewModels(ArrayList reviewModels) {
        this.reviewModels = reviewModels;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    @Override
    public String toString() {
        return "MyReivewModel{" +
                "recordCount=" + recordCount +
                ", arrProductReviewModel=" + reviewModels +
                '}';
    }
}
