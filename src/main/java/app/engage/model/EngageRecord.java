/*
 * Mutable record of one engage event: an int id, parameters, type, header, user id and three long
 * timestamps. The getters and setters only read and write their field, with no checks. Unlike
 * EngageEntity, it carries retry and update times but no attempt counters or URL.
 */
package app.engage.model;

public class EngageRecord {
    /**
     * The key that EngageStore uses in getById, remove and updateTimes.
     */
    private int id;
    private String eventParams;

    private long retryAt;

    private long createdAt;

    private long updatedAt;
    private String eventType;

    private String eventHeader;

    private String userId;

    public String getEventParams() {
        return eventParams;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventHeader() {
        return eventHeader;
    }

    public int getId() {
        return id;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getRetryAt() {
        return retryAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setEventParams(String eventParams) {
        this.eventParams = eventParams;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventHeader(String eventHeader) {
        this.eventHeader = eventHeader;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setRetryAt(long retryAt) {
        this.retryAt = retryAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
