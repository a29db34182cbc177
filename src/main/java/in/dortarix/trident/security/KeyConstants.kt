package `in`.dortarix.trident.security

/** The properties of a directory server key that the SDK reads (CertificateManager compares them). */
enum class KeyConstants { KID, DSID, Type, Key, Cert }
