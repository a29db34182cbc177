package app.campaign;

/**
 * Reason passed to CampaignEventListener.onPathStateChanged when paths change state.
 */
public enum PathExpiryReason {
    CAMPAIGN_EXPIRED,

    /**
     * Time for the secondary path has expired.
     */
    SECONDARY_PATH_TIME_EXPIRED
}
