package app.resources2;

/**
 * Holds only int constants and is declared abstract, so it cannot be created with new. Members are
 * read statically, as in StringIds.discount. Every value that is given ascends in the order the
 * fields are listed, and no two given values are equal. Any new or changed value should keep that
 * order and stay distinct, or two names end up standing for the same int.
 */
public abstract class StringIds {
    /**
     * A field with no initializer is not a constant variable. Callers therefore read it from this
     * class at run time instead of having a literal copied into their own code. The listing order
     * is also alphabetical by name, so these sit among the numbered fields without breaking the
     * ascending run.
     */
    public static final int discard_changes_msg;
    public static final int discarded_msg;
    /**
     * A field set from a literal is a compile-time constant, so the Java compiler copies
     * 2131952892 straight into every class that uses it. If this value changes, classes compiled
     * against the old one keep the old number until they are recompiled too.
     */
    public static final int discount = 2131952892;
    public static final int discussionDescLabel;
    public static final int discussionTitleLabel;
    /**
     * The given values are not always one apart. From discount at 2131952892 to dismiss_dialog at
     * 2131952895 the step is 3, and the two fields in between carry no value here. Neither the
     * field count nor the listing position gives a field's number, so each value has to be read
     * from its own line.
     */
    public static final int dismiss_dialog = 2131952895;
    public static final int distance_to_store = 2131952896;
    public static final int distance_to_this_store = 2131952897;
    /**
     * From dismiss_dialog (2131952895) through do_not_send_otp (2131952898) the values step by
     * exactly 1. Inserting another literal inside a run like this would collide with a neighbour
     * unless every later value moves up too.
     */
    public static final int do_not_send_otp = 2131952898;
    public static final int doconnect;
    public static final int document_download_successfully;
    public static final int done;
    public static final int dont_miss = 2131952903;
    public static final int download_complet;
    public static final int downloadmsg = 2131952906;
    public static final int downloads;
    public static final int drawer_close = 2131952908;
    public static final int drawer_open = 2131952909;
    public static final int dsv_ex_msg_dont_set_lm;
    public static final int dt_of_brth = 2131952912;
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
    public static final int due_dt = 2131952924;
    /**
     * dummy is 2131952927, three above due_dt at 2131952924, and nothing listed between them takes
     * the values 2131952925 or 2131952926.
     */
    public static final int dummy = 2131952927;
    public static final int durability = 2131952928;
    public static final int easy_return_policy = 2131952929;
    public static final int easypay_config_endpoint = 2131952930;
    /**
     * The endpoint01 and endpoint02 names are separate constants with their own values, 2131952931
     * and 2131952932. They are neither aliases of easypay_config_endpoint nor derived from it.
     */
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
    public static final int edit_comment;
    public static final int edit_group;
    public static final int edit_link = 2131952944;
    public static final int email_id_format_not_valid;
    public static final int email_text = 2131952946;
    public static final int empty_cshRefund = 2131952947;
    public static final int empty_loyaltyCsh = 2131952948;
    public static final int empty_sgvofr = 2131952949;
    public static final int enable_location = 2131952952;
    public static final int enable_notification = 2131952953;
    public static final int enable_notification_for_expert_advice_baby_care_tips_and_essential_parenting_updates = 2131952954;
    public static final int enable_serviced = 2131952955;
    public static final int end_date_text;
    public static final int enterPincodeAssemblyMsg = 2131952957;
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
    public static final int error_1013;
    public static final int error_1014;
    public static final int error_a11y_label = 2131952996;
    public static final int error_awb_number = 2131952997;
    /**
     * The step jumps here. error_awb_number is 2131952997 and this field is 2131953001, then the
     * next two values are 2131953021 and 2131953023. Large gaps like these are why a missing
     * number says nothing about a missing field.
     */
    public static final int error_icon_content_description = 2131953001;
    public static final int error_no_near_by_loc = 2131953021;
    public static final int error_player = 2131953023;
    public static final int error_shipping_company_nm = 2131953025;
    public static final int error_specify_if_others = 2131953026;
    public static final int error_uploading_img;
    public static final int error_uploading_video;
    public static final int erupt;
    public static final int eruption;
    public static final int estimated_delivery = 2131953031;
    public static final int estimated_vat = 2131953032;
    /**
     * This block runs from 2131953033 to 2131953058 with a step of 1. That is 26 fields for 26
     * values, with no gaps inside the block.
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
    /**
     * exo_download_description at 2131953060 through exo_track_unknown at 2131953085 is another
     * unbroken run of 26 values. A field added by name in the middle would need a number between
     * two neighbours that differ by 1, and no such int exists.
     */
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
    public static final int expectedBaby;
    public static final int expected_period = 2131953088;
    public static final int expectingFather = 2131953089;
    public static final int expectingMother = 2131953090;
    public static final int expectingText = 2131953091;
    public static final int expecting_child = 2131953092;
    public static final int expert = 2131953093;
    public static final int expert_dashboard = 2131953094;
    public static final int expert_update_popup_text = 2131953095;
    public static final int exploreTitle;
    public static final int explore_contests_text = 2131953097;
    public static final int explore_more_upcoming_boutiques = 2131953098;
    public static final int explore_premium_boutique = 2131953099;
    public static final int explore_todays_boutiques = 2131953101;
    public static final int exposed_dropdown_menu_content_description = 2131953102;
    public static final int fab_n_funky = 2131953103;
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
     * fc_A_Z and fc_Z_A differ only in the case and order of their letters, yet they are distinct
     * constants, 2131953120 and 2131953121. Names here are case-sensitive and are matched exactly.
     */
    public static final int fc_A_Z = 2131953120;
    public static final int fc_Z_A = 2131953121;
    public static final int fc_attachment = 2131953122;
    public static final int fc_back_navigation = 2131953123;
    public static final int fc_back_navigation_arrow = 2131953124;
    public static final int fc_best_seller = 2131953125;
    public static final int fc_big_down_arrow = 2131953126;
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
    public static final int fc_club_dashboard = 2131953145;
    public static final int fc_club_home = 2131953147;
    public static final int fc_cost_per_diaper = 2131953148;
    public static final int fc_cross = 2131953149;
    public static final int fc_cross_toolbar = 2131953150;
    public static final int fc_cross_with_circle = 2131953151;
    public static final int fc_cross_with_circle_transparent = 2131953152;
    public static final int fc_delete = 2131953153;
    public static final int fc_diagonal_arrow = 2131953154;
    public static final int fc_dose_drop;
    public static final int fc_dose_injection;
    public static final int fc_dots = 2131953157;
    public static final int fc_down_arrow = 2131953158;
    public static final int fc_edit = 2131953159;
    public static final int fc_email = 2131953160;
    public static final int fc_error = 2131953161;
    public static final int fc_filter = 2131953162;
    public static final int fc_filter_age = 2131953163;
    public static final int fc_filter_at_least_one_selection_should_be_made = 2131953164;
    public static final int fc_filter_availability = 2131953165;
    public static final int fc_filter_both = 2131953166;
    public static final int fc_filter_boy = 2131953167;
    public static final int fc_filter_boy_value = 2131953168;
    public static final int fc_filter_color = 2131953169;
    /**
     * Near-duplicate names such as fc_filter_color and fc_filter_color1, or fc_filter_premium and
     * fc_filter_premium1, each hold their own value. Renaming one to match the other would clash
     * at compile time, because a class cannot declare the same field name twice.
     */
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
    /**
     * fc_new_arrival is 2131953234 and fc_notification is 2131953236, so 2131953235 belongs to no
     * name listed here.
     */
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
     * Fields from here down mix given and missing initializers under the same alphabetical rule.
     * Any value added to one of the missing ones should fall strictly between its listed
     * neighbours' given values to keep the ascending order.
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
    public static final int fetusKickCntComplete;
    public static final int fetusKickCntMessage;
    public static final int fetus_movement_tracker;
    public static final int file_upload_limit = 2131953282;
    public static final int file_upload_msg;
    public static final int filedownloadsuccessfully;
    public static final int files_message = 2131953285;
    public static final int files_message_ten = 2131953286;
    public static final int filter_by_small = 2131953287;
    public static final int filters = 2131953288;
    public static final int first;
    public static final int eltalia;
    public static final int eltalia_response = 2131953302;
    public static final int eltalia_stores_near_you_label = 2131953303;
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
    public static final int gamification_child_delete_dialog;
    public static final int gamification_child_edit_dialog;
    public static final int gamification_enroll_in_fpl = 2131953327;
    public static final int gender = 2131953329;
    public static final int gender_ = 2131953330;
    public static final int get_it_by = 2131953334;
    public static final int get_started = 2131953335;
    public static final int gethelp_dialog_title = 2131953336;
    public static final int giftcertificate = 2131953337;
    public static final int giftfrom = 2131953338;
    public static final int giftnow = 2131953339;
    public static final int girl;
    public static final int girls_length_desc = 2131953341;
    public static final int girls_shoulder_desc = 2131953342;
    public static final int girls_sleeve_desc = 2131953343;
    public static final int give_suggestions = 2131953344;
    public static final int given = 2131953345;
    public static final int gmail = 2131953346;
    public static final int gmsadskey = 2131953347;
    public static final int go_to_cart = 2131953348;
    public static final int gps_permission_description = 2131953357;
    public static final int grant_email_access_for_login = 2131953358;
    public static final int grant_email_access_for_registration = 2131953359;
    public static final int graph_daily_status = 2131953360;
    public static final int group;
    public static final int groupChooseCategory = 2131953362;
    public static final int group_createdon;
    public static final int group_not_avialble;
    public static final int group_revamp_attachment = 2131953365;
    public static final int group_revamp_category_label;
    public static final int group_revamp_change = 2131953367;
    public static final int group_revamp_create_group_mandatory_feild_popup_cat;
    public static final int group_revamp_create_group_mandatory_feild_popup_desc;
    public static final int group_revamp_create_group_mandatory_feild_popup_title;
    public static final int group_revamp_create_new_group_backpress_popup;
    public static final int group_revamp_create_post;
    public static final int group_revamp_create_post_mandatory_feild_popup_cat;
    public static final int group_revamp_create_post_mandatory_feild_popup_desc;
    public static final int group_revamp_create_post_mandatory_feild_popup_title;
    public static final int group_revamp_create_your_own = 2131953376;
    /**
     * This is the last field, and it has no initializer. Of the given values, the highest in the
     * class is group_revamp_create_your_own at 2131953376.
     */
    public static final int group_revamp_describe_post;
}
