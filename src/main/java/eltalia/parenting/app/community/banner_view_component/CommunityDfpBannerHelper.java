package eltalia.parenting.app.community.banner_view_component;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener2.StatusListener;

import java.util.ArrayList;

/**
 * Sets the DFP banner recycler view
 * Has the adapter and all the items to be added to {@link CommunityDfpViewPagerAdapter}
 */

public class CommunityDfpBannerHelper {

    private final String logTag = "CommunityDfpBannerHelper";

    //region variables
    private Context context;
    private StatusListener listener;
    private RecyclerView recyclerView;
    private ArrayList items;
    String width, height;

    //endregion

    //region constructor
    public CommunityDfpBannerHelper(Context context, RecyclerView recyclerView, ArrayList items, String width, String height, StatusListener listener) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.width = width;
        this.height = height;
        // The adapter is attached as soon as the helper is built.
        setupRecyclerView();
    }
    //endregion

    //region member methods
    // setup the recycler view
    private void setupRecyclerView() {
        // The RecyclerView must already have layout params, for example from being inflated in a
        // layout. It fills the width and wraps its height so the row follows the banner's size.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(new CommunityDfpViewPagerAdapter(context, items, listener, width, height));

    }
    //endregion
}
