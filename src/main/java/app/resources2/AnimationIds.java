/*
 * Holds one int constant per named animation, for code to pass or compare instead of literal
 * numbers. Names run in sorted order and values rise with them, mostly one apart, from 2130771968
 * to 2130772093, and no value is used twice. Nothing here computes or changes. Each field is a
 * compile-time constant, so callers compile the number into their own code and must be rebuilt if
 * a value here changes.
 */
package app.resources2;

/**
 * Abstract and holding only constants, so it works as a namespace and cannot be instantiated
 * directly.
 */
public abstract class AnimationIds {
    /**
     * First of twelve abc_ entries, numbered 2130771968 through 2130771979 in one unbroken run.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The numbering jumps here: after abc_tooltip_exit at 2130771979 the next value is 2130771982,
     * so 2130771980 and 2130771981 belong to no name in this class. Code must not assume that a
     * value plus one is the next entry.
     */
    public static final int bounce = 2130771982;
    public static final int bounce_large = 2130771983;
    /**
     * The twelve btn_ entries run unbroken from 2130771984 to 2130771995. Because they are static
     * final ints, they can serve as case labels in a switch.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
    public static final int call_button_bounce = 2130771996;
    /**
     * Six catalyst_ entries, 2130771997 to 2130772002, sit between call_button_bounce and
     * decelerate_cubic with no gap.
     */
    public static final int catalyst_fade_in = 2130771997;
    public static final int catalyst_fade_out = 2130771998;
    public static final int catalyst_push_up_in = 2130771999;
    public static final int catalyst_push_up_out = 2130772000;
    public static final int catalyst_slide_down = 2130772001;
    public static final int catalyst_slide_up = 2130772002;
    public static final int decelerate_cubic = 2130772003;
    public static final int design_bottom_sheet_slide_in = 2130772004;
    public static final int design_bottom_sheet_slide_out = 2130772005;
    public static final int design_snackbar_in = 2130772006;
    public static final int design_snackbar_out = 2130772007;
    /**
     * Ten fade_ entries take 2130772008 through 2130772017, with fade_in sorting before its
     * suffixed forms and fade_out after them.
     */
    public static final int fade_in = 2130772008;
    public static final int fade_in_bottom_menu = 2130772009;
    public static final int fade_in_community = 2130772010;
    public static final int fade_in_quiz = 2130772011;
    public static final int fade_in_youtube = 2130772012;
    public static final int fade_out = 2130772013;
    public static final int fade_out_bottom_menu = 2130772014;
    public static final int fade_out_community = 2130772015;
    public static final int fade_out_quiz = 2130772016;
    public static final int fade_out_youtube = 2130772017;
    public static final int flip_in = 2130772018;
    public static final int flip_out = 2130772019;
    /**
     * Single entries such as fragment_fast_out_extra_slow_in and layout_animation_right_in still
     * take the next number, 2130772020 and 2130772021.
     */
    public static final int fragment_fast_out_extra_slow_in = 2130772020;
    public static final int layout_animation_right_in = 2130772021;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772022;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772023;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772024;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772025;
    /**
     * Eight m3_ entries, then two moe_ and three mtrl_ entries, follow without gaps from
     * 2130772026 to 2130772038.
     */
    public static final int m3_bottom_sheet_slide_in = 2130772026;
    public static final int m3_bottom_sheet_slide_out = 2130772027;
    public static final int m3_motion_fade_enter = 2130772028;
    public static final int m3_motion_fade_exit = 2130772029;
    public static final int m3_side_sheet_enter_from_left = 2130772030;
    public static final int m3_side_sheet_enter_from_right = 2130772031;
    public static final int m3_side_sheet_exit_to_left = 2130772032;
    public static final int m3_side_sheet_exit_to_right = 2130772033;
    public static final int moe_rich_push_right_to_left_in = 2130772034;
    public static final int moe_rich_push_right_to_left_out = 2130772035;
    public static final int mtrl_bottom_sheet_slide_in = 2130772036;
    public static final int mtrl_bottom_sheet_slide_out = 2130772037;
    public static final int mtrl_card_lowers_interpolator = 2130772038;
    public static final int popup_enter = 2130772039;
    public static final int popup_exit = 2130772040;
    public static final int rail = 2130772041;
    /**
     * The largest group, 27 rns_ entries, runs unbroken from 2130772042 to 2130772068.
     */
    public static final int rns_default_enter_in = 2130772042;
    public static final int rns_default_enter_out = 2130772043;
    public static final int rns_default_exit_in = 2130772044;
    public static final int rns_default_exit_out = 2130772045;
    public static final int rns_fade_from_bottom = 2130772046;
    public static final int rns_fade_in = 2130772047;
    public static final int rns_fade_out = 2130772048;
    public static final int rns_fade_to_bottom = 2130772049;
    public static final int rns_ios_from_left_background_close = 2130772050;
    public static final int rns_ios_from_left_background_open = 2130772051;
    public static final int rns_ios_from_left_foreground_close = 2130772052;
    public static final int rns_ios_from_left_foreground_open = 2130772053;
    public static final int rns_ios_from_right_background_close = 2130772054;
    public static final int rns_ios_from_right_background_open = 2130772055;
    public static final int rns_ios_from_right_foreground_close = 2130772056;
    public static final int rns_ios_from_right_foreground_open = 2130772057;
    /**
     * The four rns_no_animation_ names sort as text, so _20, _250, _350 and _medium take
     * 2130772058 to 2130772061 in that order.
     */
    public static final int rns_no_animation_20 = 2130772058;
    public static final int rns_no_animation_250 = 2130772059;
    public static final int rns_no_animation_350 = 2130772060;
    public static final int rns_no_animation_medium = 2130772061;
    public static final int rns_slide_in_from_bottom = 2130772062;
    public static final int rns_slide_in_from_left = 2130772063;
    public static final int rns_slide_in_from_right = 2130772064;
    public static final int rns_slide_out_to_bottom = 2130772065;
    public static final int rns_slide_out_to_left = 2130772066;
    public static final int rns_slide_out_to_right = 2130772067;
    public static final int rns_standard_accelerate_interpolator = 2130772068;
    public static final int rotate = 2130772069;
    /**
     * Second gap: rotate is 2130772069 and slide_down is 2130772071, leaving 2130772070 unassigned
     * in this class.
     */
    public static final int slide_down = 2130772071;
    public static final int slide_down_in = 2130772072;
    public static final int slide_down_open = 2130772073;
    public static final int slide_down_out = 2130772074;
    public static final int slide_down_qwik_popup = 2130772075;
    public static final int slide_in_animation = 2130772076;
    public static final int slide_in_from_rignt = 2130772077;
    public static final int slide_in_left = 2130772078;
    public static final int slide_in_left_fade_in = 2130772079;
    /**
     * The slide_ names sort character by character, so slide_in_right at 2130772080 precedes
     * slide_left_in at 2130772081, and slide_out_animation follows slide_left_out.
     */
    public static final int slide_in_right = 2130772080;
    public static final int slide_left_in = 2130772081;
    public static final int slide_left_out = 2130772082;
    public static final int slide_out_animation = 2130772083;
    public static final int slide_out_left = 2130772084;
    public static final int slide_out_right = 2130772085;
    public static final int slide_right_in = 2130772086;
    public static final int slide_right_out = 2130772087;
    public static final int slide_up = 2130772088;
    public static final int slide_up_animation_with_delay = 2130772089;
    public static final int slide_up_in = 2130772090;
    public static final int slide_up_out = 2130772091;
    /**
     * zoom_in and zoom_out close the class at 2130772092 and 2130772093, the highest values here.
     * AnimatorIds starts at 2130837504, so values from the two classes never collide.
     */
    public static final int zoom_in = 2130772092;
    public static final int zoom_out = 2130772093;
}
