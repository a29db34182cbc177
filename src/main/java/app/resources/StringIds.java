/*
 * Maps several thousand names to fixed int values by declaring them as public static final int
 * fields, so other code can write a name such as StringIds.Okay instead of a bare number. Most
 * fields take their value in the declaration itself. The rest are declared without a value and get
 * it in the static initializer at the end, which runs once, when the class is first initialized.
 * There are no methods and no state that changes after initialization. Reading down the class, the
 * values climb from 2131951616 to 2131955045, and some numbers in that span are skipped.
 */
package app.resources;

/**
 * The class is abstract and holds only static members, so callers never need an instance: `new
 * StringIds()` fails to compile, and every field is read as StringIds.NAME. A subclass would
 * inherit the same static fields but add nothing to them.
 */
public abstract class StringIds {
  /**
   * Field names are case-sensitive, so CANCEL (2131951616), cancel (2131951898, set in the static
   * block) and Cancel_btn_name (2131951619) are three separate constants with three separate
   * values. Choosing the wrong spelling still compiles, but it yields a different number. This is
   * also the lowest value in the class; the highest is z_to_a at 2131955045. Both are below
   * Integer.MAX_VALUE (2147483647), so every constant is a positive int, and signed comparison
   * keeps them in declaration order.
   */
  public static final int CANCEL = 2131951616;
  public static final int COMMUNITY = 2131951617;
  /**
   * Cancel_btn_googlefit_name (2131951618) and Cancel_btn_name (2131951619) sit next to each other
   * in value, but they are independent fields, and no code here ties one to the other.
   */
  public static final int Cancel_btn_googlefit_name = 2131951618;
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
   * LOGIN (2131951629) and Login (2131951630) differ only in case. The compiler accepts either, so
   * check the spelling when copying one of these names, because each gives a different int.
   */
  public static final int LOGIN = 2131951629;
  public static final int Login = 2131951630;
  /**
   * The value jumps from Login's 2131951630 to 2131951632 here, so no field in this class holds
   * 2131951631. A reverse lookup from that int to a name would find nothing. Code must not assume
   * that neighbouring names differ by exactly one.
   */
  public static final int Manage_Returns = 2131951632;
  /**
   * The trailing underscore belongs to the identifier, so Mobile_No_ must be written exactly as
   * declared. Its value 2131951634 follows another skipped number, 2131951633.
   */
  public static final int Mobile_No_ = 2131951634;
  public static final int NA = 2131951635;
  public static final int NEW = 2131951636;
  public static final int OR = 2131951637;
  public static final int OTP_Cancel = 2131951638;
  public static final int OTP_Submit = 2131951639;
  /**
   * Ok is a blank final, so it has no value at this point. The static block gives it 2131951640,
   * the number between OTP_Submit (2131951639) and Okay (2131951641). Because that assignment is
   * not a constant expression, `case StringIds.Ok:` in a switch does not compile, while `case
   * StringIds.Okay:` does. Every read of Ok goes to the field at run time, and the first read
   * triggers initialization of the class.
   */
  public static final int Ok;
  /**
   * Okay (2131951641), okay (2131954180), Ok (2131951640) and ok (2131954179) are four separate
   * constants. Only Okay and okay are compile-time constants. The compiler copies such a value
   * into each class that uses it, so changing one of their numbers has no effect on callers until
   * those callers are recompiled.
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
  /**
   * REGISTER (2131951650) and Register (2131951654) are distinct fields four apart in value.
   * Nothing in this class links them.
   */
  public static final int REGISTER = 2131951650;
  public static final int RESET_PASSWORD = 2131951651;
  public static final int Rate_this_product = 2131951652;
  public static final int Rating_Posted = 2131951653;
  public static final int Register = 2131951654;
  public static final int Required_fields = 2131951655;
  public static final int Reset_password_email_sent = 2131951656;
  public static final int Retype_Password = 2131951657;
  public static final int Review_Title = 2131951658;
  public static final int Review_Title_mandatory = 2131951659;
  public static final int SAVE = 2131951660;
  public static final int SHOPPING = 2131951661;
  public static final int Tips_and_Guidelines = 2131951662;
  public static final int Verified_Buyer = 2131951663;
  /**
   * The 8 is part of the identifier only. The field holds 2131951665, and nothing in this class
   * checks any length. The previous value, Verified_Buyer at 2131951663, shows that 2131951664 is
   * skipped.
   */
  public static final int You_must_write_atleast_8_characters = 2131951665;
  public static final int You_need_to_login_to_go_further = 2131951666;
  public static final int Your_Reset_Password_link_has_expired = 2131951667;
  public static final int Your_password_has_been_changed_successfully = 2131951668;
  public static final int Your_review_is_rejected = 2131951669;
  public static final int Your_review_is_under_moderation = 2131951670;
  /**
   * An identifier may legally start with an underscore, so _amp_age and _error are ordinary
   * fields. After _error's 2131951672 the next value is a_to_z's 2131951675, so 2131951673 and
   * 2131951674 have no field.
   */
  public static final int _amp_age = 2131951671;
  public static final int _error = 2131951672;
  /**
   * a_to_z (2131951675) has a counterpart name, z_to_a, at the very end of the class (2131955045).
   * Their values are far apart, so nothing can derive one from the other.
   */
  public static final int a_to_z = 2131951675;
  /**
   * The abc_ names form an unbroken run from 2131951676 to 2131951702, one value per line down to
   * abc_toolbar_collapse_description. The next field, abuse_post_text, skips 2131951703 and has
   * 2131951704.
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
  public static final int abuse_post_text = 2131951704;
  public static final int abuse_post_title = 2131951705;
  public static final int accGiftCertificate = 2131951706;
  public static final int accInviteFriends = 2131951707;
  public static final int accOrderHistory = 2131951708;
  public static final int accTrackOrder = 2131951709;
  /**
   * The acc_error_ and acc_toast_ fields run 2131951710 to 2131951714. Like every field here, they
   * hold only an int; any text or check that their names suggest is not in this class.
   */
  public static final int acc_error_please_enter_due_date = 2131951710;
  public static final int acc_error_please_enter_valid_date = 2131951711;
  public static final int acc_error_please_enter_valid_name = 2131951712;
  public static final int acc_toast_kindly_select_gender = 2131951713;
  public static final int acc_toast_please_select_the_expecting_parent_type = 2131951714;
  public static final int acccontact = 2131951715;
  public static final int accept_permissions_dialog = 2131951716;
  public static final int account_details = 2131951717;
  /**
   * account_holder_s_name (2131951718) and account_holder_s_name_wo (2131951719) are adjacent in
   * value. The same pattern repeats for bank_account_number, bank_name, branch_name and ifsc_code,
   * where each _wo field is the base value plus one, for example ifsc_code 2131953441 and
   * ifsc_code_wo 2131953442.
   */
  public static final int account_holder_s_name = 2131951718;
  public static final int account_holder_s_name_wo = 2131951719;
  public static final int action_add_to_cart = 2131951720;
  public static final int action_added_to_cart = 2131951721;
  /**
   * Three blank finals in a row: action_child_details_updated, action_close_gamification_pop_up
   * and action_cross_library_logout_user. The static block gives them 2131951722, 2131951723 and
   * 2131951724, filling the space between action_added_to_cart (2131951721) and action_discontinue
   * (2131951725). Their values therefore follow declaration order like the inline ones, even
   * though they are set much later in the source.
   */
  public static final int action_child_details_updated;
  public static final int action_close_gamification_pop_up;
  public static final int action_cross_library_logout_user;
  public static final int action_discontinue = 2131951725;
  /**
   * Gets 2131951726 in the static block. A different field, ucrop_action_fetched_user_details,
   * holds 2131954879. The two names share a suffix but not a value, so they are not
   * interchangeable.
   */
  public static final int action_fetched_user_details;
  public static final int action_finish_all_community_activity = 2131951727;
  public static final int action_logout = 2131951728;
  /**
   * action_show_gamification_pop_up (2131951729) and action_status_change_login_logout
   * (2131951730) come between action_logout (2131951728) and action_upload_memory (2131951731).
   * Both are assigned in the static block, so neither can be used as a switch case label.
   */
  public static final int action_show_gamification_pop_up;
  public static final int action_status_change_login_logout;
  public static final int action_upload_memory = 2131951731;
  /**
   * Gets 2131951732, the single value between action_upload_memory (2131951731) and
   * action_websearch (2131951733).
   */
  public static final int action_user_details_updated;
  public static final int action_websearch = 2131951733;
  public static final int add = 2131951734;
  public static final int addAnotherChild = 2131951735;
  public static final int add_a_response = 2131951737;
  public static final int add_an_answer = 2131951738;
  public static final int add_chd_dtls_link = 2131951739;
  public static final int add_details = 2131951741;
  public static final int add_new_child_details = 2131951743;
  public static final int add_your_note = 2131951744;
  public static final int addareply = 2131951745;
  public static final int addcomment = 2131951746;
  public static final int added_to_shortlist = 2131951747;
  public static final int addtional_charges_of = 2131951748;
  public static final int age_small = 2131951754;
  public static final int alert_description = 2131951758;
  public static final int alert_message_for_dissable_reminder = 2131951759;
  public static final int all_details = 2131951760;
  public static final int allkey = 2131951761;
  /**
   * Blank final set to 2131951762, just before allow_notifications (2131951763).
   */
  public static final int allow_location_access;
  public static final int allow_notifications = 2131951763;
  public static final int allow_permission = 2131951764;
  public static final int amount_rs = 2131951768;
  public static final int amount_saved = 2131951769;
  public static final int amount_spent = 2131951770;
  public static final int amp_more = 2131951771;
  public static final int ampersant = 2131951772;
  public static final int androidx_startup = 2131951774;
  public static final int answpostsucc = 2131951778;
  public static final int app_exit_popup = 2131951779;
  public static final int app_home_page_DFP_unit1 = 2131951780;
  /**
   * app_name, app_not_available and app_notification get 2131951781, 2131951782 and 2131951783 in
   * the static block. app_vesrion, declared inline on the next lines, continues the run at
   * 2131951784, so the four values stay consecutive even though only the last one is a
   * compile-time constant.
   */
  public static final int app_name;
  public static final int app_not_available;
  public static final int app_notification;
  public static final int app_vesrion = 2131951784;
  public static final int app_will_be_slow = 2131951785;
  public static final int appbar_scrolling_view_behavior = 2131951786;
  public static final int apply = 2131951787;
  public static final int apply_caps = 2131951788;
  /**
   * Gets 2131951791. The next field, are_you_sure_you_want_to_exit, is 2131951793, so 2131951792
   * is skipped.
   */
  public static final int are_sure_delete_image;
  public static final int are_you_sure_you_want_to_exit = 2131951793;
  public static final int ask_a_question = 2131951794;
  public static final int ask_me_again = 2131951795;
  public static final int ask_parenting_question = 2131951796;
  public static final int assembly = 2131951797;
  public static final int assembly_msg_pinocde_entered = 2131951798;
  public static final int assist = 2131951802;
  public static final int assist_logo = 2131951803;
  public static final int available = 2131951806;
  public static final int available_with = 2131951807;
  public static final int avg_length_of_cycle = 2131951808;
  public static final int awb_submitted_msg = 2131951809;
  public static final int baby_fashion = 2131951817;
  /**
   * The value 2131951818 follows baby_fashion's 2131951817. Nothing in the code connects the two
   * names beyond being adjacent.
   */
  public static final int baby_allator_ad_unit_id = 2131951818;
  public static final int back_to_my_account = 2131951824;
  public static final int bank_account_number = 2131951825;
  public static final int bank_account_number_wo = 2131951826;
  public static final int bank_name = 2131951827;
  public static final int bank_name_wo = 2131951828;
  public static final int banner_ad_unit_id = 2131951829;
  public static final int banner_ad_unit_id_smart_1024 = 2131951830;
  public static final int be_the_first_to_review = 2131951831;
  public static final int benefits_sgvofr = 2131951833;
  public static final int benefits_sgvofr_header = 2131951834;
  /**
   * best_seller (2131951836) and best_seller_value (2131951840) are separate constants with three
   * other best_seller_ fields between them. The _value name is not the base value plus one here,
   * so pairs like this must each be looked up by name.
   */
  public static final int best_seller = 2131951836;
  public static final int best_seller_error_message = 2131951837;
  public static final int best_seller_error_subtitle = 2131951838;
  public static final int best_seller_error_title = 2131951839;
  public static final int best_seller_value = 2131951840;
  /**
   * Blank final set to 2131951844. bk_to_login follows at 2131951845.
   */
  public static final int birthday_unit_error_msg;
  public static final int bk_to_login = 2131951845;
  /**
   * Blank final set to 2131951854, one below bookmark_login_subtitle (2131951855).
   */
  public static final int blogfilesectmess;
  public static final int bookmark_login_subtitle = 2131951855;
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
  public static final int boy = 2131951866;
  /**
   * The boys_ size descriptions are consecutive from 2131951867 to 2131951872. The girls_ and
   * infant_ groups further down use their own ranges (2131953341 to 2131953343 and 2131953459 to
   * 2131953462).
   */
  public static final int boys_bottom_desc = 2131951867;
  public static final int boys_chest_desc = 2131951868;
  public static final int boys_shoulder_desc = 2131951869;
  public static final int boys_sleeve_desc = 2131951870;
  public static final int boys_top_desc = 2131951871;
  public static final int boys_waist_desc = 2131951872;
  public static final int branch_name = 2131951873;
  public static final int branch_name_wo = 2131951874;
  public static final int breast_feeding_title = 2131951875;
  public static final int btn_save = 2131951879;
  public static final int bullet = 2131951881;
  /**
   * Blank final set to 2131951882, between bullet (2131951881) and business_days (2131951883).
   */
  public static final int bumpie_svg;
  public static final int business_days = 2131951883;
  public static final int buy_this_combo = 2131951884;
  public static final int by = 2131951885;
  public static final int by_today = 2131951886;
  public static final int calender_permission_description = 2131951888;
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
   * The lowercase cancel is a blank final set to 2131951898, between call_us_nos (2131951897) and
   * cancel_reason_hint (2131951899). It is a different field from CANCEL and from
   * comm_vaccination_add_reminder_cancel.
   */
  public static final int cancel;
  public static final int cancel_reason_hint = 2131951899;
  public static final int cancel_review = 2131951900;
  public static final int cancel_sub_reason_hint = 2131951901;
  public static final int cancellation_policy = 2131951903;
  public static final int cancelled_qty = 2131951904;
  public static final int cant_cal_distance_enable_location_service_msg = 2131951905;
  public static final int cant_cal_distance_to_store = 2131951906;
  public static final int cash_refund = 2131951910;
  public static final int cash_refund_initiated_bottom_msg = 2131951911;
  public static final int cash_refund_refund_policy_msg = 2131951912;
  public static final int cash_refund_shop_now = 2131951913;
  public static final int cash_refund_subtitle = 2131951914;
  /**
   * The catalyst_ names run without a break from 2131951915 to 2131951940, one per line.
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
  /**
   * categories (2131951941) and category (2131951942) differ by one letter and one value. A typo
   * between them still compiles.
   */
  public static final int categories = 2131951941;
  public static final int category = 2131951942;
  public static final int change = 2131951945;
  public static final int character_counter_content_description = 2131951947;
  public static final int character_counter_overflowed_content_description = 2131951948;
  public static final int character_counter_pattern = 2131951949;
  public static final int check = 2131951953;
  public static final int check_review_status = 2131951954;
  public static final int check_your_connection = 2131951955;
  public static final int chest = 2131951957;
  public static final int childDetailsDelete = 2131951958;
  public static final int chng_pwd = 2131951959;
  public static final int clear_all = 2131951964;
  public static final int clear_flts_and_explore_boutiques = 2131951965;
  public static final int clear_text_end_icon_content_description = 2131951966;
  public static final int clock_svg = 2131951969;
  public static final int close = 2131951970;
  public static final int clothing = 2131951973;
  public static final int club_cash_total_earning_text = 2131951974;
  public static final int cm = 2131951975;
  public static final int cmGrowth = 2131951976;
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
   * The com_facebook_ names occupy 2131951998 to 2131952020 with no skipped value. The gap before
   * them, after color_capital's 2131951985, leaves twelve numbers with no field.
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
  public static final int com_milestone_date_lable = 2131952021;
  public static final int com_moengage_cards_ui_date_format = 2131952022;
  public static final int com_moengage_core_encryption_encoded_debug_key = 2131952023;
  public static final int com_moengage_core_encryption_encoded_release_key = 2131952024;
  public static final int com_moengage_core_environment = 2131952025;
  public static final int com_moengage_core_integration_partner = 2131952026;
  public static final int com_moengage_core_workspace_id = 2131952027;
  public static final int com_my_bumpie_date_lable = 2131952029;
  public static final int com_right_arrow = 2131952032;
  /**
   * The combo_ fields run 2131952033 to 2131952040. combo_pack (2131952038) and the later
   * listing_tag_combo_pack (2131953575) are unrelated constants.
   */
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
  public static final int comm_Feeding = 2131952046;
  public static final int comm_alert = 2131952050;
  public static final int comm_attachment = 2131952053;
  /**
   * comm_baby_growth_ values are consecutive (2131952057 to 2131952060), but the next comm_ field
   * jumps to 2131952074. Much of the comm_ range has no field in this class.
   */
  public static final int comm_baby_growth_month_old = 2131952057;
  public static final int comm_baby_growth_view = 2131952058;
  public static final int comm_baby_growth_views = 2131952059;
  public static final int comm_baby_growth_week = 2131952060;
  public static final int comm_baby_allator_login_msg = 2131952074;
  public static final int comm_back_navigation = 2131952081;
  public static final int comm_back_undo = 2131952082;
  public static final int comm_bell = 2131952083;
  public static final int comm_bf_comment_saved = 2131952084;
  public static final int comm_bf_enter_comment = 2131952085;
  public static final int comm_bf_enter_vol = 2131952086;
  public static final int comm_bf_hr = 2131952087;
  public static final int comm_bf_last_feeding = 2131952088;
  public static final int comm_bf_latest_activity = 2131952089;
  public static final int comm_bf_like = 2131952090;
  public static final int comm_bf_likes = 2131952091;
  public static final int comm_bf_login_text = 2131952092;
  public static final int comm_bf_login_to_like = 2131952093;
  public static final int comm_bf_min = 2131952094;
  public static final int comm_bf_ml = 2131952095;
  public static final int comm_bf_pump = 2131952096;
  public static final int comm_bf_read_more_html = 2131952097;
  public static final int comm_bf_roundbk = 2131952098;
  public static final int comm_bf_sec = 2131952099;
  public static final int comm_bf_select_breast = 2131952100;
  public static final int comm_bf_start_feeding = 2131952101;
  public static final int comm_bf_started_feeding = 2131952102;
  public static final int comm_bf_summary = 2131952103;
  public static final int comm_bf_unable_to_connect = 2131952104;
  public static final int comm_bf_zero = 2131952105;
  public static final int comm_blog = 2131952106;
  public static final int comm_blog_bold = 2131952124;
  public static final int comm_blog_bullet = 2131952125;
  public static final int comm_blog_italic = 2131952128;
  public static final int comm_blog_number = 2131952133;
  public static final int comm_blog_quote = 2131952135;
  public static final int comm_blog_rupee_symbol = 2131952136;
  /**
   * comm_bookmark is 2131952151, while comm_blog_rupee_symbol just above is 2131952136, so
   * fourteen values between them have no field.
   */
  public static final int comm_bookmark = 2131952151;
  public static final int comm_bumpie_icon = 2131952153;
  public static final int comm_calender = 2131952156;
  public static final int comm_camera = 2131952157;
  public static final int comm_cancellation_policy = 2131952158;
  /**
   * Blank final set to 2131952159, the one value between comm_cancellation_policy (2131952158) and
   * comm_cart (2131952160).
   */
  public static final int comm_capture_memory;
  public static final int comm_cart = 2131952160;
  public static final int comm_close = 2131952161;
  public static final int comm_close_fill = 2131952162;
  public static final int comm_comment = 2131952163;
  public static final int comm_comments = 2131952165;
  public static final int comm_contactus = 2131952166;
  public static final int comm_contest_DFP_unit = 2131952167;
  public static final int comm_contest_how_does_it_work_txt = 2131952173;
  public static final int comm_contest_leaderboard_view_leaderboard = 2131952175;
  public static final int comm_contest_leaderboard_viewentries = 2131952176;
  public static final int comm_contest_memory = 2131952178;
  public static final int comm_contest_steps_to_participate = 2131952191;
  public static final int comm_cross = 2131952203;
  public static final int comm_delete_new = 2131952206;
  public static final int comm_diagonal_arrow = 2131952207;
  public static final int comm_document = 2131952228;
  public static final int comm_dots = 2131952229;
  public static final int comm_down_arrow = 2131952230;
  public static final int comm_download = 2131952231;
  public static final int comm_drafts = 2131952232;
  public static final int comm_duedate_calculate_again = 2131952233;
  public static final int comm_duedate_days = 2131952234;
  public static final int comm_duedate_disclaimer = 2131952235;
  public static final int comm_duedate_faqs = 2131952236;
  public static final int comm_duedate_login_msg = 2131952237;
  public static final int comm_duedate_read_more = 2131952238;
  public static final int comm_earth = 2131952239;
  public static final int comm_edit_filled_pencil = 2131952240;
  public static final int comm_edit_pencil = 2131952241;
  /**
   * Blank final set to 2131952242, right after comm_edit_pencil (2131952241). Its counterpart name
   * comm_tick_cb is far away at 2131952617.
   */
  public static final int comm_empty_cb;
  public static final int comm_expert_dashboard = 2131952245;
  public static final int comm_eye = 2131952281;
  public static final int comm_face_a_day_DFP_unit = 2131952282;
  public static final int comm_facebook = 2131952300;
  public static final int comm_fetus = 2131952301;
  public static final int comm_fetus_kicks = 2131952305;
  public static final int comm_fetus_login_article_msg = 2131952306;
  public static final int comm_fetus_login_seession_msg = 2131952307;
  public static final int comm_fetus_min_for_day = 2131952310;
  public static final int comm_fetus_share_article_text = 2131952314;
  public static final int comm_fetus_start = 2131952315;
  public static final int comm_fetus_start_session = 2131952316;
  public static final int comm_fetus_stop = 2131952317;
  public static final int comm_fetus_superb = 2131952318;
  public static final int comm_filter = 2131952320;
  public static final int comm_follow = 2131952321;
  public static final int comm_follow_fill = 2131952322;
  public static final int comm_gallary = 2131952323;
  public static final int comm_home_page_DFP_unit = 2131952348;
  public static final int comm_info = 2131952353;
  public static final int comm_info_with_circle = 2131952354;
  public static final int comm_intro_camera = 2131952355;
  public static final int comm_intro_comments = 2131952356;
  public static final int comm_intro_like = 2131952357;
  public static final int comm_intro_share = 2131952358;
  public static final int comm_intro_shopping = 2131952359;
  public static final int comm_left_arrow_big = 2131952361;
  /**
   * Gets 2131952362 in the static block, between comm_left_arrow_big (2131952361) and
   * comm_left_feeding (2131952363). The matching comm_right_bumpie is 2131952592, so the
   * left/right pair is 230 apart.
   */
  public static final int comm_left_bumpie;
  public static final int comm_left_feeding = 2131952363;
  public static final int comm_like = 2131952364;
  public static final int comm_like_fill = 2131952365;
  public static final int comm_list_docs = 2131952366;
  public static final int comm_lock = 2131952367;
  public static final int comm_login_with_social_media = 2131952377;
  public static final int comm_logout = 2131952378;
  public static final int comm_memories = 2131952425;
  public static final int comm_menu = 2131952433;
  public static final int comm_milestone_DFP_unit = 2131952434;
  public static final int comm_milestone_flag = 2131952436;
  public static final int comm_mom_panel_dashboard = 2131952456;
  public static final int comm_my_answer = 2131952457;
  public static final int comm_my_bumpie_DFP_unit = 2131952460;
  public static final int comm_my_bumpie_all_empty = 2131952461;
  public static final int comm_my_favorite_names = 2131952467;
  public static final int comm_my_followed_question = 2131952468;
  public static final int comm_my_question = 2131952469;
  public static final int comm_my_quick_read = 2131952470;
  public static final int comm_no_wifi = 2131952473;
  public static final int comm_open_discussion_camera = 2131952475;
  public static final int comm_open_discussion_close = 2131952476;
  /**
   * Blank final set to 2131952477, one below comm_pdf (2131952478).
   */
  public static final int comm_pause_feed;
  public static final int comm_pdf = 2131952478;
  public static final int comm_picture = 2131952500;
  /**
   * comm_please_make_video_less and its _osr variant get 2131952503 and 2131952504. The same
   * plain/_osr pairing, each one apart, appears in the comm_video_should_ fields further down.
   */
  public static final int comm_please_make_video_less;
  public static final int comm_please_make_video_less_osr;
  public static final int comm_plus = 2131952506;
  public static final int comm_post_fill = 2131952508;
  public static final int comm_profile_are_you = 2131952509;
  public static final int comm_profile_i_am_an = 2131952515;
  public static final int comm_pump_feed = 2131952522;
  public static final int comm_pumping_complete = 2131952523;
  /**
   * The five comm_qna_ blank finals get 2131952526, 2131952538, 2131952550, 2131952558 and
   * 2131952569. These are not consecutive, so a loop that steps by one from comm_qna_ansby would
   * land on values with no field here.
   */
  public static final int comm_qna_ansby;
  public static final int comm_qna_hey_checkout_this;
  public static final int comm_qna_more_ans;
  public static final int comm_qna_onfirstcry;
  public static final int comm_qna_with;
  /**
   * comm_radio_button_selected (2131952581) and comm_radio_button_unselected (2131952582) are
   * adjacent; which one a caller picks decides which value it passes on.
   */
  public static final int comm_radio_button_selected = 2131952581;
  public static final int comm_radio_button_unselected = 2131952582;
  public static final int comm_refresh = 2131952584;
  public static final int comm_reload_icon = 2131952586;
  public static final int comm_reply = 2131952587;
  public static final int comm_reply_fill = 2131952588;
  public static final int comm_return_policy = 2131952589;
  public static final int comm_right_arrow = 2131952590;
  public static final int comm_right_arrow_big = 2131952591;
  /**
   * Blank final set to 2131952592, between comm_right_arrow_big (2131952591) and
   * comm_right_feeding (2131952593).
   */
  public static final int comm_right_bumpie;
  public static final int comm_right_feeding = 2131952593;
  public static final int comm_right_tick = 2131952594;
  public static final int comm_right_tick_big = 2131952595;
  public static final int comm_search = 2131952596;
  /**
   * Four blank finals, 2131952597 to 2131952600, set in the static block. They fill the space
   * between comm_search (2131952596) and comm_share (2131952601) with no skipped value.
   */
  public static final int comm_select_image_choose_from_ibrary;
  public static final int comm_select_image_take_photo;
  public static final int comm_select_image_take_photo_or_video;
  public static final int comm_select_take_video;
  public static final int comm_share = 2131952601;
  public static final int comm_share_mobile = 2131952602;
  public static final int comm_shortlist = 2131952603;
  public static final int comm_single_doc = 2131952605;
  public static final int comm_smiley = 2131952606;
  public static final int comm_sort = 2131952607;
  public static final int comm_square_lock = 2131952608;
  public static final int comm_star = 2131952609;
  /**
   * Gets 2131952610. comm_stop_feed, declared inline right after, is 2131952611, so this
   * start/stop pair is consecutive even though only the stop value is a compile-time constant.
   */
  public static final int comm_start_resume_feed;
  public static final int comm_stop_feed = 2131952611;
  public static final int comm_terms_of_use = 2131952615;
  public static final int comm_test_report = 2131952616;
  /**
   * Blank final set to 2131952617, between comm_test_report (2131952616) and comm_timer_clock
   * (2131952618).
   */
  public static final int comm_tick_cb;
  public static final int comm_timer_clock = 2131952618;
  public static final int comm_topics = 2131952626;
  public static final int comm_truck = 2131952628;
  public static final int comm_up_arrow = 2131952629;
  public static final int comm_upload = 2131952630;
  public static final int comm_user = 2131952637;
  /**
   * The comm_vaccination_ fields share a prefix but not an unbroken range: add_child_details
   * starts at 2131952638, and the group ends near view_growth_chart_cap (2131952718).
   */
  public static final int comm_vaccination_add_child_details = 2131952638;
  public static final int comm_vaccination_add_child_heading = 2131952639;
  public static final int comm_vaccination_add_child_heading_text = 2131952640;
  public static final int comm_vaccination_add_custome_reminder = 2131952641;
  public static final int comm_vaccination_add_reminder = 2131952644;
  /**
   * The only blank final among the comm_vaccination_add_reminder_ fields. It gets 2131952645,
   * between the inline 2131952644 and 2131952646.
   */
  public static final int comm_vaccination_add_reminder_cancel;
  public static final int comm_vaccination_add_reminder_notification = 2131952646;
  public static final int comm_vaccination_add_reminder_save = 2131952647;
  public static final int comm_vaccination_add_reminder_select_date = 2131952648;
  public static final int comm_vaccination_add_reminder_select_time = 2131952649;
  public static final int comm_vaccination_compare_who_standerd = 2131952655;
  public static final int comm_vaccination_disable_reminder = 2131952656;
  public static final int comm_vaccination_disable_reminder_for_all_vaccine = 2131952657;
  public static final int comm_vaccination_disable_reminder_for_dose = 2131952658;
  public static final int comm_vaccination_growth_reminder_regular = 2131952676;
  public static final int comm_vaccination_growth_tracker_msg = 2131952677;
  public static final int comm_vaccination_headin_vaccin_tracker = 2131952680;
  public static final int comm_vaccination_manage_reminder = 2131952687;
  public static final int comm_vaccination_msg = 2131952689;
  public static final int comm_vaccination_sample_growth_tracker = 2131952697;
  public static final int comm_vaccination_sendEmail = 2131952699;
  public static final int comm_vaccination_track_your_groth_detail = 2131952707;
  public static final int comm_vaccination_view_growth_chart = 2131952717;
  public static final int comm_vaccination_view_growth_chart_cap = 2131952718;
  public static final int comm_vaciination_email = 2131952724;
  public static final int comm_vaciination_faq = 2131952725;
  public static final int comm_video = 2131952726;
  /**
   * Seven blank finals set to 2131952727 through 2131952733, directly after comm_video
   * (2131952726). The plain/_osr pairs inside this run are again one apart.
   */
  public static final int comm_video_compress_discard_dialog_message;
  public static final int comm_video_should_greater_than;
  public static final int comm_video_should_greater_than_osr;
  public static final int comm_video_should_not_greater_than;
  public static final int comm_video_should_not_greater_than_osr;
  public static final int comm_video_supported_format;
  public static final int comm_video_unable_to_parse_video;
  /**
   * Gets 2131952745. The next field, comment, is 2131952746. The name is spelled comman_, and
   * callers must use that spelling.
   */
  public static final int comman_assessment_title;
  public static final int comment = 2131952746;
  public static final int comments = 2131952748;
  /**
   * The common_google_play_services_ names run without a skipped value from 2131952752 to
   * 2131952766.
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
  public static final int common_open_on_phone = 2131952770;
  public static final int common_signin_button_text = 2131952771;
  public static final int common_signin_button_text_long = 2131952772;
  public static final int confirm_return = 2131952782;
  public static final int congratulations = 2131952783;
  public static final int connection_error = 2131952784;
  public static final int contact_us = 2131952785;
  public static final int continue_shopping = 2131952787;
  public static final int continue_shopping_caps = 2131952788;
  public static final int copy_to_clip_board = 2131952789;
  public static final int copy_toast_msg = 2131952790;
  public static final int cost_per_diaper = 2131952791;
  public static final int cost_per_diaper_value = 2131952792;
  public static final int cost_per_wipe = 2131952793;
  public static final int cost_per_wipe_value = 2131952794;
  /**
   * The 91 belongs to the identifier only. The field's value is 2131952796, not 91.
   */
  public static final int country_code_91 = 2131952796;
  public static final int couponCodeDialog = 2131952798;
  public static final int coupon_code = 2131952799;
  public static final int coupon_popup_sub_text = 2131952810;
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
  public static final int credits = 2131952829;
  public static final int cur_pwd = 2131952830;
  public static final int cust_ratings = 2131952831;
  public static final int cust_reviews = 2131952832;
  public static final int custom_signin = 2131952833;
  public static final int customer_care = 2131952834;
  public static final int customer_care_no = 2131952835;
  public static final int customercare_termsandconditions = 2131952836;
  public static final int dad = 2131952837;
  public static final int date = 2131952840;
  /**
   * The 15 is part of the name. The field holds 2131952841, and nothing here computes or checks
   * any date.
   */
  public static final int date_15_yrs_before_not_accepted = 2131952841;
  public static final int date_invited = 2131952842;
  public static final int date_joined = 2131952843;
  public static final int date_picker_dialog_title = 2131952844;
  public static final int date_time_done = 2131952845;
  public static final int daysreturns_delivery = 2131952847;
  public static final int default_participant_name = 2131952857;
  public static final int default_session_name = 2131952859;
  /**
   * defaultcommunitysharetxt (2131952861) and defaultshoppingsharetxt (2131952862) are blank
   * finals. The next field, defaultshoppingsharetxtwithcouponcode, is inline at 2131952863, so the
   * three values are consecutive.
   */
  public static final int defaultcommunitysharetxt;
  public static final int defaultshoppingsharetxt;
  public static final int defaultshoppingsharetxtwithcouponcode = 2131952863;
  public static final int delayed_shipment_text = 2131952864;
  public static final int delete = 2131952865;
  public static final int deleteCamelcase = 2131952866;
  /**
   * Blank final set to 2131952868. delete_post_title follows at 2131952871, so two values between
   * them have no field.
   */
  public static final int delete_comment_text;
  public static final int delete_post_title = 2131952871;
  public static final int delete_review = 2131952872;
  public static final int deliver_info = 2131952874;
  public static final int deliver_pincode = 2131952875;
  public static final int deliver_to = 2131952876;
  public static final int deliverable_message_appointment = 2131952877;
  /**
   * The 3 is part of the name. The static block sets the field to 2131952878.
   */
  public static final int delivery_in_3_hrs;
  public static final int description = 2131952881;
  public static final int details = 2131952883;
  public static final int devivery_not_available_for_the_selected_location = 2131952884;
  public static final int did_not_match_any_products_on_site = 2131952886;
  public static final int did_you_like_the_experience = 2131952888;
  public static final int didnt_like = 2131952889;
  public static final int discount = 2131952892;
  public static final int dismiss_dialog = 2131952895;
  public static final int distance_to_store = 2131952896;
  public static final int distance_to_this_store = 2131952897;
  public static final int do_not_send_otp = 2131952898;
  public static final int done = 2131952902;
  public static final int dont_miss = 2131952903;
  public static final int downloadmsg = 2131952906;
  /**
   * downloads (blank final, 2131952907) is one above downloadmsg (2131952906), so alphabetical and
   * numeric order agree here.
   */
  public static final int downloads;
  public static final int drawer_close = 2131952908;
  public static final int drawer_open = 2131952909;
  public static final int dt_of_brth = 2131952912;
  public static final int dueOn = 2131952913;
  public static final int due_date_avg_cycle_missing = 2131952914;
  public static final int due_date_cdm_title = 2131952915;
  public static final int due_date_detail_title = 2131952916;
  public static final int due_date_disclaimer = 2131952917;
  public static final int due_date_faqs = 2131952918;
  public static final int due_date_lmp_date_cycle_missing = 2131952919;
  public static final int due_date_lpm_title = 2131952920;
  public static final int due_date_missing = 2131952922;
  public static final int due_date_text = 2131952923;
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
  public static final int easypay_submit = 2131952938;
  public static final int edit = 2131952940;
  public static final int edit_a_review = 2131952941;
  public static final int edit_link = 2131952944;
  public static final int email_id_format_not_valid = 2131952945;
  public static final int email_text = 2131952946;
  public static final int empty_cshRefund = 2131952947;
  public static final int empty_loyaltyCsh = 2131952948;
  public static final int empty_sgvofr = 2131952949;
  public static final int enable_location = 2131952952;
  /**
   * enable_notification (2131952953) and the long field on the next line (2131952954) are both
   * blank finals. The inline enable_serviced continues at 2131952955.
   */
  public static final int enable_notification;
  public static final int enable_notification_for_expert_advice_baby_care_tips_and_essential_parenting_updates;
  public static final int enable_serviced = 2131952955;
  public static final int end_date_text = 2131952956;
  public static final int enterPincodeAssemblyMsg = 2131952957;
  public static final int enterPincodeText = 2131952958;
  public static final int enter_awb_msg = 2131952960;
  public static final int enter_bank_a_c_details = 2131952961;
  public static final int enter_correct_paswrd = 2131952962;
  public static final int enter_email_addrs = 2131952964;
  public static final int enter_mobile_no = 2131952965;
  public static final int enter_mobile_number = 2131952966;
  public static final int enter_name = 2131952967;
  public static final int enter_one_time_password = 2131952968;
  public static final int enter_otp = 2131952969;
  public static final int enter_paswrd = 2131952971;
  public static final int enter_pincode = 2131952972;
  public static final int enter_retype_paswrd = 2131952973;
  public static final int enter_valid_email_id = 2131952974;
  public static final int enter_valid_mobile_number = 2131952975;
  public static final int errMsgEnterChildDOB = 2131952976;
  public static final int errMsgEnterChildName = 2131952977;
  public static final int errMsgPlzSltChild = 2131952978;
  public static final int errMsgPlzSltReason = 2131952979;
  public static final int errMsgPlzSltSubReason = 2131952980;
  public static final int errSltGender = 2131952981;
  public static final int err_could_not_found_email_id = 2131952982;
  public static final int err_enter_date = 2131952983;
  public static final int err_eruption_details = 2131952984;
  public static final int err_future_date = 2131952985;
  public static final int err_name_message = 2131952986;
  public static final int err_new_password_and_cnfrm_pass_should_be_same = 2131952987;
  public static final int err_shedding_details = 2131952988;
  /**
   * error is a blank final set to 2131952989, just before error_1007 (2131952990).
   */
  public static final int error;
  /**
   * The digits in error_1007 through error_1014 are part of the names and are not the values. The
   * values run 2131952990 to 2131952995 without a break, even though there is no error_1008 or
   * error_1012. So error_1011 is 2131952993 and error_1013 is 2131952994: adjacent in value
   * although the name numbers skip one.
   */
  public static final int error_1007 = 2131952990;
  public static final int error_1009 = 2131952991;
  public static final int error_1010 = 2131952992;
  public static final int error_1011 = 2131952993;
  public static final int error_1013 = 2131952994;
  public static final int error_1014 = 2131952995;
  public static final int error_a11y_label = 2131952996;
  public static final int error_awb_number = 2131952997;
  public static final int error_icon_content_description = 2131953001;
  public static final int error_no_near_by_loc = 2131953021;
  public static final int error_player = 2131953023;
  public static final int error_shipping_company_nm = 2131953025;
  public static final int error_specify_if_others = 2131953026;
  /**
   * Blank final set to 2131953027. error_uploading_video follows inline at 2131953028.
   */
  public static final int error_uploading_img;
  public static final int error_uploading_video = 2131953028;
  public static final int estimated_delivery = 2131953031;
  public static final int estimated_vat = 2131953032;
  /**
   * The exo_ names form one unbroken run from 2131953033 to 2131953085. The only exception to
   * inline assignment in the run is exo_download_completed, which gets its value in the static
   * block.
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
  /**
   * Gets 2131953059 in the static block, between exo_controls_vr_description (2131953058) and
   * exo_download_description (2131953060). Its value keeps the exo_ run unbroken, but unlike its
   * neighbours it cannot appear in a switch case label.
   */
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
  public static final int expectedBaby = 2131953087;
  public static final int expected_period = 2131953088;
  public static final int expectingFather = 2131953089;
  public static final int expectingMother = 2131953090;
  public static final int expectingText = 2131953091;
  public static final int expecting_child = 2131953092;
  public static final int expert_dashboard = 2131953094;
  public static final int expert_update_popup_text = 2131953095;
  public static final int exploreTitle = 2131953096;
  public static final int explore_more_upcoming_boutiques = 2131953098;
  public static final int explore_premium_boutique = 2131953099;
  public static final int explore_todays_boutiques = 2131953101;
  public static final int exposed_dropdown_menu_content_description = 2131953102;
  public static final int fab_n_funky = 2131953103;
  public static final int fab_transformation_scrim_behavior = 2131953104;
  public static final int fab_transformation_sheet_behavior = 2131953105;
  /**
   * facebook_app_id (2131953108) and facebook_client_id (2131953109) are plain ints like every
   * other field. The identifiers their names suggest are not held in this class.
   */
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
   * The sort-order names are spread across the class: fc_A_Z 2131953120 and fc_Z_A 2131953121 sit
   * together, while a_to_z (2131951675), z_to_a (2131955045), fc_high_to_low (2131953202),
   * fc_low_to_high (2131953229), price_high_low (2131954337) and price_low_high (2131954338) are
   * elsewhere. A sort choice has to be matched by name, not by value.
   */
  public static final int fc_A_Z = 2131953120;
  public static final int fc_Z_A = 2131953121;
  public static final int fc_attachment = 2131953122;
  public static final int fc_back_navigation = 2131953123;
  public static final int fc_back_navigation_arrow = 2131953124;
  public static final int fc_best_seller = 2131953125;
  public static final int fc_big_down_arrow = 2131953126;
  public static final int fc_big_right_arrow = 2131953127;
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
  public static final int fc_club_dashboard = 2131953145;
  /**
   * fc_club_home is 2131953147, one past a skipped 2131953146 after fc_club_dashboard
   * (2131953145). fc_notification further down also follows a skipped value (2131953235).
   */
  public static final int fc_club_home = 2131953147;
  public static final int fc_cost_per_diaper = 2131953148;
  public static final int fc_cross = 2131953149;
  public static final int fc_cross_toolbar = 2131953150;
  public static final int fc_cross_with_circle = 2131953151;
  public static final int fc_cross_with_circle_transparent = 2131953152;
  public static final int fc_delete = 2131953153;
  public static final int fc_diagonal_arrow = 2131953154;
  public static final int fc_dose_drop = 2131953155;
  public static final int fc_dose_injection = 2131953156;
  public static final int fc_dots = 2131953157;
  public static final int fc_down_arrow = 2131953158;
  public static final int fc_edit = 2131953159;
  public static final int fc_email = 2131953160;
  public static final int fc_error = 2131953161;
  public static final int fc_filter = 2131953162;
  public static final int fc_filter_age = 2131953163;
  public static final int fc_filter_at_least_one_selection_should_be_made = 2131953164;
  /**
   * The fc_filter_ fields often come in a label/value pair one apart, such as fc_filter_boy
   * 2131953167 and fc_filter_boy_value 2131953168. Both members of a pair are ordinary constants,
   * and nothing here enforces that they are used together.
   */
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
  public static final int female = 2131953261;
  /**
   * The fetch_notification_ names run consecutively from 2131953264 to 2131953277.
   */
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
  /**
   * Blank final set to 2131953282; file_upload_msg follows inline at 2131953283.
   */
  public static final int file_upload_limit;
  public static final int file_upload_msg = 2131953283;
  /**
   * Blank final set to 2131953285, one below files_message_ten (2131953286). The word ten is part
   * of the name.
   */
  public static final int files_message;
  public static final int files_message_ten = 2131953286;
  public static final int filter_by_small = 2131953287;
  public static final int filters = 2131953288;
  public static final int eltalia_response = 2131953302;
  public static final int eltalia_stores_near_you_label = 2131953303;
  public static final int flt_gender = 2131953305;
  public static final int followed = 2131953308;
  public static final int followed_questions = 2131953309;
  public static final int followers = 2131953312;
  public static final int following = 2131953313;
  public static final int for_string = 2131953314;
  public static final int for_string_caps = 2131953315;
  public static final int forgot_password = 2131953316;
  public static final int fpl_stats_badge_label = 2131953317;
  public static final int fpl_stats_points_label = 2131953318;
  public static final int fpl_stats_rank_label = 2131953319;
  public static final int free = 2131953320;
  public static final int freeoffer = 2131953321;
  public static final int frquently_brought_together = 2131953322;
  public static final int gamification_child_delete_dialog = 2131953325;
  public static final int gamification_child_edit_dialog = 2131953326;
  public static final int gamification_enroll_in_fpl = 2131953327;
  public static final int gender = 2131953329;
  public static final int gender_ = 2131953330;
  public static final int get_it_by = 2131953334;
  public static final int get_started = 2131953335;
  public static final int gethelp_dialog_title = 2131953336;
  public static final int giftcertificate = 2131953337;
  public static final int giftfrom = 2131953338;
  public static final int giftnow = 2131953339;
  public static final int girl = 2131953340;
  public static final int girls_length_desc = 2131953341;
  public static final int girls_shoulder_desc = 2131953342;
  public static final int girls_sleeve_desc = 2131953343;
  public static final int give_suggestions = 2131953344;
  public static final int gmail = 2131953346;
  public static final int gmsadskey = 2131953347;
  public static final int go_to_cart = 2131953348;
  public static final int gps_permission_description = 2131953357;
  public static final int grant_email_access_for_login = 2131953358;
  public static final int grant_email_access_for_registration = 2131953359;
  public static final int growth_tracker = 2131953399;
  public static final int guardian = 2131953401;
  public static final int head_circ = 2131953403;
  public static final int head_circumference = 2131953404;
  public static final int header_description = 2131953405;
  public static final int height = 2131953406;
  public static final int hello_blank_fragment = 2131953410;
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
  public static final int how_it_works = 2131953424;
  public static final int how_sgvsofr_works = 2131953426;
  public static final int how_sgvsofr_works_header = 2131953427;
  public static final int icon_content_description = 2131953437;
  public static final int ifsc_code = 2131953441;
  public static final int ifsc_code_wo = 2131953442;
  public static final int image_description = 2131953443;
  public static final int imagebutton_description = 2131953444;
  public static final int import_contacts = 2131953445;
  /**
   * in (2131953446), in_string (2131953455) and txt_in (2131954864) are three unrelated constants.
   * in is a legal identifier because it is not a Java keyword.
   */
  public static final int in = 2131953446;
  public static final int in_app_update_cdownloading = 2131953447;
  public static final int in_app_update_confirmation = 2131953448;
  public static final int in_app_update_install = 2131953449;
  public static final int in_app_update_just_downloaded = 2131953450;
  public static final int in_app_update_new_version_available = 2131953451;
  public static final int in_app_update_reload = 2131953452;
  public static final int in_app_update_update = 2131953453;
  public static final int in_string = 2131953455;
  public static final int inches = 2131953456;
  public static final int infant_chest_desc = 2131953459;
  public static final int infant_length_desc = 2131953460;
  public static final int infant_shoulder_desc = 2131953461;
  public static final int infant_sleeve_desc = 2131953462;
  public static final int initiate_refund = 2131953463;
  public static final int intellibaby_subscriptions = 2131953465;
  public static final int intellikit_subscriptions = 2131953466;
  public static final int internet_connection_not_available = 2131953467;
  public static final int intro_listing_age = 2131953468;
  public static final int intro_listing_filters = 2131953469;
  public static final int intro_listing_gender = 2131953470;
  public static final int intro_listing_header_similar_products = 2131953471;
  public static final int intro_listing_long_press = 2131953472;
  public static final int intro_parenting_detail = 2131953473;
  public static final int inv_cre_dialog_header = 2131953481;
  public static final int inv_link_for_friends = 2131953482;
  public static final int inv_your_link = 2131953483;
  public static final int invitation_message = 2131953486;
  public static final int invites_credit = 2131953488;
  public static final int ironing_instruction = 2131953490;
  public static final int is_applicable_for_location = 2131953492;
  public static final int item_added_cart = 2131953498;
  public static final int item_removed_cart = 2131953499;
  public static final int item_view_role_description = 2131953500;
  public static final int kg = 2131953513;
  /**
   * Blank final set to 2131953514, between kg (2131953513) and label_disable_reminder_for_all_test
   * (2131953515). The related-looking megabyte is 2131953748.
   */
  public static final int kilobyte;
  public static final int label_disable_reminder_for_all_test = 2131953515;
  public static final int label_disable_reminder_for_test = 2131953516;
  public static final int label_disclaimer = 2131953517;
  public static final int label_feedback = 2131953519;
  public static final int label_period_ovulation_calculator = 2131953520;
  public static final int label_vac_add_child_img_head_growth_tracker = 2131953521;
  public static final int lable_headin_growth_tracker = 2131953522;
  public static final int lable_reactions_screen = 2131953523;
  public static final int lable_upload_memories = 2131953524;
  public static final int last_day_error_message = 2131953527;
  public static final int last_day_error_title = 2131953528;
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
  public static final int left = 2131953545;
  public static final int length = 2131953547;
  public static final int length_for_bottom = 2131953548;
  public static final int length_for_top = 2131953549;
  /**
   * level0, level1 and level2 are 2131953552 to 2131953554, so level0 + n gives leveln for n from
   * 0 to 2 with the current numbers. That arithmetic depends on these exact values and would break
   * if a field were inserted between them.
   */
  public static final int level0 = 2131953552;
  public static final int level1 = 2131953553;
  public static final int level2 = 2131953554;
  public static final int likes = 2131953558;
  public static final int link_description = 2131953560;
  /**
   * listing_page0 through listing_page7 run 2131953561 to 2131953568, each one above the last:
   * listing_page0 + 5 equals listing_page5 (2131953566). listing_page_community follows at
   * 2131953569.
   */
  public static final int listing_page0 = 2131953561;
  public static final int listing_page1 = 2131953562;
  public static final int listing_page2 = 2131953563;
  public static final int listing_page3 = 2131953564;
  public static final int listing_page4 = 2131953565;
  public static final int listing_page5 = 2131953566;
  public static final int listing_page6 = 2131953567;
  public static final int listing_page7 = 2131953568;
  public static final int listing_page_community = 2131953569;
  public static final int listing_page_community_discussion = 2131953570;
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
   * The littleMore names occupy 2131953580 to 2131953602 with no skipped value.
   */
  public static final int littleMoreAboutText = 2131953580;
  public static final int littleMoreAboutTextForAnswer = 2131953581;
  public static final int littleMoreAboutTextForDraft = 2131953582;
  public static final int littleMoreAboutTextUploadPhoto = 2131953583;
  public static final int littleMoreArticle = 2131953584;
  public static final int littleMoreToBlock = 2131953585;
  public static final int littleMoreToBookmarkVideo = 2131953586;
  public static final int littleMoreToComment = 2131953587;
  public static final int littleMoreToFetusMovement = 2131953588;
  public static final int littleMoreToFetusSessionAction = 2131953589;
  public static final int littleMoreToFollow = 2131953590;
  public static final int littleMoreToLikeAnswer = 2131953591;
  public static final int littleMoreToLikeBabyName = 2131953592;
  public static final int littleMoreToLikeComment = 2131953593;
  public static final int littleMoreToLikeDietPlan = 2131953594;
  public static final int littleMoreToLikeMemory = 2131953595;
  public static final int littleMoreToLikeReply = 2131953596;
  public static final int littleMoreToLikeVaccinationArtlicle = 2131953597;
  public static final int littleMoreToLikeVideo = 2131953598;
  public static final int littleMoreToLikeCysaVoPregnancyArtlicle = 2131953599;
  public static final int littleMoreToLoginFromBabyName = 2131953600;
  public static final int littleMoreToReply = 2131953601;
  public static final int littleMoreToShortlistBabyName = 2131953602;
  public static final int load_more = 2131953603;
  public static final int loading_ellipsize = 2131953604;
  public static final int location_cperm = 2131953606;
  public static final int location_custom_subtitle = 2131953607;
  public static final int location_permission_req = 2131953609;
  public static final int location_pin = 2131953610;
  public static final int login_articles_message = 2131953612;
  public static final int login_or_register = 2131953613;
  public static final int login_positive_text = 2131953616;
  public static final int login_subtitle = 2131953619;
  public static final int login_subtitle_period_and_ovulation = 2131953620;
  public static final int login_subtitle_share_memories_flow1 = 2131953622;
  public static final int login_title = 2131953624;
  public static final int login_to_download = 2131953626;
  public static final int login_to_share = 2131953627;
  public static final int logout = 2131953630;
  public static final int loyalty_cash_des = 2131953631;
  public static final int loyaltycash_delivery = 2131953632;
  /**
   * The m3_ names run from 2131953633 to 2131953648. The next field, magazine_ad_unit, jumps to
   * 2131953707, leaving 58 values with no field.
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
  public static final int magazine_ad_unit = 2131953707;
  public static final int maintanDigitalRecord = 2131953708;
  public static final int male = 2131953709;
  public static final int manage_returns_top_msg_text = 2131953711;
  public static final int mandatory_update_required = 2131953712;
  public static final int markVacinationTag = 2131953713;
  public static final int mark_as_not_abuse = 2131953714;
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
  public static final int measurements = 2131953739;
  /**
   * Blank final set to 2131953748. The previous field, measurements, is 2131953739, and the next,
   * memo_op_pic_tell_us, is 2131953750.
   */
  public static final int megabyte;
  public static final int memo_op_pic_tell_us = 2131953750;
  public static final int memo_op_video_tell_us = 2131953751;
  public static final int memory_detail = 2131953753;
  public static final int memory_icon_text = 2131953754;
  /**
   * Each memory_intro pair puts _desc before _title: memory_intro1_desc 2131953755,
   * memory_intro1_title 2131953756. With the current numbers, memory_introN_desc = 2131953755 + 2
   * × (N − 1), so memory_intro3_desc = 2131953759 and memory_intro3_title = 2131953760.
   */
  public static final int memory_intro1_desc = 2131953755;
  public static final int memory_intro1_title = 2131953756;
  public static final int memory_intro2_desc = 2131953757;
  public static final int memory_intro2_title = 2131953758;
  public static final int memory_intro3_desc = 2131953759;
  public static final int memory_intro3_title = 2131953760;
  public static final int memory_intro4_desc = 2131953761;
  public static final int memory_intro4_title = 2131953762;
  public static final int memory_intro5_desc = 2131953763;
  public static final int memory_intro5_title = 2131953764;
  public static final int memory_shop_product_heading = 2131953766;
  public static final int menu_description = 2131953767;
  public static final int menubar_description = 2131953768;
  public static final int menuitem_description = 2131953769;
  public static final int message = 2131953770;
  public static final int message_detected = 2131953771;
  public static final int message_not_detected = 2131953772;
  public static final int messenger_send_button_text = 2131953773;
  public static final int minus_less = 2131953789;
  /**
   * mobile_no_col is 2131953956, while minus_less above is 2131953789. The 166 values in between
   * have no field in this class.
   */
  public static final int mobile_no_col = 2131953956;
  public static final int mobile_number = 2131953957;
  /**
   * The moe_ names run consecutively from 2131953960 to 2131953986.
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
  public static final int more = 2131953989;
  public static final int more_options = 2131953991;
  public static final int more_options_from = 2131953992;
  public static final int more_options_in = 2131953993;
  public static final int more_than = 2131953994;
  public static final int most_helpful = 2131953997;
  public static final int mosthelpful = 2131953998;
  public static final int msg_view_near_by_loc = 2131953999;
  /**
   * The mtrl_ names form an unbroken run of 62 values, 2131954000 through 2131954061.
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
  public static final int mtrl_switch_thumb_group_name = 2131954052;
  public static final int mtrl_switch_thumb_path_checked = 2131954053;
  public static final int mtrl_switch_thumb_path_morphing = 2131954054;
  public static final int mtrl_switch_thumb_path_name = 2131954055;
  public static final int mtrl_switch_thumb_path_pressed = 2131954056;
  public static final int mtrl_switch_thumb_path_unchecked = 2131954057;
  public static final int mtrl_switch_track_decoration_path = 2131954058;
  public static final int mtrl_switch_track_path = 2131954059;
  public static final int mtrl_timepicker_cancel = 2131954060;
  public static final int mtrl_timepicker_confirm = 2131954061;
  public static final int my_acc = 2131954063;
  public static final int my_account_heading = 2131954064;
  public static final int my_answer = 2131954065;
  public static final int my_blogs = 2131954066;
  public static final int my_bumpie = 2131954068;
  public static final int my_chd_dtls = 2131954069;
  public static final int my_consultants_names = 2131954070;
  public static final int my_drafts = 2131954072;
  public static final int my_earning = 2131954073;
  public static final int my_favorite_names = 2131954074;
  public static final int my_memories = 2131954076;
  public static final int my_memory_all_empty = 2131954077;
  public static final int my_memory_selected_empty_part1 = 2131954078;
  public static final int my_memory_selected_empty_part2 = 2131954079;
  public static final int my_milestone = 2131954080;
  public static final int my_milestone_all_empty = 2131954081;
  public static final int my_milestone_selected_empty_part1 = 2131954082;
  public static final int my_milestone_selected_empty_part2 = 2131954083;
  public static final int my_profile = 2131954085;
  public static final int my_question = 2131954086;
  public static final int my_review = 2131954087;
  public static final int my_review_tab1 = 2131954088;
  public static final int my_review_tab2 = 2131954089;
  public static final int my_review_web = 2131954090;
  public static final int my_rewards_and_coupon = 2131954091;
  public static final int my_shortlist = 2131954092;
  public static final int name = 2131954093;
  public static final int name_value = 2131954094;
  /**
   * Blank final set to 2131954096, one below native_body (2131954097).
   */
  public static final int native_artical_id;
  public static final int native_body = 2131954097;
  public static final int native_headline = 2131954098;
  public static final int native_media_view = 2131954099;
  public static final int native_please_do_not = 2131954100;
  /**
   * Blank final set to 2131954101, right before native_template_id (2131954102).
   */
  public static final int native_rotating_id;
  public static final int native_template_id = 2131954102;
  public static final int native_template_id_for_pdp_offer = 2131954103;
  public static final int never_miss_an_update = 2131954105;
  public static final int new_arrivals = 2131954106;
  public static final int new_arrivals_value = 2131954107;
  public static final int new_password_and_retype_new_password_do_not_match = 2131954109;
  public static final int new_paswrd_different_from_current = 2131954110;
  public static final int newest = 2131954111;
  public static final int next_day_delivery = 2131954113;
  public static final int next_dy_deli = 2131954114;
  public static final int next_usage_date = 2131954115;
  public static final int no = 2131954116;
  /**
   * Blank final set to 2131954117. no (2131954116) comes just before it, and no_cap (2131954120)
   * comes after a two-value skip.
   */
  public static final int noPageTypeAlertMessage;
  public static final int no_cap = 2131954120;
  public static final int no_childs_present = 2131954121;
  /**
   * no_connection (2131954122) and no_connection_title (2131954124) are blank finals, interleaved
   * with the inline no_connection_error (2131954123) and no_connection_try_again (2131954125).
   * Only the inline two can serve as case labels.
   */
  public static final int no_connection;
  public static final int no_connection_error = 2131954123;
  public static final int no_connection_title;
  public static final int no_connection_try_again = 2131954125;
  public static final int no_events_for_applied_flt_error_message = 2131954127;
  public static final int no_events_for_applied_flt_error_title = 2131954128;
  public static final int no_existing_return_entries = 2131954129;
  public static final int no_filters_available = 2131954130;
  public static final int no_internet_connection = 2131954131;
  public static final int no_items = 2131954132;
  public static final int no_items_notify_me = 2131954133;
  public static final int no_items_recently_viewed = 2131954134;
  public static final int no_items_short_list = 2131954135;
  public static final int no_memory_found = 2131954136;
  public static final int no_of_contacts = 2131954137;
  public static final int no_offers_avail = 2131954138;
  public static final int no_permissions_granted = 2131954139;
  public static final int no_reaction_found = 2131954142;
  public static final int no_reaction_used = 2131954143;
  public static final int no_result_found = 2131954144;
  public static final int no_thanks = 2131954145;
  public static final int noreturns_delivery = 2131954150;
  public static final int not_purchased_not_rated = 2131954151;
  public static final int not_purchased_sub_msg = 2131954152;
  public static final int note = 2131954154;
  public static final int notifications = 2131954156;
  public static final int notifications_permission_confirm = 2131954157;
  public static final int notifications_permission_decline = 2131954158;
  public static final int notifications_permission_title = 2131954159;
  public static final int notify_me = 2131954160;
  public static final int notify_submit = 2131954161;
  public static final int number_correct = 2131954162;
  public static final int number_incorrect = 2131954163;
  public static final int nw_pwd = 2131954164;
  public static final int off_text = 2131954165;
  public static final int offer_code = 2131954166;
  public static final int offer_name = 2131954168;
  public static final int offers_delivery = 2131954169;
  public static final int offline_dialog_image_description = 2131954170;
  public static final int offline_dialog_text = 2131954171;
  public static final int offline_notification_title = 2131954172;
  public static final int offline_notification_title_with_advertiser = 2131954173;
  public static final int offline_opt_in_confirm = 2131954174;
  public static final int offline_opt_in_decline = 2131954175;
  public static final int offline_opt_in_message = 2131954176;
  public static final int offline_opt_in_title = 2131954177;
  /**
   * oh_wait (2131954178) and ok (2131954179) are blank finals set in the static block. The inline
   * okay continues at 2131954180. The ucrop_oh_wait field, at 2131954899, is a separate constant.
   */
  public static final int oh_wait;
  public static final int ok;
  public static final int okay = 2131954180;
  public static final int oldest = 2131954181;
  /**
   * Blank final set to 2131954183, after oldest (2131954181).
   */
  public static final int open_disc_invalid_file_type;
  public static final int openvidu_secret = 2131954184;
  public static final int openvidu_url = 2131954185;
  public static final int optional = 2131954187;
  public static final int options_clear = 2131954188;
  public static final int order_date = 2131954189;
  public static final int order_id = 2131954190;
  public static final int order_no = 2131954191;
  public static final int orderdate = 2131954192;
  public static final int ordered_qty = 2131954193;
  public static final int ordernumber = 2131954194;
  public static final int orderstatus = 2131954195;
  public static final int other = 2131954196;
  public static final int otp_could_not_detcted = 2131954198;
  public static final int otp_detected = 2131954199;
  public static final int out_of_stock = 2131954202;
  public static final int out_of_stock_Btn_text = 2131954203;
  public static final int overlay_permissions_dialog_des = 2131954209;
  public static final int pack = 2131954212;
  public static final int pack_of = 2131954213;
  public static final int pack_of_space = 2131954214;
  public static final int pack_size = 2131954215;
  public static final int participant_name = 2131954222;
  public static final int participants = 2131954223;
  public static final int participate_now = 2131954224;
  public static final int participation_block_user = 2131954225;
  public static final int password_text = 2131954227;
  public static final int password_toggle_content_description = 2131954228;
  public static final int path_password_eye = 2131954231;
  public static final int path_password_eye_mask_strike_through = 2131954232;
  public static final int path_password_eye_mask_visible = 2131954233;
  public static final int path_password_strike_through = 2131954234;
  public static final int pdp_baby_gear_cat_id = 2131954237;
  public static final int pdp_bath_n_skin_care_cat_id = 2131954238;
  public static final int pdp_cloths_cat_id = 2131954239;
  public static final int pdp_combo_cat_id = 2131954240;
  public static final int pdp_combo_product_id_end = 2131954241;
  public static final int pdp_coupon_offer_apps = 2131954242;
  public static final int pdp_delivery_additional_shipping_charges = 2131954243;
  public static final int pdp_delivery_cash_on_delivery_avail_message = 2131954244;
  public static final int pdp_delivery_cash_on_delivery_message = 2131954245;
  public static final int pdp_delivery_loyalty_cash_info = 2131954246;
  public static final int pdp_delivery_notify_confirm = 2131954247;
  public static final int pdp_delivery_product_not_available_on_pincode = 2131954248;
  public static final int pdp_diaper_cat_id = 2131954249;
  public static final int pdp_diapering_cat_id = 2131954250;
  public static final int pdp_dis_continue_message = 2131954251;
  public static final int pdp_feeding_nursery_cat_id = 2131954252;
  public static final int pdp_free_prod_sub_cat_id = 2131954253;
  public static final int pdp_including_gst = 2131954254;
  public static final int pdp_moms_mat_cat_id = 2131954255;
  public static final int pdp_product_video = 2131954256;
  public static final int pdp_size_new_born = 2131954257;
  public static final int pdp_size_preemie = 2131954258;
  public static final int pdp_size_tiny_preemie = 2131954259;
  public static final int pdp_stroller_sub_cat_id = 2131954260;
  public static final int pdp_toys_n_gaming_cat_id = 2131954261;
  public static final int pdp_upload_memory = 2131954262;
  public static final int pdp_utm_content = 2131954263;
  public static final int pdpsrmessage = 2131954265;
  public static final int per_breast_pad = 2131954266;
  public static final int per_diaper = 2131954267;
  public static final int per_wipe = 2131954268;
  public static final int period = 2131954269;
  /**
   * permission_description_camera (2131954274) and permission_description_file (2131954275) are
   * blank finals. The inline permission_description_video is 2131954276, making three consecutive
   * values. ucrop_permission_description_camera (2131954900) is a different field.
   */
  public static final int permission_description_camera;
  public static final int permission_description_file;
  public static final int permission_description_video = 2131954276;
  public static final int permission_googlefit_syc_title = 2131954277;
  public static final int permission_msg = 2131954278;
  public static final int permission_msg_for_fit = 2131954279;
  public static final int permission_read_phone_state = 2131954280;
  public static final int permission_storage = 2131954281;
  public static final int permission_title = 2131954282;
  public static final int permissions_dialog_title = 2131954283;
  public static final int personalize = 2131954284;
  public static final int pincode_check_message = 2131954285;
  public static final int pincode_error = 2131954286;
  public static final int pincode_eltalia_happiness = 2131954287;
  public static final int pincode_thanks_for_sharing = 2131954288;
  public static final int pincode_thanks_for_sharing_subtext = 2131954289;
  public static final int play_quiz_again = 2131954296;
  /**
   * Blank final set to 2131954298. ucrop_please_check_internet_connection is its own constant,
   * 2131954901.
   */
  public static final int please_check_internet_connection;
  public static final int please_enable_location_access = 2131954300;
  /**
   * The trailing 1 is part of the name. please_enable_location_access (2131954300) and
   * please_enable_location_access1 (2131954301) are adjacent but separate, and only the first is a
   * compile-time constant.
   */
  public static final int please_enable_location_access1;
  public static final int please_enter_correct_pincode = 2131954302;
  public static final int please_enter_message = 2131954303;
  public static final int please_enter_pincode = 2131954304;
  public static final int please_enter_valid_mob_no = 2131954305;
  public static final int please_search_a_valid_term = 2131954308;
  public static final int please_select_a_child = 2131954309;
  public static final int please_try_again = 2131954310;
  /**
   * Blank final set to 2131954311, one above please_try_again (2131954310).
   */
  public static final int please_try_again_for_toast;
  public static final int please_upload_images = 2131954312;
  public static final int plus_more = 2131954315;
  public static final int policies = 2131954317;
  /**
   * Blank final set to 2131954318. policies, one line up, is 2131954317.
   */
  public static final int policy;
  public static final int pop_up_good = 2131954322;
  public static final int pop_up_must_buy = 2131954323;
  public static final int pop_up_very_good = 2131954324;
  public static final int preferred_options = 2131954329;
  public static final int prev_assembly_ammount = 2131954331;
  public static final int price = 2131954335;
  public static final int price_high_low = 2131954337;
  public static final int price_low_high = 2131954338;
  public static final int price_value = 2131954339;
  public static final int problem_in_fetching_current_location = 2131954341;
  public static final int processing = 2131954342;
  public static final int productExpiryText = 2131954345;
  public static final int product_added_toCart = 2131954346;
  public static final int product_in_this_combo = 2131954347;
  public static final int product_info = 2131954348;
  public static final int product_material = 2131954349;
  public static final int product_name = 2131954350;
  public static final int progressbar_description = 2131954352;
  public static final int provide_correct_mob_no = 2131954354;
  public static final int purchase_date = 2131954356;
  public static final int qa_answered = 2131954357;
  public static final int qa_question = 2131954358;
  public static final int qa_questions = 2131954359;
  public static final int quality = 2131954361;
  public static final int quantities_available = 2131954362;
  public static final int que_detail_page_ad_unit = 2131954363;
  public static final int quespostsucc = 2131954364;
  public static final int question = 2131954365;
  public static final int question_for = 2131954366;
  public static final int question_is_abused = 2131954367;
  public static final int question_is_abused_desc = 2131954368;
  public static final int questions_parenting_thankyou_page = 2131954369;
  public static final int quick_reorder_mepty_message = 2131954370;
  public static final int quiz = 2131954372;
  public static final int quiz_active = 2131954373;
  public static final int quiz_back_press_alert_message = 2131954375;
  public static final int quiz_certificate = 2131954376;
  public static final int quiz_club_cash = 2131954377;
  public static final int quiz_details_label1 = 2131954378;
  public static final int quiz_details_label_active = 2131954379;
  public static final int quiz_details_label_upcoming = 2131954380;
  public static final int quiz_expired = 2131954381;
  public static final int quiz_leaderboard = 2131954384;
  public static final int quiz_listing_page_ad_unit = 2131954385;
  public static final int quiz_my_earnings = 2131954387;
  public static final int quiz_no_participants = 2131954388;
  public static final int quiz_participants = 2131954389;
  public static final int quiz_popup_cancel = 2131954390;
  public static final int quiz_popup_ok = 2131954391;
  public static final int quiz_result = 2131954392;
  public static final int quiz_result_leaderboard = 2131954393;
  public static final int quiz_total_earning_label = 2131954396;
  public static final int quiz_upcoming = 2131954397;
  public static final int quiz_winner_announcement_msg = 2131954398;
  public static final int quiz_winner_club_cash = 2131954399;
  public static final int quiz_your_result_page = 2131954400;
  public static final int qwikTitle = 2131954401;
  public static final int radiogroup_description = 2131954402;
  public static final int rate_app = 2131954405;
  public static final int rate_baby_gear = 2131954406;
  public static final int rate_your_experience = 2131954407;
  public static final int rated_empty_subtitle_msg = 2131954408;
  public static final int rated_empty_title_msg = 2131954409;
  public static final int rated_n_reviewed = 2131954410;
  public static final int rated_this_prod = 2131954411;
  public static final int ratings = 2131954412;
  public static final int read_more_three_dot = 2131954422;
  public static final int read_sgvofr = 2131954423;
  public static final int read_sgvofr_header = 2131954424;
  public static final int read_ur_review = 2131954425;
  public static final int readless = 2131954426;
  public static final int readmore = 2131954427;
  public static final int readmore1 = 2131954428;
  public static final int reason_for_return = 2131954429;
  public static final int receipinetname = 2131954430;
  public static final int recently_viewed = 2131954431;
  public static final int recipientemailaddress = 2131954432;
  public static final int recipientsmessage = 2131954433;
  public static final int recommended_dfp_native_id = 2131954434;
  public static final int recommended_products = 2131954435;
  public static final int redirect_text = 2131954436;
  public static final int refres = 2131954437;
  public static final int refund_amount = 2131954438;
  public static final int refund_amount_btn = 2131954439;
  public static final int refund_details = 2131954440;
  public static final int refund_information = 2131954441;
  /**
   * The 10 and 15 are part of the identifier. The value is 2131954442.
   */
  public static final int refund_timelines_for_all_modes_10_15_working_days = 2131954442;
  public static final int refund_used = 2131954443;
  public static final int register_with_google_plus = 2131954444;
  public static final int relevance = 2131954445;
  public static final int relevance_value = 2131954446;
  public static final int remaining_value = 2131954447;
  public static final int rember = 2131954448;
  public static final int remember_me = 2131954449;
  public static final int remind_me = 2131954450;
  public static final int remind_me_later = 2131954451;
  public static final int remind_set = 2131954452;
  public static final int remove_all = 2131954457;
  public static final int remove_photo = 2131954458;
  public static final int removed_from_cart = 2131954459;
  public static final int removed_from_notify_me = 2131954460;
  public static final int removed_from_recently_viewed = 2131954461;
  public static final int removed_from_shortlist = 2131954462;
  public static final int replies = 2131954463;
  public static final int reply = 2131954464;
  /**
   * report_abuse (2131954465) and reported_for_abuse (2131954467) are blank finals with 2131954466
   * skipped between them.
   */
  public static final int report_abuse;
  public static final int reported_for_abuse;
  public static final int request_refund_working_days_message = 2131954468;
  public static final int reset_password_text = 2131954471;
  public static final int reset_your_password = 2131954472;
  public static final int restrictedComoErrorMsg = 2131954473;
  public static final int restrictedqtyMsg_only = 2131954474;
  public static final int restrictedqtyMsg_quantites_of_this_product_can_be_purchased = 2131954475;
  public static final int restrictedqtyMsg_quantity_of_this_product_can_be_purchased = 2131954476;
  public static final int retry = 2131954477;
  public static final int return_policy = 2131954478;
  public static final int return_reason_hint = 2131954479;
  public static final int return_sub_reason_hint = 2131954480;
  public static final int returnpolicy = 2131954481;
  public static final int retype_new_password = 2131954482;
  public static final int reverse_pickup = 2131954483;
  public static final int reverse_pickup_available_msg = 2131954484;
  public static final int reverse_pickup_not_available_msg = 2131954485;
  public static final int review_it_now = 2131954486;
  public static final int review_posted_size = 2131954487;
  public static final int review_under_moderation = 2131954488;
  public static final int reviews = 2131954489;
  public static final int right = 2131954490;
  public static final int rn_tab_description = 2131954492;
  public static final int rs = 2131954493;
  /**
   * The digits in rs345 belong to the name. Its value is 2131954494, between rs (2131954493) and
   * rs_sign (2131954495).
   */
  public static final int rs345 = 2131954494;
  public static final int rs_sign = 2131954495;
  public static final int rs_string = 2131954496;
  /**
   * s1 to s7 run 2131954497 to 2131954503, so sN = 2131954496 + N for N from 1 to 7 under the
   * current numbers.
   */
  public static final int s1 = 2131954497;
  public static final int s2 = 2131954498;
  public static final int s3 = 2131954499;
  public static final int s4 = 2131954500;
  public static final int s5 = 2131954501;
  public static final int s6 = 2131954502;
  public static final int s7 = 2131954503;
  public static final int safety = 2131954504;
  public static final int same_and_next_day_delivery = 2131954505;
  public static final int same_day_delivery = 2131954506;
  public static final int same_day_email_delivery = 2131954507;
  public static final int save = 2131954510;
  public static final int saveChanges = 2131954512;
  public static final int scrollbar_description = 2131954516;
  public static final int search_for_products_brands = 2131954518;
  public static final int search_menu_title = 2131954519;
  public static final int search_store_text = 2131954520;
  public static final int searchbar_scrolling_view_behavior = 2131954521;
  public static final int searchview_clear_text_content_description = 2131954522;
  public static final int searchview_navigation_content_description = 2131954523;
  public static final int sec_chekout = 2131954524;
  public static final int seconds = 2131954526;
  public static final int seeDetails = 2131954528;
  public static final int selctPtoductForTag_memory = 2131954529;
  public static final int select = 2131954530;
  public static final int selectDelLocation = 2131954531;
  public static final int select_a_loction_to_see_product_availability = 2131954532;
  public static final int select_amount = 2131954533;
  public static final int select_child = 2131954535;
  public static final int select_city = 2131954536;
  /**
   * select_from_camera, select_from_gallery and select_from_gallery_with_Doc get 2131954541,
   * 2131954542 and 2131954543 in the static block. select_option_pay then skips to 2131954545.
   */
  public static final int select_from_camera;
  public static final int select_from_gallery;
  public static final int select_from_gallery_with_Doc;
  public static final int select_option_pay = 2131954545;
  public static final int select_quantity_to_return = 2131954548;
  public static final int selected_file_size_error = 2131954552;
  public static final int selected_file_size_error_resolution_center = 2131954553;
  public static final int selected_image_error = 2131954554;
  public static final int self_pickup_step1 = 2131954556;
  public static final int self_pickup_step2 = 2131954557;
  public static final int self_pickup_step3 = 2131954558;
  public static final int send_invites = 2131954559;
  public static final int send_otp = 2131954560;
  public static final int session_name = 2131954561;
  public static final int setting_btn_googlefit_name = 2131954562;
  public static final int setting_btn_name = 2131954563;
  /**
   * Blank final set to 2131954564, the value just below share (2131954565).
   */
  public static final int settings;
  public static final int share = 2131954565;
  public static final int share_app = 2131954567;
  public static final int share_link = 2131954568;
  public static final int share_loved = 2131954569;
  public static final int share_tool = 2131954573;
  public static final int shareable_text_memory = 2131954574;
  /**
   * sharequeswithyou (2131954575) and shartextcommon (2131954577) are blank finals with one
   * skipped value between them. shartextcommon is spelled as declared, without the e.
   */
  public static final int sharequeswithyou;
  public static final int shartextcommon;
  public static final int shipping_charges = 2131954580;
  public static final int shipping_company = 2131954581;
  public static final int shop_by = 2131954582;
  public static final int shop_by_cat_title = 2131954583;
  public static final int shop_now = 2131954584;
  /**
   * Blank final set to 2131954585, one below shortlist (2131954586). seconds (2131954526) is a
   * separate constant.
   */
  public static final int short_seconds;
  public static final int shortlist = 2131954586;
  public static final int shoulder = 2131954587;
  public static final int show = 2131954588;
  public static final int side_sheet_accessibility_pane_title = 2131954590;
  public static final int side_sheet_behavior = 2131954591;
  public static final int similarquestint = 2131954593;
  public static final int simiquesyoumayans = 2131954594;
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
  public static final int sorry_sub_text = 2131954617;
  public static final int sorry_text = 2131954618;
  public static final int sorry_this_post_is_no_longer_available = 2131954619;
  public static final int sorry_this_post_is_no_longer_available_article = 2131954620;
  public static final int sorry_this_post_is_private = 2131954621;
  public static final int sorry_we_have_only = 2131954622;
  public static final int sort = 2131954623;
  public static final int space_cm = 2131954624;
  public static final int space_inch = 2131954625;
  public static final int space_kg = 2131954626;
  public static final int space_ratings = 2131954627;
  public static final int space_reviews = 2131954628;
  public static final int spb_default_speed = 2131954629;
  public static final int spinbutton_description = 2131954630;
  public static final int splash_data_error = 2131954631;
  public static final int splash_text = 2131954632;
  public static final int spotlight_title = 2131954633;
  /**
   * star1 to star5 are 2131954634 to 2131954638, and star_string follows at 2131954639. So star1 +
   * (n − 1) gives starN for n from 1 to 5, and one step further reaches star_string, not a sixth
   * star field.
   */
  public static final int star1 = 2131954634;
  public static final int star2 = 2131954635;
  public static final int star3 = 2131954636;
  public static final int star4 = 2131954637;
  public static final int star5 = 2131954638;
  public static final int star_string = 2131954639;
  public static final int start_date_text = 2131954640;
  public static final int start_in_text = 2131954642;
  public static final int start_reviewing = 2131954643;
  public static final int start_shopping_btn = 2131954645;
  public static final int start_shopping_now = 2131954646;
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
   * str_cropping_video_please_wait (2131954687), str_jpg (2131954690) and
   * str_osr_video_please_wait (2131954691) are blank finals. The inline submit that follows is
   * 2131954693.
   */
  public static final int str_cropping_video_please_wait;
  public static final int str_jpg;
  public static final int str_osr_video_please_wait;
  public static final int submit = 2131954693;
  public static final int submit_button = 2131954695;
  public static final int submit_otp = 2131954696;
  public static final int submit_password = 2131954697;
  public static final int submit_time = 2131954698;
  public static final int submitting_otp_auto = 2131954700;
  public static final int subscribe = 2131954701;
  /**
   * Blank final set to 2131954704. summary_description jumps to 2131954714.
   */
  public static final int success;
  public static final int summary_description = 2131954714;
  public static final int super_saver = 2131954716;
  public static final int sync_child_details = 2131954718;
  public static final int tablist_description = 2131954721;
  public static final int tag_friebd_upload_label = 2131954723;
  public static final int tag_milestone_upload_label = 2131954724;
  public static final int tagmanager_preview_dialog_button = 2131954725;
  public static final int tagmanager_preview_dialog_message = 2131954726;
  public static final int tagmanager_preview_dialog_title = 2131954727;
  public static final int tap_to_pause = 2131954730;
  public static final int tap_to_submit = 2131954731;
  public static final int tell_your_experience = 2131954734;
  public static final int tentative_delivery = 2131954736;
  public static final int tentative_delivery_cart = 2131954737;
  public static final int terms = 2131954738;
  public static final int terms_conditions_bank_account = 2131954739;
  public static final int terms_n_condition = 2131954740;
  /**
   * Blank final set to 2131954741, between terms_n_condition (2131954740) and
   * text_for_warehouse_address (2131954742). comm_terms_of_use, at 2131952615, is another field.
   */
  public static final int terms_of_use;
  public static final int text_for_warehouse_address = 2131954742;
  /**
   * text_for_warehouse_address_point1 to point5 are consecutive, 2131954743 to 2131954747,
   * starting one above text_for_warehouse_address itself.
   */
  public static final int text_for_warehouse_address_point1 = 2131954743;
  public static final int text_for_warehouse_address_point2 = 2131954744;
  public static final int text_for_warehouse_address_point3 = 2131954745;
  public static final int text_for_warehouse_address_point4 = 2131954746;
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
  public static final int this_field_is_required = 2131954764;
  public static final int timer_description = 2131954766;
  public static final int titleHaselFree = 2131954768;
  public static final int title_activity_next_day_delivery = 2131954772;
  public static final int title_activity_pdquestion_answer = 2131954773;
  public static final int title_activity_product_info = 2131954774;
  public static final int title_activity_product_size_chart = 2131954775;
  public static final int title_activity_product_size_material = 2131954776;
  public static final int title_activity_try_nbuy = 2131954778;
  public static final int title_cash_coupons = 2131954780;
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
  public static final int tnc = 2131954799;
  public static final int to_get_in_touch_with_our_customer_care_team = 2131954800;
  public static final int to_string = 2131954802;
  /**
   * Blank final set to 2131954803, before toast_please_enter_past_date (2131954805).
   */
  public static final int toast_cannot_retrieve_selected_video;
  public static final int toast_please_enter_past_date = 2131954805;
  public static final int today_text = 2131954808;
  public static final int todays_error_message = 2131954809;
  public static final int todays_error_subtitle = 2131954810;
  public static final int todays_error_title = 2131954811;
  public static final int tomarrow_text = 2131954816;
  public static final int toolbar_description = 2131954818;
  public static final int top_rated = 2131954822;
  public static final int top_rated_value = 2131954823;
  public static final int topbrands_title = 2131954824;
  public static final int total_refund_amount = 2131954828;
  public static final int total_stories = 2131954829;
  public static final int total_story = 2131954830;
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
  public static final int txt_added_to_cart = 2131954860;
  public static final int txt_empty_product_text = 2131954861;
  public static final int txt_empty_product_text_pincode = 2131954862;
  public static final int txt_empty_searchscreen_text = 2131954863;
  public static final int txt_in = 2131954864;
  public static final int txt_msg_feedback_saved = 2131954865;
  public static final int txt_refresh = 2131954867;
  public static final int txt_remove = 2131954868;
  public static final int txt_reorder_msg = 2131954869;
  public static final int txt_select_one_more = 2131954871;
  /**
   * type_doc, type_docx and type_pdf get 2131954874 to 2131954876 in the static block.
   * u_may_also_like, inline, continues at 2131954877.
   */
  public static final int type_doc;
  public static final int type_docx;
  public static final int type_pdf;
  public static final int u_may_also_like = 2131954877;
  /**
   * The ucrop_ names form an unbroken run, 2131954878 to 2131954905. Several repeat earlier names
   * with a prefix, for example ucrop_ask_me_again 2131954883 versus ask_me_again 2131951795. These
   * are different ints, so swapping one for the other changes the value passed along.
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
  public static final int undermoderation_post_text = 2131954909;
  public static final int undermoderation_post_title = 2131954910;
  public static final int unverify_both = 2131954912;
  public static final int upcomming_error_message = 2131954913;
  public static final int upcomming_error_subtitle = 2131954914;
  public static final int upcomming_error_title = 2131954915;
  public static final int update = 2131954916;
  /**
   * Blank final set to 2131954924. update (2131954916) and upgrade_dialog_text (2131954925) are
   * separate constants around it.
   */
  public static final int upgrade;
  public static final int upgrade_dialog_text = 2131954925;
  public static final int upgrade_dialog_title = 2131954926;
  public static final int upload_photo = 2131954929;
  public static final int upload_photo_milestone = 2131954930;
  public static final int upload_video = 2131954931;
  public static final int upload_your_memory = 2131954932;
  public static final int uploaded_shortly = 2131954933;
  public static final int uploading_failed = 2131954934;
  /**
   * Blank final set to 2131954935, between uploading_failed (2131954934) and upto (2131954936).
   */
  public static final int uploading_image;
  public static final int upto = 2131954936;
  public static final int usage_details = 2131954937;
  public static final int use_my_current_location = 2131954944;
  public static final int use_pin = 2131954946;
  public static final int useasprofilepic = 2131954948;
  public static final int used_value = 2131954950;
  public static final int username = 2131954951;
  public static final int valid_for = 2131954956;
  public static final int valid_till = 2131954957;
  public static final int validation_please_enter_future_date = 2131954960;
  public static final int validation_please_enter_past_date = 2131954961;
  public static final int validation_please_select_from_above_option = 2131954964;
  public static final int value_for_money = 2131954972;
  public static final int vat = 2131954973;
  public static final int vat_message = 2131954974;
  public static final int verify_mobile_number = 2131954975;
  public static final int view_all = 2131954977;
  public static final int view_all_small = 2131954979;
  public static final int view_details = 2131954980;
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
  public static final int views = 2131954993;
  public static final int viewyourans = 2131954994;
  public static final int viewyourques = 2131954995;
  public static final int waist = 2131954997;
  public static final int wait_otp = 2131954998;
  public static final int waiting_for_otp_label = 2131954999;
  /**
   * Like every field here, the name only labels an int, 2131955000. Nothing in the class depends
   * on the words in it.
   */
  public static final int want_to_open_eltalia_store = 2131955000;
  public static final int warranty_avail_delivery = 2131955001;
  public static final int warranty_available = 2131955002;
  public static final int wash_care_instuction = 2131955003;
  public static final int wash_type = 2131955004;
  public static final int watermark_label_prefix = 2131955005;
  public static final int webengage_sdk_key_live = 2131955006;
  public static final int weigth = 2131955008;
  public static final int won = 2131955019;
  public static final int would_you_also_like_to_rate_n_our_app = 2131955020;
  public static final int write_a_review = 2131955021;
  public static final int write_review_earn_loyalty_cast = 2131955023;
  public static final int write_to_us = 2131955024;
  public static final int xpressbees_delivery_services = 2131955026;
  public static final int yahoo = 2131955027;
  public static final int yes = 2131955028;
  public static final int yes_cap = 2131955029;
  public static final int youChild = 2131955030;
  public static final int youChilds = 2131955031;
  public static final int you_can_buy_minimum_mrp = 2131955033;
  public static final int you_could_mention = 2131955034;
  public static final int you_get_minimum_discount = 2131955035;
  public static final int you_need_to_grant_a_permission_to_use_this_functionality = 2131955036;
  public static final int you_pay = 2131955037;
  public static final int you_will_be_notified_by_an_email_sms_once_the_product_becomes_available = 2131955038;
  public static final int you_will_lose_quiz = 2131955039;
  public static final int your_entries = 2131955040;
  public static final int your_return_request_has_been_submitted_for_approval = 2131955041;
  public static final int your_search = 2131955042;
  public static final int youtube_subscription_ad_unit = 2131955044;
  /**
   * The last and highest value in the class. The span from CANCEL's 2131951616 to here is 3429,
   * more than there are fields, which reflects the skipped numbers noted above.
   */
  public static final int z_to_a = 2131955045;

