/*
 * Builds every row anew in code on each getView call: a vertical layout with the banner, a bold
 * title, a time line, and a coupon line when there is a code. The upcoming section shows the start
 * time; every other section shows the remaining time formatted by TimeFormatter. Countdowns
 * therefore advance only when the owner lowers each item's remaining time and calls
 * notifyDataSetChanged, which also calls onListUpdated. With the loading flag set, one more
 * position than there are items is reported and filled by a plain loading row.
 */
package fc.admin.fcexpressadmin.boutique;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.shop.category.BoutiqueSection;
import helpers.TimeFormatter;
import offers.OfferItem;

/**
 * The boutiques of one section as rows: banner, title, coupon and the time left (for upcoming
 * ones, the start). A tap opens the boutique through the listener; with isLoadingMore a last row
 * tells that more are coming.
 */
public class BoutiqueAdapter extends BaseAdapter {

    /**
     * Every method has an empty default, so a listener overrides only what it needs.
     */
    public interface BoutiqueEventListener {
        default void onListUpdated() {
        }

        default void openBoutiqueListing(OfferItem item, boolean onCheckoutClicked) {
        }

        /** A boutique banner inside a listing was tapped. */
        default void onBannerClick(OfferItem offer, boolean viewPagerSuper) {
        }
    }

    private final Context context;
    private final ArrayList<OfferItem> items;
    private final BoutiqueSection section;
    private final BoutiqueEventListener listener;
    /**
     * Fixed at construction, so showing or hiding the footer takes a new adapter.
     */
    private final boolean footerVisible;

    public BoutiqueAdapter(Context context, ArrayList items, BoutiqueSection section, BoutiqueEventListener listener, boolean isLoadingMore) {
        this.context = context;
        this.items = items;
        this.section = section;
        this.listener = listener;
        this.footerVisible = isLoadingMore;
    }

    public ArrayList<OfferItem> getItems() {
        return items;
    }

    /** The boutique rows, without the footer. */
    public int getVisibleCount() {
        return items.size();
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    @Override
    public int getCount() {
        // The footer counts as one extra row; e.g. 5 boutiques with the footer give a count of 6.
        return items.size() + (footerVisible ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no item and gives null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The listener may be null here; when present it is told after the base adapter has
        // notified its observers.
        if (listener != null) {
            listener.onListUpdated();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any position past the last item is the footer row.
        if (position >= items.size()) {
            TextView footer = new TextView(context);
            footer.setPadding(32, 32, 32, 32);
            footer.setText("Loading...");
            return footer;
        }
        final OfferItem item = items.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 24, 24, 24);
        ImageView banner = new ImageView(context);
        banner.setAdjustViewBounds(true);
        row.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The image loads only for a non-empty URL; otherwise the banner stays blank.
        if (item.getImageUrl().length() > 0) {
            ImageLoader.loadImage(context, item.getImageUrl(), banner, 0, TrackingScreen.OTHER, "BoutiqueAdapter");
        }
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTypeface(null, Typeface.BOLD);
        row.addView(title);
        TextView time = new TextView(context);
        // UPCOMMING shows the start time as it stands, while the other sections format the
        // remaining milliseconds.
        time.setText(section == BoutiqueSection.UPCOMMING ? "Starts " + item.getStartTime()
                : "Ends in " + TimeFormatter.formatTime(item.getRemainingTime()));
        row.addView(time);
        if (item.getCouponCode().length() > 0) {
            TextView coupon = new TextView(context);
            coupon.setText("Coupon: " + item.getCouponCode());
            row.addView(coupon);
        }
        // A tap always reports onCheckoutClicked as false.
        row.setOnClickListener(v -> listener.openBoutiqueListing(item, false));
        return row;
    }
}
