/*
 * Callbacks a coupon voucher dialog sends after redirecting or being cancelled.
 */
package coupon.dialog;

public interface CouponDialogListener {
    void onRedirected();
    void onCancelled();
}
