/*
 * Immutable holder of five bank-account fields, set once by the constructor and read only through
 * getters.
 */
package refundmodel;

/**
 * The bank account a cash refund is paid to, as the user typed it.
 */
public class RefundFormData {

    /**
     * Values are kept exactly as given, with no trimming or checks, so null or empty input reaches
     * the getters unchanged.
     */
    private final String name, accountNumber, bankName, branch, ifsc;

    public RefundFormData(String name, String accountNumber, String bankName, String branch, String ifsc) {
        this.name = name;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.branch = branch;
        this.ifsc = ifsc;
    }

    public String getName() {
        return name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranch() {
        return branch;
    }

    public String getIfsc() {
        return ifsc;
    }
}
