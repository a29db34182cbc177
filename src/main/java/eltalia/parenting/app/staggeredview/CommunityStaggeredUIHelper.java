/*
 * Custom LinearLayout that shows a titled two-column staggered grid of home-page items and a
 * read-more image. setConfigList must be called before read more is tapped: it stores the full
 * list and shows only the items whose indexes appear in a comma-separated string. Tapping read
 * more logs an analytics event built from eventName and calls setupAdapter, which rebuilds the
 * adapter over the full list. Both paths refill singleSpanPositions, the list shared with the
 * spacing decoration and the adapter, with the items whose span is "single". Item taps redirect by
 * page type.
 */
package eltalia.parenting.app.staggeredview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.address.ImageLoader;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.CommunityConfigHomePageModel;
import eltalia.parenting.network.model.ConfigHomePageStagerredModel;

import decoration.ItemSpacingDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class CommunityStaggeredUIHelper extends LinearLayout implements CommunityStaggeredAdapter.CommunityItemClickListener {
    private final String tag = "CommunityStaggeredUIHelper";
    private Context context;
    private RecyclerView recyclerView;
    private CommunityStaggeredAdapter adapter;
    private ArrayList configList;
    private ArrayList selectedConfigList;
    /**
     * Column count given to the spacing decoration; the layout manager is given its own literal 2,
     * so changing one without the other puts spacing and layout out of step.
     */
    private int spanCount = 2;
    /**
     * When true, setupAdapter hides read more once the full list is shown.
     */
    private boolean hideReadMoreAfterExpand = true;
    private TextView titleView;
    private ImageView readMoreImage;
    private int itemMargin;
    /**
     * Shared by reference with the ItemSpacingDecoration and with each new adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList singleSpanPositions = new ArrayList();
    private ArrayList spanLookup = new ArrayList();
    private String eventName;

    public CommunityStaggeredUIHelper(Context context) {
        super(context);
        this.context = context;
        // Item spacing in pixels, truncated from the dimension resource.
        itemMargin = (int) context.getResources().getDimension(DimenIds.staggered_rv_margin_item);
        spanLookup.add(1);

        setupViews();
    }

    /**
     * this function use for crete layout and initialize the variables
     */
    private void setupViews() {
        // Inflated with this view as root, so the layout's children are attached directly under
        // this LinearLayout.
        View v = LayoutInflater.from(context).inflate(LayoutIds.comm_homepage_staggred, this);
        titleView = v.findViewById(ViewIds.tv_staggered_title);
        readMoreImage = v.findViewById(ViewIds.iv_staggered_readmore);
        recyclerView = v.findViewById(ViewIds.favPlaces);


        StaggeredGridLayoutManager mLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        ItemSpacingDecoration itemDecorator = new ItemSpacingDecoration(itemMargin, spanCount, singleSpanPositions);
        recyclerView.addItemDecoration(itemDecorator);


        readMoreImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String pageName = "";
                String subPage = "";


                // eventName is split at the first '#': "home#tips" gives page "home" and sub-page
                // "tips". With no '#' the whole name is the page and the sub-page stays empty, and
                // a null or blank name leaves both empty.
                if (eventName != null && eventName.trim().length() > 0) {
                    if (eventName.contains("#")) {
                        pageName = eventName.substring(0, eventName.indexOf("#"));
                        subPage = eventName.substring(eventName.indexOf("#") + 1, eventName.length());
                    } else {
                        pageName = eventName;
                    }

                }

                AnalyticsUtils.trackHomepageAction(pageName, subPage);
                setupAdapter();
            }
        });
    }

    /**
     * this function is triggers at recycler item clicked
     *
     * @param type
     * @param data
     */
    @Override
    public void onItemClick(PageTypeModel2 type, String data) {
        ActivityRedirectionUtils.redirectToPage(context, type, "","");
    }

    /**
     * this is common function to refresh the recyclerview adapter
     */
    public void setupAdapter() {

        // The expanded grid already shows every item, so read more is hidden unless the caller
        // chose to keep it.
        if (hideReadMoreAfterExpand) {
            readMoreImage.setVisibility(View.GONE);
        }
        // Positions here index configList, the full list, not the selected subset.
        singleSpanPositions.clear();
        for (int i = 0; i < configList.size(); i++) {
            ConfigHomePageStagerredModel tempMode = (ConfigHomePageStagerredModel) configList.get(i);
            // The comparison ignores case, so "Single" also counts as single span.
            if (tempMode.getSpan().equalsIgnoreCase("single")) {
                singleSpanPositions.add(i);
            }
        }
        adapter = new CommunityStaggeredAdapter(context, CommunityStaggeredUIHelper.this, configList, singleSpanPositions);
        recyclerView.setAdapter(adapter);
    }

    public void setConfigList(ArrayList<ConfigHomePageStagerredModel> configList, String selectedIndexes) {
        this.configList = configList;
        selectedConfigList = new ArrayList();

        // Example with four items: "0,2" selects items 0 and 2 and keeps read more visible. ""
        // splits to one empty entry that matches no index, and read more is hidden. Entries are
        // compared as exact strings, so "0, 2" does not match index 2.
        String[] separated = selectedIndexes.split(",");

        ArrayList<String> indexList = new ArrayList<>(Arrays.asList(separated));
        // The check counts entries, not matches, so "1,1" on a two-item list also hides read more.
        if (configList != null && (selectedIndexes.trim().length() == 0 || indexList.size() == configList.size())) {
            readMoreImage.setVisibility(GONE);
        }

        for (int i = 0; i < configList.size(); i++) {
            if (indexList.contains((i) + "")) {
                selectedConfigList.add(configList.get(i));
            }
        }


        // Positions index selectedConfigList, so single-span items are recorded by their place in
        // the shown subset.
        singleSpanPositions.clear();
        for (int i = 0; i < selectedConfigList.size(); i++) {
            ConfigHomePageStagerredModel tempMode = (ConfigHomePageStagerredModel) selectedConfigList.get(i);
            if (tempMode.getSpan().equalsIgnoreCase("single")) {
                singleSpanPositions.add(i);
            }
        }
        adapter = new CommunityStaggeredAdapter(context, CommunityStaggeredUIHelper.this, selectedConfigList, singleSpanPositions);
        recyclerView.setAdapter(adapter);
    }

    public void setHideReadMoreAfterExpand(boolean hideReadMoreAfterExpand) {
        this.hideReadMoreAfterExpand = hideReadMoreAfterExpand;
    }

    public void setReadMoreImage(CommunityConfigHomePageModel model) {
        // Kept so the read-more click can build the analytics page and sub-page names from it.
        eventName = model.getEventName();
        WeakReference<ImageView> image =new WeakReference<>(readMoreImage);
        ImageLoader.loadBitmap(model.getViewMoreImageUrl().trim(), image.get(), DrawableIds.place_holder_np, tag);
        // The target ratio comes from the width alone, through the adapter's helper. The actual
        // ratio divides width by height as floats, which avoids integer division.
        float tempTargetRatio = CommunityStaggeredAdapter.computeAspectRatio(model.getViewMoreImageWidth());
        LayoutUtils.setWidthAndHeightByRatio(context, readMoreImage, tempTargetRatio, (float) model.getViewMoreImageWidth() / (float) model.getViewMoreImageHeight());
    }

    public void setStaggeredTitle(String title) {
        titleView.setText(title);

    }

    /**
     * Constructor used when inflating from XML; it runs the same setup as the single-argument
     * constructor.
     */
    public CommunityStaggeredUIHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        itemMargin = (int) context.getResources().getDimension(DimenIds.staggered_rv_margin_item);
        spanLookup.add(1);
        setupViews();
    }

}
