package refundmodel;

/**
 * One wallet line of an order's cash refund details ("CashRefunndDetailList"). Readers take
 * orderId as POID, name as Refdescription, amount as WalletAmountDetails and paymentMode as
 * paymentGroupID.
 */
public class ProductItem {

    private String createdDate, paymentGroupId, poid, refDescription, refTimeline, walletAmountDetails;

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setPaymentGroupId(String paymentGroupId) {
        this.paymentGroupId = paymentGroupId;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setRefDescription(String refDescription) {
        this.refDescription = refDescription;
    }

    public void setRefTimeline(String refTimeline) {
        this.refTimeline = refTimeline;
    }

    public void setWalletAmountDetails(String walletAmountDetails) {
        this.walletAmountDetails = walletAmountDetails;
    }

    public String getOrderId() {
        return poid;
    }

    public String getName() {
        return refDescription;
    }

    public String getAmount() {
        return walletAmountDetails;
    }

    public String getPaymentMode() {
        return paymentGroupId;
    }
}
