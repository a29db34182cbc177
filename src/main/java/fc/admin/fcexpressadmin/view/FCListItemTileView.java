/*
 * Renders one product from a FilterPager as a grid-listing tile, showing its image, name, regular
 * or club prices, discount, tags, stock state, rating, delivery text, color swatches and a
 * wish-list heart. The constructor inflates the cell layout, binds its child views and reads the
 * club-member flag once. setParams is the per-product entry point: it stores the product and then
 * runs helpers in an order that matters, because the offer, new, best-seller, premium and stock
 * fields must be set before the tag and stock UI read them. Heart taps arrive through
 * liked/unLiked, which build a CartItemRequest for ProductActionHelper and pass this tile back as
 * the ItemViewCallbacks that onLiked, onUnliked and onUnlikeConfirmed implement. Swatch taps go
 * through ColorSelectListener to the ItemActionListener.
 */
package fc.admin.fcexpressadmin.view;

import model.CartItemRequest;
import model.ColorMapping;
import model.TagItem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import appstate.LocaleState;

import com.like.LikeButton;

import listing.FilterPager;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.boutique.BoutiqueListingActivity;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import app.config4.ShoppingUrls;
import fc.admin.fcexpressadmin.utils.ClubMemberChecker;
import fc.admin.fcexpressadmin.utils.ProductActionHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import listeners.ItemActionListener;
import listeners.ItemViewCallbacks;

import app.debug.AppLogger;

import app.analytics2.AnalyticsTracker;

import com.like.OnLikeListener;

import common.CustomTypefaceSpan;
import common.EventTracker;
import helpers.NetworkUtils;
import helpers.ViewSizeUtils;

import app.config4.AppConfig;
import yc.PreferenceStore;

public class FCListItemTileView extends RelativeLayout implements OnLikeListener, ItemViewCallbacks {

    /**
     * Also sent as the request source tag and used as the logger tag.
     */
    private final String TAG = "FCListItemTileView";
    /**
     * Cached result of the most recent ClubMemberChecker lookup, set in liked and
     * updateWishListState.
     */
    boolean wishListed = false;
    /**
     * Receives color events from ColorSelectListener; releaseListener sets it to null.
     */
    ItemActionListener listener;
    private Context context;

    //data
    private int placeholderResId = R.drawable.place_holder_np;

    /**
     * Starting layout size for the product image; setImage applies it and then ViewSizeUtils
     * adjusts it.
     */
    private int imageHeight = 220, imageWidth = 200;
    private boolean colorEnabled = false;
    private String newOffer = "";
    /**
     * Holds 1 or 0 from setBestSeller; updateTagsUi resets it to 0 when the tag image is shown, so
     * the best-seller text tag is then left out.
     */
    private int bestSellerLevel = 0;
    private String offerType = "";
    private String premium = "";
    private String label = "";
    /**
     * Number of distinct color names found by setColorOptions; 0 keeps the palette hidden.
     */
    private int colorCount = 0;
    /**
     * Raw stock text; updateStockUi compares it with "0" and updateLeftCountUi parses it as a
     * number.
     */
    private String currentStock = "";
    /**
     * Rebuilt on every setColorOptions call; resolveName and resolveId search it to map between
     * product ids and color names.
     */
    private ArrayList<ColorMapping> colorMappings = new ArrayList<>();
    /**
     * Null until setParams runs, so the helpers and callbacks that read it need setParams to have
     * been called first.
     */
    private FilterPager product;
    /**
     * Read once in the constructor, so a later change to the stored flag does not affect tiles
     * that already exist.
     */
    private boolean clubMember = false;

    //views
    private LinearLayout clubPriceLayout;
    private LinearLayout nonClubPriceLayout;
    private ImageView networkImage;
    private TextView productNameView;
    private TextView mrpView;
    private TextView actualPriceView;
    private TextView discountView;
    private TextView clubPriceView;
    private TextView clubPrice2View;
    private TextView actualPrice1View;
    private TextView clubDiscountView;
    private TextView nonClubPriceView;
    private ImageView tagImage;
    private TextView freeOfferView;
    private TextView newTagView;
    private TextView comboTagView;
    private TextView quantityLeftView;
    private ImageView preOrderIcon;
    private RelativeLayout offerLayout;
    private TextView outOfStockView;
    private ColorPaletteViewWithColorSizeAndVisibleCount colorPalette;
    private RelativeLayout productDetailLayout;
    private RatingBar ratingBar;
    private TextView tatView;
    private LinearLayout clubPriceContainer;

