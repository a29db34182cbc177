// Stand-in for Firebase Dynamic Links: a long dynamic link carries its deep link in its "link" parameter, which is read here; a short link takes Google's server to resolve, which isn't reachable, so it yields data with no link.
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
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri link) {
        String deepLink = link == null || link.isOpaque() ? null : link.getQueryParameter("link");
        return Tasks.forResult(new PendingDynamicLinkData(deepLink == null || deepLink.isEmpty() ? null : Uri.parse(deepLink)));
    }
}
