package eltalia.commonlibrary.app.inappnotification.roomdatabase;

import android.content.Context;
import android.os.AsyncTask;

import app.inappnotification2.NotificationDao;

import v3.q_2;
import v3.r_2;

import z3.g_2;

public abstract class InAppNotificationDatabase extends r_2 {

    private static InAppNotificationDatabase instance;

    // runs once when the database file is first created
    private static r_2.b_2 openCallback = new r_2.b_2() {
        @Override
        public void a(g_2 db) {
            super.a(db);
            // getInstance() reads the static field that getDatabase assigns. The callback
            // therefore relies on that field being set before it fires.
            new PreloadTask(getInstance()).execute();
        }
    };

    public abstract NotificationDao getInAppNotificationDao();
    static InAppNotificationDatabase getInstance() {
        return instance;
    }

    public static synchronized InAppNotificationDatabase getDatabase(Context context) {
        if (instance == null) {
            // Created only once. Later calls return the same instance whatever context they pass,
            // and the application context is kept so the static field holds no Activity.
            instance = q_2.a(context.getApplicationContext(),
                    InAppNotificationDatabase.class, "in_app_notification_database")
                    .e()
                    .a(openCallback)
                    .d();
        }
        return instance;
    }

    private static class PreloadTask extends AsyncTask<Void, Void, Void> {

        PreloadTask(InAppNotificationDatabase db) {
            db.getInAppNotificationDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
