package results;

/** What the server made of a cart action: done or not, and its message. */
public class CartActionResult {

    private final boolean success;
    private final String message;

    public CartActionResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
