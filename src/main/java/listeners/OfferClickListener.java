package listeners;

/**
 * The offer zone page's own links: a section's tab, the terms and the page's offer.
 */
public interface OfferClickListener {

    void onTabClick(String tab);

    void onTermsClick(String url);

    void openOfferDetail(int id);
}
