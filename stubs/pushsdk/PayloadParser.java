// Stand-in for the push SDK's set-up hook (its name in the SDK is not known from the code): a listener registered for
// an SDK instance runs once that instance is set up, at once when it already is.
package pushsdk;

import com.moengage.core.MoEngageStatus;

import java.util.ArrayList;
import java.util.List;

import pushlistener.PreprocessingListener;

public final class PayloadParser {
    public static final PayloadParser INSTANCE = new PayloadParser();
    private final List<PreprocessingListener> waiting = new ArrayList<>();

    private PayloadParser() {
    }

    public void registerPreprocessingListener(String instanceId, PreprocessingListener listener) {
        synchronized (waiting) {
            if (!MoEngageStatus.isReady(instanceId)) {
                waiting.add(listener);
                return;
            }
        }
        listener.onPreprocessingComplete();
    }

    /** The SDK (one instance here) is set up: the waiting listeners run, each once. */
    public void onSetUp() {
        List<PreprocessingListener> ready;
        synchronized (waiting) {
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (PreprocessingListener listener : ready) {
            listener.onPreprocessingComplete();
        }
    }
}
