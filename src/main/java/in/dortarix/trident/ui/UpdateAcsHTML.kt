package `in`.dortarix.trident.ui

/**
 * Update carrying new ACS HTML content, posted to acsHtml.
 */
data class UpdateAcsHTML(val acsHTML: String) : UpdateState
