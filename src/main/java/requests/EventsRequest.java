/*
 * Fetches the events of one import with a GET as soon as it is constructed, sending the auth
 * headers. The reply's "events" array is wrapped in an EventList for the callback, and errors pass
 * through with their message and code.
 */
package requests;

import android.content.Context;

import com.android.volley.Request;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.EventList;

/** The events of a contact import (by its id), once the user has left the consent page. */
public class EventsRequest implements RequestCallback {

    public interface EventsCallback {
        void onEventsError(String message, int errorCode);

        void onEventsLoaded(EventList eventList);
    }

    private final EventsCallback callback;

    public EventsRequest(Context context, String importId, EventsCallback callback) {
        this.callback = callback;
        // The URL is the one ContactsImportTask uses, with "&events=1" appended; the '&' relies on
        // getContactsImportUrl already returning a query part.
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, ShoppingUrls.getInstance().getContactsImportUrl(importId) + "&events=1", null, this,
                ApiHeaders.getAuthHeaders(), null, "EventsRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // optJSONArray gives null when "events" is missing, so EventList may receive null.
        callback.onEventsLoaded(new EventList(((org.json.JSONObject) object).optJSONArray("events")));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onEventsError(errorMessage, errorCode);
    }
}
