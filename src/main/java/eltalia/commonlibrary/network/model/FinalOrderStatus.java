/*
 * Holds the state of a finished order: order details, line items, a product, payment status, a
 * cashback window, coupon data and running totals. getPaymentTransactionModel is the only method
 * with logic. It reads the items and order details of the FinalOrderStatus passed to it, which
 * need not be this object. It builds one PaymentProduct per item plus transaction-level fields,
 * sums each item's nGM in integer hundredths, and stores that total back on the argument with
 * setTotalNmg. getTotalNmg therefore reflects the last transaction built for that object and is
 * 0.0 before then.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FinalOrderStatus implements Serializable {

    /**
     * An instance field, not static, so it is serialized with every object and printed by
     * toString; no other shown code reads it.
     */
    private String TAG = "FinalOrderStatusModel";
    private String cashBackEndTime = "";
    private String cashBackStartTime = "";
    private int diaperPer = 0;
    private String isNewUser = "";
    private boolean isVisibileAddChildDetails = false;
    /**
     * Must be non-null before this object is passed to getPaymentTransactionModel, which reads
     * order ID, pin codes, charges and tax from it with no null check.
     */
    private FinalOrderDetails pODetails;
    /**
     * May be null or empty; getPaymentTransactionModel then produces an empty product list and a
     * total of 0.0.
     */
    private ArrayList<FinalOrderItem> listPOItems;
    private FinalOrderProduct pOProduct;
    private PaymentStatusInfo paymentStatusInfo;
    private String subscribeCoupon = "";
    private ArrayList<Object> listSubsSaveCpnDetails;
    private boolean trackIsActive = false;
    /**
     * Written by getPaymentTransactionModel on the object passed to it; otherwise keeps its
     * initial 0.0 unless set directly.
     */
    private double totalNmg = 0.0;
    private double totalLoyaltyCashEarned = 0.0;
    private String orderDate = "";


    public String getCashBackEndTime() {
        return cashBackEndTime;
    }

    public String getCashBackStartTime() {
        return cashBackStartTime;
    }

    public int getDiaperPer() {
        return diaperPer;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public ArrayList<FinalOrderItem> getListPOItems() {
        return listPOItems;
    }

    public ArrayList<Object> getListSubsSaveCpnDetails() {
        return listSubsSaveCpnDetails;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public PaymentStatusInfo getPaymentStatusInfo() {
        return paymentStatusInfo;
    }

    /**
     * Builds the transaction from the paymentStatus argument, not from this object's fields, and
     * changes that argument by setting its totalNmg. paymentStatus and its getpODetails() must be
     * non-null. A null or empty item list is allowed and gives an empty product list with total
     * 0.0.
     */
    public PaymentTransactionModel getPaymentTransactionModel(FinalOrderStatus paymentStatus) {
        PaymentTransactionModel paymentTransactionModel = new PaymentTransactionModel();
        PaymentProduct paymentProduct;
        ArrayList<PaymentProduct> listPaymentProduct = new ArrayList<>();
        ArrayList<FinalOrderItem> listPOItemAll = paymentStatus.getListPOItems();

        // NMG total kept in hundredths as an int while summing
        int totalProductNMG = 0;
        double totalNMG;

        // Skipping the loop leaves totalProductNMG at 0, so the transaction ID carries 0.0 as its
        // total.
        if (listPOItemAll != null && listPOItemAll.size() > 0) {
            for (FinalOrderItem pOItem : listPOItemAll) {
                paymentProduct = new PaymentProduct();
                paymentProduct.setProdID(pOItem.getProductID() + "");
                // getOfferType() must not return null here because contains is called on it; any
                // offer type containing the text matches. For example, name "Kit" with offer type
                // "ComboPack" becomes "Kit - ComboPack".
                if (pOItem.getOfferType().contains("ComboPack"))
                    paymentProduct.setProdName(pOItem.getProductName() + " - " + pOItem.getOfferType());
                else
                    paymentProduct.setProdName(pOItem.getProductName());
                // For example, sub-category 5 and group 2 give "Sub-5|Cat-2".
                paymentProduct.setProdCategory("Sub-" + pOItem.getSubCatID() + "|Cat-" + pOItem.getGroupID());
                paymentProduct.setProdBrand(pOItem.getBrandID() + "-" + pOItem.getBrandName());
                // For example, ages 0 to 3 with stock type S give "Age-0to3|StockType-S".
                paymentProduct.setProdVariant("Age-" + pOItem.getAgeFrom() + "to" + pOItem.getAgeTo() + "|StockType-" + pOItem.getStockType());
                paymentProduct.setProdPrice(pOItem.getActualPrice());
                paymentProduct.setProdQuantity(pOItem.getQuantity());
                paymentProduct.setPremium(pOItem.isPremium());
                listPaymentProduct.add(paymentProduct);
                // The amount is rounded to the nearest hundredth before multiplying. For example,
                // nGM 12.34 with quantity 3 gives 1234 * 3 = 3702.
                totalProductNMG += ((int) Math.round(pOItem.getnGM() * 100.0)) * pOItem.getQuantity();

            }
        }

        paymentTransactionModel.setListProduct(listPaymentProduct);
        // Integer division gives the whole part and the remainder gives the fraction, so 3702
        // becomes 37 + 0.02 = 37.02.
        totalNMG = (totalProductNMG / 100 + (totalProductNMG % 100 / 100.0));

        FinalOrderDetails pODetails = paymentStatus.getpODetails();
        // Pipe-joined ID of order ID, NMG total, new-user flag and payment type. The double is
        // concatenated with Java's default formatting, so a whole total prints as "37.0"; for
        // example, order 1001, total 37.02, flag "1" and type 3 give "1001|37.02|1|3".
        paymentTransactionModel.setTranID(pODetails.getpOID() + "|" + totalNMG + "|" + paymentStatus.getIsNewUser() + "|" + pODetails.getPaymentTypeID());
        paymentTransactionModel.setTranAffiliation("ShipPinCode-" + pODetails.getShipPinCode());
        paymentTransactionModel.setTranRevenue(pODetails.getNetPayment());
        paymentTransactionModel.setTranCouponCode(pODetails.getCouponCode());
        paymentTransactionModel.setBillState(paymentStatus.getpODetails().getBillState());
        paymentTransactionModel.setBillCity(paymentStatus.getpODetails().getBillCity());
        paymentTransactionModel.setGiftCertificateCode(paymentStatus.getpODetails().getGiftCertificateCode());
        paymentTransactionModel.setPaymentTypeID(paymentStatus.getpODetails().getPaymentTypeID());
        paymentTransactionModel.setBillPinCode(paymentStatus.getpODetails().getBillPinCode());
        paymentTransactionModel.setCODCharge(paymentStatus.getpODetails().getcODCharges());
        paymentTransactionModel.setTranShipping(pODetails.getShippingCharges());
        paymentTransactionModel.setTranTax(pODetails.getTotalTax());
        // Stores the computed total on the argument; when the argument is this object, its own
        // getTotalNmg changes.
        paymentStatus.setTotalNmg(totalNMG);
        return paymentTransactionModel;
    }

    public String getSubscribeCoupon() {
        return subscribeCoupon;
    }

    public double getTotalLoyaltyCashEarned() {
        return totalLoyaltyCashEarned;
    }

    public double getTotalNmg() {
        return totalNmg;
    }

    public FinalOrderDetails getpODetails() {
        return this.pODetails;
    }

    public FinalOrderProduct getpOProduct() {
        return pOProduct;
    }

    public boolean isTrackIsActive() {
        return trackIsActive;
    }

    public boolean isVisibileAddChildDetails() {
        return isVisibileAddChildDetails;
    }

    public void setCashBackEndTime(String cashBackEndTime) {
        this.cashBackEndTime = cashBackEndTime;
    }

    public void setCashBackStartTime(String cashBackStartTime) {
        this.cashBackStartTime = cashBackStartTime;
    }

    public void setDiaperPer(int diaperPer) {
        this.diaperPer = diaperPer;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setListPOItems(ArrayList<FinalOrderItem> listPOItems) {
        this.listPOItems = listPOItems;
    }

    public void setListSubsSaveCpnDetails(ArrayList<Object> listSubsSaveCpnDetails) {
        this.listSubsSaveCpnDetails = listSubsSaveCpnDetails;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPaymentStatusInfo(PaymentStatusInfo paymentStatusInfo) {
        this.paymentStatusInfo = paymentStatusInfo;
    }

    public void setSubscribeCoupon(String subscribeCoupon) {
        this.subscribeCoupon = subscribeCoupon;
    }

    public void setTotalLoyaltyCashEarned(double totalLoyaltyCashEarned) {
        this.totalLoyaltyCashEarned = totalLoyaltyCashEarned;
    }

    public void setTotalNmg(double totalNmg) {
        this.totalNmg = totalNmg;
    }

    public void setTrackIsActive(boolean trackIsActive) {
        this.trackIsActive = trackIsActive;
    }

    public void setVisibileAddChildDetails(boolean isVisibileAddChildDetails) {
        this.isVisibileAddChildDetails = isVisibileAddChildDetails;
    }

    public void setpODetails(FinalOrderDetails finalOrderDetails) {
        this.pODetails = finalOrderDetails;
    }

    public void setpOProduct(FinalOrderProduct pOProduct) {
        this.pOProduct = pOProduct;
    }

    /**
     * Nested objects and lists print through their own toString; TAG is included as a field.
     */
    @Override
    public String toString() {
        return "FinalOrderStatusModel{" +
                "TAG='" + TAG + '\'' +
                ", cashBackEndTime='" + cashBackEndTime + '\'' +
                ", cashBackStartTime='" + cashBackStartTime + '\'' +
                ", diaperPer=" + diaperPer +
                ", isNewUser='" + isNewUser + '\'' +
                ", isVisibileAddChildDetails=" + isVisibileAddChildDetails +
                ", pODetails=" + pODetails +
                ", listPOItems=" + listPOItems +
                ", pOProduct=" + pOProduct +
                ", paymentStatusInfo=" + paymentStatusInfo +
                ", subscribeCoupon='" + subscribeCoupon + '\'' +
                ", listSubsSaveCpnDetails=" + listSubsSaveCpnDetails +
                ", trackIsActive=" + trackIsActive +
                ", totalNmg=" + totalNmg +
                ", totalLoyaltyCashEarned=" + totalLoyaltyCashEarned +
                ", orderDate='" + orderDate + '\'' +
                '}';
    }
}
