/*
 * A LinearLayout that shows a titled section with a two-column vertical staggered grid and a
 * tappable read-more image, and serves as the callback for the grid's adapter. Callers set the
 * title and the read-more image and link, then pass a config list plus a comma-separated string of
 * indices that picks which entries show first. Tapping the read-more image records an analytics
 * event and rebuilds the adapter from the whole config list. The `items` list is shared by the
 * item decoration and every adapter built here.
 */
package fc.admin.fcexpressadmin.staggeredview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import config.HomePageConfig;

import decoration.StaggeredItemDecoration;

import fc.admin.fcexpressadmin.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.debug.AppLogger;

import imaging.ImageLoader;

import app.analytics2.AnalyticsTracker;
import helpers.ViewSizeUtils;

public class HomeCategoryUIHelper extends LinearLayout implements StaggeredCategoryAdapter.Callback {

    private static final String TAG = "HomeCategoryUIHelper";
    private ImageView readMoreView;
    private Context context;
    private TextView titleView;
    private RecyclerView recyclerView;
    private ArrayList configList;
    private ArrayList selectedItems;
    /**
     * Read only in setupViews, for both the layout manager and the decoration, so changing it
     * afterwards has no effect on the grid.
     */
    private int spanCount = 2;
    private StaggeredCategoryAdapter adapter;
    private int itemMargin;
    private ArrayList<Integer> spans;
    private boolean hideReadMoreAfterExpand = true;
    /**
     * The same list object goes to the decoration and to each new adapter, so it is cleared in
     * place and never reassigned.
     */
    private ArrayList items = new ArrayList();
    /**
     * Has the form "screenName#type" and is set by setReadMoreImage; it stays null until that
     * call.
     */
    private String readMoreLink;

    public HomeCategoryUIHelper(Context context) {
        super(context);
        this.context = context;
        // getDimension returns pixels as a float, and the cast truncates it, so 8.75 becomes 8.
        // This must be set before setupViews, which hands it to the decoration.
        itemMargin = (int) context.getResources().getDimension(R.dimen.staggered_rv_margin_item);
        spans = new ArrayList<>();
        spans.add(1);
        setupViews();
    }

    public HomeCategoryUIHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        itemMargin = (int) context.getResources().getDimension(R.dimen.staggered_rv_margin_item);
        spans = new ArrayList<>();
        spans.add(1);
        setupViews();
    }

    private void setupViews() {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // this view's children.
        View view = inflater.inflate(R.layout.cat_staggered, this);

        titleView = view.findViewById(R.id.tv_staggered_title);
        readMoreView = view.findViewById(R.id.iv_staggered_readmore);

        recyclerView = view.findViewById(R.id.favPlaces);
        StaggeredGridLayoutManager mSGLM = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mSGLM);
        recyclerView.setHasFixedSize(true);
        // Stops the grid from scrolling on its own, so it scrolls along with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        StaggeredItemDecoration decoration = new StaggeredItemDecoration(itemMargin, spanCount, items);
        recyclerView.addItemDecoration(decoration);
        readMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String screenName = "";
                String type = "";
                // The link has the form "screenName#type"
                if (readMoreLink != null && readMoreLink.trim().length() > 0) {
                    // Only the first '#' splits the link, so "a#b#c" gives screen "a" and type
                    // "b#c", and "Offers" alone gives screen "Offers" with an empty type.
                    if (readMoreLink.contains("#")) {
                        screenName = readMoreLink.substring(0, readMoreLink.indexOf("#"));
                        type = readMoreLink.substring(readMoreLink.indexOf("#") + 1, readMoreLink.length());
                    } else {
                        screenName = readMoreLink;
                    }
                }

                // The event is sent even when no link was set, with both strings empty.
                AnalyticsTracker.trackEvent(screenName, type);
                resetAdapter();
            }
        });
    }

    /**
     * Needs setConfigList to have run first, because it reads configList. An empty config list
     * gives an adapter with no entries.
     */
    public void resetAdapter() {
        readMoreView.setVisibility(GONE);
        items.clear();
        // The item type check on a non-empty list ends in an exception
        if (configList.size() > 0) {
            android.support.v4.media.a_2.a(configList.get(0));
            throw null;
        }
        adapter = new StaggeredCategoryAdapter(context, this, configList, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * dispShowStr holds zero-based indices such as "0,2". With four entries, "0,2" selects entries
     * 0 and 2. The match compares exact strings, so " 2" with a space does not select index 2.
     */
    public void setConfigList(ArrayList<Object> arrayList, String dispShowStr) {
        this.configList = arrayList;
        selectedItems = new ArrayList();
        String[] show = dispShowStr.split(",");
        ArrayList dispList = new ArrayList(Arrays.asList(show));
        // Compares only counts. With four entries, "0,2" keeps read-more visible, while "0,1,2,3"
        // hides it. An empty string also hides it, because its trimmed length is zero.
        if (arrayList != null && (dispShowStr.trim().length() == 0 || dispList.size() == arrayList.size())) {
            readMoreView.setVisibility(GONE);
        }


        AppLogger.getInstance().log(TAG, "staggeredList==>" + arrayList);

        for (int i = 0; i < arrayList.size(); i++) {
            if (dispList.contains(i + "")) {
                android.support.v4.media.a_2.a(arrayList.get(i));
                selectedItems.add(null);
            }
        }

        // The item type check on a non-empty list ends in an exception
        if (selectedItems.size() > 0) {
            android.support.v4.media.a_2.a(selectedItems.get(0));
            throw null;
        }
        adapter = new StaggeredCategoryAdapter(context, this, selectedItems, items);

        recyclerView.setAdapter(adapter);
    }


    public void setHideReadMoreAfterExpand(boolean hideReadMoreAfterExpand) {
        this.hideReadMoreAfterExpand = hideReadMoreAfterExpand;
    }

    public void setReadMoreImage(HomePageConfig configHomePageModel) {

        readMoreLink = configHomePageModel.getViewMoreLink();
        AppLogger.getInstance().log(TAG, "configHomePageModel.getViewMoreImageUrl():" + configHomePageModel.getViewMoreImageUrl());

        ImageLoader.loadImage(configHomePageModel.getViewMoreImageUrl().trim(), readMoreView, R.drawable.place_holder_np, TAG);
        // The last argument is the aspect ratio width/height in float division, so width 300 and
        // height 150 give 2.0.
        float widthRatio = StaggeredCategoryAdapter.getWidthRatio(configHomePageModel.getWidth());
        AppLogger.getInstance().log(TAG, "width==>" + configHomePageModel.getWidth() + " height==>" + configHomePageModel.getHeight() + " widthRatio==>" + widthRatio);
        ViewSizeUtils.resizeView(context, readMoreView, widthRatio, ((float) configHomePageModel.getWidth()) / configHomePageModel.getHeight());
    }


    public void setStaggeredTitle(String cat_staggered_full) {
        titleView.setText(cat_staggered_full);
    }
}
