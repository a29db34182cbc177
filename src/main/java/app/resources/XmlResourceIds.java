/*
 * Holds int identifier constants for XML items as public static final fields. Only global_tracker
 * is set in the static initializer; the rest are compile-time constants, which the compiler copies
 * into callers.
 */
package app.resources;

public abstract class XmlResourceIds {

  public static final int appsflyer_backup_rules = 2132148224;

  public static final int appsflyer_data_extraction_rules = 2132148225;

  public static final int com_moengage_backup_descriptor = 2132148226;

  public static final int com_moengage_backup_descriptor_encrypted = 2132148227;

  public static final int com_moengage_data_extraction_rules = 2132148228;

  public static final int com_moengage_data_extraction_rules_encrypted = 2132148229;

  public static final int file_paths = 2132148230;

  /**
   * Not a constant expression, so it cannot be a switch case label, and callers read it from this
   * class at run time.
   */
  public static final int global_tracker;

  public static final int gma_ad_services_config = 2132148233;

  public static final int image_share_filepaths = 2132148234;

  public static final int moengage_file_path = 2132148235;

  public static final int noindex = 2132148237;

  public static final int provider_paths = 2132148238;

  public static final int rn_dev_preferences = 2132148240;

  static {
    global_tracker = 2132148232;
  }
}
