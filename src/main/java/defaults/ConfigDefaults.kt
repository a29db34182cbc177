package defaults

/**
 * The default of the remote config's GIF blacklist (ConfigResponse.gifBlackListedOEMs): device makers mapped to the
 * highest SDK level on which GIFs are not played. None is listed until the server sends its own.
 */
fun defaultGifBlackListedOems(): Map<String, Int> = emptyMap()
