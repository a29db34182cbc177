package fc.admin.fcexpressadmin.activity;

import app.AppManager;
import app.config4.UserProfileManager;

import fc.admin.fcexpressadmin.utils.WebViewImpl;

/**
 * One collection of an affiliate ("key_request_url"), opened from the collection page: the same
 * web screen, with WebViewImpl set up for the detail page.
 */
public class AffiliateCollectionDetailWebActivity extends AffiliateCollectionWebActivity {

    @Override
    protected WebViewImpl createWebViewClient(String url) {
        return new WebViewImpl(this, this, url, false, AppManager.getInstance().getLastUpdateTime(),
                UserProfileManager.getInstance().getAuth() + "DATE");
    }
}
