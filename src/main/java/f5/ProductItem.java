package f5;

import org.json.JSONObject;

/** A product of a "you may also like" or colour swatch strip. */
public class ProductItem {

    private final int id;
    private final String name, groupCode, subCatId, brandId, imageUrl;

    /** Reads a listing product: {"productId", "productName", "groupProductId", "subCategoryId", "brandId", "imageUrl"}. */
    public ProductItem(JSONObject json) {
        id = json.optInt("productId");
        name = json.optString("productName");
        groupCode = json.optString("groupProductId");
        subCatId = json.optString("subCategoryId");
        brandId = json.optString("brandId");
        imageUrl = json.optString("imageUrl");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
