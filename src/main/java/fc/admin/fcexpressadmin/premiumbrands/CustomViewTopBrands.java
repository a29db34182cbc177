/*
 * Vertical list of titled headers, each followed by a hidden grid of brand entries that opens and
 * closes when its header is tapped. setData must be called after construction: it stores the
 * titles and the position-keyed product lists and builds one header per title, with a
 * PremiumAdapter grid placed inside the header view. Header clicks go to HeaderClickListener. It
 * uses expandedIndex and the headerViews and gridViews lists, both indexed by header position, to
 * close the previously opened grid, open the new one and scroll the supplied NestedScrollView to
 * it.
 */
package fc.admin.fcexpressadmin.premiumbrands;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import f5.BrandEntry;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ViewSlideUtils;

import app.debug.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomViewTopBrands extends LinearLayout {

    Context context;
    private List titles;
    /**
     * Keyed by header position as an Integer, since get(position) autoboxes; each value is a list
     * of BrandEntry, and every title index must have an entry.
     */
    private HashMap productsMap;
    private PremiumAdapter.PremiumView listener;
    ArrayList headerViews = new ArrayList();
    /**
     * Position of the grid most recently opened, or -1 before any; it is not reset when that grid
     * is closed by its own header.
     */
    int expandedIndex = -1;

    ArrayList gridViews = new ArrayList();
    /**
     * Holds every header row; it is created in the constructor but attached to this view only at
     * the end of buildHeaders.
     */
    LinearLayout container;

    private NestedScrollView scrollView;

    public CustomViewTopBrands(Context context, PremiumAdapter.PremiumView listener, NestedScrollView scrollView) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.scrollView = scrollView;

        container = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
    }

    private void buildHeaders() {


        for (int i = 0; i < titles.size(); i++) {
            View headerParent = null;

            // Reuses a header already built at this index, keeping its holder and open flag;
            // otherwise a new one is inflated.
            if (headerViews.size() > i) {
                headerParent = (View) headerViews.get(i);
            }

            HeaderHolder headerHolder = null;

            if (headerParent == null) {
                headerHolder = new HeaderHolder();
                headerParent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.premium_header_row, this, false);

                headerHolder.headerLayout = headerParent.findViewById(R.ViewIds.lldrawerMenuTitle);
                headerHolder.titleView = headerParent.findViewById(R.ViewIds.tvMenuTitle);
                headerHolder.expandIcon = headerParent.findViewById(R.ViewIds.ivExpandIcon);
                // expanded starts true, and a click while it is true opens the grid, so true here
                // means the grid is closed and the next tap opens it.
                headerHolder.expanded = true;
                headerParent.setTag(headerHolder);
                headerHolder.position = i;
                headerViews.add(i, headerParent);
            } else {
                headerHolder = (HeaderHolder) headerParent.getTag();
            }
            headerHolder.titleView.setText((CharSequence) titles.get(i));
            // The grid is added inside the header view, below the header row, and starts hidden.
            populateGrid(i, (View) headerViews.get(i), headerHolder);
            headerHolder.headerLayout.setOnClickListener(new HeaderClickListener(i, headerHolder));
            container.addView(headerParent);
        }
        addView(container);
    }

    private void populateGrid(int position, View parent, HeaderHolder headerHolder) {
        AppLogger.getInstance().logDebug("CustomView", "position for custom view :" + position);
        LinearLayout word = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view, this, false);
        CustomGridView flowView = word.findViewById(R.ViewIds.GridView_toolbar);

        PremiumAdapter premiumAdapter;
        ArrayList listItem = (ArrayList) productsMap.get(position);
        int obtainedSize = listItem.size();


        // entries in the last row get no bottom divider
        int leftOutSize = obtainedSize % 3;
        // Rows are three wide. Example: 7 entries give leftOutSize 1, so only entry 6 loses its
        // bottom divider; 6 entries give 0, so entries 3 to 5 lose it. With no entries, both loops
        // run zero times.
        if (leftOutSize == 0 && obtainedSize > 0) {
            for (int k = obtainedSize - 3; k < obtainedSize; k++) {
                BrandEntry ent = (BrandEntry) listItem.get(k);
                ent.setShowBottomDivider(false);
            }
        } else if (leftOutSize < 3) {
            for (int k = obtainedSize - leftOutSize; k < obtainedSize; k++) {
                BrandEntry ent = (BrandEntry) listItem.get(k);
                ent.setShowBottomDivider(false);

            }
        }


        // entries in the last column get no right divider
        for (int j = 0; j < obtainedSize; j++) {

            // Example: indices 2, 5 and 8 each end a row of three.
            if (((j + 1) % 3) == 0) {

                BrandEntry ent = (BrandEntry) listItem.get(j);
                ent.setShowRightDivider(false);

            }
        }

        premiumAdapter = new PremiumAdapter(context, listItem, position, listener);
        headerHolder.adapter = premiumAdapter;
        flowView.setAdapter(headerHolder.adapter);
        word.setVisibility(View.GONE);
        // Inserted at the header's index to match headerViews, so HeaderClickListener finds the
        // grid by position.
        gridViews.add(position, word);

        ViewGroup gridablayout = (ViewGroup) parent;

        gridablayout.addView(word);

    }

    public class HeaderClickListener implements OnClickListener {
        int position;
        HeaderHolder header;

        public HeaderClickListener(int position, HeaderHolder header) {
            this.position = position;
            this.header = header;
        }

        @Override
        public void onClick(View v) {


            // True means this grid is closed. The grid at expandedIndex is collapsed first if it
            // is still open (its flag is false). Example: with grid 0 open, tapping header 2
            // collapses grid 0, sets its icon to plus and its flag to true, then opens grid 2 and
            // sets expandedIndex to 2.
            if (header.expanded)
            {
                if (expandedIndex != -1 && position != expandedIndex) {
                    AppLogger.getInstance().logError("Temp Index Collapse ", "collapseView");
                    View collheaderView = (View) headerViews.get(expandedIndex);
                    HeaderHolder tempholder = (HeaderHolder) collheaderView.getTag();
                    if (!tempholder.expanded) {
                        View view2 = (View) gridViews.get(expandedIndex);
                        ViewSlideUtils.collapse(view2);
                        tempholder.expandIcon.setText(R.string.fc_plus);
                        tempholder.expandIcon.invalidate();
                        tempholder.expanded = !tempholder.expanded;
                    }
                }

                expandedIndex = position;
                AppLogger.getInstance().logDebug("tempin", "tempin" + expandedIndex + "index:" + position);
                header.expandIcon.setText(R.string.fc_minus);
                View view = (View) gridViews.get(position);
                ViewSlideUtils.expand(view);

                scrollToView((View) gridViews.get(position));

            } else {
                View view = (View) gridViews.get(position);
                ViewSlideUtils.collapse(view);
                header.expandIcon.setText(R.string.fc_plus);
            }
            // Flipped on both paths, so each tap toggles this header between open and closed.
            header.expanded = !header.expanded;
        }
    }

    /**
     * The grid's position is read inside the runnable, 300 ms after the call rather than at call
     * time. The target Y is the grid's top within the scroll content, animated over 500 ms with X
     * reset to 0.
     */
    public void scrollToView(final View view) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {

                int[] viewLoc = new int[2];
                int[] scrollLoc = new int[2];
                view.getLocationInWindow(viewLoc);
                scrollView.getLocationInWindow(scrollLoc);
                // Gives the view's top in scroll-content coordinates: the current scroll plus the
                // gap in window coordinates. Example: scrollY 200, view at window Y 900 and scroll
                // view at 100 give 1000.
                int template = scrollView.getScrollY() + viewLoc[1] - scrollLoc[1];
                final int[] yb = {template};
                final int[] xb = {0};

                ObjectAnimator scrollYAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", yb[0]);
                ObjectAnimator scrollXAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", xb[0]);

                AnimatorSet as = new AnimatorSet();

                as.setDuration(500);
                as.playTogether(scrollXAnimator, scrollYAnimator);
                as.start();


            }
        }, 300);
        scrollView.postInvalidate();


    }

    /**
     * Stores both collections and builds the headers; nothing is shown before this is called.
     */
    public void setData(List headers, HashMap products) {
        titles = headers;
        productsMap = products;
        buildHeaders();
    }

    /**
     * Per-header state kept in the header view's tag: its views, the open flag and the grid's
     * adapter.
     */
    public static class HeaderHolder {
        int position;
        TextView titleView;
        TextView expandIcon;
        RelativeLayout headerLayout;
        boolean expanded;
        private PremiumAdapter adapter;
    }

}
