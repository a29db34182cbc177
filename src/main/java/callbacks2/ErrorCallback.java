/*
 * Error callback whose implementers must handle retry, while message delivery is optional and
 * ignored by default.
 */
package callbacks2;

public interface ErrorCallback {
    default void onMessage(String message) {
    }

    void onRetry();
}
