/*
 * Shows one product of a combo as a horizontal row: an image, the name, the price after discount
 * and, when a discount applies, the struck-through list price with its percent. The layout is
 * inflated once at construction, and setProduct stores the model and fills every view from it, so
 * the row shows no product data until that call.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import models.CartProductModel;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import helpers.ViewSizeUtils;

import app.config4.AppConfig;

public class ComboSubProductView extends LinearLayout {

	private Context context;

	private RobotoTextView  descriptionView;
	private RobotoTextView  discountPriceView;
	private RobotoTextView actualPriceView;
	private CartProductModel product;
	private ImageView productImage;
	private int minQuantity = 0;
	private int defaultQuantity = 1;

	public static String TAG = "ComboSubProductView";

	public ComboSubProductView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// AbsListView.LayoutParams is the type a ListView or GridView expects on its item views.
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.HORIZONTAL);

		View view = LayoutInflater.from(context).inflate(R.layout.lay_combo_sub_product, null);

		productImage = (ImageView) view.findViewById(R.ViewIds.imgProductSubCombo);
		ViewSizeUtils.setViewSize(context,productImage, 4.444f,0.824f);
		descriptionView =  (RobotoTextView) view.findViewById(R.ViewIds.TvDescProductSubCombo);
		discountPriceView = (RobotoTextView) view.findViewById(R.ViewIds.TvDiscPrizeProductSubCombo);
		actualPriceView = (RobotoTextView) view.findViewById(R.ViewIds.TvActualPrizeProductSubCombo);
		addView(view);
	}

	/**
	 * Reads product, so it runs only from setProduct after the field is assigned.
	 */
	private void bindProduct() {
		String image = AppConfig.getInstance().getImageUrl(""+product.getProductId(), true);
		ImageLoader.loadImage(context,image, productImage,R.drawable.place_holder_grid_listing, TrackingScreen.COMBO_YML_FBT_LIST, TAG);
		String actual_price;
		if (product.getDiscount() > 0) {
			// Example, with a floating-point discount: price 500 and discount 20 give 500 - 500 *
			// 0.2 = 400, shown as "₹ 400"; the int casts drop any fraction rather than rounding.
			double discountPrice = product.getPrice() - product.getPrice() * (product.getDiscount() / 100);
			actual_price = "\u20b9 " + (int) discountPrice;

			SpannableStringBuilder originalPriceBuilder = new SpannableStringBuilder();
			originalPriceBuilder.append("\u20b9 " + (int) product.getPrice());
			// The strikethrough covers only the list price; the "% OFF" text appended after it is
			// not struck.
			originalPriceBuilder.setSpan(new StrikethroughSpan(), 0, originalPriceBuilder.length(),
					0);

			String discountText = " (" + (int) product.getDiscount() + "% OFF)";
			discountPriceView.setText(originalPriceBuilder);
			discountPriceView.append(discountText);
			discountPriceView.setVisibility(View.VISIBLE);
		} else {
			actual_price = "\u20b9 " + (int) product.getPrice();
			// With no discount the secondary price view is GONE, so it takes no space in the row.
			discountPriceView.setVisibility(View.GONE);
		}

		descriptionView.setText(product.getProductName());
		actualPriceView.setText(actual_price);
	}

	public CartProductModel getProduct() {
		return product;
	}

	public void setProduct(CartProductModel product) {
		this.product = product;
		bindProduct();
	}
}
