/*
 * Holds the six text values of a gift certificate form behind plain getters and setters, with no
 * checks or conversions.
 */
package models;

/** A gift certificate as the form fills it: to whom, from whom, the message and the gift value picked. */
public class GiftCertificateModel {

    /**
     * Every field starts as "" so a getter returns an empty string rather than null until its
     * setter runs; a setter stores whatever it is given, null included.
     */
    private String recipientName = "", recipientEmail = "", message = "", giftFrom = "", amount = "", giftValueId = "";

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGiftFrom() {
        return giftFrom;
    }

    public void setGiftFrom(String giftFrom) {
        this.giftFrom = giftFrom;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The amount is kept as text exactly as set; nothing here parses it or checks that it is a
     * number.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGiftValueId() {
        return giftValueId;
    }

    public void setGiftValueId(String giftValueId) {
        this.giftValueId = giftValueId;
    }

    @Override
    public String toString() {
        // The message is the one field left out of this text.
        return "GiftCertificateModel{recipientName='" + recipientName + "', recipientEmail='" + recipientEmail + "', giftFrom='" + giftFrom
                + "', amount='" + amount + "', giftValueId='" + giftValueId + "'}";
    }
}
