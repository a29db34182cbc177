/*
 * Wraps Settings.Global.getFloat as a function value, returning the given default when the named
 * global setting is missing or unreadable.
 */
package `in`.dortarix.trident.core

import android.content.ContentResolver
import android.provider.Settings

object GlobalFloatGetter : (ContentResolver, String, Float) -> Float {
    override fun invoke(resolver: ContentResolver, name: String, default: Float): Float =
        Settings.Global.getFloat(resolver, name, default)
}
