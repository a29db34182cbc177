/*
 * Supplies the SMS handler library's components from a given Android Context: it returns the
 * stored context, an SmsEventForwarder and a TrackerAdapter.
 */
package in.dortarix.trident.core;

import android.content.Context;

import in.dortarix.hypersmshandler.SmsComponents;
import in.dortarix.hypersmshandler.SmsEventInterface;
import in.dortarix.hypersmshandler.Tracker;

public final class SmsComponentsImpl implements SmsComponents {

    public final Context context;

    public SmsComponentsImpl(Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final SmsEventInterface getSmsEventInterface() {
        // A new forwarder is built on every call, so callers never share one.
        return new SmsEventForwarder();
    }

    @Override
    public final Tracker getTracker() {
        return new TrackerAdapter();
    }
}
