/*
 * Keeps its own list of the reviews, so later changes to the caller's list don't show until
 * updateReviews replaces the contents. Each row inflates customer_review_row once, then fills the
 * stars, title, text, reviewer and date from a CustomerReview.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

import fc.admin.fcexpressadmin.R;
import models.CustomerReview;

/**
 * The rows of a product's customer reviews: stars, title, text, reviewer and date.
 */
public class CustomerReviewAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList reviews = new ArrayList();

    public CustomerReviewAdapter(Context context, ArrayList reviews) {
        this.context = context;
        // The list passed in must be non-null; addAll throws NullPointerException on null.
        this.reviews.addAll(reviews);
    }

    /** Shows the given reviews in place of the current ones. */
    public void updateReviews(ArrayList newReviews) {
        // Clear then addAll keeps the same list object while replacing everything in it.
        reviews.clear();
        reviews.addAll(newReviews);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A row is inflated only when none is recycled; every field is then set on each bind, so
        // nothing is left over from an earlier review.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.customer_review_row, parent, false);
        }
        CustomerReview review = (CustomerReview) reviews.get(position);
        ((RatingBar) row.findViewById(R.id.rbReviewRating)).setRating(review.getRating());
        ((TextView) row.findViewById(R.id.tvReviewTitle)).setText(review.getTitle());
        ((TextView) row.findViewById(R.id.tvReviewText)).setText(review.getText());
        ((TextView) row.findViewById(R.id.tvReviewUser)).setText(review.getUserName());
        ((TextView) row.findViewById(R.id.tvReviewDate)).setText(review.getDate());
        return row;
    }
}
