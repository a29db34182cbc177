/*
 * Holds a fixed table of named int identifiers as public static final fields of one abstract
 * class, with no methods and no instance state. Most fields are compile-time constants set where
 * they are declared, so any class that reads one gets the literal number compiled into its own
 * bytecode. The first group is declared without a value and filled in by the static initializer at
 * the end, so reading any of those fields makes the JVM initialize this class first. Callers only
 * read these fields. Nothing changes after class initialization, so every thread sees the same
 * numbers.
 */
package app.resources;

/**
 * Abstract with no declared constructor, so it cannot be instantiated. Callers reach every value
 * through a static read such as DrawableIds.shadow. A subclass may still be declared, but static
 * fields are hidden rather than overridden, so a same-named field there would not change what
 * DrawableIds.shadow returns.
 */
public abstract class DrawableIds {

    /**
     * First of the blank finals. With no initializer here, the compiler requires exactly one
     * assignment in the static block below, where this field gets 2131231323. Because the field is
     * not a constant variable, callers read it at run time instead of inlining it. It also cannot
     * be a switch case label or an annotation element value, both of which need a constant
     * expression.
     */
    public static final int fc_hp_unit_bg;

    /**
     * Set to 2131231324 in the static block, one above fc_hp_unit_bg. The four fc_hp_unit fields
     * take the consecutive numbers 2131231323 to 2131231326, and the two no_photo fields hold the
     * upper two.
     */
    public static final int fc_hp_unit_bg_2_banner;

    /**
     * Assigned 2131231325. Deleting its assignment below is a compile error, because a blank
     * static final must be definitely assigned when the static initializer finishes. Adding a
     * second assignment also fails to compile.
     */
    public static final int fc_hp_unit_bg_no_photo;

    /**
     * Assigned 2131231326, the highest of the four fc_hp_unit numbers. That puts it directly below
     * the constant fc_logo_new (2131231327), while facebook_selector (2131231316) lies below the
     * whole run.
     */
    public static final int fc_hp_unit_bg_no_photo_2_banner;

    /**
     * The three selector_button fields are declared lollipop, standard, kitkat. The static block
     * gives kitkat 2131232047, lollipop 2131232048 and standard 2131232049, so their numeric order
     * matches the names sorted as text, not the declaration order. Code that walks these ids
     * numerically gets kitkat first.
     */
    public static final int selector_button_lollipop;

    public static final int selector_button_standard;

    /**
     * Holds 2131232047, the smallest selector_button number even though it is declared last of the
     * three. With the other two it fills the space between search_xml_bg (2131232043) and shadow
     * (2131232053).
     */
    public static final int selector_button_kitkat;

    /**
     * pause_video_overlay gets 2131231903 and play_video_overlay gets 2131231936, 33 apart. Other
     * constants sit between them, for example paused_in_debugger_background at 2131231904 and
     * place_holder_with_bg at 2131231934.
     */
    public static final int pause_video_overlay;

    public static final int play_video_overlay;

    /**
     * Assigned 2131231868, which falls between new_tag_background (2131231861) and
     * notification_action_background (2131231869). The constant group further down therefore
     * surrounds this blank final on both sides.
     */
    public static final int non_selection_dot;

    /**
     * Receives 2131231927 in the static block, one below the constant place_holder_banner
     * (2131231928). The place_holder family from 2131231927 up to place_holder_with_bg at
     * 2131231934 is split between this run-time value and compile-time constants.
     */
    public static final int place_holder;

    /**
     * ic_chkmark is 2131231439 and ic_unchkmark is 2131231594, 155 apart. The first sits between
     * ic_checkmark_green (2131231437) and ic_clear_black_24 (2131231440), the second between
     * ic_tooltip_arrow (2131231592) and ic_white_box (2131231603).
     */
    public static final int ic_chkmark;

    /**
     * Renaming a blank final like this one is unlike renaming a constant. A caller compiled
     * earlier still holds a field reference, so it fails at run time with NoSuchFieldError when it
     * first reaches the old name. A constant's callers keep working with their inlined number
     * until they are recompiled.
     */
    public static final int ic_unchkmark;

    /**
     * Assigned 2131232053, which falls between selector_button_standard (2131232049) and the
     * constant shape_bg_comm_pink_rounded_rect_border (2131232057).
     */
    public static final int shadow;

    /**
     * Gets 2131231993 in the static block, between rect_get_started (2131231991) and
     * rectangle_marker (2131231994). In this name-sorted order, rect_m comes after rect_g and
     * before recta.
     */
    public static final int rect_menu_pop_dialog;

    /**
     * Set to 2131231550, directly above the constant ic_radio_selected_fc (2131231549) and below
     * ic_resume (2131231553).
     */
    public static final int ic_range_selector_white;

    /**
     * Holds 2131231399, one below home_enhancement (2131231400). It is above groups_category_trans
     * (2131231390) in the constant list.
     */
    public static final int home_banner_selected_indicator;

    /**
     * card_bottom_shadow_with_sides_edge gets 2131230992 and card_bottom_shadow gets 2131230991.
     * Together they fill the numbers between card_bottom_right_shadow_with_pink_border
     * (2131230990) and card_layout (2131230994).
     */
    public static final int card_bottom_shadow_with_sides_edge;

    /**
     * Assigned 2131231658, between the constants linear_layout_background (2131231653) and
     * m3_avd_hide_password (2131231662).
     */
    public static final int location_icon;

    /**
     * Holds 2131231980, one below qwik_lan_icon (2131231981). Here the two-character difference in
     * the names is matched by a difference of one in value.
     */
    public static final int qwicknew;

    /**
     * Receives 2131230901, between bg_gray_corner_gray100 (2131230899) and
     * bg_red_left_rounded_corner_rectangle (2131230904).
     */
    public static final int bg_no_photo_unit_02;

    /**
     * Set to 2131231776, one below memory_intro_cirlce (2131231777), because memories sorts before
     * memory as text.
     */
    public static final int memories_rounded_corner_for_report_abuse;

    /**
     * bg_single_photo_unit_01 and bg_single_photo_unit_02 get the consecutive numbers 2131230911
     * and 2131230912. Both lie just below the constant bg_tooltip (2131230913).
     */
    public static final int bg_single_photo_unit_01;

    public static final int bg_single_photo_unit_02;

    public static final int card_bottom_shadow;

    /**
     * Assigned 2131231504. The constant ic_launcher holds 2131231503 and the blank finals
     * ic_launcher_small and ic_launcher_small_white hold 2131231506 and 2131231507. A switch over
     * these ids can therefore use case ic_launcher but none of the other three.
     */
    public static final int ic_launcher_round;

    /**
     * Holds 2131231189, between the constants disabled_round_button (2131231188) and divider_line
     * (2131231190).
     */
    public static final int disabled_round_corner;

    /**
     * The three birthday_unit_memories fields are declared 2_banners, without_photo, with_photo.
     * The static block gives them 2131230917, 2131230919 and 2131230918, so the declaration order
     * does not rise monotonically.
     */
    public static final int birthday_unit_memories_bg_2_banners;

