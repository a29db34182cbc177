/*
 * Gathers 86 int constants named for rich-push layouts, so callers can refer to each value by name
 * instead of by a bare number. The values form one unbroken run from 2131559159 to 2131559244 with
 * no gaps and no repeats. They rise with the alphabetical order of the field names, not with the
 * order in which the fields are declared.
 */
package app.richpush;

/**
 * It cannot be instantiated directly and holds only static fields. Each field is a compile-time
 * constant, so the compiler copies its value into every class that reads it, and those classes
 * keep the old number until they are recompiled.
 */
public  abstract class RichPushLayouts {

	/**
	 * The decorated_style variant holds the middle value and layout_big the highest, matching
	 * alphabetical name order, so declaration order here is not value order.
	 */
	public static final int moe_rich_push_stylized_basic_big_picture_with_action_button = 2131559212;
	public static final int moe_rich_push_stylized_basic_big_picture_with_action_button_layout_big = 2131559214;
	public static final int moe_rich_push_stylized_basic_big_picture_with_action_button_decorated_style = 2131559213;

	/**
	 * Same pattern as the group above, shifted up by three: 2131559215, then decorated_style at
	 * 2131559216, then layout_big at 2131559217.
	 */
	public static final int moe_rich_push_stylized_basic_big_picture_without_action_button = 2131559215;
	public static final int moe_rich_push_stylized_basic_big_picture_without_action_button_layout_big = 2131559217;
	public static final int moe_rich_push_stylized_basic_big_picture_without_action_button_decorated_style = 2131559216;
	
	
	/**
	 * Here the values do follow declaration order, because big_layout sorts before
	 * decorated_style.
	 */
	public static final int moe_rich_push_stylized_basic_big_text = 2131559218;
	public static final int moe_rich_push_stylized_basic_big_text_big_layout = 2131559219;
	public static final int moe_rich_push_stylized_basic_big_text_decorated_style = 2131559220;
	

	/**
	 * layout_big is declared last but takes 2131559168, right after the plain collapsed value,
	 * since it sorts first among these suffixes.
	 */
	public  static final int moe_rich_push_image_banner_collapsed = 2131559167;
	public  static final int moe_rich_push_image_banner_collapsed_layout_decorated_style = 2131559169;
	public  static final int moe_rich_push_image_banner_collapsed_small_layout_decorated_style = 2131559170;
	public  static final int moe_rich_push_image_banner_collapsed_layout_big = 2131559168;

	/**
	 * Four consecutive values, 2131559171 to 2131559174, in declaration order; the with_dismiss
	 * variant sorts after its own prefix and so comes last.
	 */
	public  static final int moe_rich_push_image_banner_expanded= 2131559171;
	public static final int moe_rich_push_image_banner_expanded_layout_big = 2131559172;
	public static final int moe_rich_push_image_banner_expanded_layout_decorated_style = 2131559173;
	public static final int moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss = 2131559174;

	/**
	 * Takes 2131559175, between the expanded and text_expanded groups, where header sorts.
	 */
	public  static final int moe_rich_push_image_banner_header_layout_big = 2131559175;



	/**
	 * Values 2131559176 to 2131559179, one per variant in declaration order.
	 */
	public  static final int moe_rich_push_image_banner_text_expanded= 2131559176;
	public static final int moe_rich_push_image_banner_text_expanded_layout_big = 2131559177;
	public static final int moe_rich_push_image_banner_text_expanded_layout_decorated_style = 2131559178;
	public static final int moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss = 2131559179;





	/**
	 * These five and the three below hold the lowest eight values, 2131559159 to 2131559166;
	 * action_button_layout_decorated_style has the very lowest because action sorts before auto.
	 */
	public static final int moe_rich_push_auto_start_card= 2131559160;
	public static final int moe_rich_push_button_layout_layout_big = 2131559162;
	public static final int moe_rich_push_action_button_layout_decorated_style = 2131559159;
	public static final int moe_rich_push_decorated_style_marker_layout = 2131559163;
	public static final int moe_rich_push_decorated_view_button_layout = 2131559164;



	public static final int moe_rich_push_header_view= 2131559165;
	/**
	 * Its value, 2131559161, fills the gap between auto_start_card and button_layout_layout_big
	 * above.
	 */
	public static final int moe_rich_push_button_layout = 2131559161;
	public static final int moe_rich_push_header_view_layout_big= 2131559166;



	/**
	 * Takes 2131559180, just before the marker groups.
	 */
	public static final int moe_rich_push_manual_carousel_card= 2131559180;



	/**
	 * Declared five, four, one, three, two, which is alphabetical order, so the values 2131559181
	 * to 2131559185 run in that order rather than by position number.
	 */
	public static final int moe_rich_push_marker_five_image_position_five = 2131559181;
	public static final int moe_rich_push_marker_five_image_position_four = 2131559182;
	public static final int moe_rich_push_marker_five_image_position_one = 2131559183;
	public static final int moe_rich_push_marker_five_image_position_three = 2131559184;
	public static final int moe_rich_push_marker_five_image_position_two = 2131559185;

	/**
	 * Likewise alphabetical: four, one, three, two take 2131559186 to 2131559189.
	 */
	public static final int moe_rich_push_marker_four_image_position_four= 2131559186;
	public static final int moe_rich_push_marker_four_image_position_one = 2131559187;
	public static final int moe_rich_push_marker_four_image_position_three = 2131559188;
	public static final int moe_rich_push_marker_four_image_position_two = 2131559189;


    /**
     * Sits at 2131559190, between the four-image and three-image markers, because layout sorts
     * after four and before three.
     */
    public static final int moe_rich_push_marker_layout = 2131559190;


