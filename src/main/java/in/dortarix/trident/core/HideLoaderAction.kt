/*
 * Hides the loader that doChallenge showed, choosing it the same way. A registered merchant loader
 * handler is called with false. Otherwise the progress dialog is dismissed if useProgressDialog is
 * set, and a null dialog is skipped. Each branch first logs hide_loader with its loader type.
 */
package `in`.dortarix.trident.core

import android.app.ProgressDialog

internal class HideLoaderAction(
    private val transaction: ThreeDsTransaction,
    private val loaderEventLogger: (String, String) -> Unit,
    private val progressDialog: ProgressDialog?,
) : () -> Unit {

    override fun invoke() {
        transaction.loaderHandler?.let { loaderHandler ->
            loaderEventLogger.invoke("hide_loader", "MerchantLoader")
            loaderHandler.invoke(false)
        } ?: run {
            if (transaction.uiCustomization.loaderCustomization.useProgressDialog) {
                loaderEventLogger.invoke("hide_loader", "ProgressDialog")
                progressDialog?.dismiss()
            } else {
                loaderEventLogger.invoke("hide_loader", "None")
            }
        }
    }
}
