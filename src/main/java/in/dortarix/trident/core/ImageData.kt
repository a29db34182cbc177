/*
 * Holds medium, high and extraHigh image values, any of which may be null; ImageDataEmptyCheck
 * computes isEmpty once, on first access.
 */
package `in`.dortarix.trident.core

data class ImageData(val medium: String?, val high: String?, val extraHigh: String?) {
    val isEmpty: Boolean by lazy(ImageDataEmptyCheck(this))
}
