/*
 * Holds app, device and user settings built through the nested Builder. Each Builder setter
 * records one value and returns the same Builder for chaining. build passes the Builder to the
 * private constructor, which copies every field through the Builder's package-private static
 * readers. Fields never set keep the Builder's defaults. Values kept in public fields can be
 * reassigned after build. The private ones (debugMode, secretKey, installReferrer, timeoutSeconds,
 * userAgent) are set only by the constructor.
 */
package app.engage;

public class EngageConfig {
  private boolean debugMode;
  private String secretKey;
  /**
   * Any caller can reassign this and the other public fields after build, and the matching getters
   * then return the new value.
   */
  public String apiKey;

  public String language;
  public String optOut;
  public String userId;
  public String deviceId;
  public String appVersion;
  public String platform;
  public String bundleId;
  public String osVersion;
  public String sdkVersion;
  public String region;
  public String country;
  public String timezone;
  public String carrier;
  public String regionCode;
  public String screenSize;
  public String crashReporting;
  private String installReferrer;
  private int timeoutSeconds;
  private String userAgent;
  /**
   * Runs only from Builder.build. It copies the Builder's current values, so changing and
   * rebuilding the Builder does not alter configs already built.
   */
  private EngageConfig(Builder builder) {
    debugMode = Builder.getDebugMode(builder);
    secretKey = Builder.getSecretKey(builder);
    apiKey = Builder.getApiKey(builder);
    language = Builder.getLanguage(builder);
    optOut = Builder.getOptOut(builder);
    userId = Builder.getUserId(builder);
    deviceId = Builder.getDeviceId(builder);
    appVersion = Builder.getAppVersion(builder);
    platform = Builder.getPlatform(builder);
    bundleId = Builder.getBundleId(builder);
    osVersion = Builder.getOsVersion(builder);
    sdkVersion = Builder.getSdkVersion(builder);
    region = Builder.getRegion(builder);
    country = Builder.getCountry(builder);
    timezone = Builder.getTimezone(builder);
    carrier = Builder.getCarrier(builder);
    regionCode = Builder.getRegionCode(builder);
    screenSize = Builder.getScreenSize(builder);
    crashReporting = Builder.getCrashReporting(builder);
    installReferrer = Builder.getInstallReferrer(builder);
    timeoutSeconds = Builder.getTimeoutSeconds(builder);
    userAgent = Builder.getUserAgent(builder);

  }

  /**
   * Returns the Builder's default of 0 when setTimeoutSeconds was never called.
   */
  public int getTimeoutSeconds() {
    return timeoutSeconds;
  }

