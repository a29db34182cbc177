/*
 * WebViewClient that stops the WebView from following navigations the page starts: both
 * shouldOverrideUrlLoading overloads return true, one for older APIs and one for API 24 and up,
 * and page-start events do nothing.
 */
package eltalia.commonlibrary.app.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SyncUtils$LoginSyncWebViewClient extends WebViewClient {
   private SyncUtils$LoginSyncWebViewClient.SyncLoadedListener mIonWebViewLoaded;

   public SyncUtils$LoginSyncWebViewClient(SyncUtils$LoginSyncWebViewClient.SyncLoadedListener argCrossDomainLoadedListener) {
   }

   @SuppressWarnings("deprecation")
   @Override
   public boolean shouldOverrideUrlLoading(WebView webView, String url)
   {
      return true;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      throw null;
   }

   @TargetApi(android.os.Build.VERSION_CODES.N)
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return true;
   }

   @Override
   public void onPageStarted(WebView webView, String url, Bitmap favicon) {}


   public interface SyncLoadedListener{

   }
}
