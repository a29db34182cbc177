/*
 * Mutable product filter criteria: a type string and four integer ids.
 */
package restock;

public class ProductFilter {
    private String type = null;

    /**
     * Ids default to 0 and type to null; nothing here distinguishes an explicitly set 0 from an
     * unset id.
     */
    private int brandId = 0;
    private int itemId = 0;
    private int catId = 0;
    private int scatId = 0;

    public int getBrandId() {
        return brandId;
    }

    public int getCatId() {
        return catId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getScatId() {
        return scatId;
    }

    public String getType() {
        return type;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setScatId(int scatId) {
        this.scatId = scatId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