    /**
     * one, three, two take 2131559191 to 2131559193; the two-image markers follow at 2131559194
     * and 2131559195.
     */
    public static final int moe_rich_push_marker_three_image_position_one = 2131559191;
	public static final int moe_rich_push_marker_three_image_position_three = 2131559192;
	public static final int moe_rich_push_marker_three_image_position_two = 2131559193;


	public static final int moe_rich_push_marker_two_image_position_one = 2131559194;
	public static final int moe_rich_push_marker_two_image_position_two = 2131559195;






	/**
	 * The progressbar constants span 2131559196 to 2131559204, with these three collapsed forms
	 * first.
	 */
	public static final int moe_rich_push_progressbar_collapsed_layout = 2131559196;
	public static final int moe_rich_push_progressbar_collapsed_layout_decroated_style = 2131559197;
	public static final int moe_rich_push_progressbar_collapsed_small_layout_decroated_style = 2131559198;


	public static final int moe_rich_push_progressbar_content_base_layout = 2131559199;

	public static final int moe_rich_push_progressbar_expanded_base_decorated_style = 2131559200;


	/**
	 * A name without a suffix comes before its decorated_style form, and with_ comes before
	 * without, giving 2131559201 to 2131559204 in declaration order.
	 */
	public static final int moe_rich_push_progressbar_expanded_with_action_buttons = 2131559201;
	public static final int moe_rich_push_progressbar_expanded_with_action_buttons_decorated_style = 2131559202;
	public static final int moe_rich_push_progressbar_expanded_without_action_buttons = 2131559203;
	public static final int moe_rich_push_progressbar_expanded_without_action_buttons_decorated_style = 2131559204;
	

	public static final int moe_rich_push_simple_carousel_auto_start_expanded_view= 2131559205;
	public static final int moe_rich_push_simple_carousel_auto_start_expanded_view_layout_big = 2131559206;
	/**
	 * Declared before the with_dismiss name, yet it holds the higher value, 2131559208, since an
	 * underscore sorts before the letter o.
	 */
	public static final int moe_rich_push_simple_carousel_decorated_style_expanded_view_without_dismiss_cta_layout = 2131559208;
	public static final int moe_rich_push_simple_carousel_decorated_style_expanded_view_with_dismiss_cta_layout = 2131559207;




	public static final int moe_rich_push_simple_carousel_manual_expanded_view= 2131559209;
	public static final int moe_rich_push_simple_carousel_manual_expanded_view_layout_big = 2131559210;


	/**
	 * Takes 2131559211, the last value before the stylized_basic constants declared at the top of
	 * the class.
	 */
	public static final int moe_rich_push_single_image= 2131559211;


	/**
	 * These continue the stylized_basic run at 2131559221 to 2131559224, after the big_picture and
	 * big_text values declared near the top.
	 */
	public static final int moe_rich_push_stylized_basic_collapsed = 2131559221;
	public static final int moe_rich_push_stylized_basic_collapsed_layout_big = 2131559222;
	public static final int moe_rich_push_stylized_basic_collapsed_layout_decorated_style = 2131559223;
	public static final int moe_rich_push_stylized_basic_collapsed_small_layout_decorated_style = 2131559224;





	public static final int moe_rich_push_stylized_basic_expanded_layout_big= 2131559225;
	public static final int moe_rich_push_stylized_basic_expanded_layout_decorated_style = 2131559226;

	
	/**
	 * The timer constants span 2131559227 to 2131559235.
	 */
	public static final int moe_rich_push_timer_collapsed_layout = 2131559227;
	public static final int moe_rich_push_timer_collapsed_layout_decorated_style = 2131559228;
	public static final int moe_rich_push_timer_collapsed_small_layout_decorated_style = 2131559229;



	public static final int moe_rich_push_timer_content_base_layout = 2131559230;



	public static final int moe_rich_push_timer_expanded_base_decorated_style = 2131559231;
	/**
	 * The decorated_style names sort before with_ and without, so the last field declared here
	 * holds the lowest value of these four, 2131559232.
	 */
	public static final int moe_rich_push_timer_expanded_without_action_buttons = 2131559235;
	public static final int moe_rich_push_timer_expanded_decorated_style_without_action_buttons = 2131559233;
	public static final int moe_rich_push_timer_expanded_with_action_buttons = 2131559234;
	public static final int moe_rich_push_timer_expanded_decorated_style_with_action_buttons = 2131559232;






	public static final int moe_rich_push_timer_with_title_collapsed_layout_decroated_style = 2131559236;
	public static final int moe_rich_push_timer_with_title_collapsed_small_layout_decroated_style = 2131559237;
	public static final int moe_rich_push_timer_with_title_expanded_base_decorated_style = 2131559238;
	public static final int moe_rich_push_timer_with_title_expanded_without_action_buttons_decorated_style = 2131559240;
	/**
	 * Declared after the without-buttons form, yet it is one below it, 2131559239, because with_
	 * sorts before without.
	 */
	public static final int moe_rich_push_timer_with_title_expanded_with_action_buttons_decorated_style = 2131559239;



	/**
	 * five, four, three, two sort alphabetically in that order, so they close the run at
	 * 2131559241 to 2131559244, the highest values in the class.
	 */
	public static final int moe_rich_push_view_flipper_five = 2131559241;
	public static final int moe_rich_push_view_flipper_four = 2131559242;
	public static final int moe_rich_push_view_flipper_three = 2131559243;
	public static final int moe_rich_push_view_flipper_two = 2131559244;


}
