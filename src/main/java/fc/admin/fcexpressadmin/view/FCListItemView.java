/*
 * Renders one product cell of a listing in grid, single or list layout, and handles the cell's
 * share, add-to-cart, variant, colour-swatch, club and wish-list actions. The constructor picks
 * the layout from ListingView, binds the child views and sizes the product image. setParams then
 * takes a FilterPager product and fills the name, prices, per-unit costs, rating, stock, tags,
 * variants, colour palette and image in a fixed order, because later steps read state stored by
 * earlier ones (product, currentStock, offerLog, colorMapping). Clicks are forwarded by list
 * position to the ItemActionListener. Wish-list changes go through ProductActionHelper, with this
 * view passed as the callback that updates the heart button.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import aa.ColorMapping;
import aa.TagItem;

import com.like.LikeButton;

import com.example.fc_thread_executor.executor.ThreadExecutor;

import f5.FilterPager;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import app.config4.ShoppingUrls;
import fc.admin.fcexpressadmin.utils.AppUtils;
import fc.admin.fcexpressadmin.utils.ClubMemberChecker;
import fc.admin.fcexpressadmin.utils.ProductActionHelper;
import fc.admin.fcexpressadmin.utils.ListingView;

import eltalia.commonlibrary.app.application.AppControllerCommon;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.Share;

import j9.EventTracker;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import app.debug.AppLogger;

import rb.ProductModel;

import sb.ImageLoader;
import sb.ImageType;

import x9.ActivityCallbacks;
import x9.ItemActionListener;
import x9.ItemViewCallbacks;

import com.like.OnLikeListener;

import app.analytics2.AnalyticsTracker;
import yb.CustomTypefaceSpan;
import helpers.NetworkUtils;
import helpers.ViewSizeUtils;

import app.config4.AppConfig;
import yc.PreferenceStore;

/**
 * One listing cell. It is the LikeButton's OnLikeListener for the wish-list heart, and the
 * ItemViewCallbacks target passed to ProductActionHelper when an item is added to or removed from
 * the wish list.
 */
public class FCListItemView extends RelativeLayout implements OnLikeListener, ItemViewCallbacks {

    /**
     * Tag passed to PreferenceStore and AppLogger, and set as the source tag on every wish-list
     * request built here.
     */
    private final String logTag = "FCListItemView";
    /**
     * Last known shortlist state, recomputed through ClubMemberChecker in refreshLikeState and
     * again in liked().
     */
    boolean liked = false;
    /**
     * Receives add-to-cart, variants and colour-swatch events together with the cell's list
     * position; releaseListeners sets it to null.
     */
    ItemActionListener actionListener;
    private Context context;
    private ListingView viewType;
    private Random random;
    /**
     * Colour pool for single and grid image placeholders; setImage indexes it with
     * random.nextInt(15), so it needs at least 15 entries.
     */
    private int[] placeholderColors;
    private FilterPager product;
    private TextView tvProductName, tvProductDesc, tvAddToCart, tvShare, tvMRP, tvActualPrice,
            tvDis, tvClubPrice1, tvClubPrice2, tvActualPrice1, tvClubDis, tvNonClubPrice, tvCostPerDiaper, tvFreeOffer, tvNewTag, tvTat, tvTag, textProductVariants;
    private RobotoTextView tvQuantityLeft, out_of_stock;
    private RelativeLayout rlDesc;
    private RatingBar ratingBar;
    private RelativeLayout relOfferTvLayout, relVarientLayout, relPriceLayout;
    private boolean showColorPalette = false;
    /**
     * Inputs read by setTagsDisplay: offerLog holds the product's offer type, newOfferLog "1"
     * marks a new item and premium "1" a premium one; empty strings add no tag.
     */
    private String offerLog = "", newOfferLog = "", tag = "", premium = "";
    /**
     * A bestSellerLog above zero adds the best-seller tag; imgPlaceHolder is the drawable shown
     * while a list-view image loads.
     */
    private int bestSellerLog = 0, imgPlaceHolder = R.drawable.place_holder_np;
    private ImageView ivTag, ivPreOrder;

    private LikeButton imgWishList;
    private View viewHorzLine;
    private TextView clubPriceText;
    private View.OnClickListener productDetailClickListener;
    /**
     * Defaults of 100x100, replaced in loadImageSize by the size EventTracker returns for this
     * view type.
     */
    private int imgWidth = 100, imgHeight = 100;
    /**
     * Stock kept as the product's string; "0" means out of stock, and setQuantityLeft parses it as
     * an int.
     */
    private String currentStock = "";
    private ColorPaletteViewWithColorSizeAndVisibleCount clPalette;
    /**
     * Untyped list of ColorMapping entries parsed from the product's colour options; colorCodeFor
     * and colorNameFor cast each element back to ColorMapping when searching it.
     */
    private ArrayList colorMapping = new ArrayList();
    /**
     * Set from the variant count in setNoOfVariants, then overwritten by the number of distinct
     * selectable colours when setupColorOptions runs.
     */
    private int totalVariants = 0;
    /**
     * "search", together with the unboxing SDK flag "1", makes the price rows show the search
     * actual price.
     */
    private String pageType = "";
    /**
     * Read once in the constructor, so the club layout choice for this cell follows the flag as it
     * was when the cell was built.
     */
    private boolean isClubMember = false;
    private ImageView ivNetWorkView;
    private LinearLayout clubPriceLayout, nonClubPriceLayout, ll_club_price_container;
    /**
     * Optional; shareProduct notifies it only when it is non-null.
     */
    private ActivityCallbacks itemListener;

    /**
     * Order matters here: loadImageSize must run before applyImageLayout, which also needs
     * ivNetWorkView, and that view is only bound by bindViews after inflation.
     */
    public FCListItemView(Context context, ListingView viewType, int[] placeholderColors, Random placeholderRandom, ItemActionListener onListingItemClickListener) {
        super(context);
        this.context = context;

        //  CLUB
        isClubMember = PreferenceStore.getInstance().getBoolean(logTag, "IS_FC_CLUB_MEMBER", false);

        this.actionListener = onListingItemClickListener;
        this.viewType = viewType;
        this.random = placeholderRandom;
        this.placeholderColors = placeholderColors;
        loadImageSize();
        onInit();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The grid cell is the default, so any view type other than the three checked below, such
        // as TILEVIEW, is rendered with the grid layout.
        View viewCell = inflater.inflate(R.layout.grid_view_cell, null);
        if (viewType == ListingView.GRIDVIEW)
            viewCell = inflater.inflate(R.layout.grid_view_cell, null);
        else if (viewType == ListingView.SINGLEVIEW)
            viewCell = inflater.inflate(R.layout.listing_singleview_cell, null);
        else if (viewType == ListingView.LISTVIEW)
            viewCell = inflater.inflate(R.layout.listing_listview_cell, null);
        bindViews(viewCell);
        addView(viewCell);
        applyImageLayout();
    }

