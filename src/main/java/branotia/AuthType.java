package branotia;

/** What a bank page's 2FA session is for: AUTH_PAY authenticates a payment. */
public enum AuthType {
    AUTH_PAY
}
