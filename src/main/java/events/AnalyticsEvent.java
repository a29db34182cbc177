package events;

import android.content.Context;

/**
 * A product a screen asks the home navigator to open: whether it is a variant, its id, the id of its
 * parent product, the page data it came with (may be null) and the screen it came from.
 */
public class AnalyticsEvent {
    private final Context context;
    private final boolean variant;
    private final String productId, parentProductId, source;
    private final Object pageData;

    public AnalyticsEvent(Context context, boolean variant, String productId, String parentProductId, Object pageData, String source) {
        this.context = context;
        this.variant = variant;
        this.productId = productId;
        this.parentProductId = parentProductId;
        this.pageData = pageData;
        this.source = source;
    }

    public Context getContext() {
        return context;
    }

    public boolean isVariant() {
        return variant;
    }

    public String getProductId() {
        return productId;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public String getSource() {
        return source;
    }
}
