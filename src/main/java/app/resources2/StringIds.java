package app.resources2;

// String resource identifiers.
public abstract class StringIds {
    /**
     * Values are compile-time constants, so javac copies them into every class that reads them.
     * Changing a number here does nothing for callers until those callers are recompiled. The same
     * property lets these fields serve as case labels in a switch.
     */
    public static final int CANCEL = 2131951616;
    /**
     * Ids rise with the field names in plain character-code order, not alphabetical order that
     * ignores case. Every uppercase letter (65 to 90) comes before every lowercase one (97 to
     * 122). That is why COMMUNITY (2131951617) comes before Cancel_btn_name (2131951619): 'O' is
     * 79 and 'a' is 97.
     */
    public static final int COMMUNITY = 2131951617;
    public static final int Cancel_btn_googlefit_name;
    /**
     * Java names are case-sensitive. CANCEL, Cancel_btn_name and cancel are three separate fields,
     * each with its own id. Picking the wrong spelling shows a different string with no compile
     * error.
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
    /**
     * LOGIN and Login are distinct constants, as are REGISTER and Register. Only the case
     * separates them, and each one names its own resource.
     */
    public static final int LOGIN = 2131951629;
    public static final int Login;
    public static final int Make_a_note;
    public static final int Manage_Returns = 2131951632;
    public static final int MilestoneCelebratingSpecialMonths = 2131951633;
    public static final int Mobile_No_ = 2131951634;
    public static final int NA;
    public static final int NEW = 2131951636;
    public static final int OR = 2131951637;
    public static final int OTP_Cancel = 2131951638;
    public static final int OTP_Submit = 2131951639;
    public static final int Ok;
    /**
     * Okay and Ok are separate fields. Swapping one for the other still compiles, so a wrong
     * choice only shows up as different text at runtime.
     */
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
     * Names that start with an underscore sort between the uppercase block and the lowercase
     * block, because '_' is 95. The ids follow that order: Your_review_is_under_moderation is
     * 2131951670 and _amp_age is 2131951671.
     */
    public static final int _amp_age = 2131951671;
    public static final int _error = 2131951672;
    public static final int _public = 2131951673;
    public static final int _tag;
    /**
     * The lowercase block starts here at 2131951675, right after the underscore names.
     */
    public static final int a_to_z = 2131951675;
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
    public static final int about;
    public static final int abuse_post_text;
    public static final int abuse_post_title;
    public static final int accGiftCertificate = 2131951706;
    public static final int accInviteFriends = 2131951707;
    public static final int accOrderHistory = 2131951708;
    public static final int accTrackOrder = 2131951709;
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
    public static final int assembly_msg_pinocde_entered = 2131951798;
    /**
     * The numbering has holes. assembly_msg_pinocde_entered is 2131951798 and assist is
     * 2131951802, so three values in between belong to no field in this list. Never work out an id
     * by adding an offset to a neighbour's value; always use the named field.
     */
    public static final int assist = 2131951802;
    public static final int assist_logo = 2131951803;
    public static final int author_name = 2131951804;
    /**
     * There is another hole here: author_name is 2131951804 and available is 2131951806.
     */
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
    public static final int be_the_first_to_review = 2131951831;
    /**
     * be_the_first_to_review is 2131951831 and benefits_sgvofr is 2131951833, one apart by two.
     * Two fields being next to each other in the list does not mean their ids are next to each
     * other.
     */
    public static final int benefits_sgvofr = 2131951833;
    public static final int benefits_sgvofr_header = 2131951834;
    public static final int best_regards = 2131951835;
    public static final int best_seller = 2131951836;
    public static final int best_seller_error_message = 2131951837;
    public static final int best_seller_error_subtitle = 2131951838;
    public static final int best_seller_error_title = 2131951839;
    public static final int best_seller_value = 2131951840;
    /**
     * The jump from best_seller_value (2131951840) to birthday_unit_error_msg (2131951844) skips
     * three values.
     */
    public static final int birthday_unit_error_msg = 2131951844;
    public static final int bk_to_login = 2131951845;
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
    public static final int breast_feeding_title;
    public static final int breast_pump = 2131951876;
    public static final int btn_continue;
    public static final int btn_next = 2131951878;
    public static final int btn_save = 2131951879;
    /**
     * btn_save is 2131951879 and bullet is 2131951881, so the step here is two, not one.
     */
    public static final int bullet = 2131951881;
    public static final int bumpie_svg = 2131951882;
    public static final int business_days = 2131951883;
    public static final int buy_this_combo = 2131951884;
    public static final int by = 2131951885;
    public static final int by_today = 2131951886;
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
    public static final int cancel;
    public static final int cancel_reason_hint = 2131951899;
    public static final int cancel_review = 2131951900;
    public static final int cancel_sub_reason_hint = 2131951901;
    public static final int cancellation_policy = 2131951903;
    public static final int cancelled_qty = 2131951904;
    public static final int cant_cal_distance_enable_location_service_msg = 2131951905;
    public static final int cant_cal_distance_to_store = 2131951906;
    public static final int captureFirs = 2131951907;
    /**
     * From captureFirs (2131951907) to cash_refund (2131951910) the gap is three. Any code that
     * walks ids as a range would land on values no field here names.
     */
    public static final int cash_refund = 2131951910;
    public static final int cash_refund_initiated_bottom_msg = 2131951911;
    public static final int cash_refund_refund_policy_msg = 2131951912;
    public static final int cash_refund_shop_now = 2131951913;
    public static final int cash_refund_subtitle = 2131951914;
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
    public static final int category;
    public static final int category_view_all;
    public static final int certificate_download_issue;
    public static final int change = 2131951945;
    public static final int character_counter_content_description = 2131951947;
    public static final int character_counter_overflowed_content_description = 2131951948;
    public static final int character_counter_pattern = 2131951949;
    public static final int chart_head;
    public static final int chart_height;
    public static final int chart_weight;
    public static final int check = 2131951953;
    public static final int check_review_status = 2131951954;
    public static final int check_your_connection = 2131951955;
    public static final int chest = 2131951957;
    public static final int childDetailsDelete;
    public static final int chng_pwd = 2131951959;
    public static final int chooseFromLibrary;
    public static final int choose_category;
    public static final int choose_file = 2131951962;
    public static final int clear_all = 2131951964;
    public static final int clear_flts_and_explore_boutiques = 2131951965;
    public static final int clear_text_end_icon_content_description = 2131951966;
    public static final int click_here = 2131951967;
    public static final int click_to_copy = 2131951968;
    public static final int clock_svg;
    public static final int close = 2131951970;
    public static final int clothing = 2131951973;
    public static final int club_cash_total_earning_text = 2131951974;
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
    /**
     * The debug and release entries are two separate resources, 2131952023 and 2131952024. Each
     * field holds only an int id, and the text itself is looked up through that id.
     */
    public static final int com_moengage_core_encryption_encoded_debug_key = 2131952023;
    public static final int com_moengage_core_encryption_encoded_release_key = 2131952024;
    public static final int com_moengage_core_environment = 2131952025;
    public static final int com_moengage_core_integration_partner = 2131952026;
    public static final int com_moengage_core_workspace_id = 2131952027;
    public static final int com_my_bumpie_capture_your_bumpie_every_week = 2131952028;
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
    public static final int comm_baby_growth_login_msg;
    public static final int comm_baby_growth_memory;
    public static final int comm_baby_growth_month_old;
    public static final int comm_baby_growth_view;
    public static final int comm_baby_growth_views;
    public static final int comm_baby_growth_week;
    public static final int comm_baby_teehing_edittext_lable = 2131952061;
    public static final int comm_baby_teehing_shading_edittext_lable = 2131952062;
    public static final int comm_baby_teehing_teeth_name_lable;
    public static final int comm_baby_teehing_tips = 2131952064;
    /**
     * The highest id shown is 2131952065, which is 449 above the first id, 2131951616. With no
     * holes, the 432 fields in this class would need only 431 steps, so the numbering is not
     * dense.
     */
    public static final int comm_baby_teeth_l = 2131952065;
}