    public static final int birthday_unit_memories_bg_without_photo;

    /**
     * Assigned 2131231507, one above ic_launcher_small (2131231506) even though it is declared
     * earlier. Comparing the two numbers gives the opposite of their declaration order.
     */
    public static final int ic_launcher_small_white;

    public static final int birthday_unit_memories_bg_with_photo;

    /**
     * The static block gives con_1 2131231106, con_11 through con_15 2131231107 to 2131231111, and
     * con_2, con_3, con_4, con_6, con_7, con_8, con_9 2131231112 to 2131231118. The numbers follow
     * the names sorted as text, so con_11 is below con_2, and treating the digits as a numeric
     * rank misorders them.
     */
    public static final int con_2;

    public static final int con_11;

    /**
     * con_1 holds 2131231106, the lowest of the con_ run, one number above the constant
     * community_search_edittext at 2131231103 plus two. The run ends at con_9 with 2131231118,
     * just below contest_prize_dotted_border_rect (2131231120).
     */
    public static final int con_1;

    public static final int con_6;

    public static final int con_12;

    public static final int con_3;

    public static final int con_9;

    /**
     * co_10 is assigned 2131231035, well away from the con_ run starting at 2131231106. It sits
     * between close_button (2131231032) and the constant that follows it at 2131231036.
     */
    public static final int co_10;

    public static final int con_14;

    public static final int con_8;

    public static final int con_4;

    public static final int con_13;

    /**
     * con_15 gets 2131231111, the top of the con_1x stretch and exactly one below con_2 at
     * 2131231112.
     */
    public static final int con_15;

    public static final int con_7;

    /**
     * Holds 2131231506, two above ic_launcher_round (2131231504) and one below
     * ic_launcher_small_white (2131231507).
     */
    public static final int ic_launcher_small;

    /**
     * The last blank final, set to 2131231168 between custom_progressbar (2131231167) and
     * custom_ratingbar_account (2131231169). Every field after this one carries its number in its
     * own declaration.
     */
    public static final int custom_ratingbar;

    /**
     * First compile-time constant. A static final int with a literal initializer is a constant
     * variable, so javac copies 2131230765 into every class that reads it. A changed number here
     * reaches callers only when they are recompiled, and a stale caller keeps the old value.
     * Reading such a field does not trigger initialization of this class, and it may serve as a
     * case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;

    /**
     * From here the fields appear in the text order of their names and the numbers rise with them
     * in each stretch shown. abc_ab_share_pack_mtrl_alpha (2131230765) precedes
     * abc_action_bar_item_background_material (2131230766) because ab sorts before ac.
     */
    public static final int abc_action_bar_item_background_material = 2131230766;

    public static final int abc_btn_borderless_material = 2131230767;

    public static final int abc_btn_check_material = 2131230768;

    public static final int abc_btn_check_material_anim = 2131230769;

    /**
     * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 hold 2131230770 and
     * 2131230771. The suffix grows by 15 while the value grows by 1, so the digits in a name do
     * not predict its number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;

    public static final int abc_btn_colored_material = 2131230772;

    public static final int abc_btn_default_mtrl_shape = 2131230773;

    public static final int abc_btn_radio_material = 2131230774;

    public static final int abc_btn_radio_material_anim = 2131230775;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;

    /**
     * abc_btn_switch_to_on_mtrl_00001 and abc_btn_switch_to_on_mtrl_00012 are 2131230778 and
     * 2131230779, consecutive despite the suffix difference of 11.
     */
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

    public static final int abc_star_black_48dp = 2131230828;

    public static final int abc_star_half_black_48dp = 2131230829;

    public static final int abc_switch_thumb_material = 2131230830;

    public static final int abc_switch_track_mtrl_alpha = 2131230831;

    public static final int abc_tab_indicator_material = 2131230832;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230833;

    public static final int abc_text_cursor_material = 2131230834;

    public static final int abc_text_select_handle_left_mtrl = 2131230835;

    public static final int abc_text_select_handle_middle_mtrl = 2131230836;

    public static final int abc_text_select_handle_right_mtrl = 2131230837;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230838;

    public static final int abc_textfield_default_mtrl_alpha = 2131230839;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;

    public static final int abc_textfield_search_material = 2131230842;

    /**
     * Like any field here, this number is only a label to compare or pass along. Arithmetic on it,
     * such as adding an offset to reach a neighbor, depends on the current numbering and breaks
     * when numbers shift.
     */
    public static final int abc_vector_test = 2131230843;

    public static final int action_btn_bg_selector = 2131230844;

    public static final int action_button_bg = 2131230845;

    public static final int action_gray_button = 2131230846;

    /**
     * add_profile_details is 2131230848, two above action_gray_button (2131230846). Steps between
     * neighbors are not always one, so a field's value has to be read by name rather than worked
     * out from the field before it.
     */
    public static final int add_profile_details = 2131230848;

    public static final int admob_close_button_black_circle_white_cross = 2131230851;

    public static final int admob_close_button_white_circle_black_cross = 2131230852;

    public static final int admob_close_button_white_cross = 2131230853;

    public static final int appbar_always_elevated = 2131230854;

    public static final int assist_background = 2131230856;

    public static final int autofill_inline_suggestion_chip_background = 2131230858;

    public static final int avd_hide_password = 2131230859;

    public static final int avd_show_password = 2131230860;

    /**
     * Java does not stop two fields here from sharing a number; only a duplicate name fails to
     * compile. Code that maps numbers back to names can rely on distinct values only as far as the
     * listed numbers show.
     */
    public static final int back_with_left_seperator = 2131230872;

    public static final int background_my_blog_mod_rejected = 2131230873;

    public static final int background_my_blog_submited = 2131230874;

    public static final int background_tab = 2131230875;

    public static final int bag_gray_drawable = 2131230877;

    public static final int balloon_incoming_normal = 2131230878;

    public static final int balloon_incoming_normal_ext = 2131230879;

    public static final int balloon_outgoing_normal = 2131230880;

    public static final int baseline_remove_red_eye_black_18dp = 2131230883;

    public static final int baseline_sync_24 = 2131230885;

    public static final int bg_bottom_sheet_rounded = 2131230889;

    public static final int bg_btn_blue = 2131230892;

    public static final int bg_btn_saved_id = 2131230893;

    public static final int bg_gray_200_with_rounded_corner = 2131230897;

    public static final int bg_gray_corner10_gray100 = 2131230898;

    public static final int bg_gray_corner_gray100 = 2131230899;

    public static final int bg_red_left_rounded_corner_rectangle = 2131230904;

    public static final int bg_red_right_rounded_corner_rectangle = 2131230905;

    public static final int bg_tooltip = 2131230913;

    public static final int black_gradient_bottomcorner_radius = 2131230921;

    public static final int black_gradient_bottomcorner_radius4 = 2131230922;

