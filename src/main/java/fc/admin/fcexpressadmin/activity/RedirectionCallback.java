/*
 * No-op redirection listener that openRedirection passes to RedirectionUtils; it keeps the
 * activity reference, but every callback does nothing.
 */
package fc.admin.fcexpressadmin.activity;

import eltalia.commonlibrary.app.utils.RedirectionUtils;

class RedirectionCallback implements RedirectionUtils.RedirectionListener {
    private final ActivityCatLandingWebview activity;

    RedirectionCallback(ActivityCatLandingWebview activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onLoadError() {
    }

}
