package models;

import org.json.JSONObject;

/** A friend invited: the address, how far they came (invited, joined, first order) and the credit earned. */
public class CreditItem {

    private final String email, status, amount;

    public CreditItem(JSONObject json) {
        email = json.optString("Email");
        status = json.optString("Status");
        amount = json.optString("Amount");
    }

    public String getEmail() {
        return email;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return email + " " + status + " " + amount;
    }
}