    public static final int black_gradient_corner_radius = 2131230923;

    public static final int black_gradient_dark_to_light_bottom_top_bottomcorner_radius = 2131230924;

    public static final int blue_rect_box = 2131230932;

    public static final int border_background_gray_corner = 2131230936;

    /**
     * Odd spellings in names are part of the public contract. Renaming a constant such as this one
     * leaves already-compiled callers running with their inlined 2131230937, and the change
     * surfaces only as a compile error when those callers are next built.
     */
    public static final int border_background_gray_transpparent_corner = 2131230937;

    public static final int border_orange_bag_white_with_padd = 2131230938;

    public static final int border_pink = 2131230939;

    public static final int border_rounded_gray300 = 2131230940;

    public static final int border_rounded_gray800 = 2131230941;

    public static final int border_rounded_pink500 = 2131230942;

    public static final int border_white_bg_transparent = 2131230943;

    public static final int border_white_pink = 2131230944;

    public static final int botombar_shadow = 2131230945;

    public static final int bottom_explore_selector = 2131230946;

    public static final int bottom_home_selector = 2131230947;

    public static final int bottom_parenting_selector = 2131230948;

    public static final int bottom_radius_gray100 = 2131230950;

    public static final int bottom_shadow_pdp = 2131230952;

    public static final int boutiquetimer_background = 2131230954;

    public static final int brand_strip = 2131230957;

    public static final int brandbox = 2131230958;

    public static final int btn_back_round_rect_gray300_onpress_pink = 2131230961;

    public static final int btn_checkbox_checked_mtrl = 2131230962;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230963;

    public static final int btn_checkbox_unchecked_mtrl = 2131230964;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230965;

    public static final int btn_grey_selector_rounded = 2131230966;

    public static final int btn_orange_selector = 2131230967;

    public static final int btn_orange_selector_rounded = 2131230968;

    public static final int btn_pink500_selector_rounded = 2131230969;

    public static final int btn_pink_selector_rounded = 2131230970;

    public static final int btn_pink_selector_rounded_corner = 2131230971;

    public static final int btn_pink_selector_rounded_pad_15 = 2131230972;

    public static final int btn_pink_watermelon_selector_rounded = 2131230973;

    public static final int btn_radio_off_mtrl = 2131230974;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230975;

    public static final int btn_radio_on_mtrl = 2131230976;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230977;

    public static final int btn_submit_otp = 2131230978;

    public static final int button_brown = 2131230981;

    public static final int button_brown_disabled = 2131230982;

    public static final int button_grey = 2131230983;

    public static final int card_bottom_right_shadow = 2131230987;

    public static final int card_bottom_right_shadow_with_full_radius = 2131230988;

    public static final int card_bottom_right_shadow_with_full_radius_pink_background = 2131230989;

    public static final int card_bottom_right_shadow_with_pink_border = 2131230990;

    public static final int card_layout = 2131230994;

    public static final int card_layout_top_bottom_left_right_shadow = 2131230995;

    public static final int card_layout_top_round = 2131230996;

    public static final int card_view_bottom_shadow = 2131230997;

    public static final int card_view_middle_shadow = 2131230998;

    public static final int card_view_top_shadow = 2131230999;

    /**
     * checked (2131231010) and checkmark_selected (2131231011) are neighbors by number. The
     * unrelated-looking ic_chkmark and ic_unchkmark are blank finals assigned in the static block,
     * not constants in this stretch.
     */
    public static final int checked = 2131231010;

    public static final int checkmark_selected = 2131231011;

    public static final int child_add_popup_cross = 2131231012;

    public static final int child_popup_text_background = 2131231013;

    public static final int child_popup_text_background_positive = 2131231014;

    public static final int circle_gray = 2131231021;

    public static final int circle_green4 = 2131231022;

    public static final int circle_light_gray = 2131231023;

    public static final int circle_pink = 2131231025;

    public static final int circle_pink_500 = 2131231026;

    public static final int circle_pink_light1 = 2131231027;

    public static final int circle_red = 2131231028;

    public static final int circle_voilet2 = 2131231029;

    public static final int circle_yellow2 = 2131231030;

    /**
     * circular_tv_count is 2131231031 and close_button is 2131231032. The blank final co_10 takes
     * the next number, 2131231035, once the static block runs, so a numeric scan here interleaves
     * run-time and compile-time fields.
     */
    public static final int circular_tv_count = 2131231031;

    public static final int close_button = 2131231032;

    public static final int com_facebook_auth_dialog_background = 2131231036;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231037;

    public static final int com_facebook_auth_dialog_header_background = 2131231038;

    public static final int com_facebook_button_background = 2131231039;

    public static final int com_facebook_button_icon = 2131231040;

    public static final int com_facebook_button_like_background = 2131231041;

    public static final int com_facebook_button_like_icon_selected = 2131231042;

    public static final int com_facebook_button_send_background = 2131231043;

    public static final int com_facebook_button_send_icon_blue = 2131231044;

    public static final int com_facebook_button_send_icon_white = 2131231045;

    public static final int com_facebook_close = 2131231046;

    public static final int com_facebook_favicon_blue = 2131231047;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231048;

    public static final int com_facebook_profile_picture_blank_square = 2131231049;

    public static final int com_facebook_send_button_icon = 2131231050;

    public static final int com_facebook_tooltip_black_background = 2131231051;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231052;

    public static final int com_facebook_tooltip_black_topnub = 2131231053;

    public static final int com_facebook_tooltip_black_xout = 2131231054;

    public static final int com_facebook_tooltip_blue_background = 2131231055;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231056;

    public static final int com_facebook_tooltip_blue_topnub = 2131231057;

    public static final int com_facebook_tooltip_blue_xout = 2131231058;

    public static final int com_moengage_cards_ui_inbox_empty_image = 2131231059;

    public static final int com_moengage_cards_ui_place_holder_image = 2131231060;

    public static final int com_moengage_push_notification_large_icon = 2131231061;

    public static final int com_moengage_push_notification_small_icon = 2131231062;

    public static final int comm_cursor_color = 2131231063;

    public static final int common_fpl_dashboard_view_background = 2131231067;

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

    public static final int community_contest_not_selected = 2131231087;

    public static final int community_contest_not_selected_left_corner = 2131231088;

    public static final int community_contest_not_selected_right_corner = 2131231089;

    public static final int community_contest_selected = 2131231090;

    public static final int community_contest_selected_left_corner = 2131231091;

    public static final int community_contest_selected_right_corner = 2131231092;

    public static final int community_intro_circle = 2131231094;

    public static final int community_login_selected_left = 2131231095;

    public static final int community_login_selected_right = 2131231096;

    public static final int community_login_unselected_left = 2131231097;

    public static final int community_login_unselected_right = 2131231098;

    public static final int community_profile_default_user = 2131231099;

    public static final int community_radiobtn_background_gray300 = 2131231101;

    public static final int community_search_edittext = 2131231103;

    public static final int contest_prize_dotted_border_rect = 2131231120;

