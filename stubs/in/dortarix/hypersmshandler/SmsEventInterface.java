// Stand-in for the vendor's SMS handler library (hypersmshandler): the events it reports to its host.
package in.dortarix.hypersmshandler;

import android.content.Intent;
import android.os.Bundle;

public interface SmsEventInterface {
    void onActivityResultEvent(String result);

    void onSentReceiverEvent(int resultCode);

    void onSmsConsentEvent(Intent data, int resultCode, Bundle bundle);

    void onSmsReceiverEvent(String data);

    void onSmsRetrieverEvent(RetrieverEvents event, String data);

    /** What the SMS retriever reports: a message arrived, or it stopped waiting. */
    enum RetrieverEvents { SMS_RECEIVED, TIMEOUT }
}
