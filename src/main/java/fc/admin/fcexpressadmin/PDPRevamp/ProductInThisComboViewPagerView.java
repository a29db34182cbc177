/*
 * Builds a two-column grid of a combo's products, fed by ProductInComboAdapter, inside a
 * LinearLayout used as a ViewPager page. The constructor saves the list, inflater, view type and
 * pager before calling createView, which inflates the RecyclerView and hands it to
 * setupRecyclerView. For viewType 0, a task runs one second later and sets both the grid and the
 * ViewPager to the grid's total content height.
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

import f9.ProductInComboAdapter;

import fc.admin.fcexpressadmin.R;

import java.util.List;

public class ProductInThisComboViewPagerView extends LinearLayout {
    private String tag = "ProductInThisComboViewPagerView";
    private List productList;
    private Context context;
    private LayoutInflater inflater;
    private int viewType = 0;//type 0 is for viewpager
    private ViewPager viewPager;

    public ProductInThisComboViewPagerView(Context context, List productList, ViewPager viewPager, int viewType) {
        super(context);
        this.productList = productList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // viewType and viewPager are assigned before createView runs, because setupRecyclerView
        // reads viewType at once and the delayed task uses viewPager.
        this.viewType = viewType;
        this.viewPager = viewPager;
        addView(createView(inflater));
    }

    public View createView(LayoutInflater inflater) {
        // A null parent means the XML root's layout params are dropped; the LinearLayout default
        // params come from addView in the constructor, before the delayed task reads them.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_you_may_like, null);
        setupRecyclerView(recyclerView);
        return recyclerView;
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager grid = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(grid);
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, 1, 40, 2));
        recyclerView.setAdapter(new ProductInComboAdapter(context, productList));

        if (viewType == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        // Both heights take computeVerticalScrollRange, the summed height of the
                        // laid-out rows. The ViewPager's params are cast to LinearLayout params,
                        // and any failure, such as a different parent type, is caught and printed.
                        layoutParams.height = recyclerView.computeVerticalScrollRange();
                        recyclerView.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParamsforComboViewPager = (LinearLayout.LayoutParams) viewPager.getLayoutParams();

                        layoutParamsforComboViewPager.height = recyclerView.computeVerticalScrollRange();

                        viewPager.setLayoutParams(layoutParamsforComboViewPager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }

}
