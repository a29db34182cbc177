/*
 * Callbacks for the sorry dialog's cancel and cross-close outcomes.
 */
package coupon.dialog;

public interface CouponSorryListener {
     void onSorryCancelled();
     void onSorryClosed();
}