    public static final int contest_round = 2131231122;

    public static final int current_location = 2131231156;

    public static final int custom_background_rectangle_gift_certificate = 2131231160;

    public static final int custom_checkbox = 2131231161;

    public static final int custom_feedback_popup_ratingbar_empty = 2131231162;

    public static final int custom_feedback_popup_ratingbar_filled = 2131231163;

    public static final int custom_grey_progressbar = 2131231164;

    public static final int custom_imageview_notification_split_banner = 2131231165;

    public static final int custom_new_edittext_drawable = 2131231166;

    public static final int custom_progressbar = 2131231167;

    public static final int custom_ratingbar_account = 2131231169;

    public static final int custom_ratingbar_empty = 2131231170;

    public static final int custom_ratingbar_empty_account = 2131231171;

    public static final int custom_ratingbar_filled = 2131231172;

    public static final int custom_ratingbar_filled_account = 2131231173;

    public static final int custom_toast_drawable = 2131231174;

    public static final int default_scroll_handle_bottom = 2131231177;

    public static final int default_scroll_handle_left = 2131231178;

    public static final int default_scroll_handle_right = 2131231179;

    public static final int default_scroll_handle_top = 2131231180;

    public static final int design_fab_background = 2131231181;

    public static final int design_ic_visibility = 2131231182;

    public static final int design_ic_visibility_off = 2131231183;

    public static final int design_password_eye = 2131231184;

    public static final int design_snackbar_background = 2131231185;

    public static final int dialog_background = 2131231186;

    public static final int disabled = 2131231187;

    public static final int disabled_round_button = 2131231188;

    public static final int divider_line = 2131231190;

    public static final int doc_connect_logo = 2131231191;

    public static final int dotted_border_rect_comm_pink = 2131231192;

    public static final int down_arrow_hide = 2131231195;

    public static final int drawab_bag_given_cir = 2131231196;

    public static final int drawable_bag_gray_corner_rounded = 2131231197;

    public static final int drawable_border_gray = 2131231198;

    public static final int drawable_border_gray_bag_faint_grey = 2131231199;

    public static final int drawable_border_gray_bag_tran = 2131231200;

    public static final int drawable_bottom_edit = 2131231201;

    public static final int drawable_bottom_edit_for_spiner = 2131231202;

    public static final int drawable_gray_circle_border = 2131231204;

    public static final int drawable_pink_circle_border = 2131231205;

    public static final int drawable_rect_rounded_gray100 = 2131231206;

    public static final int drawable_red_circle = 2131231207;

    public static final int drawable_upcomming_bag_cir = 2131231208;

    public static final int drawable_wheel_bag_circle_pink = 2131231209;

    public static final int drawable_wheel_bag_circle_white = 2131231210;

    public static final int drop_shadow = 2131231211;

    public static final int drwable_no_result_found = 2131231212;

    public static final int edit_text_cursor = 2131231213;

    public static final int exo_controls_fastforward = 2131231215;

    public static final int exo_controls_fullscreen_enter = 2131231216;

    public static final int exo_controls_fullscreen_exit = 2131231217;

    public static final int exo_controls_next = 2131231218;

    public static final int exo_controls_pause = 2131231219;

    public static final int exo_controls_play = 2131231220;

    public static final int exo_controls_previous = 2131231221;

    public static final int exo_controls_repeat_all = 2131231222;

    public static final int exo_controls_repeat_off = 2131231223;

    public static final int exo_controls_repeat_one = 2131231224;

    public static final int exo_controls_rewind = 2131231225;

    public static final int exo_controls_shuffle_off = 2131231226;

    public static final int exo_controls_shuffle_on = 2131231227;

    public static final int exo_controls_vr = 2131231228;

    public static final int exo_edit_mode_logo = 2131231229;

    public static final int exo_ic_audiotrack = 2131231230;

    public static final int exo_ic_check = 2131231231;

    public static final int exo_ic_chevron_left = 2131231232;

    public static final int exo_ic_chevron_right = 2131231233;

    public static final int exo_ic_default_album_image = 2131231234;

    public static final int exo_ic_forward = 2131231235;

    public static final int exo_ic_fullscreen_enter = 2131231236;

    public static final int exo_ic_fullscreen_exit = 2131231237;

    public static final int exo_ic_pause_circle_filled = 2131231238;

    public static final int exo_ic_play_circle_filled = 2131231239;

    public static final int exo_ic_rewind = 2131231240;

    public static final int exo_ic_settings = 2131231241;

    public static final int exo_ic_skip_next = 2131231242;

    public static final int exo_ic_skip_previous = 2131231243;

    public static final int exo_ic_speed = 2131231244;

    public static final int exo_ic_subtitle_off = 2131231245;

    public static final int exo_ic_subtitle_on = 2131231246;

    public static final int exo_icon_circular_play = 2131231247;

    public static final int exo_icon_fastforward = 2131231248;

    public static final int exo_icon_fullscreen_enter = 2131231249;

    public static final int exo_icon_fullscreen_exit = 2131231250;

    public static final int exo_icon_next = 2131231251;

    public static final int exo_icon_pause = 2131231252;

    public static final int exo_icon_play = 2131231253;

    public static final int exo_icon_previous = 2131231254;

    public static final int exo_icon_repeat_all = 2131231255;

    public static final int exo_icon_repeat_off = 2131231256;

    public static final int exo_icon_repeat_one = 2131231257;

    public static final int exo_icon_rewind = 2131231258;

    public static final int exo_icon_shuffle_off = 2131231259;

    public static final int exo_icon_shuffle_on = 2131231260;

    public static final int exo_icon_stop = 2131231261;

    public static final int exo_icon_vr = 2131231262;

    public static final int exo_notification_fastforward = 2131231277;

    public static final int exo_notification_next = 2131231278;

    public static final int exo_notification_pause = 2131231279;

    public static final int exo_notification_play = 2131231280;

    public static final int exo_notification_previous = 2131231281;

    public static final int exo_notification_rewind = 2131231282;

    public static final int exo_notification_small_icon = 2131231283;

    public static final int exo_notification_stop = 2131231284;

    public static final int exo_rounded_rectangle = 2131231285;

    public static final int exo_styled_controls_audiotrack = 2131231286;

    public static final int exo_styled_controls_check = 2131231287;

    public static final int exo_styled_controls_fastforward = 2131231288;

    public static final int exo_styled_controls_fullscreen_enter = 2131231289;

    public static final int exo_styled_controls_fullscreen_exit = 2131231290;

    public static final int exo_styled_controls_next = 2131231291;

    public static final int exo_styled_controls_overflow_hide = 2131231292;

    public static final int exo_styled_controls_overflow_show = 2131231293;

    public static final int exo_styled_controls_pause = 2131231294;

    public static final int exo_styled_controls_play = 2131231295;

    public static final int exo_styled_controls_previous = 2131231296;

    public static final int exo_styled_controls_repeat_all = 2131231297;

