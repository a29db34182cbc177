/*
 * Shows a confirmation dialog after a product action such as adding to cart, filling in name,
 * brand text, image and prices from either a ProductModel or a ListingProductModel taken from the
 * arguments bundle. onCreateView reads the club-membership flag and the arguments, finds the
 * views, then switches on the ProductPageType under ENUM_TYPE to pick one screen bind method. Four
 * of the five handled types first call sendCartEvent for analytics. Each screen bind method wires
 * actionButton to dismiss and open the cart, while the close button only dismisses. The context
 * given to newInstance wins over the one from onAttach, and dismissListener, when set, is told of
 * each dismissal.
 */
package fc.admin.fcexpressadmin.fragment;

import app.callback.DismissListener;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.AnalyticsEvents2;
import app.config4.AppConstants;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.model4.ListingProductModel;
import shopping.ProductModel;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.utils.ProductPageType;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.text.DecimalFormat;

public class AddToCartDialogFragment extends DialogFragment {


    /**
     * Passed as the tag argument to the preference reads and to ImageLoader.loadImage.
     */
    public String logTag = "AppCompatDialogFragment";
    /**
     * Called from onDismiss with the current dialog; it may be null, and onDismiss checks for
     * that.
     */
    protected DismissListener dismissListener;
    /**
     * Set by newInstance or, if that left it null, by onAttach. Used for analytics, image loading,
     * starting CartActivity and the class-name dispatch in bindShortListView.
     */
    private Context context;
    /**
     * Parcelable from LISTING_PRODUCT_MODEL; only bindListingDetail needs it, and sendCartEvent
     * uses it only when productModel is null.
     */
    private ListingProductModel listingProductModel;
    /**
     * Parcelable from PRODUCT_MODEL; the product detail, reorder and shortlist binders read it
     * without a null check.
     */
    private ProductModel productModel;
    /**
     * Read from ENUM_TYPE; it chooses the bind method in onCreateView and which page types
     * sendCartEvent stays silent for.
     */
    private ProductPageType displayType;
    private RobotoTextView actionButton, productNameView, brandView, originalPriceView, discountedPriceView, discountPercentView,
            closeButton, statusTextView, reorderLabel;

    private LinearLayout clubPriceLayout, regularPriceLayout, dealLayout, savingsLayout;
    private RelativeLayout mainPriceLayout;
    private TextView regularPriceText, regularSavingsText, regularDiscountText, savingsText, unusedTextView, clubPriceText, clubSavingsText, clubDiscountText, clubTotalText;
    private ImageView productImageView;
    /**
     * Loaded from preferences in onCreateView before any binding; it selects the club discount in
     * sendCartEvent and the club price layout in bindListingDetail.
     */
    private boolean isFcClubMember = false;


    /**
     * Stores context and listener directly on the instance fields, outside the bundle; the bundle
     * must carry ENUM_TYPE plus the model keys that the chosen type reads.
     */
    public static AddToCartDialogFragment newInstance(Context context, DismissListener dismissListener, Bundle bundle) {
        AddToCartDialogFragment dialog = new AddToCartDialogFragment();
        dialog.context = context;
        dialog.dismissListener = dismissListener;
        dialog.setArguments(bundle);
        return dialog;


    }

