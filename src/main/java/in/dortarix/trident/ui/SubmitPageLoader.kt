/*
 * Runs as a coroutine body that loads the submit page through the view model, then halts the
 * browser's current load.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.AcsUiType
import kotlinx.coroutines.CoroutineScope

internal class SubmitPageLoader(
    private val owner: WebFragment,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    /**
     * Loads submit page.
     */
    fun load() {
        // Drops everything from the first "?", then swaps "submit=submit" for "submit=verify" in
        // what remains; "a/b?x=1" becomes "a/b".
        val url = url.substringBefore("?").replace(
            "submit=submit",
            "submit=verify"
        )
        owner.viewModel.loadPage(url, AcsUiType.HTML)
        owner.browser.stopLoading()
    }
}
