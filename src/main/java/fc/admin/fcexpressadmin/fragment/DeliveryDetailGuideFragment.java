/*
 * Shows delivery help either as a web page or as HTML text, chosen by the fragment's arguments.
 * When SHOW_WEBVIEW is 1, onCreateView enables JavaScript in the WebView and loads the return
 * policy URL from ShoppingUrls, but only if the network is connected at that moment. A progress
 * bar is tied to page start and finish, special URL schemes go to CommonWebView, and HTTP errors
 * and console messages are logged through RequestHandler2 along with the url field. For any other
 * value, the web view and progress bar are hidden and DATA is shown as HTML text.
 */
package fc.admin.fcexpressadmin.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.view.CommonWebView;

import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class DeliveryDetailGuideFragment extends Fragment {

    private WebView webView;
    private TextView messageView;
    private ProgressBar progressBar;

    /**
     * Stays "" unless a page was loaded in onCreateView; it is passed to the error and console
     * logs as context.
     */
    private String url = "";

    public DeliveryDetailGuideFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Needs an arguments bundle; a fragment created without one fails here.
        final String data = getArguments().getString("DATA");
        final int typ = getArguments().getInt("SHOW_WEBVIEW");
        getArguments().getInt("PAGE_NO");

        View view = inflater.inflate(R.layout.fragment_size_help_guide, container, false);
        webView = (WebView) view.findViewById(R.id.webview_return_info);

        messageView = (TextView) view.findViewById(R.id.txt_msg);
        progressBar = (ProgressBar) view.findViewById(R.id.pbar_syncing_2);

        // Only the value 1 shows the web view. A missing SHOW_WEBVIEW reads as 0 and falls through
        // to the text branch.
        if (typ == 1) {
            messageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            AppUtils.setWebViewUserAgent(webView);
            // Without a connection nothing is loaded, so the web view stays visible but empty.
            if (AppUtils.isNetworkConnected(getActivity())) {
                webView.loadUrl(ShoppingUrls.getInstance().getReturnPolicyUrl());
                url = ShoppingUrls.getInstance().getReturnPolicyUrl();
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return CommonWebView.handleSpecialUrlScheme(getActivity(),view,url);
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return CommonWebView.handleSpecialUrlScheme(getActivity(),view,request.getUrl().toString());
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    try {
                        // The logging runs inside try so that a failure while building the cookie
                        // JSON cannot stop the super call.
                        RequestHandler2.getInstance().logWebResourceResponse(request, errorResponse, "DeliveryDetailGuideFragment", LoginSyncUtils.getCookieJson().toString(), url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    super.onReceivedHttpError(view, request, errorResponse);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if (consoleMessage != null) {
                        try {
                            // The logs carry both the URL requested at creation and the WebView's
                            // current URL, which differ after navigation.
                            RequestHandler2.getInstance().logConsoleMessage(consoleMessage, "DeliveryDetailGuideFragment", url, "", "Console WV delivery detail guide", "", webView.getUrl(), "", "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(AppUtils.fromHtml(data));
        }


        return view;
    }


}
