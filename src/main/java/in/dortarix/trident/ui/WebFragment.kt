package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.dortarix.trident.databinding.WebLayoutBinding
import org.json.JSONObject

/**
 * Challenge screen that renders the challenge HTML in a WebView.
 */
class WebFragment : Fragment() {

    private val logTag = "WebChallengeFragment"

    private lateinit var binding: WebLayoutBinding
    private lateinit var browser: WebView

    private val viewModel: ChallengeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebLayoutBinding.inflate(inflater, container, false)
        browser = binding.webview

        // Fetch the issuer HTML payload from view model and load it into the WebView
        viewModel.htmlContent.observe(viewLifecycleOwner) { html ->
            if (!html.isNullOrBlank()) {
                Logger.d(logTag, "Loading issuer HTML payload into WebView")
                // Passing null as the base URL loads the markup as about:blank, with no page
                // history entry.
                browser.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            } else {
                Logger.e(logTag, "Issuer HTML payload was blank or null")
            }
        }
        return binding.root
    }

    override fun onPause() {
        // Marks the pause in the shared view model; nothing in this class ever clears it.
        viewModel.wasPaused.value = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from lastHtml, not htmlContent, and only when the shared flag is true; a blank
        // or null value is skipped silently.
        if (viewModel.reloadHtmlOnResume.value == true) {
            val html = viewModel.lastHtml.value
            if (!html.isNullOrBlank()) {
                viewModel.analytics.logEvent("user", "info", "html_refresh_ui", JSONObject().put("value",
                    true))
                browser.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }
        // Cleared on every resume, whether or not the page was reloaded.
        viewModel.isInBackground.value = false
    }
}
