package `in`.dortarix.trident.ui

/**
 * Loads the received HTML into the browser and attaches the challenge web view client.
 */
internal class HtmlContentLoader(
    private val webFragment: WebFragment
) : (String?) -> Unit {
    override fun invoke(html: String?) {
        // Null HTML does nothing. Each non-null value reloads the browser and installs a new
        // ChallengeWebViewClient.
        html?.let {
            webFragment.browser.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "utf-8",
                null
            )
            webFragment.browser.webViewClient = ChallengeWebViewClient(webFragment)
        }
    }
}
