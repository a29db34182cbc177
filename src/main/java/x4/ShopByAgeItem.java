/*
 * Holds one age band of the shop-by-age tab, read once from its JSON and never changed afterwards.
 * Each field comes from optString, so a missing key leaves an empty string rather than null, and
 * the getters return these values unchanged.
 */
package x4;

import org.json.JSONObject;

/** An age band of the boutique's shop-by-age tab and the listing it opens. */
public class ShopByAgeItem {

    private final String name;
    private final String age;
    private final String sort;
    private final String view;
    private final String imageUrl;

    public ShopByAgeItem(JSONObject json) {
        name = json.optString("name");
        age = json.optString("age");
        sort = json.optString("sort");
        view = json.optString("view");
        imageUrl = json.optString("imageUrl");
    }

    public String getName() {
        return name;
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

    public String getImageUrl() {
        return imageUrl;
    }
}
