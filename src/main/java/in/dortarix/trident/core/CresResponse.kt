package `in`.dortarix.trident.core

/** The result of a step of the challenge exchange: a value, or the error that ends it. */
sealed interface CresResponse<out T>

class CresResult<out T>(val value: T) : CresResponse<T> {
    override fun toString(): String = value.toString()
}

class ErrorResult(val value: ErrorData) : CresResponse<Nothing> {
    override fun toString(): String = value.toString()
}
