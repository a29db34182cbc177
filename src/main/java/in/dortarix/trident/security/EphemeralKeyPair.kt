/*
 * Bundles a KeyPair with an ECKey JWK; as a data class, it compares both fields by value.
 */
package `in`.dortarix.trident.security

import com.nimbusds.jose.jwk.ECKey
import java.security.KeyPair

data class EphemeralKeyPair(
	val keyPair: KeyPair,
	val jwk: ECKey,
)