  /**
   * Reads the public field, so it reflects any assignment made after build.
   */
  public String getUserId() {
    return userId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getCrashReporting() {
    return crashReporting;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public String getRegion() {
    return region;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public String getOptOut() {
    return optOut;
  }

  public String getLanguage() {
    return language;
  }

  public String getRegionCode() {
    return regionCode;
  }

  public String getScreenSize() {
    return screenSize;
  }

  public String getCarrier() {
    return carrier;
  }

  public String getInstallReferrer() {
    return installReferrer;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getPlatform() {
    return platform;
  }

  public String getCountry() {
    return country;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getBundleId() {
    return bundleId;
  }

  /**
   * Every String field starts non-null, so a config built with no setter calls has no nulls;
   * setters store whatever they receive, null included.
   */
  public static class Builder {
    private boolean debugMode;
    private String secretKey = "";
    private String apiKey = "";

    private String trackingEnabled = "false";
    /**
     * Defaults that are not the empty string: language en, optOut false, crashReporting no, and
     * timeoutSeconds 0.
     */
    private String language = "en";
    private String optOut = "false";
    private String userId = "";
    private String deviceId = "";
    private String appVersion = "";
    private String platform = "";
    private String bundleId = "";
    private String osVersion = "";
    private String sdkVersion = "";
    private String region = "";
    private String country = "";
    private String timezone = "";
    private String carrier = "";
    private String regionCode = "";
    private String screenSize = "";
    private String crashReporting = "no";
    private String referrerSource = "";
    private String installReferrer = "";
    private String userAgent="";

    private int timeoutSeconds=0;


    public Builder() {
    }

    /**
     * Package-private static readers that the EngageConfig constructor uses to copy each private
     * field; they are not part of the chaining API.
     */
    static String getCrashReporting(Builder builder) {
      return builder.crashReporting;
    }

    static String getSdkVersion(Builder builder) {
      return builder.sdkVersion;
    }

    static String getRegion(Builder builder) {
      return builder.region;
    }

    static String getUserAgent(Builder builder){
      return builder.userAgent;
    }


    /**
     * Each setter assigns one field and returns this, so calls chain, as in new
     * Builder().setUserId(u).setDeviceId(d).build().
     */
    public Builder setCrashReporting(String crashReporting) {
      this.crashReporting = crashReporting;
      return this;
    }

    public Builder setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }


    public Builder setDebugMode(boolean debugMode) {
      this.debugMode = debugMode;
      return this;
    }

    public Builder setApiKey(String apiKey) {
      this.apiKey = apiKey;
      return this;
    }

    public Builder setUserAgent(String userAgent) {
      this.userAgent = userAgent;
      return this;
    }


    public Builder setLanguage(String language) {
      this.language = language;
      return this;
    }


    public Builder setRegionCode(String regionCode) {
      this.regionCode = regionCode;
      return this;
    }

    public Builder setScreenSize(String screenSize) {
      this.screenSize = screenSize;
      return this;
    }

    public Builder setCarrier(String carrier) {
      this.carrier = carrier;
      return this;
    }


    public Builder setInstallReferrer(String installReferrer) {
      this.installReferrer = installReferrer;
      return this;
    }

    public Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder setPlatform(String platform) {
      this.platform = platform;
      return this;
    }

    public Builder setOsVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    public Builder setBundleId(String bundleId) {
      this.bundleId = bundleId;
      return this;
    }

    static boolean getDebugMode(Builder builder) {
      return builder.debugMode;
    }

    static String getSecretKey(Builder builder) {
      return builder.secretKey;
    }

    static String getApiKey(Builder builder) {
      return builder.apiKey;
    }

    static String getLanguage(Builder builder) {
      return builder.language;
    }

    static String getOptOut(Builder builder) {
      return builder.optOut;
    }

    static String getUserId(Builder builder) {
      return builder.userId;
    }

    static String getDeviceId(Builder builder) {
      return builder.deviceId;
    }

    static String getAppVersion(Builder builder) {
      return builder.appVersion;
    }

    static String getPlatform(Builder builder) {
      return builder.platform;
    }

    static String getBundleId(Builder builder) {
      return builder.bundleId;
    }

    static String getOsVersion(Builder builder) {
      return builder.osVersion;
    }

    static String getCountry(Builder builder) {
      return builder.country;
    }

    static String getTimezone(Builder builder) {
      return builder.timezone;
    }

    static String getCarrier(Builder builder) {
      return builder.carrier;
    }

    static String getRegionCode(Builder builder) {
      return builder.regionCode;
    }

    static String getScreenSize(Builder builder) {
      return builder.screenSize;
    }

    static String getInstallReferrer(Builder builder) {
      return builder.installReferrer;
    }

    static int getTimeoutSeconds(Builder builder){
      return builder.timeoutSeconds;
    }

    /**
     * Returns a new object on every call; two builds from one Builder give separate configs with
     * equal values.
     */
    public EngageConfig build() {
      return new EngageConfig(this);
    }

    /**
     * No range check: zero or negative values are stored as given.
     */
    public Builder setTimeoutSeconds(int timeoutSeconds) {
      this.timeoutSeconds = timeoutSeconds;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
  }
}
