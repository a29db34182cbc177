/*
 * Supplies the cancel dialog customization on demand, reading it from the owner's view model at
 * every call rather than capturing it once.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.CancelDialogCustomization

internal class CancelDialogGetter(
    private val owner: CancelBottomSheetFragment
) : Function0<CancelDialogCustomization> {

    override fun invoke(): CancelDialogCustomization {
        return owner.viewModel
                    .uiCustomization
                    .cancelDialogCustomization
    }
}
