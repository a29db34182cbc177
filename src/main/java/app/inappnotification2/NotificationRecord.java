/*
 * Holds one stored notification row: its JSON payload text plus display settings. The timestamp is
 * also the key that markAsShown deletes by.
 */
package app.inappnotification2;

public class NotificationRecord {
    private long timestamp;

    private String payload;
    private int displayOrder;
    /**
     * When true, processNotifications never delivers the record as a targeted match and never
     * stores it as the pending candidate.
     */
    private boolean forced;
    private int priority;
    private int maxDisplayCount;

    public NotificationRecord() {
        // Defaults to an empty string, which is not valid JSON, so a record whose payload was
        // never set makes processNotifications report error 1001.
        payload = "";
    }

    public int getPriority() {
        return priority;
    }

    public String getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMaxDisplayCount() {
        return maxDisplayCount;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMaxDisplayCount(int maxDisplayCount) {
        this.maxDisplayCount = maxDisplayCount;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
