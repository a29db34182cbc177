/*
 * Stores and reads in-app notification records through a DAO, returning all rows as one LiveData
 * list and running every write off the caller's thread. Each public write builds a small task
 * object whose constructor passes a single DAO call to runOnNewThread. The write therefore starts
 * as soon as the method is called, and the task object is not kept.
 */
package app.inappnotification2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import eltalia.commonlibrary.app.inappnotification.roomdatabase.InAppNotificationDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InAppNotificationRepository {
    private NotificationDao dao;
    private LiveData<List<NotificationRecord>> notifications;

    public InAppNotificationRepository(Application application) {
        InAppNotificationDatabase db = InAppNotificationDatabase.getDatabase(application);
        dao = db.getInAppNotificationDao();
        // Queried once here, so every getNotifications call returns this same LiveData instance.
        notifications = dao.getAll();
    }

    public void clearNotifications() {
        new ClearTask(dao);
    }

    /**
     * Deletes the record's row, matched by its timestamp, rather than updating it.
     */
    public void markAsShown(NotificationRecord s) {
        new MarkShownTask(dao, s);
    }

    public LiveData<List<NotificationRecord>> getNotifications() {
        return notifications;
    }

    public void insertAll(List<NotificationRecord> data) {
        new InsertAllTask(dao, data);
    }

    public void insert(NotificationRecord data) {
        new InsertTask(dao, data);
    }

    /**
     * Each call creates its own single-thread executor. Shutdown still lets the queued task finish
     * and then releases the thread. Because calls don't share a queue, two writes issued back to
     * back are not ordered against each other.
     */
    private static void runOnNewThread(Runnable task) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    private static class ClearTask {
        private NotificationDao dao;

        private static void run(NotificationDao dao) {
            dao.deleteAll();
        }

        /**
         * The work starts in the constructor. run is static, so the lambda captures only the DAO
         * and its argument, not a task instance.
         */
        private ClearTask(final NotificationDao dao) {
            this.dao = dao;
            runOnNewThread(() -> run(dao));
        }
    }

    private static class MarkShownTask {
        private NotificationDao dao;

        private static void run(NotificationDao dao, NotificationRecord s) {
            dao.deleteById(s.getTimestamp());
        }

        private MarkShownTask(final NotificationDao dao, final NotificationRecord s) {
            this.dao = dao;
            runOnNewThread(() -> run(dao, s));
        }
    }

    private static class InsertTask {
        private NotificationDao dao;

        private static void run(NotificationDao dao, NotificationRecord data) {
            dao.insert(data);
        }

        private InsertTask(final NotificationDao dao, final NotificationRecord data) {
            this.dao = dao;
            runOnNewThread(() -> run(dao, data));
        }
    }

    private static class InsertAllTask {
        private NotificationDao dao;

        private static void run(NotificationDao dao, List<NotificationRecord> data) {
            dao.insertAll(data);
        }

        private InsertAllTask(final NotificationDao dao, final List<NotificationRecord> data) {
            this.dao = dao;
            runOnNewThread(() -> run(dao, data));
        }
    }
}
