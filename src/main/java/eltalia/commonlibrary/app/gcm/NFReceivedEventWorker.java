/*
 * Sends a notification-received analytics event as a one-shot WorkManager job. doWork reads the
 * campaign and notification fields plus identity values (auth, uid, deviceId, advertisingId) from
 * the input data and copies the campaign fields into a parameter map. It passes that map to
 * EngageEventTracker.trackEvent under the event name given in the input. The tracker's success or
 * failure is ignored, so the work always reports success and is never retried.
 */
package eltalia.commonlibrary.app.gcm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.engage2.EngageEventTracker;

import java.util.HashMap;
import java.util.Map;

public class NFReceivedEventWorker extends Worker {
    public NFReceivedEventWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Each key ending in _$string is read and written under the same name, so callers must
        // supply these exact keys; a missing one comes back null and is put in the map as null.
        String payload = getInputData().getString("payload_$string");
        String jid = getInputData().getString("journey_id_$string");
        String campId = getInputData().getString("campaignid_$string");
        String campName = getInputData().getString("campaignname_$string");
        String nTitle = getInputData().getString("notification_title_$string");
        String dApi = getInputData().getString("direct_from_api_$string");
        String nType = getInputData().getString("notification_type_$string");
        String tRecie = getInputData().getString("timestamp_received_$string");
        String nTemplate = getInputData().getString("notification_template_$string");
        String eventName = getInputData().getString("event_name");
        String auth = getInputData().getString("auth");
        String userId = getInputData().getString("uid");
        String deviceId = getInputData().getString("deviceId");
        String advId = getInputData().getString("advertisingId");
        String priority = getInputData().getString("priority");
        String isTestNf = getInputData().getString("is_test_nf_$string");
        // Defaults to 0 when timeoutIn is absent.
        long timeOut = getInputData().getLong("timeoutIn", 0L);

        Map<String, Object> mEventParams = new HashMap<>();
        mEventParams.clear();
        mEventParams.put("payload_$string", payload);
        mEventParams.put("journey_id_$string", jid);
        mEventParams.put("campaignid_$string", campId);
        mEventParams.put("campaignname_$string", campName);
        mEventParams.put("notification_title_$string", nTitle);
        mEventParams.put("direct_from_api_$string", dApi);
        mEventParams.put("notification_type_$string", nType);
        mEventParams.put("timestamp_received_$string", tRecie);
        mEventParams.put("notification_template_$string", nTemplate);
        // The timeout and priority go under keys that differ from their input keys and end with a
        // space; the tracker receives them exactly as written.
        mEventParams.put("timeout_$number ", timeOut);
        mEventParams.put("priority_$string ", priority);
        mEventParams.put("is_test_nf_$string", isTestNf);

        // Both callbacks are empty, so the tracker's outcome is never observed here.
        EngageEventTracker engageEventTracker = new EngageEventTracker(new EngageEventTracker.EventCallback() {
            @Override
            public void onEventSuccess(String s) {
            }

            @Override
            public void onEventError(String s, int i) {
            }
        });

        // The identity values go to the tracker as separate arguments rather than inside the
        // parameter map.
        engageEventTracker.trackEvent(eventName, mEventParams, auth, userId, deviceId, advId);


        // Returned without waiting on either tracker callback.
        return Result.success();
    }
}
