/*
 * Shows a horizontal strip of either recently viewed items or the shortlist, as chosen by the
 * isRecentlyViewed flag given to the constructor. The constructor stores its arguments before
 * calling setUpViews, because building the views reads the flag, the item list and the context.
 * The same flag picks the header string, is passed to RecentlyViewedAdapter, and decides in
 * onClick which HomeNavigator screen the header link opens.
 */
package fc.admin.fcexpressadmin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f9.RecentlyViewedAdapter;

import java.util.ArrayList;

import yb.HomeNavigator;

public class CustomRecentlyViewHome extends LinearLayout implements View.OnClickListener{

    ArrayList items;
    boolean isRecentlyViewed;
    Context context;

    /**
     * Time of the last accepted click in milliseconds; starting at 0 lets the first click pass the
     * one-second check.
     */
    private long lastClickTime=0;

    public CustomRecentlyViewHome(Context context, ArrayList items, boolean isRecentlyViewed) {
        super(context);
        this.context=context;
        this.items=items;
        this.isRecentlyViewed=isRecentlyViewed;
        setUpViews();
    }

    private void setUpViews() {
        LayoutInflater infalter = LayoutInflater.from(context);
        // Inflated without attaching, so the view is added to this layout explicitly by addView at
        // the end of this method.
        View rootView = infalter.inflate(R.layout.recently_view_layout, this, false);

        ((TextView) rootView.findViewById(R.id.recentHeaderText)).setText(
                (isRecentlyViewed)
                ? context.getString(R.string.recently_viewed)
                : context.getString(R.string.my_shortlist)
        );

        rootView.findViewById(R.id.tvRecentViewed).setOnClickListener(this);
        RecentlyViewedAdapter adapter=new RecentlyViewedAdapter(context,items,isRecentlyViewed);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView= rootView.findViewById(R.id.recyclerRecentlyViewed);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        this.addView(rootView);
    }

    protected void openRecentlyViewed() {
        HomeNavigator.openRecentlyViewedActivity(context, false);
    }

    protected void openShortlist() {
        HomeNavigator.openShortlistActivity(context, false);
    }

    @Override
    public void onClick(View v) {
        // Ignore a second click within one second
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a click at 4,500 ms after one accepted at 4,000 ms gives 500, which is under
        // 1,000, so it returns early; lastClickTime keeps 4,000 and the window counts from the
        // last accepted click.
        if (currentTimeMillis - lastClickTime < 1000) {
            return;
        }
        lastClickTime = currentTimeMillis;
        // Only the header link view has this listener, so other IDs do nothing.
        if (v.getId() == R.id.tvRecentViewed) {
            if (isRecentlyViewed) {
                openRecentlyViewed();
            } else {
                openShortlist();
            }
        }

    }
}
