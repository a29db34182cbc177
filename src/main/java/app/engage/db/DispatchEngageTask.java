/*
 * Resends stored engage entities on an AsyncTask background thread. doInBackground walks the given
 * list in order and picks a sender for each entity by comparing its event type, ignoring case,
 * with three EngageManager constants. Event entities go to a new EngageEventTracker, session
 * entities to a new EngageSessionHelper, and user-detail entities to a new EngageProfileTracker.
 * Null elements and other types are skipped. Every sender gets empty callbacks, so nothing about
 * the outcome comes back to this task.
 */
package app.engage.db;

import android.content.Context;
import android.os.AsyncTask;

import app.engage.EngageManager;
import app.engage2.EngageEventTracker;
import app.engage2.EngageProfileTracker;
import app.engage2.EngageSessionHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class DispatchEngageTask extends AsyncTask<Void, Void, Boolean> {
    private final List entities;
    private WeakReference<Context> contextRef;

    public DispatchEngageTask(Context context, List entities) {
        contextRef = new WeakReference<>(context);
        this.entities = entities;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                // Each non-null element must be an EngageEntity with a non-null event type,
                // because it is cast and equalsIgnoreCase is called on that type. The branches are
                // tried in order, so at most one sender runs per entity.
                if(entities.get(i)!=null&&(((EngageEntity) entities.get(i)).getEventType().equalsIgnoreCase(EngageManager.EVENT_TYPE)))
                {
                    EngageEventTracker engageEventTracker = new EngageEventTracker(new EngageEventTracker.EventCallback() {
                        @Override
                        public void onEventSuccess(String response) {

                        }

                        @Override
                        public void onEventError(String error, int resultCode) {

                        }
                    });
                    engageEventTracker.resendRecord(((EngageEntity) entities.get(i)));

                }
                else if((entities.get(i)!=null)&&(((EngageEntity) entities.get(i)).getEventType().equalsIgnoreCase(EngageManager.SESSION_TYPE)))
                {
                    EngageSessionHelper helper = new EngageSessionHelper(new EngageSessionHelper.SessionErrorListener() {
                        @Override
                        public void onSessionError(String error, int resultCode) {

                        }
                    },false);
                    helper.retryStoredEvent((EngageEntity) entities.get(i));


                }
                else if((entities.get(i)!=null)&&(((EngageEntity) entities.get(i)).getEventType().equalsIgnoreCase(EngageManager.USER_DETAIL_TYPE)))
                {
                    EngageProfileTracker profileTracker = new EngageProfileTracker(new EngageProfileTracker.ProfileCallback() {
                        @Override
                        public void onProfileSuccess(String response) {

                        }

                        @Override
                        public void onProfileError(String error, int resultCode) {

                        }
                    });
                    profileTracker.resendRecord(((EngageEntity) entities.get(i)));

                }

            }
        }
        // Returns true whatever happened, including for a null or empty list.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

    }
}
