package app.campaign;

/**
 * What started a campaign: a scheduled job or a performed event.
 */
public enum TriggerType {

    /**
     * Campaign triggered by a scheduled job.
     */
    SCHEDULED_JOB,

    /**
     * Campaign triggered by a specific event being performed.
     */
    EVENT_PERFORMED
}
