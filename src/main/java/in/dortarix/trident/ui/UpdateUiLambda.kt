/*
 * Applies each challenge response to the challenge screen; a null response changes nothing. It
 * logs the UI type, builds a fragment for that type and commits it synchronously, then posts
 * isNativeChallenge to match. Finally it fills the branding images, header, info texts and
 * expandable zones from the response, whatever the type.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.View
import `in`.dortarix.trident.core.AcsChallengeResponse
import `in`.dortarix.trident.core.AcsUiType
import org.json.JSONObject

class UpdateUiLambda(private val activity: ChallengeActivity) : (AcsChallengeResponse?) -> Unit {
    override fun invoke(helper: AcsChallengeResponse?) {
        helper?.let { response ->
            activity.viewModel.analyticsLogger.trackEvent(
                "trident",
                "info", "acs_uiType",
                JSONObject().apply {
                    put("value", response.acsUiType)
                }
            )
            // Only TEXT, SINGLE_SELECT, MULTI_SELECT, OOB and HTML get a fragment; any other type
            // gives null.
            val fragment = when (response.acsUiType) {
                AcsUiType.TEXT -> {
                    // The text fragment receives the anchor view's id under the "sb" key in its
                    // arguments.
                    val anchorId = activity.binding.textChallengeAnchor.id
                    TextChallengeFragment().apply {
                        arguments = Bundle().apply {
                            putInt("sb", anchorId)
                        }
                    }
                }

                AcsUiType.SINGLE_SELECT -> {
                    SingleSelectChallengeFragment()
                }

                AcsUiType.MULTI_SELECT -> {
                    MultiSelectChallengeFragment()
                }

                AcsUiType.OOB -> {
                    OobChallengeFragment()
                }

                AcsUiType.HTML -> {
                    WebFragment()
                }

                else -> null
            }

            // With no fragment, no transaction runs and isNativeChallenge is not posted, yet the
            // views below are still updated.
            fragment?.let {

                // HTML goes to secondaryFragment with isNativeChallenge set to false; every native
                // type goes to fragmentContainer with true. Because postValue is asynchronous, the
                // flag may land after the commit.
                val idToCommit: View = if (response.acsUiType == AcsUiType.HTML) {
                    activity.viewModel.isNativeChallenge.postValue(
                        false
                    )
                    activity.binding.secondaryFragment
                } else {
                    activity.viewModel.isNativeChallenge.postValue(
                        true
                    )
                    activity.binding.fragmentContainer
                }

                // commitNow performs the replacement before returning and replaces whatever
                // fragment was in that container.
                activity.supportFragmentManager.beginTransaction().replace(
                    idToCommit.id, it
                ).commitNow()

            }

            with(
                activity.binding
            ) binding@{
                with(response) cres@{
                    // Shown only when both images are non-null and not empty. A null image makes
                    // the comparison with false fail; for example, a null issuerImage hides the
                    // zone.
                    brandingZone.setVisible(
                        issuerImage?.isEmpty == false && psImage?.isEmpty == false
                    )
                    // Shown for any non-null issuer image, even an empty one, unlike the branding
                    // zone check.
                    checkImage.setVisible(
                        issuerImage != null
                    )
                    activity.loadIssuerImage(
                        checkImage, issuerImage
                    )
                    closeImage.setVisible(
                        psImage != null
                    )
                    activity.loadIssuerImage(
                        closeImage,
                        psImage
                    )
                    dividerView.setVisible(
                        issuerImage?.isEmpty == false && psImage?.isEmpty == false
                    )
                    challengeHeaderText.setHtmlText(
                        challengeInfoHeader
                    )
                    // Only the exact string "Y" shows the indicator; null or "y" hides it.
                    indicatorIcon.setVisible(challengeInfoTextIndicator == "Y")
                    // The binding and the response share property names, so the labels choose the
                    // view or the response field explicitly.
                    this@binding.challengeInfoText.setVisible(
                        this@cres.challengeInfoText != null
                    )
                    this@binding.challengeInfoText.setHtmlText(
                        this@cres.challengeInfoText
                    )
                    this@binding.challengeAddInfo.setHtmlText(
                        this@cres.challengeAddInfo
                    )
                    this@binding.challengeInfoLabel.setVisible(
                        this@cres.challengeInfoLabel != null
                    )
                    this@binding.challengeInfoLabel.setHtmlText(
                        this@cres.challengeInfoLabel
                    )
                    whitelistInfoZone.setVisible(
                        whitelistingInfoText != null
                    )
                    whitelistInfoText.setHtmlText(
                        whitelistingInfoText
                    )
                    // Both expandable zones need a label and showExpandableInfoTexts. Their texts
                    // are filled even when the zone stays hidden.
                    whyInfoZone.setVisible(
                        this@cres.whyInfoLabel != null && activity.uiCustomization.showExpandableInfoTexts
                    )
                    this@binding.whyInfoLabel.setHtmlText(this@cres.whyInfoLabel)
                    this@binding.whyInfoText.setHtmlText(this@cres.whyInfoText)
                    expandInfoZone.setVisible(
                        this@cres.expandInfoLabel != null && activity.uiCustomization.showExpandableInfoTexts
                    )
                    this@binding.expandInfoLabel.setHtmlText(this@cres.expandInfoLabel)
                    this@binding.expandInfoText.setHtmlText(this@cres.expandInfoText)
                }
            }

        }
    }
}
