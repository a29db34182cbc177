/*
 * Holds invoice details: a URL, a message, an answer count, two flag strings and a boolean
 * approval flag. Every field is a bare value with a getter and a setter, and the class neither
 * parses nor checks any of them.
 */
package eltalia.parenting.network.model;

public class InvoiceModel {

    /**
     * All five are strings that start as null; gst_flag, approve_flag and totalAnswers are stored
     * as raw text and are not turned into booleans or numbers here.
     */
    private String url,messageTxt,totalAnswers,gst_flag,approve_flag;
    /**
     * Kept apart from approve_flag; setting one does not change the other.
     */
    private boolean isValueApprovable;

    public String getApprove_flag() {
        return approve_flag;
    }

    public String getGst_flag() {
        return gst_flag;
    }

    public String getMessageTxt() {
        return messageTxt;
    }

    public String getTotalAnswers() {
        return totalAnswers;
    }

    public String getUrl() {
        return url;
    }

    public boolean isValueApprovable() {
        return isValueApprovable;
    }

    public void setApprove_flag(String approve_flag) {
        this.approve_flag = approve_flag;
    }

    public void setGst_flag(String gst_flag) {
        this.gst_flag = gst_flag;
    }

    public void setMessageTxt(String messageTxt) {
        this.messageTxt = messageTxt;
    }

    public void setTotalAnswers(String totalAnswers) {
        this.totalAnswers = totalAnswers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValueApprovable(boolean valueApprovable) {
        isValueApprovable = valueApprovable;
    }
}
