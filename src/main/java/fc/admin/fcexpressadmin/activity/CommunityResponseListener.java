package fc.admin.fcexpressadmin.activity;

import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;

/** A community page the checkout page asks for (communityAppUrl): the community router opens it. */
public class CommunityResponseListener implements CommunityAppUrlParser.Callback2 {

    private final CheckoutWebView activity;

    public CommunityResponseListener(CheckoutWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommunityNotificationModel model) {
        ActivityRedirectionUtils.resolveRedirectUrl(activity, model, "CheckoutWebView");
    }

    @Override
    public void onError(int errorCode) {
    }
}
