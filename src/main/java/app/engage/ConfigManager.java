package app.engage;

public class ConfigManager extends BaseConfig {

   private static ConfigManager instance;
   static public String updateCustomAttributesKey = "updateCustomAttributes";
   static public String registerEventModelKey = "registereventmodel";
   static public String activeSessionKey = "getactivesession";
   static public String inactiveSessionKey = "getinactivesession";
   static public String masterProfileInfoKey = "getmasterprofileinfo";
   static public String authTokenKey = "getAuthToken";
   /**
    * forceGlobal is always true here, so getConfigValue ignores its environment argument.
    */
   private boolean forceGlobal = true;
   private Environment2 environment = Environment2.LIVE;

   public ConfigManager() {
      super();
   }

   /***
    * This method is used to get singleton instance ofConfigManager class
    * @return Instance of ConfigManager class
    */
   public static ConfigManager getInstance() {
      // Creating the instance runs BaseConfig.loadDefaults, which loads at most once per process.
      if (instance == null) {
         instance = new ConfigManager();
      }
      return instance;
   }

   /***
    *This method is used to get string config value
    *if forceGlobal value is true then it will return config value from global configuration based on user set environment value
    * @param environment: environment to use when the global one is not forced
    * @param key: config key for which value needs to be fetched
    * @param path: value used when the key is missing from the active configuration
    * @return: config value in String
    */
   public String getConfigValue(Environment2 environment, String key, String path) {
      // Every branch reads the same active configuration, because getValue does not use its
      // environment argument.
      if (forceGlobal) {
         return getValue(this.environment, key, path);
      } else if (environment == Environment2.USEGLOBLE) {
         return getValue(this.environment, key, path);
      } else {
         return getValue(environment, key, path);
      }
   }
}
