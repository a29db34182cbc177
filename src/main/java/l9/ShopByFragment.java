/*
 * Shows one boutique tab, either by category or by age, depending on the section the fragment was
 * created with. fetchData passes the matching URL to load. onLoaded turns each item into a typed
 * item plus its display name. refreshList then shows the names and sends a tapped item to the host
 * BoutiqueActivity.
 */
package l9;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.config4.ShoppingUrls;
import app.shop.category.BoutiqueSection;
import fc.admin.fcexpressadmin.boutique.BoutiqueActivity;
import mm.TabFragment;
import x4.ShopByAgeItem;
import x4.ShopByCatItem;

/** The shop-by-category or shop-by-age tab: the premium categories or age bands; a tap opens its listing. */
public class ShopByFragment extends TabFragment {

    /**
     * items and names are filled in step, so list position i maps to items[i]. The raw list holds
     * ShopByAgeItem or ShopByCatItem, depending on the section.
     */
    private final ArrayList items = new ArrayList();
    private final ArrayList<String> names = new ArrayList<>();

    public static ShopByFragment newInstance(BoutiqueSection section) {
        ShopByFragment fragment = new ShopByFragment();
        fragment.setSection(section);
        return fragment;
    }

    private boolean byAge() {
        return getSection() == BoutiqueSection.SHOP_BY_AGE;
    }

    public void fetchData(int requestId) {
        // The request tag ends in requestId; for example, request 3 gives
        // "BoutiqueShopByCatAgeHelper3".
        load(ShoppingUrls.getInstance().getBoutiqueUrl(byAge() ? "shopbyage" : "shopbycat", "", "", ""), "BoutiqueShopByCatAgeHelper" + requestId);
    }

    @Override
    protected void onLoaded(JSONObject response) {
        items.clear();
        names.clear();
        JSONArray list = response == null ? null : response.optJSONArray("Items");
        // A null response, or one without an Items array, leaves both lists empty. Entries that
        // are not objects are skipped in both lists, which keeps them aligned.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            if (json != null) {
                items.add(byAge() ? new ShopByAgeItem(json) : new ShopByCatItem(json));
                names.add(json.optString("name"));
            }
        }
        if (emptyText != null) {
            // The message shows only when the response itself is null. A response whose Items
            // array is empty still clears the text.
            emptyText.setText(response == null ? "Could not be loaded" : "");
        }
        refreshList();
    }

    public void refreshList() {
        // If the list view does not exist yet, the loaded data is kept and appears the next time
        // this is called.
        if (list == null) {
            return;
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The cast throws ClassCastException on tap when the host is not a BoutiqueActivity.
            // byAge is checked again at tap time and must match how items were built, or the item
            // cast fails.
            BoutiqueActivity activity = (BoutiqueActivity) getActivity();
            if (byAge()) {
                activity.onShopByAgeSelected((ShopByAgeItem) items.get(position));
            } else {
                activity.onShopByCatSelected((ShopByCatItem) items.get(position));
            }
        });
    }
}
