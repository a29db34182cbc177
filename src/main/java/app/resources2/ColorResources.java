/*
 * Holds a flat table of named int ids inside one abstract class, with no methods and no logic
 * beyond assigning values. Most fields take their value in their own declaration, which makes them
 * compile-time constants that Java copies into each caller's class file. The rest are declared
 * blank and filled by the static block at the end, so callers fetch those from this class at run
 * time, and the first such fetch triggers the class's initialization. Names run in ASCII order and
 * values rise down the list, with the blank fields' values slotting into that same sequence.
 */
package app.resources2;

/**
 * Declared abstract with no constructor written, so Java supplies a default one and the class
 * cannot be created with new directly, though a subclass could be. There are no instance fields or
 * methods, so callers read the fields statically, as in ColorResources.Remy. Because the class is
 * public and top-level in app.resources2, code in any package can read these fields once it
 * imports the class.
 */
public abstract class ColorResources {
    /**
     * The first value, 2131099648, is the lowest in the class, and Remy follows at 2131099649.
     * Each later inline value is larger than the one above it, so a new entry belongs at its ASCII
     * name position with a value between its neighbours'. Capitalized names such as Heliotrope and
     * Remy come first because every uppercase letter has a lower ASCII code than every lowercase
     * one.
     */
    public static final int Heliotrope = 2131099648;
    public static final int Remy = 2131099649;
    /**
     * The abc_ entries are consecutive, one apart per line, from 2131099650 to
     * abc_tint_switch_track at 2131099674; for example abc_tint_default is 2131099670 because
     * abc_tint_btn_checkable just above it is 2131099669. Since these are constants, a class that
     * uses abc_tint_edittext stores 2131099671 in its own compiled code and keeps that number,
     * even if this declaration changes, until that class is itself recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
    public static final int abc_background_cache_hint_selector_material_light = 2131099651;
    public static final int abc_btn_colored_borderless_text_material = 2131099652;
    public static final int abc_btn_colored_text_material = 2131099653;
    public static final int abc_color_highlight_material = 2131099654;
    public static final int abc_decor_view_status_guard = 2131099655;
    public static final int abc_decor_view_status_guard_light = 2131099656;
    public static final int abc_hint_foreground_material_dark = 2131099657;
    public static final int abc_hint_foreground_material_light = 2131099658;
    public static final int abc_primary_text_disable_only_material_dark = 2131099659;
    public static final int abc_primary_text_disable_only_material_light = 2131099660;
    public static final int abc_primary_text_material_dark = 2131099661;
    public static final int abc_primary_text_material_light = 2131099662;
    public static final int abc_search_url_text = 2131099663;
    public static final int abc_search_url_text_normal = 2131099664;
    public static final int abc_search_url_text_pressed = 2131099665;
    public static final int abc_search_url_text_selected = 2131099666;
    public static final int abc_secondary_text_material_dark = 2131099667;
    public static final int abc_secondary_text_material_light = 2131099668;
    public static final int abc_tint_btn_checkable = 2131099669;
    public static final int abc_tint_default = 2131099670;
    public static final int abc_tint_edittext = 2131099671;
    public static final int abc_tint_seek_thumb = 2131099672;
    public static final int abc_tint_spinner = 2131099673;
    public static final int abc_tint_switch_track = 2131099674;
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    public static final int action_bar_color = 2131099677;
    public static final int active_state_submit_button = 2131099678;
    public static final int amber500 = 2131099680;
    /**
     * Declared without an initializer, so Java requires the static block to assign it exactly
     * once; deleting that assignment, or adding a second one, is a compile error. Its value
     * 2131099695 is therefore not a constant expression. amber_yellow cannot appear as a case
     * label in a switch or as an annotation element value, where amber500 above could.
     */
    public static final int amber_yellow;
    public static final int androidx_core_ripple_material_light = 2131099696;
    public static final int androidx_core_secondary_text_default_material_light = 2131099697;
    /**
     * Blank like amber_yellow and set to 2131099698 in the static block. A caller compiled against
     * this class reads the field rather than holding a copied number, so a changed assignment
     * takes effect without recompiling that caller. The first such read also runs the whole static
     * block if the class has not yet been initialized.
     */
    public static final int app_browser_internal_back_arrow;
    public static final int ayp_drop_shadow = 2131099699;
    public static final int ayp_item_selected = 2131099700;
    public static final int ayp_menu_icons = 2131099701;
    public static final int ayp_menu_text = 2131099702;
    public static final int ayp_red = 2131099703;
    public static final int back_net_banking = 2131099704;
    public static final int background_floating_material_dark = 2131099705;
    public static final int background_floating_material_light = 2131099706;
    public static final int background_material_dark = 2131099707;
    public static final int background_material_light = 2131099708;
    public static final int background_progress_color = 2131099709;
    public static final int background_tab_pressed = 2131099710;
    public static final int bagSubmitBlog = 2131099711;
    public static final int bagSubmitBorder = 2131099712;
    /**
     * Assigned 2131099713 in the static block, between bagSubmitBorder (2131099712) and bar_orange
     * (2131099714), matching where the name falls in the ASCII order. Renaming it stops callers
     * that refer to it from compiling. Callers that were already compiled look a non-constant
     * field up by name when they run, so they would fail with a linking error rather than silently
     * use a stale number.
     */
    public static final int balck_opacity_50;
    public static final int bar_orange = 2131099714;
    public static final int bg_grey = 2131099715;
    /**
     * Gets 2131099717 in the static block, between bg_grey (2131099715) and blackOverlay
     * (2131099718). Because reading black forces class initialization, that first access also
     * assigns every other blank field in the class, since all of them share the single static
     * block.
     */
    public static final int black;
    /**
     * Mixed-case names sort by ASCII code, not by case-folded letters: within a shared prefix, an
     * uppercase letter (65 to 90) comes before '_' (95), which comes before any lowercase letter
     * (97 to 122). That is why blackOverlay (2131099718) precedes black_222222 (2131099719), which
     * precedes blacktrans (2131099722), and why black itself, a prefix of all three, sorts ahead
     * of them.
     */
    public static final int blackOverlay = 2131099718;
    public static final int black_222222 = 2131099719;
    public static final int black_alpha_40 = 2131099720;
    public static final int black_lighter = 2131099721;
    public static final int blacktrans = 2131099722;
    /**
     * Blank, with 2131099723 assigned in the static block, between blacktrans (2131099722) and
     * blueA700 (2131099724). Because 'A' (65) sorts below '_' (95), blueA400 and blueA700 come
     * before blue_00ade6 (2131099725), even though a case-insensitive reading would place them
     * after it.
     */
    public static final int blueA400;
    public static final int blueA700 = 2131099724;
    public static final int blue_00ade6 = 2131099725;
    /**
     * blue_fb is 2131099740, fifteen above blue_00ade6's 2131099725, and no field in this class
     * holds the numbers between them. Values therefore cannot be derived by counting lines from a
     * known entry, and have to be read from each declaration or from the static block.
     */
    public static final int blue_fb = 2131099740;
    /**
     * Assigned 2131099751 in the static block, one below blue_text's inline 2131099752, and placed
     * by name between blue_fb and blue_text because 'l' sorts between 'f' and 't'.
     */
    public static final int blue_link_text_color;
    public static final int blue_text = 2131099752;
    public static final int board = 2131099753;
    public static final int bottom_gray = 2131099754;
    public static final int bottom_strip_state = 2131099755;
    public static final int boutique_bg_color = 2131099756;
    public static final int boutique_disc_back = 2131099757;
    public static final int boutique_red = 2131099758;
    public static final int boutique_tab_border = 2131099759;
    public static final int boutique_tab_divider = 2131099760;
    public static final int boutique_tab_slt = 2131099761;
    public static final int bright_foreground_disabled_material_dark = 2131099762;
    public static final int bright_foreground_disabled_material_light = 2131099763;
    public static final int bright_foreground_inverse_material_dark = 2131099764;
    public static final int bright_foreground_inverse_material_light = 2131099765;
    public static final int bright_foreground_material_dark = 2131099766;
    public static final int bright_foreground_material_light = 2131099767;
    public static final int bright_sky_color = 2131099768;
    public static final int browser_actions_bg_grey = 2131099779;
    public static final int browser_actions_divider_color = 2131099780;
    public static final int browser_actions_text_color = 2131099781;
    public static final int browser_actions_title_color = 2131099782;
    public static final int btn_bg_gray = 2131099783;
    public static final int btn_white_bg = 2131099784;
    public static final int button_material_dark = 2131099785;
    public static final int button_material_light = 2131099786;
    public static final int call_notification_answer_color = 2131099787;
    public static final int call_notification_decline_color = 2131099788;
    public static final int cardview_dark_background = 2131099789;
    public static final int cardview_light_background = 2131099790;
    public static final int cardview_shadow_end_color = 2131099791;
    public static final int cardview_shadow_start_color = 2131099792;
    public static final int cart_offer_color = 2131099793;
    public static final int catalyst_logbox_background = 2131099794;
    public static final int catalyst_redbox_background = 2131099795;
    public static final int center_color = 2131099796;
    public static final int chatboat_dor_color = 2131099797;
    public static final int chatboat_header = 2131099798;
    public static final int chatboat_header_enable = 2131099799;
    public static final int circleBorder = 2131099800;
    public static final int club_coupons_tab_color = 2131099801;
    public static final int colorAccent = 2131099802;
    public static final int colorPrimary = 2131099806;
    public static final int colorPrimaryDark = 2131099807;
    /**
     * Underscore names after colorPrimaryDark show the ASCII rule again. At the sixth character
     * 'P' (80) beats '_' (95), and '_' beats the 'b' of colorbuffered, which gives
     * colorPrimaryDark 2131099807, color_00b9f5 2131099812 and colorbuffered 2131099816, in that
     * order.
     */
    public static final int color_00b9f5 = 2131099812;
    public static final int color_e8e8d2 = 2131099813;
    public static final int color_ffffe7 = 2131099814;
    public static final int color_selector_keyword = 2131099815;
    public static final int colorbuffered = 2131099816;
    public static final int colorplayed = 2131099817;
    public static final int colorscrubber = 2131099818;
    public static final int colorunplayed = 2131099819;
    /**
     * The com_ names follow colorunplayed (2131099819) because 'l' sorts before 'm' at the third
     * character. com_facebook_blue is 2131099820, and the run that starts here stays one apart
     * through com_facebook_send_button_text_color at 2131099835, sixteen entries in all.
     */
    public static final int com_facebook_blue = 2131099820;
    public static final int com_facebook_button_background_color = 2131099821;
    public static final int com_facebook_button_background_color_disabled = 2131099822;
    public static final int com_facebook_button_background_color_pressed = 2131099823;
    public static final int com_facebook_button_send_background_color = 2131099824;
    public static final int com_facebook_button_send_background_color_pressed = 2131099825;
    public static final int com_facebook_button_text_color = 2131099826;
    public static final int com_facebook_device_auth_text = 2131099827;
    public static final int com_facebook_likeboxcountview_border_color = 2131099828;
    public static final int com_facebook_likeboxcountview_text_color = 2131099829;
    public static final int com_facebook_likeview_text_color = 2131099830;
    public static final int com_facebook_messenger_blue = 2131099831;
    public static final int com_facebook_primary_button_disabled_text_color = 2131099832;
    public static final int com_facebook_primary_button_pressed_text_color = 2131099833;
    public static final int com_facebook_primary_button_text_color = 2131099834;
    public static final int com_facebook_send_button_text_color = 2131099835;
    public static final int com_moengage_push_notification_color = 2131099836;
    public static final int com_smart_login_code = 2131099837;
    public static final int combo_offer_price = 2131099838;
    public static final int combo_prev_next_color = 2131099839;
    /**
     * This field and the next two are blank and take 2131099840, 2131099841 and 2131099842 in the
     * static block, while comm_pink_text_bg right after them is an inline constant at 2131099843.
     * Which fields are blank does not follow the numbering, so a maintainer has to check each
     * field's declaration to know whether its value is a constant or comes from the static block.
     */
    public static final int comm_face_a_day_seekbar_color;
    public static final int comm_face_a_day_seekbar_progress_color;
    public static final int comm_pink;
    public static final int comm_pink_text_bg = 2131099843;
    public static final int common_bck_color = 2131099844;
    /**
     * These eleven common_google_signin_btn_ entries run without a break from 2131099845 to
     * 2131099855. They sit after common_bck_color (2131099844) because 'b' precedes 'g', and
     * before community_intro_circle (2131099856) because 'o' precedes 'u' at the fifth character.
     */
    public static final int common_google_signin_btn_text_dark = 2131099845;
    public static final int common_google_signin_btn_text_dark_default = 2131099846;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099847;
    public static final int common_google_signin_btn_text_dark_focused = 2131099848;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099849;
    public static final int common_google_signin_btn_text_light = 2131099850;
    public static final int common_google_signin_btn_text_light_default = 2131099851;
    public static final int common_google_signin_btn_text_light_disabled = 2131099852;
    public static final int common_google_signin_btn_text_light_focused = 2131099853;
    public static final int common_google_signin_btn_text_light_pressed = 2131099854;
    public static final int common_google_signin_btn_tint = 2131099855;
    public static final int community_intro_circle = 2131099856;
    public static final int contest_durtion = 2131099857;
    public static final int coupon_blue_color = 2131099858;
    public static final int coupon_gray_color = 2131099860;
    public static final int coupon_green_color = 2131099861;
    public static final int coupon_text_color = 2131099862;
    public static final int coupon_text_title_color = 2131099863;
    public static final int cpb_default_color = 2131099864;
    /**
     * dark_gray sorts before date_bumpie_pink because 'r' (114) precedes 't' (116) at the third
     * character. Its static-block value, 2131099879, is one below that field's inline 2131099880.
     */
    public static final int dark_gray;
    public static final int date_bumpie_pink = 2131099880;
    public static final int default_circle_indicator_fill_color = 2131099909;
    public static final int default_circle_indicator_page_color = 2131099910;
    public static final int default_circle_indicator_stroke_color = 2131099911;
    public static final int default_shadow_color = 2131099912;
    public static final int design_bottom_navigation_shadow_color = 2131099913;
    public static final int design_box_stroke_color = 2131099914;
    public static final int design_dark_default_color_background = 2131099915;
    public static final int design_dark_default_color_error = 2131099916;
    public static final int design_dark_default_color_on_background = 2131099917;
    public static final int design_dark_default_color_on_error = 2131099918;
    public static final int design_dark_default_color_on_primary = 2131099919;
    public static final int design_dark_default_color_on_secondary = 2131099920;
    public static final int design_dark_default_color_on_surface = 2131099921;
    public static final int design_dark_default_color_primary = 2131099922;
    public static final int design_dark_default_color_primary_dark = 2131099923;
    public static final int design_dark_default_color_primary_variant = 2131099924;
    public static final int design_dark_default_color_secondary = 2131099925;
    public static final int design_dark_default_color_secondary_variant = 2131099926;
    public static final int design_dark_default_color_surface = 2131099927;
    public static final int design_default_color_background = 2131099928;
    public static final int design_default_color_error = 2131099929;
    public static final int design_default_color_on_background = 2131099930;
    public static final int design_default_color_on_error = 2131099931;
    public static final int design_default_color_on_primary = 2131099932;
    public static final int design_default_color_on_secondary = 2131099933;
    public static final int design_default_color_on_surface = 2131099934;
    public static final int design_default_color_primary = 2131099935;
    public static final int design_default_color_primary_dark = 2131099936;
    public static final int design_default_color_primary_variant = 2131099937;
    public static final int design_default_color_secondary = 2131099938;
    public static final int design_default_color_secondary_variant = 2131099939;
    public static final int design_default_color_surface = 2131099940;
    public static final int design_error = 2131099941;
    public static final int design_fab_shadow_end_color = 2131099942;
    public static final int design_fab_shadow_mid_color = 2131099943;
    public static final int design_fab_shadow_start_color = 2131099944;
    public static final int design_fab_stroke_end_inner_color = 2131099945;
    public static final int design_fab_stroke_end_outer_color = 2131099946;
    public static final int design_fab_stroke_top_inner_color = 2131099947;
    public static final int design_fab_stroke_top_outer_color = 2131099948;
    public static final int design_icon_tint = 2131099949;
    public static final int design_snackbar_background_color = 2131099950;
    public static final int dialog_list_text = 2131099951;
    public static final int dialog_placeholder_color = 2131099952;
    public static final int dim_foreground_disabled_material_dark = 2131099953;
    public static final int dim_foreground_disabled_material_light = 2131099954;
    public static final int dim_foreground_material_dark = 2131099955;
    public static final int dim_foreground_material_light = 2131099956;
    public static final int disabled_button_color = 2131099957;
    public static final int divider_color = 2131099958;
    public static final int dodger_blue = 2131099959;
    public static final int dummy = 2131099960;
    public static final int end_color = 2131099961;
    public static final int error_color_material_dark = 2131099962;
    public static final int error_color_material_light = 2131099963;
    public static final int et_hint_gray = 2131099964;
    public static final int et_text = 2131099965;
    public static final int exo_black_opacity_60 = 2131099966;
    public static final int exo_black_opacity_70 = 2131099967;
    public static final int exo_bottom_bar_background = 2131099968;
    public static final int exo_edit_mode_background_color = 2131099969;
    public static final int exo_error_message_background_color = 2131099970;
    public static final int exo_styled_error_message_background = 2131099971;
    public static final int exo_white = 2131099972;
    public static final int exo_white_opacity_70 = 2131099973;
    public static final int explist_bg_light_grey = 2131099974;
    public static final int explore_color = 2131099975;
    public static final int faint_gray = 2131099976;
    public static final int fbcolor = 2131099977;
    public static final int fc_club_catalina_blue = 2131099978;
    /**
     * Four blank fields in a row, assigned 2131099979 to 2131099982, between fc_club_catalina_blue
     * (2131099978) and fetus_button_pink (2131099983). Since javac cannot fold their values, an
     * expression such as fc_color_1 + 1 is computed when the caller runs, whereas
     * fc_club_catalina_blue + 1 becomes the literal 2131099979 in the caller's compiled code.
     */
    public static final int fc_color_1;
    public static final int fc_color_2;
    public static final int fc_color_3;
    public static final int fc_color_4;
    public static final int fetus_button_pink = 2131099983;
    public static final int fetus_disable_button_pink = 2131099984;
    public static final int foreground_material_dark = 2131099985;
    public static final int foreground_material_light = 2131099986;
    public static final int franchisee = 2131099987;
    /**
     * gPlus (2131099988) precedes gplus_color_1 (2131099989) only because 'P' (80) sorts below 'p'
     * (112). A comparison that ignores case would treat the two names as sharing a prefix and
     * could reorder them, so any re-sorting of this list has to use plain ASCII comparison to keep
     * values rising down the list.
     */
    public static final int gPlus = 2131099988;
    public static final int gplus_color_1 = 2131099989;
    public static final int gplus_color_2 = 2131099990;
    public static final int gplus_color_3 = 2131099991;
    public static final int gplus_color_4 = 2131099992;
    /**
     * Blank, and assigned 2131099993, 2131099994 and 2131099995 in the static block; gray follows
     * directly at 2131099996, so these three and gray form one unbroken stretch of numbers split
     * between the static block and a declaration.
     */
    public static final int graph_fill_color;
    public static final int graph_line_color;
    public static final int graph_text_color;
    /**
     * gray is an inline constant (2131099996), yet gray100 to gray500 after it are blank and take
     * 2131099997 to 2131100001 in the static block. gray500trans50 is inline again at 2131100002,
     * and gray600 resumes the blank run at 2131100003. Numerically this is one continuous stretch,
     * 2131099996 to gray900's 2131100007, with gray_444444 continuing inline at 2131100008.
     */
    public static final int gray = 2131099996;
    public static final int gray100;
    public static final int gray200;
    public static final int gray300;
    public static final int gray400;
    public static final int gray500;
    public static final int gray500trans50 = 2131100002;
    public static final int gray600;
    public static final int gray700;
    public static final int gray800;
    public static final int gray800trns;
    public static final int gray900;
    public static final int gray_444444 = 2131100008;
    public static final int gray_666666 = 2131100009;
    public static final int gray_686868 = 2131100010;
    public static final int gray_8ba6c1 = 2131100011;
    public static final int gray_border = 2131100012;
    /**
     * Blank, and assigned 2131100013 in the static block, between gray_border (2131100012) and
     * gray_light (2131100014); 'd' sorts before 'l', so gray_dark comes first of the two.
     */
    public static final int gray_dark;
    public static final int gray_light = 2131100014;
    public static final int gray_regular = 2131100015;
    public static final int green = 2131100016;
    /**
     * green4, green400, green500 and green600 are blank and get 2131100017 to 2131100020 in the
     * static block, while green900 is inline at 2131100021. green4 precedes green400 because a
     * string that is a prefix of another sorts first, the same rule that puts black ahead of
     * blackOverlay.
     */
    public static final int green4;
    public static final int green400;
    public static final int green500;
    public static final int green600;
    public static final int green900 = 2131100021;
    public static final int green_background = 2131100036;
    public static final int grey_selected = 2131100047;
    public static final int handle_bg = 2131100048;
    public static final int handle_stroke = 2131100049;
    public static final int highlighted_text_material_dark = 2131100050;
    public static final int highlighted_text_material_light = 2131100051;
    public static final int hint = 2131100052;
    public static final int hint_text_color = 2131100053;
    public static final int icon_color = 2131100055;
    /**
     * inActive_state_submit_button (2131100057) and the blank in_app_browser_back_arrow
     * (2131100058) sit side by side because 'A' (65) precedes '_' (95) at the third character. The
     * second of them gets its value in the static block, so it cannot be used wherever a constant
     * expression is required.
     */
    public static final int inActive_state_submit_button = 2131100057;
    public static final int in_app_browser_back_arrow;
    public static final int inv_dividerline = 2131100073;
    public static final int invi_bac_color = 2131100074;
    public static final int light_blue = 2131100075;
    public static final int light_gray = 2131100090;
    public static final int light_gray_a9a9a9 = 2131100091;
    public static final int light_orange = 2131100106;
    public static final int light_sky_blue = 2131100107;
    public static final int line_button = 2131100122;
    public static final int line_color = 2131100123;
    public static final int link_blue = 2131100124;
    public static final int list_light_divider = 2131100125;
    public static final int listing_best_seller_dark_orange_color = 2131100126;
    public static final int listing_offer_blue_color = 2131100127;
    public static final int listing_offer_color_code = 2131100128;
    public static final int listing_offer_yellow_color = 2131100129;
    public static final int listing_premium_orange_color = 2131100130;
    /**
     * Names beginning m3_ sort ahead of material_ and md_ because the digit '3' (51) is lower than
     * any letter. The m3_ run starts here at 2131100131 and continues one apart, with no break, to
     * m3_tonal_button_ripple_color_selector at 2131100565: 435 entries whose values match their
     * positions.
     */
    public static final int m3_appbar_overlay_color = 2131100131;
    public static final int m3_assist_chip_icon_tint_color = 2131100132;
    public static final int m3_assist_chip_stroke_color = 2131100133;
    public static final int m3_bottom_sheet_drag_handle_color = 2131100134;
    public static final int m3_button_background_color_selector = 2131100135;
    public static final int m3_button_foreground_color_selector = 2131100136;
    public static final int m3_button_outline_color_selector = 2131100137;
    public static final int m3_button_ripple_color = 2131100138;
    public static final int m3_button_ripple_color_selector = 2131100139;
    public static final int m3_calendar_item_disabled_text = 2131100140;
    public static final int m3_calendar_item_stroke_color = 2131100141;
    public static final int m3_card_foreground_color = 2131100142;
    public static final int m3_card_ripple_color = 2131100143;
    public static final int m3_card_stroke_color = 2131100144;
    public static final int m3_checkbox_button_icon_tint = 2131100145;
    public static final int m3_checkbox_button_tint = 2131100146;
    public static final int m3_chip_assist_text_color = 2131100147;
    public static final int m3_chip_background_color = 2131100148;
    public static final int m3_chip_ripple_color = 2131100149;
    public static final int m3_chip_stroke_color = 2131100150;
    public static final int m3_chip_text_color = 2131100151;
    public static final int m3_dark_default_color_primary_text = 2131100152;
    public static final int m3_dark_default_color_secondary_text = 2131100153;
    public static final int m3_dark_highlighted_text = 2131100154;
    public static final int m3_dark_hint_foreground = 2131100155;
    public static final int m3_dark_primary_text_disable_only = 2131100156;
    public static final int m3_default_color_primary_text = 2131100157;
    public static final int m3_default_color_secondary_text = 2131100158;
    public static final int m3_dynamic_dark_default_color_primary_text = 2131100159;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131100160;
    public static final int m3_dynamic_dark_highlighted_text = 2131100161;
    public static final int m3_dynamic_dark_hint_foreground = 2131100162;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131100163;
    public static final int m3_dynamic_default_color_primary_text = 2131100164;
    public static final int m3_dynamic_default_color_secondary_text = 2131100165;
    public static final int m3_dynamic_highlighted_text = 2131100166;
    public static final int m3_dynamic_hint_foreground = 2131100167;
    public static final int m3_dynamic_primary_text_disable_only = 2131100168;
    public static final int m3_efab_ripple_color_selector = 2131100169;
    public static final int m3_elevated_chip_background_color = 2131100170;
    public static final int m3_fab_efab_background_color_selector = 2131100171;
    public static final int m3_fab_efab_foreground_color_selector = 2131100172;
    public static final int m3_fab_ripple_color_selector = 2131100173;
    public static final int m3_filled_icon_button_container_color_selector = 2131100174;
    public static final int m3_highlighted_text = 2131100175;
    public static final int m3_hint_foreground = 2131100176;
    public static final int m3_icon_button_icon_color_selector = 2131100177;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100178;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100179;
    public static final int m3_navigation_bar_ripple_color_selector = 2131100180;
    public static final int m3_navigation_item_background_color = 2131100181;
    public static final int m3_navigation_item_icon_tint = 2131100182;
    public static final int m3_navigation_item_ripple_color = 2131100183;
    public static final int m3_navigation_item_text_color = 2131100184;
    public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131100185;
    public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131100186;
    public static final int m3_navigation_rail_ripple_color_selector = 2131100187;
    public static final int m3_popupmenu_overlay_color = 2131100188;
    public static final int m3_primary_text_disable_only = 2131100189;
    public static final int m3_radiobutton_button_tint = 2131100190;
    public static final int m3_radiobutton_ripple_tint = 2131100191;
    public static final int m3_ref_palette_black = 2131100192;
    /**
     * Numeric suffixes sort as text, not as numbers: neutral0 is 2131100193, neutral10 is
     * 2131100194, neutral100 is 2131100195 and neutral12 is 2131100196, while neutral4
     * (2131100202) comes after neutral30 (2131100201). A new suffix such as neutral5 would
     * therefore belong between neutral40 and neutral50, not after neutral4.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131100193;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131100194;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131100195;
    public static final int m3_ref_palette_dynamic_neutral12 = 2131100196;
    public static final int m3_ref_palette_dynamic_neutral17 = 2131100197;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131100198;
    public static final int m3_ref_palette_dynamic_neutral22 = 2131100199;
    public static final int m3_ref_palette_dynamic_neutral24 = 2131100200;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131100201;
    public static final int m3_ref_palette_dynamic_neutral4 = 2131100202;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131100203;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131100204;
    public static final int m3_ref_palette_dynamic_neutral6 = 2131100205;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131100206;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131100207;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131100208;
    public static final int m3_ref_palette_dynamic_neutral87 = 2131100209;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131100210;
    public static final int m3_ref_palette_dynamic_neutral92 = 2131100211;
    public static final int m3_ref_palette_dynamic_neutral94 = 2131100212;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131100213;
    public static final int m3_ref_palette_dynamic_neutral96 = 2131100214;
    public static final int m3_ref_palette_dynamic_neutral98 = 2131100215;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131100216;
    /**
     * The variant run takes the next block of numbers, from variant0 at 2131100217 to variant99 at
     * 2131100240, right after neutral99 at 2131100216. Every neutral_variant name comes after the
     * plain neutral entries of this palette because '_' (95) sorts above any digit.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100217;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100218;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100219;
    public static final int m3_ref_palette_dynamic_neutral_variant12 = 2131100220;
    public static final int m3_ref_palette_dynamic_neutral_variant17 = 2131100221;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100222;
    public static final int m3_ref_palette_dynamic_neutral_variant22 = 2131100223;
    public static final int m3_ref_palette_dynamic_neutral_variant24 = 2131100224;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100225;
    public static final int m3_ref_palette_dynamic_neutral_variant4 = 2131100226;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100227;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100228;
    public static final int m3_ref_palette_dynamic_neutral_variant6 = 2131100229;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100230;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100231;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100232;
    public static final int m3_ref_palette_dynamic_neutral_variant87 = 2131100233;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100234;
    public static final int m3_ref_palette_dynamic_neutral_variant92 = 2131100235;
    public static final int m3_ref_palette_dynamic_neutral_variant94 = 2131100236;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100237;
    public static final int m3_ref_palette_dynamic_neutral_variant96 = 2131100238;
    public static final int m3_ref_palette_dynamic_neutral_variant98 = 2131100239;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100240;
    /**
     * The dynamic primary, secondary and tertiary runs each hold thirteen entries: 2131100241 to
     * 2131100253, 2131100254 to 2131100266 and 2131100267 to 2131100279. Each run therefore starts
     * exactly thirteen above the one before it, so primary40 (2131100246) and secondary40
     * (2131100259) differ by thirteen.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 2131100241;
    public static final int m3_ref_palette_dynamic_primary10 = 2131100242;
    public static final int m3_ref_palette_dynamic_primary100 = 2131100243;
    public static final int m3_ref_palette_dynamic_primary20 = 2131100244;
    public static final int m3_ref_palette_dynamic_primary30 = 2131100245;
    public static final int m3_ref_palette_dynamic_primary40 = 2131100246;
    public static final int m3_ref_palette_dynamic_primary50 = 2131100247;
    public static final int m3_ref_palette_dynamic_primary60 = 2131100248;
    public static final int m3_ref_palette_dynamic_primary70 = 2131100249;
    public static final int m3_ref_palette_dynamic_primary80 = 2131100250;
    public static final int m3_ref_palette_dynamic_primary90 = 2131100251;
    public static final int m3_ref_palette_dynamic_primary95 = 2131100252;
    public static final int m3_ref_palette_dynamic_primary99 = 2131100253;
    public static final int m3_ref_palette_dynamic_secondary0 = 2131100254;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131100255;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131100256;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131100257;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131100258;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131100259;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131100260;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131100261;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131100262;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131100263;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131100264;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131100265;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131100266;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131100267;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131100268;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131100269;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131100270;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131100271;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131100272;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131100273;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131100274;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131100275;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131100276;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131100277;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131100278;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131100279;
    /**
     * The error run also has thirteen entries, 2131100280 to 2131100292, and directly follows the
     * dynamic tertiary run because 'd' sorts before 'e'. The non-dynamic neutral run that comes
     * next starts at 2131100293.
     */
    public static final int m3_ref_palette_error0 = 2131100280;
    public static final int m3_ref_palette_error10 = 2131100281;
    public static final int m3_ref_palette_error100 = 2131100282;
    public static final int m3_ref_palette_error20 = 2131100283;
    public static final int m3_ref_palette_error30 = 2131100284;
    public static final int m3_ref_palette_error40 = 2131100285;
    public static final int m3_ref_palette_error50 = 2131100286;
    public static final int m3_ref_palette_error60 = 2131100287;
    public static final int m3_ref_palette_error70 = 2131100288;
    public static final int m3_ref_palette_error80 = 2131100289;
    public static final int m3_ref_palette_error90 = 2131100290;
    public static final int m3_ref_palette_error95 = 2131100291;
    public static final int m3_ref_palette_error99 = 2131100292;
    public static final int m3_ref_palette_neutral0 = 2131100293;
    public static final int m3_ref_palette_neutral10 = 2131100294;
    public static final int m3_ref_palette_neutral100 = 2131100295;
    public static final int m3_ref_palette_neutral12 = 2131100296;
    public static final int m3_ref_palette_neutral17 = 2131100297;
    public static final int m3_ref_palette_neutral20 = 2131100298;
    public static final int m3_ref_palette_neutral22 = 2131100299;
    public static final int m3_ref_palette_neutral24 = 2131100300;
    public static final int m3_ref_palette_neutral30 = 2131100301;
    public static final int m3_ref_palette_neutral4 = 2131100302;
    public static final int m3_ref_palette_neutral40 = 2131100303;
    public static final int m3_ref_palette_neutral50 = 2131100304;
    public static final int m3_ref_palette_neutral6 = 2131100305;
    public static final int m3_ref_palette_neutral60 = 2131100306;
    public static final int m3_ref_palette_neutral70 = 2131100307;
    public static final int m3_ref_palette_neutral80 = 2131100308;
    public static final int m3_ref_palette_neutral87 = 2131100309;
    public static final int m3_ref_palette_neutral90 = 2131100310;
    public static final int m3_ref_palette_neutral92 = 2131100311;
    public static final int m3_ref_palette_neutral94 = 2131100312;
    public static final int m3_ref_palette_neutral95 = 2131100313;
    public static final int m3_ref_palette_neutral96 = 2131100314;
    public static final int m3_ref_palette_neutral98 = 2131100315;
    public static final int m3_ref_palette_neutral99 = 2131100316;
    public static final int m3_ref_palette_neutral_variant0 = 2131100317;
    public static final int m3_ref_palette_neutral_variant10 = 2131100318;
    public static final int m3_ref_palette_neutral_variant100 = 2131100319;
    public static final int m3_ref_palette_neutral_variant20 = 2131100320;
    public static final int m3_ref_palette_neutral_variant30 = 2131100321;
    public static final int m3_ref_palette_neutral_variant40 = 2131100322;
    public static final int m3_ref_palette_neutral_variant50 = 2131100323;
    public static final int m3_ref_palette_neutral_variant60 = 2131100324;
    public static final int m3_ref_palette_neutral_variant70 = 2131100325;
    public static final int m3_ref_palette_neutral_variant80 = 2131100326;
    public static final int m3_ref_palette_neutral_variant90 = 2131100327;
    public static final int m3_ref_palette_neutral_variant95 = 2131100328;
    public static final int m3_ref_palette_neutral_variant99 = 2131100329;
    public static final int m3_ref_palette_primary0 = 2131100330;
    public static final int m3_ref_palette_primary10 = 2131100331;
    public static final int m3_ref_palette_primary100 = 2131100332;
    public static final int m3_ref_palette_primary20 = 2131100333;
    public static final int m3_ref_palette_primary30 = 2131100334;
    public static final int m3_ref_palette_primary40 = 2131100335;
    public static final int m3_ref_palette_primary50 = 2131100336;
    public static final int m3_ref_palette_primary60 = 2131100337;
    public static final int m3_ref_palette_primary70 = 2131100338;
    public static final int m3_ref_palette_primary80 = 2131100339;
    public static final int m3_ref_palette_primary90 = 2131100340;
    public static final int m3_ref_palette_primary95 = 2131100341;
    public static final int m3_ref_palette_primary99 = 2131100342;
    public static final int m3_ref_palette_secondary0 = 2131100343;
    public static final int m3_ref_palette_secondary10 = 2131100344;
    public static final int m3_ref_palette_secondary100 = 2131100345;
    public static final int m3_ref_palette_secondary20 = 2131100346;
    public static final int m3_ref_palette_secondary30 = 2131100347;
    public static final int m3_ref_palette_secondary40 = 2131100348;
    public static final int m3_ref_palette_secondary50 = 2131100349;
    public static final int m3_ref_palette_secondary60 = 2131100350;
    public static final int m3_ref_palette_secondary70 = 2131100351;
    public static final int m3_ref_palette_secondary80 = 2131100352;
    public static final int m3_ref_palette_secondary90 = 2131100353;
    public static final int m3_ref_palette_secondary95 = 2131100354;
    public static final int m3_ref_palette_secondary99 = 2131100355;
    public static final int m3_ref_palette_tertiary0 = 2131100356;
    public static final int m3_ref_palette_tertiary10 = 2131100357;
    public static final int m3_ref_palette_tertiary100 = 2131100358;
    public static final int m3_ref_palette_tertiary20 = 2131100359;
    public static final int m3_ref_palette_tertiary30 = 2131100360;
    public static final int m3_ref_palette_tertiary40 = 2131100361;
    public static final int m3_ref_palette_tertiary50 = 2131100362;
    public static final int m3_ref_palette_tertiary60 = 2131100363;
    public static final int m3_ref_palette_tertiary70 = 2131100364;
    public static final int m3_ref_palette_tertiary80 = 2131100365;
    public static final int m3_ref_palette_tertiary90 = 2131100366;
    public static final int m3_ref_palette_tertiary95 = 2131100367;
    public static final int m3_ref_palette_tertiary99 = 2131100368;
    /**
     * white sorts after tertiary because 'w' follows 't', so its value, 2131100369, closes the
     * palette entries. The control and ripple entries after it continue from 2131100370.
     */
    public static final int m3_ref_palette_white = 2131100369;
    public static final int m3_selection_control_ripple_color_selector = 2131100370;
    public static final int m3_simple_item_ripple_color = 2131100371;
    public static final int m3_slider_active_track_color = 2131100372;
    public static final int m3_slider_active_track_color_legacy = 2131100373;
    public static final int m3_slider_halo_color_legacy = 2131100374;
    public static final int m3_slider_inactive_track_color = 2131100375;
    public static final int m3_slider_inactive_track_color_legacy = 2131100376;
    public static final int m3_slider_thumb_color = 2131100377;
    public static final int m3_slider_thumb_color_legacy = 2131100378;
    public static final int m3_switch_thumb_tint = 2131100379;
    public static final int m3_switch_track_tint = 2131100380;
    /**
     * The system color entries form separate consecutive ranges by string prefix: dark,
     * dynamic_dark, dynamic_light, the dynamic fixed entries, light, then the plain fixed entries.
     * m3_sys_color_dark_background is 2131100381 and m3_sys_color_dynamic_dark_background is
     * 2131100415, 34 apart, which matches the 34 dark entries that start here.
     */
    public static final int m3_sys_color_dark_background = 2131100381;
    public static final int m3_sys_color_dark_error = 2131100382;
    public static final int m3_sys_color_dark_error_container = 2131100383;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131100384;
    public static final int m3_sys_color_dark_inverse_primary = 2131100385;
    public static final int m3_sys_color_dark_inverse_surface = 2131100386;
    public static final int m3_sys_color_dark_on_background = 2131100387;
    public static final int m3_sys_color_dark_on_error = 2131100388;
    public static final int m3_sys_color_dark_on_error_container = 2131100389;
    public static final int m3_sys_color_dark_on_primary = 2131100390;
    public static final int m3_sys_color_dark_on_primary_container = 2131100391;
    public static final int m3_sys_color_dark_on_secondary = 2131100392;
    public static final int m3_sys_color_dark_on_secondary_container = 2131100393;
    public static final int m3_sys_color_dark_on_surface = 2131100394;
    public static final int m3_sys_color_dark_on_surface_variant = 2131100395;
    public static final int m3_sys_color_dark_on_tertiary = 2131100396;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131100397;
    public static final int m3_sys_color_dark_outline = 2131100398;
    public static final int m3_sys_color_dark_outline_variant = 2131100399;
    public static final int m3_sys_color_dark_primary = 2131100400;
    public static final int m3_sys_color_dark_primary_container = 2131100401;
    public static final int m3_sys_color_dark_secondary = 2131100402;
    public static final int m3_sys_color_dark_secondary_container = 2131100403;
    public static final int m3_sys_color_dark_surface = 2131100404;
    public static final int m3_sys_color_dark_surface_bright = 2131100405;
    public static final int m3_sys_color_dark_surface_container = 2131100406;
    public static final int m3_sys_color_dark_surface_container_high = 2131100407;
    public static final int m3_sys_color_dark_surface_container_highest = 2131100408;
    public static final int m3_sys_color_dark_surface_container_low = 2131100409;
    public static final int m3_sys_color_dark_surface_container_lowest = 2131100410;
    public static final int m3_sys_color_dark_surface_dim = 2131100411;
    public static final int m3_sys_color_dark_surface_variant = 2131100412;
    public static final int m3_sys_color_dark_tertiary = 2131100413;
    public static final int m3_sys_color_dark_tertiary_container = 2131100414;
    public static final int m3_sys_color_dynamic_dark_background = 2131100415;
    public static final int m3_sys_color_dynamic_dark_error = 2131100416;
    public static final int m3_sys_color_dynamic_dark_error_container = 2131100417;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100418;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100419;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100420;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131100421;
    public static final int m3_sys_color_dynamic_dark_on_error = 2131100422;
    public static final int m3_sys_color_dynamic_dark_on_error_container = 2131100423;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131100424;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100425;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100426;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100427;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131100428;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100429;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100430;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100431;
    public static final int m3_sys_color_dynamic_dark_outline = 2131100432;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 2131100433;
    public static final int m3_sys_color_dynamic_dark_primary = 2131100434;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131100435;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131100436;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100437;
    public static final int m3_sys_color_dynamic_dark_surface = 2131100438;
    public static final int m3_sys_color_dynamic_dark_surface_bright = 2131100439;
    public static final int m3_sys_color_dynamic_dark_surface_container = 2131100440;
    public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131100441;
    public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131100442;
    public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131100443;
    public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100444;
    public static final int m3_sys_color_dynamic_dark_surface_dim = 2131100445;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100446;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131100447;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100448;
    /**
     * dynamic_light_background at 2131100449 sits another 34 above its dynamic dark counterpart
     * (2131100415), because the dynamic dark run has the same 34 suffixes as the dark run.
     */
    public static final int m3_sys_color_dynamic_light_background = 2131100449;
    public static final int m3_sys_color_dynamic_light_error = 2131100450;
    public static final int m3_sys_color_dynamic_light_error_container = 2131100451;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100452;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100453;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100454;
    public static final int m3_sys_color_dynamic_light_on_background = 2131100455;
    public static final int m3_sys_color_dynamic_light_on_error = 2131100456;
    public static final int m3_sys_color_dynamic_light_on_error_container = 2131100457;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131100458;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100459;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131100460;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100461;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131100462;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100463;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100464;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100465;
    public static final int m3_sys_color_dynamic_light_outline = 2131100466;
    public static final int m3_sys_color_dynamic_light_outline_variant = 2131100467;
    public static final int m3_sys_color_dynamic_light_primary = 2131100468;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131100469;
    public static final int m3_sys_color_dynamic_light_secondary = 2131100470;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131100471;
    public static final int m3_sys_color_dynamic_light_surface = 2131100472;
    public static final int m3_sys_color_dynamic_light_surface_bright = 2131100473;
    public static final int m3_sys_color_dynamic_light_surface_container = 2131100474;
    public static final int m3_sys_color_dynamic_light_surface_container_high = 2131100475;
    public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131100476;
    public static final int m3_sys_color_dynamic_light_surface_container_low = 2131100477;
    public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131100478;
    public static final int m3_sys_color_dynamic_light_surface_dim = 2131100479;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131100480;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131100481;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100482;
    /**
     * The twelve fixed entries here, 2131100483 to 2131100494, follow the dynamic_light run
     * because 'o', 'p', 's' and 't' all sort after 'l'. Within them, on_primary_fixed precedes
     * on_primary_fixed_variant because a prefix sorts first.
     */
    public static final int m3_sys_color_dynamic_on_primary_fixed = 2131100483;
    public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100484;
    public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131100485;
    public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100486;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131100487;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100488;
    public static final int m3_sys_color_dynamic_primary_fixed = 2131100489;
    public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131100490;
    public static final int m3_sys_color_dynamic_secondary_fixed = 2131100491;
    public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131100492;
    public static final int m3_sys_color_dynamic_tertiary_fixed = 2131100493;
    public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100494;
    public static final int m3_sys_color_light_background = 2131100495;
    public static final int m3_sys_color_light_error = 2131100496;
    public static final int m3_sys_color_light_error_container = 2131100497;
    public static final int m3_sys_color_light_inverse_on_surface = 2131100498;
    public static final int m3_sys_color_light_inverse_primary = 2131100499;
    public static final int m3_sys_color_light_inverse_surface = 2131100500;
    public static final int m3_sys_color_light_on_background = 2131100501;
    public static final int m3_sys_color_light_on_error = 2131100502;
    public static final int m3_sys_color_light_on_error_container = 2131100503;
    public static final int m3_sys_color_light_on_primary = 2131100504;
    public static final int m3_sys_color_light_on_primary_container = 2131100505;
    public static final int m3_sys_color_light_on_secondary = 2131100506;
    public static final int m3_sys_color_light_on_secondary_container = 2131100507;
    public static final int m3_sys_color_light_on_surface = 2131100508;
    public static final int m3_sys_color_light_on_surface_variant = 2131100509;
    public static final int m3_sys_color_light_on_tertiary = 2131100510;
    public static final int m3_sys_color_light_on_tertiary_container = 2131100511;
    public static final int m3_sys_color_light_outline = 2131100512;
    public static final int m3_sys_color_light_outline_variant = 2131100513;
    public static final int m3_sys_color_light_primary = 2131100514;
    public static final int m3_sys_color_light_primary_container = 2131100515;
    public static final int m3_sys_color_light_secondary = 2131100516;
    public static final int m3_sys_color_light_secondary_container = 2131100517;
    public static final int m3_sys_color_light_surface = 2131100518;
    public static final int m3_sys_color_light_surface_bright = 2131100519;
    public static final int m3_sys_color_light_surface_container = 2131100520;
    public static final int m3_sys_color_light_surface_container_high = 2131100521;
    public static final int m3_sys_color_light_surface_container_highest = 2131100522;
    public static final int m3_sys_color_light_surface_container_low = 2131100523;
    public static final int m3_sys_color_light_surface_container_lowest = 2131100524;
    public static final int m3_sys_color_light_surface_dim = 2131100525;
    public static final int m3_sys_color_light_surface_variant = 2131100526;
    public static final int m3_sys_color_light_tertiary = 2131100527;
    public static final int m3_sys_color_light_tertiary_container = 2131100528;
    /**
     * The non-dynamic fixed entries repeat the same twelve suffixes at 2131100529 to 2131100540,
     * after the light run, because 'o', 'p', 's' and 't' sort after 'l' at the first character
     * that differs.
     */
    public static final int m3_sys_color_on_primary_fixed = 2131100529;
    public static final int m3_sys_color_on_primary_fixed_variant = 2131100530;
    public static final int m3_sys_color_on_secondary_fixed = 2131100531;
    public static final int m3_sys_color_on_secondary_fixed_variant = 2131100532;
    public static final int m3_sys_color_on_tertiary_fixed = 2131100533;
    public static final int m3_sys_color_on_tertiary_fixed_variant = 2131100534;
    public static final int m3_sys_color_primary_fixed = 2131100535;
    public static final int m3_sys_color_primary_fixed_dim = 2131100536;
    public static final int m3_sys_color_secondary_fixed = 2131100537;
    public static final int m3_sys_color_secondary_fixed_dim = 2131100538;
    public static final int m3_sys_color_tertiary_fixed = 2131100539;
    public static final int m3_sys_color_tertiary_fixed_dim = 2131100540;
    public static final int m3_tabs_icon_color = 2131100541;
    public static final int m3_tabs_icon_color_secondary = 2131100542;
    public static final int m3_tabs_ripple_color = 2131100543;
    public static final int m3_tabs_ripple_color_secondary = 2131100544;
    public static final int m3_tabs_text_color = 2131100545;
    public static final int m3_tabs_text_color_secondary = 2131100546;
    public static final int m3_text_button_background_color_selector = 2131100547;
    public static final int m3_text_button_foreground_color_selector = 2131100548;
    public static final int m3_text_button_ripple_color_selector = 2131100549;
    public static final int m3_textfield_filled_background_color = 2131100550;
    public static final int m3_textfield_indicator_text_color = 2131100551;
    public static final int m3_textfield_input_text_color = 2131100552;
    public static final int m3_textfield_label_color = 2131100553;
    public static final int m3_textfield_stroke_color = 2131100554;
    public static final int m3_timepicker_button_background_color = 2131100555;
    public static final int m3_timepicker_button_ripple_color = 2131100556;
    public static final int m3_timepicker_button_text_color = 2131100557;
    public static final int m3_timepicker_clock_text_color = 2131100558;
    public static final int m3_timepicker_display_background_color = 2131100559;
    public static final int m3_timepicker_display_ripple_color = 2131100560;
    public static final int m3_timepicker_display_text_color = 2131100561;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100562;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131100563;
    public static final int m3_timepicker_time_input_stroke_color = 2131100564;
    public static final int m3_tonal_button_ripple_color_selector = 2131100565;
    public static final int material_blue_grey_800 = 2131100567;
    public static final int material_blue_grey_900 = 2131100568;
    public static final int material_blue_grey_950 = 2131100569;
    public static final int material_cursor_color = 2131100570;
    public static final int material_deep_teal_200 = 2131100571;
    public static final int material_deep_teal_500 = 2131100572;
    public static final int material_divider_color = 2131100573;
    public static final int material_dynamic_color_dark_error = 2131100574;
    public static final int material_dynamic_color_dark_error_container = 2131100575;
    public static final int material_dynamic_color_dark_on_error = 2131100576;
    public static final int material_dynamic_color_dark_on_error_container = 2131100577;
    public static final int material_dynamic_color_light_error = 2131100578;
    public static final int material_dynamic_color_light_error_container = 2131100579;
    public static final int material_dynamic_color_light_on_error = 2131100580;
    public static final int material_dynamic_color_light_on_error_container = 2131100581;
    /**
     * This run has thirteen entries (2131100582 to 2131100594), fewer than the twenty-four in
     * m3_ref_palette_dynamic_neutral. A suffix present in one run may be absent from the other;
     * neutral12, for instance, appears there but not here.
     */
    public static final int material_dynamic_neutral0 = 2131100582;
    public static final int material_dynamic_neutral10 = 2131100583;
    public static final int material_dynamic_neutral100 = 2131100584;
    public static final int material_dynamic_neutral20 = 2131100585;
    public static final int material_dynamic_neutral30 = 2131100586;
    public static final int material_dynamic_neutral40 = 2131100587;
    public static final int material_dynamic_neutral50 = 2131100588;
    public static final int material_dynamic_neutral60 = 2131100589;
    public static final int material_dynamic_neutral70 = 2131100590;
    public static final int material_dynamic_neutral80 = 2131100591;
    public static final int material_dynamic_neutral90 = 2131100592;
    public static final int material_dynamic_neutral95 = 2131100593;
    public static final int material_dynamic_neutral99 = 2131100594;
    public static final int material_dynamic_neutral_variant0 = 2131100595;
    public static final int material_dynamic_neutral_variant10 = 2131100596;
    public static final int material_dynamic_neutral_variant100 = 2131100597;
    public static final int material_dynamic_neutral_variant20 = 2131100598;
    public static final int material_dynamic_neutral_variant30 = 2131100599;
    public static final int material_dynamic_neutral_variant40 = 2131100600;
    public static final int material_dynamic_neutral_variant50 = 2131100601;
    public static final int material_dynamic_neutral_variant60 = 2131100602;
    public static final int material_dynamic_neutral_variant70 = 2131100603;
    public static final int material_dynamic_neutral_variant80 = 2131100604;
    public static final int material_dynamic_neutral_variant90 = 2131100605;
    public static final int material_dynamic_neutral_variant95 = 2131100606;
    public static final int material_dynamic_neutral_variant99 = 2131100607;
    public static final int material_dynamic_primary0 = 2131100608;
    public static final int material_dynamic_primary10 = 2131100609;
    public static final int material_dynamic_primary100 = 2131100610;
    public static final int material_dynamic_primary20 = 2131100611;
    public static final int material_dynamic_primary30 = 2131100612;
    public static final int material_dynamic_primary40 = 2131100613;
    public static final int material_dynamic_primary50 = 2131100614;
    public static final int material_dynamic_primary60 = 2131100615;
    public static final int material_dynamic_primary70 = 2131100616;
    public static final int material_dynamic_primary80 = 2131100617;
    public static final int material_dynamic_primary90 = 2131100618;
    public static final int material_dynamic_primary95 = 2131100619;
    public static final int material_dynamic_primary99 = 2131100620;
    public static final int material_dynamic_secondary0 = 2131100621;
    public static final int material_dynamic_secondary10 = 2131100622;
    public static final int material_dynamic_secondary100 = 2131100623;
    public static final int material_dynamic_secondary20 = 2131100624;
    public static final int material_dynamic_secondary30 = 2131100625;
    public static final int material_dynamic_secondary40 = 2131100626;
    public static final int material_dynamic_secondary50 = 2131100627;
    public static final int material_dynamic_secondary60 = 2131100628;
    public static final int material_dynamic_secondary70 = 2131100629;
    public static final int material_dynamic_secondary80 = 2131100630;
    public static final int material_dynamic_secondary90 = 2131100631;
    public static final int material_dynamic_secondary95 = 2131100632;
    public static final int material_dynamic_secondary99 = 2131100633;
    public static final int material_dynamic_tertiary0 = 2131100634;
    public static final int material_dynamic_tertiary10 = 2131100635;
    public static final int material_dynamic_tertiary100 = 2131100636;
    public static final int material_dynamic_tertiary20 = 2131100637;
    public static final int material_dynamic_tertiary30 = 2131100638;
    public static final int material_dynamic_tertiary40 = 2131100639;
    public static final int material_dynamic_tertiary50 = 2131100640;
    public static final int material_dynamic_tertiary60 = 2131100641;
    public static final int material_dynamic_tertiary70 = 2131100642;
    public static final int material_dynamic_tertiary80 = 2131100643;
    public static final int material_dynamic_tertiary90 = 2131100644;
    public static final int material_dynamic_tertiary95 = 2131100645;
    public static final int material_dynamic_tertiary99 = 2131100646;
    /**
     * material_grey_50 (2131100649) lands after material_grey_300 (2131100648) because the
     * comparison is character by character, and '5' follows '3'. material_grey_600 at 2131100650
     * follows it for the same reason.
     */
    public static final int material_grey_100 = 2131100647;
    public static final int material_grey_300 = 2131100648;
    public static final int material_grey_50 = 2131100649;
    public static final int material_grey_600 = 2131100650;
    public static final int material_grey_800 = 2131100651;
    public static final int material_grey_850 = 2131100652;
    public static final int material_grey_900 = 2131100653;
    public static final int material_harmonized_color_error = 2131100654;
    public static final int material_harmonized_color_error_container = 2131100655;
    public static final int material_harmonized_color_on_error = 2131100656;
    public static final int material_harmonized_color_on_error_container = 2131100657;
    public static final int material_on_background_disabled = 2131100658;
    public static final int material_on_background_emphasis_high_type = 2131100659;
    public static final int material_on_background_emphasis_medium = 2131100660;
    public static final int material_on_primary_disabled = 2131100661;
    public static final int material_on_primary_emphasis_high_type = 2131100662;
    public static final int material_on_primary_emphasis_medium = 2131100663;
    public static final int material_on_surface_disabled = 2131100664;
    public static final int material_on_surface_emphasis_high_type = 2131100665;
    public static final int material_on_surface_emphasis_medium = 2131100666;
    public static final int material_on_surface_stroke = 2131100667;
    /**
     * The double underscore puts these two entries (2131100668 and 2131100669) ahead of
     * material_personalized_color_background (2131100670), since '_' (95) sorts below 'c' (99).
     */
    public static final int material_personalized__highlighted_text = 2131100668;
    public static final int material_personalized__highlighted_text_inverse = 2131100669;
    public static final int material_personalized_color_background = 2131100670;
    public static final int material_personalized_color_control_activated = 2131100671;
    public static final int material_personalized_color_control_highlight = 2131100672;
    public static final int material_personalized_color_control_normal = 2131100673;
    public static final int material_personalized_color_error = 2131100674;
    public static final int material_personalized_color_error_container = 2131100675;
    public static final int material_personalized_color_on_background = 2131100676;
    public static final int material_personalized_color_on_error = 2131100677;
    public static final int material_personalized_color_on_error_container = 2131100678;
    public static final int material_personalized_color_on_primary = 2131100679;
    public static final int material_personalized_color_on_primary_container = 2131100680;
    public static final int material_personalized_color_on_secondary = 2131100681;
    public static final int material_personalized_color_on_secondary_container = 2131100682;
    public static final int material_personalized_color_on_surface = 2131100683;
    public static final int material_personalized_color_on_surface_inverse = 2131100684;
    public static final int material_personalized_color_on_surface_variant = 2131100685;
    public static final int material_personalized_color_on_tertiary = 2131100686;
    public static final int material_personalized_color_on_tertiary_container = 2131100687;
    public static final int material_personalized_color_outline = 2131100688;
    public static final int material_personalized_color_outline_variant = 2131100689;
    public static final int material_personalized_color_primary = 2131100690;
    public static final int material_personalized_color_primary_container = 2131100691;
    public static final int material_personalized_color_primary_inverse = 2131100692;
    public static final int material_personalized_color_primary_text = 2131100693;
    public static final int material_personalized_color_primary_text_inverse = 2131100694;
    public static final int material_personalized_color_secondary = 2131100695;
    public static final int material_personalized_color_secondary_container = 2131100696;
    public static final int material_personalized_color_secondary_text = 2131100697;
    public static final int material_personalized_color_secondary_text_inverse = 2131100698;
    public static final int material_personalized_color_surface = 2131100699;
    public static final int material_personalized_color_surface_bright = 2131100700;
    public static final int material_personalized_color_surface_container = 2131100701;
    public static final int material_personalized_color_surface_container_high = 2131100702;
    public static final int material_personalized_color_surface_container_highest = 2131100703;
    public static final int material_personalized_color_surface_container_low = 2131100704;
    public static final int material_personalized_color_surface_container_lowest = 2131100705;
    public static final int material_personalized_color_surface_dim = 2131100706;
    public static final int material_personalized_color_surface_inverse = 2131100707;
    public static final int material_personalized_color_surface_variant = 2131100708;
    public static final int material_personalized_color_tertiary = 2131100709;
    public static final int material_personalized_color_tertiary_container = 2131100710;
    public static final int material_personalized_color_text_hint_foreground_inverse = 2131100711;
    public static final int material_personalized_color_text_primary_inverse = 2131100712;
    public static final int material_personalized_color_text_primary_inverse_disable_only = 2131100713;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100714;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100715;
    public static final int material_personalized_hint_foreground = 2131100716;
    public static final int material_personalized_hint_foreground_inverse = 2131100717;
    public static final int material_personalized_primary_inverse_text_disable_only = 2131100718;
    public static final int material_personalized_primary_text_disable_only = 2131100719;
    public static final int material_slider_active_tick_marks_color = 2131100720;
    public static final int material_slider_active_track_color = 2131100721;
    public static final int material_slider_halo_color = 2131100722;
    public static final int material_slider_inactive_tick_marks_color = 2131100723;
    public static final int material_slider_inactive_track_color = 2131100724;
    public static final int material_slider_thumb_color = 2131100725;
    public static final int material_timepicker_button_background = 2131100726;
    public static final int material_timepicker_button_stroke = 2131100727;
    public static final int material_timepicker_clock_text_color = 2131100728;
    public static final int material_timepicker_clockface = 2131100729;
    public static final int material_timepicker_modebutton_tint = 2131100730;
    public static final int md_btn_selected = 2131100731;
    public static final int md_btn_selected_dark = 2131100732;
    public static final int md_divider_black = 2131100733;
    public static final int md_divider_white = 2131100734;
    public static final int md_edittext_error = 2131100735;
    public static final int md_material_blue_600 = 2131100736;
    public static final int md_material_blue_800 = 2131100737;
    public static final int memories_start_sharing_text_color = 2131100738;
    public static final int menu_list_divider_color = 2131100739;
    public static final int menu_selected_bottom_strip = 2131100740;
    public static final int menu_un_selected_bottom_strip = 2131100741;
    public static final int message_bsc_color = 2131100742;
    public static final int message_outline_color = 2131100743;
    /**
     * mkActionBarColor (2131100746) and mkActionBarTextColor (2131100747) follow
     * message_outline_color (2131100743) because 'k' sorts after 'e' at the second character. The
     * moe_ entries after them start at 2131100765.
     */
    public static final int mkActionBarColor = 2131100746;
    public static final int mkActionBarTextColor = 2131100747;
    public static final int moe_debugger_accent_color = 2131100765;
    public static final int moe_debugger_background_color = 2131100766;
    public static final int moe_debugger_divider_color = 2131100767;
    public static final int moe_debugger_primary_text_color = 2131100768;
    public static final int moe_rich_push_image_indicator_background_color = 2131100769;
    public static final int moe_rich_push_progress_bar_background_color = 2131100770;
    public static final int moe_rich_push_progress_bar_progress_color = 2131100771;
    public static final int mtrl_btn_bg_color_selector = 2131100772;
    public static final int mtrl_btn_ripple_color = 2131100773;
    public static final int mtrl_btn_stroke_color_selector = 2131100774;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100775;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100776;
    public static final int mtrl_btn_text_color_disabled = 2131100777;
    public static final int mtrl_btn_text_color_selector = 2131100778;
    public static final int mtrl_btn_transparent_bg_color = 2131100779;
    public static final int mtrl_calendar_item_stroke_color = 2131100780;
    public static final int mtrl_calendar_selected_range = 2131100781;
    public static final int mtrl_card_view_foreground = 2131100782;
    public static final int mtrl_card_view_ripple = 2131100783;
    public static final int mtrl_chip_background_color = 2131100784;
    public static final int mtrl_chip_close_icon_tint = 2131100785;
    public static final int mtrl_chip_surface_color = 2131100786;
    public static final int mtrl_chip_text_color = 2131100787;
    public static final int mtrl_choice_chip_background_color = 2131100788;
    public static final int mtrl_choice_chip_ripple_color = 2131100789;
    public static final int mtrl_choice_chip_text_color = 2131100790;
    public static final int mtrl_error = 2131100791;
    public static final int mtrl_fab_bg_color_selector = 2131100792;
    public static final int mtrl_fab_icon_text_color_selector = 2131100793;
    public static final int mtrl_fab_ripple_color = 2131100794;
    public static final int mtrl_filled_background_color = 2131100795;
    public static final int mtrl_filled_icon_tint = 2131100796;
    public static final int mtrl_filled_stroke_color = 2131100797;
    public static final int mtrl_indicator_text_color = 2131100798;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131100799;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131100800;
    public static final int mtrl_navigation_bar_item_tint = 2131100801;
    public static final int mtrl_navigation_bar_ripple_color = 2131100802;
    public static final int mtrl_navigation_item_background_color = 2131100803;
    public static final int mtrl_navigation_item_icon_tint = 2131100804;
    public static final int mtrl_navigation_item_text_color = 2131100805;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100806;
    public static final int mtrl_on_surface_ripple_color = 2131100807;
    public static final int mtrl_outlined_icon_tint = 2131100808;
    public static final int mtrl_outlined_stroke_color = 2131100809;
    public static final int mtrl_popupmenu_overlay_color = 2131100810;
    public static final int mtrl_scrim_color = 2131100811;
    public static final int mtrl_switch_thumb_icon_tint = 2131100812;
    public static final int mtrl_switch_thumb_tint = 2131100813;
    public static final int mtrl_switch_track_decoration_tint = 2131100814;
    public static final int mtrl_switch_track_tint = 2131100815;
    public static final int mtrl_tabs_colored_ripple_color = 2131100816;
    public static final int mtrl_tabs_icon_color_selector = 2131100817;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100818;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100819;
    public static final int mtrl_tabs_ripple_color = 2131100820;
    public static final int mtrl_text_btn_text_color_selector = 2131100821;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100822;
    public static final int mtrl_textinput_disabled_color = 2131100823;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100824;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100825;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100826;
    public static final int new_red_color = 2131100827;
    public static final int none = 2131100828;
    public static final int notification_action_color_filter = 2131100829;
    public static final int notification_icon_bg_color = 2131100830;
    public static final int notification_material_background_media_default_color = 2131100831;
    public static final int orange = 2131100832;
    public static final int orange400 = 2131100833;
    public static final int orange700 = 2131100834;
    public static final int orange_selected = 2131100849;
    public static final int otp_item_state = 2131100850;
    public static final int parenting_selector_color = 2131100851;
    public static final int paytm_blue = 2131100852;
    public static final int paytm_dark_blue = 2131100853;
    public static final int pd_qna_readmore = 2131100854;
    public static final int pdpseparator = 2131100855;
    public static final int pincode_error_color = 2131100856;
    public static final int pincode_hint_color = 2131100857;
    /**
     * Blank and initialized forms alternate in the pink group. pink (2131100858) is blank, pink200
     * (2131100859) is inline, pink500 to pink700 (2131100860 to 2131100863) are blank, and pink800
     * (2131100864) is inline. The static block has to stay in step with these declarations: giving
     * pink500 an inline value as well would be a compile error, since a final field may be
     * assigned only once.
     */
    public static final int pink;
    public static final int pink200 = 2131100859;
    public static final int pink500;
    public static final int pink600;
    public static final int pink600trns;
    public static final int pink700;
    public static final int pink800 = 2131100864;
    public static final int pink_border = 2131100879;
    public static final int pink_button_background = 2131100880;
    public static final int pink_dark = 2131100881;
    public static final int pink_jaw_text = 2131100882;
    /**
     * pink_light1 (blank, 2131100883), pink_light2 (inline, 2131100884), pink_like_text_color
     * (blank, 2131100885), pink_selected (inline, 2131100886) and pink_wild_watermelon (blank,
     * 2131100887) switch form at every step. Only pink_light2 and pink_selected in that stretch
     * qualify as constant expressions.
     */
    public static final int pink_light1;
    public static final int pink_light2 = 2131100884;
    public static final int pink_like_text_color;
    public static final int pink_selected = 2131100886;
    public static final int pink_wild_watermelon;
    public static final int pista_green = 2131100888;
    /**
     * place_holder_color1 (blank, 2131100889) is followed by color10 to color16 (2131100890 to
     * 2131100896), and only then by color2 (blank, 2131100897), because digits compare one at a
     * time. color3 to color9 follow at 2131100898 to 2131100904. As a result, place_holder_color1
     * + 1 equals color10's value, not color2's.
     */
    public static final int place_holder_color1;
    public static final int place_holder_color10 = 2131100890;
    public static final int place_holder_color11 = 2131100891;
    public static final int place_holder_color12 = 2131100892;
    public static final int place_holder_color13 = 2131100893;
    public static final int place_holder_color14 = 2131100894;
    public static final int place_holder_color15 = 2131100895;
    public static final int place_holder_color16 = 2131100896;
    public static final int place_holder_color2;
    public static final int place_holder_color3 = 2131100898;
    public static final int place_holder_color4 = 2131100899;
    public static final int place_holder_color5 = 2131100900;
    public static final int place_holder_color6 = 2131100901;
    public static final int place_holder_color7 = 2131100902;
    public static final int place_holder_color8 = 2131100903;
    public static final int place_holder_color9 = 2131100904;
    /**
     * polls_green_txt_color sorts after polls_green, because polls_green is a prefix of it, and
     * before polls_magenta, because 'g' precedes 'm'. It is the only inline constant among the
     * polls_ declarations; the rest take their values in the static block.
     */
    public static final int polls_bermuda;
    public static final int polls_cerise_red;
    public static final int polls_green;
    public static final int polls_green_txt_color = 2131100909;
    public static final int polls_magenta;
    public static final int polls_malibu;
    public static final int polls_purple;
    public static final int polls_red;
    public static final int polls_tickle_pink;
    public static final int polls_yellow;
    public static final int premium_bg = 2131100916;
    public static final int price_mrp = 2131100917;
    public static final int primary_dark_material_dark = 2131100918;
    public static final int primary_dark_material_light = 2131100919;
    public static final int primary_material_dark = 2131100920;
    public static final int primary_material_light = 2131100921;
    public static final int primary_text_default_material_dark = 2131100922;
    public static final int primary_text_default_material_light = 2131100923;
    public static final int primary_text_disabled_material_dark = 2131100924;
    public static final int primary_text_disabled_material_light = 2131100925;
    public static final int progIntervalColor = 2131100926;
    public static final int progress_color = 2131100927;
    public static final int quantity_border = 2131100942;
    /**
     * Assigned 2131100943 in the static block, between quantity_border (2131100942) and
     * qwik_address_popup_background (2131100944). 'i' sorts before 'w' at the third character, so
     * quiz_ comes before qwik_.
     */
    public static final int quiz_timer_progress;
    public static final int qwik_address_popup_background = 2131100944;
    public static final int qwik_address_popup_theme_color = 2131100945;
    public static final int qwik_address_select_item_address_border_color = 2131100946;
    public static final int qwik_address_select_item_address_color = 2131100947;
    public static final int qwik_error_color = 2131100948;
    public static final int qwik_error_color_bg = 2131100949;
    public static final int qwik_intro_theme_color = 2131100950;
    public static final int qwik_popup_header_color = 2131100951;
    public static final int qwik_popup_header_color_theme = 2131100952;
    public static final int rating_pop_blue = 2131100953;
    public static final int rb_tint_color = 2131100954;
    /**
     * reactioniconcolor and red through red800 are blank and take 2131100955 to 2131100960 in the
     * static block, so red300 is 2131100957 and red800 is 2131100960. redError directly after them
     * is inline at 2131100961.
     */
    public static final int reactioniconcolor;
    public static final int red;
    public static final int red300;
    public static final int red600;
    public static final int red700;
    public static final int red800;
    /**
     * redError (2131100961) comes before red_error (2131100976) because 'E' (69) sorts below '_'
     * (95). The two names differ only in case and underscore, yet they are separate fields with
     * different values.
     */
    public static final int redError = 2131100961;
    public static final int red_error = 2131100976;
    /**
     * Blank, and assigned 2131100977 in the static block, directly above regular_text_color's
     * inline 2131100978 and directly below red_error's 2131100976.
     */
    public static final int red_text_color;
    public static final int regular_text_color = 2131100978;
    public static final int response_border_color = 2131100979;
    public static final int response_text_color = 2131100980;
    public static final int review_rate = 2131100981;
    public static final int rewards_coupons_selected_tab_color = 2131100982;
    /**
     * Blank, with 2131100983 set in the static block. rippelColor sorts before
     * ripple_material_dark (2131100984) because 'e' precedes 'l' at the fifth character.
     */
    public static final int rippelColor;
    public static final int ripple_material_dark = 2131100984;
    public static final int ripple_material_light = 2131100985;
    /**
     * These three blank fields take 2131100986, 2131100987 and 2131100988 in the static block,
     * between ripple_material_light (2131100985) and secondary_text_default_material_dark
     * (2131100989).
     */
    public static final int round_corner_progress_bar_background_default;
    public static final int round_corner_progress_bar_progress_default;
    public static final int round_corner_progress_bar_secondary_progress_default;
    public static final int secondary_text_default_material_dark = 2131100989;
    public static final int secondary_text_default_material_light = 2131100990;
    public static final int secondary_text_disabled_material_dark = 2131100991;
    public static final int secondary_text_disabled_material_light = 2131100992;
    /**
     * Blank, and assigned 2131100993 in the static block, between
     * secondary_text_disabled_material_light (2131100992) and shadow_color (2131100994). The
     * uppercase P does not affect its position, because 'e' already sorts before 'h' at the second
     * character.
     */
    public static final int selected_Participant;
    public static final int shadow_color = 2131100994;
    public static final int si_default_indicator_bg = 2131100995;
    public static final int si_default_text_color = 2131100996;
    public static final int si_default_text_color_selected = 2131100997;
    public static final int size_inactive_tab = 2131100999;
    public static final int spb_default_color = 2131101000;
    public static final int spinner_background = 2131101001;
    public static final int split_pink = 2131101002;
    public static final int start_color = 2131101003;
    public static final int sub_hdr_txt_gray = 2131101004;
    public static final int submit_easy_pay = 2131101005;
    public static final int subscribe_btn_blue = 2131101006;
    public static final int switch_thumb_disabled_material_dark = 2131101007;
    public static final int switch_thumb_disabled_material_light = 2131101008;
    public static final int switch_thumb_material_dark = 2131101009;
    public static final int switch_thumb_material_light = 2131101010;
    public static final int switch_thumb_normal_material_dark = 2131101011;
    public static final int switch_thumb_normal_material_light = 2131101012;
    public static final int tab_info_text_color_community = 2131101013;
    public static final int tab_info_text_color_landing_community = 2131101014;
    public static final int tab_selected = 2131101015;
    public static final int tapViewOuterColor = 2131101016;
    public static final int tc_green_time_showing = 2131101017;
    public static final int tc_normal = 2131101018;
    public static final int text_color = 2131101033;
    public static final int text_color_default = 2131101034;
    public static final int text_title = 2131101035;
    public static final int textcolor_notify = 2131101036;
    public static final int textvColorhint = 2131101037;
    public static final int theme_color_dark = 2131101038;
    public static final int tooltip_background_dark = 2131101039;
    public static final int tooltip_background_light = 2131101040;
    public static final int trans = 2131101041;
    public static final int trans_pink = 2131101042;
    /**
     * Blank, with 2131101043 set in the static block. It sits between trans_pink (2131101042) and
     * transparent_gray (2131101044): '_' sorts before 'p' after the shared prefix trans, and
     * transparent is a prefix of transparent_gray.
     */
    public static final int transparent;
    public static final int transparent_gray = 2131101044;
    public static final int transparent_gray_zoom = 2131101045;
    public static final int transparent_quiz_option = 2131101046;
    public static final int transparent_white = 2131101047;
    public static final int txt_bg_faint_gray = 2131101048;
    public static final int txt_bg_light_orange = 2131101049;
    public static final int txt_title = 2131101050;
    /**
     * The ucrop_ entries run one apart from 2131101051 to 2131101096, 46 in all, and repeat the
     * place-holder suffix order seen earlier. ucrop_place_holder_color1 (2131101077) is followed
     * by color10 (2131101078), and color2 comes only at 2131101085.
     */
    public static final int ucrop_action_bar_color = 2131101051;
    public static final int ucrop_color_crop_background = 2131101052;
    public static final int ucrop_color_default_crop_frame = 2131101053;
    public static final int ucrop_color_default_crop_grid = 2131101054;
    public static final int ucrop_color_default_dimmed = 2131101055;
    public static final int ucrop_color_default_logo = 2131101056;
    public static final int ucrop_color_progress_wheel_line = 2131101057;
    public static final int ucrop_color_statusbar = 2131101058;
    public static final int ucrop_color_toolbar = 2131101059;
    public static final int ucrop_color_toolbar_widget = 2131101060;
    public static final int ucrop_color_widget = 2131101061;
    public static final int ucrop_color_widget_active = 2131101062;
    public static final int ucrop_color_widget_black_transperant = 2131101063;
    public static final int ucrop_comm_pink = 2131101064;
    public static final int ucrop_common_library_gray200 = 2131101065;
    public static final int ucrop_common_library_gray400 = 2131101066;
    public static final int ucrop_common_library_gray500 = 2131101067;
    public static final int ucrop_common_library_gray600 = 2131101068;
    public static final int ucrop_common_library_gray700 = 2131101069;
    public static final int ucrop_common_library_gray800 = 2131101070;
    public static final int ucrop_gray400 = 2131101071;
    public static final int ucrop_gray900 = 2131101072;
    public static final int ucrop_orange = 2131101073;
    public static final int ucrop_pink = 2131101074;
    public static final int ucrop_pink600 = 2131101075;
    public static final int ucrop_pink_dark = 2131101076;
    public static final int ucrop_place_holder_color1 = 2131101077;
    public static final int ucrop_place_holder_color10 = 2131101078;
    public static final int ucrop_place_holder_color11 = 2131101079;
    public static final int ucrop_place_holder_color12 = 2131101080;
    public static final int ucrop_place_holder_color13 = 2131101081;
    public static final int ucrop_place_holder_color14 = 2131101082;
    public static final int ucrop_place_holder_color15 = 2131101083;
    public static final int ucrop_place_holder_color16 = 2131101084;
    public static final int ucrop_place_holder_color2 = 2131101085;
    public static final int ucrop_place_holder_color3 = 2131101086;
    public static final int ucrop_place_holder_color4 = 2131101087;
    public static final int ucrop_place_holder_color5 = 2131101088;
    public static final int ucrop_place_holder_color6 = 2131101089;
    public static final int ucrop_place_holder_color7 = 2131101090;
    public static final int ucrop_place_holder_color8 = 2131101091;
    public static final int ucrop_place_holder_color9 = 2131101092;
    public static final int ucrop_scale_text_view_selector = 2131101093;
    public static final int ucrop_textview = 2131101094;
    public static final int ucrop_trans = 2131101095;
    public static final int ucrop_white = 2131101096;
    public static final int universolFontColor = 2131101097;
    public static final int upcoming = 2131101098;
    /**
     * Blank, and assigned 2131101099 in the static block, while vaccination_campaign_trans_color
     * right after it is inline at 2131101100, so only the second can be used where a constant
     * expression is required.
     */
    public static final int vaccination_campaign_color;
    public static final int vaccination_campaign_trans_color = 2131101100;
    public static final int very_light_gray = 2131101103;
    public static final int voilet2;
    public static final int whatsapp = 2131101105;
    /**
     * white (2131101106), white_40_op (2131101107) and white_60_op (2131101108) are blank, and
     * white_b8c2cb (2131101109) is inline. The digits '4' and '6' sort before 'b', which puts the
     * two opacity names first.
     */
    public static final int white;
    public static final int white_40_op;
    public static final int white_60_op;
    public static final int white_b8c2cb = 2131101109;
    public static final int white_eceff1 = 2131101110;
    public static final int white_smoke = 2131101111;
    public static final int white_trans = 2131101112;
    /**
     * white_trans (2131101112), white_trans_CC (2131101113) and then the blank
     * white_transparent_color (2131101114) show two rules at once: a prefix sorts first, and '_'
     * precedes 'p'.
     */
    public static final int white_trans_CC = 2131101113;
    public static final int white_transparent_color;
    public static final int yellow = 2131101115;
    public static final int yellow2;
    public static final int yellow500;
    /**
     * Its static-block value, 2131101132, is the largest in the class. It is 16382515 below
     * Integer.MAX_VALUE (2147483647), and the smallest value, 2131099648, is positive, so every id
     * here is a positive int; adding more than 16382515 to the largest would wrap to a negative
     * number.
     */
    public static final int yellow_text_color;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Assignments follow the declaration order of the blank fields above, and their values
        // rise with it, from 2131099695 here to 2131101132 at the end. Java runs this block once,
        // when the class is first initialized, for instance on the first read of one of these
        // fields. Reading a field initialized in its declaration does not start it, since that
        // number was already copied into the caller.
        amber_yellow = 2131099695;
        app_browser_internal_back_arrow = 2131099698;
        balck_opacity_50 = 2131099713;
        // Order within the block does not change the result: each statement stores a literal into
        // a different field and none reads another, so reordering the lines leaves every value the
        // same. Each statement is a plain int store, so nothing in this block can throw.
        black = 2131099717;
        blueA400 = 2131099723;
        blue_link_text_color = 2131099751;
        comm_face_a_day_seekbar_color = 2131099840;
        comm_face_a_day_seekbar_progress_color = 2131099841;
        comm_pink = 2131099842;
        dark_gray = 2131099879;
        fc_color_1 = 2131099979;
        fc_color_2 = 2131099980;
        fc_color_3 = 2131099981;
        fc_color_4 = 2131099982;
        graph_fill_color = 2131099993;
        graph_line_color = 2131099994;
        graph_text_color = 2131099995;
        // If another class reads gray100 while this block is still running on the same thread,
        // through a circular chain of class initializations, Java hands back the default 0 rather
        // than 2131099997, because it does not wait for an initialization the same thread is
        // already performing.
        gray100 = 2131099997;
        gray200 = 2131099998;
        gray300 = 2131099999;
        gray400 = 2131100000;
        gray500 = 2131100001;
        gray600 = 2131100003;
        gray700 = 2131100004;
        gray800 = 2131100005;
        gray800trns = 2131100006;
        gray900 = 2131100007;
        gray_dark = 2131100013;
        green4 = 2131100017;
        green400 = 2131100018;
        green500 = 2131100019;
        green600 = 2131100020;
        in_app_browser_back_arrow = 2131100058;
        pink = 2131100858;
        pink500 = 2131100860;
        pink600 = 2131100861;
        pink600trns = 2131100862;
        pink700 = 2131100863;
        pink_light1 = 2131100883;
        pink_like_text_color = 2131100885;
        pink_wild_watermelon = 2131100887;
        place_holder_color1 = 2131100889;
        place_holder_color2 = 2131100897;
        // These nine polls_ assignments cover 2131100906 to 2131100915 except 2131100909, which
        // polls_green_txt_color holds as a constant in its declaration.
        polls_bermuda = 2131100906;
        polls_cerise_red = 2131100907;
        polls_green = 2131100908;
        polls_magenta = 2131100910;
        polls_malibu = 2131100911;
        polls_purple = 2131100912;
        polls_red = 2131100913;
        polls_tickle_pink = 2131100914;
        polls_yellow = 2131100915;
        quiz_timer_progress = 2131100943;
        reactioniconcolor = 2131100955;
        red = 2131100956;
        red300 = 2131100957;
        red600 = 2131100958;
        red700 = 2131100959;
        red800 = 2131100960;
        red_text_color = 2131100977;
        rippelColor = 2131100983;
        round_corner_progress_bar_background_default = 2131100986;
        round_corner_progress_bar_progress_default = 2131100987;
        round_corner_progress_bar_secondary_progress_default = 2131100988;
        selected_Participant = 2131100993;
        transparent = 2131101043;
        vaccination_campaign_color = 2131101099;
        voilet2 = 2131101104;
        // white, white_40_op and white_60_op receive 2131101106, 2131101107 and 2131101108 here.
        // Another thread that reads white while this block runs waits until initialization
        // finishes, so it sees these values rather than 0.
        white = 2131101106;
        white_40_op = 2131101107;
        white_60_op = 2131101108;
        white_transparent_color = 2131101114;
        yellow2 = 2131101116;
        yellow500 = 2131101117;
        // Last statement of the block. Once it completes, the class is initialized, and later
        // reads of any blank field return these values without running the block again.
        yellow_text_color = 2131101132;
    }
}