  static {
    // The static initializer runs once, when the class is first initialized, and assigns every
    // blank final declared above. Java requires each of those fields to be assigned exactly once.
    // A new value-less declaration without a line here fails to compile, and so does a second
    // assignment to the same field. The assignments are listed in rising value order, from Ok's
    // 2131951640 to uploading_image's 2131954935.
    Ok = 2131951640;
    action_child_details_updated = 2131951722;
    action_close_gamification_pop_up = 2131951723;
    action_cross_library_logout_user = 2131951724;
    action_fetched_user_details = 2131951726;
    action_show_gamification_pop_up = 2131951729;
    action_status_change_login_logout = 2131951730;
    action_user_details_updated = 2131951732;
    allow_location_access = 2131951762;
    // app_name gets 2131951781. Because it is assigned here rather than in its declaration, a
    // class that uses it reads the current field at run time and does not keep a copy of the
    // number made at compile time.
    app_name = 2131951781;
    app_not_available = 2131951782;
    app_notification = 2131951783;
    are_sure_delete_image = 2131951791;
    birthday_unit_error_msg = 2131951844;
    blogfilesectmess = 2131951854;
    bumpie_svg = 2131951882;
    // The lowercase cancel gets 2131951898. The uppercase CANCEL keeps its inline 2131951616.
    cancel = 2131951898;
    comm_capture_memory = 2131952159;
    comm_empty_cb = 2131952242;
    comm_left_bumpie = 2131952362;
    comm_pause_feed = 2131952477;
    comm_please_make_video_less = 2131952503;
    comm_please_make_video_less_osr = 2131952504;
    comm_qna_ansby = 2131952526;
    comm_qna_hey_checkout_this = 2131952538;
    comm_qna_more_ans = 2131952550;
    comm_qna_onfirstcry = 2131952558;
    comm_qna_with = 2131952569;
    comm_right_bumpie = 2131952592;
    comm_select_image_choose_from_ibrary = 2131952597;
    comm_select_image_take_photo = 2131952598;
    comm_select_image_take_photo_or_video = 2131952599;
    comm_select_take_video = 2131952600;
    comm_start_resume_feed = 2131952610;
    comm_tick_cb = 2131952617;
    comm_vaccination_add_reminder_cancel = 2131952645;
    comm_video_compress_discard_dialog_message = 2131952727;
    comm_video_should_greater_than = 2131952728;
    comm_video_should_greater_than_osr = 2131952729;
    comm_video_should_not_greater_than = 2131952730;
    comm_video_should_not_greater_than_osr = 2131952731;
    comm_video_supported_format = 2131952732;
    comm_video_unable_to_parse_video = 2131952733;
    comman_assessment_title = 2131952745;
    defaultcommunitysharetxt = 2131952861;
    defaultshoppingsharetxt = 2131952862;
    delete_comment_text = 2131952868;
    delivery_in_3_hrs = 2131952878;
    downloads = 2131952907;
    enable_notification = 2131952953;
    enable_notification_for_expert_advice_baby_care_tips_and_essential_parenting_updates = 2131952954;
    // error gets 2131952989, one below error_1007's inline 2131952990.
    error = 2131952989;
    error_uploading_img = 2131953027;
    exo_download_completed = 2131953059;
    file_upload_limit = 2131953282;
    files_message = 2131953285;
    kilobyte = 2131953514;
    megabyte = 2131953748;
    native_artical_id = 2131954096;
    native_rotating_id = 2131954101;
    noPageTypeAlertMessage = 2131954117;
    no_connection = 2131954122;
    no_connection_title = 2131954124;
    oh_wait = 2131954178;
    // ok gets 2131954179 here, while Ok got 2131951640 at the top of this block. The two
    // assignments go to different fields.
    ok = 2131954179;
    open_disc_invalid_file_type = 2131954183;
    permission_description_camera = 2131954274;
    permission_description_file = 2131954275;
    please_check_internet_connection = 2131954298;
    please_enable_location_access1 = 2131954301;
    please_try_again_for_toast = 2131954311;
    policy = 2131954318;
    report_abuse = 2131954465;
    reported_for_abuse = 2131954467;
    select_from_camera = 2131954541;
    select_from_gallery = 2131954542;
    select_from_gallery_with_Doc = 2131954543;
    settings = 2131954564;
    sharequeswithyou = 2131954575;
    shartextcommon = 2131954577;
    short_seconds = 2131954585;
    str_cropping_video_please_wait = 2131954687;
    str_jpg = 2131954690;
    str_osr_video_please_wait = 2131954691;
    success = 2131954704;
    terms_of_use = 2131954741;
    toast_cannot_retrieve_selected_video = 2131954803;
    type_doc = 2131954874;
    type_docx = 2131954875;
    type_pdf = 2131954876;
    upgrade = 2131954924;
    // Last assignment in the block. uploading_image gets 2131954935, the highest value set here,
    // still below z_to_a's 2131955045.
    uploading_image = 2131954935;
  }
}
