/*
 * Shows a titled, two-column staggered grid of home-page config entries with a "read more" image
 * that expands it. setConfigList keeps only the entries whose indices appear in a comma-separated
 * id string, drops the first kept entry and binds the rest. Tapping the read-more icon logs a
 * category event and calls updateAdapter, which rebinds the grid to the whole config list. The
 * expandedItems list is shared with the spacing decoration and with every adapter built here.
 */
package fc.admin.fcexpressadmin.view.staggeredview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import f5.HomePageConfig;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.debug.AppLogger;

import la.SpacingItemDecoration;

import app.analytics2.AnalyticsTracker;
import helpers.ViewSizeUtils;

/**
 * This class will help to build StaggeredView Category UI
 */

public class HomeCategoryUIHelper extends LinearLayout implements StaggeredAdapter.StaggeredAdapterListener {
    private Context context;
    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView readMoreIcon;
    private StaggeredAdapter adapter;
    /**
     * Passed to the spacing decoration only; the layout manager in initViews uses a literal 2, so
     * a change to the column count must be made in both places.
     */
    private int spanCount = 2;
    private int itemMargin;
    private String readMoreUrl;
    private boolean hideReadMoreAfterExpand = true;


    /**
     * Created once and never reassigned, so the decoration built in initViews and each later
     * adapter see the same list instance; updateAdapter clears it in place.
     */
    private ArrayList expandedItems = new ArrayList();
    private ArrayList columnSpans = new ArrayList();
    /**
     * Full, unfiltered list from setConfigList; updateAdapter reads it, so setConfigList must have
     * been called first.
     */
    private ArrayList configList;
    private ArrayList staggeredList;

    public HomeCategoryUIHelper(Context context) {
        super(context);
        this.context = context;
        itemMargin = (int) context.getResources().getDimension(R.dimen.staggered_rv_margin_item);
        columnSpans.add(1);
        initViews();
    }

