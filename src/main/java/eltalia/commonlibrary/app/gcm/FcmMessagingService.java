/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. MoEngage payloads go
 * to that SDK; every other message gets analytics, a queued received-event worker, and a JSON
 * payload handed to a parser chosen by the payload's content. showNotification builds and posts
 * the visible notification from a NotificationModel and bitmaps that have already been loaded, as
 * one of three forms: a countdown timer template, a custom RemoteViews layout, or a standard
 * big-text or big-picture style. The static priority and timeout fields are written by
 * handleNotificationData and read by showNotification, so posting reflects whichever message was
 * handled last.
 */
package eltalia.commonlibrary.app.gcm;

import app.AppManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.text.HtmlCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;

import app.analytics2.AnalyticsEvents2;
import app.errorlog.NotificationTrackingHelper;
import app.config4.DeviceUtils2;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.parser2.CommunityAppUrlParser;
import app.parser2.NotificationParser;
import app.parser2.NotificationTemplateParser;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import eltalia.commonlibrary.app.utils.WorkScheduler;
import eltalia.commonlibrary.network.model.NotificationModel;
import eltalia.commonlibrary.network.model.TimerTemplateModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service instance receives the messaging callbacks. The rendering helpers are static, so any
 * caller holding a Context can post a notification through showNotification without the service
 * instance.
 */
public class FcmMessagingService extends FirebaseMessagingService {
    /**
     * Copied from the priority and timeout keys of the most recently handled message, and set to
     * the empty string when a key is absent. Because they are static, they are shared by every
     * later showNotification call until the next message overwrites them. showNotification
     * compares priority case-insensitively with low, high and medium, and compares timeout with
     * YES.
     */
    private static String priority = "", timeout = "";
    /**
     * Auto-dismiss delay in milliseconds. showNotification applies it only when timeout equals YES
     * (any case) and this value is above zero. Every handled message rewrites it, even when the
     * message lacks a usable value.
     */
    private static long timeout_millis;
    /**
     * Set to this service at the start of each onMessageReceived. It is null on an instance that
     * has not yet received a message, which matters to getContext and to the WorkManager lookup in
     * handleNotificationData.
     */
    private Context context;
    /**
     * Static label holders written through setBannerLabel1 and setBannerLabel2 while the timer
     * template renders split banner buttons.
     */
    private static String bannerName1 = "", bannerName2 = "";

