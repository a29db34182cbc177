// Stand-in for the vendor's SMS handler library (hypersmshandler): what its host hands it (context, event sink, tracker).
package in.dortarix.hypersmshandler;

import android.content.Context;

public interface SmsComponents {
    Context getContext();

    SmsEventInterface getSmsEventInterface();

    Tracker getTracker();
}
