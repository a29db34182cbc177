/*
 * Hosts a full-screen web view that opens a URL passed in the launch intent, with back, reload and
 * close controls and a progress bar driven by page load progress. onCreate reads the intent and
 * registers for SMS one-time codes. It then builds the views, configures the web view and loads
 * the URL, but only when the network is connected. Page load callbacks time each load against a
 * configured threshold and track the screen name. They also pass analytics events sent by the page
 * to several trackers. A received SMS code is handed to the page by calling its appVerifyOtp
 * JavaScript function, and the back control steps back through web history before finishing.
 */
package eltalia.parenting.app.inappbrowser;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fc.otpverify.OtpVerifier;
import com.fc.otpverify.SMSReceiver;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CommonWebView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;

import app.config4.AppConfig;
import app.logging2.RequestHandler2;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;

import app.resources2.ColorResources;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.json.JSONObject;

public class InAppBrowserActivity extends BaseCommunityActivity implements View.OnClickListener, SMSReceiver.SmsCallback {

  private final String logTag = "InAppBrowserActivity";
  String referrerQuery;
  private IconFontFace backArrow;
  private IconFontFace reloadIcon;
  private RobotoTextView closeText;
  private ProgressBar progressBar;
  boolean fromNotification;
  private CommonWebView webView;

  /**
   * -1 means not stamped; each page start stamps the start time and resets the end time to -1.
   */
  private long pageStartTime = -1, pageEndTime = -1;

  /**
   * Starts as the intent URL and is replaced with each finished page's URL, so reload and page
   * analytics use the latest page.
   */
  private String externalUrl = "";

  private String pageType = "";

  private boolean hasError = false;

  /**
   * Stays as the intent URL and is attached to every console log as context.
   */
  private String trackedUrl = "";

  /**
   * Fixed to the intent URL; updateBackArrow compares the web view's original URL against it.
   */
  private String currentUrl = "";

  private Boolean isActive = true;

  @Override
  protected void onCreate(Bundle p_savedInstanceState) {

    super.onCreate(p_savedInstanceState);
    setContentView(LayoutIds.activity_in_app_browser);

    // Only API 26 exactly gets an unspecified orientation; every other version is locked to
    // portrait.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    } else {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }
    try {
      // A registration failure is printed, and the screen still builds and loads.
      OtpVerifier.getInstance().register(new WeakReference<>(this), this);
    } catch (Exception e) {
      e.printStackTrace();
    }

    hideActionbar();
    hideBottomButton();
    hideBottomToolBar();
    hideSwitchCommunity();
    hideNestedScroll();

    // Must run before initViews, because loadContent in initViews reads externalUrl.
    readIntent(getIntent());

    initViews();
  }

