package pem

import java.util.Base64

/** Reads a PEM text (or its bare base64 body) into the DER bytes it holds. */
class PemParser private constructor(private val body: String) {

    fun decodedBytes(): ByteArray = Base64.getMimeDecoder().decode(body)

    companion object {
        fun parse(pem: String): PemParser =
            PemParser(pem.lineSequence().filterNot { it.startsWith("-----") }.joinToString(""))
    }
}
