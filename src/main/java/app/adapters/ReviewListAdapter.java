/*
 * Backs a RecyclerView of the user's product reviews: each ProductReviewModel in the adapter's
 * list becomes a review_list_item row, and the row handles rating, writing, submitting, discarding
 * and deleting in place. Binding runs through bindReview, which fills product details, the rating
 * bar, badge, helpful count, the edit form and the moderation state of a submitted review. User
 * input flows back into the same model objects, through TextWatchers on the three inputs and
 * through RatingChangeListener, and the request helpers post ratings, reviews and deletions to the
 * server. Results reach the host through ReviewActionListener, and the PostStatus given at
 * construction decides whether saves are reported.
 */
package app.adapters;

import api.request.ProductRatingHelper;
import api.request.ProductReviewHelper;
import api.request.ReviewDeleteRequestHelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.AnalyticsEvents2;
import app.config4.AppConstants;
import app.config4.OrderFeedbackType;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.model4.ProductReviewModel;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ReviewTrackingUtils;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.view.CustomRatingBar;

import java.util.ArrayList;

public class ReviewListAdapter extends RecyclerView.Adapter {
    private boolean isLoading = false;
    private Context context;
    /**
     * List filter this adapter was created for. Only when it is PENDING do a saved rating, a
     * submitted review or a discarded form after a rating change call onReviewSaved.
     */
    private AppConstants.PostStatus reviewStatus;

    /**
     * Raw list holding ProductReviewModel items, so every read casts. Rows look items up by
     * adapter position, which makes the order here the display order. addReviews appends to it and
     * clearReviews empties it.
     */
    private ArrayList reviews = new ArrayList();
    private ReviewActionListener listener;

    /**
     * Callbacks to the host screen. onReviewSaved and onReviewDeleted let it reload the list.
     * onWriteReview, onProductClicked and onProductDetailsOpened hand navigation to it.
     */
    public interface ReviewActionListener {
        void onReviewSaved();

        void onReviewDeleted();

        void onWriteReview();

        void onProductClicked(String pId);

        void onProductDetailsOpened();
    }


    /**
     * Handles a rating bar change for one row. When online it submits the new rating at once; when
     * offline it puts the bar back to the model's rating. A new instance is attached on every
     * bind, so holder is the row that fired the change.
     */
    class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        ProductReviewModel review = null;
        ReviewListAdapter.ReviewViewHolder holder;

