/*
 * Holds one brand of a category's grid: the category's id and name and the brand's id and name,
 * read once from the two JSON objects, plus two mutable flags for whether its cell draws a bottom
 * and a right divider.
 */
package f5;

import org.json.JSONObject;

/** A brand of a premium category's grid, with the dividers its cell draws. */
public class BrandEntry {

    private final String brandId, brandName, categoryName;
    private final int categoryId;
    /**
     * Both dividers start on. Only the setters change them; the constructor never reads them from
     * JSON.
     */
    private boolean showBottomDivider = true, showRightDivider = true;

    /** category {"categoryId", "categoryName"}, brand {"brandId", "brandName"} */
    public BrandEntry(JSONObject category, JSONObject brand) {
        // optInt and optString do not throw on a missing key. An absent categoryId reads 0, and an
        // absent name or id reads as an empty string.
        categoryId = category.optInt("categoryId");
        categoryName = category.optString("categoryName");
        brandId = brand.optString("brandId");
        brandName = brand.optString("brandName");
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isShowBottomDivider() {
        return showBottomDivider;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public boolean isShowRightDivider() {
        return showRightDivider;
    }

    public void setShowRightDivider(boolean showRightDivider) {
        this.showRightDivider = showRightDivider;
    }
}
