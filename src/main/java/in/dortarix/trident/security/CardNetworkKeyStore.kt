/*
 * Serves each card network's directory server key data. Every key getter goes through read, which
 * takes the object's lock, finds the key by the network's enum ordinal and records which property
 * was asked for. The keys list and the per-network sets of read properties share that ordinal as
 * their index, so the order of keys must follow CardNetwork's declaration order. Several getters
 * are aliases: they return the same value, and record the same property, as another getter.
 */
package `in`.dortarix.trident.security

import `in`.dortarix.trident.core.CardNetwork

/**
 * The directory server key of each card network, by the network's position in CardNetwork, and
 * which of its properties have been read: certificate rotation replaces a key only while the
 * properties read so far stay the same (CertificateManager.updateCardNetworkKeys).
 *
 * The keys it starts with are those of the stand-in directory servers (stubs/server's
 * TridentEndpoints holds their private halves); the networks' own keys arrive through
 * certificate rotation.
 */
object CardNetworkKeyStore {

    /**
     * Public and mutable, so entries can be replaced in place. Index i belongs to the network
     * whose ordinal is i, and it holds two entries. If CardNetwork has more values than this list
     * has entries, read throws IndexOutOfBoundsException for the extra networks.
     */
    val keys: MutableList<DsKey> = mutableListOf(
        DsKey(
            "ds-visa-1",
            "A000000003",
            KeyType.RSA,
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzLQzlEWNnhNFU+WSWkjAWTkHFrTVcU2uuJrQHZ0BoQiMB/1R+w84REYdNzUFvs5OiJIc9I1watypJ9DkrxriHi9+0r5fdLxSKB8kMR49GS9WfbOyNA8DJy46LPmqzTRZ8gZ8lyiw6RibunI+DpiqpGPWn+xQGelgO9PTu/cui6NkF2UOCmdFM4pxmJcv8Y5yr1bXajD6pLCMUi6d3HyC2bOwU+A6NAySCMrV1zFSp16kCn6EC5/C6Me7e4DR31NWmSZN0S1AChdpr7OlrzQNYccsNkos2t1TddLdZ4AQG/KPRJdaNRRWK1OYufxG6CZl4ZfCDK+F5mCx44KUcn26LQIDAQAB",
            "MIIDMzCCAhugAwIBAgIUPIn2QfImPrlrmiet8IdLfW5Do0owDQYJKoZIhvcNAQELBQAwKTEnMCUGA1UEAwweU3RhbmQtaW4gZGlyZWN0b3J5IHNlcnZlciB2aXNhMB4XDTI2MTIxNjEwMTgyNVoXDTQ2MTIxMTEwMTgyNVowKTEnMCUGA1UEAwweU3RhbmQtaW4gZGlyZWN0b3J5IHNlcnZlciB2aXNhMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzLQzlEWNnhNFU+WSWkjAWTkHFrTVcU2uuJrQHZ0BoQiMB/1R+w84REYdNzUFvs5OiJIc9I1watypJ9DkrxriHi9+0r5fdLxSKB8kMR49GS9WfbOyNA8DJy46LPmqzTRZ8gZ8lyiw6RibunI+DpiqpGPWn+xQGelgO9PTu/cui6NkF2UOCmdFM4pxmJcv8Y5yr1bXajD6pLCMUi6d3HyC2bOwU+A6NAySCMrV1zFSp16kCn6EC5/C6Me7e4DR31NWmSZN0S1AChdpr7OlrzQNYccsNkos2t1TddLdZ4AQG/KPRJdaNRRWK1OYufxG6CZl4ZfCDK+F5mCx44KUcn26LQIDAQABo1MwUTAdBgNVHQ4EFgQUAF5I4VhKocleHFhY33glQ0Q+sqQwHwYDVR0jBBgwFoAUAF5I4VhKocleHFhY33glQ0Q+sqQwDwYDVR0TAQH/BAUwAwEB/zANBgkqhkiG9w0BAQsFAAOCAQEAZ4bekE0aKEEZJsvUvUvcfN8vaUOf4zHVd7WT+va6xuEPUz4SmdMva8+dadCeD/ehmdAr1W4xNDBKlEBx6DR5+VzVou0IgNS9g2KS4ySOtOJWt1/X13dq1CPqR5gApS5S/dTpOZT0q51Bws9TX4XSZynwg1ZphvUDcjOt1ufqTfXALOPB1ufy06JGHhMUPgjYvJo2BHCWPqiI633L9U3DWJqi38d2XZLc2KfuKGqNhBmaNMTtNSP0uDt1dMLZ5jXyl8xaCyYuhF0NgaaQmZKr7r9QzA8tlMkUPlWwSTG8yFnOsAcescXpmrzb4Uo0mLSvQCYADOx/T9Umx55Zelsdhg=="
        ),
        DsKey(
            "ds-mastercard-1",
            "A000000004",
            KeyType.RSA,
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhe9aV087Ud9+TbrPJmqlIWg2MjfMitnFUiUl/AWaA+q8n7+H6rqHMCdNypMG/UbY5CZCgLhIAGoTxqIyCT98aKjQtz0OD0xyqI/klk1qlzYTtRTP8k/yxECRb+ZwFftAfckAbOj4aPbx8iXY/psuAe4SokoqTvIaH44YHnJW8Gu1sSiWxCeGAjdG3udVqL/IlQAaqkzgtn8Ys6Ite7XBa1Kv3PorhnR8zjzQedlpPoQhP0Va+j5NqfCV/0EftH/54E9VIZYdZZ1s5kG8GK3sF9AVgKBiXoyEgHPfpZDfq5AiuM1oAzy7wb2KZzMGasfT/f/60fYB/Lp38lPZwcG9OQIDAQAB",
            "MIIDPzCCAiegAwIBAgIUYZdVQpd+e7WG2ysdCxuBQJIQ0PgwDQYJKoZIhvcNAQELBQAwLzEtMCsGA1UEAwwkU3RhbmQtaW4gZGlyZWN0b3J5IHNlcnZlciBtYXN0ZXJjYXJkMB4XDTI2MTIxNjEwMTgyNloXDTQ2MTIxMTEwMTgyNlowLzEtMCsGA1UEAwwkU3RhbmQtaW4gZGlyZWN0b3J5IHNlcnZlciBtYXN0ZXJjYXJkMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhe9aV087Ud9+TbrPJmqlIWg2MjfMitnFUiUl/AWaA+q8n7+H6rqHMCdNypMG/UbY5CZCgLhIAGoTxqIyCT98aKjQtz0OD0xyqI/klk1qlzYTtRTP8k/yxECRb+ZwFftAfckAbOj4aPbx8iXY/psuAe4SokoqTvIaH44YHnJW8Gu1sSiWxCeGAjdG3udVqL/IlQAaqkzgtn8Ys6Ite7XBa1Kv3PorhnR8zjzQedlpPoQhP0Va+j5NqfCV/0EftH/54E9VIZYdZZ1s5kG8GK3sF9AVgKBiXoyEgHPfpZDfq5AiuM1oAzy7wb2KZzMGasfT/f/60fYB/Lp38lPZwcG9OQIDAQABo1MwUTAdBgNVHQ4EFgQUn2WFEmeeFw3+y/IVlBjSR6Bgq9UwHwYDVR0jBBgwFoAUn2WFEmeeFw3+y/IVlBjSR6Bgq9UwDwYDVR0TAQH/BAUwAwEB/zANBgkqhkiG9w0BAQsFAAOCAQEAX7sg1CPPXoGL6ZDIxbvEdgoUVV4qRkVsi53e1nKsmtbsQ4HC51Lz8vhdrt8gQrtkvskcq6VEKKWLCCI3rhJE8zXX0OU7RULmN43y0txM2WcvqffFQjDxOt1xHJwwF4D3gxD+z/IGSMdANtE5FwSaUqF4uitGyClZ44AA0KQ2ggLYIrDfeHFD+oI8YNurBNNdB+itR+XqRrqSu+pVtKoCPl1oeNmSZ35GeBEAerh6WBpEALtLR7GjK2D69+BQ59Md3HPNwePuKiT6BFa+kC7AEtwWgPKPMEb2Qn5uBdvoWkepmlZTjkwGmOCJHfzGnlHUNMyCs/raGR53ldL/LQAQPQ=="
        )
    )