    /**
     * setImage picks the placeholder with random.nextInt(15), so this array needs at least 15
     * entries.
     */
    private int[] placeholderColors;
    private Random random;
    private TextView clubNavigationView;
    private LikeButton wishListButton;

    /**
     * Builds the tile's view tree but binds no product; setParams must run before the tile shows
     * data or handles taps.
     */
    public FCListItemTileView(Context context, int[] placeholderColors, Random random, ItemActionListener listener) {
        super(context);
        this.context = context;

        this.clubMember = PreferenceStore.getInstance().getBoolean("FCListItemTileView", "IS_FC_CLUB_MEMBER", false);

        this.listener = listener;
        // Replaces the field's default placeholder with the grid-listing one.
        placeholderResId = R.drawable.place_holder_grid_listing;

        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null root, so the cell's root layout parameters are not applied; addView
        // then gives it this layout's default parameters.
        final View itemLayoutView = layoutInflater.inflate(R.layout.grid_view_tile_cell, null);
        this.random = random;

        this.placeholderColors = placeholderColors;

        // Binding happens before addView so every child field is set before the tile is attached.
        this.bindViews(itemLayoutView);
        this.addView(itemLayoutView);
    }

    /**
     * Builds the removal request from the current product with addAction false, using the same
     * pack-id rule as liked but without the product name or club price fields.
     */
    private void removeFromWishList() {
        CartItemRequest itemRequest = new CartItemRequest();
        itemRequest.setProductType(product.getProductType());
        itemRequest.setProductSize(product.getProductSize());
        itemRequest.setItemPrice(product.getItemPrice());
        itemRequest.setDiscountPercent(product.getDiscountPercent());
        itemRequest.setGrossPrice(product.getGrossPrice());
        itemRequest.setOfferType(product.getOfferType());
        if (product.isPackItem()) {
            itemRequest.setPackItem(true);
            // Pack items are addressed by their id plus the suffix "99999": "1234" becomes
            // "123499999", while an id that already ends in the suffix is used as it is.
            if (!product.getProductId().endsWith("99999")) {
                itemRequest.setProductId(product.getProductId() + "99999");
            } else
                itemRequest.setProductId(product.getProductId());
        } else {
            itemRequest.setProductId(product.getProductId());
        }
        itemRequest.setCategoryId(product.getCategoryId());
        itemRequest.setSubCategoryId(product.getSubCategoryId());
        itemRequest.setBrandId(product.getBrandId());
        itemRequest.setMinQuantity("" + product.getMinQuantity());
        itemRequest.setMaxQuantity("" + product.getMaxQuantity());

        itemRequest.setPageName("Subcategory Listing");
        itemRequest.setSourceTag(TAG);
        itemRequest.setAddAction(false);
        // Passes this tile so the helper can report the outcome through the ItemViewCallbacks
        // methods below.
        ProductActionHelper.getInstance().removeFromWishList(context, itemRequest, false,
                this, true);
    }

    /**
     * Linear search that returns the color name of the first mapping whose product id matches, or
     * "" when none does.
     */
    private String resolveName(String id) {
        for (int i = 0; i < colorMappings.size(); i++) {
            if (colorMappings.get(i).getProductId().equals(id)) {
                return colorMappings.get(i).getColorName();
            }
        }
        return "";
    }

    /**
     * Reverse of resolveName: returns the product id of the first mapping with this color name, or
     * "" when none matches.
     */
    private String resolveId(String name) {
        for (int i = 0; i < colorMappings.size(); i++) {
            if (colorMappings.get(i).getColorName().equals(name)) {
                return colorMappings.get(i).getProductId();
            }
        }
        return "";
    }

