package app.campaign;

/**
 * Outcome of a campaign check; values other than SUCCESS name a failure cause.
 */
public enum CampaignResult {

    SUCCESS,

    /**
     * Campaign has expired.
     */
    CAMPAIGN_EXPIRED,

    /**
     * Secondary path has expired.
     */
    SECONDARY_PATH_EXPIRED,

    /**
     * User has not completed the required path.
     */
    PATH_NOT_COMPLETED
}
