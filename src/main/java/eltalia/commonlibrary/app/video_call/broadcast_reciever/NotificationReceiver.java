package eltalia.commonlibrary.app.video_call.broadcast_reciever;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bc.EndVideoCallApi;

import eltalia.commonlibrary.network.model.NotificationModel;

import app.debug.AppLogger;

import org.json.JSONObject;

import helpers.HomeNavigator;
import yc.UserSession;

public class NotificationReceiver extends BroadcastReceiver {
    private final String logTag = NotificationReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getExtras() == null)
            return;

        // The action code is read from the extra keyed "0"; without it the notification is only
        // dismissed.
        String action = intent.getStringExtra("0");

        NotificationModel notificationModel = (NotificationModel) intent.getSerializableExtra("notificationModel");

        new StringBuilder().append("data... ").append(notificationModel.toString());


        if (action != null)
            handleNotificationAction(context, action, notificationModel);


        // Collapses the notification shade after any action, including when no action code was
        // sent.
        Intent action1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(action1);
    }


    private void handleNotificationAction(Context context, String status, NotificationModel notificationModel) {

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 100 is cancelled before branching, so it is removed whatever the status.
        notificationManager.cancel(100);
        // Status "1" accepts the call and opens the call screen with the caller's details.
        if (status.equals("1") && notificationModel != null) {

            try {
                // The int argument is always passed as 0 and the boolean as true from this path.
                HomeNavigator.openVideoCallScreen(context, notificationModel.getSessionID(), notificationModel.getTitle(), notificationModel.getSubTitle(), true, notificationModel.getUserName(), notificationModel.getcUserId(), notificationModel.getChatId(), 0, notificationModel.getcImageUrl(), notificationModel.getTechId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } else if (status.equals("0")) {


            // Status "0" declines: the shade is collapsed first, then the server is told the call
            // ended.
            Intent action1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(action1);

            //decline notif
            String techID = notificationModel.getTechId();
            boolean isWithSlot;
            // A non-blank tech id marks the call as slot-based; null or whitespace-only means no
            // slot.
            if (techID != null && !techID.trim().isEmpty()) {
                isWithSlot = true;
            } else {
                isWithSlot = false;
            }
            try {
                // The result is only logged; no retry is made on error.
                new EndVideoCallApi(new EndVideoCallApi.EndVideoCallCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        AppLogger.getInstance().e(logTag, "EndVideoCallHelper succeess");
                    }

                    @Override
                    public void onError(int code, String message) {
                        AppLogger.getInstance().e(logTag, "onEndVideoCallResponseError ");
                    }
                }).endVideoCall(notificationModel.getSessionID(), notificationModel.getChatId(), UserSession.getInstance().getUserId(), notificationModel.getcUserId(), 1, isWithSlot ? 1 : 0, "" + techID);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (status.equals("2") && notificationModel != null) {

            try {
                HomeNavigator.openEndedCall(context, notificationModel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
