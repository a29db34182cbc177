package results;

/** The cart's count after a cart line was read or changed. */
public class CartItemResult {

    private final int cartCount;

    public CartItemResult(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getCartCount() {
        return cartCount;
    }
}