    /**
     * Copies every data entry into a Bundle so downstream code can read values with defaults. It
     * then routes MoEngage payloads to that SDK and everything else to handleMessageBundle. Any
     * exception thrown while routing is printed and swallowed, so a malformed message does not
     * escape the service callback.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage == null) {
            return;
        }

        // Must be stored before handling, because handleNotificationData passes this field to
        // analytics and to WorkManager.getInstance.
        this.context = this;

        try {
            String from = remoteMessage.getFrom();
            Map<String, String> data = remoteMessage.getData();
            Bundle bundle = new Bundle();
            // Data values are already Strings, so putString copies the map one to one. An empty
            // data map yields an empty bundle, which handleNotificationData then reads entirely as
            // defaults.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }

            // The MoEngage check looks at the raw map. Messages it accepts skip this class's
            // tracking, analytics, worker and rendering entirely.
            if (MoEPushHelper.getInstance().isFromMoEngagePlatform(data)) {
                MoEFireBaseHelper.Companion.getInstance().passPushPayload(getApplicationContext(), data);
            } else {
                // The sender id is passed along, but handleNotificationData does not read it.
                handleMessageBundle(from, bundle);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a new registration token is issued. The same token goes to three places: the
     * app's token upload work (the false flag and the onTokenRefresh tag are passed through
     * unchanged), the AppsFlyer uninstall token, and MoEngage's push token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Work is scheduled before the SDK updates. A failure in one of the later SDK calls
        // therefore does not prevent the app's own token upload from being queued.
        WorkScheduler.scheduleTokenWork(this, false, "onTokenRefresh", token);

        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        MoEFireBaseHelper.getInstance().passPushToken(getApplicationContext(), token);
    }

    /**
     * Reads one message's fields and stores priority and timeout into the shared statics. It then
     * fires tracking and analytics, enqueues NFReceivedEventWorker, and finally parses the payload
     * as JSON for a community or generic notification handler. Each side effect sits in its own
     * try, so a failure in tracking, analytics or the worker does not stop the parsing step that
     * follows.
     */
    private void handleNotificationData(String from, Bundle bundle) {
        // The message text serves two purposes: it is the tracking text, and it is the payload
        // fallback when no payload key exists.
        String resultNotification = bundle.getString("message", "");
        String campaignMessage = bundle.getString("message", "");

        // The fallback applies only when the key is absent; a present but empty payload stays
        // empty. Example: a message with message set to a JSON object containing appurl and no
        // payload key sends that message text down the appurl parser below.
        String resultNotificationPayload = bundle.containsKey("payload") ? bundle.getString("payload") : resultNotification;
        String resultNotificationTitle = bundle.getString("title", "");
        String messageId = bundle.getString("messageid", "");
        String campaignId = bundle.getString("campaignid", "");
        String campaignName = bundle.getString("campaignname", "");
        // Defaults to 0 while every other field defaults to the empty string. It is forwarded to
        // the handlers unchanged.
        String customizeNotification = bundle.getString("customizeNotification", "0");

        String bgColor = bundle.getString("bgColor", "");
        String shortInfo = bundle.getString("shortInfo", "");
        String journeyid = bundle.getString("journeyid", "");
        String fcTitleColor = bundle.getString("fcTitleColor", "");
        String htmlTitle = bundle.getString("htmlTitle", "");
        String htmlSubtitle = bundle.getString("htmlSubtitle", "");
        String eltaliaDotColor = bundle.getString("eltaliaDotColor", "");
        String showCollapsibleHalfImage = bundle.getString("showCollapsibleHalfImage", "");
        String showimgincollapsmode = bundle.getString("showimgincollapsmode", "");
        String notificationTemplate = bundle.getString("notificationTemplate", "");
        String conversionEvent = bundle.getString("conversion_event", "");
        String conversionFilter = bundle.getString("conversion_filter", "");
        String isTestNF = bundle.getString("is_test_nf", "");
        String banners = bundle.getString("banners", "");

        // Both statics are overwritten for every message. A message without these keys therefore
        // clears any value left by the previous one, rather than inheriting it.
        priority = bundle.getString("priority", "");
        timeout = bundle.getString("timeout", "");
        String timeoutInMilis = bundle.getString("timeout_millis", "");

        // timeout_millis is parsed when the key is present and non-empty. A non-numeric
        // value sets it to 0. A message without the key also sets it to 0.
        if (timeoutInMilis != null && timeoutInMilis.length() > 0) {
            try {
                // Example: 30000 gives 30000. The values 1.5e3 or 30s throw NumberFormatException,
                // as does a number beyond the long range, and each of these becomes 0.
                timeout_millis = Long.parseLong(timeoutInMilis);
            } catch (Exception e) {
                timeout_millis = 0;
            }
        } else {
            timeout_millis = 0;
        }

        // Fixed event name and origin label. Both are only placed into the worker's input data
        // below.
        String eventName = "push_notification_received";
        String direct_from_api = "From Api";

        // Classifies the payload for the worker. A blank or whitespace-only payload is marketing;
        // a payload containing the substring communityAppUrl anywhere, even inside a value, is
        // community; anything else is marketing.
        String notificationType = TextUtils.isEmpty(resultNotificationPayload) || resultNotificationPayload.trim().length() <= 0 ? "marketing" :
                resultNotificationPayload.contains("communityAppUrl") ? "community" : "marketing";


        // nextInt(Integer.MAX_VALUE) returns 0 through MAX_VALUE minus 1, so adding 1 yields 1
        // through MAX_VALUE without overflow. A fresh Random is created per message, so uids are
        // not sequential and can repeat.
        String uid = "" + (1 + new Random().nextInt(Integer.MAX_VALUE));
        // Uses the application-wide context from AppManager rather than this service.
        String deviceId = DeviceUtils2.fetchAndroidId(AppManager.getInstance().getContext());
        // Reads the advertising id cached in local preferences, which is the empty default if
        // nothing has been stored. This cached value goes into the worker data. The tracking call
        // below instead uses whatever value the capture callback delivers.
        String advertisingId = ServiceFactory.getLocalPreferences().getString("FcmMessagingService", "advertising_id", "");
        try {
            // The advertising id arrives through a callback, so the tracking request may be sent
            // after the rest of this method has finished. The request passes 0 as its first
            // argument and identifies the message by its id and text.
            DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
                @Override
                public void onDataCaptured(String advertisingId) {
                    new NotificationTrackingHelper().sendTracking(0, messageId, resultNotification, advertisingId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        String time;
        try {
            long dateTime = System.currentTimeMillis();
            // The pattern produces the date, a literal T between spaces, 24-hour time and an AM/PM
            // marker, using the device's default locale and time zone. The string feeds both
            // analytics and the worker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss a");
            time = dateFormat.format(new Date(dateTime));

            try {
                // The three branches differ only in the type argument, and they mirror
                // notificationType. A blank payload or a non-community payload reports marketing;
                // a payload containing communityAppUrl reports community. The nested try keeps an
                // analytics failure from blanking the time string computed above.
                if (TextUtils.isEmpty(resultNotificationPayload) || resultNotificationPayload.trim().length() <= 0) {
                    AnalyticsEvents2.sendPushNotificationReceived(context, resultNotificationTitle, time, campaignId, resultNotificationPayload, campaignName, journeyid, "marketing", priority, timeout_millis, isTestNF);
                } else if (resultNotificationPayload.contains("communityAppUrl")) {
                    AnalyticsEvents2.sendPushNotificationReceived(context, resultNotificationTitle, time, campaignId, resultNotificationPayload, campaignName, journeyid, "community", priority, timeout_millis, isTestNF);
                } else {
                    AnalyticsEvents2.sendPushNotificationReceived(context, resultNotificationTitle, time, campaignId, resultNotificationPayload, campaignName, journeyid, "marketing", priority, timeout_millis, isTestNF);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // time is only emptied when formatting itself fails. The worker then receives an empty
            // timestamp instead of skipping the event.
            time = "";
            e.printStackTrace();
        }


        // Bundles the received-event fields as WorkManager input. timeoutIn is stored as a long
        // and every other value as a String. auth is read from the user profile at the moment the
        // message arrives, so a later login or logout does not change what this event carries.
        try {
            // hand the received event over to a worker
            Data data = new Data.Builder()
                    .putString("payload_$string", resultNotificationPayload)
                    .putString("journey_id_$string", journeyid)
                    .putString("campaignid_$string", campaignId)
                    .putString("campaignname_$string", campaignName)
                    .putString("notification_title_$string", resultNotificationTitle)
                    .putString("direct_from_api_$string", direct_from_api)
                    .putString("notification_type_$string", notificationType)
                    .putString("timestamp_received_$string", time)
                    .putString("notification_template_$string", notificationTemplate)
                    .putString("event_name", eventName)

                    .putString("auth", UserProfileManager.getInstance(AppManager.getInstance().getContext()).getAuth())

                    .putString("uid", uid)
                    .putString("deviceId", deviceId)
                    .putString("advertisingId", advertisingId)
                    .putString("priority", priority)
                    .putLong("timeoutIn", timeout_millis)
                    .putString("is_test_nf_$string", isTestNF)
                    .build();

            // The worker is queued only for a non-empty payload. The length check is not trimmed,
            // so a whitespace-only payload still queues the worker even though analytics reported
            // it as marketing. The one-shot request has no constraints, so WorkManager decides
            // when it runs.
            if (resultNotificationPayload != null && resultNotificationPayload.length() > 0) {
                WorkRequest sendNFRequest = new OneTimeWorkRequest.Builder(NFReceivedEventWorker.class)
                        .setInputData(data)
                        .build();

                // this.context was set at the start of onMessageReceived. Calling this method by
                // another route on a fresh instance would pass null here, and the catch below
                // would absorb the failure.
                WorkManager.getInstance(this.context).enqueue(sendNFRequest);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // af is an attribution value passed to both handlers. showNotification writes the af it
        // receives into the body intent and every banner click intent. It is empty when the key is
        // missing.
        String af = "";
        if (bundle.containsKey("af"))
            af = bundle.getString("af", "");


        // The community check runs first, so a payload containing both communityAppUrl and appurl
        // goes to the community parser. A blank payload, or one with neither substring, shows
        // nothing from this method, although analytics and the worker above have already run.
        if (resultNotificationPayload != null && resultNotificationPayload.trim().length() > 0 && resultNotificationPayload.contains("communityAppUrl")) {
            CommunityAppUrlParser parser = new CommunityAppUrlParser();
            try {
                // The trimmed payload must be a JSON object. An array or invalid text raises
                // JSONException, which is printed, and no handler runs. The payload string fills
                // two separate constructor parameters, and the remaining message fields follow in
                // the constructor's declared order.
                parser.parse(new JSONObject(resultNotificationPayload.trim()),
                        new CommunityNotificationHandler(this,
                                messageId,
                                resultNotificationTitle,
                                resultNotificationPayload,
                                campaignId,
                                resultNotificationPayload,
                                journeyid,
                                campaignName,
                                conversionEvent,
                                conversionFilter,
                                customizeNotification,
                                bgColor,
                                shortInfo,
                                fcTitleColor,
                                htmlTitle,
                                htmlSubtitle,
                                eltaliaDotColor,
                                showCollapsibleHalfImage,
                                showimgincollapsmode,
                                notificationTemplate,
                                isTestNF,
                                af));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultNotificationPayload != null && resultNotificationPayload.trim().length() > 0 && resultNotificationPayload.contains("appurl")) {
            NotificationParser parser = new NotificationParser();
            try {
                // Uses the same field set as the community handler plus banners. Here the title
                // comes before messageId, the reverse of the community handler's argument order,
                // so each constructor call has to match its own parameter list.
                parser.parse(new JSONObject(resultNotificationPayload.trim()), new EltaLiaNotificationHandler(this, resultNotificationTitle, messageId, resultNotificationPayload, campaignId, resultNotificationPayload,
                        journeyid, campaignName, conversionEvent, conversionFilter, customizeNotification, bgColor, shortInfo,
                        fcTitleColor, htmlTitle, htmlSubtitle, eltaliaDotColor, showCollapsibleHalfImage, showimgincollapsmode, notificationTemplate, isTestNF, banners, af));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public entry for a bundle that has already been built. A null bundle is ignored.
     */
    public void handleMessageBundle(String from, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // A bundle is handled unless its source key holds the one excluded source string. A bundle
        // without a source key, or with any other source value, is handled.
        if ((!bundle.containsKey("source") || !"webengage".equals(bundle.getString("source")))) {
            handleNotificationData(from, bundle);
        }
    }

    // Returns false when one of the app's packages runs in a foreground process, true otherwise.
    public static boolean isAppInForeground(Context context) {
        // The result starts at true and flips to false only when a match is found, so an empty
        // process list returns true.
        boolean isInForeground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            // Only processes with foreground importance are examined. Their package names are
            // compared exactly with this app's package name. Any match sets false, and later
            // matches leave it false.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String PACKAGE : processInfo.pkgList) {
                    if (PACKAGE.equals(context.getPackageName())) {
                        isInForeground = false;
                    }
                }
            }
        }
        return isInForeground;
    }

    /**
     * Static accessor for the instance field, for code that holds a service reference. It returns
     * null if that instance has not received a message.
     */
    static Context getContext(FcmMessagingService fcmMessagingService) {
        return fcmMessagingService.context;
    }

    /**
     * Returns the priority stored by the latest handleNotificationData call. showNotification
     * reads it through this getter in both the timer branch and the common tail.
     */
    static String getPriority() {
        return priority;
    }

    /**
     * Returns the raw timeout string of the latest message. Only a case-insensitive YES enables
     * auto-dismissal.
     */
    static String getTimeout() {
        return timeout;
    }

    /**
     * 0 when the last parse failed or the last message had no timeout_millis.
     */
    static long getTimeoutMillis() {
        return timeout_millis;
    }

    /**
     * Overwrites the shared static label. The timer rendering passes the cta_1 banner_label, which
     * optString returns as an empty string when it is absent.
     */
    static void setBannerLabel1(String cta_1) {
        bannerName1 = cta_1;
    }

    /**
     * Same as setBannerLabel1, but for the cta_2 banner_label.
     */
    static void setBannerLabel2(String cta_2) {
        bannerName2 = cta_2;
    }

    /**
     * Package-level access to the private rounding helper. The timer path calls it with a 20-pixel
     * radius for both split banner halves.
     */
    static Bitmap roundBitmap(Bitmap bitmap, int radius) {
        return createRoundedBitmap(bitmap, radius);
    }

    /**
     * Package-level access to setNotificationClickIntent, used from inside the timer template
     * callback. All arguments are forwarded unchanged.
     */
    static void bindBannerClick(Context context, NotificationModel notificationModel, String af, int notificationId, RemoteViews expandedView, int viewId, String label) {
        setNotificationClickIntent(context, notificationModel, af, notificationId, expandedView, viewId, label);
    }


    /**
     * Builds and posts one notification and returns the areNotificationsEnabled state at posting
     * time. When the model carries a non-blank session id, it returns true without posting.
     * bitmap_xhdpi is the big image, bitmap_Icon is the standard style's large icon, and bitmap2
     * and bitmap3 are the two split banner halves; each may be null, and a null one hides or
     * substitutes the matching view.
     */
    public static boolean showNotification(Context context, NotificationModel notificationModel, Bitmap bitmap_xhdpi, Bitmap bitmap_Icon, String af, Bitmap bitmap2, Bitmap bitmap3) {
        // nextInt() spans the whole int range, including negatives. The same id is used for
        // notify, for dismissal scheduling below API 26, and inside every banner click action, so
        // all of them refer to this one notification. Two notifications replace each other only on
        // a random collision.
        int uniquePushId = new Random().nextInt();
        // The builder starts on the eltaliaApp channel. The timer path creates its own builder,
        // and the priority logic in the tail may switch this builder's channel id.
        NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(context, "eltaliaApp");
        // A model with a non-blank session id is treated as handled. The method returns true and
        // shows nothing.
        if (notificationModel != null && notificationModel.getSessionID() != null &&
                notificationModel.getSessionID().trim().length() > 0) {
            return true;
        }

        // Stays false only if the timer branch throws before the permission check. Every path that
        // reaches a return sets it from NotificationManagerCompat.
        boolean isOpenAppFromNotification = false;
        // The timer template path needs showCustom to be 1 and a non-empty template string.
        // Example: showCustom 1 with an empty template falls through to the custom layout branch,
        // and showCustom 0 goes to the standard style.
        if (notificationModel.getShowCustomNotification() != null && notificationModel.getShowCustomNotification().equals("1") && !notificationModel.getNotificationTemplate().isEmpty()) {

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            // The permission state is read before parsing. It is what this branch returns, whether
            // or not the timer notification ends up being posted.
            isOpenAppFromNotification = notificationManagerCompat.areNotificationsEnabled();

            try {
                NotificationTemplateParser notficationPayloadParser;

                notficationPayloadParser = new NotificationTemplateParser();
                // The parser reports results through a callback. onError does nothing, and a
                // JSONException from building the JSONObject is printed; in both cases this branch
                // posts nothing.
                notficationPayloadParser.parse(new JSONObject(notificationModel.getNotificationTemplate().trim()), new NotificationTemplateParser.Callback2() {
                    @Override
                    public void onError(String s, int statusCode) {


                    }

                    @Override
                    public void onSuccess(TimerTemplateModel data) {

                        try {

                            // Remaining milliseconds until the template's end time. Example: an
                            // end time 90000 ms ahead gives 90000, which drives both the countdown
                            // base and the auto timeout. An end time at or before now gives zero
                            // or less, and nothing is posted.
                            long timerEndtime = data.getTimerEndTime() - System.currentTimeMillis();

                            // The template type is compared case-insensitively. A parsed template
                            // of any other type posts nothing from this branch.
                            if (data.getTemplateType().equalsIgnoreCase("Timer")) {
                                if (0 < timerEndtime) {
                                    // timer notifications use their own channel and layouts
                                    RemoteViews contentView2 = new RemoteViews(context.getPackageName(), LayoutIds.notification_timer_collapse_new);

                                    // Collapsed and expanded timer layouts are filled in parallel
                                    // below, and most settings are applied to both so the two
                                    // states match.
                                    RemoteViews expandedView = new RemoteViews(context.getPackageName(), LayoutIds.notification_timer_expand_new);

                                    NotificationCompat.Builder mbuilder = null;
                                    String channelId = "Timer Notification";
                                    // setTimeoutAfter(timerEndtime) removes the notification when
                                    // the countdown reaches zero, unless a priority branch below
                                    // replaces it. Priority 1 is PRIORITY_HIGH and visibility 1 is
                                    // VISIBILITY_PUBLIC. This local builder shadows the outer
                                    // mbuilder, so none of the outer builder's settings apply
                                    // here.
                                    mbuilder = new NotificationCompat.Builder(context, channelId).setContent(contentView2)
                                            .setCustomContentView(contentView2)
                                            .setCustomBigContentView(expandedView)
                                            .setAutoCancel(true)
                                            .setOngoing(false)
                                            .setVisibility(1)
                                            .setPriority(1)
                                            .setTimeoutAfter(timerEndtime);

                                    //if timer templates contain big image, show it in the big image section of notification
                                    if (bitmap_xhdpi != null) {
                                        // When a big image exists, the expanded subtitle is capped
                                        // at 2 lines.
                                        expandedView.setImageViewBitmap(ViewIds.imageView, bitmap_xhdpi);
                                        expandedView.setViewVisibility(ViewIds.imageView, View.VISIBLE);

                                        expandedView.setInt(ViewIds.tvSubtitle, "setMaxLines", 2);
                                    } else {
                                        expandedView.setViewVisibility(ViewIds.imageView, View.GONE);
                                    }

                                    //for Split_Banner timer template
                                    if (bitmap2 != null && bitmap3 != null) {
                                        expandedView.setViewVisibility(ViewIds.llMainBigImageLayout, View.GONE);
                                        // Each half is copied into a new bitmap with 20-pixel
                                        // rounded corners; the source bitmaps are left unchanged.
                                        expandedView.setImageViewBitmap(ViewIds.splitBanner1, roundBitmap(bitmap2, 20));
                                        expandedView.setImageViewBitmap(ViewIds.splitBanner2, roundBitmap(bitmap3, 20));
                                        expandedView.setViewVisibility(ViewIds.llMainSplitBannerLayout, View.VISIBLE);
                                    } else {
                                        expandedView.setViewVisibility(ViewIds.llMainBigImageLayout, View.VISIBLE);
                                    }


                                    // On API 31 and above, the layouts' own timer title bar is
                                    // hidden, the timer container loses its padding, and the short
                                    // info is also shown as the builder's sub text.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                                        //hide timer top bar
                                        contentView2.setViewVisibility(ViewIds.CollapsTimerTitleBar, View.GONE);
                                        contentView2.setViewPadding(ViewIds.llTimerView, 0, 0, 0, 0);
                                        expandedView.setViewVisibility(ViewIds.expandTimerNoti, View.GONE);
                                        expandedView.setViewPadding(ViewIds.llTimerView, 0, 0, 0, 0);

                                        if (notificationModel.getShortInfo() != null && !notificationModel.getShortInfo().trim().isEmpty()) {
                                            mbuilder.setSubText(HtmlCompat.fromHtml(notificationModel.getShortInfo().trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                        }

                                        // With a background colour, the title, subtitle,
                                        // chronometer and image get inner margins (10 dp left for
                                        // the text). Without one, the left margins are 0 and title
                                        // and subtitle sizes are fixed at 15 and 14 dp. In both
                                        // cases the expanded subtitle may use up to 5 lines, which
                                        // replaces the 2-line cap set for a big image.
                                        if (notificationModel.getBgColor() != null && !notificationModel.getBgColor().isEmpty()) {
                                            contentView2.setViewLayoutMargin(ViewIds.llParentlayout, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_TOP, 6, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_BOTTOM, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_RIGHT, 20, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_BOTTOM, 8, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_RIGHT, 20, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                                            expandedView.setViewLayoutMargin(ViewIds.llParentlayout, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_TOP, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_BOTTOM, 4, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_RIGHT, 20, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_TOP, 4, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_BOTTOM, 8, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setInt(ViewIds.tvSubtitle, "setMaxLines", 5);
                                            expandedView.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_TOP, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_TOP, 4, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_BOTTOM, 10, TypedValue.COMPLEX_UNIT_DIP);

                                        } else {
                                            contentView2.setViewLayoutMargin(ViewIds.llParentlayout, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setTextViewTextSize(ViewIds.tvTitle, TypedValue.COMPLEX_UNIT_DIP, 15);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_BOTTOM, 2, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_RIGHT, 20, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setTextViewTextSize(ViewIds.tvSubtitle, TypedValue.COMPLEX_UNIT_DIP, 14);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_TOP, 2, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_BOTTOM, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_RIGHT, 20, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            contentView2.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_RIGHT, 0, TypedValue.COMPLEX_UNIT_DIP);

                                            expandedView.setViewLayoutMargin(ViewIds.llParentlayout, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setTextViewTextSize(ViewIds.tvTitle, TypedValue.COMPLEX_UNIT_DIP, 15);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_BOTTOM, 4, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvTitle, RemoteViews.MARGIN_RIGHT, 20, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setTextViewTextSize(ViewIds.tvSubtitle, TypedValue.COMPLEX_UNIT_DIP, 14);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_TOP, 4, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_BOTTOM, 4, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.tvSubtitle, RemoteViews.MARGIN_RIGHT, 20, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setInt(ViewIds.tvSubtitle, "setMaxLines", 5);
                                            expandedView.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.chronometer, RemoteViews.MARGIN_RIGHT, 0, TypedValue.COMPLEX_UNIT_DIP);

                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_TOP, 8, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_RIGHT, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                                            expandedView.setViewLayoutMargin(ViewIds.imageView, RemoteViews.MARGIN_BOTTOM, 0, TypedValue.COMPLEX_UNIT_DIP);
                                        }
                                    }


                                    //set icon for notification
                                    if (true) {
                                        mbuilder.setSmallIcon(DrawableIds.ic_launcher_small_white);
                                        // parseColor of the fixed hex literal gives the accent
                                        // tint applied to the small icon.
                                        mbuilder.setColor(Color.parseColor("#c3519d"));
                                    } else {
                                        mbuilder.setSmallIcon(DrawableIds.ic_launcher_small);
                                    }

                                    // The manager is fetched here because the channel creation
                                    // below and the final notify both use it.
                                    NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        // On API 26 and above, low, high and medium only switch
                                        // the builder to an existing channel id. When timeout is
                                        // YES and timeout_millis is positive, they also replace
                                        // the countdown timeout with the message's timeout.
                                        // Example: high with YES and 5000 dismisses after 5
                                        // seconds even if the timer still shows a minute.
                                        if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("low")) {
                                            channelId = "eltalia_low_priority";
                                            mbuilder.setChannelId(channelId);

                                            if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                                                mbuilder.setTimeoutAfter(getTimeoutMillis());
                                            }
                                        } else if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("high")) {
                                            channelId = "eltalia_high_priority";
                                            mbuilder.setChannelId(channelId);

                                            if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                                                mbuilder.setTimeoutAfter(getTimeoutMillis());
                                            }
                                        } else if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("medium")) {
                                            channelId = "eltalia_offers_v97";
                                            mbuilder.setChannelId(channelId);

                                            if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                                                mbuilder.setTimeoutAfter(getTimeoutMillis());
                                            }
                                        } else {
                                            // The user-visible name of the channel.
                                            CharSequence name = "Timer Notification";
                                            // For every other priority, channelId is still Timer
                                            // Notification, so the created channel matches the id
                                            // the builder posts to. It is created with high
                                            // importance, and the name shown to the user is the
                                            // same string.
                                            int importance = NotificationManager.IMPORTANCE_HIGH;

                                            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                                            mNotifyManager.createNotificationChannel(mChannel);
                                        }
                                    }


                                    //set timer text counter color
                                    if (data.getTimerCounterColor() != null && !data.getTimerCounterColor().isEmpty()) {
                                        // parseColor accepts #RRGGBB, #AARRGGBB and a few colour
                                        // names. Any other string throws IllegalArgumentException,
                                        // which reaches the outer catch of onSuccess, so the timer
                                        // notification is not posted.
                                        contentView2.setTextColor(ViewIds.chronometer, Color.parseColor(data.getTimerCounterColor()));
                                        expandedView.setTextColor(ViewIds.chronometer, Color.parseColor(data.getTimerCounterColor()));
                                    }

                                    //set timer font size
                                    contentView2.setFloat(ViewIds.chronometer, "setTextSize", data.getTimerCounterFontSize());
                                    expandedView.setFloat(ViewIds.chronometer, "setTextSize", data.getTimerCounterFontSize());
                                    //set started timer value

                                    contentView2.setChronometerCountDown(ViewIds.chronometer, true);
                                    expandedView.setChronometerCountDown(ViewIds.chronometer, true);
                                    // Count-down mode with a base of elapsedRealtime plus the
                                    // remaining time makes the chronometer tick from the remaining
                                    // duration down to zero. The base must use elapsedRealtime,
                                    // the clock Chronometer measures against, not wall-clock time.
                                    // Example: 90000 ms remaining starts at 01:30.
                                    contentView2.setChronometer(ViewIds.chronometer, SystemClock.elapsedRealtime() + timerEndtime, "%s", true);
                                    expandedView.setChronometer(ViewIds.chronometer, SystemClock.elapsedRealtime() + timerEndtime, "%s", true);

                                    //set notification short info
                                    if (notificationModel.getShortInfo() != null && !notificationModel.getShortInfo().trim().isEmpty()) {
                                        expandedView.setTextViewText(ViewIds.tvNotificationInfo, HtmlCompat.fromHtml(notificationModel.getShortInfo().trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                        expandedView.setTextViewText(ViewIds.tvBulletText, "\u2022");

                                        contentView2.setTextViewText(ViewIds.tvNotificationInfo, HtmlCompat.fromHtml(notificationModel.getShortInfo().trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                        contentView2.setTextViewText(ViewIds.tvBulletText, "\u2022");
                                    } else {
                                        expandedView.setViewVisibility(ViewIds.tvNotificationInfo, View.GONE);
                                        expandedView.setViewVisibility(ViewIds.tvBulletText, View.GONE);

                                        contentView2.setViewVisibility(ViewIds.tvNotificationInfo, View.GONE);
                                        contentView2.setViewVisibility(ViewIds.tvBulletText, View.GONE);

                                    }

                                    //set current time
                                    try {
                                        // hh:mm a gives 12-hour time with an AM/PM marker in the
                                        // default locale. Any failure leaves the time views at
                                        // their layout defaults.
                                        long dateTime = System.currentTimeMillis();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                                        String time = dateFormat.format(new Date(dateTime));

                                        expandedView.setTextViewText(ViewIds.tvTime, time + "");
                                        expandedView.setTextViewText(ViewIds.tvBulletText2, "\u2022");
                                        contentView2.setTextViewText(ViewIds.tvTime, "" + time);
                                        contentView2.setTextViewText(ViewIds.tvBulletText2, "\u2022");
                                    } catch (Exception e) {
                                    }

                                    //set notification title
                                    if (notificationModel.getHtmlTitle() != null && !notificationModel.getHtmlTitle().trim().isEmpty()) {
                                        contentView2.setTextViewText(ViewIds.tvTitle, HtmlCompat.fromHtml(notificationModel.getHtmlTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                        expandedView.setTextViewText(ViewIds.tvTitle, HtmlCompat.fromHtml(notificationModel.getHtmlTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        contentView2.setTextViewText(ViewIds.tvTitle, notificationModel.getTitle());
                                        expandedView.setTextViewText(ViewIds.tvTitle, notificationModel.getTitle());
                                    }

                                    //set notification sub-title

                                    if (notificationModel.getHtmlSubtitle() != null && !notificationModel.getHtmlSubtitle().trim().isEmpty()) {
                                        contentView2.setTextViewText(ViewIds.tvSubtitle, HtmlCompat.fromHtml(notificationModel.getHtmlSubtitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                        expandedView.setTextViewText(ViewIds.tvSubtitle, HtmlCompat.fromHtml(notificationModel.getHtmlSubtitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        contentView2.setTextViewText(ViewIds.tvSubtitle, notificationModel.getSubTitle());
                                        expandedView.setTextViewText(ViewIds.tvSubtitle, notificationModel.getSubTitle());
                                    }

                                    //set timer and icon background color
                                    try {
                                        if (notificationModel.getBgColor() != null && !notificationModel.getBgColor().isEmpty()) {
                                            // The background colour tints only the timer container
                                            // view, reached through its setBackgroundColor method
                                            // by name.
                                            contentView2.setInt(ViewIds.llTimerView, "setBackgroundColor",
                                                    Color.parseColor(notificationModel.getBgColor()));

                                            expandedView.setInt(ViewIds.llTimerView, "setBackgroundColor",
                                                    Color.parseColor(notificationModel.getBgColor()));
                                        }
                                        //set eltalia title color
                                        if (notificationModel.getEltaLiaTitleColor() != null && !notificationModel.getEltaLiaTitleColor().isEmpty()) {
                                            // This colour is applied to the title bar text view in
                                            // both layouts.
                                            expandedView.setInt(ViewIds.tvFcTitle, "setTextColor",
                                                    Color.parseColor(notificationModel.getEltaLiaTitleColor()));
                                            contentView2.setInt(ViewIds.tvFcTitle, "setTextColor",
                                                    Color.parseColor(notificationModel.getEltaLiaTitleColor()));
                                        }

                                        //set bullet text color
                                        if (notificationModel.getBulletTextColor() != null && !notificationModel.getBulletTextColor().trim().isEmpty()) {

                                            contentView2.setInt(ViewIds.tvBulletText, "setTextColor",
                                                    Color.parseColor(notificationModel.getBulletTextColor()));

                                            contentView2.setInt(ViewIds.tvBulletText2, "setTextColor",
                                                    Color.parseColor(notificationModel.getBulletTextColor()));

                                            expandedView.setInt(ViewIds.tvBulletText, "setTextColor",
                                                    Color.parseColor(notificationModel.getBulletTextColor()));

                                            expandedView.setInt(ViewIds.tvBulletText2, "setTextColor",
                                                    Color.parseColor(notificationModel.getBulletTextColor()));

                                            expandedView.setInt(ViewIds.tvTime, "setTextColor",
                                                    Color.parseColor(notificationModel.getBulletTextColor()));

                                            contentView2.setInt(ViewIds.tvTime, "setTextColor",
                                                    Color.parseColor(notificationModel.getBulletTextColor()));

                                        }


                                        //for Split_Banner timer template
                                        if (notificationModel.getSplitBannerData() != null) {
                                            JSONObject json = new JSONObject(notificationModel.getSplitBannerData());
                                            if (json.has("cta_1")) {


                                                if (json.has("cta_1") && json.has("cta_2")) {
                                                    expandedView.setViewVisibility(ViewIds.tvCta1, android.view.View.VISIBLE);
                                                    expandedView.setViewVisibility(ViewIds.tvCta2, android.view.View.VISIBLE);
                                                    expandedView.setViewVisibility(ViewIds.rlCenter, android.view.View.GONE);
                                                    String cta_label_one = json.getJSONObject("cta_1").optString("cta_label");
                                                    // The banner labels go into the shared statics and
                                                    // are not attached to the click intents. Those
                                                    // intents use the fixed labels cta_1, cta_2 or empty
                                                    // instead.
                                                    setBannerLabel1(json.getJSONObject("cta_1").optString("banner_label"));
                                                    String cta_1_color = json.getJSONObject("cta_1").optString("cta_color");
                                                    expandedView.setTextViewText(ViewIds.tvCta1, cta_label_one);
                                                    expandedView.setTextColor(ViewIds.tvCta1, Color.parseColor(cta_1_color));
                                                    String cta_label_two = json.getJSONObject("cta_2").optString("cta_label");
                                                    String cta_2_color = json.getJSONObject("cta_2").optString("cta_color");
                                                    setBannerLabel2(json.getJSONObject("cta_2").optString("banner_label"));
                                                    expandedView.setTextViewText(ViewIds.tvCta2, cta_label_two);
                                                    expandedView.setTextColor(ViewIds.tvCta2, Color.parseColor(cta_2_color));
                                                } else if (json.has("cta_1")) {
                                                    expandedView.setViewVisibility(ViewIds.tvCta1, android.view.View.GONE);
                                                    expandedView.setViewVisibility(ViewIds.tvCta2, android.view.View.GONE);
                                                    expandedView.setViewVisibility(ViewIds.rlCenter, android.view.View.VISIBLE);

                                                    String cta_center_label = json.getJSONObject("cta_1").optString("cta_label");
                                                    expandedView.setTextViewText(ViewIds.tv_CtaCenter, cta_center_label);


                                                }
                                            }

                                        }
                                    } catch (Exception e) {
                                    }

                                    try {
                                        //for Split_Banner timer template
                                        if (notificationModel.getSplitBannerData() != null) {
                                            bindBannerClick(context, notificationModel, af, uniquePushId, expandedView, ViewIds.splitBanner1, "cta_1");
                                            bindBannerClick(context, notificationModel, af, uniquePushId, expandedView, ViewIds.splitBanner2, "cta_2");
                                            bindBannerClick(context, notificationModel, af, uniquePushId, expandedView, ViewIds.tvCta1, "cta_1");
                                            bindBannerClick(context, notificationModel, af, uniquePushId, expandedView, ViewIds.tvCta2, "cta_2");
                                            bindBannerClick(context, notificationModel, af, uniquePushId, expandedView, ViewIds.tv_CtaCenter, "");
                                        }

                                        // A tap on the notification body opens the fixed home
                                        // activity component with the full payload and tracking
                                        // extras. bannername is set to over to mark a body tap
                                        // rather than a banner tap.
                                        ComponentName comp = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
                                        Intent actIntent1 = new Intent().setComponent(comp);

                                        actIntent1.putExtra("payload", notificationModel.getPayload());
                                        actIntent1.putExtra("af", af);
                                        actIntent1.putExtra("notificationTitle", notificationModel.getTitle());
                                        actIntent1.putExtra("notificationMessageId", notificationModel.getPushID());
                                        actIntent1.putExtra("notificationCampaignId", notificationModel.getCampaignid());
                                        actIntent1.putExtra("notificationJourneId", notificationModel.getJourneyid());
                                        actIntent1.putExtra("notificationCampaignName", notificationModel.getCampaignname());
                                        actIntent1.putExtra("notificationMessage", notificationModel.getMessage());


                                        // Enums travel as ordinal ints, so the receiving side must
                                        // decode them with the same enum order; inserting or
                                        // reordering constants shifts the numbers. A null enum
                                        // here throws, the catch below prints it, and the
                                        // notification is not posted.
                                        actIntent1.putExtra("notificationplatformenum", notificationModel.getNotificationFromPlatformEnum().ordinal());
                                        actIntent1.putExtra("notificationtypeenum", notificationModel.getNotificationTypeEnum().ordinal());
                                        // adding conversion event and conversion filter
                                        actIntent1.putExtra("notificationconversionevent", notificationModel.getConversion_event());
                                        actIntent1.putExtra("notificationconversiontype", notificationModel.getConversion_filter());
                                        actIntent1.putExtra("notificationnfpriority", notificationModel.getPriority());
                                        actIntent1.putExtra("notificationtimeoutin", notificationModel.getTimeoutIn());
                                        actIntent1.putExtra("isnotificationistest", notificationModel.getIsTestNF());
                                        actIntent1.putExtra("bannername", "over");


                                        // a unique action keeps each pending intent distinct
                                        actIntent1.setAction(Long.toString(System.currentTimeMillis()));
                                        // Below API 31, FLAG_UPDATE_CURRENT is used. From API 31 a
                                        // mutability flag is mandatory, and FLAG_IMMUTABLE alone
                                        // replaces it. The request code is the constant 2, so
                                        // keeping intents apart relies on the timestamp action set
                                        // just above.
                                        int appliedFlag = PendingIntent.FLAG_UPDATE_CURRENT;

                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                            appliedFlag = PendingIntent.FLAG_IMMUTABLE;
                                        }

                                        PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 2, actIntent1, appliedFlag);
                                        mbuilder.setContentIntent(viewPendingIntent);
                                        // The ticker text is the plain title, even when an HTML
                                        // title was rendered in the layout.
                                        mbuilder.setTicker(notificationModel.getTitle()); ///setTicker for Alert when the Notification first time

                                        // Each notification gets its own group key from the
                                        // current time and is marked as that group's summary. The
                                        // system therefore does not bundle it with this app's
                                        // other notifications, unless two are posted in the same
                                        // millisecond.
                                        mbuilder.setGroup(System.currentTimeMillis() + "");
                                        mbuilder.setGroupSummary(true);

                                        // Posted on the timer builder with the random id. The
                                        // outer builder and the common tail below are not used on
                                        // this path.
                                        mNotifyManager.notify(uniquePushId, mbuilder.build());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns right after the parse call, so the common tail never runs for timer
            // templates.
            return isOpenAppFromNotification;

        } else if (notificationModel.getShowCustomNotification().equals("1")) {
            try {
                // Same small icon and fixed accent tint as the timer path.
                mbuilder.setSmallIcon(DrawableIds.ic_launcher_small_white);
                mbuilder.setColor(Color.parseColor("#c3519d"));

                String title = "";
                String message = "";

                if (notificationModel.getTitle() != null)
                    title = notificationModel.getHtmlTitle().trim();
                if (notificationModel.getHtmlSubtitle() != null)
                    message = notificationModel.getHtmlSubtitle().trim();


                // Priority 1 is PRIORITY_HIGH and visibility 1 is VISIBILITY_PUBLIC.
                mbuilder.setPriority(1);
                mbuilder.setVisibility(1);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                if (notificationModel.getHtmlTitle() != null)
                    title = notificationModel.getHtmlTitle().trim();
                if (notificationModel.getHtmlSubtitle() != null)
                    message = notificationModel.getHtmlSubtitle().trim();

                //remoteViews for all the templates
                RemoteViews contentView = new RemoteViews(context.getPackageName(),
                        LayoutIds.custom_notification_collapsible_layout_new);
                RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                        LayoutIds.notification_background_new);


                // Short info is rendered from trimmed HTML with a bullet separator in both
                // layouts. When it is blank, each text view and its bullet are hidden.
                if (notificationModel.getShortInfo() != null && !notificationModel.getShortInfo().trim().isEmpty()) {
                    expandedView.setTextViewText(ViewIds.fcNotificationInfo, HtmlCompat.fromHtml(notificationModel.getShortInfo().trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    expandedView.setTextViewText(ViewIds.llBulletText, "\u2022");

                    contentView.setTextViewText(ViewIds.rlNotificationInfo, HtmlCompat.fromHtml(notificationModel.getShortInfo().trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    contentView.setTextViewText(ViewIds.llCBulletText, "\u2022");

                } else {
                    expandedView.setViewVisibility(ViewIds.fcNotificationInfo, View.GONE);
                    expandedView.setViewVisibility(ViewIds.llBulletText, View.GONE);
                    contentView.setViewVisibility(ViewIds.rlNotificationInfo, View.GONE);
                    contentView.setViewVisibility(ViewIds.llCBulletText, View.GONE);
                }

                //set current time
                try {
                    long dateTime = System.currentTimeMillis();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                    String time = dateFormat.format(new Date(dateTime));

                    expandedView.setTextViewText(ViewIds.llTimeText, "" + time);
                    expandedView.setTextViewText(ViewIds.llBulletIcon, "\u2022");

                    contentView.setTextViewText(ViewIds.llTvTime, "" + time);
                    contentView.setTextViewText(ViewIds.llBulletText2, "\u2022");

                } catch (Exception e) {
                }

                if (notificationModel.getHtmlTitle() != null && !notificationModel.getHtmlTitle().trim().isEmpty()) {
                    contentView.setTextViewText(ViewIds.rlCNotificationTitle, HtmlCompat.fromHtml(notificationModel.getHtmlTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    expandedView.setTextViewText(ViewIds.notificationTitle, HtmlCompat.fromHtml(notificationModel.getHtmlTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                } else {
                    contentView.setTextViewText(ViewIds.rlCNotificationTitle, notificationModel.getTitle());
                    expandedView.setTextViewText(ViewIds.notificationTitle, notificationModel.getTitle());
                }


                if (notificationModel.getHtmlSubtitle() != null && !notificationModel.getHtmlSubtitle().trim().isEmpty()) {
                    contentView.setTextViewText(ViewIds.rlCNotificationsubTitle, HtmlCompat.fromHtml(notificationModel.getHtmlSubtitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    expandedView.setTextViewText(ViewIds.notificationsubTitle, HtmlCompat.fromHtml(notificationModel.getHtmlSubtitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                } else {
                    contentView.setTextViewText(ViewIds.rlCNotificationsubTitle, notificationModel.getSubTitle());
                    expandedView.setTextViewText(ViewIds.notificationsubTitle, notificationModel.getSubTitle());
                }

                // The expanded image shows the big image when one exists, and its subtitle is then
                // capped at 2 lines. Without a big image the image view is hidden.
                if (bitmap_xhdpi != null) {
                    expandedView.setImageViewBitmap(ViewIds.notification_image_View, bitmap_xhdpi); //custom layout
                    expandedView.setViewVisibility(ViewIds.notification_image_View, View.VISIBLE);

                    expandedView.setInt(ViewIds.notificationsubTitle, "setMaxLines", 2);
                } else {
                    expandedView.setViewVisibility(ViewIds.notification_image_View, View.GONE);
                }


                //set small icon
                expandedView.setImageViewResource(ViewIds.fc_icon_for_notification, DrawableIds.ic_launcher_round);//custom layout

                //set bitmap icon
                if (bitmap_xhdpi != null && !notificationModel.getShowCollapsibleHalfImage().isEmpty() && notificationModel.getShowImginCollapsMode().equals("1")) {
                    if (notificationModel.getShowCollapsibleHalfImage() != null && !notificationModel.getShowCollapsibleHalfImage().isEmpty() && notificationModel.getShowCollapsibleHalfImage().equals("1")) {
                        contentView.setViewVisibility(ViewIds.rlFCIForNotificationForHalfWidth, View.VISIBLE);
                        contentView.setImageViewBitmap(ViewIds.rlFCIForNotificationForHalfWidth, bitmap_xhdpi);
                        contentView.setViewVisibility(ViewIds.rlFCIconForNotification, View.GONE);
                    } else {
                        contentView.setViewVisibility(ViewIds.rlFCIconForNotification, View.VISIBLE);
                        contentView.setImageViewBitmap(ViewIds.rlFCIconForNotification, bitmap_xhdpi);
                        contentView.setViewVisibility(ViewIds.rlFCIForNotificationForHalfWidth, View.GONE);
                    }
                } else {
                    contentView.setViewVisibility(ViewIds.rlFCIForNotificationForHalfWidth, View.GONE);
                    contentView.setViewVisibility(ViewIds.rlFCIconForNotification, View.GONE);
                }

                //Split banner template changes
                if (bitmap2 != null) {

                    contentView.setViewVisibility(ViewIds.rlFCIForNotificationForHalfWidth, View.GONE);
                    contentView.setViewVisibility(ViewIds.rlFCIconForNotification, View.VISIBLE);

                    if (notificationModel.getShowImginCollapsMode().equals("1")) {
                        if (notificationModel.getShowCollapsibleHalfImage() != null && !notificationModel.getShowCollapsibleHalfImage().isEmpty() && notificationModel.getShowCollapsibleHalfImage().equals("1")) {
                            contentView.setViewVisibility(ViewIds.rlFCIForNotificationForHalfWidth, View.VISIBLE);
                            contentView.setImageViewBitmap(ViewIds.rlFCIForNotificationForHalfWidth, bitmap2);
                            contentView.setViewVisibility(ViewIds.rlFCIconForNotification, View.GONE);
                        } else {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                contentView.setViewLayoutWidth(ViewIds.rlFCIconForNotification, 60 /* width in dp */, TypedValue.COMPLEX_UNIT_DIP);
                                contentView.setViewLayoutHeight(ViewIds.rlFCIconForNotification, 60 /* height in dp */, TypedValue.COMPLEX_UNIT_DIP);
                                contentView.setImageViewBitmap(ViewIds.rlFCIconForNotification, bitmap2);
                            } else {
                                contentView.setViewVisibility(ViewIds.rlFCIForNotificationForHalfWidth, View.GONE);
                                contentView.setViewVisibility(ViewIds.rlFCIconForNotification, View.VISIBLE);
                                contentView.setImageViewBitmap(ViewIds.rlFCIconForNotification, bitmap2);
                            }

                        }
                    } else {
                        contentView.setViewVisibility(ViewIds.rlFCIForNotificationForHalfWidth, View.GONE);
                    }

                }

                //for Split_Banner template
                if (bitmap2 != null && bitmap3 != null) {
                    expandedView.setViewVisibility(ViewIds.llMainBigImageLayout, View.GONE);
                    expandedView.setImageViewBitmap(ViewIds.splitBanner1, createRoundedBitmap(bitmap2, 20));
                    expandedView.setImageViewBitmap(ViewIds.splitBanner2, createRoundedBitmap(bitmap3, 20));

                    //Split banner template changes
                    if (notificationModel.getSplitBannerData() != null) {
                        // This uses the same cta_1 and cta_2 rules as the timer path, but it does
                        // not store banner labels. An invalid cta colour here ends the whole
                        // custom-layout try.
                        JSONObject json = new JSONObject(notificationModel.getSplitBannerData());
                        if (json.has("cta_1")) {


                            if (json.has("cta_1") && json.has("cta_2")) {
                                expandedView.setViewVisibility(ViewIds.tvCta1, android.view.View.VISIBLE);
                                expandedView.setViewVisibility(ViewIds.tvCta2, android.view.View.VISIBLE);
                                expandedView.setViewVisibility(ViewIds.rlCenter, android.view.View.GONE);
                                String cta_label_one = json.getJSONObject("cta_1").optString("cta_label");
                                String cta_1_color = json.getJSONObject("cta_1").optString("cta_color");
                                expandedView.setTextViewText(ViewIds.tvCta1, cta_label_one);
                                expandedView.setTextColor(ViewIds.tvCta1, Color.parseColor(cta_1_color));
                                String cta_label_two = json.getJSONObject("cta_2").optString("cta_label");
                                String cta_2_color = json.getJSONObject("cta_2").optString("cta_color");
                                expandedView.setTextViewText(ViewIds.tvCta2, cta_label_two);
                                expandedView.setTextColor(ViewIds.tvCta2, Color.parseColor(cta_2_color));
                            } else if (json.has("cta_1")) {
                                expandedView.setViewVisibility(ViewIds.tvCta1, android.view.View.GONE);
                                expandedView.setViewVisibility(ViewIds.tvCta2, android.view.View.GONE);
                                expandedView.setViewVisibility(ViewIds.rlCenter, android.view.View.VISIBLE);

                                String cta_center_label = json.getJSONObject("cta_1").optString("cta_label");
                                expandedView.setTextViewText(ViewIds.tv_CtaCenter, cta_center_label);


                            }
                        }

                    }
                    // Click intents are bound only when both halves exist. This differs from the
                    // timer path, which binds whenever split data is present.
                    setNotificationClickIntent(context, notificationModel, af, uniquePushId, expandedView, ViewIds.splitBanner1, "cta_1");
                    setNotificationClickIntent(context, notificationModel, af, uniquePushId, expandedView, ViewIds.splitBanner2, "cta_2");
                    setNotificationClickIntent(context, notificationModel, af, uniquePushId, expandedView, ViewIds.tvCta1, "cta_1");
                    setNotificationClickIntent(context, notificationModel, af, uniquePushId, expandedView, ViewIds.tvCta2, "cta_2");
                    setNotificationClickIntent(context, notificationModel, af, uniquePushId, expandedView, ViewIds.tv_CtaCenter, "");

                    expandedView.setViewVisibility(ViewIds.llMainSplitBannerLayout, View.VISIBLE);
                } else {
                    // Without a full split pair, the single big-image container is shown. It may
                    // still be empty if bitmap_xhdpi was null.
                    expandedView.setViewVisibility(ViewIds.llMainBigImageLayout, View.VISIBLE);
                }


                //set template back ground color
                try {
                    if (notificationModel.getBgColor() != null && !notificationModel.getBgColor().isEmpty()) {
                        contentView.setInt(ViewIds.rlNotifLayoutCollapsibleBackground, "setBackgroundColor",
                                Color.parseColor(notificationModel.getBgColor()));
                        expandedView.setInt(ViewIds.NotificationlayotBackground, "setBackgroundColor",
                                Color.parseColor(notificationModel.getBgColor()));
                    }
                    //set eltalia title color
                    if (notificationModel.getEltaLiaTitleColor() != null && !notificationModel.getEltaLiaTitleColor().isEmpty()) {
                        expandedView.setInt(ViewIds.fcTitle, "setTextColor",
                                Color.parseColor(notificationModel.getEltaLiaTitleColor()));
                        contentView.setInt(ViewIds.rlFcTitle, "setTextColor",
                                Color.parseColor(notificationModel.getEltaLiaTitleColor()));
                    }

                    //set bullet text color
                    if (notificationModel.getBulletTextColor() != null && !notificationModel.getBulletTextColor().trim().isEmpty()) {


                        expandedView.setInt(ViewIds.llBulletText, "setTextColor",
                                Color.parseColor(notificationModel.getBulletTextColor()));

                        expandedView.setInt(ViewIds.llBulletIcon, "setTextColor",
                                Color.parseColor(notificationModel.getBulletTextColor()));

                        contentView.setInt(ViewIds.llCBulletText, "setTextColor",
                                Color.parseColor(notificationModel.getBulletTextColor()));

                        contentView.setInt(ViewIds.llBulletText2, "setTextColor",
                                Color.parseColor(notificationModel.getBulletTextColor()));

                        expandedView.setInt(ViewIds.llTimeText, "setTextColor",
                                Color.parseColor(notificationModel.getBulletTextColor()));

                        contentView.setInt(ViewIds.llTvTime, "setTextColor",
                                Color.parseColor(notificationModel.getBulletTextColor()));

                    }
                } catch (Exception e) {

                }

                // On API 31 and above, the layouts' padding is removed, the shared title bar id is
                // hidden in both layouts, and the short info is also shown as the builder's sub
                // text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    {
                        //remove padding around the custom layouts
                        expandedView.setViewPadding(ViewIds.NotificationlayotBackground, 0, 0, 0, 0);
                        contentView.setViewPadding(ViewIds.rlNotifLayoutCollapsibleBackground, 0, 0, 0, 0);

                        //hide top title bar, the id is shared by both layouts
                        contentView.setViewVisibility(ViewIds.CollapsTitleBar, View.GONE);
                        expandedView.setViewVisibility(ViewIds.CollapsTitleBar, View.GONE);
                        if (notificationModel.getShortInfo() != null && !notificationModel.getShortInfo().trim().isEmpty()) {
                            mbuilder.setSubText(HtmlCompat.fromHtml(notificationModel.getShortInfo().trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        }

                        // With a background colour, text and images get 10 dp side insets and 8 dp
                        // vertical spacing. Without one, left margins are 0 and sizes are fixed at
                        // 15 dp for the title and 14 dp for the subtitle. Both cases allow up to 5
                        // subtitle lines, which replaces the 2-line cap set for a big image.
                        if (notificationModel.getBgColor() != null && !notificationModel.getBgColor().isEmpty()) {
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_TOP, 8, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_BOTTOM, 2, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_BOTTOM, 8, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                            contentView.setViewLayoutMargin(ViewIds.rlFCIconForNotification, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIconForNotification, RemoteViews.MARGIN_TOP, 8, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIconForNotification, RemoteViews.MARGIN_BOTTOM, 8, TypedValue.COMPLEX_UNIT_DIP);

                            contentView.setViewLayoutMargin(ViewIds.rlFCIForNotificationForHalfWidth, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIForNotificationForHalfWidth, RemoteViews.MARGIN_TOP, 8, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIForNotificationForHalfWidth, RemoteViews.MARGIN_BOTTOM, 8, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_TOP, 10, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_BOTTOM, 4, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_TOP, 4, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_BOTTOM, 5, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setInt(ViewIds.notificationsubTitle, "setMaxLines", 5);


                            expandedView.setViewLayoutMargin(ViewIds.notification_image_View, RemoteViews.MARGIN_TOP, 7, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notification_image_View, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notification_image_View, RemoteViews.MARGIN_LEFT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notification_image_View, RemoteViews.MARGIN_BOTTOM, 10, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setViewLayoutMargin(ViewIds.fc_icon_for_notification, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.fc_icon_for_notification, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewPadding(ViewIds.fc_icon_for_notification, 0, 0, 0, 0);
                        } else {


                            contentView.setTextViewTextSize(ViewIds.rlCNotificationTitle, TypedValue.COMPLEX_UNIT_DIP, 15);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_BOTTOM, 4, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationTitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setTextViewTextSize(ViewIds.rlCNotificationsubTitle, TypedValue.COMPLEX_UNIT_DIP, 14);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_TOP, 3, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_BOTTOM, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlCNotificationsubTitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                            contentView.setViewLayoutMargin(ViewIds.rlFCIForNotificationForHalfWidth, RemoteViews.MARGIN_RIGHT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIForNotificationForHalfWidth, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIForNotificationForHalfWidth, RemoteViews.MARGIN_BOTTOM, 8, TypedValue.COMPLEX_UNIT_DIP);

                            contentView.setViewLayoutMargin(ViewIds.rlFCIconForNotification, RemoteViews.MARGIN_RIGHT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIconForNotification, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                            contentView.setViewLayoutMargin(ViewIds.rlFCIconForNotification, RemoteViews.MARGIN_BOTTOM, 8, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setTextViewTextSize(ViewIds.notificationTitle, TypedValue.COMPLEX_UNIT_DIP, 15);
                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_TOP, 0, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_BOTTOM, 4, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationTitle, RemoteViews.MARGIN_RIGHT, 10, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setTextViewTextSize(ViewIds.notificationsubTitle, TypedValue.COMPLEX_UNIT_DIP, 14);
                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_TOP, 4, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_BOTTOM, 5, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewLayoutMargin(ViewIds.notificationsubTitle, RemoteViews.MARGIN_RIGHT, 2, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setInt(ViewIds.notificationsubTitle, "setMaxLines", 5);


                            expandedView.setViewLayoutMargin(ViewIds.notification_image_View, RemoteViews.MARGIN_TOP, 7, TypedValue.COMPLEX_UNIT_DIP);

                            expandedView.setViewLayoutMargin(ViewIds.fc_icon_for_notification, RemoteViews.MARGIN_RIGHT, 0, TypedValue.COMPLEX_UNIT_DIP);
                            expandedView.setViewPadding(ViewIds.fc_icon_for_notification, 0, 0, 0, 0);
                        }
                    }
                }

                // These two calls are the last step of the try, so the custom views are attached
                // only if every earlier step succeeded. No content title or text is set in this
                // branch, so the layouts carry all of the text.
                mbuilder.setCustomBigContentView(expandedView);
                mbuilder.setCustomContentView(contentView);
            } catch (Exception e) {

            }

        } else {


            // Standard style, used when showCustom is anything other than 1. It sets the same
            // icon, tint, priority and visibility as the custom branch.
            mbuilder.setSmallIcon(DrawableIds.ic_launcher_small_white);
            mbuilder.setColor(Color.parseColor("#c3519d"));
            mbuilder.setPriority(1);
            mbuilder.setVisibility(1);

            // Title and text prefer their HTML variants when non-blank. The same choice is
            // repeated for each style object below, because the styles' titles replace the
            // builder's once expanded.
            if (notificationModel.getHtmlTitle() != null && !notificationModel.getHtmlTitle().trim().isEmpty()) {
                mbuilder.setContentTitle(HtmlCompat.fromHtml(notificationModel.getHtmlTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                mbuilder.setContentTitle(notificationModel.getTitle());
            }

            if (notificationModel.getHtmlSubtitle() != null && !notificationModel.getHtmlSubtitle().trim().isEmpty()) {
                mbuilder.setContentText(HtmlCompat.fromHtml(notificationModel.getHtmlSubtitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                mbuilder.setContentText(notificationModel.getSubTitle());
            }


            // Without a supplied icon, the round launcher icon is decoded from resources as the
            // large icon.
            if (bitmap_Icon == null)
                mbuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        DrawableIds.ic_launcher_round));
            else
                mbuilder.setLargeIcon(bitmap_Icon);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            if (notificationModel.getHtmlTitle() != null && !notificationModel.getHtmlTitle().trim().isEmpty()) {
                bigTextStyle.setBigContentTitle(HtmlCompat.fromHtml(notificationModel.getHtmlTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                bigTextStyle.setBigContentTitle(notificationModel.getTitle());
            }

            if (notificationModel.getHtmlSubtitle() != null && !notificationModel.getHtmlSubtitle().trim().isEmpty()) {
                bigTextStyle.bigText(HtmlCompat.fromHtml(notificationModel.getHtmlSubtitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                bigTextStyle.bigText(notificationModel.getSubTitle());
            }


            // A builder holds only one style, so this big-text style is replaced by the
            // big-picture style below whenever a big image exists.
            mbuilder.setStyle(bigTextStyle);

            // Unlike the custom branches, this check is not trimmed, so whitespace-only short info
            // still becomes sub text.
            if (notificationModel.getShortInfo() != null && !notificationModel.getShortInfo().isEmpty()) {
                mbuilder.setSubText(HtmlCompat.fromHtml(notificationModel.getShortInfo(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            }


            // With a big image, the expanded view shows the picture. The subtitle moves into the
            // summary text, and the big-text body is no longer shown.
            if (bitmap_xhdpi != null) {
                NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();

                if (notificationModel.getHtmlTitle() != null && !notificationModel.getHtmlTitle().trim().isEmpty()) {
                    bigPicture.setBigContentTitle(HtmlCompat.fromHtml(notificationModel.getHtmlTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                } else {
                    bigPicture.setBigContentTitle(notificationModel.getTitle());
                }

                if (notificationModel.getHtmlSubtitle() != null && !notificationModel.getHtmlSubtitle().trim().isEmpty()) {
                    bigPicture.setSummaryText(HtmlCompat.fromHtml(notificationModel.getHtmlSubtitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                } else {
                    bigPicture.setSummaryText(notificationModel.getSubTitle());
                }

                bigPicture.bigPicture(bitmap_xhdpi);
                mbuilder.setStyle(bigPicture);
            }
        }


        // Common tail for the custom and standard branches: content intent, grouping, ticker,
        // channel or priority selection, and then posting.
        ComponentName comp = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
        Intent actIntent = new Intent().setComponent(comp);

        actIntent.putExtra("DEMOKEY", "demodata adasd asd");
        actIntent.putExtra("payload", notificationModel.getPayload());
        actIntent.putExtra("af", af);
        actIntent.putExtra("notificationTitle", notificationModel.getTitle());
        actIntent.putExtra("notificationMessageId", notificationModel.getPushID());
        actIntent.putExtra("notificationCampaignId", notificationModel.getCampaignid());
        actIntent.putExtra("notificationJourneId", notificationModel.getJourneyid());
        actIntent.putExtra("notificationCampaignName", notificationModel.getCampaignname());
        actIntent.putExtra("notificationMessage", notificationModel.getMessage());


        // The enums are sent as ordinals here too. A null enum throws out of showNotification,
        // because this tail has no surrounding try.
        actIntent.putExtra("notificationplatformenum", notificationModel.getNotificationFromPlatformEnum().ordinal());
        actIntent.putExtra("notificationtypeenum", notificationModel.getNotificationTypeEnum().ordinal());
        // adding conversion event and conversion filter
        actIntent.putExtra("notificationconversionevent", notificationModel.getConversion_event());
        actIntent.putExtra("notificationconversiontype", notificationModel.getConversion_filter());
        actIntent.putExtra("notificationnfpriority", notificationModel.getPriority());
        actIntent.putExtra("notificationtimeoutin", notificationModel.getTimeoutIn());
        actIntent.putExtra("isnotificationistest", notificationModel.getIsTestNF());
        actIntent.putExtra("bannername", "over");

        // a unique action keeps each pending intent distinct
        actIntent.setAction(Long.toString(System.currentTimeMillis()));
        // Same flag rule and request code 2 as the timer path. The action set just above must stay
        // unique per notification, or PendingIntent.getActivity would return a single pending
        // intent shared between notifications.
        int appliedFlag = PendingIntent.FLAG_UPDATE_CURRENT;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            appliedFlag = PendingIntent.FLAG_IMMUTABLE;
        }


        PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 2, actIntent, appliedFlag);
        mbuilder.setContentIntent(viewPendingIntent);
        try {
            // One group per notification, keyed by the current time and marked as its own summary,
            // so notifications stay separate in the shade.
            mbuilder.setGroup(System.currentTimeMillis() + "");
            mbuilder.setGroupSummary(true);
        } catch (Exception e) {
        }
        mbuilder.setTicker(notificationModel.getTitle()); ///setTicker for Alert when the Notification first time

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above, low, high and medium only select fixed channel ids; those channels
        // are not created in this method. Any other value, including empty, creates the eltaliaApp
        // channel with default importance, matching the id this builder was constructed with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("low")) {

                String channelId = "eltalia_low_priority";
                mbuilder.setChannelId(channelId);

                // Example: timeout yes (any case) with timeout_millis 60000 gives a 60-second
                // auto-dismiss. YES with 0 or a missing timeout_millis sets none.
                if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                    mbuilder.setTimeoutAfter(getTimeoutMillis());
                }

            } else if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("high")) {

                String channelId = "eltalia_high_priority";
                mbuilder.setChannelId(channelId);
                // The high channel also requests the small icon as the launcher badge.
                mbuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                    mbuilder.setTimeoutAfter(getTimeoutMillis());
                }

            } else if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("medium")) {

                String channelId = "eltalia_offers_v97";
                mbuilder.setChannelId(channelId);

                if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                    mbuilder.setTimeoutAfter(getTimeoutMillis());
                }

            } else {

                String channelId = "eltaliaApp";
                // The user-visible name of the channel.
                CharSequence name = "channelName";
                // The user-visible description of the channel.
                String description = "channelDescription";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                // The channel name and description are fixed strings. Creating it on every post of
                // this branch uses the same id each time.
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);

                // Configure the notification channel.
                mChannel.setDescription(description);

                if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                    mbuilder.setTimeoutAfter(getTimeoutMillis());
                }

                mNotifyManager.createNotificationChannel(mChannel);

            }
        } else {

            // Below API 26 there are no channels. Importance comes from setPriority, and timeouts
            // go to AutoDismissNotification with the same random id later passed to notify, so the
            // scheduled dismissal targets this notification.
            if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("low")) {

                String channelId = "eltalia_low_priority";
                mbuilder.setChannelId(channelId);
                mbuilder.setPriority(Notification.PRIORITY_LOW);

                if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                    new AutoDismissNotification().scheduleDismiss(context, uniquePushId, getTimeoutMillis());
                }

            } else if (getPriority() != null && getPriority().length() > 0 && getPriority().equalsIgnoreCase("high")) {

                String channelId = "eltalia_high_priority";
                mbuilder.setChannelId(channelId);
                mbuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                // This false is overridden by setAutoCancel(true) after the branches, so a high
                // priority notification still clears on tap.
                mbuilder.setAutoCancel(false);
                mbuilder.setPriority(Notification.PRIORITY_HIGH);
                if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                    new AutoDismissNotification().scheduleDismiss(context, uniquePushId, getTimeoutMillis());
                }

                // High and default priorities play the default ringtone URI, not the notification
                // sound. Low priority sets no sound.
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                mbuilder.setSound(defaultSoundUri);
            } else {
                mbuilder.setPriority(Notification.PRIORITY_DEFAULT);

                if (getTimeout() != null && getTimeout().length() > 0 && getTimeout().equalsIgnoreCase("YES") && getTimeoutMillis() > 0) {
                    new AutoDismissNotification().scheduleDismiss(context, uniquePushId, getTimeoutMillis());
                }

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                mbuilder.setSound(defaultSoundUri);
                // The channel id is set for consistency, but below API 26 the builder's priority
                // and sound decide how the notification behaves.
                mbuilder.setChannelId("eltaliaApp");
            }
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Returned as the method's result. It reports whether notifications are enabled, not
        // whether this one was displayed.
        isOpenAppFromNotification = notificationManagerCompat.areNotificationsEnabled();

        // Applied after the branch-specific settings, so every notification posted by this tail
        // clears when tapped.
        mbuilder.setAutoCancel(true);

        mbuilder.setWhen(System.currentTimeMillis());

        // notify uses the random id. Posting does not replace any earlier notification, except on
        // an id collision.
        mNotifyManager.notify(uniquePushId, mbuilder.build());
        // After posting, the push id is saved in local preferences under this class's name as the
        // last message id.
        ServiceFactory.getLocalPreferences().putString("FcmMessagingService", "messageId", notificationModel.getPushID());

        return isOpenAppFromNotification;
    }

    /**
     * Maps a clicked view id to the redirection_url object of cta_1 or cta_2 and returns it
     * serialised as a JSON string. splitBanner1, tvCta1 and tv_CtaCenter use cta_1; splitBanner2
     * and tvCta2 use cta_2. Any other id, missing or null split data, missing keys, or a
     * redirection_url that is not an object returns the model's payload instead.
     */
    private static String getRedirectionUrl(int bannerName, NotificationModel notificationModel) {
        try {
            if (bannerName == ViewIds.splitBanner1) {
                return new JSONObject(notificationModel.getSplitBannerData()).getJSONObject("cta_1").getJSONObject("redirection_url").toString();
            } else if (bannerName == ViewIds.splitBanner2) {
                return new JSONObject(notificationModel.getSplitBannerData()).getJSONObject("cta_2").getJSONObject("redirection_url").toString();
            } else if (bannerName == ViewIds.tvCta1 || bannerName == ViewIds.tv_CtaCenter) {
                return new JSONObject(notificationModel.getSplitBannerData()).getJSONObject("cta_1").getJSONObject("redirection_url").toString();
            } else if (bannerName == ViewIds.tvCta2) {
                return new JSONObject(notificationModel.getSplitBannerData()).getJSONObject("cta_2").getJSONObject("redirection_url").toString();
            }

            // Reached for a view id that none of the branches above match. The click then behaves
            // like a body tap and carries the full payload.
            return notificationModel.getPayload();
        } catch (Exception ex) {
            return notificationModel.getPayload();
        }
    }

    /**
     * Draws an opaque rounded rectangle the size of the source on a transparent ARGB_8888 bitmap,
     * then draws the source with SRC_IN. Only pixels inside the rectangle keep the source colour,
     * and the corners become transparent. Example: a 300 by 150 image with radius 20 returns a 300
     * by 150 copy with 20-pixel corner arcs. The source is left untouched, and a null bitmap
     * throws.
     */
    private static Bitmap createRoundedBitmap(Bitmap bitmap, int radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so everything outside the rounded shape
        // stays clear in the output.
        canvas.drawARGB(0, 0, 0, 0);
        // The grey fill only forms the mask; SRC_IN replaces its colour with the source pixels.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source where the destination is opaque. The mask must be drawn before
        // this mode is set, or the image would not be clipped.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return outputBitmap;
    }

    /**
     * Binds one clickable view in the expanded layout to an activity intent. The intent carries
     * that view's redirection URL as its payload, the label as bannername, and notificationId,
     * which the body intent lacks. The request code is 0 here, versus 2 for the body intent.
     */
    private static void setNotificationClickIntent(Context context, NotificationModel notificationModel, String af, int uniquePushid, RemoteViews expandedView, int bannerName, String label) {
        String redirectUrl = "";
        redirectUrl = getRedirectionUrl(bannerName, notificationModel);
        ComponentName comp = new ComponentName(context, "fc.admin.fcexpressadmin.HomeActivity");
        Intent actIntent1 = new Intent().setComponent(comp);

        actIntent1.putExtra("payload", redirectUrl);
        actIntent1.putExtra("af", af);
        actIntent1.putExtra("notificationTitle", notificationModel.getTitle());
        actIntent1.putExtra("notificationMessageId", notificationModel.getPushID());
        actIntent1.putExtra("notificationCampaignId", notificationModel.getCampaignid());
        actIntent1.putExtra("notificationJourneId", notificationModel.getJourneyid());
        actIntent1.putExtra("notificationCampaignName", notificationModel.getCampaignname());
        actIntent1.putExtra("notificationMessage", notificationModel.getMessage());


        actIntent1.putExtra("notificationplatformenum", notificationModel.getNotificationFromPlatformEnum().ordinal());
        actIntent1.putExtra("notificationtypeenum", notificationModel.getNotificationTypeEnum().ordinal());
        // adding conversion event and conversion filter
        actIntent1.putExtra("notificationconversionevent", notificationModel.getConversion_event());
        actIntent1.putExtra("notificationconversiontype", notificationModel.getConversion_filter());
        actIntent1.putExtra("notificationnfpriority", notificationModel.getPriority());
        actIntent1.putExtra("notificationtimeoutin", notificationModel.getTimeoutIn());
        actIntent1.putExtra("notificationId", uniquePushid);
        actIntent1.putExtra("bannername", label);
        // The action combines time, notification id and view id, for example T_42_7 for time T, id
        // 42 and view 7. The five bindings made within one millisecond therefore still yield five
        // distinct pending intents.
        actIntent1.setAction(Long.toString(System.currentTimeMillis()) + "_" + uniquePushid + "_" + bannerName);
        actIntent1.putExtra("isnotificationistest", notificationModel.getIsTestNF());
        // Same flag rule as the body intent: FLAG_UPDATE_CURRENT below API 31 and FLAG_IMMUTABLE
        // from API 31.
        int appliedFlag_new = PendingIntent.FLAG_UPDATE_CURRENT;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            appliedFlag_new = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent viewPendingIntent1 = PendingIntent.getActivity(context, 0, actIntent1, appliedFlag_new);
        // Attaches the click to the given view id in the expanded layout only. The collapsed
        // layout gets no banner click targets.
        expandedView.setOnClickPendingIntent(bannerName, viewPendingIntent1);
    }
}
