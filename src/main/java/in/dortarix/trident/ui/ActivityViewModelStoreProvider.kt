/*
 * Returns the given activity's ViewModelStore on each call, letting ViewModels be resolved lazily
 * against that activity.
 */
package `in`.dortarix.trident.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
