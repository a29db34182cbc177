/*
 * Holds int constants for animator resources, each a compile-time constant that callers inline.
 * Forty names in sorted order take 2130837504 through 2130837543 with no gaps and no repeats, so
 * each value maps to exactly one name here.
 */
package app.resources2;

/**
 * Abstract with only constants, so it acts as a namespace and cannot be instantiated directly.
 */
public abstract class AnimatorIds {
    /**
     * Lowest value in this class. It sits 65536 above the first value in AnimationIds, so the two
     * ranges do not overlap.
     */
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    /**
     * Six fragment_ entries pair open, close and fade with enter and exit, taking 2130837507 to
     * 2130837512.
     */
    public static final int fragment_close_enter = 2130837507;
    public static final int fragment_close_exit = 2130837508;
    public static final int fragment_fade_enter = 2130837509;
    public static final int fragment_fade_exit = 2130837510;
    public static final int fragment_open_enter = 2130837511;
    public static final int fragment_open_exit = 2130837512;
    /**
     * Twelve m3_ entries run from 2130837513 to 2130837524, followed directly by thirteen mtrl_
     * entries ending at 2130837537.
     */
    public static final int m3_appbar_state_list_animator = 2130837513;
    public static final int m3_btn_elevated_btn_state_list_anim = 2130837514;
    public static final int m3_btn_state_list_anim = 2130837515;
    public static final int m3_card_elevated_state_list_anim = 2130837516;
    public static final int m3_card_state_list_anim = 2130837517;
    public static final int m3_chip_state_list_anim = 2130837518;
    public static final int m3_elevated_chip_state_list_anim = 2130837519;
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837520;
    public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837521;
    public static final int m3_extended_fab_hide_motion_spec = 2130837522;
    public static final int m3_extended_fab_show_motion_spec = 2130837523;
    public static final int m3_extended_fab_state_list_animator = 2130837524;
    public static final int mtrl_btn_state_list_anim = 2130837525;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837526;
    public static final int mtrl_card_state_list_anim = 2130837527;
    public static final int mtrl_chip_state_list_anim = 2130837528;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837529;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837530;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837531;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837532;
    public static final int mtrl_extended_fab_state_list_animator = 2130837533;
    public static final int mtrl_fab_hide_motion_spec = 2130837534;
    public static final int mtrl_fab_show_motion_spec = 2130837535;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837536;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837537;
    /**
     * Single names after the mtrl_ group, from scale_with_alpha through up_down, finish the run at
     * 2130837543, the highest value here.
     */
    public static final int scale_with_alpha = 2130837538;
    public static final int slide_left_enter = 2130837539;
    public static final int slide_left_exit = 2130837540;
    public static final int slide_right_enter = 2130837541;
    public static final int slide_right_exit = 2130837542;
    public static final int up_down = 2130837543;
}