    /**
     * Expects a two-element array from EventTracker, with the width at index 0 and the height at
     * index 1.
     */
    private void loadImageSize() {
        int[] imgSizeArray;
        imgSizeArray = EventTracker.getInstance().getImageSize(viewType);
        imgWidth = imgSizeArray[0];
        imgHeight = imgSizeArray[1];
    }

    /**
     * List view scales the image through ViewSizeUtils factors. Other types first get fixed
     * imgWidth x imgHeight FrameLayout params, centred and fit to the frame. Grid view is then
     * rescaled on top of that, so single view is the only type that keeps the EventTracker size.
     */
    private void applyImageLayout() {
        if (viewType == ListingView.LISTVIEW) {
            ViewSizeUtils.resizeView(context, ivNetWorkView, 2.9f, 0.82f);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(imgWidth, imgHeight, Gravity.CENTER);
            ivNetWorkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivNetWorkView.setLayoutParams(imgParams);
            if (viewType == ListingView.GRIDVIEW) {
                ViewSizeUtils.resizeView(context, ivNetWorkView, 2.0f, 0.8252f);
            }
        }
    }

    private void onInit() {
    }

    /**
     * Looks up every child by id once. Later setters use these fields without null checks, except
     * tvShare, which is checked before use.
     */
    private void bindViews(View parent) {
        // CLUB
        clubPriceLayout = (LinearLayout) parent.findViewById(R.id.clubPriceLayout);
        nonClubPriceLayout = (LinearLayout) parent.findViewById(R.id.nonClubPriceLayout);
        ll_club_price_container = (LinearLayout) parent.findViewById(R.id.ll_club_price_container);

        ivNetWorkView = (ImageView) parent.findViewById(R.id.ivProductImage);
        tvProductName = (TextView) parent.findViewById(R.id.tvProductName);
        tvProductDesc = (TextView) parent.findViewById(R.id.tvProductDesc);
        tvAddToCart = (TextView) parent.findViewById(R.id.tvAddToCart);
        tvShare = (TextView) parent.findViewById(R.id.tvShare);
        tvMRP = (TextView) parent.findViewById(R.id.tvProductMRP);
        tvActualPrice = (TextView) parent.findViewById(R.id.tvProductActualPrice);
        tvDis = (TextView) parent.findViewById(R.id.tvProductDis);
        clubPriceText = (TextView) parent.findViewById(R.id.tvClubPrice);

        // CLUB PRICE
        tvClubPrice1 = (TextView) parent.findViewById(R.id.tvClubNavigation);
        tvClubPrice2 = (TextView) parent.findViewById(R.id.tvClubPrice2);
        tvActualPrice1 = (TextView) parent.findViewById(R.id.tvProductActualPrice1);
        tvClubDis = (TextView) parent.findViewById(R.id.tvProductClubDis);
        tvNonClubPrice = (TextView) parent.findViewById(R.id.tvNonClubPrice);

        tvFreeOffer = (TextView) parent.findViewById(R.id.tv_freeoffer);
        // Tag and quantity labels start hidden, so a new cell shows none of them until
        // setTagsDisplay and setQuantityLeft decide.
        tvFreeOffer.setVisibility(GONE);
        tvNewTag = (TextView) parent.findViewById(R.id.tv_new);
        tvNewTag.setVisibility(GONE);
        tvTag = (TextView) parent.findViewById(R.id.tv_combo);
        tvTag.setVisibility(GONE);
        ivTag = (ImageView) parent.findViewById(R.id.ivTag);
        ivTag.setVisibility(GONE);
        tvQuantityLeft = (RobotoTextView) parent.findViewById(R.id.tv_quantityLeft);
        tvQuantityLeft.setVisibility(GONE);
        rlDesc = (RelativeLayout) parent.findViewById(R.id.rlDesc);
        relOfferTvLayout = (RelativeLayout) parent.findViewById(R.id.rel_offertv_layout);
        relOfferTvLayout.setVisibility(VISIBLE);
        relVarientLayout = (RelativeLayout) parent.findViewById(R.id.relVarientLayout);
        textProductVariants = (TextView) parent.findViewById(R.id.textProductVariants);
        tvTat = (TextView) parent.findViewById(R.id.tvTat);
        imgWishList = (LikeButton) parent.findViewById(R.id.imgWishList);
        out_of_stock = (RobotoTextView) parent.findViewById(R.id.out_of_stock);
        ivPreOrder = (ImageView) parent.findViewById(R.id.ivPreOrder);
        viewHorzLine = (View) parent.findViewById(R.id.viewHorzLine);
        relPriceLayout = (RelativeLayout) parent.findViewById(R.id.relPriceLayout);
        ratingBar = (RatingBar) parent.findViewById(R.id.rating_bar);
        tvCostPerDiaper = (TextView) parent.findViewById(R.id.tvCostPerDiaper);
        clPalette = (ColorPaletteViewWithColorSizeAndVisibleCount) parent.findViewById(R.id.llColorSet);

        if (viewType != ListingView.GRIDVIEW && viewType != ListingView.SINGLEVIEW) {
            RelativeLayout parentView = (RelativeLayout) parent.findViewById(R.id.parentView);

        }
    }

