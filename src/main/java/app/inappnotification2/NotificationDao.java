/*
 * Storage operations for notification records: writes, deletes by notification id or of all rows,
 * and an observable list of every row.
 */
package app.inappnotification2;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface NotificationDao {
    void insert(NotificationRecord data);
    void deleteById(long notificationId);
    void deleteAll();
    void insertAll(List<NotificationRecord> notificationRecords);
    LiveData<List<NotificationRecord>> getAll();
}