    public HomeCategoryUIHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        itemMargin = (int) context.getResources().getDimension(R.dimen.staggered_rv_margin_item);
        columnSpans.add(1);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.cat_staggered, this);
        titleView = view.findViewById(R.id.tv_staggered_title);
        readMoreIcon = view.findViewById(R.id.iv_staggered_readmore);
        recyclerView = view.findViewById(R.id.favPlaces);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Turns off nested scrolling so the grid moves with its scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(itemMargin, spanCount, expandedItems);
        recyclerView.addItemDecoration(spacingItemDecoration);
        readMoreIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splits readMoreUrl at its first '#': "Toys#123" gives name "Toys" and id "123";
                // with no '#' the whole string is the name and the id stays empty; a null or blank
                // URL leaves both empty.
                String categoryName = "";
                String categoryId = "";
                if (readMoreUrl != null && readMoreUrl.trim().length() > 0) {
                    if (readMoreUrl.contains("#")) {
                        categoryName = readMoreUrl.substring(0, readMoreUrl.indexOf("#"));
                        categoryId = readMoreUrl.substring(readMoreUrl.indexOf("#") + 1, readMoreUrl.length());
                    } else {
                        categoryName = readMoreUrl;
                    }
                }

                AnalyticsTracker.trackEvent(categoryName, categoryId);
                // After tracking, expands the grid to every config entry.
                updateAdapter();
            }
        });
    }

    /**
     * Rebinds the grid to the full configList with a fresh adapter and an emptied expandedItems
     * list; the icon is hidden in every case, and the flag only decides whether it is also made
     * unclickable.
     */
    public void updateAdapter() {
        readMoreIcon.setVisibility(GONE);
        expandedItems.clear();
        if (configList.size() > 0) {
            HomeConfigModel homeConfigModel = (HomeConfigModel) configList.get(0);
            if (hideReadMoreAfterExpand) {
                readMoreIcon.setEnabled(false);
                readMoreIcon.setClickable(false);
                readMoreIcon.setVisibility(GONE);
                readMoreIcon.setEnabled(false);
            }
            adapter = new StaggeredAdapter(context, this, configList, expandedItems);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new StaggeredAdapter(context, this, configList, expandedItems);
            recyclerView.setAdapter(adapter);
        }
    }

    //This will set Staggered layout config data
    public void setConfigList(ArrayList<Object> configList, String homePageGridProductUpIds) {
        // Expects a non-null id string; the filtered grid and the full list kept here are both
        // read again on expand.
        this.configList = configList;
        staggeredList = new ArrayList();
        // Ids must match an index text exactly: "0,2,3" keeps entries 0, 2 and 3, while "0, 2"
        // keeps only 0 because " 2" is not trimmed.
        List<String> homePageGridProductUpIdList = Arrays.asList(homePageGridProductUpIds.split(","));
        ArrayList<String> filteredHomePageGridProductUpIdList = new ArrayList<String>(homePageGridProductUpIdList);
        // Hides read-more when there is nothing to expand into: an empty id string, or as many ids
        // as config entries (for example 5 ids for 5 entries).
        if (configList != null && (homePageGridProductUpIds.trim().length() == 0 || (filteredHomePageGridProductUpIdList.size() == configList.size()))) {
            readMoreIcon.setVisibility(GONE);
        }

        AppLogger.getInstance().log("HomeCategoryUIHelper", "staggeredList==>" + configList);
        for (int i = 0; i < configList.size(); i++) {
            // An empty id string splits to a single empty token, which matches no index, so
            // nothing is kept.
            if (filteredHomePageGridProductUpIdList.contains("" + i)) {
                staggeredList.add((HomeConfigModel) configList.get(i));
            }
        }

        // The first kept entry is removed before binding: with ids "0,2,3" the grid shows entries
        // 2 and 3.
        if (staggeredList.size() > 0) {
            HomeConfigModel homeConfigModel = (HomeConfigModel) staggeredList.get(0);
            staggeredList.remove(0);
            readMoreIcon.setEnabled(true);
            readMoreIcon.setClickable(true);
            adapter = new StaggeredAdapter(context, this, staggeredList, expandedItems);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new StaggeredAdapter(context, this, staggeredList, expandedItems);
            recyclerView.setAdapter(adapter);
        }
    }

    public void setHideReadMoreAfterExpand(boolean hideReadMoreAfterExpand) {
        this.hideReadMoreAfterExpand = hideReadMoreAfterExpand;
    }

    /**
     * Stores the view-more URL that the click handler parses, loads the icon image, then sizes the
     * icon from the config's width and height.
     */
    public void setReadMoreImage(HomePageConfig configHomePageModel) {
        readMoreUrl = configHomePageModel.getViewMoreUrl();
        AppLogger.getInstance().log("HomeCategoryUIHelper", "configHomePageModel.getViewMoreImageUrl():" + configHomePageModel.getViewMoreImageUrl());

        ImageLoaderUtils.loadImage(context, readMoreIcon, configHomePageModel.getViewMoreImageUrl(), "dirTypeCategoryImages", "HomeCategoryUIHelper");

        float widthRatio = StaggeredAdapter.getWidthRatio(configHomePageModel.getWidth());
        AppLogger.getInstance().log("HomeCategoryUIHelper", "width==>" + configHomePageModel.getWidth()
                + " height==>" + configHomePageModel.getHeight() + " widthRatio==>" + widthRatio);
        // The aspect value is width divided by height in float, so a 300 by 150 config gives 2.0;
        // a height of 0 yields Infinity or NaN rather than an exception.
        ViewSizeUtils.setViewAspectRatio(context, readMoreIcon, widthRatio, (float) ((float) configHomePageModel.getWidth() / configHomePageModel.getHeight()));
    }

    public void setStaggeredTitle(String title) {
        titleView.setText(title);
    }
}
