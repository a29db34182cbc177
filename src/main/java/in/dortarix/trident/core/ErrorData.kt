/*
 * Holds one error's code, description, detail, kind and the sendEReq flag.
 */
package `in`.dortarix.trident.core

data class ErrorData(
    val errorCode: String,
    val errorDesc: String,
    val errorDetail: String,
    val sendEReq: Boolean,
    val errorType: ErrorKind
)
