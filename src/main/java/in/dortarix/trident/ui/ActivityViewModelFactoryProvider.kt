/*
 * Returns the host activity's default view model factory through requireActivity, each time it is
 * invoked.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    val fragment: Fragment
) : () -> ViewModelProvider.Factory by {
    fragment.requireActivity().defaultViewModelProviderFactory
}
