/*
 * Scales the dialog's dim with the bottom sheet's slide offset; state changes are ignored.
 */
package `in`.dortarix.trident.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetDimCallback(
    private val owner: CancelBottomSheetFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offset -1 means hidden and 0 collapsed: with dim 0.6, offset 0 gives 0.6, -0.5 gives 0.3
        // and -1 clears it.
        owner.dialog?.window?.setDimAmount(owner.cancelCustomization.dimAmount * (1 + slideOffset))
    }
}
