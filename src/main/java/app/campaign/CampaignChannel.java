package app.campaign;

/**
 * Delivery channel of a campaign; IN_APP is the only value.
 */
public enum CampaignChannel {

    /**
     * In-app campaign.
     */
    IN_APP,

}
