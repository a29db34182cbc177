/*
 * Yields the host activity's default creation extras; requireActivity throws if the fragment is
 * detached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    val fragment: Fragment
) : Function0<CreationExtras> by {
    fragment.requireActivity().defaultViewModelCreationExtras
}
