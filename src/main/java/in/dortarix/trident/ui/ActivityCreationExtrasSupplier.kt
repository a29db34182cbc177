/*
 * Supplies the host activity's default view-model creation extras, throwing if the fragment is not
 * attached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasSupplier(private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
