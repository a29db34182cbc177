/*
 * Callback an adapter uses to report that a coupon's offer details were tapped, passing its coupon
 * code.
 */
package app.coupon;

public interface OfferClickListener {
    void onOfferDetailsClicked(String couponCode);
}
