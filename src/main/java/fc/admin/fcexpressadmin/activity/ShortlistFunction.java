package fc.admin.fcexpressadmin.activity;

import ui.WebViewParams;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1 that holds the arguments for ShortlistWebActivity.createWebView. invoke's
 * argument must be a Context, or the cast throws.
 */
public final class ShortlistFunction implements Function1 {
    public final Context context;
    public final ShortlistWebActivity activity;
    public final ShortlistWebActivity hostActivity;
    public final boolean isEnabled;
    public final String url;
    public final WebViewParams params;

    public ShortlistFunction(Context context, ShortlistWebActivity activity, ShortlistWebActivity hostActivity, boolean isEnabled, String url, WebViewParams params) {
        this.context = context;
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.isEnabled = isEnabled;
        this.url = url;
        this.params = params;
    }

    @Override
    public final Object invoke(Object p1) {
        return ShortlistWebActivity.createWebView(context, activity, hostActivity, isEnabled, url, params, (Context) p1);
    }
}
