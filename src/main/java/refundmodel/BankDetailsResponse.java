/*
 * Holds one order's cash refund details as its setters filled them; each list is readable under
 * two getter names, and the getters return the very lists that were set, null until then.
 */
package refundmodel;

import java.util.ArrayList;

/**
 * An order's cash refund details: its payments and wallet lines. Bank details are asked for when a
 * payment is refunded by method "2".
 */
public class BankDetailsResponse {

    private ArrayList<ProductItem> walletDetails;
    private ArrayList<CashRefundPayment> cashRefundPayments;
    private boolean hasCompletedRefund;

    public void setWalletDetails(ArrayList<ProductItem> walletDetails) {
        this.walletDetails = walletDetails;
    }

    public void setCashRefundPayments(ArrayList<CashRefundPayment> cashRefundPayments) {
        this.cashRefundPayments = cashRefundPayments;
    }

    public void setHasCompletedRefund(boolean hasCompletedRefund) {
        this.hasCompletedRefund = hasCompletedRefund;
    }

    public ArrayList<CashRefundPayment> getCashRefundPayments() {
        return cashRefundPayments;
    }

    public ArrayList<CashRefundPayment> getPayments() {
        return cashRefundPayments;
    }

    public ArrayList<ProductItem> getProducts() {
        return walletDetails;
    }

    public ArrayList<ProductItem> getItems() {
        return walletDetails;
    }

    /**
     * Returns the completed-refund flag exactly as set, false until setHasCompletedRefund runs; no
     * payment is looked at here.
     */
    public boolean isBankDetailsRequired() {
        return hasCompletedRefund;
    }
}
