/*
 * Groups int identifier constants for arrays as public static final fields read through the class
 * name. Each is set inline except place_holder_colors, which the static initializer sets.
 */
package app.resources;

public abstract class ArrayResourceIds {

  public static final int com_moengage_core_screen_tracking_opt_out_activities = 2130903043;

  public static final int com_moengage_core_screen_tracking_whitelisted_packages = 2130903044;

  public static final int com_moengage_inapp_display_opt_out_activities = 2130903045;

  public static final int default_filters = 2130903051;

  public static final int exo_controls_playback_speeds = 2130903053;

  public static final int fc_menu_logged_in = 2130903054;

  public static final int fc_menu_logged_in_icon = 2130903055;

  public static final int fc_menu_logged_out = 2130903056;

  public static final int fc_menu_logged_out_icon = 2130903057;

  public static final int gplus_colors = 2130903058;

  public static final int homepage_array = 2130903062;

  public static final int mycolors = 2130903064;

  public static final int pdp_offer_array = 2130903065;

  public static final int pdp_recommended_product = 2130903066;

  /**
   * Because the static block assigns it, this field is not a compile-time constant: callers read
   * it from this class at run time, and it cannot be a switch case label.
   */
  public static final int place_holder_colors;

  public static final int ucrop_place_holder_colors = 2130903068;

  static {
    place_holder_colors = 2130903067;
  }
}
