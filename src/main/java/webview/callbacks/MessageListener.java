/*
 * Callback that receives one message string.
 */
package webview.callbacks;

public interface MessageListener {

    void onMessage(String message);
}
