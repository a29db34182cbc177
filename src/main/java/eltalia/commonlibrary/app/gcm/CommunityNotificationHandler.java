/*
 * Turns a parsed community push into a NotificationModel and decides whether and how to show it.
 * onSuccess applies its gates in order: login-restricted page types, delivery delay, a
 * backgrounded doctor consultation with a matching chat URL, message and title length, and a
 * duplicate push ID; a failing gate returns without showing anything. When online, a callDeclined
 * page type also broadcasts an end-video-call intent. A surviving model is shown at once when
 * offline or without images, or else passed to one of three download chains that call
 * FcmMessagingService.showNotification when they finish, reading service and notificationTag from
 * this handler.
 */
package eltalia.commonlibrary.app.gcm;

import app.config4.AnalyticsProvider;
import app.config4.AppConfig;
import app.config4.AppConstants;
import app.config4.NotificationSource;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.image.task.BitmapDownloadTask;
import app.logging2.RequestHandler2;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;

import android.app.NotificationManager;
import android.content.Intent;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.NotificationModel;

import broadcast.BroadcastSender;

import java.util.Date;

// ---- Callback implementation for Community ----
    class CommunityNotificationHandler implements CommunityAppUrlParser.Callback2 {
        /**
         * Context for preferences, network checks and system services; the image callbacks read
         * it, along with notificationTag, directly from this handler.
         */
        final FcmMessagingService service;
        /**
         * Push fields copied unchanged into the NotificationModel; pushId is also the duplicate
         * key and log id, and notificationTag goes to every showNotification call.
         */
        final String title, message, campaignId, payload, journeyId, campaignName, conversionEvent, conversionFilter, showCustomNotification, bgColor, shortInfo, eltaLiaTitleColor, htmlTitle, htmlSubtitle, bulletTextColor, showCollapsibleHalfImage, showImgInCollapsMode, notificationTemplate, isTestNF, notificationTag, pushId;
        /**
         * pushId comes before title here, unlike EltaLiaNotificationHandler where title comes
         * first. Callers must match this order.
         */
        CommunityNotificationHandler(FcmMessagingService service, String pushId, String title, String message, String campaignId, String payload, String journeyId, String campaignName, String conversionEvent, String conversionFilter, String showCustomNotification, String bgColor, String shortInfo, String eltaLiaTitleColor, String htmlTitle, String htmlSubtitle, String bulletTextColor, String showCollapsibleHalfImage, String showImgInCollapsMode, String notificationTemplate, String isTestNF, String notificationTag) {
            this.service = service;
            this.pushId = pushId;
            this.title = title;
            this.message = message;
            this.campaignId = campaignId;
            this.payload = payload;
            this.journeyId = journeyId;
            this.campaignName = campaignName;
            this.conversionEvent = conversionEvent;
            this.conversionFilter = conversionFilter;
            this.showCustomNotification = showCustomNotification;
            this.bgColor = bgColor;
            this.shortInfo = shortInfo;
            this.eltaLiaTitleColor = eltaLiaTitleColor;
            this.htmlTitle = htmlTitle;
            this.htmlSubtitle = htmlSubtitle;
            this.bulletTextColor = bulletTextColor;
            this.showCollapsibleHalfImage = showCollapsibleHalfImage;
            this.showImgInCollapsMode = showImgInCollapsMode;
            this.notificationTemplate = notificationTemplate;
            this.isTestNF = isTestNF;
            this.notificationTag = notificationTag;
        }

        @Override
        public void onSuccess(final CommunityNotificationModel model) {
            if (model != null) {
                try {
                    // While logged out, video-call, consultation and call-declined page types
                    // (compared ignoring case) are dropped. Any exception from this check, such as
                    // one from a null page type, is swallowed and processing continues.
                    if (!UserProfileManager.getInstance(FcmMessagingService.getContext(service)).isLoggedIn()) {
                        if (model.getPageTypeValue().equalsIgnoreCase("consultationvideocall") || model.getPageTypeValue().equalsIgnoreCase("technicianvideocall") || model.getPageTypeValue().equalsIgnoreCase("drConsultation") || model.getPageTypeValue().equalsIgnoreCase("drConsultation") || model.getPageTypeValue().equalsIgnoreCase("callDeclined")) {
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                // Skip notifications that arrived too long after they were sent
                if (model.getNotifyDate() != 0L && new Date().getTime() - model.getNotifyDate() > AppConfig.getInstance().getVideoCallClickTimeInterval()) {
                    // Logged as a request failure tagged Notification_Delayed with the push ID; a
                    // logging error is only printed, and the push is skipped either way. Example:
                    // a notifyDate of 0 turns the check off, while a push sent 90000 ms ago with
                    // an interval of 60000 is skipped.
                    try {
                        RequestHandler2.getInstance().logRequestFailure("FcmMessagingService", this.pushId, "", "Notification_Delayed", "Notification generation skip, delayed in notification receive");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // A drConsultation that arrives while the app is in the background is dropped when
                // its chat window URL equals AppConstants.emptyValue7, ignoring case; exceptions
                // here are swallowed as above.
                try {
                    if (model.getPageTypeValue().equalsIgnoreCase("drConsultation") && !FcmMessagingService.isAppInForeground(service.getApplicationContext())) {
                        if (AppConstants.emptyValue7.equalsIgnoreCase(model.getChatWindowurl())) {
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                // This step does not stop processing. When online, a callDeclined page type sends
                // end_video_call with the session ID whether or not the app is in the foreground,
                // tries to cancel notification id 100, and then still goes on to build the
                // notification below.
                if (AppUtils.isNetworkConnected(service.getApplicationContext())) {
                    if (model.getPageTypeValue().equalsIgnoreCase("callDeclined")) {
                        Intent intentToEndVC = new Intent("end_video_call");
                        intentToEndVC.putExtra("endVideoCall", true);
                        intentToEndVC.putExtra("sessionid", model.getSessionID());
                        BroadcastSender.getInstance(FcmMessagingService.getContext(service)).send(intentToEndVC);
                        try {
                            ((NotificationManager) service.getSystemService("notification")).cancel(100);
                        } catch (Exception e2) {
                        }
                    }
                }
                model.setFromNotification(true);
                // Message ID kept in local preferences; pushId is compared with it below to skip
                // duplicates.
                String currentNotifyId = ServiceFactory.getLocalPreferences().getString3("FcmMessagingService", "messageId", "");
                String innerMessage = model.getSubTitle();
                // Falls back to the push title when the subtitle is null, or when it is blank
                // while a session ID or chat URL is present. Example: subtitle "  " with session
                // "s1" uses the title; subtitle "  " with neither stays blank and is rejected
                // below.
                if (innerMessage == null || (innerMessage.trim().length() == 0 && ((model.getSessionID() != null && model.getSessionID().length() > 0) || (model.getChatWindowurl() != null && model.getChatWindowurl().length() > 0)))) {
                    innerMessage = this.title;
                }
                if (innerMessage != null && this.title != null) {
                    // Both strings need at least two characters after trimming, so a one-character
                    // title or message drops the notification.
                    if (innerMessage.trim().length() > 1 && this.title.trim().length() > 1) {
                        // A case-insensitive match with the stored message ID is treated as a
                        // duplicate, and nothing is shown.
                        if (!this.pushId.equalsIgnoreCase(currentNotifyId)) {
                            // Merges the push fields held here with session, chat, user and tech
                            // data from the parsed model, attaches the model itself and marks the
                            // source as COMMUNITY_NOTIFICATION.
                            NotificationModel notificationModel = new NotificationModel();
                            notificationModel.setTitle(this.title);
                            notificationModel.setSubTitle(innerMessage);
                            notificationModel.setPushID(this.pushId);
                            notificationModel.setCommunityNotificationModel(model);
                            notificationModel.setNotificationTypeEnum(NotificationSource.COMMUNITY_NOTIFICATION);
                            notificationModel.setNotificationFromPlatformEnum(AnalyticsProvider.ELTALIA);
                            notificationModel.setMessage(this.message);
                            notificationModel.setCampaignid(this.campaignId);
                            notificationModel.setPayload(this.payload);
                            notificationModel.setJourneyid(this.journeyId);
                            notificationModel.setCampaignname(this.campaignName);
                            notificationModel.setConversion_event(this.conversionEvent);
                            notificationModel.setConversion_filter(this.conversionFilter);
                            notificationModel.setSessionID(model.getSessionID());
                            notificationModel.setUserName(model.getUserName());
                            notificationModel.setChatId(model.getChatId());
                            notificationModel.setcUserId(model.getcUserId());
                            notificationModel.setShowCustomNotification(this.showCustomNotification);
                            notificationModel.setBgColor(this.bgColor);
                            notificationModel.setShortInfo(this.shortInfo);
                            notificationModel.setEltaLiaTitleColor(this.eltaLiaTitleColor);
                            notificationModel.setHtmlTitle(this.htmlTitle);
                            notificationModel.setHtmlSubtitle(this.htmlSubtitle);
                            notificationModel.setBulletTextColor(this.bulletTextColor);
                            // Uses the community image URL, or the notification image URL when the
                            // community one is blank after trimming.
                            notificationModel.setcImageUrl(model.getcImageUrl().trim().isEmpty() ? model.getNotificationImgURL() : model.getcImageUrl());
                            notificationModel.setTechId(model.getTechId());
                            notificationModel.setShowCollapsibleHalfImage(this.showCollapsibleHalfImage);
                            notificationModel.setShowImginCollapsMode(this.showImgInCollapsMode);
                            notificationModel.setNotificationTemplate(this.notificationTemplate);
                            // Priority and timeout come from FcmMessagingService statics, not from
                            // this push.
                            notificationModel.setPriority(FcmMessagingService.getPriority());
                            notificationModel.setTimeoutIn(FcmMessagingService.getTimeoutMillis());
                            notificationModel.setIsTestNF(this.isTestNF);
                            // Picks a download chain by which URLs are non-blank after trimming;
                            // each chain's last callback calls showNotification, so the
                            // notification appears only after its downloads complete.
                            if (AppUtils.isNetworkConnected(service.getApplicationContext())) {
                                if (model.getProfileImageUrl().trim().length() > 0 && model.getNotificationImgURL().trim().length() > 0) {
                                    // Both images: the profile image downloads first,
                                    // CommunityImageLoader circles it and starts the notification
                                    // image download, and CommunityLargeIconCallback shows both.
                                    // The downloads run one after the other.
                                    BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(model.getProfileImageUrl().trim(), new CommunityImageLoader(this, model, notificationModel)));
                                } else if (model.getProfileImageUrl().trim().length() > 0) {
                                    // Profile image only: shown as a circular icon with no large
                                    // image.
                                    BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(model.getProfileImageUrl().trim(), new CommunityProfileIconCallback(this, notificationModel)));
                                } else if (model.getNotificationImgURL().trim().length() > 0) {
                                    // Notification image only: shown as the large image with no
                                    // profile icon.
                                    BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(model.getNotificationImgURL().trim(), new CommunityNotificationIconCallback(this, notificationModel)));
                                } else {
                                    // No images: shown at once with null bitmaps.
                                    FcmMessagingService.showNotification(FcmMessagingService.getContext(service), notificationModel, null, null, this.notificationTag, null, null);
                                }
                            } else {
                                // Offline: every download is skipped and the notification is shown
                                // without images.
                                FcmMessagingService.showNotification(FcmMessagingService.getContext(service), notificationModel, null, null, this.notificationTag, null, null);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Parse errors are ignored; nothing is shown or logged for them here.
         */
        @Override
        public void onError(int status) {
        }
    }
