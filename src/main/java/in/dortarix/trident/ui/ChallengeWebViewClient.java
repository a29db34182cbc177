package in.dortarix.trident.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChallengeWebViewClient extends WebViewClient {

    public final WebFragment challengeHost;

    public ChallengeWebViewClient(WebFragment challengeHost) {
        this.challengeHost = challengeHost;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {

        Uri url = request != null ? request.getUrl() : null;
        String urlStr = url != null ? url.toString() : null;

        if (urlStr != null && StringsKt.startsWith(urlStr, "HTTPS://EMV3DS/challenge", true)) {
            try {
                challengeHost.getViewModel().getTracker().trackEvent("user", "info", "button_clicked",
                        new JSONObject()
                                .put("button_name", "HTML_FORM_SUBMIT")
                                .put("screen_name", challengeHost.getLogTag()));
            } catch (JSONException e) {
                throw rethrow(e);
            }
            // shouldInterceptRequest runs off the UI thread, so the submit work is posted to the
            // main dispatcher. Tying it to the host's lifecycle scope cancels it if the fragment
            // is destroyed.
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(challengeHost), Dispatchers.getMain(),
                    CoroutineStart.DEFAULT, new SubmitPageLoader(challengeHost, urlStr));
            // Returning an empty response keeps the WebView from loading this URL itself, while
            // the launched coroutine handles the submit.
            return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }

        return super.shouldInterceptRequest(webView, request);
    }

    /** Rethrows a checked exception unchanged, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op at runtime, so the original exception escapes
        // unchanged.
        throw (T) thrown;
    }
}
