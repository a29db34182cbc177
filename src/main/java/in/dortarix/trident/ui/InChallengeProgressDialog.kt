/*
 * Builds a progress dialog whose content is an inflated layout holding a network logo and a
 * spacer. On creation it picks the Visa drawable only when the network name equals the Visa
 * network id, and the Mastercard drawable for any other value, including null. The constructor
 * flag then decides whether the logo and spacer are shown or removed from the layout.
 */
package `in`.dortarix.trident.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import `in`.dortarix.trident.R_2 as ResourceIds
import `in`.dortarix.trident.core.CardNetwork
import `in`.dortarix.trident.security.CardNetworkKeyStore

/**
 * Progress dialog that can show the directory server network logo.
 */
class InChallengeProgressDialog(
    context: Context,
    private val networkName: String?,
    private val shouldShowNetworkImageAndSpacer:Boolean
) : ProgressDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(context).inflate(ResourceIds.layout.dialog_3ds_network,null)

        val logo = view.requireViewById<ImageView>(ResourceIds.id_2.ds_logo)
        logo.setImageResource(
            if (networkName.equals(CardNetworkKeyStore.networkId(CardNetwork.VISA))) ResourceIds.drawable.ic_network_visa
            else ResourceIds.drawable.ic_network_mastercard
        )
        val spacer = view.requireViewById<View>(ResourceIds.id_2.spacer)

        // GONE, not INVISIBLE, so a hidden logo and spacer take no space in the dialog.
        if (shouldShowNetworkImageAndSpacer) {
            logo.visibility= View.VISIBLE
            spacer.visibility= View.VISIBLE
        }else {
            logo.visibility= View.GONE
            spacer.visibility= View.GONE
        }
        setContentView(view)
    }
}
