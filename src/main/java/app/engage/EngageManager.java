/*
 * Process-wide holder for the EngageConfig and for shared constants, reached through a lazily
 * created singleton with no synchronization; getConfig returns null until setConfig has been
 * called.
 */
package app.engage;

public class EngageManager {
   private static EngageManager instance;
   public static String EVENT_TYPE = "event";
   public static String SESSION_TYPE = "session";
   public static String USER_DETAIL_TYPE = "user_detail";
   private EngageConfig config;
   public static String defaultKey = "";
   public static String defaultToken = "";
   public static int maxRetryCount = 4;

   public static EngageManager getInstance() {
      if (instance == null)
         instance = new EngageManager();
      return instance;
   }

   public EngageConfig getConfig() {
      return config;
   }

   public void setConfig(EngageConfig config) {
      this.config = config;
   }
}
