/*
 * Reads a listing response once, when it is built: each non-null object in its ProductList array
 * becomes a FilterPager, and every other getter reads the kept JSON object again on each call.
 */
package responses;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import listing.FilterPager;

/**
 * The product part of a listing response: "ProductList" (the page's products), "TotalProducts",
 * the category and brand the listing is about, and a boutique's banner and start/end times.
 */
public class ProductListingResponse {

    /**
     * This is a raw list of FilterPager objects that getProducts hands out live, so changes a
     * caller makes show up in later calls.
     */
    private final ArrayList products = new ArrayList();
    private final JSONObject response;

    public ProductListingResponse(JSONObject response) {
        this.response = response;
        JSONArray list = response.optJSONArray("ProductList");
        // A missing ProductList leaves the list empty, and entries that are not objects are
        // skipped; three entries, one of them a number, give two products.
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i) != null) {
                products.add(new FilterPager(list.optJSONObject(i)));
            }
        }
    }

    public ArrayList getProducts() {
        return products;
    }

    public int getTotalCount() {
        // When TotalProducts is absent or not a number, this falls back to the count of parsed
        // products; four products and no total give 4.
        return response.optInt("TotalProducts", products.size());
    }

    public int getTotalProducts() {
        return getTotalCount();
    }

    /**
     * optString returns an empty string for an absent key, so this getter and the ones below it
     * never return null.
     */
    public String getCategoryId() {
        return response.optString("CategoryId");
    }

    public String getCategoryName() {
        return response.optString("CategoryName");
    }

    public String getBrandId() {
        return response.optString("BrandId");
    }

    public String getBrandName() {
        return response.optString("BrandName");
    }

    public String getBrandDescription() {
        return response.optString("BrandDescription");
    }

    public String getBrandImageUrl() {
        return response.optString("BrandImageUrl");
    }

    public String getBannerText() {
        return response.optString("BannerText");
    }

    public String getBannerImageUrl() {
        return response.optString("BannerImageUrl");
    }

    public String getStartTime() {
        return response.optString("StartTime");
    }

    public String getEndTime() {
        return response.optString("EndTime");
    }
}
