/*
 * Holds named int constants so other code can use each value by name rather than as a raw number.
 * Most fields get their value at the declaration. Four are blank finals that the static block
 * assigns once, when the class is initialized. The values rise strictly down the list, so none
 * repeats, but they leave gaps, so no value can be derived from a neighbour by adding one.
 */
package resources.ids;

/**
 * Abstract and made only of static fields, so it cannot be instantiated itself; callers read
 * fields such as DrawableIds.checked directly.
 */
public abstract class DrawableIds {
	/**
	 * A static final int with a constant initializer is a compile-time constant, so each class
	 * that uses it keeps the value it was compiled with. A changed value therefore shows up in
	 * those classes only after they are recompiled. Such a field can also serve as a switch case
	 * label.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
	public static final int abc_action_bar_item_background_material = 2131230766;
	public static final int abc_btn_borderless_material = 2131230767;
	public static final int abc_btn_check_material = 2131230768;
	public static final int abc_btn_check_material_anim = 2131230769;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;
	public static final int abc_btn_colored_material = 2131230772;
	public static final int abc_btn_default_mtrl_shape = 2131230773;
	public static final int abc_btn_radio_material = 2131230774;
	public static final int abc_btn_radio_material_anim = 2131230775;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230778;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230779;
	public static final int abc_cab_background_internal_bg = 2131230780;
	public static final int abc_cab_background_top_material = 2131230781;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230782;
	public static final int abc_control_background_material = 2131230783;
	public static final int abc_dialog_material_background = 2131230784;
	public static final int abc_edit_text_material = 2131230785;
	public static final int abc_ic_ab_back_material = 2131230786;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230787;
	public static final int abc_ic_clear_material = 2131230788;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230789;
	public static final int abc_ic_go_search_api_material = 2131230790;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230792;
	public static final int abc_ic_menu_overflow_material = 2131230793;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230795;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230796;
	public static final int abc_ic_search_api_material = 2131230797;
	public static final int abc_ic_voice_search_api_material = 2131230798;
	public static final int abc_item_background_holo_dark = 2131230799;
	public static final int abc_item_background_holo_light = 2131230800;
	public static final int abc_list_divider_material = 2131230801;
	public static final int abc_list_divider_mtrl_alpha = 2131230802;
	public static final int abc_list_focused_holo = 2131230803;
	public static final int abc_list_longpressed_holo = 2131230804;
	public static final int abc_list_pressed_holo_dark = 2131230805;
	public static final int abc_list_pressed_holo_light = 2131230806;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230807;
	public static final int abc_list_selector_background_transition_holo_light = 2131230808;
	public static final int abc_list_selector_disabled_holo_dark = 2131230809;
	public static final int abc_list_selector_disabled_holo_light = 2131230810;
	public static final int abc_list_selector_holo_dark = 2131230811;
	public static final int abc_list_selector_holo_light = 2131230812;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230813;
	public static final int abc_popup_background_mtrl_mult = 2131230814;
	public static final int abc_ratingbar_indicator_material = 2131230815;
	public static final int abc_ratingbar_material = 2131230816;
	public static final int abc_ratingbar_small_material = 2131230817;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230818;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230821;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230822;
	public static final int abc_seekbar_thumb_material = 2131230823;
	public static final int abc_seekbar_tick_mark_material = 2131230824;
	public static final int abc_seekbar_track_material = 2131230825;
	public static final int abc_spinner_mtrl_am_alpha = 2131230826;
	public static final int abc_spinner_textfield_background_material = 2131230827;
	/**
	 * A gap in the sequence: the line above holds 2131230827 and this one 2131230830, a step of 3.
	 */
	public static final int abc_switch_thumb_material = 2131230830;
	public static final int abc_switch_track_mtrl_alpha = 2131230831;
	public static final int abc_tab_indicator_material = 2131230832;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230833;
	public static final int abc_text_cursor_material = 2131230834;
	/**
	 * Another gap, from 2131230834 to 2131230838, a step of 4, so neighbours in the list are not
	 * always one apart.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 2131230838;
	public static final int abc_textfield_default_mtrl_alpha = 2131230839;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;
	public static final int abc_textfield_search_material = 2131230842;
	public static final int abc_vector_test = 2131230843;
	public static final int action_button_bg = 2131230845;
	public static final int action_gray_button = 2131230846;
	public static final int assist_background = 2131230856;
	public static final int baseline_remove_red_eye_black_18dp = 2131230883;
	public static final int bg_btn_saved_id = 2131230893;
	/**
	 * These four run without a gap from 2131230962 to 2131230965, and then the next entry jumps by
	 * 9 to 2131230974.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230962;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230963;
	public static final int btn_checkbox_unchecked_mtrl = 2131230964;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230965;
	public static final int btn_radio_off_mtrl = 2131230974;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230975;
	public static final int btn_radio_on_mtrl = 2131230976;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230977;
	public static final int btn_submit_otp = 2131230978;
	public static final int button_brown = 2131230981;
	public static final int button_brown_disabled = 2131230982;
	public static final int button_grey = 2131230983;
	public static final int checked = 2131231010;
	public static final int checkmark_selected = 2131231011;
	/**
	 * This group of 19 entries runs without a gap from 2131231068 to 2131231086. The entry after
	 * it jumps by 75 to 2131231161.
	 */
	public static final int common_full_open_on_phone = 2131231068;
	public static final int common_google_signin_btn_icon_dark = 2131231069;
	public static final int common_google_signin_btn_icon_dark_focused = 2131231070;
	public static final int common_google_signin_btn_icon_dark_normal = 2131231071;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231072;
	public static final int common_google_signin_btn_icon_disabled = 2131231073;
	public static final int common_google_signin_btn_icon_light = 2131231074;
	public static final int common_google_signin_btn_icon_light_focused = 2131231075;
	public static final int common_google_signin_btn_icon_light_normal = 2131231076;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131231077;
	public static final int common_google_signin_btn_text_dark = 2131231078;
	public static final int common_google_signin_btn_text_dark_focused = 2131231079;
	public static final int common_google_signin_btn_text_dark_normal = 2131231080;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131231081;
	public static final int common_google_signin_btn_text_disabled = 2131231082;
	public static final int common_google_signin_btn_text_light = 2131231083;
	public static final int common_google_signin_btn_text_light_focused = 2131231084;
	public static final int common_google_signin_btn_text_light_normal = 2131231085;
	public static final int common_google_signin_btn_text_light_normal_background = 2131231086;
	public static final int custom_checkbox = 2131231161;
	public static final int down_arrow_hide = 2131231195;
	public static final int drop_shadow = 2131231211;
	public static final int googleg_disabled_color_18 = 2131231361;
	public static final int googleg_standard_color_18 = 2131231362;
	public static final int ic_arrow_down_24px = 2131231417;
	public static final int ic_arrow_up_24px = 2131231418;
	public static final int ic_assist_banner = 2131231420;
	/**
	 * Declared without an initializer, so it is a blank final and not a compile-time constant; the
	 * static block gives it 2131231435. Its value is read at run time, and it cannot serve as a
	 * switch case label.
	 */
	public static final int ic_checkbox_selected;
	/**
	 * A blank final like the one above; the static block assigns it 2131231436, one more than the
	 * value above.
	 */
	public static final int ic_checkbox_unselected;
	public static final int ic_close_otp = 2131231442;
	public static final int ic_collapse_copy_2 = 2131231448;
	public static final int ic_collapse_copy_3 = 2131231449;
	/**
	 * The static block assigns 2131231495, which keeps the rising order between 2131231449 above
	 * and 2131231534 below.
	 */
	public static final int ic_hide_passcode;
	public static final int ic_pause_black_24dp = 2131231534;
	public static final int ic_paytm_assist_revamp = 2131231535;
	public static final int ic_paytm_logo = 2131231536;
	/**
	 * A blank final set to 2131231571 in the static block, between 2131231536 above and 2131231573
	 * below.
	 */
	public static final int ic_show_passcode;
	public static final int ic_slide_down_copy = 2131231573;
	public static final int ic_slide_up_copy = 2131231574;
	public static final int layout_progress_bg = 2131231634;
	public static final int layout_shadow = 2131231636;
	/**
	 * This run goes from 2131231869 to 2131231875 with no gap, and then one value is skipped
	 * before 2131231877.
	 */
	public static final int notification_action_background = 2131231869;
	public static final int notification_bg = 2131231870;
	public static final int notification_bg_low = 2131231871;
	public static final int notification_bg_low_normal = 2131231872;
	public static final int notification_bg_low_pressed = 2131231873;
	public static final int notification_bg_normal = 2131231874;
	public static final int notification_bg_normal_pressed = 2131231875;
	public static final int notification_icon_background = 2131231877;
	/**
	 * 2131231882 to 2131231884 are consecutive, and the step to 2131231887 after them is 3.
	 */
	public static final int notification_template_icon_bg = 2131231882;
	public static final int notification_template_icon_low_bg = 2131231883;
	public static final int notification_tile_bg = 2131231884;
	public static final int notify_panel_notification_icon_bg = 2131231887;
	public static final int passcode_background = 2131231902;
	public static final int paytm_assist = 2131231906;
	public static final int paytm_assist_icon = 2131231907;
	public static final int paytm_assist_logo = 2131231908;
	public static final int progress_bar_states = 2131231951;
	public static final int tooltip_frame_dark = 2131232119;
	public static final int tooltip_frame_light = 2131232120;
	public static final int top_round_corner = 2131232125;
	public static final int unchecked = 2131232153;
	/**
	 * The last and largest value in the list.
	 */
	public static final int up_arrow_show = 2131232154;

	static {
		// Runs once, during class initialization, before any of these four fields can be read.
		// Each blank final must be assigned exactly once here, or the class does not compile.
		// Unlike the inline constants, a read of these fields from another class triggers this
		// initialization.
		ic_checkbox_selected = 2131231435;
		ic_checkbox_unselected = 2131231436;
		ic_hide_passcode = 2131231495;
		ic_show_passcode = 2131231571;
	}
}
