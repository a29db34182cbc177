/*
 * Posts a list of installation JSON payloads from an intent extra, one at a time. It moves on from
 * inside each callback on success or error, and it stops when the list ends or the network is
 * down. The start id reaches the worker thread by being written into the intent itself as
 * START_ID.
 */
package eltalia.commonlibrary.app.service;

import android.app.IntentService;
import android.content.Intent;

import app.errorlog.InstallationSourceRequest;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

public class InstallationRalteViaIntentService extends IntentService {

    public static boolean running = false;
    private ArrayList jsonStrings = new ArrayList();
    private int index = 0;
    private int currentStartId = 0;

    public InstallationRalteViaIntentService() {
        super("InstallationRalteViaIntentService");
        running = true;
    }

    // Sends the queued payloads one after another; stops when done or offline.
    private void processNext() {
        if (index >= jsonStrings.size()) {
            finishService();
            return;
        }
        String json = (String) jsonStrings.get(index);
        if (AppUtils.isNetworkConnected(this)) {

            new InstallationSourceRequest().postInstallData(json, new InstallationSourceRequest.InstallationSourceCallback() {
                @Override
                public void onInstallDone(boolean isSuccess) {
                    index++;
                    processNext();
                }

                @Override
                public void onInstallError(int resultCode, String message) {
                    index++;
                    processNext();
                }
            }, InstallationRalteViaIntentService.class.getSimpleName());

        } else {
            finishService();
        }
    }

    private void finishService() {
        running = false;
        // Passing the id of the intent being handled lets a start request queued later keep the
        // service alive.
        stopSelf(currentStartId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The id is stored on the intent because onHandleIntent receives no start id, so each
        // queued intent carries its own.
        intent.putExtra("START_ID", startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // 0 is used only when the START_ID extra is absent.
        currentStartId = intent.getIntExtra("START_ID", 0);
        jsonStrings = (ArrayList) intent.getSerializableExtra("INSTALLATION_JSON_STRING_LIST");
        index = 0;
        processNext();

    }
}
