/*
 * Applies dark-mode settings to a WebSettings object, choosing between the framework API and the
 * WebView's own settings adapter by what the running WebView supports. Each setter throws the
 * exception from getUnsupportedOperationException when neither route is available.
 */
package webkit.compat;

import webkit.internal.WebViewFeatureInternal;
import webkit.internal.WebSettingsNoOpAdapter;
import webkit.internal.ApiHelperForQ;
import webkit.internal.WebViewGlueCommunicator;
import webkit.internal.WebSettingsAdapter;

import android.os.Build;
import android.webkit.WebSettings;

public abstract class WebSettingsCompat {
    
  private static WebSettingsAdapter getSettingsAdapter(WebSettings settings) {
    try {
      return WebViewGlueCommunicator.getCompatConverter().convertSettings(settings);
    } catch (ClassCastException e) {
      // On SDK 30 a wrapped WebSettings cannot be converted, so a no-op adapter is returned and
      // the setters silently do nothing rather than fail; any other cast failure is rethrown.
      if (Build.VERSION.SDK_INT == 30 &&
          "android.webkit.WebSettingsWrapper".equals(settings.getClass().getCanonicalName())) {
        return new WebSettingsNoOpAdapter();
      }
      throw e;
    }
  }
  
  public static void setForceDark(WebSettings settings,
      int forceDarkMode){
    // For force dark the framework call is tried before the WebView adapter.
    if (WebViewFeatureInternal.FORCE_DARK.isSupportedByFramework()) {
      ApiHelperForQ.setForceDark(settings, forceDarkMode);
    } else if (WebViewFeatureInternal.FORCE_DARK.isSupportedByWebView()) {
      getSettingsAdapter(settings).setForceDark(forceDarkMode);
    } else {
      throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
  }
  
  public static void setForceDarkStrategy(WebSettings settings,
      int forceDarkBehavior){
    if (WebViewFeatureInternal.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
      getSettingsAdapter(settings).setForceDarkStrategy(forceDarkBehavior);
    } else {
      throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
  }
  
  public static void setAlgorithmicDarkeningAllowed(WebSettings settings,
      boolean allow){
    if (WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
      getSettingsAdapter(settings).setAlgorithmicDarkeningAllowed(allow);
    } else {
      throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
  }
}
