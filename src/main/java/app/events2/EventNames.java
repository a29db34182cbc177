/*
 * Holds a fixed set of 24 event-name strings. The set is built once when the class loads and
 * shared through getEventNames, so callers can test a name with contains.
 */
package app.events2;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class EventNames {
    /**
     * Iteration follows the listed order, and getEventNames returns this same set object on every
     * call.
     */
    private static final Set<String> eventNames = SetsKt.setOf(new String[]{"NOTIFICATION_RECEIVED_MOE", "NOTIFICATION_CLICKED_MOE", "EVENT_ACTION_COUPON_CODE_COPY", "TOKEN_EVENT", "MOE_IN_APP_SHOWN", "MOE_IN_APP_CLICKED", "MOE_IN_APP_AUTO_DISMISS", "MOE_IN_APP_DISMISSED", "MOE_APP_RATED", "MOE_CARD_DELIVERED", "MOE_CARD_IMPRESSION", "MOE_CARD_CLICKED", "MOE_CARD_DISMISSED", "MOE_CARD_INBOX_CLICKED", "NOTIFICATION_OFFLINE_MOE", "DT_CAMPAIGN_SCHEDULED", "EVENT_ACTION_ACTIVITY_START", "MOE_APP_EXIT", "INSTALL", "UPDATE", "MOE_PERSONALIZATION_MESSAGE_SHOWN", "MOE_PERSONALIZATION_MESSAGE_CLICKED", "MOE_OFFERING_SHOWN", "MOE_OFFERING_CLICKED"});

    public static final Set<String> getEventNames() {
        return eventNames;
    }
}
