/*
 * Shows the challenge HTML from the ChallengeViewModel in a WebView. onCreateView inflates the
 * binding and observes acsHtml with the view lifecycle, passing each value to a loader bound to
 * this fragment. onPause sets the view model's _loading value to true. onResume logs a refresh
 * event and reloads acsHtmlRefresh when loading is true and that HTML is non-blank, and it always
 * sets _visible to false.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import `in`.dortarix.trident.databinding.WebLayoutBinding
import org.json.JSONObject

/**
 * Challenge screen that renders the challenge HTML in a WebView.
 */
class WebFragment : Fragment() {

    val logTag = "WebChallengeFragment"

    private lateinit var binding: WebLayoutBinding
    internal lateinit var browser: WebView

    val viewModel: ChallengeViewModel by ViewModelLazy(ChallengeViewModel::class, FragmentViewModelStoreSupplier(this), ViewModelFactorySupplier(this), CreationExtrasSupplier(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebLayoutBinding.inflate(inflater, container, false)
        browser = binding.webView

        // Fetch the issuer HTML payload from view model and load it into the WebView, whose client takes the
        // page's form submit
        viewModel.acsHtml.observe(viewLifecycleOwner, HtmlContentObserver(HtmlContentLoader(this)))
        return binding.root
    }

    override fun onPause() {
        viewModel._loading.value = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.loading.value == true) {
            // Null or blank refresh HTML is skipped, which leaves the current page in place.
            val html = viewModel.acsHtmlRefresh.value
            if (!html.isNullOrBlank()) {
                viewModel.tracker.logEvent("user", "info", "html_refresh_ui", JSONObject().put("value",
                    true))
                // The HTML is loaded as UTF-8 text/html data, with null for both the base URL and
                // the history URL.
                browser.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }
        viewModel._visible.value = false
    }
}
