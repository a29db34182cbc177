/*
 * Receives messages parsed from the cart web page and routes each one by page type to
 * CartActivity. Every success first stores the message on the activity, then matches the page
 * type, ignoring case, in a fixed order. Several branches wrap their work in small Runnable tasks
 * posted with runOnUiThread. Logging, flag updates, social login calls and redirects run on the
 * calling thread. Unmatched page types fall through to ActivityRedirectionUtils.
 */
package fc.admin.fcexpressadmin.activity;

import org.json.JSONObject;

import app.config4.CommonUtils;
import app.login.LoginPresenter;
import app.logging2.RequestHandler2;
import app.parser2.NotificationParser;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

class PaymentResultCallback implements NotificationParser.NotificationListener {
    final CartActivity cartActivity;
    /**
     * Handed on to CartActivity by HyperSdkTask together with the hypersdk action.
     */
    final JSONObject payload;

    PaymentResultCallback(CartActivity cartActivity, JSONObject payload) {
        this.cartActivity = cartActivity;
        this.payload = payload;
    }

    @Override
    public void onError(final int apiNumber) {
        // Parser failures reach the activity with a fixed message and the failing API number.
        cartActivity.onRequestFailure("Error While Parsing.", apiNumber);
    }

    // Dispatches a message from the cart web page by its page type.
    @Override
    public void onSuccess(PageTypeModel2 response) {
        // Stored before any branch runs, so the activity keeps the latest message even when a
        // branch does nothing, such as onBackPressed without the finish flag.
        CartActivity.setPageTypeModel(cartActivity, response);
        // Basic web events are checked first, so a page type that isBasicWebEvent accepts never
        // reaches a named branch below.
        if (CommonUtils.isBasicWebEvent(response.getPageTypeValue()))
            cartActivity.handleWebMessage(response);
        else if (response.getPageTypeValue().equalsIgnoreCase("transactionwithpaytm")
                || response.getPageTypeValue().equalsIgnoreCase("UPI")) {
            // The recorded payment method tells the two page types apart: transactionwithpaytm
            // gives paytm, and UPI gives paytm-upi.
            if (response.getPageTypeValue().equalsIgnoreCase("transactionwithpaytm")) {
                CartActivity.setPaymentMethod(cartActivity, "paytm");
            } else {
                CartActivity.setPaymentMethod(cartActivity, "paytm-upi");
            }
            cartActivity.runOnUiThread(new PaytmResultTask(this, response));
        } else if (response.getPageTypeValue().equalsIgnoreCase("GrayLogFromWebPage")) {
            // The two log calls differ only in the cookie argument: the activity's cookie JSON
            // when present, otherwise "{}".
            if (CartActivity.getCookieJson(cartActivity) != null) {
                RequestHandler2.getInstance().logWebViewError(
                        "CartActivity",
                        CartActivity.getRedirectTarget(cartActivity),
                        response.getGrayLogFromWebPage(),
                        "API Failure",
                        "API Failure",
                        "",
                        "",
                        "",
                        "",
                        CartActivity.getCookieJson(cartActivity).toString(),
                        "",
                        "",
                        CommonUtils.getLocalIpv4Address(),
                        CommonUtils.formatTimestamp(CartActivity.getPageStartTime(cartActivity)),
                        CommonUtils.getCurrentTimestamp(), "");
            } else {
                RequestHandler2.getInstance().logWebViewError(
                        "CartActivity",
                        CartActivity.getRedirectTarget(cartActivity),
                        response.getGrayLogFromWebPage(),
                        "API Failure",
                        "API Failure",
                        "",
                        "",
                        "",
                        "",
                        new JSONObject().toString(),
                        "",
                        "",
                        CommonUtils.getLocalIpv4Address(),
                        CommonUtils.formatTimestamp(CartActivity.getPageStartTime(cartActivity)),
                        CommonUtils.getCurrentTimestamp(), "");
            }
        } else if (response.getPageTypeValue().equalsIgnoreCase("logout")) {
            try {
                String redirectUrlAfterLogout = response.getRedirectUrlAfterLogin();
                cartActivity.runOnUiThread(new LogoutTask(this, response));
            } catch (final Exception e) {
            }
        } else if (response.getPageTypeValue().equalsIgnoreCase("loginby")) {
            // loginby marks the order placed before checking the source. A source other than
            // facebook or google changes nothing more, and only the facebook path sets
            // socialLoginRequest.
            CartActivity.setOrderPlaced(cartActivity, true);
            if (response.getSource().equalsIgnoreCase("facebook")) {
                CartActivity.setLoginType(cartActivity, LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK);
                cartActivity.socialLoginRequest = 1;
                cartActivity.onFacebookLoginClick(false);
            } else if (response.getSource().equalsIgnoreCase("google")) {
                CartActivity.setLoginType(cartActivity, LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE);
                cartActivity.onGoogleLoginClick(false);
            }
        } else if (response.getPageTypeValue().equalsIgnoreCase("registerby")) {
            // Uses the same source matching as loginby, but leaves the order-placed flag alone and
            // passes true where login passes false.
            if (response.getSource().equalsIgnoreCase("facebook")) {
                CartActivity.setLoginType(cartActivity, LoginPresenter.LoginFlow.APP_REG_FACEBOOK);
                cartActivity.onFacebookLoginClick(true);
            } else if (response.getSource().equalsIgnoreCase("google")) {
                CartActivity.setLoginType(cartActivity, LoginPresenter.LoginFlow.APP_REG_GOOGLE);
                cartActivity.onGoogleLoginClick(true);
            }
        } else if (response.getPageTypeValue().equalsIgnoreCase("loginsucess")) {
            // Login and registration success both mark the order placed and reload the current
            // page; their tasks differ only in the final loadPage flag.
            CartActivity.setOrderPlaced(cartActivity, true);
            cartActivity.runOnUiThread(new LoginSuccessTask(this));
        } else if (response.getPageTypeValue().equalsIgnoreCase("registersucess")) {
            CartActivity.setOrderPlaced(cartActivity, true);
            cartActivity.runOnUiThread(new RegisterSuccessTask(this));
        } else if (response.getPageTypeValue().equalsIgnoreCase("onBackPressed")) {
            // Only a true finish-window flag posts a task.
            if (response.isFinishWindow())
                cartActivity.runOnUiThread(new FinishWindowTask(this, response));
        } else if (response.getPageTypeValue().equalsIgnoreCase("MinkasuIntialisation")) {
            cartActivity.runOnUiThread(new MinkasuInitTask(this, response));
        } else if (response.getPageTypeValue().equalsIgnoreCase("hypersdk")) {
            try {
                cartActivity.runOnUiThread(new HyperSdkTask(this, response));
            } catch (Exception e) {
            }
        } else if (response.getPageTypeValue().equalsIgnoreCase("homepage")) {
            // A club member has the club flag cleared and is then sent home through the club
            // route; anyone else is redirected like an unmatched page type.
            if (CartActivity.isClubMember(cartActivity)) {
                CartActivity.setClubMember(cartActivity, false);
                BootHelper.gotoHomefromClub(cartActivity, false, true);
            } else {
                response.setFromRedirectionUtils(true);
                ActivityRedirectionUtils.redirectToPage(cartActivity, response, response.getCategoryID(), "CartActivity");
            }
        } else if (response.getPageTypeValue().equalsIgnoreCase("hanldlehypersdkbackpress")) {
            // The flag is true only when the value is exactly 1.
            CartActivity.setExpressFlag(cartActivity, response.getIsNeedToHandleHyperSdkBackPress() == 1);
        } else if (response.getPageTypeValue().equalsIgnoreCase("handleappdailog")) {
            cartActivity.runOnUiThread(new ProgressDialogTask(this, response));
        } else if (response.getPageTypeValue().equalsIgnoreCase("updateCookiee")) {
            cartActivity.runOnUiThread(new UpdateCookieTask(this, response));
        } else if (response.getPageTypeValue().equalsIgnoreCase("setAppUserAgent")) {
            cartActivity.runOnUiThread(new SetUserAgentTask(this));
        } else {
            // Any page type not matched above is marked as coming from redirection utilities and
            // redirected by its category id.
            response.setFromRedirectionUtils(true);
            ActivityRedirectionUtils.redirectToPage(cartActivity, response, response.getCategoryID(), "CartActivity");
        }

    }
}
