package app.campaign;

import java.util.Map;
import java.util.Set;

/**
 * Listener interface for campaign events.
 */
public interface CampaignEventListener {

    /**
     * Invoked when new campaign event data is received.
     *
     * @param events A map containing event data with string keys.
     */
    void onEventsReceived(Map<String, ?> events);

    /**
     * Invoked when the state of a campaign path changes.
     *
     * @param reason       The [PathExpiryReason] for the expiry or state change.
     * @param pathValues   A set of values representing the affected paths.
     */
    void onPathStateChanged(PathExpiryReason reason, Set<?> pathValues);

    /**
     * Invoked when campaign data is updated.
     *
     * @param campaignData A map containing campaign data with string keys.
     */
    void onDataUpdated(Map<String, ?> campaignData);

}