    /**
     * Reports an add-to-cart analytics event with a derived pay price. productModel takes
     * precedence over listingProductModel, and nothing is sent if both are null.
     */
    private void sendCartEvent() {

        // Stays empty if the preference read throws, so the event still goes out with a blank
        // profile id.
        String selectedchildprofileid = "";
        try {
            selectedchildprofileid = ServiceFactory.getLocalPreferences().getString(this.logTag, "selectedChildProfile", "");

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (productModel != null) {
            double mrp = Double.parseDouble(productModel.getMrp());
            String youPayPrice;
            double disc_percent = Double.parseDouble(productModel.getDiscount());
            // Example: mrp 1000 and discount 20 give amt_discount 200 and youPayPrice "800", since
            // Math.round returns a whole number. With no discount the double is concatenated as it
            // is, so 1000 becomes "1000.0".
            if (disc_percent > 0) {
                double amt_discount = (disc_percent / 100) * mrp;
                youPayPrice = "" + (Math.round(mrp - amt_discount));
            } else {
                youPayPrice = "" + mrp;
            }

            // GSO-type products are never reported through this path.
            if (!productModel.getProductType().equalsIgnoreCase("Product_Type_GSO")) {
                // The empty branch suppresses the event for shortlist, notify-me and gift
                // certificate pages.
                if (displayType == ProductPageType.SHORT_LIST || displayType == ProductPageType.NOTIFYME || displayType == ProductPageType.GIFT_CERTIFICATE) {

                } else {
                    // Sends mrp as the price with a fixed quantity of 1, the computed youPayPrice,
                    // the product URL and the combo flag; the unused slots are filled with "" or
                    // "NA".
                    AnalyticsEvents2.sendAddToCartEvent(
                            context,
                            productModel.getGsoBadge(),
                            productModel.getProductId(),
                            productModel.getProductName(),
                            productModel.getCatId() + "",
                            productModel.getSubCatId() + "",
                            productModel.getBrandId() + "",
                            productModel.getPageType(),
                            mrp,
                            1,
                            ShoppingUrls.getProductUrl(productModel.getProductId(), productModel.isCombo()),
                            productModel.getAgeFrom(),
                            productModel.getAgeTo(),
                            productModel.getGender(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            youPayPrice,

                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            productModel.isCombo(),
                            0,
                            0,

                            "NA",
                            "NA", "NA",
                            "NA",
                            selectedchildprofileid
                    );
                }
            }

        } else {

            // Fallback used only when no ProductModel was passed in the bundle.
            if (listingProductModel != null) {
                double mrp = Double.parseDouble(listingProductModel.getMrp());
                double disc_percent;
                String youPayPrice;
                // Club members are priced with the club discount percent. For example, mrp 500
                // with club discount 10 gives "450".
                if (isFcClubMember) {
                    disc_percent = Double.parseDouble(listingProductModel.getClubDiscount());
                } else {
                    disc_percent = Double.parseDouble(listingProductModel.getDiscount());
                }

                if (disc_percent > 0) {
                    double amt_discount = (disc_percent / 100) * mrp;
                    youPayPrice = "" + (Math.round(mrp - amt_discount));
                } else {
                    youPayPrice = "" + mrp;
                }
                // LISTING is suppressed here as well, so a listing dialog without a ProductModel
                // sends no event even though onCreateView calls this method.
                if (displayType == ProductPageType.SHORT_LIST || displayType == ProductPageType.NOTIFYME || displayType == ProductPageType.GIFT_CERTIFICATE || displayType == ProductPageType.LISTING) {

                } else {
                    AnalyticsEvents2.sendAddToCartEvent(context,
                            listingProductModel.getProductGroupId(),
                            listingProductModel.getProductId(),
                            listingProductModel.getProductName(),
                            listingProductModel.getProductCatId() + "",
                            listingProductModel.getSubCatId() + "",
                            listingProductModel.getBrandId() + "",
                            "",
                            mrp,
                            1,
                            ShoppingUrls.getProductUrl(listingProductModel.getProductId(), listingProductModel.getCombo()),
                            listingProductModel.getAgeF(),
                            listingProductModel.getAgeT(),
                            "",
                            listingProductModel.getCatName(),
                            listingProductModel.getSubcatName(),
                            listingProductModel.getBrandName(),
                            "",
                            "",
                            "",
                            "",
                            youPayPrice,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            listingProductModel.getCombo(),
                            0,
                            0,
                            "NA",
                            "NA",
                            "NA",
                            "NA",
                            selectedchildprofileid
                    );
                }
            }

        }
    }

    /**
     * Fills the deal-of-the-day price layout from productModel and hides the main price layout
     * used by the listing view.
     */
    private void bindProductDetail() {

        mainPriceLayout.setVisibility(View.GONE);
        dealLayout.setVisibility(View.VISIBLE);
        double mrpdouble = Double.parseDouble(productModel.getMrp());

        double discount = Double.parseDouble(productModel.getDiscount());
        SpannableStringBuilder mrp = null;
        // Example: mrp 1000 and discount 25 show 750 as the discounted price, a "(…)" label built
        // from 25, and the MRP span as the original price.
        if (discount > 0) {

            mrp = fc.admin.fcexpressadmin.utils.AppUtils.formatPriceSpan(mrpdouble, true, true);

            discountPercentView.setText("(" + fc.admin.fcexpressadmin.utils.AppUtils.formatDiscountLabel(discount) + ")");
            discountedPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice((mrpdouble - ((discount / 100) * mrpdouble))));

            // Checked after the computed price is set, so for GSO products the server's GSO
            // you-pay text replaces it and the MRP is blanked.
            if (productModel.getProductType().equalsIgnoreCase("Product_Type_GSO")) {
                originalPriceView.setText("");
                discountedPriceView.setText(productModel.getGsoYouPay());
            } else {
                originalPriceView.setText(mrp);

            }
        } else {

            discountPercentView.setText("");
            discountedPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice((mrpdouble)));
            originalPriceView.setText("");
        }

        productNameView.setText(productModel.getProductName());
        brandView.setText(productModel.getProductDescription());
        String url = "";

        // Combos use the combo image URL; all other ids reach getImageUrl through either remaining
        // branch.
        if (productModel.isCombo()) {
            url = ShoppingUrls.getInstance().getComboImageUrl(productModel.getProductId());

        } else if (productModel.getProductId().startsWith("9000009")) {
            url = ShoppingUrls.getInstance().getImageUrl(productModel.getProductId());

        } else {
            url = ShoppingUrls.getInstance().getImageUrl(productModel.getProductId());
        }

        ImageLoader.loadImage(context, url.trim(), productImageView, R.drawable.default_pdeal, TrackingScreen.CART, logTag);
        // When offline the button only shows a toast and the dialog stays open. When online it
        // dismisses first and then opens CartActivity with the product name as an extra.
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(context)) {
                    dismiss();
                    Intent cartIntent = new Intent(context, CartActivity.class);
                    cartIntent.putExtra("product_name", AddToCartDialogFragment.this.productModel.getProductName());

                    context.startActivity(cartIntent);

                } else {
                    Toast.makeText(context, getString(R.string.no_internet_found), Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Fills the main price layout from listingProductModel and chooses between the club and
     * regular price blocks.
     */
    private void bindListingDetail() {

        mainPriceLayout.setVisibility(View.VISIBLE);
        dealLayout.setVisibility(View.GONE);
        productNameView.setText(listingProductModel.getProductName());

        // Combos get a single space, which trims to empty, so the blank-brand check at the end of
        // onCreateView hides the brand view.
        if (listingProductModel.getCombo()) {
            brandView.setVisibility(View.VISIBLE);
            brandView.setText(" ");
        } else {
            brandView.setVisibility(View.VISIBLE);
            brandView.setText(listingProductModel.getProductDesc());
        }
        String clubDiscountPrice = listingProductModel.getClubDiscountPrice();
        // The club block is used only for members with a club price that is neither empty nor the
        // literal text "null"; otherwise the regular block is shown.
        if (isFcClubMember && !clubDiscountPrice.equals("null") && !clubDiscountPrice.isEmpty()) {
            regularPriceLayout.setVisibility(View.GONE);
            clubPriceLayout.setVisibility(View.VISIBLE);
            // Shows the club price itself, the MRP span as the club savings text, and getDiscPrice
            // as the club total.
            clubPriceText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice(Double.parseDouble(clubDiscountPrice)));
            bindClubSavings(listingProductModel.getClubDiscount());
            clubSavingsText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatPriceSpan(Double.parseDouble(listingProductModel.getMrp()), false, true));
            clubTotalText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice(Double.parseDouble(listingProductModel.getDiscPrice())));
        } else {
            regularPriceLayout.setVisibility(View.VISIBLE);
            clubPriceLayout.setVisibility(View.GONE);
            double mrp = Double.parseDouble(listingProductModel.getMrp());

            // Example: mrp 800 and discount 25 give 800 - 200 = 600 as the regular price.
            double youPayPrice = (mrp - ((Double.parseDouble(listingProductModel.getDiscount()) / 100) * mrp));
            regularPriceText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice(youPayPrice));

