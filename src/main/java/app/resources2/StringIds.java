/*
 * Gives each named string resource a fixed int id, held in public static final fields of a class
 * that is never instantiated and has no methods. Fields declared with a literal are compile-time
 * constants. The other fields are blank finals, which the static block at the end assigns once
 * each, in declaration order, when the class is first initialized. Going down the list the ids
 * grow, so each field's id lies between its neighbours' ids, and some numbers are skipped along
 * the way.
 */
package app.resources2;

// String resource identifiers.
public abstract class StringIds {
    /**
     * CANCEL holds the lowest id in the class, 2131951616, and the last field, z_to_a, holds
     * 2131955045, so the ids span 3430 numbers. This field is initialized with a literal, which
     * makes it a constant variable. Code compiled against it stores the number itself, so a
     * changed literal reaches other classes only after they are recompiled. Reading it from
     * elsewhere also does not start initialization of StringIds.
     */
    public static final int CANCEL = 2131951616;
    /**
     * COMMUNITY is one above CANCEL, at 2131951617. The all-caps names come first because in
     * character-code order every uppercase letter (65 to 90) sorts before every lowercase one (97
     * to 122). The list therefore runs from these names, through mixed-case ones, to lowercase
     * names such as a_to_z.
     */
    public static final int COMMUNITY = 2131951617;
    /**
     * Cancel_btn_googlefit_name has no initializer, so it is a blank final. The static block sets
     * it to 2131951618, which exactly fills the slot between COMMUNITY (2131951617) and
     * Cancel_btn_name (2131951619). Because it is not a constant variable, it cannot be a switch
     * case label or an annotation value. The first read of it from another class runs the static
     * initialization of StringIds before the value is returned.
     */
    public static final int Cancel_btn_googlefit_name;
    /**
     * Cancel_btn_name (2131951619), CANCEL (2131951616) and the lowercase cancel (2131951898, set
     * in the static block) are three different ids. Java names are case-sensitive, so code
     * comparing ids must use the intended field, not just any spelling of the word.
     */
    public static final int Cancel_btn_name = 2131951619;
    public static final int Email_id = 2131951620;
    public static final int Enter_Your_Name = 2131951621;
    public static final int Enter_your_review_here = 2131951622;
    public static final int FACEBOOK = 2131951623;
    public static final int Filter_by = 2131951624;
    public static final int Forgot_Password = 2131951625;
    public static final int GET_RESET_PASSWORD_LINK = 2131951626;
    public static final int GOOGLE = 2131951627;
    public static final int LAST_DAY = 2131951628;
    public static final int LOGIN = 2131951629;
    /**
     * Login differs from LOGIN above only in case, and the two hold different ids: LOGIN is the
     * literal 2131951629, while the static block assigns Login 2131951630. Only LOGIN can be a
     * case label in a switch on an id. A case written with Login fails to compile, because a blank
     * final is not a constant expression.
     */
    public static final int Login;
    /**
     * Make_a_note is assigned 2131951631 by the static block. That is directly after Login's
     * 2131951630 and before Manage_Returns' literal 2131951632, so the blank finals share one
     * rising sequence with the literals.
     */
    public static final int Make_a_note;
    public static final int Manage_Returns = 2131951632;
    public static final int MilestoneCelebratingSpecialMonths = 2131951633;
    public static final int Mobile_No_ = 2131951634;
    /**
     * NA gets 2131951635 from the static block, one above Mobile_No_ (2131951634) and one below
     * NEW (2131951636). As a blank final it must receive exactly one assignment before the static
     * initializer ends. Removing its line from the static block is a compile error. So is giving
     * it a literal here while keeping the static assignment, since a final field cannot be
     * assigned twice.
     */
    public static final int NA;
    public static final int NEW = 2131951636;
    public static final int OR = 2131951637;
    public static final int OTP_Cancel = 2131951638;
    public static final int OTP_Submit = 2131951639;
    /**
     * Ok receives 2131951640 in the static block and sits next to Okay (2131951641). Further down,
     * lowercase ok is set to 2131954179 and okay holds 2131954180. These four similar names are
     * four separate ids.
     */
    public static final int Ok;
    public static final int Okay = 2131951641;
    public static final int Password = 2131951642;
    public static final int Please_Enter_Password = 2131951643;
    public static final int Please_Enter_Retype_New_Password = 2131951644;
    public static final int Please_enter_review_title = 2131951645;
    public static final int Please_enter_your_name = 2131951646;
    public static final int Please_enter_your_rating = 2131951647;
    public static final int Please_rate_this_product = 2131951648;
    public static final int Please_submit_the_email_address_to_reset_password = 2131951649;
    public static final int REGISTER = 2131951650;
    public static final int RESET_PASSWORD = 2131951651;
    public static final int Rate_this_product = 2131951652;
    public static final int Rating_Posted = 2131951653;
    /**
     * Register is assigned 2131951654, four above REGISTER (2131951650) and directly below
     * Required_fields (2131951655). The two spellings are different ids.
     */
    public static final int Register;
    public static final int Required_fields = 2131951655;
    public static final int Reset_password_email_sent = 2131951656;
    public static final int Retype_Password = 2131951657;
    public static final int Review_Title = 2131951658;
    public static final int Review_Title_mandatory = 2131951659;
    public static final int SAVE = 2131951660;
    public static final int SHOPPING = 2131951661;
    public static final int Tips_and_Guidelines = 2131951662;
    public static final int Verified_Buyer = 2131951663;
    public static final int Write_here = 2131951664;
    public static final int You_must_write_atleast_8_characters = 2131951665;
    public static final int You_need_to_login_to_go_further = 2131951666;
    public static final int Your_Reset_Password_link_has_expired = 2131951667;
    public static final int Your_password_has_been_changed_successfully = 2131951668;
    public static final int Your_review_is_rejected = 2131951669;
    public static final int Your_review_is_under_moderation = 2131951670;
    /**
     * Names that start with an underscore sit between the capitalised block and the lowercase
     * block, because '_' has code 95: above 'Y' (89) and below 'a' (97). So _amp_age (2131951671)
     * follows Your_review_is_under_moderation (2131951670) and comes before a_to_z (2131951675).
     */
    public static final int _amp_age = 2131951671;
    public static final int _error = 2131951672;
    /**
     * public is a Java keyword and cannot be a field name by itself, whereas _public is a legal
     * identifier. Its id is 2131951673.
     */
    public static final int _public = 2131951673;
    /**
     * _tag is a blank final that the static block sets to 2131951674, filling the slot between
     * _public (2131951673) and a_to_z (2131951675).
     */
    public static final int _tag;
    public static final int a_to_z = 2131951675;
    /**
     * From here through abc_toolbar_collapse_description, 27 literals run without a break from
     * 2131951676 to 2131951702, one id per line, with no blank finals among them.
     */
    public static final int abc_action_bar_home_description = 2131951676;
    public static final int abc_action_bar_up_description = 2131951677;
    public static final int abc_action_menu_overflow_description = 2131951678;
    public static final int abc_action_mode_done = 2131951679;
    public static final int abc_activity_chooser_view_see_all = 2131951680;
    public static final int abc_activitychooserview_choose_application = 2131951681;
    public static final int abc_capital_off = 2131951682;
    public static final int abc_capital_on = 2131951683;
    public static final int abc_menu_alt_shortcut_label = 2131951684;
    public static final int abc_menu_ctrl_shortcut_label = 2131951685;
    public static final int abc_menu_delete_shortcut_label = 2131951686;
    public static final int abc_menu_enter_shortcut_label = 2131951687;
    public static final int abc_menu_function_shortcut_label = 2131951688;
    public static final int abc_menu_meta_shortcut_label = 2131951689;
    public static final int abc_menu_shift_shortcut_label = 2131951690;
    public static final int abc_menu_space_shortcut_label = 2131951691;
    public static final int abc_menu_sym_shortcut_label = 2131951692;
    public static final int abc_prepend_shortcut_label = 2131951693;
    public static final int abc_search_hint = 2131951694;
    public static final int abc_searchview_description_clear = 2131951695;
    public static final int abc_searchview_description_query = 2131951696;
    public static final int abc_searchview_description_search = 2131951697;
    public static final int abc_searchview_description_submit = 2131951698;
    public static final int abc_searchview_description_voice = 2131951699;
    public static final int abc_shareactionprovider_share_with = 2131951700;
    public static final int abc_shareactionprovider_share_with_application = 2131951701;
    public static final int abc_toolbar_collapse_description = 2131951702;
    /**
     * about, abuse_post_text and abuse_post_title are three consecutive blank finals. The static
     * block gives them 2131951703, 2131951704 and 2131951705, continuing straight from
     * abc_toolbar_collapse_description (2131951702) up to accGiftCertificate (2131951706).
     */
    public static final int about;
    public static final int abuse_post_text;
    public static final int abuse_post_title;
    /**
     * The acc names show character-code order at work. accGiftCertificate, accOrderHistory and
     * accTrackOrder (2131951706 to 2131951709) come before acc_error_please_enter_due_date,
     * because 'G', 'O' and 'T' are below '_'. acccontact (2131951715) comes after every acc_
     * entry, because 'c' (99) is above '_' (95).
     */
    public static final int accGiftCertificate = 2131951706;
    public static final int accInviteFriends = 2131951707;
    public static final int accOrderHistory = 2131951708;
    public static final int accTrackOrder = 2131951709;
    /**
     * The five acc_ blank finals starting here get 2131951710 through 2131951714 in the static
     * block, one per line, in the same order as they are declared.
     */
    public static final int acc_error_please_enter_due_date;
    public static final int acc_error_please_enter_valid_date;
    public static final int acc_error_please_enter_valid_name;
    public static final int acc_toast_kindly_select_gender;
    public static final int acc_toast_please_select_the_expecting_parent_type;
    public static final int acccontact = 2131951715;
    public static final int accept_permissions_dialog = 2131951716;
    public static final int account_details = 2131951717;
    public static final int account_holder_s_name = 2131951718;
    public static final int account_holder_s_name_wo = 2131951719;
    public static final int action_add_to_cart = 2131951720;
    public static final int action_added_to_cart = 2131951721;
    /**
     * The action_ names mix both kinds of field. action_child_details_updated and
     * action_close_gamification_pop_up take 2131951722 and 2131951723 from the static block. The
     * literals action_cross_library_logout_user and action_discontinue hold 2131951724 and
     * 2131951725, and the next seven blank finals take 2131951726 to 2131951732. Turning a blank
     * final into a literal field, or the reverse, keeps the id if the same number is used. It does
     * change whether callers can use the field as a constant.
     */
    public static final int action_child_details_updated;
    public static final int action_close_gamification_pop_up;
    public static final int action_cross_library_logout_user = 2131951724;
    public static final int action_discontinue = 2131951725;
    public static final int action_fetched_user_details;
    public static final int action_finish_all_community_activity;
    public static final int action_logout;
    public static final int action_show_gamification_pop_up;
    public static final int action_status_change_login_logout;
    public static final int action_upload_memory;
    public static final int action_user_details_updated;
    public static final int action_websearch = 2131951733;
    public static final int add = 2131951734;
    public static final int addAnotherChild = 2131951735;
    public static final int addPhoto = 2131951736;
    public static final int add_a_response;
    public static final int add_an_answer;
    public static final int add_chd_dtls_link = 2131951739;
    public static final int add_comment;
    public static final int add_details = 2131951741;
    public static final int add_more_photos;
    public static final int add_new_child_details = 2131951743;
    public static final int add_your_note = 2131951744;
    public static final int addareply;
    public static final int addcomment;
    public static final int added_to_shortlist = 2131951747;
    public static final int addtional_charges_of = 2131951748;
    /**
     * admin through age_yrs are blank finals set to 2131951749 through 2131951757. The exception
     * is age_small, a literal 2131951754 that sits between age_months (2131951753) and age_year
     * (2131951755).
     */
    public static final int admin;
    public static final int age;
    public static final int age_m;
    public static final int age_month;
    public static final int age_months;
    public static final int age_small = 2131951754;
    public static final int age_year;
    public static final int age_years;
    public static final int age_yrs;
    public static final int alert_description = 2131951758;
    public static final int alert_message_for_dissable_reminder;
    public static final int all_details = 2131951760;
    public static final int allkey;
    public static final int allow_location_access = 2131951762;
    public static final int allow_notifications = 2131951763;
    public static final int allow_permission = 2131951764;
    public static final int already_logged_in = 2131951765;
    public static final int already_registered_contest = 2131951766;
    public static final int am;
    public static final int amount_rs = 2131951768;
    public static final int amount_saved = 2131951769;
    public static final int amount_spent = 2131951770;
    public static final int amp_more = 2131951771;
    public static final int ampersant = 2131951772;
    public static final int and;
    public static final int androidx_startup = 2131951774;
    public static final int answer_info_title = 2131951775;
    public static final int answerby;
    public static final int answers;
    public static final int answpostsucc;
    public static final int app_exit_popup = 2131951779;
    public static final int app_home_page_DFP_unit1 = 2131951780;
    /**
     * app_name is a blank final assigned 2131951781, between app_home_page_DFP_unit1 (2131951780)
     * and app_not_available (2131951782). Because it is not a constant, another class reads the
     * number from StringIds at run time, and that read is what starts the class's initialization.
     */
    public static final int app_name;
    public static final int app_not_available = 2131951782;
    public static final int app_notification = 2131951783;
    public static final int app_vesrion = 2131951784;
    public static final int app_will_be_slow = 2131951785;
    public static final int appbar_scrolling_view_behavior = 2131951786;
    public static final int apply = 2131951787;
    public static final int apply_caps = 2131951788;
    public static final int approve;
    public static final int approved;
    public static final int are_sure_delete_image = 2131951791;
    public static final int are_you_sure_this_action_cannot_be_reversed;
    public static final int are_you_sure_you_want_to_exit = 2131951793;
    public static final int ask_a_question;
    public static final int ask_me_again = 2131951795;
    public static final int ask_parenting_question;
    public static final int assembly = 2131951797;
    /**
     * assembly_msg_pinocde_entered is 2131951798, and the next field, assist, is 2131951802, so
     * the ids skip 2131951799 to 2131951801. Gaps like this mean an id cannot be worked out by
     * counting lines from another field.
     */
    public static final int assembly_msg_pinocde_entered = 2131951798;
    public static final int assist = 2131951802;
    public static final int assist_logo = 2131951803;
    /**
     * author_name (2131951804) and available (2131951806) skip 2131951805, another one-number gap.
     */
    public static final int author_name = 2131951804;
    public static final int available = 2131951806;
    public static final int available_with = 2131951807;
    public static final int avg_length_of_cycle = 2131951808;
    public static final int awb_submitted_msg = 2131951809;
    public static final int ayp_custom_action_left = 2131951810;
    public static final int ayp_custom_action_right = 2131951811;
    public static final int ayp_full_screen_button = 2131951812;
    public static final int ayp_live = 2131951813;
    public static final int ayp_null_time = 2131951814;
    public static final int ayp_open_video_in_youtube = 2131951815;
    public static final int ayp_play_button = 2131951816;
    /**
     * baby_fashion (2131951817) is declared before baby_allator_ad_unit_id (set to 2131951818),
     * even though "allator" would sort before "fashion". The ids follow declaration order, not
     * name order.
     */
    public static final int baby_fashion = 2131951817;
    public static final int baby_allator_ad_unit_id;
    public static final int baby_allator_details = 2131951819;
    public static final int baby_allator_details_sub_text = 2131951820;
    public static final int baby_allator_loged_in;
    public static final int baby_allator_refrences = 2131951822;
    public static final int baby_allator_tool;
    public static final int back_to_my_account = 2131951824;
    public static final int bank_account_number = 2131951825;
    public static final int bank_account_number_wo = 2131951826;
    public static final int bank_name = 2131951827;
    public static final int bank_name_wo = 2131951828;
    public static final int banner_ad_unit_id = 2131951829;
    public static final int banner_ad_unit_id_smart_1024 = 2131951830;
    /**
     * be_the_first_to_review (2131951831) and benefits_sgvofr (2131951833) skip 2131951832.
     */
    public static final int be_the_first_to_review = 2131951831;
    public static final int benefits_sgvofr = 2131951833;
    public static final int benefits_sgvofr_header = 2131951834;
    public static final int best_regards = 2131951835;
    public static final int best_seller = 2131951836;
    public static final int best_seller_error_message = 2131951837;
    public static final int best_seller_error_subtitle = 2131951838;
    public static final int best_seller_error_title = 2131951839;
    /**
     * best_seller_value is 2131951840 and the next field, birthday_unit_error_msg, is 2131951844,
     * so 2131951841 to 2131951843 are skipped.
     */
    public static final int best_seller_value = 2131951840;
    public static final int birthday_unit_error_msg = 2131951844;
    public static final int bk_to_login = 2131951845;
    /**
     * The blog names show uppercase sorting before the underscore. blogLanguageSelectLink
     * (2131951847) comes before blog_check_privacy_policy (2131951848), because 'L' (76) is below
     * '_' (95). blogfilesectmess (2131951854) follows the last blog_ entry, because 'f' (102) is
     * above it. All ten fields from here to bookmark_login_subtitle are blank finals, set to
     * 2131951846 through 2131951855.
     */
    public static final int block_user_message;
    public static final int blogLanguageSelectLink;
    public static final int blog_check_privacy_policy;
    public static final int blog_draft_empty_message;
    public static final int blog_in_moderation;
    public static final int blog_in_moderation_reject;
    public static final int blog_moderation_empty_message;
    public static final int blog_publish_empty_message;
    public static final int blogfilesectmess;
    public static final int bookmark_login_subtitle;
    /**
     * bottom_sheet_behavior (2131951856) resumes the literals directly after
     * bookmark_login_subtitle's static value, 2131951855.
     */
    public static final int bottom_sheet_behavior = 2131951856;
    public static final int bottomsheet_action_collapse = 2131951857;
    public static final int bottomsheet_action_expand = 2131951858;
    public static final int bottomsheet_action_expand_halfway = 2131951859;
    public static final int bottomsheet_drag_handle_clicked = 2131951860;
    public static final int bottomsheet_drag_handle_content_description = 2131951861;
    public static final int boutique_has_been_expired = 2131951862;
    public static final int boutique_listing_message = 2131951863;
    public static final int boutique_until_stock_last = 2131951864;
    public static final int boutiques = 2131951865;
    public static final int boy;
    public static final int boys_bottom_desc = 2131951867;
    public static final int boys_chest_desc = 2131951868;
    public static final int boys_shoulder_desc = 2131951869;
    public static final int boys_sleeve_desc = 2131951870;
    public static final int boys_top_desc = 2131951871;
    public static final int boys_waist_desc = 2131951872;
    public static final int branch_name = 2131951873;
    public static final int branch_name_wo = 2131951874;
    /**
     * breast_feeding_title gets 2131951875 from the static block, between the literals
     * branch_name_wo (2131951874) and breast_pump (2131951876).
     */
    public static final int breast_feeding_title;
    public static final int breast_pump = 2131951876;
    /**
     * btn_continue is set to 2131951877, and btn_next and btn_save hold 2131951878 and 2131951879.
     * After btn_save the sequence jumps to bullet at 2131951881, skipping 2131951880.
     */
    public static final int btn_continue;
    public static final int btn_next = 2131951878;
    public static final int btn_save = 2131951879;
    public static final int bullet = 2131951881;
    public static final int bumpie_svg = 2131951882;
    public static final int business_days = 2131951883;
    public static final int buy_this_combo = 2131951884;
    public static final int by = 2131951885;
    public static final int by_today = 2131951886;
    /**
     * calendar and calender_permission_description are blank finals set to 2131951887 and
     * 2131951888. The two spellings are separate fields with separate ids.
     */
    public static final int calendar;
    public static final int calender_permission_description;
    public static final int call_notification_answer_action = 2131951889;
    public static final int call_notification_answer_video_action = 2131951890;
    public static final int call_notification_decline_action = 2131951891;
    public static final int call_notification_hang_up_action = 2131951892;
    public static final int call_notification_incoming_text = 2131951893;
    public static final int call_notification_ongoing_text = 2131951894;
    public static final int call_notification_screening_text = 2131951895;
    public static final int call_us = 2131951896;
    public static final int call_us_nos = 2131951897;
    /**
     * cancel receives 2131951898 from the static block, 282 above the all-caps CANCEL
     * (2131951616). These two ids are far apart because each name takes its own place in the
     * sorted list.
     */
    public static final int cancel;
    public static final int cancel_reason_hint = 2131951899;
    public static final int cancel_review = 2131951900;
    public static final int cancel_sub_reason_hint = 2131951901;
    /**
     * cancellation_policy is 2131951903 and the field before it, cancel_sub_reason_hint, is
     * 2131951901, so 2131951902 is skipped. cancel_ sorts before cancellation because '_' (95) is
     * below 'l' (108).
     */
    public static final int cancellation_policy = 2131951903;
    public static final int cancelled_qty = 2131951904;
    public static final int cant_cal_distance_enable_location_service_msg = 2131951905;
    public static final int cant_cal_distance_to_store = 2131951906;
    /**
     * captureFirs (2131951907) and cash_refund (2131951910) skip 2131951908 and 2131951909.
     */
    public static final int captureFirs = 2131951907;
    public static final int cash_refund = 2131951910;
    public static final int cash_refund_initiated_bottom_msg = 2131951911;
    public static final int cash_refund_refund_policy_msg = 2131951912;
    public static final int cash_refund_shop_now = 2131951913;
    public static final int cash_refund_subtitle = 2131951914;
    /**
     * From here through catalyst_settings_title, 26 literals run without a break from 2131951915
     * to 2131951940.
     */
    public static final int catalyst_change_bundle_location = 2131951915;
    public static final int catalyst_copy_button = 2131951916;
    public static final int catalyst_debug_connecting = 2131951917;
    public static final int catalyst_debug_error = 2131951918;
    public static final int catalyst_debug_open = 2131951919;
    public static final int catalyst_debug_open_disabled = 2131951920;
    public static final int catalyst_dev_menu_header = 2131951921;
    public static final int catalyst_dev_menu_sub_header = 2131951922;
    public static final int catalyst_dismiss_button = 2131951923;
    public static final int catalyst_heap_capture = 2131951924;
    public static final int catalyst_hot_reloading = 2131951925;
    public static final int catalyst_hot_reloading_auto_disable = 2131951926;
    public static final int catalyst_hot_reloading_auto_enable = 2131951927;
    public static final int catalyst_hot_reloading_stop = 2131951928;
    public static final int catalyst_inspector_toggle = 2131951929;
    public static final int catalyst_loading_from_url = 2131951930;
    public static final int catalyst_open_debugger_error = 2131951931;
    public static final int catalyst_perf_monitor = 2131951932;
    public static final int catalyst_perf_monitor_stop = 2131951933;
    public static final int catalyst_reload = 2131951934;
    public static final int catalyst_reload_button = 2131951935;
    public static final int catalyst_reload_error = 2131951936;
    public static final int catalyst_report_button = 2131951937;
    public static final int catalyst_sample_profiler_toggle = 2131951938;
    public static final int catalyst_settings = 2131951939;
    public static final int catalyst_settings_title = 2131951940;
    public static final int categories = 2131951941;
    /**
     * category, category_view_all and certificate_download_issue take 2131951942, 2131951943 and
     * 2131951944 in the static block. category comes before category_view_all because a name that
     * is a prefix of another sorts first.
     */
    public static final int category;
    public static final int category_view_all;
    public static final int certificate_download_issue;
    /**
     * change is 2131951945 and character_counter_content_description is 2131951947, so 2131951946
     * is skipped.
     */
    public static final int change = 2131951945;
    public static final int character_counter_content_description = 2131951947;
    public static final int character_counter_overflowed_content_description = 2131951948;
    public static final int character_counter_pattern = 2131951949;
    /**
     * chart_head, chart_height and chart_weight are blank finals assigned 2131951950, 2131951951
     * and 2131951952, between character_counter_pattern (2131951949) and check (2131951953).
     */
    public static final int chart_head;
    public static final int chart_height;
    public static final int chart_weight;
    public static final int check = 2131951953;
    public static final int check_review_status = 2131951954;
    public static final int check_your_connection = 2131951955;
    /**
     * chest is 2131951957, after check_your_connection at 2131951955, which skips 2131951956.
     * childDetailsDelete then takes 2131951958 from the static block.
     */
    public static final int chest = 2131951957;
    public static final int childDetailsDelete;
    public static final int chng_pwd = 2131951959;
    public static final int chooseFromLibrary;
    public static final int choose_category;
    public static final int choose_file = 2131951962;
    /**
     * clear_all is 2131951964, two above choose_file (2131951962), so 2131951963 is skipped.
     */
    public static final int clear_all = 2131951964;
    public static final int clear_flts_and_explore_boutiques = 2131951965;
    public static final int clear_text_end_icon_content_description = 2131951966;
    public static final int click_here = 2131951967;
    public static final int click_to_copy = 2131951968;
    /**
     * clock_svg is set to 2131951969, just before close (2131951970). After close, the next field,
     * clothing, is 2131951973, which skips 2131951971 and 2131951972.
     */
    public static final int clock_svg;
    public static final int close = 2131951970;
    public static final int clothing = 2131951973;
    public static final int club_cash_total_earning_text = 2131951974;
    /**
     * cm and cmGrowth are assigned 2131951975 and 2131951976. cm comes first because it is the
     * prefix of cmGrowth.
     */
    public static final int cm;
    public static final int cmGrowth;
    public static final int cnfm_pwd = 2131951977;
    public static final int cod_delivery = 2131951978;
    public static final int code_balance = 2131951979;
    public static final int codinfo = 2131951980;
    public static final int codnot_delivery = 2131951981;
    public static final int colon = 2131951982;
    public static final int colon_space = 2131951983;
    public static final int color = 2131951984;
    public static final int color_capital = 2131951985;
    /**
     * After color_capital (2131951985) the ids skip 2131951986. The eleven com_ blank finals from
     * com_contest_dashboard to com_face_a_day_lable_upload_draveren then take 2131951987 to
     * 2131951997 in the static block.
     */
    public static final int com_contest_dashboard;
    public static final int com_contest_entries;
    public static final int com_contest_leaderboard;
    public static final int com_contest_position_in_contest;
    public static final int com_discussion_comment_add_comment_title;
    public static final int com_discussion_comment_add_reply_title;
    public static final int com_discussion_comment_mark_as_abuse_under_review;
    public static final int com_discussion_max_upload_validation_msg;
    public static final int com_due_date_missing;
    public static final int com_face_a_day;
    public static final int com_face_a_day_lable_upload_draveren;
    /**
     * Starting here, 23 literals run without a break from 2131951998 to 2131952020.
     * com_milestone_date_lable then takes 2131952021 from the static block.
     */
    public static final int com_facebook_device_auth_instructions = 2131951998;
    public static final int com_facebook_image_download_unknown_error = 2131951999;
    public static final int com_facebook_internet_permission_error_message = 2131952000;
    public static final int com_facebook_internet_permission_error_title = 2131952001;
    public static final int com_facebook_like_button_liked = 2131952002;
    public static final int com_facebook_like_button_not_liked = 2131952003;
    public static final int com_facebook_loading = 2131952004;
    public static final int com_facebook_loginview_cancel_action = 2131952005;
    public static final int com_facebook_loginview_log_in_button = 2131952006;
    public static final int com_facebook_loginview_log_in_button_continue = 2131952007;
    public static final int com_facebook_loginview_log_in_button_long = 2131952008;
    public static final int com_facebook_loginview_log_out_action = 2131952009;
    public static final int com_facebook_loginview_log_out_button = 2131952010;
    public static final int com_facebook_loginview_logged_in_as = 2131952011;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131952012;
    public static final int com_facebook_send_button_text = 2131952013;
    public static final int com_facebook_share_button_text = 2131952014;
    public static final int com_facebook_smart_device_instructions = 2131952015;
    public static final int com_facebook_smart_device_instructions_or = 2131952016;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131952017;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131952018;
    public static final int com_facebook_smart_login_confirmation_title = 2131952019;
    public static final int com_facebook_tooltip_default = 2131952020;
    public static final int com_milestone_date_lable;
    public static final int com_moengage_cards_ui_date_format = 2131952022;
    public static final int com_moengage_core_encryption_encoded_debug_key = 2131952023;
    public static final int com_moengage_core_encryption_encoded_release_key = 2131952024;
    public static final int com_moengage_core_environment = 2131952025;
    public static final int com_moengage_core_integration_partner = 2131952026;
    public static final int com_moengage_core_workspace_id = 2131952027;
    public static final int com_my_bumpie_capture_your_bumpie_every_week = 2131952028;
    /**
     * com_my_bumpie_date_lable and com_my_bumpie_lable_upload_bumpie get 2131952029 and
     * 2131952030, and com_mybumpie gets 2131952031. The underscored names come first because '_'
     * (95) is below 'b' (98).
     */
    public static final int com_my_bumpie_date_lable;
    public static final int com_my_bumpie_lable_upload_bumpie;
    public static final int com_mybumpie;
    public static final int com_right_arrow = 2131952032;
    public static final int combo_actual_price_with_off = 2131952033;
    public static final int combo_offer_next = 2131952034;
    public static final int combo_offer_prev = 2131952035;
    public static final int combo_offer_price = 2131952036;
    public static final int combo_offer_you_save = 2131952037;
    public static final int combo_pack = 2131952038;
    public static final int combo_section = 2131952039;
    public static final int combo_tab = 2131952040;
    public static final int combobox_description = 2131952041;
    public static final int comfortness = 2131952042;
    public static final int comm_2d_scan = 2131952043;
    public static final int comm_3d_scan = 2131952044;
    /**
     * Within the comm_ group, comm_DraveRen and comm_Feeding (2131952045 and 2131952046) come
     * before comm_add_new_comment_to_post, because their capital letters sort before any lowercase
     * letter. comm_add_new_comment_to_post, comm_add_new_reply_to_comment and
     * comm_adv_with_us_title follow at 2131952047 to 2131952049.
     */
    public static final int comm_DraveRen;
    public static final int comm_Feeding;
    public static final int comm_add_new_comment_to_post;
    public static final int comm_add_new_reply_to_comment;
    public static final int comm_adv_with_us_title;
    public static final int comm_alert = 2131952050;
    public static final int comm_already_member = 2131952051;
    public static final int comm_and_publish = 2131952052;
    public static final int comm_attachment = 2131952053;
    public static final int comm_attachments = 2131952054;
    /**
     * The six comm_baby_growth_ blank finals take 2131952055 to 2131952060 from the static block,
     * directly after comm_attachments (2131952054).
     */
    public static final int comm_baby_growth_login_msg;
    public static final int comm_baby_growth_memory;
    public static final int comm_baby_growth_month_old;
    public static final int comm_baby_growth_view;
    public static final int comm_baby_growth_views;
    public static final int comm_baby_growth_week;
    public static final int comm_baby_teehing_edittext_lable = 2131952061;
    public static final int comm_baby_teehing_shading_edittext_lable = 2131952062;
    /**
     * comm_baby_teehing_teeth_name_lable is set to 2131952063, between
     * comm_baby_teehing_shading_edittext_lable (2131952062) and comm_baby_teehing_tips
     * (2131952064).
     */
    public static final int comm_baby_teehing_teeth_name_lable;
    public static final int comm_baby_teehing_tips = 2131952064;
    public static final int comm_baby_teeth_l = 2131952065;
    /**
     * The class is abstract and holds only static fields, so callers read these ids by class name
     * and it cannot be instantiated directly. Among the fields given a literal here, the value
     * rises by exactly one per declaration down this alphabetical list. Each literal therefore
     * equals the first one plus its distance from this line. For example,
     * comm_baby_allator_charecter_limit, seven declarations below, holds 2131952066 + 7 =
     * 2131952073.
     */
    public static final int comm_baby_teeth_r = 2131952066;
    /**
     * The comm_baby_allator_ block comes after comm_baby_teeth_r even though "allator" sorts
     * before "teeth", and it continues that field's numbering. Six blank finals take 2131952067 to
     * 2131952072 in the static block, then comes a literal, then comm_baby_allator_login_msg takes
     * 2131952074.
     */
    public static final int comm_baby_allator_add_child_detail;
    public static final int comm_baby_allator_add_child_detail_msg;
    public static final int comm_baby_allator_add_teeth_msg1;
    public static final int comm_baby_allator_add_teeth_msg2;
    public static final int comm_baby_allator_add_teeth_shad_msg2;
    public static final int comm_baby_allator_add_tooth_details;
    public static final int comm_baby_allator_charecter_limit = 2131952073;
    public static final int comm_baby_allator_login_msg;
    public static final int comm_baby_allator_lower_jaw = 2131952075;
    public static final int comm_baby_allator_ref_info_msg = 2131952076;
    public static final int comm_baby_allator_shadding_details = 2131952077;
    public static final int comm_baby_allator_upper_jaw = 2131952078;
    /**
     * comm_dorraro_title and comm_dorraro_title1 (2131952079 and 2131952080) come before
     * comm_back_navigation (2131952081), again in declaration order rather than name order.
     */
    public static final int comm_dorraro_title;
    public static final int comm_dorraro_title1;
    public static final int comm_back_navigation = 2131952081;
    public static final int comm_back_undo;
    public static final int comm_bell = 2131952083;
    /**
     * The comm_bf_ names hold one literal among 21 blank finals. comm_bf_comment_saved to
     * comm_bf_last_feeding take 2131952084 to 2131952088, and comm_bf_latest_activity is the
     * literal 2131952089. The sixteen fields from comm_bf_like to comm_bf_zero take 2131952090 to
     * 2131952105.
     */
    public static final int comm_bf_comment_saved;
    public static final int comm_bf_enter_comment;
    public static final int comm_bf_enter_vol;
    public static final int comm_bf_hr;
    public static final int comm_bf_last_feeding;
    public static final int comm_bf_latest_activity = 2131952089;
    /**
     * comm_bf_like and comm_bf_likes (2131952090 and 2131952091) are different ids. So are other
     * singular and plural pairs, such as comm_diet_plan_like and comm_diet_plan_likes.
     */
    public static final int comm_bf_like;
    public static final int comm_bf_likes;
    public static final int comm_bf_login_text;
    public static final int comm_bf_login_to_like;
    public static final int comm_bf_min;
    public static final int comm_bf_ml;
    public static final int comm_bf_pump;
    public static final int comm_bf_read_more_html;
    public static final int comm_bf_roundbk;
    public static final int comm_bf_sec;
    public static final int comm_bf_select_breast;
    public static final int comm_bf_start_feeding;
    public static final int comm_bf_started_feeding;
    public static final int comm_bf_summary;
    public static final int comm_bf_unable_to_connect;
    public static final int comm_bf_zero;
    public static final int comm_blog = 2131952106;
    public static final int comm_blog_become_anim_subtitle = 2131952107;
    public static final int comm_blog_become_anim_title = 2131952108;
    /**
     * The fifteen comm_blog_become_ blank finals come as five groups of description, icon and
     * title, and take 2131952109 to 2131952123 in that order.
     */
    public static final int comm_blog_become_build_engagement_description;
    public static final int comm_blog_become_build_engagement_icon;
    public static final int comm_blog_become_build_engagement_title;
    public static final int comm_blog_become_chance_to_work_description;
    public static final int comm_blog_become_chance_to_work_icon;
    public static final int comm_blog_become_chance_to_work_title;
    public static final int comm_blog_become_creating_content_description;
    public static final int comm_blog_become_creating_content_icon;
    public static final int comm_blog_become_creating_content_title;
    public static final int comm_blog_become_get_rewarded_description;
    public static final int comm_blog_become_get_rewarded_icon;
    public static final int comm_blog_become_get_rewarded_title;
    public static final int comm_blog_become_useful_content_description;
    public static final int comm_blog_become_useful_content_icon;
    public static final int comm_blog_become_useful_content_title;
    public static final int comm_blog_bold = 2131952124;
    public static final int comm_blog_bullet = 2131952125;
    public static final int comm_blog_comm_folder;
    public static final int comm_blog_comment_reported_abuse;
    public static final int comm_blog_italic = 2131952128;
    public static final int comm_blog_login_register;
    public static final int comm_blog_myblog_logintoview;
    public static final int comm_blog_myblog_submit = 2131952131;
    public static final int comm_blog_mydiscussion_logintoview;
    public static final int comm_blog_number = 2131952133;
    public static final int comm_blog_publish_blog;
    public static final int comm_blog_quote = 2131952135;
    public static final int comm_blog_rupee_symbol = 2131952136;
    /**
     * comm_blog_save_draft through comm_blog_write_what_title are fourteen blank finals set to
     * 2131952137 through 2131952150. comm_blog_write_validation (2131952143) comes before its
     * longer variants because it is their prefix.
     */
    public static final int comm_blog_save_draft;
    public static final int comm_blog_status_draft;
    public static final int comm_blog_status_publish;
    public static final int comm_blog_write_explain_more_story;
    public static final int comm_blog_write_insert_image_alter;
    public static final int comm_blog_write_keyboard_settings;
    public static final int comm_blog_write_validation;
    public static final int comm_blog_write_validation_desc;
    public static final int comm_blog_write_validation_desc_draft;
    public static final int comm_blog_write_validation_image_restrict;
    public static final int comm_blog_write_validation_pdf_restrict;
    public static final int comm_blog_write_validation_title;
    public static final int comm_blog_write_validation_title_draft;
    public static final int comm_blog_write_what_title;
    public static final int comm_bookmark = 2131952151;
    public static final int comm_bookmark_you_havent_bookmarked_videos;
    public static final int comm_bumpie_icon;
    public static final int comm_calculate = 2131952154;
    public static final int comm_calculate_again = 2131952155;
    public static final int comm_calender;
    public static final int comm_camera = 2131952157;
    public static final int comm_cancellation_policy = 2131952158;
    public static final int comm_capture_memory = 2131952159;
    public static final int comm_cart = 2131952160;
    public static final int comm_close = 2131952161;
    public static final int comm_close_fill = 2131952162;
    public static final int comm_comment = 2131952163;
    public static final int comm_comment_edittext_inspectionreport = 2131952164;
    public static final int comm_comments = 2131952165;
    public static final int comm_contactus = 2131952166;
    /**
     * The contest blank finals come in runs broken by literals. comm_contest_DFP_unit to
     * comm_contest_empty_contest_dashboard_msg take 2131952167 to 2131952172. The next two
     * literals hold 2131952173 and 2131952174, and the following three blank finals resume at
     * 2131952175.
     */
    public static final int comm_contest_DFP_unit;
    public static final int comm_contest_In_progess;
    public static final int comm_contest_active_contest;
    public static final int comm_contest_all_winner_text;
    public static final int comm_contest_and_winner;
    public static final int comm_contest_empty_contest_dashboard_msg;
    public static final int comm_contest_how_does_it_work_txt = 2131952173;
    public static final int comm_contest_how_it_work_new_member = 2131952174;
    public static final int comm_contest_leaderboard_view_leaderboard;
    public static final int comm_contest_leaderboard_viewentries;
    public static final int comm_contest_login_title_msg;
    public static final int comm_contest_memory = 2131952178;
    public static final int comm_contest_memory_upload_succes_msg;
    public static final int comm_contest_no_contest_msg;
    public static final int comm_contest_no_contest_participants;
    public static final int comm_contest_no_contest_winner_msg;
    public static final int comm_contest_no_winner_msg;
    public static final int comm_contest_past_contest;
    public static final int comm_contest_period = 2131952185;
    public static final int comm_contest_rank = 2131952186;
    public static final int comm_contest_result_date = 2131952187;
    public static final int comm_contest_rules_of_participation = 2131952188;
    public static final int comm_contest_share_your_entry = 2131952189;
    public static final int comm_contest_share_your_entry_text = 2131952190;
    public static final int comm_contest_steps_to_participate = 2131952191;
    public static final int comm_contest_txt_closed;
    public static final int comm_contest_upload_phot_select_contest;
    public static final int comm_contest_upload_phote_text = 2131952194;
    public static final int comm_contest_view_winners;
    public static final int comm_contest_warning_text = 2131952196;
    public static final int comm_contest_winner_list_view_all_winners = 2131952197;
    public static final int comm_contest_winner_our_cute_winners = 2131952198;
    public static final int comm_contest_winner_prizes;
    public static final int comm_contest_winner_selection = 2131952200;
    public static final int comm_contest_winner_selection_text = 2131952201;
    public static final int comm_contest_your_memory_uplod_in_few_min_msg;
    public static final int comm_cross = 2131952203;
    public static final int comm_day = 2131952204;
    public static final int comm_delete_item = 2131952205;
    public static final int comm_delete_new;
    public static final int comm_diagonal_arrow = 2131952207;
    /**
     * The eleven comm_diet_plan_ fields are all blank finals, assigned 2131952208 through
     * 2131952218 in the static block. They sit between comm_diagonal_arrow (2131952207) and
     * comm_discuss_expertcaps (2131952219).
     */
    public static final int comm_diet_plan_for_pregnant_title;
    public static final int comm_diet_plan_for_title;
    public static final int comm_diet_plan_hello_everyone;
    public static final int comm_diet_plan_like;
    public static final int comm_diet_plan_likes;
    public static final int comm_diet_plan_login_msg;
    public static final int comm_diet_plan_login_msg_for_pgt;
    public static final int comm_diet_plan_no_article;
    public static final int comm_diet_plan_title;
    public static final int comm_diet_plan_view;
    public static final int comm_diet_plan_views;
    public static final int comm_discuss_expertcaps = 2131952219;
    /**
     * comm_discussion_ReportedAbuse and the seven fields after it are blank finals set to
     * 2131952220 through 2131952227.
     */
    public static final int comm_discussion_ReportedAbuse;
    public static final int comm_discussion_topicdetail;
    public static final int comm_diss_comm_proble_in_file_upload;
    public static final int comm_diss_login_follow_this_topic;
    public static final int comm_diss_you_havent_follow_discuss;
    public static final int comm_diss_you_havent_follow_diss;
    public static final int comm_diss_you_havent_topic_on_discuss;
    public static final int comm_dissussion_no_discuss_available;
    public static final int comm_document = 2131952228;
    public static final int comm_dots = 2131952229;
    public static final int comm_down_arrow;
    public static final int comm_download = 2131952231;
    public static final int comm_drafts;
    public static final int comm_duedate_calculate_again = 2131952233;
    public static final int comm_duedate_days;
    public static final int comm_duedate_disclaimer = 2131952235;
    public static final int comm_duedate_faqs = 2131952236;
    public static final int comm_duedate_login_msg;
    public static final int comm_duedate_read_more = 2131952238;
    public static final int comm_earth;
    public static final int comm_edit_filled_pencil;
    public static final int comm_edit_pencil;
    public static final int comm_empty_cb = 2131952242;
    public static final int comm_enter_url = 2131952243;
    public static final int comm_expert = 2131952244;
    public static final int comm_expert_dashboard = 2131952245;
    /**
     * The comm_expert_dashboard_ entries with a capitalised suffix, from Activities (2131952246)
     * to Week (2131952253), all come before answers_par_day (set to 2131952254), because a capital
     * letter sorts ahead of lowercase 'a'.
     */
    public static final int comm_expert_dashboard_Activities = 2131952246;
    public static final int comm_expert_dashboard_Answer_in_30 = 2131952247;
    public static final int comm_expert_dashboard_Current_average;
    public static final int comm_expert_dashboard_Day = 2131952249;
    public static final int comm_expert_dashboard_Experience = 2131952250;
    public static final int comm_expert_dashboard_Monthly_Bonus = 2131952251;
    public static final int comm_expert_dashboard_Peditrician = 2131952252;
    public static final int comm_expert_dashboard_Week = 2131952253;
    public static final int comm_expert_dashboard_answers_par_day;
    public static final int comm_expert_dashboard_authorname = 2131952255;
    public static final int comm_expert_dashboard_availableon = 2131952256;
    public static final int comm_expert_dashboard_average_questions_answers;
    public static final int comm_expert_dashboard_current_avg = 2131952258;
    public static final int comm_expert_dashboard_daily_stats = 2131952259;
    public static final int comm_expert_dashboard_daily_status;
    public static final int comm_expert_dashboard_earned = 2131952261;
    public static final int comm_expert_dashboard_earning = 2131952262;
    /**
     * comm_expert_dashboard_earning_r and comm_expert_dashboard_earning_r0 get 2131952263 and
     * 2131952264. The shorter name sorts first because it is the prefix of the longer one.
     */
    public static final int comm_expert_dashboard_earning_r;
    public static final int comm_expert_dashboard_earning_r0;
    public static final int comm_expert_dashboard_female;
    public static final int comm_expert_dashboard_from = 2131952266;
    public static final int comm_expert_dashboard_hospitalname = 2131952267;
    public static final int comm_expert_dashboard_join = 2131952268;
    public static final int comm_expert_dashboard_male;
    public static final int comm_expert_dashboard_monthly_retainer = 2131952270;
    public static final int comm_expert_dashboard_no_expert = 2131952271;
    public static final int comm_expert_dashboard_not_upload_pik = 2131952272;
    public static final int comm_expert_dashboard_paid_30ans = 2131952273;
    public static final int comm_expert_dashboard_paid_70 = 2131952274;
    public static final int comm_expert_dashboard_par_day;
    public static final int comm_expert_dashboard_prev_earn = 2131952276;
    public static final int comm_expert_dashboard_total = 2131952277;
    public static final int comm_expert_dashboard_txt;
    public static final int comm_expert_dashboard_week1_7 = 2131952279;
    public static final int comm_expert_dashboard_welcome = 2131952280;
    public static final int comm_eye = 2131952281;
    /**
     * The twelve comm_face_a_day_ blank finals from comm_face_a_day_DFP_unit to
     * comm_face_a_day_plz_wait_till take 2131952282 to 2131952293. The literal
     * comm_face_a_day_slideshow_sound_url (2131952294) then separates them from slideshowfor and
     * slideshowof, at 2131952295 and 2131952296.
     */
    public static final int comm_face_a_day_DFP_unit;
    public static final int comm_face_a_day_addyourchilddetail;
    public static final int comm_face_a_day_capture;
    public static final int comm_face_a_day_contest_err_msg;
    public static final int comm_face_a_day_err_slideshow;
    public static final int comm_face_a_day_login_message;
    public static final int comm_face_a_day_memories;
    public static final int comm_face_a_day_no_profile_pic_to_post_msg;
    public static final int comm_face_a_day_pauseicon;
    public static final int comm_face_a_day_play;
    public static final int comm_face_a_day_playicon;
    public static final int comm_face_a_day_plz_wait_till;
    public static final int comm_face_a_day_slideshow_sound_url = 2131952294;
    public static final int comm_face_a_day_slideshowfor;
    public static final int comm_face_a_day_slideshowof;
    public static final int comm_face_a_day_star_slideshow_title = 2131952297;
    public static final int comm_face_a_day_star_title = 2131952298;
    public static final int comm_face_a_day_to_upload_memorable_pic;
    public static final int comm_facebook = 2131952300;
    /**
     * comm_fetus and the six fields after it take 2131952301 through 2131952307 in the static
     * block.
     */
    public static final int comm_fetus;
    public static final int comm_fetus_development_vide_share_text;
    public static final int comm_fetus_email;
    public static final int comm_fetus_kick_count_completed;
    public static final int comm_fetus_kicks;
    public static final int comm_fetus_login_article_msg;
    public static final int comm_fetus_login_seession_msg;
    /**
     * comm_fetus_login_to_view_kick_history is the literal 2131952308. The next field, spelled
     * with "istory", is a blank final set to 2131952309. They are two separate ids, ordered
     * because 'h' (104) comes before 'i' (105).
     */
    public static final int comm_fetus_login_to_view_kick_history = 2131952308;
    public static final int comm_fetus_login_to_view_kick_istory;
    public static final int comm_fetus_min_for_day;
    public static final int comm_fetus_minute;
    public static final int comm_fetus_movement_tracker_title;
    public static final int comm_fetus_second;
    public static final int comm_fetus_share_article_text;
    public static final int comm_fetus_start;
    public static final int comm_fetus_start_session;
    public static final int comm_fetus_stop;
    public static final int comm_fetus_superb;
    public static final int comm_fetus_video;
    public static final int comm_filter = 2131952320;
    public static final int comm_follow;
    public static final int comm_follow_fill;
    public static final int comm_gallary = 2131952323;
    /**
     * The comm_groups_ fields come in runs. Two blank finals sit at 2131952324 and 2131952325,
     * then three literals start at 2131952326. Five blank finals follow, from comm_groups_created
     * at 2131952329 to 2131952333, and the pattern continues through comm_home_page_DFP_unit at
     * 2131952348.
     */
    public static final int comm_groups_and_miss_on_conversation;
    public static final int comm_groups_are_you_sure_remove_person_modertatot;
    public static final int comm_groups_create_group = 2131952326;
    public static final int comm_groups_create_post = 2131952327;
    public static final int comm_groups_create_your_first_post = 2131952328;
    public static final int comm_groups_created;
    public static final int comm_groups_deleted_success_msg;
    public static final int comm_groups_do_you_want_to_leave_group;
    public static final int comm_groups_give_admin_prev_delete_group;
    public static final int comm_groups_give_admin_prev_leave_group;
    public static final int comm_groups_group_activity = 2131952334;
    public static final int comm_groups_in_last_one_month;
    public static final int comm_groups_leave;
    public static final int comm_groups_make_moderator;
    public static final int comm_groups_new_posts_today;
    public static final int comm_groups_no_groups_present;
    public static final int comm_groups_nologinmsg = 2131952340;
    public static final int comm_groups_onFirstcrygroup;
    public static final int comm_groups_other_members = 2131952342;
    public static final int comm_groups_remove_as_moderator;
    public static final int comm_groups_remove_post;
    public static final int comm_groups_sharegroup;
    public static final int comm_groups_total_members;
    public static final int comm_groups_total_posts;
    public static final int comm_home_page_DFP_unit;
    public static final int comm_how_to_stop_your_baby_crying = 2131952349;
    public static final int comm_howitworks = 2131952350;
    public static final int comm_ideal_range_WHO = 2131952351;
    public static final int comm_image = 2131952352;
    public static final int comm_info;
    public static final int comm_info_with_circle = 2131952354;
    /**
     * The five comm_intro_ blank finals take 2131952355 through 2131952359.
     */
    public static final int comm_intro_camera;
    public static final int comm_intro_comments;
    public static final int comm_intro_like;
    public static final int comm_intro_share;
    public static final int comm_intro_shopping;
    public static final int comm_joinus_parenting_message = 2131952360;
    public static final int comm_left_arrow_big = 2131952361;
    public static final int comm_left_bumpie = 2131952362;
    public static final int comm_left_feeding;
    public static final int comm_like;
    public static final int comm_like_fill;
    public static final int comm_list_docs;
    public static final int comm_lock = 2131952367;
    public static final int comm_login_now = 2131952368;
    /**
     * The seven comm_login_reg_ blank finals and comm_login_to_view_my_discussion take 2131952369
     * through 2131952376. They sit between the literals comm_login_now (2131952368) and
     * comm_login_with_social_media (2131952377).
     */
    public static final int comm_login_reg_abuse_comment;
    public static final int comm_login_reg_abuse_post;
    public static final int comm_login_reg_bookmark_this_blog;
    public static final int comm_login_reg_create_edit_group;
    public static final int comm_login_reg_create_edit_group_post;
    public static final int comm_login_reg_like_this_blog;
    public static final int comm_login_reg_to_add_reply_comment;
    public static final int comm_login_to_view_my_discussion;
    public static final int comm_login_with_social_media = 2131952377;
    public static final int comm_logout = 2131952378;
    public static final int comm_mark_done;
    public static final int comm_max_one_img_available;
    public static final int comm_max_one_img_available1;
    public static final int comm_mem_13tv = 2131952382;
    public static final int comm_mem_abuse_comment_login_subtitle;
    public static final int comm_mem_abuse_memory_login_subtitle;
    public static final int comm_mem_abuse_reply_login_subtitle;
    public static final int comm_mem_comment_on_memory_login_subtitle;
    public static final int comm_mem_contest_details = 2131952387;
    public static final int comm_mem_contest_name = 2131952388;
    public static final int comm_mem_contest_result = 2131952389;
    public static final int comm_mem_contest_status = 2131952390;
    public static final int comm_mem_double_exlametory;
    public static final int comm_mem_fation_crazy = 2131952392;
    public static final int comm_mem_follow_an_author_login_subtitle;
    public static final int comm_mem_follow_an_author_login_subtitle1;
    public static final int comm_mem_like_on_comment_login_subtitle;
    public static final int comm_mem_like_photo_login_subtitle;
    public static final int comm_mem_like_reply_login_subtitle;
    public static final int comm_mem_memories;
    public static final int comm_mem_milestones;
    public static final int comm_mem_my_bumpie;
    public static final int comm_mem_my_memories;
    public static final int comm_mem_my_milestone;
    public static final int comm_mem_rank = 2131952403;
    /**
     * From comm_mem_reply_on_comment_login_subtitle to comm_mem_show_all_milestones, fifteen blank
     * finals take 2131952404 through 2131952418 with no literal between them.
     */
    public static final int comm_mem_reply_on_comment_login_subtitle;
    public static final int comm_mem_sharable_text;
    /**
     * comm_mem_sharable_text (2131952405) is followed by text2 to text6 (2131952406 to
     * 2131952410), and only then by text_checkout (2131952411), because digits (48 to 57) sort
     * below '_' (95).
     */
    public static final int comm_mem_sharable_text2;
    public static final int comm_mem_sharable_text3;
    public static final int comm_mem_sharable_text4;
    public static final int comm_mem_sharable_text5;
    public static final int comm_mem_sharable_text6;
    public static final int comm_mem_sharable_text_checkout;
    public static final int comm_mem_sharable_text_checkout_my_bumpie;
    public static final int comm_mem_sharable_text_checkout_my_child;
    public static final int comm_mem_sharable_text_checkout_my_daughter;
    public static final int comm_mem_sharable_text_checkout_my_son;
    public static final int comm_mem_sharable_text_on_parenting;
    public static final int comm_mem_show_all_memories;
    public static final int comm_mem_show_all_milestones;
    public static final int comm_mem_to_be_declared = 2131952419;
    public static final int comm_mem_upload_photo_login_subtitle;
    public static final int comm_mem_view_memory_login_subtitle;
    public static final int comm_mem_winner = 2131952422;
    public static final int comm_mem_you_won = 2131952423;
    public static final int comm_members;
    public static final int comm_memories = 2131952425;
    /**
     * comm_memories_no_profile_pic_to_post_msg and the six comm_memory fields after it take
     * 2131952426 through 2131952432. The literal comm_memory_ ... wait, comm_memories sorts before
     * comm_memory because 'i' is below 'y'.
     */
    public static final int comm_memories_no_profile_pic_to_post_msg;
    public static final int comm_memory;
    public static final int comm_memory_add_comment_reply_add_a_comment;
    public static final int comm_memory_add_comment_reply_add_a_reply;
    public static final int comm_memory_add_comment_reply_edit_reply;
    public static final int comm_memory_add_comment_reply_write_your_comment_here;
    public static final int comm_memory_add_comment_reply_write_your_reply_here;
    public static final int comm_menu = 2131952433;
    public static final int comm_milestone_DFP_unit;
    public static final int comm_milestone_add_child_to_view_mile;
    public static final int comm_milestone_flag;
    public static final int comm_milestone_no_profile_pic_to_post_msg;
    public static final int comm_mom_dashboard_base_pay;
    public static final int comm_mom_dashboard_bonus_pay;
    public static final int comm_mom_dashboard_earned = 2131952440;
    public static final int comm_mom_dashboard_empty_screen_text = 2131952441;
    public static final int comm_mom_dashboard_know_more;
    public static final int comm_mom_dashboard_lower_pay = 2131952443;
    public static final int comm_mom_dashboard_month_daily_stats;
    public static final int comm_mom_dashboard_no_eligible_month;
    public static final int comm_mom_dashboard_no_of_days = 2131952446;
    public static final int comm_mom_dashboard_params_for_cal;
    public static final int comm_mom_dashboard_payment_cal;
    public static final int comm_mom_dashboard_prev_month_earning_dashboard = 2131952449;
    public static final int comm_mom_dashboard_valid_answers = 2131952450;
    public static final int comm_mom_dashboard_view_daily_stat;
    public static final int comm_mom_dashboard_welcome = 2131952452;
    public static final int comm_mom_dashboard_within_24_hrs = 2131952453;
    public static final int comm_mom_dashboard_within_60_mins = 2131952454;
    public static final int comm_mom_dashboard_within_7_days = 2131952455;
    public static final int comm_mom_panel_dashboard = 2131952456;
    public static final int comm_my_answer;
    public static final int comm_my_bookmark_question = 2131952458;
    public static final int comm_my_bumpie;
    public static final int comm_my_bumpie_DFP_unit;
    public static final int comm_my_bumpie_all_empty;
    public static final int comm_my_bumpie_disable_week_msg1;
    public static final int comm_my_bumpie_login_msg;
    public static final int comm_my_bumpie_no_profile_pic_to_post_msg;
    public static final int comm_my_bumpie_post_on_memory_alert_msg;
    public static final int comm_my_bumpie_upload_your_bumpie;
    public static final int comm_my_favorite_names = 2131952467;
    public static final int comm_my_followed_question;
    public static final int comm_my_question = 2131952469;
    public static final int comm_my_quick_read = 2131952470;
    public static final int comm_my_quickreads;
    public static final int comm_mygroups_login_to_view;
    public static final int comm_no_wifi = 2131952473;
    public static final int comm_on = 2131952474;
    public static final int comm_open_discussion_camera = 2131952475;
    public static final int comm_open_discussion_close = 2131952476;
    public static final int comm_pause_feed = 2131952477;
    public static final int comm_pdf = 2131952478;
    public static final int comm_period_calender_today = 2131952479;
    /**
     * The twenty comm_periodovulationcalculator_ fields are all blank finals, assigned 2131952480
     * through 2131952499 in declaration order. The static block lists them in the same order, so a
     * missing or shifted entry shows up as a break in the numbers.
     */
    public static final int comm_periodovulationcalculator_average_length_cycle;
    public static final int comm_periodovulationcalculator_date_average_lenght_missing;
    public static final int comm_periodovulationcalculator_days_last;
    public static final int comm_periodovulationcalculator_details;
    public static final int comm_periodovulationcalculator_done;
    public static final int comm_periodovulationcalculator_expected_period;
    public static final int comm_periodovulationcalculator_expected_period_description;
    public static final int comm_periodovulationcalculator_fertile_days;
    public static final int comm_periodovulationcalculator_fertile_days_description;
    public static final int comm_periodovulationcalculator_input_missing;
    public static final int comm_periodovulationcalculator_make_a_note;
    public static final int comm_periodovulationcalculator_most_fertile_days;
    public static final int comm_periodovulationcalculator_most_fertile_days_description;
    public static final int comm_periodovulationcalculator_note_saved;
    public static final int comm_periodovulationcalculator_ovulation;
    public static final int comm_periodovulationcalculator_period;
    public static final int comm_periodovulationcalculator_period_description;
    public static final int comm_periodovulationcalculator_read_less;
    public static final int comm_periodovulationcalculator_read_more;
    public static final int comm_periodovulationcalculator_select_date;
    public static final int comm_picture;
    public static final int comm_please_checkinternet;
    public static final int comm_please_enter_comment;
    public static final int comm_please_make_video_less = 2131952503;
    public static final int comm_please_make_video_less_osr = 2131952504;
    public static final int comm_please_wait_unitl_file_upload;
    public static final int comm_plus;
    public static final int comm_post = 2131952507;
    public static final int comm_post_fill = 2131952508;
    public static final int comm_profile_are_you = 2131952509;
    /**
     * The comm_profile_ blank finals take 2131952510 to 2131952514 and 2131952516 to 2131952522.
     * They are split by the literal comm_profile_i_am_an (2131952515), which sorts after
     * comm_profile_guardian because 'i' is above 'g'.
     */
    public static final int comm_profile_dad;
    public static final int comm_profile_email;
    public static final int comm_profile_enter_future_date;
    public static final int comm_profile_expecting;
    public static final int comm_profile_guardian;
    public static final int comm_profile_i_am_an = 2131952515;
    public static final int comm_profile_login_register_to_block_an_author;
    public static final int comm_profile_login_register_to_follow_an_author;
    public static final int comm_profile_mom;
    public static final int comm_profile_public_profile;
    public static final int comm_profile_select_from_above;
    public static final int comm_profile_trying_to_conceive;
    public static final int comm_pump_feed;
    public static final int comm_pumping_complete = 2131952523;
    public static final int comm_qna_ans_post_succ;
    public static final int comm_qna_ans_save_draft;
    public static final int comm_qna_ansby;
    public static final int comm_qna_answer;
    public static final int comm_qna_best_recommended_answer = 2131952528;
    /**
     * comm_qna_complete_profile_to_follow_ques through comm_qna_hey_checkout_this are ten blank
     * finals at 2131952529 to 2131952538. After the literal comm_qna_identtity_not_revealed
     * (2131952539), seventeen more run from 2131952540 to 2131952556.
     */
    public static final int comm_qna_complete_profile_to_follow_ques;
    public static final int comm_qna_complete_profile_to_like_ans;
    public static final int comm_qna_complete_profile_to_report_abuse;
    public static final int comm_qna_do_you_ans_save_draft;
    public static final int comm_qna_do_you_want_delete_draft;
    public static final int comm_qna_draft_deleted_succ;
    public static final int comm_qna_failed_to_att_ans;
    public static final int comm_qna_failed_to_att_draft_ans;
    public static final int comm_qna_failed_to_att_ques;
    public static final int comm_qna_hey_checkout_this;
    public static final int comm_qna_identtity_not_revealed = 2131952539;
    public static final int comm_qna_login_reg_report_abuse;
    public static final int comm_qna_login_reg_share_que;
    public static final int comm_qna_login_reg_to_post_ques;
    public static final int comm_qna_login_to_view_mydraft;
    public static final int comm_qna_login_to_view_myques;
    public static final int comm_qna_login_toview_myans;
    public static final int comm_qna_login_view_followed_ques;
    public static final int comm_qna_loginreg_follow_ques;
    public static final int comm_qna_loginreg_like_ans;
    public static final int comm_qna_loginreg_post_ans;
    public static final int comm_qna_more_ans;
    public static final int comm_qna_my_ques;
    public static final int comm_qna_no_answerposted_looking;
    public static final int comm_qna_no_quest_followed;
    public static final int comm_qna_no_questionasked;
    public static final int comm_qna_no_saved_draft;
    public static final int comm_qna_noanspost;
    public static final int comm_qna_not_reportd = 2131952557;
    public static final int comm_qna_onfirstcry;
    public static final int comm_qna_please_select_child;
    public static final int comm_qna_please_typeyour_ans;
    public static final int comm_qna_qsym = 2131952561;
    public static final int comm_qna_quespost_view_your_ques = 2131952562;
    public static final int comm_qna_similar_ques_you_may_int = 2131952563;
    public static final int comm_qna_small_similar;
    public static final int comm_qna_suggestedstring;
    public static final int comm_qna_type_your_ques;
    public static final int comm_qna_view_more_articles;
    public static final int comm_qna_view_more_ques;
    public static final int comm_qna_with;
    public static final int comm_qna_wordcount;
    public static final int comm_qna_write_your_ans_here;
    public static final int comm_qna_writequeshere;
    public static final int comm_qna_your_ques_post_succ = 2131952573;
    public static final int comm_quespost_qna_gotoqna = 2131952574;
    public static final int comm_question_already_ans;
    public static final int comm_quickread_commentReportedAbuse;
    public static final int comm_quickread_nolikeusers;
    public static final int comm_quickread_noshareusers = 2131952578;
    public static final int comm_quickread_you_havent_comment_quickread;
    public static final int comm_quickread_you_havent_like_quick;
    public static final int comm_radio_button_selected;
    public static final int comm_radio_button_unselected;
    public static final int comm_redirect_fc_youtube_channel;
    public static final int comm_refresh = 2131952584;
    public static final int comm_related_articles = 2131952585;
    public static final int comm_reload_icon = 2131952586;
    public static final int comm_reply;
    public static final int comm_reply_fill;
    public static final int comm_return_policy = 2131952589;
    public static final int comm_right_arrow = 2131952590;
    public static final int comm_right_arrow_big = 2131952591;
    public static final int comm_right_bumpie = 2131952592;
    public static final int comm_right_feeding;
    public static final int comm_right_tick;
    public static final int comm_right_tick_big = 2131952595;
    public static final int comm_search = 2131952596;
    public static final int comm_select_image_choose_from_ibrary = 2131952597;
    public static final int comm_select_image_take_photo = 2131952598;
    public static final int comm_select_image_take_photo_or_video = 2131952599;
    public static final int comm_select_take_video = 2131952600;
    public static final int comm_share;
    public static final int comm_share_mobile = 2131952602;
    public static final int comm_shortlist = 2131952603;
    public static final int comm_similar_ques_loadmore = 2131952604;
    public static final int comm_single_doc = 2131952605;
    public static final int comm_smiley = 2131952606;
    public static final int comm_sort = 2131952607;
    public static final int comm_square_lock;
    public static final int comm_star = 2131952609;
    public static final int comm_start_resume_feed = 2131952610;
    public static final int comm_stop_feed = 2131952611;
    public static final int comm_suggested_articles = 2131952612;
    public static final int comm_taken_on = 2131952613;
    public static final int comm_teddy = 2131952614;
    public static final int comm_terms_of_use;
    public static final int comm_test_report = 2131952616;
    public static final int comm_tick_cb = 2131952617;
    public static final int comm_timer_clock = 2131952618;
    public static final int comm_title_preg_inspe_schedule;
    public static final int comm_title_preg_week_by_week;
    public static final int comm_title_week_by_week_fetus_dev;
    public static final int comm_title_week_by_week_fetus_dev_for;
    public static final int comm_title_week_by_week_fetus_dev_share_text;
    public static final int comm_top_story_writers = 2131952624;
    public static final int comm_topic_like_sub;
    public static final int comm_topics = 2131952626;
    public static final int comm_trending_stories = 2131952627;
    public static final int comm_truck = 2131952628;
    public static final int comm_up_arrow;
    public static final int comm_upload;
    public static final int comm_upload_photo = 2131952631;
    public static final int comm_upload_photo_contest_title_past_contest = 2131952632;
    public static final int comm_upload_photo_discard_dialog_message;
    public static final int comm_upload_photo_please_select_image_for_post = 2131952634;
    public static final int comm_upload_photo_prticipating_in = 2131952635;
    public static final int comm_upload_test = 2131952636;
    public static final int comm_user;
    public static final int comm_vaccination_add_child_details = 2131952638;
    public static final int comm_vaccination_add_child_heading = 2131952639;
    public static final int comm_vaccination_add_child_heading_text = 2131952640;
    public static final int comm_vaccination_add_custome_reminder = 2131952641;
    public static final int comm_vaccination_add_growth_details;
    public static final int comm_vaccination_add_growth_details_caps = 2131952643;
    public static final int comm_vaccination_add_reminder;
    public static final int comm_vaccination_add_reminder_cancel = 2131952645;
    public static final int comm_vaccination_add_reminder_notification = 2131952646;
    public static final int comm_vaccination_add_reminder_save = 2131952647;
    public static final int comm_vaccination_add_reminder_select_date = 2131952648;
    public static final int comm_vaccination_add_reminder_select_time = 2131952649;
    public static final int comm_vaccination_check_blog_vaccination_status = 2131952650;
    public static final int comm_vaccination_check_vaccination_status = 2131952651;
    public static final int comm_vaccination_child_info = 2131952652;
    public static final int comm_vaccination_comma_seperated_invitation;
    public static final int comm_vaccination_comment_hint = 2131952654;
    public static final int comm_vaccination_compare_who_standerd = 2131952655;
    public static final int comm_vaccination_disable_reminder = 2131952656;
    public static final int comm_vaccination_disable_reminder_for_all_vaccine = 2131952657;
    public static final int comm_vaccination_disable_reminder_for_dose = 2131952658;
    /**
     * comm_vaccination_done_vaccines and the four fields after it are blank finals at 2131952659
     * to 2131952663, between two literals: comm_vaccination_disable_reminder_for_dose (2131952658)
     * and comm_vaccination_email_my_reports (2131952664).
     */
    public static final int comm_vaccination_done_vaccines;
    public static final int comm_vaccination_dose_reminder_disable;
    public static final int comm_vaccination_dose_reminder_enable;
    public static final int comm_vaccination_email_fetus_movement_tracker;
    public static final int comm_vaccination_email_fetus_vaccination_growth_racker;
    public static final int comm_vaccination_email_my_reports = 2131952664;
    public static final int comm_vaccination_email_text1;
    public static final int comm_vaccination_email_text2;
    public static final int comm_vaccination_email_text3;
    public static final int comm_vaccination_email_text4;
    public static final int comm_vaccination_email_text5;
    public static final int comm_vaccination_err_invite_msg;
    public static final int comm_vaccination_get_notifications_reminders = 2131952671;
    public static final int comm_vaccination_given_on;
    public static final int comm_vaccination_given_vaccines = 2131952673;
    public static final int comm_vaccination_got_notification = 2131952674;
    public static final int comm_vaccination_growth_details;
    public static final int comm_vaccination_growth_reminder_regular = 2131952676;
    public static final int comm_vaccination_growth_tracker_msg = 2131952677;
    /**
     * comm_vaccination_head_circumferance_less_then_1 and its _1000 variant are set to 2131952678
     * and 2131952679. The name ending in 1 sorts first because it is the prefix of the other.
     */
    public static final int comm_vaccination_head_circumferance_less_then_1;
    public static final int comm_vaccination_head_circumferance_less_then_1000;
    public static final int comm_vaccination_headin_vaccin_tracker = 2131952680;
    public static final int comm_vaccination_height_should_be_less_then_1;
    public static final int comm_vaccination_height_should_be_less_then_1000;
    public static final int comm_vaccination_ideal_range = 2131952683;
    public static final int comm_vaccination_login_msg_article_like;
    public static final int comm_vaccination_mail_disccard_to_draft;
    public static final int comm_vaccination_maintain_digital_record = 2131952686;
    public static final int comm_vaccination_manage_reminder;
    public static final int comm_vaccination_meas = 2131952688;
    public static final int comm_vaccination_msg = 2131952689;
    public static final int comm_vaccination_over_due_vaccines = 2131952690;
    public static final int comm_vaccination_overdue = 2131952691;
    public static final int comm_vaccination_overdue_vaccines;
    public static final int comm_vaccination_poststring_vaccination_tracker;
    public static final int comm_vaccination_recieve_mail_shortly;
    public static final int comm_vaccination_reminder_set_for;
    public static final int comm_vaccination_s_growth_tracker;
    public static final int comm_vaccination_sample_growth_tracker = 2131952697;
    public static final int comm_vaccination_save_vaccination_tag = 2131952698;
    public static final int comm_vaccination_sendEmail = 2131952699;
    public static final int comm_vaccination_shcedule_reminders = 2131952700;
    public static final int comm_vaccination_show_all_vaccines;
    public static final int comm_vaccination_status_saved_successful;
    public static final int comm_vaccination_tag;
    public static final int comm_vaccination_taken_on = 2131952704;
    public static final int comm_vaccination_track_upcoming_blog_vaccination = 2131952705;
    public static final int comm_vaccination_track_upcoming_vaccinations = 2131952706;
    public static final int comm_vaccination_track_your_groth_detail = 2131952707;
    public static final int comm_vaccination_upcoming = 2131952708;
    public static final int comm_vaccination_upcoming_vaccination;
    public static final int comm_vaccination_upcoming_vaccinations;
    public static final int comm_vaccination_upcoming_vaccines;
    public static final int comm_vaccination_upcomming_vaccines = 2131952712;
    public static final int comm_vaccination_update_details;
    public static final int comm_vaccination_vaccination_summary = 2131952714;
    public static final int comm_vaccination_vacine_reminder_disabled;
    public static final int comm_vaccination_vacine_reminder_enabled;
    public static final int comm_vaccination_view_growth_chart;
    public static final int comm_vaccination_view_growth_chart_cap = 2131952718;
    public static final int comm_vaccination_view_sample_chart = 2131952719;
    public static final int comm_vaccination_view_vaccination_tracker = 2131952720;
    public static final int comm_vaccination_weight_should_be_less_then_1;
    public static final int comm_vaccination_weight_should_be_less_then_100;
    public static final int comm_vaccination_you_can_add_3_reminders;
    public static final int comm_vaciination_email = 2131952724;
    public static final int comm_vaciination_faq = 2131952725;
    public static final int comm_video = 2131952726;
    public static final int comm_video_compress_discard_dialog_message = 2131952727;
    public static final int comm_video_should_greater_than = 2131952728;
    public static final int comm_video_should_greater_than_osr = 2131952729;
    public static final int comm_video_should_not_greater_than = 2131952730;
    public static final int comm_video_should_not_greater_than_osr = 2131952731;
    public static final int comm_video_supported_format = 2131952732;
    public static final int comm_video_unable_to_parse_video = 2131952733;
    public static final int comm_view_certificate = 2131952734;
    public static final int comm_view_dashboard = 2131952735;
    public static final int comm_view_graph = 2131952736;
    /**
     * The four comm_week_by_week_pregnancy_ blank finals take 2131952737 through 2131952740,
     * between comm_view_graph (2131952736) and comm_welcome_parenting_message (2131952741).
     */
    public static final int comm_week_by_week_pregnancy_login_msg_article_like;
    public static final int comm_week_by_week_pregnancy_share_text;
    public static final int comm_week_by_week_pregnancy_share_tool_text;
    public static final int comm_week_by_week_pregnancy_text;
    public static final int comm_welcome_parenting_message = 2131952741;
    public static final int comm_whats_up_circle = 2131952742;
    public static final int comm_your_groups = 2131952743;
    public static final int comm_your_stories_about = 2131952744;
    /**
     * comman_assessment_title through common_current_year are seven blank finals at 2131952745 to
     * 2131952751. comman sorts before comment because 'a' is below 'e'.
     */
    public static final int comman_assessment_title;
    public static final int comment;
    public static final int commentdiscard;
    public static final int comments;
    public static final int common_current_month;
    public static final int common_current_weeks;
    public static final int common_current_year;
    /**
     * Starting here, fifteen literals run without a break from 2131952752 to 2131952766.
     */
    public static final int common_google_play_services_enable_button = 2131952752;
    public static final int common_google_play_services_enable_text = 2131952753;
    public static final int common_google_play_services_enable_title = 2131952754;
    public static final int common_google_play_services_install_button = 2131952755;
    public static final int common_google_play_services_install_text = 2131952756;
    public static final int common_google_play_services_install_title = 2131952757;
    public static final int common_google_play_services_notification_channel_name = 2131952758;
    public static final int common_google_play_services_notification_ticker = 2131952759;
    public static final int common_google_play_services_unknown_issue = 2131952760;
    public static final int common_google_play_services_unsupported_text = 2131952761;
    public static final int common_google_play_services_update_button = 2131952762;
    public static final int common_google_play_services_update_text = 2131952763;
    public static final int common_google_play_services_update_title = 2131952764;
    public static final int common_google_play_services_updating_text = 2131952765;
    public static final int common_google_play_services_wear_update_text = 2131952766;
    public static final int common_login_to_like_comment;
    public static final int common_no_result_found = 2131952768;
    public static final int common_no_result_found_polls = 2131952769;
    public static final int common_open_on_phone = 2131952770;
    public static final int common_signin_button_text = 2131952771;
    public static final int common_signin_button_text_long = 2131952772;
    /**
     * common_txt_nd, common_txt_rd, common_txt_st and common_txt_th are blank finals at 2131952773
     * through 2131952776, ordered by their suffix letters.
     */
    public static final int common_txt_nd;
    public static final int common_txt_rd;
    public static final int common_txt_st;
    public static final int common_txt_th;
    public static final int common_upload_photo = 2131952777;
    /**
     * common_week and common_weeks are set to 2131952778 and 2131952779. confirm_return follows at
     * 2131952782, so 2131952780 and 2131952781 are skipped.
     */
    public static final int common_week;
    public static final int common_weeks;
    public static final int confirm_return = 2131952782;
    public static final int congratulations = 2131952783;
    public static final int connection_error;
    public static final int contact_us = 2131952785;
    public static final int contest_upload_photo = 2131952786;
    public static final int continue_shopping = 2131952787;
    public static final int continue_shopping_caps = 2131952788;
    public static final int copy_to_clip_board = 2131952789;
    public static final int copy_toast_msg = 2131952790;
    public static final int cost_per_diaper = 2131952791;
    public static final int cost_per_diaper_value = 2131952792;
    public static final int cost_per_wipe = 2131952793;
    public static final int cost_per_wipe_value = 2131952794;
    /**
     * country_code_91 is set to 2131952796. cost_per_wipe_value before it is 2131952794, so
     * 2131952795 is skipped.
     */
    public static final int country_code_91;
    public static final int counts_of_likes_amp_comments = 2131952797;
    public static final int couponCodeDialog = 2131952798;
    /**
     * Blank finals can also sit across gaps. coupon_code gets 2131952799, coupon_code_copied
     * 2131952802 and coupon_popup_sub_text 2131952810. The numbers 2131952800, 2131952801,
     * 2131952803 to 2131952809 and 2131952811 to 2131952813 are therefore skipped before
     * cpb_default_rotation_speed (2131952814).
     */
    public static final int coupon_code;
    public static final int coupon_code_copied;
    public static final int coupon_popup_sub_text;
    public static final int cpb_default_rotation_speed = 2131952814;
    public static final int cpb_default_sweep_speed = 2131952815;
    public static final int cr_balance_amount = 2131952816;
    public static final int cr_bank_acdetail_message = 2131952817;
    public static final int cr_err_accept_terms_conditions = 2131952818;
    public static final int cr_err_enter_account_holder_name = 2131952819;
    public static final int cr_err_enter_bank_account_no = 2131952820;
    public static final int cr_err_enter_bank_branch = 2131952821;
    public static final int cr_err_enter_bank_name = 2131952822;
    public static final int cr_err_enter_ifsc_code = 2131952823;
    public static final int cr_err_enter_valid_ifsc_code = 2131952824;
    public static final int create = 2131952825;
    /**
     * create_discussion__validation_image_restrict, whose name has a doubled underscore, and
     * create_group are set to 2131952826 and 2131952827. After the shared prefix the names sort on
     * 'd' before 'g'.
     */
    public static final int create_discussion__validation_image_restrict;
    public static final int create_group;
    public static final int create_ur_discussion = 2131952828;
    public static final int credits = 2131952829;
    public static final int cur_pwd = 2131952830;
    public static final int cust_ratings = 2131952831;
    public static final int cust_reviews = 2131952832;
    public static final int custom_signin = 2131952833;
    public static final int customer_care = 2131952834;
    public static final int customer_care_no = 2131952835;
    public static final int customercare_termsandconditions = 2131952836;
    public static final int dad = 2131952837;
    /**
     * dataset_1 and dataset_2 get 2131952838 and 2131952839 from the static block.
     */
    public static final int dataset_1;
    public static final int dataset_2;
    public static final int date = 2131952840;
    public static final int date_15_yrs_before_not_accepted = 2131952841;
    public static final int date_invited = 2131952842;
    public static final int date_joined = 2131952843;
    public static final int date_picker_dialog_title = 2131952844;
    public static final int date_time_done = 2131952845;
    /**
     * days_left is set to 2131952846, between date_time_done (2131952845) and daysreturns_delivery
     * (2131952847). days_ sorts before daysr because '_' is below 'r'.
     */
    public static final int days_left;
    public static final int daysreturns_delivery = 2131952847;
    public static final int dead_teeth_1 = 2131952848;
    public static final int dead_teeth_2 = 2131952849;
    public static final int dead_teeth_3 = 2131952850;
    public static final int dead_teeth_4 = 2131952851;
    /**
     * After dead_teeth_5 (2131952852), the ids jump to default_participant_name at 2131952857.
     * They then skip 2131952858 before default_session_name (2131952859), and 2131952860 before
     * defaultcommunitysharetxt (2131952861).
     */
    public static final int dead_teeth_5 = 2131952852;
    public static final int default_participant_name = 2131952857;
    public static final int default_session_name = 2131952859;
    public static final int defaultcommunitysharetxt = 2131952861;
    public static final int defaultshoppingsharetxt = 2131952862;
    public static final int defaultshoppingsharetxtwithcouponcode = 2131952863;
    public static final int delayed_shipment_text = 2131952864;
    /**
     * delete, deleteCamelcase and deleteGroup take 2131952865 through 2131952867. The two
     * camel-case names come before delete_comment_text (2131952868), because 'C' and 'G' sort
     * below '_'.
     */
    public static final int delete;
    public static final int deleteCamelcase;
    public static final int deleteGroup;
    public static final int delete_comment_text = 2131952868;
    public static final int delete_memmory_text1 = 2131952869;
    public static final int delete_memmory_text2 = 2131952870;
    public static final int delete_post_title;
    public static final int delete_review = 2131952872;
    public static final int deletpost;
    public static final int deliver_info = 2131952874;
    public static final int deliver_pincode = 2131952875;
    public static final int deliver_to = 2131952876;
    public static final int deliverable_message_appointment = 2131952877;
    /**
     * delivery_in_3_hrs (2131952878) and description (2131952881) skip 2131952879 and 2131952880.
     */
    public static final int delivery_in_3_hrs = 2131952878;
    public static final int description = 2131952881;
    public static final int deslimitexceed;
    public static final int details = 2131952883;
    public static final int devivery_not_available_for_the_selected_location = 2131952884;
    public static final int dialog_cancel = 2131952885;
    public static final int did_not_match_any_products_on_site = 2131952886;
    public static final int did_you_find_this_helpful = 2131952887;
    public static final int did_you_like_the_experience = 2131952888;
    public static final int didnt_like = 2131952889;
    public static final int discard_changes_msg;
    public static final int discarded_msg;
    public static final int discount = 2131952892;
    public static final int discussionDescLabel;
    public static final int discussionTitleLabel;
    public static final int dismiss_dialog = 2131952895;
    public static final int distance_to_store = 2131952896;
    public static final int distance_to_this_store = 2131952897;
    public static final int do_not_send_otp = 2131952898;
    /**
     * doconnect, document_download_successfully and done are blank finals at 2131952899,
     * 2131952900 and 2131952902, skipping 2131952901. dont_miss then holds 2131952903, and
     * download_complet is set to 2131952905, skipping 2131952904.
     */
    public static final int doconnect;
    public static final int document_download_successfully;
    public static final int done;
    public static final int dont_miss = 2131952903;
    public static final int download_complet;
    public static final int downloadmsg = 2131952906;
    public static final int downloads;
    public static final int drawer_close = 2131952908;
    public static final int drawer_open = 2131952909;
    /**
     * dsv_ex_msg_dont_set_lm is assigned 2131952911, after drawer_open (2131952909) and the
     * skipped 2131952910.
     */
    public static final int dsv_ex_msg_dont_set_lm;
    public static final int dt_of_brth = 2131952912;
    /**
     * dueOn (2131952913) comes before the due_date_ blank finals (2131952914 to 2131952920),
     * because 'O' (79) sorts below '_' (95).
     */
    public static final int dueOn;
    public static final int due_date_avg_cycle_missing;
    public static final int due_date_cdm_title;
    public static final int due_date_detail_title;
    public static final int due_date_disclaimer;
    public static final int due_date_faqs;
    public static final int due_date_lmp_date_cycle_missing;
    public static final int due_date_lpm_title;
    public static final int due_date_message = 2131952921;
    public static final int due_date_missing;
    public static final int due_date_text = 2131952923;
    /**
     * due_dt is 2131952924 and dummy is 2131952927, skipping 2131952925 and 2131952926.
     */
    public static final int due_dt = 2131952924;
    public static final int dummy = 2131952927;
    public static final int durability = 2131952928;
    public static final int easy_return_policy = 2131952929;
    public static final int easypay_config_endpoint = 2131952930;
    public static final int easypay_config_endpoint01 = 2131952931;
    public static final int easypay_config_endpoint02 = 2131952932;
    public static final int easypay_error_endpoint = 2131952933;
    public static final int easypay_hide_password = 2131952934;
    public static final int easypay_logevent_endpoint = 2131952935;
    public static final int easypay_password = 2131952936;
    public static final int easypay_show_password = 2131952937;
    /**
     * easypay_submit (2131952938) and edit (2131952940) skip 2131952939. edit_comment and
     * edit_group then come from the static block at 2131952942 and 2131952943, around the literal
     * edit_a_review (2131952941).
     */
    public static final int easypay_submit = 2131952938;
    public static final int edit = 2131952940;
    public static final int edit_a_review = 2131952941;
    public static final int edit_comment;
    public static final int edit_group;
    public static final int edit_link = 2131952944;
    public static final int email_id_format_not_valid;
    public static final int email_text = 2131952946;
    public static final int empty_cshRefund = 2131952947;
    public static final int empty_loyaltyCsh = 2131952948;
    /**
     * empty_sgvofr (2131952949) and enable_location (2131952952) skip 2131952950 and 2131952951.
     */
    public static final int empty_sgvofr = 2131952949;
    public static final int enable_location = 2131952952;
    public static final int enable_notification = 2131952953;
    public static final int enable_notification_for_expert_advice_baby_care_tips_and_essential_parenting_updates = 2131952954;
    public static final int enable_serviced = 2131952955;
    /**
     * end_date_text is set to 2131952956, between enable_serviced (2131952955) and
     * enterPincodeAssemblyMsg (2131952957).
     */
    public static final int end_date_text;
    public static final int enterPincodeAssemblyMsg = 2131952957;
    /**
     * enterPincodeText is 2131952958 and enter_awb_msg is 2131952960. The enterPincode names sort
     * before enter_ because 'P' is below '_', and 2131952959 is skipped.
     */
    public static final int enterPincodeText = 2131952958;
    public static final int enter_awb_msg = 2131952960;
    public static final int enter_bank_a_c_details = 2131952961;
    public static final int enter_correct_paswrd = 2131952962;
    public static final int enter_email_addrs;
    public static final int enter_mobile_no;
    public static final int enter_mobile_number = 2131952966;
    public static final int enter_name = 2131952967;
    public static final int enter_one_time_password = 2131952968;
    public static final int enter_otp = 2131952969;
    /**
     * enter_paswrd gets 2131952971 in the static block, after enter_otp (2131952969) and the
     * skipped 2131952970.
     */
    public static final int enter_paswrd;
    public static final int enter_pincode = 2131952972;
    public static final int enter_retype_paswrd;
    public static final int enter_valid_email_id;
    public static final int enter_valid_mobile_number = 2131952975;
    public static final int errMsgEnterChildDOB = 2131952976;
    public static final int errMsgEnterChildName = 2131952977;
    public static final int errMsgPlzSltChild = 2131952978;
    public static final int errMsgPlzSltReason = 2131952979;
    public static final int errMsgPlzSltSubReason = 2131952980;
    public static final int errSltGender = 2131952981;
    public static final int err_could_not_found_email_id = 2131952982;
    /**
     * err_enter_date is set to 2131952983, between err_could_not_found_email_id (2131952982) and
     * err_eruption_details (2131952984).
     */
    public static final int err_enter_date;
    public static final int err_eruption_details = 2131952984;
    public static final int err_future_date = 2131952985;
    public static final int err_name_message;
    public static final int err_new_password_and_cnfrm_pass_should_be_same = 2131952987;
    public static final int err_shedding_details = 2131952988;
    public static final int error;
    public static final int error_1007 = 2131952990;
    public static final int error_1009 = 2131952991;
    public static final int error_1010 = 2131952992;
    public static final int error_1011 = 2131952993;
    /**
     * error_1013 and error_1014 are blank finals set to 2131952994 and 2131952995, directly after
     * the literal error_1011 (2131952993). The numbers inside the names are not id offsets:
     * error_1011 and error_1013 have consecutive ids.
     */
    public static final int error_1013;
    public static final int error_1014;
    public static final int error_a11y_label = 2131952996;
    /**
     * error_awb_number (2131952997) is followed by error_icon_content_description at 2131953001,
     * then by error_no_near_by_loc at 2131953021. This skips 2131952998 to 2131953000, and then
     * nineteen more numbers, 2131953002 to 2131953020.
     */
    public static final int error_awb_number = 2131952997;
    public static final int error_icon_content_description = 2131953001;
    public static final int error_no_near_by_loc = 2131953021;
    public static final int error_player = 2131953023;
    public static final int error_shipping_company_nm = 2131953025;
    public static final int error_specify_if_others = 2131953026;
    /**
     * error_uploading_img, error_uploading_video, erupt and eruption are blank finals at
     * 2131953027 through 2131953030. They sit between error_specify_if_others (2131953026) and
     * estimated_delivery (2131953031).
     */
    public static final int error_uploading_img;
    public static final int error_uploading_video;
    public static final int erupt;
    public static final int eruption;
    public static final int estimated_delivery = 2131953031;
    public static final int estimated_vat = 2131953032;
    /**
     * Starting here, 26 exo_controls_ literals run from 2131953033 to 2131953058.
     * exo_download_completed then takes 2131953059 from the static block, and the next 26 literals
     * continue from 2131953060 to 2131953085.
     */
    public static final int exo_controls_cc_disabled_description = 2131953033;
    public static final int exo_controls_cc_enabled_description = 2131953034;
    public static final int exo_controls_custom_playback_speed = 2131953035;
    public static final int exo_controls_fastforward_description = 2131953036;
    public static final int exo_controls_fullscreen_enter_description = 2131953037;
    public static final int exo_controls_fullscreen_exit_description = 2131953038;
    public static final int exo_controls_hide = 2131953039;
    public static final int exo_controls_next_description = 2131953040;
    public static final int exo_controls_overflow_hide_description = 2131953041;
    public static final int exo_controls_overflow_show_description = 2131953042;
    public static final int exo_controls_pause_description = 2131953043;
    public static final int exo_controls_play_description = 2131953044;
    public static final int exo_controls_playback_speed = 2131953045;
    public static final int exo_controls_previous_description = 2131953046;
    public static final int exo_controls_repeat_all_description = 2131953047;
    public static final int exo_controls_repeat_off_description = 2131953048;
    public static final int exo_controls_repeat_one_description = 2131953049;
    public static final int exo_controls_rewind_description = 2131953050;
    public static final int exo_controls_seek_bar_description = 2131953051;
    public static final int exo_controls_settings_description = 2131953052;
    public static final int exo_controls_show = 2131953053;
    public static final int exo_controls_shuffle_off_description = 2131953054;
    public static final int exo_controls_shuffle_on_description = 2131953055;
    public static final int exo_controls_stop_description = 2131953056;
    public static final int exo_controls_time_placeholder = 2131953057;
    public static final int exo_controls_vr_description = 2131953058;
    public static final int exo_download_completed;
    public static final int exo_download_description = 2131953060;
    public static final int exo_download_downloading = 2131953061;
    public static final int exo_download_failed = 2131953062;
    public static final int exo_download_notification_channel_name = 2131953063;
    public static final int exo_download_paused = 2131953064;
    public static final int exo_download_paused_for_network = 2131953065;
    public static final int exo_download_paused_for_wifi = 2131953066;
    public static final int exo_download_removing = 2131953067;
    public static final int exo_item_list = 2131953068;
    public static final int exo_track_bitrate = 2131953069;
    public static final int exo_track_mono = 2131953070;
    public static final int exo_track_resolution = 2131953071;
    public static final int exo_track_role_alternate = 2131953072;
    public static final int exo_track_role_closed_captions = 2131953073;
    public static final int exo_track_role_commentary = 2131953074;
    public static final int exo_track_role_supplementary = 2131953075;
    public static final int exo_track_selection_auto = 2131953076;
    public static final int exo_track_selection_none = 2131953077;
    public static final int exo_track_selection_title_audio = 2131953078;
    public static final int exo_track_selection_title_text = 2131953079;
    public static final int exo_track_selection_title_video = 2131953080;
    public static final int exo_track_stereo = 2131953081;
    public static final int exo_track_surround = 2131953082;
    public static final int exo_track_surround_5_point_1 = 2131953083;
    public static final int exo_track_surround_7_point_1 = 2131953084;
    public static final int exo_track_unknown = 2131953085;
    /**
     * expectedBaby is set to 2131953087, after exo_track_unknown (2131953085) and the skipped
     * 2131953086. It comes before expected_period (2131953088) because 'B' sorts below '_'.
     */
    public static final int expectedBaby;
    public static final int expected_period = 2131953088;
    public static final int expectingFather = 2131953089;
    public static final int expectingMother = 2131953090;
    public static final int expectingText = 2131953091;
    public static final int expecting_child = 2131953092;
    public static final int expert = 2131953093;
    public static final int expert_dashboard = 2131953094;
    public static final int expert_update_popup_text = 2131953095;
    /**
     * exploreTitle gets 2131953096, between expert_update_popup_text (2131953095) and
     * explore_contests_text (2131953097).
     */
    public static final int exploreTitle;
    public static final int explore_contests_text = 2131953097;
    public static final int explore_more_upcoming_boutiques = 2131953098;
    /**
     * explore_premium_boutique (2131953099) and explore_todays_boutiques (2131953101) skip
     * 2131953100.
     */
    public static final int explore_premium_boutique = 2131953099;
    public static final int explore_todays_boutiques = 2131953101;
    public static final int exposed_dropdown_menu_content_description = 2131953102;
    public static final int fab_n_funky = 2131953103;
    /**
     * fab_transformation_sheet_behavior is 2131953105 and the next field is 2131953108, so
     * 2131953106 and 2131953107 are skipped.
     */
    public static final int fab_transformation_scrim_behavior = 2131953104;
    public static final int fab_transformation_sheet_behavior = 2131953105;
    public static final int facebook_app_id = 2131953108;
    public static final int facebook_client_id = 2131953109;
    public static final int fallback_menu_item_copy_link = 2131953110;
    public static final int fallback_menu_item_open_in_browser = 2131953111;
    public static final int fallback_menu_item_share_link = 2131953112;
    public static final int faqs = 2131953113;
    public static final int fast_and_secure = 2131953114;
    public static final int fb_inv_desc = 2131953115;
    public static final int fb_inv_title = 2131953116;
    public static final int fb_invite_text = 2131953117;
    public static final int fb_login = 2131953118;
    public static final int fb_register = 2131953119;
    /**
     * fc_A_Z and fc_Z_A (2131953120 and 2131953121) come first among the fc_ names, because both
     * continue with a capital letter.
     */
    public static final int fc_A_Z = 2131953120;
    public static final int fc_Z_A = 2131953121;
    public static final int fc_attachment = 2131953122;
    public static final int fc_back_navigation = 2131953123;
    public static final int fc_back_navigation_arrow = 2131953124;
    public static final int fc_best_seller = 2131953125;
    public static final int fc_big_down_arrow = 2131953126;
    /**
     * fc_big_right_arrow is the only blank final between fc_big_down_arrow (2131953126) and
     * fc_brand_tag (2131953128), and it is set to 2131953127.
     */
    public static final int fc_big_right_arrow;
    public static final int fc_brand_tag = 2131953128;
    public static final int fc_caps_age = 2131953129;
    public static final int fc_cart = 2131953130;
    public static final int fc_chatbot_back_to_shopping = 2131953131;
    public static final int fc_chatbot_connecting = 2131953132;
    public static final int fc_chatbot_continue = 2131953133;
    public static final int fc_chatbot_continue_caps = 2131953134;
    public static final int fc_chatbot_hi = 2131953135;
    public static final int fc_chatbot_hi_skip_age = 2131953136;
    public static final int fc_chatbot_meet_jenna = 2131953137;
    public static final int fc_chatbot_splash_text = 2131953138;
    public static final int fc_chatbot_title = 2131953139;
    public static final int fc_chatbot_view_strollers = 2131953140;
    public static final int fc_chatbot_view_strollers_caps = 2131953141;
    public static final int fc_chatbot_your_selection_is_here = 2131953142;
    public static final int fc_check_mark_with_circle = 2131953143;
    public static final int fc_clock = 2131953144;
    /**
     * fc_club_dashboard (2131953145) and fc_club_home (2131953147) skip 2131953146.
     */
    public static final int fc_club_dashboard = 2131953145;
    public static final int fc_club_home = 2131953147;
    public static final int fc_cost_per_diaper = 2131953148;
    public static final int fc_cross = 2131953149;
    public static final int fc_cross_toolbar = 2131953150;
    public static final int fc_cross_with_circle = 2131953151;
    public static final int fc_cross_with_circle_transparent = 2131953152;
    public static final int fc_delete = 2131953153;
    public static final int fc_diagonal_arrow = 2131953154;
    /**
     * fc_dose_drop and fc_dose_injection are blank finals at 2131953155 and 2131953156, inside an
     * otherwise unbroken run of fc_ literals.
     */
    public static final int fc_dose_drop;
    public static final int fc_dose_injection;
    public static final int fc_dots = 2131953157;
    public static final int fc_down_arrow = 2131953158;
    public static final int fc_edit = 2131953159;
    public static final int fc_email = 2131953160;
    public static final int fc_error = 2131953161;
    public static final int fc_filter = 2131953162;
    /**
     * The 36 fc_filter_ literals from fc_filter_age to fc_filter_value_topoffers run without gaps
     * from 2131953163 to 2131953198. fc_filter_color (2131953169) comes before fc_filter_color1
     * (2131953170), which comes before fc_filter_color_options_cream, because '1' (49) sorts below
     * '_'.
     */
    public static final int fc_filter_age = 2131953163;
    public static final int fc_filter_at_least_one_selection_should_be_made = 2131953164;
    public static final int fc_filter_availability = 2131953165;
    public static final int fc_filter_both = 2131953166;
    public static final int fc_filter_boy = 2131953167;
    public static final int fc_filter_boy_value = 2131953168;
    public static final int fc_filter_color = 2131953169;
    public static final int fc_filter_color1 = 2131953170;
    public static final int fc_filter_color_options_cream = 2131953171;
    public static final int fc_filter_color_options_multi_color = 2131953172;
    public static final int fc_filter_color_options_multicolor = 2131953173;
    public static final int fc_filter_color_options_off_white_or_cream = 2131953174;
    public static final int fc_filter_color_options_offwhite = 2131953175;
    public static final int fc_filter_color_options_offwhite_or_cream = 2131953176;
    public static final int fc_filter_color_options_white = 2131953177;
    public static final int fc_filter_dont_prompt_me_again = 2131953178;
    public static final int fc_filter_female = 2131953179;
    public static final int fc_filter_girl = 2131953180;
    public static final int fc_filter_girl_value = 2131953181;
    public static final int fc_filter_male = 2131953182;
    public static final int fc_filter_premium = 2131953183;
    public static final int fc_filter_premium1 = 2131953184;
    public static final int fc_filter_rating = 2131953185;
    public static final int fc_filter_show_freeoffer = 2131953186;
    public static final int fc_filter_show_premium_products = 2131953187;
    public static final int fc_filter_show_premium_products1 = 2131953188;
    public static final int fc_filter_show_super_saver = 2131953189;
    public static final int fc_filter_subcategory = 2131953190;
    public static final int fc_filter_supersaver = 2131953191;
    public static final int fc_filter_unisex = 2131953192;
    public static final int fc_filter_value_combooffer = 2131953193;
    public static final int fc_filter_value_freeoffer = 2131953194;
    public static final int fc_filter_value_instock = 2131953195;
    public static final int fc_filter_value_subcategory = 2131953196;
    public static final int fc_filter_value_topoffer = 2131953197;
    public static final int fc_filter_value_topoffers = 2131953198;
    public static final int fc_gift = 2131953199;
    public static final int fc_girl_selected = 2131953200;
    public static final int fc_grid_view = 2131953201;
    public static final int fc_high_to_low = 2131953202;
    public static final int fc_highest_discount = 2131953203;
    public static final int fc_import = 2131953204;
    public static final int fc_left_arrow = 2131953205;
    public static final int fc_list_view = 2131953206;
    public static final int fc_listing_filters_camel = 2131953207;
    public static final int fc_listing_gender_camel = 2131953208;
    public static final int fc_listing_heading_babies = 2131953209;
    public static final int fc_listing_heading_boutique_info = 2131953210;
    public static final int fc_listing_heading_boys = 2131953211;
    public static final int fc_listing_heading_boys_and_girls = 2131953212;
    public static final int fc_listing_heading_brand_info = 2131953213;
    public static final int fc_listing_heading_girls = 2131953214;
    public static final int fc_listing_heading_kids = 2131953215;
    public static final int fc_listing_heading_last_day = 2131953216;
    public static final int fc_listing_heading_m = 2131953217;
    public static final int fc_listing_heading_new_today = 2131953218;
    public static final int fc_listing_heading_premium_baby_and_kids_products = 2131953219;
    public static final int fc_listing_heading_shop_by_gender_and_age = 2131953220;
    public static final int fc_listing_heading_similar_boutiques_recommended_for_you = 2131953221;
    public static final int fc_listing_heading_skill_development = 2131953222;
    public static final int fc_listing_heading_until_stock_last = 2131953223;
    public static final int fc_listing_heading_y = 2131953224;
    public static final int fc_listing_pagetype_value_combopacklist = 2131953225;
    public static final int fc_listing_pagetype_value_searchresult = 2131953226;
    public static final int fc_location = 2131953227;
    public static final int fc_lock = 2131953228;
    public static final int fc_low_to_high = 2131953229;
    public static final int fc_loyalty_cash = 2131953230;
    public static final int fc_microphone = 2131953231;
    public static final int fc_minus = 2131953232;
    public static final int fc_navigation = 2131953233;
    /**
     * fc_new_arrival is 2131953234 and fc_notification is 2131953236, skipping 2131953235.
     */
    public static final int fc_new_arrival = 2131953234;
    public static final int fc_notification = 2131953236;
    public static final int fc_plus = 2131953237;
    public static final int fc_qsend_disable = 2131953238;
    public static final int fc_qsend_enable = 2131953239;
    public static final int fc_relevance = 2131953240;
    public static final int fc_return = 2131953241;
    public static final int fc_right_arrow = 2131953242;
    public static final int fc_search_icon = 2131953243;
    public static final int fc_share = 2131953244;
    public static final int fc_share_icon = 2131953245;
    public static final int fc_single_view = 2131953246;
    public static final int fc_small_left_arrow = 2131953247;
    public static final int fc_sort = 2131953248;
    public static final int fc_star = 2131953249;
    public static final int fc_store = 2131953250;
    public static final int fc_telephone = 2131953251;
    public static final int fc_tick = 2131953252;
    public static final int fc_timer = 2131953253;
    public static final int fc_top_rated = 2131953254;
    public static final int fc_truck = 2131953255;
    public static final int fc_up_arrow = 2131953256;
    public static final int fc_warehouse_address = 2131953257;
    public static final int fcm_fallback_notification_channel_label = 2131953258;
    /**
     * fdownlodsucc, female, fertile_future and fertile_past are blank finals at 2131953259,
     * 2131953261, 2131953262 and 2131953263, with the literal featured_post (2131953260) between
     * the first two.
     */
    public static final int fdownlodsucc;
    public static final int featured_post = 2131953260;
    public static final int female;
    public static final int fertile_future;
    public static final int fertile_past;
    public static final int fetch_notification_default_channel_id = 2131953264;
    public static final int fetch_notification_default_channel_name = 2131953265;
    public static final int fetch_notification_download_cancel = 2131953266;
    public static final int fetch_notification_download_complete = 2131953267;
    public static final int fetch_notification_download_downloading = 2131953268;
    public static final int fetch_notification_download_eta_hrs = 2131953269;
    public static final int fetch_notification_download_eta_min = 2131953270;
    public static final int fetch_notification_download_eta_sec = 2131953271;
    public static final int fetch_notification_download_failed = 2131953272;
    public static final int fetch_notification_download_pause = 2131953273;
    public static final int fetch_notification_download_paused = 2131953274;
    public static final int fetch_notification_download_resume = 2131953275;
    public static final int fetch_notification_download_retry = 2131953276;
    public static final int fetch_notification_download_starting = 2131953277;
    public static final int fetusInfotext = 2131953278;
    /**
     * fetusKickCntComplete, fetusKickCntMessage and fetus_movement_tracker take 2131953279 through
     * 2131953281. The names with a capital K come first because 'K' sorts below '_'.
     */
    public static final int fetusKickCntComplete;
    public static final int fetusKickCntMessage;
    public static final int fetus_movement_tracker;
    public static final int file_upload_limit = 2131953282;
    /**
     * file_upload_msg and filedownloadsuccessfully get 2131953283 and 2131953284. The underscored
     * name comes first because '_' sorts below 'd'.
     */
    public static final int file_upload_msg;
    public static final int filedownloadsuccessfully;
    public static final int files_message = 2131953285;
    public static final int files_message_ten = 2131953286;
    public static final int filter_by_small = 2131953287;
    public static final int filters = 2131953288;
    /**
     * first is set to 2131953300, after filters (2131953288), so the eleven numbers 2131953289 to
     * 2131953299 are skipped. The field declared next takes 2131953301, although its name would
     * sort before first, because ids follow declaration order.
     */
    public static final int first;
    public static final int eltalia;
    public static final int eltalia_response = 2131953302;
    public static final int eltalia_stores_near_you_label = 2131953303;
    /**
     * flt_gender is 2131953305, after the field at 2131953303, which skips 2131953304. The ten
     * names that follow, through for_string_caps, are blank finals at 2131953306 to 2131953315.
     */
    public static final int flt_gender = 2131953305;
    public static final int follow;
    public static final int follow_succss_topic;
    public static final int followed;
    public static final int followed_questions;
    public static final int followedby;
    public static final int follower;
    public static final int followers;
    public static final int following;
    public static final int for_string;
    public static final int for_string_caps;
    public static final int forgot_password = 2131953316;
    public static final int fpl_stats_badge_label = 2131953317;
    public static final int fpl_stats_points_label = 2131953318;
    public static final int fpl_stats_rank_label = 2131953319;
    public static final int free = 2131953320;
    public static final int freeoffer = 2131953321;
    public static final int frquently_brought_together = 2131953322;
    /**
     * gamification_child_delete_dialog and gamification_child_edit_dialog get 2131953325 and
     * 2131953326, after frquently_brought_together (2131953322) and two skipped numbers.
     */
    public static final int gamification_child_delete_dialog;
    public static final int gamification_child_edit_dialog;
    public static final int gamification_enroll_in_fpl = 2131953327;
    /**
     * gender (2131953329) and gender_ (2131953330) differ only by a trailing underscore and are
     * separate ids. The shorter name comes first because it is the prefix of the other. After
     * gender_ the ids jump to get_it_by at 2131953334.
     */
    public static final int gender = 2131953329;
    public static final int gender_ = 2131953330;
    public static final int get_it_by = 2131953334;
    public static final int get_started = 2131953335;
    public static final int gethelp_dialog_title = 2131953336;
    public static final int giftcertificate = 2131953337;
    public static final int giftfrom = 2131953338;
    public static final int giftnow = 2131953339;
    /**
     * girl is set to 2131953340, directly after giftnow (2131953339).
     */
    public static final int girl;
    public static final int girls_length_desc = 2131953341;
    public static final int girls_shoulder_desc = 2131953342;
    public static final int girls_sleeve_desc = 2131953343;
    public static final int give_suggestions = 2131953344;
    public static final int given = 2131953345;
    public static final int gmail = 2131953346;
    public static final int gmsadskey = 2131953347;
    /**
     * go_to_cart is 2131953348 and gps_permission_description is 2131953357, skipping the eight
     * numbers 2131953349 to 2131953356.
     */
    public static final int go_to_cart = 2131953348;
    public static final int gps_permission_description = 2131953357;
    public static final int grant_email_access_for_login = 2131953358;
    public static final int grant_email_access_for_registration = 2131953359;
    public static final int graph_daily_status = 2131953360;
    /**
     * group and the group_ fields that follow are interleaved with literals. group is set to
     * 2131953361, and groupChooseCategory holds 2131953362, since 'C' sorts below '_'.
     * group_createdon and group_not_avialble take 2131953363 and 2131953364.
     */
    public static final int group;
    public static final int groupChooseCategory = 2131953362;
    public static final int group_createdon;
    public static final int group_not_avialble;
    public static final int group_revamp_attachment = 2131953365;
    public static final int group_revamp_category_label;
    public static final int group_revamp_change = 2131953367;
    /**
     * The eight group_revamp_create_ blank finals, from the group mandatory-field popup category
     * to the post mandatory-field popup title, take 2131953368 through 2131953375.
     */
    public static final int group_revamp_create_group_mandatory_feild_popup_cat;
    public static final int group_revamp_create_group_mandatory_feild_popup_desc;
    public static final int group_revamp_create_group_mandatory_feild_popup_title;
    public static final int group_revamp_create_new_group_backpress_popup;
    public static final int group_revamp_create_post;
    public static final int group_revamp_create_post_mandatory_feild_popup_cat;
    public static final int group_revamp_create_post_mandatory_feild_popup_desc;
    public static final int group_revamp_create_post_mandatory_feild_popup_title;
    public static final int group_revamp_create_your_own = 2131953376;
    public static final int group_revamp_describe_post;
    public static final int group_revamp_edit_category;
    public static final int group_revamp_fail_error;
    public static final int group_revamp_find_group = 2131953380;
    public static final int group_revamp_group_desc_sub_label = 2131953381;
    public static final int group_revamp_group_dsc_hint_label = 2131953382;
    public static final int group_revamp_group_dsc_label;
    public static final int group_revamp_group_name_label;
    public static final int group_revamp_group_post_sub_label = 2131953385;
    public static final int group_revamp_limit_upload_files;
    public static final int group_revamp_name_post = 2131953387;
    public static final int group_revamp_post_select_cat;
    public static final int group_revamp_post_title;
    public static final int group_revamp_search_error;
    public static final int group_revamp_select_category_title = 2131953391;
    public static final int group_revamp_select_group_label = 2131953392;
    public static final int group_revamp_select_group_title = 2131953393;
    public static final int group_revamp_selected_category = 2131953394;
    public static final int group_revamp_selected_group = 2131953395;
    public static final int group_view_all;
    public static final int groups;
    public static final int groups_draft_empty_message = 2131953398;
    public static final int growth_tracker = 2131953399;
    public static final int guardian = 2131953401;
    /**
     * head, head_circ and head_circumference take 2131953402 through 2131953404, each one a prefix
     * of the next. header_description then holds 2131953405.
     */
    public static final int head;
    public static final int head_circ;
    public static final int head_circumference;
    public static final int header_description = 2131953405;
    public static final int height;
    public static final int height_is_above_the_who_standards;
    public static final int height_is_below_the_who_standards;
    public static final int height_is_in_the_who_standards;
    public static final int hello_blank_fragment = 2131953410;
    public static final int here = 2131953411;
    public static final int hide = 2131953412;
    public static final int hide_bottom_view_on_scroll_behavior = 2131953413;
    public static final int highest_disc = 2131953414;
    public static final int highest_disc_value = 2131953415;
    public static final int hint_child_dob = 2131953416;
    public static final int hint_child_dob_due_date = 2131953417;
    public static final int hint_child_name = 2131953418;
    public static final int hint_email_id = 2131953419;
    public static final int hint_feedback = 2131953420;
    public static final int hint_name = 2131953421;
    public static final int how_can_we_improve = 2131953422;
    public static final int how_does_it_work = 2131953423;
    /**
     * how_it_works is set to 2131953424, directly after how_does_it_work (2131953423).
     */
    public static final int how_it_works;
    public static final int how_it_works_pregnancy_inspection = 2131953425;
    public static final int how_sgvsofr_works = 2131953426;
    /**
     * how_sgvsofr_works_header is 2131953427 and icon_content_description is 2131953437, skipping
     * the nine numbers 2131953428 to 2131953436.
     */
    public static final int how_sgvsofr_works_header = 2131953427;
    public static final int icon_content_description = 2131953437;
    public static final int ideal_head_circ;
    public static final int ideal_height;
    public static final int ideal_weight;
    public static final int ifsc_code = 2131953441;
    public static final int ifsc_code_wo = 2131953442;
    public static final int image_description = 2131953443;
    public static final int imagebutton_description = 2131953444;
    public static final int import_contacts = 2131953445;
    /**
     * in is not a Java keyword, so it is a valid field name. The static block sets it to
     * 2131953446.
     */
    public static final int in;
    public static final int in_app_update_cdownloading = 2131953447;
    public static final int in_app_update_confirmation = 2131953448;
    public static final int in_app_update_install = 2131953449;
    public static final int in_app_update_just_downloaded = 2131953450;
    public static final int in_app_update_new_version_available = 2131953451;
    public static final int in_app_update_reload = 2131953452;
    public static final int in_app_update_update = 2131953453;
    public static final int in_string = 2131953455;
    /**
     * inches (2131953456) and infant_chest_desc (2131953459) skip 2131953457 and 2131953458.
     */
    public static final int inches = 2131953456;
    public static final int infant_chest_desc = 2131953459;
    public static final int infant_length_desc = 2131953460;
    public static final int infant_shoulder_desc = 2131953461;
    public static final int infant_sleeve_desc = 2131953462;
    public static final int initiate_refund = 2131953463;
    /**
     * inreplto gets 2131953464, between initiate_refund (2131953463) and intellibaby_subscriptions
     * (2131953465).
     */
    public static final int inreplto;
    public static final int intellibaby_subscriptions = 2131953465;
    public static final int intellikit_subscriptions = 2131953466;
    public static final int internet_connection_not_available = 2131953467;
    public static final int intro_listing_age = 2131953468;
    public static final int intro_listing_filters = 2131953469;
    public static final int intro_listing_gender = 2131953470;
    public static final int intro_listing_header_similar_products = 2131953471;
    public static final int intro_listing_long_press = 2131953472;
    public static final int intro_parenting_detail = 2131953473;
    /**
     * The six intro_parenting_ blank finals take 2131953474 through 2131953479, alternating detail
     * and title.
     */
    public static final int intro_parenting_knowledgebase_detail;
    public static final int intro_parenting_knowledgebase_title;
    public static final int intro_parenting_networkingforparents_detail;
    public static final int intro_parenting_networkingforparents_title;
    public static final int intro_parenting_toolsutaideforstageparenting_detail;
    public static final int intro_parenting_toolsutaideforstageparenting_title;
    public static final int inv_cre_dialog_header = 2131953481;
    public static final int inv_link_for_friends = 2131953482;
    public static final int inv_your_link = 2131953483;
    public static final int invitation_message = 2131953486;
    public static final int invite = 2131953487;
    public static final int invites_credit = 2131953488;
    public static final int invoice = 2131953489;
    public static final int ironing_instruction = 2131953490;
    /**
     * is is set to 2131953491. The literal is_applicable_for_location (2131953492) follows, then
     * three blank finals at 2131953493 to 2131953495.
     */
    public static final int is;
    public static final int is_applicable_for_location = 2131953492;
    public static final int is_higher_as_per_who_standards;
    public static final int is_in_the_who_standards;
    public static final int is_lower_as_per_who_standards;
    /**
     * item_added_cart is 2131953498, which skips 2131953496 and 2131953497 after
     * is_lower_as_per_who_standards. item_removed_cart is then set to 2131953499.
     */
    public static final int item_added_cart = 2131953498;
    public static final int item_removed_cart;
    public static final int item_view_role_description = 2131953500;
    public static final int jaw_bg;
    public static final int join_us_on_eltalia_parenting = 2131953502;
    public static final int joined;
    public static final int joingrouppop;
    public static final int joining;
    /**
     * kg gets 2131953513 from the static block, eight above joining (2131953505), so 2131953506 to
     * 2131953512 are skipped.
     */
    public static final int kg;
    public static final int kilobyte = 2131953514;
    public static final int label_disable_reminder_for_all_test = 2131953515;
    public static final int label_disable_reminder_for_test = 2131953516;
    public static final int label_disclaimer = 2131953517;
    /**
     * label_expert_panel, label_feedback and label_period_ovulation_calculator take 2131953518
     * through 2131953520.
     */
    public static final int label_expert_panel;
    public static final int label_feedback;
    public static final int label_period_ovulation_calculator;
    public static final int label_vac_add_child_img_head_growth_tracker = 2131953521;
    public static final int lable_headin_growth_tracker = 2131953522;
    public static final int lable_reactions_screen = 2131953523;
    /**
     * lable_upload_memories, lable_upload_milestone and lable_upload_your_milestone take
     * 2131953524 through 2131953526. The lable spelling sorts after label because 'l' is above 'e'
     * in the fourth position.
     */
    public static final int lable_upload_memories;
    public static final int lable_upload_milestone;
    public static final int lable_upload_your_milestone;
    public static final int last_day_error_message = 2131953527;
    public static final int last_day_error_title = 2131953528;
    public static final int last_day_today = 2131953529;
    public static final int last_updated_weight_on = 2131953530;
    public static final int latest_activity = 2131953531;
    public static final int lbl_thank_you = 2131953532;
    public static final int lbl_thanx = 2131953533;
    public static final int lbl_yes = 2131953534;
    public static final int lc_cash_unverifed = 2131953535;
    public static final int lc_cash_verifed = 2131953536;
    public static final int ldb_name = 2131953537;
    public static final int ldb_offer_details = 2131953538;
    public static final int ldb_prize = 2131953539;
    public static final int ldb_rank = 2131953540;
    public static final int ldb_score = 2131953541;
    public static final int ldb_secs = 2131953542;
    public static final int ldb_view_certificate = 2131953543;
    /**
     * leaveGroup, left and left_breast take 2131953544 through 2131953546.
     */
    public static final int leaveGroup;
    public static final int left;
    public static final int left_breast;
    public static final int length = 2131953547;
    public static final int length_for_bottom = 2131953548;
    public static final int length_for_top = 2131953549;
    /**
     * less, less1, level0, level1, level2 and like are six consecutive blank finals, at 2131953550
     * through 2131953555.
     */
    public static final int less;
    public static final int less1;
    public static final int level0;
    public static final int level1;
    public static final int level2;
    public static final int like;
    public static final int like_count = 2131953556;
    public static final int like_this_post = 2131953557;
    public static final int likes;
    public static final int line_daatset;
    public static final int link_description = 2131953560;
    /**
     * listing_page0 to listing_page7 hold 2131953561 to 2131953568. For these eight literals the
     * page number equals the id minus 2131953561, and the relation holds only within this run.
     */
    public static final int listing_page0 = 2131953561;
    public static final int listing_page1 = 2131953562;
    public static final int listing_page2 = 2131953563;
    public static final int listing_page3 = 2131953564;
    public static final int listing_page4 = 2131953565;
    public static final int listing_page5 = 2131953566;
    public static final int listing_page6 = 2131953567;
    public static final int listing_page7 = 2131953568;
    /**
     * listing_page_community and listing_page_community_discussion get 2131953569 and 2131953570.
     * The literal listing_page_community_discussion_for_testing follows at 2131953571.
     */
    public static final int listing_page_community;
    public static final int listing_page_community_discussion;
    public static final int listing_page_community_discussion_for_testing = 2131953571;
    public static final int listing_share = 2131953572;
    public static final int listing_share_title = 2131953573;
    public static final int listing_tag_best_seller = 2131953574;
    public static final int listing_tag_combo_pack = 2131953575;
    public static final int listing_tag_free_offer = 2131953576;
    public static final int listing_tag_left = 2131953577;
    public static final int listing_tag_new = 2131953578;
    public static final int listing_tag_premium = 2131953579;
    /**
     * littleMoreAboutText through littleMoreToBlock are blank finals at 2131953580 to 2131953585.
     * The literal littleMoreToBookmarkVideo (2131953586) breaks the run.
     */
    public static final int littleMoreAboutText;
    public static final int littleMoreAboutTextForAnswer;
    public static final int littleMoreAboutTextForDraft;
    public static final int littleMoreAboutTextUploadPhoto;
    public static final int littleMoreArticle;
    public static final int littleMoreToBlock;
    public static final int littleMoreToBookmarkVideo = 2131953586;
    /**
     * littleMoreToComment through littleMoreToShortlistBabyName are sixteen blank finals at
     * 2131953587 to 2131953602. littleMoreToLikeCysaVoPregnancyArtlicle (2131953599) follows
     * littleMoreToLikeVideo (2131953598), again by declaration order.
     */
    public static final int littleMoreToComment;
    public static final int littleMoreToFetusMovement;
    public static final int littleMoreToFetusSessionAction;
    public static final int littleMoreToFollow;
    public static final int littleMoreToLikeAnswer;
    public static final int littleMoreToLikeBabyName;
    public static final int littleMoreToLikeComment;
    public static final int littleMoreToLikeDietPlan;
    public static final int littleMoreToLikeMemory;
    public static final int littleMoreToLikeReply;
    public static final int littleMoreToLikeVaccinationArtlicle;
    public static final int littleMoreToLikeVideo;
    public static final int littleMoreToLikeCysaVoPregnancyArtlicle;
    public static final int littleMoreToLoginFromBabyName;
    public static final int littleMoreToReply;
    public static final int littleMoreToShortlistBabyName;
    public static final int load_more = 2131953603;
    /**
     * loading_ellipsize (2131953604), location_cperm (2131953606), location_custom_subtitle
     * (2131953607) and location_permission_req (2131953609) skip 2131953605 and 2131953608.
     */
    public static final int loading_ellipsize = 2131953604;
    public static final int location_cperm = 2131953606;
    public static final int location_custom_subtitle = 2131953607;
    public static final int location_permission_req = 2131953609;
    public static final int location_pin = 2131953610;
    /**
     * login_articles_message is set to 2131953612, after location_pin (2131953610) and the skipped
     * 2131953611.
     */
    public static final int login_articles_message;
    public static final int login_or_register = 2131953613;
    public static final int login_or_register_to_for_stepathon;
    public static final int login_or_register_to_viewpdf;
    public static final int login_positive_text = 2131953616;
    /**
     * login_register_like_polls through login_subtitle_share_quickread_flow are seven blank finals
     * at 2131953617 to 2131953623.
     */
    public static final int login_register_like_polls;
    public static final int login_register_vote_polls;
    public static final int login_subtitle;
    public static final int login_subtitle_period_and_ovulation;
    public static final int login_subtitle_period_and_ovulation_description;
    public static final int login_subtitle_share_memories_flow1;
    public static final int login_subtitle_share_quickread_flow;
    public static final int login_title = 2131953624;
    /**
     * login_to_abuse_this_comment through loginforjoingroup take 2131953625 to 2131953629.
     * loginforjoingroup comes after the login_ names because 'f' sorts above '_'.
     */
    public static final int login_to_abuse_this_comment;
    public static final int login_to_download;
    public static final int login_to_share;
    public static final int login_to_view_breastfeeding_activity;
    public static final int loginforjoingroup;
    public static final int logout = 2131953630;
    public static final int loyalty_cash_des = 2131953631;
    public static final int loyaltycash_delivery = 2131953632;
    /**
     * The sixteen m3_ literals run from 2131953633 to 2131953648.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131953633;
    public static final int m3_ref_typeface_brand_medium = 2131953634;
    public static final int m3_ref_typeface_brand_regular = 2131953635;
    public static final int m3_ref_typeface_plain_medium = 2131953636;
    public static final int m3_ref_typeface_plain_regular = 2131953637;
    public static final int m3_sys_motion_easing_emphasized = 2131953638;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131953639;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131953640;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131953641;
    public static final int m3_sys_motion_easing_legacy = 2131953642;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131953643;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131953644;
    public static final int m3_sys_motion_easing_linear = 2131953645;
    public static final int m3_sys_motion_easing_standard = 2131953646;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131953647;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131953648;
    /**
     * magazine is set to 2131953706. The last field before it,
     * m3_sys_motion_easing_standard_decelerate, is 2131953648, so the 57 numbers 2131953649 to
     * 2131953705 are skipped.
     */
    public static final int magazine;
    public static final int magazine_ad_unit;
    public static final int maintanDigitalRecord = 2131953708;
    public static final int male;
    public static final int manage_returns_top_msg_text = 2131953711;
    public static final int mandatory_update_required = 2131953712;
    /**
     * markVacinationTag and mark_as_not_abuse get 2131953713 and 2131953714. The capital V sorts
     * below '_', so markVacinationTag comes first.
     */
    public static final int markVacinationTag;
    public static final int mark_as_not_abuse;
    public static final int material_clock_display_divider = 2131953715;
    public static final int material_clock_toggle_content_description = 2131953716;
    public static final int material_hour_24h_suffix = 2131953717;
    public static final int material_hour_selection = 2131953718;
    public static final int material_hour_suffix = 2131953719;
    public static final int material_minute_selection = 2131953720;
    public static final int material_minute_suffix = 2131953721;
    public static final int material_motion_easing_accelerated = 2131953722;
    public static final int material_motion_easing_decelerated = 2131953723;
    public static final int material_motion_easing_emphasized = 2131953724;
    public static final int material_motion_easing_linear = 2131953725;
    public static final int material_motion_easing_standard = 2131953726;
    public static final int material_n_care = 2131953727;
    public static final int material_slider_range_end = 2131953728;
    public static final int material_slider_range_start = 2131953729;
    public static final int material_slider_value = 2131953730;
    public static final int material_timepicker_am = 2131953731;
    public static final int material_timepicker_clock_mode_description = 2131953732;
    public static final int material_timepicker_hour = 2131953733;
    public static final int material_timepicker_minute = 2131953734;
    public static final int material_timepicker_pm = 2131953735;
    public static final int material_timepicker_select_time = 2131953736;
    public static final int material_timepicker_text_input_mode_description = 2131953737;
    public static final int max_qty_msg = 2131953738;
    /**
     * measurements (2131953739) and megabyte (2131953748) skip the eight numbers 2131953740 to
     * 2131953747. member then takes 2131953749 from the static block.
     */
    public static final int measurements = 2131953739;
    public static final int megabyte = 2131953748;
    public static final int member;
    public static final int memo_op_pic_tell_us = 2131953750;
    public static final int memo_op_video_tell_us;
    public static final int memory;
    public static final int memory_detail = 2131953753;
    public static final int memory_icon_text = 2131953754;
    /**
     * The ten memory_intro fields are blank finals set to 2131953755 through 2131953764,
     * alternating desc and title for intro1 to intro5.
     */
    public static final int memory_intro1_desc;
    public static final int memory_intro1_title;
    public static final int memory_intro2_desc;
    public static final int memory_intro2_title;
    public static final int memory_intro3_desc;
    public static final int memory_intro3_title;
    public static final int memory_intro4_desc;
    public static final int memory_intro4_title;
    public static final int memory_intro5_desc;
    public static final int memory_intro5_title;
    public static final int memory_share_popup_text_mod = 2131953765;
    public static final int memory_shop_product_heading = 2131953766;
    public static final int menu_description = 2131953767;
    public static final int menubar_description = 2131953768;
    public static final int menuitem_description = 2131953769;
    public static final int message = 2131953770;
    public static final int message_detected = 2131953771;
    public static final int message_not_detected = 2131953772;
    public static final int messenger_send_button_text = 2131953773;
    /**
     * microBlogExplainHint, microBlogTitleHint and microBlogWriteYourBlog are scattered blank
     * finals at 2131953774, 2131953780 and 2131953782, each surrounded by literal microBlog
     * fields.
     */
    public static final int microBlogExplainHint;
    public static final int microBlogExplainMoreSubLabel = 2131953775;
    public static final int microBlogSelectCat = 2131953776;
    public static final int microBlogSelectedCat = 2131953777;
    public static final int microBlogSltLanguageLabel = 2131953778;
    public static final int microBlogTitleDesc = 2131953779;
    public static final int microBlogTitleHint;
    public static final int microBlogTitleSubLabel = 2131953781;
    public static final int microBlogWriteYourBlog;
    public static final int microDiscussionDescLimitLabel = 2131953783;
    public static final int microDiscussionTitleLimitLabel = 2131953784;
    /**
     * milestone_date_error, milestone_login and milestones take 2131953786 through 2131953788.
     */
    public static final int milestone_date_error;
    public static final int milestone_login;
    public static final int milestones;
    public static final int minus_less = 2131953789;
    /**
     * mipermission is set to 2131953790, and the next field, mobile_no_col, is 2131953956, so the
     * 165 numbers 2131953791 to 2131953955 are skipped.
     */
    public static final int mipermission;
    public static final int mobile_no_col = 2131953956;
    public static final int mobile_number = 2131953957;
    public static final int moderator = 2131953958;
    public static final int modern_mom_parenting = 2131953959;
    /**
     * The 27 moe_ literals run from 2131953960 to 2131953986 without a break.
     */
    public static final int moe_core_rich_landing_title = 2131953960;
    public static final int moe_debugger_account_info_environment = 2131953961;
    public static final int moe_debugger_account_info_heading_text = 2131953962;
    public static final int moe_debugger_account_info_workspace_id = 2131953963;
    public static final int moe_debugger_activity_label = 2131953964;
    public static final int moe_debugger_device_info_device_id = 2131953965;
    public static final int moe_debugger_device_info_heading_text = 2131953966;
    public static final int moe_debugger_disable_log_update_message = 2131953967;
    public static final int moe_debugger_enable_log_update_message = 2131953968;
    public static final int moe_debugger_info = 2131953969;
    public static final int moe_debugger_info_end_time = 2131953970;
    public static final int moe_debugger_info_extend_button_text = 2131953971;
    public static final int moe_debugger_info_heading_text = 2131953972;
    public static final int moe_debugger_info_log_level = 2131953973;
    public static final int moe_debugger_info_start_button_text = 2131953974;
    public static final int moe_debugger_info_start_time = 2131953975;
    public static final int moe_debugger_info_stop_button_text = 2131953976;
    public static final int moe_debugger_na_text = 2131953977;
    public static final int moe_debugger_share_error_text = 2131953978;
    public static final int moe_debugger_share_subject = 2131953979;
    public static final int moe_debugger_share_text = 2131953980;
    public static final int moe_debugger_timing_update_message = 2131953981;
    public static final int moe_debugger_user_info_heading_text = 2131953982;
    public static final int moe_debugger_user_info_unique_id = 2131953983;
    public static final int moe_debugger_wrong_environment = 2131953984;
    public static final int moe_debugger_wrong_workspace_id_message = 2131953985;
    public static final int moe_rich_push_dismiss_button = 2131953986;
    public static final int mom = 2131953987;
    public static final int months = 2131953988;
    /**
     * more, more1 and more_options are blank finals at 2131953989 through 2131953991. more1 comes
     * before more_options because '1' sorts below '_'.
     */
    public static final int more;
    public static final int more1;
    public static final int more_options;
    public static final int more_options_from = 2131953992;
    public static final int more_options_in = 2131953993;
    public static final int more_than = 2131953994;
    public static final int most_fertile_future;
    public static final int most_fertile_past;
    public static final int most_helpful = 2131953997;
    public static final int mosthelpful = 2131953998;
    public static final int msg_view_near_by_loc = 2131953999;
    /**
     * The mtrl_ literals run from 2131954000 here to 2131954061 at mtrl_timepicker_confirm: 62
     * fields with no gap. From mtrl_switch_thumb_group_name on, they are written without spaces
     * around '=', which makes no difference to the values.
     */
    public static final int mtrl_badge_numberless_content_description = 2131954000;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131954001;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131954002;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131954003;
    public static final int mtrl_checkbox_button_icon_path_name = 2131954004;
    public static final int mtrl_checkbox_button_path_checked = 2131954005;
    public static final int mtrl_checkbox_button_path_group_name = 2131954006;
    public static final int mtrl_checkbox_button_path_name = 2131954007;
    public static final int mtrl_checkbox_button_path_unchecked = 2131954008;
    public static final int mtrl_checkbox_state_description_checked = 2131954009;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131954010;
    public static final int mtrl_checkbox_state_description_unchecked = 2131954011;
    public static final int mtrl_chip_close_icon_content_description = 2131954012;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131954013;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131954014;
    public static final int mtrl_picker_a11y_next_month = 2131954015;
    public static final int mtrl_picker_a11y_prev_month = 2131954016;
    public static final int mtrl_picker_announce_current_range_selection = 2131954017;
    public static final int mtrl_picker_announce_current_selection = 2131954018;
    public static final int mtrl_picker_announce_current_selection_none = 2131954019;
    public static final int mtrl_picker_cancel = 2131954020;
    public static final int mtrl_picker_confirm = 2131954021;
    public static final int mtrl_picker_date_header_selected = 2131954022;
    public static final int mtrl_picker_date_header_title = 2131954023;
    public static final int mtrl_picker_date_header_unselected = 2131954024;
    public static final int mtrl_picker_day_of_week_column_header = 2131954025;
    public static final int mtrl_picker_end_date_description = 2131954026;
    public static final int mtrl_picker_invalid_format = 2131954027;
    public static final int mtrl_picker_invalid_format_example = 2131954028;
    public static final int mtrl_picker_invalid_format_use = 2131954029;
    public static final int mtrl_picker_invalid_range = 2131954030;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131954031;
    public static final int mtrl_picker_navigate_to_year_description = 2131954032;
    public static final int mtrl_picker_out_of_range = 2131954033;
    public static final int mtrl_picker_range_header_only_end_selected = 2131954034;
    public static final int mtrl_picker_range_header_only_start_selected = 2131954035;
    public static final int mtrl_picker_range_header_selected = 2131954036;
    public static final int mtrl_picker_range_header_title = 2131954037;
    public static final int mtrl_picker_range_header_unselected = 2131954038;
    public static final int mtrl_picker_save = 2131954039;
    public static final int mtrl_picker_start_date_description = 2131954040;
    public static final int mtrl_picker_text_input_date_hint = 2131954041;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131954042;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131954043;
    public static final int mtrl_picker_text_input_day_abbr = 2131954044;
    public static final int mtrl_picker_text_input_month_abbr = 2131954045;
    public static final int mtrl_picker_text_input_year_abbr = 2131954046;
    public static final int mtrl_picker_today_description = 2131954047;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131954048;
    public static final int mtrl_picker_toggle_to_day_selection = 2131954049;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131954050;
    public static final int mtrl_picker_toggle_to_year_selection = 2131954051;
    public static final int mtrl_switch_thumb_group_name=2131954052;
    public static final int mtrl_switch_thumb_path_checked=2131954053;
    public static final int mtrl_switch_thumb_path_morphing=2131954054;
    public static final int mtrl_switch_thumb_path_name=2131954055;
    public static final int mtrl_switch_thumb_path_pressed=2131954056;
    public static final int mtrl_switch_thumb_path_unchecked=2131954057;
    public static final int mtrl_switch_track_decoration_path=2131954058;
    public static final int mtrl_switch_track_path=2131954059;
    public static final int mtrl_timepicker_cancel=2131954060;
    public static final int mtrl_timepicker_confirm=2131954061;
    /**
     * my is set to 2131954062, after mtrl_timepicker_confirm (2131954061) and before my_acc
     * (2131954063).
     */
    public static final int my;
    public static final int my_acc=2131954063;
    public static final int my_account_heading=2131954064;
    /**
     * my_answer, my_blogs and my_bookmark take 2131954065 through 2131954067.
     */
    public static final int my_answer;
    public static final int my_blogs;
    public static final int my_bookmark;
    public static final int my_bumpie=2131954068;
    public static final int my_chd_dtls=2131954069;
    public static final int my_consultants_names=2131954070;
    public static final int my_consultation;
    public static final int my_drafts;
    public static final int my_earning=2131954073;
    public static final int my_favorite_names=2131954074;
    public static final int my_groups;
    public static final int my_memories=2131954076;
    /**
     * my_memory_all_empty and its two selected_empty parts take 2131954077 through 2131954079. The
     * my_milestone_ set below repeats the pattern at 2131954081 to 2131954083.
     */
    public static final int my_memory_all_empty;
    public static final int my_memory_selected_empty_part1;
    public static final int my_memory_selected_empty_part2;
    public static final int my_milestone=2131954080;
    public static final int my_milestone_all_empty;
    public static final int my_milestone_selected_empty_part1;
    public static final int my_milestone_selected_empty_part2;
    public static final int my_posts=2131954084;
    public static final int my_profile;
    public static final int my_question=2131954086;
    public static final int my_review=2131954087;
    public static final int my_review_tab1=2131954088;
    public static final int my_review_tab2=2131954089;
    public static final int my_review_web=2131954090;
    public static final int my_rewards_and_coupon;
    public static final int my_shortlist=2131954092;
    public static final int name=2131954093;
    public static final int name_value=2131954094;
    public static final int nameofyourgroup=2131954095;
    /**
     * native_artical_id and native_rotating_id are blank finals at 2131954096 and 2131954101, each
     * with literal neighbours on both sides.
     */
    public static final int native_artical_id;
    public static final int native_body=2131954097;
    public static final int native_headline=2131954098;
    public static final int native_media_view=2131954099;
    public static final int native_please_do_not=2131954100;
    public static final int native_rotating_id;
    public static final int native_template_id=2131954102;
    /**
     * native_template_id_for_pdp_offer (2131954103) and never_miss_an_update (2131954105) skip
     * 2131954104.
     */
    public static final int native_template_id_for_pdp_offer=2131954103;
    public static final int never_miss_an_update=2131954105;
    public static final int new_arrivals=2131954106;
    public static final int new_arrivals_value=2131954107;
    public static final int new_paranting_style=2131954108;
    public static final int new_password_and_retype_new_password_do_not_match=2131954109;
    public static final int new_paswrd_different_from_current=2131954110;
    public static final int newest=2131954111;
    public static final int next=2131954112;
    public static final int next_day_delivery=2131954113;
    public static final int next_dy_deli=2131954114;
    public static final int next_usage_date=2131954115;
    /**
     * no is set to 2131954116. noPageTypeAlertMessage holds 2131954117 and noPastContestMsg is set
     * to 2131954118; both come before no_breastfeeding_activity because 'P' sorts below '_'.
     */
    public static final int no;
    public static final int noPageTypeAlertMessage=2131954117;
    public static final int noPastContestMsg;
    public static final int no_breastfeeding_activity;
    public static final int no_cap;
    public static final int no_childs_present=2131954121;
    public static final int no_connection;
    public static final int no_connection_error;
    public static final int no_connection_title=2131954124;
    public static final int no_connection_try_again=2131954125;
    public static final int no_data_found=2131954126;
    public static final int no_events_for_applied_flt_error_message=2131954127;
    public static final int no_events_for_applied_flt_error_title=2131954128;
    public static final int no_existing_return_entries=2131954129;
    public static final int no_filters_available=2131954130;
    /**
     * no_internet_connection is set to 2131954131, between no_filters_available (2131954130) and
     * no_items (2131954132).
     */
    public static final int no_internet_connection;
    public static final int no_items=2131954132;
    public static final int no_items_notify_me=2131954133;
    public static final int no_items_recently_viewed=2131954134;
    public static final int no_items_short_list=2131954135;
    public static final int no_memory_found=2131954136;
    public static final int no_of_contacts=2131954137;
    public static final int no_offers_avail=2131954138;
    public static final int no_permissions_granted=2131954139;
    public static final int no_quiz_earning_found_message=2131954140;
    public static final int no_quiz_earning_found_title=2131954141;
    public static final int no_reaction_found=2131954142;
    public static final int no_reaction_used=2131954143;
    public static final int no_result_found;
    /**
     * no_thanks (2131954145), nofollower (set to 2131954147), noparticipants (2131954149) and
     * noreturns_delivery (2131954150) skip 2131954146 and 2131954148.
     */
    public static final int no_thanks=2131954145;
    public static final int nofollower;
    public static final int noparticipants;
    public static final int noreturns_delivery=2131954150;
    public static final int not_purchased_not_rated=2131954151;
    /**
     * not_purchased_sub_msg (2131954152), note (2131954154) and notifications (2131954156) skip
     * 2131954153 and 2131954155.
     */
    public static final int not_purchased_sub_msg=2131954152;
    public static final int note=2131954154;
    public static final int notifications=2131954156;
    public static final int notifications_permission_confirm=2131954157;
    public static final int notifications_permission_decline=2131954158;
    public static final int notifications_permission_title=2131954159;
    public static final int notify_me=2131954160;
    public static final int notify_submit=2131954161;
    public static final int number_correct=2131954162;
    public static final int number_incorrect=2131954163;
    public static final int nw_pwd=2131954164;
    public static final int off_text=2131954165;
    public static final int offer_code=2131954166;
    public static final int offer_name=2131954168;
    public static final int offers_delivery=2131954169;
    public static final int offline_dialog_image_description=2131954170;
    public static final int offline_dialog_text=2131954171;
    public static final int offline_notification_title=2131954172;
    public static final int offline_notification_title_with_advertiser=2131954173;
    public static final int offline_opt_in_confirm=2131954174;
    public static final int offline_opt_in_decline=2131954175;
    public static final int offline_opt_in_message=2131954176;
    public static final int offline_opt_in_title=2131954177;
    /**
     * oh_wait and ok are set to 2131954178 and 2131954179. okay then holds 2131954180 and oldest
     * 2131954181.
     */
    public static final int oh_wait;
    public static final int ok;
    public static final int okay=2131954180;
    public static final int oldest=2131954181;
    public static final int open_disc_invalid_file_type=2131954183;
    public static final int openvidu_secret=2131954184;
    public static final int openvidu_url=2131954185;
    public static final int optional=2131954187;
    public static final int options_clear=2131954188;
    public static final int order_date=2131954189;
    public static final int order_id=2131954190;
    public static final int order_no=2131954191;
    public static final int orderdate=2131954192;
    public static final int ordered_qty=2131954193;
    public static final int ordernumber=2131954194;
    public static final int orderstatus=2131954195;
    public static final int other=2131954196;
    /**
     * other_partipants_position is set to 2131954197, between other (2131954196) and
     * otp_could_not_detcted (2131954198).
     */
    public static final int other_partipants_position;
    public static final int otp_could_not_detcted=2131954198;
    /**
     * otp_detected is 2131954199 and out_of_stock is 2131954202, skipping 2131954200 and
     * 2131954201.
     */
    public static final int otp_detected=2131954199;
    public static final int out_of_stock=2131954202;
    public static final int out_of_stock_Btn_text=2131954203;
    public static final int outline_teeth_1=2131954204;
    public static final int outline_teeth_2=2131954205;
    public static final int outline_teeth_3=2131954206;
    public static final int outline_teeth_4=2131954207;
    public static final int outline_teeth_5=2131954208;
    public static final int overlay_permissions_dialog_des=2131954209;
    /**
     * ovulation_future and ovulation_past take 2131954210 and 2131954211.
     */
    public static final int ovulation_future;
    public static final int ovulation_past;
    public static final int pack=2131954212;
    public static final int pack_of=2131954213;
    public static final int pack_of_space=2131954214;
    public static final int pack_size=2131954215;
    public static final int parenting_logo=2131954216;
    public static final int parenting_logo_fpl=2131954217;
    public static final int parenting_menu=2131954218;
    public static final int parenting_noti=2131954219;
    public static final int parenting_profile=2131954220;
    public static final int parenting_search=2131954221;
    public static final int participant_name=2131954222;
    /**
     * participants, participate_now, participation_block_user and participents take 2131954223
     * through 2131954226. participents sorts last because it continues with 'e', which is above
     * 'a'.
     */
    public static final int participants;
    public static final int participate_now;
    public static final int participation_block_user;
    public static final int participents;
    public static final int password_text=2131954227;
    public static final int password_toggle_content_description=2131954228;
    /**
     * past_measurements is 2131954229 and path_password_eye is 2131954231. After
     * path_password_strike_through (2131954234), the next field, pdfdownloadsucc, is set to
     * 2131954236, skipping 2131954235.
     */
    public static final int past_measurements=2131954229;
    public static final int path_password_eye=2131954231;
    public static final int path_password_eye_mask_strike_through=2131954232;
    public static final int path_password_eye_mask_visible=2131954233;
    public static final int path_password_strike_through=2131954234;
    public static final int pdfdownloadsucc;
    public static final int pdp_baby_gear_cat_id=2131954237;
    public static final int pdp_bath_n_skin_care_cat_id=2131954238;
    public static final int pdp_cloths_cat_id=2131954239;
    public static final int pdp_combo_cat_id=2131954240;
    public static final int pdp_combo_product_id_end=2131954241;
    public static final int pdp_coupon_offer_apps=2131954242;
    public static final int pdp_delivery_additional_shipping_charges=2131954243;
    public static final int pdp_delivery_cash_on_delivery_avail_message=2131954244;
    public static final int pdp_delivery_cash_on_delivery_message=2131954245;
    public static final int pdp_delivery_loyalty_cash_info=2131954246;
    public static final int pdp_delivery_notify_confirm=2131954247;
    public static final int pdp_delivery_product_not_available_on_pincode=2131954248;
    public static final int pdp_diaper_cat_id=2131954249;
    public static final int pdp_diapering_cat_id=2131954250;
    public static final int pdp_dis_continue_message=2131954251;
    public static final int pdp_feeding_nursery_cat_id=2131954252;
    public static final int pdp_free_prod_sub_cat_id=2131954253;
    public static final int pdp_including_gst=2131954254;
    public static final int pdp_moms_mat_cat_id=2131954255;
    public static final int pdp_product_video=2131954256;
    public static final int pdp_size_new_born=2131954257;
    public static final int pdp_size_preemie=2131954258;
    public static final int pdp_size_tiny_preemie=2131954259;
    public static final int pdp_stroller_sub_cat_id=2131954260;
    public static final int pdp_toys_n_gaming_cat_id=2131954261;
    public static final int pdp_upload_memory=2131954262;
    public static final int pdp_utm_content=2131954263;
    public static final int pdpsrmessage=2131954265;
    public static final int per_breast_pad=2131954266;
    public static final int per_diaper=2131954267;
    public static final int per_wipe=2131954268;
    public static final int period=2131954269;
    public static final int period_and_ovulation_description=2131954270;
    public static final int period_ovulation_average_length_of_cycle=2131954271;
    public static final int period_ovulation_first_day_of_your_last_period=2131954272;
    public static final int period_ovulation_how_many_days_did_it_last=2131954273;
    /**
     * permission_description_camera, permission_googlefit_syc_title and permission_msg_for_fit are
     * blank finals at 2131954274, 2131954277 and 2131954279, each with literals beside it.
     */
    public static final int permission_description_camera;
    public static final int permission_description_file=2131954275;
    public static final int permission_description_video=2131954276;
    public static final int permission_googlefit_syc_title;
    public static final int permission_msg=2131954278;
    public static final int permission_msg_for_fit;
    public static final int permission_read_phone_state=2131954280;
    public static final int permission_storage=2131954281;
    public static final int permission_title=2131954282;
    public static final int permissions_dialog_title=2131954283;
    public static final int personalize=2131954284;
    public static final int pincode_check_message=2131954285;
    public static final int pincode_error=2131954286;
    public static final int pincode_eltalia_happiness=2131954287;
    public static final int pincode_thanks_for_sharing=2131954288;
    public static final int pincode_thanks_for_sharing_subtext=2131954289;
    /**
     * pink_teeth_1 is a blank final set to 2131954291, after the skipped 2131954290, while
     * pink_teeth_2 to pink_teeth_5 are literals 2131954292 to 2131954295. A switch over these five
     * ids can name the last four as case labels but not pink_teeth_1.
     */
    public static final int pink_teeth_1;
    public static final int pink_teeth_2=2131954292;
    public static final int pink_teeth_3=2131954293;
    public static final int pink_teeth_4=2131954294;
    public static final int pink_teeth_5=2131954295;
    public static final int play_quiz_again=2131954296;
    /**
     * please_check_internet_connection and please_check_video_url are set to 2131954298 and
     * 2131954299, after play_quiz_again (2131954296) and the skipped 2131954297.
     */
    public static final int please_check_internet_connection;
    public static final int please_check_video_url;
    public static final int please_enable_location_access=2131954300;
    public static final int please_enable_location_access1=2131954301;
    public static final int please_enter_correct_pincode=2131954302;
    public static final int please_enter_message=2131954303;
    public static final int please_enter_pincode=2131954304;
    /**
     * please_enter_valid_mob_no (2131954305) and please_search_a_valid_term (2131954308) skip
     * 2131954306 and 2131954307.
     */
    public static final int please_enter_valid_mob_no=2131954305;
    public static final int please_search_a_valid_term=2131954308;
    /**
     * please_select_a_child, please_try_again and please_try_again_for_toast take 2131954309
     * through 2131954311.
     */
    public static final int please_select_a_child;
    public static final int please_try_again;
    public static final int please_try_again_for_toast;
    public static final int please_upload_images=2131954312;
    public static final int please_wait=2131954313;
    public static final int plus_icon=2131954314;
    public static final int plus_more=2131954315;
    public static final int pm;
    public static final int policies=2131954317;
    public static final int policy=2131954318;
    public static final int poll_details;
    public static final int poll_result=2131954320;
    public static final int polls=2131954321;
    public static final int pop_up_good=2131954322;
    public static final int pop_up_must_buy=2131954323;
    public static final int pop_up_very_good=2131954324;
    /**
     * post_as_abuse_under_review, posts and posts_a_day take 2131954325 through 2131954327.
     */
    public static final int post_as_abuse_under_review;
    public static final int posts;
    public static final int posts_a_day;
    public static final int preferred_options=2131954329;
    public static final int pregnancy_inspection_dialog_text;
    public static final int prev_assembly_ammount=2131954331;
    public static final int prev_month_line1=2131954332;
    public static final int prev_month_line2=2131954333;
    public static final int previous=2131954334;
    public static final int price=2131954335;
    public static final int price_dose=2131954336;
    public static final int price_high_low=2131954337;
    public static final int price_low_high=2131954338;
    public static final int price_value=2131954339;
    public static final int prizeListTxt;
    public static final int problem_in_fetching_current_location=2131954341;
    /**
     * processing is 2131954342 and productExpiryText is 2131954345, skipping 2131954343 and
     * 2131954344.
     */
    public static final int processing=2131954342;
    public static final int productExpiryText=2131954345;
    public static final int product_added_toCart=2131954346;
    public static final int product_in_this_combo=2131954347;
    public static final int product_info=2131954348;
    public static final int product_material=2131954349;
    public static final int product_name=2131954350;
    /**
     * profile_image_tag is set to 2131954351 and provide_correct_mob_no to 2131954354. The literal
     * progressbar_description (2131954352) sits between them, and 2131954353 is skipped.
     */
    public static final int profile_image_tag;
    public static final int progressbar_description=2131954352;
    public static final int provide_correct_mob_no;
    public static final int publish=2131954355;
    public static final int purchase_date=2131954356;
    public static final int qa_answered=2131954357;
    /**
     * qa_question is set to 2131954358, between the literals qa_answered (2131954357) and
     * qa_questions (2131954359).
     */
    public static final int qa_question;
    public static final int qa_questions=2131954359;
    public static final int qna_back_btn=2131954360;
    public static final int quality=2131954361;
    public static final int quantities_available=2131954362;
    public static final int que_detail_page_ad_unit;
    public static final int quespostsucc;
    public static final int question=2131954365;
    public static final int question_for=2131954366;
    public static final int question_is_abused=2131954367;
    public static final int question_is_abused_desc=2131954368;
    public static final int questions_parenting_thankyou_page;
    public static final int quick_reorder_mepty_message=2131954370;
    /**
     * quickbitest through quiz_alarm_gif are four blank finals at 2131954371 through 2131954374.
     * The quiz_ fields after them alternate between literals and static assignments with no gap,
     * up to qwikTitle at 2131954401.
     */
    public static final int quickbitest;
    public static final int quiz;
    public static final int quiz_active;
    public static final int quiz_alarm_gif;
    public static final int quiz_back_press_alert_message=2131954375;
    public static final int quiz_certificate;
    public static final int quiz_club_cash;
    public static final int quiz_details_label1=2131954378;
    public static final int quiz_details_label_active;
    public static final int quiz_details_label_upcoming;
    public static final int quiz_expired;
    public static final int quiz_first_cry_com;
    public static final int quiz_eltalia_parenting;
    public static final int quiz_leaderboard=2131954384;
    public static final int quiz_listing_page_ad_unit;
    public static final int quiz_manage_reminder;
    public static final int quiz_my_earnings;
    public static final int quiz_no_participants=2131954388;
    public static final int quiz_participants;
    public static final int quiz_popup_cancel=2131954390;
    public static final int quiz_popup_ok=2131954391;
    public static final int quiz_result=2131954392;
    public static final int quiz_result_leaderboard=2131954393;
    public static final int quiz_set_google_calendar_reminder=2131954394;
    public static final int quiz_terms_conditions;
    public static final int quiz_total_earning_label=2131954396;
    public static final int quiz_upcoming;
    public static final int quiz_winner_announcement_msg=2131954398;
    public static final int quiz_winner_club_cash;
    public static final int quiz_your_result_page;
    public static final int qwikTitle;
    /**
     * radiogroup_description (2131954402) and rate_app (2131954405) skip 2131954403 and
     * 2131954404.
     */
    public static final int radiogroup_description=2131954402;
    public static final int rate_app=2131954405;
    public static final int rate_baby_gear=2131954406;
    public static final int rate_your_experience=2131954407;
    public static final int rated_empty_subtitle_msg=2131954408;
    public static final int rated_empty_title_msg=2131954409;
    public static final int rated_n_reviewed=2131954410;
    public static final int rated_this_prod=2131954411;
    public static final int ratings=2131954412;
    /**
     * reaction_comment_will_appear_shortly_msg is set to 2131954414, after ratings (2131954412)
     * and the skipped 2131954413.
     */
    public static final int reaction_comment_will_appear_shortly_msg;
    public static final int reaction_view_care=2131954415;
    public static final int reaction_view_like=2131954416;
    public static final int reaction_view_love=2131954417;
    public static final int reaction_view_nice=2131954418;
    public static final int reaction_view_wow=2131954419;
    public static final int read;
    public static final int read_more=2131954421;
    public static final int read_more_three_dot=2131954422;
    public static final int read_sgvofr=2131954423;
    public static final int read_sgvofr_header=2131954424;
    public static final int read_ur_review=2131954425;
    /**
     * readless and readmore are set to 2131954426 and 2131954427. readmore1 follows as a literal
     * at 2131954428.
     */
    public static final int readless;
    public static final int readmore;
    public static final int readmore1=2131954428;
    public static final int reason_for_return=2131954429;
    public static final int receipinetname=2131954430;
    public static final int recently_viewed=2131954431;
    public static final int recipientemailaddress=2131954432;
    public static final int recipientsmessage=2131954433;
    public static final int recommended_dfp_native_id=2131954434;
    public static final int recommended_products=2131954435;
    public static final int redirect_text=2131954436;
    public static final int refres=2131954437;
    public static final int refund_amount=2131954438;
    public static final int refund_amount_btn=2131954439;
    public static final int refund_details=2131954440;
    public static final int refund_information=2131954441;
    public static final int refund_timelines_for_all_modes_10_15_working_days=2131954442;
    public static final int refund_used=2131954443;
    public static final int register_with_google_plus=2131954444;
    public static final int relevance=2131954445;
    public static final int relevance_value=2131954446;
    public static final int remaining_value=2131954447;
    public static final int rember=2131954448;
    public static final int remember_me=2131954449;
    /**
     * remind_me is set to 2131954450. remind_set, reminder and reminder_set_successfully take
     * 2131954452 through 2131954454, around the literal remind_me_later (2131954451).
     * removePosttext is set to 2131954456, skipping 2131954455.
     */
    public static final int remind_me;
    public static final int remind_me_later=2131954451;
    public static final int remind_set;
    public static final int reminder;
    public static final int reminder_set_successfully;
    public static final int removePosttext;
    public static final int remove_all=2131954457;
    public static final int remove_photo=2131954458;
    public static final int removed_from_cart=2131954459;
    public static final int removed_from_notify_me=2131954460;
    public static final int removed_from_recently_viewed=2131954461;
    public static final int removed_from_shortlist=2131954462;
    /**
     * replies, reply, report_abuse, report_and_block and reported_for_abuse are blank finals at
     * 2131954463 through 2131954467.
     */
    public static final int replies;
    public static final int reply;
    public static final int report_abuse;
    public static final int report_and_block;
    public static final int reported_for_abuse;
    /**
     * request_refund_working_days_message (2131954468) and reset_password_text (2131954471) skip
     * 2131954469 and 2131954470.
     */
    public static final int request_refund_working_days_message=2131954468;
    public static final int reset_password_text=2131954471;
    public static final int reset_your_password=2131954472;
    public static final int restrictedComoErrorMsg=2131954473;
    public static final int restrictedqtyMsg_only=2131954474;
    public static final int restrictedqtyMsg_quantites_of_this_product_can_be_purchased=2131954475;
    public static final int restrictedqtyMsg_quantity_of_this_product_can_be_purchased=2131954476;
    public static final int retry=2131954477;
    public static final int return_policy=2131954478;
    public static final int return_reason_hint=2131954479;
    public static final int return_sub_reason_hint=2131954480;
    public static final int returnpolicy=2131954481;
    public static final int retype_new_password=2131954482;
    public static final int reverse_pickup=2131954483;
    public static final int reverse_pickup_available_msg=2131954484;
    public static final int reverse_pickup_not_available_msg=2131954485;
    public static final int review_it_now=2131954486;
    public static final int review_posted_size=2131954487;
    public static final int review_under_moderation=2131954488;
    public static final int reviews=2131954489;
    /**
     * right and right_breast take 2131954490 and 2131954491.
     */
    public static final int right;
    public static final int right_breast;
    public static final int rn_tab_description=2131954492;
    public static final int rs=2131954493;
    public static final int rs345=2131954494;
    public static final int rs_sign=2131954495;
    public static final int rs_string=2131954496;
    /**
     * s1 through s7 hold 2131954497 to 2131954503, so for this run each field's id is 2131954496
     * plus its digit.
     */
    public static final int s1=2131954497;
    public static final int s2=2131954498;
    public static final int s3=2131954499;
    public static final int s4=2131954500;
    public static final int s5=2131954501;
    public static final int s6=2131954502;
    public static final int s7=2131954503;
    public static final int safety=2131954504;
    public static final int same_and_next_day_delivery=2131954505;
    public static final int same_day_delivery=2131954506;
    public static final int same_day_email_delivery=2131954507;
    public static final int sample_ui;
    public static final int sample_ui_message;
    public static final int save=2131954510;
    public static final int saveAsDrafts=2131954511;
    /**
     * saveChanges (2131954512), save_changes (2131954513) and save_changes_msg (2131954514) are
     * three ids. The camel-case name comes first because 'C' sorts below '_'.
     * scrollbar_description then skips 2131954515.
     */
    public static final int saveChanges;
    public static final int save_changes;
    public static final int save_changes_msg;
    public static final int scrollbar_description=2131954516;
    public static final int search_for_products_brands=2131954518;
    public static final int search_menu_title=2131954519;
    public static final int search_store_text=2131954520;
    public static final int searchbar_scrolling_view_behavior=2131954521;
    public static final int searchview_clear_text_content_description=2131954522;
    public static final int searchview_navigation_content_description=2131954523;
    public static final int sec_chekout=2131954524;
    /**
     * second is set to 2131954525. seconds follows at 2131954526, and seeDetails at 2131954528,
     * skipping 2131954527.
     */
    public static final int second;
    public static final int seconds=2131954526;
    public static final int seeDetails=2131954528;
    public static final int selctPtoductForTag_memory=2131954529;
    public static final int select=2131954530;
    public static final int selectDelLocation=2131954531;
    public static final int select_a_loction_to_see_product_availability=2131954532;
    public static final int select_amount=2131954533;
    public static final int select_any_two=2131954534;
    public static final int select_child=2131954535;
    /**
     * select_city (2131954536) is followed by select_from_camera at 2131954541, skipping
     * 2131954537 to 2131954540.
     */
    public static final int select_city=2131954536;
    public static final int select_from_camera = 2131954541;
    public static final int select_from_gallery = 2131954542;
    public static final int select_from_gallery_with_Doc = 2131954543;
    public static final int select_option_pay = 2131954545;
    public static final int select_quantity_to_return = 2131954548;
    /**
     * selected_category, selected_file_size_error and selected_image_error take 2131954551,
     * 2131954552 and 2131954554 from the static block, around the literal
     * selected_file_size_error_resolution_center (2131954553).
     */
    public static final int selected_category;
    public static final int selected_file_size_error;
    public static final int selected_file_size_error_resolution_center = 2131954553;
    public static final int selected_image_error;
    public static final int self_pickup_step1 = 2131954556;
    public static final int self_pickup_step2 = 2131954557;
    public static final int self_pickup_step3 = 2131954558;
    public static final int send_invites = 2131954559;
    public static final int send_otp = 2131954560;
    public static final int session_name = 2131954561;
    public static final int setting_btn_googlefit_name = 2131954562;
    public static final int setting_btn_name = 2131954563;
    public static final int settings = 2131954564;
    public static final int share = 2131954565;
    /**
     * shareDisccussionString is set to 2131954566, between share (2131954565) and share_app
     * (2131954567), since 'D' sorts below '_'.
     */
    public static final int shareDisccussionString;
    public static final int share_app = 2131954567;
    public static final int share_link = 2131954568;
    public static final int share_loved = 2131954569;
    /**
     * share_quiz_description, share_quiz_description_leader_board and share_this_post take
     * 2131954570 through 2131954572.
     */
    public static final int share_quiz_description;
    public static final int share_quiz_description_leader_board;
    public static final int share_this_post;
    public static final int share_tool = 2131954573;
    public static final int shareable_text_memory = 2131954574;
    public static final int sharequeswithyou = 2131954575;
    public static final int shares;
    public static final int shartextcommon = 2131954577;
    /**
     * shed and sheding take 2131954578 and 2131954579.
     */
    public static final int shed;
    public static final int sheding;
    public static final int shipping_charges = 2131954580;
    public static final int shipping_company = 2131954581;
    public static final int shop_by = 2131954582;
    public static final int shop_by_cat_title = 2131954583;
    public static final int shop_now = 2131954584;
    public static final int short_seconds = 2131954585;
    public static final int shortlist = 2131954586;
    public static final int shoulder = 2131954587;
    public static final int show = 2131954588;
    public static final int show_all;
    public static final int side_sheet_accessibility_pane_title = 2131954590;
    public static final int side_sheet_behavior = 2131954591;
    /**
     * similarquestint and simiquesyoumayans take 2131954593 and 2131954594, after
     * side_sheet_behavior (2131954591) and the skipped 2131954592.
     */
    public static final int similarquestint;
    public static final int simiquesyoumayans;
    public static final int size_bottom = 2131954595;
    public static final int size_boy = 2131954596;
    public static final int size_capital = 2131954597;
    public static final int size_chart = 2131954598;
    public static final int size_chest = 2131954599;
    public static final int size_girl = 2131954600;
    public static final int size_infant = 2131954601;
    public static final int size_length = 2131954602;
    public static final int size_n_fit = 2131954603;
    public static final int size_nd_matrl_care = 2131954604;
    public static final int size_shoulder = 2131954605;
    public static final int size_sleeve = 2131954606;
    public static final int size_step1 = 2131954607;
    public static final int size_step2 = 2131954608;
    public static final int size_step3 = 2131954609;
    public static final int size_step4 = 2131954610;
    public static final int size_top = 2131954611;
    public static final int size_waist = 2131954612;
    public static final int skip = 2131954613;
    public static final int sleeve = 2131954614;
    /**
     * sorry_no_kds_history_available is set to 2131954616, after sleeve (2131954614) and the
     * skipped 2131954615.
     */
    public static final int sorry_no_kds_history_available;
    public static final int sorry_sub_text = 2131954617;
    public static final int sorry_text = 2131954618;
    /**
     * The three sorry_this_post_ blank finals take 2131954619 through 2131954621.
     */
    public static final int sorry_this_post_is_no_longer_available;
    public static final int sorry_this_post_is_no_longer_available_article;
    public static final int sorry_this_post_is_private;
    public static final int sorry_we_have_only = 2131954622;
    public static final int sort = 2131954623;
    public static final int space_cm = 2131954624;
    public static final int space_inch = 2131954625;
    public static final int space_kg = 2131954626;
    public static final int space_ratings = 2131954627;
    public static final int space_reviews = 2131954628;
    public static final int spb_default_speed = 2131954629;
    public static final int spinbutton_description = 2131954630;
    public static final int splash_data_error;
    public static final int splash_text = 2131954632;
    public static final int spotlight_title = 2131954633;
    public static final int star1 = 2131954634;
    public static final int star2 = 2131954635;
    public static final int star3 = 2131954636;
    public static final int star4 = 2131954637;
    public static final int star5 = 2131954638;
    public static final int star_string = 2131954639;
    /**
     * start_date_text and start_in_text are set to 2131954640 and 2131954642, around the literal
     * start_feeding (2131954641).
     */
    public static final int start_date_text;
    public static final int start_feeding = 2131954641;
    public static final int start_in_text;
    public static final int start_reviewing = 2131954643;
    public static final int start_sharing_text = 2131954644;
    public static final int start_shopping_btn = 2131954645;
    public static final int start_shopping_now = 2131954646;
    public static final int start_writing = 2131954647;
    /**
     * Some neighbouring state_ literals skip numbers: from collapsed (2131954649) to expanded
     * (2131954651), from mixed (2131954652) to off (2131954654), and from off to on (2131954656).
     */
    public static final int state_busy_description = 2131954648;
    public static final int state_collapsed_description = 2131954649;
    public static final int state_expanded_description = 2131954651;
    public static final int state_mixed_description = 2131954652;
    public static final int state_off_description = 2131954654;
    public static final int state_on_description = 2131954656;
    public static final int state_unselected_description = 2131954657;
    public static final int status_bar_notification_info_overflow = 2131954658;
    public static final int step1_info = 2131954659;
    public static final int step1of2 = 2131954660;
    public static final int step2_info = 2131954661;
    public static final int step2of2 = 2131954662;
    public static final int step3_info = 2131954663;
    public static final int step4_info = 2131954664;
    public static final int store_location_images = 2131954666;
    /**
     * str2018 (2131954667) comes before strAll, which is set to 2131954668, because digits sort
     * below capitals. The month-name literals that follow are in alphabetical order, starting with
     * April, so their ids do not follow calendar order.
     */
    public static final int str2018 = 2131954667;
    public static final int strAll;
    public static final int strApril = 2131954669;
    public static final int strAugust = 2131954670;
    public static final int strDecember = 2131954671;
    public static final int strDraveRenBannerContent = 2131954672;
    public static final int strFebruary = 2131954673;
    public static final int strHash = 2131954674;
    public static final int strJanuary = 2131954675;
    public static final int strJuly = 2131954676;
    public static final int strJune = 2131954677;
    public static final int strMarch = 2131954678;
    public static final int strMay = 2131954679;
    public static final int strNovember = 2131954680;
    public static final int strOctober = 2131954681;
    /**
     * strPleaseSelectMonth and strPleaseSelectYear take 2131954682 and 2131954683, after
     * strOctober (2131954681).
     */
    public static final int strPleaseSelectMonth;
    public static final int strPleaseSelectYear;
    public static final int strSeptember = 2131954684;
    /**
     * strValidationManditoryFeild and strViewSlideShow take 2131954685 and 2131954686, around
     * nothing but each other. strSeptember (2131954684) comes just before them.
     */
    public static final int strValidationManditoryFeild;
    public static final int strViewSlideShow;
    public static final int str_cropping_video_please_wait = 2131954687;
    public static final int str_delete_post = 2131954688;
    public static final int str_edit_privacy = 2131954689;
    public static final int str_jpg = 2131954690;
    public static final int str_osr_video_please_wait = 2131954691;
    /**
     * sub_title_profile_detail is set to 2131954692, after str_osr_video_please_wait (2131954691).
     */
    public static final int sub_title_profile_detail;
    public static final int submit = 2131954693;
    public static final int submit_button = 2131954695;
    public static final int submit_otp = 2131954696;
    public static final int submit_password = 2131954697;
    public static final int submit_time = 2131954698;
    public static final int submitting_otp_auto = 2131954700;
    public static final int subscribe = 2131954701;
    /**
     * success and its six longer variants are blank finals assigned 2131954704 through 2131954710.
     */
    public static final int success;
    public static final int success_comment_posted_successfully;
    public static final int success_delete_comment_successfully;
    public static final int success_delete_reply_successfully;
    public static final int success_reply_posted_successfully;
    public static final int success_update_comment_posted_successfully;
    public static final int success_update_reply_posted_successfully;
    public static final int suggested_articles_for_you = 2131954711;
    public static final int suggested_questions = 2131954712;
    public static final int suggested_tool_for_you = 2131954713;
    public static final int summary_description = 2131954714;
    public static final int summer_prefer = 2131954715;
    public static final int super_saver = 2131954716;
    public static final int sync_child_details = 2131954718;
    /**
     * system_date_error is set to 2131954719, between sync_child_details (2131954718) and
     * tablist_description (2131954721), which skips 2131954720.
     */
    public static final int system_date_error;
    public static final int tablist_description = 2131954721;
    /**
     * tag_draveren_upload_label, tag_friebd_upload_label and tag_milestone_upload_label take
     * 2131954722 through 2131954724.
     */
    public static final int tag_draveren_upload_label;
    public static final int tag_friebd_upload_label;
    public static final int tag_milestone_upload_label;
    public static final int tagmanager_preview_dialog_button = 2131954725;
    public static final int tagmanager_preview_dialog_message = 2131954726;
    public static final int tagmanager_preview_dialog_title = 2131954727;
    /**
     * takePhoto is set to 2131954728. tap_to_pause follows at 2131954730, skipping 2131954729.
     */
    public static final int takePhoto;
    public static final int tap_to_pause = 2131954730;
    public static final int tap_to_submit = 2131954731;
    public static final int team_eltalia = 2131954732;
    public static final int teeth;
    public static final int tell_your_experience = 2131954734;
    public static final int tentative_delivery = 2131954736;
    public static final int tentative_delivery_cart = 2131954737;
    public static final int terms = 2131954738;
    public static final int terms_conditions_bank_account = 2131954739;
    public static final int terms_n_condition = 2131954740;
    public static final int terms_of_use = 2131954741;
    public static final int text_for_warehouse_address = 2131954742;
    public static final int text_for_warehouse_address_point1 = 2131954743;
    public static final int text_for_warehouse_address_point2 = 2131954744;
    public static final int text_for_warehouse_address_point3 = 2131954745;
    public static final int text_for_warehouse_address_point4 = 2131954746;
    /**
     * text_for_warehouse_address_point5 (2131954747) and text_varients (2131954753) skip
     * 2131954748 to 2131954752.
     */
    public static final int text_for_warehouse_address_point5 = 2131954747;
    public static final int text_varients = 2131954753;
    public static final int text_voice = 2131954754;
    public static final int text_voice_unavailable = 2131954755;
    public static final int text_when_single = 2131954756;
    public static final int thank_you = 2131954757;
    public static final int thankyou_review_message = 2131954758;
    public static final int thankyou_review_title = 2131954759;
    public static final int thankyou_subtitle_msg = 2131954760;
    public static final int thankyou_subtitle_msg2 = 2131954761;
    public static final int thankyou_title_msg = 2131954762;
    /**
     * third is set to 2131954763, far from first (2131953300) and second (2131954525), because
     * each name takes its own place in the sorted list rather than sitting beside the others.
     */
    public static final int third;
    public static final int this_field_is_required = 2131954764;
    public static final int this_question_is_being_asked_for = 2131954765;
    public static final int timer_description = 2131954766;
    public static final int timevalidation;
    public static final int titleHaselFree = 2131954768;
    /**
     * title_activity_become_ablogger (2131954769) and title_activity_next_day_delivery
     * (2131954772) skip 2131954770 and 2131954771.
     */
    public static final int title_activity_become_ablogger = 2131954769;
    public static final int title_activity_next_day_delivery = 2131954772;
    public static final int title_activity_pdquestion_answer = 2131954773;
    public static final int title_activity_product_info = 2131954774;
    public static final int title_activity_product_size_chart = 2131954775;
    public static final int title_activity_product_size_material = 2131954776;
    public static final int title_activity_select_category_for_blog = 2131954777;
    public static final int title_activity_try_nbuy = 2131954778;
    public static final int title_activity_write_your_blog = 2131954779;
    public static final int title_cash_coupons = 2131954780;
    public static final int title_choose = 2131954781;
    public static final int title_gso_babyhug = 2131954782;
    public static final int title_gso_chicco = 2131954783;
    public static final int title_gso_clothing = 2131954784;
    public static final int title_gso_eltalia = 2131954785;
    public static final int title_gso_huggies = 2131954786;
    public static final int title_gso_libero = 2131954787;
    public static final int title_gso_mamypoko = 2131954788;
    public static final int title_gso_meemee = 2131954789;
    public static final int title_gso_palmers = 2131954790;
    public static final int title_gso_pampers = 2131954791;
    public static final int title_gso_softsens = 2131954792;
    public static final int title_loyalty_cash = 2131954793;
    public static final int title_premium_best_seller = 2131954794;
    public static final int title_premium_best_view_all = 2131954795;
    public static final int title_quick_reorder = 2131954796;
    public static final int title_savin_offer = 2131954797;
    public static final int titlelimitexceed;
    public static final int tnc = 2131954799;
    public static final int to_get_in_touch_with_our_customer_care_team = 2131954800;
    public static final int to_string = 2131954802;
    public static final int toast_cannot_retrieve_selected_video = 2131954803;
    /**
     * toast_please_enter_date_within_one_year, toast_please_enter_past_date and
     * tocreategroupweneedlitlemore take 2131954804 through 2131954806.
     */
    public static final int toast_please_enter_date_within_one_year;
    public static final int toast_please_enter_past_date;
    public static final int tocreategroupweneedlitlemore;
    public static final int today = 2131954807;
    public static final int today_text;
    public static final int todays_error_message = 2131954809;
    public static final int todays_error_subtitle = 2131954810;
    public static final int todays_error_title = 2131954811;
    /**
     * tofollowDiscussionweneedlitlemore through tomarrow_text are four blank finals at 2131954813
     * to 2131954816, after todays_error_title (2131954811) and the skipped 2131954812.
     */
    public static final int tofollowDiscussionweneedlitlemore;
    public static final int tojoingroupweneedlitlemore;
    public static final int tolikeDiscussionweneedlitlemore;
    public static final int tomarrow_text;
    public static final int toolbar_description = 2131954818;
    /**
     * topBarTitleForCreateYourPost is set to 2131954821. toolbar_description before it is
     * 2131954818, so 2131954819 and 2131954820 are skipped.
     */
    public static final int topBarTitleForCreateYourPost;
    public static final int top_rated = 2131954822;
    public static final int top_rated_value = 2131954823;
    public static final int topbrands_title = 2131954824;
    public static final int topostcommentorreply;
    public static final int total = 2131954826;
    public static final int total_question = 2131954827;
    public static final int total_refund_amount = 2131954828;
    /**
     * total_stories and total_story take 2131954829 and 2131954830. The plural sorts first because
     * 'i' is below 'y'.
     */
    public static final int total_stories;
    public static final int total_story;
    public static final int total_value = 2131954831;
    public static final int track_order = 2131954832;
    public static final int track_shipment_non_xpress = 2131954833;
    public static final int tracking_may_not_appear_online = 2131954834;
    public static final int transition_name_image = 2131954835;
    public static final int try_n_buy = 2131954837;
    public static final int tryingToConceive = 2131954838;
    public static final int tvErrorAmount = 2131954840;
    public static final int tvErrorGiftFrom = 2131954841;
    public static final int tvErrorRecipientEmailAddress = 2131954842;
    public static final int tvErrorRecipientMessage = 2131954843;
    public static final int tvErrorRecipientName = 2131954844;
    public static final int txtClickCnt = 2131954845;
    public static final int txtDate = 2131954846;
    /**
     * txtDeclared is set to 2131954847. The txt blank finals that follow come in pairs split by
     * literals: KickCountFinished and KickCountProgress at 2131954850 and 2131954851, Private and
     * Public at 2131954854 and 2131954855.
     */
    public static final int txtDeclared;
    public static final int txtDuration = 2131954848;
    public static final int txtKick = 2131954849;
    public static final int txtKickCountFinished;
    public static final int txtKickCountProgress;
    public static final int txtKicks = 2131954852;
    public static final int txtKidsHistory = 2131954853;
    public static final int txtPrivate;
    public static final int txtPublic;
    public static final int txtShowMoreArticles = 2131954856;
    public static final int txtStart = 2131954857;
    public static final int txtToBeDeclared;
    public static final int txtTrackBabyActivity;
    public static final int txt_added_to_cart = 2131954860;
    public static final int txt_empty_product_text = 2131954861;
    public static final int txt_empty_product_text_pincode = 2131954862;
    public static final int txt_empty_searchscreen_text = 2131954863;
    /**
     * txt_in is set to 2131954864. The other txt_ blank finals, txt_remove and
     * txt_select_milestone_date, take 2131954868 and 2131954870.
     */
    public static final int txt_in;
    public static final int txt_msg_feedback_saved = 2131954865;
    public static final int txt_qsns = 2131954866;
    public static final int txt_refresh = 2131954867;
    public static final int txt_remove;
    public static final int txt_reorder_msg = 2131954869;
    public static final int txt_select_milestone_date;
    public static final int txt_select_one_more = 2131954871;
    public static final int txt_sort_alphabetical = 2131954872;
    public static final int type = 2131954873;
    public static final int type_doc = 2131954874;
    public static final int type_docx = 2131954875;
    /**
     * type_pdf is set to 2131954876, after the literals type_doc and type_docx (2131954874 and
     * 2131954875).
     */
    public static final int type_pdf;
    public static final int u_may_also_like = 2131954877;
    /**
     * The 28 ucrop_ literals run from 2131954878 to 2131954905.
     */
    public static final int ucrop_MilestoneCelebratingSpecialMonths = 2131954878;
    public static final int ucrop_action_fetched_user_details = 2131954879;
    public static final int ucrop_action_show_gamification_pop_up = 2131954880;
    public static final int ucrop_add_Photo = 2131954881;
    public static final int ucrop_app_will_be_slow = 2131954882;
    public static final int ucrop_ask_me_again = 2131954883;
    public static final int ucrop_comm_camera = 2131954884;
    public static final int ucrop_comm_cross = 2131954885;
    public static final int ucrop_comm_milestone_add_child_to_view_mile = 2131954886;
    public static final int ucrop_comm_upload = 2131954887;
    public static final int ucrop_error_input_data_is_absent = 2131954888;
    public static final int ucrop_fc_cross = 2131954889;
    public static final int ucrop_label_days = 2131954890;
    public static final int ucrop_label_edit_memory = 2131954891;
    public static final int ucrop_label_edit_photo = 2131954892;
    public static final int ucrop_label_landscape = 2131954893;
    public static final int ucrop_label_original = 2131954894;
    public static final int ucrop_label_portarit = 2131954895;
    public static final int ucrop_label_square = 2131954896;
    public static final int ucrop_milestone = 2131954897;
    public static final int ucrop_next = 2131954898;
    public static final int ucrop_oh_wait = 2131954899;
    public static final int ucrop_permission_description_camera = 2131954900;
    public static final int ucrop_please_check_internet_connection = 2131954901;
    public static final int ucrop_ratio_horizontal = 2131954902;
    public static final int ucrop_ratio_square = 2131954903;
    public static final int ucrop_ratio_vertical = 2131954904;
    public static final int ucrop_stickers = 2131954905;
    /**
     * unblock through undermoderation_post_title are five blank finals at 2131954906 through
     * 2131954910. unverify_both follows at 2131954912, skipping 2131954911.
     */
    public static final int unblock;
    public static final int unblock_user_message;
    public static final int undermoderation;
    public static final int undermoderation_post_text;
    public static final int undermoderation_post_title;
    public static final int unverify_both = 2131954912;
    public static final int upcomming_error_message = 2131954913;
    public static final int upcomming_error_subtitle = 2131954914;
    public static final int upcomming_error_title = 2131954915;
    public static final int update = 2131954916;
    /**
     * update_head_circ through updated_weight_on are seven blank finals at 2131954917 through
     * 2131954923, between the literals update (2131954916) and upgrade (2131954924).
     */
    public static final int update_head_circ;
    public static final int update_height;
    public static final int update_weight;
    public static final int updated_head_circ_on;
    public static final int updated_height_on;
    public static final int updated_on;
    public static final int updated_weight_on;
    public static final int upgrade = 2131954924;
    public static final int upgrade_dialog_text = 2131954925;
    public static final int upgrade_dialog_title = 2131954926;
    /**
     * upload_file_error through upload_your_memory are five blank finals at 2131954928 through
     * 2131954932. uploading_image then takes 2131954935.
     */
    public static final int upload_file_error;
    public static final int upload_photo;
    public static final int upload_photo_milestone;
    public static final int upload_video;
    public static final int upload_your_memory;
    public static final int uploaded_shortly = 2131954933;
    public static final int uploading_failed = 2131954934;
    public static final int uploading_image;
    public static final int upto = 2131954936;
    /**
     * usage_details (2131954937) and use_my_current_location (2131954944) skip the six numbers
     * 2131954938 to 2131954943.
     */
    public static final int usage_details = 2131954937;
    public static final int use_my_current_location = 2131954944;
    public static final int use_now = 2131954945;
    public static final int use_pin = 2131954946;
    public static final int useasprofilepic = 2131954948;
    public static final int used_value = 2131954950;
    public static final int username = 2131954951;
    /**
     * vaccination_share_text and vacctooltipprice are set to 2131954954 and 2131954955, after
     * username (2131954951) and two skipped numbers.
     */
    public static final int vaccination_share_text;
    public static final int vacctooltipprice;
    public static final int valid_for = 2131954956;
    /**
     * valid_till and the two validation_please_complete_ fields take 2131954957 through
     * 2131954959.
     */
    public static final int valid_till;
    public static final int validation_please_complete_your_profile_to_block_an_author;
    public static final int validation_please_complete_your_profile_to_follow_an_author;
    public static final int validation_please_enter_future_date = 2131954960;
    public static final int validation_please_enter_past_date = 2131954961;
    public static final int validation_please_enter_your_comment;
    public static final int validation_please_enter_your_reply;
    public static final int validation_please_select_from_above_option = 2131954964;
    /**
     * The seven validation_ blank finals from validation_please_select_memory_for_upload to
     * validation_you_need_to_tag_atleast_one_person_to_upload_your_post take 2131954965 through
     * 2131954971.
     */
    public static final int validation_please_select_memory_for_upload;
    public static final int validation_please_select_memory_for_upload1;
    public static final int validation_please_write_some_feedback;
    public static final int validation_select_valid_time_for_reminder;
    public static final int validation_you_need_to_tag_atleast_one_child_to_upload_your_post;
    public static final int validation_you_need_to_tag_atleast_one_person_child_to_upload_your_post;
    public static final int validation_you_need_to_tag_atleast_one_person_to_upload_your_post;
    public static final int value_for_money = 2131954972;
    public static final int vat = 2131954973;
    public static final int vat_message = 2131954974;
    /**
     * verify_mobile_number (2131954975), view_all (2131954977) and view_all_small (2131954979)
     * skip 2131954976 and 2131954978.
     */
    public static final int verify_mobile_number = 2131954975;
    public static final int view_all = 2131954977;
    public static final int view_all_small = 2131954979;
    public static final int view_details = 2131954980;
    public static final int view_details_text;
    public static final int view_leaderboard = 2131954982;
    public static final int view_more = 2131954983;
    public static final int view_more_boutiques = 2131954984;
    public static final int view_notifyme = 2131954985;
    public static final int view_offers = 2131954986;
    public static final int view_shortlist = 2131954987;
    public static final int view_similar = 2131954988;
    public static final int view_svgofr = 2131954989;
    public static final int viewall_pem_title = 2131954990;
    public static final int viewmore = 2131954991;
    public static final int viewmoreproduct = 2131954992;
    /**
     * views, viewyourans and viewyourques take 2131954993 through 2131954995.
     */
    public static final int views;
    public static final int viewyourans;
    public static final int viewyourques;
    public static final int votes = 2131954996;
    public static final int waist = 2131954997;
    public static final int wait_otp = 2131954998;
    public static final int waiting_for_otp_label = 2131954999;
    public static final int want_to_open_eltalia_store = 2131955000;
    public static final int warranty_avail_delivery = 2131955001;
    public static final int warranty_available = 2131955002;
    public static final int wash_care_instuction = 2131955003;
    public static final int wash_type = 2131955004;
    public static final int watermark_label_prefix = 2131955005;
    public static final int webengage_sdk_key_live = 2131955006;
    /**
     * week_baby_size and weigth take 2131955007 and 2131955008.
     */
    public static final int week_baby_size;
    public static final int weigth;
    public static final int white_teeth_1 = 2131955009;
    public static final int white_teeth_2 = 2131955010;
    public static final int white_teeth_3 = 2131955011;
    public static final int white_teeth_4 = 2131955012;
    public static final int white_teeth_5 = 2131955013;
    public static final int who_graph = 2131955014;
    public static final int who_range = 2131955015;
    public static final int who_recommended = 2131955016;
    public static final int who_recommended1 = 2131955017;
    /**
     * with and won take 2131955018 and 2131955019, between who_recommended1 (2131955017) and the
     * literal would_you_also_like_to_rate_n_our_app (2131955020).
     */
    public static final int with;
    public static final int won;
    public static final int would_you_also_like_to_rate_n_our_app = 2131955020;
    public static final int write_a_review = 2131955021;
    public static final int write_for_us;
    public static final int write_review_earn_loyalty_cast = 2131955023;
    public static final int write_to_us = 2131955024;
    public static final int write_your_ans_here = 2131955025;
    public static final int xpressbees_delivery_services = 2131955026;
    public static final int yahoo = 2131955027;
    /**
     * yes, yes_cap, youChild and youChilds are set to 2131955028 through 2131955031. The uppercase
     * C in youChild puts it ahead of you_answered (2131955032).
     */
    public static final int yes;
    public static final int yes_cap;
    public static final int youChild;
    public static final int youChilds;
    public static final int you_answered = 2131955032;
    public static final int you_can_buy_minimum_mrp = 2131955033;
    public static final int you_could_mention = 2131955034;
    public static final int you_get_minimum_discount = 2131955035;
    public static final int you_need_to_grant_a_permission_to_use_this_functionality = 2131955036;
    public static final int you_pay = 2131955037;
    public static final int you_will_be_notified_by_an_email_sms_once_the_product_becomes_available = 2131955038;
    public static final int you_will_lose_quiz = 2131955039;
    public static final int your_entries = 2131955040;
    public static final int your_return_request_has_been_submitted_for_approval = 2131955041;
    /**
     * your_search (2131955042) and youtube_subscription_ad_unit (2131955044) skip 2131955043.
     */
    public static final int your_search = 2131955042;
    public static final int youtube_subscription_ad_unit = 2131955044;
    /**
     * z_to_a holds 2131955045, the highest id in the class and 3429 above CANCEL.
     */
    public static final int z_to_a = 2131955045;

