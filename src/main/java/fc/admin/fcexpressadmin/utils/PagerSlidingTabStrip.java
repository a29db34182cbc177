/*
 * A horizontally scrolling strip that holds one inner LinearLayout. setTabs rebuilds that layout
 * with a plain text view per title, and a tap passes that tab's title to the listener's
 * onTabClick.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import listeners.OfferClickListener;

/**
 * A scrolling row of tabs, one a section title; a tapped tab names its section to the listener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setTabs(List<String> titles, final OfferClickListener listener) {
        // Old tabs are dropped first, so a second call replaces the row instead of appending to
        // it.
        tabs.removeAllViews();
        for (final String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setTextColor(Color.DKGRAY);
            tab.setPadding(32, 24, 32, 24);
            tab.setOnClickListener(v -> listener.onTabClick(title));
            tabs.addView(tab);
        }
    }
}
