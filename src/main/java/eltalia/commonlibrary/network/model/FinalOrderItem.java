/*
 * Describes one line of a final order as a serializable bean of strings, ints, doubles and
 * booleans, each stored by a setter and returned unchanged by its getter. Every field has an
 * initial value, so a fresh instance reports "" for strings, 0 or 0.0 for numbers, false for
 * flags, and "0" for productID. No method derives one field from another: prices, discounts,
 * quantities and dates are independent values that whoever fills the object has to keep
 * consistent. toString dumps every field for logging.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;

public class FinalOrderItem implements Serializable {

    /**
     * productID is a String defaulting to "0" rather than "", so a check for an unset product has
     * to compare against "0" instead of testing for emptiness.
     */
    private String groupID = "", orderCreatedDate = "", pOItemID = "", productName = "", productID = "0", siteName = "", offerType = "";
    private String productFullDesc = "";
    /**
     * stockType and discountType are free text; nothing here restricts them to a fixed set of
     * values.
     */
    private String stockType = "";
    private String discountType = "";
    /**
     * The two delivery dates and estimatedDeliveryDateToShow are separate strings; nothing here
     * formats one into another, so each has to be set on its own.
     */
    private String estimatedDeliveryDate = "", expectedDispatchDate = "";
    private String estimatedDeliveryDateToShow = "";
    /**
     * subCatID and brandID default to 0, the same value a caller could store on purpose, so 0
     * alone can't tell an unset id from a set one.
     */
    private int subCatID = 0, brandID = 0;
    private String brandName = "";
    /**
     * quantity and productQuntity are two unrelated counters: setQuantity never touches
     * productQuntity, and setProductQuntity never touches quantity.
     */
    private int quantity = 0;
    /**
     * The delivery options are ints rather than booleans, and their setters store any int as given
     * without mapping it to 0 or 1.
     */
    private int nextDayDelivery = 0, sameDayDelivery = 0;
    private int intraSameDayDelivery = 0;
    /**
     * These three amounts are whole ints while the price and discount fields below are doubles, so
     * mixing them in arithmetic promotes the int to double.
     */
    private int minimumShipHours = 0, giftCertificateDiscount = 0, burnLoyaltyCashDiscount = 0;
    /**
     * Money values are binary doubles, and totalPrice is not computed from actualPrice, quantity
     * or the discounts. For example, actualPrice 100.0 with quantity 2 leaves totalPrice at its
     * 0.0 default until setTotalPrice is called.
     */
    private double actualPrice = 0.0, discount = 0.0, invoiceLevelDiscount = 0.0, loyaltyCashTotal = 0.0, mRP = 0.0, nGM = 0.0, totalPrice = 0.0;
    private boolean tryNBuy = false, isPremium = false;
    private String size = "";
    private String addedFrom = "";
    /**
     * ageFrom and ageTo default to 0.0, and nothing checks that ageFrom is at most ageTo.
     */
    private double ageFrom = 0.0, ageTo = 0.0;
    private int productQuntity = 0, ConvenienceCharge = 0;

    public double getActualPrice() {
        return actualPrice;
    }

    public String getAddedFrom() {
        return addedFrom;
    }

    public double getAgeFrom() {
        return ageFrom;
    }

    public double getAgeTo() {
        return ageTo;
    }

    public int getBrandID() {
        return brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBurnLoyaltyCashDiscount() {
        return burnLoyaltyCashDiscount;
    }

    public int getConvenienceCharge() {
        return ConvenienceCharge;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getEstimatedDeliveryDateToShow() {
        return estimatedDeliveryDateToShow;
    }

    public String getExpectedDispatchDate() {
        return expectedDispatchDate;
    }

    public int getGiftCertificateDiscount() {
        return giftCertificateDiscount;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getIntraSameDayDelivery() {
        return intraSameDayDelivery;
    }

    public double getInvoiceLevelDiscount() {
        return invoiceLevelDiscount;
    }

    public double getLoyaltyCashTotal() {
        return loyaltyCashTotal;
    }

    public int getMinimumShipHours() {
        return minimumShipHours;
    }

    public int getNextDayDelivery() {
        return nextDayDelivery;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOrderCreatedDate() {
        return orderCreatedDate;
    }

    public String getProductFullDesc() {
        return productFullDesc;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductQuntity() {
        return productQuntity;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSameDayDelivery() {
        return sameDayDelivery;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSize() {
        return size;
    }

    public String getStockType() {
        return stockType;
    }

    public int getSubCatID() {
        return subCatID;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Accessors such as getmRP, getnGM and getpOItemID keep the field's lower-case first letter,
     * so JavaBeans introspection maps them back to the property names mRP, nGM and pOItemID.
     */
    public double getmRP() {
        return mRP;
    }

    public double getnGM() {
        return nGM;
    }

    public String getpOItemID() {
        return pOItemID;
    }

    /**
     * The field isPremium is exposed through isPremium() and setPremium(), so by JavaBeans naming
     * its property is premium, not isPremium.
     */
    public boolean isPremium() {
        return isPremium;
    }

    public boolean isTryNBuy() {
        return tryNBuy;
    }

    /**
     * Setters store values as given, so a negative price or discount is accepted unchanged.
     */
    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAddedFrom(String addedFrom) {
        this.addedFrom = addedFrom;
    }

    public void setAgeFrom(double ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(double ageTo) {
        this.ageTo = ageTo;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBurnLoyaltyCashDiscount(int burnLoyaltyCashDiscount) {
        this.burnLoyaltyCashDiscount = burnLoyaltyCashDiscount;
    }

    public void setConvenienceCharge(int convenienceCharge) {
        // This assignment works without this only because the field and the parameter differ in
        // case; naming the parameter ConvenienceCharge would turn it into a self-assignment.
        ConvenienceCharge = convenienceCharge;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDateToShow(String estimatedDeliveryDateToShow) {
        this.estimatedDeliveryDateToShow = estimatedDeliveryDateToShow;
    }

    public void setExpectedDispatchDate(String expectedDispatchDate) {
        this.expectedDispatchDate = expectedDispatchDate;
    }

    public void setGiftCertificateDiscount(int giftCertificateDiscount) {
        this.giftCertificateDiscount = giftCertificateDiscount;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setIntraSameDayDelivery(int intraSameDayDelivery) {
        this.intraSameDayDelivery = intraSameDayDelivery;
    }

    public void setInvoiceLevelDiscount(double invoiceLevelDiscount) {
        this.invoiceLevelDiscount = invoiceLevelDiscount;
    }

    public void setLoyaltyCashTotal(double loyaltyCashTotal) {
        this.loyaltyCashTotal = loyaltyCashTotal;
    }

    public void setMinimumShipHours(int minimumShipHours) {
        this.minimumShipHours = minimumShipHours;
    }

    public void setNextDayDelivery(int nextDayDelivery) {
        this.nextDayDelivery = nextDayDelivery;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setOrderCreatedDate(String orderCreatedDate) {
        this.orderCreatedDate = orderCreatedDate;
    }

    public void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    public void setProductFullDesc(String productFullDesc) {
        this.productFullDesc = productFullDesc;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductQuntity(int productQuntity) {
        this.productQuntity = productQuntity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSameDayDelivery(int sameDayDelivery) {
        this.sameDayDelivery = sameDayDelivery;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setSubCatID(int subCatID) {
        this.subCatID = subCatID;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTryNBuy(boolean tryNBuy) {
        this.tryNBuy = tryNBuy;
    }

    public void setmRP(double mRP) {
        this.mRP = mRP;
    }

    public void setnGM(double nGM) {
        this.nGM = nGM;
    }

    public void setpOItemID(String pOItemID) {
        this.pOItemID = pOItemID;
    }

    @Override
    public String toString() {
        // Output is labelled FinalOrderPOItem, lists every field and puts strings in single
        // quotes. With defaults it starts FinalOrderPOItem{actualPrice=0.0, ageFrom=0.0,
        // ageTo=0.0, brandID=0, brandName='', and productID shows as '0'.
        return "FinalOrderPOItem{" +
                "actualPrice=" + actualPrice +
                ", ageFrom=" + ageFrom +
                ", ageTo=" + ageTo +
                ", brandID=" + brandID +
                ", brandName='" + brandName + '\'' +
                ", burnLoyaltyCashDiscount=" + burnLoyaltyCashDiscount +
                ", discount=" + discount +
                ", discountType='" + discountType + '\'' +
                ", estimatedDeliveryDate='" + estimatedDeliveryDate + '\'' +
                ", estimatedDeliveryDateToShow='" + estimatedDeliveryDateToShow + '\'' +
                ", expectedDispatchDate='" + expectedDispatchDate + '\'' +
                ", giftCertificateDiscount=" + giftCertificateDiscount +
                ", groupID='" + groupID + '\'' +
                ", invoiceLevelDiscount=" + invoiceLevelDiscount +
                ", loyaltyCashTotal=" + loyaltyCashTotal +
                ", mRP=" + mRP +
                ", minimumShipHours=" + minimumShipHours +
                ", nGM=" + nGM +
                ", nextDayDelivery=" + nextDayDelivery +
                ", offerType='" + offerType + '\'' +
                ", orderCreatedDate='" + orderCreatedDate + '\'' +
                ", pOItemID='" + pOItemID + '\'' +
                ", productFullDesc='" + productFullDesc + '\'' +
                ", productID='" + productID + '\'' +
                ", productName='" + productName + '\'' +
                ", quantity=" + quantity +
                ", sameDayDelivery=" + sameDayDelivery +
                ", siteName='" + siteName + '\'' +
                ", stockType='" + stockType + '\'' +
                ", subCatID=" + subCatID +
                ", totalPrice=" + totalPrice +
                ", tryNBuy=" + tryNBuy +
                ", isPremium=" + isPremium +
                ", size='" + size + '\'' +
                ", addedFrom='" + addedFrom + '\'' +
                ", productQuntity=" + productQuntity +
                ", ConvenienceCharge=" + ConvenienceCharge +
                '}';
    }
}
