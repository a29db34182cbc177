package clicks;

/**
 * Hears when the device goes online or offline (see ReceiverNetworkChange).
 */
public interface NetworkChangeListener {
    void onNetworkChanged(boolean isConnected);
}
