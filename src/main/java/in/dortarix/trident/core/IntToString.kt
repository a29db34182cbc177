package `in`.dortarix.trident.core

/** Converts an `Int` value to its [String] representation. */
internal object IntToString : (Int) -> String by Int::toString
