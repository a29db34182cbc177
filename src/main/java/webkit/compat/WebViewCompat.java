/*
 * Static entry points for WebView features such as web message listeners, safe browsing and
 * multi-process status. Each checks support via WebViewFeatureInternal and otherwise throws its
 * unsupported-operation exception. Per-WebView calls go through getProviderAdapter, which wraps a
 * provider from the glue factory and, when the provider cache feature is supported and enabled,
 * reuses one adapter per WebView. getCurrentWebViewPackage uses the public API from SDK 26 on and
 * reflection before that.
 */
package webkit.compat;

import webkit.internal.ApiHelperForO;
import webkit.internal.WebViewFeatureInternal;
import webkit.internal.WebViewGlueCommunicator;
import webkit.internal.WebViewProviderAdapter;
import webkit.internal.WebViewProviderFactory;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {
	
	private static final Uri allOriginsUri = Uri.parse("*");

	 private static final Uri emptyUri = Uri.parse("");

	private static boolean providerCacheEnabled = true;

	/**
	 * Weak keys let a WebView's cached adapter be dropped once the WebView is no longer strongly
	 * reachable elsewhere.
	 */
	private static final WeakHashMap providerCache = new WeakHashMap();
	
	public interface WebMessageListener {
	    void onPostMessage(
	        WebView view,
	        WebMessageCompat message,
	        Uri sourceOrigin,
	        boolean isMainFrame,
	        JavaScriptReplyProxy replyProxy);
	  }
	
	public static void addWebMessageListener(
		      WebView webview,
		      String jsObjectName,
		      Set<String> allowedOriginRules,
		      WebMessageListener listener) {
		    if (WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
		      // Origin rules are copied into an array here, so a null set throws
		      // NullPointerException.
		      getProviderAdapter(webview).addWebMessageListener(
		          jsObjectName, allowedOriginRules.toArray(new String[0]), listener);
		    } else {
		      throw WebViewFeatureInternal.getUnsupportedOperationException();
		    }
		  }
	
	private static WebViewProviderBoundaryInterface createProvider(WebView webView) {
	    return getFactory().createWebView(webView);
	  }
	
	public static PackageInfo getCurrentWebViewPackage() {
	    if (Build.VERSION.SDK_INT >= 26) {
	      return ApiHelperForO.getCurrentWebViewPackage();
	    } else {
	      try {
	        return getLoadedPackageInfoReflective();
	      } catch (ClassNotFoundException | IllegalAccessException
	          | InvocationTargetException | NoSuchMethodException e) {
	        // Trying to obtain the loaded package via reflection may not be possible on all devices,
	        // if it fails, return null.
	        return null;
	      }
	    }
	  }
	
	private static WebViewProviderFactory getFactory() {
	    return WebViewGlueCommunicator.getFactory();
	  }
	
	private static PackageInfo getLoadedPackageInfoReflective()
	      throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
	          InvocationTargetException {
	    @SuppressLint("PrivateApi")
	    Class webViewFactory = Class.forName("android.webkit.WebViewFactory");
	    Method method = webViewFactory.getMethod("getLoadedPackageInfo");
	    // A null receiver invokes the method as a static one; the result is cast to PackageInfo.
	    return (PackageInfo) method.invoke(null);
	  }
	
	private static WebViewProviderAdapter getProviderAdapter(WebView webview) {
	    if (WebViewFeatureInternal.PROVIDER_CACHE.isSupportedByWebView() && providerCacheEnabled) {
	      WeakHashMap localCache = providerCache;
	      // A miss creates the provider once and stores its adapter for later calls on the same
	      // WebView.
	      WebViewProviderAdapter adapter = (WebViewProviderAdapter) localCache.get(webview);
	      if (adapter == null) {
	        adapter = new WebViewProviderAdapter(createProvider(webview));
	        localCache.put(webview, adapter);
	      }
	      return adapter;
	    } else {
	      // Without the cache every call builds a fresh provider and adapter.
	      return new WebViewProviderAdapter(createProvider(webview));
	    }
	  }
	
	public static boolean isMultiProcessEnabled2() {
	    if (WebViewFeatureInternal.MULTI_PROCESS.isSupportedByWebView()) {
	      // The value comes from the factory's statics, not from any one WebView.
	      return getFactory().getStatics().isMultiProcessEnabled();
	    } else {
	      throw WebViewFeatureInternal.getUnsupportedOperationException();
	    }
	  }
	
	public static void removeWebMessageListener(
		      WebView webview, String jsObjectName) {
		    // Removal goes through the same adapter lookup as adding.
		    if (WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
		      getProviderAdapter(webview).removeWebMessageListener(jsObjectName);
		    } else {
		      throw WebViewFeatureInternal.getUnsupportedOperationException();
		    }
		  }
	
	public static void setSafeBrowsingEnabled(WebView view, boolean enabled) {
	    if (WebViewFeatureInternal.SAFE_BROWSING.isSupportedByWebView()) {
	      getProviderAdapter(view).setSafeBrowsingEnabled(enabled);
	    } else {
	      throw WebViewFeatureInternal.getUnsupportedOperationException();
	    }
	  }
}