    /**
     * Looks up every child view once; the tag and quantity views start hidden so they only appear
     * after updateTagsUi or updateLeftCountUi chooses to show them.
     */
    private void bindViews(View view) {
        this.clubPriceLayout = (LinearLayout) view.findViewById(R.id.clubPriceLayout);
        this.nonClubPriceLayout = (LinearLayout) view.findViewById(R.id.nonClubPriceLayout);
        this.clubPriceContainer = (LinearLayout) view.findViewById(R.id.ll_club_price_container);
        this.networkImage = (ImageView) view.findViewById(R.id.ivNetWorkView);
        this.productNameView = (TextView) view.findViewById(R.id.tvProductName);
        this.mrpView = (TextView) view.findViewById(R.id.tvProductMRP);
        this.actualPriceView = (TextView) view.findViewById(R.id.tvProductActualPrice);
        this.discountView = (TextView) view.findViewById(R.id.tvProductDis);
        this.clubPriceView = (TextView) view.findViewById(R.id.tvClubPrice);
        this.clubNavigationView = (TextView) view.findViewById(R.id.tvClubNavigation);
        this.clubPrice2View = (TextView) view.findViewById(R.id.tvClubPrice2);
        this.actualPrice1View = (TextView) view.findViewById(R.id.tvProductActualPrice1);
        this.clubDiscountView = (TextView) view.findViewById(R.id.tvProductClubDis);
        this.nonClubPriceView = (TextView) view.findViewById(R.id.tvNonClubPrice);
        this.tagImage = (ImageView) view.findViewById(R.id.ivTag);
        this.freeOfferView = (TextView) view.findViewById(R.id.tv_freeoffer);
        freeOfferView.setVisibility(View.GONE);
        this.newTagView = (TextView) view.findViewById(R.id.tv_new);
        newTagView.setVisibility(View.GONE);
        this.comboTagView = (TextView) view.findViewById(R.id.tv_combo);
        this.tatView = (TextView) view.findViewById(R.id.tvTat);
        this.colorPalette = (ColorPaletteViewWithColorSizeAndVisibleCount) view.findViewById(R.id.llColorSet);

        // LocaleState.last_locale is refreshed before it is compared below.
        LocaleState.refresh();
        // INVISIBLE keeps the combo tag's space in the layout, while GONE collapses it; which one
        // applies depends on whether last_locale equals 1503.
        if (LocaleState.last_locale == 1503) {
            this.comboTagView.setVisibility(View.INVISIBLE);
        } else {
            this.comboTagView.setVisibility(View.GONE);
        }
        this.quantityLeftView = (TextView) view.findViewById(R.id.tv_quantityLeft);
        quantityLeftView.setVisibility(View.GONE);
        this.preOrderIcon = view.findViewById(R.id.ivPreOrder);
        this.offerLayout = (RelativeLayout) view.findViewById(R.id.rel_offertv_layout);
        this.wishListButton = (LikeButton) view.findViewById(R.id.imgWishList);
        this.outOfStockView = (TextView) view.findViewById(R.id.out_of_stock);
        this.productDetailLayout = (RelativeLayout) view.findViewById(R.id.rlProductDetail);
        this.ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
    }