        public RatingChangeListener(ReviewListAdapter.ReviewViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            holder.ratingErrorText.setVisibility(View.GONE);

            // The model is looked up by the holder's adapter position at change time, not at bind
            // time, so the rating goes to the item this recycled row shows now.
            review = (ProductReviewModel) reviews.get(holder.getAdapterPosition());
            if (AppUtils.isNetworkConnected(context)) {
                // The model is updated before the request, so a rebind while the request is in
                // flight already shows the new value.
                review.setRatings(rating);

                // Show the rating section in place of the rating bar for a few seconds
                holder.ratingSection.setVisibility(View.VISIBLE);
                holder.ratingBar.setVisibility(View.GONE);

                // A Handler created here posts to the thread that fired the change, the UI thread,
                // so the restore after 3000 ms may touch views. It runs even if the row has been
                // rebound to another item in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.ratingSection.setVisibility(View.GONE);
                        holder.ratingBar.setVisibility(View.VISIBLE);

                    }
                }, 3000);


                // confirmDelete reads this flag. If the user discards the form after rating, it
                // decides whether to report a save or, when offline, reset the rating to 0.
                review.setIsRatingchanged(true);
                // Only the whole-star part is sent, as text: a change to 3.5 is posted as "3".
                // onResult ignores the boolean it receives, so it runs the same for true and
                // false; onError does nothing.
                new ProductRatingHelper(new ProductRatingHelper.RatingListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult(boolean response) {
                        // While the write form is open the save is not reported yet. confirmDelete
                        // reports it if the form is discarded, and submitReview reports it if the
                        // full review goes through.
                        if (review.isReviewFormOpen() == false) {
                            if (reviewStatus == AppConstants.PostStatus.PENDING) {
                                listener.onReviewSaved();
                            }
                        }
                        // Tracking reads the rating back from the bar and truncates it, so 4.5 is
                        // tracked as 4.
                        int ratings = (int) holder.ratingBar.getRating();
                        ReviewTrackingUtils.trackRatingSubmitted(false, review.getProductId(), "", review.getSubCatId() + "", "", ratings + "", "my_reviews");

                        // Sends the product review event with the bar rating cast to long and the
                        // body input's current text. The flag passed here is true, where
                        // submitReview passes false.
                        AnalyticsEvents2.sendProductReview(context, review.getProductId(), review.getProductName(), "",
                                review.getSubCatId() + "", "", (long) holder.ratingBar.getRating(), holder.bodyInput.getText().toString(),
                                ShoppingUrls.buildThumbUrl(review.getProductId(), false),
                                review.getMrp(),
                                true, holder.ratingBar.getNumStars());
                    }


                    @Override
                    public void onError(String error) {

                    }
                }).submitRating(context, review.getProductId(), UserProfileManager.getInstance(context).getUserId(), (int) rating + "",

                        UserProfileManager.getInstance(context).getAuth());


            } else {
                DialogUtils.showNoConnectionDialog(context);
                // The listener is detached before the model's rating is restored. Otherwise
                // setRating would call onRatingChanged again and loop back into this branch. The
                // same instance is then reattached.
                holder.ratingBar.setOnRatingBarChangeListener(null);
                holder.ratingBar.setRating(review.getRatings());
                holder.ratingBar.setOnRatingBarChangeListener(this);
            }


        }
    }

    /**
     * Keeps the host listener and the post status for later callbacks. The list starts empty until
     * addReviews is called.
     */
    public ReviewListAdapter(Context context, AppConstants.PostStatus postStatus, ReviewListAdapter.ReviewActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.reviewStatus = postStatus;
    }

    /**
     * Fills one row from the model at the holder's adapter position; the position argument is not
     * read. The steps run in order, and later ones can override earlier visibility. For example,
     * bindReviewText runs last and hides writeReviewButton whenever review text exists, even if
     * the form block has just shown it.
     */
    public void bindReview(ReviewListAdapter.ReviewViewHolder holder, int position) {

        final ProductReviewModel review = (ProductReviewModel) reviews.get(holder.getAdapterPosition());

        holder.productTitleText.setText(review.getProductName());
        holder.productSubtitleText.setText(review.getProductDesc());
        holder.productPriceText.setText("\u20b9 " + review.getMrp());

        // The rating is set while no listener is attached, so binding never triggers a rating
        // submission. A fresh RatingChangeListener is attached afterwards.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        holder.ratingBar.setRating(review.getRatings());
        holder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(holder));
        // Undoes the bar-to-summary swap in case this recycled row was bound inside the 3 second
        // window.
        showRatingBar(holder);


        setBadgeColor(holder, review.getColor());
        // The helpful count text is taken from the model's getSize value.
        bindHelpfulCount(holder, review.getSize());

        String url;
        url = ShoppingUrls.getInstance().getTrimmedThumbUrl(review.getProductId());
        ImageLoader.loadImage(context, url, holder.productImage, R.drawable.download_placeholder, TrackingScreen.CART, "ProductReviewListAdapter");


        // An item in stock hides the bottom divider and the rating label. A stock of 0 or below
        // shows them.
        if (review.getStock() > 0) {
            holder.bottomDivider.setVisibility(View.GONE);
            holder.ratingLabelText.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.ratingLabelText.setVisibility(View.VISIBLE);
        }


        // States 0 and 2 hide the published date and 1 shows it. Any other value leaves what the
        // recycled row already had. bindReviewText sets it again when review text exists.
        if (review.getIsApproved() == 0) {
            holder.publishedDateText.setVisibility(View.GONE);
        } else if (review.getIsApproved() == 1) {
            holder.publishedDateText.setVisibility(View.VISIBLE);
        } else if (review.getIsApproved() == 2) {
            holder.publishedDateText.setVisibility(View.GONE);
        }

        if (review.isReviewEdit()) {
            holder.userImage.setVisibility(View.VISIBLE);
        } else {
            holder.userImage.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind, so the position they capture is the one from this
        // bind.
        bindClickListeners(holder, holder.getAdapterPosition());

        // An open form refills its inputs from the model's edit fields, so text typed before the
        // row scrolled away comes back.
        if (review.isReviewFormOpen()) {
            holder.editSection.setVisibility(View.VISIBLE);
            holder.writeReviewButton.setVisibility(View.GONE);
            fillEditFields(holder, holder.getAdapterPosition());

        } else {
            holder.writeReviewButton.setVisibility(View.VISIBLE);
            holder.editSection.setVisibility(View.GONE);
        }

        // Both status labels start hidden. bindReviewText shows one of them for approval states 0
        // and 2.
        hideFirstExtra(holder);
        hideSecondExtra(holder);
        bindReviewText(holder, review);
    }

    private void hideFirstExtra(ReviewListAdapter.ReviewViewHolder holder) {
        holder.statusTextOne.setVisibility(View.GONE);
    }

    private void hideSecondExtra(ReviewListAdapter.ReviewViewHolder holder) {
        holder.statusTextTwo.setVisibility(View.GONE);
    }

    /**
     * The submitted review is shown only when its text is non-blank after trimming. Null or
     * whitespace-only text hides the review section.
     */
    private void bindReviewText(ReviewViewHolder holder, ProductReviewModel review) {
        String reviewText = review.getReviewData() != null ? review.getReviewData().trim() : null;
        if (reviewText != null && reviewText.length() > 0) {
            holder.reviewSection.setVisibility(View.VISIBLE);
            holder.writeReviewButton.setVisibility(View.GONE);
            holder.reviewTitleText.setText(review.getReviewTitle());
            holder.reviewBodyText.setText("view less");
            // The line limit is lifted before the text is set, so the full text lays out and its
            // real line count can be measured.
            holder.reviewBodyText.setMaxLines(Integer.MAX_VALUE);
            holder.reviewBodyText.setText(reviewText);
            // Posted 100 ms later so the TextView has laid out and getLineCount is valid. Reviews
            // over 2 lines get a toggle whose state comes from the model's expanded flag. For
            // example, a 5-line review that is not expanded is cut to 2 lines and labelled "view
            // more".
            holder.reviewBodyText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.reviewBodyText.getLineCount() > 2) {

                        if (review.isExpanded()) {
                            holder.expandToggleText.setText("view less");
                            holder.reviewBodyText.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            holder.expandToggleText.setText("view more");
                            holder.reviewBodyText.setMaxLines(2);
                        }
                        holder.expandToggleText.setVisibility(View.VISIBLE);
                    } else {
                        holder.expandToggleText.setVisibility(View.GONE);
                    }
                }
            }, 100);

            // The approval state picks the row footer. 0 shows the first status label without
            // action links. 1 shows the publish date, the response date and the action links. 2
            // shows the second status label without actions. Other values change none of these
            // views.
            switch (review.getIsApproved()) {
                case 0:
                    holder.actionSection.setVisibility(View.GONE);
                    holder.statusTextOne.setVisibility(View.VISIBLE);
                    holder.publishedDateText.setVisibility(View.GONE);
                    holder.statusTextTwo.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.reviewSection.setVisibility(View.VISIBLE);
                    holder.publishedDateText.setVisibility(View.VISIBLE);
                    holder.actionSection.setVisibility(View.VISIBLE);
                    holder.publishedOnText.setText("Published On: " + review.getResponseDate());
                    holder.statusTextOne.setVisibility(View.GONE);
                    holder.publishedDateText.setVisibility(View.VISIBLE);
                    holder.statusTextTwo.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.actionSection.setVisibility(View.GONE);
                    holder.statusTextOne.setVisibility(View.GONE);
                    holder.publishedDateText.setVisibility(View.GONE);
                    holder.statusTextTwo.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            holder.reviewSection.setVisibility(View.GONE);
        }
    }

    /**
     * Refills the inputs from the model's edit fields. The pairing matches the TextWatchers:
     * titleInput goes with editName and nameInput with editReviewTitle. Setting the text fires
     * those watchers, which write the same values back.
     */
    private void fillEditFields(ReviewViewHolder holder, int adapterPosition) {
        ProductReviewModel review = (ProductReviewModel) reviews.get(adapterPosition);
        holder.titleInput.setText(review.getEditName());
        holder.nameInput.setText(review.getEditReviewTitle());
        holder.bodyInput.setText(review.getEditReview());
    }

    /**
     * Shows the count only when the text is non-blank and, after trimming, is not "0" or "zero" in
     * any letter case; " 0 " hides it. The count and badge labels go INVISIBLE, so they keep their
     * space, while the section itself goes GONE.
     */
    private void bindHelpfulCount(ReviewListAdapter.ReviewViewHolder holder, String s) {
        if (s != null && s.trim().length() > 0 && (!s.trim().equalsIgnoreCase("zero") && !s.trim().equalsIgnoreCase("0"))) {
            holder.helpfulCountText.setText(s);
            holder.helpfulCountText.setVisibility(View.VISIBLE);
            holder.badgeCountText.setVisibility(View.VISIBLE);
            holder.helpfulSection.setVisibility(View.VISIBLE);
        } else {
            holder.helpfulCountText.setVisibility(View.INVISIBLE);
            holder.badgeCountText.setVisibility(View.INVISIBLE);
            holder.helpfulSection.setVisibility(View.GONE);
        }
    }


    /**
     * Default state of a freshly bound row: the interactive bar is shown and the temporary rating
     * section is hidden.
     */
    private void showRatingBar(ReviewListAdapter.ReviewViewHolder holder) {
        holder.ratingBar.setVisibility(View.VISIBLE);
        holder.ratingSection.setVisibility(View.GONE);
    }

    /**
     * Colours the divider with the model's hex colour after prefixing '#': "FF5722" becomes
     * "#FF5722". Color.parseColor throws IllegalArgumentException on text it cannot parse. In that
     * case, and for a null or blank colour, the badge is hidden and the divider becomes invisible.
     */
    private void setBadgeColor(ReviewListAdapter.ReviewViewHolder holder, String color) {
        holder.badgeText.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
        holder.badgeSection.setVisibility(View.VISIBLE);
        if (color != null && color.trim().length() > 0) {
            try {
                holder.divider.setBackgroundColor(Color.parseColor("#" + color));
                holder.divider.setVisibility(View.VISIBLE);
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeSection.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.divider.setVisibility(View.INVISIBLE);
                holder.badgeText.setVisibility(View.INVISIBLE);
                holder.badgeSection.setVisibility(View.GONE);
            }
        } else {
            holder.divider.setVisibility(View.INVISIBLE);
            holder.badgeText.setVisibility(View.INVISIBLE);
            holder.badgeSection.setVisibility(View.GONE);
        }
    }


    @Override
    public ReviewListAdapter.ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets the right layout params. attachToRoot is false
        // because RecyclerView attaches rows itself.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.review_list_item, parent, false);

        return new ReviewListAdapter.ReviewViewHolder(view);
    }

    /**
     * Appends to the current list rather than replacing it, so successive calls add up.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void addReviews(ArrayList reviews) {
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReview((ReviewListAdapter.ReviewViewHolder) holder, position);
    }

    /**
     * Looks up each row view once and installs the input watchers. As an inner class it reads the
     * adapter's context and reviews list.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage, userImage;
        TextView userNameText, userLocationText;
        TextView productTitleText, productSubtitleText, productPriceText;
        TextView helpfulCountText, productCodeText;
        LinearLayout ratingSection;

        TextView writeReviewButton, publishedDateText;

        TextView titleErrorText, ratingErrorText, nameErrorText, bodyErrorText, readMoreLink, editLink, deleteLink;

        TextView reviewTitleText, reviewBodyText, expandToggleText, publishedOnText,
                statusTextOne, statusTextTwo;
        View divider;
        CustomRatingBar ratingBar;
        LinearLayout editSection, reviewSection;
        EditText nameInput, bodyInput, titleInput;
        LinearLayout actionSection;
        TextView badgeText, badgeCountText;
        LinearLayout badgeSection;
        LinearLayout helpfulSection;
        View bottomDivider;
        TextView ratingLabelText;


        public ReviewViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.img_product);
            userImage = (ImageView) itemView.findViewById(R.id.img_user_image);
            userNameText = (TextView) itemView.findViewById(R.id.txt_user_name);
            userLocationText = (TextView) itemView.findViewById(R.id.txt_user_location);
            productTitleText = (TextView) itemView.findViewById(R.id.txt_product_title);
            productSubtitleText = (TextView) itemView.findViewById(R.id.txt_product_subtitle);
            productPriceText = (TextView) itemView.findViewById(R.id.txt_product_price);
            helpfulCountText = (TextView) itemView.findViewById(R.id.txt_helpful_count);
            productCodeText = (TextView) itemView.findViewById(R.id.txt_product_code);

            ratingSection = (LinearLayout) itemView.findViewById(R.id.ll_rating_section);
            writeReviewButton = (TextView) itemView.findViewById(R.id.txt_write_review);
            publishedDateText = (TextView) itemView.findViewById(R.id.txt_published_date);
            titleErrorText = (TextView) itemView.findViewById(R.id.txt_title_error);
            ratingErrorText = (TextView) itemView.findViewById(R.id.txt_rating_error);
            nameErrorText = (TextView) itemView.findViewById(R.id.txt_name_error);
            bodyErrorText = (TextView) itemView.findViewById(R.id.txt_body_error);
            readMoreLink = (TextView) itemView.findViewById(R.id.txt_read_more);
            editLink = (TextView) itemView.findViewById(R.id.txt_edit);
            deleteLink = (TextView) itemView.findViewById(R.id.txt_delete);
            reviewTitleText = (TextView) itemView.findViewById(R.id.txt_review_title);
            reviewBodyText = (TextView) itemView.findViewById(R.id.txt_review_body);
            expandToggleText = (TextView) itemView.findViewById(R.id.txt_read_more_toggle);
            publishedOnText = (TextView) itemView.findViewById(R.id.txt_published_on);
            statusTextOne = (TextView) itemView.findViewById(R.id.txt_approved_status_1);
            statusTextTwo = (TextView) itemView.findViewById(R.id.txt_approved_status_2);
            divider = itemView.findViewById(R.id.v_divider);
            ratingBar = (CustomRatingBar) itemView.findViewById(R.id.ratingBar_product);
            editSection = (LinearLayout) itemView.findViewById(R.id.ll_edit_section);
            reviewSection = (LinearLayout) itemView.findViewById(R.id.ll_review_section);
            nameInput = (EditText) itemView.findViewById(R.id.edt_name);
            bodyInput = (EditText) itemView.findViewById(R.id.edt_body);
            titleInput = (EditText) itemView.findViewById(R.id.edt_title);
            actionSection = (LinearLayout) itemView.findViewById(R.id.ll_action_section);
            badgeText = (TextView) itemView.findViewById(R.id.txt_product_badge);
            badgeCountText = (TextView) itemView.findViewById(R.id.txt_badge_count);
            badgeSection = (LinearLayout) itemView.findViewById(R.id.ll_badge);
            helpfulSection = (LinearLayout) itemView.findViewById(R.id.ll_helpful);

            bottomDivider = itemView.findViewById(R.id.v_bottom_div);
            ratingLabelText = (TextView) itemView.findViewById(R.id.txt_rating_label);


            // The product image and the bottom divider are sized by the same ratios. The label
            // width copied next depends on this call having already set the divider's layout
            // params.
            LayoutUtils.setWidthAndHeightByRatio(context, productImage, 3.2f, 0.82644f);
            LayoutUtils.setWidthAndHeightByRatio(context, bottomDivider, 3.2f, 0.82644f);

            ViewGroup.LayoutParams layoutParams = bottomDivider.getLayoutParams();
            ratingLabelText.setWidth(layoutParams.width);

            // Underlines the whole of the link's existing text.
            SpannableString content = new SpannableString(readMoreLink.getText().toString());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            readMoreLink.setText(content);


            // Each watcher stores typed text in the model at the row's current adapter position.
            // Edits therefore survive recycling, and submitReview can send them from the model.
            // The watchers also fire on programmatic setText.
            nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ProductReviewModel review = (ProductReviewModel) reviews.get(getAdapterPosition());
                    review.setEditReviewTitle(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            titleInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ProductReviewModel review = (ProductReviewModel) reviews.get(getAdapterPosition());
                    review.setEditName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            bodyInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ProductReviewModel review = (ProductReviewModel) reviews.get(getAdapterPosition());
                    review.setEditReview(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        }

    }


    /**
     * Checks every field without stopping at the first failure, so all error labels update at
     * once. It requires a rating above 0, a non-blank title and name, and a body of at least 8
     * characters after trimming. For example, the body "  great " trims to "great", which is 5
     * characters, so the body error shows and the method returns false.
     */
    private boolean validateReview(ReviewViewHolder holder) {

        float rating = holder.ratingBar.getRating();
        boolean valid = true;

        if (rating <= 0) {
            holder.ratingErrorText.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            holder.ratingErrorText.setVisibility(View.GONE);
        }

        String titleTxt = holder.titleInput.getText().toString().trim();

        if (titleTxt.length() == 0) {
            holder.titleErrorText.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            holder.titleErrorText.setVisibility(View.INVISIBLE);
        }

        String nameTxt = holder.nameInput.getText().toString().trim();
        if (nameTxt.length() == 0) {
            holder.nameErrorText.setVisibility(View.VISIBLE);
            valid = false;
        } else {
            holder.nameErrorText.setVisibility(View.INVISIBLE);
        }

        String reviewTxt = holder.bodyInput.getText().toString().trim();
        if (reviewTxt.length() >= 8) {
            holder.bodyErrorText.setVisibility(View.INVISIBLE);
        } else {
            holder.bodyErrorText.setVisibility(View.VISIBLE);
            valid = false;
        }

        return valid;
    }

    /**
     * One listener serves every clickable view in the row and dispatches by view id. It also
     * captures this bind's position.
     */
    private void bindClickListeners(ReviewListAdapter.ReviewViewHolder holder, int position) {
        ReviewListAdapter.ItemClickListener clickListener = new ReviewListAdapter.ItemClickListener(holder, position);
        holder.writeReviewButton.setOnClickListener(clickListener);
        holder.editLink.setOnClickListener(clickListener);
        holder.deleteLink.setOnClickListener(clickListener);
        holder.userNameText.setOnClickListener(clickListener);
        holder.userLocationText.setOnClickListener(clickListener);
        holder.expandToggleText.setOnClickListener(clickListener);
        holder.productImage.setOnClickListener(clickListener);
        holder.productTitleText.setOnClickListener(clickListener);

        holder.readMoreLink.setOnClickListener(clickListener);
    }

    /**
     * Empties the list without notifying the RecyclerView. The visible rows redraw when addReviews
     * follows and calls notifyDataSetChanged.
     */
    public void clearReviews() {
        reviews.clear();
    }

    /**
     * position is fixed at bind time. holder is used by the handlers that need the row's views or
     * its live adapter position.
     */
    class ItemClickListener implements View.OnClickListener {
        ReviewListAdapter.ReviewViewHolder holder;
        int position;

        public ItemClickListener(ReviewListAdapter.ReviewViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Dispatch goes by view id, not by label. The user name and write-review views open
            // the write-review screen, and the location view asks to delete the review. The delete
            // link discards the form, the edit link submits it, and the read-more link asks the
            // host to write a review.
            switch (view.getId()) {
                case R.id.img_product:
                case R.id.txt_product_title:
                    openProduct(position);
                    break;
                case R.id.txt_user_name:
                case R.id.txt_write_review:
                    openProductDetails(holder);

                    break;
                case R.id.txt_user_location:
                    deleteReview(position);
                    break;
                case R.id.txt_delete:
                    confirmDelete(holder, position);

                    break;
                case R.id.txt_read_more:
                    listener.onWriteReview();

                    break;
                case R.id.txt_edit:
                    submitReview(holder);

                    break;
                case R.id.txt_read_more_toggle:
                    toggleExpand(holder, position);

                    break;

            }
        }
    }

    /**
     * After OK, deletes the review for the item's product id with the stored user id and auth. The
     * host gets onReviewDeleted on both success and error, so it reloads either way. CANCEL does
     * nothing.
     */
    private void deleteReview(int position) {

        DialogUtils.showConfirmDialog(context,
                context.getResources().getString(R.string.delete_message_text), "OK", "CANCEL", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        // The item is read from the bind-time position when OK is pressed, not
                        // when the dialog opens.
                        ProductReviewModel review = (ProductReviewModel) reviews.get(position);
                        ReviewDeleteRequestHelper reviewDeleteRequestHelper = new ReviewDeleteRequestHelper();

                        reviewDeleteRequestHelper.deleteReview(new ReviewDeleteRequestHelper.ReviewDeleteCallback() {
                            @Override
                            public void onSuccess(String message) {
                                listener.onReviewDeleted();
                            }

                            @Override
                            public void onError(String message) {
                                listener.onReviewDeleted();
                            }
                        }, review.getProductId(), UserProfileManager.getInstance(context).getUserId(),
                                UserProfileManager.getInstance(context).getAuth());
                    }


                });
    }


    /**
     * Tells the host first, then opens the write-review screen for this product with the
     * PRODUCT_DETAILS feedback type.
     */
    private void openProductDetails(ReviewListAdapter.ReviewViewHolder holder) {

        listener.onProductDetailsOpened();
        ProductReviewModel review = (ProductReviewModel) reviews.get(holder.getAdapterPosition());

        BootHelper.openWriteReview(context, review.getProductId(),
                review.getProductName(), "", review.getSubCatId() + "",
                "", OrderFeedbackType.PRODUCT_DETAILS,
                review.getMrp(), false, null, "");

    }

    private void openProduct(int position) {

        // Ignores clicks whose stored position is past the end, for example after clearReviews has
        // emptied the list and before a rebind.
        if (reviews.size() <= position)
            return;
        ProductReviewModel review = (ProductReviewModel) reviews.get(position);
        listener.onProductClicked(review.getProductId());
    }

    /**
     * Runs only if validateReview passes and the device is online; offline shows the no-connection
     * dialog and leaves the form open. The form closes before the request goes out. The request
     * sends the model's edit fields, which the TextWatchers kept in step, together with the
     * whole-star rating.
     */
    private void submitReview(ReviewListAdapter.ReviewViewHolder holder) {
        final ProductReviewModel review = (ProductReviewModel) reviews.get(holder.getAdapterPosition());

        if (validateReview(holder)) {

            if (AppUtils.isNetworkConnected(context)) {

                holder.writeReviewButton.setVisibility(View.VISIBLE);
                holder.editSection.setVisibility(View.GONE);
                // Clearing the flag keeps the form closed when the row is rebound. It also lets
                // RatingChangeListener report later rating saves.
                review.setIsReviewFormOpen(false);


                ProductReviewHelper reviewHelper = new ProductReviewHelper(new ProductReviewHelper.ReviewListener() {
                    @Override
                    public void onStart() {
                        ((BaseActivity) context).dismissProgressIndicator();
                    }

                    @Override
                    public void onResult(boolean response) {

                        // Runs for both a true and a false result, because the boolean is not
                        // checked.
                        ReviewTrackingUtils.trackReviewSubmitted(false, review.getProductId(), "", review.getSubCatId() + "", "", holder.ratingBar.getRating() + "", "my_reviews");

                        AnalyticsEvents2.sendProductReview(context, review.getProductId(), review.getProductName(), "",
                                review.getSubCatId() + "", "", (long) holder.ratingBar.getRating(), holder.bodyInput.getText().toString(),
                                ShoppingUrls.buildThumbUrl(review.getProductId(), false),
                                review.getMrp(),
                                false, holder.ratingBar.getNumStars());

                        ((BaseActivity) context).dismissProgressIndicator();
                        // Copies the inputs into both the edit fields and the displayed review
                        // fields. Approval is then set to 0, so the rebind shows the review as
                        // awaiting approval, with status label one and no action links.
                        review.setEditName(holder.titleInput.getText().toString());
                        review.setEditReviewTitle(holder.nameInput.getText().toString());
                        review.setEditReview(holder.bodyInput.getText().toString());

                        review.setUserName(holder.titleInput.getText().toString());
                        review.setReviewTitle(holder.nameInput.getText().toString());
                        review.setReviewData(holder.bodyInput.getText().toString());
                        review.setIsApproved(0);
                        notifyDataSetChanged();

                        // Confirms the submission with a dialog showing the product name and the
                        // user's stored mail address.
                        fc.admin.fcexpressadmin.utils.DialogUtils.showHighlightedDialog(context, review.getProductName(), UserProfileManager.getInstance(context).getMail(),
                                new fc.admin.fcexpressadmin.utils.DialogUtils.DismissCallback() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                });

                        // The host hears of the save only on the pending list.
                        if (reviewStatus == AppConstants.PostStatus.PENDING) {
                            listener.onReviewSaved();

                        }
                    }

                    @Override
                    public void onError(String error) {
                        ((BaseActivity) context).dismissProgressIndicator();
                    }
                });
                reviewHelper.submitReview(context, review.getProductId(), UserProfileManager.getInstance(context).getUserId(),
                        review.getEditName(), review.getEditReviewTitle(), review.getEditReview(), review.getSubCatId() + "",
                        (int) review.getRatings() + "", UserProfileManager.getInstance(context).getMail(),
                        UserProfileManager.getInstance(context).getAuth());
            } else {
                DialogUtils.showNoConnectionDialog(context);
            }

        }

    }

    /**
     * Bound to the delete link, but it discards the unsent form. After YES the form closes and
     * both the model's edit fields and the inputs are emptied. The model is fetched at click time
     * from the bind-time position.
     */
    private void confirmDelete(ReviewListAdapter.ReviewViewHolder holder, int position) {
        ProductReviewModel review = (ProductReviewModel) reviews.get(position);

        DialogUtils.showConfirmDialog(context,
                context.getResources().getString(R.string.delete_review_text), "YES", "NO", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        holder.editSection.setVisibility(View.GONE);
                        review.setIsReviewFormOpen(false);


                        clearReviewFields(holder, review);

                        // Shows the existing review if there is one, otherwise the write-review
                        // button.
                        String reviewTxt = review.getReviewData();
                        if (reviewTxt != null && reviewTxt.trim().length() > 0) {
                            holder.reviewSection.setVisibility(View.VISIBLE);
                        } else {
                            holder.writeReviewButton.setVisibility(View.VISIBLE);
                        }

                        // A rating posted while the form was open was not reported then, so it is
                        // reported here. When offline on a PENDING list, the rating goes back to 0
                        // in both the bar and the model. The listener is detached while setting
                        // it, so no request is sent.
                        if (review.isRatingchanged()) {
                            if (AppUtils.isNetworkConnected(context)) {

                                if (reviewStatus == AppConstants.PostStatus.PENDING) {
                                    listener.onReviewSaved();

                                }
                                // The flag is cleared so a later discard does not report the same
                                // rating again.
                                review.setIsRatingchanged(false);

                            } else {
                                DialogUtils.showNoConnectionDialog(context);
                                if (reviewStatus == AppConstants.PostStatus.PENDING) {
                                    holder.ratingBar.setOnRatingBarChangeListener(null);
                                    holder.ratingBar.setRating(0);
                                    holder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(holder));
                                    review.setRatings(0);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Clears the model before the inputs. Clearing the inputs fires the TextWatchers, which write
     * the same empty strings again.
     */
    private void clearReviewFields(ReviewListAdapter.ReviewViewHolder holder, ProductReviewModel review) {
        review.setEditName("");
        review.setEditReviewTitle("");
        review.setEditReview("");
        holder.titleInput.setText("");
        holder.nameInput.setText("");
        holder.bodyInput.setText("");
    }

    /**
     * Decides by the label's current text, so the label and the model's expanded flag must stay in
     * step. bindReviewText uses that flag to restore the state after the row is recycled.
     */
    private void toggleExpand(ReviewListAdapter.ReviewViewHolder holder, int position) {
        ProductReviewModel review = (ProductReviewModel) reviews.get(position);

        String text = holder.expandToggleText.getText().toString().trim();
        if (text.equalsIgnoreCase("view more")) {
            holder.expandToggleText.setText("view less");
            holder.reviewBodyText.setMaxLines(Integer.MAX_VALUE);
            review.setIsExpanded(true);
        } else {
            holder.expandToggleText.setText("view more");
            holder.reviewBodyText.setMaxLines(2);
            review.setIsExpanded(false);
        }


    }

}
