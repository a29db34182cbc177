/*
 * Renders one shortlist row: a product image, a title and price lines from a ShortlistProduct.
 * setProduct stores the product and, when it is non-null, setData fills the views. The price shown
 * depends on the percent discount, and the image URL depends on the offer type; the URL is built
 * through AppConfig and loaded by ImageLoader with a grid placeholder.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config4.AppConfig;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.network.model.ShortlistProduct;

import helpers.ViewSizeUtils;

import app.address.ImageLoader;
import app.address.TrackingScreen;

public class ShortListedProductView extends LinearLayout {

    private Context context;

    private ImageView productImage;
    private TextView titleText, discountedPriceText, actualPriceText;
    private String imageTag = ShortListedProductView.class.getSimpleName();

    private ShortlistProduct product;

    public ShortListedProductView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {

        // AbsListView layout params fit the row into a list-based adapter view.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.my_shortlist_row, null);
        productImage = (ImageView) rootView.findViewById(R.id.imgShortListProd);
        ViewSizeUtils.resizeView(context, productImage, 4.444f, 0.824f);
        titleText = (TextView) rootView.findViewById(R.id.tvTitle);
        discountedPriceText = (TextView) rootView.findViewById(R.id.tvDiscountedPrize);
        actualPriceText = (TextView) rootView.findViewById(R.id.tvActualPrize);
        addView(rootView);
    }

    private void setData(ShortlistProduct product) {
        titleText.setText(product.getProductName());
        String prodPrice;
        double discPrice = product.getDiscPrice();
        double disc = product.getPercentDisc();
        int mrp = product.getMrp();

        // With a discount, for example mrp 500, discPrice 400.0 and 20.0 percent, actualPriceText
        // shows the rupee sign and 400.0, while discountedPriceText shows the rupee sign and 500
        // struck through, then " (20.0% OFF)". With a zero or negative discount only the MRP is
        // shown and the second line is hidden.
        if (disc > 0) {
            prodPrice = "\u20B9" + discPrice;
            SpannableStringBuilder priceDetail = new SpannableStringBuilder();
            priceDetail.append("\u20B9" + mrp);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The span covers only the MRP text, so the appended discount suffix is not struck
            // through.
            priceDetail.setSpan(strikethroughSpan, 0, priceDetail.length(), 0);
            discountedPriceText.setText(priceDetail);
            discountedPriceText.append(" (" + disc + "% OFF)");
            discountedPriceText.setVisibility(VISIBLE);
        } else {
            prodPrice = "\u20B9" + mrp;
            discountedPriceText.setVisibility(GONE);
        }
        actualPriceText.setText("" + prodPrice);
        String imgUrl;
        // Combo offers build their image URL from the product info id; any other offer type uses
        // the product id.
        if (product.getOffrTp().equals("combooffer")) {
            imgUrl = AppConfig.getInstance().getComboImageUrl(product
                    .getProductInfoId());
        } else {
            imgUrl = AppConfig.getInstance().getProductImageUrl(product
                    .getProductId());
        }
        ImageLoader.loadImage(context, imgUrl, productImage, R.drawable.place_holder_grid_listing, TrackingScreen.RECENTLY_VIEW, imageTag);
    }

    public ShortlistProduct getProduct() {
        return product;
    }

    public void setProduct(ShortlistProduct product) {
        this.product = product;
        // A null product is stored, but the views keep showing the previous product's data.
        if (product != null)
            setData(product);
    }
}
