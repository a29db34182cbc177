package `in`.dortarix.trident.exception

import androidx.annotation.Keep

/** An internal failure of the SDK while serving a call. */
@Keep
class SDKRuntimeException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
