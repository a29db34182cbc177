package z9;

/**
 * Hears the device's location switch going on or off.
 */
public interface GpsStateListener {
    void onGpsStateChanged(boolean isGpsEnable);
}
