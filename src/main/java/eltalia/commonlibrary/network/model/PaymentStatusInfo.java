/*
 * Carries the result of a payment as a serializable bean of strings, one flag and one int status
 * code, set and read field by field with no checks. All strings start as "", sendGA as false and
 * statusCode as 0, so an unfilled instance can't be told apart from one explicitly given those
 * same values.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;

public class PaymentStatusInfo implements Serializable {
    /**
     * amount is a String, not a number, so it is kept exactly as set and any arithmetic on it
     * needs parsing first.
     */
    private String amount = "", displayablePaymentMode = "", emailID = "", orderNo = "", paymentMessage = "", paymentMode = "", paymentStatus = "";
    private boolean sendGA = false;
    /**
     * statusCode defaults to 0, and this class gives no meaning to 0 or to any other code.
     */
    private int statusCode = 0;
    private String transactionID = "";

    public String getAmount() {
        return amount;
    }

    public String getDisplayablePaymentMode() {
        return displayablePaymentMode;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public boolean isSendGA() {
        return sendGA;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDisplayablePaymentMode(String displayablePaymentMode) {
        this.displayablePaymentMode = displayablePaymentMode;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentMessage(String paymentMessage) {
        this.paymentMessage = paymentMessage;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setSendGA(boolean sendGA) {
        this.sendGA = sendGA;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    @Override
    public String toString() {
        // Output is labelled FOPaymentStatusInfo and lists every field unquoted, including
        // emailID. With defaults it reads FOPaymentStatusInfo [amount=, displayablePaymentMode=,
        // and ends sendGA=false, statusCode=0, transactionID=].
        return "FOPaymentStatusInfo [amount=" + amount + ", displayablePaymentMode=" + displayablePaymentMode + ", emailID=" + emailID + ", orderNo=" + orderNo + ", paymentMessage=" + paymentMessage + ", paymentMode=" + paymentMode + ", paymentStatus=" + paymentStatus + ", sendGA=" + sendGA + ", statusCode=" + statusCode + ", transactionID=" + transactionID + "]";
    }

}
