/*
 * Builds a recommended-products pager from a fixed resource array of product ids. The constructor
 * calls initialize, which inflates the layout and wraps each id in a NativeAdItem carrying the
 * same native ad unit id string. It then calls setUI to find the pager, size it through
 * ViewSizeUtils and place a fresh spring indicator. Any exception during this is caught and
 * printed, so the view can end up partly built with no error reaching the caller.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;

import helpers.ViewSizeUtils;

import java.util.ArrayList;

import app.debug.AppLogger;

import models.NativeAdItem;

public class RecommendedProductHelper extends LinearLayout {

    private Context context;
    private View rootView;
    private ViewPager viewPager;
    private RelativeLayout indicatorLayout;
    private SpringIndicator springIndicator;
    private String[] productIds;
    private ArrayList recommendedItems;
    private ArrayList nativeAdItems;

    private int selectedIndex = 0;
    private int lastIndex = 0;

    private boolean requestToDfp = false;

    public RecommendedProductHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public void initialize() {
        try {
            AppLogger.getInstance().e("RecommendedProductHelper", "Recommended >> Inside initialize");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.recommended_products, null);
            addView(rootView);
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

            recommendedItems = new ArrayList();
            nativeAdItems = new ArrayList();

            productIds = context.getResources().getStringArray(R.array.pdp_recommended_product);

            // Creates one item per array entry, in array order; an empty array leaves
            // recommendedItems empty.
            for (String productId : productIds) {
                NativeAdItem nativeItem = new NativeAdItem();
                nativeItem.setAdUnitId(context.getString(R.string.recommended_dfp_native_id));
                nativeItem.setProductId(productId);
                recommendedItems.add(nativeItem);
            }
            setUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRequestToDfpSend(boolean requestToDfpSend) {
        this.requestToDfp = requestToDfpSend;
    }

    public void setUI() {
        AppLogger.getInstance().e("RecommendedProductHelper", "Recommended >> Inside setUI");
        // setUI relies on rootView from initialize, so calling it before inflation would
        // dereference null.
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager_recommended);
        indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutIndicator);

        // The pager's size is set through ViewSizeUtils with the factors 1.000 and 1.616 each time
        // setUI runs.
        ViewSizeUtils.resizeView(context, viewPager, 1.000f, 1.616f);
        // Removing old children first means a repeated setUI call leaves exactly one inflated
        // indicator in the layout.
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }
        View indicatorView = LayoutInflater.from(context).inflate(R.layout.spring_indicator, null);
        indicatorLayout.addView(indicatorView);
        springIndicator = (SpringIndicator) indicatorView.findViewById(R.id.indicatorSpring);
    }
}
