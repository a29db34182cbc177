/*
 * Hosts a hidden WebView with JavaScript on, exposing a JsInterface instance to page scripts as
 * TBridge. Scripts are loaded with execute, then callGetOtp builds a window.getOtp call from
 * Kotlin values, evaluates it on the main thread and hands the result string to the parser.
 */
package `in`.dortarix.trident.jseval

import android.content.Context
import android.webkit.WebView
import `in`.dortarix.trident.ui.OtpResponseParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JsBridge(context: Context) {
    val webView: WebView = WebView(context)

    init {
        webView.setWillNotDraw(true)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = JsWebChromeClient()
        webView.addJavascriptInterface(JsInterface(), "TBridge")
    }

    /** Loads the page script (the one that defines window.getOtp) into the hidden WebView. */
    fun execute(script: String) = ExecuteJsCoroutine(this, script).execute()

    /**
     * @param args Function arguments, to be passed to the JS function.
     *
     * @param callback Invoked with the result.
     */
    fun callGetOtp(args: Array<Any>, callback: OtpResponseParser) {
        // Strings are quoted, with backslashes, quotes and newlines escaped, and other values use
        // toString, joined by ", "; e.g. args (x"y, 3) give window.getOtp("x\"y", 3).
        val argsAsString = { a: Array<out Any> ->
            StringBuilder().apply {
                for (arg in a) {
                    if (isNotEmpty()) {
                        append(", ")
                    }
                    append(
                        when (arg) {
                            is String -> String.format("\"%s\"", arg.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n"))
                            else -> try {
                                arg.toString()
                            } catch (ignored: NumberFormatException) {
                                ""
                            }
                        }
                    )
                }
            }
        }(args)
        val script = "window.getOtp($argsAsString)"

        // WebView calls must run on the main thread, hence the Main dispatcher; evaluateJavascript
        // hands the callback the result JSON-encoded.
        CoroutineScope(Dispatchers.Main).launch {
            webView.evaluateJavascript(script) {
                callback(it)
            }
        }
    }
}
