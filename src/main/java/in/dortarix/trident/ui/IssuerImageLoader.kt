/*
 * Tries each non-null URL in order, downloading on the IO dispatcher and showing the first bitmap
 * that decodes and sets without error; success sets flag[0] to true, and the image view is hidden
 * when flag[0] is still false after the loop.
 */
package `in`.dortarix.trident.ui

import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadIssuerImage(
    urls: List<String?>,
    activity: ChallengeActivity,
    imageView: ImageView,
    flag: BooleanArray
) {
    for (url in urls) {
        if (url == null) continue

        val bitmap = withContext(Dispatchers.IO) {
            fetchBitmap(url)
        }

        if (bitmap != null) {
            try {
                imageView.setImageBitmap(bitmap)
                flag[0] = true
                break
            } catch (e: Exception) {
                // Try the next URL
            }
        }
    }

    if (!flag[0]) {
        imageView.visibility = android.view.View.GONE
    }
}
