package `in`.dortarix.trident.core

import androidx.annotation.Keep

/**
 * An interface for reading and renewing the SDK's bundle file
 *
 * Store the files in a private location
 */
@Keep
public interface FileHelper {

    /**
     * @param fileLocation : Context location for file IO
     * @param url : Download location of the file
     * @param expiresOn : Expiry timestamp of the file
     */
    public fun renewFile(
        fileLocation: String,
        url: String,
        expiresOn: Long
    )

    /**
     * Reads the file at the given location and returns its contents as a string
     *
     * @param fileLocation : Context location for file IO
     */
    public fun readFromFile(fileLocation: String): String

    /**
     * Both locations are relative paths in the trident folder; FILE_SAVE_LOCATION matches the file
     * name at the end of FILE_URL.
     */
    public companion object {

        internal const val FILE_READ_LOCATION = "trident/v1-index_bundle.jsa"
        internal const val FILE_SAVE_LOCATION = "trident/v1-index_bundle.zip"
        internal const val FILE_URL = "https://assets.sdk-vendor.example/bundles/trident/v1-index_bundle.zip"
    }
}
