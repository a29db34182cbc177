/*
 * Listens to the consent web-view dialog. When it reports a false auth state, it closes the dialog
 * and requests events, and EventsLoadHandler turns the result into a contact import.
 */
package fc.admin.fcexpressadmin.activity;

import fc.admin.fcexpressadmin.utils.WebViewDialog;
import requests.EventsRequest;

class WebViewCloseHandler implements WebViewDialog.OnAuthListener {
    final CustomViewInvitesAndCredits credits;
    final String provider;

    WebViewCloseHandler(CustomViewInvitesAndCredits owner, String providerName) {
        this.credits = owner;
        this.provider = providerName;
    }

    @Override
    public void onAuthStateChanged(boolean isLoggedIn) {
        if (!isLoggedIn) {
            this.credits.webViewDialog.dismiss();
            new EventsRequest(this.credits.activity, this.provider, new EventsLoadHandler(this));
        }
    }
}
