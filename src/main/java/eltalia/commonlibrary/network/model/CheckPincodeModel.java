/*
 * Carries four strings of a pincode check result, each starting as "" and read or replaced through
 * its getter and setter; toString lists them in declaration order for logging.
 */
package eltalia.commonlibrary.network.model;

public class CheckPincodeModel {
    String id = "";
    String zoneid = "";
    /**
     * msg and message are separate fields with separate accessors, so setting one leaves the other
     * unchanged. The fields are package-private, so code in the same package can also assign them
     * directly without going through the setters.
     */
    String msg = "";
    String message = "";

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    @Override
    public String toString() {
        return "CheckPincodeModel{" +
                "id='" + id + '\'' +
                ", zoneid='" + zoneid + '\'' +
                ", msg='" + msg + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
