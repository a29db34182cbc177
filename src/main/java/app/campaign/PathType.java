package app.campaign;

/**
 * Which of a campaign's two paths, primary or secondary, is meant.
 */
public enum PathType {
    /**
     * Primary path of the campaign.
     */
    PRIMARY,

    /**
     * Secondary path of the campaign.
     */
    SECONDARY
}
