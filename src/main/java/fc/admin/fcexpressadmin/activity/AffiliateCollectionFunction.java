/*
 * Holds six values given at construction and, when invoked as a one-argument Kotlin function,
 * passes them together with the argument to AffiliateCollectionWebActivity.createWebView and
 * returns whatever that call returns.
 */
package fc.admin.fcexpressadmin.activity;

import ui.WebViewParams;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class AffiliateCollectionFunction implements Function1 {
    public final Context context;
    public final AffiliateCollectionWebActivity activity;
    public final AffiliateCollectionWebActivity hostActivity;
    public final boolean isEnabled;
    public final String url;
    public final WebViewParams params;

    public AffiliateCollectionFunction(Context context, AffiliateCollectionWebActivity activity, AffiliateCollectionWebActivity hostActivity, boolean isEnabled, String url, WebViewParams params) {
        this.context = context;
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.isEnabled = isEnabled;
        this.url = url;
        this.params = params;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to Context, so invoking with any other type throws
        // ClassCastException, while a null argument passes through the cast unchanged.
        return AffiliateCollectionWebActivity.createWebView(context, activity, hostActivity, isEnabled, url, params, (Context) p1);
    }
}
