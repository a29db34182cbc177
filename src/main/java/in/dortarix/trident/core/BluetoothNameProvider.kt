package `in`.dortarix.trident.core

import android.bluetooth.BluetoothAdapter

/** Returns the Bluetooth adapter name, or null. */
internal class BluetoothNameProvider(
    private val bluetooth: BluetoothAdapter?
) : Function0<Any?> {
    /**
     * Null when no adapter was passed in.
     */
    override fun invoke(): Any? = bluetooth?.name
}
