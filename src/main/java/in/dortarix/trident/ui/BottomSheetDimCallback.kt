/*
 * Scales the dialog dim with the slide offset: the base dimAmount at offset 0, double at 1 and
 * none at -1. For example, a dimAmount of 0.4 at -0.5 gives 0.2.
 */
package `in`.dortarix.trident.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.View

class BottomSheetDimCallback(private val fragment: AutoReadOtpFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, f: Float) {
        fragment.dialog?.window?.setDimAmount(fragment.sheetCustomization.dimAmount * (1 + f))
    }

    override fun onStateChanged(bottomSheet: View, state: Int) {
    }
}
