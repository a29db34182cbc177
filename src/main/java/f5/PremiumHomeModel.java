/*
 * Parses the premium landing answer once, in the constructor, into a spotlight brand, a list of
 * top brands, a map from category id to that category's brand entries, and the category filter. A
 * missing spotlight or filter object is replaced by an empty JSON object, so those two fields are
 * never null. A missing array leaves its list or map empty. Each BrandEntry is given its category
 * object as well, so it carries that category's id and name.
 */
package f5;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The premium store's landing: {"spotlight": brand, "topBrands": [brand], "brandsByCategory": [{"categoryId",
 * "categoryName", "brands": [brand]}], "categoryFilter": {"sale", "subCategoryId"}}.
 */
public class PremiumHomeModel {

    private final TopBrand spotlight;
    /**
     * Raw list that holds only TopBrand objects, so callers of getTopBrands must cast each
     * element.
     */
    private final ArrayList topBrands = new ArrayList();
    /**
     * A HashMap keeps no category order, so iterating keySet follows hash order, not the order of
     * the answer.
     */
    private final HashMap<Integer, ArrayList<BrandEntry>> brandsByCategory = new HashMap<>();
    private final CategoryFilter categoryFilter;

    public PremiumHomeModel(JSONObject json) {
        // Looked up twice so that an absent spotlight still yields a TopBrand, with empty id and
        // name.
        spotlight = new TopBrand(json.optJSONObject("spotlight") == null ? new JSONObject() : json.optJSONObject("spotlight"));
        JSONArray top = json.optJSONArray("topBrands");
        for (int i = 0; top != null && i < top.length(); i++) {
            topBrands.add(new TopBrand(top.optJSONObject(i)));
        }
        JSONArray categories = json.optJSONArray("brandsByCategory");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            ArrayList<BrandEntry> entries = new ArrayList<>();
            JSONArray brands = category.optJSONArray("brands");
            for (int j = 0; brands != null && j < brands.length(); j++) {
                entries.add(new BrandEntry(category, brands.optJSONObject(j)));
            }
            // Keyed by categoryId read with optInt, so a category without one goes under 0. Two
            // categories with the same id keep only the later one's brands.
            brandsByCategory.put(category.optInt("categoryId"), entries);
        }
        JSONObject filter = json.optJSONObject("categoryFilter");
        // As with the spotlight, an absent filter gives a CategoryFilter whose sale and
        // subCategoryId read as empty strings.
        categoryFilter = new CategoryFilter(filter == null ? new JSONObject() : filter);
    }

    public TopBrand getSpotlight() {
        return spotlight;
    }

    public ArrayList getTopBrands() {
        return topBrands;
    }

    public HashMap<Integer, ArrayList<BrandEntry>> getBrandsByCategory() {
        return brandsByCategory;
    }

    public CategoryFilter getCategoryFilter() {
        return categoryFilter;
    }

    @Override
    public String toString() {
        // Prints only the spotlight id, the top-brand count and the category ids, not the brands
        // themselves.
        return "PremiumHomeModel{spotlight=" + spotlight.getBrandId() + ", topBrands=" + topBrands.size() + ", categories=" + brandsByCategory.keySet() + "}";
    }

    /** The sale and footwear sub-category the category links add to their listing. */
    public static class CategoryFilter {
        private final String sale, subCategoryId;

        CategoryFilter(JSONObject json) {
            sale = json.optString("sale");
            subCategoryId = json.optString("subCategoryId");
        }

        public String getSale() {
            return sale;
        }

        public String getSubCategoryId() {
            return subCategoryId;
        }
    }
}
