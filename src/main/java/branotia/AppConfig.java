package branotia;

import java.util.Locale;

/**
 * Holds neccessary runtime configuration
 *
 */
public abstract class AppConfig {
    /**
     * English locale based on constant locale
     */
    public static final Locale ENGLISH_LOCALE = new Locale("en");
    /**
     * The default currency
     */
    public static final Currency2 currency = Currency2.INR;
    /**
     * These are plain static fields, shared by every caller in the process, with no
     * synchronization.
     */
    public static boolean debugEnabled = true;
    public static boolean initialized = false;
    public static boolean updating = false;
    public static String sessionToken = "";
}
