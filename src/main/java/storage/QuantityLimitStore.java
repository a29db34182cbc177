package storage;

import android.content.Context;

/**
 * The per-order purchase limit of a product, from the restricted products the app keeps
 * (RestrictedProductStore): a product without one has no limit.
 */
public class QuantityLimitStore extends RestrictedProductStore {

    public QuantityLimitStore(Context context) {
        super(context);
    }

    public boolean hasLimit(String productId) {
        return getLimit(productId) > 0;
    }

    /** The limit of a restricted product (0 for one without a limit). */
    public int getRestrictedQuantity(String productId) {
        return getLimit(productId);
    }

    public int getMaxQuantity(String productId) {
        return getLimit(productId);
    }

    public int getLimit(String productId) {
        return getCachedValue(productId);
    }
}