            bindRegularSavings(listingProductModel.getDiscount());
            // When a club price exists, a non-member sees it in the savings line; otherwise the
            // whole savings layout is hidden.
            if (!clubDiscountPrice.equals("null") && !clubDiscountPrice.isEmpty()) {
                savingsText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice(Double.parseDouble(listingProductModel.getClubDiscountPrice())));
            } else {
                savingsLayout.setVisibility(View.GONE);
            }

            regularSavingsText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatPriceSpan(Double.parseDouble(listingProductModel.getMrp()), false, true));
        }
        String url = "";
        // For a combo id that contains "99999", every occurrence of that substring is removed
        // before the combo URL lookup, so "12399999" becomes "123".
        if (listingProductModel.getCombo()) {

            if (listingProductModel.getProductId().contains("99999")) {
                String id = listingProductModel.getProductId().replace("99999", "");
                url = ShoppingUrls.getInstance().getComboImageUrl(id);
            } else {
                url = ShoppingUrls.getInstance().getComboImageUrl(listingProductModel.getProductId());

            }

        } else if (listingProductModel.getProductId().startsWith("9000009")) {
            url = ShoppingUrls.getInstance().getImageUrl(listingProductModel.getProductId());

        } else {
            // Non-combo ids that do not start with the checked prefix fall through to the listing
            // image URL.
            url = ShoppingUrls.getInstance().getListingImageUrl(listingProductModel.getProductId());
        }

        ImageLoader.loadImage(context, url.trim(), productImageView, R.drawable.default_pdeal, TrackingScreen.CART, logTag);
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(context)) {
                    dismiss();
                    // The dialog is already dismissed by this point, so a missing model closes it
                    // without opening the cart.
                    if (listingProductModel == null)
                        return;
                    Intent cartIntent = new Intent(context, CartActivity.class);
                    cartIntent.putExtra("product_name", listingProductModel.getProductName());

                    context.startActivity(cartIntent);

                } else {
                    Toast.makeText(context, getString(R.string.no_internet_found), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Shortlist variant: sets status and button text by host activity, then prices and the image
     * from productModel. It assumes onCreateView has already found the views.
     */
    public void bindShortListView(boolean addedToCart, boolean removedFromList) {
        // With no context nothing is bound, since the class-name dispatch and image load both need
        // it.
        if(context==null){
            return;
        }

        // The branch is chosen by the context's simple class name, so renaming one of these
        // activity classes sends it to the final else.
        String className = context.getClass().getSimpleName();
        if (className.equals("ProductDetailsActivity") || className.equals("ProductMainActivity")
                || className.equals("SearchListingActivity") || className.equals("BrandListingActivity")
        ) {

            // Within each branch the removal flag is applied after the added flag. If both are
            // true, the removal message wins and the action button is hidden.
            if (addedToCart) {
                actionButton.setText(R.string.go_to_cart);
                statusTextView.setText(R.string.cart_added_message);
            }
            if (removedFromList) {
                statusTextView.setText(R.string.removed_from_shortlist);
                actionButton.setVisibility(View.GONE);
            }
        } else if (className.equals("AccMyShortListActivity")) {
            if (removedFromList) {
                statusTextView.setText(R.string.removed_from_shortlist);
                actionButton.setVisibility(View.GONE);
            }
        } else if (className.equals("AccMyRecentlyViewedActivity")) {
            if (addedToCart) {
                actionButton.setText(R.string.go_to_cart);
                statusTextView.setText(R.string.cart_added_message);
            }
            if (removedFromList) {
                statusTextView.setText(R.string.removed_from_recentviewed_via_recentviewed);
                actionButton.setVisibility(View.GONE);
            }
        } else if (className.equals("ActQuickReorder")) {
            if (addedToCart) {
                actionButton.setText(R.string.go_to_cart);
                statusTextView.setText(R.string.cart_added_message);
            }
            if (removedFromList) {
                statusTextView.setText(R.string.removed_from_shortlist);
                actionButton.setVisibility(View.GONE);
            }
        } else if (className.equals("CartActivity")) {
            if (addedToCart) {
                actionButton.setText(R.string.go_to_cart);
                statusTextView.setText(R.string.cart_added_message);
            }
            if (removedFromList) {
                statusTextView.setText(R.string.removed_from_cart_via_recentviewed);
                actionButton.setVisibility(View.GONE);
            }
        } else {
            if (addedToCart) {
                actionButton.setText(R.string.go_to_cart);
                statusTextView.setText(R.string.cart_added_message);
            }
            if (removedFromList) {
                statusTextView.setText(R.string.removed_from_shortlist);
                actionButton.setVisibility(View.GONE);
            }
        }

        // Uses the same percent-based price as bindProductDetail. For example, mrp 400 and
        // discount 10 give 360, and the label here starts with a space.
        double mrpdouble = Double.parseDouble(productModel.getMrp());

        double discount = Double.parseDouble(productModel.getDiscount());
        if (discount > 0) {
            discountPercentView.setText(" (" + fc.admin.fcexpressadmin.utils.AppUtils.formatDiscountLabel(discount) + ")");
            discountedPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice((mrpdouble - ((discount / 100) * mrpdouble))));

            originalPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatPriceSpan(mrpdouble, true, true));

        } else {
            discountPercentView.setText("");
            discountedPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice((mrpdouble)));

            originalPriceView.setText("");
        }

        productNameView.setText(productModel.getProductName());
        brandView.setText(productModel.getProductDescription());
        String url = "";

        // The checks run in order (combo, alternate image, standard image, then listing) and the
        // first match decides the URL.
        if (productModel.isCombo()) {
            url = ShoppingUrls.getInstance().getComboImageUrl(productModel.getProductId());
        } else if (AppConstants.isAlternateImageProduct(productModel.getProductId())) {
            url = ShoppingUrls.getInstance().getAlternateImageUrl(productModel.getProductId(), true);
        } else if (AppConstants.isStandardImageProduct(productModel.getProductId())) {
            url = ShoppingUrls.getInstance().getImageUrl(productModel.getProductId());
        } else {
            url = ShoppingUrls.getInstance().getListingImageUrl(productModel.getProductId());
        }

        ImageLoader.loadImage(context, url.trim(), productImageView, R.drawable.default_pdeal, TrackingScreen.CART, logTag);
        // Unlike the other binders there is no network check; it always dismisses and hands off to
        // BootHelper.openCartActivity with zero and empty arguments.
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();

                BootHelper.openCartActivity(context, 0, "", null, 0, "");

            }
        });
    }

    /**
     * Binds a gift certificate from the passed amount and product id; neither product model is
     * read.
     */
    public void bindGiftCertificate(String giftAmount, String productID) {
        double amtToShow = 0;
        // If the amount cannot be parsed, the raw text is shown after a rupee sign, so "abc"
        // displays as "₹abc".
        try {
            amtToShow = Double.parseDouble(giftAmount);
            discountedPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice(amtToShow));
        } catch (Exception e) {
            e.printStackTrace();
            discountedPriceView.setText("\u20b9" + giftAmount);
        }
        originalPriceView.setText("");
        discountPercentView.setText("");
        productNameView.setText("ShopKart Gift Certificate of ");
        // The blank brand is hidden later by the trim check in onCreateView.
        brandView.setText("");

        String url = "";
        url = ShoppingUrls.getInstance().getImageUrl(productID);


        ImageLoader.loadImage(context, url.trim(), productImageView, R.drawable.default_pdeal, TrackingScreen.CART, logTag);
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(context)) {
                    dismiss();
                    Intent cartIntent = new Intent(context, CartActivity.class);
                    cartIntent.putExtra("product_name", "Gift Certificate");
                    context.startActivity(cartIntent);
                } else {
                    Toast.makeText(context, getString(R.string.no_internet_found), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Here the discount field is an absolute amount, not a percent. For example, mrp 500 and
     * discount 50 show 450, and the label is built from 100 × 50 / 500 = 10.
     */
    public void bindReorder() {
        DecimalFormat decim = new DecimalFormat("0.00");

        double mrpdouble = Double.parseDouble(productModel.getMrp());

        double discount = Double.parseDouble(productModel.getDiscount());
        if (discount > 0) {

            discountedPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice((mrpdouble - discount)));

            originalPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatPriceSpan(mrpdouble, true, true));
            discountPercentView.setText("( " + fc.admin.fcexpressadmin.utils.AppUtils.formatDiscountLabel((100 * Double.parseDouble(productModel.getDiscount())) / Double.parseDouble(productModel.getMrp())) + " )");

        } else {
            discountPercentView.setText("");
            discountedPriceView.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatRupeePrice((mrpdouble)));

            originalPriceView.setText("");
        }
        productNameView.setText(productModel.getProductName());
        // Only the reorder screen makes this label visible.
        reorderLabel.setVisibility(View.VISIBLE);
        brandView.setText(productModel.getProductDescription());
        String url = "";

        if (productModel.isCombo()) {
            url = ShoppingUrls.getInstance().getComboImageUrl(productModel.getProductId());
        } else if (productModel.isValidForCategory()) {
            url = ShoppingUrls.getInstance().getImageUrl(productModel.getProductId());
        } else {
            url = ShoppingUrls.getInstance().getListingImageUrl(productModel.getProductId());
        }


        ImageLoader.loadImage(context, url.trim(), productImageView, R.drawable.default_pdeal, TrackingScreen.CART, logTag);
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(context)) {
                    // Unlike the other cart buttons, no product name extra is passed here.
                    dismiss();
                    Intent cartIntent = new Intent(context, CartActivity.class);
                    context.startActivity(cartIntent);
                } else {
                    Toast.makeText(context, getString(R.string.no_internet_found), Toast.LENGTH_SHORT).show();

                }

            }
        });
    }


    /**
     * Checks the dialog passed in rather than this one; it is true while that fragment holds a
     * Dialog object.
     */
    public boolean isDialogShowing(DialogFragment dialog) {
        return dialog.getDialog() != null;
    }

    /**
     * Sets the club percent label and hides both club savings views only when the text is exactly
     * "0". "0.0" keeps them visible, and a non-numeric or null string throws in parseDouble before
     * any visibility changes.
     */
    public void bindClubSavings(String discount) {
        clubDiscountText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatDiscountLabel(Double.parseDouble(discount)));
        if (discount.equals("0")) {
            // INVISIBLE rather than GONE keeps the layout spacing unchanged.
            clubDiscountText.setVisibility(View.INVISIBLE);
            clubSavingsText.setVisibility(View.INVISIBLE);
        } else {
            clubDiscountText.setVisibility(View.VISIBLE);
            clubSavingsText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same rule as bindClubSavings, applied to the regular price block.
     */
    public void bindRegularSavings(String discount) {
        regularDiscountText.setText(fc.admin.fcexpressadmin.utils.AppUtils.formatDiscountLabel(Double.parseDouble(discount)));
        if (discount.equals("0")) {
            regularDiscountText.setVisibility(View.INVISIBLE);
            regularSavingsText.setVisibility(View.INVISIBLE);
        } else {
            regularSavingsText.setVisibility(View.VISIBLE);
            regularDiscountText.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Keeps a context already set by newInstance and adopts the attaching one only when none is
     * set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature must be requested before the content is inflated into the dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.addtopcart_main_view, container);
        getDialog().dismiss();

        // Must be read before the switch, because sendCartEvent and bindListingDetail branch on
        // it.
        isFcClubMember = ServiceFactory.getLocalPreferences().getBoolean(this.logTag, "IS_FC_CLUB_MEMBER", false);

        try {

            // Falls back to PRODUCT_DETAIL only when there is no arguments bundle at all.
            displayType = (ProductPageType) (getArguments() != null ? getArguments().getSerializable("ENUM_TYPE") : ProductPageType.PRODUCT_DETAIL);
            listingProductModel = getArguments().getParcelable("LISTING_PRODUCT_MODEL");
            productModel = getArguments().getParcelable("PRODUCT_MODEL");

            actionButton = rootView.findViewById(R.id.add_to_cart_button);
            productNameView = rootView.findViewById(R.id.product_name);
            brandView = rootView.findViewById(R.id.brand_name);
            originalPriceView = rootView.findViewById(R.id.old_price);
            discountedPriceView = rootView.findViewById(R.id.discounted_price);
            discountPercentView = rootView.findViewById(R.id.percentage_discount);

            clubPriceLayout = rootView.findViewById(R.id.club_price_layout);
            regularPriceLayout = rootView.findViewById(R.id.regular_price_layout);
            savingsLayout = rootView.findViewById(R.id.savings_layout);
            regularPriceText = rootView.findViewById(R.id.regular_price);
            regularSavingsText = rootView.findViewById(R.id.regular_savings);
            regularDiscountText = rootView.findViewById(R.id.regular_discount);
            savingsText = rootView.findViewById(R.id.savings_layout_savings_text);
            unusedTextView = rootView.findViewById(R.id.savings_layout_saving_label);
            mainPriceLayout = rootView.findViewById(R.id.price_layout);
            dealLayout = rootView.findViewById(R.id.deal_of_the_day_price_layout);
            clubPriceText = rootView.findViewById(R.id.club_price);
            clubSavingsText = rootView.findViewById(R.id.club_savings);
            clubDiscountText = rootView.findViewById(R.id.club_discount);
            clubTotalText = rootView.findViewById(R.id.club_total);


            productImageView = rootView.findViewById(R.id.discounted_price_image);
            closeButton = rootView.findViewById(R.id.close_add_to_cart);
            statusTextView = rootView.findViewById(R.id.add_to_cart_status);
            reorderLabel = rootView.findViewById(R.id.reorder_label);

            // Made visible here first; the check after the switch hides it again if the chosen
            // binder left it blank.
            brandView.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(

                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dismiss();
                        }
                    }
            );
            // GIFT_CERTIFICATE skips analytics. Any other type, such as NOTIFYME, hits default,
            // where the views are found but left unbound.
            switch (displayType) {
                case RE_ORDER:
                    sendCartEvent();
                    bindReorder();

                    break;

                case GIFT_CERTIFICATE:

                    String giftAmount = getArguments().getString("GIFTAMOUNT");

                    String productID = getArguments().getString("PRODUCTID");

                    bindGiftCertificate(giftAmount, productID);


                    break;
                case LISTING:
                    sendCartEvent();
                    bindListingDetail();


                    break;

                case PRODUCT_DETAIL:

                    sendCartEvent();
                    bindProductDetail();


                    break;

                case SHORT_LIST:

                    sendCartEvent();
                    Bundle args = getArguments();
                    // Missing keys read as false, so that flag leaves its message untouched.
                    boolean addedToCart = args.getBoolean("ADDED");
                    boolean removedFromList = args.getBoolean("REMOVED");
                    bindShortListView(addedToCart, removedFromList);
                    break;
                default:
                    break;
            }

            // Brand text that trims to empty, such as the combo's single space, removes the view
            // from the layout.
            if (brandView.getText().toString().trim().length() <= 0) {
                brandView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while reading arguments or binding is dropped, and the view is
            // returned as far as binding got.
            e.getMessage();
        }

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismissal handling.
        if (dismissListener != null)
            dismissListener.onDismiss(getDialog());
    }


}
