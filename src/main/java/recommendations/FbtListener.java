package recommendations;

import models.RecommendedProduct;

/**
 * Hears a tap on a product of a product page's "you may like" or "frequently bought together" row.
 */
public interface FbtListener {
    void onYmlFbtClick(RecommendedProduct productItem, ProductRecommendations.ClickCallback clickCallback);
}