    /**
     * Built once with one set per CardNetwork value, in declaration order, so
     * accessedProperties[n.ordinal] is network n's set. The list keeps its size, but each set
     * grows as properties are read, and nothing in this object clears them.
     */
    val accessedProperties: List<MutableSet<KeyConstants>> = CardNetwork.values().map { mutableSetOf<KeyConstants>() }

    /**
     * The ordinal is the only link between a network and its entries. Reordering the enum or the
     * keys list pairs a network with another network's key.
     */
    fun indexOf(cardNetwork: CardNetwork): Int = cardNetwork.ordinal

    /**
     * Returns the same value as indexOf.
     */
    fun indexFor(cardNetwork: CardNetwork): Int = indexOf(cardNetwork)

    /**
     * Recording the property and fetching the key happen under one lock, so a writer that takes
     * the same lock cannot replace the key between the two steps. For example, reading Type for
     * the network with ordinal 1 adds Type to accessedProperties[1] and returns keys[1]; a repeat
     * read leaves the set as it is. Because the add runs before keys is indexed, a network with no
     * key entry still has the property recorded when the lookup throws.
     */
    private fun read(cardNetwork: CardNetwork, property: KeyConstants): DsKey = synchronized(this) {
        val index = indexOf(cardNetwork)
        accessedProperties[index].add(property)
        keys[index]
    }

    fun getDirectoryServerId(cardNetwork: CardNetwork): String = read(cardNetwork, KeyConstants.DSID).dsId

    fun directoryServerIdFor(cardNetwork: CardNetwork): String = getDirectoryServerId(cardNetwork)

    /**
     * Returns the directory server id, not a separate value, and records DSID exactly as
     * getDirectoryServerId does.
     */
    fun networkId(cardNetwork: CardNetwork): String = getDirectoryServerId(cardNetwork)

    /**
     * Even this peek records Type as read.
     */
    fun peekKeyType(cardNetwork: CardNetwork): KeyType = read(cardNetwork, KeyConstants.Type).keyType

    fun publicKeyPem(cardNetwork: CardNetwork): String = read(cardNetwork, KeyConstants.Key).key

    /**
     * Returns the same key text as publicKeyPem and records Key the same way.
     */
    fun publicKeyPemFor(cardNetwork: CardNetwork): String = publicKeyPem(cardNetwork)

    fun getCertificate(cardNetwork: CardNetwork): String = read(cardNetwork, KeyConstants.Cert).dsCert
}
