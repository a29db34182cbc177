/*
 * Fetches the contacts of one import with a GET as soon as it is constructed, sending the auth
 * headers and no body. The reply's "contacts" array is wrapped in a ContactList and handed to the
 * callback, and network errors pass through with their message and code.
 */
package requests;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.ContactList;

/** The contacts of a finished import (by its id). */
public class ContactsImportTask implements RequestCallback {

    public interface ContactsImportCallback {
        void onFailure(String errMessage, int errorCode);

        void onSuccess(ContactList contactList);
    }

    private final ContactsImportCallback callback;

    public ContactsImportTask(Context context, String importId, ContactsImportCallback callback) {
        this.callback = callback;
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, ShoppingUrls.getInstance().getContactsImportUrl(importId), null, this,
                ApiHeaders.getAuthHeaders(), null, "ContactsImportTask");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // optJSONArray returns null when "contacts" is missing or is not an array, so ContactList
        // may be given null.
        callback.onSuccess(new ContactList(((JSONObject) object).optJSONArray("contacts")));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onFailure(errorMessage, errorCode);
    }
}
