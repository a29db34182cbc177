/*
 * Constant table of layout resource ids, read statically by code that names a layout. Each field
 * is a static final int set from a literal, so Java copies the value into every class that reads
 * it. A changed value takes effect there only after those classes are recompiled.
 */
package app.resources;

/** Layout ids: one resource a field; res/ defines each under the field's name and the build pins it to this number. */
public abstract class LayoutIds {
  /**
   * Fields run in name order, not value order: activity_bumpie_camera's value is greater than
   * activity_permission's, so a field's place in this list says nothing about its value.
   */
  public static final int activity_bumpie_camera = 2131559433;
  public static final int activity_permission = 2131558543;
  public static final int activity_video_overlay = 2131559520;
  public static final int activity_video_trimmer = 2131559521;
  public static final int add_child_profile_layout = 2131559527;
  public static final int app_rating_dialog = 2131559530;
  public static final int bday_popup = 2131559532;
  public static final int bday_strip_row = 2131559533;
  public static final int checkbox_with_text = 2131559540;
  public static final int custom_checkbox_layout = 2131559569;
  public static final int custom_child_edit_dialog = 2131559570;
  public static final int custom_notification_collapsible_layout_new = 2131559578;
  public static final int custom_progress_bar = 2131559579;
  public static final int dialog_captcha = 2131559589;
  public static final int dialog_select_image = 2131559592;
  public static final int dialog_snippet_layout = 2131559593;
  public static final int disabled_notifications_pop_up = 2131559595;
  public static final int expert_update_dialog = 2131559600;
  public static final int in_app_popout_notification = 2131559648;
  public static final int item_birthday_banner = 2131559657;
  public static final int layout_birthday_banner = 2131559773;
  public static final int layout_menu_popup = 2131559798;
  public static final int location_popup_setting = 2131559804;
  public static final int memories_reportabuse_popup_menu_layout = 2131559806;
  public static final int notification_background_new = 2131559822;
  public static final int notification_timer_collapse_new = 2131559823;
  public static final int notification_timer_expand_new = 2131559824;
  public static final int permissions_custom_dialog = 2131559829;
  /**
   * All 29 values here are distinct, so an id read back at run time maps to exactly one field.
   */
  public static final int share_test = 2131559860;
}
