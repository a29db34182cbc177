/*
 * Wraps a two-column product grid, fed by ComboSectionAdapter, in a LinearLayout so it can serve
 * as one page of a ViewPager. The constructor stores its arguments, inflates the RecyclerView,
 * configures it and adds it to this layout. When viewType is 0, a task posted one second later
 * stretches both the grid and the given ViewPager to the grid's full content height, so the whole
 * grid shows on the page.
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

import f9.ComboSectionAdapter;

import fc.admin.fcexpressadmin.R;

import java.util.List;

public class ComboSectionFragmentForViewPager extends LinearLayout {
    private ViewPager viewPager;
    private List productList;
    private Context context;
    private int viewType;
    private String title;
    private List comboList;
    private LayoutInflater inflater;


    public ComboSectionFragmentForViewPager(Context context, List productList, String title, int viewType, List comboList, ViewPager viewPager) {
        super(context);
        this.productList = productList;
        this.context = context;
        this.title = title;
        this.viewType = viewType;
        this.comboList = comboList;
        this.viewPager = viewPager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The grid is attached here, after setupRecyclerView has posted its delayed task, so by
        // the time that task runs the grid carries the LinearLayout params it casts to.
        addView(createView(inflater));


    }

    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout params from the XML root are not applied; addView
        // later supplies this LinearLayout's defaults.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_you_may_like, null);
        setupRecyclerView(recyclerView);
        return recyclerView;
    }


    public void setupRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager grid = new GridLayoutManager(recyclerView.getContext(), 2);

        recyclerView.setLayoutManager(grid);
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, 0, 120, 2));
        recyclerView.setAdapter(new ComboSectionAdapter(productList, context, title, viewType, comboList));

        if (viewType == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        // computeVerticalScrollRange is the height of all laid-out rows, so fixing
                        // the grid to it removes internal scrolling. The same value goes to the
                        // ViewPager, whose params must be LinearLayout params or the cast throws
                        // and is caught below.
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