    public static final int exo_styled_controls_repeat_off = 2131231298;

    public static final int exo_styled_controls_repeat_one = 2131231299;

    public static final int exo_styled_controls_rewind = 2131231300;

    public static final int exo_styled_controls_settings = 2131231301;

    public static final int exo_styled_controls_shuffle_off = 2131231302;

    public static final int exo_styled_controls_shuffle_on = 2131231303;

    public static final int exo_styled_controls_speed = 2131231306;

    public static final int exo_styled_controls_subtitle_off = 2131231307;

    public static final int exo_styled_controls_subtitle_on = 2131231308;

    public static final int exo_styled_controls_vr = 2131231309;

    public static final int explore_enhancement = 2131231311;

    public static final int explore_fill__enhancement = 2131231312;

    public static final int facebook_selector = 2131231316;

    /**
     * fc_logo_new (2131231327) sits directly above the four blank-final fc_hp_unit numbers
     * 2131231323 to 2131231326. Below them is facebook_selector at 2131231316.
     */
    public static final int fc_logo_new = 2131231327;

    public static final int feedback_popup_custom_ratingbar = 2131231329;

    public static final int fetch_notification_cancel = 2131231330;

    public static final int fetch_notification_pause = 2131231331;

    public static final int fetch_notification_resume = 2131231332;

    public static final int fetch_notification_retry = 2131231333;

    public static final int fetus_pink_disable_drawable = 2131231336;

    public static final int fetus_pink_drawable = 2131231337;

    public static final int flash_circle = 2131231343;

    public static final int for_moms_bg = 2131231348;

    public static final int free_offer_tag_background = 2131231352;

    public static final int global_pincode_check_bg = 2131231355;

    public static final int global_pincode_et_bg = 2131231356;

    public static final int googleg_disabled_color_18 = 2131231361;

    public static final int googleg_standard_color_18 = 2131231362;

    public static final int gradient_spinner = 2131231365;

    public static final int graph_range_background = 2131231366;

    public static final int gray100_solid_rect_box_with_bottom_redius2dp = 2131231369;

    public static final int gray300_box_with_shadow = 2131231370;

    public static final int gray_button_circular_border = 2131231371;

    public static final int gray_rect_box = 2131231374;

    public static final int gray_rect_box_contest = 2131231375;

    public static final int gray_rect_box_with_redius = 2131231376;

    public static final int gray_rect_box_with_redius_gray100 = 2131231377;

    public static final int gray_rect_box_with_redius_gray300 = 2131231378;

    public static final int gray_rect_box_with_redius_gray300_thin = 2131231379;

    public static final int gray_rect_box_with_redius_gray300_with_back_gray100 = 2131231380;

    public static final int gray_rect_box_with_redius_gray300_with_back_transperent_gray = 2131231381;

    public static final int gray_rect_box_with_redius_gray_with_shadow = 2131231382;

    public static final int green_circle = 2131231385;

    public static final int green_circle_online_status = 2131231386;

    public static final int grey_circle = 2131231387;

    public static final int groups_category_trans = 2131231390;

    public static final int home_enhancement = 2131231400;

    public static final int home_fill_enhancement = 2131231401;

    public static final int horizontal_progress_bar = 2131231406;

    public static final int ic_action_navigation_check = 2131231412;

    public static final int ic_android_black_24dp = 2131231414;

    public static final int ic_arrow_back_black_24 = 2131231415;

    public static final int ic_arrow_down_24px = 2131231417;

    public static final int ic_arrow_up_24px = 2131231418;

    public static final int ic_assist_banner = 2131231420;

    public static final int ic_calender_new = 2131231426;

    public static final int ic_call_answer = 2131231427;

    public static final int ic_call_answer_low = 2131231428;

    public static final int ic_call_answer_video = 2131231429;

    public static final int ic_call_answer_video_low = 2131231430;

    public static final int ic_call_decline = 2131231431;

    public static final int ic_call_decline_low = 2131231432;

    public static final int ic_checkbox_selected = 2131231435;

    public static final int ic_checkbox_unselected = 2131231436;

    public static final int ic_checkmark_green = 2131231437;

    public static final int ic_clear_black_24 = 2131231440;

    public static final int ic_clock_black_24dp = 2131231441;

    public static final int ic_close_otp = 2131231442;

    public static final int ic_cod = 2131231446;

    public static final int ic_collapse_copy_2 = 2131231448;

    public static final int ic_collapse_copy_3 = 2131231449;

    public static final int ic_comm_father_large_new = 2131231451;

    public static final int ic_comm_mother_large_new = 2131231453;

    public static final int ic_divider_line = 2131231462;

    public static final int ic_down_arrow = 2131231463;

    public static final int ic_et_search = 2131231475;

    public static final int ic_facebook_btn_nine = 2131231478;

    public static final int ic_fb_icon = 2131231479;

    public static final int ic_fetus = 2131231480;

    public static final int ic_google_btn_nine = 2131231487;

    public static final int ic_gray_rating_star = 2131231489;

    public static final int ic_gray_rating_star_account = 2131231490;

    public static final int ic_gray_star = 2131231491;

    public static final int ic_hide_passcode = 2131231495;

    public static final int ic_keyboard_black_24dp = 2131231502;

    /**
     * ic_launcher (2131231503) is the only constant among the ic_launcher names.
     * ic_launcher_round, ic_launcher_small and ic_launcher_small_white get 2131231504, 2131231506
     * and 2131231507 from the static block.
     */
    public static final int ic_launcher = 2131231503;

    public static final int ic_lc = 2131231508;

    public static final int ic_m3_chip_check = 2131231519;

    public static final int ic_m3_chip_checked_circle = 2131231520;

    public static final int ic_m3_chip_close = 2131231521;

    public static final int ic_mtrl_checked_circle = 2131231523;

    public static final int ic_mtrl_chip_checked_black = 2131231524;

    public static final int ic_mtrl_chip_checked_circle = 2131231525;

    public static final int ic_mtrl_chip_close_circle = 2131231526;

    public static final int ic_no_selection_emoji = 2131231531;

    public static final int ic_pause_black_24dp = 2131231534;

    public static final int ic_paytm_assist_revamp = 2131231535;

    public static final int ic_paytm_logo = 2131231536;

    public static final int ic_profile = 2131231545;

    /**
     * ic_radio (2131231548) and ic_radio_selected_fc (2131231549) are followed numerically by the
     * blank final ic_range_selector_white at 2131231550, then by ic_resume at 2131231553.
     */
    public static final int ic_radio = 2131231548;

    public static final int ic_radio_selected_fc = 2131231549;

    public static final int ic_resume = 2131231553;

    public static final int ic_search_black_24 = 2131231560;

    public static final int ic_show_passcode = 2131231571;

    public static final int ic_slide_down_copy = 2131231573;

    public static final int ic_slide_up_copy = 2131231574;

    public static final int ic_star = 2131231578;

    public static final int ic_star_gray_write_a_review_act = 2131231579;

