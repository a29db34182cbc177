package `in`.dortarix.trident.core

import android.content.ContentResolver
import android.provider.Settings

// Reads an integer from the system settings table, with a default for a missing key.
object SystemIntReader : (ContentResolver, String, Int) -> Int {
    override fun invoke(resolver: ContentResolver, name: String, default: Int): Int =
        Settings.System.getInt(resolver, name, default)
}
