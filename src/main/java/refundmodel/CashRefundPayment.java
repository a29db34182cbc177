/*
 * Carries one refund payment as strings set one field at a time, with getters that expose the
 * order id, name and amount under general names.
 */
package refundmodel;

/**
 * One payment of an order's cash refund ("cashRefundDetailsMaster"). Readers take orderId as POID,
 * name as PaymentName and amount as NetPayment.
 */
public class CashRefundPayment {

    /**
     * Amounts stay unparsed strings, null until their setter runs, so a caller must convert
     * netPayment itself.
     */
    private String finalWalletAmount, netPayment, paymentName, poid, refGrpId, refundMethod;

    public void setFinalWalletAmount(String finalWalletAmount) {
        this.finalWalletAmount = finalWalletAmount;
    }

    public void setNetPayment(String netPayment) {
        this.netPayment = netPayment;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public void setRefGrpId(String refGrpId) {
        this.refGrpId = refGrpId;
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getRefundMethod() {
        return refundMethod;
    }

    /**
     * getOrderId, getName and getAmount match the three getters of the wallet-line ProductItem, so
     * both can be read the same way.
     */
    public String getOrderId() {
        return poid;
    }

    public String getName() {
        return paymentName;
    }

    public String getAmount() {
        return netPayment;
    }
}
