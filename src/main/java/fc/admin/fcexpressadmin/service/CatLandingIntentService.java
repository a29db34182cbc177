/*
 * Fetches category landing data for each configured category id not yet stored, one id at a time,
 * and hands each response to a background task that processes it. onHandleIntent builds the
 * pending list by removing the ids passed in the "CAT_ID_IN_DB" extra from the configured ids,
 * clears the section image directory, then starts the chain. Each request's callback advances
 * index and calls requestNextCategory again, so only one request is in flight at once. The static
 * running flag is set in the constructor and cleared when the list runs out or the network is
 * unavailable.
 */
package fc.admin.fcexpressadmin.service;

import android.app.IntentService;
import android.content.Intent;

import com.example.fc_thread_executor.executor.ThreadExecutor;

import fc.admin.fcexpressadmin.utils.DirectoryCleaner;

import java.util.ArrayList;
import java.util.Collections;

import k9.CatLandingSectionTask;

import app.debug.AppLogger;

import response.ResponseModel;

import helpers.NetworkUtils;

import yc.ExceptionUtils;

import z4.CategoryLandingRequest;

public class CatLandingIntentService extends IntentService {
    /**
     * Pending ids, filled once in onHandleIntent; index points at the next one to request.
     */
    private ArrayList catIds = new ArrayList<>();
    private int index = 0;
    /**
     * Static, so it is shared by all instances: the constructor sets it to true and finishService
     * sets it to false.
     */
    public static boolean running = false;
    @Override
    protected void onHandleIntent(Intent intent) {
        String[] catIdsFromXML = ExceptionUtils.getCategoryIds();

        ArrayList catIdsInDbList = (ArrayList) intent.getSerializableExtra("CAT_ID_IN_DB");
        AppLogger.getInstance().e("CatLandingIntentService", "catIdsInDbList: " + catIdsInDbList);
        //arraylist catIds contains catIds which are not in db i.e. new cat Ids
        if (catIdsInDbList != null && catIdsInDbList.size() > 0) {
            // Keeps only configured ids that are absent from the db list, e.g. configured a, b, c
            // with b stored leaves a, c.
            for(int i = 0; i < catIdsFromXML.length; i++){
                if(!catIdsInDbList.contains(catIdsFromXML[i])) {
                    catIds.add(catIdsFromXML[i]);
                }

            }
        } else {
            // A missing or empty db list means nothing is stored yet, so every configured id is
            // queued.
            Collections.addAll(catIds, catIdsFromXML);
        }
        // Clears the section image directory before any category is requested.
        DirectoryCleaner.cleanDirectory(this, "dirTypeCategoryLandingSectionImages", null,"CatLandingIntentService");
        requestNextCategory();
    }

    private void requestNextCategory() {
        // Ends the run once index passes the last id; an empty list finishes straight away.
        if (index >= catIds.size()) {
            finishService();
            return;
        }

        String catId = ((String) catIds.get(index));
        AppLogger.getInstance().e("CatLandingIntentService", "callCatLandingXMLService >> catId: " + catId);

        // Without a network the remaining ids are skipped and the service stops; nothing is
        // retried later by this code.
        if (NetworkUtils.isNetworkAvailable(CatLandingIntentService.this)) {
            new CategoryLandingRequest(catId, new CategoryLandingRequest.ResponseListener(){
                @Override
                public void onError(String s, int i) {
                    AppLogger.getInstance().e("CatLandingIntentService", "categoryLanding errorMessage"+s +"errorCode"+ i);
                    // A failed category is skipped, and the chain moves on to the next id.
                    index++;
                    requestNextCategory();
                }

                @Override
                public void onSuccess(ResponseModel serviceResponse, String response) {
                    try {
                        // The response is processed on the executor, and the next request is made
                        // only from onComplete, which keeps the requests sequential.
                        ThreadExecutor.getInstance().execute(new CatLandingSectionTask(
                                CatLandingIntentService.this,
                                catId,
                                response,
                                false,
                                new CatLandingSectionTask.CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        index++;
                                        requestNextCategory();
                                    }
                                }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            finishService();
        }
    }

    private void finishService() {
        running = false;
        stopSelf();
    }

    public CatLandingIntentService() {
        super("CatLandingIntentService");
        running = true;
    }
}
