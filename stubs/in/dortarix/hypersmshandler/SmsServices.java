// Stand-in for the vendor's SMS handler library (hypersmshandler): reads incoming SMS for OTPs. The receiver reads
// SMS_RECEIVED broadcasts and the inbox; the consent path needs Play Services' SMS user consent, which is not here,
// so consent is reported as not given.
package in.dortarix.hypersmshandler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmsServices {
    private final SmsComponents components;

    public SmsServices(SmsComponents components) {
        this.components = components;
    }

    /** Asks for the user's consent to read one SMS; without Play Services there is none to ask. */
    public void createSMSConsent() {
        components.getTracker().trackAction("sms", "info", "sms_consent", "consent", "unavailable");
    }

    /** A reader of SMS as they arrive, and of the inbox since a time. */
    public DortarixDuiHook createSMSReceiver() {
        return new Receiver();
    }

    /** The consent-based reader: its result comes back through the consent screen, which is not here. */
    public DortarixDuiHook createSmsReceiverForConsent() {
        return new ConsentReceiver();
    }

    private static JSONObject message(String from, String body, long time) throws Exception {
        return new JSONObject().put("from", from).put("body", body).put("time", time);
    }

    private class Receiver implements DortarixDuiHook {
        private BroadcastReceiver receiver;

        @Override
        public void attach(Activity activity) {
            if (receiver != null) {
                return;
            }
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        JSONArray messages = new JSONArray();
                        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                            messages.put(message(sms.getOriginatingAddress(), sms.getMessageBody(), sms.getTimestampMillis()));
                        }
                        components.getSmsEventInterface().onSmsReceiverEvent(messages.toString());
                    } catch (Exception e) {
                        components.getTracker().trackAndLogException("SmsServices", "lifecycle", "sms", "sms_receiver", "Could not read SMS", e);
                    }
                }
            };
            activity.getApplicationContext().registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), Context.RECEIVER_EXPORTED);
        }

        /** Reads the inbox's messages since args.smsReadStartTime, as a JSON array. */
        @Override
        public String execute(Activity activity, String operation, JSONObject args) {
            JSONArray messages = new JSONArray();
            long since = Long.parseLong(args.optString("smsReadStartTime", "0"));
            try (Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"address", "body", "date"}, "date >= ?", new String[]{String.valueOf(since)}, "date DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    messages.put(message(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
                }
            } catch (Exception e) {
                components.getTracker().trackAndLogException("SmsServices", "lifecycle", "sms", "sms_inbox", "Could not read the inbox", e);
            }
            return messages.toString();
        }
    }

    private class ConsentReceiver implements OnResultHook {
        @Override
        public void attach(Activity activity) {
        }

        @Override
        public String execute(Activity activity, String operation, JSONObject args) {
            return "[]";
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            components.getSmsEventInterface().onSmsConsentEvent(data, resultCode, data == null ? null : data.getExtras());
        }
    }
}
