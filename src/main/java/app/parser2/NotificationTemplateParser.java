/*
 * Turns a timer notification template object into a TimerTemplateModel with fallback values for
 * each field, reporting it through Callback2, or a tagged error with code 20 when the object is
 * null.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.TimerTemplateModel;

import org.json.JSONObject;

public class NotificationTemplateParser {
    private final String tag;

    public NotificationTemplateParser() {
        tag = NotificationTemplateParser.class.getSimpleName();
    }

    public void parse(JSONObject dmNotification, final Callback2 callback) {

        if (dmNotification != null) {
            TimerTemplateModel timerTemplateModel = new TimerTemplateModel();
            timerTemplateModel.setTemplateType(dmNotification.optString("templateType", ""));
            // Defaults are taken from the device clock at parse time: with no timer keys the timer
            // starts now and ends one hour later, 60 * 60 * 1000 = 3,600,000 ms.
            timerTemplateModel.setTimerCurrentTime(dmNotification.optLong("timerCurrentTime", System.currentTimeMillis()));
            timerTemplateModel.setTimerEndTime(dmNotification.optLong("timerEndTime", System.currentTimeMillis() + 60 * 60 * 1000));
            timerTemplateModel.setTimerCounterColor(dmNotification.optString("timerCounterColor", ""));
            timerTemplateModel.setTimerEndMessage(dmNotification.optString("timerEndMessage", ""));
            // Font size defaults to 16, and the notification is removed from the panel
            // automatically unless the key says false.
            timerTemplateModel.setTimerCounterFontSize(dmNotification.optInt("timerCounterFontSize", 16));
            timerTemplateModel.setRemoveFromPanelAuto(dmNotification.optBoolean("removeFromPanelAuto", true));

            callback.onSuccess(timerTemplateModel);

        } else {
            callback.onError(tag + " notificationTemplate tag is null.", 20);
        }

    }

    public interface Callback2 {
        /**
         *
         * @param msg  the error message.
         * @param code the error code.
         */
        void onError(String msg, int code);

        /**
         * @param timerTemplateModel model
         */
        void onSuccess(TimerTemplateModel timerTemplateModel);
    }

}
