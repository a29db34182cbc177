// Stand-in for Firebase Dynamic Links: resolving a link takes Google's server, which isn't reachable, so each lookup yields data with no link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(new PendingDynamicLinkData(null));
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri link) {
        return Tasks.forResult(new PendingDynamicLinkData(null));
    }
}
