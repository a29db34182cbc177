/*
 * Mutable request filled in through setters and read through getters named after the posted
 * fields, so a value is often set under one name and read under another, as with setSubject and
 * getComment.
 */
package refundmodel;

/**
 * A cash refund request as the refund form fills it; CreateCashRefundHelper posts it under the
 * server's field names (holder name, account, bank, branch and IFSC; subject as Comment, status as
 * IssueStatus, order id as POID, amount as WalletAmt, refund mode as RefundMethod, user name as
 * CreatedBy, auth token as ftk).
 */
public class RefundRequest {

    /**
     * Every field starts as "", so a getter returns "" rather than null for anything never set; a
     * setter given null replaces that with null. grpId has no setter here, so getGrpId always
     * returns "".
     */
    private String name = "", accountNumber = "", bankName = "", branch = "", ifsc = "", subject = "", email = "",
            status = "", orderId = "", paymentMode = "", amount = "", refundAmount = "", category = "", refundMode = "",
            userName = "", userId = "", authToken = "", grpId = "";

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRefundMode(String refundMode) {
        this.refundMode = refundMode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getFtk() {
        return authToken;
    }

    public String getPoid() {
        return orderId;
    }

    public String getIssueStatus() {
        return status;
    }

    public String getCreatedBy() {
        return userName;
    }

    public String getComment() {
        return subject;
    }

    /**
     * getRefundAmount and getWalletAmt read two different fields: setRefundAmount feeds only this
     * getter, while setAmount feeds WalletAmt.
     */
    public String getRefundAmount() {
        return refundAmount;
    }

    public String getWalletAmt() {
        return amount;
    }

    public String getRefundMethod() {
        return refundMode;
    }

    public String getAccountNo() {
        return accountNumber;
    }

    public String getEmailAddress() {
        return email;
    }

    /**
     * getAcHolderName, getAccountNo, getBranchName and getIfscCode return name, accountNumber,
     * branch and ifsc, the same four fields that RefundFormData exposes as getName,
     * getAccountNumber, getBranch and getIfsc.
     */
    public String getAcHolderName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branch;
    }

    public String getIfscCode() {
        return ifsc;
    }

    /**
     * paymentMode is read back under its own name, unlike most fields here.
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    public String getGrpId() {
        return grpId;
    }
}
