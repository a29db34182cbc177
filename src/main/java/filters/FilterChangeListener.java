package filters;

/** A filter screen told that its picks changed (onRefresh) or that its filters failed to load and were asked again (onRetry). */
public interface FilterChangeListener {

    void onRefresh();

    void onRetry();
}
