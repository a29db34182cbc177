/*
 * Static entry points that start background work. The two scheduling methods enqueue a one-time
 * WorkManager request for GcmBaseRegistrationIntentServiceWorker, with a boolean flag under
 * "justLogedin" and, in the token variant, a "token" string. startTransactionTracking starts
 * SourceTransactionTrackingIntentService directly, with the transaction id, revenue and auth as
 * extras. Every method catches any exception and prints it, so callers never see a failure.
 */
package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;

import eltalia.commonlibrary.app.gcm.GcmBaseRegistrationIntentServiceWorker;
import eltalia.commonlibrary.app.service.SourceTransactionTrackingIntentService;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public abstract class WorkScheduler {
    /**
     * The worker receives only the flag, so it runs without a token.
     */
    public static void scheduleRegistrationWork(Context context, boolean mArrngregistration, String type){
        try {
            Data inputData = new Data.Builder()
                    .putBoolean("justLogedin",mArrngregistration)
                    .build();
            // The "simple_work" tag lets all work enqueued here be looked up or cancelled together
            // through WorkManager.
            WorkRequest gcmWorkReq = new OneTimeWorkRequest.Builder(GcmBaseRegistrationIntentServiceWorker.class)
                    .setInputData(inputData)
                    .addTag("simple_work")
                    .build();
            WorkManager.getInstance(context).enqueue(gcmWorkReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as scheduleRegistrationWork, but the token string is also passed to the worker.
     */
    public static void scheduleTokenWork(Context context, boolean mArrngregistration, String type,String token){
        try {
            Data inputData = new Data.Builder()
                    .putBoolean("justLogedin",mArrngregistration)
                    .putString("token",token)
                    .build();
            WorkRequest gcmWorkReq = new OneTimeWorkRequest.Builder(GcmBaseRegistrationIntentServiceWorker.class)
                    .setInputData(inputData)
                    .addTag("simple_work")
                    .build();
            WorkManager.getInstance(context).enqueue(gcmWorkReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void startTransactionTracking(Context context, String tId, String tRevenus, String tAuth, String transfrom){
        try {
            Intent trackingIntent = new Intent(context, SourceTransactionTrackingIntentService.class);
            trackingIntent.putExtra("transaction_id", tId);
            trackingIntent.putExtra("transaction_revenue", tRevenus);
            trackingIntent.putExtra("transaction_auth", tAuth);
            // On API 26 and up, startService throws IllegalStateException while the app is in the
            // background; the catch below prints it and no service starts.
            context.startService(trackingIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
