/*
 * Builds a product tile for a chat list. The constructor inflates cb_add_cart_recyclerview with no
 * parent, finds the image, name, price and button views, and adds the layout as its child.
 * setParams resizes the root, builds the image URL from the item's image path through AppConfig,
 * and loads it with a placeholder. It also fills in the name, the formatted MRP, the discount and
 * the selling price. The other fields are only stored by their setters.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listing.FilterPager;

import fc.admin.fcexpressadmin.R;

import java.text.DecimalFormat;

import app.debug.AppLogger;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import helpers.ViewSizeUtils;
import app.config4.AppConfig;

public class ChatboatListItemTileView extends RelativeLayout {
    private Context context;
    private ImageView productImage;
    private View.OnClickListener detailClickListener;
    private int placeholderRes = R.drawable.place_holder;
    private RelativeLayout rootLayout;
    private TextView productName;
    private TextView viewDetailButton;
    private TextView addToCartButton;
    private int imageWidth = 200, imageHeight = 220;

    private FilterPager product;

    private TextView mrpText, actualPriceText, discountText;

    private String description = "";
    private int cartCount = 0;
    private String offerType= "";

    private String sku = "";
    private String brand = "";
    private int quantity = 0;
    boolean flagged = false;

    private String currentStock = "";

    public ChatboatListItemTileView(Context context) {
        super(context);
        // The cast requires an Activity; any other context makes the constructor throw
        // ClassCastException.
        this.context = (Activity) context;
        // This replaces the default placeholder set in the field initialiser.
        placeholderRes = R.drawable.place_holder_grid_listing;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cb_add_cart_recyclerview, null);
        initViews(view);
        addView(view);
    }

    private void initViews(View itemView_) {

        productImage = (ImageView) itemView_.findViewById(R.ViewIds.img_product);
        rootLayout = (RelativeLayout) itemView_.findViewById(R.ViewIds.root_layout);
        productName = (TextView) itemView_.findViewById(R.ViewIds.tvProductName);

        viewDetailButton = (TextView) itemView_.findViewById(R.ViewIds.btn_view_detail);
        addToCartButton = (TextView) itemView_.findViewById(R.ViewIds.btn_add_to_cart);

        productName = (TextView) itemView_.findViewById(R.ViewIds.tvProductName);
        mrpText = (TextView) itemView_.findViewById(R.ViewIds.tvProductMRP);
        actualPriceText = (TextView) itemView_.findViewById(R.ViewIds.tvProductActualPrice);
        discountText = (TextView) itemView_.findViewById(R.ViewIds.tvProductDis);

        itemView_.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public ImageView getIvNetWorkView() {
        return productImage;
    }

    public void setCurrentStock(String currentstock) {
        this.currentStock = currentstock;
    }

    public void setGoToProductDetailClickListener(OnClickListener clickListener) {
        detailClickListener = clickListener;
    }

    public void setImage(String imgUrl) {

        // The image starts at a fixed 200 by 220 px with 50 px side padding, and ViewSizeUtils
        // then resizes it with factors 2 and 0.82.
        FrameLayout.LayoutParams productImgParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        productImage.setLayoutParams(productImgParams);
        productImage.setScaleType(ImageView.ScaleType.FIT_XY);
        productImage.setPadding(50, 0,50,0);

        ViewSizeUtils.resizeView(context, productImage, 2f, 0.82f);

        ImageLoader.loadImage(context, imgUrl, productImage, placeholderRes, TrackingScreen.PRODUCT_LISTING_LISTVIEW, "ChatboatListItemTileView");

    }
    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }
    public void setParams(final int position, final FilterPager item) {

        // The root is resized on every call, with factors 1.6 and 0.66.
        ViewSizeUtils.resizeView(context, rootLayout, 1.6f, 0.66f);

        this.product = item;
        String imgUrl = AppConfig.getInstance().getImageUrl(product.getImagePath(), true);

        AppLogger.getInstance().e("ChatboatListItemTileView", "imageURL:  "+imgUrl);

        setImage(imgUrl);

        this.productName.setText(item.getName());

        // The "#.00" pattern always gives two decimals and drops a leading zero: 499 becomes
        // "499.00" and 0.5 becomes ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        String mrp = df.format(Double.valueOf(item.getMrp()));
        // The MRP is shown after the rupee sign.
        mrpText.setText("\u20B9" + mrp);
        discountText.setText(item.getDiscount() + "% OFF");
        // The selling price is shown as the item returns it, without the two-decimal formatting
        // used for the MRP.
        actualPriceText.setText("\u20B9" + item.getSellingPrice());
        // The MRP keeps its own flags, with strike-through added.
        mrpText.setPaintFlags(mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        addToCartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewDetailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


}
