package recommendations;

/**
 * The product recommendations shown on a product page's sections.
 */
public class ProductRecommendations {

    /** Handed with a tapped recommendation to the screen that opens it. */
    public interface ClickCallback {
    }
}
