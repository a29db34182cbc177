/*
 * Describes a product that can be tagged on a memory upload: its id, image URL, name, brand and
 * category ids, a selection flag and stock, combo and active states. The stock, combo and active
 * states are ints rather than booleans. Values are stored exactly as given, with no validation.
 */
package eltalia.parenting.network.model.memories;

public class ShopItemModel {

    /**
     * Identifiers are strings; product_id and productName mix naming styles, so the getters and
     * setters carry the same mixed names.
     */
    private String product_id,product_image_url,productName;
    private String brandId,subCatId,catId;
    /**
     * Selection state, false on a new item.
     */
    private boolean isSelected;
    /**
     * Both start at 0, so a new item reports not in stock and not a combo until these are set.
     */
    private int isInStock,isCombo;
    /**
     * Starts at 1, unlike the other int flags, so a new item counts as active by default.
     */
    private int isActive = 1;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_image_url() {
        return product_image_url;
    }

    public void setProduct_image_url(String product_image_url) {
        this.product_image_url = product_image_url;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public int getIsInStock() {
        return isInStock;
    }

    public void setIsInStock(int isInStock) {
        this.isInStock = isInStock;
    }

    public int getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(int isCombo) {
        this.isCombo = isCombo;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
