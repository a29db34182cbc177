/*
 * Plain row object for the FcEngage table. EngageDaoImpl copies each column into these public
 * fields when reading and binds them back when inserting. The accessors just read or write the
 * same fields.
 */
package app.engage.db;

public class EngageEntity {
    public String userId;

    public String eventType;

    public String eventParams;

    public String eventHeader;

    /**
     * Copied to and from the isAttemted column.
     */
    public int attempted;

    public long createdAt;

    public int attempts;

    /**
     * getAllFailed selects only rows where this equals 1.
     */
    public int requestFailed;

    public String eventUrl;

    /**
     * Maps to the id column. A value of 0 is turned into NULL on insert by the nullif in
     * EngageDaoImpl.
     */
    public int rowId;

    public String getUserId() {
        return userId;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getEventHeader() {
        return eventHeader;
    }

    public String getEventParams() {
        return eventParams;
    }


    public String getEventType() {
        return eventType;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEventHeader(String eventHeader) {
        this.eventHeader = eventHeader;
    }

    public void setEventParams(String eventParams) {
        this.eventParams = eventParams;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }
}
