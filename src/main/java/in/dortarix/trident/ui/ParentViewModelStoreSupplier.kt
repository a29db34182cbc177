package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ParentViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Returns the activity's store, not a parent fragment's; requireActivity throws if detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
