/*
 * Models one cart line: product id, offer type, quantity, product info id and product list as
 * strings, plus notes and a sync flag. Values pass through without parsing. Alias setters for item
 * type, quantity, products list and offer cart id forward to the main setters, so either naming
 * scheme writes the same field.
 */
package shopping;

public class CartDataDb {

    /**
     * These fields are package-private, so classes in the shopping package can read or write them
     * directly without going through the setters.
     */
    String productId;
    String offerType;
    String productQuantity;
    String productInfoId;
    String productList;
    String notes;
    /**
     * Both constructors start this flag as false.
     */
    boolean isSynced;

    /**
     * Stores the five arguments as given, nulls included; notes starts as "" and isSynced as
     * false.
     */
    public CartDataDb(String productId, String offerType,
                      String qty, String productInfId, String list) {
        this.notes = "";
        this.isSynced = false;
        this.productId = productId;
        this.offerType = offerType;
        this.productQuantity = qty;
        this.productInfoId = productInfId;
        this.productList = list;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductInfoId() {
        return productInfoId;
    }

    public String getProductList() {
        return productList;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getNotes() {
        return notes;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    /** The same fields under the names the shortlist sets them by. */
    public void setItemType(String itemType) {
        setOfferType(itemType);
    }

    public void setQuantity(String quantity) {
        setProductQuantity(quantity);
    }

    public void setProductsList(String productsList) {
        setProductList(productsList);
    }

    /** A combo's cart line id (its notes), from AppUtils.generateOfferCartId. */
    public void setOfferCartId(String offerCartId) {
        setNotes(offerCartId);
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public String toString() {
        // Shows only the five product fields; notes and isSynced are left out, so two lines that
        // differ only in notes print alike.
        return "CartData_DB [productId=" + productId + ", offerType="
                + offerType + ", productQuantity=" + productQuantity
                + ", productInfoId=" + productInfoId + ", productList="
                + productList + "]";
    }

    /**
     * Sets every String field to "", so getters on a fresh instance return "" rather than null
     * until a setter stores something else.
     */
    public CartDataDb() {
        this.productId = "";
        this.offerType = "";
        this.productQuantity = "";
        this.productInfoId = "";
        this.productList = "";
        this.notes = "";
        this.isSynced = false;
    }
}
