package listeners;

/**
 * Listener a text view (ShowHideTextView.setOnLengthChangedListener) takes; the view calls nothing on it.
 */
public interface OnLengthChangedListener {
}
