/*
 * Shows the gift certificate terms as a fixed HTML bulleted list in a WebView, under a toolbar
 * title taken from string resources. onCreate sets the layout first and then calls
 * loadTermsContent, which needs that layout in place to find the WebView.
 */
package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.webkit.WebView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

public class TermsNConditionsGiftCertificate extends BaseActivity {
    private WebView termsWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tncs_gift_certificate);
        loadTermsContent();
    }

    private void loadTermsContent() {
        setToolbarTitle(getResources().getString(R.string.terms_n_conditions_cap));
        String htmlContent1 = "";

        termsWebView = (WebView) findViewById(R.id.webView1);
        // The terms are hard-coded in this string rather than read from resources, so changing a
        // term means editing the HTML here.
        htmlContent1 = "<ul><li>Gift certificate value can be anything between Rs.500 and Rs.5000.</li>"
                + "<li>Delivered via email.</li>"
                + "<li>The Gift Certificate can be used against your purchase on store.example.</li>"
                + "<li>Customers must open a free account at store.example to redeem his or her gift certificate.</li>"
                + "<li>Every gift certificate has a unique code. To redeem the gift certificate, enter this code in your shopping cart. </li>"
                + "<li>Both a gift certificate and credit card may be used to pay for your order. If both are used, we will charge the gift card first and the remaining balance will be charged to your credit card. </li>"
                + "<li>Unused gift certificates may not be redeemed for cash.</li>"
                + "<li>Gift certificates are not replaceable if lost or stolen.</li>"
                + "<li>Gift certificates can be redeemed within a period of one year from the date of purchase.</li>"
                + "<li>Gift certificates may only be redeemed for orders shipped in India.</li>"
                + "<li>Gift Certificate cannot be purchased through Cheque/Cash on Delivery.</li>"
                + "<li>Gift certificates value can be redeemed in multiple purchases.</li>"
                + "</ul>";
        // Loaded as inline data with no base URL and UTF-8 encoding; with a null base Android uses
        // about:blank, so any relative link in the list would not resolve.
        termsWebView.loadDataWithBaseURL(null, htmlContent1, "text/html", "utf-8", null);
    }

    /**
     * This and the two callbacks below override base hooks with empty bodies, so close, refresh
     * and login-status events do nothing here.
     */
    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isLoginEvent, int isWhat) {

    }

}
