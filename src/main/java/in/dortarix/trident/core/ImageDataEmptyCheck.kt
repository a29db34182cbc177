/*
 * Returns true only when medium, high and extraHigh are all null; serves as the lazy initializer
 * for ImageData.isEmpty.
 */
package `in`.dortarix.trident.core

internal class ImageDataEmptyCheck(
    private val imageData: ImageData
) : () -> Boolean {
    override fun invoke(): Boolean {
        return imageData.medium == null && imageData.high == null && imageData.extraHigh == null
    }
}
