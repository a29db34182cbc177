/*
 * Declares callbacks reporting that a payment method became ready or failed.
 */
package app.engage.listeners;

import app.engage.model.PaymentMethod;

public interface ResultListener {
    void onReady(PaymentMethod paymentMethod);

    void onFailed(PaymentMethod paymentMethod);
}
