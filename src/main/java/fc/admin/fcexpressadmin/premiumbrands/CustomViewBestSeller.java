/*
 * Horizontal strip of best-seller product cards with a View all link, built entirely in the
 * constructor. It inflates the section layout, then for each item inflates a card with thumbnail,
 * name, MRP and, when discounted, the sale price. Each card gets a click handler that opens
 * product detail through an AnalyticsEvent. The cards sit in one inner row inside the section's
 * HorizontalScrollView, and View all opens a boutique listing sorted by best seller.
 */
package fc.admin.fcexpressadmin.premiumbrands;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.BestSellerProduct;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.boutique.BoutiqueListingActivity;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;

import app.debug.AppLogger;

import events.AnalyticsEvent;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import state.ImpressionStore;

import yb.ActivityHelper;
import helpers.HomeNavigator;
import helpers.NetworkUtils;
import helpers.ViewSizeUtils;

public class CustomViewBestSeller extends LinearLayout {
    private Context context;

    private String TAG = "CustomViewBestSeller";
    /**
     * Raw list whose elements are cast to BestSellerProduct both while building and inside the
     * card click handlers, so an element of any other type throws ClassCastException.
     */
    private ArrayList items = null;

    public CustomViewBestSeller(Context context, ArrayList items) {
        super(context);
        this.context = context;
        this.items = items;
        // The views are built once here, so later changes to the list do not redraw cards, though
        // the click handlers read items again by index when tapped.
        buildView();
    }

    private void buildView() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.custom_premium_best_seller, null);
        HorizontalScrollView scrollView = layout.findViewById(R.ViewIds.premiumHorizontalScrollView);
        // A LinearLayout is horizontal by default, so the cards line up side by side.
        // HorizontalScrollView accepts only one direct child, so the cards go into this row rather
        // than into the scroll view.
        LinearLayout innerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        innerLayout.setLayoutParams(lp);

        TextView tvTitle = layout.findViewById(R.ViewIds.premiumBestSellerTitle);
        TextView tvViewAll = layout.findViewById(R.ViewIds.premiumBestSellerViewAll);

        LinearLayout llViewAll = layout.findViewById(R.ViewIds.premiumBestSellerViewAllLayout);
        // When offline, View all shows the no-connection message instead of opening the listing.
        tvViewAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getContext()))
                    openBestSellerListing();
                else
                    ActivityHelper.showNoConnection(getContext());
            }

        });

        // Runs before the loop, so the store is cleared even when items is empty.
        ImpressionStore.getInstance().clear();

        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            BestSellerProduct singleProd = (BestSellerProduct) items.get(i);


            LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.cust_premium_bestseller_item, null);

            ImageView ivProdImage = itemLayout.findViewById(R.ViewIds.bestSellerImageView);
            ViewSizeUtils.resizeImage(context, ivProdImage, 3.0f, 1.0f);

            // The thumbnail file name is the product id with a.jpg appended under a fixed path;
            // for id 12345 the file name is 12345a.jpg.
            String url = "https://cdn.store.example/media/images/products/thumb/" + singleProd.getProductId() + "a.jpg";
            ImageLoader.loadImage(this.context, url, ivProdImage, R.drawable.place_holder_selector, TrackingScreen.OTHER, TAG);

            TextView tvTitle2 = itemLayout.findViewById(R.ViewIds.premiumBestProdTitle);
            tvTitle2.setText(singleProd.getProductName());

            TextView tvDiscountPrice = itemLayout.findViewById(R.ViewIds.premiumBestProdDisPrice);
            TextView tvPrice = itemLayout.findViewById(R.ViewIds.premiumBestProdPrice);
            tvPrice.setText("₹ " + singleProd.getMrp());

            // Integer.parseInt throws NumberFormatException if the discount is null or not an
            // integer. Example: discount "20" shows the discounted price and strikes through the
            // MRP, while "0" or a negative value hides the discounted-price view and leaves the
            // MRP plain.
            int discount = Integer.parseInt(singleProd.getDiscount());
            if (discount > 0) {
                tvDiscountPrice.setText("₹ " + singleProd.getDiscountedPrice());
                tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvDiscountPrice.setVisibility(View.GONE);
            }

            // index is a final copy of i, so each card's handler reads its own item; it is also
            // sent as the zero-based position in the event.
            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        AppLogger.getInstance().logError("Inside onClick of bestSeller Item :", "productId :" + ((BestSellerProduct) items.get(index)).getProductId() + " ProductInfoId :" + ((BestSellerProduct) items.get(index)).getProductInfoId());

                        AnalyticsEvent gaEvent = new AnalyticsEvent(
                                getContext(),
                                false,
                                "" + ((BestSellerProduct) items.get(index)).getProductId(), "" + ((BestSellerProduct) items.get(index)).getProductInfoId(), null, TAG);
                        gaEvent.setAction("");
                        gaEvent.setFilter("");
                        gaEvent.setPosition("" + index);
                        gaEvent.setSearchKeyword("");
                        gaEvent.setListType("");
                        gaEvent.setPageType("");
                        // Unused event fields are filled with empty strings, and the premium flag
                        // is set before the event is handed to openProductDetail.
                        gaEvent.setPremium(true);
                        HomeNavigator.openProductDetail(gaEvent);
                    } else
                        ActivityHelper.showNoConnection(getContext());
                }

            });

            innerLayout.addView(itemLayout);
        }
        scrollView.addView(innerLayout);
        addView(layout);
    }


    /**
     * Builds the listing request from constants only, so it does not depend on items; the model is
     * passed to BoutiqueListingActivity under the page_type_model extra.
     */
    public void openBestSellerListing() {
        PageTypeModel2 pageDetailsModel = new PageTypeModel2();
        pageDetailsModel.setBrandId("");
        pageDetailsModel.setSale("0");
        pageDetailsModel.setSort("BestSeller");
        pageDetailsModel.setOptionalFilterForPremium(" AND PA.bestseller > 0 ");  // limits the listing to bestseller products

        pageDetailsModel.setPageTypeForPremium("ALL_BRAND_MODEL");
        pageDetailsModel.setPageTypeValue("premium");

        Intent pageDetailIntent = new Intent(context, BoutiqueListingActivity.class);
        pageDetailIntent.putExtra("page_type_model", pageDetailsModel);
        context.startActivity(pageDetailIntent);

    }
}
