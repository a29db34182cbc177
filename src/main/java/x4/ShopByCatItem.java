/*
 * Holds one category tile of the shop-by-category tab, read once from its JSON with the ids, age,
 * sort and view its listing needs. Every field except pageTitle uses optString, so a missing key
 * becomes an empty string.
 */
package x4;

import org.json.JSONObject;

/** A premium category of the boutique's shop-by-category tab and the listing it opens. */
public class ShopByCatItem {

    private final String name;
    private final String catId;
    private final String subCatId;
    private final String age;
    private final String sort;
    private final String view;
    private final String pageTitle;
    private final String imageUrl;

    public ShopByCatItem(JSONObject json) {
        name = json.optString("name");
        catId = json.optString("catId");
        subCatId = json.optString("subCatId");
        age = json.optString("age");
        sort = json.optString("sort");
        view = json.optString("view");
        // Only pageTitle is null when its key is absent, which lets callers tell "no title given"
        // from an empty title.
        pageTitle = json.has("pageTitle") ? json.optString("pageTitle") : null;
        imageUrl = json.optString("imageUrl");
    }

    public String getName() {
        return name;
    }

    public String getCatId() {
        return catId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getAge() {
        return age;
    }

    public String getSort() {
        return sort;
    }

    public String getView() {
        return view;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        // Only the name and the two ids are printed; the other fields are left out.
        return "ShopByCatItem{name=" + name + ", catId=" + catId + ", subCatId=" + subCatId + "}";
    }
}
