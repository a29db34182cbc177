package models;

/**
 * The offer zone page's heading as the server sends it: its title, the terms page and the offer (moid) whose
 * products the page's "all offers" link lists.
 */
public class OfferGroup {

    private String title = "";
    private String termsUrl = "";
    private int moid;

    public String getTitle() {
        return title;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public int getMoid() {
        return moid;
    }
}
