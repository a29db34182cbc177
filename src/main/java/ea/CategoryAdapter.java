/*
 * Adapter over a list whose entries are read as TopBrand; each cell is inflated from
 * premium_brand_cell, or reused, and shows the brand's name and the logo loaded from its id.
 */
package ea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.AppConfig;
import f5.TopBrand;
import fc.admin.fcexpressadmin.R;

/** The premium store's top brands grid: each brand's logo and name (its screen handles the taps). */
public class CategoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Raw list: getView casts every element to TopBrand, so any other type throws
     * ClassCastException when its row is drawn.
     */
    private final List brands;

    public CategoryAdapter(Context context, List brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a brand if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and both its text and image are overwritten below.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.premium_brand_cell, parent, false);
        TopBrand brand = (TopBrand) brands.get(position);
        ((TextView) view.findViewById(R.id.tvPremiumBrandName)).setText(brand.getBrandName());
        // The placeholder drawable shows until the logo loads.
        ImageLoader.loadImage(context, AppConfig.getInstance().getBrandLogoUrl(brand.getBrandId()), (ImageView) view.findViewById(R.id.ivPremiumBrandLogo),
                R.drawable.place_holder_selector, TrackingScreen.OTHER, "CategoryAdapter");
        return view;
    }
}
