package webview.callbacks;

/**
 * Start and end callbacks for a category and action pair, each reporting the screen height.
 */
public interface EventListener {

    /**
     * Event Start action
     */
    void onEventStart(String category, String action, int screenHeight);

    /**
     * Event End Action
     */
    void onEventEnd(String category, String action, int screenHeight);
}
