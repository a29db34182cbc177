/*
 * Shows a list of items as a two-column grid inside one page of a ViewPager. The constructor
 * stores the items, pager and page position before initView runs, because setupRecyclerView reads
 * them. For position 0 it later stretches the grid and the pager to the grid's full content
 * height, so that page shows every item without scrolling inside the grid.
 */
package fc.admin.fcexpressadmin.view;

import decorations.SpacingItemDecoration;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.ProductScrollingAdapter;

import fc.admin.fcexpressadmin.R;

import java.util.ArrayList;

public class ProductScrollingView extends LinearLayout {

    private Context context;
    private int position;
    private ArrayList items;
    private ViewPager viewPager;

    public ProductScrollingView(Context context, ArrayList items, ViewPager viewPager, int position) {
        super(context);
        this.context = context;
        this.viewPager = viewPager;
        this.position = position;
        this.items = items;
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_you_may_like, null);
        setupRecyclerView(recyclerView);
        addView(recyclerView);
    }

    public void setupRecyclerView(final RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, 1, 40, 2));
        recyclerView.setAdapter(new ProductScrollingAdapter(context, items));

        // Only the first page resizes anything; pages at other positions keep whatever height the
        // pager already has.
        if (position == 0) {
            // once laid out, grow the list and the pager to the full content height
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        // computeVerticalScrollRange is the grid's total content height, which
                        // only reflects the items after the one-second delay has let them lay out.
                        params0.height = recyclerView.computeVerticalScrollRange();
                        recyclerView.setLayoutParams(params0);

                        // This cast needs the pager's parent to be a LinearLayout. Any other
                        // parent throws ClassCastException, which the catch below swallows,
                        // leaving the grid resized but the pager unchanged.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                        params.height = recyclerView.computeVerticalScrollRange();
                        viewPager.setLayoutParams(params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }

    }
}