    public static final int ic_star_yellow_write_a_review_act = 2131231580;

    public static final int ic_thirty_days = 2131231586;

    public static final int ic_timer = 2131231588;

    public static final int ic_toggle_grid = 2131231590;

    public static final int ic_toggle_grid_selected = 2131231591;

    public static final int ic_tooltip_arrow = 2131231592;

    public static final int ic_white_box = 2131231603;

    public static final int ic_yellow_rating_star = 2131231604;

    public static final int ic_yellow_rating_star_account = 2131231605;

    public static final int ic_youtube_play = 2131231606;

    public static final int icon_cancel = 2131231608;

    public static final int icon_refresh = 2131231609;

    public static final int import_contacts = 2131231615;

    public static final int indeterminate_static = 2131231617;

    public static final int lay_location_rounded = 2131231630;

    public static final int layout_bottom_round = 2131231631;

    public static final int layout_bottom_shadow = 2131231632;

    public static final int layout_bottom_shadow_non_transperent = 2131231633;

    public static final int layout_progress_bg = 2131231634;

    public static final int layout_shadow = 2131231636;

    public static final int layout_top_shadow = 2131231637;

    public static final int left_arrow = 2131231645;

    public static final int left_arrow_white = 2131231646;

    public static final int light_blue_rect = 2131231647;

    /**
     * linear_layout_background (2131231653) and m3_avd_hide_password (2131231662) bracket the
     * blank final location_icon at 2131231658.
     */
    public static final int linear_layout_background = 2131231653;

    public static final int m3_avd_hide_password = 2131231662;

    public static final int m3_avd_show_password = 2131231663;

    public static final int m3_bottom_sheet_drag_handle = 2131231664;

    public static final int m3_password_eye = 2131231665;

    public static final int m3_popupmenu_background_overlay = 2131231666;

    public static final int m3_radiobutton_ripple = 2131231667;

    public static final int m3_selection_control_ripple = 2131231668;

    public static final int m3_tabs_background = 2131231669;

    public static final int m3_tabs_line_indicator = 2131231670;

    public static final int m3_tabs_rounded_line_indicator = 2131231671;

    public static final int m3_tabs_transparent_background = 2131231672;

    public static final int material_cursor_drawable = 2131231673;

    public static final int material_ic_calendar_black_24dp = 2131231674;

    public static final int material_ic_clear_black_24dp = 2131231675;

    public static final int material_ic_edit_black_24dp = 2131231676;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231677;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231678;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231679;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231680;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231681;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231682;

    public static final int md_btn_selected = 2131231685;

    public static final int md_btn_selected_dark = 2131231686;

    public static final int md_btn_selector = 2131231687;

    public static final int md_btn_selector_dark = 2131231688;

    public static final int md_btn_selector_ripple = 2131231689;

    public static final int md_btn_selector_ripple_dark = 2131231690;

    public static final int md_btn_shape = 2131231691;

    public static final int md_item_selected = 2131231692;

    public static final int md_item_selected_dark = 2131231693;

    public static final int md_nav_back = 2131231694;

    public static final int md_selector = 2131231695;

    public static final int md_selector_dark = 2131231696;

    public static final int md_transparent = 2131231697;

    /**
     * memory_intro_cirlce (2131231777) is one above the blank final
     * memories_rounded_corner_for_report_abuse (2131231776), in line with memories sorting before
     * memory.
     */
    public static final int memory_intro_cirlce = 2131231777;

    public static final int menu_enhancement = 2131231779;

    public static final int menu_popup_shadow = 2131231780;

    public static final int messenger_bubble_large_blue = 2131231781;

    public static final int messenger_bubble_large_white = 2131231782;

    public static final int messenger_bubble_small_blue = 2131231783;

    public static final int messenger_bubble_small_white = 2131231784;

    public static final int messenger_button_blue_bg_round = 2131231785;

    public static final int messenger_button_blue_bg_selector = 2131231786;

    public static final int messenger_button_send_round_shadow = 2131231787;

    public static final int messenger_button_white_bg_round = 2131231788;

    public static final int messenger_button_white_bg_selector = 2131231789;

    public static final int milestoneflag = 2131231793;

    public static final int moe_debugger_share_icon = 2131231799;

    public static final int moe_rich_push_arrow_left = 2131231800;

    public static final int moe_rich_push_arrow_right = 2131231801;

    public static final int moe_rich_push_current_position = 2131231802;

    public static final int moe_rich_push_dark_cross = 2131231803;

    public static final int moe_rich_push_dark_indicator = 2131231804;

    public static final int moe_rich_push_dark_separator = 2131231805;

    public static final int moe_rich_push_indicator_background = 2131231806;

    public static final int moe_rich_push_light_cross = 2131231807;

    public static final int moe_rich_push_light_separator = 2131231808;

    public static final int moe_rich_push_other_items = 2131231809;

    public static final int moe_rich_push_progress_bar = 2131231810;

    public static final int moengage_inapp_close = 2131231811;

    public static final int moengage_inapp_fullscreen = 2131231812;

    public static final int moengage_inapp_minimise = 2131231813;

    public static final int moengage_inapp_mute = 2131231814;

    public static final int moengage_inapp_pause = 2131231815;

    public static final int moengage_inapp_play = 2131231816;

    public static final int moengage_inapp_unmute = 2131231817;

    public static final int moengage_logo = 2131231818;

    public static final int mom_image_android = 2131231819;

    public static final int ms_parenting_logo_pink = 2131231820;

    public static final int mtrl_bottomsheet_drag_handle = 2131231821;

    public static final int mtrl_checkbox_button = 2131231822;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131231823;

    public static final int mtrl_checkbox_button_icon = 2131231824;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231825;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231826;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231827;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231828;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231829;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231830;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131231831;

    public static final int mtrl_dialog_background = 2131231832;

    public static final int mtrl_dropdown_arrow = 2131231833;

    public static final int mtrl_ic_arrow_drop_down = 2131231834;

    public static final int mtrl_ic_arrow_drop_up = 2131231835;

    public static final int mtrl_ic_cancel = 2131231836;

    public static final int mtrl_ic_check_mark = 2131231837;

    public static final int mtrl_ic_checkbox_checked = 2131231838;

    public static final int mtrl_ic_checkbox_unchecked = 2131231839;

    public static final int mtrl_ic_error = 2131231840;

    public static final int mtrl_ic_indeterminate = 2131231841;

    public static final int mtrl_navigation_bar_item_background = 2131231842;

    public static final int mtrl_popupmenu_background = 2131231843;

    public static final int mtrl_popupmenu_background_overlay = 2131231844;

    public static final int mtrl_switch_thumb = 2131231845;

    public static final int mtrl_switch_thumb_checked = 2131231846;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231847;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231848;

    public static final int mtrl_switch_thumb_pressed = 2131231849;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231850;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231851;

    public static final int mtrl_switch_thumb_unchecked = 2131231852;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231853;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231854;

    public static final int mtrl_switch_track = 2131231855;

