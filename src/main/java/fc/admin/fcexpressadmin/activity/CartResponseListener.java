package fc.admin.fcexpressadmin.activity;

import app.parser2.NotificationParser;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

/** A shopping page the checkout page asks for (its bridge's page type): the router opens it. */
public class CartResponseListener implements NotificationParser.NotificationListener {

    private final CheckoutWebView activity;

    public CartResponseListener(CheckoutWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PageTypeModel2 model) {
        ActivityRedirectionUtils.redirectToPage(activity, model, model.getCategoryID(), "CheckoutWebView");
    }

    @Override
    public void onError(int error) {
    }
}