  private void readIntent(Intent p_intent) {

    // getExtras() must not be null; missing keys default to an empty string.
    pageType = p_intent.getExtras().getString("pageType", "");
    fromNotification = p_intent.getBooleanExtra("from_notification", false);
    externalUrl = p_intent.getExtras().getString("external_url", "");
    trackedUrl = externalUrl;
    currentUrl = externalUrl;

    referrerQuery = "ref=event_ended_rd";
    try {
      AnalyticsEvents2.sendInAppLinkOpen(this, externalUrl, pageType);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initViews() {
    backArrow = findViewById(ViewIds.ivBackArrow);
    reloadIcon = findViewById(ViewIds.ivReload);
    closeText = findViewById(ViewIds.tvClose);

    backArrow.setIncludeFontPadding(false);
    reloadIcon.setIncludeFontPadding(false);

    progressBar = findViewById(ViewIds.progressBar);
    // A max of 100 matches the 0 to 100 range that onProgressChanged reports; the bar starts at 1
    // until the first update.
    progressBar.setMax(100);
    progressBar.setProgress(1);
    try {
      progressBar.setVisibility(View.VISIBLE);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    reloadIcon.setOnClickListener(this);
    backArrow.setOnClickListener(this);
    closeText.setOnClickListener(this);

    // The web view has to be found and configured here before loadContent uses it.
    setupWebView();
    loadContent();
  }

  private void loadContent() {

    // When offline, nothing loads and the base activity shows its refresh screen; its refresh
    // click calls back into loadContent.
    if (AppUtils.isNetworkConnected(mActivity)) {
      webView.loadUrl(externalUrl);
      webView.setVisibility(View.VISIBLE);
    } else {
      ((BaseCommunityActivity) mActivity).showRefreshScreen();
    }
  }

  // Hands every link over to an external app.
  public class LoginSyncWebViewClient extends WebViewClient {

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Returning true stops the web view from loading the URL itself; ACTION_VIEW lets the system
      // choose the app.
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
      startActivity(intent);
      return true;
    }

    /**
     * Devices before N call this older overload, which does the same thing.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      startActivity(intent);
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

      progressBar.setVisibility(View.GONE);
      if (!AppUtils.isNetworkConnected(mActivity)) {
        showRefreshScreen();
      } else {
        loadContent();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  private void setupWebView() {

    webView = findViewById(ViewIds.webViewBrowser);
    webView.getSettings().setJavaScriptEnabled(true);

    webView.setCustomSettings("InAppBrowserActivity", this, true, new CommonWebView.WebViewCallback() {

      @Override
      public void onLoginSuccess(PageTypeModel2 p_pageTypeModel) {

      }

      @Override
      public void onPageLoadStarted(WebView p_webView, String p_url, Bitmap p_bitmap) {

        // Runs on every page start, so the arrow's colour and click handling follow each
        // navigation.
        updateBackArrow(p_url);
        pageStartTime = Calendar.getInstance().getTimeInMillis();
        pageEndTime = -1;
      }

      @Override
      public void onPageLoadFinished(WebView p_webView, String p_url) {

        AnalyticsUtils.trackScreenName(p_url);

        externalUrl = p_url;
        pageEndTime = Calendar.getInstance().getTimeInMillis();

        // Example: a start at 10,000 ms and a finish at 13,500 ms give 3,500; with a threshold of
        // 3,000 the load is logged as a failure with "3500" as its text. Before any start
        // callback, pageStartTime is -1, so the difference is the end time plus one.
        long timeDiff = pageEndTime - pageStartTime;
        long thresholdTimeVal = AppConfig.getInstance().getGrayLogWebThresholdVal();

        if (timeDiff > thresholdTimeVal) {

          RequestHandler2.getInstance().logRequestFailure(logTag, p_url, "", "WebView Failure", timeDiff + "");
        }
      }

      @Override
      public void onPageError(WebView p_webView, int i, String s, String s1) {

      }

      @Override
      public void showProgress() {

        progressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void hideProgress() {

        progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onDataUpdate(PageTypeModel2 p_pageTypeModel) {

        // Only the "appGaEvent" page type is handled, compared without regard to case.
        if (p_pageTypeModel.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
          try {
            if (p_pageTypeModel.getGaEvent().contains("_")) {
              // "a_b_c_d_e" sends a, b, c and d and drops e; "a_b" sends a and b with two empty
              // strings. "a_" splits into one part, so parts[1] throws and the catch skips every
              // tracker call below.
              String[] parts = p_pageTypeModel.getGaEvent().split("_");
              if (parts.length > 3) {
                AnalyticsUtils.sendEvent(parts[0], parts[1], parts[2], parts[3], externalUrl);
              } else if (parts.length > 2) {
                AnalyticsUtils.sendEvent(parts[0], parts[1], parts[2], "", externalUrl);
              } else {
                AnalyticsUtils.sendEvent(parts[0], parts[1], "", "", externalUrl);
              }
            }

            // Both of the next two calls receive both event objects. The first runs when the first
            // object exists and the second when the other exists, so both can fire for one update.
            if (p_pageTypeModel.getjObjWebEngageEvent() != null) {
              AnalyticsEvents2.trackEvent(InAppBrowserActivity.this, p_pageTypeModel.getjObjWebEngageEvent(), p_pageTypeModel.getjObjJarvisEvent());
            }

            if (p_pageTypeModel.getjObjJarvisEvent() != null) {
              AnalyticsEvents2.trackWebViewEvent(InAppBrowserActivity.this, p_pageTypeModel.getjObjWebEngageEvent(), p_pageTypeModel.getjObjJarvisEvent());
            }

            if (p_pageTypeModel.getjObjMoEngageEvent() != null) {
              MoengageTracker.trackEventFromJson(InAppBrowserActivity.this, p_pageTypeModel.getjObjMoEngageEvent(), logTag);
            }

            if (p_pageTypeModel.getjObjAppsflyerevent() != null) {

              AppsFlyerTracker.logWebEvent(p_pageTypeModel.getjObjAppsflyerevent());

            }

          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }

      @Override
      public void onAppDialogShown() {
        progressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onRedirectUrl(String url) {

      }
    });

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onConsoleMessage(ConsoleMessage p_consoleMessage) {

        // Each console message is logged with the intent URL, the current web view URL and the
        // login cookie JSON. If logging fails, the error is printed and the message still reaches
        // the default handler.
        if (p_consoleMessage != null) {

          try {

            RequestHandler2.getInstance()
                .logConsoleMessage(p_consoleMessage, logTag, trackedUrl, "", "Console WV community", LoginSyncUtils.getCookieJson().toString(),
                    webView.getUrl(), "", "");
          } catch (Exception p_ex) {
            p_ex.printStackTrace();
          }
        }
        return super.onConsoleMessage(p_consoleMessage);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {

        progressBar.setProgress(newProgress);
      }
    });
  }

  @Override
  public void onBackPressed() {

    try {
      AnalyticsEvents2.sendInAppBrowserAction(this, "back arrow click");
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (webView != null) {

      // Steps back through the web history first and finishes only when there is nothing left to
      // go back to.
      if (this.webView.canGoBack()) {
        webView.goBack();
      } else {
        finish();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View p_view) {

    if (p_view.getId() == ViewIds.ivBackArrow) {
      onBackPressed();
    } else if (p_view.getId() == ViewIds.ivReload) {
      try {
        AnalyticsEvents2.sendInAppBrowserAction(this, "reload button click");
      } catch (Exception e) {
        e.printStackTrace();
      }
      loadContent();

    } else if (p_view.getId() == ViewIds.tvClose) {
      try {
        AnalyticsEvents2.sendInAppBrowserAction(this, "close button click");
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Calls the superclass directly, so close skips the web-history step and the back-click
      // analytics in the override.
      super.onBackPressed();
    }
  }

  @Override
  public void onRefreshClick() {

    loadContent();
  }

  @Override
  public void onUserLoginStatusChange(boolean isLoggedIn, boolean isLoginStatusChanged, int syncStatus) {
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onFailure(Exception e) {
  }

  @Override
  public void onTimeout() {
  }

  @Override
  public void onStarted() {
  }

  @Override
  public void onSmsReceived(String otp) {

    try {
      // JSONObject.quote wraps the code in double quotes and escapes it, so 1234 becomes
      // appVerifyOtp("1234").
      webView.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(otp) + ")");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateBackArrow(String url) {

    // On the page whose original URL matches the intent URL (ignoring case), the arrow gets one
    // colour and loses its click listener. On any other page it gets the other colour, and a click
    // goes back.
    if (currentUrl != null && currentUrl.length() > 0 && currentUrl.equalsIgnoreCase(webView.getOriginalUrl())) {
      backArrow.setTextColor(getResources().getColor(ColorResources.in_app_browser_back_arrow));
      backArrow.setOnClickListener(null);
    } else {
      backArrow.setTextColor(getResources().getColor(ColorResources.app_browser_internal_back_arrow));
      backArrow.setOnClickListener(this);
    }
  }
}
