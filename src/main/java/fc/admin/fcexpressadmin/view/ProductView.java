/*
 * Renders a product card from a ProductItem. setYMLProduct or setFBTProduct stores the item and
 * binds it into the image, description and price views built in the constructor. Both binders
 * follow the same path: pick a product or combo image URL from the combo flag and load it, then
 * show either a struck-through original price with a discount label beside the discounted price,
 * or the plain price alone. getProduct returns only the item given to setYMLProduct, and null
 * before that.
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

import models.ProductItem;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import app.config4.AppConfig;

import helpers.ViewSizeUtils;

public class ProductView extends LinearLayout {

    private Context context;
    private String tag = ProductView.class.getSimpleName();

    private ImageView imageView;
    private RobotoTextView descText;
    private RobotoTextView discPrizeText;
    private RobotoTextView actualPrizeText;
    private RobotoTextView comboTagText;
    private ProductItem ymlProduct;
    private ProductItem fbtProduct;

    public ProductView(Context context) {
        super(context);
        this.context = context;

        initView();
    }


    private void initView(){
        setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lay_product_view, null);


        imageView = (ImageView)view.findViewById(R.id.imgProduct);
        ViewSizeUtils.setViewDimensions(context, imageView,(float) 4.444, (float) 0.824);

        descText = (RobotoTextView)view.findViewById(R.id.TvDescProduct);
        discPrizeText = (RobotoTextView)view.findViewById(R.id.TvDiscPrize);
        actualPrizeText = (RobotoTextView)view.findViewById(R.id.TvActualPrize);
        comboTagText = (RobotoTextView)view.findViewById(R.id.TvComboTag);

        addView(view);
    }



    public ProductItem getProduct() {
        return ymlProduct;
    }


    public void setFBTProduct(ProductItem product) {
        this.fbtProduct = product;
        bindFbtProduct();
    }

    public void setYMLProduct(ProductItem product) {
        this.ymlProduct = product;
        bindYmlProduct();
    }

    /**
     * fbtProduct must be set and its combo flag must be non-null, since equals is called on it. An
     * empty flag picks the product image URL; any other value picks the combo image URL and shows
     * the combo tag.
     */
    private void bindFbtProduct(){
        String imageUrl ="";

        if(fbtProduct.getComboFlag().equals("")){
            imageUrl = AppConfig.getInstance().getProductImageUrl("" + fbtProduct.getProductId(), true);
        }else {
            imageUrl = AppConfig.getInstance().getComboImageUrl("" + fbtProduct.getProductId());
            comboTagText.setVisibility(VISIBLE);
        }

        ImageLoader.loadImage(context, imageUrl,imageView, R.drawable.place_holder_grid_listing, TrackingScreen.OTHER,tag);


        // productPrice keeps the undiscounted price for the struck-through label, while amount
        // becomes the price after discount.
        double discount = fbtProduct.getDiscount();
        double amount = fbtProduct.getPrice();
        double productPrice = amount;

        String actualAmount = "";

        if(discount > 0) {
            // The discount is a percentage. For example, price 333 at 10% gives 333 − 33.3 =
            // 299.7, which the int cast truncates to ₹ 299.
            amount = amount-(discount/100 * amount);
            actualAmount= "₹ "+((int)amount);

            // original price struck through, followed by the discount percentage
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb.append("₹ "+Math.round(productPrice));
            // The strike covers only the price appended above. The discount label added next stays
            // plain, giving text such as ₹ 333 (10% OFF).
            ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(), 0);
            String discStr = " ("+Math.round(discount)+"% OFF)";

            discPrizeText.setText(ssb);
            discPrizeText.append(discStr);
        }else {
            actualAmount= "₹ "+Math.round(amount);
            // Without a discount the original-price line is hidden and the price is only rounded,
            // so 199.6 shows as ₹ 200.
            discPrizeText.setVisibility(GONE);
        }

        descText.setText(fbtProduct.getDescription());
        actualPrizeText.setText(actualAmount);
    }

    /**
     * Follows the same rules as bindFbtProduct, applied to ymlProduct, which must be set and have
     * a non-null combo flag.
     */
    private void bindYmlProduct(){
        String imageUrl ="";

        if(ymlProduct.getComboFlag().equals("")){
            imageUrl = AppConfig.getInstance().getProductImageUrl("" + ymlProduct.getProductId(), true);
        }else {
            imageUrl = AppConfig.getInstance().getComboImageUrl("" + ymlProduct.getProductId());
            comboTagText.setVisibility(VISIBLE);
        }

        // Unlike the FBT binder, this trims the URL and uses the listing placeholder.
        ImageLoader.loadImage(context, imageUrl.trim(),imageView, R.drawable.place_holder_listing, TrackingScreen.OTHER,tag);

        double discount = ymlProduct.getDiscount();
        double amount = ymlProduct.getPrice();
        double productPrice = amount;

        String actualAmount = "";

        if(discount > 0) {

            amount = amount-(discount/100 * amount);
            // Here the discounted price is rounded rather than truncated, so price 333 at 10%
            // gives 299.7, shown as ₹ 300.
            actualAmount= "₹ "+((int)Math.round(amount));

            // original price struck through, followed by the discount percentage
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb.append("₹ "+Math.round(productPrice));
            ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(), 0);
            String discStr = " ("+Math.round(discount)+"% OFF)";

            discPrizeText.setText(ssb);
            discPrizeText.append(discStr);

        }else {
            actualAmount= "₹ "+Math.round(amount);
            discPrizeText.setVisibility(GONE);
        }

        descText.setText(ymlProduct.getDescription());
        actualPrizeText.setText(actualAmount);
    }

}
