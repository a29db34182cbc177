/*
 * A LinearLayout that builds its whole content in the constructor: a RecyclerView showing the
 * given items in a two-column grid through YouMayLikeAdapter, with the click callback passed
 * through. In mode 0 it later stretches both that list and the supplied ViewPager to the list's
 * full content height, so the grid shows without scrolling inside itself.
 */
package fc.admin.fcexpressadmin.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.YouMayLikeAdapter;

import fc.admin.fcexpressadmin.R;

import java.util.List;

import recommendations.ProductRecommendations;

public class YMLFBTFragment extends LinearLayout {
    /**
     * Only 0 triggers the delayed height change; any other value keeps the heights from the
     * layout.
     */
    private int mode=0;
    private Context context;
    private LayoutInflater inflater;
    private List items;
    private ProductRecommendations.ClickCallback listener;
    private ViewPager viewPager;

    public YMLFBTFragment(Context context, List list, ProductRecommendations.ClickCallback clickCallback, ViewPager viewPager, int mode) {
        super(context);
        this.items = list;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = clickCallback;
        this.viewPager = viewPager;
        this.mode = mode;
        // All fields must be set before this call, since setupRecyclerView reads context, items,
        // listener, viewPager and mode.
        addView(createView(inflater));
    }

    public View createView(LayoutInflater inflater) {
        // With no parent given, addView later attaches it with this layout's default
        // LinearLayout.LayoutParams, which the cast in the delayed resize relies on.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_you_may_like, null);
        setupRecyclerView(recyclerView);
        return recyclerView;
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.setAdapter(new YouMayLikeAdapter(context, items, listener));
        // Turned off so vertical scrolling is left to an enclosing scroll container instead of the
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The resize runs once, 1000 ms after construction, on a Handler bound to the looper of
        // the thread that built this view.
        if (mode==0){
            // after the list is laid out, size the list and the pager to the full content height
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        // The scroll range is the height of the full content in pixels, not just
                        // the visible part.
                        layoutParams.height = recyclerView.computeVerticalScrollRange();
                        recyclerView.setLayoutParams(layoutParams);

                        // This cast holds only when the pager sits in a LinearLayout; otherwise
                        // the exception is caught below, after the list itself has already been
                        // resized.
                        layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                        layoutParams.height = recyclerView.computeVerticalScrollRange();
                        viewPager.setLayoutParams(layoutParams);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }
}
