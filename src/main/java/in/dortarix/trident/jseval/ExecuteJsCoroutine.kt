/*
 * Runs a script in the bridge's WebView by loading a javascript: URL.
 */
package `in`.dortarix.trident.jseval

internal class ExecuteJsCoroutine(private val bridge: JsBridge, private val script: String) {
    fun execute() {
        bridge.webView.loadUrl("javascript: $script")
    }
}
