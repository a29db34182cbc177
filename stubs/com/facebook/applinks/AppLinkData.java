// Stand-in for the Facebook SDK's AppLinkData: deferred links come from Facebook's servers, which are not reached here,
// so the handler is told there is none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class AppLinkData {
    private final Bundle arguments;

    private AppLinkData(Bundle arguments) {
        this.arguments = arguments;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Bundle getArgumentBundle() {
        return arguments;
    }

    public String getRef() {
        return arguments.getString("ref");
    }

    public Bundle getRefererData() {
        return arguments.getBundle("referer_data");
    }

    public Uri getTargetUri() {
        String target = arguments.getString("target_url");
        return target == null ? null : Uri.parse(target);
    }
}
