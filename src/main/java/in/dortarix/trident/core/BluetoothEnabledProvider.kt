/*
 * Reports whether the supplied Bluetooth adapter is enabled, as "true" or "false", or null when no
 * adapter was given.
 */
package `in`.dortarix.trident.core

import android.bluetooth.BluetoothAdapter

internal class BluetoothEnabledProvider(
    private val bluetoothAdapter: BluetoothAdapter?,
) : () -> String? {
    override fun invoke(): String? {
        if (bluetoothAdapter != null) return bluetoothAdapter.isEnabled.toString()
        return null
    }
}
