package refundmodel;

/**
 * One entry of the user's cash refund list ("CashRefunndList"). The list screens read some fields
 * under their own names: orderId is POID, note and description are RefundDescription, status is
 * Reason, refundAmount is RefundEarn, usedAmount is RefundRedeem and amount (the balance) is
 * RefundAvail.
 */
public class RefundItem {

    private int filterTypeId;
    private String poid, productId, productName, reason, refundAvail, refundDescription, refundEarn, refundRedeem, createdDate;

    public void setFilterTypeId(int filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefundAvail(String refundAvail) {
        this.refundAvail = refundAvail;
    }

    public void setRefundDescription(String refundDescription) {
        this.refundDescription = refundDescription;
    }

    public void setRefundEarn(String refundEarn) {
        this.refundEarn = refundEarn;
    }

    public void setRefundRedeem(String refundRedeem) {
        this.refundRedeem = refundRedeem;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOrderId() {
        return poid;
    }

    public String getNote() {
        return refundDescription;
    }

    public String getDescription() {
        return refundDescription;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return reason;
    }

    public String getRefundAmount() {
        return refundEarn;
    }

    public String getUsedAmount() {
        return refundRedeem;
    }

    public String getAmount() {
        return refundAvail;
    }
}
