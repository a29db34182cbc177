/*
 * Receives one result with its ValueCallback, or PaymentMethod items under a parent.
 */
package app.cache;

import java.util.List;

import app.value.ValueCallback;

public interface ResultListener {

    void onResult(Object result, ValueCallback type);

    void onItemsResult(PaymentMethod parent, int id, List<PaymentMethod> items, PaymentMethod item);
}
