/*
 * Returns the host activity's default view-model factory, throwing if the fragment is not
 * attached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactorySupplier(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
