/*
 * Supplies the given activity's default ViewModel creation extras whenever invoked, for lazy
 * ViewModel lookup.
 */
package `in`.dortarix.trident.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider2(
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
