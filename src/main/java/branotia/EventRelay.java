package branotia;

import com.minkasu.android.twofa.sdk.BranotiaCallbackInfo;

/** Hands an info a screen reports (action 1254) on to the host's callback. */
public final class EventRelay {
    private EventRelay() {
    }

    public static void relay(Object data) {
        if (data instanceof BranotiaCallbackInfo) {
            BranotiaCallbackInfo info = (BranotiaCallbackInfo) data;
            CallbackDispatcher.getInstance().dispatchInfo(info.getInfoType(), info.getData());
        }
    }
}
