/*
 * Builds a product card for a list or grid row. The constructor inflates the card layout, sizes
 * its image through ViewSizeUtils, and keeps references to the description, price and combo-tag
 * text views. Binding a product is not supported here: getProduct always returns null and
 * setProduct always throws.
 */
package fc.admin.fcexpressadmin.view;

import models.ProductItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import helpers.ViewSizeUtils;

public class ProductBTogetherView extends LinearLayout {

    private Context context;
    private String tag = ProductBTogetherView.class.getSimpleName();

    private ImageView imageView;
    private RobotoTextView descText;
    private RobotoTextView discPrizeText;
    private RobotoTextView actualPrizeText;
    private RobotoTextView comboTagText;
    private int position = 0;
    private int orientation = LinearLayout.VERTICAL;

    public ProductBTogetherView(Context context) {
        super(context);
        this.context = context;

        initView();
    }


    private void initView(){
        // AbsListView params let the card be returned directly as an adapter row.
        setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a root and then added as the only child, so its root's
        // layout attributes are not applied.
        View view = inflater.inflate(R.layout.lay_product_btogether_view, null);


        imageView = (ImageView)view.findViewById(R.id.imgProductBTogether);
        ViewSizeUtils.setViewDimensions(context, imageView,(float) 4.444, (float) 0.824);

        descText = (RobotoTextView)view.findViewById(R.id.TvDescProductBTogether);
        discPrizeText = (RobotoTextView)view.findViewById(R.id.TvDiscPrizeProductBTogether);
        actualPrizeText = (RobotoTextView)view.findViewById(R.id.TvActualPrizeProductBTogether);
        comboTagText = (RobotoTextView)view.findViewById(R.id.TvComboTagProductBTogether);

        addView(view);
    }

    /**
     * Every call ends in a NullPointerException, and setProduct passes it on to its caller.
     */
    private void notSupported(){
        throw new NullPointerException();
    }

    public ProductItem getProduct() {
        return null;
    }

    public void setProduct(ProductItem p) {
        notSupported();
    }
}