    static{
        // Each line of this block is the single assignment that one blank final above must
        // receive. Java's definite-assignment rules make a missing or repeated line a compile
        // error, so adding or removing a blank field needs a matching change here. The lines
        // follow declaration order, which is why this first one, 2131951618, belongs to the third
        // field declared.
        Cancel_btn_googlefit_name=2131951618;
        Login=2131951630;
        Make_a_note=2131951631;
        NA=2131951635;
        Ok=2131951640;
        Register=2131951654;
        _tag=2131951674;
        // about, abuse_post_text and abuse_post_title are assigned consecutive values here. Every
        // right-hand side is a literal, so this block reads no other class and cannot trigger
        // another class's initialization partway through.
        about=2131951703;
        abuse_post_text=2131951704;
        abuse_post_title=2131951705;
        acc_error_please_enter_due_date=2131951710;
        acc_error_please_enter_valid_date=2131951711;
        acc_error_please_enter_valid_name=2131951712;
        acc_toast_kindly_select_gender=2131951713;
        acc_toast_please_select_the_expecting_parent_type=2131951714;
        action_child_details_updated=2131951722;
        action_close_gamification_pop_up=2131951723;
        action_fetched_user_details=2131951726;
        action_finish_all_community_activity=2131951727;
        action_logout=2131951728;
        action_show_gamification_pop_up=2131951729;
        action_status_change_login_logout=2131951730;
        action_upload_memory=2131951731;
        action_user_details_updated=2131951732;
        add_a_response=2131951737;
        add_an_answer=2131951738;
        add_comment=2131951740;
        add_more_photos=2131951742;
        addareply=2131951745;
        addcomment=2131951746;
        admin=2131951749;
        age=2131951750;
        age_m=2131951751;
        age_month=2131951752;
        age_months=2131951753;
        age_year=2131951755;
        age_years=2131951756;
        age_yrs=2131951757;
        alert_message_for_dissable_reminder=2131951759;
        allkey=2131951761;
        am=2131951767;
        and=2131951773;
        answerby=2131951776;
        answers=2131951777;
        answpostsucc=2131951778;
        // app_name gets its value only here, when StringIds is initialized. This block runs under
        // the class initialization lock, so a thread reading app_name from another class waits for
        // initialization to finish and then sees 2131951781.
        app_name=2131951781;
        approve=2131951789;
        approved=2131951790;
        are_you_sure_this_action_cannot_be_reversed=2131951792;
        ask_a_question=2131951794;
        ask_parenting_question=2131951796;
        baby_allator_ad_unit_id=2131951818;
        baby_allator_loged_in=2131951821;
        baby_allator_tool=2131951823;
        block_user_message=2131951846;
        blogLanguageSelectLink=2131951847;
        blog_check_privacy_policy=2131951848;
        blog_draft_empty_message=2131951849;
        blog_in_moderation=2131951850;
        blog_in_moderation_reject=2131951851;
        blog_moderation_empty_message=2131951852;
        blog_publish_empty_message=2131951853;
        blogfilesectmess=2131951854;
        bookmark_login_subtitle=2131951855;
        boy=2131951866;
        breast_feeding_title=2131951875;
        btn_continue=2131951877;
        calendar=2131951887;
        calender_permission_description=2131951888;
        // cancel is given 2131951898 here, while CANCEL carries 2131951616 as a literal in its
        // declaration. A caller reading cancel fetches the value from this class at run time; a
        // caller reading CANCEL has the number compiled into its own code.
        cancel=2131951898;
        category=2131951942;
        category_view_all=2131951943;
        certificate_download_issue=2131951944;
        chart_head=2131951950;
        chart_height=2131951951;
        chart_weight=2131951952;
        childDetailsDelete=2131951958;
        chooseFromLibrary=2131951960;
        choose_category=2131951961;
        clock_svg=2131951969;
        cm=2131951975;
        cmGrowth=2131951976;
        com_contest_dashboard=2131951987;
        com_contest_entries=2131951988;
        com_contest_leaderboard=2131951989;
        com_contest_position_in_contest=2131951990;
        com_discussion_comment_add_comment_title=2131951991;
        com_discussion_comment_add_reply_title=2131951992;
        com_discussion_comment_mark_as_abuse_under_review=2131951993;
        com_discussion_max_upload_validation_msg=2131951994;
        com_due_date_missing=2131951995;
        com_face_a_day=2131951996;
        com_face_a_day_lable_upload_draveren=2131951997;
        com_milestone_date_lable=2131952021;
        com_my_bumpie_date_lable=2131952029;
        com_my_bumpie_lable_upload_bumpie=2131952030;
        com_mybumpie=2131952031;
        comm_DraveRen=2131952045;
        comm_Feeding=2131952046;
        comm_add_new_comment_to_post=2131952047;
        comm_add_new_reply_to_comment=2131952048;
        comm_adv_with_us_title=2131952049;
        comm_baby_growth_login_msg=2131952055;
        comm_baby_growth_memory=2131952056;
        comm_baby_growth_month_old=2131952057;
        comm_baby_growth_view=2131952058;
        comm_baby_growth_views=2131952059;
        comm_baby_growth_week=2131952060;
        comm_baby_teehing_teeth_name_lable=2131952063;
        // This line and the five after it set comm_baby_allator_ fields to 2131952067 through
        // 2131952072. The value skipped before comm_baby_allator_login_msg belongs to a literal
        // field declared between them.
        comm_baby_allator_add_child_detail=2131952067;
        comm_baby_allator_add_child_detail_msg=2131952068;
        comm_baby_allator_add_teeth_msg1=2131952069;
        comm_baby_allator_add_teeth_msg2=2131952070;
        comm_baby_allator_add_teeth_shad_msg2=2131952071;
        comm_baby_allator_add_tooth_details=2131952072;
        comm_baby_allator_login_msg=2131952074;
        comm_dorraro_title=2131952079;
        comm_dorraro_title1=2131952080;
        comm_back_undo=2131952082;
        comm_bf_comment_saved=2131952084;
        comm_bf_enter_comment=2131952085;
        comm_bf_enter_vol=2131952086;
        comm_bf_hr=2131952087;
        comm_bf_last_feeding=2131952088;
        // comm_bf_like to comm_bf_zero receive sixteen consecutive values here, 2131952090 to
        // 2131952105. The step from comm_bf_last_feeding (2131952088) to comm_bf_like passes over
        // 2131952089, which a literal field holds.
        comm_bf_like=2131952090;
        comm_bf_likes=2131952091;
        comm_bf_login_text=2131952092;
        comm_bf_login_to_like=2131952093;
        comm_bf_min=2131952094;
        comm_bf_ml=2131952095;
        comm_bf_pump=2131952096;
        comm_bf_read_more_html=2131952097;
        comm_bf_roundbk=2131952098;
        comm_bf_sec=2131952099;
        comm_bf_select_breast=2131952100;
        comm_bf_start_feeding=2131952101;
        comm_bf_started_feeding=2131952102;
        comm_bf_summary=2131952103;
        comm_bf_unable_to_connect=2131952104;
        comm_bf_zero=2131952105;
        comm_blog_become_build_engagement_description=2131952109;
        comm_blog_become_build_engagement_icon=2131952110;
        comm_blog_become_build_engagement_title=2131952111;
        comm_blog_become_chance_to_work_description=2131952112;
        comm_blog_become_chance_to_work_icon=2131952113;
        comm_blog_become_chance_to_work_title=2131952114;
        comm_blog_become_creating_content_description=2131952115;
        comm_blog_become_creating_content_icon=2131952116;
        comm_blog_become_creating_content_title=2131952117;
        comm_blog_become_get_rewarded_description=2131952118;
        comm_blog_become_get_rewarded_icon=2131952119;
        comm_blog_become_get_rewarded_title=2131952120;
        comm_blog_become_useful_content_description=2131952121;
        comm_blog_become_useful_content_icon=2131952122;
        comm_blog_become_useful_content_title=2131952123;
        comm_blog_comm_folder=2131952126;
        comm_blog_comment_reported_abuse=2131952127;
        comm_blog_login_register=2131952129;
        comm_blog_myblog_logintoview=2131952130;
        comm_blog_mydiscussion_logintoview=2131952132;
        comm_blog_publish_blog=2131952134;
        comm_blog_save_draft=2131952137;
        comm_blog_status_draft=2131952138;
        comm_blog_status_publish=2131952139;
        comm_blog_write_explain_more_story=2131952140;
        comm_blog_write_insert_image_alter=2131952141;
        comm_blog_write_keyboard_settings=2131952142;
        comm_blog_write_validation=2131952143;
        comm_blog_write_validation_desc=2131952144;
        comm_blog_write_validation_desc_draft=2131952145;
        comm_blog_write_validation_image_restrict=2131952146;
        comm_blog_write_validation_pdf_restrict=2131952147;
        comm_blog_write_validation_title=2131952148;
        comm_blog_write_validation_title_draft=2131952149;
        comm_blog_write_what_title=2131952150;
        comm_bookmark_you_havent_bookmarked_videos=2131952152;
        comm_bumpie_icon=2131952153;
        comm_calender=2131952156;
        comm_contest_DFP_unit=2131952167;
        comm_contest_In_progess=2131952168;
        comm_contest_active_contest=2131952169;
        comm_contest_all_winner_text=2131952170;
        comm_contest_and_winner=2131952171;
        comm_contest_empty_contest_dashboard_msg=2131952172;
        comm_contest_leaderboard_view_leaderboard=2131952175;
        comm_contest_leaderboard_viewentries=2131952176;
        comm_contest_login_title_msg=2131952177;
        comm_contest_memory_upload_succes_msg=2131952179;
        comm_contest_no_contest_msg=2131952180;
        comm_contest_no_contest_participants=2131952181;
        comm_contest_no_contest_winner_msg=2131952182;
        comm_contest_no_winner_msg=2131952183;
        comm_contest_past_contest=2131952184;
        comm_contest_txt_closed=2131952192;
        comm_contest_upload_phot_select_contest=2131952193;
        comm_contest_view_winners=2131952195;
        comm_contest_winner_prizes=2131952199;
        comm_contest_your_memory_uplod_in_few_min_msg=2131952202;
        comm_delete_new=2131952206;
        comm_diet_plan_for_pregnant_title=2131952208;
        comm_diet_plan_for_title=2131952209;
        comm_diet_plan_hello_everyone=2131952210;
        comm_diet_plan_like=2131952211;
        comm_diet_plan_likes=2131952212;
        comm_diet_plan_login_msg=2131952213;
        comm_diet_plan_login_msg_for_pgt=2131952214;
        comm_diet_plan_no_article=2131952215;
        comm_diet_plan_title=2131952216;
        comm_diet_plan_view=2131952217;
        comm_diet_plan_views=2131952218;
        comm_discussion_ReportedAbuse=2131952220;
        comm_discussion_topicdetail=2131952221;
        comm_diss_comm_proble_in_file_upload=2131952222;
        comm_diss_login_follow_this_topic=2131952223;
        comm_diss_you_havent_follow_discuss=2131952224;
        comm_diss_you_havent_follow_diss=2131952225;
        comm_diss_you_havent_topic_on_discuss=2131952226;
        comm_dissussion_no_discuss_available=2131952227;
        comm_down_arrow=2131952230;
        comm_drafts=2131952232;
        comm_duedate_days=2131952234;
        comm_duedate_login_msg=2131952237;
        comm_earth=2131952239;
        comm_edit_filled_pencil=2131952240;
        comm_edit_pencil=2131952241;
        comm_expert_dashboard_Current_average=2131952248;
        comm_expert_dashboard_answers_par_day=2131952254;
        comm_expert_dashboard_average_questions_answers=2131952257;
        comm_expert_dashboard_daily_status=2131952260;
        comm_expert_dashboard_earning_r=2131952263;
        comm_expert_dashboard_earning_r0=2131952264;
        comm_expert_dashboard_female=2131952265;
        comm_expert_dashboard_male=2131952269;
        comm_expert_dashboard_par_day=2131952275;
        comm_expert_dashboard_txt=2131952278;
        comm_face_a_day_DFP_unit=2131952282;
        comm_face_a_day_addyourchilddetail=2131952283;
        comm_face_a_day_capture=2131952284;
        comm_face_a_day_contest_err_msg=2131952285;
        comm_face_a_day_err_slideshow=2131952286;
        comm_face_a_day_login_message=2131952287;
        comm_face_a_day_memories=2131952288;
        comm_face_a_day_no_profile_pic_to_post_msg=2131952289;
        comm_face_a_day_pauseicon=2131952290;
        comm_face_a_day_play=2131952291;
        comm_face_a_day_playicon=2131952292;
        comm_face_a_day_plz_wait_till=2131952293;
        // comm_face_a_day_plz_wait_till (2131952293) and comm_face_a_day_slideshowfor (2131952295)
        // straddle 2131952294, which a literal field holds. A new id has to be checked against
        // both the literals and this block, because the compiler does not reject two fields with
        // the same value.
        comm_face_a_day_slideshowfor=2131952295;
        comm_face_a_day_slideshowof=2131952296;
        comm_face_a_day_to_upload_memorable_pic=2131952299;
        comm_fetus=2131952301;
        comm_fetus_development_vide_share_text=2131952302;
        comm_fetus_email=2131952303;
        comm_fetus_kick_count_completed=2131952304;
        comm_fetus_kicks=2131952305;
        comm_fetus_login_article_msg=2131952306;
        comm_fetus_login_seession_msg=2131952307;
        comm_fetus_login_to_view_kick_istory=2131952309;
        comm_fetus_min_for_day=2131952310;
        comm_fetus_minute=2131952311;
        comm_fetus_movement_tracker_title=2131952312;
        comm_fetus_second=2131952313;
        comm_fetus_share_article_text=2131952314;
        comm_fetus_start=2131952315;
        comm_fetus_start_session=2131952316;
        comm_fetus_stop=2131952317;
        comm_fetus_superb=2131952318;
        comm_fetus_video=2131952319;
        comm_follow=2131952321;
        comm_follow_fill=2131952322;
        comm_groups_and_miss_on_conversation=2131952324;
        comm_groups_are_you_sure_remove_person_modertatot=2131952325;
        comm_groups_created=2131952329;
        comm_groups_deleted_success_msg=2131952330;
        comm_groups_do_you_want_to_leave_group=2131952331;
        comm_groups_give_admin_prev_delete_group=2131952332;
        comm_groups_give_admin_prev_leave_group=2131952333;
        comm_groups_in_last_one_month=2131952335;
        comm_groups_leave=2131952336;
        comm_groups_make_moderator=2131952337;
        comm_groups_new_posts_today=2131952338;
        comm_groups_no_groups_present=2131952339;
        comm_groups_onFirstcrygroup=2131952341;
        comm_groups_remove_as_moderator=2131952343;
        comm_groups_remove_post=2131952344;
        comm_groups_sharegroup=2131952345;
        comm_groups_total_members=2131952346;
        comm_groups_total_posts=2131952347;
        comm_home_page_DFP_unit=2131952348;
        comm_info=2131952353;
        comm_intro_camera=2131952355;
        comm_intro_comments=2131952356;
        comm_intro_like=2131952357;
        comm_intro_share=2131952358;
        comm_intro_shopping=2131952359;
        comm_left_feeding=2131952363;
        comm_like=2131952364;
        comm_like_fill=2131952365;
        comm_list_docs=2131952366;
        comm_login_reg_abuse_comment=2131952369;
        comm_login_reg_abuse_post=2131952370;
        comm_login_reg_bookmark_this_blog=2131952371;
        comm_login_reg_create_edit_group=2131952372;
        comm_login_reg_create_edit_group_post=2131952373;
        comm_login_reg_like_this_blog=2131952374;
        comm_login_reg_to_add_reply_comment=2131952375;
        comm_login_to_view_my_discussion=2131952376;
        comm_mark_done=2131952379;
        comm_max_one_img_available=2131952380;
        comm_max_one_img_available1=2131952381;
        comm_mem_abuse_comment_login_subtitle=2131952383;
        comm_mem_abuse_memory_login_subtitle=2131952384;
        comm_mem_abuse_reply_login_subtitle=2131952385;
        comm_mem_comment_on_memory_login_subtitle=2131952386;
        comm_mem_double_exlametory=2131952391;
        comm_mem_follow_an_author_login_subtitle=2131952393;
        comm_mem_follow_an_author_login_subtitle1=2131952394;
        comm_mem_like_on_comment_login_subtitle=2131952395;
        comm_mem_like_photo_login_subtitle=2131952396;
        comm_mem_like_reply_login_subtitle=2131952397;
        comm_mem_memories=2131952398;
        comm_mem_milestones=2131952399;
        comm_mem_my_bumpie=2131952400;
        comm_mem_my_memories=2131952401;
        comm_mem_my_milestone=2131952402;
        comm_mem_reply_on_comment_login_subtitle=2131952404;
        comm_mem_sharable_text=2131952405;
        comm_mem_sharable_text2=2131952406;
        comm_mem_sharable_text3=2131952407;
        comm_mem_sharable_text4=2131952408;
        comm_mem_sharable_text5=2131952409;
        comm_mem_sharable_text6=2131952410;
        comm_mem_sharable_text_checkout=2131952411;
        comm_mem_sharable_text_checkout_my_bumpie=2131952412;
        comm_mem_sharable_text_checkout_my_child=2131952413;
        comm_mem_sharable_text_checkout_my_daughter=2131952414;
        comm_mem_sharable_text_checkout_my_son=2131952415;
        comm_mem_sharable_text_on_parenting=2131952416;
        comm_mem_show_all_memories=2131952417;
        comm_mem_show_all_milestones=2131952418;
        comm_mem_upload_photo_login_subtitle=2131952420;
        comm_mem_view_memory_login_subtitle=2131952421;
        comm_members=2131952424;
        comm_memories_no_profile_pic_to_post_msg=2131952426;
        comm_memory=2131952427;
        comm_memory_add_comment_reply_add_a_comment=2131952428;
        comm_memory_add_comment_reply_add_a_reply=2131952429;
        comm_memory_add_comment_reply_edit_reply=2131952430;
        comm_memory_add_comment_reply_write_your_comment_here=2131952431;
        comm_memory_add_comment_reply_write_your_reply_here=2131952432;
        comm_milestone_DFP_unit=2131952434;
        comm_milestone_add_child_to_view_mile=2131952435;
        comm_milestone_flag=2131952436;
        comm_milestone_no_profile_pic_to_post_msg=2131952437;
        comm_mom_dashboard_base_pay=2131952438;
        comm_mom_dashboard_bonus_pay=2131952439;
        comm_mom_dashboard_know_more=2131952442;
        comm_mom_dashboard_month_daily_stats=2131952444;
        comm_mom_dashboard_no_eligible_month=2131952445;
        comm_mom_dashboard_params_for_cal=2131952447;
        comm_mom_dashboard_payment_cal=2131952448;
        comm_mom_dashboard_view_daily_stat=2131952451;
        comm_my_answer=2131952457;
        comm_my_bumpie=2131952459;
        comm_my_bumpie_DFP_unit=2131952460;
        comm_my_bumpie_all_empty=2131952461;
        comm_my_bumpie_disable_week_msg1=2131952462;
        comm_my_bumpie_login_msg=2131952463;
        comm_my_bumpie_no_profile_pic_to_post_msg=2131952464;
        comm_my_bumpie_post_on_memory_alert_msg=2131952465;
        comm_my_bumpie_upload_your_bumpie=2131952466;
        comm_my_followed_question=2131952468;
        comm_my_quickreads=2131952471;
        comm_mygroups_login_to_view=2131952472;
        // The twenty comm_periodovulationcalculator_ assignments that start here run from
        // 2131952480 to 2131952499 with no gap.
        comm_periodovulationcalculator_average_length_cycle=2131952480;
        comm_periodovulationcalculator_date_average_lenght_missing=2131952481;
        comm_periodovulationcalculator_days_last=2131952482;
        comm_periodovulationcalculator_details=2131952483;
        comm_periodovulationcalculator_done=2131952484;
        comm_periodovulationcalculator_expected_period=2131952485;
        comm_periodovulationcalculator_expected_period_description=2131952486;
        comm_periodovulationcalculator_fertile_days=2131952487;
        comm_periodovulationcalculator_fertile_days_description=2131952488;
        comm_periodovulationcalculator_input_missing=2131952489;
        comm_periodovulationcalculator_make_a_note=2131952490;
        comm_periodovulationcalculator_most_fertile_days=2131952491;
        comm_periodovulationcalculator_most_fertile_days_description=2131952492;
        comm_periodovulationcalculator_note_saved=2131952493;
        comm_periodovulationcalculator_ovulation=2131952494;
        comm_periodovulationcalculator_period=2131952495;
        comm_periodovulationcalculator_period_description=2131952496;
        comm_periodovulationcalculator_read_less=2131952497;
        comm_periodovulationcalculator_read_more=2131952498;
        comm_periodovulationcalculator_select_date=2131952499;
        comm_picture=2131952500;
        comm_please_checkinternet=2131952501;
        comm_please_enter_comment=2131952502;
        comm_please_wait_unitl_file_upload=2131952505;
        comm_plus=2131952506;
        comm_profile_dad=2131952510;
        comm_profile_email=2131952511;
        comm_profile_enter_future_date=2131952512;
        comm_profile_expecting=2131952513;
        comm_profile_guardian=2131952514;
        comm_profile_login_register_to_block_an_author=2131952516;
        comm_profile_login_register_to_follow_an_author=2131952517;
        comm_profile_mom=2131952518;
        comm_profile_public_profile=2131952519;
        comm_profile_select_from_above=2131952520;
        comm_profile_trying_to_conceive=2131952521;
        comm_pump_feed=2131952522;
        comm_qna_ans_post_succ=2131952524;
        comm_qna_ans_save_draft=2131952525;
        comm_qna_ansby=2131952526;
        comm_qna_answer=2131952527;
        comm_qna_complete_profile_to_follow_ques=2131952529;
        comm_qna_complete_profile_to_like_ans=2131952530;
        comm_qna_complete_profile_to_report_abuse=2131952531;
        comm_qna_do_you_ans_save_draft=2131952532;
        comm_qna_do_you_want_delete_draft=2131952533;
        comm_qna_draft_deleted_succ=2131952534;
        comm_qna_failed_to_att_ans=2131952535;
        comm_qna_failed_to_att_draft_ans=2131952536;
        comm_qna_failed_to_att_ques=2131952537;
        comm_qna_hey_checkout_this=2131952538;
        // comm_qna_login_reg_report_abuse starts at 2131952540, two above
        // comm_qna_hey_checkout_this (2131952538). The number in between belongs to a literal
        // declared between them.
        comm_qna_login_reg_report_abuse=2131952540;
        comm_qna_login_reg_share_que=2131952541;
        comm_qna_login_reg_to_post_ques=2131952542;
        comm_qna_login_to_view_mydraft=2131952543;
        comm_qna_login_to_view_myques=2131952544;
        comm_qna_login_toview_myans=2131952545;
        comm_qna_login_view_followed_ques=2131952546;
        comm_qna_loginreg_follow_ques=2131952547;
        comm_qna_loginreg_like_ans=2131952548;
        comm_qna_loginreg_post_ans=2131952549;
        comm_qna_more_ans=2131952550;
        comm_qna_my_ques=2131952551;
        comm_qna_no_answerposted_looking=2131952552;
        comm_qna_no_quest_followed=2131952553;
        comm_qna_no_questionasked=2131952554;
        comm_qna_no_saved_draft=2131952555;
        comm_qna_noanspost=2131952556;
        comm_qna_onfirstcry=2131952558;
        comm_qna_please_select_child=2131952559;
        comm_qna_please_typeyour_ans=2131952560;
        comm_qna_small_similar=2131952564;
        comm_qna_suggestedstring=2131952565;
        comm_qna_type_your_ques=2131952566;
        comm_qna_view_more_articles=2131952567;
        comm_qna_view_more_ques=2131952568;
        comm_qna_with=2131952569;
        comm_qna_wordcount=2131952570;
        comm_qna_write_your_ans_here=2131952571;
        comm_qna_writequeshere=2131952572;
        comm_question_already_ans=2131952575;
        comm_quickread_commentReportedAbuse=2131952576;
        comm_quickread_nolikeusers=2131952577;
        comm_quickread_you_havent_comment_quickread=2131952579;
        comm_quickread_you_havent_like_quick=2131952580;
        comm_radio_button_selected=2131952581;
        comm_radio_button_unselected=2131952582;
        comm_redirect_fc_youtube_channel=2131952583;
        comm_reply=2131952587;
        comm_reply_fill=2131952588;
        comm_right_feeding=2131952593;
        comm_right_tick=2131952594;
        comm_share=2131952601;
        comm_square_lock=2131952608;
        comm_terms_of_use=2131952615;
        comm_title_preg_inspe_schedule=2131952619;
        comm_title_preg_week_by_week=2131952620;
        comm_title_week_by_week_fetus_dev=2131952621;
        comm_title_week_by_week_fetus_dev_for=2131952622;
        comm_title_week_by_week_fetus_dev_share_text=2131952623;
        comm_topic_like_sub=2131952625;
        comm_up_arrow=2131952629;
        comm_upload=2131952630;
        comm_upload_photo_discard_dialog_message=2131952633;
        comm_user=2131952637;
        comm_vaccination_add_growth_details=2131952642;
        comm_vaccination_add_reminder=2131952644;
        comm_vaccination_comma_seperated_invitation=2131952653;
        comm_vaccination_done_vaccines=2131952659;
        comm_vaccination_dose_reminder_disable=2131952660;
        comm_vaccination_dose_reminder_enable=2131952661;
        comm_vaccination_email_fetus_movement_tracker=2131952662;
        comm_vaccination_email_fetus_vaccination_growth_racker=2131952663;
        comm_vaccination_email_text1=2131952665;
        comm_vaccination_email_text2=2131952666;
        comm_vaccination_email_text3=2131952667;
        comm_vaccination_email_text4=2131952668;
        comm_vaccination_email_text5=2131952669;
        comm_vaccination_err_invite_msg=2131952670;
        comm_vaccination_given_on=2131952672;
        comm_vaccination_growth_details=2131952675;
        comm_vaccination_head_circumferance_less_then_1=2131952678;
        comm_vaccination_head_circumferance_less_then_1000=2131952679;
        comm_vaccination_height_should_be_less_then_1=2131952681;
        comm_vaccination_height_should_be_less_then_1000=2131952682;
        comm_vaccination_login_msg_article_like=2131952684;
        comm_vaccination_mail_disccard_to_draft=2131952685;
        comm_vaccination_manage_reminder=2131952687;
        comm_vaccination_overdue_vaccines=2131952692;
        comm_vaccination_poststring_vaccination_tracker=2131952693;
        comm_vaccination_recieve_mail_shortly=2131952694;
        comm_vaccination_reminder_set_for=2131952695;
        comm_vaccination_s_growth_tracker=2131952696;
        comm_vaccination_show_all_vaccines=2131952701;
        comm_vaccination_status_saved_successful=2131952702;
        comm_vaccination_tag=2131952703;
        comm_vaccination_upcoming_vaccination=2131952709;
        comm_vaccination_upcoming_vaccinations=2131952710;
        comm_vaccination_upcoming_vaccines=2131952711;
        comm_vaccination_update_details=2131952713;
        comm_vaccination_vacine_reminder_disabled=2131952715;
        comm_vaccination_vacine_reminder_enabled=2131952716;
        comm_vaccination_view_growth_chart=2131952717;
        comm_vaccination_weight_should_be_less_then_1=2131952721;
        comm_vaccination_weight_should_be_less_then_100=2131952722;
        comm_vaccination_you_can_add_3_reminders=2131952723;
        comm_week_by_week_pregnancy_login_msg_article_like=2131952737;
        comm_week_by_week_pregnancy_share_text=2131952738;
        comm_week_by_week_pregnancy_share_tool_text=2131952739;
        comm_week_by_week_pregnancy_text=2131952740;
        comman_assessment_title=2131952745;
        comment=2131952746;
        commentdiscard=2131952747;
        comments=2131952748;
        common_current_month=2131952749;
        common_current_weeks=2131952750;
        common_current_year=2131952751;
        common_login_to_like_comment=2131952767;
        common_txt_nd=2131952773;
        common_txt_rd=2131952774;
        common_txt_st=2131952775;
        common_txt_th=2131952776;
        common_week=2131952778;
        common_weeks=2131952779;
        connection_error=2131952784;
        country_code_91=2131952796;
        // coupon_code, coupon_code_copied and coupon_popup_sub_text are set to 2131952799,
        // 2131952802 and 2131952810. The numbers between these values are not used by this block
        // or by any literal.
        coupon_code=2131952799;
        coupon_code_copied=2131952802;
        coupon_popup_sub_text=2131952810;
        create_discussion__validation_image_restrict=2131952826;
        create_group=2131952827;
        dataset_1=2131952838;
        dataset_2=2131952839;
        days_left=2131952846;
        delete=2131952865;
        deleteCamelcase=2131952866;
        deleteGroup=2131952867;
        delete_post_title=2131952871;
        deletpost=2131952873;
        deslimitexceed=2131952882;
        discard_changes_msg=2131952890;
        discarded_msg=2131952891;
        discussionDescLabel=2131952893;
        discussionTitleLabel=2131952894;
        doconnect=2131952899;
        document_download_successfully=2131952900;
        done=2131952902;
        download_complet=2131952905;
        downloads=2131952907;
        dsv_ex_msg_dont_set_lm=2131952911;
        dueOn=2131952913;
        due_date_avg_cycle_missing=2131952914;
        due_date_cdm_title=2131952915;
        due_date_detail_title=2131952916;
        due_date_disclaimer=2131952917;
        due_date_faqs=2131952918;
        due_date_lmp_date_cycle_missing=2131952919;
        due_date_lpm_title=2131952920;
        due_date_missing=2131952922;
        edit_comment=2131952942;
        edit_group=2131952943;
        email_id_format_not_valid=2131952945;
        end_date_text=2131952956;
        enter_email_addrs=2131952964;
        enter_mobile_no=2131952965;
        enter_paswrd=2131952971;
        enter_retype_paswrd=2131952973;
        enter_valid_email_id=2131952974;
        err_enter_date=2131952983;
        err_name_message=2131952986;
        error=2131952989;
        // error_1013 and error_1014 get 2131952994 and 2131952995 here. A switch on an error id
        // can name error_1011, a literal, as a case label, but not these two.
        error_1013=2131952994;
        error_1014=2131952995;
        error_uploading_img=2131953027;
        error_uploading_video=2131953028;
        erupt=2131953029;
        eruption=2131953030;
        exo_download_completed=2131953059;
        expectedBaby=2131953087;
        exploreTitle=2131953096;
        fc_big_right_arrow=2131953127;
        fc_dose_drop=2131953155;
        fc_dose_injection=2131953156;
        fdownlodsucc=2131953259;
        female=2131953261;
        fertile_future=2131953262;
        fertile_past=2131953263;
        fetusKickCntComplete=2131953279;
        fetusKickCntMessage=2131953280;
        fetus_movement_tracker=2131953281;
        file_upload_msg=2131953283;
        filedownloadsuccessfully=2131953284;
        // first and the field on the next line receive 2131953300 and 2131953301, in declaration
        // order rather than name order.
        first=2131953300;
        eltalia=2131953301;
        follow=2131953306;
        follow_succss_topic=2131953307;
        followed=2131953308;
        followed_questions=2131953309;
        followedby=2131953310;
        follower=2131953311;
        followers=2131953312;
        following=2131953313;
        for_string=2131953314;
        for_string_caps=2131953315;
        gamification_child_delete_dialog=2131953325;
        gamification_child_edit_dialog=2131953326;
        girl=2131953340;
        group=2131953361;
        group_createdon=2131953363;
        group_not_avialble=2131953364;
        group_revamp_category_label=2131953366;
        group_revamp_create_group_mandatory_feild_popup_cat=2131953368;
        group_revamp_create_group_mandatory_feild_popup_desc=2131953369;
        group_revamp_create_group_mandatory_feild_popup_title=2131953370;
        group_revamp_create_new_group_backpress_popup=2131953371;
        group_revamp_create_post=2131953372;
        group_revamp_create_post_mandatory_feild_popup_cat=2131953373;
        group_revamp_create_post_mandatory_feild_popup_desc=2131953374;
        group_revamp_create_post_mandatory_feild_popup_title=2131953375;
        group_revamp_describe_post=2131953377;
        group_revamp_edit_category=2131953378;
        group_revamp_fail_error=2131953379;
        group_revamp_group_dsc_label=2131953383;
        group_revamp_group_name_label=2131953384;
        group_revamp_limit_upload_files=2131953386;
        group_revamp_post_select_cat=2131953388;
        group_revamp_post_title=2131953389;
        group_revamp_search_error=2131953390;
        group_view_all=2131953396;
        groups=2131953397;
        head=2131953402;
        head_circ=2131953403;
        head_circumference=2131953404;
        height=2131953406;
        height_is_above_the_who_standards=2131953407;
        height_is_below_the_who_standards=2131953408;
        height_is_in_the_who_standards=2131953409;
        how_it_works=2131953424;
        ideal_head_circ=2131953438;
        ideal_height=2131953439;
        ideal_weight=2131953440;
        // in = 2131953446. Like is and with further down, it is an ordinary identifier, not a
        // keyword.
        in=2131953446;
        inreplto=2131953464;
        intro_parenting_knowledgebase_detail=2131953474;
        intro_parenting_knowledgebase_title=2131953475;
        intro_parenting_networkingforparents_detail=2131953476;
        intro_parenting_networkingforparents_title=2131953477;
        intro_parenting_toolsutaideforstageparenting_detail=2131953478;
        intro_parenting_toolsutaideforstageparenting_title=2131953479;
        is=2131953491;
        is_higher_as_per_who_standards=2131953493;
        is_in_the_who_standards=2131953494;
        is_lower_as_per_who_standards=2131953495;
        item_removed_cart=2131953499;
        jaw_bg=2131953501;
        joined=2131953503;
        joingrouppop=2131953504;
        joining=2131953505;
        kg=2131953513;
        label_expert_panel=2131953518;
        label_feedback=2131953519;
        label_period_ovulation_calculator=2131953520;
        lable_upload_memories=2131953524;
        lable_upload_milestone=2131953525;
        lable_upload_your_milestone=2131953526;
        leaveGroup=2131953544;
        left=2131953545;
        left_breast=2131953546;
        less=2131953550;
        less1=2131953551;
        level0=2131953552;
        level1=2131953553;
        level2=2131953554;
        like=2131953555;
        likes=2131953558;
        line_daatset=2131953559;
        listing_page_community=2131953569;
        listing_page_community_discussion=2131953570;
        littleMoreAboutText=2131953580;
        littleMoreAboutTextForAnswer=2131953581;
        littleMoreAboutTextForDraft=2131953582;
        littleMoreAboutTextUploadPhoto=2131953583;
        littleMoreArticle=2131953584;
        littleMoreToBlock=2131953585;
        littleMoreToComment=2131953587;
        littleMoreToFetusMovement=2131953588;
        littleMoreToFetusSessionAction=2131953589;
        littleMoreToFollow=2131953590;
        littleMoreToLikeAnswer=2131953591;
        littleMoreToLikeBabyName=2131953592;
        littleMoreToLikeComment=2131953593;
        littleMoreToLikeDietPlan=2131953594;
        littleMoreToLikeMemory=2131953595;
        littleMoreToLikeReply=2131953596;
        littleMoreToLikeVaccinationArtlicle=2131953597;
        littleMoreToLikeVideo=2131953598;
        littleMoreToLikeCysaVoPregnancyArtlicle=2131953599;
        littleMoreToLoginFromBabyName=2131953600;
        littleMoreToReply=2131953601;
        littleMoreToShortlistBabyName=2131953602;
        login_articles_message=2131953612;
        login_or_register_to_for_stepathon=2131953614;
        login_or_register_to_viewpdf=2131953615;
        login_register_like_polls=2131953617;
        login_register_vote_polls=2131953618;
        login_subtitle=2131953619;
        login_subtitle_period_and_ovulation=2131953620;
        login_subtitle_period_and_ovulation_description=2131953621;
        login_subtitle_share_memories_flow1=2131953622;
        login_subtitle_share_quickread_flow=2131953623;
        login_to_abuse_this_comment=2131953625;
        login_to_download=2131953626;
        login_to_share=2131953627;
        login_to_view_breastfeeding_activity=2131953628;
        loginforjoingroup=2131953629;
        // magazine and magazine_ad_unit get 2131953706 and 2131953707 here. The step from the
        // previous assignment, loginforjoingroup at 2131953629, is 77 and covers both literals and
        // skipped numbers.
        magazine=2131953706;
        magazine_ad_unit=2131953707;
        male=2131953709;
        markVacinationTag=2131953713;
        mark_as_not_abuse=2131953714;
        member=2131953749;
        memo_op_video_tell_us=2131953751;
        memory=2131953752;
        memory_intro1_desc=2131953755;
        memory_intro1_title=2131953756;
        memory_intro2_desc=2131953757;
        memory_intro2_title=2131953758;
        memory_intro3_desc=2131953759;
        memory_intro3_title=2131953760;
        memory_intro4_desc=2131953761;
        memory_intro4_title=2131953762;
        memory_intro5_desc=2131953763;
        memory_intro5_title=2131953764;
        microBlogExplainHint=2131953774;
        microBlogTitleHint=2131953780;
        microBlogWriteYourBlog=2131953782;
        milestone_date_error=2131953786;
        milestone_login=2131953787;
        milestones=2131953788;
        // mipermission = 2131953790 is followed in this block by more = 2131953989, a step of 199.
        // Between them lie 165 skipped numbers and 33 literals, from mobile_no_col (2131953956) to
        // months (2131953988).
        mipermission=2131953790;
        more=2131953989;
        more1=2131953990;
        more_options=2131953991;
        most_fertile_future=2131953995;
        most_fertile_past=2131953996;
        my=2131954062;
        my_answer=2131954065;
        my_blogs=2131954066;
        my_bookmark=2131954067;
        my_consultation=2131954071;
        my_drafts=2131954072;
        my_groups=2131954075;
        my_memory_all_empty=2131954077;
        my_memory_selected_empty_part1=2131954078;
        my_memory_selected_empty_part2=2131954079;
        my_milestone_all_empty=2131954081;
        my_milestone_selected_empty_part1=2131954082;
        my_milestone_selected_empty_part2=2131954083;
        my_profile=2131954085;
        my_rewards_and_coupon=2131954091;
        native_artical_id=2131954096;
        native_rotating_id=2131954101;
        // no is 2131954116 and no_cap is 2131954120. noPastContestMsg and
        // no_breastfeeding_activity take 2131954118 and 2131954119 between them, and the literal
        // noPageTypeAlertMessage holds 2131954117.
        no=2131954116;
        noPastContestMsg=2131954118;
        no_breastfeeding_activity=2131954119;
        no_cap=2131954120;
        no_connection=2131954122;
        no_connection_error=2131954123;
        no_internet_connection=2131954131;
        no_result_found=2131954144;
        nofollower=2131954147;
        noparticipants=2131954149;
        oh_wait=2131954178;
        // ok = 2131954179 here, while Ok got 2131951640 earlier in this block. Both are blank
        // finals, so neither can be a case label.
        ok=2131954179;
        other_partipants_position=2131954197;
        ovulation_future=2131954210;
        ovulation_past=2131954211;
        participants=2131954223;
        participate_now=2131954224;
        participation_block_user=2131954225;
        participents=2131954226;
        pdfdownloadsucc=2131954236;
        permission_description_camera=2131954274;
        permission_googlefit_syc_title=2131954277;
        permission_msg_for_fit=2131954279;
        // pink_teeth_1 is the only pink_teeth field assigned here. The other four carry literals
        // in their declarations.
        pink_teeth_1=2131954291;
        please_check_internet_connection=2131954298;
        please_check_video_url=2131954299;
        please_select_a_child=2131954309;
        please_try_again=2131954310;
        please_try_again_for_toast=2131954311;
        pm=2131954316;
        poll_details=2131954319;
        post_as_abuse_under_review=2131954325;
        posts=2131954326;
        posts_a_day=2131954327;
        pregnancy_inspection_dialog_text=2131954330;
        prizeListTxt=2131954340;
        profile_image_tag=2131954351;
        provide_correct_mob_no=2131954354;
        qa_question=2131954358;
        que_detail_page_ad_unit=2131954363;
        quespostsucc=2131954364;
        questions_parenting_thankyou_page=2131954369;
        // quickbitest through quiz_alarm_gif (2131954371 to 2131954374) are four consecutive
        // assignments. From here the quiz_ lines step by one or two, and each extra step is a
        // literal field, such as quiz_back_press_alert_message at 2131954375.
        quickbitest=2131954371;
        quiz=2131954372;
        quiz_active=2131954373;
        quiz_alarm_gif=2131954374;
        quiz_certificate=2131954376;
        quiz_club_cash=2131954377;
        quiz_details_label_active=2131954379;
        quiz_details_label_upcoming=2131954380;
        quiz_expired=2131954381;
        quiz_first_cry_com=2131954382;
        quiz_eltalia_parenting=2131954383;
        quiz_listing_page_ad_unit=2131954385;
        quiz_manage_reminder=2131954386;
        quiz_my_earnings=2131954387;
        quiz_participants=2131954389;
        quiz_terms_conditions=2131954395;
        quiz_upcoming=2131954397;
        quiz_winner_club_cash=2131954399;
        quiz_your_result_page=2131954400;
        qwikTitle=2131954401;
        reaction_comment_will_appear_shortly_msg=2131954414;
        read=2131954420;
        readless=2131954426;
        readmore=2131954427;
        remind_me=2131954450;
        remind_set=2131954452;
        reminder=2131954453;
        reminder_set_successfully=2131954454;
        removePosttext=2131954456;
        replies=2131954463;
        reply=2131954464;
        report_abuse=2131954465;
        report_and_block=2131954466;
        reported_for_abuse=2131954467;
        right=2131954490;
        right_breast=2131954491;
        sample_ui=2131954508;
        sample_ui_message=2131954509;
        saveChanges=2131954512;
        save_changes=2131954513;
        save_changes_msg=2131954514;
        second=2131954525;
        selected_category=2131954551;
        selected_file_size_error=2131954552;
        selected_image_error=2131954554;
        shareDisccussionString=2131954566;
        share_quiz_description=2131954570;
        share_quiz_description_leader_board=2131954571;
        share_this_post=2131954572;
        shares=2131954576;
        shed=2131954578;
        sheding=2131954579;
        show_all=2131954589;
        similarquestint=2131954593;
        simiquesyoumayans=2131954594;
        sorry_no_kds_history_available=2131954616;
        sorry_this_post_is_no_longer_available=2131954619;
        sorry_this_post_is_no_longer_available_article=2131954620;
        sorry_this_post_is_private=2131954621;
        splash_data_error=2131954631;
        start_date_text=2131954640;
        start_in_text=2131954642;
        strAll=2131954668;
        strPleaseSelectMonth=2131954682;
        strPleaseSelectYear=2131954683;
        strValidationManditoryFeild=2131954685;
        strViewSlideShow=2131954686;
        sub_title_profile_detail=2131954692;
        // success through success_update_reply_posted_successfully take seven consecutive values,
        // 2131954704 to 2131954710.
        success=2131954704;
        success_comment_posted_successfully=2131954705;
        success_delete_comment_successfully=2131954706;
        success_delete_reply_successfully=2131954707;
        success_reply_posted_successfully=2131954708;
        success_update_comment_posted_successfully=2131954709;
        success_update_reply_posted_successfully=2131954710;
        system_date_error=2131954719;
        tag_draveren_upload_label=2131954722;
        tag_friebd_upload_label=2131954723;
        tag_milestone_upload_label=2131954724;
        takePhoto=2131954728;
        teeth=2131954733;
        // third = 2131954763. With first (2131953300) and second (2131954525) also set in this
        // block, the three ordinals are 1225 and 238 apart, so no arithmetic on one gives another.
        third=2131954763;
        timevalidation=2131954767;
        titlelimitexceed=2131954798;
        toast_please_enter_date_within_one_year=2131954804;
        toast_please_enter_past_date=2131954805;
        tocreategroupweneedlitlemore=2131954806;
        today_text=2131954808;
        tofollowDiscussionweneedlitlemore=2131954813;
        tojoingroupweneedlitlemore=2131954814;
        tolikeDiscussionweneedlitlemore=2131954815;
        tomarrow_text=2131954816;
        topBarTitleForCreateYourPost=2131954821;
        topostcommentorreply=2131954825;
        total_stories=2131954829;
        total_story=2131954830;
        txtDeclared=2131954847;
        txtKickCountFinished=2131954850;
        txtKickCountProgress=2131954851;
        txtPrivate=2131954854;
        txtPublic=2131954855;
        txtToBeDeclared=2131954858;
        txtTrackBabyActivity=2131954859;
        txt_in=2131954864;
        txt_remove=2131954868;
        txt_select_milestone_date=2131954870;
        type_pdf=2131954876;
        // unblock through undermoderation_post_title take 2131954906 to 2131954910, five
        // consecutive values.
        unblock=2131954906;
        unblock_user_message=2131954907;
        undermoderation=2131954908;
        undermoderation_post_text=2131954909;
        undermoderation_post_title=2131954910;
        update_head_circ=2131954917;
        update_height=2131954918;
        update_weight=2131954919;
        updated_head_circ_on=2131954920;
        updated_height_on=2131954921;
        updated_on=2131954922;
        updated_weight_on=2131954923;
        upload_file_error=2131954928;
        upload_photo=2131954929;
        upload_photo_milestone=2131954930;
        upload_video=2131954931;
        upload_your_memory=2131954932;
        uploading_image=2131954935;
        vaccination_share_text=2131954954;
        vacctooltipprice=2131954955;
        valid_till=2131954957;
        validation_please_complete_your_profile_to_block_an_author=2131954958;
        validation_please_complete_your_profile_to_follow_an_author=2131954959;
        validation_please_enter_your_comment=2131954962;
        validation_please_enter_your_reply=2131954963;
        validation_please_select_memory_for_upload=2131954965;
        validation_please_select_memory_for_upload1=2131954966;
        validation_please_write_some_feedback=2131954967;
        validation_select_valid_time_for_reminder=2131954968;
        validation_you_need_to_tag_atleast_one_child_to_upload_your_post=2131954969;
        validation_you_need_to_tag_atleast_one_person_child_to_upload_your_post=2131954970;
        validation_you_need_to_tag_atleast_one_person_to_upload_your_post=2131954971;
        view_details_text=2131954981;
        views=2131954993;
        viewyourans=2131954994;
        viewyourques=2131954995;
        week_baby_size=2131955007;
        weigth=2131955008;
        with=2131955018;
        won=2131955019;
        write_for_us=2131955022;
        // yes and yes_cap become 2131955028 and 2131955029, far from no (2131954116) and no_cap
        // (2131954120).
        yes=2131955028;
        yes_cap=2131955029;
        youChild=2131955030;
        // youChilds = 2131955031 is the last of the 970 assignments in this block and the largest
        // value any blank final receives. Once this line runs, class initialization completes and
        // every field of StringIds holds its final id.
        youChilds=2131955031;
    }
}