    /**
     * The decision reads the currentStock field stored by setCurrentStock, so setParams calls
     * setCurrentStock first. Stock "0" hides the heart, variants text and cart button, shows the
     * out-of-stock label and fades the image to 30% opacity. Any other value restores full opacity
     * and shows the cart button only in list view.
     */
    public void updateStockState(int currentStock) {

        if (viewType == ListingView.GRIDVIEW) {
            relVarientLayout.setVisibility(GONE);
        } else {
            relVarientLayout.setVisibility(VISIBLE);
        }


        if (this.currentStock.equals("0")) {

            imgWishList.setVisibility(GONE);
            out_of_stock.setVisibility(VISIBLE);
            textProductVariants.setVisibility(GONE);
            ivNetWorkView.setAlpha(0.3f);
            tvAddToCart.setVisibility(GONE);
        } else {
            imgWishList.setVisibility(VISIBLE);
            out_of_stock.setVisibility(GONE);
            ivNetWorkView.setAlpha(1f);
            tvAddToCart.setAlpha(1f);
            if (viewType == ListingView.LISTVIEW)
                tvAddToCart.setVisibility(VISIBLE);
            else
                tvAddToCart.setVisibility(GONE);
        }

    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    /**
     * The argument is the product's discount value. "0" hides both the discount and the actual
     * price with INVISIBLE, which keeps their space in the row.
     */
    public void setProductPerDisc(String clubType) {
        tvDis.setText(product.getDiscountText());
        if (clubType.equals("0")) {
            tvDis.setVisibility(INVISIBLE);
            tvActualPrice.setVisibility(INVISIBLE);
        } else {
            tvActualPrice.setVisibility(VISIBLE);
            tvDis.setVisibility(VISIBLE);
        }
    }


    /**
     * Null, empty or "0" yields 0. Any other value is converted with NetworkUtils.toInt, and an
     * exception thrown during that conversion also yields 0.
     */
    private void setBestSeller(String bestSellerTags) {
        if (bestSellerTags != null && !bestSellerTags.equalsIgnoreCase("") && !bestSellerTags.equalsIgnoreCase("0")) {
            try {
                bestSellerLog = NetworkUtils.toInt(bestSellerTags);
            } catch (Exception e) {
                e.printStackTrace();
                bestSellerLog = 0;
            }
        } else {
            bestSellerLog = 0;
        }
    }

    /**
     * Shows an "N left" label only for 1 to 3 units; for example, stock "2" gives "2 " followed by
     * the listing_tag_left text. Integer.parseInt throws NumberFormatException unless currentStock
     * is a plain integer string, so a numeric stock must be stored first.
     */
    public void setQuantityLeft() {
        String text = "";
        int quantityLeft = 0;
        quantityLeft = Integer.parseInt(currentStock);

        // Grid hides the label with INVISIBLE, which keeps its space; the other layouts collapse
        // it with GONE.
        if (quantityLeft == 0 || quantityLeft > 3) {
            if (viewType == ListingView.GRIDVIEW)
                tvQuantityLeft.setVisibility(INVISIBLE);
            else
                tvQuantityLeft.setVisibility(GONE);
        } else {
            text = quantityLeft + " " + context.getString(R.string.listing_tag_left);
            relOfferTvLayout.setVisibility(VISIBLE);
            tvQuantityLeft.setVisibility(VISIBLE);
            tvQuantityLeft.setText(text);
        }
    }


    /**
     * Tags are collected in priority order (free offer, new, combo, best seller, premium) and
     * placed into at most three slots: index 0 in tvFreeOffer, 1 in tvNewTag and 2 in tvTag, with
     * any further tags dropped. For example, a product that is both new and premium gives [new,
     * premium], so tvFreeOffer shows the new tag and tvNewTag shows the premium tag.
     */
    public void setTagsDisplay(String tatTags) {
        // A tag image flag of "1" shows the image tag and clears bestSellerLog, so the best-seller
        // text tag is not added below.
        if (product.getTagImageFlag().equalsIgnoreCase("1")) {
            bestSellerLog = 0;
            ivTag.setVisibility(VISIBLE);
            // The tag image comes from the URL AppConfig supplies, with a transparent placeholder
            // while it loads.
            ImageLoader.loadImage(AppConfig.getInstance().getTagImageUrl(), ivTag, new ColorDrawable(Color.TRANSPARENT), "FCListItemView");
        } else {
            ivTag.setVisibility(GONE);
        }

        ArrayList<TagItem> tagList = new ArrayList<TagItem>();
        if (offerLog.equalsIgnoreCase("FreeOffer")) {
            tagList.add(new TagItem(context.getString(R.string.listing_tag_free_offer), context.getResources().getColor(R.color.gray700), tagBackgroundFor(context.getString(R.string.listing_tag_free_offer))));
        }
        if (newOfferLog.equalsIgnoreCase("1")) {
            tagList.add(new TagItem(context.getString(R.string.listing_tag_new), context.getResources().getColor(R.color.gray700), tagBackgroundFor(context.getString(R.string.listing_tag_new))));
        }
        // The combo tag uses the super_saver text with the combo-pack background, and it is left
        // out whenever EventTracker.pageTypeId is 1501.
        if (offerLog.equalsIgnoreCase(context.getString(R.string.fc_filter_value_combooffer)) && EventTracker.pageTypeId != 1501) {
            tagList.add(new TagItem(context.getString(R.string.super_saver), context.getResources().getColor(R.color.gray700), tagBackgroundFor(context.getString(R.string.listing_tag_combo_pack))));
        }
        if (bestSellerLog > 0) {
            tagList.add(new TagItem(context.getString(R.string.listing_tag_best_seller), context.getResources().getColor(R.color.gray900), tagBackgroundFor(context.getString(R.string.listing_tag_best_seller))));

        }
        if (premium.equalsIgnoreCase("1")) {
            tagList.add(new TagItem(context.getString(R.string.listing_tag_premium), context.getResources().getColor(R.color.gray700), tagBackgroundFor(context.getString(R.string.listing_tag_premium))));
        }

        // All three slots are reset before filling, so tags from an earlier bind do not linger on
        // this cell.
        tvFreeOffer.setVisibility(GONE);
        tvNewTag.setVisibility(GONE);
        if (viewType == ListingView.GRIDVIEW) {
            tvTag.setVisibility(INVISIBLE);
        } else {
            tvTag.setVisibility(GONE);
        }

        relOfferTvLayout.setVisibility(VISIBLE);


        if (tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                switch (i) {
                    case 0:
                        setTagUI(tvFreeOffer, tagList.get(0).getText(), tagList.get(0).getColor(), tagList.get(0).getBackground());
                        break;
                    case 1:
                        if (viewType == ListingView.GRIDVIEW || viewType == ListingView.TILEVIEW) {
                            setTagUI(tvNewTag, tagList.get(1).getText(), tagList.get(1).getColor(), tagList.get(1).getBackground());
                        } else {
                            setTagUI(tvNewTag, tagList.get(1).getText(), tagList.get(1).getColor(), tagList.get(1).getBackground());
                        }
                        break;
                    case 2:
                        // In grid and tile views the third slot stays invisible, so at most two
                        // tags show there.
                        if (viewType == ListingView.GRIDVIEW || viewType == ListingView.TILEVIEW) {
                            tvTag.setVisibility(INVISIBLE);
                        } else {
                            setTagUI(tvTag, tagList.get(2).getText(), tagList.get(2).getColor(), tagList.get(2).getBackground());
                        }
                        break;
                }
            }
        } else {
            // With no tags, the offer row collapses only outside grid view, and only when both the
            // image tag and the quantity label are GONE.
            if (ivTag.getVisibility() == GONE && tvQuantityLeft.getVisibility() == GONE)
                if (viewType == ListingView.GRIDVIEW) {
                } else {
                    relOfferTvLayout.setVisibility(GONE);
                }
        }

    }