    /**
     * Sends two tracking events and then opens the club home page; the separate try blocks mean a
     * tracking failure still lets the page open.
     */
    private void trackListingClick() {
        try {
            AnalyticsTracker.trackClubEvent(context, "listing", product.getBrandId(),
                    product.getItemPrice(), product.getProductId(), product.getSubCategoryId(),
                    product.getCategoryId(), product.getClubPriceSavings(), product.getClubDiscountPercent(),
                    "club_landingpage_ref_clicks", product.getGrossPrice());

            EventTracker.sendEvent( "club_landingpage_ref_clicks",
                    "pagetype-listing|brandId-" + product.getBrandId() + "|itemPrice-"
                            + product.getItemPrice() + "|ItemId-" + product.getProductId()
                            + "|scatid-" + product.getSubCategoryId() + "|catid-"
                            + product.getCategoryId() + "|clubpricesavings-" + product.getClubPriceSavings(), "", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The context is cast to Activity; if it is not one, the resulting exception is caught
            // and printed and no page opens.
            IntentUtils.openCarnivalPage((Activity) context, ShoppingUrls.getInstance().getClubHomePageUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces any listener left from a previous bind, so each swatch tap reports this product's
     * position and color count.
     */
    private void attachColorListener(int parent, int colorlen) {
        colorPalette.setOnColorSelectListener(new ColorSelectListener(parent, colorlen));
    }

    /**
     * Category ids "6" and "21" never show a rating. Otherwise an empty value, "0", or any text
     * containing "0.0" hides the bar, and any other value must be numeric because Float.parseFloat
     * throws on anything else. Both arguments must be non-null.
     */
    private void setRatingUi(String rating, String category) {
        if (category.equals("6") || category.equals("21")) {
            ratingBar.setVisibility(View.GONE);
        } else {
            if (rating.equals("") || rating.equals("0") || rating.contains("0.0")) {
                ratingBar.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setNumStars(5);
                ratingBar.setRating(Float.parseFloat("" + rating));
            }
        }
    }

    /**
     * Only "1.0" or a case-insensitive "1" gives level 1; null, empty and every other value give
     * 0.
     */
    private void setBestSeller(String bestSeller) {
        if (bestSeller != null && !bestSeller.equals("")) {
            if (bestSeller.equals("1.0") || bestSeller.equalsIgnoreCase("1")) {
                bestSellerLevel = 1;
            } else {
                bestSellerLevel = 0;
            }
        } else {
            bestSellerLevel = 0;
        }
    }

    /**
     * The current product's own color name is passed as the selected color, or "" when it has no
     * mapping.
     */
    private void setColorDetails(final ArrayList<String> colorName) {
        colorPalette.setColors(colorName, resolveName(product
                .getProductId()), null);
    }

    /**
     * Null is stored as "" so the equalsIgnoreCase check in updateTagsUi cannot throw.
     */
    private void setPremium(String premium) {
        if (premium == null) {
            this.premium = "";
        } else {
            this.premium = premium;
        }
    }

    /**
     * Shows the get-it-by label followed by the tat text and styles only the tat part. For
     * example, a 9-character label with tat "Mon" gives a 13-character text with both spans
     * covering index 10 to 13. The spans start at the first occurrence of tat, and a null tat
     * throws at trim.
     */
    private void setTatUi(String tat) {
        if (tat.trim().length() > 0) {
            tatView.setVisibility(View.VISIBLE);
            String text = context.getString(R.string.get_it_by) + " " + tat;
            SpannableString ss = new SpannableString(text);
            int color = ContextCompat.getColor(context, R.color.gray900);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            ss.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"),
                    ss.toString().indexOf(tat), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorSpan,
                    ss.toString().indexOf(tat), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tatView.setText(ss);
        } else {
            tatView.setVisibility(View.GONE);
        }
    }

    /**
     * Parses comma-separated entries of the form colorId|productId|colorName|colorCode. Entries
     * with any other field count are skipped, and because String.split drops trailing empty
     * fields, an entry with an empty color code is skipped too. The palette is shown with a
     * listener only when at least one non-empty color name remains.
     */
    private void setColorOptions(int parent, String _colorIds) {
        ArrayList<String> colorName = new ArrayList<>();
        colorMappings = new ArrayList<ColorMapping>();
        if (_colorIds != null && _colorIds.length() > 0) {
            String[] colorIdlistList = _colorIds.split(",");
            for (int i = 0; i < colorIdlistList.length; i++) {
                ColorMapping colorMapping = new ColorMapping();
                String[] colorMap = colorIdlistList[i].split("\\|");
                if (colorMap.length == 4) {
                    if (colorMap.length > 0)
                        colorMapping.setColorId(colorMap[0]);
                    if (colorMap.length > 1)
                        colorMapping.setProductId(colorMap[1]);
                    if (colorMap.length > 2) {
                        // An empty color name still produces a mapping but adds no swatch name.
                        if (colorMap[2].length() > 0)
                            colorName.add(colorMap[2]);
                        colorMapping.setColorName(colorMap[2]);
                    }
                    if (colorMap.length > 3)
                        colorMapping.setColorCode(colorMap[3]);
                    colorMappings.add(colorMapping);
                }
            }
            Set<String> colorNameUniqueSet = new LinkedHashSet<String>();
            // The current product's color name is placed first so it leads the swatch list.
            if (product != null && product.getProductId() != null && product.getProductId().trim().length() > 0) {
                String value = resolveName(product.getProductId());
                if (value.trim().length() > 0) {
                    colorName.add(0, value);
                }
            }
            // LinkedHashSet keeps the first occurrence of each name. For
            // "1|A|Red|#f00,2|B|Blue|#00f" with product B, the list [Blue, Red, Blue] becomes
            // [Blue, Red] and colorCount is 2.
            colorNameUniqueSet.addAll(colorName);
            colorName.clear();
            colorName.addAll(colorNameUniqueSet);
            if (colorName.size() > 0) {
                colorCount = colorName.size();
            } else {
                colorCount = 0;
            }
        } else {
            colorCount = 0;
        }
        if (colorCount == 0) {
            this.colorPalette.setVisibility(View.GONE);
        } else {
            this.colorPalette.setVisibility(View.VISIBLE);
            setColorDetails(colorName);
            attachColorListener(parent, colorName.size());
        }
    }


    /**
     * Runs when the user likes the heart. If the product or its "99999" pack id is already
     * wish-listed, nothing is sent. Otherwise it builds an add request with the product name,
     * member type and parsed club savings and gross price, then hands it to ProductActionHelper.
     */
    @Override
    public void liked(LikeButton likeButton) {
        String memberType = "no";
        wishListButton.setEnabled(true);
        ClubMemberChecker clubMemberChecker = new ClubMemberChecker(context);
        wishListed = clubMemberChecker.isWishListed(product.getProductId())
                || clubMemberChecker.isWishListed(product.getProductId() + "99999");
        if (!wishListed) {
            CartItemRequest itemRequest = new CartItemRequest();
            itemRequest.setProductType(product.getProductType());
            itemRequest.setProductSize(product.getProductSize());
            itemRequest.setItemPrice(product.getItemPrice());
            itemRequest.setDiscountPercent(product.getDiscountPercent());
            itemRequest.setGrossPrice(product.getGrossPrice());
            itemRequest.setOfferType(product.getOfferType());
            if (product.isPackItem()) {
                itemRequest.setPackItem(true);
                if (!product.getProductId().endsWith("99999")) {
                    itemRequest.setProductId(product.getProductId() + "99999");
                } else
                    itemRequest.setProductId(product.getProductId());
            } else {
                itemRequest.setProductId(product.getProductId());
            }
            itemRequest.setCategoryId(product.getCategoryId());
            itemRequest.setSubCategoryId(product.getSubCategoryId());
            itemRequest.setBrandId(product.getBrandId());
            itemRequest.setProductName(product.getProductName());

            itemRequest.setMinQuantity("" + product.getMinQuantity());
            itemRequest.setMaxQuantity("" + product.getMaxQuantity());

            itemRequest.setPageName("Subcategory Listing");
            itemRequest.setSourceTag(TAG);
            itemRequest.setAddAction(true);
            try {
                memberType = PreferenceStore
                        .getInstance().getString("FCListItemTileView", "IS_FC_CLUB_MEMBERSHIP_TYPE", "no");
                // A null or empty stored membership type falls back to "no".
                if (memberType != null && !memberType.isEmpty() && memberType.length() > 0) {
                } else {
                    memberType = "no";
                }
                // Both parses share one try block, so a non-numeric savings value is logged and
                // leaves the gross price value unset as well; the request is still sent.
                if (product.getClubPriceSavings() != null && product.getClubPriceSavings().length() > 0)
                    itemRequest.setClubPriceSavings(Double.parseDouble(product.getClubPriceSavings()));
                if (product.getGrossPrice() != null && product.getGrossPrice().length() > 0)
                    itemRequest.setGrossPriceValue(Double.parseDouble(product.getGrossPrice()));
            } catch (Exception e) {
                AppLogger.getInstance().e(TAG, "" + e.getMessage());
            }
            itemRequest.setMembershipType(memberType);
            ProductActionHelper.getInstance().addToWishList(context, itemRequest, false, this, true);


        }

    }

    /**
     * Called back after a successful add; it syncs the product model and the heart.
     */
    @Override
    public void onLiked() {

        product.setWishListed(true);
        wishListButton.setLiked(true);

    }

    @Override
    public void onUnliked() {

        // Only the model is updated here; the heart is cleared in onUnlikeConfirmed.
        product.setWishListed(false);
    }

    @Override
    public void unLiked(LikeButton likeButton) {

        // Removal is always requested, even if the lookup would show the item is not wish-listed.
        wishListButton.setEnabled(true);
        // An unlike removes the product from the wish list with the same pack-id rule.
        removeFromWishList();
    }

    @Override
    public void onUnlikeConfirmed() {

        wishListButton.setLiked(false);
    }

    public ImageView getIvNetWorkView() {
        return networkImage;
    }

    /**
     * The comparison is case-insensitive against the localized best-seller label; that label gets
     * its own background and every other tag shares the free-offer background.
     */
    public int tagDrawableFor(String tag) {
        if (tag.equalsIgnoreCase(context.getString(R.string.
                listing_tag_best_seller))) {
            return R.drawable.listing_tag_bg1;
        }
        return R.drawable.free_offer_tag_background;
    }

    /**
     * Shows the heart as liked when either the plain item code or the code with "99999" appended
     * is wish-listed; the button is left enabled in both cases.
     */
    public void updateWishListState(String itemCode) {
        wishListButton.setEnabled(true);
        ClubMemberChecker clubMemberChecker = new ClubMemberChecker(context);
        wishListed = clubMemberChecker.isWishListed(itemCode)
                || clubMemberChecker.isWishListed(itemCode + "99999");
        if (wishListed) {
            wishListButton.setLiked(true);
            wishListButton.setEnabled(true);
        } else {
            wishListButton.setLiked(false);
            wishListButton.setEnabled(true);
        }
    }

    /**
     * Drops the palette listener and the ItemActionListener reference so the tile holds neither
     * after release.
     */
    public void releaseListener() {
        try {
            if (colorPalette != null)
                colorPalette.setOnColorSelectListener(null);

            if (listener != null)
                listener = null;
            AppLogger.getInstance().e("onDestroy", TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on the club price container runs trackListingClick, which tracks the click and opens
     * the club home page.
     */
    public void setClubNavigationClickListener() {
        clubPriceContainer.setOnClickListener(new ClubNavigationClickListener());
    }

    /**
     * A discount of "0" hides the club discount and struck-out price with INVISIBLE, which keeps
     * their space in the row. Any other value shows both, and a null value throws.
     */
    public void setClubProductPerDisc(String dis) {
        clubDiscountView.setText(product.getClubDiscountText());
        if (dis.equals("0")) {
            clubDiscountView.setVisibility(View.INVISIBLE);
            actualPrice1View.setVisibility(View.INVISIBLE);
        } else {
            clubDiscountView.setVisibility(View.VISIBLE);
            actualPrice1View.setVisibility(View.VISIBLE);
        }
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    /**
     * Layout parameters are set first so ViewSizeUtils resizes from a known starting size. The
     * placeholder is a random color from the first 15 entries of placeholderColors, shown until
     * the image loads.
     */
    public void setImage(String image) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(imageWidth, imageHeight);
        networkImage.setLayoutParams(layoutParams);
        networkImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewSizeUtils.setAspectSize(context, networkImage, 2, 0.8252f);
        ImageLoader.loadImage(context, image,
                networkImage, new ColorDrawable(placeholderColors[random.nextInt(15)]),
                TrackingScreen.PRODUCT_LISTING_GRID, "FCListItemTileView");

    }

    public void setNewOffer(String newOffer) {
        this.newOffer = newOffer;
    }

    public void setOfferType(final String offerType) {
        this.offerType = offerType;
    }

    /**
     * Binds a product and must run before any callback or helper that reads product. The order
     * matters: updateLeftCountUi runs before updateTagsUi, which skips the second tag while the
     * quantity text is visible, and updateStockUi runs last to set the out-of-stock state.
     */
    public void setParams(int parent, FilterPager productPager) {
        product = productPager;
        setShortListClickListener();
        setClubNavigationClickListener();
        setOfferType(productPager.getOfferType());
        setNewOffer(productPager.getNewOffer());
        setBestSeller(productPager.getBestSeller());
        setPremium(productPager.getPremium());
        setTatUi(productPager.getTat());
        setRatingUi(productPager.getRating(), productPager.getCategoryId());
        setCurrentStock(productPager.getCurrentStock());
        colorEnabled = productPager.hasColors();
        // The palette needs a parsed stock above zero and a product with colors; setColorOptions
        // can still hide it again if no valid color entries remain.
        boolean stock = (NetworkUtils.toInt(productPager.getCurrentStock()) > 0);
        if (stock && colorEnabled) {
            colorPalette.setVisibility(View.VISIBLE);
            setColorOptions(parent, productPager.getColorIds());
        } else {
            this.colorPalette.setVisibility(View.GONE);
        }

        String imageUrl = AppConfig.getInstance().getProductImageUrl(product.getProductId(), true);
        // Combo-offer products show the combo image instead of the product image.
        if (offerType.equalsIgnoreCase(context.getString(R.string.fc_filter_value_combooffer))) {
            imageUrl = AppConfig.getInstance().getComboImageUrl(product.getComboId());
        }
        AppLogger.getInstance().e(TAG, "Listing view url=>" + imageUrl);

        setImage(imageUrl);

        productNameView.setText(productPager.getProductName());

        DecimalFormat myFormatter = new DecimalFormat("#.00");
        // Double.valueOf throws when the gross price is null or not numeric, so it must be a
        // number here.
        myFormatter.format(Double.valueOf(productPager.getGrossPrice()));
        final String productDis = productPager.getClubPriceSavings();
        // Club pricing replaces the regular layout only for club members whose product has real
        // savings, meaning anything other than "null" or empty. A null savings value throws at
        // equals.
        if (clubMember && (!productDis.equals("null") && !productDis.isEmpty())) {
            nonClubPriceLayout.setVisibility(View.GONE);
            clubPriceLayout.setVisibility(View.VISIBLE);
            clubPrice2View.setText(productPager.getClubPrice());
            setClubProductPerDisc(productPager.getClubDiscountPercent());
            actualPrice1View.setText(productPager.getActualPrice());
            nonClubPriceView.setText(productPager.getMrp());

        } else {
            nonClubPriceLayout.setVisibility(View.VISIBLE);
            clubPriceLayout.setVisibility(View.GONE);
            mrpView.setText(productPager.getMrp());
            setProductPerDisc(productPager.getDiscountPercent());
            // Non-members still see the club price container when savings exist; it stays hidden
            // otherwise.
            if (productDis.equals("null") || productDis.isEmpty()) {
                clubPriceContainer.setVisibility(View.GONE);
            } else {
                clubPriceContainer.setVisibility(View.VISIBLE);
                clubPriceView.setText(productPager.getClubPrice());
            }
            actualPriceView.setText(productPager.getActualPrice());
        }
        updateWishListState(productPager.getProductId());
        updateLeftCountUi();
        // Category ids "6", "21" and "22" and the static boutique or premium modes hide the whole
        // offer and tag area.
        if (productPager.getCategoryId().equals("6") || productPager.getCategoryId().equals("21")
                || productPager.getCategoryId().equals("22")
                || BoutiqueListingActivity.isBoutiqueMode ||
                BoutiqueListingActivity.isPremiumMode) {
            offerLayout.setVisibility(View.GONE);
        } else {
            offerLayout.setVisibility(View.VISIBLE);
            updateTagsUi(productPager.getSubCategoryId());
        }
        setPreOrderVisible(productPager.isPreOrder());
        updateStockUi();
    }

    public void setBackResForFreeOffer() {
    }

    public void setBackResForNew() {

    }

    public void setBackResForComboPack() {

    }

    public void setBackResForBestSeller() {

    }

    public void setBackResForBestPremium() {
    }

    /**
     * Works like setClubProductPerDisc for the regular price row: "0" hides the discount and
     * struck-out price but keeps their space.
     */
    public void setProductPerDisc(String dis) {
        discountView.setText(product.getDiscountText());
        if (dis.equals("0")) {
            discountView.setVisibility(View.INVISIBLE);
            actualPriceView.setVisibility(View.INVISIBLE);
        } else {
            actualPriceView.setVisibility(View.VISIBLE);
            discountView.setVisibility(View.VISIBLE);
        }
    }

    public void setShortListClickListener() {
        wishListButton.setOnLikeListener(this);
    }

    /**
     * Applies color, background and text to one tag view and makes it visible.
     */
    public void setTagUI(TextView view, String tagName, int textColor, int tagBg) {
        view.setTextColor(textColor);
        view.setBackgroundResource(tagBg);
        view.setVisibility(View.VISIBLE);
        view.setText(tagName);
    }

    /**
     * Only the exact text "0" counts as out of stock here, which hides the heart and dims the
     * image to 30% opacity; the palette check in setParams uses the parsed number instead.
     */
    public void updateStockUi() {
        if (this.currentStock.equals("0")) {
            wishListButton.setVisibility(View.GONE);
            outOfStockView.setVisibility(View.VISIBLE);
            networkImage.setAlpha(0.3f);
        } else {
            wishListButton.setVisibility(View.VISIBLE);
            outOfStockView.setVisibility(View.GONE);
            networkImage.setAlpha(1.0f);
        }
    }

    /**
     * Collects candidate tags in a fixed order: free offer, new, super saver for combo offers
     * unless last_locale is 1501, best seller, and premium. Only the first two are displayed. For
     * example, a new best seller shows "new" in freeOfferView and best seller in newTagView.
     * Requires a non-null tag image flag.
     */
    public void updateTagsUi(String itemCategory) {
        // When the tag image is shown, bestSellerLevel is cleared so the best-seller text tag is
        // not added as well.
        if (product.getTagImageFlag().equalsIgnoreCase("1")) {
            bestSellerLevel = 0;
            tagImage.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmapDrawable(AppConfig
                    .getInstance().getTagImageUrl(), tagImage, new ColorDrawable(Color.TRANSPARENT), "FCListItemTileView");
        } else {
            tagImage.setVisibility(View.GONE);
        }
        ArrayList<TagItem> tagItems = new ArrayList<>();
        if (offerType.equalsIgnoreCase("FreeOffer")) {
            tagItems.add(new TagItem(
                    context.getString(R.string.listing_tag_free_offer),
                    context.getResources().getColor(R.color.gray800),
                    tagDrawableFor(context.getString(R.string.listing_tag_free_offer))));
        }
        if (newOffer.equalsIgnoreCase("1")) {

            tagItems.add(new TagItem(
                    context.getString(R.string.listing_tag_new),
                    context.getResources().getColor(R.color.gray800),
                    tagDrawableFor(context.getString(R.string.listing_tag_new))));
        }
        if (offerType.equalsIgnoreCase(context.getString(R.string.fc_filter_value_combooffer))
                && LocaleState.last_locale != 1501) {
            tagItems.add(new TagItem(
                    context.getString(R.string.super_saver),
                    context.getResources().getColor(R.color.gray800),
                    tagDrawableFor(context.getString(R.string.listing_tag_combo_pack))));
        }
        if (bestSellerLevel > 0) {
            tagItems.add(new TagItem(
                    context.getString(R.string.listing_tag_best_seller),
                    context.getResources().getColor(R.color.gray900),
                    tagDrawableFor(context.getString(R.string.listing_tag_best_seller))));
        }

        if (premium.equalsIgnoreCase("1")) {
            tagItems.add(new TagItem(
                    context.getString(R.string.listing_tag_premium),
                    context.getResources().getColor(R.color.gray800),
                    tagDrawableFor(context.getString(R.string.listing_tag_premium))));
        }
        // All tag views are reset before they are filled, so a reused tile does not keep tags from
        // its previous product; the combo view stays INVISIBLE.
        freeOfferView.setVisibility(View.GONE);
        newTagView.setVisibility(View.GONE);
        comboTagView.setVisibility(View.INVISIBLE);

        if (tagItems.size() > 0) {
            for (int i = 0; i < tagItems.size(); i++) {
                switch (i) {
                    case 0:
                        setTagUI(freeOfferView, tagItems.get(0).getTitle(),
                                tagItems.get(0).getTextColor(), tagItems.get(0).getBackgroundRes());
                        break;
                    // The second tag is shown only while the quantity-left text is hidden, because
                    // both would otherwise be visible at the same time.
                    case 1: {
                        if (quantityLeftView.getVisibility() != View.VISIBLE)
                            setTagUI(newTagView, tagItems.get(1).getTitle(),
                                    tagItems.get(1).getTextColor(), tagItems.get(1).getBackgroundRes());
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the pre-order icon only for pre-order products; GONE otherwise.
     */
    public void setPreOrderVisible(boolean visible) {
        if (visible) {
            preOrderIcon.setVisibility(View.VISIBLE);
        } else {
            preOrderIcon.setVisibility(View.GONE);
        }
    }

    public void updateLeftCountUi() {

        // The stock string is read with NetworkUtils.toInt, as in setParams.
        int currentStock = NetworkUtils.toInt(this.currentStock);
        // Stock values 1 through 3, and any negative value, show "<count> <left label>"; for
        // example "2" gives "2" followed by the label. A value of 0 or above 3 hides the text.
        if (currentStock == 0 || currentStock > 3) {
            quantityLeftView.setVisibility(View.GONE);
        } else {
            String text = currentStock + " " +
                    context.getString(R.string.listing_tag_left);
            quantityLeftView.setVisibility(View.VISIBLE);
            quantityLeftView.setText(text);
        }
    }

    /**
     * Sends club-price taps to trackListingClick.
     */
    class ClubNavigationClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            trackListingClick();
        }

    }

    /**
     * index is the position passed to setParams and colorCount is the number of distinct swatch
     * names. With more than one color, a tap resolves the chosen name to its product id, reports
     * onColorChanged and logs a popup-open event. With only one color, it reports
     * onColorSwatchClick instead.
     */
    class ColorSelectListener implements ColorPaletteViewWithColorSizeAndVisibleCount.ColorSelectCallback {
        int index, colorCount;

        public ColorSelectListener(int index, int colorCount) {
            this.index = index;
            this.colorCount = colorCount;
        }

        @Override
        public void onColorSelected(String color) {
            if (colorCount > 1) {
                // resolveId returns "" when no mapping has this name, and that empty code is what
                // gets reported.
                String itemcode = resolveId(color);

                AppConfig.getInstance().getProductImageUrl(itemcode, true);
                // The listener must still be set; releaseListener clears it and removes this
                // callback from the palette.
                listener.onColorChanged(index, itemcode, color);
                if (offerType
                        .equalsIgnoreCase(context
                                .getString(R.string.fc_filter_value_combooffer))) {
                    AppConfig.getInstance().getComboImageUrl(itemcode);
                }
                try {
                    EventTracker.sendEvent("Listing Page Clicks|Colors Swatch Click", "Popup Open", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                listener.onColorSwatchClick(index);
                try {
                    EventTracker.sendEvent("Listing Page Clicks|Colors Swatch Click", "", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


}
