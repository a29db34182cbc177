/*
 * Holds the arguments needed to build a web view for a Compose host. When called as a one-argument
 * function, it passes them, together with the supplied context, to
 * AffiliateCollectionDetailWebActivity.createWebViewForCompose.
 */
package fc.admin.fcexpressadmin.activity;

import webview.WebViewAction;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class AffiliateCollectionCallback implements Function1 {
    public final Context $context;
    public final AffiliateCollectionDetailWebActivity $this_run;
    public final AffiliateCollectionDetailWebActivity $this_with;
    public final boolean isPullToRefreshEnabledCompose;
    public final String $url;
    public final WebViewAction $webViewAction;

    public AffiliateCollectionCallback(Context context,
            AffiliateCollectionDetailWebActivity thisRun,
            AffiliateCollectionDetailWebActivity thisWith, boolean pullToRefreshEnabled,
            String url, WebViewAction webViewAction) {
        this.$context = context;
        this.$this_run = thisRun;
        this.$this_with = thisWith;
        this.isPullToRefreshEnabledCompose = pullToRefreshEnabled;
        this.$url = url;
        this.$webViewAction = webViewAction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Context, or the cast fails. The captured values are fixed at
        // construction and reused on every call, and the result is whatever
        // createWebViewForCompose returns.
        return AffiliateCollectionDetailWebActivity.createWebViewForCompose(this.$context, this.$this_run, this.$this_with,
                this.isPullToRefreshEnabledCompose, this.$url, this.$webViewAction, (Context) obj);
    }
}
