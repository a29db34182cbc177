/*
 * Each array pairs with the int constants named after it, and constant k selects entry k of that
 * array. A TypedArray obtained with the array is read back with those constants. Indices follow
 * the attribute names alphabetically, and within each array the ids ascend in that same order.
 */
package app.resources2;

/** Styleable arrays (attr ids in id order) and their index constants, as obtainStyledAttributes reads them. */
public abstract class StyleableIds {
  /**
   * Ten ids with indices 0 to 9, so AnyViewIndicator_avi_width (9) reads the last entry,
   * 2130970378.
   */
  public static final int[] AnyViewIndicator = {2130970369, 2130970370, 2130970371, 2130970372, 2130970373, 2130970374, 2130970375, 2130970376, 2130970377, 2130970378};
  public static final int AnyViewIndicator_avi_animation_enable = 0;
  public static final int AnyViewIndicator_avi_animator = 1;
  public static final int AnyViewIndicator_avi_animator_reverse = 2;
  public static final int AnyViewIndicator_avi_drawable = 3;
  public static final int AnyViewIndicator_avi_drawable_unselected = 4;
  public static final int AnyViewIndicator_avi_gravity = 5;
  public static final int AnyViewIndicator_avi_height = 6;
  public static final int AnyViewIndicator_avi_margin = 7;
  public static final int AnyViewIndicator_avi_orientation = 8;
  public static final int AnyViewIndicator_avi_width = 9;
  /**
   * Eleven ids with indices 0 to 10; progressColor (6) selects 2130970411, the seventh entry.
   * Adding an attribute means inserting its id in order and shifting every later index, or reads
   * land on the wrong attribute.
   */
  public static final int[] CircularProgressIndicator = {2130970399, 2130970400, 2130970401, 2130970402, 2130970406, 2130970410, 2130970411, 2130970412, 2130970421, 2130970423, 2130970424};
  public static final int CircularProgressIndicator_direction = 0;
  public static final int CircularProgressIndicator_dotColor = 1;
  public static final int CircularProgressIndicator_dotWidth = 2;
  public static final int CircularProgressIndicator_drawDot = 3;
  public static final int CircularProgressIndicator_formattingPattern = 4;
  public static final int CircularProgressIndicator_progressBackgroundColor = 5;
  public static final int CircularProgressIndicator_progressColor = 6;
  public static final int CircularProgressIndicator_progressStrokeWidth = 7;
  public static final int CircularProgressIndicator_startAngle = 8;
  public static final int CircularProgressIndicator_textColor = 9;
  public static final int CircularProgressIndicator_textSize = 10;
  /**
   * These ids fall between two of CircularProgressIndicator's, so the arrays draw on one shared id
   * range, and each array lists only its own ids.
   */
  public static final int[] ShaderImageView = {2130970416, 2130970417, 2130970418, 2130970419, 2130970420};
  public static final int ShaderImageView_siBorderAlpha = 0;
  public static final int ShaderImageView_siBorderColor = 1;
  public static final int ShaderImageView_siBorderWidth = 2;
  public static final int ShaderImageView_siRadius = 3;
  public static final int ShaderImageView_siSquare = 4;
  public static final int[] SnappingRecyclerView = {2130970368, 2130970403, 2130970408, 2130970413};
  public static final int SnappingRecyclerView_anchor = 0;
  public static final int SnappingRecyclerView_flingThreshold = 1;
  public static final int SnappingRecyclerView_orientation = 2;
  public static final int SnappingRecyclerView_scrollSpeed = 3;
  /**
   * This array has one element, so 0 is its only valid index.
   */
  public static final int[] VaccinationFooterView = {2130970415};
  public static final int VaccinationFooterView_show_email_button = 0;
}
