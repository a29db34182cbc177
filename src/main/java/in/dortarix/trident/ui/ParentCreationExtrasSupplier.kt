package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ParentCreationExtrasSupplier(private val fragment: Fragment) :
    () -> CreationExtras {
    /**
     * Supplies the activity's creation extras, not a parent fragment's; throws if detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
