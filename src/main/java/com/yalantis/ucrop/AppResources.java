/*
 * Constants naming the resources of the crop, milestone and sticker screens, grouped by resource
 * kind: view ids, one array, colors, dimensions, drawables, layouts, strings and one XML file.
 * Each group is an abstract nested class holding only public static final int fields, so no group
 * is ever instantiated and each field is a compile-time constant that javac copies into the code
 * reading it. Changing a number here therefore reaches a caller only once that caller is
 * recompiled.
 */
package com.yalantis.ucrop;

/** Resource ids by type, R-style; res/ defines each under the field's name and the build pins it to this number. */
public abstract class AppResources {
  /**
   * View ids inside the inflated layouts; findViewById with one of them returns null when the
   * current layout holds no view of that name, so a view renamed in res/ needs its field renamed
   * here too.
   */
  public abstract static class ResourceIds {
    public static final int btn_back = 2131369028;
    public static final int btn_redo = 2131366750;
    public static final int btn_undo = 2131366755;
    public static final int cllayout = 2131366804;
    public static final int image_view_logo = 2131367018;
    /**
     * The numbered names come in sets of three (image_view_state_aspect_ratio1 to 3 here,
     * state_aspect_ratio1 to 3 below); a fourth needs both a view in res/ and a field here with
     * the same name.
     */
    public static final int image_view_state_aspect_ratio1 = 2131369037;
    public static final int image_view_state_aspect_ratio2 = 2131369038;
    public static final int image_view_state_aspect_ratio3 = 2131369039;
    public static final int image_view_state_done1 = 2131369040;
    public static final int ivCross = 2131367135;
    public static final int ivFrame = 2131367152;
    public static final int ivMilestoneFrame = 2131369047;
    public static final int ivStiker = 2131369049;
    public static final int ivStikerImage = 2131369050;
    public static final int layout_rotate_wheel = 2131369051;
    public static final int llBottomSheet = 2131369052;
    public static final int llCross = 2131369053;
    public static final int llTitle = 2131367629;
    public static final int llayout = 2131369058;
    public static final int recyclerMilestone = 2131369062;
    public static final int recyclerStiker = 2131369063;
    public static final int rlBottomBlack = 2131369064;
    public static final int rlFrameContainer = 2131367874;
    public static final int rlMainPhoto = 2131369065;
    public static final int rlMileStoneMainContainer = 2131367894;
    public static final int rlRedo = 2131367929;
    public static final int rlTopBlack = 2131369066;
    public static final int rlUndo = 2131367972;
    public static final int rotate_scroll_wheel = 2131369067;
    public static final int state_aspect_ratio1 = 2131369068;
    public static final int state_aspect_ratio2 = 2131369069;
    public static final int state_aspect_ratio3 = 2131369070;
    public static final int state_done1 = 2131369071;
    public static final int state_milestone = 2131369072;
    public static final int state_sticker = 2131369073;
    public static final int sticker_view = 2131368147;
    public static final int text_view_rotate = 2131369074;
    public static final int toolbar = 2131365194;
    public static final int toolbar_title = 2131365201;
    public static final int tvFrameTitle = 2131368432;
    public static final int ucrop = 2131368959;
    public static final int ucrop_frame = 2131368960;
    public static final int ucrop_photobox = 2131368961;
    public static final int wrapper_controls = 2131369086;
    public static final int wrapper_reset_rotate = 2131369087;
    public static final int wrapper_rotate_by_angle = 2131369088;
    public static final int wrapper_states1 = 2131369089;
  }
  /**
   * Id of an array resource; its items are read through Resources, not taken from this number.
   */
  public abstract static class array {
    public static final int ucrop_place_holder_colors = 2130903068;
  }
  /**
   * Color ids, not colors: Resources.getColor or ContextCompat.getColor turns one into an ARGB
   * value, and passing the id itself where a color int is expected paints the id's number as a
   * color.
   */
  public abstract static class color {
    public static final int ucrop_color_crop_background = 2131101052;
    public static final int ucrop_color_default_crop_frame = 2131101053;
    public static final int ucrop_color_default_crop_grid = 2131101054;
    public static final int ucrop_color_default_dimmed = 2131101055;
    public static final int ucrop_color_default_logo = 2131101056;
    public static final int ucrop_color_statusbar = 2131101058;
    public static final int ucrop_color_toolbar = 2131101059;
    public static final int ucrop_color_toolbar_widget = 2131101060;
    public static final int ucrop_comm_pink = 2131101064;
  }
  /**
   * Dimension ids; getDimensionPixelSize or getDimension turns one into pixels for the screen's
   * density.
   */
  public abstract static class dimen {
    public static final int ucrop_default_crop_frame_stoke_width = 2131167123;
    public static final int ucrop_default_crop_grid_stoke_width = 2131167124;
  }
  public abstract static class drawable {
    public static final int close_button = 2131231032;
    public static final int left_arrow = 2131231645;
    public static final int left_arrow_white = 2131231646;
    public static final int right_gray_arrow = 2131232008;
    public static final int right_white_arrow = 2131232010;
    public static final int rotate = 2131232015;
    public static final int ucrop_ic_action_back = 2131232140;
    public static final int ucrop_ic_done = 2131232142;
  }
  /**
   * Layout ids, passed to setContentView or LayoutInflater.inflate.
   */
  public abstract static class layout {
    public static final int activity_ucrop_milestone_and_stiker = 2131559515;
    public static final int ucrop_bottom_sheet_for_milestones = 2131559887;
    public static final int ucrop_rv_milestone_frame_item = 2131559871;
  }
  /**
   * String ids; getString resolves one to text in the device's language when res/ holds a
   * translation.
   */
  public abstract static class string {
    public static final int ucrop_action_show_gamification_pop_up = 2131954880;
    public static final int ucrop_error_input_data_is_absent = 2131954888;
    public static final int ucrop_label_edit_photo = 2131954892;
    public static final int ucrop_oh_wait = 2131954899;
    public static final int ucrop_permission_description_camera = 2131954900;
    public static final int ucrop_please_check_internet_connection = 2131954901;
  }
  public abstract static class xml {
    public static final int global_tracker = 2132148232;
  }
}