    /**
     * Grid never shows the description; the other views show it unless the product is complex.
     */
    public void setDescVisible(boolean isComplex) {
        if (viewType == ListingView.GRIDVIEW) {
            tvProductDesc.setVisibility(GONE);
        } else {
            if (isComplex) {
                tvProductDesc.setVisibility(GONE);
            } else {
                tvProductDesc.setVisibility(VISIBLE);
            }
        }
    }


    public void setPreOrderVisible(boolean isPreOrder) {
        if (isPreOrder) {
            ivPreOrder.setVisibility(VISIBLE);
        } else {
            ivPreOrder.setVisibility(GONE);
        }
    }

    /**
     * Builds the delivery text as get_it_by, a space, then tat. It styles from the first
     * occurrence of tat to the end with Roboto-Medium in gray900. A blank tat hides the label.
     */
    private void setTatUi(String tat) {
        if (tat.trim().length() > 0) {
            tvTat.setVisibility(VISIBLE);
            String dynamicDate = context.getString(R.string.get_it_by) + " " + tat;

            SpannableString spanStr = new SpannableString(dynamicDate);
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray900));
            spanStr.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), spanStr.toString().indexOf(tat), spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(fcs, spanStr.toString().indexOf(tat), spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTat.setText(spanStr);
        } else {
            tvTat.setVisibility(GONE);
        }


    }

    /**
     * Set color details
     *
     * @param colors ArrayList of colors
     */
    private void setColorDetails(ArrayList<String> colors) {
        // Preselects the palette colour mapped to the current product id; colorCodeFor returns ""
        // when no mapping matches.
        String selectedColor = colorCodeFor(product.getProductId());
        clPalette.setColors(colors, selectedColor, null);
    }


    /**
     * Null becomes "", so the equalsIgnoreCase call on premium in setTagsDisplay always has a
     * string to work on.
     */
    private void setPremium(String premium) {
        if (premium == null) {
            this.premium = "";
        } else {
            this.premium = premium;
        }
    }

    public void setNewOffer(String isNew) {
        newOfferLog = isNew;
    }

    //Set all the Tag UI
    public void setTagUI(TextView txtView, String tag, int color, int tagBackground) {
        txtView.setTextColor(color);
        txtView.setBackgroundResource(tagBackground);
        txtView.setVisibility(View.VISIBLE);
        txtView.setText(tag);
    }

    /**
     * Best-seller text always gets listing_tag_bg1, whatever the view type. Other tags get
     * listing_tag_bg in list view and free_offer_tag_background elsewhere. Matching is
     * case-insensitive against the localized string.
     */
    public int tagBackgroundFor(String tag) {

        if (tag.equalsIgnoreCase(context.getString(R.string.listing_tag_best_seller))) {

            return R.drawable.listing_tag_bg1;

        } else if (viewType == ListingView.LISTVIEW)
            return R.drawable.listing_tag_bg;

        return R.drawable.free_offer_tag_background;

    }

    public void setOfferType(String offerType) {
        this.offerLog = offerType;
    }

    public void setAddToCartClickListener(int position) {
        // A new listener is created on each bind, so the click carries the position of the product
        // currently bound.
        tvAddToCart.setOnClickListener(new AddToCartClickListener(position));
    }

    public void setAddToCartText(String text) {
        tvAddToCart.setText(text);
    }

    /**
     * This common click listener for all the view type, Grid,listview and singleview
     */
    public void setShortListClickListener() {
        imgWishList.setOnLikeListener(this);
    }

    //Common click listener for share click
    public void setShareClickListner(FilterPager filterPager, int position) {

        if (tvShare != null) {
            // The listener captures the product and position for shareProduct; tvShare is the one
            // bound view checked for null before use.
            tvShare.setOnClickListener(new ProductDetailClickListener(filterPager, position));
        }
    }

    //Common click listener for Varients click
    public void setVarientsClickListener(int position) {
        textProductVariants.setOnClickListener(new VariantsClickListener(position));
    }

    /**
     * Set Club navigation click listener
     */

    public void setClubNavigationClickListener(){
        // The whole club price container opens the club page, for members and non-members alike.
        ll_club_price_container.setOnClickListener(new ClubNavigationClickListener());
    }

    class ClubNavigationClickListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            openClubPage();
        }
    }

    class AddToCartClickListener implements OnClickListener {
        int position;

        public AddToCartClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            actionListener.onAddToCartClick(position);

        }
    }

    public void setProductName(String displayName) {
        tvProductName.setText(displayName);
    }


    public void setProductDesc(String displayDesc) {
        tvProductDesc.setText(displayDesc);
    }

    public void setOfferComboPackText(String text) {
        tvTag.setText(text);
    }

    /**
     * List view uses a fixed placeholder drawable, while single and grid views pick a random
     * colour from placeholderColors[0..14]. Any other view type loads no image.
     */
    public void setImage(String url) {
        if (viewType == ListingView.LISTVIEW) {
            ImageLoader.loadWithPlaceholderRes(context, url, ivNetWorkView, imgPlaceHolder, ImageType.PRODUCT_LISTING_LISTVIEW,"FCListItemView");
        } else if (viewType == ListingView.SINGLEVIEW) {
            ImageLoader.loadWithPlaceholderDrawable(context, url, ivNetWorkView, new ColorDrawable(placeholderColors[random.nextInt(15)]), ImageType.PRODUCT_LISTING_SINGLE,"FCListItemView");
        } else if (viewType == ListingView.GRIDVIEW) {
            ImageLoader.loadWithPlaceholderDrawable(context, url, ivNetWorkView, new ColorDrawable(placeholderColors[random.nextInt(15)]), ImageType.PRODUCT_LISTING_GRID,"FCListItemView");
        }


    }

    /**
     * Binds one product. product must be assigned first, because the listeners, setters and the
     * later wish-list code all read that field. Dependent steps keep their order: setCurrentStock
     * runs before setQuantityLeft and updateStockState, and applyVariantCount runs before
     * setupColorOptions, which overwrites totalVariants.
     */
    public void setParams(int position, FilterPager product) {

        String perDiaperPrice, perWipesPrice, perBreastPadPrice;
        this.product = product;
        setVarientsClickListener(position);
        setAddToCartClickListener(position);
        setShareClickListner(product, position);
        setShortListClickListener();
        setClubNavigationClickListener();

        setProductName(product.getProductName());
        setProductDesc(product.getProductDesc());
        setTatUi(product.getTat());
        String clubPrice = product.getClubPriceSavings();

            // The member layout needs a club saving that is neither empty nor the literal string
            // "null". It shows the club price text and the club discount, and puts the MRP in
            // tvNonClubPrice.
            if (isClubMember && !clubPrice.equals("null") && !clubPrice.isEmpty()) {
                nonClubPriceLayout.setVisibility(View.GONE);
                clubPriceLayout.setVisibility(View.VISIBLE);
                tvClubPrice2.setText(product.getClubPriceText());

                perDiaperPrice = product.getPerDiaperPrice();
                perWipesPrice = product.getPerWipePrice();
                perBreastPadPrice = product.getPerBreastPadPrice();

                setClubProductPerDisc(product.getClubDiscount());

                // Search pages use the search actual price only when the unboxing SDK flag is "1";
                // all other pages use the regular actual price.
                if (pageType.equalsIgnoreCase("search") && AppControllerCommon.getInstance().getUnBoxingSdkFlag().equalsIgnoreCase("1")) {
                    tvActualPrice1.setText(product.getSearchActualPrice());
                } else {
                    tvActualPrice1.setText(product.getActualPrice());
                }
                tvNonClubPrice.setText(product.getMrp()); // Non Club Price
            } else {
                nonClubPriceLayout.setVisibility(View.VISIBLE);
                clubPriceLayout.setVisibility(View.GONE);
                tvMRP.setText(product.getMrp()); // MRP

                perDiaperPrice = product.getPerDiaperPrice();
                perWipesPrice = product.getPerWipePrice();
                perBreastPadPrice = product.getPerBreastPadPrice();

                setProductPerDisc(product.getDiscount());

                // Non-members see the club price text when a saving exists; otherwise the club
                // container is hidden.
                if (!clubPrice.equals("null") && !clubPrice.isEmpty()) {
                    clubPriceText.setText(product.getClubPriceText()); // Club Price
                } else {
                    ll_club_price_container.setVisibility(View.GONE);
                }

                if (pageType.equalsIgnoreCase("search") && AppControllerCommon.getInstance().getUnBoxingSdkFlag().equalsIgnoreCase("1")) {
                    tvActualPrice.setText(product.getSearchActualPrice()); // Actual Price
                } else {
                    tvActualPrice.setText(product.getActualPrice()); // Actual Price
                }
            }


        // Offer type, the new flag, best seller and premium are assigned inside a task handed to
        // ThreadExecutor rather than directly in this call.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                setOfferType(product.getOfferType());
                setNewOffer(product.getNewOffer());
                setBestSeller(product.getBestSeller());
                setPremium(product.getPremium());
            }
        });

        // Per-unit prices are not shown in grid view
        if (viewType != ListingView.GRIDVIEW) {
            // The selling price is passed so that a per-unit price equal to it is not shown.
            setPerUnitPrices(perDiaperPrice, perWipesPrice, perBreastPadPrice, product.getSellingPrice());
        }

        setRatingDisplay(product.getRating(), product.getCategoryId());
        setCurrentStock(product.getCurrentStock());
        // Parses the stock value stored on the line above.
        setQuantityLeft();

        setTagsDisplay(product.getSubCategoryId());
        setPreOrderVisible(product.isPreOrder());
        refreshLikeState(product.getProductId());

        applyVariantCount(product.getVariantCount());

        showColorPalette = product.isColorPaletteEnabled();

        // The palette appears only for in-stock products that have it enabled; setupColorOptions
        // can still hide it if no colour entry parses.
        if (NetworkUtils.toInt(product.getCurrentStock()) > 0 && showColorPalette) {
            clPalette.setVisibility(View.VISIBLE);
            setupColorOptions(position, product.getColorOptions());
        } else {
            clPalette.setVisibility(View.GONE);
        }

        updateStockState(position);
        String imageUrl = "";
        imageUrl = AppConfig.getInstance().getProductImageUrl(product.getProductId(), true);

        // Combo offers show the combo image, keyed by combo id, instead of the product image.
        if (offerLog.equalsIgnoreCase(context.getString(R.string.fc_filter_value_combooffer))) {
            imageUrl = AppConfig.getInstance().getComboImageUrl(product.getComboId());
        }

        setImage(imageUrl);
        setDescVisible(product.isComplex());
    }

    private void applyVariantCount(int varientCount) {
        setNoOfVariants(varientCount);
    }

    /**
     * Grid and tile views hide variants. Other views show "+N" plus the text_varients string when
     * N > 1; for example, 4 gives "+4 " followed by that text. For 0 or 1 the text is INVISIBLE,
     * which keeps its space.
     */
    public void setNoOfVariants(int varientCount) {
        if (viewType == ListingView.GRIDVIEW || viewType == ListingView.TILEVIEW) {
            textProductVariants.setVisibility(GONE);
            relVarientLayout.setVisibility(GONE);
        } else {
            relVarientLayout.setVisibility(VISIBLE);
            totalVariants = varientCount;
            if (varientCount > 1) {

                textProductVariants.setVisibility(View.VISIBLE);
                String varientPlusText = "+" + varientCount + " " + context.getResources().getString(R.string.text_varients);
                textProductVariants.setText(varientPlusText);
            } else {
                textProductVariants.setVisibility(INVISIBLE);
            }
        }

    }

    /**
     * @param rating   product rating value
     * @param category product category
     */
    private void setRatingDisplay(String rating, String category) {
        // Categories "6" and "21" never show a rating. Otherwise an empty rating, "0" or any value
        // containing "0.0" hides the bar. Other values are parsed with Float.parseFloat onto a
        // 5-star bar; for example, "4.2" fills 4.2 stars.
        if (category.equals("6") || category.equals("21")) {
            ratingBar.setVisibility(GONE);
        } else {
            if (rating.equals("") || rating.equals("0") || rating.contains("0.0")) {
                ratingBar.setVisibility(GONE);
            } else {
                ratingBar.setVisibility(VISIBLE);
                ratingBar.setNumStars(5);
                ratingBar.setRating(Float.parseFloat(rating + ""));

            }
        }
    }

    /*
  Function to set discount of club member product.
       */
    public void setClubProductPerDisc(String clubType) {
        // Mirrors setProductPerDisc for the club row: a club discount of "0" hides tvClubDis and
        // tvActualPrice1 with INVISIBLE.
        tvClubDis.setText(product.getClubDiscountText());
        if (clubType.equals("0")) {
            tvClubDis.setVisibility(INVISIBLE);
            tvActualPrice1.setVisibility(INVISIBLE);
        } else {
            tvClubDis.setVisibility(VISIBLE);
            tvActualPrice1.setVisibility(VISIBLE);
        }
    }


    /**
     * Each per-unit price is shown only when it is non-null, non-empty, not "0" or "0.0", and
     * different from projectPrice. The parts join with " | " in the order diaper, wipe, breast
     * pad, and the whole text is wrapped in parentheses. For example, diaper "12.5", wipe "0" and
     * pad "3" with selling price "499" give "(" + rs_sign + "12.5 " + per_diaper + " | " + rs_sign
     * + "3 " + per_breast_pad + ")". If none qualifies, the label is hidden.
     */
    private void setPerUnitPrices(String perDiaperPrice, String perWipesPrice, String perBreastPadPrice, String projectPrice) {
        String costPerDiaperText = "", costPerDiaperWipesText = "", costPerBreastPadText = "";

        if (perDiaperPrice != null && !perDiaperPrice.equalsIgnoreCase("") && !perDiaperPrice.equalsIgnoreCase("0") && !perDiaperPrice.equalsIgnoreCase("0.0") && !perDiaperPrice.equalsIgnoreCase(projectPrice)) {
            costPerDiaperText = context.getResources().getString(R.string.rs_sign) + perDiaperPrice + " " + context.getString(R.string.per_diaper);
        }
        if (perWipesPrice != null && !perWipesPrice.equalsIgnoreCase("") && !perWipesPrice.equalsIgnoreCase("0") && !perWipesPrice.equalsIgnoreCase("0.0") && !perWipesPrice.equalsIgnoreCase(projectPrice)) {
            costPerDiaperWipesText = context.getResources().getString(R.string.rs_sign) + perWipesPrice + " " + context.getString(R.string.per_wipe);
            if (costPerDiaperText.equals("")) {
                costPerDiaperText = costPerDiaperWipesText;
            } else {
                costPerDiaperText = costPerDiaperText + " | " + costPerDiaperWipesText;
            }
        }
        if (perBreastPadPrice != null && !perBreastPadPrice.equalsIgnoreCase("") && !perBreastPadPrice.equalsIgnoreCase("0") && !perBreastPadPrice.equalsIgnoreCase("0.0") && !perBreastPadPrice.equalsIgnoreCase(projectPrice)) {
            costPerBreastPadText = context.getResources().getString(R.string.rs_sign) + perBreastPadPrice + " " + context.getString(R.string.per_breast_pad);
            if (costPerDiaperText.equals("")) {
                costPerDiaperText = costPerBreastPadText;
            } else {
                costPerDiaperText = costPerDiaperText + " | " + costPerBreastPadText;
            }
        }

        if (costPerDiaperText.length() > 0) {
            tvCostPerDiaper.setVisibility(VISIBLE);
            costPerDiaperText = "(" + costPerDiaperText + ")";
            tvCostPerDiaper.setText(costPerDiaperText);
        } else {
            tvCostPerDiaper.setVisibility(GONE);
        }

    }

    /**
     * Starts the share flow, not a product-detail screen, for the product and position captured
     * when the listener was built.
     */
    class ProductDetailClickListener implements OnClickListener {
        FilterPager product;
        int position;

        public ProductDetailClickListener(FilterPager product, int position) {

            this.product = product;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            shareProduct(product, position);
        }
    }

    class VariantsClickListener implements OnClickListener {
        int position;

        public VariantsClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            actionListener.onVariantsClick(position);
        }
    }

    /**
     * With more than one colour, a swatch tap is mapped back to its product id through
     * colorMapping and reported through onColorSwatchSelected. With a single colour, the tap opens
     * the variants view instead. Analytics failures are caught, so they never undo the callback
     * that was already made.
     */
    class ColorSelectListener implements ColorPaletteViewWithColorSizeAndVisibleCount.ColorSelectCallback {
        int position, totalColors;

        public ColorSelectListener(int s, int totalColor) {
            this.position = s;
            this.totalColors = totalColor;
        }

        @Override
        public void onColorSelected(String colorCode) {
            if (totalColors > 1) {
                // Becomes "" if no mapping has this colour code, and that empty id is still passed
                // to the listener.
                String selectedColor = colorNameFor(colorCode);
                AppConfig.getInstance().getProductImageUrl(selectedColor, true);
                actionListener.onColorSwatchSelected(position, selectedColor, colorCode);
                if (offerLog.equalsIgnoreCase(context.getString(R.string.fc_filter_value_combooffer))) {
                    AppConfig.getInstance().getComboImageUrl(selectedColor);

                }

                try {
                    AnalyticsTracker.sendEvent("Listing Page Clicks|Colors Swatch Click", "Popup Open", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                actionListener.onVariantsClick(position);

                try {
                    AnalyticsTracker.sendEvent("Listing Page Clicks|Colors Swatch Click", "", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    // Opens the share screen for the given product
    private void shareProduct(FilterPager filterPager, int position) {
        // Combo offers share the combo id and combo share link; everything else shares the product
        // id and product link. The ProductModel carries the message, link, name, brand and id to
        // the Share activity as an extra. itemListener, when set, is told the position after the
        // activity starts.
        String skuId;
        boolean isCombo;
        String filterCategory = filterPager.getOfferType();
        if (filterCategory != null && filterCategory.equalsIgnoreCase(context.getString(R.string.fc_filter_value_combooffer))) {
            skuId = filterPager.getComboId();
            isCombo = true;
        } else {
            skuId = filterPager.getProductId();
            isCombo = false;
        }
        String brandName = filterPager.getBrandName();
        String productName = filterPager.getProductName();
        String shareMessage = AppUtils.buildShareMessage(isCombo, skuId, brandName, productName, "");
        String shareLink = "";

        if (isCombo) {
            shareLink = AppConfig.getInstance().getComboShareLink(skuId);
        } else {
            shareLink = AppConfig.getInstance().getProductShareLink(skuId);
        }

        ProductModel productModel = new ProductModel(3, shareMessage, shareLink);
        productModel.setProductName(productName);

        productModel.setBrandName(brandName);
        productModel.setProductId(skuId);

        Intent intent = new Intent(context, Share.class);
        intent.putExtra(Share.EXTRA_SHARE_DATA, productModel);
        context.startActivity(intent);
        if (itemListener != null) {
            itemListener.onShareClick(position);
        }
    }

    /**
     * A product counts as shortlisted under its own id or under that id with "99999" appended, the
     * form liked() and sendWishListRemoval use for complex products. The heart is enabled in every
     * branch.
     */
    public void refreshLikeState(String skuId) {
        imgWishList.setEnabled(true);
        ClubMemberChecker clubMemberChecker = new ClubMemberChecker(context);
        liked = clubMemberChecker.isShortlisted(skuId) || clubMemberChecker.isShortlisted(skuId + "99999");
        if (liked) {
            imgWishList.setLiked(true);
            imgWishList.setEnabled(true);
        } else {
            imgWishList.setLiked(false);
            imgWishList.setEnabled(true);
        }
    }

    /**
     * Uses GONE, so the space collapses, unlike the INVISIBLE used by setProductPerDisc.
     */
    public void hideDescAndDiscount() {
        tvProductDesc.setVisibility(GONE);
        tvDis.setVisibility(GONE);
    }

    public void setGoToProductDetailClickListener(OnClickListener clickListener) {
        this.productDetailClickListener = clickListener;
    }

    public void setPageType(String type) {
        this.pageType = type;
    }

    /**
     * Adds the item to the wish list only if it is not already shortlisted under either id form; a
     * tap on an item already shortlisted sends nothing. The request carries the product's fields
     * plus the membership type, and this view is passed to ProductActionHelper as the callback.
     */
    @Override
    public void liked(LikeButton likeButton) {
        String clubType = "no";
        AppLogger.getInstance().log("FCListItemView", "Liked");
        imgWishList.setEnabled(true);
        ClubMemberChecker clubMemberChecker = new ClubMemberChecker(context);
        liked = clubMemberChecker.isShortlisted(product.getProductId()) || clubMemberChecker.isShortlisted(product.getProductId() + "99999");
        if (!liked) {

            aa.CartItemRequest wishListItem = new aa.CartItemRequest();
            wishListItem.setProductDesc(product.getProductDesc());
            wishListItem.setProductName(product.getProductName());
            wishListItem.setItemPrice(product.getItemPrice());
            wishListItem.setDiscount(product.getDiscount());
            wishListItem.setSellingPrice(product.getSellingPrice());
            wishListItem.setOfferType(product.getOfferType());
            wishListItem.setCurrentStock(product.getCurrentStock());
            wishListItem.setTat(product.getTat());
            // Complex products are stored with the "99999" suffix, appended only once, matching
            // the id form checked in refreshLikeState.
            if (product.isComplex()) {
                wishListItem.setComplex(true);

                if (!product.getProductId().endsWith("99999")) {
                    wishListItem.setProductId(product.getProductId() + "99999");
                } else {
                    wishListItem.setProductId(product.getProductId());
                }

            } else {
                wishListItem.setProductId(product.getProductId());
            }

            wishListItem.setCategoryId(product.getCategoryId());
            wishListItem.setSubCategoryId(product.getSubCategoryId());
            wishListItem.setBrandId(product.getBrandId());
            wishListItem.setBrandName(product.getBrandName());
            wishListItem.setListPosition(product.getListPosition() + "");
            wishListItem.setPageNumber(product.getPageNumber() + "");
            wishListItem.setPageName("Subcategory Listing");
            wishListItem.setSourceTag(logTag);
            wishListItem.setAddAction(true);

            String membershipType = "";
            try {
                // The membership type defaults to "no"; a stored non-empty value replaces it.
                membershipType = PreferenceStore.getInstance().getString(logTag, "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                if (membershipType != null && !membershipType.isEmpty() && membershipType.length() > 0) {
                    clubType = membershipType;
                }

                try {
                    // Club savings and selling price are parsed as doubles. A parse failure is
                    // logged, and the request is still sent without those numeric values.
                    if (product.getClubPriceSavings() != null && product.getClubPriceSavings().length() > 0) {
                        wishListItem.setClubPriceSavings(Double.parseDouble(product.getClubPriceSavings()));
                    }
                    if (product.getSellingPrice() != null && product.getSellingPrice().length() > 0) {
                        wishListItem.setSellingPriceValue(Double.parseDouble(product.getSellingPrice()));
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().log(logTag, e.getMessage() + "");
                }
            } catch (Exception e) {
                AppLogger.getInstance().log(logTag, e.getMessage() + "");
                // Reached when reading the preference throws; at that point membershipType is
                // still "", so the request carries an empty membership type.
                clubType = membershipType;
            }


            wishListItem.setClubMembershipType(clubType);
            ProductActionHelper.getInstance().addToWishList(context, wishListItem, false, this, true);
        }
    }

    @Override
    public void onLikeSucceeded() {
        product.setShortlisted(true);
        imgWishList.setLiked(Boolean.TRUE);
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        AppLogger.getInstance().log("FCListItemView", "unLiked");
        imgWishList.setEnabled(true);
        sendWishListRemoval();
    }

    /**
     * Builds the removal request with the same id rule as liked(), so the suffixed id of a complex
     * product is the one removed. addAction false marks the request as a removal.
     */
    private void sendWishListRemoval() {

        aa.CartItemRequest wishListItem = new aa.CartItemRequest();
        wishListItem.setProductDesc(product.getProductDesc());
        wishListItem.setProductName(product.getProductName());
        wishListItem.setItemPrice(product.getItemPrice());
        wishListItem.setDiscount(product.getDiscount());
        wishListItem.setSellingPrice(product.getSellingPrice());
        wishListItem.setOfferType(product.getOfferType());
        if (product.isComplex()) {
            wishListItem.setComplex(true);
            if (!product.getProductId().endsWith("99999")) {
                wishListItem.setProductId(product.getProductId() + "99999");
            } else {
                wishListItem.setProductId(product.getProductId());
            }

        } else {
            wishListItem.setProductId(product.getProductId());
        }

        wishListItem.setCategoryId(product.getCategoryId());
        wishListItem.setSubCategoryId(product.getSubCategoryId());
        wishListItem.setBrandId(product.getBrandId());
        wishListItem.setListPosition(product.getListPosition() + "");
        wishListItem.setPageNumber(product.getPageNumber() + "");
        wishListItem.setPageName("Subcategory Listing");
        wishListItem.setSourceTag(logTag);
        wishListItem.setAddAction(false);

        ProductActionHelper.getInstance().removeFromWishList(context, wishListItem, false, this, true);


    }

    @Override
    public void onUnlikeSucceeded() {
        product.setShortlisted(false);
    }

    @Override
    public void onLikeReverted() {
        imgWishList.setLiked(Boolean.FALSE);
    }

    public ImageView getIvNetWorkView() {
        return ivNetWorkView;
    }

    /**
     * Linear search that matches the argument against each mapping's product id. It returns the
     * first match's colour code, or "" if nothing matches.
     */
    private String colorCodeFor(String colorName) {
        String colorCode = "";
        for (int i = 0; i < colorMapping.size(); i++) {
            if (((ColorMapping) colorMapping.get(i)).getProductId().equals(colorName)) {
                colorCode = ((ColorMapping) colorMapping.get(i)).getColorCode();
                break;
            }
        }
        return colorCode;
    }

    /**
     * Reverse of colorCodeFor: the first mapping whose colour code equals the argument gives its
     * product id, otherwise "".
     */
    private String colorNameFor(String colorCode) {
        String colorName = "";
        for (int i = 0; i < colorMapping.size(); i++) {
            if (((ColorMapping) colorMapping.get(i)).getColorCode().equals(colorCode)) {
                colorName = ((ColorMapping) colorMapping.get(i)).getProductId();
                break;
            }
        }
        return colorName;
    }

    private void setColorSelectListener(int position, int colorCount) {
        clPalette.setOnColorSelectListener(new ColorSelectListener(position, colorCount));
    }

    /**
     * colors is a comma-separated list of entries, each productId|colorName|colorCode|imageUrl.
     * Entries without exactly four fields are skipped. String.split drops trailing empty strings,
     * so an entry with an empty image URL yields three fields and is skipped too.
     */
    private void setupColorOptions(int position, String colors) {
        String[] arr;
        ColorMapping map;
        Set<String> unique;
        ArrayList<String> selectableColor = new ArrayList<>();
        // Replaced on every call, so mappings from a previously bound product are not searched.
        colorMapping = new ArrayList<ColorMapping>();
        if (colors != null && colors.length() > 0) {
            arr = colors.split(",");
            for (int i = 0; i < arr.length; i++) {
                map = new ColorMapping();
                String str = arr[i];
                String array[] = str.split("\\|");
                if (array.length == 4) {
                    if (array.length > 0)
                        map.setProductId(array[0]);

                    if (array.length > 1)
                        map.setColorName(array[1]);

                        if (array.length > 2) {
                            // An empty colour code still gets a mapping but is not offered as a
                            // swatch.
                            if (array[2].length() > 0)
                               selectableColor.add(array[2]);

                            map.setColorCode(array[2]);

                    }

                    if (array.length > 3)
                        map.setImageUrl(array[3]);

                    colorMapping.add(map);
                }
            }

            // Example: entries 101 #f00, 102 #00f and 103 #f00 for product 102 collect [#f00,
            // #00f, #f00]. The product's own #00f is then put first. The LinkedHashSet keeps first
            // occurrences in order, leaving [#00f, #f00] and totalVariants 2.
            unique = new LinkedHashSet<String>();

            if (product != null)
                if (product.getProductId() != null && product.getProductId().trim().length() > 0) {
                    String selectedColor = colorCodeFor(product.getProductId());
                    if (selectedColor.trim().length() > 0) {
                        selectableColor.add(0, selectedColor);
                    }
                }
            unique.addAll(selectableColor);



            selectableColor.clear();
            selectableColor.addAll(unique);

            if (selectableColor.size() > 0) {
                totalVariants = selectableColor.size();
            } else {
                totalVariants = 0;
            }
        } else {
            totalVariants = 0;
        }

        // The palette gets the deduplicated list and the listener gets its size, so
        // ColorSelectListener takes its single-colour branch when only one distinct colour exists.
        if (totalVariants == 0) {
            clPalette.setVisibility(GONE);
        } else {
            clPalette.setVisibility(VISIBLE);
            setColorDetails(selectableColor);
            setColorSelectListener(position, selectableColor.size());
        }
    }

    /**
     * Detaches the add-to-cart, share, palette and heart click listeners and sets actionListener
     * to null; any exception is printed rather than thrown.
     */
    public void releaseListeners() {
        try {
            if (tvAddToCart != null) {
                tvAddToCart.setOnClickListener(null);
            }
            if (tvShare != null) {
                tvShare.setOnClickListener(null);
            }
            if (clPalette != null) {
                clPalette.setOnColorSelectListener(null);
            }

            if (imgWishList != null) {
                imgWishList.setOnClickListener(null);
            }
            if (actionListener != null) {
                actionListener = null;
            }

            AppLogger.getInstance().log("onDestroy", "FCListItemView");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Analytics and navigation sit in separate try blocks, so a tracking failure still lets the
     * club page open. The cast requires context to be an Activity; otherwise the
     * ClassCastException is caught and printed, and no page opens.
     */
    private void openClubPage() {
        try {

            ra.ClubAnalytics.trackClubLandingClick(context, "listing", product.getBrandId(), product.getItemPrice(), product.getProductId(), product.getSubCategoryId(), product.getCategoryId(), product.getClubPriceSavings(), product.getClubDiscount(), "club_landingpage_ref_clicks", product.getDiscount());
            // The event label joins the page type and the product's ids, price and club saving as
            // key-value pairs separated by "|".
            app.analytics2.AnalyticsTracker.sendEvent("club_landingpage_ref_clicks", "pagetype-listing" + "|brandId-" + product.getBrandId() + "|itemPrice-" + product.getItemPrice() + "|ItemId-" + product.getProductId() + "|scatid-" + product.getSubCategoryId() + "|catid-" + product.getCategoryId() + "|clubpricesavings-" + product.getClubPriceSavings(), "", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // open the club page
        try {
                IntentUtils.openCarnivalPage((Activity) context, ShoppingUrls.getInstance().getClubHomePageUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
