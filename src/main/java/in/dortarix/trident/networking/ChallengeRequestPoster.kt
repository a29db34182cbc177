package `in`.dortarix.trident.networking

import `in`.dortarix.trident.analytics.AnalyticsLogger
import `in`.dortarix.trident.core.CresResponse

/** Posts an encrypted challenge request to the ACS and gives its answer or the error. */
internal suspend fun postChallengeRequest(analytics: AnalyticsLogger, url: String, body: String): CresResponse<String> =
    AcsRequestCoroutine(analytics, url, body).execute()
