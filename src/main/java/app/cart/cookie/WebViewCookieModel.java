/*
 * A plain mutable holder for nine string values with no validation or derived state. Eight of them
 * have a matching getter and setter that read or overwrite the field directly. A new instance
 * starts with every field null, and callers fill it in through the setters one value at a time.
 */
package app.cart.cookie;

public class WebViewCookieModel {

    private String auth;
    private String shortlist;
    private String cart;
    private String pincode;
    private String emirates;
    private String locality;
    private String trynBuy;
    private String city;
    private String giftWrap;

    /**
     * Leaves every field null. Each getter returns null until its setter has been called, so
     * callers must handle an unset value.
     */
    public WebViewCookieModel() {

    }

    public String getEmirates() {
        return emirates;
    }

    public String getCity() {
        return city;
    }

    public String getLocality() {
        return locality;
    }

    public String getPincode() {
        return pincode;
    }

    public String getShortlist() {
        return shortlist;
    }

    public String getAuth() {
        return auth;
    }

    public String getCart() {
        return cart;
    }

    public String getGiftWrap() {
        return giftWrap;
    }

    public void setGiftWrap(String giftWrap) {
        this.giftWrap = giftWrap;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public void setEmirates(String emirates) {
        this.emirates = emirates;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setShortlist(String shortlist) {
        this.shortlist = shortlist;
    }

    /**
     * Lists every field except city and giftWrap. TrynBuy is readable only through this string.
     */
    @Override
    public String toString() {
        // A field that is still null prints as the word null inside the quotes, for example
        // auth='null', so an unset value and the string "null" look the same here.
        return "WebViewCookieModel{" +
                "auth='" + auth + '\'' +
                ", shortlist='" + shortlist + '\'' +
                ", cart='" + cart + '\'' +
                ", pinocde='" + pincode + '\'' +
                ", emirates='" + emirates + '\'' +
                ", locality='" + locality + '\'' +
                ", trynBuy='" + trynBuy + '\'' +
                '}';
    }
}
