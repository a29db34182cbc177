/*
 * Builds a two-column grid of recommended products, fed by RecommendedProductsAdapter, inside a
 * LinearLayout meant as one ViewPager page. The constructor pads this layout, then createView
 * inflates the RecyclerView. setupRecyclerView gives it a grid manager, spacing decoration,
 * adapter and padding before the constructor adds it.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

import a9.SpacingItemDecoration;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import f9.RecommendedProductsAdapter;

import fc.admin.fcexpressadmin.R;

import java.util.List;

public class RecommendedProductsViewPagerView extends LinearLayout {
    private List productList;
    private Context context;
    private LayoutInflater inflater;
    private int viewType = 0;//type 0 is for viewpager
    private ViewPager viewPager;

    public RecommendedProductsViewPagerView(Context context, List productList, ViewPager viewpager, int viewType) {
        super(context);
        this.productList = productList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewType = viewType;
        this.viewPager = viewpager;
        // Padding values are in pixels: 5 on the left and right, none above or below.
        setPadding(5, 0, 5, 0);
        addView(createView(inflater));
    }

    public View createView(LayoutInflater inflater) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_you_may_like, null);
        setupRecyclerView(recyclerView);
        return recyclerView;
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager grid = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(grid);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(context, 1, 10, 2);
        recyclerView.addItemDecoration(spacingItemDecoration);

        recyclerView.setAdapter(new RecommendedProductsAdapter(context, productList));
        // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
        // parent. Fixed size tells RecyclerView that changes to the adapter's content do not alter
        // its own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        recyclerView.setPadding(20, 20, 20, 20);

        if (viewType == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        }
    }


}
