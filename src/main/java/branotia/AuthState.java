package branotia;

/**
 * The bank's 2FA state for one session, as the server's sync payload gives it: the bank, the web payment
 * URLs allowed per payment type (JSON), the account and the API and consent string versions to use.
 */
public class AuthState {
    public String bankName;
    public String webPaymentUrls;
    public int selectedBankId;
    public int accountId;
    public int authApiVersion;
    public int consentStringVersion;

    /** A copy of the given state, or null for null. */
    public static AuthState copyOf(AuthState other) {
        if (other == null) {
            return null;
        }
        AuthState copy = new AuthState();
        copy.bankName = other.bankName;
        copy.webPaymentUrls = other.webPaymentUrls;
        copy.selectedBankId = other.selectedBankId;
        copy.accountId = other.accountId;
        copy.authApiVersion = other.authApiVersion;
        copy.consentStringVersion = other.consentStringVersion;
        return copy;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getWebPaymentUrls() {
        return webPaymentUrls;
    }

    public void setWebPaymentUrls(String webPaymentUrls) {
        this.webPaymentUrls = webPaymentUrls;
    }

    public void setSelectedBankId(int selectedBankId) {
        this.selectedBankId = selectedBankId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getAuthApiVersion() {
        return authApiVersion;
    }

    public void setAuthApiVersion(int authApiVersion) {
        this.authApiVersion = authApiVersion;
    }

    public int getConsentStringVersion() {
        return consentStringVersion;
    }

    public void setConsentStringVersion(int consentStringVersion) {
        this.consentStringVersion = consentStringVersion;
    }
}
