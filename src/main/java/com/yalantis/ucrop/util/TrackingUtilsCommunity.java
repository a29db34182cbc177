/*
 * Static helpers that forward screen names and events to AnalyticsSuperCommon, with the event
 * category fixed per method.
 */
package com.yalantis.ucrop.util;

public class TrackingUtilsCommunity {

    public static void screenTracking(String screenName) {
        AnalyticsSuperCommon.sendScreenNameToGA(screenName);
    }


    /**
     * Exceptions from the analytics call are printed and dropped, so a failing call does not reach
     * the caller.
     */
    private static void sendEvent(String category, String action, String label, String optionalProductId, String screenName) {
        try {
            AnalyticsSuperCommon.sendEventToGA(category, action, label, optionalProductId, screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * CATEGORY : Memories Milestones
     */
    public static void sendEventOnMemoryMilestonesClicks(String action, String label, String screenName) {
        String category = "Memories Milestones";
        sendEvent(category, action, label, "", screenName);
    }


    /***
     * CATEGORY : memories_upload_photo
     */
    public static void sendEventWhenActionMemoryUpload(String action, String label, String screenName) {
        String category = "memories_upload_photo";
        try {
            // Unlike sendEvent, screenName goes in the fourth slot, where sendEvent puts
            // optionalProductId, and a fixed path string fills the fifth.
            AnalyticsSuperCommon.sendEventToGA(category, action, label, screenName, "upload_to_memories|memories|community");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
