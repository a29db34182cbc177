/*
 * Builds one product tile for a quiz result list. The constructor inflates a grid layout, caches
 * its child views and hides the new, free offer and quantity left labels. setParams then fills the
 * tile from a ProductItemModel: it loads a thumbnail through setImage and chooses between a club
 * price block and a regular price block. Both discount setters follow one rule: the percent label
 * and the struck price are shown unless the discount text is exactly "0". The colors array and the
 * Random passed in pick the placeholder color shown while the image loads.
 */
package eltalia.parenting.app.quiz.quiz_result;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.quiz.model.quiz_product_integration.ProductItemModel;

import java.text.DecimalFormat;
import java.util.Random;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.CommonUtils;
import app.config4.ShoppingUrls;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class QuizProductListViewTile extends RelativeLayout {
    private LinearLayout clubPriceLayout, nonClubPriceLayout;
    private RelativeLayout clubPriceContainer;
    private TextView productNameText, mrpText, actualPriceText ;
    private TextView clubPriceText, clubNavigationText, clubPriceText2;
    private TextView clubActualPriceText, clubDiscountText, nonClubPriceText;
    private TextView discountText;
    private TextView tatText;
    private TextView quantityLeftText;
    private TextView newText, comboText, freeOfferText;
    private final String logTag = "FCGridListTileView";
    private TextView outOfStockText;
    private RelativeLayout productDetailLayout;
    private int[] colors;
    private int placeholderResId;
    private Random random;
    private ImageView networkImage, tagImage, preOrderImage;
    private ProductItemModel productModel;
    private Context context;
    boolean isLoaded = false;
    private int imageWidth = 200, imageHeight = 220;
    private boolean isEnabled = false;
    private String defaultText = "";
    private RelativeLayout offerLayout;
    private int count = 0;
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";
    private RatingBar ratingBar;
    private int quantity = 0;
    private String label = "";
    private boolean clubMode = false;


    /**
     * colors must hold at least 15 entries, because setImage indexes it with random.nextInt(15),
     * which yields 0 to 14.
     */
    public QuizProductListViewTile(Context context, int[] colors, Random rnd) {
        super(context);

        this.context = context;

        placeholderResId = DrawableIds.place_holder_grid_listing;
        final LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means root layout params from the XML are not applied; the
        // inflated view is attached to this tile once its children are cached.
        View convertView = layoutInflater.inflate(LayoutIds.product_grid_list_ui_layout, null);
        this.random = rnd;
        this.colors = colors;
        initViews(convertView);
        this.addView(convertView);

    }


    /**
     * Looks up each child view once so the setters below write to cached references; the three
     * labels hidden here are never made visible again by this class.
     */
    private void initViews(View view) {
        clubPriceLayout = view.findViewById(ViewIds.clubPriceLayout);
        nonClubPriceLayout = view.findViewById(ViewIds.nonClubPriceLayout);
        clubPriceContainer = view.findViewById(ViewIds.ll_club_price_container);
        networkImage = view.findViewById(ViewIds.ivNetWorkView);
        productNameText = view.findViewById(ViewIds.tvProductName);
        mrpText = view.findViewById(ViewIds.tvProductMRP);
        actualPriceText = view.findViewById(ViewIds.tvProductActualPrice);
        discountText = view.findViewById(ViewIds.tvProductDis);
        clubPriceText = view.findViewById(ViewIds.tvClubPrice);
        clubNavigationText = view.findViewById(ViewIds.tvClubNavigation);
        clubPriceText2 = view.findViewById(ViewIds.tvClubPrice2);
        clubActualPriceText = view.findViewById(ViewIds.tvProductActualPrice1);
        clubDiscountText = view.findViewById(ViewIds.tvProductClubDis);
        nonClubPriceText = view.findViewById(ViewIds.tvNonClubPrice);
        tagImage = view.findViewById(ViewIds.ivTag);
        freeOfferText = view.findViewById(ViewIds.tv_freeoffer);
        freeOfferText.setVisibility(View.GONE);
        newText = view.findViewById(ViewIds.tv_new);
        newText.setVisibility(View.GONE);
        comboText = view.findViewById(ViewIds.tv_combo);
        tatText = view.findViewById(ViewIds.tvTat);
        quantityLeftText = view.findViewById(ViewIds.tv_quantityLeft);
        quantityLeftText.setVisibility(View.GONE);
        preOrderImage = view.findViewById(ViewIds.ivPreOrder);
        offerLayout = view.findViewById(ViewIds.rel_offertv_layout);
        outOfStockText = view.findViewById(ViewIds.out_of_stock);
        productDetailLayout = view.findViewById(ViewIds.rlProductDetail);
        ratingBar = view.findViewById(ViewIds.rating_bar);

    }

    /**
     * Sets the club percent-off label, and hides it together with the struck club MRP when the
     * text is exactly "0"; a text such as "0.0" leaves both visible. parseDouble runs first, so a
     * non-numeric value such as "null" throws NumberFormatException before any visibility changes.
     * INVISIBLE keeps the space the views take, so the surrounding layout does not shift.
     */
    public void setClubProductPerDisc(String discount) {
        clubDiscountText.setText(CommonUtils.formatPercentOff(Double.parseDouble(discount)));

        if (discount.equals("0")) {
            clubDiscountText.setVisibility(View.INVISIBLE);
            clubActualPriceText.setVisibility(View.INVISIBLE);
        } else {
            clubDiscountText.setVisibility(View.VISIBLE);
            clubActualPriceText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A fixed 200 by 220 size is applied first, and LayoutUtils is then called on the same view
     * with the factors 2 and 0.8252. While the image at imagePath loads, the placeholder is a
     * ColorDrawable picked at random from colors, and logTag and the grid listing screen are
     * passed along.
     */
    public void setImage(String imagePath) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        networkImage.setLayoutParams(layoutParams);
        networkImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutUtils.setWidthAndHeightByRatio(context, networkImage, 2f, 0.8252f);

        ImageLoader.loadImageWithColorPlaceholder(context, imagePath, networkImage, new ColorDrawable(colors[random.nextInt(15)]), TrackingScreen.PRODUCT_LISTING_GRID, logTag);

    }

    /**
     * The thumbnail URL is built from the product id. The club block is used only when isClub is
     * true and a club discounted price exists; every other case falls to the regular block.
     */
    public void setParams(int position, ProductItemModel object, boolean isClub) {
        clubMode = isClub;
        productModel = object;
        String imgaePath = ShoppingUrls.getInstance().getStrippedThumbUrl(String.valueOf(object.getId()), true);
        setImage(imgaePath);

        productNameText.setText(object.getName());


        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String clubdiscPrice, clubDiscPerc;
        // When getClubdiscPrice returns an object, String.valueOf turns null into the text "null",
        // which the checks below treat as no club price.
        clubdiscPrice = String.valueOf(object.getPricing().getClubdiscPrice());
        if (isClub && !clubdiscPrice.equals("null") && !clubdiscPrice.isEmpty()) {
            nonClubPriceLayout.setVisibility(GONE);
            clubPriceLayout.setVisibility(VISIBLE);
            // In the club block the club price is the main figure, the MRP is struck through
            // beside the club discount, and the regular discounted price appears in
            // nonClubPriceText.
            clubPriceText2.setText(CommonUtils.formatRupee(Double.parseDouble(clubdiscPrice)));
            clubDiscPerc = String.valueOf(object.getPricing().getClubdiscount());
            setClubProductPerDisc(clubDiscPerc);
            clubActualPriceText.setText(CommonUtils.formatRupeeWithStrike(object.getPricing().getMrp(), false, true));
            nonClubPriceText.setText(CommonUtils.formatRupee(object.getPricing().getDiscPrice()));
        } else {
            nonClubPriceLayout.setVisibility(VISIBLE);
            clubPriceLayout.setVisibility(GONE);
            // In the regular block mrpText receives the discounted price, not the MRP, while the
            // struck MRP goes to actualPriceText below.
            mrpText.setText(CommonUtils.formatRupee(object.getPricing().getDiscPrice()));
            setProductPerDisc(String.valueOf(object.getPricing().getDisc()));

            if (clubdiscPrice != "null" && !clubdiscPrice.isEmpty()) {

                // Even outside club mode, an available club price is shown in clubPriceContainer.
                clubPriceContainer.setVisibility(VISIBLE);
                clubPriceText.setText(CommonUtils.formatRupee(object.getPricing().getClubdiscPrice()));
            } else {
                clubPriceContainer.setVisibility(GONE);
            }

            actualPriceText.setText(CommonUtils.formatRupeeWithStrike(object.getPricing().getMrp(), false, true));

        }

    }

    /**
     * Follows the same rule as setClubProductPerDisc for the regular discount label and struck
     * MRP: exactly "0" hides both, and a non-numeric value throws before any visibility changes.
     */
    public void setProductPerDisc(String discount) {

        discountText.setText(CommonUtils.formatPercentOff(Double.parseDouble(discount)));
        if (discount.equals("0")) {
            discountText.setVisibility(View.INVISIBLE);
            actualPriceText.setVisibility(View.INVISIBLE);
        } else {
            actualPriceText.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.VISIBLE);

        }
    }

}
