/*
 * Turns a parsed page-type push into a NotificationModel and decides whether and how to show it.
 * onSuccess drops login-restricted page types while the user is logged out, and broadcasts an
 * end-video-call intent for a declined call received in the background. It then requires a message
 * and title of at least two characters and a push ID that differs from the stored message ID. When
 * online, it starts one download chain, preferring a split banner with two call-to-action images,
 * then profile plus notification image, then either image alone; when offline or without images it
 * shows the notification at once. The chain callbacks read service and notificationTag from this
 * handler to finish the notification.
 */
package eltalia.commonlibrary.app.gcm;

import app.config4.AnalyticsProvider;
import app.config4.NotificationSource;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.image.task.BitmapDownloadTask;
import app.parser2.NotificationParser;

import android.content.Intent;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.NotificationModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import broadcast.BroadcastSender;

import org.json.JSONException;
import org.json.JSONObject;

// ---- Callback implementation for EltaLia ----
    class EltaLiaNotificationHandler implements NotificationParser.NotificationListener {
        final FcmMessagingService service;
        /**
         * Push fields copied unchanged into the NotificationModel; pushId is also the duplicate
         * key, splitBannerData feeds the split-banner chain, and notificationTag goes to every
         * showNotification call.
         */
        final String title, pushId, message, campaignId, payload, journeyId, campaignName, conversionEvent, conversionFilter, showCustomNotification, bgColor, shortInfo, eltaLiaTitleColor, htmlTitle, htmlSubtitle, bulletTextColor, showCollapsibleHalfImage, showImgInCollapsMode, notificationTemplate, isTestNF, splitBannerData, notificationTag;
        /**
         * Takes title before pushId, the reverse of CommunityNotificationHandler; every value is
         * stored unchanged.
         */
        EltaLiaNotificationHandler(FcmMessagingService service, String title, String pushId, String message, String campaignId, String payload, String journeyId, String campaignName, String conversionEvent, String conversionFilter, String showCustomNotification, String bgColor, String shortInfo, String eltaLiaTitleColor, String htmlTitle, String htmlSubtitle, String bulletTextColor, String showCollapsibleHalfImage, String showImgInCollapsMode, String notificationTemplate, String isTestNF, String splitBannerData, String notificationTag) {
            this.service = service;
            this.title = title;
            this.pushId = pushId;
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
            this.splitBannerData = splitBannerData;
            this.notificationTag = notificationTag;
        }

        @Override
        public void onSuccess(final PageTypeModel2 model) {
            if (model != null) {
                try {
                    // While logged out, video-call, consultation and call-declined page types
                    // (compared ignoring case) are dropped; any exception here, such as one from a
                    // null page type, is swallowed and processing continues.
                    if (!UserProfileManager.getInstance(FcmMessagingService.getContext(service)).isLoggedIn()) {
                        if (model.getPageTypeValue().equalsIgnoreCase("consultationvideocall") || model.getPageTypeValue().equalsIgnoreCase("technicianvideocall") || model.getPageTypeValue().equalsIgnoreCase("drConsultation") || model.getPageTypeValue().equalsIgnoreCase("drConsultation") || model.getPageTypeValue().equalsIgnoreCase("callDeclined")) {
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                // Sends end_video_call with the session ID only when online, the app is in the
                // background and the page type is callDeclined. Unlike the community path, it
                // cancels no notification and there is no delay check, and processing continues to
                // build the notification.
                if (AppUtils.isNetworkConnected(service.getApplicationContext()) && !FcmMessagingService.isAppInForeground(service.getApplicationContext()) && model.getPageTypeValue().equalsIgnoreCase("callDeclined")) {
                    Intent intentToEndVC = new Intent("end_video_call");
                    intentToEndVC.putExtra("endVideoCall", true);
                    intentToEndVC.putExtra("sessionid", model.getSessionID());
                    BroadcastSender.getInstance(FcmMessagingService.getContext(service)).send(intentToEndVC);
                }
                model.setFromNotification(true);
                // Message ID kept in local preferences; pushId is compared with it below to skip
                // duplicates.
                String currentNotifyId = ServiceFactory.getLocalPreferences().getString3("FcmMessagingService", "messageId", "");
                // The message text falls back in order: notification message, then subtitle, then
                // the push title. Example: message "" with subtitle "Hi there" uses the subtitle;
                // both blank with a session ID uses the title; both blank with no session or chat
                // URL stays blank and fails the length check below.
                String innerMessage = model.getNotificationMessage();
                if (innerMessage == null || innerMessage.trim().length() == 0) {
                    innerMessage = model.getSubTitle();
                }
                if (innerMessage == null || (innerMessage.trim().length() == 0 && ((model.getSessionID() != null && model.getSessionID().length() > 0) || (model.getChatWindowurl() != null && model.getChatWindowurl().length() > 0)))) {
                    innerMessage = this.title;
                }
                if (innerMessage != null && this.title != null) {
                    // Both need at least two characters after trimming, so a one-character title
                    // or message drops the notification.
                    if (innerMessage.trim().length() > 1 && this.title.trim().length() > 1) {
                        // A case-insensitive match with the stored ID is treated as a duplicate,
                        // and nothing is shown.
                        if (!this.pushId.equalsIgnoreCase(currentNotifyId)) {
                            // Merges the handler's push fields with session, chat, user, image and
                            // tech data from the parsed model, attaches the model itself and marks
                            // the source as ELTALIA_NOTIFICATION.
                            NotificationModel notificationModel = new NotificationModel();
                            notificationModel.setTitle(this.title);
                            notificationModel.setSubTitle(innerMessage);
                            notificationModel.setPushID(this.pushId);
                            notificationModel.setSessionID(model.getSessionID());
                            notificationModel.setPageTypeModel(model);
                            notificationModel.setNotificationTypeEnum(NotificationSource.ELTALIA_NOTIFICATION);
                            notificationModel.setNotificationFromPlatformEnum(AnalyticsProvider.ELTALIA);
                            notificationModel.setMessage(this.message);
                            notificationModel.setCampaignid(this.campaignId);
                            notificationModel.setPayload(this.payload);
                            notificationModel.setJourneyid(this.journeyId);
                            notificationModel.setCampaignname(this.campaignName);
                            notificationModel.setConversion_event(this.conversionEvent);
                            notificationModel.setConversion_filter(this.conversionFilter);
                            notificationModel.setUserName(model.getUserName());
                            notificationModel.setChatId(model.getChatId());
                            notificationModel.setcUserId(model.getcUserId());
                            // Copied as is; unlike the community path, there is no fallback to the
                            // notification image URL.
                            notificationModel.setcImageUrl(model.getcImageUrl());
                            notificationModel.setShowCustomNotification(this.showCustomNotification);
                            notificationModel.setBgColor(this.bgColor);
                            notificationModel.setShortInfo(this.shortInfo);
                            notificationModel.setEltaLiaTitleColor(this.eltaLiaTitleColor);
                            notificationModel.setHtmlTitle(this.htmlTitle);
                            notificationModel.setHtmlSubtitle(this.htmlSubtitle);
                            notificationModel.setBulletTextColor(this.bulletTextColor);
                            notificationModel.setShowCollapsibleHalfImage(this.showCollapsibleHalfImage);
                            notificationModel.setShowImginCollapsMode(this.showImgInCollapsMode);
                            notificationModel.setNotificationTemplate(this.notificationTemplate);
                            notificationModel.setPriority(FcmMessagingService.getPriority());
                            notificationModel.setTimeoutIn(FcmMessagingService.getTimeoutMillis());
                            notificationModel.setIsTestNF(this.isTestNF);
                            notificationModel.setSplitBannerData(this.splitBannerData);
                            notificationModel.setTechId(model.getTechId());
                            // Offline pushes skip every download, including the split banner, and
                            // are shown without images.
                            if (AppUtils.isNetworkConnected(service.getApplicationContext())) {
                                // A split banner takes precedence over the profile and
                                // notification images. If its data is not valid JSON or lacks a
                                // cta_1 or cta_2 object, the profile and notification images are
                                // used instead.
                                try {
                                    // A split banner needs both call-to-action images before the notification is shown
                                    if (notificationModel.getSplitBannerData() != null && notificationModel.getSplitBannerData().length() > 0 && hasSplitBannerImages(notificationModel.getSplitBannerData())) {
                                        // hasSplitBannerImages has already confirmed that cta_1
                                        // and cta_2 are objects with image_url, so this second
                                        // parse only reads the URLs.
                                        JSONObject splitBannerJson = new JSONObject(notificationModel.getSplitBannerData());
                                        // The split-banner URLs are used untrimmed, unlike the
                                        // profile and notification URLs below.
                                        String ctaOneUrl = splitBannerJson.getJSONObject("cta_1").optString("image_url", "");
                                        String ctaTwoUrl = splitBannerJson.getJSONObject("cta_2").optString("image_url", "");
                                        // cta_1 downloads first; SplitBannerImageLoader then
                                        // fetches cta_2, and SplitBannerCtaTwoCallback shows the
                                        // notification with both bitmaps as the last two
                                        // showNotification arguments.
                                        BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(ctaOneUrl, new SplitBannerImageLoader(this, ctaTwoUrl, notificationModel)));
                                    } else if (model.getProfileImageUrl().trim().length() > 0 && model.getNotificationImgURL().trim().length() > 0) {
                                        // The profile image loads first; EltaLiaImageLoader
                                        // starts the notification image download after it.
                                        BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(model.getProfileImageUrl().trim(), new EltaLiaImageLoader(this, model, notificationModel)));
                                    } else if (model.getProfileImageUrl().trim().length() > 0) {
                                        // Profile image only: shown as a circular icon with no
                                        // large image.
                                        BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(model.getProfileImageUrl().trim(), new EltaLiaProfileIconCallback(this, notificationModel)));
                                    } else if (model.getNotificationImgURL().trim().length() > 0) {
                                        // Notification image only: shown as the large image
                                        // without a profile icon.
                                        BackgroundExecutor.getInstance().execute(new BitmapDownloadTask(model.getNotificationImgURL().trim(), new EltaLiaNotificationIconCallback(this, notificationModel)));
                                    } else {
                                        // No usable images: shown at once with null bitmaps.
                                        FcmMessagingService.showNotification(FcmMessagingService.getContext(service), notificationModel, null, null, this.notificationTag, null, null);
                                    }
                                } catch (JSONException e) {
                                    // A JSON failure here is only printed, and this call shows no
                                    // notification.
                                    e.printStackTrace();
                                }
                            } else {
                                // Offline: shown at once without images.
                                FcmMessagingService.showNotification(FcmMessagingService.getContext(service), notificationModel, null, null, this.notificationTag, null, null);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns true only when data parses as a JSON object whose cta_1 and cta_2 members are
         * objects containing an image_url key. Missing members, non-object members or invalid JSON
         * throw JSONException, which is printed and gives false. A key that is present but holds
         * an empty value still passes.
         */
        private boolean hasSplitBannerImages(String data) {
            try {
                JSONObject json = new JSONObject(data);
                return json.getJSONObject("cta_1").has("image_url") && json.getJSONObject("cta_2").has("image_url");
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Parse errors are ignored; nothing is shown or logged for them here.
         */
        @Override
        public void onError(int status) {
        }
    }
