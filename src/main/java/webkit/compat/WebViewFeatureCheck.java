/*
 * Answers whether a named WebView feature is supported by delegating to WebViewFeatureInternal.
 */
package webkit.compat;

import webkit.internal.WebViewFeatureInternal;

public abstract class WebViewFeatureCheck {
	  public static boolean isFeatureSupported(String feature) {
	    return WebViewFeatureInternal.isSupported(feature);
	  }
	}
