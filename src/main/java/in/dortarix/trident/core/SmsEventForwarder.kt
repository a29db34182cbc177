/*
 * Relays every SMS event callback unchanged to the listener stored in SdkGlobals. The listener is
 * read again on each call, so replacing it takes effect from the next event. While it is null,
 * events are dropped silently.
 */
package `in`.dortarix.trident.core

import android.content.Intent
import android.os.Bundle
import `in`.dortarix.hypersmshandler.SmsEventInterface

class SmsEventForwarder : SmsEventInterface {
    override fun onActivityResultEvent(result: String) {
        SdkGlobals.smsEventListener?.onActivityResultEvent(result)
    }

    override fun onSentReceiverEvent(resultCode: Int) {
        SdkGlobals.smsEventListener?.onSentReceiverEvent(resultCode)
    }

    /**
     * The bundle may be null and is passed on as is.
     */
    override fun onSmsConsentEvent(data: Intent, resultCode: Int, bundle: Bundle?) {
        SdkGlobals.smsEventListener?.onSmsConsentEvent(data, resultCode, bundle)
    }

    override fun onSmsReceiverEvent(data: String) {
        SdkGlobals.smsEventListener?.onSmsReceiverEvent(data)
    }

    override fun onSmsRetrieverEvent(
        event: SmsEventInterface.RetrieverEvents,
        data: String,
    ) {
        SdkGlobals.smsEventListener?.onSmsRetrieverEvent(event, data)
    }
}
