/*
 * Drives a RecyclerView over a raw list of FilterPager items plus an optional footer row after
 * them. getItemViewType picks one of three row kinds: a position past the list is the footer, an
 * item flagged as a placeholder shows a page label, and any other item is a product cell. Cells
 * are built in code without layout files, and onBindViewHolder finds their parts by child index,
 * so the order children are added in onCreateViewHolder must match the order binding reads them.
 * Taps go to the ItemActionListener, which release() clears along with the context.
 */
package f9;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import fc.admin.fcexpressadmin.boutique.BoutiqueAdapter;
import fc.admin.fcexpressadmin.utils.ListingView;
import listing.FilterPager;
import x9.FilterCallback;
import x9.ItemActionListener;
import y9.ListingEventListener;

/**
 * The products of a listing as tiles (two a row) or single rows: picture, brand, name, price and
 * MRP. Placeholder rows mark where a page starts; a footer row tells that more are loading. A
 * tap opens the product, a long press shows products like it.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and received as the type argument of
     * onCreateViewHolder.
     */
    private static final int PRODUCT = 0, PLACEHOLDER = 1, FOOTER = 2;

    private Context context;
    /**
     * Raw list. Every element is cast to FilterPager when bound, so any other type in it throws
     * ClassCastException.
     */
    private ArrayList items;
    private final ListingView viewType;
    private ItemActionListener itemListener;
    /**
     * Set by addFooter and never cleared here. When set it adds one row past the items.
     */
    private boolean footer;
    /** The view showing a boutique's countdown inside the list, when one is shown. */
    public View timerView;

    public ProductAdapter(Context context, ArrayList items, ListingView viewType, ItemActionListener itemListener,
                          ListingEventListener listingListener, FilterCallback filterCallback, String moid,
                          BoutiqueAdapter.BoutiqueEventListener boutiqueListener) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and getItemViewType never see null.
        this.items = items == null ? new ArrayList() : items;
        this.viewType = viewType;
        this.itemListener = itemListener;
    }

    /** Shows the items it holds. */
    public void setup() {
        // Rebinds every row. setItems does the same after swapping in its list.
        notifyDataSetChanged();
    }

    public void setItems(ArrayList items) {
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    public void addFooter() {
        // Does not notify, so the footer row first shows on the next refresh, such as setup or
        // setItems.
        footer = true;
    }

    public boolean hasFooter() {
        return footer;
    }

    /** Lets go of the screen once it is destroyed. */
    public void release() {
        // Afterwards, binding skips image loading because of the context check, and taps do
        // nothing because of the listener checks.
        context = null;
        itemListener = null;
        timerView = null;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with a footer give 11 rows, and position 10 is the footer.
        return items.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, because a position at or past items.size() has no item to cast.
        if (position >= items.size()) {
            return FOOTER;
        }
        return ((FilterPager) items.get(position)).isPlaceholder() ? PLACEHOLDER : PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Context context = parent.getContext();
        // Placeholder and footer rows share a plain padded TextView, and onBindViewHolder sets its
        // text.
        if (type != PRODUCT) {
            TextView text = new TextView(context);
            text.setPadding(24, 24, 24, 24);
            return new RecyclerView.ViewHolder(text) {
            };
        }
        LinearLayout cell = new LinearLayout(context);
        // SINGLEVIEW places the image and the texts side by side; any other ListingView stacks
        // them.
        cell.setOrientation(viewType == ListingView.SINGLEVIEW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        cell.setPadding(16, 16, 16, 16);
        cell.setBackgroundColor(0xFFFFFFFF);
        ImageView image = new ImageView(context);
        image.setId(fc.admin.fcexpressadmin.R.id.forFocus);
        image.setAdjustViewBounds(true);
        // The image is 300 px wide in single view and the full cell width otherwise, always 360 px
        // tall. These are raw pixels, not dp.
        cell.addView(image, new LinearLayout.LayoutParams(viewType == ListingView.SINGLEVIEW ? 300 : ViewGroup.LayoutParams.MATCH_PARENT, 360));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Four texts in a fixed order (brand, name, price, MRP), read back by index when bound.
        for (int i = 0; i < 4; i++) {
            texts.addView(new TextView(context));
        }
        cell.addView(texts);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == FOOTER) {
            ((TextView) holder.itemView).setText("Loading more products...");
            return;
        }
        // The footer has already returned, so position lies inside items here.
        final FilterPager product = (FilterPager) items.get(position);
        if (type == PLACEHOLDER) {
            ((TextView) holder.itemView).setText("Page " + (product.getPageNumber() + 1));
            return;
        }
        LinearLayout cell = (LinearLayout) holder.itemView;
        final ImageView image = (ImageView) cell.getChildAt(0);
        LinearLayout texts = (LinearLayout) cell.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(product.getBrandName());
        ((TextView) texts.getChildAt(0)).setTypeface(null, Typeface.BOLD);
        ((TextView) texts.getChildAt(1)).setText(product.getProductName());
        // A preformatted price from the item wins; if it is empty, the offer price is formatted
        // instead.
        String price = product.getFormattedPrice().length() > 0 ? product.getFormattedPrice() : y9.PriceFormatter.format(product.getOfferPrice());
        ((TextView) texts.getChildAt(2)).setText(price);
        TextView mrp = (TextView) texts.getChildAt(3);
        // MRP shows only when it is above the offer price. For example, MRP 999 with offer 749
        // shows 999 struck through; equal prices show nothing.
        mrp.setText(product.getMrp() > product.getOfferPrice() ? y9.PriceFormatter.format(product.getMrp()) : "");
        // The strike-through flag is OR-ed into the paint flags. Repeating this on a recycled view
        // leaves the flags unchanged.
        mrp.setPaintFlags(mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // With no context (after release) or no URL, the image is cleared so a recycled cell does
        // not keep another product's picture.
        if (context != null && product.getImageUrl() != null && product.getImageUrl().length() > 0) {
            ImageLoader.loadImage(context, product.getImageUrl(), image, 0, TrackingScreen.OTHER, "ProductAdapter");
        } else {
            image.setImageDrawable(null);
        }
        // Listeners are set again on every bind because holders are reused, and each captures this
        // bind's position.
        cell.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onProductClick(position);
            }
        });
        image.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onProductImageClick(v, position, image);
            }
        });
        cell.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onYmlClick(position);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }
}
