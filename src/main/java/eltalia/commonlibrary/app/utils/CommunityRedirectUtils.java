package eltalia.commonlibrary.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.parser2.CommunityNotificationModel;

/**
 * Opens the community page a notification points to: the page's link, as the app's resolver
 * builds it (ActivityRedirectionUtils.resolveRedirectUrl), opens in this app.
 */
public class CommunityRedirectUtils {

    public static void redirect(Context context, CommunityNotificationModel model, String bannerClickMode) {
        String url = ActivityRedirectionUtils.resolveRedirectUrl(context, model, bannerClickMode);
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
