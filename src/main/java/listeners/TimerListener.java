package listeners;

/**
 * Listener a countdown view (RelativeTimeTextView.setListener) takes; the view calls nothing on it.
 */
public interface TimerListener {
}
