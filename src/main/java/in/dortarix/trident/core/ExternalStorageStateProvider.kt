package `in`.dortarix.trident.core

import android.os.Environment

/** Returns the external storage state. */
internal object ExternalStorageStateProvider : Function0<Any?> {
    /**
     * A static Environment read that needs no context or settings collector.
     */
    override fun invoke(): Any? = Environment.getExternalStorageState()
}
