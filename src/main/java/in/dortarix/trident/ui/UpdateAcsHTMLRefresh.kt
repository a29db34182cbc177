package `in`.dortarix.trident.ui

/**
 * Update carrying ACS HTML for a refresh, posted to acsHtmlRefresh.
 */
data class UpdateAcsHTMLRefresh(val acsHTMLRefresh: String) : UpdateState