    public static final int mtrl_switch_track_decoration = 2131231856;

    public static final int mtrl_tabs_default_indicator = 2131231857;

    public static final int navigation_empty_icon = 2131231858;

    public static final int network_dialog_round_box = 2131231859;

    public static final int new_born_checklist_dots = 2131231860;

    /**
     * new_tag_background (2131231861) and notification_action_background (2131231869) bracket the
     * blank final non_selection_dot at 2131231868.
     */
    public static final int new_tag_background = 2131231861;

    public static final int notification_action_background = 2131231869;

    public static final int notification_bg = 2131231870;

    public static final int notification_bg_low = 2131231871;

    public static final int notification_bg_low_normal = 2131231872;

    public static final int notification_bg_low_pressed = 2131231873;

    public static final int notification_bg_normal = 2131231874;

    public static final int notification_bg_normal_pressed = 2131231875;

    public static final int notification_enhancement = 2131231876;

    public static final int notification_icon_background = 2131231877;

    public static final int notification_oversize_large_icon_bg = 2131231878;

    public static final int notification_request_btn_solid = 2131231879;

    public static final int notification_request_icon = 2131231880;

    public static final int notification_request_pop_round_corner = 2131231881;

    public static final int notification_template_icon_bg = 2131231882;

    public static final int notification_template_icon_low_bg = 2131231883;

    public static final int notification_tile_bg = 2131231884;

    public static final int notify_panel_notification_icon_bg = 2131231887;

    public static final int offline_dialog_background = 2131231890;

    public static final int offline_dialog_default_icon_42dp = 2131231891;

    public static final int orange_circle = 2131231893;

    public static final int osr_yellow_bk_msg = 2131231894;

    public static final int parenting_enhancement = 2131231896;

    public static final int parenting_fill_enhancement = 2131231897;

    /**
     * passcode_background (2131231902) and paused_in_debugger_background (2131231904) bracket the
     * blank final pause_video_overlay at 2131231903.
     */
    public static final int passcode_background = 2131231902;

    public static final int paused_in_debugger_background = 2131231904;

    public static final int paused_in_debugger_dialog_background = 2131231905;

    public static final int paytm_assist = 2131231906;

    public static final int paytm_assist_icon = 2131231907;

    public static final int paytm_assist_logo = 2131231908;

    public static final int pink500_circle_contest = 2131231914;

    public static final int pink500_solid_rect_with_corners = 2131231915;

    public static final int pink_button_with_circular_border = 2131231916;

    public static final int pink_circle_contest = 2131231919;

    public static final int pink_drawable_button = 2131231921;

    public static final int pink_drawable_top_corner = 2131231922;

    /**
     * place_holder_banner (2131231928) is one above the blank final place_holder (2131231927). A
     * switch may name this constant but must use an if-else comparison for place_holder.
     */
    public static final int place_holder_banner = 2131231928;

    public static final int place_holder_grid_listing = 2131231929;

    public static final int place_holder_listing = 2131231930;

    public static final int place_holder_selector = 2131231933;

    /**
     * place_holder_with_bg is 2131231934, the highest place_holder number. The blank final
     * play_video_overlay follows at 2131231936.
     */
    public static final int place_holder_with_bg = 2131231934;

    public static final int popup_menu_selector = 2131231942;

    public static final int premium_tag_border = 2131231947;

    public static final int profile_enhancement = 2131231949;

    public static final int progress_background = 2131231950;

    public static final int progress_bar_states = 2131231951;

    public static final int quantity_round = 2131231957;

    public static final int quiz_layout_shadow = 2131231966;

    /**
     * qwik_lan_icon (2131231981) is one above the blank final qwicknew (2131231980).
     */
    public static final int qwik_lan_icon = 2131231981;

    public static final int radio_btn_unselected = 2131231986;

    public static final int reactagularbox_curve_graycolor = 2131231988;

    public static final int recommended = 2131231990;

    /**
     * rect_get_started (2131231991) and rectangle_marker (2131231994) bracket the blank final
     * rect_menu_pop_dialog at 2131231993.
     */
    public static final int rect_get_started = 2131231991;

    public static final int rectangle_marker = 2131231994;

    public static final int rectangle_marker_left = 2131231995;

    public static final int rectangle_marker_right = 2131231996;

    public static final int rectangle_marker_top = 2131231997;

    public static final int rectangle_marker_top_left = 2131231998;

    public static final int rectangle_marker_top_right = 2131231999;

    /**
     * red_arrow is 2131232000, right after rectangle_marker_top_right at 2131231999. The numbering
     * continues straight across the change in the leading digits.
     */
    public static final int red_arrow = 2131232000;

    public static final int red_circle = 2131232001;

    public static final int red_circle_train = 2131232002;

    public static final int redbox_top_border_background = 2131232003;

    public static final int replay_video_overlay = 2131232006;

    public static final int right_gray_arrow = 2131232008;

    public static final int right_popup_menu_selector = 2131232009;

    public static final int right_white_arrow = 2131232010;

    public static final int ripple_drawable = 2131232011;

    public static final int ripple_effect = 2131232012;

    public static final int rn_edit_text_material = 2131232013;

    public static final int rns_rounder_top_corners_shape = 2131232014;

    public static final int rotate = 2131232015;

    public static final int round_corners = 2131232017;

    /**
     * round_corners (2131232017), rounde_rect_bac_white_trans (2131232018) and rounded_corner
     * (2131232019) appear in a character order where the underscore sorts before lowercase
     * letters.
     */
    public static final int rounde_rect_bac_white_trans = 2131232018;

    public static final int rounded_corner = 2131232019;

    public static final int rounded_corner_rectangle = 2131232022;

    public static final int rounded_dialog_background = 2131232025;

    public static final int rounded_dialog_white_background = 2131232026;

    public static final int rounded_rect_comm_pink = 2131232028;

    public static final int rounded_rect_comm_pink_radius4 = 2131232029;

    public static final int rounded_rect_gray = 2131232031;

    public static final int rounded_rect_gray100 = 2131232032;

    public static final int rounded_rect_gray300 = 2131232033;

    public static final int rounded_rect_gray300_0_padding = 2131232034;

    public static final int rounded_rect_gray300_pad_15 = 2131232035;

    public static final int rounded_rect_gray400_radius4 = 2131232036;

    public static final int rounded_rect_gray_filled = 2131232037;

    public static final int search_edittext = 2131232041;

    public static final int search_enhancement = 2131232042;

    /**
     * search_xml_bg (2131232043) and shape_bg_comm_pink_rounded_rect_border (2131232057) bracket
     * four blank finals. Those are selector_button_kitkat, selector_button_lollipop and
     * selector_button_standard at 2131232047 to 2131232049, and shadow at 2131232053.
     */
    public static final int search_xml_bg = 2131232043;

    public static final int shape_bg_comm_pink_rounded_rect_border = 2131232057;

    public static final int shape_bg_gary_border_gray_rounded_rect_with_shadow = 2131232058;

