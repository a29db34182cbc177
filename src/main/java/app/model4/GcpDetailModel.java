/*
 * Serializable holder for one gift-card record: id, sender, recipient, recipient email, amount and
 * code, all kept as strings. The no-argument constructor sets every field except the code to an
 * empty string, and setters fill them in afterwards. toString prints only the id, sender,
 * recipient and email.
 */
package app.model4;

import java.io.Serializable;

public class GcpDetailModel implements Serializable{

    /**
     * A fixed version id keeps stored instances readable across recompiles of a compatible class.
     * Changing it makes earlier serialised data fail to deserialise.
     */
    private static final long serialVersionUID = -6610439972507398219L;

    private String from, gcpId;
    private String to;
    private String emailTo;
    private String gcpAmount, gcpCode;

    /**
     * gcpCode is not set here and has no initializer, so getGcpCode returns null.
     */
    public GcpDetailModel() {
        super();
        gcpId = "";
        from = "";
        to = "";
        emailTo = "";
        gcpAmount = "";
    }

    public String getGcpCode() {
        return gcpCode;
    }

    public String getFrom() {
        return from;
    }

    public String getGcpId() {
        return gcpId;
    }

    public String getGcpAmount() {
        return gcpAmount;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getTo() {
        return to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGcpId(String gcpId) {
        this.gcpId = gcpId;
    }

    public void setGcpAmount(String gcpAmount) {
        this.gcpAmount = gcpAmount;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return "[gcpId : " + gcpId + " From : " + from + "  To: " + to
                + " Email To : " + emailTo + "]";
    }

}
