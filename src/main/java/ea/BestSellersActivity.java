/*
 * Loads the boutique's brand list through the inherited load call, keeps the parsed brands in a
 * field, and shows their names in a plain list whose taps hand the matching brand to the hosting
 * BoutiqueActivity. onLoaded fills the brands and then calls refreshList, which does nothing while
 * the list view is still null.
 */
package ea;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.config4.ShoppingUrls;
import app.shop.category.BoutiqueSection;
import fc.admin.fcexpressadmin.boutique.BoutiqueActivity;
import listing.BrandItem;
import mm.TabFragment;

/** The premium brands tab of the boutique screen: the brands by name; a tap opens the brand's listing. */
public class BestSellersActivity extends TabFragment {

    private final ArrayList<BrandItem> brands = new ArrayList<>();

    public BestSellersActivity() {
    }

    public BestSellersActivity(BoutiqueSection section) {
        setSection(section);
    }

    public void fetchData(int requestId) {
        // The request tag is the fixed prefix plus requestId, so requestId 3 gives
        // PremiumBrandsRequestHelper3.
        load(ShoppingUrls.getInstance().getBoutiqueUrl("allbrands", "", "", ""), "PremiumBrandsRequestHelper" + requestId);
    }

    @Override
    protected void onLoaded(JSONObject response) {
        // Clearing first makes a reload replace the brands instead of appending to them.
        brands.clear();
        // A null response or one without a Brands array leaves the list empty, and entries that
        // are not JSON objects are skipped.
        JSONArray list = response == null ? null : response.optJSONArray("Brands");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i) != null) {
                brands.add(new BrandItem(list.optJSONObject(i)));
            }
        }
        if (emptyText != null) {
            // Only a null response shows the failure text; an empty but valid response clears it.
            emptyText.setText(response == null ? "Could not be loaded" : "");
        }
        refreshList();
    }

    public void refreshList() {
        if (list == null) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (BrandItem brand : brands) {
            names.add(brand.getBrandName());
        }
        // Names are built in the same order as brands, so the clicked row position indexes
        // straight into brands.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> ((BoutiqueActivity) getActivity()).onBrandSelected(brands.get(position)));
    }
}
