package analytics;

/**
 * Told whether a delayed analytics send went out.
 */
public interface AnalyticsCallback {
    void onSuccess(String result);

    void onFailure(String error);
}
