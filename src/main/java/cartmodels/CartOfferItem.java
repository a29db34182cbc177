package cartmodels;

/**
 * A line of the signed-in user's cart as the app keeps it: its quantity.
 */
public class CartOfferItem {
    private final String quantity;

    public CartOfferItem(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantity() {
        return quantity;
    }
}
