package `in`.dortarix.trident.security

/** The kind of a directory server's public key: device data is encrypted by RSA-OAEP or ECDH-ES. */
enum class KeyType { EC, RSA }
