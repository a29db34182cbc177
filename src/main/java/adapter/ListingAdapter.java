/*
 * Serves a sticky-header list with one header for every position, one row per product, and one
 * extra loading row while loading is set. Setters replace the product list, filter count, loading
 * flag and sort source. Most of them call notifyDataSetChanged so the rows and the bar redraw;
 * setFilterApplied and setPageType only store their value. Product rows cast their items to
 * FilterPager and send taps to the Listener's onProductClick and shareProduct with the row
 * position. The bar's filter and sort buttons both go to OnButtonClick with the tapped view.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import callbacks.ItemActionListener;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ListingView;
import listing.FilterPager;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The premium brand listing's rows (a product each: picture, name, prices, share) under one sticky bar with the
 * filter (and its count) and sort buttons; a loading row follows the products while a page loads.
 */
public class ListingAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /** What the listing's bar and list tell the screen, beside its rows' actions. */
    public interface Listener extends ItemActionListener {
        /**
         * Gets the tapped filter or sort button view from the header bar.
         */
        void OnButtonClick(View view);

        void onFilterUpdated(int filterType, String filterId, String selectedValue);

        void onSearchApplied(String searchText, boolean fromKeyboard, String actionName);

        void onRefreshDone();

        void onMessageShown(String actionName);

        void onScrollEnd();

        void onPageReset();

        void onListingRefreshed();

        void onListingCleared();

        void onConnectionRestored();

        void onSortSelected(String sortId, String sortFiledName, String sortOrder);
    }

    private final Context context;
    /**
     * Not final, because setProducts swaps in a new list; a null list counts as no products.
     */
    private ArrayList products;
    private final ListingView viewType;
    private final Listener listener;
    /**
     * filterCount is shown on the filter label and, like filterApplied, selects the filter button;
     * loading adds the trailing loading row.
     */
    private int filterCount;
    private boolean filterApplied, loading;
    private String pageType = "";
    /**
     * Null until setPageTypeModel is called; while null, the sort label shows no current sort.
     */
    private PageTypeModel2 pageTypeModel;
    private int pageNo;

    public ListingAdapter(Context context, ArrayList products, ListingView viewType, Listener listener) {
        this.context = context;
        this.products = products;
        this.viewType = viewType;
        this.listener = listener;
    }

    public void setProducts(ArrayList products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
        notifyDataSetChanged();
    }

    public void setFilterApplied(boolean filterApplied) {
        // No notify here, so the filter button's selected state changes only on the next redraw.
        this.filterApplied = filterApplied;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel, int pageNo) {
        this.pageTypeModel = pageTypeModel;
        this.pageNo = pageNo;
        notifyDataSetChanged();
    }

    /**
     * Treats a null list as empty, so counts and position checks never dereference it.
     */
    private int productCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getCount() {
        // Example: 20 products while loading gives 21 rows, with the loading row at position 20.
        return productCount() + (loading ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The loading row has no item, so positions past the products return null.
        return position < productCount() ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, product (0) and loading (1), so a loading view is never handed to a
        // product row as convertView, nor the other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < productCount() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions past the products are the loading row; its convertView can be reused as is,
        // because the view types keep it a loading view.
        if (position >= productCount()) {
            return convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.premium_listing_loading_row, parent, false);
        }
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.premium_listing_row, parent, false);
        // Every product is cast to FilterPager; an item of any other type throws
        // ClassCastException here.
        FilterPager product = (FilterPager) products.get(position);
        ((TextView) view.findViewById(R.id.tvListingProductName)).setText(product.getProductName());
        ((TextView) view.findViewById(R.id.tvListingProductPrice)).setText("₹ " + Math.round(product.getSellingPrice()));
        TextView mrp = view.findViewById(R.id.tvListingProductMrp);
        // The row may be recycled, so the MRP line is set visible or GONE on every bind rather
        // than left as the previous product had it.
        if (product.getDiscount() > 0) {
            mrp.setVisibility(View.VISIBLE);
            // Both numbers are rounded like the price; e.g. MRP 999.4 with discount 49.6 shows "₹
            // 999 (50% OFF)".
            mrp.setText("₹ " + Math.round(product.getMrp()) + " (" + Math.round(product.getDiscount()) + "% OFF)");
            // The strike flag is OR-ed in and never cleared, but the view is hidden whenever there
            // is no discount.
            mrp.setPaintFlags(mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mrp.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(context, product.getImageUrl(), (ImageView) view.findViewById(R.id.ivListingProduct), R.drawable.place_holder_listing,
                TrackingScreen.PRODUCT_LISTING_SINGLE, "ListingAdapter");
        // Listeners are set again on each bind, so a recycled row reports its current position,
        // not the one it was first made for.
        view.setOnClickListener(v -> listener.onProductClick(position));
        view.findViewById(R.id.tvListingProductShare).setOnClickListener(v -> listener.shareProduct(position));
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The single bar view is inflated once and reused through convertView.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.premium_listing_sort_filter_bar, parent, false);
        ((TextView) view.findViewById(R.id.tvListingFilter)).setText(filterCount > 0
                ? context.getString(R.string.filters) + " (" + filterCount + ")" : context.getString(R.string.filters));
        // The filter button shows as selected when a filter is marked applied or any filter is
        // counted.
        view.findViewById(R.id.rlBtnFilter).setSelected(filterApplied || filterCount > 0);
        ((TextView) view.findViewById(R.id.tvListingSort)).setText(pageTypeModel == null ? context.getString(R.string.sort)
                : context.getString(R.string.sort) + ": " + pageTypeModel.getSort());
        // Both buttons share OnButtonClick and pass the tapped view.
        view.findViewById(R.id.rlBtnFilter).setOnClickListener(listener::OnButtonClick);
        view.findViewById(R.id.rlBtnSort).setOnClickListener(listener::OnButtonClick);
        return view;
    }

    /** One bar over the whole list. */
    @Override
    public long getHeaderId(int position) {
        return 0;
    }
}
