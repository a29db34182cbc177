package app.campaign;

/**
 * Represents the execution status of a campaign.
 */
public enum ExecutionStatus {

    /**
     * Indicates that the campaign has already been executed.
     */
    HAS_EXECUTED,

    /**
     * Indicates that the campaign has not been executed yet.
     */
    HAS_NOT_EXECUTED

}
