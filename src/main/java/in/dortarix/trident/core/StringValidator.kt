package `in`.dortarix.trident.core

/** Accepts a read value unless it is the "def" that a missing key reads as. */
internal object StringValidator : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean = value != null && value != "def"
}
