/*
 * A data class holding one key record: kid, dsId, keyType, key and dsCert.
 */
package `in`.dortarix.trident.security

data class DsKey(val kid: String?, val dsId: String, val keyType: KeyType, val key: String, val dsCert: String)
