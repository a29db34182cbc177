/*
 * Receives the events result that follows web-view consent. On a non-null list it starts the
 * contact import for the stored provider value; an error is only logged.
 */
package fc.admin.fcexpressadmin.activity;

import java.util.ArrayList;

import app.debug.AppLogger;
import models.EventList;
import requests.EventsRequest;

class EventsLoadHandler implements EventsRequest.EventsCallback {
    final WebViewCloseHandler handler;

    EventsLoadHandler(WebViewCloseHandler webViewCloseHandler) {
        this.handler = webViewCloseHandler;
    }

    @Override
    public void onEventsError(String message, int errorCode) {
        AppLogger.getInstance().e("CustomViewInvitesAndCredits", "Unable to Get Events");
    }

    @Override
    public void onEventsLoaded(EventList eventList) {
        if (eventList != null) {
            ArrayList events = new ArrayList();
            eventList.getEvents().size();
            // handler.provider is the import id that was given to showWebViewDialog.
            handler.credits.fetchContactList(handler.provider);
        }
    }
}
