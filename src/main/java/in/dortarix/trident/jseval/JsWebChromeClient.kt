package `in`.dortarix.trident.jseval

import android.webkit.WebChromeClient

/** The hidden OTP script WebView's chrome client: the page gets no dialogs or windows of its own. */
internal class JsWebChromeClient : WebChromeClient()
