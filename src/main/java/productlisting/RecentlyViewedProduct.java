package productlisting;

/**
 * A product the chatbot offers to buy at once (read from the agent's payload like the rest of its messages), or one of
 * the notify-me list: a single product or a combo offer of several.
 */
public class RecentlyViewedProduct {
    private String productId;
    private String productName;
    private String productType = "";
    private String comboId = "";
    private String comboProductIds = "";
    private String price = "";
    private String discount = "";
    private String premiumFlag = "0";
    private String categoryId = "";
    private String categoryName = "";
    private String subCategoryId = "";
    private String subCategoryName = "";
    private String brandId = "";
    private String brandName = "";
    private String rating = "";
    private String reviewCount = "";
    private String imageUrl = "";
    private String size = "";
    private int stock;
    private boolean babyTile;
    private String skuId = "";
    private String mrp = "";
    private String color = "";
    private String offerId = "";

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /** "combooffer" for a combo. */
    public String getProductType() {
        return productType;
    }

    public String getComboId() {
        return comboId;
    }

    /** The combo's product ids, comma separated. */
    public String getComboProductIds() {
        return comboProductIds;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    /** "1" for a premium product. */
    public String getPremiumFlag() {
        return premiumFlag;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getRating() {
        return rating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSize() {
        return size;
    }

    public int getStock() {
        return stock;
    }

    public boolean isBabyTile() {
        return babyTile;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getMrp() {
        return mrp;
    }

    public String getColor() {
        return color;
    }

    public String getOfferId() {
        return offerId;
    }

    /** The price it sells at, under the name the list screens read it by. */
    public String getSellingPrice() {
        return price;
    }

    public String getIsPremium() {
        return premiumFlag;
    }
}
