package com.yalantis.ucrop.util;

import android.content.Context;

/**
 * Curation steps of a memory post (frame, sticker, next) sent as memory-upload events: the action,
 * labelled with the sticker ids, the milestone title and the frame title.
 */
public class FcFirebaseAnalytics {
    public static void memoPostCurationActions(Context context, String screenName, String action, String stickerIds, String milestoneTitle, String frameTitle) {
        TrackingUtilsCommunity.sendEventWhenActionMemoryUpload(action, stickerIds + "|" + milestoneTitle + "|" + frameTitle, screenName);
    }
}
