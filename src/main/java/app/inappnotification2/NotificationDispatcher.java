/*
 * Picks at most one in-app notification to show from a list of stored records. It matches each
 * record's JSON payload against the current page type, screen, event, web URL and user properties.
 * processNotifications walks the records in order and skips those outside their start/end window,
 * deleting expired ones through the view model. The first record aimed at the current context
 * whose conditions pass is delivered at once through the callback. Records with no page or screen
 * target are held in static fields as a single pending candidate, chosen by shortest delay, and
 * delivered after the loop only if no targeted record was delivered. This static state outlives a
 * call, so a candidate kept by one call can be delivered by a later one.
 */
package app.inappnotification2;

import android.app.Activity;

import app.notification.InAppNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationDispatcher {
    /**
     * Pending candidate and its record are set together and cleared together, so code checks both
     * for null.
     */
    private static NotificationRecord pendingItem;
    private static Notification2 pendingNotification;
    /**
     * Unadjusted delay of the current pending candidate, in milliseconds; zero when none is
     * pending.
     */
    private static long lastScheduledTime = 0;

    /**
     * Removes one type marker from a condition key so it matches the plain property name; for
     * example, "age_$number" becomes "age". Only the first marker type found is removed.
     */
    private static String stripTypeSuffix(String key) {
        if (key.contains("_$string")) {
            key = key.replace("_$string", "");
        } else if (key.contains("_$number")) {
            key = key.replace("_$number", "");
        } else if (key.contains("_$date")) {
            key = key.replace("_$date", "");
        }
        return key;
    }

    /**
     * Handles conditional fields like equal_to, not_equal, one_of, none_of, empty, not_empty
     */
    private static boolean matchesConditions(JSONObject object, JSONObject conditions, boolean orCondition) {
        // Records whether the current condition type checked a present key. It is read only for
        // the OR early exit below, never for the result.
        boolean flag = false;
        Iterator<String> conditionsIterator = conditions.keys();
        while (conditionsIterator.hasNext()) {
            String type = conditionsIterator.next();
            // optString turns a nested JSON object into its text, which is parsed again below. A
            // value that is not an object throws, and that condition type is treated as passed.
            String data = conditions.optString(type);

            if (type.equalsIgnoreCase("equal_to")) {
                try {
                    JSONObject value = new JSONObject(data);
                    Iterator<String> iterator = value.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String v = value.optString(key);
                        key = stripTypeSuffix(key);
                        // Keys missing from the user properties are ignored, so an equal_to whose
                        // keys are all absent passes. For example, {"plan_$string":"gold"} against
                        // plan "silver" returns false.
                        if (object.has(key)) {
                            if (!object.optString(key).equals(v)) {
                                return false;
                            }
                            flag = true;
                        }
                    }
                } catch (JSONException ignored) {
                }
            } else if (type.equalsIgnoreCase("not_equal")) {
                try {
                    JSONObject value = new JSONObject(data);
                    Iterator<String> iterator = value.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String v = value.optString(key);
                        key = stripTypeSuffix(key);
                        if (object.has(key)) {
                            // Any present key equal to its listed value fails the whole check.
                            if (object.optString(key).equals(v)) {
                                return false;
                            }
                            flag = true;
                        }
                    }
                } catch (JSONException ignored) {
                }
            } else if (type.equalsIgnoreCase("one_of")) {
                try {
                    JSONObject value = new JSONObject(data);
                    Iterator<String> iterator = value.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String v = value.optString(key);
                        key = stripTypeSuffix(key);
                        // Listed values are comma-separated and compared exactly, so "gold,silver"
                        // accepts "silver" but not " silver" or "Silver".
                        if (object.has(key) && !v.isEmpty()) {
                            flag = false;
                            for (String o : v.split(",")) {
                                if (o.equals(object.optString(key))) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                return false;
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
            } else if (type.equalsIgnoreCase("none_of")) {
                try {
                    JSONObject value = new JSONObject(data);
                    Iterator<String> iterator = value.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String v = value.optString(key);
                        key = stripTypeSuffix(key);
                        if (object.has(key) && !v.isEmpty()) {
                            flag = false;
                            // Any exact match fails. flag ends true only when every listed value
                            // differs; for example, "a,b" against "c" passes.
                            for (String o : v.split(",")) {
                                if (o.equals(object.optString(key))) {
                                    flag = false;
                                    break;
                                }
                                flag = true;
                            }
                            if (!flag) {
                                return false;
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
            } else if (type.equalsIgnoreCase("empty")) {
                try {
                    JSONObject value = new JSONObject(data);
                    Iterator<String> iterator = value.keys();
                    // at least one listed key must be present, and every present one empty
                    boolean found = false;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        key = stripTypeSuffix(key);
                        if (object.has(key)) {
                            // Values are trimmed first, so "  " counts as empty. Each later
                            // present key overwrites the result until one fails and breaks the
                            // loop.
                            found = object.optString(key).trim().isEmpty();
                            if (!found) break;
                        }
                    }
                    if (!found) {
                        return false;
                    }
                    flag = true;
                } catch (Exception ignored) {
                }
            } else if (type.equalsIgnoreCase("not_empty")) {
                try {
                    JSONObject value = new JSONObject(data);
                    Iterator<String> iterator = value.keys();
                    // at least one listed key must be present, and every present one non-empty
                    boolean found = false;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        key = stripTypeSuffix(key);
                        if (object.has(key)) {
                            found = !object.optString(key).trim().isEmpty();
                            if (!found) break;
                        }
                    }
                    if (!found) {
                        return false;
                    }
                    flag = true;
                } catch (Exception ignored) {
                }
            }

            // In OR mode, checking stops after the first condition type that examined a present
            // key without failing. A failing check still returns false in either mode. For
            // example, an OR set with equal_to and one_of skips one_of once equal_to has matched a
            // present key.
            if (orCondition && flag) {
                break;
            }
        }

        // Reached when no check failed, including when every key was absent, the conditions were
        // empty or the type was unrecognised.
        return true;
    }

    /**
     * Copies the notificationPayload object's display fields into a Style. A missing
     * notificationPayload leaves jsonObject null, and the resulting exception is caught in
     * processNotifications, which skips the item.
     */
    private static Notification2.Style parseNotificationPayload(JSONObject item) {
        JSONObject jsonObject = item.optJSONObject("notificationPayload");
        Notification2.Style style = new Notification2.Style();
        style.setAccentColor(jsonObject.optString("notification_type"));
        style.setChannelId(jsonObject.optString("title"));
        style.setSound(jsonObject.optString("sub_title"));
        style.setColor(jsonObject.optString("bg_image_url"));
        style.setIcon(jsonObject.optString("circle_image_url"));
        style.setAnimation(jsonObject.optString("primary_btn_text"));
        style.setData(jsonObject.optJSONObject("primary_btn_cta"));
        style.setExtras(jsonObject.optJSONObject("bg_image_cta"));
        style.setGroup(jsonObject.optString("close_btn_text"));
        style.setSortKey(jsonObject.optString("remind_me_later_btn_text"));
        style.setTag(jsonObject.optString("bg_color"));
        style.setLabel(jsonObject.optString("primary_btn_color"));
        style.setCategory(jsonObject.optString("close_btn_color"));
        style.setSubText(jsonObject.optString("remind_me_later_btn_color"));
        // Defaults apply when a key is absent: 1 here, a 1500 ms delay and "#FFFFFF" for both text
        // colours below.
        style.setPriority(jsonObject.optInt("show_cross_icon", 1));
        style.setRingtone(jsonObject.optString("cross_icon_color"));
        style.setTimeout(jsonObject.optLong("notification_delay", 1500L));
        style.setFooter(jsonObject.optString("primary_txt_color", "#FFFFFF"));
        style.setHeader(jsonObject.optString("close_txt_color", "#FFFFFF"));
        return style;
    }

    /**
     * Delivers at most one notification per call: the first matching targeted record, or else the
     * pending candidate. onError fires with code 20 for a null or empty list, and with 1001 when a
     * payload is not valid JSON.
     */
    public static void processNotifications(NotificationCallback callback, InAppNotificationViewModel viewModel, List<NotificationRecord> response, String pagetype, Activity activity, String weburl, String screenName, String eventName, JSONObject userPropertiesObject) {
        if (response != null && response.size() > 0) {
            NotificationRecord n;
            JSONObject item;
            Notification2 notification;

            for (int i = 0; i < response.size(); i++) {
                try {
                    n = response.get(i);
                    // An unparseable payload, including the default empty string, aborts the whole
                    // call with error 1001. Later records are not examined, and no pending
                    // candidate is delivered this time.
                    item = new JSONObject(n.getPayload());
                    notification = new Notification2();
                    // Later matching reads these fields: imageUrl holds screen_name, buttonText
                    // holds event_name, and the start and end times are epoch milliseconds.
                    notification.setName(item.optString("id", ""));
                    notification.setStartTime(item.optLong("startDate"));
                    notification.setEndTime(item.optLong("endDate"));
                    notification.setMessage(item.optString("journey_id", ""));
                    notification.setTitle(item.optString("id", ""));
                    notification.setBody(item.optString("campaign_name", ""));
                    notification.setImageUrl(item.optString("screen_name", ""));
                    notification.setButtonText(item.optString("event_name", ""));
                    notification.setPriority(item.optInt("status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("CATCH_EXCEPTION  ", 1001);
                    return;
                }

                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date startTime = new Date(notification.getStartTime());
                    Date endTime = new Date(notification.getEndTime());
                    Date currentTime = new Date();
                    currentTime = new Date(currentTime.getTime());
                    // Both bounds are exclusive, so a record is live only strictly after startDate
                    // and strictly before endDate. One that has not yet started is left untouched.
                    if (currentTime.before(endTime) && currentTime.after(startTime)) {
                        JSONArray appUrls = item.optJSONArray("appUrl");
                        JSONObject appUrlObject = null;
                        if (appUrls != null) {
                            // Only the first appUrl entry is used. Its pagetype becomes the action
                            // label and its weburl the action URL.
                            appUrlObject = appUrls.optJSONObject(0);
                        }
                        JSONObject conditionalObject = item.optJSONObject("conditionalparms");

                        Notification2.Action action = new Notification2.Action();
                        Notification2.Extra extra = new Notification2.Extra();
                        action.setLabel("");
                        action.setUrl("");

                        if (appUrlObject != null) {
                            if (appUrlObject.length() > 0) {
                                action.setLabel(appUrlObject.optString("pagetype", ""));
                                action.setUrl(appUrlObject.optString("weburl", ""));
                            }
                        }

                        if (conditionalObject != null) {
                            // AND and OR hold nested condition objects as JSON text, which is
                            // parsed again when the conditions are matched.
                            extra.setKey(conditionalObject.optString("AND", ""));
                            extra.setValue(conditionalObject.optString("OR", ""));
                        }

                        // no page or screen target: keep as the pending notification
                        if (((action.getLabel().trim().isEmpty()) && (notification.getImageUrl().trim().isEmpty())) || n.isForced()) {
                            Notification2.Style style = parseNotificationPayload(item);
                            // keep the pending notification with the shortest delay
                            if (lastScheduledTime > style.getTimeout() && !n.isForced()) {
                                pendingNotification = null;
                                pendingItem = null;
                            }
                            if (pendingNotification == null && pendingItem == null && !n.isForced()) {
                                pendingNotification = notification;
                                pendingNotification.setAction(action);
                                pendingNotification.setStyle(style);
                                pendingItem = n;
                                // Recorded before the adjustment below, so later comparisons use
                                // the payload's original delay.
                                lastScheduledTime = pendingNotification.getStyle().getTimeout();
                                // mLastFetchTime is subtracted from the current millisecond clock,
                                // and the stored delay is shortened by that gap. Example: a 1500
                                // ms delay fetched 400 ms ago becomes 1100; fetched 2000 ms ago it
                                // gives -500, so the 1500 ms fallback is used.
                                long dif = (System.currentTimeMillis() - InAppNotificationManager.mLastFetchTime);
                                long newtimeout = pendingNotification.getStyle().getTimeout() - dif;
                                if (newtimeout > 0) {
                                    pendingNotification.getStyle().setTimeout(newtimeout);
                                } else {
                                    pendingNotification.getStyle().setTimeout(1500L);
                                }
                            }
                            continue;
                        }


                        boolean allow = false;
                        // Targets are tried in the order page type, screen name, event name, each
                        // compared ignoring case and required to be non-empty. The first match
                        // allows the record.
                        if (action.getLabel().equalsIgnoreCase(pagetype) && !(action.getLabel()).isEmpty()) {
                            allow = true;
                        } else if (notification.getImageUrl().trim().equalsIgnoreCase(screenName) && !(notification.getImageUrl().trim()).isEmpty()) {
                            allow = true;
                        } else if (notification.getButtonText().trim().equalsIgnoreCase(eventName) && !(notification.getButtonText().trim()).isEmpty()) {
                            allow = true;
                        }

                        if (allow) {
                            // The record's URL must appear inside the current weburl. An empty
                            // action URL is contained in any string, so it always passes.
                            if (!weburl.contains(action.getUrl()) || n.isForced()) {
                                continue;
                            }

                            // match conditional parameters
                            if (conditionalObject != null && userPropertiesObject != null) {
                                // If a condition set is not valid JSON, the exception leaves this
                                // block and the record is delivered without the remaining checks.
                                try {
                                    if (userPropertiesObject.toString().length() > 0) {
                                        boolean andMatched = true;
                                        if (!extra.getKey().trim().isEmpty()) {
                                            // AND conditions run without the early exit and OR
                                            // conditions with it. If either fails, this record is
                                            // skipped and the loop moves to the next.
                                            andMatched = matchesConditions(userPropertiesObject, new JSONObject(extra.getKey()), false);
                                        }
                                        if (!andMatched) {
                                            continue;
                                        }
                                        boolean orMatched = true;
                                        if (!extra.getValue().trim().isEmpty()) {
                                            orMatched = matchesConditions(userPropertiesObject, new JSONObject(extra.getValue()), true);
                                        }

                                        if (!orMatched) {
                                            continue;
                                        }
                                    }
                                } catch (JSONException ignored) {
                                }
                            }

                            notification.setAction(action);
                            notification.setStyle(parseNotificationPayload(item));
                            // Returning here leaves any stored pending candidate in the static
                            // fields for a later call.
                            callback.onNotificationReady(notification, n);
                            return;
                        }
                    } else if (currentTime.after(endTime)) {
                        // remove from db if end time is expired
                        viewModel.markAsShown(n);
                    }
                } catch (Exception e) {
                    // skip this notification
                }
            }
            // Reached only when no targeted record was delivered. Resetting all three fields lets
            // the next call choose a fresh candidate.
            if (pendingNotification != null && pendingItem != null) {
                callback.onNotificationReady(pendingNotification, pendingItem);
                pendingNotification = null;
                pendingItem = null;
                lastScheduledTime = 0L;
            }
        } else {
            callback.onError(" response array is null or empty ", 20);
        }
    }

    /**
     * Implemented by the caller to show the chosen notification, which arrives together with its
     * stored record, or to receive an error message and code.
     */
    public interface NotificationCallback {
        void onNotificationReady(Notification2 o, NotificationRecord n);

        void onError(String error, int id);
    }
}
