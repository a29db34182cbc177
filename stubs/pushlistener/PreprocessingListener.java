// Stand-in for the push SDK's listener told when an SDK instance has finished setting up (its name in the SDK is not
// known from the code).
package pushlistener;

public interface PreprocessingListener {
    void onPreprocessingComplete();
}