    public static final int shape_bg_gray100_rounded_rect3dp = 2131232059;

    public static final int shape_bg_gray100_top_rounded_rect2dp = 2131232060;

    public static final int shape_bg_gray_rounded_gray_rect_border = 2131232061;

    public static final int shape_bg_gray_rounded_rect_border = 2131232062;

    public static final int shape_bg_green_rounded_rect = 2131232063;

    public static final int shape_bg_pink_rounded_light_pink_bg_rect_border = 2131232064;

    public static final int shape_bg_pink_rounded_rect = 2131232065;

    public static final int shape_bg_pink_rounded_rect_border = 2131232066;

    public static final int shape_bg_red_rounded_rect = 2131232067;

    public static final int shape_bg_white_big_rounded_rect_with_shadow = 2131232069;

    public static final int shape_bg_white_border_gray_rounded_rect_with_shadow = 2131232070;

    public static final int shape_bg_white_border_gray_rounded_rect_with_shadow_radiud_3dp = 2131232071;

    public static final int shape_bg_white_rounded_rect_with_big_shadow = 2131232072;

    public static final int shape_bg_white_rounded_rect_with_shadow = 2131232073;

    public static final int shape_bg_yellow_rounded_rect = 2131232074;

    public static final int shape_black_button = 2131232075;

    public static final int shape_invi_bac_color_border = 2131232076;

    public static final int shape_white = 2131232077;

    public static final int shortlist_enhancement = 2131232082;

    public static final int snackbar_background = 2131232089;

    public static final int snackbar_background_red = 2131232090;

    public static final int sparkle = 2131232091;

    public static final int splash_image_2 = 2131232094;

    public static final int star = 2131232096;

    public static final int sticker_ic_close_white_18dp = 2131232098;

    public static final int sticker_ic_flip_white_18dp = 2131232099;

    public static final int sticker_ic_scale_white_18dp = 2131232100;

    public static final int stiker = 2131232101;

    public static final int test_level_drawable = 2131232108;

    public static final int text_select_handle_middle = 2131232110;

    public static final int title_background = 2131232115;

    public static final int toolbar_dropshadow = 2131232118;

    public static final int tooltip_frame_dark = 2131232119;

    public static final int tooltip_frame_light = 2131232120;

    public static final int top_menu_rounded = 2131232122;

    public static final int top_round_corner = 2131232125;

    public static final int top_rounded_gray100_box = 2131232127;

    public static final int top_rounded_gray_box = 2131232128;

    public static final int top_rounded_white_box = 2131232131;

    public static final int train_background = 2131232132;

    public static final int train_background_white = 2131232133;

    public static final int ucrop_back = 2131232138;

    public static final int ucrop_horizintal = 2131232139;

    public static final int ucrop_ic_action_back = 2131232140;

    public static final int ucrop_ic_angle_white = 2131232141;

    public static final int ucrop_ic_done = 2131232142;

    public static final int ucrop_ic_undo = 2131232143;

    public static final int ucrop_rotate = 2131232144;

    public static final int ucrop_rounded_croner_white = 2131232145;

    public static final int ucrop_rounded_croners_bottom_sheet = 2131232146;

    public static final int ucrop_shadow_upside = 2131232147;

    public static final int ucrop_square = 2131232148;

    public static final int ucrop_tick = 2131232149;

    public static final int ucrop_vector_ic_crop = 2131232150;

    public static final int ucrop_vertical = 2131232151;

    public static final int unchecked = 2131232153;

    public static final int up_arrow_show = 2131232154;

    public static final int video_overlay_close = 2131232158;

    public static final int view_offers_pdp = 2131232161;

    public static final int white_background_rounded_rect = 2131232165;

    public static final int white_background_rounded_rect_corner_3dp = 2131232166;

    public static final int wifi = 2131232170;

    public static final int winner_position = 2131232171;

    public static final int yellow_circle = 2131232173;

    /**
     * The largest number here, 2131232174, is 1409 above the first constant 2131230765 and still
     * 16251473 below Integer.MAX_VALUE (2147483647). Every value is therefore a positive int with
     * no overflow.
     */
    public static final int zoom_rotate = 2131232174;

    // Assigned in the static initializer, so these are not compile-time constants.
    static {
        // The block runs once, when the class is first initialized, for example on the first read
        // of any blank-final field; reading only constants never runs it. Each statement stores a
        // literal into a different field, so the statements may be reordered freely.
        fc_hp_unit_bg = 2131231323;
        fc_hp_unit_bg_2_banner = 2131231324;
        fc_hp_unit_bg_no_photo = 2131231325;
        fc_hp_unit_bg_no_photo_2_banner = 2131231326;
        selector_button_lollipop = 2131232048;
        selector_button_standard = 2131232049;
        // selector_button_kitkat is assigned after the other two selector_button fields, yet gets
        // the smallest of their three numbers.
        selector_button_kitkat = 2131232047;
        pause_video_overlay = 2131231903;
        play_video_overlay = 2131231936;
        non_selection_dot = 2131231868;
        place_holder = 2131231927;
        ic_chkmark = 2131231439;
        ic_unchkmark = 2131231594;
        shadow = 2131232053;
        rect_menu_pop_dialog = 2131231993;
        ic_range_selector_white = 2131231550;
        home_banner_selected_indicator = 2131231399;
        card_bottom_shadow_with_sides_edge = 2131230992;
        location_icon = 2131231658;
        qwicknew = 2131231980;
        bg_no_photo_unit_02 = 2131230901;
        memories_rounded_corner_for_report_abuse = 2131231776;
        bg_single_photo_unit_01 = 2131230911;
        bg_single_photo_unit_02 = 2131230912;
        card_bottom_shadow = 2131230991;
        ic_launcher_round = 2131231504;
        disabled_round_corner = 2131231189;
        birthday_unit_memories_bg_2_banners = 2131230917;
        birthday_unit_memories_bg_without_photo = 2131230919;
        ic_launcher_small_white = 2131231507;
        birthday_unit_memories_bg_with_photo = 2131230918;
        // The con_ assignments are listed in neither name order nor numeric order, for example
        // con_2 at 2131231112 before con_1 at 2131231106. Only the final stored values matter.
        con_2 = 2131231112;
        con_11 = 2131231107;
        con_1 = 2131231106;
        con_6 = 2131231115;
        con_12 = 2131231108;
        con_3 = 2131231113;
        con_9 = 2131231118;
        // co_10 is assigned among the con_ fields but takes 2131231035, far below their 2131231106
        // to 2131231118 range.
        co_10 = 2131231035;
        con_14 = 2131231110;
        con_8 = 2131231117;
        con_4 = 2131231114;
        con_13 = 2131231109;
        con_15 = 2131231111;
        con_7 = 2131231116;
        ic_launcher_small = 2131231506;
        // Last assignment. Once the block completes, all blank finals hold their numbers for the
        // rest of the program and cannot be changed by any code.
        custom_ratingbar = 2131231168;
    }
}
