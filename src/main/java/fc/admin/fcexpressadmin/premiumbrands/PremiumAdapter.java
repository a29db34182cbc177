/*
 * Adapts a raw list whose items must be BrandEntry objects into rows that show each brand's name
 * and its bottom and right dividers as the entry asks. A tap reports the brand's id and name with
 * the single category value the adapter was built with to PremiumView.onCategorySelected.
 */
package fc.admin.fcexpressadmin.premiumbrands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import f5.BrandEntry;
import fc.admin.fcexpressadmin.R;

/**
 * The brands of one premium category, as a grid of names with the dividers each entry asks for; a tap tells the
 * screen the brand and the category's position.
 */
public class PremiumAdapter extends BaseAdapter {

    /** What the premium store's screen does with a category brand. */
    public interface PremiumView {
        void onCategorySelected(String brandID, int categoryID, String brandName);

        void onLoadData();
    }

    private final Context context;
    /**
     * Raw list: getView casts each item to BrandEntry, so any other type throws
     * ClassCastException.
     */
    private final List entries;
    /**
     * The same value is reported for every row's tap.
     */
    private final int category;
    private final PremiumView listener;

    public PremiumAdapter(Context context, List entries, int category, PremiumView listener) {
        this.context = context;
        this.entries = entries;
        this.category = category;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new row is inflated only when there is none.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.premium_brand_entry, parent, false);
        final BrandEntry entry = (BrandEntry) entries.get(position);
        ((TextView) view.findViewById(R.id.tvPremiumEntryName)).setText(entry.getBrandName());
        // INVISIBLE rather than GONE keeps the divider's space, so rows stay aligned whether or
        // not it shows.
        view.findViewById(R.id.vPremiumEntryBottomDivider).setVisibility(entry.isShowBottomDivider() ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.vPremiumEntryRightDivider).setVisibility(entry.isShowRightDivider() ? View.VISIBLE : View.INVISIBLE);
        // The listener is set on every bind, so a recycled row reports its current entry, not the
        // one it showed before.
        view.setOnClickListener(v -> listener.onCategorySelected(entry.getBrandId(), category, entry.getBrandName()));
        return view;
    }
}
