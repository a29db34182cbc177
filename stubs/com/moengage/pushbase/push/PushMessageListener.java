// Stand-in for the MoEngage SDK's PushMessageListener: the hooks an app overrides to see and shape MoEngage pushes.
// The SDK's own defaults: a push is shown, a click is left to the SDK, and the other hooks add nothing.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.push3.PushMessage;

public class PushMessageListener {
    /** A MoEngage push has arrived (MoEFireBaseHelper hands it over). */
    public void x(Context context, Bundle payload) {
    }

    /** Whether the push is to be shown. */
    public boolean t(Context context, Bundle payload) {
        return true;
    }

    public void m(NotificationCompat.Builder builder, Context context, PushMessage message) {
    }

    public void k(Notification notification, Context context, Bundle payload) {
    }

    public void B(Context context, Bundle payload) {
    }

    /** The user tapped the push; false leaves the navigation to the SDK. */
    public boolean z(Activity activity, Bundle payload) {
        return false;
    }

    /** A custom action of the push, as its text. */
    public void r(Context context, String action) {
    }
}
