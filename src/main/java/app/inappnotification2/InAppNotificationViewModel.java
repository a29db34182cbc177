/*
 * Gives UI code a lifecycle-scoped entry point to the notification store, forwarding every call to
 * one repository created with the application context.
 */
package app.inappnotification2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class InAppNotificationViewModel extends AndroidViewModel {
    private final String tag = InAppNotificationViewModel.class.getSimpleName();
    private InAppNotificationRepository repository;
    private LiveData<List<NotificationRecord>> notifications;

    public InAppNotificationViewModel(@NonNull Application application) {
        super(application);
        repository = new InAppNotificationRepository(application);
        // Cached once, so repeated getNotifications calls observe the same LiveData for this
        // ViewModel's lifetime.
        notifications = repository.getNotifications();
    }

    public void clearNotifications() {
        repository.clearNotifications();
    }

    /**
     * Removes the record from storage, so it drops out of the notifications list.
     */
    public void markAsShown(NotificationRecord s) {
        repository.markAsShown(s);
    }

    public LiveData<List<NotificationRecord>> getNotifications() {
        return notifications;
    }

    public void insertAll(List<NotificationRecord> data) {
        repository.insertAll(data);
    }

    public void insert(NotificationRecord data) {
        repository.insert(data);
    }

}
