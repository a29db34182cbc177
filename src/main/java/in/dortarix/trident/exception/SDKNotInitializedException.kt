package `in`.dortarix.trident.exception

import androidx.annotation.Keep

/** Thrown when a transaction is asked for before initialise. */
@Keep
class SDKNotInitializedException : RuntimeException("SDK not initialised")
