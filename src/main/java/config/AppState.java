package config;

/**
 * The coupon the user is applying right now and where it came from, held while the coupon dialog
 * is open.
 */
public class AppState {
    public static String activeCouponCode = "";
    public static String activeCouponSource = "";
}
