/*
 * Starts the Play services SMS Retriever and ties an SMSReceiver to an activity reached through a
 * weak reference. A single shared instance keeps the current receiver, and a non-null receiver
 * marks a registration as active. register builds and registers a receiver only when none exists,
 * then starts retrieval and reports the start result to the caller's SmsCallback. unregister
 * detaches the receiver and clears the field, so the next register call can set things up again.
 * Later SMS results reach the same callback through SMSReceiver.
 */
package com.fc.otpverify;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

public class OtpVerifier {

    /**
     * Volatile so that a thread reading the field sees a fully built instance.
     */
    private static volatile OtpVerifier instance;
    /**
     * Null means no receiver is registered; register checks this and unregister resets it.
     */
    private SMSReceiver receiver = null;

    /**
     * Get Instance of OtpVerifier.
     *
     * @return Instance.
     */
    public static synchronized OtpVerifier getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new OtpVerifier();
        }
        return instance;
    }

    /**
     * Starting SMS Retriever for otp verification.
     *
     * @param activityWeakReference Activity Weak reference for registering receiver.
     * @param callback SmsCallback :interface for response.
     */
    public void register(final WeakReference activityWeakReference, final SMSReceiver.SmsCallback callback) {
        try {
            // A second register call while a receiver exists does nothing, and its callback is
            // ignored.
            if (this.receiver == null) {
                receiver = new SMSReceiver();
                // The callback is set before registration so that no broadcast can arrive at a
                // receiver without it.
                receiver.setCallback(callback);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                // On API 33 and later the receiver must declare whether it is exported; it is
                // exported because the broadcast comes from Play services, and SEND_PERMISSION
                // limits which senders it accepts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ((Activity)activityWeakReference.get()).registerReceiver(receiver, intentFilter,
                            SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
                } else {
                    ((Activity)activityWeakReference.get()).registerReceiver(receiver, intentFilter,
                            SmsRetriever.SEND_PERMISSION, null);
                }

                // startSmsRetriever runs asynchronously, so onStarted or onFailure fires after
                // register returns.
                Task<Void> task = SmsRetriever.getClient(((Activity)activityWeakReference.get())).startSmsRetriever();
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        callback.onStarted();
                    }
                });
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown during setup are printed only and are not passed to the callback.
            e.printStackTrace();
        }
    }

    /**
     * UnRegister Broadcast Receiver.
     *
     * @param activityWeakReference Activity Weak reference for unregistering receiver.
     */
    public void unregister(final WeakReference activityWeakReference) {
        try {
            if (receiver != null) {
                // If the activity has been collected, the receiver is not unregistered, but the
                // field is still cleared below.
                if (activityWeakReference.get() != null) {
                    ((Activity)activityWeakReference.get()).unregisterReceiver(receiver);
                }
                this.receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
