package `in`.dortarix.trident.security

import java.security.KeyPair

/**
 * A data class, so equality and copy cover both keyPair and jwk.
 */
data class EphemeralKeyPair(
	val keyPair: KeyPair,
	val jwk: T9.b_2,
)
