/*
 * Provides the host activity's ViewModelStore, scoping fragment-requested ViewModels to the
 * activity's lifetime.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class RequireActivityViewModelStore(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
