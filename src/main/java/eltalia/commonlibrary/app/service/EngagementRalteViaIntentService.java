/*
 * Sends a list of engagement JSON payloads, taken from an intent extra, one request at a time. It
 * moves to the next payload from inside each request's callback, whether the request succeeded or
 * failed. Start ids from onStartCommand are queued so that each handled intent knows which id to
 * pass to stopSelf.
 */
package eltalia.commonlibrary.app.service;

import android.app.IntentService;
import android.content.Intent;

import app.errorlog.EngagementSourceRequestHelper;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class EngagementRalteViaIntentService extends IntentService {

    public static boolean running = false;
    private ArrayList jsonStrings = new ArrayList();
    private int index = 0;
    /**
     * onStartCommand runs on the main thread and onHandleIntent runs on the worker thread, so the
     * queue is guarded by its own lock and ids leave it in arrival order.
     */
    private final LinkedList<Integer> startIds = new LinkedList<Integer>();
    private int currentStartId;

    public EngagementRalteViaIntentService() {
        super("EngagementRalteViaIntentService");
        running = true;
    }

    // Sends the queued payloads one after another; stops when done or offline.
    private void processNext() {
        // An empty list finishes at once. Otherwise index reaches size only after every payload
        // has had a callback.
        if (index >= jsonStrings.size()) {
            finishService();
            return;
        }
        String json = (String) jsonStrings.get(index);
        // When the device is offline, the payloads not yet sent are dropped, not kept for a retry.
        if (AppUtils.isNetworkConnected(this)) {

            new EngagementSourceRequestHelper().submitSourceRequest(json, new EngagementSourceRequestHelper.EngagementCallback() {
                @Override
                public void onEngagementError(int resultCode, String message) {
                    index++;
                    processNext();
                }

                @Override
                public void onEngagementComplete(boolean isSuccess) {
                    index++;
                    processNext();
                }
            }, EngagementRalteViaIntentService.class.getSimpleName());

        } else {
            finishService();
        }
    }

    private void finishService() {
        running = false;
        // stopSelf with a start id stops the service only if no later start request has arrived
        // since.
        stopSelf(currentStartId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (startIds) {
            startIds.add(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        synchronized (startIds) {
            Integer id = startIds.poll();
            if (id != null) {
                currentStartId = id;
            }
        }
        index = 0;
        jsonStrings = (ArrayList) intent.getSerializableExtra("ENGAGEMENT_JSON_STRING_LIST");
        processNext();

    }
}
